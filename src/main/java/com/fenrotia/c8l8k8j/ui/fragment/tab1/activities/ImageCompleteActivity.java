/*
 * Shows a finished image from the "image_url" extra, sized to fit the screen, and lets VIP users
 * save it to the app's external media folder. initViews starts the image load behind a loading
 * dialog and fetches a guide text into tips, which saveImage later shows to users who are not VIP.
 * Saving either reports success at once when the file already exists or starts a download, whose
 * listener closes the loading dialog and reports the result on the main thread.
 */
package com.fenrotia.c8l8k8j.ui.fragment.tab1.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fenrotia.c8l8k8j.AppLoader;
import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.ui.activities.BaseActivity;
import com.fenrotia.c8l8k8j.ui.fragment.tab3.activities.MemberActivity;
import com.fenrotia.c8l8k8j.util.ScreenUtils;
import com.fenrotia.c8l8k8j.util.SharePreferenceUtils;
import com.fenrotia.c8l8k8j.util.ToastUtil;
import com.fenrotia.c8l8k8j.util.Util;
import com.fenrotia.c8l8k8j.util.http.CallServer;
import com.fenrotia.c8l8k8j.util.http.MHttp;
import com.fenrotia.c8l8k8j.util.http.MParam;
import com.fenrotia.c8l8k8j.util.http.RequestCallBack;
import com.fenrotia.c8l8k8j.widgets.Loading;
import com.fenrotia.c8l8k8j.widgets.NoVipDialog;
import com.fenrotia.c8l8k8j.widgets.TipsDialog;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadRequest;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageCompleteActivity extends BaseActivity {
    private TextView backTv;
    private ImageView photoIv;
    private FrameLayout downloadLayout;
    /**
     * Replaced in initViews by the intent extra, which is null if the caller did not supply it.
     */
    private String image_url = "";

    private Loading loading;
    /**
     * Stays empty until the "guide" reply arrives, so a save tapped before then shows the dialog
     * with no tips.
     */
    private String tips = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // requestFeature must come before setContentView, or the framework throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        setContentView(R.layout.activity_model_create_complete);

        initViews();
    }

    /**
     * Asks the "guide" command for classify 3 and type "enter"; only data.content is kept, and a
     * reply without it leaves tips unchanged.
     */
    private void loadTips(){
        MParam[] params = {
                new MParam("token", SharePreferenceUtils.getString("key.token","")),
                new MParam("classify_id","3"),
                new MParam("type","enter")
        };
        RequestCallBack requestCallBack = new RequestCallBack() {
            @Override
            public void requestSuccess(String commandName, JSONObject data) {
                try {
                    tips = data.getJSONObject("data").getString("content");
                } catch (JSONException e) {

                }
            }

            @Override
            public void requestFailed(String commandName, String reason, int flag) {
                if (flag == 10004){
                    Util.openLogin(ImageCompleteActivity.this,true);
                }
            }
        };
        MHttp http = new MHttp("guide", requestCallBack, params);
        http.request();
    }

    private void initViews(){
        // One Loading dialog serves both the image load and the later save; it cannot be
        // cancelled, so it stays until a callback dismisses it.
        loading= new Loading(this);
        loading.setCancelable(false);
        loading.setTitle("图片加载中");
        loading.show();
        // Read before the views are wired because both the Glide load and saveImage use it.
        image_url = getIntent().getStringExtra("image_url");
        backTv = findViewById(R.id.tv_back);
        backTv.setOnClickListener(v->{
            finish();
        });
        photoIv = findViewById(R.id.iv_photo);
        downloadLayout = findViewById(R.id.fl_download);
        downloadLayout.setOnClickListener(v->{
            // Disabled at once to ignore repeated taps; only the non-VIP branch of saveImage
            // enables it again, so after a save starts it stays disabled on this screen.
            downloadLayout.setEnabled(false);
            saveImage();
        });
        Glide.with(this).asBitmap().load(image_url).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                loading.dismiss();
                ToastUtil.toastShortMessage("图片加载失败");
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                loading.dismiss();
                int width = resource.getWidth();
                int height = resource.getHeight();
                int screenWidth = ScreenUtils.getScreenWidth(ImageCompleteActivity.this);
                int screenHeight = ScreenUtils.getScreenHeight(ImageCompleteActivity.this);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)photoIv.getLayoutParams();
                // Fits within the screen keeping aspect ratio. Height bounds the size only when
                // the width it gives still fits, e.g. 2000x4000 on a 1080x2340 screen would give
                // width 1170, so the width branch makes it 1080x2160. Integer math truncates.
                if (height > screenHeight && screenHeight * width / height <= screenWidth){
                    lp.height = screenHeight;
                    lp.width = screenHeight * width / height;
                }else if (width > screenWidth){
                    lp.width = screenWidth;
                    lp.height = screenWidth * height / width;
                }else {
                    // Images that already fit keep their pixel size, e.g. 800x600 stays 800x600,
                    // so small images are never enlarged.
                    lp.height = height;
                    lp.width = width;
                }
                photoIv.setLayoutParams(lp);
                // Returning false lets Glide still set the bitmap into photoIv.
                return false;
            }
        }).into(photoIv);

        loadTips();
    }
    private void saveImage(){
        // Users who are not VIP only get the upsell dialog; its click opens the member screen with
        // pay_source "5", and nothing is saved.
        if (!SharePreferenceUtils.getBoolean("key.isVip")){
            NoVipDialog noVipDialog = new NoVipDialog(this);
            noVipDialog.setCancelable(false);
            noVipDialog.setTips(tips);
            noVipDialog.setClick(v->{
                Intent intent = new Intent();
                intent.setClass(ImageCompleteActivity.this,MemberActivity.class);
                intent.putExtra("pay_source","5");
                startActivity(intent);
            });
            noVipDialog.show();
            // Re-enabled because no save was started.
            downloadLayout.setEnabled(true);
            return;
        }
        // 创建下载的请求。
        File rootFile = AppLoader.applicationContext.getExternalMediaDirs()[0];
        // The expected file name comes from the URL, so an earlier save of the same URL is
        // reported as done without downloading again.
        File file = new File(rootFile, Util.getFileName(image_url));
        if (file.exists()){
            TipsDialog tipsDialog = new TipsDialog(this);
            tipsDialog.setCancelable(false);
            tipsDialog.setContent("保存成功");
            tipsDialog.show(1500);
        }else {
            // The loading dialog is reused with a new title; the listener dismisses it on finish
            // or on error.
            loading.setTitle("正在保存图片");
            loading.show();
            DownloadRequest req = NoHttp.createDownloadRequest(image_url, rootFile.getPath()
                    , true
                    // 从头开始下载，即使存在这个文件。
            );


            /*
             * what 标示.
             * request，请求对象。
             * downloadListener，回调对象。
             */
            CallServer.getInstance().downloadRequest(1, req, downloadListener);
        }
    }

    /**
     * Only error and finish are acted on; each posts its work with runOnUiThread so dialogs and
     * toasts touch views on the main thread whatever thread delivers the callback.
     */
    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadError(int what, Exception exception) {
            runOnUiThread(()->{
                loading.dismiss();
                ToastUtil.toastShortMessage("下载失败,请稍后重试");
            });
        }

        @Override
        public void onStart(int what, boolean resume, long preLength, Headers responseHeaders, long allCount) {

        }

        @Override
        public void onProgress(int what, int progress, long fileCount, long speed) {

        }

        @Override
        public void onFinish(int what, String filePath) {
            runOnUiThread(()->{
                loading.dismiss();
                TipsDialog tipsDialog = new TipsDialog(ImageCompleteActivity.this);
                tipsDialog.setCancelable(false);
                tipsDialog.setContent("保存成功");
                tipsDialog.show(1500);
                Log.e("AA","保存照片路径:" + filePath);
                Util.refreshMedia(filePath);
            });
        }

        @Override
        public void onCancel(int what) {

        }
    };
}
