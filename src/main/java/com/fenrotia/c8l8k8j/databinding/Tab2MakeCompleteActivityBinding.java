/*
 * Binds the views of the tab2_make_complete_activity layout to typed fields, so callers can reach
 * them without repeated lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up each required child by ID in a fixed order and constructs the binding only
 * when every child is found. The root, cast to FrameLayout, is stored twice: as rootView, returned
 * by getRoot, and as the public root field. Callers that pass attachToParent as true must also
 * pass a non-null parent.
 */
package com.fenrotia.c8l8k8j.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.ui.fragment.tab2.video.widgets.TikTokView;

public final class Tab2MakeCompleteActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final FrameLayout flDownload;

  @NonNull
  public final FrameLayout flLeave;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivOpen;

  @NonNull
  public final ImageView ivReject;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TikTokView tiktokView;

  private Tab2MakeCompleteActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull FrameLayout flBottom,
      @NonNull FrameLayout flDownload, @NonNull FrameLayout flLeave, @NonNull ImageView ivBack,
      @NonNull ImageView ivOpen, @NonNull ImageView ivReject, @NonNull FrameLayout root,
      @NonNull TikTokView tiktokView) {
    this.rootView = rootView;
    this.container = container;
    this.flBottom = flBottom;
    this.flDownload = flDownload;
    this.flLeave = flLeave;
    this.ivBack = ivBack;
    this.ivOpen = ivOpen;
    this.ivReject = ivReject;
    this.root = root;
    this.tiktokView = tiktokView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Tab2MakeCompleteActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Tab2MakeCompleteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the inflated root itself is returned instead of the
    // parent. Attaching is then done by hand, and addView throws if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(R.layout.tab2_make_complete_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Tab2MakeCompleteActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out with id still holding the resource it
    // was searching for, so the exception names the first view that is missing. The lookups run in
    // field order: if both fl_bottom and iv_back are absent, the message reports fl_bottom.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      FrameLayout flBottom = rootView.findViewById(R.id.fl_bottom);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.fl_download;
      FrameLayout flDownload = rootView.findViewById(R.id.fl_download);
      if (flDownload == null) {
        break missingId;
      }

      id = R.id.fl_leave;
      FrameLayout flLeave = rootView.findViewById(R.id.fl_leave);
      if (flLeave == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_open;
      ImageView ivOpen = rootView.findViewById(R.id.iv_open);
      if (ivOpen == null) {
        break missingId;
      }

      id = R.id.iv_reject;
      ImageView ivReject = rootView.findViewById(R.id.iv_reject);
      if (ivReject == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root of another type fails here with
      // ClassCastException, not with the missing-view error.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.tiktok_View;
      TikTokView tiktokView = rootView.findViewById(R.id.tiktok_View);
      if (tiktokView == null) {
        break missingId;
      }

      return new Tab2MakeCompleteActivityBinding((FrameLayout) rootView, container, flBottom,
          flDownload, flLeave, ivBack, ivOpen, ivReject, root, tiktokView);
    }
    // getResourceName turns the int ID back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
