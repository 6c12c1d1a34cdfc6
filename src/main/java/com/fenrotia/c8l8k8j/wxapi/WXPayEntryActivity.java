/*
 * Hands each WeChat response for this app to an IWXAPI handler, which calls back onReq or onResp.
 * Pay responses are routed to WXPay by their error code, and the activity closes after every
 * response.
 */
package com.fenrotia.c8l8k8j.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenrotia.c8l8k8j.util.Constant;
import com.fenrotia.c8l8k8j.util.pay.wxpay.WXPay;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat opens this activity with the pay result; the result is handed to WXPay and the activity
 * closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constant.WX_APPID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent being handled when this instance is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of other types do nothing but close the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WXPay wxPay = WXPay.getInstance(this);
            // ERR_OK leads to checkOrder, a user cancel to payCancel, and every other code to
            // payError.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                wxPay.checkOrder();
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                wxPay.payCancel();
            } else {
                wxPay.payError();
            }
        }
        finish();
    }
}
