/*
 * Shows an old-photo repair screen: a SplitView compares before/after sample pairs chosen from
 * three thumbnail frames, and a repair button lets a logged-in user pick one photo. The chosen
 * path arrives through onActivityResult (request code 103) or through a local camera broadcast,
 * and both feed handleImage. handleImage shows a progress dialog, compresses the file with Luban,
 * Base64-encodes the decoded bitmap and hands it to uploadImage. uploadImage posts from a
 * background thread, then on the UI thread opens ImageCompleteActivity, shows a NoVipDialog with
 * the tips text fetched earlier by loadTips, or shows a toast. convertDialog is shared by
 * handleImage and every upload outcome, and each outcome dismisses it.
 */
package com.fenrotia.c8l8k8j.ui.fragment.tab1.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.SizeUtils;
import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.ui.activities.BaseActivity;
import com.fenrotia.c8l8k8j.ui.fragment.tab3.activities.MemberActivity;
import com.fenrotia.c8l8k8j.util.Constant;
import com.fenrotia.c8l8k8j.util.DensityUtil;
import com.fenrotia.c8l8k8j.util.ScreenUtils;
import com.fenrotia.c8l8k8j.util.SharePreferenceUtils;
import com.fenrotia.c8l8k8j.util.ToastUtil;
import com.fenrotia.c8l8k8j.util.Util;
import com.fenrotia.c8l8k8j.util.http.MHttp;
import com.fenrotia.c8l8k8j.util.http.MParam;
import com.fenrotia.c8l8k8j.util.http.RequestCallBack;
import com.fenrotia.c8l8k8j.widgets.ConvertDialog;
import com.fenrotia.c8l8k8j.widgets.NoVipDialog;
import com.fenrotia.c8l8k8j.widgets.SplitView;
import com.fenrotia.c8l8k8j.widgets.photo.PhotoSelector;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 老照片修复页面
 */
public class PhotoRepairActivity extends BaseActivity {
    private final String TAG = "PhotoRepairActivity";

