/*
 * Binds item_head, a FrameLayout root with a required CircleImageView and a required View of any
 * class, both found by id. inflate creates the tree and delegates to bind. bind returns a binding
 * only when both lookups succeed; otherwise it throws naming the first missing id. The root is
 * also exposed as the public flRoot field.
 */
package com.fenrotia.c8l8k8j.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.widgets.CircleImageView;

public final class ItemHeadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final CircleImageView ivHead;

  /**
   * Plain View type, so any view class with id v_border is accepted.
   */
  @NonNull
  public final View vBorder;

  private ItemHeadBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull CircleImageView ivHead, @NonNull View vBorder) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.ivHead = ivHead;
    this.vBorder = vBorder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException straight away; flRoot is then the same object as rootView.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.iv_head;
      // The view at iv_head must be a CircleImageView, or the typed assignment throws
      // ClassCastException.
      CircleImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.v_border;
      View vBorder = rootView.findViewById(id);
      if (vBorder == null) {
        break missingId;
      }

      return new ItemHeadBinding((FrameLayout) rootView, flRoot, ivHead, vBorder);
    }
    // Reached only by a break, so id still holds whichever of iv_head or v_border was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
