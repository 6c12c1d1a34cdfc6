/*
 * Wraps a centred, title-less Dialog that shows one message and hides itself on a timer. The
 * constructor builds the dialog and its bound layout only when given a context; without one, the
 * show and cancelable calls return without effect. show posts a single shared dismiss runnable to
 * a main-looper handler after removing any pending post, so only the latest timer closes the
 * dialog.
 */
package com.fenrotia.c8l8k8j.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.databinding.DialogTipsBinding;

/**
 * Centered short message that closes itself after the time given to show(long).
 */
public class TipsDialog {
    private boolean mCanDialogShow;
    private Context mContext;
    private Dialog mDialog;
    private DialogTipsBinding binding;
    /**
     * Bound to the main looper, so the delayed dismiss runs on the UI thread whichever thread
     * posts it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One instance, so removeCallbacks in show can find and cancel the pending dismiss.
     */
    private final Runnable dismissRunnable = this::dismissDialog;

    public TipsDialog(Context context) {
        if (context == null) {
            mCanDialogShow = false;
        } else {
            mContext = context;
            initView();
            mCanDialogShow = true;
        }
    }

    private void initView() {
        mDialog = new Dialog(mContext, R.style.upgrade_dialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogTipsBinding.inflate(LayoutInflater.from(mContext));
        mDialog.setContentView(binding.getRoot());
        Window dialogWindow = mDialog.getWindow();
        if (null != dialogWindow) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            // Wrap both sides so the window is only as large as the message.
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
    }

    public void setContent(String content) {
        binding.tvContent.setText(content);
    }

    private boolean cannotShow() {
        return !mCanDialogShow || mDialog == null;
    }

    /**
     * Shows the dialog and dismisses it after duration milliseconds; a new call restarts the
     * timer.
     */
    public void show(long duration) {
        if (cannotShow()) return;
        mDialog.show();
        handler.removeCallbacks(dismissRunnable);
        handler.postDelayed(dismissRunnable, duration);
    }

    public boolean isShown() {
        return mDialog != null && mDialog.isShowing();
    }

    public void dismissDialog() {
        // The isShowing check makes a timer that fires after a manual close do nothing.
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void setCancelable(boolean isCanCancel) {
        if (cannotShow()) return;
        mDialog.setCancelable(isCanCancel);
    }
}
