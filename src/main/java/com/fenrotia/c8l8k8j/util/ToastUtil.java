/*
 * Shows a centered toast built from layout_toast, with the message in tv_content, for a long or
 * short duration. Both methods hand the work to BackgroundTasks.runOnUiThread and use
 * AppLoader.applicationContext, which must be set first.
 */
package com.fenrotia.c8l8k8j.util;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrotia.c8l8k8j.AppLoader;
import com.fenrotia.c8l8k8j.R;

public class ToastUtil {

    private static Toast mToast;

    public static final void toastLongMessage(String msg) {
        BackgroundTasks.getInstance().runOnUiThread(() -> {
            // Inflating with a null parent means the root's layout params are ignored.
            View view = LayoutInflater.from(AppLoader.applicationContext).inflate(R.layout.layout_toast, null);
            TextView textView = view.findViewById(R.id.tv_content);
            textView.setText(msg);
            // A new Toast is made on each call and earlier ones are not cancelled, so rapid calls
            // can show one after another.
            Toast toast = new Toast(AppLoader.applicationContext);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(view);
            toast.show();
        });
    }

    public static final void toastShortMessage(String msg) {
        BackgroundTasks.getInstance().runOnUiThread(() -> {
            View view = LayoutInflater.from(AppLoader.applicationContext).inflate(R.layout.layout_toast, null);
            TextView textView = view.findViewById(R.id.tv_content);
            textView.setText(msg);
            Toast toast = new Toast(AppLoader.applicationContext);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(view);
            toast.show();
        });
    }
}
