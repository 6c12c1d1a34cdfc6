/*
 * Shows a centred dialog sized to its content, whose image, addCode, is filled with a picture
 * fetched over HTTP while the dialog is being built. initView() requests "miniprogram" through
 * MHttp with no parameters. On success, Glide loads the image URL from the response into addCode,
 * which can happen before or after show(). A null context skips building, and then show(),
 * setCancelable() and setClick() do nothing; onDestroy() dismisses and clears the dialog.
 */
package com.fenrotia.c8l8k8j.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenrotia.c8l8k8j.AppLoader;
import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.util.http.MHttp;
import com.fenrotia.c8l8k8j.util.http.MParam;
import com.fenrotia.c8l8k8j.util.http.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class addWechatDialog {

    private Context mContext;
    private Dialog mDialog;
    private ImageView closeIv,addCode;
    private boolean mCanDialogShow;

    public addWechatDialog(Context context) {
        if (context == null) {
            mCanDialogShow = false;
        } else {
            mContext = context;
            initView();
            mCanDialogShow = true;
        }
    }


    private void initView() {
        // Unlike the full-screen dialogs in this package, it uses the upgrade_dialog style and
        // WRAP_CONTENT, so the window is only as large as its layout.
        mDialog = new Dialog(mContext, R.style.upgrade_dialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.add_wechat);
        Window window = mDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }

        closeIv = mDialog.findViewById(R.id.iv_add_close);
        addCode = mDialog.findViewById(R.id.iv_add_code);

        // The request starts only after addCode has been looked up, since the success callback
        // writes into it.
        loadCode();

    }

    /**
     * Only the close image gets a listener. It dismisses first, then calls the caller's listener.
     * Like show(), it does nothing for a dialog built without a context.
     */
    public void setClick(View.OnClickListener listener) {
        if (cannotShow()) return;
        closeIv.setOnClickListener(view -> {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            listener.onClick(view);
        });

    }


    private boolean cannotShow() {
        return !mCanDialogShow || mDialog == null;
    }

    public void show() {
        if (cannotShow()) return;
        mDialog.show();

    }

    public void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public void setCancelable(boolean cancelable) {
        if (cannotShow()) return;
        mDialog.setCancelable(cancelable);
    }

    public void onDestroy() {
        if (mDialog != null) {
            mDialog.dismiss();
            // With mDialog null, cannotShow() is true, so later show(), setCancelable() and
            // setClick() calls return at once.
            mDialog = null;
        }
    }

    private void loadCode(){
        // An empty parameter array, so the request carries no extra parameters.
        MParam[] mParams = new MParam[0];
        new MHttp("miniprogram", new RequestCallBack() {
            @Override
            public void requestSuccess(String url, JSONObject result) {
                // The picture's address comes in the result's data. The application context is
                // used so the load does not depend on the dialog's context.
                try {
                    // A response missing data or img_url throws JSONException, which is only
                    // printed, leaving addCode unchanged.
                    Glide.with(AppLoader.applicationContext).load(result.getJSONObject("data").getString("img_url")).into(addCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored, so addCode keeps whatever image the layout gives it.
            @Override
            public void requestFailed(String url, String msg, int code) {

            }
        }, mParams).request();

    }
}
