/*
 * Compares a photo taken with the front camera against a reference avatar image and, if the two
 * match, moves on to MakeLoadingActivity. onCreate sets up the views and asks for camera and
 * storage permission, then startCamera binds the camera use cases and wires the verify button. A
 * capture is saved to a file whose path is kept in temp_path, and verifyFace sends both images to
 * MHttp.verifyFace on a background thread. The result switches the screen to the pass path (cache
 * the avatar, pass its bytes on, finish) or to the fail state. temp_path is shared by the capture,
 * retry and avatar-change paths: retry deletes that file, and picking a new avatar checks it
 * against the last capture.
 */
package com.fenrotia.c8l8k8j.ui.fragment.tab2.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.extensions.HdrImageCaptureExtender;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.common.util.concurrent.ListenableFuture;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.util.Constant;
import com.fenrotia.c8l8k8j.util.DensityUtil;
import com.fenrotia.c8l8k8j.util.SharePreferenceUtils;
import com.fenrotia.c8l8k8j.util.ToastUtil;
import com.fenrotia.c8l8k8j.util.Util;
import com.fenrotia.c8l8k8j.util.http.MHttp;
import com.fenrotia.c8l8k8j.widgets.Loading;
import com.fenrotia.c8l8k8j.widgets.RotateTransformation;
import com.fenrotia.c8l8k8j.widgets.RoundPreview;
import com.fenrotia.c8l8k8j.widgets.photo.PhotoSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyAvatarActivity extends BaseActivity {
    private final String TAG = VerifyAvatarActivity.class.getSimpleName();
    private ImageView avatarIv;
    /**
     * Path of the reference image, loaded into avatarIv. It comes from the intent extra, is
     * replaced by the photo picker, and is read by verifyFace on a background thread.
     */
    private String upload_avatar = "";

    private FrameLayout borderLayout;
    private LinearLayout bottomLayout;
    private LinearLayout verifyLayout;
    private LinearLayout failLayout;
    private TextView verifyTv;
    private TextView stateTv;
    ImageView headIv;

    /**
     * Runs the ImageCapture save callbacks, so onImageSaved and onError do not run on the main
     * thread; it is shut down in onDestroy.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private CameraSelector cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA;
    private ImageCapture.Builder builder;
    private RoundPreview textureView;
    private Loading loading;
    private ProcessCameraProvider cameraProvider;
    /**
     * Path of the last saved capture; it stays empty until the first photo is saved and is not
     * cleared by deleteFile.
     */
    String temp_path = "";

    /**
     * Passes the reference image path as the "upload_avatar" extra, which initViews reads back.
     */
    public static void open (MakeActivity makeActivity,String upload_avatar){
        Intent intent = new Intent();
        intent.setClass(makeActivity, VerifyAvatarActivity.class);
        intent.putExtra("upload_avatar",upload_avatar);
        makeActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getResources().getColor(R.color.black));
        setContentView(R.layout.activity_face_verify);

        initViews();

        // If both permissions are already granted the camera starts at once; otherwise they are
        // requested, and any denial only shows a toast, so no preview is bound.
        if (XXPermissions.isGranted(this, "android.permission.MANAGE_EXTERNAL_STORAGE","android.permission.CAMERA")) {
            startCamera();
        } else {
            XXPermissions.with(this)
                    .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                    .permission("android.permission.CAMERA")
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                           startCamera();
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // When never is true the permission was permanently denied, so the
                            // user is sent to the system permission page instead.
                            if (never) {
                                ToastUtil.toastShortMessage("被永久拒绝授权，请手动授予权限");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(VerifyAvatarActivity.this, permissions);
                            } else {
                                ToastUtil.toastShortMessage("权限获取失败");
                            }
                        }
                    });
        }
    }


    /**
     * The loading dialog cannot be cancelled, so it stays up until verifyFace dismisses it on
     * either the result path or the parse-error path.
     */
    private void initViews() {
        loading = new Loading(VerifyAvatarActivity.this);
        loading.setCancelable(false);
        loading.setTitle("图片比对中");
        upload_avatar = getIntent().getStringExtra("upload_avatar");
        bottomLayout = findViewById(R.id.fl_bottom);

        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        stateTv = findViewById(R.id.tv_state);
        verifyTv = findViewById(R.id.tv_verify);
        borderLayout = findViewById(R.id.fl_border);
        headIv = findViewById(R.id.iv_head);
        // Resets the status text and border to the neutral state, then opens a single-image picker
        // under request code 106, which onActivityResult handles.
        findViewById(R.id.fl_change).setOnClickListener(v -> {
            stateTv.setText("请将人脸放入识别框内");
            stateTv.setTextColor(Color.parseColor("#ffffff"));
            borderLayout.setBackgroundResource(R.drawable.verify_head_border);

            PhotoSelector.builder()
                    .setCrop(false)
                    .setSingle(true)
                    .setShowCamera(false)
                    .start(VerifyAvatarActivity.this, 106);
        });

        // verifyLayout and failLayout are assigned further down; this lambda reads them only when
        // it is clicked, after initViews has finished.
        findViewById(R.id.tv_retry).setOnClickListener(v -> {
            deleteFile();
            headIv.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            verifyLayout.setVisibility(View.VISIBLE);
            failLayout.setVisibility(View.GONE);

            stateTv.setText("请将人脸放入识别框内");
            stateTv.setTextColor(Color.parseColor("#ffffff"));
            borderLayout.setBackgroundResource(R.drawable.verify_head_border);
        });

        verifyLayout = findViewById(R.id.ll_state_verify);
        failLayout = findViewById(R.id.ll_state_fail);

        avatarIv = findViewById(R.id.iv_avatar);
        Glide.with(this).load(upload_avatar).into(avatarIv);
        textureView = findViewById(R.id.texture_view);
        textureView.setRadius(DensityUtil.dip2px(this,124));
    }


    /**
     * Called from the capture executor thread and from onActivityResult on the main thread, so
     * every view change is posted with runOnUiThread, while compressing the images and the HTTP
     * call run on a new thread.
     */
    final void verifyFace(String tempPath){
        runOnUiThread(()->{
            bottomLayout.setVisibility(View.GONE);
            loading.show();
        });

        new Thread(()->{
            // Both images are compressed with the same 960 argument and Base64-encoded with
            // DEFAULT flags before they are sent.
            byte[] temp = Util.compressBitmap(tempPath,960);
            byte[] avatar = Util.compressBitmap(upload_avatar,960);
            String result = MHttp.verifyFace(Base64.encodeToString(temp,Base64.DEFAULT),Base64.encodeToString(avatar,Base64.DEFAULT));
            try {
                JSONObject jsonObject = new JSONObject(result);
                // The match passes only when "code" is 0. A non-JSON body or a missing "code"
                // throws JSONException and goes to the catch branch.
                boolean verify = jsonObject.getInt("code") == 0;
                runOnUiThread(()->{
                    loading.dismiss();
                    if (verify){
                        // On a pass the avatar is recorded in the head cache under its file name
                        // and the capture file is deleted. The compressed avatar bytes go to
                        // MakeLoadingActivity through the static Constant.cur_bytes, which is set
                        // before startActivity.
                        saveUseHead(avatar,Util.getFileName(upload_avatar));
                        deleteFile();

                        Intent intent = new Intent();
                        intent.setClass(this, MakeLoadingActivity.class);
                        Constant.cur_bytes = avatar;
                        startActivity(intent);
                        finish();
                    }else {
                        bottomLayout.setVisibility(View.VISIBLE);
                        verifyLayout.setVisibility(View.GONE);
                        failLayout.setVisibility(View.VISIBLE);
                        stateTv.setText("人脸验证不通过");
                        stateTv.setTextColor(Color.parseColor("#E34646"));
                        borderLayout.setBackgroundResource(R.drawable.verify_head_fail);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                // On a parse failure the fail buttons are shown, but the status text and border
                // stay as they were and the avatar is still recorded in the head cache.
                runOnUiThread(()->{
                    loading.dismiss();
                    bottomLayout.setVisibility(View.VISIBLE);
                    verifyLayout.setVisibility(View.GONE);
                    failLayout.setVisibility(View.VISIBLE);
                    saveUseHead(avatar,Util.getFileName(upload_avatar));
                });
            }
        }).start();
    }

    /**
     * Appends key_value to the comma-joined cache and saves the bytes only on its first
     * occurrence. For example, with the cache ",a.jpg,b.jpg", the key "b.jpg" is found as
     * ",b.jpg," and skipped, while "c.jpg" is appended and its bytes are saved.
     */
    private void saveUseHead(byte[] headBytes,String key_value){
        String userHead = SharePreferenceUtils.getString("key.headCache","");
        // The cache is a comma-joined string, so a key is present only as a whole entry.
        if (!(userHead + ",").contains("," + key_value + ",")){
            userHead += ("," + key_value);
            SharePreferenceUtils.putString("key.headCache",userHead);
            Util.saveUsedHead(headBytes);
        }
    }

    /**
     * Removes the last capture file if it is there; temp_path keeps its old value, so a later
     * re-verify in onActivityResult finds no file.
     */
    private void deleteFile(){
        File file = new File(temp_path);
        if (file.exists()){
            file.delete();
        }
    }


    /**
     * The provider future completes on the main executor, so bindPreview binds the camera and
     * touches views on the main thread; a failed get is swallowed, which leaves the screen without
     * a preview.
     */
    private void startCamera(){
        ListenableFuture cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        cameraProviderFuture.addListener(()->{
            try {
                cameraProvider = (ProcessCameraProvider) cameraProviderFuture.get();
                bindPreview(cameraProvider);
            } catch (ExecutionException | InterruptedException e) {
            }
        }, ContextCompat.getMainExecutor(this));
    }

    void bindPreview(@NonNull ProcessCameraProvider cameraProvider) {
        Preview preview = new Preview.Builder().build();
        ImageAnalysis imageAnalysis = new ImageAnalysis.Builder().build();

        builder = new ImageCapture.Builder();
        // The HDR extender configures the capture builder, so it has to be enabled before build()
        // for the ImageCapture to use it.
        HdrImageCaptureExtender hdrImageCaptureExtender = HdrImageCaptureExtender.create(builder);
        if (hdrImageCaptureExtender.isExtensionAvailable(cameraSelector)) {
            // Enable the extension if available.
            hdrImageCaptureExtender.enableExtension(cameraSelector);
        }
        // The target rotation is taken from the display rotation at bind time and is not updated
        // later here.
        ImageCapture imageCapture =
                builder.setTargetRotation(getWindowManager().getDefaultDisplay().getRotation())
                        .build();

        preview.setSurfaceProvider(textureView.createSurfaceProvider());

        // Binding to this activity's lifecycle starts and stops the camera with it; the
        // ImageAnalysis use case has no analyzer set here.
        cameraProvider.bindToLifecycle(this, cameraSelector, preview,
                imageAnalysis, imageCapture);

        // The verify button is wired only once the camera is bound, so tapping it before then does
        // nothing.
        verifyTv.setOnClickListener(view -> {
            // Each capture gets a new file named with the current time in milliseconds, placed in
            // the first external media directory.
            File file = new File(getExternalMediaDirs()[0],System.currentTimeMillis() + ".jpg");
            ImageCapture.OutputFileOptions outputFileOptions =
                    new ImageCapture.OutputFileOptions.Builder(file).build();
            imageCapture.takePicture(outputFileOptions, executor, new ImageCapture.OnImageSavedCallback() {
                @Override
                public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
                    // temp_path is set inside the posted UI task, while verifyFace gets the path
                    // directly, so the comparison does not depend on when that task runs.
                    runOnUiThread(()->{
                        headIv.setVisibility(View.VISIBLE);
                        temp_path = file.getPath();
                        Glide.with(VerifyAvatarActivity.this).load(temp_path).transform(new RotateTransformation(0)).into(headIv);
                    });
                    verifyFace(file.getPath());
                }

                @Override
                public void onError(@NonNull ImageCaptureException exception) {
                    exception.printStackTrace();
                    ToastUtil.toastShortMessage("拍照失败，请重试");
                }
            });
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown() refuses new capture callbacks but lets ones already queued finish.
        executor.shutdown();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 106 is the picker request from the change-avatar button; a null intent or an empty
        // "select_result" list, for example after a cancel, leaves everything unchanged.
        if (requestCode == 106){
            if (data == null){
                return;
            }

            ArrayList<String> list = data.getStringArrayListExtra("select_result");
            if (list == null || list.size() <= 0){
                return;
            }

            // The picker is opened in single mode, so only the first path is used.
            String selectAvatar = list.get(0);
            runOnUiThread(()->{
                upload_avatar = selectAvatar;
                Glide.with(this).load(selectAvatar).into(avatarIv);
            });
            // The new avatar is checked against the last captured photo; upload_avatar is replaced
            // in a posted task, so verifyFace may still read the old value. Before a capture the
            // screen waits for one.
            if (new File(temp_path).exists()) {
                verifyFace(temp_path);
            }
        }
    }
}
