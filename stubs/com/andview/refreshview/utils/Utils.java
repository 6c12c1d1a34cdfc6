// Stand-in for XRefreshView's Utils (com.andview.refreshview.utils): list helpers.
package com.andview.refreshview.utils;

import androidx.recyclerview.widget.RecyclerView;

public class Utils {

    /**
     * True when the list's content is larger than the list, so it can scroll.
     */
    public static boolean isRecyclerViewFullscreen(RecyclerView recyclerView) {
        return recyclerView.canScrollVertically(1) || recyclerView.canScrollVertically(-1);
    }
}
