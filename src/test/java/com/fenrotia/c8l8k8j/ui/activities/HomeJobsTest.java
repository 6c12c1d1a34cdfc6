/*
 * Drives the home screen end to end under Robolectric against the local API server. Before each
 * test the server is started and the shared ad configuration is replaced. Most tests reach
 * HomeActivity by marking first use done, logging in and following the splash. Tests click tabs,
 * banners and shortcuts and check which activity starts next, or change server catalog values to
 * turn off the AI features, offer an upgrade or switch ad slots on. Helpers find views in the
 * first tab's fragment, banner pages by their tag and the ad popup in the view tree, and the app
 * is stopped after every test.
 */
package com.fenrotia.c8l8k8j.ui.activities;

import static com.fenrotia.c8l8k8j.AppDriver.dialog;
import static com.fenrotia.c8l8k8j.AppDriver.follow;
import static com.fenrotia.c8l8k8j.AppDriver.idle;
import static com.fenrotia.c8l8k8j.AppDriver.launch;
import static com.fenrotia.c8l8k8j.AppDriver.texts;
import static com.fenrotia.c8l8k8j.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenrotia.c8l8k8j.AppDriver;
import com.fenrotia.c8l8k8j.AppLoader;
import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.ui.fragment.tab1.FirstFragment;
import com.fenrotia.c8l8k8j.ui.fragment.tab1.activities.PhotoCartonActivity;
import com.fenrotia.c8l8k8j.ui.fragment.tab1.activities.PhotoCutPreviewActivity;
import com.fenrotia.c8l8k8j.ui.fragment.tab1.activities.PhotoRepairActivity;
import com.fenrotia.c8l8k8j.ui.fragment.tab1.activities.PhotoSingActivity;
import com.fenrotia.c8l8k8j.util.Constant;
import com.fenrotia.c8l8k8j.util.SharePreferenceUtils;
import com.fenrotia.c8l8k8j.util.http.MParam;
import com.fenrotia.c8l8k8j.widgets.MainADXPopup;
import com.fenrotia.c8l8k8j.widgets.photo.ImageSelectorActivity;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * The one mobile number the tests log in with; a refreshed profile also stores it as the
     * nickname.
     */
    private static final String MOBILE = "13800000007";

    @After
    public void tearDown() {
        // JUnit runs this after every test, including failing ones.
        AppDriver.stopApp();
    }

    @Before
    public void setUp() throws Exception {
        AppDriver.startServer();
        // The ad config is parsed once per process; each test is a fresh start.
        AppLoader.m_iccItemChannelConfigMan = new AppLoader.CItemChannelConfig();
    }

    /** A later start with a saved token: the splash opens the home screen. */
    private HomeActivity home() throws Exception {
        // With first use done the splash shows no agreement dialog, and with the driver's login
        // the splash goes on to home.
        SharePreferenceUtils.putBoolean("key.firstUse", false);
        AppDriver.login(MOBILE);
        return follow(launch());
    }

    private static TextView title(TabLayout tabs, int index) {
        // Each tab uses a custom view, so the title TextView is looked up inside that view rather
        // than on the tab.
        return tabs.getTabAt(index).getCustomView().findViewById(R.id.tv_title);
    }

    private static View tab1View(HomeActivity home, int id) {
        // Scans the fragments currently attached to home for the first-tab fragment. If it is not
        // attached, the test fails with an AssertionError instead of a null pointer.
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof FirstFragment) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no FirstFragment");
    }

    private static Class<?> nextStarted(Activity from) {
        // Each call pops one started intent from the shadow's queue, so consecutive calls see
        // consecutive starts. The result is null when nothing was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : classOf(next);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            // Turns the intent's explicit component back into a class, so the assertions can
            // compare Class objects. An unknown class name fails the test.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static View bannerPage(HomeActivity home, int position) {
        // The banner's first child is its ViewPager. Pages are matched by the Integer tag holding
        // their position, because the pager's child order need not follow page positions.
        ViewPager pager = (ViewPager) ((ViewGroup) tab1View(home, R.id.top_banner)).getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (Integer.valueOf(position).equals(pager.getChildAt(i).getTag())) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no banner page " + position);
    }

    /**
     * Checks the three tab titles, that tapping the third tab moves the pager to page 2 and moves
     * the selected state, and then the two-press exit.
     */
    @Test
    public void tabsSwitchPagesAndBackTwiceLeaves() throws Exception {
        HomeActivity home = home();
        TabLayout tabs = home.findViewById(R.id.tab_home);
        ViewPager pager = home.findViewById(R.id.home_pager);
        assertEquals(3, tabs.getTabCount());
        assertEquals("首页", title(tabs, 0).getText().toString());
        assertEquals("视频", title(tabs, 1).getText().toString());
        assertEquals("我的", title(tabs, 2).getText().toString());
        assertTrue(title(tabs, 0).isSelected());

        tabs.getTabAt(2).view.performClick();
        idle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(title(tabs, 2).isSelected());
        assertFalse(title(tabs, 0).isSelected());

        // A second back after 3 s only arms again; within 3 s it leaves.
        home.onBackPressed();
        idle();
        // The first back press shows the exit hint as a toast, and its text is read from the
        // toast's view.
        assertEquals("再按一次退出", texts(ShadowToast.getLatestToast().getView()).trim());
        // Advancing the clock 3.1 s lets the first press expire, so the next press only re-arms
        // the exit and leaves home open.
        AppDriver.advance(Duration.ofMillis(3100));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
        // Leaving also kills the process, which the shadow records against the current pid.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void photoToolsBannersAndShortcutsRoute() throws Exception {
        HomeActivity home = home();
        ViewPager pager = home.findViewById(R.id.home_pager);
        ViewPager banner = (ViewPager) ((ViewGroup) tab1View(home, R.id.top_banner)).getChildAt(0);
        // With the AI features on, the banner has two pages. Advancing the clock 3.1 s is enough
        // for it to move from page 0 to page 1 by itself.
        assertEquals(2, banner.getAdapter().getCount());
        AppDriver.advance(Duration.ofMillis(3100));
        assertEquals(1, banner.getCurrentItem());

        // Banner page 1 opens the cartoon screen, while page 0 starts nothing and switches home's
        // pager to the second tab.
        bannerPage(home, 1).performClick();
        assertEquals(PhotoCartonActivity.class, nextStarted(home));
        bannerPage(home, 0).performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());

        // Returns to the first tab before its shortcuts are tapped. The dress shortcut switches to
        // tab 1 like banner page 0, and the other shortcuts each start their own screen.
        pager.setCurrentItem(0);
        tab1View(home, R.id.iv_dress).performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());
        tab1View(home, R.id.iv_cartoon).performClick();
        assertEquals(PhotoCartonActivity.class, nextStarted(home));
        tab1View(home, R.id.iv_repair).performClick();
        assertEquals(PhotoRepairActivity.class, nextStarted(home));
        tab1View(home, R.id.iv_sing).performClick();
        assertEquals(PhotoSingActivity.class, nextStarted(home));

        // The cut-out picks a photo; the picked path comes back to home as 102 and opens the cut.
        tab1View(home, R.id.iv_cut).performClick();
        // Tapping the cut-out shortcut also sets the shared Constant.isMainCamera flag to true.
        assertTrue(Constant.isMainCamera);
        // The picker is started for a result. receiveResult feeds back one path under
        // "select_result", and home passes that path on to the cut preview as "photo_path".
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(ImageSelectorActivity.class, classOf(picker));
        ArrayList<String> picked = new ArrayList<>();
        picked.add("/sdcard/DCIM/a.jpg");
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        Intent cut = shadowOf(home).getNextStartedActivity();
        assertEquals(PhotoCutPreviewActivity.class, classOf(cut));
        assertEquals("/sdcard/DCIM/a.jpg", cut.getStringExtra("photo_path"));
    }

    @Test
    public void withoutAiTwoTabsOneStaticBannerAndNoDressSingCut() throws Exception {
        // With switch_config.ai at 0 the video tab is gone, so "我的" moves to index 1. Dress, sing
        // and cut are INVISIBLE, so they keep their space in the layout, and the banner has a
        // single page that opens the cartoon screen.
        ApiServer.setCatalog("switch_config.ai", 0);
        HomeActivity home = home();
        TabLayout tabs = home.findViewById(R.id.tab_home);
        assertEquals(2, tabs.getTabCount());
        assertEquals("我的", title(tabs, 1).getText().toString());
        assertEquals(View.INVISIBLE, tab1View(home, R.id.iv_dress).getVisibility());
        assertEquals(View.INVISIBLE, tab1View(home, R.id.iv_sing).getVisibility());
        assertEquals(View.INVISIBLE, tab1View(home, R.id.iv_cut).getVisibility());
        assertEquals(View.VISIBLE, tab1View(home, R.id.iv_cartoon).getVisibility());
        ViewPager banner = (ViewPager) ((ViewGroup) tab1View(home, R.id.top_banner)).getChildAt(0);
        assertEquals(1, banner.getAdapter().getCount());
        bannerPage(home, 0).performClick();
        assertEquals(PhotoCartonActivity.class, nextStarted(home));
    }

    @Test
    public void updateDialogShowsVersionAndOpensDownloadForcedHidesClose() throws Exception {
        // No dialog is showing before the app has been launched.
        assertNull(dialog());
        // With upgrade.up at 0 and the version, content and download url set, home shows the
        // update dialog filled from these values, and its close button stays visible.
        ApiServer.setCatalog("upgrade.up", 0);
        ApiServer.setCatalog("upgrade.version_name", "1.0.9");
        ApiServer.setCatalog("upgrade.content", "修复问题");
        ApiServer.setCatalog("upgrade.down_url", "https://example.com/app.apk");
        HomeActivity home = home();
        waitUntil(() -> dialog() != null);
        assertEquals("1.0.9", ((TextView) dialog().findViewById(R.id.up_versions)).getText().toString());
        assertEquals("修复问题", ((TextView) dialog().findViewById(R.id.up_content)).getText().toString());
        assertEquals(View.VISIBLE, dialog().findViewById(R.id.up_close).getVisibility());
        // The update button starts an ACTION_VIEW intent whose data is the download url.
        dialog().findViewById(R.id.tv_up_btn).performClick();
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/app.apk", view.getDataString());

        // With is_force at 1, a new HomeActivity shows the dialog again, this time with the close
        // button INVISIBLE.
        ApiServer.setCatalog("upgrade.is_force", 1);
        AppDriver.start(new Intent(home, HomeActivity.class));
        waitUntil(() -> dialog() != null && dialog().findViewById(R.id.up_close).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void updateReplyAfterHomeClosedIsDroppedAndNextStartAsks() throws Exception {
        ApiServer.setCatalog("upgrade.up", 0);
        AppDriver.login(MOBILE);
        Intent intent = new Intent(AppLoader.applicationContext, HomeActivity.class);
        // The lock on ApiServer.class is held while setup() runs create, start and resume and
        // close() destroys the activity. A second home started after the lock is released must
        // still show the update dialog.
        synchronized (ApiServer.class) { // the upgrade reply comes after home has closed
            Robolectric.buildActivity(HomeActivity.class, intent).setup().close();
        }
        AppDriver.start(intent);
        waitUntil(() -> dialog() != null);
    }

    @Test
    public void resumeRefreshesUserInfoAndBadTokenOpensLogin() throws Exception {
        SharePreferenceUtils.putBoolean("key.firstUse", false);
        AppDriver.login(MOBILE);
        // A stale nickname is stored first; the wait below passes only once the refreshed user
        // info has replaced it with the mobile number.
        SharePreferenceUtils.putString("key.nick", "old");
        Activity splash = launch();
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda store the splash's next intent. That intent then
        // builds home through a controller, so pause and resume can be driven by hand.
        waitUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        ActivityController<HomeActivity> home = AppDriver.control(HomeActivity.class, next[0]);
        waitUntil(() -> MOBILE.equals(SharePreferenceUtils.getString("key.nick", "")));

        // Logging in elsewhere ends this token; the next resume sends the user to login.
        AppDriver.call("login", new MParam("mobile", MOBILE), new MParam("code", AppDriver.smsCode(MOBILE)));
        // Pausing and resuming makes home refresh the user info. With the old token no longer
        // accepted, home opens LoginActivity with "back" set to true.
        home.pause().resume();
        Activity login = follow(home.get());
        assertTrue(login instanceof LoginActivity);
        assertTrue(login.getIntent().getBooleanExtra("back", false));
    }

    @Test
    public void adsShowOnlyWhenTheirSlotsAreOn() throws Exception {
        HomeActivity plain = home();
        ViewGroup feed = (ViewGroup) tab1View(plain, R.id.ad_container_view);
        idle();
        // With the default config no slot is on, so the feed container stays empty and no popup is
        // in the window.
        assertEquals(0, feed.getChildCount());
        assertNull(findPopup((ViewGroup) plain.getWindow().getDecorView()));

        // A fresh config object is needed, or the new switches would be ignored. The global
        // switch, xp and pf are then on, with one id each.
        AppLoader.m_iccItemChannelConfigMan = new AppLoader.CItemChannelConfig();
        ApiServer.setCatalog("switch_config.ad.on", 1);
        ApiServer.setCatalog("switch_config.ad.xp.on", 1);
        ApiServer.setCatalog("switch_config.ad.xp.id", new JSONArray().put("901"));
        ApiServer.setCatalog("switch_config.ad.pf.on", 1);
        ApiServer.setCatalog("switch_config.ad.pf.id", new JSONArray().put("902"));
        HomeActivity home = follow(launch());
        ViewGroup adFeed = (ViewGroup) tab1View(home, R.id.ad_container_view);
        // Waits for both results: one ad view in the feed and a popup somewhere in the window's
        // view tree.
        waitUntil(() -> adFeed.getChildCount() == 1 && findPopup((ViewGroup) home.getWindow().getDecorView()) != null);
        assertEquals(View.VISIBLE, adFeed.getVisibility());
        MainADXPopup popup = findPopup((ViewGroup) home.getWindow().getDecorView());
        ViewGroup popupAd = popup.getPopupImplView().findViewById(R.id.ad_container_view);
        // The popup carries its own ad container, holding one ad view.
        assertEquals(1, popupAd.getChildCount());
        popup.dismiss();
        // Dismissing the popup takes it out of the decor view.
        assertNull(findPopup((ViewGroup) home.getWindow().getDecorView()));
    }

    /**
     * Depth-first search for the first MainADXPopup. When a subtree holds one, that subtree is
     * searched a second time to return it.
     */
    private static MainADXPopup findPopup(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof MainADXPopup) {
                return (MainADXPopup) child;
            }
            if (child instanceof ViewGroup && findPopup((ViewGroup) child) != null) {
                return findPopup((ViewGroup) child);
            }
        }
        return null;
    }
}
