/*
 * Binds the item_package_layout view tree: a FrameLayout root plus an ImageView iv_tag, a
 * FrameLayout looked up by the id root, and three TextViews tv_cost, tv_original_cost and
 * tv_title. inflate creates the tree and hands it to bind, which resolves the five children in a
 * fixed order and either builds the holder or throws naming the first absent id.
 */
package com.fenrotia.c8l8k8j.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrotia.c8l8k8j.R;

public final class ItemPackageLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivTag;

  /**
   * Unlike rootView, this field comes from findViewById(R.id.root) in bind, so it is the same
   * object as getRoot() only if the root view itself carries that id.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvOriginalCost;

  @NonNull
  public final TextView tvTitle;

  private ItemPackageLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivTag,
      @NonNull FrameLayout root, @NonNull TextView tvCost, @NonNull TextView tvOriginalCost,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivTag = ivTag;
    this.root = root;
    this.tvCost = tvCost;
    this.tvOriginalCost = tvOriginalCost;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPackageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPackageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_package_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPackageLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_tag;
      ImageView ivTag = (ImageView) rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.root;
      FrameLayout root = (FrameLayout) rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      id = R.id.tv_cost;
      TextView tvCost = (TextView) rootView.findViewById(id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tv_original_cost;
      TextView tvOriginalCost = (TextView) rootView.findViewById(id);
      if (tvOriginalCost == null) {
        break missingId;
      }

      // tv_title is checked last, so with both tv_cost and tv_title absent the exception names
      // tv_cost, as id was set to R.id.tv_cost when the block broke.
      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, and rootView is cast here, so a
      // non-FrameLayout root fails with ClassCastException only after all lookups succeed.
      return new ItemPackageLayoutBinding((FrameLayout) rootView, ivTag, root, tvCost,
          tvOriginalCost, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
