/*
 * Displays a centered hint dialog sized to its content, offering a photo action, a camera action
 * and a close icon. The constructor builds it once from a non-null Context, the caller attaches
 * the photo and camera handlers, and show opens it. The close icon calls onDestroy rather than
 * just dismiss, so once a user closes it this instance cannot be shown again.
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

public class FaceHintDialog {
    private Context mContext;
    /**
     * Stays false for a null Context; cannotShow also treats a cleared mDialog as blocked.
     */
    private boolean mCanDialogShow;
    private Dialog mDialog;
    private TextView tvPhoto;
    private TextView tvCamera;

    public FaceHintDialog(Context context) {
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
        mDialog.setContentView(R.layout.dialog_face_shuoming);
        Window dialogWindow = mDialog.getWindow();
        if (null != dialogWindow) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            // WRAP_CONTENT for both width and height sizes the window to its layout, so it is
            // smaller than the full-width dialogs.
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
        tvPhoto = mDialog.findViewById(R.id.tv_photo);
        tvCamera = mDialog.findViewById(R.id.tv_camera);
        // Closing destroys the dialog: mDialog becomes null, and later show calls return early.
        mDialog.findViewById(R.id.iv_close).setOnClickListener(v -> {
            onDestroy();
        });
    }

    /**
     * The listener is attached directly, with no dismiss around it, so the dialog stays open after
     * a tap unless the handler closes it.
     */
    public void setPhotoClick(View.OnClickListener listener) {
        tvPhoto.setOnClickListener(listener);
    }

    /**
     * Works like setPhotoClick: the listener is set on the camera view as is, and the dialog is
     * not dismissed.
     */
    public void setCameraClick(View.OnClickListener listener) {
        tvCamera.setOnClickListener(listener);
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
     * Hides the dialog but keeps it, unlike the close icon, which destroys it.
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
     * This is also the close icon's handler; a second call finds mDialog null and does nothing.
     */
    public void onDestroy() {
        if (null != mDialog) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
