/*
 * Builds the home tab: a banner and a row of image buttons that open editing screens or switch
 * tabs, an update check when the view is created, and a feed ad loaded on resume. The stored
 * "key.showAi" value, read first in initView, decides both the banner slides and which buttons are
 * shown, so initBanner relies on showAi being set before it runs. checkVersion and loadAd hand
 * their work to helper objects and react only through callbacks.
 */
package com.fenrotia.c8l8k8j.ui.fragment.tab1;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.fenrotia.c8l8k8j.AppLoader;
import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.ui.activities.HomeActivity;
import com.fenrotia.c8l8k8j.ui.fragment.BaseFragment;
import com.fenrotia.c8l8k8j.ui.fragment.tab1.activities.PhotoCartonActivity;
import com.fenrotia.c8l8k8j.ui.fragment.tab1.activities.PhotoRepairActivity;
import com.fenrotia.c8l8k8j.ui.fragment.tab1.activities.PhotoSingActivity;
import com.fenrotia.c8l8k8j.util.Constant;
import com.fenrotia.c8l8k8j.util.SharePreferenceUtils;
import com.fenrotia.c8l8k8j.util.Util;
import com.fenrotia.c8l8k8j.util.ad.ADInfoFlowUtil;
import com.fenrotia.c8l8k8j.util.http.MHttp;
import com.fenrotia.c8l8k8j.util.http.MParam;
import com.fenrotia.c8l8k8j.util.http.RequestCallBack;
import com.fenrotia.c8l8k8j.widgets.CheckVersionDialog;
import com.fenrotia.c8l8k8j.widgets.XNestedScrollView;
import com.fenrotia.c8l8k8j.widgets.photo.PhotoSelector;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FirstFragment extends BaseFragment {
    private XBanner topBanner;

    private FrameLayout rootLayout;

    private ImageView dressIv;
    private ImageView cartoonIv;
    private ImageView repairIv;
    private ImageView cutIv;
    private ImageView singIv;

    private FrameLayout centerContainer;

    private XNestedScrollView adScroll;
    private LinearLayoutCompat adContainer;

    private ADInfoFlowUtil mADInfoFlowUtil;

    /**
     * Defaults to 1, the full layout; initView overwrites it from preferences before anything
     * reads it.
     */
    private int showAi = 1;

    /**
     * Nothing in this class sets it to false, so onResume loads the ad every time.
     */
    private boolean adIsClose = true;

    private final String TAG = "FirstFragment";

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        // Must run before initBanner, which picks the banner slides and autoplay from this value.
        showAi = SharePreferenceUtils.getInt("key.showAi",1);
        initBanner();
        rootLayout = findRootViewById(R.id.root);
        // The lambda reads centerContainer only when clicked, after the assignment below has run,
        // so a tap on the root clears whatever was placed in the center container.
        rootLayout.setOnClickListener(v -> centerContainer.removeAllViews());
        adScroll = findRootViewById(R.id.ad_scroll);
        adContainer = findRootViewById(R.id.ad_container_view);
        centerContainer = findRootViewById(R.id.center_container);
        dressIv = findRootViewById(R.id.iv_dress);
        cartoonIv = findRootViewById(R.id.iv_cartoon);
        repairIv = findRootViewById(R.id.iv_repair);
        cutIv = findRootViewById(R.id.iv_cut);
        singIv = findRootViewById(R.id.iv_sing);

        // With showAi 0 only the cartoon and repair buttons stay visible; INVISIBLE keeps the
        // hidden buttons' space so the row does not shift, and the cartoon button gets a different
        // image.
        if (showAi == 0){
            dressIv.setVisibility(View.INVISIBLE);
            singIv.setVisibility(View.INVISIBLE);
            cutIv.setVisibility(View.INVISIBLE);
            cartoonIv.setBackgroundResource(R.mipmap.btn_kato);
        }

        // Switches the host activity to tab 1 instead of starting a screen; the cast assumes the
        // fragment sits in HomeActivity.
        dressIv.setOnClickListener(v->{
            ((HomeActivity)getActivity()).goToTab(1);
        });
        cartoonIv.setOnClickListener(v->{
            Intent intent = new Intent();
            intent.setClass(getContext(), PhotoCartonActivity.class);
            startActivity(intent);
        });
        repairIv.setOnClickListener(v->{
            Intent intent = new Intent();
            intent.setClass(getContext(), PhotoRepairActivity.class);
            startActivity(intent);
        });
        cutIv.setOnClickListener(v->{
            // The static flag is set before the picker starts; the pick is launched from the host
            // activity with request code 102 as a single photo with cropping off.
            Constant.isMainCamera =true;
            PhotoSelector.builder().setCrop(false).setSingle(true).start(getActivity(), 102);
        });
        singIv.setOnClickListener(v->{
            Intent intent = new Intent();
            intent.setClass(getContext(), PhotoSingActivity.class);
            startActivity(intent);
        });

        // Runs once per view creation, not on every resume.
        checkVersion();
    }

    @Override
    public void onResume() {
        // The refresh callback is empty, so only what refreshInfo itself does matters here.
        super.onResume();

        ((HomeActivity)getActivity()).refreshInfo(() -> {

        });
        if (adIsClose){
            loadAd();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends the stored token, or "" if none is stored, to the "upgrade" command; the reply decides
     * whether an update dialog appears.
     */
    private void checkVersion(){
        MParam[] params = {
                new MParam("token", SharePreferenceUtils.getString("key.token",""))
        };
        RequestCallBack requestCallBack = new RequestCallBack() {
            @Override
            public void requestSuccess(String commandName, JSONObject result) {

                try {
                    // Any missing field in data throws JSONException, which is caught below and
                    // skips the dialog. An up value of 0 means an update is offered, and is_force
                    // 1 makes it forced.
                    int up = result.getJSONObject("data").getInt("up");
                    boolean isUp = up==0;
                    String content = result.getJSONObject("data").getString("content");
                    String url = result.getJSONObject("data").getString("down_url");
                    Log.e("FirstFragment","aCheckVersion" + result.getJSONObject("data"));
                    String versionName = result.getJSONObject("data").getString("version_name");
                    int isForce = result.getJSONObject("data").getInt("is_force");
                    boolean force = (isForce == 1);
                    Log.e("FirstFragment","bCheckVersion"+ result.getJSONObject("data"));
                    // The fragment may have left before the reply came; a later start asks again.
                    if (isUp && getContext() != null){
                        CheckVersionDialog checkVersionDialog = new CheckVersionDialog(getContext());
                        checkVersionDialog.setContent(versionName,content);
                        // Forced updates hide the close icon; setCancelable(false) below also
                        // blocks dismissal by the back key for every update dialog.
                        if (force){
                            checkVersionDialog.closeIv.setVisibility(View.INVISIBLE);
                        }
                        checkVersionDialog.setCancelable(false);
                        // Opens down_url with ACTION_VIEW, letting the system choose an app that
                        // handles the link.
                        checkVersionDialog.setClick(v->{
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                        });
                        checkVersionDialog.show();
                    }
                } catch (JSONException e) {

                }

            }

            @Override
            public void requestFailed(String commandName, String reason, int code) {
                // Code 10004 sends the user to login.
                if (code == 10004){
                    Util.openLogin(getActivity(),true);
                }
            }
        };
        MHttp mHttp = new MHttp("upgrade", requestCallBack, params);
        mHttp.request();
    }

    /**
     * showAi 1 gives two autoplaying slides, banner2 then banner1; showAi 0 gives a single static
     * slide, banner3.
     */
    private void initBanner(){
        topBanner = findRootViewById(R.id.top_banner);
        if (showAi == 1){
            topBanner.setAutoPlayAble(true);
        }else {
            topBanner.setAutoPlayAble(false);
        }
        List<BannerBean> list = new ArrayList<>();
        if (showAi == 1){
            list.add(new BannerBean(R.mipmap.banner2));
        }
        if (showAi == 1){
            list.add(new BannerBean(R.mipmap.banner1));
        }else {
            list.add(new BannerBean(R.mipmap.banner3));
        }
        topBanner.setBannerData(R.layout.item_banner_layout, list);
        // Each slide is drawn as the background of the item layout's root, using the resource id
        // carried in its BannerBean.
        topBanner.loadImage((banner, model, view, position) -> {
            BannerBean bean = (BannerBean)model;
            FrameLayout frameLayout = view.findViewById(R.id.root);
            frameLayout.setBackgroundResource(bean.getResId());
        });
        //头部广告条
        topBanner.setOnItemClickListener((banner, model, view, position) -> {
            // Clicks dispatch on the image id rather than the position, so reordering the list
            // keeps each slide's action: banner2 switches to tab 1, while banner1 and banner3 open
            // the cartoon screen.
            int resId = ((BannerBean)model).getResId();
            if (resId == R.mipmap.banner2){
                ((HomeActivity)getActivity()).goToTab(1);
            }else if(resId == R.mipmap.banner1 || resId == R.mipmap.banner3){
                Intent intent = new Intent();
                intent.setClass(getContext(), PhotoCartonActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Loads only when the channel config enables the first-page ad and gives a non-empty ad id.
     */
    private void loadAd(){
        if (AppLoader.m_iccItemChannelConfigMan.isAdPageFirst()){
            String codeId = AppLoader.m_iccItemChannelConfigMan.getAdIdPageFirst();
            if (!TextUtils.isEmpty(codeId)){
                // The helper is built once with a fixed size, id and container and then reused;
                // later resumes only reload into the same container, so a changed ad id is not
                // picked up.
                if (mADInfoFlowUtil == null){
                    mADInfoFlowUtil = new ADInfoFlowUtil(requireContext());
                    mADInfoFlowUtil.setADWidth(R.dimen.dp_360);
                    mADInfoFlowUtil.setADHeight(R.dimen.dp_120);
                    mADInfoFlowUtil.setADCodeId(codeId);
                    mADInfoFlowUtil.setADContainer(adContainer);
                }
                mADInfoFlowUtil.loadInfoFlowAD();
            }
        }
    }

}
