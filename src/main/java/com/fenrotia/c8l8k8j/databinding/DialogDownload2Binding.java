/*
 * Wraps the dialog_download2 layout: a LinearLayout root holding a LinearLayoutCompat with id
 * ad_container and a ProgressBar with id progressbar2. Both are resolved by bind, which inflate
 * calls on the freshly inflated tree. The binding is created only when both lookups succeed.
 */
package com.fenrotia.c8l8k8j.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.fenrotia.c8l8k8j.R;

public final class DialogDownload2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * findViewById returns a generic type, so if a view with this id belongs to an incompatible
   * class, the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat adContainer;

  @NonNull
  public final ProgressBar progressbar2;

  private DialogDownload2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat adContainer, @NonNull ProgressBar progressbar2) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.progressbar2 = progressbar2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownload2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownload2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params, with attach false. The view
    // joins the parent later through addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_download2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownload2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ad_container;
      LinearLayoutCompat adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.progressbar2;
      ProgressBar progressbar2 = rootView.findViewById(id);
      if (progressbar2 == null) {
        break missingId;
      }

      // The root cast to LinearLayout must match the layout's root element, or ClassCastException
      // is thrown instead of the binding.
      return new DialogDownload2Binding((LinearLayout) rootView, adContainer, progressbar2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
