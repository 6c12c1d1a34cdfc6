/*
 * Wraps a dialog anchored to the bottom of the screen that asks to confirm a video delete, with a
 * cancel view and a delete view. It is built once in the constructor from a non-null Context;
 * setClick attaches the delete action, show displays the dialog, and onDestroy releases it for
 * good. After onDestroy, show and setCancelable silently do nothing, while dismissDialog only
 * hides the dialog and keeps it.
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

public class DelVideoDialog {
    /**
     * False for a null Context; set true only once initView has finished.
     */
    private boolean mCanDialogShow;
    private Context mContext;
    private Dialog mDialog;
    private TextView cancelTv;
    private TextView delTv;

    public DelVideoDialog(Context context) {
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
        // This must come before setContentView; Android does not allow window features to be
        // requested after content is set.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_video_delete);
        Window dialogWindow = mDialog.getWindow();
        if (null != dialogWindow) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The window fills the screen width and sits on the bottom edge, with its height taken
            // from the layout.
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
        cancelTv = mDialog.findViewById(R.id.tv_cancel);
        delTv = mDialog.findViewById(R.id.tv_del);
        cancelTv.setOnClickListener(v -> {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * Each call replaces the delete listener. The click first dismisses the dialog if it is
     * showing and then forwards the same View to the caller.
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
     * Returns true when no Context was given or when onDestroy has cleared mDialog; show and
     * setCancelable both check this.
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
     * Dismisses the dialog, then nulls it, so the instance cannot be shown again.
     */
    public void onDestroy() {
        if (null != mDialog) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
