package com.fenrotia.c8l8k8j.ui.fragment.tab2.activities;

import android.os.Bundle;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Parent of the video screens. The layout from getLayoutResId() is set before initView() runs
 * (0 means the subclass sets its own content), and mVideoView, once a subclass assigns it,
 * follows the activity's pause, resume and destroy.
 */
public class BaseActivity<T extends VideoView> extends com.fenrotia.c8l8k8j.ui.activities.BaseActivity {

    protected T mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass that returns 0 sets its own content after super.onCreate, as
        // MakeLoadingActivity does.
        if (getLayoutResId() != 0) {
            setContentView(getLayoutResId());
        }
        initView();
    }

    protected int getLayoutResId() {
        return 0;
    }

    protected int getTitleResId() {
        return 0;
    }

    protected void initView() {
        // 0 keeps the activity's current title.
        if (getTitleResId() != 0) {
            setTitle(getTitleResId());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Null until a subclass assigns it, so screens without a player skip these calls.
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
        }
    }
}
