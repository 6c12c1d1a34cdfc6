package com.fenrotia.c8l8k8j.widgets;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;
import androidx.camera.view.PreviewView;

/**
 * Camera preview with rounded corners. CameraX's PreviewView is final, so it is held as the only
 * child and this layout clips it to its outline. The TextureView mode is used because a
 * SurfaceView would not follow the clip.
 */
public class RoundPreview extends FrameLayout {
    private PreviewView previewView;
    private int radius;

    public RoundPreview(Context context) {
        super(context);
        init(context);
    }

    public RoundPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        previewView = new PreviewView(context);
        // COMPATIBLE selects the TextureView path the class comment relies on; the rounded clip
        // depends on keeping it.
        previewView.setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE);
        addView(previewView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Reads radius each time the outline is built, so the radius shown is the one
                // current at the last rebuild.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Clips this layout and the preview child to the outline. radius starts at 0, so corners
        // stay square until setRadius is called.
        setClipToOutline(true);
    }

    /**
     * Corner radius in pixels; a radius of half the size makes the preview round.
     */
    public void setRadius(int radius) {
        this.radius = radius;
        // Without this the outline keeps the old radius until something else rebuilds it.
        invalidateOutline();
    }

    /**
     * The surface provider to hand to {@link Preview#setSurfaceProvider}.
     */
    public Preview.SurfaceProvider createSurfaceProvider() {
        return previewView.getSurfaceProvider();
    }
}
