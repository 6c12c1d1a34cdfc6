package com.fenrotia.c8l8k8j.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.databinding.DialogUserProtocolBinding;

/**
 * First-use consent dialog with agree and not-agree buttons; each closes the dialog before
 * running the caller's listener.
 */
public class UserPrivacyDialog {

    private Context mContext;
    private Dialog mDialog;
    private DialogUserProtocolBinding binding;
    private boolean mCanDialogShow;

    /**
     * A null context leaves the dialog unbuilt and the flag false, so show() and setCancelable()
     * do nothing and the click setters must not be called.
     */
    public UserPrivacyDialog(Context context) {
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
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogUserProtocolBinding.inflate(LayoutInflater.from(mContext));
        mDialog.setContentView(binding.getRoot());
        Window window = mDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    public void setAgreeClick(View.OnClickListener listener) {
        binding.tvAgree.setOnClickListener(view -> {
            dismissDialog();
            listener.onClick(view);
        });
    }

    public void setNotAgreeClick(View.OnClickListener listener) {
        binding.tvNoAgree.setOnClickListener(view -> {
            dismissDialog();
            listener.onClick(view);
        });
    }

    /**
     * Returns true when the dialog must NOT be used: no context was given, or onDestroy() has
     * cleared mDialog.
     */
    private boolean canShow() {
        return !mCanDialogShow || mDialog == null;
    }

    public boolean isShown() {
        return mDialog != null && mDialog.isShowing();
    }

    public void show() {
        if (canShow()) return;
        mDialog.show();
    }

    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void setCancelable(boolean cancelable) {
        if (canShow()) return;
        mDialog.setCancelable(cancelable);
    }
}
