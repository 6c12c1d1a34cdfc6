/*
 * Binds the activity_model_create_complete layout, whose root must be a FrameLayout, to five
 * public view fields. The inflate overloads create the tree and pass it to bind, which looks up
 * fl_download, iv_photo, tv_back and tv_save in that order and stores the root itself as root. The
 * result has every field non-null, or bind throws naming the first missing id.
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

public final class ActivityModelCreateCompleteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flDownload;

  @NonNull
  public final ImageView ivPhoto;

  /**
   * Same object as rootView; bind assigns it by casting the root, with no id lookup.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvSave;

  private ActivityModelCreateCompleteBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flDownload, @NonNull ImageView ivPhoto, @NonNull FrameLayout root,
      @NonNull TextView tvBack, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.flDownload = flDownload;
    this.ivPhoto = ivPhoto;
    this.root = root;
    this.tvBack = tvBack;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModelCreateCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModelCreateCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_model_create_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModelCreateCompleteBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fl_download;
      FrameLayout flDownload = rootView.findViewById(id);
      if (flDownload == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      // Cast before tv_back and tv_save are checked, so a root of the wrong type throws
      // ClassCastException even if those views are missing.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      return new ActivityModelCreateCompleteBinding((FrameLayout) rootView, flDownload, ivPhoto,
          root, tvBack, tvSave);
    }
    // id still holds the last lookup tried; for example, if only tv_save is absent, the message
    // ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
