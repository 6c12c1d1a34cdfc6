/*
 * Binds the activity_home layout, holding its root RelativeLayout together with a ViewPager, a
 * TabLayout and a plain View found inside it. Both inflate overloads end in bind, which looks up
 * the three ids in turn and builds the binding only when all of them are present. If one is
 * missing, bind throws a NullPointerException that names the first missing id.
 */
package com.fenrotia.c8l8k8j.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenrotia.c8l8k8j.R;

public final class ActivityHomeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ViewPager homePager;

    @NonNull
    public final TabLayout tabHome;

    /**
     * Typed as plain View, so any view class under v_line satisfies bind; only its absence fails.
     */
    @NonNull
    public final View vLine;

    private ActivityHomeBinding(@NonNull RelativeLayout rootView, @NonNull ViewPager homePager,
            @NonNull TabLayout tabHome, @NonNull View vLine) {
        this.rootView = rootView;
        this.homePager = homePager;
        this.tabHome = tabHome;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is used, so the root comes back unattached and without layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater size the root's layout
        // params from it; a true attachToParent with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing; its id is reported below.
        int id;
        missingId: {
            // Checked in this order: with both tab_home and v_line absent, the error names
            // tab_home.
            id = R.id.home_pager;
            ViewPager homePager = rootView.findViewById(id);
            if (homePager == null) {
                break missingId;
            }

            id = R.id.tab_home;
            TabLayout tabHome = rootView.findViewById(id);
            if (tabHome == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = rootView.findViewById(id);
            if (vLine == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout fails this cast even when all three views exist.
            return new ActivityHomeBinding((RelativeLayout) rootView, homePager, tabHome, vLine);
        }
        // Only a break reaches here, so id is the first missing id, turned into its
        // package:id/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
