/*
 * Wraps the preview screen layout, whose root is a RelativeLayout, and exposes its top bar, its
 * back and select labels, and a MyViewPager as final fields. inflate inflates the layout detached,
 * adds it to a parent only on request, and hands the root to bind. bind checks the four ids in
 * order and throws a NullPointerException naming the first absent one.
 */
package com.fenrotia.c8l8k8j.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.widgets.photo.widgets.MyViewPager;

public final class ActivityPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final MyViewPager vpImage;

  private ActivityPreviewBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flTop,
      @NonNull TextView tvBack, @NonNull TextView tvSelect, @NonNull MyViewPager vpImage) {
    this.rootView = rootView;
    this.flTop = flTop;
    this.tvBack = tvBack;
    this.tvSelect = tvSelect;
    this.vpImage = vpImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params here. Attachment goes through addView below, so
    // bind always receives the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws here, before any binding takes place.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fl_top;
      FrameLayout flTop = rootView.findViewById(id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = rootView.findViewById(id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.vp_image;
      MyViewPager vpImage = rootView.findViewById(id);
      if (vpImage == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. A view of another type gets through all four lookups
      // and then fails here with ClassCastException.
      return new ActivityPreviewBinding((RelativeLayout) rootView, flTop, tvBack, tvSelect, vpImage
          );
    }
    // For example, if fl_top is found but tv_back and vp_image are both missing, id holds
    // tv_back's constant and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
