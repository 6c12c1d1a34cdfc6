/*
 * Binds the fragment_effect layout by taking an inflated view tree, looking up six required
 * descendants by id and holding them in final fields beside the RelativeLayout root. Both inflate
 * overloads end in bind, so every instance passes through the same lookups. bind either returns a
 * binding whose fields are all non-null or throws, naming the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenrotia.c8l8k8j.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentEffectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flRefresh;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerCover;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final SmartRefreshLayout xrFreshView;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * is non-null.
   */
  private FragmentEffectBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flRefresh,
      @NonNull ImageView ivEmpty, @NonNull LinearLayout llEmpty,
      @NonNull RecyclerView recyclerCover, @NonNull TextView tvEmpty,
      @NonNull SmartRefreshLayout xrFreshView) {
    this.rootView = rootView;
    this.flRefresh = flRefresh;
    this.ivEmpty = ivEmpty;
    this.llEmpty = llEmpty;
    this.recyclerCover = recyclerCover;
    this.tvEmpty = tvEmpty;
    this.xrFreshView = xrFreshView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEffectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // while leaving the view detached; the explicit addView below does the attaching. When
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEffectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order and id always holds the id just tried, so if both iv_empty and
    // tv_empty are absent the message names iv_empty, the earlier one.
    missingId: {
      id = R.id.fl_refresh;
      FrameLayout flRefresh = rootView.findViewById(id);
      if (flRefresh == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.recycler_cover;
      RecyclerView recyclerCover = rootView.findViewById(id);
      if (recyclerCover == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.xr_fresh_view;
      SmartRefreshLayout xrFreshView = rootView.findViewById(id);
      if (xrFreshView == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all six lookups have succeeded.
      return new FragmentEffectBinding((RelativeLayout) rootView, flRefresh, ivEmpty, llEmpty,
          recyclerCover, tvEmpty, xrFreshView);
    }
    // Turns the numeric id into its resource name so the exception message identifies the missing
    // view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
