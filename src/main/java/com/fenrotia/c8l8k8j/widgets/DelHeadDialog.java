/*
 * Builds and controls a full-width dialog pinned to the bottom of the screen, with a cancel view
 * and a delete view. The constructor inflates the dialog once from a non-null Context; callers
 * then attach the delete action with setClick, call show, and finally call onDestroy, which drops
 * the dialog so that later show and setCancelable calls return without acting. A null Context
 * leaves every view unset and the show flag false.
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

public class DelHeadDialog {
    /**
     * Becomes true only after initView has built the dialog; it stays false when the constructor
     * gets a null Context.
     */
    private boolean mCanDialogShow;
    private Context mContext;
    private Dialog mDialog;
    private TextView cancelTv;
    private TextView delTv;

    public DelHeadDialog(Context context) {
        if (context == null) {
            mCanDialogShow = false;
        } else {
            mContext = context;
            // initView has to run before anything else, because setClick and show both read the
            // views it stores.
            initView();
            mCanDialogShow = true;
        }
    }

    private void initView() {
        mDialog = new Dialog(mContext, R.style.upgrade_dialog);
        // The no-title feature is requested before setContentView, since Android rejects window
        // feature requests once content has been added.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_head_delete);
        Window dialogWindow = mDialog.getWindow();
        if (null != dialogWindow) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // BOTTOM gravity plus MATCH_PARENT width turns the dialog into a strip across the
            // bottom edge, only as tall as its layout.
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
        cancelTv = mDialog.findViewById(R.id.tv_cancel);
        delTv = mDialog.findViewById(R.id.tv_del);
        // Cancel only hides the dialog and keeps the instance, so show can open it again.
        cancelTv.setOnClickListener(v -> {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * Replaces any earlier delete listener. The dialog is dismissed before the caller's listener
     * runs, so the listener always sees it closed. The isShowing check skips dismiss when the
     * dialog is already hidden or destroyed.
     */
    public void setClick(View.OnClickListener listener) {
        delTv.setOnClickListener(v -> {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            listener.onClick(v);
        });
    }

    /**
     * True means the dialog must NOT be shown: either no context was given or
     * onDestroy already cleared it.
     */
    private boolean cannotShow() {
        if (!mCanDialogShow || mDialog == null) {
            return true;
        }
        return false;
    }

    public void show() {
        if (cannotShow()) return;
        mDialog.show();
    }

    /**
     * Unlike onDestroy, this keeps mDialog, so a later show reopens the same dialog.
     */
    public void dismissDialog() {
        if (null != mDialog) {
            mDialog.dismiss();
        }
    }

    public void setCancelable(boolean isCanCancel) {
        if (cannotShow()) return;
        mDialog.setCancelable(isCanCancel);
    }

    /**
     * After this, mDialog is null, cannotShow returns true, and a repeated call does nothing.
     */
    public void onDestroy() {
        if (null != mDialog) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
