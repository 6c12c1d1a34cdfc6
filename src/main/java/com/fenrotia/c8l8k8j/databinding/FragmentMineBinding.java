/*
 * Binds the fragment_mine layout, a RelativeLayout root with sixteen required descendants that are
 * found by id and stored in public final fields. inflate builds the tree and delegates to bind,
 * which checks each id in a fixed order. It returns a binding only when every lookup succeeds;
 * otherwise it throws a NullPointerException carrying the resource name of the first missing id.
 * Two of the fields use app widget types, so the layout must declare those exact classes at those
 * ids.
 */
package com.fenrotia.c8l8k8j.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.util.SXTextViewExt;
import com.fenrotia.c8l8k8j.widgets.CircleImageView;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Uses the same resource id, ad_container_view, as the home binding; the lookups do not
   * interfere because each bind searches only the tree it is given.
   */
  @NonNull
  public final LinearLayoutCompat adContainerView;

  @NonNull
  public final FrameLayout flCustomer;

  @NonNull
  public final FrameLayout flOpen;

  @NonNull
  public final FrameLayout flSet;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final ImageView ivBg;

  /**
   * bind assigns the lookup to CircleImageView, so the view at iv_head must be that class or
   * binding throws ClassCastException.
   */
  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final ImageView ivOpen;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ImageView ivVipTag;

  /**
   * The view at iv_vip_tag_text must be an SXTextViewExt; a plain TextView there fails the typed
   * assignment in bind.
   */
  @NonNull
  public final SXTextViewExt ivVipTagText;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final TextView tvExpire;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPhone;

  /**
   * Private, so the only way to obtain an instance is through bind after all sixteen views are
   * found.
   */
  private FragmentMineBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat adContainerView, @NonNull FrameLayout flCustomer,
      @NonNull FrameLayout flOpen, @NonNull FrameLayout flSet, @NonNull FrameLayout flVideo,
      @NonNull ImageView ivBg, @NonNull CircleImageView ivHead, @NonNull ImageView ivOpen,
      @NonNull ImageView ivTop, @NonNull ImageView ivVipTag,
      @NonNull SXTextViewExt ivVipTagText, @NonNull LinearLayout ll1,
      @NonNull LinearLayout llVip, @NonNull TextView tvExpire, @NonNull TextView tvLogin,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.adContainerView = adContainerView;
    this.flCustomer = flCustomer;
    this.flOpen = flOpen;
    this.flSet = flSet;
    this.flVideo = flVideo;
    this.ivBg = ivBg;
    this.ivHead = ivHead;
    this.ivOpen = ivOpen;
    this.ivTop = ivTop;
    this.ivVipTag = ivVipTag;
    this.ivVipTagText = ivVipTagText;
    this.ll1 = ll1;
    this.llVip = llVip;
    this.tvExpire = tvExpire;
    this.tvLogin = tvLogin;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so no container layout params are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the view is added manually,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if iv_top and tv_phone are both absent, the block is left at the iv_top check with
    // id set to iv_top, so only that name appears in the message.
    missingId: {
      id = R.id.ad_container_view;
      LinearLayoutCompat adContainerView = rootView.findViewById(id);
      if (adContainerView == null) {
        break missingId;
      }

      id = R.id.fl_customer;
      FrameLayout flCustomer = rootView.findViewById(id);
      if (flCustomer == null) {
        break missingId;
      }

      id = R.id.fl_open;
      FrameLayout flOpen = rootView.findViewById(id);
      if (flOpen == null) {
        break missingId;
      }

      id = R.id.fl_set;
      FrameLayout flSet = rootView.findViewById(id);
      if (flSet == null) {
        break missingId;
      }

      id = R.id.fl_video;
      FrameLayout flVideo = rootView.findViewById(id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_head;
      CircleImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_open;
      ImageView ivOpen = rootView.findViewById(id);
      if (ivOpen == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.iv_vip_tag;
      ImageView ivVipTag = rootView.findViewById(id);
      if (ivVipTag == null) {
        break missingId;
      }

      id = R.id.iv_vip_tag_text;
      SXTextViewExt ivVipTagText = rootView.findViewById(id);
      if (ivVipTagText == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = rootView.findViewById(id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_vip;
      LinearLayout llVip = rootView.findViewById(id);
      if (llVip == null) {
        break missingId;
      }

      id = R.id.tv_expire;
      TextView tvExpire = rootView.findViewById(id);
      if (tvExpire == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      // The cast needs the root itself to be a RelativeLayout; a different root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new FragmentMineBinding((RelativeLayout) rootView, adContainerView, flCustomer, flOpen,
          flSet, flVideo, ivBg, ivHead, ivOpen, ivTop, ivVipTag, ivVipTagText, ll1, llVip,
          tvExpire, tvLogin, tvPhone);
    }
    // getResourceName resolves the id left set by the failing check into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
