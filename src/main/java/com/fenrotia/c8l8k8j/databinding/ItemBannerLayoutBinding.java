/*
 * Binds item_banner_layout, whose only bound view is its FrameLayout root, so bind performs no id
 * lookups and fails only on a null root or one that is not a FrameLayout.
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

public final class ItemBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, stored a second time under the public name root.
   */
  @NonNull
  public final FrameLayout root;

  private ItemBannerLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflate path as the other bindings: detached inflation with parent layout params, then
    // an optional manual addView.
    View root = inflater.inflate(R.layout.item_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerLayoutBinding bind(@NonNull View rootView) {
    // With no findViewById call, a null root would otherwise pass the cast and produce a binding
    // holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout root = (FrameLayout) rootView;

    return new ItemBannerLayoutBinding((FrameLayout) rootView, root);
  }
}
