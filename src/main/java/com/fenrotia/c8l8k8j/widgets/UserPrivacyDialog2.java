/*
 * Wraps a full-screen, untitled Dialog built from dialog_user_protocol2 with two text buttons,
 * tvAgree and tvQuit, each of which dismisses the dialog before passing the click on to the
 * caller's listener. A null context leaves the dialog unbuilt, and then show() and setCancelable()
 * do nothing. onDestroy() dismisses and drops the dialog so that later show() calls also do
 * nothing.
 */
package com.fenrotia.c8l8k8j.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenrotia.c8l8k8j.R;

public class UserPrivacyDialog2 {

    private Context mContext;
    private Dialog mDialog;
    private TextView tvQuit,tvAgree;
    /**
     * False when built with a null context; together with mDialog it gates show() and
     * setCancelable() through cannotShow().
     */
    private boolean mCanDialogShow;

    public UserPrivacyDialog2(Context context) {
        if (context == null) {
            mCanDialogShow = false;
        } else {
            mContext = context;
            initView();
            mCanDialogShow = true;
        }
    }

    private void initView() {
        mDialog = new Dialog(mContext, R.style.full_dialog);
        // requestWindowFeature has to come before setContentView, which this order keeps; the
        // window attributes below then make the dialog fill the screen in both directions,
        // centred.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_user_protocol2);
        Window window = mDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }

        tvQuit = mDialog.findViewById(R.id.tv_quit);
        tvAgree = mDialog.findViewById(R.id.tv_agree);


    }

    public void setAgreeClick(View.OnClickListener listener) {
        // The wrapper dismisses the dialog first and then calls the caller's listener with the
        // clicked view; the caller's listener runs even when the dialog was not showing.
        tvAgree.setOnClickListener(view -> {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            listener.onClick(view);
        });
    }

    public void setQuitClick(View.OnClickListener listener) {
        tvQuit.setOnClickListener(view -> {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            listener.onClick(view);
        });

    }


    private boolean cannotShow() {
        return !mCanDialogShow || mDialog == null;
    }

    public void show() {
        if (cannotShow()) return;
        mDialog.show();
    }

    public void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public void setCancelable(boolean cancelable) {
        if (cannotShow()) return;
        mDialog.setCancelable(cancelable);
    }

    public void onDestroy() {
        if (mDialog != null) {
            mDialog.dismiss();
            // Clearing the field makes cannotShow() true, so show() and setCancelable() do nothing
            // afterwards, and dismissDialog() skips the null dialog.
            mDialog = null;
        }
    }
}
