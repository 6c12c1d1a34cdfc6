/*
 * Binds the dialog_image_convert layout to typed view references. inflate builds the view tree
 * from the layout and passes its root to bind. bind looks up each required child by ID, then
 * either builds the holder or throws with the name of the first child it could not find. Every
 * field is set once in the private constructor, so a holder returned by bind has all three child
 * views present.
 */
package com.fenrotia.c8l8k8j.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.fenrotia.c8l8k8j.R;

public final class DialogImageConvertBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat adContainer;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final TextView tv1;

  private DialogImageConvertBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat adContainer, @NonNull LinearLayout llBg, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.llBg = llBg;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageConvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageConvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. Attaching
    // happens on the next line, and only when asked, so a call with attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_image_convert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageConvertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_container;
      LinearLayoutCompat adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ll_bg;
      LinearLayout llBg = rootView.findViewById(id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      return new DialogImageConvertBinding((FrameLayout) rootView, adContainer, llBg, tv1);
    }
    // id still holds the ID of the lookup that failed, so the resource name in the message points
    // at the missing view rather than at the whole layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
