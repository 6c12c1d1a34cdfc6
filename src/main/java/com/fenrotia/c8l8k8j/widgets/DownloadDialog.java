/*
 * Shows a centered, full-width progress dialog that pairs a percentage label with a
 * CircularProgressView. The constructor builds the dialog once from a non-null Context; the caller
 * calls show, then pushes values through setProgress while work runs, and ends with dismissDialog
 * or onDestroy. Only onDestroy drops the dialog, which blocks any later show.
 */
package com.fenrotia.c8l8k8j.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenrotia.c8l8k8j.R;

public class DownloadDialog {
    /**
     * Stays false when the Context is null, so show never reaches a null mDialog.
     */
    private boolean mCanDialogShow;
    private Context mContext;
    private Dialog mDialog;
    private TextView progressTv;
    private CircularProgressView circleProgress;

    public DownloadDialog(Context context) {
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
        mDialog.setContentView(R.layout.dialog_download);
        Window dialogWindow = mDialog.getWindow();
        if (null != dialogWindow) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // CENTER with MATCH_PARENT width gives a full-width band in the middle of the screen,
            // with its height set by the layout.
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
        progressTv = mDialog.findViewById(R.id.tv_progress);
        circleProgress = mDialog.findViewById(R.id.progress);
    }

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
     * The same number drives both views: 45 sets the label to "45%" and hands 45 to the circular
     * view. The value passes through unchanged, and this method does not check cannotShow, so it
     * keeps updating the stored views even after onDestroy.
     */
    public void setProgress(int progress) {
        progressTv.setText(progress + "%");
        circleProgress.setProgress(progress);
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
     * Nulling mDialog makes cannotShow return true for later show and setCancelable calls.
     */
    public void onDestroy() {
        if (null != mDialog) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
