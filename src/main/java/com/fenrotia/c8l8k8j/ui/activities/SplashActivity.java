/*
 * Gates app start on privacy consent, then waits for channel config before deciding whether to
 * show a splash ad, and finally routes to login or home. Consent, or a previous launch, triggers
 * the switch_config request, whose data is handed to parseConfig, while a one-second Timer polls
 * isInitFinish. Once ready, loadSplashAd either puts an ad in the container or navigates at once.
 * Each config or ad outcome, including failures, a missing ad and the ad closing, goes through
 * checkLogin, whose hasNavigated latch allows one navigation.
 */
package com.fenrotia.c8l8k8j.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.IGetter;
import com.fenrotia.c8l8k8j.AppLoader;
import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.util.DensityUtil;
import com.fenrotia.c8l8k8j.util.ScreenUtils;
import com.fenrotia.c8l8k8j.util.SharePreferenceUtils;
import com.fenrotia.c8l8k8j.util.ToastUtil;
import com.fenrotia.c8l8k8j.util.Util;
import com.fenrotia.c8l8k8j.util.http.MHttp;
import com.fenrotia.c8l8k8j.util.http.MParam;
import com.fenrotia.c8l8k8j.util.http.RequestCallBack;
import com.fenrotia.c8l8k8j.widgets.UserPrivacyDialog;
import com.fenrotia.c8l8k8j.widgets.UserPrivacyDialog2;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity {

    private FrameLayout mSplashContainer;
    UserPrivacyDialog privacyDialog;
    private int showAi = 1;
    /**
     * Latch for checkLogin: once true no further navigation happens. Set by the first navigation
     * and by onDestroy.
     */
    private boolean hasNavigated = false;

    /**
     * Runs on the Timer's own thread. Each tick checks whether the channel config has finished
     * initialising; the first tick that sees it done stops the timer and loads the splash ad, so
     * the ad is requested at most once per timer.
     */
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            if (AppLoader.m_iccItemChannelConfigMan.isInitFinish()) {
                timerAd.cancel();
                timerAd.purge();
                timerAd = null;
                loadSplashAd();
            }
        }
    };

    private Timer timerAd = new Timer();

    /**
     * Polls immediately and then every 1000 ms. The same TimerTask instance can be scheduled only
     * once, so this must run at most once per activity; java.util.Timer throws
     * IllegalStateException on a second schedule of that task.
     */
    private void loadAd() {
        if (null == timerAd) {
            timerAd = new Timer();
        }
        timerAd.schedule(timerTask, 0, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        setStatusBarTransparent();
        mSplashContainer = findViewById(R.id.ad_container);
        privacyDialog = new UserPrivacyDialog(this);
        privacyDialog.setCancelable(false);
        showPrivacy();
    }

    @Override
    protected void onDestroy() {
        // Stops the config polling and closes the latch, so a splash that was left does not
        // navigate later.
        Timer timer = timerAd;
        if (timer != null) {
            timer.cancel();
        }
        hasNavigated = true;
        super.onDestroy();
    }

    /**
     * Navigates once: an empty or missing token (default "") goes to login, any other token to
     * HomeActivity. Several paths call this, and the latch turns every call after the first into a
     * no-op.
     */
    private void checkLogin() {
        if (!hasNavigated) {
            hasNavigated = true;
            String token = SharePreferenceUtils.getString("key.token", "");
            if (TextUtils.isEmpty(token)) {
                toLoginIntent();
            } else {
                toHomeIntent();
            }
        }
    }

    /**
     * On first use (key.firstUse defaults to true) no SDK init, config request or polling starts
     * until consent; declining opens the second dialog. On later launches config and polling start
     * at once. The isShown check keeps a repeated call from showing the dialog twice.
     */
    private void showPrivacy() {
        boolean firstUse = SharePreferenceUtils.getBoolean("key.firstUse", true);
        if (firstUse) {
            privacyDialog.setAgreeClick(v -> {
                AppLoader.intiApp(getApplication(), true);
                AppLoader.sdkInit(getApplication());
                SharePreferenceUtils.putBoolean("key.firstUse", false);
                loadAd();
                DeviceID.getOAID(this, new IGetter() {

                    @Override
                    public void onOAIDGetComplete(String oaid) {
                        // store the OAID as an md5 hash
                        SharePreferenceUtils.putString("key.oaid", Util.md5(oaid));
                    }

                    @Override
                    public void onOAIDGetError(Throwable error) {

                    }
                });
                getConfig();
            });
            privacyDialog.setNotAgreeClick(v -> showPrivacy2());
            if (!privacyDialog.isShown()) {
                privacyDialog.show();
            }

        } else {
            getConfig();
            loadAd();
        }
    }

    /**
     * Second chance after declining: agreeing runs the same init, flag, config and polling steps
     * as the first dialog but without the OAID lookup, and quitting closes the splash without
     * navigating.
     */
    private void showPrivacy2() {
        UserPrivacyDialog2 privacyDialog2 = new UserPrivacyDialog2(this);
        privacyDialog2.setCancelable(false);
        privacyDialog2.setAgreeClick(v -> {
            AppLoader.intiApp(getApplication(), true);
            AppLoader.sdkInit(getApplication());
            SharePreferenceUtils.putBoolean("key.firstUse", false);
            getConfig();
            loadAd();
        });
        privacyDialog2.setQuitClick(v -> {
            finish();
        });
        privacyDialog2.show();
    }

    /**
     * Only the close callback navigates; show and click are just logged.
     */
    CSJSplashAd.SplashAdListener splashAdListener = new CSJSplashAd.SplashAdListener() {
        @Override
        public void onSplashAdShow(CSJSplashAd csjSplashAd) {
            Log.i("tag", "onSplashAdShow");
        }

        @Override
        public void onSplashAdClick(CSJSplashAd csjSplashAd) {
            Log.i("tag", "onSplashAdClick");
        }

        @Override
        public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
            Log.i("tag", "onSplashAdClose");
            checkLogin();
        }
    };

    private void toLoginIntent() {
        Util.openLogin(this, false);
        finish();
    }

    private void toHomeIntent() {
        Intent intent = new Intent();
        intent.setClass(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Fetches user_info for the token and saves the returned data; error 10004 goes to login,
     * other errors show their message as a toast on the UI thread, and a JSON error is ignored.
     */
    private void autoLogin(String token) {
        MParam param = new MParam("token", token);
        MHttp mHttp = new MHttp("user_info", new RequestCallBack() {
            @Override
            public void requestSuccess(String requestTag, JSONObject result) {
                try {
                    //保存信息
                    JSONObject data = result.getJSONObject("data");
                    Util.saveInfo(data);
                } catch (JSONException e) {

                }
            }

            @Override
            public void requestFailed(String requestTag, String errMsg, final int errCode) {
                if (errCode == 10004) {
                    toLoginIntent();
                } else {
                    runOnUiThread(() -> ToastUtil.toastShortMessage(errMsg));
                }
            }
        }, param);
        mHttp.request();
    }


    private void getConfig() {
        MHttp mHttp = new MHttp("switch_config", new RequestCallBack() {
            @Override
            public void requestSuccess(String requestTag, JSONObject result) {
                try {
                    JSONObject data = result.getJSONObject("data");
                    showAi = data.getInt("ai");
                    SharePreferenceUtils.putInt("key.showAi", showAi);

                    // Completing this lets the polling timer proceed. A failed request or a JSON
                    // error goes on to login or home without the splash ad.
                    AppLoader.m_iccItemChannelConfigMan.parseConfig(data);
                } catch (JSONException e) {
                    checkLogin();
                }
            }

            @Override
            public void requestFailed(String requestTag, String errMsg, int errCode) {
                checkLogin();
            }
        });
        mHttp.request();
    }

    /**
     * Goes straight to navigation when the config turns the splash ad off or gives no ad id;
     * otherwise requests one ad sized to the screen minus a 110 dp reserved strip.
     */
    private void loadSplashAd() {

        if (!AppLoader.m_iccItemChannelConfigMan.isAdSplash()) {
            checkLogin();
            return;
        }

        String strCodeID = AppLoader.m_iccItemChannelConfigMan.getAdIdSplash();
        // With no ad id there is no ad to show, so navigation happens immediately.
        if (TextUtils.isEmpty(strCodeID)) {
            checkLogin();
            return;
        }

        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);

        // Example: a 1080x2400 px screen at density 3 reserves 330 px, so the image size is
        // 1080x2070 px and the express size 360x690 dp.
        int iScreenWidth = ScreenUtils.getScreenWidth(this);
        int iReserveHeight = DensityUtil.dip2px(this, 110);
        int iScreenHeight = ScreenUtils.getScreenHeight(this);
        int iImageHeight = iScreenHeight - iReserveHeight;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(strCodeID)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(iScreenWidth, iImageHeight)
                .setExpressViewAcceptedSize(DensityUtil.px2dip(this, iScreenWidth), DensityUtil.px2dip(this, iImageHeight))
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();

        // The 5000 passed after the listener is the SDK's load timeout in milliseconds; the load
        // and render failure callbacks then navigate.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                // Wherever nothing can be shown, a null ad, a null view or a finishing activity,
                // navigation happens right away instead of leaving the splash blank.
                if (csjSplashAd == null) {
                    checkLogin();
                    return;
                }

                csjSplashAd.setSplashAdListener(splashAdListener);
                View view = csjSplashAd.getSplashView();


                if (view == null || isFinishing()) {
                    checkLogin();
                    return;
                }
                // Replaces whatever the container holds so only this ad view is shown; navigation
                // then waits for the ad's close callback.
                mSplashContainer.removeAllViews();
                mSplashContainer.addView(view);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                Log.i("tag", "onSplashRenderFail=" + (csjAdError == null ? "null" : csjAdError.getMsg()));
                checkLogin();
            }

            @Override
            public void onSplashLoadSuccess() {
                Log.i("tag", "onSplashLoadSuccess");
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                Log.i("tag", "onSplashLoadFail=" + (csjAdError == null ? "null" : csjAdError.getMsg()));
                checkLogin();
            }
        }, 5000);

    }


}
