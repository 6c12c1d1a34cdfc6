/*
 * Wraps the layout_tiktok_controller layout: a FrameLayout root with the ImageViews iv_thumb and
 * play_btn and the TextView tv_title. inflate produces the tree and bind resolves the three
 * children in that order, returning a holder whose fields callers use directly, or throwing with
 * the first absent id.
 */
package com.fenrotia.c8l8k8j.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrotia.c8l8k8j.R;

public final class LayoutTiktokControllerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final TextView tvTitle;

  private LayoutTiktokControllerBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivThumb,
      @NonNull ImageView playBtn, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.playBtn = playBtn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTiktokControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTiktokControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tiktok_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTiktokControllerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_thumb;
      ImageView ivThumb = (ImageView) rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      // If iv_thumb exists but play_btn does not, id now holds R.id.play_btn and that is the name
      // in the message.
      id = R.id.play_btn;
      ImageView playBtn = (ImageView) rootView.findViewById(id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All three children were found; the root cast demands a FrameLayout and throws
      // ClassCastException for any other root type.
      return new LayoutTiktokControllerBinding((FrameLayout) rootView, ivThumb, playBtn, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
