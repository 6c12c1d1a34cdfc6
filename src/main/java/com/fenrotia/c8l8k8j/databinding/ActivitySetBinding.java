/*
 * Binds the settings screen layout: a FrameLayout root with seven FrameLayout rows and two
 * TextViews. Callers get an instance from inflate, which inflates detached and can attach to a
 * parent, or from bind on a tree they already have; both paths end in the same ordered lookups. A
 * missing view stops construction with a NullPointerException, so every public field of a returned
 * instance is non-null.
 */
package com.fenrotia.c8l8k8j.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrotia.c8l8k8j.R;

public final class ActivitySetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContactService;

  @NonNull
  public final FrameLayout flDestroy;

  @NonNull
  public final FrameLayout flPrivacy;

  @NonNull
  public final FrameLayout flQuit;

  @NonNull
  public final FrameLayout flService;

  @NonNull
  public final FrameLayout flTerms;

  @NonNull
  public final FrameLayout flUpgrade;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvVersion;

  private ActivitySetBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContactService, @NonNull FrameLayout flDestroy,
      @NonNull FrameLayout flPrivacy, @NonNull FrameLayout flQuit, @NonNull FrameLayout flService,
      @NonNull FrameLayout flTerms, @NonNull FrameLayout flUpgrade, @NonNull TextView tvBack,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.flContactService = flContactService;
    this.flDestroy = flDestroy;
    this.flPrivacy = flPrivacy;
    this.flQuit = flQuit;
    this.flService = flService;
    this.flTerms = flTerms;
    this.flUpgrade = flUpgrade;
    this.tvBack = tvBack;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree. The caller must add getRoot() to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false means the inflater returns the layout root rather than parent.
    // bind needs that root for its cast and lookups.
    View root = inflater.inflate(R.layout.activity_set, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in field declaration order. That order decides which id is reported when
      // several views are missing.
      id = R.id.fl_contact_service;
      FrameLayout flContactService = rootView.findViewById(id);
      if (flContactService == null) {
        break missingId;
      }

      id = R.id.fl_destroy;
      FrameLayout flDestroy = rootView.findViewById(id);
      if (flDestroy == null) {
        break missingId;
      }

      id = R.id.fl_privacy;
      FrameLayout flPrivacy = rootView.findViewById(id);
      if (flPrivacy == null) {
        break missingId;
      }

      id = R.id.fl_quit;
      FrameLayout flQuit = rootView.findViewById(id);
      if (flQuit == null) {
        break missingId;
      }

      id = R.id.fl_service;
      FrameLayout flService = rootView.findViewById(id);
      if (flService == null) {
        break missingId;
      }

      id = R.id.fl_terms;
      FrameLayout flTerms = rootView.findViewById(id);
      if (flTerms == null) {
        break missingId;
      }

      id = R.id.fl_upgrade;
      FrameLayout flUpgrade = rootView.findViewById(id);
      if (flUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // Every lookup succeeded at this point. rootView must still be a FrameLayout, or the cast
      // throws ClassCastException.
      return new ActivitySetBinding((FrameLayout) rootView, flContactService, flDestroy, flPrivacy,
          flQuit, flService, flTerms, flUpgrade, tvBack, tvVersion);
    }
    // id names the first failed lookup. For example, if fl_privacy is missing, fl_contact_service
    // and fl_destroy were already found, and the message carries fl_privacy's resource name even
    // when later views such as tv_version are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
