/*
 * Receives JPush callbacks and logs each one. Apart from the superclass call in
 * onNotificationSettingsCheck, the only action beyond logging is the broadcast sent after
 * registration.
 */
package com.fenrotia.c8l8k8j;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

public class PushMessageReceiver extends JPushMessageReceiver {

    private static final String TAG = "PushMessageReceiver";

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        // Only the message text is logged; the other fields of the custom message are not read.
        Log.e("123", "[onMessage] " + customMessage.message);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.e("123", "[onNotifyMessageOpened] " + message);
    }
    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        // The intent is not inspected; both log lines are fixed text.
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageArrived] " + message);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + message);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        //注册的id
        Log.e(TAG, "[onRegister] " + registrationId);
        // The broadcast carries only this action string. The registration id is logged but not put
        // into the intent.
        Intent regPushIntent = new Intent("com.jiguang.demo.register");
        context.sendBroadcast(regPushIntent);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        //检测长连接状态
        Log.e(TAG, "[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        //调试使用
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        // The superclass handling runs first, then the state and source are logged.
        super.onNotificationSettingsCheck(context, isOn, source);
        Log.e(TAG, "[onNotificationSettingsCheck] isOn:" +isOn+",source:" + source);
    }
}
