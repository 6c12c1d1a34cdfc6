package com.fenrotia.c8l8k8j.ui.fragment.tab2.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over the given fragments in list order. The fragments get setUserVisibleHint calls, which
 * ItemFragment relies on to load its page.
 */
public class EffectFragmentAdapter extends FragmentPagerAdapter {
    /**
     * The list is kept, not copied; changing it needs notifyDataSetChanged.
     */
    private List<Fragment> fragments;

    public EffectFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        // With this behaviour the fragments beside the current page are resumed too; only the
        // visible hint tells them apart.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
