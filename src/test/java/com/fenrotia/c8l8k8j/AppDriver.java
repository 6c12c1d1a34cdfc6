package com.fenrotia.c8l8k8j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenrotia.c8l8k8j.util.Constant;
import com.fenrotia.c8l8k8j.util.Util;
import com.fenrotia.c8l8k8j.util.http.MHttp;
import com.fenrotia.c8l8k8j.util.http.MParam;
import com.fenrotia.c8l8k8j.util.http.RequestCallBack;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import apiserver.ApiServer;

/**
 * Runs the app as Android would under Robolectric: the API server stand-in on a free loopback port,
 * the launcher activity from the manifest, each activity the app starts, and the main looper while
 * the app's worker threads talk to the server.
 */
public final class AppDriver {

    /** The activities started in this test, oldest first. */
    private static final List<ActivityController<?>> CONTROLLERS = new ArrayList<>();

    private AppDriver() {
    }

    /**
     * Starts the API server stand-in with fresh state and points MHttp at it. Each test is a new
     * start of the app, so the statics that live as long as the process begin anew too.
     */
    public static void startServer() throws Exception {
        // Port 0 lets ApiServer.start pick a free port, so repeated runs don't collide; the base
        // URL ends in a slash.
        MHttp.setBaseUrl("http://127.0.0.1:" + ApiServer.start(0) + "/");
        // Clearing LocalBroadcastManager's singleton drops receivers that the previous test's
        // activities registered.
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        resetTapGuard();
        // A process-wide flag, set back to its cold-start value.
        Constant.isMainCamera = false;
    }

    /** The next tap counts: the app's 1 s tap guard reads the wall clock, which tests don't race. */
    public static void resetTapGuard() {
        // Long.MIN_VALUE / 2 makes "now minus last" huge without overflowing, which subtracting
        // MIN_VALUE itself would do.
        ReflectionHelpers.setStaticField(Util.class, "lastClickTime", Long.MIN_VALUE / 2);
    }

    /** Moves the main looper's clock on a frame (16 ms) at a time, as a device does, never in one jump. */
    public static void advance(Duration time) {
        // Steps of 16 ms with a shorter last one: 40 ms runs as 16, 16 and 8. Timers then fire in
        // order, one frame at a time.
        for (long done = 0; done < time.toMillis(); done += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(16, time.toMillis() - done)));
        }
    }

    /** Launches the manifest's launcher activity. */
    public static Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("no launcher activity in the manifest", intent);
        return start(intent);
    }

    /** Creates, starts and resumes the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            // The class comes from the intent's component, so only explicit intents work; an
            // implicit one gives a NullPointerException here.
            T activity = control((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).get();
            // Runs work that setup posted, such as the first layout, before the test reads the
            // screen.
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Creates, starts and resumes an activity and keeps its controller, so that {@link #stopApp()} ends it. */
    public static <T extends Activity> ActivityController<T> control(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        CONTROLLERS.add(controller);
        return controller;
    }

    /**
     * Pauses, stops and destroys every activity this test started, newest first, as the system does
     * when the app ends, so that a server reply still in flight meets ended screens, not the next test.
     */
    public static void stopApp() {
        for (int i = CONTROLLERS.size() - 1; i >= 0; i--) {
            CONTROLLERS.get(i).close();
        }
        CONTROLLERS.clear();
        // Runs callbacks the teardown posted before the next test starts.
        idle();
    }

    /** Starts the next activity that {@code from} asked for, after waiting for it to ask. */
    public static <T extends Activity> T follow(Activity from) {
        AtomicReference<Intent> next = new AtomicReference<>();
        waitUntil(() -> {
            // getNextStartedActivity consumes the intent, so each started activity is followed
            // only once.
            next.set(shadowOf(from).getNextStartedActivity());
            return next.get() != null;
        });
        return start(next.get());
    }

    /** Runs the main looper until the condition holds, letting worker threads finish; fails after 30 s. */
    public static void waitUntil(BooleanSupplier condition) {
        // Wall-clock deadline, not looper time, because worker threads run in real time.
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // A short real sleep gives worker threads and the server time between looper
                // passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest dialog that is showing, or null. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // ShadowDialog keeps dismissed dialogs, so isShowing filters them out.
        return d != null && d.isShowing() ? d : null;
    }

    /** The visible texts under a view, one a line. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** Asks the server for an SMS code, reads it from the server's console and sends it back. */
    public static String smsCode(String mobile) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Captures the server's console only around this request; finally restores it even when
        // the call fails.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            assertEquals(0, call("send_sms", new MParam("mobile", mobile)).getInt("code"));
        } finally {
            System.setOut(console);
        }
        // Looks for the mobile number, ": " and digits. The number is used as a regex, so it must
        // hold no regex special characters.
        Matcher m = Pattern.compile(mobile + ": (\\d+)").matcher(printed.toString("UTF-8"));
        assertTrue("no SMS code printed", m.find());
        return m.group(1);
    }

    /** Logs in through the server and saves the user as LoginActivity does. */
    public static JSONObject login(String mobile) throws Exception {
        JSONObject reply = call("login", new MParam("mobile", mobile), new MParam("code", smsCode(mobile)));
        Util.saveInfo(reply.getJSONObject("data"));
        return reply.getJSONObject("data");
    }

    /** Sends one action through MHttp and answers {code, message, data}. */
    public static JSONObject call(String action, MParam... params) throws Exception {
        // Both callbacks fill the same slot; a failure becomes {code, message} with no data.
        AtomicReference<JSONObject> reply = new AtomicReference<>();
        new MHttp(action, new RequestCallBack() {
            @Override
            public void requestSuccess(String tag, JSONObject json) {
                reply.set(json);
            }

            @Override
            public void requestFailed(String tag, String message, int code) {
                try {
                    reply.set(new JSONObject().put("code", code).put("message", message));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        }, params).request();
        // Idles the main looper while waiting, and fails after 30 s.
        waitUntil(() -> reply.get() != null);
        return reply.get();
    }

    /** A fresh copy of the API server stand-in's catalogue, to change and hand back with setCatalog. */
    public static JSONObject catalog() throws Exception {
        // The path is relative to the working directory, so tests must run from the module root.
        return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/apiserver/catalog.json")), StandardCharsets.UTF_8));
    }

    /** The text of the latest toast (ToastUtil's custom view), or "" when none was shown. */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? "" : texts(toast.getView());
    }
}
