/*
 * Tests the SMS login screen against the local API server; each test starts the server and opens a
 * LoginActivity. Digits are typed one at a time into the phone field. A send-code tap is handled
 * by redirecting System.out until the server prints the code for that number. Tips are read from
 * the current dialog before it closes on its own. The tests cover the countdown and a login that
 * saves nick and token, one tip per missing input, saved heads when the user changes, and the
 * agreement and privacy pages with their reload after an error.
 */
package com.fenrotia.c8l8k8j.ui.activities;

import static android.os.Looper.getMainLooper;
import static com.fenrotia.c8l8k8j.AppDriver.dialog;
import static com.fenrotia.c8l8k8j.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrotia.c8l8k8j.AppDriver;
import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.util.SharePreferenceUtils;
import com.fenrotia.c8l8k8j.util.dao.UsedHead;
import com.fenrotia.c8l8k8j.util.dao.UsedHeadDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * The login screen under test; it is replaced when a test needs a second screen.
     */
    private LoginActivity login;

    @After
    public void tearDown() {
        AppDriver.stopApp();
    }

    @Before
    public void setUp() throws Exception {
        AppDriver.startServer();
        login = openLogin();
    }

    @Test
    public void smsLoginCountsDownSavesTheUserAndOpensHome() throws Exception {
        type("13812345678");
        // The field groups the 11 digits as 3, 4 and 4, with spaces between the groups.
        assertEquals("138 1234 5678", text(R.id.et_phone));
        // Ticks the agreement box, so the login tap further down is not stopped by the agreement
        // tip.
        login.findViewById(R.id.cb_login).performClick();
        String code = sendCode("13812345678");
        assertTrue(text(R.id.tv_code).matches("\\d+秒后获取"));
        assertFalse(login.findViewById(R.id.tv_code).isEnabled());
        // Sixty seconds on the main looper runs the countdown out, which restores the button's
        // text and enables it again.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", text(R.id.tv_code));
        assertTrue(login.findViewById(R.id.tv_code).isEnabled());

        ((EditText) login.findViewById(R.id.et_code)).setText(code);
        login.findViewById(R.id.bt_login).performClick();
        // Success starts HomeActivity and finishes the login screen. It saves the mobile number as
        // the nick and stores a non-empty token.
        assertEquals(HomeActivity.class.getName(), StartJobsTest.nextStarted(login));
        assertTrue(login.isFinishing());
        assertEquals("13812345678", SharePreferenceUtils.getString("key.nick"));
        assertFalse(SharePreferenceUtils.getString("key.token").isEmpty());
    }

    @Test
    public void eachMissingInputShowsItsTipAndAWrongCodeTheServersMessage() {
        // The tips come in a fixed order, each showing only once the earlier inputs are valid:
        // phone, a valid phone (a number starting 12 fails), code, agreement, and last the
        // server's answer to a wrong code.
        assertEquals("请输入手机号码", tipAfterClick(R.id.bt_login));
        type("12345678901");
        assertEquals("请输入合法的手机号码", tipAfterClick(R.id.tv_code));
        ((EditText) login.findViewById(R.id.et_phone)).setText("");
        type("13812345678");
        assertEquals("请输入验证码", tipAfterClick(R.id.bt_login));
        ((EditText) login.findViewById(R.id.et_code)).setText("000000");
        assertEquals("请先勾选用户协议和隐私条款", tipAfterClick(R.id.bt_login));
        // Tapping the agreement text ticks the box too, so the next tap reaches the server.
        login.findViewById(R.id.cb_login_text).performClick();
        assertEquals("验证码错误", tipAfterClick(R.id.bt_login));
        assertFalse(login.isFinishing());
        // A refused login leaves no token saved.
        assertTrue(SharePreferenceUtils.getString("key.token").isEmpty());
    }

    @Test
    public void anotherUsersLoginClearsTheSavedHeadsTheSameUsersKeepsThem() throws Exception {
        // The first user is logged in through the driver before a head is saved in the local
        // database.
        AppDriver.login("13800000001");
        UsedHeadDao dao = new UsedHeadDao(login);
        dao.insert(new UsedHead(0, "/heads/a.jpg", "a.jpg"));
        loginOnScreen("13800000001");
        // Logging in again as the same user keeps the saved head, while a different user empties
        // the table.
        assertEquals(1, dao.getAll().size());
        // The first screen finished when it opened home, so a new one is opened for the second
        // login.
        login = openLogin();
        loginOnScreen("13800000002");
        assertEquals(0, dao.getAll().size());
    }

    @Test
    public void agreementAndPrivacyLinksOpenWebActivityWhichReloadsAfterAnError() {
        login.findViewById(R.id.tv_terms).performClick();
        // follow returns the activity that the login screen started, here the agreement page.
        WebActivity web = AppDriver.follow(login);
        assertEquals("用户协议", ((TextView) web.findViewById(R.id.tvTitle)).getText().toString());
        WebView webView = web.findViewById(R.id.webView);
        ShadowWebView page = shadowOf(webView);
        String url = "http://app.example/protocol.html";
        assertEquals(url, page.getLastLoadedUrl());

        // A lookup error followed by page finished shows the error panel and hides the web view.
        page.getWebViewClient().onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", url);
        page.getWebViewClient().onPageFinished(webView, url);
        assertEquals(View.VISIBLE, web.findViewById(R.id.llError).getVisibility());
        assertEquals(View.GONE, webView.getVisibility());
        // From here on the shadow reports successful loads, so the reload tap hides the error
        // panel and shows the web view again.
        page.performSuccessfulPageLoadClientCallbacks();
        web.findViewById(R.id.tvReload).performClick();
        AppDriver.idle();
        assertEquals(View.GONE, web.findViewById(R.id.llError).getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());

        login.findViewById(R.id.tv_privacy).performClick();
        WebActivity privacy = AppDriver.follow(login);
        assertEquals("隐私政策", ((TextView) privacy.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("http://app.example/privacy.html", shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /**
     * Starts a new LoginActivity from the application context through the driver.
     */
    private static LoginActivity openLogin() {
        return AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    private void loginOnScreen(String mobile) throws Exception {
        type(mobile);
        login.findViewById(R.id.cb_login).performClick();
        ((EditText) login.findViewById(R.id.et_code)).setText(sendCode(mobile));
        login.findViewById(R.id.bt_login).performClick();
        assertEquals(HomeActivity.class.getName(), StartJobsTest.nextStarted(login));
    }

    /** Types the characters one at a time, as a keyboard does. */
    void type(String chars) {
        EditText phone = login.findViewById(R.id.et_phone);
        for (char c : chars.toCharArray()) {
            // Inserting at the selection end runs the field's formatter on each character, just as
            // a keystroke would.
            phone.getText().insert(phone.getSelectionEnd(), String.valueOf(c));
        }
    }

    private String text(int id) {
        return ((TextView) login.findViewById(id)).getText().toString();
    }

    /** Taps "获取验证码" and reads the code the server sent from its console. */
    private String sendCode(String mobile) throws Exception {
        // System.out is redirected to a buffer only for the wait, and the finally block restores
        // it even if the wait fails.
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            login.findViewById(R.id.tv_code).performClick();
            // Waits until the server has printed a line that contains this mobile number.
            waitUntil(() -> printed.toString().contains(mobile));
        } finally {
            System.setOut(console);
        }
        // The printed line has the form "<mobile>: <digits>", and group 1 is the code. The mobile
        // goes into the pattern as it is, which holds for plain digits.
        Matcher m = Pattern.compile(mobile + ": (\\d+)").matcher(printed.toString("UTF-8"));
        assertTrue(m.find());
        return m.group(1);
    }

    /** Taps a view, waits for the tip and answers its text; the tip then closes by itself. */
    private String tipAfterClick(int id) {
        login.findViewById(id).performClick();
        // The wait checks for the content view as well, because a dialog can be found before its
        // tip text is.
        waitUntil(() -> dialog() != null && dialog().findViewById(R.id.tv_content) != null);
        Dialog tip = dialog();
        String content = ((TextView) tip.findViewById(R.id.tv_content)).getText().toString();
        // One second on the main looper is enough for the tip to close by itself, which the next
        // line checks.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(tip.isShowing());
        return content;
    }
}
