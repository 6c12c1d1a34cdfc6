/*
 * Shows the cover from Constant.cur_cover, fills the ad container when the channel config allows
 * it, then runs the face swap request off the UI thread and ends with a success or failure dialog
 * whose button closes the screen. The parent's onCreate sets no layout and no title here because
 * both of its getters return 0, and this class never assigns mVideoView.
 */
package com.fenrotia.c8l8k8j.ui.fragment.tab2.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.fenrotia.c8l8k8j.AppLoader;
import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.databinding.Tab2MakeLoadingActivityBinding;
import com.fenrotia.c8l8k8j.util.Constant;
import com.fenrotia.c8l8k8j.util.ad.ADInfoFlowUtil;
import com.fenrotia.c8l8k8j.util.http.MHttp;
import com.fenrotia.c8l8k8j.widgets.CreateFailDialog;
import com.fenrotia.c8l8k8j.widgets.CreateSuccessDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Waiting screen of the face swap: shows the template cover and the "wp" ad while the face in
 * Constant.cur_bytes and the template Constant.cur_matterId are sent to the server.
 */
public class MakeLoadingActivity extends BaseActivity {
    private final String TAG = "MakeLoadingActivity";
    private Tab2MakeLoadingActivityBinding binding;
    private ADInfoFlowUtil mADInfoFlowUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before loadAd, which hands binding.adContainer to the ad helper.
        binding = Tab2MakeLoadingActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Leaving early does not stop the request; its result is dropped by the isFinishing and
        // isDestroyed check in faceSwap's UI callback.
        binding.ivBack.setOnClickListener(v -> finish());
        Glide.with(this).load(Constant.cur_cover).into(binding.ivCover);
        loadAd();
        faceSwap();
    }

    private void loadAd() {
        // Both the page switch and a non-empty code id are needed; otherwise no ad helper is
        // created and the container stays as laid out.
        if (AppLoader.m_iccItemChannelConfigMan.isAdPageWaitFace()) {
            String codeId = AppLoader.m_iccItemChannelConfigMan.getAdIdPageWaitFace();
            if (!TextUtils.isEmpty(codeId)) {
                mADInfoFlowUtil = new ADInfoFlowUtil(this);
                mADInfoFlowUtil.setADWidth(R.dimen.dp_360);
                mADInfoFlowUtil.setADHeight(R.dimen.dp_120);
                mADInfoFlowUtil.setADCodeId(codeId);
                mADInfoFlowUtil.setADContainer(binding.adContainer);
                mADInfoFlowUtil.loadInfoFlowAD();
            }
        }
    }

    /**
     * The request is synchronous, so it runs on a new thread; the dialogs are shown on the UI
     * thread only while this screen is still open.
     */
    private void faceSwap() {
        // Read once on the UI thread, so the request uses the values present at start even if the
        // static fields change later.
        byte[] bytes = Constant.cur_bytes;
        String matterId = Constant.cur_matterId;
        new Thread(() -> {
            String result = MHttp.faceSwap(Base64.encodeToString(bytes, Base64.DEFAULT), matterId);
            boolean success;
            try {
                // Only a parseable reply with an integer code of 0 counts as success; a missing or
                // non-integer code, or text that is not JSON, throws JSONException and ends as
                // failure.
                success = new JSONObject(result).getInt("code") == 0;
            } catch (JSONException e) {
                Log.e(TAG, "faceSwap result:" + result);
                success = false;
            }
            // success is assigned on two paths, so the lambda needs this effectively final copy.
            boolean made = success;
            runOnUiThread(() -> {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (made) {
                    showSuccess();
                } else {
                    showFail();
                }
            });
        }).start();
    }

    private void showSuccess() {
        CreateSuccessDialog dialog = new CreateSuccessDialog(this);
        // Not cancelable, so the only way out is the button, which closes the screen.
        dialog.setCancelable(false);
        dialog.setClick(v -> finish());
        dialog.show();
    }

    private void showFail() {
        CreateFailDialog dialog = new CreateFailDialog(this);
        dialog.setCancelable(false);
        dialog.setClick(v -> finish());
        dialog.show();
    }
}
