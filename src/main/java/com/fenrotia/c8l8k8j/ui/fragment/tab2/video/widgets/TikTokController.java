package com.fenrotia.c8l8k8j.ui.fragment.tab2.video.widgets;

import android.content.Context;

import androidx.annotation.NonNull;

import xyz.doikki.videoplayer.controller.BaseVideoController;
import xyz.doikki.videoplayer.controller.IControlComponent;

/**
 * Video controller without a layout of its own: the page's TikTokView is its only control
 * component.
 */
public class TikTokController extends BaseVideoController {

    public TikTokController(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        // 0: no layout is inflated; the controller has only the components added to it.
        return 0;
    }

    /**
     * The shared player moves from page to page, so the previous page's view is dropped before the
     * new one is added; otherwise it would keep following the player's state.
     */
    @Override
    public void addControlComponent(IControlComponent component, boolean isDissociate) {
        // Only dissociated components are dropped; ones added as associated stay.
        removeAllDissociateComponents();
        super.addControlComponent(component, isDissociate);
    }

    /**
     * Plays on mobile data without asking.
     */
    @Override
    public boolean showNetWarning() {
        return false;
    }
}
