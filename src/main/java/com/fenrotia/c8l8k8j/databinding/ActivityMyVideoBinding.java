/*
 * Binds the activity_my_video layout, whose root must be a RelativeLayout, to eleven required
 * views, including an androidx RecyclerView and an XRefreshView from the refreshview library.
 * Either inflate overload creates the tree and hands it to bind. bind finds each view by id in a
 * fixed order and returns a binding with all fields non-null, or throws naming the first id it
 * cannot find. getRoot returns the root bind received.
 */
package com.fenrotia.c8l8k8j.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.andview.refreshview.XRefreshView;
import com.fenrotia.c8l8k8j.R;

public final class ActivityMyVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind requires the view with id fl_create to be a Button; any other type fails its implicit
   * cast with ClassCastException.
   */
  @NonNull
  public final Button flCreate;

  @NonNull
  public final FrameLayout flTip;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerVideo;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvSelect;

  /**
   * Found by the xr_fresh_view id; the view there must be an XRefreshView or a subclass for bind
   * to succeed.
   */
  @NonNull
  public final XRefreshView xrFreshView;

  private ActivityMyVideoBinding(@NonNull RelativeLayout rootView, @NonNull Button flCreate,
      @NonNull FrameLayout flTip, @NonNull FrameLayout flTop, @NonNull ImageView ivEmpty,
      @NonNull LinearLayout llEmpty, @NonNull RecyclerView recyclerVideo,
      @NonNull TextView tvBack, @NonNull TextView tvCancel, @NonNull TextView tvDel,
      @NonNull TextView tvSelect, @NonNull XRefreshView xrFreshView) {
    this.rootView = rootView;
    this.flCreate = flCreate;
    this.flTip = flTip;
    this.flTop = flTop;
    this.ivEmpty = ivEmpty;
    this.llEmpty = llEmpty;
    this.recyclerVideo = recyclerVideo;
    this.tvBack = tvBack;
    this.tvCancel = tvCancel;
    this.tvDel = tvDel;
    this.tvSelect = tvSelect;
    this.xrFreshView = xrFreshView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent, and it stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is set, addView attaches afterwards,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_my_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The lookups run from fl_create to xr_fresh_view; if several views are missing, only the
    // first in this order is reported.
    missingId: {
      id = R.id.fl_create;
      Button flCreate = rootView.findViewById(id);
      if (flCreate == null) {
        break missingId;
      }

      id = R.id.fl_tip;
      FrameLayout flTip = rootView.findViewById(id);
      if (flTip == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = rootView.findViewById(id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.recycler_video;
      RecyclerView recyclerVideo = rootView.findViewById(id);
      if (recyclerVideo == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = rootView.findViewById(id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = rootView.findViewById(id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.xr_fresh_view;
      // Last lookup; once it passes, every field is known non-null and the constructor can be
      // called.
      XRefreshView xrFreshView = rootView.findViewById(id);
      if (xrFreshView == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only here, after all eleven lookups, so the wrong root
      // type gives ClassCastException, not the missing-view error.
      return new ActivityMyVideoBinding((RelativeLayout) rootView, flCreate, flTip, flTop, ivEmpty,
          llEmpty, recyclerVideo, tvBack, tvCancel, tvDel, tvSelect, xrFreshView);
    }
    // getResourceName yields the package:type/name form of id, which is appended to the fixed
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
