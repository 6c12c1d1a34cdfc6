/*
 * Hosts the main tabbed screen. initViews builds the fragment list for a ViewPager and links it to
 * a TabLayout with custom tab views; the middle fragment is included only when the stored showAi
 * value is 1. onCreate also removes the top system inset so content draws under a transparent
 * status bar, registers a local receiver for camera results, and may load an ad through
 * AdManUtils. Photos arrive either through that broadcast or through onActivityResult, and both
 * routes end in toCutActivity, which opens the cut preview screen. onDestroy unregisters the
 * receiver and releases the ad object.
 */
package com.fenrotia.c8l8k8j.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowInsets;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.XPopup;
import com.fenrotia.c8l8k8j.AppLoader;
import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.ui.fragment.tab1.FirstFragment;
import com.fenrotia.c8l8k8j.ui.fragment.tab1.activities.PhotoCutPreviewActivity;
import com.fenrotia.c8l8k8j.ui.fragment.tab2.SecondFragment;
import com.fenrotia.c8l8k8j.ui.fragment.tab2.adapter.EffectFragmentAdapter;
import com.fenrotia.c8l8k8j.ui.fragment.tab3.ThirdFragment;
import com.fenrotia.c8l8k8j.util.ActivityStack;
import com.fenrotia.c8l8k8j.util.BackgroundTasks;
import com.fenrotia.c8l8k8j.util.Constant;
import com.fenrotia.c8l8k8j.util.SharePreferenceUtils;
import com.fenrotia.c8l8k8j.util.ToastUtil;
import com.fenrotia.c8l8k8j.util.Util;
import com.fenrotia.c8l8k8j.util.ad.AdManUtils;
import com.fenrotia.c8l8k8j.util.http.MHttp;
import com.fenrotia.c8l8k8j.util.http.MParam;
import com.fenrotia.c8l8k8j.util.http.RequestCallBack;
import com.fenrotia.c8l8k8j.widgets.MainADXPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页
 */
