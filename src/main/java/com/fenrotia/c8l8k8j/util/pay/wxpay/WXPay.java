/*
 * Launches a WeChat Pay request from a JSON payload and passes the outcome to a callback the
 * caller supplies. Callers get the shared instance through getInstance and call pay with the
 * payload, order number and callback. Other code later reports the result by calling checkOrder,
 * payError or payCancel on that same instance, which read the callback and order number that pay
 * stored. Because these values live on one static instance, each pay call replaces the previous
 * callback, and destroy drops the instance so the next getInstance builds a fresh one.
 */
package com.fenrotia.c8l8k8j.util.pay.wxpay;

import android.app.Activity;
import android.util.Log;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 前往微信支付，
 */
public class WXPay {
    public String APP_ID = "YOUR_WECHAT_APP_ID";//微信appId
    private String TAG = "WXPay";
    private PayCallback payCallback;//支付回调通知
    private String order_no;
    private  Activity activity;
    private static WXPay wxPay;

    /**
     * Builds the instance only on the first call. Later calls return it unchanged and ignore their
     * activity argument until destroy clears it.
     */
    public static WXPay getInstance(Activity activity) {
        if (wxPay == null) {
            synchronized (WXPay.class) {
                if (wxPay == null) {
                    wxPay = new WXPay(activity);
                }
            }
        }
        return wxPay;
    }


    public WXPay(Activity activity) {
        this.activity = activity;
    }

    /**
     * 销毁
     */
    public static void destroy() {
        if (wxPay != null) wxPay = null;
    }


    /**
     * 微信支付。 调端微信接口拉起支付
     * @param data
     * @param callback
     */
    public void pay(String data,String order_no, PayCallback callback) {
        // These are stored before parsing, so they are set even when the payload is rejected
        // below.
        this.order_no = order_no;
        this.payCallback = callback;
        try {
            JSONObject jsonObject = new JSONObject(data);

            PayReq req = new PayReq();
            // Each getString throws JSONException if its key is missing, which skips the rest: no
            // request reaches WeChat and the callback is not called.
            req.appId			= jsonObject.getString("appId");
            req.partnerId		= jsonObject.getString("partnerId");
            req.prepayId		= jsonObject.getString("prepayId");
            req.packageValue	= jsonObject.getString("packageValue");
            req.nonceStr		= jsonObject.getString("nonceStr");
            req.timeStamp		= jsonObject.getString("timeStamp");
            req.sign		    = jsonObject.getString("sign");

            // The app is registered with the appId taken from the payload, not with the APP_ID
            // field.
            IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
            api.registerApp(req.appId);
            api.sendReq(req);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 微信支付结果回调验证订单
     */
    public void checkOrder() {
        Log.e(TAG,"验证微信支付订单");
        if (payCallback != null){
            // Reports the order number stored by the latest pay call.
            payCallback.onSuccess(order_no);
        }
    }

    public void payError() {
        Log.e(TAG,"验证订单失败");
        if (payCallback != null) payCallback.onError("验证订单失败");
    }

    public void payCancel() {
        if (payCallback != null) payCallback.onError("取消付款");
    }


    public interface PayCallback {
        /**
         * 支付成功，验证订单
         * @param order_no 平台订单号.
         */
        void onSuccess(String order_no);

        /**
         * 支付错误
         * @param message 错误消息
         */
        void onError(String message);
    }

}
