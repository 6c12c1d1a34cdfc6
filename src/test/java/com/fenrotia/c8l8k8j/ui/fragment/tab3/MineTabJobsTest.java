/*
 * Drives the home screen's last tab against the local API server. Signed out, the tab shows a
 * login entry. After a login and a pause/resume of the activity it shows the user as a non-member,
 * and after a paid order it shows membership with the stored expiry. The same test then follows
 * the tab's entries to the member screen, the customer-service dialog and the my-videos screen,
 * whose result switches the home tab. makeMember creates and settles an order through the server
 * and is reused by other test classes.
 */
package com.fenrotia.c8l8k8j.ui.fragment.tab3;

import static com.fenrotia.c8l8k8j.AppDriver.call;
import static com.fenrotia.c8l8k8j.AppDriver.control;
import static com.fenrotia.c8l8k8j.AppDriver.dialog;
import static com.fenrotia.c8l8k8j.AppDriver.follow;
import static com.fenrotia.c8l8k8j.AppDriver.login;
import static com.fenrotia.c8l8k8j.AppDriver.start;
import static com.fenrotia.c8l8k8j.AppDriver.startServer;
import static com.fenrotia.c8l8k8j.AppDriver.stopApp;
import static com.fenrotia.c8l8k8j.AppDriver.texts;
import static com.fenrotia.c8l8k8j.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.ui.activities.HomeActivity;
import com.fenrotia.c8l8k8j.ui.activities.LoginActivity;
import com.fenrotia.c8l8k8j.ui.fragment.tab3.activities.MemberActivity;
import com.fenrotia.c8l8k8j.ui.fragment.tab3.activities.MyVideoActivity;
import com.fenrotia.c8l8k8j.util.SharePreferenceUtils;
import com.fenrotia.c8l8k8j.util.http.MParam;
import com.fenrotia.c8l8k8j.widgets.addWechatDialog;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MineTabJobsTest {

    @After
    public void tearDown() {
        // JUnit runs this after every test method, whether it passed or failed.
        stopApp();
    }

    /** Job 1: the mine tab's user and membership state and the screens it opens. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // images decode for real: the service code is a picture
    public void mineTabShowsUserAndMembershipAndOpensItsScreens() throws Exception {
        // The server is started before the activity is created, so that the activity's requests
        // get an answer.
        startServer();
        ActivityController<HomeActivity> controller = control(HomeActivity.class, null);
        HomeActivity home = controller.get();
        TabLayout tabs = home.findViewById(R.id.tab_home);
        // The mine tab is the last tab, and its views exist only once the fragment is attached,
        // hence the wait below.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        waitUntil(() -> home.findViewById(R.id.tv_login) != null);
        TextView loginTv = home.findViewById(R.id.tv_login);
        assertEquals(View.VISIBLE, loginTv.getVisibility());
        // Signed out, the login text starts LoginActivity, and Robolectric records that start
        // instead of running the activity.
        loginTv.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The pause/resume cycle stands in for returning to the screen, which is where the tab is
        // expected to re-read the signed-in state.
        JSONObject user = login("13900000021");
        controller.pause().resume();
        View vip = home.findViewById(R.id.ll_vip);
        waitUntil(() -> texts(vip).contains("未开通会员"));
        // The header block reads phone number, user level and membership state, each followed by a
        // newline.
        assertEquals("13900000021\n普通用户\n未开通会员\n", texts(home.findViewById(R.id.ll1)));

        // The login token authorises the order; after another resume, the VIP text must include
        // the expiry saved under key.expire.
        makeMember(user.getString("token"));
        controller.pause().resume();
        waitUntil(() -> texts(vip).contains("VIP会员"));
        assertTrue(texts(vip).contains(SharePreferenceUtils.getString("key.expire") + "到期"));

        home.findViewById(R.id.fl_open).performClick();
        assertTrue(follow(home) instanceof MemberActivity);

        home.findViewById(R.id.fl_customer).performClick();
        Dialog wechat = dialog();
        ImageView code = wechat.findViewById(R.id.iv_add_code);
        // The service code image loads asynchronously, hence this wait and the native graphics
        // mode on the test.
        waitUntil(() -> code.getDrawable() != null);
        wechat.findViewById(R.id.iv_add_close).performClick();
        // Built without a context (a tab no longer attached), the dialog takes a listener and shows nothing.
        new addWechatDialog(null).setClick(v -> { });

        // My videos with no works: the empty view's create button comes back with 100, tab 1.
        home.findViewById(R.id.fl_video).performClick();
        // The videos screen is started for a result, so the request intent is kept to hand the
        // result back to home later.
        ShadowActivity.IntentForResult forResult = shadowOf(home).getNextStartedActivityForResult();
        MyVideoActivity videos = start(forResult.intent);
        waitUntil(() -> videos.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        videos.findViewById(R.id.fl_create).performClick();
        assertTrue(videos.isFinishing());
        // Home reacts to the finished screen's result code and intent, and that reaction is what
        // moves the selected tab.
        shadowOf(home).receiveResult(forResult.intent, shadowOf(videos).getResultCode(), shadowOf(videos).getResultIntent());
        assertEquals(1, tabs.getSelectedTabPosition());
    }

    /** Pays for a package through the test-only billing path. */
    public static void makeMember(String token) throws Exception {
        // Each server reply must carry code 0. The order number from order_create is used both to
        // mark the order paid and to check it.
        JSONObject order = call("order_create", new MParam("token", token), new MParam("pay_type_id", "2"),
                new MParam("package_id", "1"), new MParam("source", "15")).getJSONObject("data");
        // markPaid settles the order on the server without a real payment; order_check has to come
        // after it for the check to pass.
        ApiServer.markPaid(order.getString("order_no"));
        assertEquals(0, call("order_check", new MParam("token", token),
                new MParam("order_no", order.getString("order_no"))).getInt("code"));
    }
}
