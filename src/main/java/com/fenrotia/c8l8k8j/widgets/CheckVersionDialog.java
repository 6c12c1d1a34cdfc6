/*
 * Wraps a centred, wrap-content dialog that shows version text and content, an action button and a
 * close icon. The constructor builds every view at once. With a null context nothing is built:
 * show and setCancelable then do nothing, and dismissDialog and onDestroy check for a null dialog.
 * setContent and setClick write straight to the views, so they need a non-null context at
 * construction.
 */
package com.fenrotia.c8l8k8j.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrotia.c8l8k8j.R;

public class CheckVersionDialog {
	private Context mContext;
	private Dialog mDialog;
	private boolean mCanDialogShow;
	private TextView upgradeTv;
	private TextView versionTv;
	private TextView contentTv;
	public ImageView closeIv;

	public CheckVersionDialog(Context context) {
		if (context == null) {
			mCanDialogShow = false;
			return;
		}
		mContext = context;
		initView();
		mCanDialogShow = true;
	}

	/**
	 * Runs once from the constructor, and the view lookups expect the layout to contain these ids.
	 */
	private void initView() {
		mDialog = new Dialog(mContext, R.style.upgrade_dialog);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setContentView(R.layout.check_version);
		Window dialogWindow = mDialog.getWindow();
		if (dialogWindow != null){
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.gravity = Gravity.CENTER;
			lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			dialogWindow.setAttributes(lp);
		}

		upgradeTv = mDialog.findViewById(R.id.tv_up_btn);
		versionTv = mDialog.findViewById(R.id.up_versions);
		contentTv = mDialog.findViewById(R.id.up_content);
		closeIv = mDialog.findViewById(R.id.up_close);
		// Tapping close dismisses only while the dialog is showing, so a repeated tap does
		// nothing.
		closeIv.setOnClickListener(v -> {
			if (null != mDialog && mDialog.isShowing()) {
				mDialog.dismiss();
			}
		});
	}
	public void setClick(View.OnClickListener listener) {
		// The listener runs on every tap of the action button, and the dialog stays open unless
		// the listener closes it.
		upgradeTv.setOnClickListener(v -> {
			if (null != mDialog && mDialog.isShowing()) {
			}
			listener.onClick(v);
		});
	}

	public void setContent(String content1,String content2) {
		versionTv.setText(content1);
		contentTv.setText(content2);
	}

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

	/**
	 * After this the dialog field is null, so show returns early and the dialog cannot be shown
	 * again.
	 */
	public void onDestroy() {
		if (mDialog != null) {
			mDialog.dismiss();
			mDialog = null;
		}
	}
}
