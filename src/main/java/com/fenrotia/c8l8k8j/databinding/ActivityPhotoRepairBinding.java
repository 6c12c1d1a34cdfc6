/*
 * Inflates or wraps the photo repair screen layout and holds typed references to its thirteen
 * required child views, plus the FrameLayout root. Both inflate overloads lead into bind. bind
 * looks up each child by id in a fixed order, then either builds the holder or throws a
 * NullPointerException that names the first id it could not find. Every field is final and is set
 * once in the private constructor, so a holder exists only after bind has found every view.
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
import com.fenrotia.c8l8k8j.widgets.SplitView;

public final class ActivityPhotoRepairBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SplitView effectView;

  @NonNull
  public final FrameLayout fl1;

  @NonNull
  public final FrameLayout fl2;

  @NonNull
  public final FrameLayout fl3;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvRepair;

  @NonNull
  public final View vBorder;

  @NonNull
  public final View vBorder1;

  @NonNull
  public final View vBorder2;

  @NonNull
  public final View vBorder3;

  private ActivityPhotoRepairBinding(@NonNull FrameLayout rootView,
      @NonNull SplitView effectView, @NonNull FrameLayout fl1, @NonNull FrameLayout fl2,
      @NonNull FrameLayout fl3, @NonNull ImageView iv1, @NonNull ImageView iv2,
      @NonNull ImageView iv3, @NonNull TextView tvBack, @NonNull TextView tvRepair,
      @NonNull View vBorder, @NonNull View vBorder1, @NonNull View vBorder2,
      @NonNull View vBorder3) {
    this.rootView = rootView;
    this.effectView = effectView;
    this.fl1 = fl1;
    this.fl2 = fl2;
    this.fl3 = fl3;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.tvBack = tvBack;
    this.tvRepair = tvRepair;
    this.vBorder = vBorder;
    this.vBorder1 = vBorder1;
    this.vBorder2 = vBorder2;
    this.vBorder3 = vBorder3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoRepairBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned tree is detached and the caller has to add getRoot() to a
    // window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoRepairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent while the inflater returns the layout root itself rather than parent. bind relies on
    // getting that root for its lookups and cast.
    View root = inflater.inflate(R.layout.activity_photo_repair, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoRepairBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.effect_view;
      // findViewById searches rootView and all its descendants. The result is cast to the local's
      // type at assignment, so a view of the wrong class under this id throws ClassCastException
      // instead of taking the missing-view path.
      SplitView effectView = rootView.findViewById(id);
      if (effectView == null) {
        break missingId;
      }

      id = R.id.fl_1;
      FrameLayout fl1 = rootView.findViewById(id);
      if (fl1 == null) {
        break missingId;
      }

      id = R.id.fl_2;
      FrameLayout fl2 = rootView.findViewById(id);
      if (fl2 == null) {
        break missingId;
      }

      id = R.id.fl_3;
      FrameLayout fl3 = rootView.findViewById(id);
      if (fl3 == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = rootView.findViewById(id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_repair;
      TextView tvRepair = rootView.findViewById(id);
      if (tvRepair == null) {
        break missingId;
      }

      id = R.id.v_border;
      View vBorder = rootView.findViewById(id);
      if (vBorder == null) {
        break missingId;
      }

      id = R.id.v_border1;
      View vBorder1 = rootView.findViewById(id);
      if (vBorder1 == null) {
        break missingId;
      }

      id = R.id.v_border2;
      View vBorder2 = rootView.findViewById(id);
      if (vBorder2 == null) {
        break missingId;
      }

      id = R.id.v_border3;
      View vBorder3 = rootView.findViewById(id);
      if (vBorder3 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. rootView must also be a
      // FrameLayout, or this cast throws ClassCastException.
      return new ActivityPhotoRepairBinding((FrameLayout) rootView, effectView, fl1, fl2, fl3, iv1,
          iv2, iv3, tvBack, tvRepair, vBorder, vBorder1, vBorder2, vBorder3);
    }
    // Reached only through a break, so id still holds the first constant whose lookup failed. For
    // example, if both tv_back and v_border are absent, the message names only tv_back, because
    // tv_back is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
