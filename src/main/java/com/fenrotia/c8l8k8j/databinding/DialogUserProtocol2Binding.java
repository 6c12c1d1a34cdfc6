/*
 * Binds the dialog_user_protocol2 layout to a holder with agree, content and quit TextViews under
 * a FrameLayout root. inflate builds the tree and hands the root to bind. bind resolves the IDs in
 * field order and either constructs the holder or throws naming the first missing one. Every
 * reference is final and set once.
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

public final class DialogUserProtocol2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvQuit;

  private DialogUserProtocol2Binding(@NonNull FrameLayout rootView, @NonNull TextView tvAgree,
      @NonNull TextView tvContent, @NonNull TextView tvQuit) {
    this.rootView = rootView;
    this.tvAgree = tvAgree;
    this.tvContent = tvContent;
    this.tvQuit = tvQuit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserProtocol2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserProtocol2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. It is added to the parent only when
    // attachToParent is true, so a null parent is fine as long as the flag is false.
    View root = inflater.inflate(R.layout.dialog_user_protocol2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserProtocol2Binding bind(@NonNull View rootView) {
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

      id = R.id.tv_quit;
      TextView tvQuit = rootView.findViewById(id);
      if (tvQuit == null) {
        break missingId;
      }

      // The tv_quit and tv_content IDs also appear in other layouts. The lookups here only search
      // this root's tree, so the other layouts do not interfere.
      return new DialogUserProtocol2Binding((FrameLayout) rootView, tvAgree, tvContent, tvQuit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
