package com.fenrotia.c8l8k8j.util.http;

import static com.fenrotia.c8l8k8j.AppDriver.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.fenrotia.c8l8k8j.AppDriver;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The server rules the screens rest on, through MHttp against the API server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MHttpServerTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.startServer();
    }

    @Test
    public void userActionWithUnknownTokenAnswers10004() throws Exception {
        assertEquals(10004, call("user_info", new MParam("token", "nobody")).getInt("code"));
        assertEquals(10004, call("works", new MParam("token", ""), new MParam("page", "1"),
                new MParam("page_size", "30")).getInt("code"));
    }

    @Test
    public void smsCodeLogsInAndCreatesTheUser() throws Exception {
        assertEquals(10003, call("login", new MParam("mobile", "13812345678"), new MParam("code", "1")).getInt("code"));
        String token = AppDriver.login("13812345678").getString("token");
        JSONObject info = call("user_info", new MParam("token", token));
        assertEquals(0, info.getInt("code"));
        assertEquals("13812345678", info.getJSONObject("data").getString("nick_name"));
        assertEquals(0, info.getJSONObject("data").getInt("is_member"));
    }

    @Test
    public void nonMemberGetsTwoPhotoUsesADay() throws Exception {
        AppDriver.login("13900001111");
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
}
