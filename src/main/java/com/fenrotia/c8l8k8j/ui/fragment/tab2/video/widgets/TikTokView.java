/*
 * Control component that TikTokController adds to the shared player: attach hands it the
 * ControlWrapper the tap handler uses, and onPlayStateChanged switches the thumbnail and the play
 * button. Of the callbacks, only play state changes alter the view.
 */
package com.fenrotia.c8l8k8j.ui.fragment.tab2.video.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.fenrotia.c8l8k8j.databinding.LayoutTiktokControllerBinding;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Overlay of one video page: the cover thumbnail until the video plays, and a play button while
 * it is paused. A tap toggles play and pause.
 */
public class TikTokView extends FrameLayout implements IControlComponent {
    private final LayoutTiktokControllerBinding binding;
    private ControlWrapper mControlWrapper;

    public TikTokView(Context context) {
        this(context, null);
    }

    public TikTokView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's views become children of this FrameLayout.
        binding = LayoutTiktokControllerBinding.inflate(LayoutInflater.from(context), this, true);
        setOnClickListener(v -> {
            // Only the page the player is on has been attached.
            if (mControlWrapper != null) {
                mControlWrapper.togglePlay();
            }
        });
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        // Kept for the click listener; until this runs a tap does nothing.
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Controller show and hide events do not change this overlay.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        // States not listed, such as preparing, buffering or error, keep whatever visibility the
        // last listed state set.
        switch (playState) {
            case VideoView.STATE_IDLE:
                binding.ivThumb.setVisibility(VISIBLE);
                binding.playBtn.setVisibility(GONE);
                break;
            case VideoView.STATE_PLAYING:
                binding.ivThumb.setVisibility(GONE);
                binding.playBtn.setVisibility(GONE);
                break;
            case VideoView.STATE_PAUSED:
                binding.ivThumb.setVisibility(GONE);
                binding.playBtn.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Player mode changes, progress and lock state are likewise ignored by the methods below.
     */
    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }
}
