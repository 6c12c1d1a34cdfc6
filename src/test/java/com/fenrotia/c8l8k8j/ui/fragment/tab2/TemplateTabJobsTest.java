/*
 * Exercises the home screen's second tab, where server categories become tabs and each tab's
 * fragment shows covers in a refreshable, paged two-column grid. templateTab walks from the app's
 * launch through the consent dialog to that tab and waits for the first page. page() finds the
 * CoverAdapter behind a pager position, and await polls with the main looper's clock moving. All
 * three are public static, and the face swap tests build on them. setUp puts a new channel config
 * into AppLoader's static field next to starting the server.
 */
package com.fenrotia.c8l8k8j.ui.fragment.tab2;

import static com.fenrotia.c8l8k8j.AppDriver.dialog;
import static com.fenrotia.c8l8k8j.AppDriver.follow;
import static com.fenrotia.c8l8k8j.AppDriver.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenrotia.c8l8k8j.AppDriver;
import com.fenrotia.c8l8k8j.AppLoader;
import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.ui.activities.HomeActivity;
import com.fenrotia.c8l8k8j.ui.fragment.tab2.adapter.CoverAdapter;
import com.fenrotia.c8l8k8j.ui.model.ItemCoverModel;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class TemplateTabJobsTest {

    @After
    public void tearDown() {
        AppDriver.stopApp();
    }

    @Before
    public void setUp() throws Exception {
        AppDriver.startServer();
        // A new config object each test, replacing whatever an earlier test left in the static
        // field.
        AppLoader.m_iccItemChannelConfigMan = new AppLoader.CItemChannelConfig();
    }

    /** Waits with the main looper's clock moving, for the refresh layout's delays and animations. */
    public static void await(BooleanSupplier condition) {
        AppDriver.waitUntil(() -> {
            // Each poll moves the main looper on by 100 ms before testing, so posted and delayed
            // work gets to run.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /**
     * From the app's start to the template tab with its first page loaded; not logged in, the home
     * screen is opened from the login screen.
     */
    public static ViewPager templateTab(boolean loggedIn) throws Exception {
        if (loggedIn) {
            AppDriver.login("13800000010");
        }
        Activity splash = launch();
        // The consent dialog is agreed to only when the dialog up has tv_agree. A launch without
        // it goes straight on.
        if (dialog() != null && dialog().findViewById(R.id.tv_agree) != null) {
            dialog().findViewById(R.id.tv_agree).performClick();
        }
        // Logged in, follow() reaches the home screen. Otherwise it reaches the login screen, and
        // the next line starts the home screen directly.
        Activity home = follow(splash);
        if (!loggedIn) {
            home = AppDriver.start(new Intent(home, HomeActivity.class));
        }
        ((TabLayout) home.findViewById(R.id.tab_home)).getTabAt(1).select();
        ViewPager pager = home.findViewById(R.id.view_pager);
        // page() returns an empty adapter until the first fragment has a view, so the count stays
        // 0 until then.
        await(() -> pager.getAdapter() != null && page(pager, 0).getAdapterItemCount() > 0);
        return pager;
    }

    public static CoverAdapter page(ViewPager pager, int index) {
        // The fragment comes from the FragmentPagerAdapter. With no adapter yet, or no fragment
        // view yet, a new empty CoverAdapter is returned, so callers can poll its count without
        // null checks.
        View root = pager.getAdapter() == null ? null : ((ItemFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index)).getView();
        return root == null ? new CoverAdapter(new java.util.ArrayList<>(), "") : (CoverAdapter) ((RecyclerView) root.findViewById(R.id.recycler_cover)).getAdapter();
    }

    @Test
    public void categoriesBecomeTabsWithPagedCoverGrids() throws Exception {
        ViewPager pager = templateTab(true);
        TabLayout tabs = pager.getRootView().findViewById(R.id.tab_type);
        // The catalog's three categories each become a tab.
        assertEquals(3, tabs.getTabCount());
        TextView first = tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_title);
        assertEquals("热门", first.getText().toString());
        // The first tab's title paint carries a shader, and its underline shows.
        assertNotNull(first.getPaint().getShader());
        assertEquals(View.VISIBLE, tabs.getTabAt(0).getCustomView().findViewById(R.id.v_line).getVisibility());
        assertEquals("节日", ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.tv_title)).getText().toString());

        // The first page: all 30 covers in the two-column grid, down to the last one.
        View root = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        RecyclerView grid = root.findViewById(R.id.recycler_cover);
        CoverAdapter covers = (CoverAdapter) grid.getAdapter();
        // The first page holds exactly 30 covers.
        assertEquals(30, covers.getAdapterItemCount());
        // Scrolling to the last cover checks that it binds and shows its image.
        grid.scrollToPosition(29);
        await(() -> grid.findViewHolderForAdapterPosition(29) != null);
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(29).itemView.findViewById(R.id.iv_cover).getVisibility());

        // The end of the grid loads page 2 (5 more, is_more 0); another load-more asks nothing.
        SmartRefreshLayout refresh = root.findViewById(R.id.xr_fresh_view);
        refresh.autoLoadMore();
        await(() -> covers.getAdapterItemCount() == 35);
        // is_more is 0 after page 2, so a second load-more must finish without adding anything.
        // The test waits until the layout stops opening, then checks that the count is still 35.
        refresh.autoLoadMore();
        await(() -> !refresh.getState().isOpening);
        assertEquals(35, covers.getAdapterItemCount());
        grid.scrollToPosition(34);
        await(() -> grid.findViewHolderForAdapterPosition(34) != null);

        // Pull to refresh reloads page 1 only.
        await(() -> refresh.getState() == RefreshState.None);
        refresh.autoRefresh();
        // A refresh replaces the list rather than appending, so 35 goes back to 30.
        await(() -> covers.getAdapterItemCount() == 30);
        grid.scrollToPosition(29);
        await(() -> grid.findViewHolderForAdapterPosition(29) != null);

        // An empty category shows its empty text.
        tabs.getTabAt(2).select();
        View empty = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView();
        await(() -> empty != null && empty.findViewById(R.id.tv_empty).isShown());
        assertEquals(0, page(pager, 2).getAdapterItemCount());
    }

    @Test
    public void adSlotOnPutsAdItemsAfterEveryFourthCover() throws Exception {
        // These three switches turn on the in-grid ad slot with id 946001.
        ApiServer.setCatalog("switch_config.ad.on", 1);
        ApiServer.setCatalog("switch_config.ad.ip.on", 1);
        ApiServer.setCatalog("switch_config.ad.ip.id", new JSONArray().put("946001"));
        ViewPager pager = templateTab(true);
        List<ItemCoverModel> list = page(pager, 0).getList();
        // 30 covers with an ad after covers 4, 8, ... 28: 7 ads.
        assertEquals(37, list.size());
        // Index 5 holds the first ad item, and the items on either side of it are covers.
        assertTrue(list.get(5).isAdSlot());
        // The ad item carries its slot id in the width field.
        assertEquals(946001, list.get(5).getWidth());
        assertTrue(!list.get(4).isAdSlot() && !list.get(6).isAdSlot());
        // A category of 4 covers gets one ad at its end.
        ((TabLayout) pager.getRootView().findViewById(R.id.tab_type)).getTabAt(1).select();
        // The second category's 4 covers plus one ad make 5 items, and the ad is last at index 4.
        await(() -> page(pager, 1).getAdapterItemCount() == 5);
        assertTrue(page(pager, 1).getList().get(4).isAdSlot());
    }

    @Test
    public void unreadableCategoriesAreAskedAgainAndPagesSurviveRecreation() throws Exception {
        JSONArray categories = AppDriver.catalog().getJSONArray("categories");
        // Removes the second category's name but keeps it, so it can be put back after the
        // failure.
        Object name = categories.getJSONObject(1).remove("classify_name");
        ApiServer.setCatalog("categories", categories);
        AppDriver.login("13800000010");
        // The controller lets the test drive the home screen's lifecycle by hand.
        ActivityController<HomeActivity> home = AppDriver.control(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        await(() -> AppDriver.toast().contains("加载失败"));
        // The failed load closes the loading dialog as well as showing the toast.
        assertNull(dialog());

        // The next resume asks again and gets all three.
        categories.getJSONObject(1).put("classify_name", name);
        ApiServer.setCatalog("categories", categories);
        // Pause then resume makes the screen ask for the categories again. The pager gets its
        // adapter only once the repaired list loads.
        home.pause().resume();
        await(() -> ((ViewPager) home.get().findViewById(R.id.view_pager)).getAdapter() != null);

        // Recreated (a rotation), the restored page of the first category loads its covers again.
        home.recreate();
        ViewPager pager = home.get().findViewById(R.id.view_pager);
        // Every child of the pager is checked, and any restored page reaching 30 covers passes the
        // wait.
        await(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (((RecyclerView) pager.getChildAt(i).findViewById(R.id.recycler_cover)).getAdapter().getItemCount() >= 30) {
                    return true;
                }
            }
            return false;
        });
    }
}
