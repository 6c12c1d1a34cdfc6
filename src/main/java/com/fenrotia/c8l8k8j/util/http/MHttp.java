package com.fenrotia.c8l8k8j.util.http;

import android.os.Handler;
import android.os.Looper;

import com.fenrotia.c8l8k8j.AppLoader;
import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.util.SharePreferenceUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Calls the app's server: POST {base url}{action} with the parameters form-encoded; the reply is
 * JSON {code, message, data}. The base url is the string resource api_base_url unless
 * setBaseUrl was called.
 */
public class MHttp {
    /**
     * Filled from the resource on first use; setBaseUrl replaces it for every later request.
     */
    private static String baseUrl;

    private final String action;
    private final RequestCallBack callBack;
    private final MParam[] params;

    public MHttp(String action, RequestCallBack callBack, MParam... params) {
        this.action = action;
        this.callBack = callBack;
        this.params = params;
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    private static String getBaseUrl() {
        if (baseUrl == null) {
            baseUrl = AppLoader.applicationContext.getString(R.string.api_base_url);
        }
        return baseUrl;
    }

    /**
     * Sends the request on a background thread; the callback runs on the main thread with the
     * request url as its tag: requestSuccess for code 0, else requestFailed.
     */
    public void request() {
        // The url used as the callback tag is built on the calling thread, before the worker
        // starts.
        String url = getBaseUrl() + action;
        new Thread(() -> {
            String text = post(action, params);
            JSONObject json = null;
            String message;
            int code;
            try {
                // An unreachable server yields an empty reply. It fails to parse and is reported
                // as code -1 with the parser's message.
                json = new JSONObject(text);
                code = json.getInt("code");
                // optString gives an empty string when the reply has no message.
                message = json.optString("message");
            } catch (Exception e) {
                code = -1;
                message = e.getMessage();
            }
            // requestSuccess runs only for code 0, which needs a parsed reply, so it never
            // receives null.
            JSONObject reply = json;
            String msg = message;
            int replyCode = code;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (replyCode == 0) {
                    callBack.requestSuccess(url, reply);
                } else {
                    callBack.requestFailed(url, msg, replyCode);
                }
            });
        }).start();
    }

    /** A photo tool (face_comics, photo_repair, pic_cut); synchronous, answers the reply's text. */
    public static String uploadPhoto(String action, String base64, String type) {
        // Blocks on network I/O, so call it off the main thread. A failed connection answers an
        // empty string.
        return post(action, token(), new MParam("img", base64), new MParam("type", type));
    }

    /** The image check before a face swap; synchronous, answers the reply's text. */
    public static String uploadIms(String base64) {
        return post("upload_ims", token(), new MParam("img", base64));
    }

    /** Compares a camera capture with the chosen photo; synchronous, answers the reply's text. */
    public static String verifyFace(String base64Photo, String base64Avatar) {
        return post("verify_face", token(), new MParam("photo", base64Photo), new MParam("avatar", base64Avatar));
    }

    /** Makes a video of the template with the face; synchronous, answers the reply's text. */
    public static String faceSwap(String base64, String matterId) {
        return post("face_swap", token(), new MParam("matter_id", matterId), new MParam("img", base64));
    }

    private static MParam token() {
        // The token is read at every call and is empty when none is stored.
        return new MParam("token", SharePreferenceUtils.getString("key.token"));
    }

    /** Posts the parameters and answers the reply's text, or "" when the server can't be reached. */
    private static String post(String action, MParam... params) {
        try {
            StringBuilder body = new StringBuilder();
            for (MParam param : params) {
                // Pairs are joined as k1=v1&k2=v2, each side URL-encoded, e.g. img=a+b is sent as
                // img=a%2Bb.
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(getBaseUrl() + action).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // For status 400 and above the error stream is read, so an error body still reaches
            // the JSON parse.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                reply.write(buffer, 0, n);
            }
            in.close();
            connection.disconnect();
            return new String(reply.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, including a null error stream, answers an empty string rather than
            // throwing.
            return "";
        }
    }
}
