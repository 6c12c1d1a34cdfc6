package com.fenrotia.c8l8k8j;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start under Robolectric, its host here (README: "Start the app"): the API server
 * stand-in, AppLoader from the manifest, the launcher activity and the main looper; then it prints
 * the screen that shows, and draws it to target/app-start.png. Not a test: Surefire runs it only
 * when asked by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppMain {

    @Test
    public void start() throws Exception {
        AppDriver.startServer();
        Activity activity = AppDriver.launch();
        // The condition is always true, so this is a single pass of waitUntil before the screen is
        // read.
        AppDriver.waitUntil(() -> true);
        System.out.println("=== " + activity.getClass().getName() + " (application "
                + activity.getApplication().getClass().getName() + ")");
        System.out.print(AppDriver.texts(activity.getWindow().getDecorView()));
        View screen = activity.getWindow().getDecorView();
        Dialog dialog = AppDriver.dialog();
        if (dialog != null) {
            System.out.println("=== dialog " + dialog.getClass().getName());
            System.out.print(AppDriver.texts(dialog.getWindow().getDecorView()));
            // A showing dialog covers the activity, so the printout and the screenshot use the
            // dialog's window instead.
            screen = dialog.getWindow().getDecorView();
        }
        // The view must already be laid out: a width or height of 0 makes createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // mkdirs answers false when target already exists; that is fine, so the result is not
        // checked.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screenshot target/app-start.png");
    }
}
