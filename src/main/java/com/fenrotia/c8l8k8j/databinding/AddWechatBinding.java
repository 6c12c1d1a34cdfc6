/*
 * Binds the LinearLayout root of its layout resource to typed fields for one FrameLayout and two
 * ImageView children. inflate builds the tree and hands it to bind, which also accepts a tree
 * inflated elsewhere. bind resolves fl2, iv_add_close and iv_add_code in that order and throws on
 * the first one absent.
 */
package com.fenrotia.c8l8k8j.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrotia.c8l8k8j.R;

public final class AddWechatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fl2;

  @NonNull
  public final ImageView ivAddClose;

  @NonNull
  public final ImageView ivAddCode;

  private AddWechatBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fl2,
      @NonNull ImageView ivAddClose, @NonNull ImageView ivAddCode) {
    this.rootView = rootView;
    this.fl2 = fl2;
    this.ivAddClose = ivAddClose;
    this.ivAddCode = ivAddCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddWechatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the manual addView below is the only attachment.
    // With attachToParent true, a null parent fails there with NullPointerException.
    View root = inflater.inflate(R.layout.add_wechat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddWechatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fl2;
      FrameLayout fl2 = rootView.findViewById(id);
      if (fl2 == null) {
        break missingId;
      }

      id = R.id.iv_add_close;
      ImageView ivAddClose = rootView.findViewById(id);
      if (ivAddClose == null) {
        break missingId;
      }

      id = R.id.iv_add_code;
      ImageView ivAddCode = rootView.findViewById(id);
      if (ivAddCode == null) {
        break missingId;
      }

      return new AddWechatBinding((LinearLayout) rootView, fl2, ivAddClose, ivAddCode);
    }
    // getResourceName turns the numeric id into its full resource name for the error text, so the
    // failure names the resource entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
