/*
 * Plays a single video full screen in a looping player, taking its URL and cover image from the
 * launching intent's extras. Screen capture is blocked with FLAG_SECURE. The download button is
 * gated on the stored VIP flag. Non-VIP users get a dialog that opens the membership screen. VIP
 * users get the file saved into the app's first external media directory with a progress dialog.
 * downloadListener drives that dialog and reports success after a fixed delay.
 */
package com.fenrotia.c8l8k8j.ui.fragment.tab3.activities;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.fenrotia.c8l8k8j.AppLoader;
import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.ui.fragment.tab2.activities.BaseActivity;
import com.fenrotia.c8l8k8j.ui.fragment.tab2.video.adapter.Tiktok2Adapter;
import com.fenrotia.c8l8k8j.ui.fragment.tab2.video.render.TikTokRenderViewFactory;
import com.fenrotia.c8l8k8j.ui.fragment.tab2.video.widgets.TikTokController;
import com.fenrotia.c8l8k8j.util.SharePreferenceUtils;
import com.fenrotia.c8l8k8j.util.ToastUtil;
import com.fenrotia.c8l8k8j.util.Util;
import com.fenrotia.c8l8k8j.util.http.CallServer;
import com.fenrotia.c8l8k8j.util.swipe.SwipeHelper;
import com.fenrotia.c8l8k8j.widgets.DownloadDialog2;
import com.fenrotia.c8l8k8j.widgets.NoVipDialog;
import com.fenrotia.c8l8k8j.widgets.TipsDialog;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadRequest;

import java.io.File;

import xyz.doikki.videoplayer.player.VideoView;

public class MyVideoDetailActivity extends BaseActivity<VideoView> {
    private Tiktok2Adapter.ViewHolder viewHolder;
    private FrameLayout downloadLayout;
    private String videoUrl = "";
    private String coverPath = "";
    private FrameLayout containerLayout;
    private DownloadDialog2 downloadDialog;

    @Override
    protected void initView() {
        // The secure flag is added before the base class builds the view, so the window cannot be
        // captured or shown on non-secure displays from the start.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        super.initView();
        this.setStatusBarTransparent();
        videoUrl = getIntent().getStringExtra("video_url");
        coverPath = getIntent().getStringExtra("cover_url");
        Log.e("AA", "video:" + videoUrl);
        Log.e("AA", "coverPath:" + coverPath);
        downloadLayout = findViewById(R.id.fl_download);
        downloadLayout.setOnClickListener(v -> {
            // A missing VIP flag is treated as not VIP, and the user is offered membership instead
            // of the download.
            if (!SharePreferenceUtils.getBoolean("key.isVip")) {
                NoVipDialog dialog = new NoVipDialog(this);
                dialog.setCancelable(false);
                dialog.setClick(v1 -> openMember());
                dialog.show();
            } else {
                saveVideo();
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        containerLayout = findViewById(R.id.container);
        initVideoView();
    }

    private void openMember() {
        Intent intent = new Intent();
        intent.setClass(this, MemberActivity.class);
        // Tells MemberActivity the purchase was started from this screen, with source value "1".
        intent.putExtra("pay_source", "1");
        startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void saveVideo() {
        // Index 0 is the primary external media directory; the download is written there and the
        // existence check looks there too.
        File mediaDir = AppLoader.applicationContext.getExternalMediaDirs()[0];
        if (downloadDialog == null) {
            downloadDialog = new DownloadDialog2(this);
            downloadDialog.setCancelable(false);
        }
        String fileName = Util.getFileName(videoUrl);
        File file = new File(mediaDir, fileName);
        // A file already present under the name derived from the URL counts as saved, so only the
        // success tip is shown and nothing is downloaded again.
        if (file.exists()) {
            TipsDialog tipsDialog = new TipsDialog(MyVideoDetailActivity.this);
            tipsDialog.setCancelable(false);
            tipsDialog.setContent("保存成功,请到手机相册查看");
            tipsDialog.show(1500);
        } else {
            downloadDialog.show();
            DownloadRequest downloadRequest = NoHttp.createDownloadRequest(videoUrl, mediaDir.getPath(), true);
            // What-code 1 is passed to every listener callback; this listener does not check it.
            CallServer.getInstance().downloadRequest(1, downloadRequest, downloadListener);
        }
    }

    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadError(int what, Exception exception) {
            // Callbacks may arrive off the UI thread, so each dialog update is posted to it.
            runOnUiThread(() -> {
                downloadDialog.dismissDialog();
                ToastUtil.toastShortMessage("下载失败,请稍后重试");
            });
        }

        @Override
        public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {

        }

        @Override
        public void onProgress(int what, int progress, long fileCount, long speed) {
            runOnUiThread(() -> downloadDialog.setProgress(progress));
        }

        @Override
        public void onFinish(int what, String filePath) {
            runOnUiThread(() -> {
                // Success is shown 5 seconds after the download finishes, and only then is
                // refreshMedia called with the video URL.
                new Handler().postDelayed(() -> {
                    downloadDialog.dismissDialog();
                    TipsDialog tipsDialog = new TipsDialog(MyVideoDetailActivity.this);
                    tipsDialog.setCancelable(false);
                    tipsDialog.setContent("保存成功,请到手机相册查看");
                    tipsDialog.show(1500);
                    Util.refreshMedia(videoUrl);
                }, 5 * 1000);
            });
        }

        @Override
        public void onCancel(int what) {

        }
    };

    /**
     * Reuses the list adapter's ViewHolder layout on the single container so the player, controls
     * and cover thumbnail are laid out as in the feed; mVideoView is the field typed by
     * BaseActivity<VideoView>.
     */
    private void initVideoView() {
        viewHolder = new Tiktok2Adapter.ViewHolder(containerLayout);
        mVideoView = new VideoView(this);
        mVideoView.setLooping(true);
        mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create());
        TikTokController controller = new TikTokController(this);
        mVideoView.setVideoController(controller);
        mVideoView.setUrl(videoUrl);  //设置视频地址
        controller.addControlComponent(viewHolder.mTikTokView, true);

        //将播放器添加到容器中。
        viewHolder.mPlayerContainer.addView(mVideoView, 0);
        mVideoView.start(); //开始播放，不调用则不自动播放

        // The cover is loaded into the thumbnail separately from playback, so it can appear before
        // the video renders.
        Glide.with(this).asBitmap()
                .load(coverPath)
                .into(viewHolder.mThumb);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (SwipeHelper.instance().processTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
