/*
 * Binds item_cover, a FrameLayout root with one required LinearLayoutCompat and one required
 * RoundImageView found by id. inflate creates the tree and delegates to bind. bind returns a
 * binding only when both lookups succeed, and otherwise throws naming the first missing id. The
 * root is exposed both through getRoot and as the public flRoot field.
 */
package com.fenrotia.c8l8k8j.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.widgets.RoundImageView;

public final class ItemCoverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat adLl0;

  /**
   * Same object as rootView, taken by casting the root rather than by a lookup.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final RoundImageView ivCover;

  private ItemCoverBinding(@NonNull FrameLayout rootView, @NonNull LinearLayoutCompat adLl0,
      @NonNull FrameLayout flRoot, @NonNull RoundImageView ivCover) {
    this.rootView = rootView;
    this.adLl0 = adLl0;
    this.flRoot = flRoot;
    this.ivCover = ivCover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached using parent only for layout params; with attachToParent true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.item_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ad_ll_0;
      LinearLayoutCompat adLl0 = rootView.findViewById(id);
      if (adLl0 == null) {
        break missingId;
      }

      // The root is cast between the two lookups, so a root that is not a FrameLayout fails with
      // ClassCastException only after ad_ll_0 has been found.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.iv_cover;
      // The view at iv_cover must be a RoundImageView, or the typed assignment throws
      // ClassCastException before the null check.
      RoundImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      return new ItemCoverBinding((FrameLayout) rootView, adLl0, flRoot, ivCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
