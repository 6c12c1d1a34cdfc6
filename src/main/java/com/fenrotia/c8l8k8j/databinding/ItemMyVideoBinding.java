/*
 * Wraps the item_my_video layout, whose FrameLayout root is also exposed as flRoot, and looks up
 * the iv_check ImageView, the iv_cover RoundImageView and the v_mask FrameLayout. Inflation ends
 * in bind, which checks the three children in order and fails with the first one it cannot find.
 */
package com.fenrotia.c8l8k8j.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.widgets.RoundImageView;

public final class ItemMyVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final RoundImageView ivCover;

  @NonNull
  public final FrameLayout vMask;

  private ItemMyVideoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull ImageView ivCheck, @NonNull RoundImageView ivCover, @NonNull FrameLayout vMask) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.ivCheck = ivCheck;
    this.ivCover = ivCover;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyVideoBinding bind(@NonNull View rootView) {
    // flRoot is the root itself cast to FrameLayout, not a lookup, so it is the same object
    // getRoot returns and it can never be reported missing.
    FrameLayout flRoot = (FrameLayout) rootView;

    // A missing required view breaks out with its id for the error below.
    int id;
    // Checks run iv_check, iv_cover, v_mask; if iv_cover and v_mask were both absent, id would
    // hold R.id.iv_cover when the block breaks, so only that one is named.
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = (ImageView) rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      // The view under iv_cover must be a RoundImageView; a plain ImageView there throws
      // ClassCastException rather than the missing-view error.
      RoundImageView ivCover = (RoundImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.v_mask;
      FrameLayout vMask = (FrameLayout) rootView.findViewById(id);
      if (vMask == null) {
        break missingId;
      }

      return new ItemMyVideoBinding((FrameLayout) rootView, flRoot, ivCheck, ivCover, vMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
