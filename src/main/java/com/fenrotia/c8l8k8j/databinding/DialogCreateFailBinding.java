/*
 * Wraps the LinearLayout root of the dialog_create_fail layout and its single TextView child
 * tv_again. Both inflate overloads delegate to bind. bind finds tv_again under the root and
 * returns a binding, or throws naming the id when it is absent.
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

public final class DialogCreateFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once from bind after a non-null check, so it can be used without null handling.
   */
  @NonNull
  public final TextView tvAgain;

  private DialogCreateFailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAgain) {
    this.rootView = rootView;
    this.tvAgain = tvAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_create_fail, parent, false);
    // attachToParent is applied here rather than passed to the inflater, so the inflated view
    // itself is what bind receives either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateFailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_again;
      TextView tvAgain = rootView.findViewById(id);
      if (tvAgain == null) {
        break missingId;
      }

      return new DialogCreateFailBinding((LinearLayout) rootView, tvAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
