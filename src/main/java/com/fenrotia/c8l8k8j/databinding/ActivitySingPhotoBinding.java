/*
 * Binds the single-photo screen layout. Its RelativeLayout root holds a refresh frame, a top bar,
 * an empty-state image and container, a TabLayout, a back label and a ViewPager. inflate builds
 * the tree detached, attaches it only on request, and passes its root to bind. bind resolves the
 * seven ids in field order and then either constructs the holder or throws a NullPointerException
 * naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenrotia.c8l8k8j.R;

public final class ActivitySingPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flRefresh;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final TabLayout tabType;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final ViewPager viewPager;

  private ActivitySingPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flRefresh, @NonNull FrameLayout flTop, @NonNull ImageView ivEmpty,
      @NonNull LinearLayout llEmpty, @NonNull TabLayout tabType, @NonNull TextView tvBack,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.flRefresh = flRefresh;
    this.flTop = flTop;
    this.ivEmpty = ivEmpty;
    this.llEmpty = llEmpty;
    this.tabType = tabType;
    this.tvBack = tvBack;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root itself, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.activity_sing_photo, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fl_refresh;
      FrameLayout flRefresh = rootView.findViewById(id);
      if (flRefresh == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = rootView.findViewById(id);
      if (flTop == null) {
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

      id = R.id.tab_type;
      // The result is cast to TabLayout at assignment. Any other widget type under tab_type fails
      // with ClassCastException rather than the missing-view error, and the same holds for
      // view_pager and ViewPager below.
      TabLayout tabType = rootView.findViewById(id);
      if (tabType == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // All seven views were found. The root must also be a RelativeLayout, or this cast throws
      // ClassCastException.
      return new ActivitySingPhotoBinding((RelativeLayout) rootView, flRefresh, flTop, ivEmpty,
          llEmpty, tabType, tvBack, viewPager);
    }
    // For example, if iv_empty and view_pager are both absent, id was last set to iv_empty's
    // constant before the break, so only iv_empty is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
