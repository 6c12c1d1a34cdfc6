// Stand-in for JPush's message receiver (cn.jpush.android.service.JPushMessageReceiver). No push
// service runs here; onReceive hands each push intent (the ACTION_* and EXTRA_* below) to the
// callback for its action, which the app's PushMessageReceiver overrides.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * An intent with no action, or with an action not listed above, is dropped without any callback.
 * Missing extras take fixed defaults: strings become null, int extras such as the notification id,
 * command, error code and source become 0, and booleans become false. So a zero error code or an
 * off setting cannot be told apart from an absent extra. The three notification actions each get a
 * fresh NotificationMessage from the same helper. Every callback has an empty body here, so a
 * subclass that overrides none of them ignores every push.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    /** A custom message: EXTRA_MSG_ID, EXTRA_TITLE, EXTRA_MESSAGE, EXTRA_EXTRA. */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    /** A notification shown: EXTRA_MSG_ID, EXTRA_NOTIFICATION_ID, EXTRA_TITLE, EXTRA_MESSAGE, EXTRA_EXTRA. */
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    /** A notification tapped; extras as ACTION_NOTIFICATION_RECEIVED. */
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    /** A notification dismissed; extras as ACTION_NOTIFICATION_RECEIVED. */
    public static final String ACTION_NOTIFICATION_DISMISSED = "cn.jpush.android.intent.NOTIFICATION_DISMISSED";
    /** A button of a notification tapped; the intent itself is handed on. */
    public static final String ACTION_NOTIFICATION_CLICK_ACTION = "cn.jpush.android.intent.NOTIFICATION_CLICK_ACTION";
    /** Registered: EXTRA_REGISTRATION_ID. */
    public static final String ACTION_REGISTRATION = "cn.jpush.android.intent.REGISTRATION";
    /** Connection state: EXTRA_CONNECTED. */
    public static final String ACTION_CONNECTION = "cn.jpush.android.intent.CONNECTION";
    /** A command result: EXTRA_CMD, EXTRA_ERROR_CODE, EXTRA_MESSAGE. */
    public static final String ACTION_COMMAND_RESULT = "cn.jpush.android.intent.COMMAND_RESULT";
    /** Notification settings checked: EXTRA_IS_ON, EXTRA_SOURCE. */
    public static final String ACTION_NOTIFICATION_SETTINGS_CHECK = "cn.jpush.android.intent.NOTIFICATION_SETTINGS_CHECK";

    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_CONNECTED = "cn.jpush.android.CONNECTED";
    public static final String EXTRA_CMD = "cn.jpush.android.CMD";
    public static final String EXTRA_ERROR_CODE = "cn.jpush.android.ERROR_CODE";
    public static final String EXTRA_IS_ON = "cn.jpush.android.IS_ON";
    public static final String EXTRA_SOURCE = "cn.jpush.android.SOURCE";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case ACTION_MESSAGE_RECEIVED:
                CustomMessage customMessage = new CustomMessage();
                customMessage.messageId = intent.getStringExtra(EXTRA_MSG_ID);
                customMessage.title = intent.getStringExtra(EXTRA_TITLE);
                customMessage.message = intent.getStringExtra(EXTRA_MESSAGE);
                customMessage.extra = intent.getStringExtra(EXTRA_EXTRA);
                onMessage(context, customMessage);
                break;
            case ACTION_NOTIFICATION_RECEIVED:
                onNotifyMessageArrived(context, notificationMessage(intent));
                break;
            case ACTION_NOTIFICATION_OPENED:
                onNotifyMessageOpened(context, notificationMessage(intent));
                break;
            case ACTION_NOTIFICATION_DISMISSED:
                onNotifyMessageDismiss(context, notificationMessage(intent));
                break;
            case ACTION_NOTIFICATION_CLICK_ACTION:
                onMultiActionClicked(context, intent);
                break;
            case ACTION_REGISTRATION:
                onRegister(context, intent.getStringExtra(EXTRA_REGISTRATION_ID));
                break;
            case ACTION_CONNECTION:
                onConnected(context, intent.getBooleanExtra(EXTRA_CONNECTED, false));
                break;
            case ACTION_COMMAND_RESULT:
                CmdMessage cmdMessage = new CmdMessage();
                cmdMessage.cmd = intent.getIntExtra(EXTRA_CMD, 0);
                cmdMessage.errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
                cmdMessage.msg = intent.getStringExtra(EXTRA_MESSAGE);
                onCommandResult(context, cmdMessage);
                break;
            case ACTION_NOTIFICATION_SETTINGS_CHECK:
                onNotificationSettingsCheck(context, intent.getBooleanExtra(EXTRA_IS_ON, false),
                        intent.getIntExtra(EXTRA_SOURCE, 0));
                break;
            default:
                break;
        }
    }

    private static NotificationMessage notificationMessage(Intent intent) {
        NotificationMessage message = new NotificationMessage();
        message.msgId = intent.getStringExtra(EXTRA_MSG_ID);
        message.notificationId = intent.getIntExtra(EXTRA_NOTIFICATION_ID, 0);
        message.notificationTitle = intent.getStringExtra(EXTRA_TITLE);
        message.notificationContent = intent.getStringExtra(EXTRA_MESSAGE);
        message.notificationExtras = intent.getStringExtra(EXTRA_EXTRA);
        return message;
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    /**
     * Nothing of the library's own runs here: there is no push service whose settings state to
     * keep.
     */
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }
}
