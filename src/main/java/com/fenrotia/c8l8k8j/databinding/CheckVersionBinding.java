/*
 * Wraps the LinearLayout root of the check_version layout and exposes four children, three
 * TextView and one ImageView, as final fields. The constructor is private, so instances come only
 * from bind, called either directly or after inflate. bind requires all four ids to resolve under
 * the root before building.
 */
package com.fenrotia.c8l8k8j.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrotia.c8l8k8j.R;

public final class CheckVersionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvUpBtn;

  @NonNull
  public final ImageView upClose;

  @NonNull
  public final TextView upContent;

  @NonNull
  public final TextView upVersions;

  private CheckVersionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvUpBtn,
      @NonNull ImageView upClose, @NonNull TextView upContent, @NonNull TextView upVersions) {
    this.rootView = rootView;
    this.tvUpBtn = tvUpBtn;
    this.upClose = upClose;
    this.upContent = upContent;
    this.upVersions = upVersions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the returned root is in no view hierarchy until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.check_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckVersionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run tv_up_btn, up_close, up_content, up_versions. On the first null the break skips
    // the constructor, so a layout missing both up_content and up_versions is reported only for
    // up_content.
    missingId: {
      id = R.id.tv_up_btn;
      TextView tvUpBtn = rootView.findViewById(id);
      if (tvUpBtn == null) {
        break missingId;
      }

      id = R.id.up_close;
      ImageView upClose = rootView.findViewById(id);
      if (upClose == null) {
        break missingId;
      }

      id = R.id.up_content;
      TextView upContent = rootView.findViewById(id);
      if (upContent == null) {
        break missingId;
      }

      id = R.id.up_versions;
      TextView upVersions = rootView.findViewById(id);
      if (upVersions == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null, which is what makes the @NonNull
      // field annotations hold.
      return new CheckVersionBinding((LinearLayout) rootView, tvUpBtn, upClose, upContent,
          upVersions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
