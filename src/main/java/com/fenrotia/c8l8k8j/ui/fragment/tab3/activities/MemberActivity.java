/*
 * Shows a horizontal list of membership packages from the server, lets the user choose WeChat Pay
 * or Alipay, and runs the purchase. The pay button calls createOrder, which posts the chosen
 * package and pay type. The returned param goes either to WXPay or to Alipay's PayTask on a worker
 * thread. Either success path leads to checkOrder, which verifies the order, refreshes stored user
 * info and may close the screen. curModel, curPayType and orderNo are shared across these steps,
 * so createOrder must set orderNo before checkOrder reads it. Back presses go through
 * showRetainDialog, which can offer non-VIP users the activity package and buy it straight away.
 */
package com.fenrotia.c8l8k8j.ui.fragment.tab3.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.ui.activities.BaseActivity;
import com.fenrotia.c8l8k8j.ui.fragment.tab3.MemberProtocolActivity;
import com.fenrotia.c8l8k8j.ui.fragment.tab3.adapter.PackageAdapter;
import com.fenrotia.c8l8k8j.ui.model.ItemPackageModel;
import com.fenrotia.c8l8k8j.ui.model.PhotoPosition;
import com.fenrotia.c8l8k8j.util.BackgroundTasks;
import com.fenrotia.c8l8k8j.util.SharePreferenceUtils;
import com.fenrotia.c8l8k8j.util.ToastUtil;
import com.fenrotia.c8l8k8j.util.Util;
import com.fenrotia.c8l8k8j.util.http.MHttp;
import com.fenrotia.c8l8k8j.util.http.MParam;
import com.fenrotia.c8l8k8j.util.http.RequestCallBack;
import com.fenrotia.c8l8k8j.util.pay.alipay.PayResult;
import com.fenrotia.c8l8k8j.util.pay.wxpay.WXPay;
import com.fenrotia.c8l8k8j.widgets.Loading;
import com.fenrotia.c8l8k8j.widgets.TipsDialog;
import com.fenrotia.c8l8k8j.widgets.VipRetainDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberActivity extends BaseActivity {
    private ImageView backIv;
    private TextView payTv;
    private RecyclerView packageRecycler;
    private PackageAdapter packageAdapter;
    private FrameLayout wxLayout, zfbLayout;
    private CheckBox wxCb, zfbCb;
    /**
     * Package sent as package_id. It stays null until getPackage preselects one or the retain
     * dialog adds the activity package, and createOrder refuses to run while it is null.
     */
    public ItemPackageModel curModel = null;
    private List<ItemPackageModel> packageList = new ArrayList<>();
    Loading loading;
    /**
     * "1" takes the WeChat branch in createOrder and "2" takes the Alipay branch; the default
     * matches the WeChat checkbox.
     */
    String curPayType = "1";
    private int SDK_PAY_FLAG = 10000;
    /**
     * Written by createOrder from the server reply and read back by checkOrder, so it only holds a
     * real value after an order was created.
     */
    String orderNo = "";
    /**
     * Holds the package whose is_activity is not "0". It is kept out of packageList until the
     * retain dialog adds it, and showRetainDialog treats an empty original cost as no such
     * package.
     */
    private ItemPackageModel hotModel = new ItemPackageModel();
    /**
     * Read from the "back" extra (default true); decides whether the screen closes after a
     * verified payment.
     */
    private boolean needFinish = true;
    private String source = "15";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member);
        initViews();
    }

    private void initViews() {
        // A missing or empty pay_source extra falls back to "15", which createOrder sends as the
        // source parameter.
        source = getIntent().getStringExtra("pay_source");
        if (TextUtils.isEmpty(source)) {
            source = "15";
        }
        loading = new Loading(this);
        loading.setCancelable(false);
        loading.setTitle("套餐加载中");
        needFinish = getIntent().getBooleanExtra("back", true);
        backIv = findViewById(R.id.iv_back);
        backIv.setOnClickListener(v -> showRetainDialog());
        wxCb = findViewById(R.id.cb_wx);
        zfbCb = findViewById(R.id.cb_zfb);
        zfbLayout = findViewById(R.id.fl_zfb);
        wxLayout = findViewById(R.id.fl_wx);
        // Tapping a row sets curPayType even when its box is already checked. Otherwise it checks
        // its own box and unchecks the other one.
        zfbLayout.setOnClickListener(v -> {
            curPayType = "2";
            if (zfbCb.isChecked()) {
                return;
            }
            zfbCb.setChecked(true);
            wxCb.setChecked(false);
        });
        wxLayout.setOnClickListener(v -> {
            curPayType = "1";
            if (wxCb.isChecked()) {
                return;
            }
            zfbCb.setChecked(false);
            wxCb.setChecked(true);
        });
        // Each checkbox listener reacts only to becoming checked and unchecks the other box, so
        // the two stay mutually exclusive and curPayType follows the last checked one.
        zfbCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                curPayType = "2";
                wxCb.setChecked(false);
            }
        });
        findViewById(R.id.tv_buy_protocol).setOnClickListener(v -> {
            startActivity(new Intent(this, MemberProtocolActivity.class));
        });
        wxCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                curPayType = "1";
                zfbCb.setChecked(false);
            }
        });
        payTv = findViewById(R.id.tv_pay);
        payTv.setOnClickListener(v -> createOrder());
        packageRecycler = findViewById(R.id.recycler_package);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        packageRecycler.setLayoutManager(manager);
        packageAdapter = new PackageAdapter(packageList, this);
        packageRecycler.setAdapter(packageAdapter);
        // Called after the adapter is attached, so the notifyDataSetChanged in the response
        // callback redraws this recycler.
        getPackage();
    }

    /**
     * VIP users, and non-VIP users with no loaded activity package, simply finish. Otherwise a
     * non-cancelable dialog offers hotModel with the current pay type preset.
     */
    private void showRetainDialog() {
        if (!SharePreferenceUtils.getBoolean("key.isVip")) {
            if (TextUtils.isEmpty(hotModel.getOriginalCost())) {
                finish();
                return;
            }
            VipRetainDialog dialog = new VipRetainDialog(MemberActivity.this, hotModel);
            dialog.setCancelable(false);
            dialog.setPayType(curPayType);
            dialog.setClick(v -> {
                // Adds hotModel only once. With three packages A, B, C, C at index 2 is removed,
                // the rest are unselected, and hotModel is appended at index 2. That index is then
                // selected and scrolled to, and hotModel becomes curModel.
                if (!packageList.contains(hotModel)) {
                    hotModel.setSelect(true);
                    if (packageList.size() > 2) {
                        packageList.remove(2);
                    }
                    for (int i = 0; i < packageList.size(); i++) {
                        packageList.get(i).setSelect(false);
                    }
                    hotModel.setShowTag(true);
                    packageList.add(hotModel);
                    packageAdapter.notifyDataSetChanged();
                    packageAdapter.setSelectPos(2);
                    packageRecycler.scrollToPosition(packageList.size() - 1);
                    curModel = hotModel;
                }
                // The dialog may change the pay type. Checking the matching box fires its
                // listener, which unchecks the other box before the order is created.
                curPayType = dialog.getPayType();
                if (curPayType.equals("1")) {
                    wxCb.setChecked(true);
                } else {
                    zfbCb.setChecked(true);
                }
                createOrder();
            });
            dialog.show();
        } else {
            finish();
        }
    }

    private void getPackage() {
        loading.show();
        new MHttp("package", new RequestCallBack() {
            @Override
            public void requestSuccess(String tag, JSONObject data) {
                runOnUiThread(() -> {
                    loading.dismiss();
                    try {
                        JSONArray array = data.getJSONArray("data");
                        // Positions come from the index in the whole array, activity entries
                        // included: the first item is First, the last is Right, and all others are
                        // Center.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            ItemPackageModel model = new ItemPackageModel();
                            model.setSelect(false);
                            model.setId(object.getString("id_"));
                            model.setTitle(object.getString("title"));
                            model.setCost(object.getString("cost"));
                            model.setOriginalCost(object.getString("original_cost"));
                            model.setSummary(object.getString("summary"));
                            model.setActivity(object.getString("is_activity").equals("1"));
                            if (i == 0) {
                                model.setPos(PhotoPosition.First);
                            } else if (i == array.length() - 1) {
                                model.setPos(PhotoPosition.Right);
                            } else {
                                model.setPos(PhotoPosition.Center);
                            }
                            // Only "0" entries are listed. Any other value overwrites hotModel, so
                            // with several activity entries the last one wins.
                            if(object.getString("is_activity").equals("0")){
                                packageList.add(model);
                            }else{
                                hotModel.setSelect(true);
                                hotModel.setId(object.getString("id_"));
                                hotModel.setTitle(object.getString("title"));
                                hotModel.setCost(object.getString("cost"));
                                hotModel.setOriginalCost(object.getString("original_cost"));
                                hotModel.setSummary(object.getString("summary"));
                                hotModel.setDiscount(object.getString("discount"));
                                hotModel.setCoupon(object.getString("coupon"));
                                hotModel.setActivity(true);
                            }
                        }
                        // With more than two regular packages, the third (index 2) is preselected
                        // and the last one gets the tag. With four, index 2 is selected and index
                        // 3 is tagged. With two or fewer, nothing is selected and curModel stays
                        // null.
                        if (packageList.size() > 2) {
                            curModel = packageList.get(2);
                            packageList.get(packageList.size() - 1).setShowTag(true);
                            curModel.setSelect(true);
                        }
                        packageAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
            }

            @Override
            public void requestFailed(String tag, String msg, int code) {
                runOnUiThread(() -> {
                    loading.dismiss();
                    // Failure code 10004 opens the login screen; any other failure only shows a
                    // toast.
                    if (code == 10004) {
                        Util.openLogin(MemberActivity.this, true);
                    } else {
                        ToastUtil.toastShortMessage("套餐获取失败");
                    }
                });
            }
        }).request();
    }

    private void createOrder() {
        if (curModel == null) {
            ToastUtil.toastShortMessage("请选择套餐");
            return;
        }
        loading.setTitle("正在创建订单");
        loading.show();
        // The token is read from preferences at call time, so a login done after this screen
        // opened is still used.
        MParam token = new MParam("token", SharePreferenceUtils.getString("key.token"));
        MParam payType = new MParam("pay_type_id", curPayType);
        MParam packageId = new MParam("package_id", curModel.getId());
        MParam source = new MParam("source", this.source);
        new MHttp("order_create", new RequestCallBack() {
            @Override
            public void requestSuccess(String tag, JSONObject data) {
                runOnUiThread(() -> {
                    loading.dismiss();
                    try {
                        JSONObject obj = data.getJSONObject("data");
                        // The reply's data object must carry order_no and param. param is the SDK
                        // payload handed as-is to WeChat or Alipay.
                        orderNo = obj.getString("order_no");
                        String param = obj.getString("param");
                        if (curPayType.equals("1")) {
                            // WeChat success goes straight to checkOrder. An error only dismisses
                            // loading and shows a toast, leaving orderNo set from this order.
                            WXPay.getInstance(MemberActivity.this).pay(param, orderNo, new WXPay.PayCallback() {
                                @Override
                                public void onSuccess(String orderNo) {
                                    checkOrder();
                                }

                                @Override
                                public void onError(String error) {
                                    runOnUiThread(() -> {
                                        loading.dismiss();
                                        ToastUtil.toastShortMessage("支付失败");
                                    });
                                }
                            });
                        } else if (curPayType.equals("2")) {
                            // Any pay type other than "1" or "2" creates the order but starts no
                            // payment.
                            aliPay(param);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
            }

            @Override
            public void requestFailed(String tag, String msg, int code) {
                runOnUiThread(() -> {
                    loading.dismiss();
                    ToastUtil.toastShortMessage("订单创建失败");
                });
            }
        }, token, payType, packageId, source).request();
    }

    final void checkOrder() {
        loading.setTitle("正在验证订单");
        loading.show();
        MParam token = new MParam("token", SharePreferenceUtils.getString("key.token"));
        // The local MParam shares the field's name, hence this.orderNo to read the value stored by
        // createOrder.
        MParam orderNo = new MParam("order_no", this.orderNo);
        new MHttp("order_check", new RequestCallBack() {
            @Override
            public void requestSuccess(String tag, JSONObject data) {
                runOnUiThread(() -> {
                    loading.dismiss();
                    TipsDialog dialog = new TipsDialog(MemberActivity.this);
                    dialog.setCancelable(false);
                    dialog.setContent("支付成功");
                    // The success dialog shows for 1000 ms while refreshInfo updates the cached
                    // user data in the background.
                    dialog.show(1000L);
                    refreshInfo();
                });
                // Posted outside the UI block with the same 1000 ms delay, so the screen closes
                // about when the success dialog ends, and only if needFinish is true.
                BackgroundTasks.getInstance().postDelayed(()->{
                    if(needFinish){
                        finish();
                    }
                },1000L);
            }

            @Override
            public void requestFailed(String tag, String msg, int code) {
                runOnUiThread(() -> {
                    loading.dismiss();
                    ToastUtil.toastShortMessage("订单验证失败");
                });
            }
        }, token, orderNo).request();
    }

    /**
     * payV2 blocks until the Alipay flow returns, so it runs on a new thread and posts the result
     * map to payHandler.
     */
    final void aliPay(String payInfo) {
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(MemberActivity.this);
            Map<String, String> result = alipay.payV2(payInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            payHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created without a looper argument during activity construction, so handleMessage runs on the
     * main thread.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the map returned by payV2. PayResult reads the resultStatus value that
            // decides between verifying and reporting failure.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultStatus = payResult.getResultStatus();
            // "9000" marks a successful payment; the order is then verified with the server
            if (resultStatus.equals("9000")) {
                checkOrder();
            } else {
                runOnUiThread(() -> {
                    loading.dismiss();
                    ToastUtil.toastShortMessage("支付失败");
                });
            }
        }
    };

    /**
     * Fetches user_info and hands its data object to Util.saveInfo. Parse errors and request
     * failures are ignored, leaving the stored info unchanged.
     */
    private void refreshInfo() {
        MParam token = new MParam("token", SharePreferenceUtils.getString("key.token"));
        new MHttp("user_info", new RequestCallBack() {
            @Override
            public void requestSuccess(String tag, JSONObject data) {
                try {
                    JSONObject d = data.getJSONObject("data");
                    Util.saveInfo(d);
                } catch (JSONException e) {

                }
            }

            @Override
            public void requestFailed(String tag, String msg, int code) {

            }
        }, token).request();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press goes to showRetainDialog and returns false without calling super,
        // so default back handling does not run. Key-repeat events fall through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            showRetainDialog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
