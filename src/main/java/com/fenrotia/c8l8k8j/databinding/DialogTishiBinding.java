/*
 * Binds the dialog_tishi layout, a LinearLayout root with one TextView, to a typed holder. inflate
 * creates the tree and passes its root to bind. bind returns the holder only if tv_got exists and
 * otherwise throws naming that ID.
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

public final class DialogTishiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGot;

  private DialogTishiBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGot) {
    this.rootView = rootView;
    this.tvGot = tvGot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTishiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTishiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_tishi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTishiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_got;
      // A null result means no view in the tree carries this ID, which sends control past the
      // return to the exception below.
      TextView tvGot = rootView.findViewById(id);
      if (tvGot == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws, which also fixes the return type of
      // getRoot.
      return new DialogTishiBinding((LinearLayout) rootView, tvGot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
