/*
 * Shows a centred, wrap-content dialog with a single retry button that closes the dialog and then
 * runs the caller's listener. The constructor builds the views once. A null context leaves them
 * unbuilt, after which show and setCancelable return quietly, but setClick fails because the
 * button is missing.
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

public class CreateFailDialog {
	private Context mContext;
	private Dialog mDialog;
	private boolean mCanDialogShow;
	private TextView againTv;

	public CreateFailDialog(Context context) {
		if (context == null) {
			mCanDialogShow = false;
			return;
		}
		mContext = context;
		initView();
		mCanDialogShow = true;
	}

	private void initView() {
		mDialog = new Dialog(mContext, R.style.upgrade_dialog);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setContentView(R.layout.dialog_create_fail);
		Window dialogWindow = mDialog.getWindow();
		if (dialogWindow != null){
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.gravity = Gravity.CENTER;
			lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			dialogWindow.setAttributes(lp);
		}

		againTv = mDialog.findViewById(R.id.tv_again);
	}
	/**
	 * The dialog is dismissed before the listener runs, so the listener can show it again or open
	 * another dialog.
	 */
	public void setClick(View.OnClickListener listener) {
		againTv.setOnClickListener(v -> {
			if (null != mDialog && mDialog.isShowing()) {
				mDialog.dismiss();
			}
			listener.onClick(v);
		});
	}


	/**
	 * True for an instance built with a null context, or after onDestroy has cleared the dialog.
	 */
	private boolean cannotShow() {
		return !mCanDialogShow || mDialog == null;
	}

	public void show() {
		if (cannotShow()) {
			return;
		}
		mDialog.show();
	}
	public void dismissDialog() {
		if (null != mDialog) {
			mDialog.dismiss();
		}
	}

	public void setCancelable(boolean cancelable) {
		if (cannotShow()) {
			return;
		}
		mDialog.setCancelable(cancelable);
	}

	/**
	 * Dismisses and drops the dialog, so afterwards cannotShow is true and show does nothing.
	 */
	public void onDestroy() {
		if (mDialog != null) {
			mDialog.dismiss();
			mDialog = null;
		}
	}
}
