/*
 * Checks that push broadcasts aimed at this app's package reach its push receiver's callbacks.
 * Three actions are broadcast, each with its extra, and the main looper is drained so the
 * receivers run. The log lines the callbacks wrote are then joined and searched, and the last
 * broadcast the app itself sent must be the registration relay.
 */
package com.fenrotia.c8l8k8j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import cn.jpush.android.service.JPushMessageReceiver;

@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest {

    @Test
    public void pushIntentsReachTheReceiversCallbacks() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(push(JPushMessageReceiver.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushMessageReceiver.EXTRA_MESSAGE, "hello"));
        app.sendBroadcast(push(JPushMessageReceiver.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushMessageReceiver.EXTRA_TITLE, "title"));
        app.sendBroadcast(push(JPushMessageReceiver.ACTION_REGISTRATION)
                .putExtra(JPushMessageReceiver.EXTRA_REGISTRATION_ID, "reg-1"));
        // The broadcasts are queued on the main looper, so without idling no callback has run yet
        // and the log holds none of the expected lines.
        AppDriver.idle();

        String log = ShadowLog.getLogs().stream().map(l -> l.msg).reduce("", (a, b) -> a + b + "\n");
        assertTrue(log, log.contains("[onMessage] hello"));
        assertTrue(log, log.contains("[onNotifyMessageOpened]"));
        assertTrue(log, log.contains("[onRegister] reg-1"));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // After the registration callback, the most recent broadcast the application sent carries
        // this action, so only the last entry of the list is checked.
        assertEquals("com.jiguang.demo.register", sent.get(sent.size() - 1).getAction());
    }

    /**
     * Both the category and the package are the application id, so the broadcast is delivered only
     * to receivers inside this app's package.
     */
    private static Intent push(String action) {
        return new Intent(action).addCategory(BuildConfig.APPLICATION_ID)
                .setPackage(BuildConfig.APPLICATION_ID);
    }
}
