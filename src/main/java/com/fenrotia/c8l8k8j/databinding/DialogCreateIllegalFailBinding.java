/*
 * Binds the dialog_create_illegal_fail layout: its LinearLayout root plus one TextView found under
 * the id tv_again. inflate creates the tree and passes it on to bind, which is the only path to
 * the private constructor. bind fails with NullPointerException when tv_again is not in the tree.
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

public final class DialogCreateIllegalFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAgain;

  private DialogCreateIllegalFailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAgain) {
    this.rootView = rootView;
    this.tvAgain = tvAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateIllegalFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateIllegalFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_create_illegal_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateIllegalFailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_again;
      // findViewById searches the root and all its descendants; if tv_again occurs more than once,
      // whichever match it returns first is bound.
      TextView tvAgain = rootView.findViewById(id);
      if (tvAgain == null) {
        break missingId;
      }

      // The LinearLayout cast must match the root type of the layout; a tree with another root
      // type throws ClassCastException.
      return new DialogCreateIllegalFailBinding((LinearLayout) rootView, tvAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
