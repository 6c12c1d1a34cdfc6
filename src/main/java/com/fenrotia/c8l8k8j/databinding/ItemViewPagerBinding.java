/*
 * Wraps the item_view_pager layout, whose whole tree is a single PhotoView, so there is no child
 * lookup: bind casts the root and stores it both as rootView and as ivPager.
 */
package com.fenrotia.c8l8k8j.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.fenrotia.c8l8k8j.R;

public final class ItemViewPagerBinding implements ViewBinding {
  @NonNull
  private final PhotoView rootView;

  @NonNull
  public final PhotoView ivPager;

  private ItemViewPagerBinding(@NonNull PhotoView rootView, @NonNull PhotoView ivPager) {
    this.rootView = rootView;
    this.ivPager = ivPager;
  }

  @Override
  @NonNull
  public PhotoView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewPagerBinding bind(@NonNull View rootView) {
    // With no findViewById call there is no missing-id path, so the only input check is this
    // explicit null test, since the annotation does not stop a null at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    PhotoView ivPager = (PhotoView) rootView;

    return new ItemViewPagerBinding((PhotoView) rootView, ivPager);
  }
}
