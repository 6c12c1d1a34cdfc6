/*
 * Shows a centered, content-sized dialog that reports a failed image check and offers a single
 * retry view. It is built once in the constructor from a non-null Context; setClick connects the
 * retry view, which closes the dialog and then calls the caller. onDestroy drops the dialog, after
 * which show and setCancelable do nothing.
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

public class ImagesAreIllegalDialog {
    /**
     * Remains false when the constructor gets a null Context; cannotShow reads it together with
     * the mDialog null check.
     */
    private boolean mCanDialogShow;
    private Context mContext;
    private Dialog mDialog;
    private TextView againTv;

    public ImagesAreIllegalDialog(Context context) {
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
        // Like the other dialogs, the no-title request comes before setContentView, because
        // Android refuses feature requests once content is set.
        mDialog.setContentView(R.layout.dialog_create_illegal_fail);
        Window dialogWindow = mDialog.getWindow();
        if (null != dialogWindow) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
        againTv = mDialog.findViewById(R.id.tv_again);
    }

    /**
     * The retry view does nothing until this is called. Each call replaces the earlier listener,
     * and the dialog is closed before the caller's code runs.
     */
    public void setClick(View.OnClickListener listener) {
        againTv.setOnClickListener(v -> {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            listener.onClick(v);
        });
    }

    /**
     * True blocks show and setCancelable.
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
     * Checks only for null, so it still works after onDestroy has run and is then a no-op.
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
     * Sets mDialog to null after dismissing it, which makes cannotShow return true.
     */
    public void onDestroy() {
        if (null != mDialog) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
