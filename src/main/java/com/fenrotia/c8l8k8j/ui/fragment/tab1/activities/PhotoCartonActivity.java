/*
 * Shows a before/after cartoon-style preview for one of four sample styles, then turns a user
 * photo into that style through a server upload. Tapping a sample tile highlights its border,
 * swaps the two drawables of the split view and sets curType. A photo arrives either from the
 * selector started with request 104 or from a local CAMERA_IMAGE broadcast; both paths go through
 * handleImage. handleImage compresses the photo with Luban and Base64-encodes it, then uploadImage
 * posts it on a worker thread. The reply either opens the result screen, shows a membership dialog
 * whose text loadTips fetched at startup, or shows an error.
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
import android.view.MotionEvent;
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
import com.fenrotia.c8l8k8j.util.swipe.SwipeHelper;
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

public class PhotoCartonActivity extends BaseActivity {
    private final String TAG = "PhotoCartonActivity";
    /**
     * Text for the membership dialog. loadTips replaces it with server content, so the dialog
     * shows the default unless that request finished first.
     */
    private String tips = "开通会员，解锁全部高级功能\n热门照片玩法，等你体验";
    private SplitView effectView;
    private View borderView;
    private TextView backTv;
    /**
     * Width of the row of sample tiles: the width of the first sample bitmap, capped at screen
     * width minus 32dp.
     */
    private int totalWidth;
    private FrameLayout fl1;
    private FrameLayout fl2;
    private FrameLayout fl3;
    private FrameLayout fl4;
    private ImageView iv1;
    private ImageView iv2;
    private ImageView iv3;
    private ImageView iv4;
    private View vBorder1;
    private View vBorder2;
    private View vBorder3;
    private View vBorder4;
    private TextView uploadTv;
    /**
     * Decoded only so onCreate can measure its width.
     */
    private Bitmap beforeBitmap;
    /**
     * Progress dialog shared by the compress callbacks and the upload thread; handleImage creates
     * or reuses it, and each outcome dismisses it.
     */
    private ConvertDialog convertDialog;
    // style type sent with the upload, set by the selected sample
    private String curType = "5";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_carton);
        initViews();
        // Example: a 1000 px bitmap on a 1080 px screen at density 3 gives a margin of 96 px. 1096
        // > 1080, so totalWidth becomes 984; the divider is 24 px; each tile is (984 − 3·24) / 4 =
        // 228 px, with three gaps between four tiles.
        beforeBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.carton_before1);
        totalWidth = beforeBitmap.getWidth();
        int margin = SizeUtils.dp2px(32);
        int screenWidth = ScreenUtils.getScreenWidth(this);
        if (totalWidth + margin > screenWidth) {
            totalWidth = screenWidth - margin;
        }
        int dividerWidth = DensityUtil.dip2px(this, 8);
        int imageWidth = (totalWidth - dividerWidth * 3) / 4;
        // One LayoutParams instance is set on fl1 to fl3, so all three share a size and right
        // margin; fl4 gets its own params so it can drop the trailing margin.
        LinearLayout.LayoutParams frameParams = (LinearLayout.LayoutParams) fl1.getLayoutParams();
        FrameLayout.LayoutParams imageParams = (FrameLayout.LayoutParams) iv1.getLayoutParams();
        // Images are 2dp smaller than their frame and border view, both of which are imageWidth
        // square.
        imageParams.width = imageWidth - SizeUtils.dp2px(2);;
        imageParams.height = imageWidth - SizeUtils.dp2px(2);
        iv1.setLayoutParams(imageParams);
        iv2.setLayoutParams(imageParams);
        iv3.setLayoutParams(imageParams);
        iv4.setLayoutParams(imageParams);
        frameParams.width = imageWidth;
        frameParams.height = imageWidth;
        frameParams.rightMargin = dividerWidth;
        fl1.setLayoutParams(frameParams);
        fl2.setLayoutParams(frameParams);
        fl3.setLayoutParams(frameParams);
        frameParams = (LinearLayout.LayoutParams) fl4.getLayoutParams();
        frameParams.width = imageWidth;
        frameParams.height = imageWidth;
        frameParams.rightMargin = 0;
        fl4.setLayoutParams(frameParams);
        // This single params object is shared by all four border views.
        FrameLayout.LayoutParams borderParams = (FrameLayout.LayoutParams) vBorder1.getLayoutParams();
        borderParams.width = imageWidth;
        borderParams.height = imageWidth;
        vBorder1.setLayoutParams(borderParams);
        vBorder2.setLayoutParams(borderParams);
        vBorder3.setLayoutParams(borderParams);
        vBorder4.setLayoutParams(borderParams);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) borderView.getLayoutParams();
        int width = effectView.getWidth();
        int height = effectView.getHeight();
        params.height = height;
        params.width = width;
        borderView.setLayoutParams(params);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initViews.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Registers the receiver, binds every view field, then wires clicks and starts the tips
     * request. onCreate reads these fields right after, so this must run first.
     */
    private void initViews() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constant.CAMERA_IMAGE);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
        effectView = findViewById(R.id.effect_view);
        borderView = findViewById(R.id.v_border);
        backTv = findViewById(R.id.tv_back);
        backTv.setOnClickListener(v ->finish());
        fl1 = findViewById(R.id.fl1);
        fl2 = findViewById(R.id.fl2);
        fl3 = findViewById(R.id.fl3);
        fl4 = findViewById(R.id.fl4);
        iv1 = findViewById(R.id.iv1);
        iv2 = findViewById(R.id.iv2);
        iv3 = findViewById(R.id.iv3);
        iv4 = findViewById(R.id.iv4);
        vBorder1 = findViewById(R.id.v_border1);
        vBorder2 = findViewById(R.id.v_border2);
        vBorder3 = findViewById(R.id.v_border3);
        vBorder4 = findViewById(R.id.v_border4);
        uploadTv = findViewById(R.id.tv_make);
        addClickListener();
        loadTips();
    }

    private void addClickListener() {
        // Each tile sets its border, its before/after drawables and the style code sent on upload;
        // fl1's code matches the field's default.
        fl1.setOnClickListener(v -> {
            selectFrameLayout(vBorder1);
            effectView.setDrawableLeft(getDrawable(R.mipmap.carton_before1));
            effectView.setDrawableRight(getDrawable(R.mipmap.carton_after1));
            curType = "5";
        });
        fl2.setOnClickListener(v -> {
            selectFrameLayout(vBorder2);
            effectView.setDrawableLeft(getDrawable(R.mipmap.carton_before2));
            effectView.setDrawableRight(getDrawable(R.mipmap.carton_after2));
            curType = "4";
        });
        fl3.setOnClickListener(v -> {
            selectFrameLayout(vBorder3);
            effectView.setDrawableLeft(getDrawable(R.mipmap.carton_before3));
            effectView.setDrawableRight(getDrawable(R.mipmap.carton_after3));
            curType = "0";
        });
        fl4.setOnClickListener(v -> {
            selectFrameLayout(vBorder4);
            effectView.setDrawableLeft(getDrawable(R.mipmap.carton_before4));
            effectView.setDrawableRight(getDrawable(R.mipmap.carton_after4));
            curType = "2";
        });
        // Logged-out users are sent to login. Otherwise a single, uncropped photo is requested
        // with code 104, which onActivityResult checks.
        uploadTv.setOnClickListener(v -> {
            if (!Util.isLogin()) {
                Util.openLogin(this, true);
            } else {
                PhotoSelector.builder()
                        .setCrop(false)
                        .setSingle(true)
                        .start(this, 104);
            }
        });
    }

    /**
     * Clears all four borders before highlighting the given one, so only one tile shows as
     * selected.
     */
    private void selectFrameLayout(View view) {
        vBorder1.setBackground(null);
        vBorder2.setBackground(null);
        vBorder3.setBackground(null);
        vBorder4.setBackground(null);
        view.setBackgroundResource(R.drawable.repair_select_border);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A path sent in the "image" extra joins the same handleImage flow as a selector
            // result.
            if (intent.getAction().equals(Constant.CAMERA_IMAGE)) {
                String imagePath = intent.getStringExtra("image");
                handleImage(imagePath);
            }
        }
    };

    /**
     * Null or empty paths are ignored with no feedback.
     */
    private void handleImage(String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {
            // A new dialog is built when none exists or the old one reports mCanDialogShow;
            // otherwise the previous instance is shown again.
            if (convertDialog == null || convertDialog.mCanDialogShow) {
                convertDialog = new ConvertDialog(this);
                convertDialog.setCancelable(false);
            }
            convertDialog.show();
            // Luban skips compression for files under 100 KB and hands back a copy. onError
            // and a null decode both close the progress dialog with the failure message.
            Luban.with(this)
                    .load(imagePath)
                    .ignoreBy(100)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            // A null decode is sent to onError, so the dialog is always closed on
                            // this path.
                            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                            if (bitmap!=null){
                                // Base64.DEFAULT wraps the output with line breaks; this string is
                                // the body sent with the chosen style.
                                String base64 = Base64.encodeToString(Util.getBitmapByte(bitmap), Base64.DEFAULT);
                                uploadImage(base64);
                            } else {
                                onError(null);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.toastShortMessage("头像上传失败");
                            convertDialog.dismissDialog();
                        }
                    }).launch();
        }
    }

    private void uploadImage(String base64) {
        // MHttp.uploadPhoto returns the response text directly, so it runs off the main thread;
        // every UI change below goes back through runOnUiThread.
        new Thread(() -> {
            try {
                // Waits two seconds before sending; an interruption is only logged and the upload
                // still happens.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // curType is read at this moment, so a tile tapped during the pause changes the style
            // that is sent.
            String json = MHttp.uploadPhoto("face_comics", base64, curType);
            try {
                JSONObject jsonObject = new JSONObject(json);
                // Code 0 opens the result screen with the returned img_url and closes this one.
                if (jsonObject.getInt("code") == 0) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    String url = data.getString("img_url");
                    runOnUiThread(() -> {
                        convertDialog.dismissDialog();
                        Intent intent = new Intent();
                        intent.setClass(this, ImageCompleteActivity.class);
                        intent.putExtra("image_url", url);
                        startActivity(intent);
                        finish();
                    });
                } else if (jsonObject.getInt("code")==10008) {
                    runOnUiThread(() -> {
                        convertDialog.dismissDialog();
                        NoVipDialog dialog = new NoVipDialog(this);
                        dialog.setCancelable(false);
                        dialog.setTips(tips);
                        dialog.setClick(v -> {
                            Intent intent = new Intent();
                            intent.setClass(this, MemberActivity.class);
                            intent.putExtra("pay_source", "3");
                            startActivity(intent);
                        });
                        dialog.show();
                    });
                } else {
                    // For any other code, the server message is shown. A missing "message" key
                    // throws and falls to the catch below.
                    String message = jsonObject.getString("message");
                    runOnUiThread(() -> {
                        ToastUtil.toastShortMessage(message);
                        if (convertDialog!=null){
                            convertDialog.dismissDialog();
                        }
                    });
                }
            } catch (JSONException e) {
                // Malformed or incomplete JSON shows the generic failure toast and closes the
                // dialog.
                e.printStackTrace();
                runOnUiThread(() -> {
                    ToastUtil.toastShortMessage("头像上传失败");
                    convertDialog.dismissDialog();
                });
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; only a non-empty "select_result" list counts, and only its
        // first path is used.
        if (requestCode == 104 && data != null) {
            ArrayList<String> list = data.getStringArrayListExtra("select_result");
            if (list != null && list.size() > 0) {
                String imagePath = list.get(0);
                handleImage(imagePath);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The swipe helper sees every touch first; when it consumes one, the views never get it.
        if (SwipeHelper.instance().processTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void loadTips() {
        // Fetches guide text for classify_id 3 on entry, using the stored token or an empty string
        // when none is saved.
        String token = SharePreferenceUtils.getString("key.token", "");
        MHttp http = new MHttp("guide", new RequestCallBack() {
            @Override
            public void requestSuccess(String url, JSONObject response) {
                try {
                    JSONObject data = response.getJSONObject("data");
                    // A parse error leaves the default tips in place.
                    tips = data.getString("content");
                } catch (JSONException e) {
                }
            }

            @Override
            public void requestFailed(String url, String msg, int code) {
                // Code 10004 sends the user to login; other failures are ignored.
                if (code==10004){
                    Util.openLogin(PhotoCartonActivity.this,true);
                }
            }
        }, new MParam("token", token), new MParam("classify_id", "3"), new MParam("type", "enter"));
        http.request();
    }
}
