/*
 * Gives typed access to the views of the activity_main layout. Either inflate overload builds the
 * view tree from that layout and passes it to bind, which looks up every required child by id in a
 * fixed order. bind either returns a binding whose public fields are all non-null or throws,
 * naming the first id it could not find. The layout root must be a FrameLayout, and it is stored
 * both as rootView and as the root field.
 */
package com.fenrotia.c8l8k8j.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrotia.c8l8k8j.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btFirst;

  @NonNull
  public final TextView btSecond;

  @NonNull
  public final TextView btThird;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout mainBottom;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RelativeLayout rlFirst;

  @NonNull
  public final RelativeLayout rlSecond;

  @NonNull
  public final RelativeLayout rlThird;

  /**
   * Filled without a lookup: bind stores the root view itself here, so this is the same object
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final View vLine;

  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull TextView btFirst,
      @NonNull TextView btSecond, @NonNull TextView btThird,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout mainBottom,
      @NonNull RelativeLayout mainLayout, @NonNull RelativeLayout rlFirst,
      @NonNull RelativeLayout rlSecond, @NonNull RelativeLayout rlThird,
      @NonNull FrameLayout root, @NonNull View vLine) {
    this.rootView = rootView;
    this.btFirst = btFirst;
    this.btSecond = btSecond;
    this.btThird = btThird;
    this.fragmentContainer = fragmentContainer;
    this.mainBottom = mainBottom;
    this.mainLayout = mainLayout;
    this.rlFirst = rlFirst;
    this.rlSecond = rlSecond;
    this.rlThird = rlThird;
    this.root = root;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the new root gets no layout params from any parent and
    // is left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only supplies layout params, and the explicit
    // addView does the attaching. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break leaves this block with id holding the lookup that failed and skips the return. For
    // example, with bt_first found but bt_second absent, the error names bt_second.
    missingId: {
      id = R.id.bt_first;
      TextView btFirst = rootView.findViewById(id);
      if (btFirst == null) {
        break missingId;
      }

      id = R.id.bt_second;
      TextView btSecond = rootView.findViewById(id);
      if (btSecond == null) {
        break missingId;
      }

      id = R.id.bt_third;
      TextView btThird = rootView.findViewById(id);
      if (btThird == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.main_bottom;
      LinearLayout mainBottom = rootView.findViewById(id);
      if (mainBottom == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      RelativeLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.rl_first;
      RelativeLayout rlFirst = rootView.findViewById(id);
      if (rlFirst == null) {
        break missingId;
      }

      id = R.id.rl_second;
      RelativeLayout rlSecond = rootView.findViewById(id);
      if (rlSecond == null) {
        break missingId;
      }

      id = R.id.rl_third;
      RelativeLayout rlThird = rootView.findViewById(id);
      if (rlThird == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException, before v_line is ever
      // looked up.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      return new ActivityMainBinding((FrameLayout) rootView, btFirst, btSecond, btThird,
          fragmentContainer, mainBottom, mainLayout, rlFirst, rlSecond, rlThird, root, vLine);
    }
    // getResourceName gives the id's package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
