package com.fenrotia.c8l8k8j.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread from any thread. initInstance must run first (AppLoader.onCreate).
 */
public class BackgroundTasks {
    private static BackgroundTasks instance;
    /**
     * Bound to the main looper, so posted and delayed work always runs on the main thread,
     * whichever thread built this object.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static void initInstance() {
        instance = new BackgroundTasks();
    }

    public static BackgroundTasks getInstance() {
        return instance;
    }

    /**
     * Runs at once when called on the main thread, otherwise posts to it.
     */
    public void runOnUiThread(Runnable runnable) {
        // Already on the main thread: the runnable runs inline and finishes before this method
        // returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
