/*
 * Binds the web page layout, whose LinearLayout root holds back and title labels, a
 * ProgressWebView and an included error layout. bind finds the included view by id and wraps it in
 * a LayoutWebErrorBinding before the remaining lookups, so llError is a nested binding rather than
 * a view. A missing id ends in a NullPointerException naming it.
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
import com.fenrotia.c8l8k8j.widgets.ProgressWebView;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutWebErrorBinding llError;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ProgressWebView webView;

  private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull LayoutWebErrorBinding llError,
      @NonNull TextView tvBack, @NonNull TextView tvTitle, @NonNull ProgressWebView webView) {
    this.rootView = rootView;
    this.llError = llError;
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root, which bind looks inside. A
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.llError;
      // Looked up as a plain View because only its presence is checked here. The view is then
      // handed whole to LayoutWebErrorBinding.bind.
      View llError = rootView.findViewById(id);
      if (llError == null) {
        break missingId;
      }
      // Runs before tvBack, tvTitle and webView are looked up, so any exception from this nested
      // bind surfaces before a missing-view error for those three.
      LayoutWebErrorBinding binding_llError = LayoutWebErrorBinding.bind(llError);

      id = R.id.tvBack;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      ProgressWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // have passed.
      return new ActivityWebBinding((LinearLayout) rootView, binding_llError, tvBack, tvTitle,
          webView);
    }
    // id is the first constant whose lookup failed. For example, if llError is present but tvTitle
    // and webView are missing, only tvTitle is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
