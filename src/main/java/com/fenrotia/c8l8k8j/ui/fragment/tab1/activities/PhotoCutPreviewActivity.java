/*
 * Lets the user frame a photo with a crop box, then uploads the cropped image and opens the result
 * screen. At startup the path from the intent is compressed by Luban and the decoded bitmap is
 * shown in the crop view, while loadTips fetches text in parallel. Six ratio buttons change the
 * shared mCropImageViewOptions and re-apply all of them to the view. The go button crops,
 * compresses and Base64-encodes the image, and uploadImage posts it on a worker thread. The
 * response code then decides between the completion screen, a membership dialog showing the
 * fetched tips, and a toast.
 */
package com.fenrotia.c8l8k8j.ui.fragment.tab1.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.ui.activities.BaseActivity;
import com.fenrotia.c8l8k8j.ui.fragment.tab1.CropImageViewOptions;
import com.fenrotia.c8l8k8j.ui.fragment.tab3.activities.MemberActivity;
import com.fenrotia.c8l8k8j.util.SharePreferenceUtils;
import com.fenrotia.c8l8k8j.util.ToastUtil;
import com.fenrotia.c8l8k8j.util.Util;
import com.fenrotia.c8l8k8j.util.compress.ImageUtils;
import com.fenrotia.c8l8k8j.util.http.MHttp;
import com.fenrotia.c8l8k8j.util.http.MParam;
import com.fenrotia.c8l8k8j.util.http.RequestCallBack;
import com.fenrotia.c8l8k8j.widgets.ConvertDialog;
import com.fenrotia.c8l8k8j.widgets.NoVipDialog;
import com.fenrotia.c8l8k8j.widgets.cropper.CropImageView;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PhotoCutPreviewActivity extends BaseActivity implements CropImageView.OnSetImageUriCompleteListener, CropImageView.OnCropImageCompleteListener {

    /**
     * Set from the "photo_path" intent extra in initViews and used only as the input to Luban
     * compression.
     */
    private String photo_path = "";
    private TextView backTv;
    private CropImageView cropImageView;
    private final String TAG = PhotoCutPreviewActivity.class.getSimpleName();
    /**
     * One options object shared by all ratio buttons. Each click changes one or two fields and
     * then pushes every field to the view, so the rest must hold the view's real settings (see
     * updateCurrentCropViewOptions).
     */
    private CropImageViewOptions mCropImageViewOptions = new CropImageViewOptions();
    private ImageView iv1;
    private ImageView iv2;
    private ImageView iv3;
    private ImageView iv4;
    private ImageView iv5;
    private ImageView iv6;
    private Button goBt;
    /**
     * Progress dialog shown while an upload runs; every result branch of uploadImage, including
     * the parse-failure one, dismisses it.
     */
    private ConvertDialog convertDialog;
    /**
     * Written asynchronously by loadTips and read only when the upload returns code 10008; it
     * holds whatever loadTips has stored by then.
     */
    private String tips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestFeature before setContentView adds content, so this line must
        // stay above it.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The translucent-status flag is cleared so the transparent colour set next is actually
        // drawn.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_cut_preview);
        initViews();

        // Started during creation so the tips text is usually ready before an upload can finish.
        loadTips();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the listeners stops the crop view from keeping a reference to this finished
        // activity.
        if (cropImageView != null) {
            cropImageView.setOnSetImageUriCompleteListener(null);
            cropImageView.setOnCropImageCompleteListener(null);
        }
    }


    private void initViews() {
        photo_path = getIntent().getStringExtra("photo_path");
        backTv = findViewById(R.id.tv_back);
        cropImageView = findViewById(R.id.crop_image_view);
        cropImageView.setOnSetImageUriCompleteListener(this);
        cropImageView.setOnCropImageCompleteListener(this);
        // Seeds the shared options from the view's current settings before any ratio button can
        // push them back, so aspectRatio is non-null and the untouched fields keep their values.
        updateCurrentCropViewOptions();
        backTv.setOnClickListener(view -> finish());
        iv1 = findViewById(R.id.iv1);
        iv2 = findViewById(R.id.iv2);
        iv3 = findViewById(R.id.iv3);
        iv4 = findViewById(R.id.iv4);
        iv5 = findViewById(R.id.iv5);
        iv6 = findViewById(R.id.iv6);
        goBt = findViewById(R.id.bt_go);
        addListener();
        // Luban compresses off the main thread. On success the file is decoded and set on the view
        // on the UI thread; if decoding gives null or compression fails, the view stays empty and
        // the go button later takes its crop-failure toast path.
        Luban.with(this).load(photo_path).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                runOnUiThread(() -> {
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                    if (bitmap != null) {
                        cropImageView.setImageBitmap(bitmap);
                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {

            }
        }).launch();
    }

    private void addListener() {
        // Free crop only clears fixAspectRatio, so the last ratio pair stays stored and comes back
        // if a fixed ratio is applied again.
        iv1.setOnClickListener(view -> {
            resetAreaIcons();
            iv1.setBackgroundResource(R.mipmap.free_s);
            mCropImageViewOptions.fixAspectRatio = false;
            setCropImageViewOptions(mCropImageViewOptions);
        });
        iv2.setOnClickListener(view -> {
            resetAreaIcons();
            iv2.setBackgroundResource(R.mipmap.cut_1bi1_s);
            mCropImageViewOptions.fixAspectRatio = true;
            // Each fixed-ratio button stores width-to-height as a Pair, e.g. 3:4 gives first=3,
            // second=4, which setCropImageViewOptions passes straight to setAspectRatio.
            mCropImageViewOptions.aspectRatio = new Pair<>(1, 1);
            setCropImageViewOptions(mCropImageViewOptions);
        });
        iv3.setOnClickListener(view -> {
            resetAreaIcons();
            iv3.setBackgroundResource(R.mipmap.cut_3bi4_s);
            mCropImageViewOptions.fixAspectRatio = true;
            mCropImageViewOptions.aspectRatio = new Pair<>(3, 4);
            setCropImageViewOptions(mCropImageViewOptions);
        });
        iv4.setOnClickListener(view -> {
            resetAreaIcons();
            iv4.setBackgroundResource(R.mipmap.cut_4bi3_s);
            mCropImageViewOptions.fixAspectRatio = true;
            mCropImageViewOptions.aspectRatio = new Pair<>(4, 3);
            setCropImageViewOptions(mCropImageViewOptions);
        });
        iv5.setOnClickListener(view -> {
            resetAreaIcons();
            iv5.setBackgroundResource(R.mipmap.cut_9bi16_s);
            mCropImageViewOptions.fixAspectRatio = true;
            mCropImageViewOptions.aspectRatio = new Pair<>(9, 16);
            setCropImageViewOptions(mCropImageViewOptions);
        });
        iv6.setOnClickListener(view -> {
            resetAreaIcons();
            iv6.setBackgroundResource(R.mipmap.cut_16bi9_s);
            mCropImageViewOptions.fixAspectRatio = true;
            mCropImageViewOptions.aspectRatio = new Pair<>(16, 9);
            setCropImageViewOptions(mCropImageViewOptions);
        });

        goBt.setOnClickListener(view -> {
            // A logged-out user is sent to login and nothing is cropped or uploaded.
            if (Util.isLogin()) {
                SharePreferenceUtils.getBoolean("key.isVip");
                Bitmap bitmap = cropImageView.getCroppedImage();
                if (bitmap != null) {
                    // An empty byte array is handled like a null crop: the same error toast and no
                    // upload.
                    byte[] data = ImageUtils.compressBmpToFile(bitmap);
                    if (data.length > 0) {
                        // A new dialog is built only when none exists yet or the old one's
                        // mCanDialogShow is true; otherwise the upload starts without showing a
                        // dialog again.
                        if (convertDialog == null || convertDialog.mCanDialogShow) {
                            convertDialog = new ConvertDialog(this);
                            convertDialog.setCancelable(false);
                            convertDialog.show();
                        }
                        // Base64.DEFAULT wraps lines every 76 characters, so the string sent
                        // contains newlines.
                        uploadImage(Base64.encodeToString(data, Base64.DEFAULT));
                    } else {
                        ToastUtil.toastShortMessage("图片裁剪不合规,抠图失败");
                    }

                } else {
                    ToastUtil.toastShortMessage("图片裁剪不合规,抠图失败");
                }
            } else {
                Util.openLogin(this, true);
            }
        });

    }

    /**
     * Puts every ratio icon back to its "_n" image; the clicked button's handler then sets its own
     * "_s" image, so exactly one icon looks selected.
     */
    private void resetAreaIcons() {
        iv1.setBackgroundResource(R.mipmap.free_n);
        iv2.setBackgroundResource(R.mipmap.cut_1bi1_n);
        iv3.setBackgroundResource(R.mipmap.cut_3bi4_n);
        iv4.setBackgroundResource(R.mipmap.cut_4bi3_n);
        iv5.setBackgroundResource(R.mipmap.cut_9bi16_n);
        iv6.setBackgroundResource(R.mipmap.cut_16bi9_n);
    }

    /**
     * 图片上传
     */
    private void uploadImage(String baseStr) {
        // MHttp.uploadPhoto returns its response as a string, so it runs on this worker thread
        // after a fixed two-second wait. An interrupt only prints the trace and the upload still
        // happens.
        new Thread(() -> {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            String result = MHttp.uploadPhoto("pic_cut",baseStr,"1");
            Log.e(TAG,"result:" + result);
            try {
                // A response that is not JSON, or that lacks code, data, img_url or message,
                // throws JSONException and ends in the catch branch below.
                JSONObject jb = new JSONObject(result);
                if (jb.getInt("code") == 0){
                    JSONObject jbData = jb.getJSONObject("data");
                    String imgUrl = jbData.getString("img_url");
                    // The Handler is created inside runOnUiThread so it is bound to the main
                    // looper. After three seconds it dismisses the dialog, opens
                    // ImageCompleteActivity with img_url as "image_url", and closes this screen.
                    runOnUiThread(() -> new Handler().postDelayed(() -> {
                        //UI线程
                        if (convertDialog != null) {
                            convertDialog.dismissDialog();
                        }
                        Intent intent = new Intent();
                        intent.setClass(PhotoCutPreviewActivity.this, ImageCompleteActivity.class);
                        intent.putExtra("image_url", imgUrl);
                        startActivity(intent);
                        finish();
                    }, 3000));
                }else if (jb.getInt("code") == 10008){
                   runOnUiThread(() -> {
                       //UI线程
                       if (convertDialog != null) {
                           convertDialog.dismissDialog();
                       }
                       // The dialog shows the tips from loadTips. Its click opens MemberActivity
                       // with pay_source "4", and this activity stays open behind it.
                       NoVipDialog dialog = new NoVipDialog(this);
                       dialog.setCancelable(false);
                       dialog.setTips(tips);
                       dialog.setClick(view -> {
                           Intent intent = new Intent();
                           intent.setClass(PhotoCutPreviewActivity.this, MemberActivity.class);
                           intent.putExtra("pay_source", "4");
                           startActivity(intent);
                       });
                       dialog.show();
                   });
                }else {
                    // Any other code shows the server's message; if message is missing, getString
                    // throws and the catch branch shows its fixed toast.
                    String message = jb.getString("message");
                    runOnUiThread(() -> {
                        if (convertDialog != null) {
                            convertDialog.dismissDialog();
                        }
                        ToastUtil.toastShortMessage(message);
                    });
                }
            } catch (JSONException e) {
                //UI线程
                runOnUiThread(() -> new Handler().postDelayed(() -> {
                    // Parse failures wait the same three seconds as success before the toast
                    // appears and the dialog is dismissed.
                    ToastUtil.toastShortMessage("图片上传失败");
                    if (convertDialog != null) {
                        convertDialog.dismissDialog();
                    }
                }, 3000));
            }
        }).start();
    }

    private void loadTips() {
        // Sends the stored token (empty string if none), classify_id "5" and type "enter" to the
        // "guide" endpoint.
        MParam[] params = {
                new MParam("token", SharePreferenceUtils.getString("key.token", "")),
                new MParam("classify_id","5"),
                new MParam("type", "enter")
        };

        MHttp http = new MHttp("guide", new RequestCallBack() {
            @Override
            public void requestSuccess(String url, JSONObject response) {
                try {
                    JSONObject dataJb = response.getJSONObject("data");
                    // If data or content is missing, the exception is ignored and tips keeps its
                    // previous value, initially null.
                    tips = dataJb.getString("content");
                } catch (JSONException e) {
                }

            }

            @Override
            public void requestFailed(String url, String info, int errorCode) {
                // Only error code 10004 triggers the login screen; other failures leave tips unset
                // without any message.
                if (errorCode == 10004) { //未登录
                    Util.openLogin(PhotoCutPreviewActivity.this, true);
                }

            }
        }, params);
        http.request();
    }


    /**
     * Set options of {@link CropImageView}.
     */
    public void setCropImageViewOptions(CropImageViewOptions options) {

        // Pushes every option field, not just the changed one, so any stale field in the options
        // object would overwrite the view's setting.
        cropImageView.setScaleType(options.scaleType);
        cropImageView.setCropShape(options.cropShape);

        cropImageView.setGuidelines(options.guidelines);
        // aspectRatio must be non-null here; the seeding in initViews and the ratio buttons are
        // what guarantee that.
        cropImageView.setAspectRatio(options.aspectRatio.first, options.aspectRatio.second);

        cropImageView.setFixedAspectRatio(options.fixAspectRatio);
        cropImageView.setMultiTouchEnabled(options.multitouch);
        cropImageView.setShowCropOverlay(options.showCropOverlay);
        cropImageView.setShowProgressBar(options.showProgressBar);
        cropImageView.setAutoZoomEnabled(options.autoZoomEnabled);
        cropImageView.setMaxZoom(options.maxZoomLevel);
        cropImageView.setFlippedHorizontally(options.flipHorizontally);
        cropImageView.setFlippedVertically(options.flipVertically);
    }

    /**
     * Copy the current settings of the cropping view into the options.
     */
    public void updateCurrentCropViewOptions() {
        // Reads each setting back from the view into the shared options, mirroring the fields that
        // setCropImageViewOptions writes.
        mCropImageViewOptions.scaleType = cropImageView.getScaleType();
        mCropImageViewOptions.cropShape = cropImageView.getCropShape();
        mCropImageViewOptions.guidelines = cropImageView.getGuidelines();
        mCropImageViewOptions.aspectRatio = cropImageView.getAspectRatio();
        mCropImageViewOptions.fixAspectRatio = cropImageView.isFixAspectRatio();
        mCropImageViewOptions.multitouch = cropImageView.isMultiTouchEnabled();
        mCropImageViewOptions.showCropOverlay = cropImageView.isShowCropOverlay();
        mCropImageViewOptions.showProgressBar = cropImageView.isShowProgressBar();
        mCropImageViewOptions.autoZoomEnabled = cropImageView.isAutoZoomEnabled();
        mCropImageViewOptions.maxZoomLevel = cropImageView.getMaxZoom();
        mCropImageViewOptions.flipHorizontally = cropImageView.isFlippedHorizontally();
        mCropImageViewOptions.flipVertically = cropImageView.isFlippedVertically();
    }

    @Override
    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {

    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {

    }
}
