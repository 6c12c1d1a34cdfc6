package com.fenrotia.c8l8k8j.util.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.util.Base64;

import com.fenrotia.c8l8k8j.util.SharePreferenceUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import apiserver.ApiServer;

/**
 * The server rules the screens rest on, through MHttp against the API server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MHttpServerTest {

    private static class Reply {
        Integer code;
        String message;
        JSONObject json;
    }

    @Before
    public void setUp() throws Exception {
        MHttp.setBaseUrl("http://127.0.0.1:" + ApiServer.start(0) + "/");
        SharePreferenceUtils.initContext(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    @Test
    public void userActionWithUnknownTokenAnswers10004() throws Exception {
        assertEquals(10004, (int) call("user_info", new MParam("token", "nobody")).code);
        assertEquals(10004, (int) call("works", new MParam("token", ""), new MParam("page", "1"),
                new MParam("page_size", "30")).code);
    }

    @Test
    public void smsCodeLogsInAndCreatesTheUser() throws Exception {
        assertEquals(10003, (int) call("login", new MParam("mobile", "13812345678"), new MParam("code", "1")).code);
        String token = login("13812345678");
        Reply info = call("user_info", new MParam("token", token));
        assertEquals(0, (int) info.code);
        assertEquals("13812345678", info.json.getJSONObject("data").getString("nick_name"));
        assertEquals(0, info.json.getJSONObject("data").getInt("is_member"));
    }

    @Test
    public void nonMemberGetsTwoPhotoUsesADay() throws Exception {
        SharePreferenceUtils.putString("key.token", login("13900001111"));
        String image = Base64.encodeToString(Files.readAllBytes(Paths.get("stubs/apiserver/media/cover1.png")), Base64.DEFAULT);
        for (int i = 0; i < 2; i++) {
            JSONObject reply = new JSONObject(MHttp.uploadPhoto("face_comics", image, "5"));
            assertEquals(0, reply.getInt("code"));
            assertTrue(reply.getJSONObject("data").getString("img_url").endsWith(".png"));
        }
        assertEquals(10008, new JSONObject(MHttp.uploadPhoto("face_comics", image, "5")).getInt("code"));
        assertEquals(0, new JSONObject(MHttp.uploadPhoto("photo_repair", image, "1")).getInt("code"));
        assertEquals(10001, new JSONObject(MHttp.uploadPhoto("pic_cut", "bm90IGFuIGltYWdl", "1")).getInt("code"));
    }

    /** Sends send_sms, reads the code the server prints and logs in; answers the token. */
    private String login(String mobile) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            assertEquals(0, (int) call("send_sms", new MParam("mobile", mobile)).code);
        } finally {
            System.setOut(console);
        }
        Matcher m = Pattern.compile(mobile + ": (\\d{6})").matcher(printed.toString("UTF-8"));
        assertTrue(m.find());
        Reply reply = call("login", new MParam("mobile", mobile), new MParam("code", m.group(1)));
        assertEquals(0, (int) reply.code);
        return reply.json.getJSONObject("data").getString("token");
    }

    private Reply call(String action, MParam... params) throws InterruptedException {
        Reply reply = new Reply();
        new MHttp(action, new RequestCallBack() {
            @Override
            public void requestSuccess(String tag, JSONObject json) {
                reply.json = json;
                reply.code = 0;
            }

            @Override
            public void requestFailed(String tag, String message, int code) {
                reply.message = message;
                reply.code = code;
            }
        }, params).request();
        for (int i = 0; i < 500 && reply.code == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return reply;
    }
}
