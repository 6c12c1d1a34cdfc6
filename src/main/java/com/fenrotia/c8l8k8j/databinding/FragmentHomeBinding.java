/*
 * Binds the fragment_home layout, whose root is a FrameLayout, by finding fifteen required
 * descendants by id and keeping them in public final fields. inflate creates the tree and hands it
 * to bind. bind tries each id in turn and builds the binding only when all are found; otherwise it
 * throws with the resource name of the first missing id. The root appears twice, as the private
 * rootView returned by getRoot and as the public root field, and both hold the same object.
 */
package com.fenrotia.c8l8k8j.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.widgets.XNestedScrollView;
import com.stx.xhb.androidx.XBanner;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat adContainerView;

  @NonNull
  public final XNestedScrollView adScroll;

  @NonNull
  public final FrameLayout centerContainer;

  /**
   * Typed LinearLayout, so the view with id fl_1 must be a LinearLayout in the layout or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout fl1;

  @NonNull
  public final FrameLayout fl2;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView ivCartoon;

  @NonNull
  public final ImageView ivCut;

  @NonNull
  public final ImageView ivDress;

  @NonNull
  public final ImageView ivRepair;

  @NonNull
  public final ImageView ivSing;

  @NonNull
  public final RelativeLayout rlCenter;

  /**
   * Same object as rootView; bind takes it by casting the root rather than by a lookup, so it can
   * never be the missing view.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final XBanner topBanner;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  /**
   * Private; the argument order here must match the single call in bind, since many parameters
   * share a type and a swap would still compile.
   */
  private FragmentHomeBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat adContainerView, @NonNull XNestedScrollView adScroll,
      @NonNull FrameLayout centerContainer, @NonNull LinearLayout fl1, @NonNull FrameLayout fl2,
      @NonNull FrameLayout flTop, @NonNull ImageView ivCartoon, @NonNull ImageView ivCut,
      @NonNull ImageView ivDress, @NonNull ImageView ivRepair, @NonNull ImageView ivSing,
      @NonNull RelativeLayout rlCenter, @NonNull FrameLayout root, @NonNull XBanner topBanner,
      @NonNull TextView tv1, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.adContainerView = adContainerView;
    this.adScroll = adScroll;
    this.centerContainer = centerContainer;
    this.fl1 = fl1;
    this.fl2 = fl2;
    this.flTop = flTop;
    this.ivCartoon = ivCartoon;
    this.ivCut = ivCut;
    this.ivDress = ivDress;
    this.ivRepair = ivRepair;
    this.ivSing = ivSing;
    this.rlCenter = rlCenter;
    this.root = root;
    this.topBanner = topBanner;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root has no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching
    // happens in the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ad_container_view;
      // findViewById is generic, so this assignment casts the found view; a view with this id but
      // of another type throws ClassCastException rather than reaching the null check.
      LinearLayoutCompat adContainerView = rootView.findViewById(id);
      if (adContainerView == null) {
        break missingId;
      }

      id = R.id.ad_scroll;
      XNestedScrollView adScroll = rootView.findViewById(id);
      if (adScroll == null) {
        break missingId;
      }

      id = R.id.center_container;
      FrameLayout centerContainer = rootView.findViewById(id);
      if (centerContainer == null) {
        break missingId;
      }

      id = R.id.fl_1;
      LinearLayout fl1 = rootView.findViewById(id);
      if (fl1 == null) {
        break missingId;
      }

      id = R.id.fl_2;
      FrameLayout fl2 = rootView.findViewById(id);
      if (fl2 == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = rootView.findViewById(id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.iv_cartoon;
      ImageView ivCartoon = rootView.findViewById(id);
      if (ivCartoon == null) {
        break missingId;
      }

      id = R.id.iv_cut;
      ImageView ivCut = rootView.findViewById(id);
      if (ivCut == null) {
        break missingId;
      }

      id = R.id.iv_dress;
      ImageView ivDress = rootView.findViewById(id);
      if (ivDress == null) {
        break missingId;
      }

      id = R.id.iv_repair;
      ImageView ivRepair = rootView.findViewById(id);
      if (ivRepair == null) {
        break missingId;
      }

      id = R.id.iv_sing;
      ImageView ivSing = rootView.findViewById(id);
      if (ivSing == null) {
        break missingId;
      }

      id = R.id.rl_center;
      RelativeLayout rlCenter = rootView.findViewById(id);
      if (rlCenter == null) {
        break missingId;
      }

      // The root is cast, not searched for, between the lookups; a root that is not a FrameLayout
      // throws ClassCastException here, after the first twelve lookups have already passed.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.top_banner;
      XBanner topBanner = rootView.findViewById(id);
      if (topBanner == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      // rootView is passed twice, once as the value getRoot returns and once as the public root
      // field.
      return new FragmentHomeBinding((FrameLayout) rootView, adContainerView, adScroll,
          centerContainer, fl1, fl2, flTop, ivCartoon, ivCut, ivDress, ivRepair, ivSing, rlCenter,
          root, topBanner, tv1, tv2);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
