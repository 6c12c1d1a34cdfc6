/*
 * Logs each auth-page event as its command code and message, under TestActivity's log tag.
 */
package com.fenrotia.c8l8k8j.ui.activities;

import android.util.Log;

import cn.jiguang.verifysdk.api.AuthPageEventListener;

class TestAuthListener extends AuthPageEventListener {
    final TestActivity testActivity;

    TestAuthListener(TestActivity activity) {
        testActivity = activity;
    }

    @Override
    public void onEvent(int cmd, String msg) {
        Log.e(testActivity.TAG, "cmd:" + cmd + "|" + msg);
    }
}
