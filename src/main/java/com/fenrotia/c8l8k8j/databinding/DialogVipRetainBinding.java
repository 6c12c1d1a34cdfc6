/*
 * Binds the dialog_vip_retain layout to a holder carrying fourteen child views: ImageViews, two
 * FrameLayouts and a run of TextViews, under a FrameLayout root. inflate creates the tree from the
 * layout resource and delegates to bind. bind looks up every child by ID in a fixed order and
 * builds the holder through one positional constructor call. Any absent ID aborts the whole bind
 * with a NullPointerException naming it, so callers never see a partly filled holder.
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

public final class DialogVipRetainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivOpen;

  @NonNull
  public final ImageView ivWxCheck;

  /**
   * These two fields are FrameLayouts, not ImageViews, although their names begin with iv. The
   * declared type comes from the view's class in the layout, so the lookup below must assign them
   * to FrameLayout.
   */
  @NonNull
  public final FrameLayout ivWxCheckFl;

  @NonNull
  public final ImageView ivZfbCheck;

  @NonNull
  public final FrameLayout ivZfbCheckFl;

  @NonNull
  public final TextView tvDazhe;

  @NonNull
  public final TextView tvLeftPrice;

  @NonNull
  public final TextView tvRightPrice;

  @NonNull
  public final TextView tvTime1;

  @NonNull
  public final TextView tvTime2;

  @NonNull
  public final TextView tvTime3;

  @NonNull
  public final TextView tvZhiiang;

  @NonNull
  public final TextView tvZhongshen;

  /**
   * Arguments are positional, and ten of them are TextViews. Swapping two same-typed arguments
   * here or in bind compiles fine but wires a field to the wrong view, so the parameter order must
   * match the call in bind exactly.
   */
  private DialogVipRetainBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivOpen, @NonNull ImageView ivWxCheck, @NonNull FrameLayout ivWxCheckFl,
      @NonNull ImageView ivZfbCheck, @NonNull FrameLayout ivZfbCheckFl, @NonNull TextView tvDazhe,
      @NonNull TextView tvLeftPrice, @NonNull TextView tvRightPrice, @NonNull TextView tvTime1,
      @NonNull TextView tvTime2, @NonNull TextView tvTime3, @NonNull TextView tvZhiiang,
      @NonNull TextView tvZhongshen) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivOpen = ivOpen;
    this.ivWxCheck = ivWxCheck;
    this.ivWxCheckFl = ivWxCheckFl;
    this.ivZfbCheck = ivZfbCheck;
    this.ivZfbCheckFl = ivZfbCheckFl;
    this.tvDazhe = tvDazhe;
    this.tvLeftPrice = tvLeftPrice;
    this.tvRightPrice = tvRightPrice;
    this.tvTime1 = tvTime1;
    this.tvTime2 = tvTime2;
    this.tvTime3 = tvTime3;
    this.tvZhiiang = tvZhiiang;
    this.tvZhongshen = tvZhongshen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipRetainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipRetainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_vip_retain, parent, false);
    // A true attachToParent adds the root to the parent after inflation. Passing null with true
    // fails at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipRetainBinding bind(@NonNull View rootView) {
    int id;
    // The fourteen lookups run in declaration order and stop at the first miss. For example, if
    // tv_dazhe, the seventh, is missing, id holds R.id.tv_dazhe at the break, the seven later IDs
    // are never searched, and the message names tv_dazhe even if some of those later views are
    // also absent.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_open;
      ImageView ivOpen = rootView.findViewById(id);
      if (ivOpen == null) {
        break missingId;
      }

      id = R.id.iv_wx_check;
      ImageView ivWxCheck = rootView.findViewById(id);
      if (ivWxCheck == null) {
        break missingId;
      }

      id = R.id.iv_wx_check_fl;
      // findViewById is generic on its result type, so this assignment casts to FrameLayout. A
      // view of another class with this ID throws a ClassCastException here instead of breaking to
      // the missing-ID path.
      FrameLayout ivWxCheckFl = rootView.findViewById(id);
      if (ivWxCheckFl == null) {
        break missingId;
      }

      id = R.id.iv_zfb_check;
      ImageView ivZfbCheck = rootView.findViewById(id);
      if (ivZfbCheck == null) {
        break missingId;
      }

      id = R.id.iv_zfb_check_fl;
      FrameLayout ivZfbCheckFl = rootView.findViewById(id);
      if (ivZfbCheckFl == null) {
        break missingId;
      }

      id = R.id.tv_dazhe;
      TextView tvDazhe = rootView.findViewById(id);
      if (tvDazhe == null) {
        break missingId;
      }

      id = R.id.tv_left_price;
      TextView tvLeftPrice = rootView.findViewById(id);
      if (tvLeftPrice == null) {
        break missingId;
      }

      id = R.id.tv_right_price;
      TextView tvRightPrice = rootView.findViewById(id);
      if (tvRightPrice == null) {
        break missingId;
      }

      id = R.id.tv_time1;
      TextView tvTime1 = rootView.findViewById(id);
      if (tvTime1 == null) {
        break missingId;
      }

      id = R.id.tv_time2;
      TextView tvTime2 = rootView.findViewById(id);
      if (tvTime2 == null) {
        break missingId;
      }

      id = R.id.tv_time3;
      TextView tvTime3 = rootView.findViewById(id);
      if (tvTime3 == null) {
        break missingId;
      }

      id = R.id.tv_zhiiang;
      TextView tvZhiiang = rootView.findViewById(id);
      if (tvZhiiang == null) {
        break missingId;
      }

      id = R.id.tv_zhongshen;
      TextView tvZhongshen = rootView.findViewById(id);
      if (tvZhongshen == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null, so every final field is set to a
      // real view.
      return new DialogVipRetainBinding((FrameLayout) rootView, ivClose, ivOpen, ivWxCheck,
          ivWxCheckFl, ivZfbCheck, ivZfbCheckFl, tvDazhe, tvLeftPrice, tvRightPrice, tvTime1,
          tvTime2, tvTime3, tvZhiiang, tvZhongshen);
    }
    // Only the first missing ID is reported; fixing it and rebinding may reveal the next one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
