/*
 * Groups ad objects by page index in a list of buckets, found by a linear scan. addAdItem appends
 * to a page's bucket or creates it, and the count methods read those buckets. clearData empties
 * everything, and destroyData also drops the outer list, after which no other method may be
 * called.
 */
package com.fenrotia.c8l8k8j.ui.model;

import java.util.ArrayList;
import java.util.List;

public class ItemPageAd {
    public static class ItemPageAdItem
    {
        public int m_nPageIndex = 0;
        public List<Object> m_objAdList = new ArrayList<>();
    }
    public List<ItemPageAdItem> m_listItemPageAd = new ArrayList<>();

    public ItemPageAdItem findAdItem(int pageIndex) {
        ItemPageAdItem it = null;
        for (ItemPageAdItem i : m_listItemPageAd) {
            if (i.m_nPageIndex == pageIndex) {
                it = i;
                break;
            }
        }
        return it;
    }

    /**
     * Always returns true, because a missing page gets a new bucket. Duplicate objects are kept,
     * so each call adds one to getAdNum.
     */
    public boolean addAdItem(int pageIndex, Object o) {
        boolean isFind = false;
        for (ItemPageAdItem i : m_listItemPageAd) {
            if (i.m_nPageIndex == pageIndex) {
                i.m_objAdList.add(o);
                isFind = true;
                break;
            }
        }
        if (!isFind) {
            ItemPageAdItem item = new ItemPageAdItem();
            item.m_nPageIndex = pageIndex;
            item.m_objAdList.add(o);
            m_listItemPageAd.add(item);
            isFind = true;
        }

        return isFind;
    }

    public int getAdNum(int pageIndex) {
        ItemPageAdItem it = findAdItem(pageIndex);
        return (it != null ? it.m_objAdList.size() : 0);
    }

    /**
     * Sums pages 0 to pageCount-1 only. For example, ads on pages 0, 2 and 5 with pageCount 3
     * count pages 0 and 2, so buckets with negative or higher indexes are left out.
     */
    public int getAdNumTotal(int pageCount) {
        int totalNum = 0;

        for (int index = 0; index < pageCount; index++) {
            totalNum += getAdNum(index);
        }

        return totalNum;
    }

    public void clearData() {
        for (ItemPageAdItem it : m_listItemPageAd) {
            it.m_objAdList.clear();
            // Each inner list is emptied and detached before the outer list is cleared.
            it.m_objAdList = null;
        }
        m_listItemPageAd.clear();
    }

    public void destroyData() {
        clearData();

        m_listItemPageAd = null;
    }
}
