/*
 * Shows a centered download dialog with a horizontal ProgressBar and a container that an
 * ADInfoFlowUtil fills. The constructor needs an AppCompatActivity; it builds the views, marks the
 * dialog as showable, and then starts the ad load, so the ad request is sent when the object is
 * created, not when it is shown. Progress updates go straight to the bar, and onDestroy drops the
 * dialog so later show calls do nothing.
 */
package com.fenrotia.c8l8k8j.widgets;

import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.util.ad.ADInfoFlowUtil;

public class DownloadDialog2 {
    private boolean mCanDialogShow;
    /**
     * The field holds the activity itself; the ad loader, however, gets the dialog's own Context.
     */
    private AppCompatActivity mContext;
    private Dialog mDialog;
    private ProgressBar progressBar;
    private LinearLayoutCompat adContainer;

    public DownloadDialog2(AppCompatActivity context) {
        if (context == null) {
            mCanDialogShow = false;
        } else {
            mContext = context;
            initView();
            mCanDialogShow = true;
            // loadAd runs after initView because it reads mDialog and adContainer, which initView
            // sets. With a null activity it never runs.
            loadAd();
        }
    }

    private void initView() {
        mDialog = new Dialog(mContext, R.style.upgrade_dialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_download2);
        Window dialogWindow = mDialog.getWindow();
        if (null != dialogWindow) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
        progressBar = mDialog.findViewById(R.id.progressbar2);
        // The container is stored so loadAd can hand it to the ad helper as the place to put the
        // ad view.
        adContainer = mDialog.findViewById(R.id.ad_container);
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
     * Passes the value to the ProgressBar without any cannotShow check, so the bar keeps its
     * reference after onDestroy.
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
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
     * Clears mDialog; the ad container and progress bar are still referenced by this object.
     */
    public void onDestroy() {
        if (null != mDialog) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * Sets the width by dimension resource id, then the code id, then the container, and only then
     * calls loadInfoFlowAD, after all three have been set.
     */
    private void loadAd() {
        // The dialog's Context carries the dialog theme that was set when the Dialog was created.
        ADInfoFlowUtil adInfoFlowUtil = new ADInfoFlowUtil(mDialog.getContext());
        adInfoFlowUtil.setADWidth(R.dimen.dp_335);
        adInfoFlowUtil.setADCodeId("YOUR_AD_CODE_ID");
        adInfoFlowUtil.setADContainer(adContainer);
        adInfoFlowUtil.loadInfoFlowAD();
    }
}
