/*
 * Binds the video detail layout: a FrameLayout root with a container frame, a download frame, a
 * back image, a TikTokView and a save label. inflate inflates detached, attaches only on request,
 * and passes the root to bind. bind resolves the five ids in order and either constructs the
 * final-field holder or throws a NullPointerException naming the first missing id.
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
import com.fenrotia.c8l8k8j.ui.fragment.tab2.video.widgets.TikTokView;

public final class ActivityVideoDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout flDownload;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TikTokView tiktokView;

  @NonNull
  public final TextView tvSave;

  private ActivityVideoDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull FrameLayout flDownload, @NonNull ImageView ivBack,
      @NonNull TikTokView tiktokView, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.container = container;
    this.flDownload = flDownload;
    this.ivBack = ivBack;
    this.tiktokView = tiktokView;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The returned view is the layout root, which bind
    // requires.
    View root = inflater.inflate(R.layout.activity_video_detail, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fl_download;
      FrameLayout flDownload = rootView.findViewById(id);
      if (flDownload == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tiktok_View;
      // The result is cast to TikTokView at assignment, so another view type under this id throws
      // ClassCastException instead of taking the missing-view path.
      TikTokView tiktokView = rootView.findViewById(id);
      if (tiktokView == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // All five lookups succeeded. The root must also be a FrameLayout, or this cast throws
      // ClassCastException.
      return new ActivityVideoDetailBinding((FrameLayout) rootView, container, flDownload, ivBack,
          tiktokView, tvSave);
    }
    // For example, if fl_download and tv_save are both absent, the break happens at fl_download,
    // so only its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
