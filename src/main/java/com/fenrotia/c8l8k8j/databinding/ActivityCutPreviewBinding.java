/*
 * Gives typed, final references to the root RelativeLayout of the activity_cut_preview layout and
 * thirteen views found inside it. Both inflate overloads end in bind, and callers can also call
 * bind directly on a tree they already hold. bind looks up every required id in a fixed order and
 * builds the object only when all of them are found; otherwise it throws and names the first id it
 * could not find. The references are set once in the private constructor and never change, so they
 * point into the tree that was bound for the life of the object.
 */
package com.fenrotia.c8l8k8j.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.widgets.cropper.CropImageView;

public final class ActivityCutPreviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btGo;

    @NonNull
    public final CropImageView cropImageView;

    @NonNull
    public final LinearLayout flBottom;

    @NonNull
    public final FrameLayout flCenter;

    @NonNull
    public final FrameLayout flTop;

    @NonNull
    public final ImageView iv1;

    @NonNull
    public final ImageView iv2;

    @NonNull
    public final ImageView iv3;

    @NonNull
    public final ImageView iv4;

    @NonNull
    public final ImageView iv5;

    @NonNull
    public final ImageView iv6;

    @NonNull
    public final ImageView ivPhoto;

    @NonNull
    public final TextView tvBack;

    /**
     * Private, so instances come only from bind, which passes non-null views only after every
     * lookup has succeeded.
     */
    private ActivityCutPreviewBinding(@NonNull RelativeLayout rootView, @NonNull Button btGo,
            @NonNull CropImageView cropImageView, @NonNull LinearLayout flBottom,
            @NonNull FrameLayout flCenter, @NonNull FrameLayout flTop, @NonNull ImageView iv1,
            @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull ImageView iv4,
            @NonNull ImageView iv5, @NonNull ImageView iv6, @NonNull ImageView ivPhoto,
            @NonNull TextView tvBack) {
        this.rootView = rootView;
        this.btGo = btGo;
        this.cropImageView = cropImageView;
        this.flBottom = flBottom;
        this.flCenter = flCenter;
        this.flTop = flTop;
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.iv3 = iv3;
        this.iv4 = iv4;
        this.iv5 = iv5;
        this.iv6 = iv6;
        this.ivPhoto = ivPhoto;
        this.tvBack = tvBack;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCutPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCutPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so the inflater can build the root's
        // layout params from it, and attaching is left to the next step; parent must be non-null
        // whenever attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.activity_cut_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCutPreviewBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing; its id is reported below.
        int id;
        missingId: {
            // The order of these checks decides which id is reported: if iv2 and tvBack are both
            // absent, the block is left at iv2 and id still holds R.id.iv2.
            id = R.id.bt_go;
            Button btGo = rootView.findViewById(id);
            if (btGo == null) {
                break missingId;
            }

            id = R.id.crop_image_view;
            CropImageView cropImageView = rootView.findViewById(id);
            if (cropImageView == null) {
                break missingId;
            }

            id = R.id.fl_bottom;
            LinearLayout flBottom = rootView.findViewById(id);
            if (flBottom == null) {
                break missingId;
            }

            id = R.id.fl_center;
            FrameLayout flCenter = rootView.findViewById(id);
            if (flCenter == null) {
                break missingId;
            }

            id = R.id.fl_top;
            FrameLayout flTop = rootView.findViewById(id);
            if (flTop == null) {
                break missingId;
            }

            id = R.id.iv1;
            ImageView iv1 = rootView.findViewById(id);
            if (iv1 == null) {
                break missingId;
            }

            id = R.id.iv2;
            ImageView iv2 = rootView.findViewById(id);
            if (iv2 == null) {
                break missingId;
            }

            id = R.id.iv3;
            ImageView iv3 = rootView.findViewById(id);
            if (iv3 == null) {
                break missingId;
            }

            id = R.id.iv4;
            ImageView iv4 = rootView.findViewById(id);
            if (iv4 == null) {
                break missingId;
            }

            id = R.id.iv5;
            ImageView iv5 = rootView.findViewById(id);
            if (iv5 == null) {
                break missingId;
            }

            id = R.id.iv6;
            ImageView iv6 = rootView.findViewById(id);
            if (iv6 == null) {
                break missingId;
            }

            id = R.id.iv_photo;
            ImageView ivPhoto = rootView.findViewById(id);
            if (ivPhoto == null) {
                break missingId;
            }

            id = R.id.tv_back;
            TextView tvBack = rootView.findViewById(id);
            if (tvBack == null) {
                break missingId;
            }

            // Even when all thirteen views are found, this cast throws ClassCastException if the
            // given root is not a RelativeLayout.
            return new ActivityCutPreviewBinding((RelativeLayout) rootView, btGo, cropImageView,
                    flBottom, flCenter, flTop, iv1, iv2, iv3, iv4, iv5, iv6, ivPhoto, tvBack);
        }
        // Reached only through a break, so id holds the first missing id; getResourceName turns it
        // into a readable package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
