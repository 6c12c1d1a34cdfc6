/*
 * Wraps the xpopup_main_ad layout, whose root LinearLayoutCompat is itself the ad container. The
 * inflate overloads hand the inflated root to bind, which needs no child lookups.
 */
package com.fenrotia.c8l8k8j.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.fenrotia.c8l8k8j.R;

public final class XpopupMainAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat adContainerView;

  private XpopupMainAdBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat adContainerView) {
    this.rootView = rootView;
    this.adContainerView = adContainerView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupMainAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupMainAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xpopup_main_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupMainAdBinding bind(@NonNull View rootView) {
    // This check takes the place of the per-child lookups used by the other bindings. It throws
    // the same exception type, with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) rootView;

    // The same view fills both slots, so adContainerView and getRoot return one object. Anything
    // added to adContainerView goes directly under the popup's root.
    return new XpopupMainAdBinding(linearLayoutCompat, linearLayoutCompat);
  }
}
