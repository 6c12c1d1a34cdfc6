package com.fenrotia.c8l8k8j;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric, its host here (README: "Start the app"): the API server
 * stand-in, AppLoader from the manifest, the launcher activity and the main looper; then it prints
 * the screen that shows. Not a test: Surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner.class)
public class AppMain {

    @Test
    public void start() throws Exception {
        AppDriver.startServer();
        Activity activity = AppDriver.launch();
        AppDriver.waitUntil(() -> true);
        System.out.println("=== " + activity.getClass().getName() + " (application "
                + activity.getApplication().getClass().getName() + ")");
        System.out.print(AppDriver.texts(activity.getWindow().getDecorView()));
        Dialog dialog = AppDriver.dialog();
        if (dialog != null) {
            System.out.println("=== dialog " + dialog.getClass().getName());
            System.out.print(AppDriver.texts(dialog.getWindow().getDecorView()));
        }
    }
}