public class HomeActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * List order is tab order. When showAi is not 1 the list holds two fragments, so every index
     * after 0 shifts down by one.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private EffectFragmentAdapter fragmentAdapter;

    /**
     * Created lazily in showAdXScreen and reused on later calls. It stays null when no ad was
     * requested, which is why onDestroy checks it.
     */
    private AdManUtils m_adManUtils = null;

    /**
     * Acts only on CAMERA_IMAGE, and only while Constant.isMainCamera is set. The flag is cleared
     * first, so a repeated broadcast opens the cut screen only once. The photo is always read from
     * output_image.jpg at the root of external storage.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Constant.CAMERA_IMAGE)) {
                if (Constant.isMainCamera) {
                    Constant.isMainCamera = false;
                    String photoPath = Environment.getExternalStorageDirectory() + File.separator + "output_image.jpg";
                    toCutActivity(photoPath);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.addActivity(this);
        setContentView(R.layout.activity_home);
        initViews();

        final View decorView = getWindow().getDecorView();
        // Keeps the insets the view computes itself but reports a top inset of zero. The layout
        // therefore extends under the status bar, which is made transparent below.
        decorView.setOnApplyWindowInsetsListener((view, windowInsets) -> {
            WindowInsets defaultInsets = view.onApplyWindowInsets(windowInsets);
            return defaultInsets.replaceSystemWindowInsets(
                    defaultInsets.getSystemWindowInsetLeft(),
                    0,
                    defaultInsets.getSystemWindowInsetRight(),
                    defaultInsets.getSystemWindowInsetBottom());
        });
        // Requests a fresh inset pass so the listener just installed takes effect on the current
        // window.
        ViewCompat.requestApplyInsets(decorView);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));


        IntentFilter filter = new IntentFilter();
        filter.addAction(Constant.CAMERA_IMAGE);
        // This registration is paired with unregisterReceiver in onDestroy. LocalBroadcastManager
        // delivers only broadcasts sent within this process.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);

        showAdXScreen();

        SharePreferenceUtils.getString("key.uid", "");
    }

    private void initViews() {
        tabLayout = findViewById(R.id.tab_home);
        viewPager = findViewById(R.id.home_pager);
        viewPager.setOffscreenPageLimit(0);

        Fragment fragment1 = new FirstFragment();
        Fragment fragment2 = new SecondFragment();
        Fragment fragment3 = new ThirdFragment();
        // Defaults to 1 when nothing is stored, so the middle tab is shown; any other stored value
        // hides it.
        final int showAi = SharePreferenceUtils.getInt("key.showAi", 1);
        fragments.add(fragment1);
        if (showAi == 1) {
            fragments.add(fragment2);
        }
        fragments.add(fragment3);

        fragmentAdapter = new EffectFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentAdapter);

        //TabLayout +ViewPager 关联（注意关联的顺序）
        tabLayout.setupWithViewPager(viewPager);
        // Tabs exist only after setupWithViewPager has created one per fragment, so custom views
        // are applied afterward. Index 2 exists only when showAi is 1, which is why the tab3
        // layout goes to index 1 in the other case.
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        tab.setCustomView(R.layout.item_home_tab1);
        tab.select();
        if (showAi == 1) {
            tab = tabLayout.getTabAt(1);
            tab.setCustomView(R.layout.item_home_tab2);
            tab = tabLayout.getTabAt(2);
            tab.setCustomView(R.layout.item_home_tab3);
        } else {
            tab = tabLayout.getTabAt(1);
            tab.setCustomView(R.layout.item_home_tab3);
        }


        // Every custom tab layout must contain a tv_title view. Its selected state is toggled to
        // style the active tab, and selecting a tab also moves the pager to the same position.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                TextView tv_title = customView.findViewById(R.id.tv_title);
                tv_title.setSelected(true);
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                TextView tv_title = customView.findViewById(R.id.tv_title);
                tv_title.setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super so that no broadcast reaches a destroyed activity. The ad
        // object is released only if showAdXScreen created it.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
        if (m_adManUtils != null) {
            m_adManUtils.destroyADObject();
        }
    }


    /**
     * Runs runnable on the UI thread after user_info is fetched and saved, or right away when the
     * user is not logged in. On a JSON error runnable never runs. On failure code 10004 the login
     * screen opens, and other failures do nothing.
     */
    public void refreshInfo(final Runnable runnable) {
        if (Util.isLogin()) {
            MParam param = new MParam("token", SharePreferenceUtils.getString("key.token"));
            MHttp request = new MHttp("user_info", new RequestCallBack() {
                @Override
                public void requestSuccess(final String tag, final JSONObject result) {
                    try {
                        JSONObject data = result.getJSONObject("data");
                        Util.saveInfo(data);
                        BackgroundTasks.getInstance().runOnUiThread(runnable);
                    } catch (JSONException e) {

                    }
                }

                @Override
                public void requestFailed(final String tag, final String msg, int code) {
                    if (code == 10004) {
                        Util.openLogin(HomeActivity.this, true);
                    }
                }
            }, param);
            request.request();
        } else {
            BackgroundTasks.getInstance().runOnUiThread(runnable);
        }
    }

    private void showAdXScreen() {
        // An ad is loaded only when the channel config enables it and supplies a non-empty ad ID.
        // If either is missing, the method returns without creating AdManUtils.
        if (!AppLoader.m_iccItemChannelConfigMan.isAdXScreen()) {
            return;
        }
        String adId = AppLoader.m_iccItemChannelConfigMan.getAdIdXScreen();
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        if (m_adManUtils == null) {
            m_adManUtils = new AdManUtils(this, this);
            // The 286 by 300 dp size and the ad ID are set only on first creation. Later calls
            // reuse them even if the configured ID has changed since.
            m_adManUtils.m_nWidthDp = 286;
            m_adManUtils.m_nHeightDp = 300;
            m_adManUtils.m_strAdId = adId;
        }
        m_adManUtils.loadADXScreen();
    }

    /**
     * index must be below the current tab count, which is 3 or 2. Otherwise getTabAt returns null
     * and select throws.
     */
    public void goToTab(int index) {
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        tab.select();
    }

    /**
     * The listener is attached before render() so that the render outcome is observed. The popup
     * is built only in onRenderSuccess, so a render failure just logs.
     */
    private void bindADListener(TTNativeExpressAd nativeExpressAd) {
        nativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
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

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                MainADXPopup popup = new MainADXPopup(HomeActivity.this);
                popup.setADData(nativeExpressAd);

                // isDestroyOnDismiss lets XPopup tear the popup down once it closes, which is why
                // a new MainADXPopup is built for each successful render.
                new XPopup.Builder(HomeActivity.this)
                        .hasShadowBg(false)
                        .isDestroyOnDismiss(true)
                        .asCustom(popup).show();
            }
        });
        nativeExpressAd.render();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 100 from any request selects index 1. That is the middle tab when showAi is
        // 1, and the last tab otherwise.
        if (resultCode == 100) {
            TabLayout.Tab tab = tabLayout.getTabAt(1);
            tab.select();
        }

        // Request 102 returns a picker list under select_result, and only its first path is used.
        // A missing or empty list still opens the cut screen, with an empty path.
        if (requestCode == 102) {
            if (data == null) {
                return;
            }
            //获取选择器返回的数据
            ArrayList<String> images = data.getStringArrayListExtra("select_result");
            String path = "";
            if (images != null && images.size() > 0) {
                path = images.get(0);
            }
            toCutActivity(path);
        }
    }

    private void toCutActivity(String path) {
        Intent intent = new Intent();
        intent.setClass(this, PhotoCutPreviewActivity.class);
        intent.putExtra("photo_path", path);
        this.startActivity(intent);
    }

    /**
     * Starts armed. The first press disarms it and schedules re-arming after 3000 ms, so a second
     * press within 3 seconds exits, while a later press starts the cycle over.
     */
    boolean isFirstBack = true;
    @Override
    public void onBackPressed() {
        if (isFirstBack) {
            isFirstBack = false;
            ToastUtil.toastShortMessage("再按一次退出");
            ThreadUtils.runOnUiThreadDelayed(() -> isFirstBack = true, 3000);
        } else {
            finish();
            // killProcess after finish ends the whole app process, not just this activity.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    private void showSmallInfoAD() {}
}
