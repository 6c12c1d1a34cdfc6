/*
 * Displays a small centered notice dialog with a single acknowledge view. The constructor builds
 * the dialog from a non-null Context; setClick wires the acknowledge view so that it closes the
 * dialog and then calls the caller's handler. show, dismissDialog and setCancelable act on the
 * same dialog until onDestroy releases it, after which show and setCancelable return early.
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

public class HintDialog {
    /**
     * Stays false for a null Context, which keeps show from touching a dialog that was never
     * built.
     */
    private boolean mCanDialogShow;
    private Context mContext;
    private Dialog mDialog;
    private TextView tvGot;

    public HintDialog(Context context) {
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
        mDialog.setContentView(R.layout.dialog_tishi);
        Window dialogWindow = mDialog.getWindow();
        if (null != dialogWindow) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            // The window takes its width and height from the layout, centered on the screen.
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
        tvGot = mDialog.findViewById(R.id.tv_got);
    }

    /**
     * The acknowledge view has no listener until this is called, so tapping it beforehand does
     * nothing. Once set, it dismisses the dialog if it is showing, then calls the handler.
     */
    public void setClick(View.OnClickListener listener) {
        tvGot.setOnClickListener(v -> {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            listener.onClick(v);
        });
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
     * Hides the dialog but keeps it, so it can be shown again.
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
     * Dismisses the dialog and nulls it; a second call finds null and returns.
     */
    public void onDestroy() {
        if (null != mDialog) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
