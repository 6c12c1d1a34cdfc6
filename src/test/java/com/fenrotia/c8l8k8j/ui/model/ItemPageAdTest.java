/*
 * Checks ItemPageAd's per-page counts and totals: page 0's two ads and page 2's one give 3 for a
 * count of 3, page 5's ad brings it to 4 for 6, and clearData resets everything.
 */
package com.fenrotia.c8l8k8j.ui.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ItemPageAdTest {

    @Test
    public void countsAdsPerPageAndOnlyPagesBelowTheCount() {
        ItemPageAd ads = new ItemPageAd();
        ads.addAdItem(0, "a");
        ads.addAdItem(0, "b");
        ads.addAdItem(2, "c");
        ads.addAdItem(5, "d");

        assertEquals(2, ads.getAdNum(0));
        assertEquals(0, ads.getAdNum(1));
        assertEquals(3, ads.getAdNumTotal(3));
        assertEquals(4, ads.getAdNumTotal(6));

        ads.clearData();
        assertEquals(0, ads.getAdNumTotal(6));
    }
}
