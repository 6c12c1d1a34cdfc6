/*
 * Plays a vertical, paged list of videos and builds a horizontal strip of face photos the user has
 * used before, then uploads a chosen face to start a make request. One shared VideoView is
 * released and moved into whichever page becomes current, and another page of videos is fetched
 * when the last item starts playing. A face comes from the camera, from the picker or from a local
 * broadcast, and is compressed with Luban. It is then sent Base64-encoded from a worker thread,
 * and a code of 0 opens MakeLoadingActivity. State passes to other screens through static fields
 * on Constant (cur_bytes, cur_matterId, cur_cover, makeActivity), while isVerify and tips arrive
 * asynchronously from two config requests fired in initView.
 */
package com.fenrotia.c8l8k8j.ui.fragment.tab2.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.ui.fragment.tab2.adapter.HeadAdapter;
import com.fenrotia.c8l8k8j.ui.fragment.tab2.cache.PreloadManager;
import com.fenrotia.c8l8k8j.ui.fragment.tab2.video.adapter.Tiktok2Adapter;
import com.fenrotia.c8l8k8j.ui.fragment.tab2.video.render.TikTokRenderViewFactory;
import com.fenrotia.c8l8k8j.ui.fragment.tab2.video.widgets.TikTokController;
import com.fenrotia.c8l8k8j.ui.fragment.tab2.video.widgets.VerticalViewPager;
import com.fenrotia.c8l8k8j.ui.fragment.tab3.activities.MemberActivity;
import com.fenrotia.c8l8k8j.ui.model.ItemCoverModel;
import com.fenrotia.c8l8k8j.ui.model.ItemHeadModel;
import com.fenrotia.c8l8k8j.util.BackgroundTasks;
import com.fenrotia.c8l8k8j.util.Constant;
import com.fenrotia.c8l8k8j.util.SharePreferenceUtils;
import com.fenrotia.c8l8k8j.util.ToastUtil;
import com.fenrotia.c8l8k8j.util.Util;
import com.fenrotia.c8l8k8j.util.dao.UsedHead;
import com.fenrotia.c8l8k8j.util.dao.UsedHeadDao;
import com.fenrotia.c8l8k8j.util.http.MHttp;
import com.fenrotia.c8l8k8j.util.http.MParam;
import com.fenrotia.c8l8k8j.util.http.RequestCallBack;
import com.fenrotia.c8l8k8j.widgets.FaceHintDialog;
import com.fenrotia.c8l8k8j.widgets.HintDialog;
import com.fenrotia.c8l8k8j.widgets.ImagesAreIllegalDialog;
import com.fenrotia.c8l8k8j.widgets.Loading;
import com.fenrotia.c8l8k8j.widgets.NoVipDialog;
import com.fenrotia.c8l8k8j.widgets.photo.PhotoSelector;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Uses the mVideoView field from BaseActivity, which initVideoView assigns; every playback call
 * here goes through that one player instance.
 */
public class MakeActivity extends BaseActivity<VideoView> {
    private VerticalViewPager mViewPager;
    private TikTokController mController;
    private PreloadManager mPreloadManager;
    private Tiktok2Adapter mTiktok2Adapter;
    /**
     * Position whose page holds the player; set only by startPlay and read by the page listener
     * and the preload manager.
     */
    private int mCurPos;
    private static final String KEY_INDEX = "index";
    private List<ItemCoverModel> mVideoList = new ArrayList<>();
    private List<ItemHeadModel> headList = new ArrayList<>();
    public TextView holderTv;
    private ImageView addIv;
    private TextView createTv;
    private RecyclerView headRecycler;
    private HeadAdapter headAdapter;
    private Loading loading;
    /**
     * The first getMatter call asks for page 2, and curPage grows by one only after a page parses
     * fully.
     */
    private int curPage = 2;
    /**
     * Set from the server's is_more flag; while false, startPlay stops asking for more pages when
     * the last item plays.
     */
    private boolean hasMore = true;
    private Uri imageUri;
    private String classifyId = "";

    private UsedHeadDao dao;

    /**
     * Stays 1 until switch_config answers with the face field; 0 makes showTips show the hint
     * dialog every time and sends picked photos straight to upload, skipping VerifyAvatarActivity.
     */
    private int isVerify = 1;
    /**
     * Text for NoVipDialog, filled by the guide request; stays empty if that request fails or
     * lacks data.content.
     */
    private String tips = "";
    private String source = "";

