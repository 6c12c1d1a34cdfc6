/*
 * Callback for a click and a long press on a list item, given the view and its position.
 */
package com.fenrotia.c8l8k8j.ui.fragment.tab2.adapter;

import android.view.View;

public interface HeadItemClick {
    public abstract void onItemClick(View view, int position);

    public abstract void onItemLongClick(View view, int position);
}
