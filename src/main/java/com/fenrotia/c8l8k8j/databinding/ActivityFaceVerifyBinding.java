/*
 * Binds the activity_face_verify layout: it holds its root RelativeLayout and fourteen typed
 * views, several of which are the project widgets RoundImageView, CircleImageView and
 * RoundPreview. Inflation through either inflate overload always ends in bind, and callers that
 * already have the tree can call bind themselves. bind searches for each id in the same order as
 * the fields and stops at the first one that is absent, throwing with that id's resource name. On
 * success the constructor stores every reference once, and the binding then stays tied to that one
 * tree.
 */
package com.fenrotia.c8l8k8j.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.widgets.CircleImageView;
import com.fenrotia.c8l8k8j.widgets.RoundImageView;
import com.fenrotia.c8l8k8j.widgets.RoundPreview;

public final class ActivityFaceVerifyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout flBorder;

    /**
     * Declared as LinearLayout, unlike the FrameLayout fields around it; bind requires the view
     * with this id to be a LinearLayout.
     */
    @NonNull
    public final LinearLayout flBottom;

    @NonNull
    public final FrameLayout flChange;

    @NonNull
    public final FrameLayout flTop;

    /**
     * The view under iv_avatar must be a RoundImageView and the one under iv_head a
     * CircleImageView, or the typed assignments in bind throw ClassCastException.
     */
    @NonNull
    public final RoundImageView ivAvatar;

    @NonNull
    public final CircleImageView ivHead;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llStateFail;

    @NonNull
    public final LinearLayout llStateVerify;

    /**
     * Held as RoundPreview; the layout's texture_view must be that class or a subclass of it.
     */
    @NonNull
    public final RoundPreview textureView;

    @NonNull
    public final TextView tvBack;

    @NonNull
    public final TextView tvRetry;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final TextView tvVerify;

    /**
     * Private, so every instance comes from bind after all fourteen lookups have returned
     * non-null.
     */
    private ActivityFaceVerifyBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout flBorder, @NonNull LinearLayout flBottom,
            @NonNull FrameLayout flChange, @NonNull FrameLayout flTop,
            @NonNull RoundImageView ivAvatar, @NonNull CircleImageView ivHead,
            @NonNull LinearLayout llBottom, @NonNull LinearLayout llStateFail,
            @NonNull LinearLayout llStateVerify, @NonNull RoundPreview textureView,
            @NonNull TextView tvBack, @NonNull TextView tvRetry, @NonNull TextView tvState,
            @NonNull TextView tvVerify) {
        this.rootView = rootView;
        this.flBorder = flBorder;
        this.flBottom = flBottom;
        this.flChange = flChange;
        this.flTop = flTop;
        this.ivAvatar = ivAvatar;
        this.ivHead = ivHead;
        this.llBottom = llBottom;
        this.llStateFail = llStateFail;
        this.llStateVerify = llStateVerify;
        this.textureView = textureView;
        this.tvBack = tvBack;
        this.tvRetry = tvRetry;
        this.tvState = tvState;
        this.tvVerify = tvVerify;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFaceVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the returned root has no layout params
        // from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFaceVerifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so the inflater only uses the parent to build layout
        // params; the add is done by hand below and needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_face_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFaceVerifyBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing; its id is reported below.
        int id;
        missingId: {
            // The first failing lookup wins: if fl_change and tv_verify are both absent, control
            // leaves at fl_change, and that name is the only one in the error.
            id = R.id.fl_border;
            FrameLayout flBorder = rootView.findViewById(id);
            if (flBorder == null) {
                break missingId;
            }

            id = R.id.fl_bottom;
            LinearLayout flBottom = rootView.findViewById(id);
            if (flBottom == null) {
                break missingId;
            }

            id = R.id.fl_change;
            FrameLayout flChange = rootView.findViewById(id);
            if (flChange == null) {
                break missingId;
            }

            id = R.id.fl_top;
            FrameLayout flTop = rootView.findViewById(id);
            if (flTop == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            RoundImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_head;
            CircleImageView ivHead = rootView.findViewById(id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout llBottom = rootView.findViewById(id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.ll_state_fail;
            LinearLayout llStateFail = rootView.findViewById(id);
            if (llStateFail == null) {
                break missingId;
            }

            id = R.id.ll_state_verify;
            LinearLayout llStateVerify = rootView.findViewById(id);
            if (llStateVerify == null) {
                break missingId;
            }

            id = R.id.texture_view;
            RoundPreview textureView = rootView.findViewById(id);
            if (textureView == null) {
                break missingId;
            }

            id = R.id.tv_back;
            TextView tvBack = rootView.findViewById(id);
            if (tvBack == null) {
                break missingId;
            }

            id = R.id.tv_retry;
            TextView tvRetry = rootView.findViewById(id);
            if (tvRetry == null) {
                break missingId;
            }

            id = R.id.tv_state;
            TextView tvState = rootView.findViewById(id);
            if (tvState == null) {
                break missingId;
            }

            id = R.id.tv_verify;
            TextView tvVerify = rootView.findViewById(id);
            if (tvVerify == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after all lookups pass, so a root of another class
            // still fails here with ClassCastException.
            return new ActivityFaceVerifyBinding((RelativeLayout) rootView, flBorder, flBottom,
                    flChange, flTop, ivAvatar, ivHead, llBottom, llStateFail, llStateVerify,
                    textureView, tvBack, tvRetry, tvState, tvVerify);
        }
        // id is left at the value set just before the failed lookup, so the message names exactly
        // the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