    private SplitView effectView;
    private TextView backTv, repairTv;
    private FrameLayout fl1, fl2, fl3;
    private ImageView iv1, iv2, iv3;
    private View vBorder1, vBorder2, vBorder3;
    /**
     * Decoded from the first sample image and used here only to size the thumbnail row.
     */
    private Bitmap beforeBitmap;
    private View borderView;
    /**
     * Width available to the thumbnail row: the sample bitmap's pixel width, capped so that it
     * plus a 32dp left margin fits the screen.
     */
    private int totalWidth;
    private ConvertDialog convertDialog;
    /**
     * Text for the NoVipDialog. It starts empty and is replaced only when the guide request in
     * loadTips succeeds, so a 10008 upload reply that arrives first shows an empty tip.
     */
    private String tips = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_repair);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initViews; otherwise LocalBroadcastManager would keep a
        // reference to this destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }

    private void initViews() {
        //接收相机拍摄的图片
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constant.CAMERA_IMAGE);
        // From here until onDestroy, camera images broadcast with this action are routed to
        // handleImage.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);

        backTv = findViewById(R.id.tv_back);
        backTv.setOnClickListener(v -> finish());

        effectView = findViewById(R.id.effect_view);
        borderView = findViewById(R.id.v_border);
        repairTv = findViewById(R.id.tv_repair);
        fl1 = findViewById(R.id.fl_1);
        fl2 = findViewById(R.id.fl_2);
        fl3 = findViewById(R.id.fl_3);
        iv1 = findViewById(R.id.iv1);
        iv2 = findViewById(R.id.iv2);
        iv3 = findViewById(R.id.iv3);
        vBorder1 = findViewById(R.id.v_border1);
        vBorder2 = findViewById(R.id.v_border2);
        vBorder3 = findViewById(R.id.v_border3);

        beforeBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.repair_before1);
        totalWidth = beforeBitmap.getWidth();
        int leftMargin = SizeUtils.dp2px(32);
        int screenWidth = ScreenUtils.getScreenWidth(this);
        // Example: bitmap 1000px wide, screen 1080px, 32dp = 96px at density 3; 1000 + 96 > 1080,
        // so totalWidth becomes 984.
        if (totalWidth + leftMargin > screenWidth) {
            totalWidth = screenWidth - leftMargin;
        }
        int marginWidth = DensityUtil.dip2px(this, 8);
        // Two 8dp gaps are shared by three equal items; continuing the example, marginWidth 24
        // gives (984 - 48) / 3 = 312px per item.
        int itemWidth = (totalWidth - marginWidth * 2) / 3;

        //布局
        FrameLayout.LayoutParams ivLp = (FrameLayout.LayoutParams) iv1.getLayoutParams();
        // The images are 2dp smaller than their frame, so the full-size border view set below can
        // show around them.
        ivLp.width = itemWidth - SizeUtils.dp2px(2);
        ivLp.height = itemWidth - SizeUtils.dp2px(2);
        iv1.setLayoutParams(ivLp);
        // All three images share one LayoutParams object, so a later change to ivLp resizes all of
        // them.
        iv2.setLayoutParams(ivLp);
        iv3.setLayoutParams(ivLp);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fl1.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemWidth;
        // Only fl1 and fl2 get the gap; fl3 gets rightMargin 0 below, so three items plus two gaps
        // add up to totalWidth.
        layoutParams.rightMargin = marginWidth;
        fl1.setLayoutParams(layoutParams);
        fl2.setLayoutParams(layoutParams);

        layoutParams = (LinearLayout.LayoutParams) fl3.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemWidth;
        layoutParams.rightMargin = 0;
        fl3.setLayoutParams(layoutParams);

        //边框
        FrameLayout.LayoutParams borderLp = (FrameLayout.LayoutParams) vBorder1.getLayoutParams();
        borderLp.width = itemWidth;
        borderLp.height = itemWidth;
        vBorder1.setLayoutParams(borderLp);
        vBorder2.setLayoutParams(borderLp);
        vBorder3.setLayoutParams(borderLp);

        addClickListener();
        loadTips();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain or loss. By then the views have been laid out, so effectView's
        // width and height are its real size, and borderView is stretched to cover it exactly.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) borderView.getLayoutParams();
        int width = effectView.getWidth();
        int height = effectView.getHeight();
        layoutParams.height = height;
        layoutParams.width = width;
        borderView.setLayoutParams(layoutParams);
    }

    private void addClickListener() {
        // Each frame highlights its own border and loads its matching before/after pair into the
        // split view.
        fl1.setOnClickListener(v -> {
            selectFrameLayout(vBorder1);
            effectView.setDrawableLeft(getDrawable(R.mipmap.repair_before1));
            effectView.setDrawableRight(getDrawable(R.mipmap.repair_after1));
        });

        fl2.setOnClickListener(v -> {
            selectFrameLayout(vBorder2);
            effectView.setDrawableLeft(getDrawable(R.mipmap.repair_before2));
            effectView.setDrawableRight(getDrawable(R.mipmap.repair_after2));
        });

        fl3.setOnClickListener(v -> {
            selectFrameLayout(vBorder3);
            effectView.setDrawableLeft(getDrawable(R.mipmap.repair_before3));
            effectView.setDrawableRight(getDrawable(R.mipmap.repair_after3));
        });

        repairTv.setOnClickListener(v -> {
            // Logged-in users get a single-photo picker without cropping, started with request
            // code 103, which onActivityResult checks. Other users are sent to login instead.
            if (Util.isLogin()) {
                boolean isVip = SharePreferenceUtils.getBoolean("key.isVip");
                PhotoSelector.builder()
                        .setSingle(true)
                        .setCrop(false)
                        .start(PhotoRepairActivity.this, 103);
            } else {
                Util.openLogin(this, true);
            }
        });
    }

    private void selectFrameLayout(View vBorder) {
        // Clearing all three backgrounds first leaves exactly one frame highlighted.
        vBorder1.setBackground(null);
        vBorder2.setBackground(null);
        vBorder3.setBackground(null);
        vBorder.setBackgroundResource(R.drawable.repair_select_border);
    }

    private void handleImage(String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {
            // 压缩
            if (convertDialog == null || convertDialog.mCanDialogShow) {
                convertDialog = new ConvertDialog(PhotoRepairActivity.this);
                convertDialog.setCancelable(false);
                convertDialog.show();
            }
            Luban.with(this)
                    .load(imagePath)
                    .ignoreBy(100)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            Log.e("err", "onStart");
                        }

                        @Override
                        public void onSuccess(File file) {
                            // If decoding fails, nothing is uploaded and onError closes the
                            // dialog.
                            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                            if (bitmap != null) {
                                byte[] bytes = Util.getBitmapByte(bitmap);
                                // Base64.DEFAULT inserts line breaks into the encoded text; the
                                // server receives it in that form.
                                String data = Base64.encodeToString(bytes, Base64.DEFAULT);
                                uploadImage(data);
                                // The compressed copy can be deleted right after uploadImage
                                // returns, because the upload thread holds only the Base64 string.
                                Util.deleteFile(file);
                            } else {
                                onError(null);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("err", "onError");
                            convertDialog.dismissDialog();
                            ToastUtil.toastShortMessage("图片上传失败");
                        }
                    }).launch();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request is handled. Because the picker runs in single mode, the first
        // entry of the "select_result" list is the chosen photo.
        if (requestCode == 103 && data != null) {
            ArrayList<String> selectPaths = data.getStringArrayListExtra("select_result");
            if (selectPaths != null && selectPaths.size() > 0) {
                Log.e("Repair", "images:" + selectPaths.get(0));
                handleImage(selectPaths.get(0));
            }
        }
    }

    private void uploadImage(String data) {
        // The network call runs on a new thread, and every view or dialog change is posted back
        // with runOnUiThread.
        new Thread(() -> {
            try {
                // The upload is delayed by two seconds; an interrupt only prints the trace and the
                // upload still proceeds.
                Thread.sleep(2 * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            String result = MHttp.uploadPhoto("photo_repair", data, "1");
            Log.e("PhotoRepairActivity", "result:" + result);
            try {
                JSONObject object = new JSONObject(result);
                // Code 0 means success, and the repaired image URL is read from data.img_url.
                if (object.getInt("code") == 0) {
                    JSONObject dataObj = object.getJSONObject("data");
                    String img_url = dataObj.getString("img_url");
                    runOnUiThread(() -> {
                        if (convertDialog != null) {
                            convertDialog.dismissDialog();
                        }
                        Intent intent = new Intent();
                        intent.setClass(PhotoRepairActivity.this, ImageCompleteActivity.class);
                        intent.putExtra("image_url", img_url);
                        startActivity(intent);
                        // Finishing means Back from the result screen skips this page.
                        finish();
                    });
                } else if (object.getInt("code") == 10008) {
                    runOnUiThread(() -> {
                        if (convertDialog != null) {
                            convertDialog.dismissDialog();
                        }
                        NoVipDialog noVipDialog = new NoVipDialog(PhotoRepairActivity.this);
                        noVipDialog.setCancelable(false);
                        noVipDialog.setTips(tips);
                        noVipDialog.setClick(v -> {
                            Intent intent = new Intent();
                            intent.setClass(PhotoRepairActivity.this, MemberActivity.class);
                            intent.putExtra("pay_source", "4");
                            startActivity(intent);
                        });
                        noVipDialog.show();
                    });
                } else {
                    // For any other code the server's message is shown. If "message" is absent,
                    // getString throws and the catch below shows the generic failure toast
                    // instead.
                    String msg = object.getString("message");
                    runOnUiThread(() -> {
                        if (convertDialog != null) {
                            convertDialog.dismissDialog();
                        }
                        ToastUtil.toastShortMessage(msg);
                    });
                }
            } catch (JSONException e) {
                runOnUiThread(() -> {
                    if (convertDialog != null) {
                        convertDialog.dismissDialog();
                    }
                    ToastUtil.toastShortMessage("图片上传失败");
                });
            }
        }).start();

    }

    private void loadTips() {
        // The guide request sends the stored token (empty if none), classify_id "4" and type
        // "enter".
        String token = SharePreferenceUtils.getString("key.token", "");
        MParam tokenParam = new MParam("token", token);
        MParam idParam = new MParam("classify_id", "4");
        MParam enter = new MParam("type", "enter");
        MHttp http = new MHttp("guide", new RequestCallBack() {
            @Override
            public void requestSuccess(String tag, JSONObject response) {
                try {
                    JSONObject data = response.getJSONObject("data");
                    // A missing data or content field is ignored, and tips keeps its previous
                    // value.
                    tips = data.getString("content");
                } catch (JSONException e) {
                }
            }

            @Override
            public void requestFailed(String tag, String error, int errorCode) {
                // Error 10004 sends the user to login; other failures leave tips unchanged.
                if (errorCode == 10004) {
                    Util.openLogin(PhotoRepairActivity.this, true);
                }
            }
        }, tokenParam, idParam, enter);
        http.request();

    }

    //接收图片
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the camera action is acted on. The path in the "image" extra takes the same
            // route through handleImage as a picker result.
            if (intent.getAction().equals(Constant.CAMERA_IMAGE)) {
                String image_path = intent.getStringExtra("image");
                Bitmap bitmap = BitmapFactory.decodeFile(image_path);
                byte[] bytes = Util.getBitmapByte(bitmap);
                handleImage(image_path);
            }
        }
    };
}
