/*
 * Wraps a view tree inflated from the adapter_camera_item layout, whose root is a FrameLayout, and
 * exposes its single ImageView as a field. Callers either go through inflate, which always ends in
 * bind, or call bind on a tree they already have. bind looks the child up by id and builds the
 * instance only if it is found; otherwise it throws.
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

public final class AdapterCameraItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCamera;

  private AdapterCameraItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCamera) {
    this.rootView = rootView;
    this.ivCamera = ivCamera;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCameraItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCameraItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params from parent without
    // adding the view, since attaching happens below. So attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.adapter_camera_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCameraItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_camera;
      ImageView ivCamera = rootView.findViewById(id);
      if (ivCamera == null) {
        break missingId;
      }

      return new AdapterCameraItemBinding((FrameLayout) rootView, ivCamera);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
