/*
 * Binds the activity_photo_carton layout, whose root must be a FrameLayout, to seventeen required
 * views: a SplitView, four FrameLayouts and four ImageViews numbered 1 to 4, a LinearLayout, two
 * TextViews and five plain Views. The inflate overloads build the tree and pass it to bind. bind
 * checks each id in a fixed order and either returns a binding with all fields non-null or throws
 * naming the first missing id. Callers reach the root through getRoot.
 */
package com.fenrotia.c8l8k8j.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.widgets.SplitView;

public final class ActivityPhotoCartonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the app's SplitView; the view with id effect_view must be that type for bind's
   * implicit cast to succeed.
   */
  @NonNull
  public final SplitView effectView;

  /**
   * fl1 to fl4 and iv1 to iv4 are separate fields found by separate ids; the binding itself does
   * not group them.
   */
  @NonNull
  public final FrameLayout fl1;

  @NonNull
  public final FrameLayout fl2;

  @NonNull
  public final FrameLayout fl3;

  @NonNull
  public final FrameLayout fl4;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvMake;

  /**
   * vBorder and vBorder1 to vBorder4 are held only as View, so bind accepts any view type under
   * those ids.
   */
  @NonNull
  public final View vBorder;

  @NonNull
  public final View vBorder1;

  @NonNull
  public final View vBorder2;

  @NonNull
  public final View vBorder3;

  @NonNull
  public final View vBorder4;

  /**
   * Private, with eighteen parameters in the same order as the fields; only bind calls it, after
   * every lookup has passed.
   */
  private ActivityPhotoCartonBinding(@NonNull FrameLayout rootView, @NonNull SplitView effectView,
      @NonNull FrameLayout fl1, @NonNull FrameLayout fl2, @NonNull FrameLayout fl3,
      @NonNull FrameLayout fl4, @NonNull ImageView iv1, @NonNull ImageView iv2,
      @NonNull ImageView iv3, @NonNull ImageView iv4, @NonNull LinearLayout llItem,
      @NonNull TextView tvBack, @NonNull TextView tvMake, @NonNull View vBorder,
      @NonNull View vBorder1, @NonNull View vBorder2, @NonNull View vBorder3,
      @NonNull View vBorder4) {
    this.rootView = rootView;
    this.effectView = effectView;
    this.fl1 = fl1;
    this.fl2 = fl2;
    this.fl3 = fl3;
    this.fl4 = fl4;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.llItem = llItem;
    this.tvBack = tvBack;
    this.tvMake = tvMake;
    this.vBorder = vBorder;
    this.vBorder1 = vBorder1;
    this.vBorder2 = vBorder2;
    this.vBorder3 = vBorder3;
    this.vBorder4 = vBorder4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoCartonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoCartonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. parent, when given, only supplies layout params, and addView
    // below attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_photo_carton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoCartonBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break from any check below jumps past the return to the throw, with id left at the failed
    // lookup. For example, if iv3 is missing, iv4 and later ids are never looked up.
    missingId: {
      id = R.id.effect_view;
      SplitView effectView = rootView.findViewById(id);
      if (effectView == null) {
        break missingId;
      }

      id = R.id.fl1;
      FrameLayout fl1 = rootView.findViewById(id);
      if (fl1 == null) {
        break missingId;
      }

      id = R.id.fl2;
      FrameLayout fl2 = rootView.findViewById(id);
      if (fl2 == null) {
        break missingId;
      }

      id = R.id.fl3;
      FrameLayout fl3 = rootView.findViewById(id);
      if (fl3 == null) {
        break missingId;
      }

      id = R.id.fl4;
      FrameLayout fl4 = rootView.findViewById(id);
      if (fl4 == null) {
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

      id = R.id.iv4;
      ImageView iv4 = rootView.findViewById(id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = rootView.findViewById(id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_make;
      TextView tvMake = rootView.findViewById(id);
      if (tvMake == null) {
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

      // Final check; after it every one of the seventeen views is known non-null.
      id = R.id.v_border4;
      View vBorder4 = rootView.findViewById(id);
      if (vBorder4 == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root that is not a FrameLayout throws
      // ClassCastException instead of the missing-view error.
      return new ActivityPhotoCartonBinding((FrameLayout) rootView, effectView, fl1, fl2, fl3, fl4,
          iv1, iv2, iv3, iv4, llItem, tvBack, tvMake, vBorder, vBorder1, vBorder2, vBorder3,
          vBorder4);
    }
    // The message carries the resource name of id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
