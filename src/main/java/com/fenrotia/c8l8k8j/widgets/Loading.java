/*
 * Provides a full-screen loading dialog with an optional title. It cannot be cancelled unless
 * setCancelable(true) is called; the override keeps a local cancelable flag in step with the
 * Dialog's own setting. A tap anywhere on the root view closes the dialog, but only while that
 * flag is true.
 */
package com.fenrotia.c8l8k8j.widgets;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenrotia.c8l8k8j.R;

public class Loading extends Dialog {

    private TextView tv_title;
    /**
     * Mirrors the flag last passed to setCancelable, so the root-view click handler can read it.
     */
    private boolean cancelable = false;

    public Loading(Context context) {
        super(context, R.style.full_dialog);
        init();
    }

    private void init() {
        // Goes through the override, so both the local flag and the Dialog's back-key behavior
        // start out as false.
        setCancelable(cancelable);
        @SuppressLint("InflateParams") View view = View.inflate(getContext(), R.layout.dialog_loading, null);
        setContentView(view);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // MATCH_PARENT in both directions makes the layout cover the whole screen, so a tap
            // anywhere lands on the root view.
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
        }
        // The flag is read at click time, so a later setCancelable(true) makes a tap close the
        // dialog.
        view.setOnClickListener(v -> {
                    if (cancelable)
                        this.dismiss();
                }
        );
        tv_title = view.findViewById(R.id.tv_title);
    }

    /**
     * An empty or null title hides the title view so that it takes no space. Any other text makes
     * the view visible and shows the text.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
    }

    @Override
    public void setCancelable(boolean flag) {
        cancelable = flag;
        super.setCancelable(flag);
    }
}
