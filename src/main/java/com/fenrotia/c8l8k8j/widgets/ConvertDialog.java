/*
 * Builds a full-screen dialog whose panel holds an information-flow ad sized to fit the screen.
 * The constructor lays out the dialog, works out the panel width in pixels and starts loading the
 * ad at that width at once, so loading begins before show is called. A null activity leaves the
 * dialog unbuilt, and show and setCancelable then return early.
 */
package com.fenrotia.c8l8k8j.widgets;

import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.util.ScreenUtils;
import com.fenrotia.c8l8k8j.util.ad.ADInfoFlowUtil;

public class ConvertDialog {
	private AppCompatActivity mContext;
	private Dialog mDialog;
	public boolean mCanDialogShow;
	private LinearLayout rootLayout;
	private LinearLayoutCompat adContainer;
	/**
	 * The default is replaced in initView() by the panel's width in pixels: 335dp, at most the
	 * screen width minus 60dp.
	 */
	private int width = 335;

	public ConvertDialog(AppCompatActivity context) {
		if (context == null) {
			mCanDialogShow = false;
			return;
		}
		mContext = context;
		initView();
		mCanDialogShow = true;
	}

	/**
	 * The steps run in order: width must be computed before loadAd reads it at the end.
	 */
	private void initView() {
		mDialog = new Dialog(mContext, R.style.full_dialog);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setContentView(R.layout.dialog_image_convert);

		Window dialogWindow = mDialog.getWindow();
		if (dialogWindow != null){
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.gravity = Gravity.CENTER;
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.MATCH_PARENT;
			dialogWindow.setAttributes(lp);
		}

		adContainer = mDialog.findViewById(R.id.ad_container);
		rootLayout = mDialog.findViewById(R.id.ll_bg);

		int screenWidth = ScreenUtils.getScreenWidth(mContext);
		// For example, at density 3 on a 1080px screen: marginPx is 180, panelWidthPx is 1005.
		// Since 1005+180 > 1080, the panel is narrowed to 900px.
		int marginPx = SizeUtils.dp2px(60);
		int panelWidthPx = SizeUtils.dp2px(335);
		// The ad receives the panel's width: 335dp, or the narrowed width below.
		width =Math.min(panelWidthPx, screenWidth - marginPx);
		// The layout width is overridden only when the 335dp panel plus margins is wider than the
		// screen; otherwise the layout file's own width stays.
		if (panelWidthPx + marginPx > screenWidth) {
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
			layoutParams.width = width;
			rootLayout.setLayoutParams(layoutParams);
		}

		loadAd();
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
		// The flag is set here even for a dialog that was never built, but cannotShow still checks
		// the dialog for null.
		mCanDialogShow = true;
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
	 * Dismisses and drops the dialog so that later show calls do nothing.
	 */
	public void onDestroy() {
		if (mDialog != null) {
			mDialog.dismiss();
			mDialog = null;
		}
	}

	private void loadAd() {
		// The ad helper is given the dialog's context, not the activity field.
		ADInfoFlowUtil infoFlowUtil = new ADInfoFlowUtil(mDialog.getContext());
		// The pixel width is converted back to dp for the ad: at density 3, 900px becomes 300dp
		// and 1005px becomes 335dp.
		infoFlowUtil.setADWidthDp(SizeUtils.px2dp(width));
		infoFlowUtil.setADCodeId("YOUR_AD_CODE_ID");
		infoFlowUtil.setADContainer(adContainer);
		infoFlowUtil.loadInfoFlowAD();
	}
}
