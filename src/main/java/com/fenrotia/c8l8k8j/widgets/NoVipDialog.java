/*
 * Builds a full-screen prompt with a message, an open action and a close icon, and a black
 * navigation bar. The constructor creates it once from a non-null Context. The close icon starts
 * out only dismissing the dialog; setCancelClick replaces that with a handler that dismisses and
 * then calls the caller. setTips sets the message, setClick sets the open action, and onDestroy
 * releases the dialog so that show and setCancelable then return early.
 */
package com.fenrotia.c8l8k8j.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrotia.c8l8k8j.R;

public class NoVipDialog {
    /**
     * False for a null Context; otherwise set once initView has stored all views.
     */
    private boolean mCanDialogShow;
    private Context mContext;
    private Dialog mDialog;
    private TextView tipsTv;
    private TextView openTv;
    private ImageView closeIv;

    public NoVipDialog(Context context) {
        if (context == null) {
            mCanDialogShow = false;
        } else {
            mContext = context;
            initView();
            mCanDialogShow = true;
        }
    }

    private void initView() {
        // This dialog uses the full_dialog style, unlike most others here, together with
        // MATCH_PARENT width and height.
        mDialog = new Dialog(mContext, R.style.full_dialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_no_vip);
        Window dialogWindow = mDialog.getWindow();
        // Colors the system navigation bar black while this window is in front.
        dialogWindow.setNavigationBarColor(Color.BLACK);
        if (null != dialogWindow) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
        }
        tipsTv = mDialog.findViewById(R.id.tv_tips);
        openTv = mDialog.findViewById(R.id.tv_open);
        closeIv = mDialog.findViewById(R.id.iv_close);
        // This is the default close behavior, a dismiss only; setCancelClick replaces this
        // listener.
        closeIv.setOnClickListener(v -> {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * Replaces the message text; the text can be set before or after show.
     */
    public void setTips(String msg) {
        tipsTv.setText(msg);
    }

    /**
     * Replaces the default close listener. The click dismisses the dialog first and then calls the
     * caller, passing the close icon.
     */
    public void setCancelClick(View.OnClickListener listener) {
        closeIv.setOnClickListener(v -> {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            listener.onClick(v);
        });
    }

    /**
     * Reads mDialog directly without the cannotShow guard, so it needs a dialog that has been
     * built and not yet destroyed.
     */
    public boolean isShown() {
        return mDialog.isShowing();
    }

    /**
     * Sets the open action. The dialog closes before the caller's listener runs, so any follow-up
     * screen opens with the dialog already gone.
     */
    public void setClick(View.OnClickListener listener) {
        openTv.setOnClickListener(v -> {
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
     * Hides the dialog but keeps it, so isShown and show still work afterwards.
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
     * After this, mDialog is null; show and setCancelable return early, and a second call does
     * nothing.
     */
    public void onDestroy() {
        if (null != mDialog) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
