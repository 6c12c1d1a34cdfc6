/*
 * Binds the footer_loading layout to a holder with a loading indicator and a done TextView. The
 * layout's root is exposed twice, through getRoot and as flContent. inflate creates the tree and
 * delegates to bind. bind takes the root as the content frame, then resolves the two child IDs and
 * throws naming the first absent one.
 */
package com.fenrotia.c8l8k8j.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrotia.c8l8k8j.R;
import com.wang.avi.AVLoadingIndicatorView;

public final class FooterLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final AVLoadingIndicatorView loadView;

  @NonNull
  public final TextView tvDone;

  private FooterLoadingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContent,
      @NonNull AVLoadingIndicatorView loadView, @NonNull TextView tvDone) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.loadView = loadView;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.footer_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterLoadingBinding bind(@NonNull View rootView) {
    // The root view itself is the content frame.
    FrameLayout flContent = (FrameLayout) rootView;

    // flContent needs no lookup, so only load_view and tv_done can produce the missing-ID
    // exception. A root that is not a FrameLayout fails earlier, at the cast above, with a
    // ClassCastException.
    int id;
    missingId: {
      id = R.id.load_view;
      // The indicator is found through its own library class. A view with this ID but another
      // class fails the implicit cast instead of being reported as missing.
      AVLoadingIndicatorView loadView = rootView.findViewById(id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = rootView.findViewById(id);
      if (tvDone == null) {
        break missingId;
      }

      // rootView is passed as both the root and flContent, so getRoot() and flContent refer to the
      // same object, and a change made through either one shows in the other.
      return new FooterLoadingBinding((FrameLayout) rootView, flContent, loadView, tvDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
