package com.fenrotia.c8l8k8j.ui.fragment.tab1;

import android.util.Pair;

import com.fenrotia.c8l8k8j.widgets.cropper.CropImageView;

/**
 * The options of a CropImageView, kept between ratio changes and applied to the view as a whole.
 */
public class CropImageViewOptions {

    /**
     * No defaults are set: a new instance holds null enums, a null aspectRatio, false and 0 until
     * it is filled.
     */
    public CropImageView.ScaleType scaleType;

    public CropImageView.CropShape cropShape;

    public CropImageView.Guidelines guidelines;

    public Pair<Integer, Integer> aspectRatio;

    public boolean fixAspectRatio;

    public boolean multitouch;

    public boolean showCropOverlay;

    public boolean showProgressBar;

    public boolean autoZoomEnabled;

    public int maxZoomLevel;

    public boolean flipHorizontally;

    public boolean flipVertically;
}
