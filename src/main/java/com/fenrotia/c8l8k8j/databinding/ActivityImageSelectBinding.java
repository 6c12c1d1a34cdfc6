/*
 * Wraps the activity_image_select layout: it keeps the root RelativeLayout and seven typed views,
 * including a RecyclerView and a LinearLayoutCompat container. The inflate overloads create the
 * tree and hand it to bind, and bind can also be called on a tree inflated elsewhere. bind looks
 * up each required id in field order, constructs the binding only when all are present, and
 * otherwise throws naming the first absent id.
 */
package com.fenrotia.c8l8k8j.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenrotia.c8l8k8j.R;

public final class ActivityImageSelectBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as LinearLayoutCompat from androidx appcompat, so the view under ad_container must be
     * that class or a subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayoutCompat adContainer;

    @NonNull
    public final FrameLayout flBottom;

    @NonNull
    public final FrameLayout flTop;

    @NonNull
    public final ImageView ivBack;

    /**
     * Holds the RecyclerView found under recycler_photo; the binding only stores the reference and
     * sets no adapter or layout manager.
     */
    @NonNull
    public final RecyclerView recyclerPhoto;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public final TextView tvPreview;

    /**
     * Private, so the only way to get an instance is bind, after all seven lookups succeed.
     */
    private ActivityImageSelectBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayoutCompat adContainer, @NonNull FrameLayout flBottom,
            @NonNull FrameLayout flTop, @NonNull ImageView ivBack,
            @NonNull RecyclerView recyclerPhoto, @NonNull TextView tvOk,
            @NonNull TextView tvPreview) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.flBottom = flBottom;
        this.flTop = flTop;
        this.ivBack = ivBack;
        this.recyclerPhoto = recyclerPhoto;
        this.tvOk = tvOk;
        this.tvPreview = tvPreview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImageSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImageSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here because attach is false; when attachToParent
        // is true the root is added to the parent by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_image_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImageSelectBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing; its id is reported below.
        int id;
        missingId: {
            // For example, if ad_container is absent, the first check fails at once and id stays
            // R.id.ad_container, even if the other six views exist.
            id = R.id.ad_container;
            LinearLayoutCompat adContainer = rootView.findViewById(id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.fl_bottom;
            FrameLayout flBottom = rootView.findViewById(id);
            if (flBottom == null) {
                break missingId;
            }

            id = R.id.fl_top;
            FrameLayout flTop = rootView.findViewById(id);
            if (flTop == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.recycler_photo;
            RecyclerView recyclerPhoto = rootView.findViewById(id);
            if (recyclerPhoto == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView tvOk = rootView.findViewById(id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.tv_preview;
            TextView tvPreview = rootView.findViewById(id);
            if (tvPreview == null) {
                break missingId;
            }

            // The cast requires the given root to be a RelativeLayout; otherwise
            // ClassCastException follows a fully successful lookup.
            return new ActivityImageSelectBinding((RelativeLayout) rootView, adContainer, flBottom,
                    flTop, ivBack, recyclerPhoto, tvOk, tvPreview);
        }
        // id holds the lookup that failed, and its resource name is added to the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
