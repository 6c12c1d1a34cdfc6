/*
 * Binds the dialog_user_protocol layout to a holder with agree, content and no-agree TextViews
 * beside its FrameLayout root. inflate creates the tree from the layout resource, and bind looks
 * up each child by ID. The holder exists only if every lookup succeeds. Otherwise a
 * NullPointerException names the first absent ID.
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

public final class DialogUserProtocolBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNoAgree;

  private DialogUserProtocolBinding(@NonNull FrameLayout rootView, @NonNull TextView tvAgree,
      @NonNull TextView tvContent, @NonNull TextView tvNoAgree) {
    this.rootView = rootView;
    this.tvAgree = tvAgree;
    this.tvContent = tvContent;
    this.tvNoAgree = tvNoAgree;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false gives the root layout params matching
    // that parent without adding it yet.
    View root = inflater.inflate(R.layout.dialog_user_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserProtocolBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_agree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // This is the one ID that differs from the protocol2 layout's set. If it is missing, the
      // exception names tv_no_agree even though the first two lookups passed.
      id = R.id.tv_no_agree;
      TextView tvNoAgree = rootView.findViewById(id);
      if (tvNoAgree == null) {
        break missingId;
      }

      return new DialogUserProtocolBinding((FrameLayout) rootView, tvAgree, tvContent, tvNoAgree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
