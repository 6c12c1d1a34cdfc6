/*
 * Binds the test screen layout: a FrameLayout root holding a top frame, an XBanner, a Button and
 * three TextViews. inflate produces the tree detached, optionally attaches it, and calls bind.
 * bind looks up six ids in order and also exposes the root a second time through the public root
 * field. Construction fails with a NullPointerException naming the first missing id.
 */
package com.fenrotia.c8l8k8j.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrotia.c8l8k8j.R;
import com.stx.xhb.androidx.XBanner;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final XBanner topBanner;

  /**
   * Declared as Button, so the view with id tv_login must be a Button or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button tvLogin;

  @NonNull
  public final TextView tvTime1;

  @NonNull
  public final TextView tvTime2;

  @NonNull
  public final TextView tvTime3;

  private ActivityTestBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flTop,
      @NonNull FrameLayout root, @NonNull XBanner topBanner, @NonNull Button tvLogin,
      @NonNull TextView tvTime1, @NonNull TextView tvTime2, @NonNull TextView tvTime3) {
    this.rootView = rootView;
    this.flTop = flTop;
    this.root = root;
    this.topBanner = topBanner;
    this.tvLogin = tvLogin;
    this.tvTime1 = tvTime1;
    this.tvTime2 = tvTime2;
    this.tvTime3 = tvTime3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root that bind casts. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fl_top;
      FrameLayout flTop = rootView.findViewById(id);
      if (flTop == null) {
        break missingId;
      }

      // This cast runs after fl_top is found but before the other lookups. A root that is not a
      // FrameLayout therefore throws ClassCastException here, even if later views are also
      // missing, and no id is reported.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.top_banner;
      XBanner topBanner = rootView.findViewById(id);
      if (topBanner == null) {
        break missingId;
      }

      id = R.id.tv_login;
      Button tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_time1;
      TextView tvTime1 = rootView.findViewById(id);
      if (tvTime1 == null) {
        break missingId;
      }

      id = R.id.tv_time2;
      TextView tvTime2 = rootView.findViewById(id);
      if (tvTime2 == null) {
        break missingId;
      }

      id = R.id.tv_time3;
      TextView tvTime3 = rootView.findViewById(id);
      if (tvTime3 == null) {
        break missingId;
      }

      return new ActivityTestBinding((FrameLayout) rootView, flTop, root, topBanner, tvLogin,
          tvTime1, tvTime2, tvTime3);
    }
    // id holds the first failed constant. For example, with tv_time2 and tv_time3 both absent,
    // only tv_time2 is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
