/*
 * Holds the LinearLayout root of dialog_download and two of its children: a CircularProgressView
 * from the app's widgets package and a TextView. inflate produces the tree and passes it to bind.
 * bind resolves progress, then tv_progress, and either constructs the binding or throws for the
 * first id it cannot find.
 */
package com.fenrotia.c8l8k8j.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.widgets.CircularProgressView;

public final class DialogDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind assigns the lookup result straight to this custom type, so the layout must declare the
   * progress id on a CircularProgressView or a subclass.
   */
  @NonNull
  public final CircularProgressView progress;

  @NonNull
  public final TextView tvProgress;

  private DialogDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressView progress, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.progress = progress;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.progress;
      CircularProgressView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      return new DialogDownloadBinding((LinearLayout) rootView, progress, tvProgress);
    }
    // Reached only after a break, with id pointing at progress or tv_progress, whichever lookup
    // returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