    /**
     * Extra keys written here must match the ones initView reads; FLAG_ACTIVITY_NEW_TASK lets a
     * non-Activity context start this screen.
     */
    public static void start(Context context, int index, ArrayList<ItemCoverModel> videoList, String classifyId,String source) {
        Intent intent = new Intent(context, MakeActivity.class);
        intent.putExtra(KEY_INDEX, index);
        intent.putParcelableArrayListExtra("video_list",videoList);
        intent.putExtra("class_id",classifyId);
        intent.putExtra("source",source);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getTitleResId() {
        return R.string.crop_image_activity_title;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.tab2_make_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        Log.d("TAG","sourceIDID "+source);
        dao = new UsedHeadDao(this);
        Constant.isMainCamera = false;
        // Fired before any views are set up so isVerify has the longest time to arrive before the
        // user taps add or create.
        getConfig();
        loading = new Loading(this);
        loading.setCancelable(false);
        loading.setTitle("正在加载");

        classifyId = getIntent().getStringExtra("class_id");
        source = getIntent().getStringExtra("source");
        Log.d("TAG","test-classifyId:"+classifyId);
        Log.d("TAG","test-source:"+source);
        // 设置systemBar
        Constant.makeActivity = this;
        setStatusBarTransparent();
        Intent intent = getIntent();
         // The list has to be read before initViewPager, because the Tiktok2Adapter is built
         // around this same list object and later pages are appended to it.
         mVideoList = intent.getParcelableArrayListExtra("video_list");
         initViewPager();
         initVideoView();
         mPreloadManager = PreloadManager.getInstance(this);
         findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 finish();
             }
         });
        int index = intent.getIntExtra(KEY_INDEX, 0);
        mViewPager.setCurrentItem(index);
        // startPlay looks for the matching page among the pager's attached children, which exist
        // only after layout, so the first play is posted rather than run at once.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                startPlay(index);
            }
        });
        addIv = findViewById(R.id.iv_add);
        addIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Util.isLogin()){
                    showTips();
                }else{
                    Util.openLogin(MakeActivity.this,true);
                }

            }
        });
        holderTv = findViewById(R.id.tv_holder);
        holderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTips();
            }
        });
        createTv = findViewById(R.id.tv_create);
        createTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Util.isLogin()){
                    // Uploads the first selected head only; if the strip has items but none is
                    // selected, the tap does nothing, and an empty strip reopens the tips flow.
                    if(headList.size()!=0){
                        byte[] headBytes = null;
                        for (int i = 0; i < headList.size(); i++) {
                            ItemHeadModel model = headList.get(i);
                            if(model.isSelect()){
                                headBytes = model.getBytes();
                                break;
                            }
                        }
                        if(headBytes!=null){
                            Constant.cur_bytes = headBytes;
                            toLoadingIntent(headBytes);
                        }
                    }else{
                        showTips();
                    }
                }else{
                    Util.openLogin(MakeActivity.this,true);
                }

            }
        });

        headRecycler = findViewById(R.id.recycler_head);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        headRecycler.setLayoutManager(linearLayoutManager);
        headAdapter = new HeadAdapter(headList,this);
        headRecycler.setAdapter(headAdapter);
        setRecyclerScrollEvent();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Constant.CAMERA_IMAGE);
        // Local broadcasts of Constant.CAMERA_IMAGE trigger the same photo processing as a camera
        // result; the receiver is removed in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,filter);

        loadTips();
    }


    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.setMute(true);
        mVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the head strip each time the screen becomes visible, so heads saved while
        // another screen was on top show up here.
        putUsedHead();
        mVideoView.setMute(false);
        mVideoView.resume();
    }

    /**
     * Builds the strip from the database: rows whose file is missing or won't decode are skipped,
     * and the rest are reversed and the first one selected. Example: rows A, B, C, all readable,
     * give the strip C, B, A with C selected and the placeholder hidden. If the table is empty the
     * old strip is left untouched.
     */
    private void putUsedHead(){
        List<UsedHead> allHead = dao.getAll();

        if(allHead.size()>0){
            headList.clear();
            for (int i = 0; i < allHead.size(); i++) {
                UsedHead head = allHead.get(i);
                File file = new File(head.getPath());
                if(file.exists()){
                    Bitmap bitmap = BitmapFactory.decodeFile(head.getPath());
                    if(bitmap!=null){
                        byte[] bytes = Util.getBitmapByte(bitmap);
                        ItemHeadModel model = new ItemHeadModel();
                        model.setBitmap(bitmap);
                        model.setBytes(bytes);
                        model.setSelect(false);
                        model.setHeadPath(head.getPath());
                        model.setHeadId(head.getId());
                        headAdapter.refreshSelect();
                        headList.add(model);
                    }
                }

            }
            Collections.reverse(headList);
            headAdapter.notifyDataSetChanged();
            if(headList.size()>0){
                headList.get(0).setSelect(true);
                holderTv.setVisibility(View.GONE);
            }
        }
    }

    private void showTips(){
        // Both branches store the shown flag, so when isVerify is not 0 the hint dialog appears
        // once per install and later taps go straight to the face dialog.
        boolean isShown = SharePreferenceUtils.getBoolean("key.tip_shown",false);
        if(isVerify==0){
            SharePreferenceUtils.putBoolean("key.tip_shown",true);
            HintDialog dialog = new HintDialog(MakeActivity.this);
            dialog.setCancelable(false);
            dialog.setClick(v -> showFaceDialog());
            dialog.show();
        }else{
            if(!isShown){
                SharePreferenceUtils.putBoolean("key.tip_shown",true);
                HintDialog dialog = new HintDialog(MakeActivity.this);
                dialog.setCancelable(false);
                dialog.setClick(v -> showFaceDialog());
                dialog.show();
            }else{
                showFaceDialog();
            }
        }
    }

    private void showFaceDialog(){
        FaceHintDialog faceHintDialog = new FaceHintDialog(MakeActivity.this);
        faceHintDialog.setCancelable(false);
        // Both choices dismiss the dialog first; a camera shot returns with code 1002 and a picked
        // photo with code 105, both handled in onActivityResult.
        faceHintDialog.setCameraClick(v -> {
            faceHintDialog.dismissDialog();
            permissionCameraTask();
        });
        faceHintDialog.setPhotoClick(view -> {
            faceHintDialog.dismissDialog();
            PhotoSelector.builder()
                    .setSingle(true)
                    .setCrop(false)
                    .start(this, 105);
        });
        faceHintDialog.show();
    }

    private void permissionCameraTask(){
        // With camera permission already held the capture starts at once; otherwise camera and
        // all-files storage access are requested together.
        if (XXPermissions.isGranted(this, "android.permission.CAMERA")) {
            requestCamera();
        } else {
            XXPermissions.with(MakeActivity.this)
                    .permission("android.permission.CAMERA")
                    .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                    .request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    // Runs when the camera was granted, even if storage was not; a refused camera
                    // reaches onDenied.
                    if (permissions.contains("android.permission.CAMERA")) {
                        requestCamera();
                    }
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    // A permanently refused permission can only be granted from system settings,
                    // so that page is opened instead of asking again.
                    if (never) {
                        ToastUtil.toastShortMessage("被永久拒绝授权，请手动授予权限");
                        //如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(MakeActivity.this, permissions);
                    } else {

                        ToastUtil.toastShortMessage("相机权限获取失败");
                    }
                }
            });
        }
    }

    private void requestCamera(){

        // 创建File对象，用于储存拍摄后的图片
        String takenPhotoPath = Environment.getExternalStorageDirectory()+ File.separator+"output_image.jpg";
        File takePhoto = new File(takenPhotoPath);
        try {
            if (!takePhoto.getParentFile().exists())
                takePhoto.getParentFile().mkdirs();
            // An earlier photo is deleted and an empty file created so the camera app always
            // writes to a fresh file.
            if (takePhoto.exists())
                takePhoto.delete();
            takePhoto.createNewFile();

            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(this, "com.fenrotia.face.fileProvider", takePhoto);
            } else {
                imageUri = Uri.fromFile(takePhoto);
            }
            Intent takeIntent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 指定照片保存路径（takePhoto为一个临时文件，每次拍照后这个图片都会被替换）
            takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(takeIntent,1002);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.toastShortMessage("相机打开失败，请稍后重试");
        }
    }


    /**
     * A single looping player with the TikTok render factory and controller; startPlay moves it
     * between page containers rather than making one per page.
     */
    private void initVideoView() {
        mVideoView = new VideoView(this);
        mVideoView.setLooping(true);
        mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create());

        mController = new TikTokController(this);
        mVideoView.setVideoController(mController);
    }

    /**
     * 防止和底部滑动冲突
     */
    private void setRecyclerScrollEvent(){

        // Decides from horizontal travel alone whether a gesture on the head strip is a tap or a
        // swipe. Example: down at x=100 and up at x=180 moves 80 > 60, so it is intercepted as a
        // swipe; up at x=103 moves 3 < 6 and passes through as a tap; travel of 6 to 60 is not
        // intercepted either.
        headRecycler.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            public float x1, x2, y1, y2;
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    x1 = e.getX();
                    y1 = e.getY();
                }
                if (e.getAction() == MotionEvent.ACTION_UP) {
                    x2 = e.getX();
                    y2 = e.getY();
                    if (Math.abs(x1 - x2) < 6.0f) {
                        Log.e("AA", "点击事件" );
                        return false;
                    } else if (Math.abs(x1 - x2) > 60) {
                        Log.e("AA", "滑动事件");
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

    }

    private void initViewPager() {
        mViewPager = findViewById(R.id.vvp);
        // Keeping four pages on each side attached raises the chance that startPlay finds the
        // target page among the pager's children.
        mViewPager.setOffscreenPageLimit(4);
        mTiktok2Adapter = new Tiktok2Adapter(mVideoList);
        mViewPager.setAdapter(mTiktok2Adapter);
        mViewPager.setOverScrollMode(VerticalViewPager.OVER_SCROLL_NEVER);
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            private boolean mIsReverseScroll;
            private int mCurItem;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 跳过广告项
                while (isAdSlot(position)) {
                    position++;
                }
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (position == mCurItem) {
                    return;
                }
                // Tells the preload manager which way the user is moving when it pauses or resumes
                // preloading.
                mIsReverseScroll = position < mCurItem; // mIsReverseScroll为true则为上一页
            }

            @Override
            public void onPageSelected(int position) {
                // 跳过广告项
                while (isAdSlot(position)) {
                    position++;
                }

                super.onPageSelected(position);
                if (position == mCurPos) {
                    return;
                }
                startPlay(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // The current item is saved when a drag starts so onPageScrolled can compare
                // against it; preloading is paused during any motion and resumed around mCurPos
                // once idle.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mCurItem = mViewPager.getCurrentItem();
                }
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    mPreloadManager.resumePreload(mCurPos, mIsReverseScroll);
                } else {
                    mPreloadManager.pausePreload(mCurPos, mIsReverseScroll);
                }
            }
        });

    }

    /**
     * The bounds check makes out-of-range positions count as non-ads, which is what ends the skip
     * loops.
     */
    private boolean isAdSlot(int position) {
        return position >= 0 && position < mVideoList.size() && mVideoList.get(position).isAdSlot();
    }
    /**
     * Does nothing unless an attached page's holder has the requested position. Otherwise it
     * releases the player, detaches it and points it at the preload manager's URL for the item. It
     * then inserts it at index 0 of that page's container, beneath the page's other views, and
     * publishes the item's id and cover through Constant.
     */
    private void startPlay(int position) {
        int count = mViewPager.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = mViewPager.getChildAt(i);
            Tiktok2Adapter.ViewHolder viewHolder = (Tiktok2Adapter.ViewHolder) itemView.getTag();
            if (viewHolder.mPosition == position) {
                mVideoView.release();
                removeViewFormParent(mVideoView);

                ItemCoverModel model = mVideoList.get(position);
                Constant.cur_matterId = model.getCoverId();
                Constant.cur_cover = model.getCoverUrl();
                String playUrl = mPreloadManager.getPlayUrl(model.getVideoUrl());
                mVideoView.setUrl(playUrl);
                mController.addControlComponent(viewHolder.mTikTokView, true);
                viewHolder.mPlayerContainer.addView(mVideoView, 0);
                mVideoView.start();
                mCurPos = position;
                // Playing the last loaded item with more pages on the server fetches the next
                // page; the new items are appended to the same list the adapter shows.
                if(position==(mVideoList.size()-1)&&hasMore){
                    getMatter();
                }
                break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Preload tasks are cleared so they do not outlive the screen.
        mPreloadManager.removeAllPreloadTask();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    /**
     * 移除VideoView所在的父控件
     *
     * @param v 将要被移除的View
     */
    private void removeViewFormParent(View v) {
        // Only a FrameLayout parent is detached from; a player inside any other parent stays where
        // it is.
        if (v == null) {
            return;
        }
        ViewParent parent = v.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(v);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 105 takes the first picked path; with isVerify 1 it goes to VerifyAvatarActivity,
        // otherwise straight to compression and upload.
        if(requestCode==105){
            if(data!=null){
                List<String> photos = data.getStringArrayListExtra("select_result");
                if(photos!=null&&photos.size()>0){
                    String cur_path = photos.get(0);
                    if(isVerify==1){
                        VerifyAvatarActivity.open(MakeActivity.this,cur_path);
                    }else{
                        handleCameraPhoto(cur_path);
                    }

                }
            }
        }else if(requestCode==1002){
            String takenPhotoPath = Environment.getExternalStorageDirectory()+ File.separator+"output_image.jpg";
            handleCameraPhoto(takenPhotoPath);
        }
    }

    /**
     * Compresses the photo, uploads it, saves it as a used head, then refreshes the strip on the
     * UI thread. A compression error is shown as a toast.
     */
    private void handleCameraPhoto(String cur_path){
        Luban.with(MakeActivity.this)
                .load(cur_path)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Luban's compressed output is decoded and turned into bytes for both the
                        // upload and the used-head record.
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                        if(bitmap!=null){
                            byte[] bytes = Util.getBitmapByte(bitmap);
                            Log.e("AA","size:"+bytes.length);
                            // The upload is started before the head is saved, so the two run side
                            // by side.
                            toLoadingIntent(bytes);
                            Util.saveUsedHead(bytes);
                            // putUsedHead changes views and the adapter, so it is posted to the UI
                            // thread from the compression callback.
                            MakeActivity.this.runOnUiThread(() -> {
                                putUsedHead();
                            });

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.toastShortMessage("图片加载失败");
                    }
                })
                .launch();
    }


    /**
     * The upload runs on a new thread. The Base64 DEFAULT flag inserts line breaks. Code 0
     * opens MakeLoadingActivity with the bytes left in Constant.cur_bytes. The other dialogs need
     * both the code and the exact message text; any other response only dismisses the loading
     * dialog.
     */
    private void toLoadingIntent(byte[] bytes){
        // A new loading dialog replaces the field each call, titled for the make step; getMatter
        // later reuses this field.
        loading = new Loading(this);
        loading.setCancelable(false);
        loading.setTitle("制作中");
        loading.show();
        Runnable runnable = () -> {
            // MHttp.uploadIms runs on the thread started below, so the network call stays off the
            // UI thread.
            String result = MHttp.uploadIms(Base64.encodeToString(bytes, Base64.DEFAULT));
            try {
                loading.dismiss();
                JSONObject object = new JSONObject(result);
                Log.e("TAG","try-qingfeng-result:"+result);
                int code = object.getInt("code");
                // Only code 0 goes forward; cur_bytes is set again here so MakeLoadingActivity
                // reads the bytes that were actually uploaded.
                if (code == 0) {
                    Intent intent = new Intent();
                    Constant.cur_bytes = bytes;
                    intent.setClass(this, MakeLoadingActivity.class);
                    startActivity(intent);
                } else if (code == 10001&&object.getString("message").equals("验证失败")) {
                    makeFail();
                }else if(code == 10007&&object.getString("message").equals("非会员每天只能用两次")){
                    showVipDialog();
                }

            } catch (JSONException e) {
                loading.dismiss();
                ToastUtil.toastShortMessage("制作失败，请稍后重试");
                Log.e("TAG","catch-result:"+result);
            }
        };
        new Thread(runnable).start();
    }

    /**
     * Posted to the UI thread because the upload thread calls it, and skipped once the activity is
     * destroyed, since a dialog cannot attach to a destroyed window.
     */
    private void makeFail() {
        MakeActivity.this.runOnUiThread(() -> {
            if (!isDestroyed()) {
                ImagesAreIllegalDialog imagesAreIllegalDialog = new ImagesAreIllegalDialog(MakeActivity.this);
                imagesAreIllegalDialog.setCancelable(false);
                imagesAreIllegalDialog.setClick(v -> imagesAreIllegalDialog.dismissDialog());
                imagesAreIllegalDialog.show();
            }
        });
    }

    /**
     * The dialog shows the guide text loaded by loadTips; tapping it opens MemberActivity with
     * this screen's source as pay_source and leaves the dialog open.
     */
    private void showVipDialog() {
        MakeActivity.this.runOnUiThread(() -> {
            if (!isDestroyed()) {
                NoVipDialog noVipDialog = new NoVipDialog(MakeActivity.this);
                noVipDialog.setCancelable(false);
                noVipDialog.setTips(tips);
                noVipDialog.setClick(v -> {
                    Intent intent = new Intent();
                    intent.setClass(MakeActivity.this, MemberActivity.class);
                    intent.putExtra("pay_source",source);
                    startActivity(intent);
                });
                noVipDialog.show();
            }
        });
    }

    private BroadcastReceiver receiver = new BroadcastReceiver(){

        @Override
        public void onReceive(Context context, Intent intent) {
            // Processes the same fixed capture file that requestCamera writes and code 1002 reads.
            if(intent.getAction().equals(Constant.CAMERA_IMAGE)){
                String takenPhotoPath = Environment.getExternalStorageDirectory()+ File.separator+"output_image.jpg";
                handleCameraPhoto(takenPhotoPath);
            }
        }
    };

    /**
     * Requests 30 items for the current classifyId and curPage, showing the loading dialog if it
     * is not already up.
     */
    public void getMatter(){
        if(!loading.isShowing()){
            loading.show();
        }
        MParam[] params = {
                new MParam("classify_id",classifyId),
                new MParam("page",""+curPage),
                new MParam("page_size","30")
        };
        new MHttp("matter",matterBack,params).request();
    }

    /**
     * Parses the whole page into a local list before touching shared state. A missing or mistyped
     * field in any item drops the whole page and leaves curPage unchanged, so the same page is
     * requested next time. hasMore is already set by then, though.
     */
    private RequestCallBack matterBack = new RequestCallBack() {
        @Override
        public void requestSuccess(String tag, JSONObject jsonObject) {
            try {
                JSONObject data = jsonObject.getJSONObject("data");
                // is_more equal to 1 is the only value that keeps paging on.
                hasMore = data.getInt("is_more") == 1;
                JSONArray arr = data.getJSONArray("list");
                List<ItemCoverModel> page = new ArrayList<>();
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject covObject = arr.getJSONObject(i);
                    ItemCoverModel model = new ItemCoverModel(covObject.getString("id_"),
                            covObject.getString("img_url"),
                            covObject.getString("video_url"),
                            covObject.getInt("img_width"),covObject.getInt("img_height"));
                    page.add(model);

                }
                curPage++;
                // The list and adapter are updated on the UI thread after all items are parsed.
                BackgroundTasks.getInstance().runOnUiThread(() -> {
                    loading.dismiss();
                    mVideoList.addAll(page);
                    mTiktok2Adapter.notifyDataSetChanged();
                });
            } catch (JSONException e) {
                e.printStackTrace();
                BackgroundTasks.getInstance().runOnUiThread(() -> {
                    loading.dismiss();
                });
            }
        }

        @Override
        public void requestFailed(String tag, String message, int code) {
            // Every failure path dismisses the dialog; the list and curPage stay as they were.
            BackgroundTasks.getInstance().runOnUiThread(() -> {
                loading.dismiss();
            });
        }

    };

    /**
     * Reads data.face into isVerify; a failed request or a missing field keeps the default of 1,
     * so verification stays on.
     */
    private void getConfig(){
        MHttp http = new MHttp("switch_config",new RequestCallBack() {
            @Override
            public void requestSuccess(String tag, JSONObject jsonObject) {
                try {
                    JSONObject data = jsonObject.getJSONObject("data");
                    isVerify = data.getInt("face");
                } catch (JSONException e) {
                }
            }

            @Override
            public void requestFailed(String tag, String message, int code) {

            }
        });
        http.request();
    }


    /**
     * Sends the stored token, this screen's source as classify_id and type "enter"; data.content
     * becomes the NoVipDialog text.
     */
    private void loadTips(){
        String token = SharePreferenceUtils.getString("key.token","");
        MParam[] params = {
                new MParam("token",token),
                new MParam("classify_id",source),
                new MParam("type","enter")
        };
        MHttp http = new MHttp("guide", new RequestCallBack() {
            @Override
            public void requestSuccess(String tag, JSONObject jsonObject) {
                try {
                    JSONObject data = jsonObject.getJSONObject("data");
                    tips = data.getString("content");
                } catch (JSONException e) {

                }
            }

            @Override
            public void requestFailed(String tag, String message, int code) {
                // Code 10004 on this request sends the user to the login screen.
                if(code==10004){
                    Util.openLogin(MakeActivity.this,true);
                }
            }
        },params);
        http.request();
    }


}
