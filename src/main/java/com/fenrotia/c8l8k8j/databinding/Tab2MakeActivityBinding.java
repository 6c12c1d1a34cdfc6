/*
 * Wraps the tab2_make_activity layout: a RelativeLayout root with two ImageViews, two
 * LinearLayouts, a RecyclerView, two TextViews and a VerticalViewPager, each exposed as a public
 * final field. inflate builds the tree and passes it to bind, which looks up the eight children
 * one by one in a fixed order. The holder is built only after all are found; the first absent id
 * stops the lookups and becomes the exception message.
 */
package com.fenrotia.c8l8k8j.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.ui.fragment.tab2.video.widgets.VerticalViewPager;

public final class Tab2MakeActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView recyclerHead;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvHolder;

  @NonNull
  public final VerticalViewPager vvp;

  /**
   * Being private, the constructor is reached only from bind, which has already confirmed every
   * argument is non-null.
   */
  private Tab2MakeActivityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivBack, @NonNull LinearLayout llAdd, @NonNull LinearLayout llBottom,
      @NonNull RecyclerView recyclerHead, @NonNull TextView tvCreate, @NonNull TextView tvHolder,
      @NonNull VerticalViewPager vvp) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.llAdd = llAdd;
    this.llBottom = llBottom;
    this.recyclerHead = recyclerHead;
    this.tvCreate = tvCreate;
    this.tvHolder = tvHolder;
    this.vvp = vvp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Tab2MakeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Tab2MakeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root's layout params are derived from parent even when attachToParent is false; the
    // one-argument overload passes no parent and so leaves the root without them.
    View root = inflater.inflate(R.layout.tab2_make_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Tab2MakeActivityBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // Lookups run in field order from iv_add to vvp; if ll_add and vvp were both missing, the
    // block breaks at ll_add and only that id is reported, so a second missing view surfaces only
    // once the first is present.
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = (ImageView) rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_add;
      LinearLayout llAdd = (LinearLayout) rootView.findViewById(id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = (LinearLayout) rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.recycler_head;
      RecyclerView recyclerHead = (RecyclerView) rootView.findViewById(id);
      if (recyclerHead == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = (TextView) rootView.findViewById(id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_holder;
      TextView tvHolder = (TextView) rootView.findViewById(id);
      if (tvHolder == null) {
        break missingId;
      }

      id = R.id.vvp;
      // The view under vvp must be a VerticalViewPager; a view of another type there throws
      // ClassCastException instead of the missing-view error.
      VerticalViewPager vvp = (VerticalViewPager) rootView.findViewById(id);
      if (vvp == null) {
        break missingId;
      }

      return new Tab2MakeActivityBinding((RelativeLayout) rootView, ivAdd, ivBack, llAdd, llBottom,
          recyclerHead, tvCreate, tvHolder, vvp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
