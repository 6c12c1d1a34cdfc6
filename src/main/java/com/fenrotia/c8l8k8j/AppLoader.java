/*
 * Holds the app's startup wiring and a process-wide ad configuration. onCreate stores the
 * application context and a main-looper Handler in static fields, prepares preferences and
 * lifecycle tracking, then calls intiApp. On a launch that is not the first, or when forced,
 * intiApp initializes NoHttp, fetches the "switch_config" response and sets up the video player
 * and TTAdSdk. The fetched JSON is parsed into the static CItemChannelConfig, whose per-placement
 * CItemChannel entries are keyed by the short names in m_listNameAd. Until that parse succeeds,
 * every isAd... query answers false and every getAdId... answers null.
 */
package com.fenrotia.c8l8k8j;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.fenrotia.c8l8k8j.util.BackgroundTasks;
import com.fenrotia.c8l8k8j.util.SharePreferenceUtils;
import com.fenrotia.c8l8k8j.util.http.MHttp;
import com.fenrotia.c8l8k8j.util.http.RequestCallBack;
import com.fenrotia.c8l8k8j.util.swipe.ActivityLifeHelper;
import com.yanzhenjie.nohttp.InitializationConfig;
import com.yanzhenjie.nohttp.NoHttp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class AppLoader extends MultiDexApplication {

    /**
     * 广告位名称（开屏）
     */
    public static final String m_strNameAdSplash = "kp";
    /**
     * 广告位名称（穿山甲，互动）
     */
    public static final String m_strNameAdXScreen = "xp";
    /**
     * 广告位名称（首页）
     */
    public static final String m_strNameAdPageFirst = "pf";
    /**
     * 广告位名称 等待换脸
     */
    public static final String m_strNameAdPageWaitFace = "wp";
    /**
     * 广告位名称 换脸后的图片
     */
    public static final String m_strNameAdPageChangeFace = "ip";
    /**
     * 广告位名称 选择图片
     */
    public static final String m_strNameAdPageImgSel = "pp";
    /**
     * 广告位名称 换脸中页面
     */
    public static final String m_strNameAdPageLast = "pl";

    /**
     * 广告位名称列表
     */
    public static ArrayList<String> m_listNameAd = new ArrayList<>();

    /**
     * 渠道名称
     */
    public static final String m_strChannelName = "yingyongbao";

    /**
     * 广告id集合配置单条数据类
     */
    public static class CItemChannel{
        /**
         * A new entry is off and has no ids until newConfig fills it.
         */
        public CItemChannel(){
            m_bOn = false;
            m_listIdStr = new ArrayList<String>();
        }

        /**
         * 清空配置数据
         */
        public void cleanConfig(){
            m_bOn = false;
            m_strAdName = null;
            m_listIdStr.clear();
        }

        /**
         * 根据json数据创建新的CItemChannel实例
         * @param jo json数据
         * @param strAdName 广告名称
         * @return 返回CItemChannel实例
         */
        public static CItemChannel newConfig(JSONObject jo, String strAdName){
            // Never returns null. If "id" is missing or not an array, getJSONArray throws, and the
            // entry comes back with m_bOn and the name set but no ids. A failure on a later
            // element keeps the ids read before it. Example: {"on":1,"id":["a","b"]} gives m_bOn
            // true and ids [a, b].
            CItemChannel ic = new CItemChannel();
            try{
                // optInt yields 0 when "on" is absent, so a missing flag means off, and only
                // exactly 1 turns it on; {"on":2} stays off.
                ic.m_bOn = jo.optInt("on") == 1;
                ic.m_strAdName = strAdName;
                JSONArray ja = jo.getJSONArray("id");
                int lenght = ja.length();
                for(int i = 0; i < lenght; i++){
                    ic.m_listIdStr.add(ja.getString(i));
                }
            }catch (Exception e){
                e.getMessage();
            }
            return ic;
        }

        /**
         广告位是否开启
         */
        public boolean m_bOn;
        /**
         广告位名称
         */
        public String m_strAdName;
        /**
         广告id集合
         */
        public ArrayList<String> m_listIdStr;
    }

    /**
     * 广告id集合配置类
     */
    public static class CItemChannelConfig{
        /**
         * initListNameAd refills the shared static name list each time an instance is built, and
         * parseConfig iterates that list, so the list is filled before any parse.
         */
        public CItemChannelConfig(){
            m_bOn = false;
            m_listItemChannel = new ArrayList<CItemChannel>();
            m_bInit = false;
            initListNameAd();
        }

        /**
         * 是否初始化完成
         * @return 返回true超始完成，返回false还未初始化完成
         */
        public boolean isInitFinish(){
            // Becomes true as soon as parseConfig runs, whether or not the JSON held usable
            // entries.
            synchronized (this){
                return m_bInit;
            }
        }

        /**
         * 根据传入的json数据初始化配置
         * @param jo json数据
         */
        public void parseConfig(JSONObject jo){
            synchronized (this){
                // Set before any parsing, so a response that fails to parse still reports
                // initialization as finished.
                m_bInit = true;
                // Parses only while no entries exist. Once any entry was added, later calls change
                // nothing. If an earlier parse added none (for example because "ad" was missing),
                // the next call tries again.
                if(0 == m_listItemChannel.size()){
                    // The list is empty here, so this only resets m_bOn and m_strAppId.
                    cleanConfig();
                    try{
                        // "ad" is read through getString and parsed into its own JSONObject. If
                        // "on" or "pd" is missing, the exception skips the per-name loop and
                        // leaves no entries; m_bOn is already set when "pd" is the one missing.
                        JSONObject joAd = new JSONObject(jo.getString("ad"));
                        m_bOn = joAd.getInt("on") == 1;
                        m_strAppId = joAd.getString("pd");
                        // Entries are added in the order of m_listNameAd. A name that is absent is
                        // skipped, so its slot stays off and the later names are still read.
                        for(String strAdName : m_listNameAd){
                            JSONObject joItem = joAd.optJSONObject(strAdName);
                            if(null != joItem){
                                CItemChannel ci = CItemChannel.newConfig(joItem, strAdName);
                                if(null != ci){
                                    m_listItemChannel.add(ci);
                                }
                            }
                        }
                    }catch (Exception e){
                        e.getMessage();
                    }
                }
            }
        }

        /**
         * 清除配置数据
         */
        private void cleanConfig(){
            // The lock is reentrant, so calling this from inside parseConfig's synchronized block
            // does not block.
            synchronized (this){
                m_bOn = false;
                m_strAppId = null;
                for (CItemChannel ci : m_listItemChannel){
                    ci.cleanConfig();
                }
            }
        }

        /**
         * 获取id
         * @param strAdName 广告名称
         * @return 返回广告id
         */
        public String getAdId(String strAdName){
            synchronized (this){
                // Names match case-insensitively and the first match wins. A matching entry with
                // no ids stops the search and yields null, as does a name with no entry. Example:
                // an entry "kp" with ids [a, b] makes getAdId("KP") return "a".
                for(CItemChannel ci : m_listItemChannel){
                    if(0 == ci.m_strAdName.compareToIgnoreCase(strAdName)){
                        if(0 < ci.m_listIdStr.size()){
                            return ci.m_listIdStr.get(0);
                        }
                        break;
                    }
                }
                return null;
            }
        }

        /**
         * 广告是否开启使用
         * @param strAdName 广告名称
         * @return 是否使用
         */
        public boolean isAdItemUse(String strAdName){
            synchronized (this){
                // Both the global flag and the entry's flag must be on. Example: ad.on=1 with
                // kp.on=0 gives false for the splash slot, and ad.on=0 gives false for every slot
                // whatever the entries say.
                if(isAdAllUse()){
                    for(CItemChannel ci : m_listItemChannel){
                        if(0 == ci.m_strAdName.compareToIgnoreCase(strAdName)){
                            return ci.m_bOn;
                        }
                    }
                }
                return false;
            }
        }

        /**
         * 是否使用广告
         * @return
         */
        public boolean isAdAllUse(){
            synchronized (this){
                return m_bOn;
            }
        }

        /**
         * 获取开屏广告id
         * @return 返回广告id
         */
        public String getAdIdSplash(){
            // Each getter and isAd pair from here on binds one placement name to getAdId or
            // isAdItemUse.
            return getAdId(m_strNameAdSplash);
        }

        /**
         * 是否使用开屏广告
         * @return 是否使用开屏广告
         */
        public boolean isAdSplash(){
            return isAdItemUse(m_strNameAdSplash);
        }

        /**
         * 获取穿山甲广告id
         * @return 穿山甲广告id
         */
        public String getAdIdXScreen(){
            return getAdId(m_strNameAdXScreen);
        }

        /**
         * 是否启用穿山甲
         * @return 是否启用穿山甲
         */
        public boolean isAdXScreen(){
            return isAdItemUse(m_strNameAdXScreen);
        }

        /**
         * 应用广告id
         * @return 返回首页广告id
         */
        public String getAdIdPageFirst(){
            return getAdId(m_strNameAdPageFirst);
        }

        /**
         * 是否使用广告ID
         * @return 是否使用广告ID
         */
        public boolean isAdPageFirst(){
            return isAdItemUse(m_strNameAdPageFirst);
        }

        /**
         * 获取ID
         * @return 返回广告ID
         */
        public String getAdIdPageWaitFace(){
            return getAdId(m_strNameAdPageWaitFace);
        }

        /**
         * 是否启用广告ID
         * @return 返回是否启用广告ID
         */
        public boolean isAdPageWaitFace(){
            return isAdItemUse(m_strNameAdPageWaitFace);
        }

        /**
         * 获取ID
         * @return 获取ID
         */
        public String getAdIdPageChangeFace(){
            return getAdId(m_strNameAdPageChangeFace);
        }

        /**
         * 是否启用广告ID
         * @return 是否启用广告ID
         */
        public boolean isAdPageChangeFace(){
            return isAdItemUse(m_strNameAdPageChangeFace);
        }

        /**
         * 获取ID
         * @return 获取ID
         */
        public String getAdIdPageImgSel(){
            return getAdId(m_strNameAdPageImgSel);
        }

        /**
         * 是否启用广告ID
         * @return 是否启用广告ID
         */
        public boolean isAdPageImgSel(){
            return isAdItemUse(m_strNameAdPageImgSel);
        }

        /**
         * 获取ID
         * @return 获取ID
         */
        public String getAdIdPageLast(){
            return getAdId(m_strNameAdPageLast);
        }

        /**
         * 是否启用广告ID
         * @return 是否启用广告ID
         */
        public boolean isAdPageLast(){
            return isAdItemUse(m_strNameAdPageLast);
        }

        /**
         广告是否开启
         */
        public boolean m_bOn;
        /**
         appid
         */
        public String m_strAppId;
        /**
         广告id配置集合
         */
        public ArrayList<CItemChannel> m_listItemChannel;
        /**
         是否初始完成
         */
        public boolean m_bInit;
    }
    /**
     * Built once in the static block below and shared by all callers; only the initConfig response
     * fills it.
     */
    public static AppLoader.CItemChannelConfig m_iccItemChannelConfigMan;

    /**
     * Null until onCreate runs; volatile so other threads see the values written there.
     */
    public static volatile Handler applicationHandler = null;
    public static volatile Context applicationContext = null;


    static{
        // Static initializers run in textual order, so m_listNameAd is already assigned when this
        // constructor calls initListNameAd; moving this block above that field would hit a null
        // list.
        m_iccItemChannelConfigMan = new CItemChannelConfig();
    }

    /**
     * 初始化广告名称列表
     */
    public static void initListNameAd(){
        // Clearing first keeps repeated calls from adding duplicate names. The order set here is
        // the order in which parseConfig adds entries, with image selection placed before
        // changed-face.
        m_listNameAd.clear();
        m_listNameAd.add(m_strNameAdSplash);
        m_listNameAd.add(m_strNameAdXScreen);
        m_listNameAd.add(m_strNameAdPageFirst);
        m_listNameAd.add(m_strNameAdPageWaitFace);
        m_listNameAd.add(m_strNameAdPageImgSel);
        m_listNameAd.add(m_strNameAdPageChangeFace);
        m_listNameAd.add(m_strNameAdPageLast);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Context and Handler are published first so later steps can use them. Preferences are
        // initialized before intiApp because intiApp reads "key.firstUse".
        applicationContext = getApplicationContext();
        applicationHandler = new Handler(applicationContext.getMainLooper());
        SharePreferenceUtils.initContext(applicationContext);
        registerActivityLifecycleCallbacks(ActivityLifeHelper.instance());
        BackgroundTasks.initInstance();
        intiApp(this, false);
    }

    /**
     * 初始化一些配置
     * @param application
     * @param bMustInit 是否必须初始化
     */
    public static void intiApp(Application application, boolean bMustInit){
        // Defaults to true. On a device with no stored value and bMustInit false, nothing below
        // runs: no NoHttp setup, no config request and no SDK init.
        boolean bFirstUse = SharePreferenceUtils.getBoolean("key.firstUse", true);
        if(!bFirstUse || bMustInit){
            // NoHttp is initialized with one retry before initConfig issues its request.
            NoHttp.initialize(InitializationConfig.newBuilder(applicationContext).retry(1).build());

            initConfig();
            if(!bFirstUse || bMustInit){
                sdkInit(application);
            }
        }
    }

    public static void initConfig(){
        // On success the "data" object goes to parseConfig. If "data" is missing or the request
        // fails, the config is left untouched, so ad queries keep answering false or null and
        // isInitFinish stays false.
        MHttp http = new MHttp("switch_config", new RequestCallBack() {
            @Override
            public void requestSuccess(String requestUrl, JSONObject jo) {
                try{
                    JSONObject jsonData = jo.getJSONObject("data");
                    m_iccItemChannelConfigMan.parseConfig(jsonData);
                }catch (JSONException e){
                    e.getMessage();
                }
            }

            @Override
            public void requestFailed(String requestUrl, String jsonGet, int responseCode) {

            }
        });
        http.request();
    }

    public static void sdkInit(Application application){
        //可通过 PlayerConfig 替换默认的配置
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setLogEnabled(false)//调试的时候请打开日志，方便排错
                .setPlayerFactory(IjkPlayerFactory.create())
                .build());
        //穿山甲初始化
        if(0 == SharePreferenceUtils.getInt("key.showAi",1)){
            TTAdSdk.init(application,
                    new TTAdConfig.Builder()
                            .appId("YOUR_PANGLE_APP_ID")
                            .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                            .appName("魔拍相机")
                            .titleBarTheme(1)
                            .allowShowNotify(true) //是否允许sdk展示通知栏提示
                            .debug(false) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                            .directDownloadNetworkType(4)
                            .supportMultiProcess(false)
                            .asyncInit(true)
                            .build(), new TTAdSdk.InitCallback() {
                        @Override
                        public void success() {
                            Log.e("AppLoader", "穿山甲初始化成功");
                        }

                        @Override
                        public void fail(int code, String msg) {
                            Log.e("AppLoader", "穿山甲初始化失败:" + msg);
                        }
                    });
        }else{
            TTAdSdk.init(application,
                    new TTAdConfig.Builder()
                            .appId("YOUR_PANGLE_APP_ID")
                            .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                            .appName("魔拍相机")
                            .titleBarTheme(1)
                            .allowShowNotify(true) //是否允许sdk展示通知栏提示
                            .debug(false) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                            .directDownloadNetworkType(4)
                            .supportMultiProcess(false)
                            .asyncInit(true)
                            .build(), new TTAdSdk.InitCallback() {
                        @Override
                        public void success() {
                            Log.e("AppLoader", "穿山甲初始化成功");
                        }

                        @Override
                        public void fail(int code, String msg) {
                            Log.e("AppLoader", "穿山甲初始化失败:" + msg);
                        }
                    });
        }
    }

    public void initApplication() {
    }

    public static void GetOaidValue(Context cxt) {
    }
}
