/*
 * Exercises MemberActivity against the local API server with a signed-in non-member. The tests
 * cover the package list and its default, the two pay-method rows, the terms screen, the retain
 * offer on back, and the WeChat and Alipay outcomes. setUp starts the server and logs in before
 * every test, and openMember waits until the activity has picked a package into curModel. WeChat
 * answers are fed through the SDK's message channel into WXPayEntryActivity, so the order check
 * runs as it would after a real pay request. Membership is then read from the shared preference
 * key.isVip.
 */
package com.fenrotia.c8l8k8j.ui.fragment.tab3.activities;

import static com.fenrotia.c8l8k8j.AppDriver.dialog;
import static com.fenrotia.c8l8k8j.AppDriver.follow;
import static com.fenrotia.c8l8k8j.AppDriver.login;
import static com.fenrotia.c8l8k8j.AppDriver.start;
import static com.fenrotia.c8l8k8j.AppDriver.startServer;
import static com.fenrotia.c8l8k8j.AppDriver.stopApp;
import static com.fenrotia.c8l8k8j.AppDriver.texts;
import static com.fenrotia.c8l8k8j.AppDriver.toast;
import static com.fenrotia.c8l8k8j.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.ui.fragment.tab3.MemberProtocolActivity;
import com.fenrotia.c8l8k8j.util.SharePreferenceUtils;
import com.fenrotia.c8l8k8j.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MemberJobsTest {
    /**
     * This Application is the context for the test's intents and the base of the fake WeChat
     * sender.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        stopApp();
    }

    @Before
    public void setUp() throws Exception {
        // The server has to be running before login, since login goes through it.
        startServer();
        login("13900000011");
    }

    private MemberActivity openMember() {
        MemberActivity member = start(new Intent(app, MemberActivity.class));
        // curModel is set only once the packages have loaded; a test that touched the list before
        // then would find nothing selected.
        waitUntil(() -> member.curModel != null);
        return member;
    }

    /** Job 2: packages, pay rows, the retain offer and the purchase terms. */
    @Test
    public void packagesPayRowsRetainOfferAndTerms() throws Exception {
        MemberActivity member = openMember();
        RecyclerView list = member.findViewById(R.id.recycler_package);
        // Four regular packages listed, the activity package kept apart, the third selected.
        assertEquals(4, list.getAdapter().getItemCount());
        // The default selection is the yearly package.
        assertEquals("年度会员", member.curModel.getTitle());
        // Position 3 has no view holder until it is scrolled into range and laid out again; only
        // then can its tag icon be checked.
        list.scrollToPosition(3);
        layout(list);
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_tag).getVisibility());
        // The limited-time package must stay out of the list until the offer is accepted.
        assertFalse(texts(list).contains("限时年度会员"));

        CheckBox wx = member.findViewById(R.id.cb_wx);
        CheckBox zfb = member.findViewById(R.id.cb_zfb);
        // Each row click checks its own box and clears the other. Clicking WeChat twice shows that
        // a repeat click keeps the box checked instead of toggling it.
        member.findViewById(R.id.fl_zfb).performClick();
        assertTrue(zfb.isChecked() && !wx.isChecked());
        member.findViewById(R.id.fl_wx).performClick();
        member.findViewById(R.id.fl_wx).performClick();
        assertTrue(wx.isChecked() && !zfb.isChecked());
        // Alipay is left selected, so paying for the accepted offer later takes the Alipay path
        // and ends in the failure toast awaited below.
        member.findViewById(R.id.fl_zfb).performClick();

        member.findViewById(R.id.tv_buy_protocol).performClick();
        Activity terms = follow(member);
        assertTrue(terms instanceof MemberProtocolActivity);
        terms.findViewById(R.id.tv_back).performClick();
        assertTrue(terms.isFinishing());

        // Back for a non-member offers the activity package; accepting inserts it and pays with it.
        member.findViewById(R.id.iv_back).performClick();
        // For a non-member, back does not close the screen; it opens the retain dialog, which
        // shows the offer price.
        assertFalse(member.isFinishing());
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("68"));
        dialog().findViewById(R.id.iv_open).performClick();
        // Accepting the offer selects the activity package, id 5, and inserts it into the list,
        // where it shows after a fresh layout.
        assertEquals("5", member.curModel.getId());
        layout(list);
        assertTrue(texts(list).contains("限时年度会员"));
        // An order is created for the offer before the payment result arrives.
        waitUntil(() -> !member.orderNo.isEmpty());
        waitUntil(() -> toast().equals("支付失败\n"));
    }

    /** Job 3: WeChat answers through WXPayEntryActivity; only a paid order makes the user a member. */
    @Test
    public void wechatPaymentIsCheckedAndMakesMember() throws Exception {
        MemberActivity member = openMember();
        // Pay on the default WeChat row creates an order, and orderNo fills in once the server
        // answers.
        member.findViewById(R.id.tv_pay).performClick();
        waitUntil(() -> !member.orderNo.isEmpty());

        // A success answer from WeChat is not enough on its own: the order is checked with the
        // server, and while it is unpaid the check fails and membership stays off.
        wechatAnswers(BaseResp.ErrCode.ERR_OK);
        waitUntil(() -> toast().equals("订单验证失败\n"));
        assertFalse(SharePreferenceUtils.getBoolean("key.isVip"));

        // Once the server has marked the order paid, the same answer passes the check, sets
        // key.isVip and shows the success dialog.
        ApiServer.markPaid(member.orderNo);
        wechatAnswers(BaseResp.ErrCode.ERR_OK);
        waitUntil(() -> SharePreferenceUtils.getBoolean("key.isVip"));
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("支付成功"));
        // Advancing the main looper by one second lets the delayed close run, after which the
        // activity is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(member.isFinishing());
    }

    /** Failures: Alipay unpaid, WeChat cancelled, no package to pay for. */
    @Test
    public void failedPaymentsAndNoPackage() throws Exception {
        MemberActivity member = openMember();
        // On the Alipay path the payment never completes here, so the failure toast appears.
        member.findViewById(R.id.fl_zfb).performClick();
        member.findViewById(R.id.tv_pay).performClick();
        waitUntil(() -> toast().equals("支付失败\n"));

        member.findViewById(R.id.fl_wx).performClick();
        // The Alipay order number is kept so that the wait below can tell when the new WeChat
        // order has arrived.
        String alipayOrder = member.orderNo;
        member.findViewById(R.id.tv_pay).performClick();
        waitUntil(() -> !member.orderNo.equals(alipayOrder));
        // The order is paid on the server, yet a cancelled WeChat answer must still fail and grant
        // no membership. The toast reset makes the wait see a new failure toast rather than the
        // one already shown.
        ApiServer.markPaid(member.orderNo);
        ShadowToast.reset();
        wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        waitUntil(() -> toast().equals("支付失败\n"));
        assertFalse(SharePreferenceUtils.getBoolean("key.isVip"));

        // With the server stopped, the package load fails; paying then finds no package selected.
        ApiServer.stop();
        MemberActivity noPackages = start(new Intent(app, MemberActivity.class));
        waitUntil(() -> toast().equals("套餐获取失败\n"));
        noPackages.findViewById(R.id.tv_pay).performClick();
        waitUntil(() -> toast().equals("请选择套餐\n"));
    }

    /**
     * Measures and lays out the view at its current size and position. This makes a RecyclerView
     * bind holders for items that were scrolled into range or inserted, without a full window
     * pass.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    /**
     * WeChat's answer to the PayReq, sent as WeChat sends it (the SDK's message channel from the
     * com.tencent.mm package, the PayResp as extras); the WeChat app is not installed here.
     */
    private void wechatAnswers(int errCode) {
        // PayResp.toBundle writes errCode and the other response fields into the extras that
        // travel to WXPayEntryActivity.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The message targets this app's own WXPayEntryActivity.
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.launchMode = 1;
        args.bundle = bundle;
        // This wrapper reports com.tencent.mm as its package, so the message appears to come from
        // WeChat while the activity is still started through the app.
        Context wechat = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        // send returns whether the message went out. The intent it started is then taken from
        // Robolectric and run, and the entry activity must finish itself.
        assertTrue(MMessageActV2.send(wechat, args));
        Activity entry = start(shadowOf(app).getNextStartedActivity());
        assertTrue(entry.isFinishing());
    }
}
