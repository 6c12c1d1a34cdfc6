/*
 * Hosts the main screen's tabs as fragments in one container, switching by hiding the current
 * fragment and showing or lazily adding the target. The stored showAi value decides whether there
 * are three tabs or two. tabArray and fragmentArray share one index, so a button click, goToTab
 * and onActivityResult all address the same slot. Photos reach the crop preview two ways: a local
 * CAMERA_IMAGE broadcast with a fixed file path, or the first image picked through request 102. On
 * create it also loads an info-flow ad and shows it in a popup once rendered, while refreshInfo
 * reloads stored user info before running a callback.
 */
package com.fenrotia.c8l8k8j.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.LogUtils;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lxj.xpopup.XPopup;
import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.ui.fragment.tab1.FirstFragment;
import com.fenrotia.c8l8k8j.ui.fragment.tab1.activities.PhotoCutPreviewActivity;
import com.fenrotia.c8l8k8j.ui.fragment.tab2.SecondFragment;
import com.fenrotia.c8l8k8j.ui.fragment.tab3.ThirdFragment;
import com.fenrotia.c8l8k8j.util.ActivityStack;
import com.fenrotia.c8l8k8j.util.BackgroundTasks;
import com.fenrotia.c8l8k8j.util.Constant;
import com.fenrotia.c8l8k8j.util.SharePreferenceUtils;
import com.fenrotia.c8l8k8j.util.Util;
import com.fenrotia.c8l8k8j.util.ad.ADInfoFlowUtil;
import com.fenrotia.c8l8k8j.util.http.MHttp;
import com.fenrotia.c8l8k8j.util.http.MParam;
import com.fenrotia.c8l8k8j.util.http.RequestCallBack;
import com.fenrotia.c8l8k8j.widgets.Loading;
import com.fenrotia.c8l8k8j.widgets.MainADXPopup;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {
    private RelativeLayout btFirst, btSecond, btThird;
    /**
     * Slots follow the visible tab order: all three buttons when showAi is 1, otherwise btFirst
     * and btThird in slots 0 and 1 with slot 2 left null.
     */
    private RelativeLayout[] tabArray = new RelativeLayout[3];

    private FirstFragment firstFragment;
    private SecondFragment secondFragment;
    private ThirdFragment thirdFragment;
    /**
     * Indexed the same way as tabArray, so a tab index picks both its button and its fragment;
     * built once in initViews.
     */
    private Fragment[] fragmentArray;
    /**
     * currentIndex is the tab whose fragment is shown; goToTab hides fragmentArray[currentIndex]
     * before switching, so it must stay a valid index into both arrays.
     */
    public int currentIndex = 0;
    public int index = 0;

    /**
     * 1 means the second tab is shown; read from the preference in initViews and consulted again
     * by the third button's click handler.
     */
    private int showAi = 1;
    private Loading loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No fragments are restored: initViews adds the first fragment anew and starts on tab 0.
        super.onCreate(null);
        ActivityStack.addActivity(this);
        setContentView(R.layout.activity_main);
        initViews();

        View decorView = getWindow().getDecorView();
        // Passes the default insets on with the top inset set to 0, keeping left, right and
        // bottom, so content is laid out under the transparent status bar.
        decorView.setOnApplyWindowInsetsListener((v, insets) -> {
            WindowInsets defaultInsets =
                    v.onApplyWindowInsets(insets);
            return defaultInsets.replaceSystemWindowInsets(
                    defaultInsets.getSystemWindowInsetLeft(),
                    0,
                    defaultInsets.getSystemWindowInsetRight(),
                    defaultInsets.getSystemWindowInsetBottom());
        });
        // Request apply insets for draw edge to edge.
        ViewCompat.requestApplyInsets(decorView);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constant.CAMERA_IMAGE);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(MainActivity.this);
        // Registered here and unregistered in onDestroy; the two calls must stay paired on the
        // same LocalBroadcastManager instance.
        localBroadcastManager.registerReceiver(receiver, intentFilter);

        showSmallInfoAD();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(MainActivity.this);
        localBroadcastManager.unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Reacts only to CAMERA_IMAGE broadcasts raised while Constant.isMainCamera is set, and clears
     * the flag first so one capture opens the crop preview once. The image path is fixed to
     * output_image.jpg at the external storage root, so it must match where the capture was
     * written.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Constant.CAMERA_IMAGE)) {
                if (Constant.isMainCamera) {
                    Constant.isMainCamera = false;
                    String file = Environment.getExternalStorageDirectory() + File.separator + "output_image" + ".jpg";
                    toCutActivity(file);
                }
            }
        }
    };

    /**
     * Builds the tab mapping from the stored showAi value, default 1. Only the first fragment is
     * added here, tagged "0"; the others are added by goToTab on their first visit.
     */
    private void initViews() {
        findWidgets();
        loading = new Loading(this);
        loading.setCancelable(false);
        loading.setTitle("正在检测");

        firstFragment = new FirstFragment();
        secondFragment = new SecondFragment();
        thirdFragment = new ThirdFragment();
        showAi = SharePreferenceUtils.getInt("key.showAi", 1);
        if (showAi == 1) {
            btSecond.setVisibility(View.VISIBLE);
            fragmentArray = new Fragment[]{firstFragment, secondFragment, thirdFragment};
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, firstFragment, "0").show(firstFragment).commit();
            tabArray[0] = btFirst;
            tabArray[1] = btSecond;
            tabArray[2] = btThird;
        } else {
            btSecond.setVisibility(View.GONE);
            fragmentArray = new Fragment[]{firstFragment, thirdFragment};
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, firstFragment, "0").show(firstFragment).commit();
            tabArray[0] = btFirst;
            tabArray[1] = btThird;
        }

        tabArray[0].setSelected(true);
    }


    private void findWidgets() {
        btFirst = findViewById(R.id.rl_first);
        btSecond = findViewById(R.id.rl_second);
        btThird = findViewById(R.id.rl_third);
        addClickEvent();
    }

    private void addClickEvent() {
        btFirst.setOnClickListener(v -> {
            index = 0;
            goToTab(0);
        });

        btSecond.setOnClickListener(v -> {
            index = 1;
            goToTab(1);
        });

        // Maps the third button to its slot: index 2 with three tabs, index 1 when the second tab
        // is hidden. Example: with showAi 0, fragmentArray is {first, third}, so index 1 shows
        // thirdFragment.
        btThird.setOnClickListener(v -> {
            if (showAi == 1) {
                index = 2;
            } else {
                index = 1;
            }
            goToTab(index);
        });

    }

    /**
     * Switches the visible fragment and tab highlight. The fragment tag is the index as text, e.g.
     * "2", so a fragment counts as present only if it was added under its current index; otherwise
     * it is added with that tag. Re-selecting the current tab skips the transaction but still sets
     * its selected state again.
     */
    public void goToTab(int index) {
        this.index = index;
        if (currentIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragmentArray[currentIndex]);
            FragmentManager fm = getSupportFragmentManager();
            Fragment fragment = fragmentArray[index];
            if (fragment.isAdded() && fm.findFragmentByTag(index + "") != null) {
                trx.show(fragment);
            } else {
                // Flushes queued transactions first so the isAdded and tag checks and this add see
                // current state, and the same fragment is not added twice.
                fm.executePendingTransactions();
                trx.add(R.id.fragment_container, fragment, index + "");
                trx.addToBackStack(null);

            }
            // Allows the commit after state is saved, e.g. when reached from onActivityResult; the
            // change may then be lost if the activity is recreated.
            trx.commitAllowingStateLoss();
        }

        tabArray[currentIndex].setSelected(false);
        tabArray[index].setSelected(true);
        // 把当前tab设为选中状态
        currentIndex = index;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 100 from any request switches to tab 1, which is secondFragment with three
        // tabs or thirdFragment with two.
        if (resultCode == 100) {
            goToTab(1);
        }
        // Request 102 carries a list of picked images and only the first is used; an empty or
        // missing list still opens the preview, with an empty path.
        if (requestCode == 102 && data != null) {
            ArrayList<String> images = data.getStringArrayListExtra("select_result");
            String fileName = "";
            if (images != null && images.size() > 0) {
                fileName = images.get(0);
            }
            toCutActivity(fileName);
        }
    }

    private void toCutActivity(String path) {
        Intent intent = new Intent();
        intent.setClass(this, PhotoCutPreviewActivity.class);
        intent.putExtra("photo_path", path);
        startActivity(intent);
    }


    /**
     * Runs runnable on the UI thread, straight away when not logged in, otherwise after the stored
     * user info is refreshed. When logged in it runs only after a successful response with a data
     * object: a JSON error or failed request never runs it, and error 10004 opens the login screen
     * instead.
     */
    public void refreshInfo(Runnable runnable) {
        if (Util.isLogin()) {
            MParam param = new MParam("token", SharePreferenceUtils.getString("key.token"));
            MHttp mHttp = new MHttp("user_info", new RequestCallBack() {
                @Override
                public void requestSuccess(String requestTag, JSONObject result) {
                    try {
                        //保存信息
                        JSONObject data = result.getJSONObject("data");
                        Util.saveInfo(data);
                        BackgroundTasks.getInstance().runOnUiThread(runnable);
                    } catch (JSONException e) {

                    }
                }

                @Override
                public void requestFailed(String requestTag, String errMsg, int errCode) {
                    if (errCode == 10004) {
                        Util.openLogin(MainActivity.this, true);
                    }
                }
            }, param);
            mHttp.request();
        } else {
            BackgroundTasks.getInstance().runOnUiThread(runnable);
        }
    }


    /**
     * Fetches switch_config and puts its ai value in showAi; a JSON error or request failure
     * leaves the field as it was. The tab arrays built in initViews are not rebuilt here.
     */
    private void getConfig() {
        MHttp mHttp = new MHttp("switch_config", new RequestCallBack() {
            @Override
            public void requestSuccess(String requestTag, JSONObject result) {
                try {
                    JSONObject data = result.getJSONObject("data");
                    int ai = data.getInt("ai");
                    showAi = ai;
                    SharePreferenceUtils.putInt("key.showAi", 0);
                } catch (JSONException e) {
                }
            }

            @Override
            public void requestFailed(String requestTag, String errMsg, int errCode) {

            }
        });
        mHttp.request();
    }


    /**
     * Loads one info-flow ad at the dp_286 width; bindADListener renders it when it arrives, and
     * the popup appears only after rendering succeeds.
     */
    private void showSmallInfoAD() {
        ADInfoFlowUtil infoFlowUtil = new ADInfoFlowUtil(this);
        infoFlowUtil.setADCodeId("AD_CODE_ID_PLACEHOLDER");
        infoFlowUtil.setADWidth(R.dimen.dp_286);
        infoFlowUtil.setOnInfoFlowADLoadListener(ad -> bindADListener(ad));
        infoFlowUtil.loadInfoFlowAD();
    }

    private void bindADListener(TTNativeExpressAd randomExpressAd) {
        randomExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                LogUtils.e("广告点击回调");
            }

            @Override
            public void onAdShow(View view, int type) {
                LogUtils.e("广告展示回调");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogUtils.e(msg);
            }

            // Shows the rendered ad in a MainADXPopup without a dimmed background; the popup is
            // destroyed on dismiss, so each render builds a new one.
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                MainADXPopup customPopup = new MainADXPopup(MainActivity.this);
                customPopup.setADData(randomExpressAd);
                new XPopup.Builder(MainActivity.this)
                        .hasShadowBg(false)
                        .isDestroyOnDismiss(true)
                        .asCustom(customPopup)
                        .show();
            }
        });
        // Rendering starts only after the listener is set, since the popup is created solely from
        // onRenderSuccess.
        randomExpressAd.render();
    }
}
