/*
 * Builds a screen that extends under the status bar, opens a non-cancelable ConvertDialog from the
 * login button, and binds three text views that a CountDownTimer fills with minutes, seconds and
 * milliseconds. It also holds a JVerifyUIConfig setup for a one-key login page, with a custom
 * "switch account" view that opens LoginActivity, and an XBanner setup that shows drawable
 * backgrounds. Views are looked up in onCreate, and the timer callbacks write into them.
 */
package com.fenrotia.c8l8k8j.ui.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import cn.jiguang.verifysdk.api.JVerifyUIConfig;

import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.ui.fragment.tab1.BannerBean;
import com.fenrotia.c8l8k8j.util.DensityUtil;
import com.fenrotia.c8l8k8j.widgets.ConvertDialog;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends BaseActivity {

    /**
     * Package-visible so that TestAuthListener can log under the same tag.
     */
    String TAG = "Test";


    private XBanner topBanner;

    private TextView tvTime1;
    private TextView tvTime2;
    private TextView tvTime3;

    /**
     * Countdown whose ticks write into tvTime1 to tvTime3, so those views must be bound before it
     * runs.
     */
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Black is only the start value: on API 21 and above the status bar is set to transparent
        // further down.
        getWindow().setStatusBarColor(getResources().getColor(R.color.black));

        setContentView(R.layout.activity_test);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            // 去掉顶部系统窗口留白，让内容延伸到状态栏下方
            decorView.setOnApplyWindowInsetsListener((view, windowInsets) -> {
                // The view applies its default insets first, so only the top inset is changed and
                // the left, right and bottom insets are kept.
                WindowInsets defaultInsets = view.onApplyWindowInsets(windowInsets);
                return defaultInsets.replaceSystemWindowInsets(
                        defaultInsets.getSystemWindowInsetLeft(),
                        0, defaultInsets.getSystemWindowInsetRight(),
                        defaultInsets.getSystemWindowInsetBottom());
            });
            // Dispatches the insets again so the listener takes effect on the current layout and
            // not only on the next insets change.
            ViewCompat.requestApplyInsets(decorView);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        }
        findViewById(R.id.tv_login).setOnClickListener(v -> {
            ConvertDialog convertDialog = new ConvertDialog(this);
            // With this set, the back key and taps outside do not close the dialog.
            convertDialog.setCancelable(false);
            convertDialog.show();
        });
        // onFinish uses these three views without a null check, so they must be assigned before
        // any countdown ends.
        tvTime1 = findViewById(R.id.tv_time1);
        tvTime2 = findViewById(R.id.tv_time2);
        tvTime3 = findViewById(R.id.tv_time3);
    }


    private void onKeyLogin() {
        Log.e(TAG, "当前网络环境不支持认证");
    }


    //自定义授权页上的view，点击进入登录页
    private void setCustomerView() {
        TextView customerTv = new TextView(this);
        customerTv.setText("切换账号");
        customerTv.setTextColor(0xFF99999A);
        customerTv.setTextSize(16);
        customerTv.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // 274 dp is turned into pixels by DensityUtil.dip2px, so the custom view sits at that
        // offset below the top of the page.
        layoutParams.topMargin = DensityUtil.dip2px(this, 274);
        customerTv.setLayoutParams(layoutParams);

        // The Y offsets place the page from top to bottom: logo at 115, number at 233, custom view
        // at a 274 dp margin, login button at 335 and privacy text at 413.
        new JVerifyUIConfig.Builder()
                .setAuthBGImgPath("fragment_normal_bg") //背景图的drawable资源名
                .setNavHidden(true)
                .setStatusBarColorWithNav(true)

                //logo区域
                .setLogoWidth(79)//图片宽度（dp）
                .setLogoHeight(79)//图片高度（dp）
                .setLogoHidden(false)//是否隐藏
                .setLogoOffsetY(115)//y偏移
                .setLogoImgPath("login_logo_key")//logo图片的drawable目录下的资源名

                //手机号码
                .setNumberColor(Color.WHITE)//号码字体颜色
                .setNumFieldOffsetY(233)//y偏移
                .setNumberTextBold(true)//号码字体是否加粗
                .setNumberSize(20)//号码字体大小

                //登录按钮
                .setLogBtnText("一键登录")//登录按钮文字
                .setLogBtnTextColor(Color.WHITE)//登录按钮文字颜色
                .setLogBtnOffsetY(335)//y偏移
                .setLogBtnImgPath("button_zhizuo")//登录按钮图片的drawable目录下的资源名
                .setLogBtnTextSize(14)//设置按钮字号
                .setLogBtnHeight(44)//设置按钮高度，单位DP
                .setLogBtnTextBold(true)

                .setAppPrivacyOne("《用户协议》", "http://app.example/protocol.html")
                .setAppPrivacyTwo("《隐私条款》", "http://app.example/privacy.html")
                .setAppPrivacyColor(0xFF666666, 0xFF666666)
                .setPrivacyText("登录即代表同意", "", "", "")
                .setPrivacyTopOffsetY(413)
                .setPrivacyCheckboxSize(16)//设置checkBox宽高dp
                .setPrivacyTextSize(14)
                //checkbox背景图片的drawable资源名
                .setUncheckedImgPath("one_key_login_rb_n")
                .setCheckedImgPath("one_key_login_rb_s")
                .setSloganHidden(true)
                .setPrivacyNavColor(Color.BLACK)
                .addCustomView(customerTv, true, (context, view) -> {
                    // A click on the custom view leaves the auth page flow and opens the regular
                    // LoginActivity.
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                })
                .build();
    }

    private void initBanner() {
        topBanner = findViewById(R.id.top_banner);
        topBanner.setAutoPlayAble(true);
        List<BannerBean> bannerBeans = new ArrayList<>();
        bannerBeans.add(new BannerBean(R.drawable.jianbian_bg));
        bannerBeans.add(new BannerBean(R.drawable.fragment_mine_bg));
        // Each BannerBean wraps one drawable id, and each page is inflated from
        // item_banner_layout.
        topBanner.setBannerData(R.layout.item_banner_layout, bannerBeans);
        topBanner.loadImage((banner, model, view, position) -> {
            BannerBean bannerBean = (BannerBean) model;
            FrameLayout root = view.findViewById(R.id.root);
            // The cast holds because every bean above was built from a drawable resource id.
            int imageResId = (Integer) bannerBean.getXBannerUrl();
            root.setBackgroundResource(imageResId);
        });
        topBanner.setOnItemClickListener((banner, model, view, position) -> {
        });
    }


    /**
     * Plain holder for a string id.
     */
    public class TestModel {
        public String id;

        public TestModel(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // Once the time is up, all three fields show "00" regardless of the last tick.
            tvTime1.setText("00");
            tvTime2.setText("00");
            tvTime3.setText("00");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The tvTime2 check skips ticks that arrive before the views are bound.
            if (tvTime2 != null) {
                if (millisUntilFinished > 0) {
                    // Example: 75250 ms left gives secondsLeft 75, minute 1, second 15 and
                    // millisecond 250, which shows as "01", "15", "250".
                    long secondsLeft = millisUntilFinished / 1000;
                    long minute = secondsLeft / 60 % 60;
                    long second = secondsLeft % 60;
                    long millisecond = millisUntilFinished % 1000;
                    String time1 = "0" + minute;
                    String time2 = "" + (second < 10 ? "0" + second : second);
                    // Only values below 10 get a leading zero, so 5 ms shows as "05" and 250 ms as
                    // "250".
                    String time3 = "" + (millisecond < 10 ? "0" + millisecond : millisecond);
                    tvTime1.setText(time1);
                    tvTime2.setText(time2);
                    tvTime3.setText(time3);
                }
            }
        }
    }
}
