/*
 * Shows a centred, wrap-content dialog with two text lines and a back button; tapping back closes
 * the dialog and then runs the caller's listener. The views are found once in the constructor.
 * With a null context none exist, so show and setCancelable return early while setContent and
 * setClick fail.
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

public class CreateSuccessDialog {
	private Context mContext;
	private Dialog mDialog;
	private boolean mCanDialogShow;
	private TextView backTv;
	private TextView tv1;
	private TextView tv2;

	public CreateSuccessDialog(Context context) {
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
		mDialog.setContentView(R.layout.dialog_create_success);
		Window dialogWindow = mDialog.getWindow();
		if (dialogWindow != null){
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.gravity = Gravity.CENTER;
			lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			dialogWindow.setAttributes(lp);
		}

		backTv = mDialog.findViewById(R.id.tv_back);
		tv1 = mDialog.findViewById(R.id.tv1);
		tv2 = mDialog.findViewById(R.id.tv2);
	}
	/**
	 * The dismiss comes first and only while showing, so the listener runs after the dialog has
	 * closed.
	 */
	public void setClick(View.OnClickListener listener) {
		backTv.setOnClickListener(v -> {
			if (null != mDialog && mDialog.isShowing()) {
				mDialog.dismiss();
			}
			listener.onClick(v);
		});
	}

	/**
	 * Each call replaces both lines, and the text can be set before or after show.
	 */
	public void setContent(String content1,String content2) {
		tv1.setText(content1);
		tv2.setText(content2);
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
	/**
	 * Unlike show, this skips cannotShow and tests only for a null dialog, so dismissing twice
	 * does nothing more.
	 */
	public void dismissDialog() {
		if (mDialog != null){
			mDialog.dismiss();
		}
	}

	public void setCancelable(boolean cancelable) {
		if (cannotShow()) {
			return;
		}
		mDialog.setCancelable(cancelable);
	}

	public void onDestroy() {
		if (mDialog != null) {
			mDialog.dismiss();
			mDialog = null;
		}
	}
}
