/*
 * Gives typed access to the eleven required views of the activity_member layout, whose root must
 * be a RelativeLayout. The inflate overloads build the tree from that layout and pass it to bind.
 * bind finds each child by id in a fixed order, from cb_wx to tv_pay, and either returns a binding
 * with every field non-null or throws on the first id that is missing. Instances exist only
 * through bind, since the constructor is private.
 */
package com.fenrotia.c8l8k8j.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenrotia.c8l8k8j.R;

public final class ActivityMemberBinding implements ViewBinding {
  /**
   * The view bind was given, cast to RelativeLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbWx;

  @NonNull
  public final CheckBox cbZfb;

  @NonNull
  public final ScrollView centerLayout;

  @NonNull
  public final LinearLayout flBottom;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final FrameLayout flWx;

  @NonNull
  public final FrameLayout flZfb;

  @NonNull
  public final ImageView ivBack;

  /**
   * Looked up as the androidx RecyclerView; a view with this id of another type would fail the
   * implicit cast in bind with ClassCastException.
   */
  @NonNull
  public final RecyclerView recyclerPackage;

  @NonNull
  public final TextView tvBuyProtocol;

  @NonNull
  public final TextView tvPay;

  private ActivityMemberBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbWx,
      @NonNull CheckBox cbZfb, @NonNull ScrollView centerLayout, @NonNull LinearLayout flBottom,
      @NonNull FrameLayout flTop, @NonNull FrameLayout flWx, @NonNull FrameLayout flZfb,
      @NonNull ImageView ivBack, @NonNull RecyclerView recyclerPackage,
      @NonNull TextView tvBuyProtocol, @NonNull TextView tvPay) {
    this.rootView = rootView;
    this.cbWx = cbWx;
    this.cbZfb = cbZfb;
    this.centerLayout = centerLayout;
    this.flBottom = flBottom;
    this.flTop = flTop;
    this.flWx = flWx;
    this.flZfb = flZfb;
    this.ivBack = ivBack;
    this.recyclerPackage = recyclerPackage;
    this.tvBuyProtocol = tvBuyProtocol;
    this.tvPay = tvPay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the inflated root is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent to inflate but false for attaching lets the layout's root take layout params
    // from parent, while the attach decision stays with the flag below.
    View root = inflater.inflate(R.layout.activity_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this labeled block to the throw below, so nothing after the
    // first missing view is looked up.
    missingId: {
      id = R.id.cb_wx;
      CheckBox cbWx = rootView.findViewById(id);
      if (cbWx == null) {
        break missingId;
      }

      id = R.id.cb_zfb;
      CheckBox cbZfb = rootView.findViewById(id);
      if (cbZfb == null) {
        break missingId;
      }

      id = R.id.center_layout;
      ScrollView centerLayout = rootView.findViewById(id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      LinearLayout flBottom = rootView.findViewById(id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = rootView.findViewById(id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.fl_wx;
      FrameLayout flWx = rootView.findViewById(id);
      if (flWx == null) {
        break missingId;
      }

      id = R.id.fl_zfb;
      FrameLayout flZfb = rootView.findViewById(id);
      if (flZfb == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recycler_package;
      RecyclerView recyclerPackage = rootView.findViewById(id);
      if (recyclerPackage == null) {
        break missingId;
      }

      id = R.id.tv_buy_protocol;
      TextView tvBuyProtocol = rootView.findViewById(id);
      if (tvBuyProtocol == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = rootView.findViewById(id);
      if (tvPay == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root of the wrong type surfaces as
      // ClassCastException rather than a missing-view error.
      return new ActivityMemberBinding((RelativeLayout) rootView, cbWx, cbZfb, centerLayout, flBottom,
          flTop, flWx, flZfb, ivBack, recyclerPackage, tvBuyProtocol, tvPay);
    }
    // Resolving the id to its resource name needs rootView's Resources; the name, not the number,
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
