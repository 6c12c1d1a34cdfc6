/*
 * Shows a grid of device images from which the user picks one or several, or takes a new photo,
 * and hands the picked paths or a UCrop result back to the caller. onCreate reads the options from
 * intent extras, builds the grid and its adapter, and then loads images once storage access is
 * granted. The adapter's selection count enables or disables the preview and confirm buttons. The
 * camera, preview and crop screens all report back through onActivityResult, which either finishes
 * with a result or reloads the grid and reapplies a selection. mSelectedImages holds paths waiting
 * to be selected in the next loaded list and is cleared once they are applied.
 */
package com.fenrotia.c8l8k8j.widgets.photo;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.PermissionChecker;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.fenrotia.c8l8k8j.AppLoader;
import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.ui.activities.BaseActivity;
import com.fenrotia.c8l8k8j.util.Constant;
import com.fenrotia.c8l8k8j.util.ToastUtil;
import com.fenrotia.c8l8k8j.util.Util;
import com.fenrotia.c8l8k8j.util.ad.ADInfoFlowUtil;
import com.fenrotia.c8l8k8j.widgets.Loading;
import com.fenrotia.c8l8k8j.widgets.photo.adapter.ImageAdapter;
import com.fenrotia.c8l8k8j.widgets.photo.adapter.model.Image;
import com.fenrotia.c8l8k8j.widgets.photo.adapter.model.ImageModel;
import com.fenrotia.c8l8k8j.widgets.photo.util.ImageCaptureManager;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ImageSelectorActivity extends BaseActivity {

    private ImageView ivBack;
    private RecyclerView rvImage;
    private TextView tvPreview, tvConfirm;

    private ImageAdapter mAdapter;
    /**
     * Paths to select once the next image load finishes; the loadImageForSDCard callback applies
     * them and then sets this to null, so each batch is applied once.
     */
    private ArrayList<String> mSelectedImages;
    private ImageCaptureManager captureManager;
    /**
     * Passed to the adapter with every refreshed list.
     */
    private boolean isShowCamera = true;

    /**
     * Set when the user leaves for the app settings page from the storage dialog, so that onStart
     * retries the permission check and load on return.
     */
    private boolean isToSettings = false;
    private Loading loading;
    /**
     * Camera output path stored by openCamera, so the 1001 result can crop that same file.
     */
    private String filePath;
    private boolean isCrop;
    private int column;
    private int mMaxCount;
    private GridLayoutManager mLayoutManager;
    /**
     * Given to the adapter, and together with isCrop it makes confirm open the cropper instead of
     * returning paths.
     */
    private boolean isSingle;
    private int cropMode;//裁剪模式:2为自由矩形裁剪

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // Each option falls back to its default when the extra is absent. A caller that passes
        // only is_crop=false gets single selection, 3 columns, at most 9 images and the camera
        // tile shown.
        mMaxCount = bundle.getInt("max_selected_count", 9);
        column = bundle.getInt("column", 3);
        isSingle = bundle.getBoolean("single", true);
        cropMode = bundle.getInt("crop_mode", 1);
        isCrop = bundle.getBoolean("is_crop", true);
        mSelectedImages = bundle.getStringArrayList("selected_images");
        isShowCamera = bundle.getBoolean("show_camera", true);
        captureManager = new ImageCaptureManager(this);
        setContentView(R.layout.activity_image_select);
        // The order matters: listeners attach to views found in initView, and the load callback
        // started by checkPermissionAndLoadImages uses the adapter and RecyclerView that
        // initImageList creates.
        initView();
        initListener();
        initImageList();
        checkPermissionAndLoadImages();
        // The buttons follow the adapter's selection; paths passed in selected_images count once
        // the gallery has loaded and selected them.
        setSelectImageCount(mAdapter.getSelectImages().size());
        loadAd();
    }

    private void initView() {
        // Not cancelable, so the user can't dismiss it while a load runs; loadImageForSDCard shows
        // it and its callback dismisses it.
        loading = new Loading(this);
        loading.setCancelable(false);
        loading.setTitle("正在加载");
        adContainer = findViewById(R.id.ad_container);
        rvImage = findViewById(R.id.recycler_photo);
        tvConfirm = findViewById(R.id.tv_ok);
        tvPreview = findViewById(R.id.tv_preview);
        ivBack = findViewById(R.id.iv_back);
    }

    private void initListener() {
        tvPreview.setOnClickListener(view -> {
            // The selection is copied into a new list and the preview opens at its first item.
            toPreviewActivity(true, new ArrayList<>(mAdapter.getSelectImages()), 0);
        });

        tvConfirm.setOnClickListener(view -> {
            // setSelectImageCount enables confirm only for a count above zero, so index 0 holds an
            // image here. Request code 69 sends the UCrop result to the branch that finishes with
            // the crop data.
            if (isCrop && isSingle) {
                List<Image> list = mAdapter.getSelectImages();
                crop(list.get(0).getPath(), 69);
            } else {
                confirm();
            }
        });

        ivBack.setOnClickListener(v -> {
            finish();
        });
    }

    private void crop(String path, int type) {
        Uri uri = Uri.fromFile(new File(path));
        // The output file in the cache directory is named from the current time to the second,
        // yyyyMMdd_HHmmss plus .jpg.
        String dateFormat = "yyyyMMdd_HHmmss";
        SimpleDateFormat format = new SimpleDateFormat(dateFormat, Locale.CHINA);
        long now = System.currentTimeMillis();
        String date = format.format(new Date(now));
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), date + ".jpg")));
        UCrop.Options options = new UCrop.Options();
        // Mode 2 turns on free-style resizing with a visible grid and a white frame. Any other
        // mode keeps UCrop's defaults for these options.
        if (cropMode == 2) {
            options.setCircleDimmedLayer(false);
            options.setShowCropGrid(true);
            options.setShowCropFrame(true);
            options.setCropFrameColor(getResources().getColor(R.color.white));
            options.setFreeStyleCropEnabled(true);
        }
        options.setStatusBarColor(getResources().getColor(R.color.status_bar_color));
        // 100 is the highest JPEG quality, so the cropped output is compressed as little as
        // possible.
        options.setCompressionQuality(100);
        uCrop.withOptions(options);
        // type becomes the request code: 69 from the grid or preview, 1003 after a camera photo.
        // onActivityResult finishes with the crop data for either code when it succeeds.
        uCrop.start(this, type);
    }

    private void initImageList() {
        // Portrait uses the column count from the caller; landscape always uses 5.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mLayoutManager = new GridLayoutManager(this, column);
        } else {
            mLayoutManager = new GridLayoutManager(this, 5);
        }

        rvImage.setLayoutManager(mLayoutManager);
        mAdapter = new ImageAdapter(this, mMaxCount, isSingle);
        rvImage.setAdapter(mAdapter);
        ((SimpleItemAnimator) rvImage.getItemAnimator()).setSupportsChangeAnimations(false);
        //图片选中状态回调
        mAdapter.setOnImageSelectListener((image, isSelect, selectCount) -> setSelectImageCount(selectCount));
        mAdapter.setOnItemClickListener((image, view, position) -> {
            // Tapping an item previews the whole loaded list, opened at the tapped position.
            toPreviewActivity(false, mAdapter.getData(), position);
        });
        //相机点击
        mAdapter.setOnCameraClickListener(v -> {
            // Camera access is checked first. If it is missing, it is requested through
            // XXPermissions, and a permanent denial sends the user to the app's permission
            // settings.
            if (XXPermissions.isGranted(this, Permission.CAMERA)) {
                requestCamera();
            } else {
                XXPermissions.with(this)
                        // 申请单个权限
                        .permission(Permission.CAMERA)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                requestCamera();
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                if (never) {
                                    ToastUtil.toastShortMessage("被永久拒绝授权，请手动授予相机权限");
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(ImageSelectorActivity.this, permissions);
                                } else {
                                    ToastUtil.toastShortMessage("相机权限获取失败");
                                }
                            }
                        });
            }
        });
    }

    final void requestCamera() {
        // This local path shadows the filePath field. onActivityResult rebuilds the same path for
        // request 1002.
        String filePath = Environment.getExternalStorageDirectory() + File.separator + "output_image.jpg";
        File file = new File(filePath);
        try {
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            // Any earlier photo is deleted and an empty file created, so the length check in
            // onActivityResult sees only what this capture writes.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(this, "com.fenrotia.face.fileProvider", file);
            } else {
                imageUri = Uri.fromFile(file);
            }

            Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intentCamera, 1002);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.toastShortMessage("无法创建拍照文件");
        }
    }

    /**
     * Written only by requestCamera, as the camera's EXTRA_OUTPUT target.
     */
    private Uri imageUri;

    private void openCamera() {
        try {
            Intent intent = captureManager.dispatchTakePictureIntent();
            // For a single cropped pick, the photo_path extra is kept so the 1001 result can crop
            // that file into request 1003. Otherwise the photo goes through the 1002 branch.
            if (isCrop && isSingle) {
                filePath = intent.getStringExtra("photo_path");
                startActivityForResult(intent, 1001);
            } else {
                startActivityForResult(intent, 1002);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            Log.e("PhotoPickerFragment", "No Activity Found to handle Intent", e);
        }
    }

    private void setSelectImageCount(int count) {
        // Zero disables both buttons and any other count enables both.
        if (count == 0) {
            tvPreview.setEnabled(false);
            tvConfirm.setEnabled(false);
        } else {
            tvConfirm.setEnabled(true);
            tvPreview.setEnabled(true);
        }
    }

    private void confirm() {
        // Returns without a result if the adapter was never built.
        if (mAdapter == null) {
            return;
        }
        ArrayList<Image> selectImages = mAdapter.getSelectImages();
        ArrayList<String> result = new ArrayList<>();
        for (Image image : selectImages) {
            result.add(image.getPath());
        }

        Intent intent = new Intent();
        // The caller reads the paths under select_result, in the order getSelectImages returns
        // them.
        intent.putStringArrayListExtra("select_result", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void toPreviewActivity(boolean isPreview, ArrayList<Image> images, int position) {
        // A null or empty list opens no preview.
        if (images != null && !images.isEmpty()) {
            Log.e("Camera", "跳转到图片详情页");
            PreviewActivity.openActivity(this, images, mAdapter.getSelectImages(), true, mMaxCount, position);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The flag is cleared before reloading, so later starts don't check again.
        if (isToSettings) {
            isToSettings = false;
            checkPermissionAndLoadImages();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("AAA", "requestCode:" + requestCode);
        // resultCode is not read here. The branch reloads, selects the fixed capture path, and
        // always finishes.
        if (requestCode == 1002) {//========拍照返回=============
            // The reload is asynchronous. mSelectedImages is filled below with the new photo so
            // the load callback applies it as the selection once the new list arrives.
            loadImageForSDCard();
            setSelectImageCount(mAdapter.getSelectImages().size());
            String filePath = Environment.getExternalStorageDirectory() + File.separator + "output_image.jpg";
            mSelectedImages = new ArrayList<>();
            mSelectedImages.add(filePath);
            mAdapter.setSelectedImages(mSelectedImages);
            // Only a file longer than 10 is broadcast locally under Constant.CAMERA_IMAGE with its
            // path; a shorter or empty file finishes without a broadcast.
            if (Util.getFileLength(filePath) > 10) {
                Intent backIntent = new Intent();
                backIntent.setAction(Constant.CAMERA_IMAGE);
                backIntent.putExtra("image", filePath);
                LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
                localBroadcastManager.sendBroadcast(backIntent);
            }
            finish();
        } else if (requestCode == 1000) {//=========浏览多图事件===============
            // is_confirm from the preview acts like the confirm button. Without it, the grid is
            // redrawn and the buttons are recounted for the current selection.
            if (data != null && data.getBooleanExtra("is_confirm", false)) {
                if (isSingle && isCrop) {
                    List<Image> list = mAdapter.getSelectImages();
                    crop(list.get(0).getPath(), 69);
                } else {
                    confirm();
                }
            } else {
                mAdapter.notifyDataSetChanged();
                setSelectImageCount(mAdapter.getSelectImages().size());
            }
        } else if (requestCode == 3) {
            // Request code 3 only reloads the image list.
            loadImageForSDCard();
        } else if (requestCode == 1001) {
            // The photo taken through openCamera is cropped next and comes back as request 1003.
            crop(filePath, 1003);
        } else if (requestCode == 1003) {//================裁剪通知回调机制=========
            // A failed crop or a null intent means the crop returned nothing. The list is
            // reloaded and the current selection is reapplied through mSelectedImages.
            if (resultCode == RESULT_OK && data != null) {
                setResult(RESULT_OK, data);
                finish();
            } else {
                loadImageForSDCard();
                setSelectImageCount(mAdapter.getSelectImages().size());
                mSelectedImages = new ArrayList<>();
                List<Image> list = mAdapter.getSelectImages();
                for (Image image : list) {
                    mSelectedImages.add(image.getPath());
                }
                mAdapter.setSelectedImages(mSelectedImages);
                mAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 69) {//裁剪通知回调机制
            // A successful crop's intent is passed unchanged to the caller. A cancelled crop keeps
            // the selection and redraws the grid.
            if (resultCode == RESULT_OK && data != null) {
                setResult(RESULT_OK, data);
                finish();
            } else {
                mAdapter.notifyDataSetChanged();
                setSelectImageCount(mAdapter.getSelectImages().size());
            }
        } else if (requestCode == 1) {
            // Request code 1 starts the camera capture again.
            requestCamera();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mLayoutManager != null && mAdapter != null) {
            // Portrait sets 3 columns and landscape 5. A full notify rebinds items for the new
            // span count.
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                mLayoutManager.setSpanCount(3);
            } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mLayoutManager.setSpanCount(5);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载相册前动态请求存储权限
     */
    private void checkPermissionAndLoadImages() {
        // MANAGE_EXTERNAL_STORAGE is checked before loading. A plain denial only shows a toast,
        // and a permanent one opens the permission settings page.
        if (XXPermissions.isGranted(this, Permission.MANAGE_EXTERNAL_STORAGE)) {
            loadImageForSDCard();
        } else {
            XXPermissions.with(this)
                    // 申请单个权限
                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            loadImageForSDCard();
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (never) {
                                ToastUtil.toastShortMessage("被永久拒绝授权，请手动授予存储权限");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(ImageSelectorActivity.this, permissions);
                            } else {
                                ToastUtil.toastShortMessage("存储权限获取失败");
                            }
                        }
                    });
        }
    }

    private boolean checkWritePermission(String permission) {
        // The probe file is created and deleted again. FileNotFoundException means no write
        // access, so false is returned; any other IOException is logged and the answer falls to
        // the runtime permission check.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "permission.ymt");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            fos.flush();
            fos.close();
            file.delete();
        } catch (FileNotFoundException e) {
            return false;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return selfPermissionGranted(permission);
    }

    private boolean selfPermissionGranted(String permission) {
        return PermissionChecker.checkSelfPermission(this, permission)
                == PermissionChecker.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request 3, only the first grant result is read. A denial or an empty result shows
        // the dialog that leads to settings or closes the screen.
        if (requestCode == 3) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadImageForSDCard();
            } else {
                showExceptionDialog();
            }
        }
        else if (requestCode == 1) {
            // Request 1 only logs the result and does not start the camera.
            Log.e("Selector","相机权限:"+requestCode+"|"+grantResults.length+"|");
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing a still-visible loading dialog before destruction avoids leaking its window.
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        super.onDestroy();
    }

    private void showExceptionDialog() {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage("该相册需要赋予访问存储的权限，请到“设置”>“应用”>“权限”中配置权限。")
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.cancel();
                    finish();
                })
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.cancel();
                    startAppSettings();
                    // With the flag set, onStart reloads once the user comes back from settings.
                    isToSettings = true;

                }).show();
    }

    /**
     * 加载SD卡中的图片
     */
    private void loadImageForSDCard() {
        // The loading dialog is shown only if it is not already up, so overlapping reloads don't
        // show it twice.
        if (!loading.isShowing()) {
            loading.show();
        }
        // The result is posted with runOnUiThread because the callback can arrive off the main
        // thread. The grid scrolls back to the top before refreshing.
        ImageModel.loadImageForSDCard(this, images -> runOnUiThread(() -> {
            rvImage.scrollToPosition(0);
            mAdapter.refresh(images, isShowCamera);
            // Pending paths are applied to the new list and the buttons recounted. The list is
            // then set to null, so a later reload does not apply it again.
            if (mSelectedImages != null && mAdapter != null) {
                mAdapter.setSelectedImages(mSelectedImages);
                mSelectedImages = null;
                setSelectImageCount(mAdapter.getSelectImages().size());
            }
            loading.dismiss();
        }));
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI opens the details page of this app in system settings.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    private LinearLayoutCompat adContainer;
    private ADInfoFlowUtil mADInfoFlowUtil;

    private void loadAd() {
        // An ad loads only when the channel config enables it for this page and supplies a
        // non-empty id. The helper is built once at 360 by 120 dp and reused on later calls.
        if (AppLoader.m_iccItemChannelConfigMan.isAdPageImgSel()) {
            String adId = AppLoader.m_iccItemChannelConfigMan.getAdIdPageImgSel();
            if (!TextUtils.isEmpty(adId)) {
                if (mADInfoFlowUtil == null) {
                    mADInfoFlowUtil = new ADInfoFlowUtil(this);
                    mADInfoFlowUtil.setADWidth(R.dimen.dp_360);
                    mADInfoFlowUtil.setADHeight(R.dimen.dp_120);
                    mADInfoFlowUtil.setADCodeId(adId);
                    mADInfoFlowUtil.setADContainer(adContainer);
                }
                mADInfoFlowUtil.loadInfoFlowAD();
            }
        }
    }
}
