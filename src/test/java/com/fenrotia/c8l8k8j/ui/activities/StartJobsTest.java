/*
 * Tests the splash start: the agreement dialog, the second dialog after declining, the splash ad
 * slot, and what happens without an ad id, without the config, or when the splash is left early.
 * Each test starts the local server and replaces the shared ad configuration before launching, and
 * the app is stopped afterwards. nextStarted waits until an activity has started the next one and
 * returns its class name, and LoginJobsTest uses it too.
 */
package com.fenrotia.c8l8k8j.ui.activities;

import static com.fenrotia.c8l8k8j.AppDriver.dialog;
import static com.fenrotia.c8l8k8j.AppDriver.follow;
import static com.fenrotia.c8l8k8j.AppDriver.launch;
import static com.fenrotia.c8l8k8j.AppDriver.texts;
import static com.fenrotia.c8l8k8j.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrotia.c8l8k8j.AppDriver;
import com.fenrotia.c8l8k8j.AppLoader;
import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.util.SharePreferenceUtils;
import com.yanzhenjie.nohttp.NoHttp;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @After
    public void tearDown() {
        AppDriver.stopApp();
    }

    @Before
    public void setUp() throws Exception {
        AppDriver.startServer();
        // The ad config is parsed once per process; each test is a fresh install.
        AppLoader.m_iccItemChannelConfigMan = new AppLoader.CItemChannelConfig();
    }

    @Test
    public void agreeInitialisesAndOpensLoginOrHome() throws Exception {
        Activity splash = launch();
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("用户协议与隐私政策"));
        TextView content = dialog().findViewById(R.id.tv_content);
        ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[1].onClick(content);
        assertEquals(WebActivity.class.getName(), nextStarted(splash));
        // Agreeing finishes the splash and opens login, since no token is saved yet. It also
        // stores firstUse false, sets up the HTTP client and completes the ad config.
        dialog().findViewById(R.id.tv_agree).performClick();
        assertTrue(follow(splash) instanceof LoginActivity);
        assertTrue(splash.isFinishing());
        assertFalse(SharePreferenceUtils.getBoolean("key.firstUse", true));
        assertNotNull(NoHttp.getInitializeConfig());
        assertTrue(AppLoader.m_iccItemChannelConfigMan.isInitFinish());

        // A later start skips the dialog; with a token it opens the home screen.
        AppDriver.login("13812345678");
        Activity again = launch();
        // firstUse is now false, so no dialog is shown, and the saved token sends the splash
        // straight to home.
        assertNull(dialog());
        assertEquals(HomeActivity.class.getName(), nextStarted(again));
    }

    /** The class of the next activity {@code from} starts (without building it). */
    static String nextStarted(Activity from) {
        // The AtomicReference holds the intent so the lambda can store it. Each poll pops at most
        // one started intent, and the wait ends on the first non-null one.
        java.util.concurrent.atomic.AtomicReference<android.content.Intent> next = new java.util.concurrent.atomic.AtomicReference<>();
        waitUntil(() -> {
            next.set(shadowOf(from).getNextStartedActivity());
            return next.get() != null;
        });
        return next.get().getComponent().getClassName();
    }

    @Test
    public void declineShowsSecondDialogWhoseQuitClosesAndAgreeGoesOn() {
        Activity splash = launch();
        // Declining shows a second dialog. Quitting from it finishes the splash and starts
        // nothing, and it leaves firstUse true, so the next launch asks again.
        dialog().findViewById(R.id.tv_no_agree).performClick();
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("温馨提示"));
        dialog().findViewById(R.id.tv_quit).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(SharePreferenceUtils.getBoolean("key.firstUse", true));

        Activity next = launch();
        dialog().findViewById(R.id.tv_no_agree).performClick();
        // Agreeing on the second dialog goes on exactly as agreeing on the first: login opens and
        // firstUse becomes false.
        dialog().findViewById(R.id.tv_agree).performClick();
        assertTrue(follow(next) instanceof LoginActivity);
        assertFalse(SharePreferenceUtils.getBoolean("key.firstUse", true));
    }

    @Test
    public void splashAdShowsWhenItsSlotIsOnAndSkipOpensLogin() throws Exception {
        // With the global switch and kp on and one id, the splash shows a single ad view after
        // agreeing and starts nothing until the ad's skip text is tapped.
        ApiServer.setCatalog("switch_config.ad.on", 1);
        ApiServer.setCatalog("switch_config.ad.kp.on", 1);
        ApiServer.setCatalog("switch_config.ad.kp.id", new JSONArray().put("887001"));
        Activity splash = launch();
        dialog().findViewById(R.id.tv_agree).performClick();
        ViewGroup container = splash.findViewById(R.id.ad_container);
        waitUntil(() -> container.getChildCount() == 1);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(texts(container).contains("跳过"));
        findText(container, "跳过").performClick();
        assertTrue(follow(splash) instanceof LoginActivity);
        assertEquals("887001", AppLoader.m_iccItemChannelConfigMan.getAdIdSplash());
    }

    @Test
    public void splashGoesOnWithoutAnAdIdOrWithoutTheConfig() throws Exception {
        // kp is on but has no id, so the splash goes on to login without an ad.
        ApiServer.setCatalog("switch_config.ad.on", 1);
        ApiServer.setCatalog("switch_config.ad.kp.on", 1);
        Activity splash = launch();
        dialog().findViewById(R.id.tv_agree).performClick();
        assertTrue(follow(splash) instanceof LoginActivity);

        // No network on a later start: the config never comes.
        AppLoader.m_iccItemChannelConfigMan = new AppLoader.CItemChannelConfig();
        // With the server stopped, a fresh config never finishes, yet the splash still reaches
        // login.
        ApiServer.stop();
        assertTrue(follow(launch()) instanceof LoginActivity);
    }

    @Test
    public void aSplashLeftWhileTheConfigLoadsOpensNothingLater() throws Exception {
        Activity splash = launch();
        dialog().findViewById(R.id.tv_agree).performClick();
        // The splash is finished and the app stopped before the config has arrived.
        splash.finish();
        AppDriver.stopApp();
        waitUntil(() -> AppLoader.m_iccItemChannelConfigMan.isInitFinish());
        // The config wait polls once a second on its own timer thread.
        Thread.sleep(1500);
        // By now the config is finished and a poll has had time to run; idling then runs whatever
        // it posted, and the closed splash must have started nothing.
        AppDriver.idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    private static android.view.View findText(android.view.View view, String text) {
        // contentEquals compares the text as a CharSequence, so styled text also matches. The
        // search is depth-first and returns the first match.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.view.View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
