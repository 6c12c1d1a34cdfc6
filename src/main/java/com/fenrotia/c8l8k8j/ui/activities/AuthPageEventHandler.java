/*
 * Listens for events from the JVerify one-key login page and, when an event arrives with cmd 1,
 * makes the hosting LoginActivity's login form and logo visible again.
 */
package com.fenrotia.c8l8k8j.ui.activities;

import android.view.View;

import cn.jiguang.verifysdk.api.AuthPageEventListener;

class AuthPageEventHandler extends AuthPageEventListener {

    final LoginActivity activity;

    AuthPageEventHandler(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     *
     * @param cmd 事件动作，为 1 时重新显示登录页
     *
     * @param msg 事件信息
     */
    @Override 
    public void onEvent(int cmd, String msg) {
        if (cmd == 1) {
            activity.loginLayout.setVisibility(View.VISIBLE);
            activity.logoIv.setVisibility(View.VISIBLE);
        }
    }
}
