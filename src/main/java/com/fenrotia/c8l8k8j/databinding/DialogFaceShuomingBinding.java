/*
 * Wraps the FrameLayout root of dialog_face_shuoming and exposes iv_close as an ImageView and
 * tv_camera and tv_photo as TextView fields. The single-argument inflate forwards with a null
 * parent and no attachment, while the three-argument form inflates and optionally attaches. Both
 * end in bind, which checks each child before calling the private constructor.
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

public final class DialogFaceShuomingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvPhoto;

  private DialogFaceShuomingBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvCamera, @NonNull TextView tvPhoto) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvCamera = tvCamera;
    this.tvPhoto = tvPhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFaceShuomingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFaceShuomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_face_shuoming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFaceShuomingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Checks run iv_close, tv_camera, tv_photo. For example, if only tv_photo is absent, the first
    // two resolve, id becomes R.id.tv_photo, and the break sends control to the throw naming it.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_camera;
      TextView tvCamera = rootView.findViewById(id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tv_photo;
      TextView tvPhoto = rootView.findViewById(id);
      if (tvPhoto == null) {
        break missingId;
      }

      // All three children are non-null at this point, so the fields never hold null.
      return new DialogFaceShuomingBinding((FrameLayout) rootView, ivClose, tvCamera, tvPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
