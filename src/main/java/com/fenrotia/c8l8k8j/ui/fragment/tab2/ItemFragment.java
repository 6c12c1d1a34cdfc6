/*
 * Shows one category's covers as a two-column staggered grid, fetched page by page from the
 * "matter" endpoint with pull-to-refresh and load-more. The refresh and load-more listeners wait
 * 500 ms on BackgroundTasks, then getMatter requests page curPage with 30 items. matterBack parses
 * the reply, appends covers and ad placeholders to coverList, advances curPage and posts the
 * adapter update to the UI thread. A first load starts either in onCreateView, for index 0 or a
 * visible page, or later in isCanLoadData once setUserVisibleHint reports the page visible.
 * hasMore, curPage and coverList are shared between the listeners and the callback.
 */
package com.fenrotia.c8l8k8j.ui.fragment.tab2;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fenrotia.c8l8k8j.AppLoader;
import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.ui.fragment.tab2.adapter.CoverAdapter;
import com.fenrotia.c8l8k8j.ui.model.ItemCoverModel;
import com.fenrotia.c8l8k8j.ui.model.ItemPageAd;
import com.fenrotia.c8l8k8j.util.BackgroundTasks;
import com.fenrotia.c8l8k8j.util.DensityUtil;
import com.fenrotia.c8l8k8j.util.http.MHttp;
import com.fenrotia.c8l8k8j.util.http.MParam;
import com.fenrotia.c8l8k8j.util.http.RequestCallBack;
import com.fenrotia.c8l8k8j.widgets.Loading;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemFragment extends Fragment {
    private static String TAG=ItemFragment.class.getSimpleName();
    protected View mRootView;
    private TextView tvEmpty;

    private RecyclerView coverRecycler;
    /**
     * Covers and ad placeholders in display order, handed to CoverAdapter in initView; matterBack
     * follows each change with a notify call on the adapter.
     */
    private List<ItemCoverModel> coverList=new ArrayList<>();
    /**
     * Records ad placements per page so matterBack can ask getAdNumTotal how far earlier ads shift
     * the positions of a newly loaded page.
     */
    private ItemPageAd m_itemPageAdMan=new ItemPageAd();

    private String classifyId="";


    private FrameLayout refreshLayout;

    private SmartRefreshLayout xRefreshView;
    private CoverAdapter coverAdapter;
    /**
     * Set from the reply's is_more flag; while false, load-more finishes without sending a
     * request.
     */
    private boolean hasMore = true;
    /**
     * Page number of the next request. Pull-to-refresh resets it to 1 and each successful parse
     * increases it, so it is 2 right after the first page arrives.
     */
    private int curPage = 1;



    public ItemFragment() {
    }

    public ItemFragment(String classifyId,  int index) {
        this.classifyId = classifyId;
        this.index = index;
        // Kept as arguments too, so that a page the system restores gets them back in onCreateView.
        Bundle args = new Bundle();
        args.putString("classify_id", classifyId);
        args.putInt("index", index);
        setArguments(args);


    }

  /**
   * Set once the view exists, so isCanLoadData does nothing before initView has created
   * xRefreshView.
   */
  boolean  isInit=false;
    boolean isLoad=false;
    /**
     * Position of this page among the category tabs; page 0 loads in onCreateView without waiting
     * for a visibility hint.
     */
    private int index=0;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e(TAG,": onCreateView-111-:"+"coverList.size:"+coverList.size()+"---index:"+index);

        // The inflated view is kept in mRootView, so a recreated view reuses it and the loaded
        // list instead of inflating and fetching again.
        if (this.mRootView == null) {
            if (getArguments() != null) {
                classifyId = getArguments().getString("classify_id");
                index = getArguments().getInt("index");
            }
            this.mRootView = inflater.inflate(R.layout.fragment_effect, container, false);
            this.initView();
            // Starts the first fetch only when nothing is loaded and this page is the first tab or
            // already visible; other pages wait for isCanLoadData.
            if (coverList.size()==0&&(index==0||getUserVisibleHint() )) {
                Log.e(TAG,": onCreateView-222-:"+"coverList.size:"+coverList.size()+"---index:"+index);
                xRefreshView.autoRefresh();
            }
            this.isInit=true;

        }
        return mRootView;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    /**
     * Called on each visibility change. Before onCreateView has run it returns at once; after
     * that, a visible, still-empty page other than index 0 starts its first refresh, since
     * onCreateView already refreshes index 0.
     */
    void isCanLoadData() {
        Log.e(TAG,": onCreateView-33333-:"+"coverList.size："+"isInit:"+isInit+"---getUserVisibleHint:"+getUserVisibleHint());

        if (!isInit) {
            return;
        }

        if (this.getUserVisibleHint()) {
            //fragment可见时加载数据
            if (coverList.size()==0&&index!=0) {
                xRefreshView.autoRefresh();
            }

            isLoad  = true;
        }
    }


    private void initView() {
        loading = new Loading(getContext());
        loading.setCancelable(false);
        loading.setTitle("正在加载");
        tvEmpty = mRootView.findViewById(R.id.tv_empty);
        xRefreshView = mRootView.findViewById(R.id.xr_fresh_view);
        MaterialHeader header = new MaterialHeader(getActivity());
        xRefreshView.setRefreshHeader(header);
        ClassicsFooter footer = new ClassicsFooter(getActivity());
        xRefreshView.setRefreshFooter(footer);
        xRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1; matterBack then clears coverList and the ad
                // records before adding the new rows.
                curPage=1;
                BackgroundTasks.getInstance().postDelayed(() -> {
                           getMatter(classifyId);
                            // finishRefresh runs right after the request is sent, not when its
                            // reply arrives.
                            xRefreshView.finishRefresh();

                    }, 500);

            }
        });

        xRefreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                BackgroundTasks.getInstance().postDelayed(() -> {
                            // Pages are requested only while the last reply said is_more was 1; in
                            // both branches the footer is finished.
                            if (hasMore) {
                                getMatter(classifyId);
                                refreshlayout.finishLoadMore();
                            } else {
                                hasMore = false;
                               refreshlayout.finishLoadMore();
                            }

                    }, 500);
            }
        });

        coverRecycler = mRootView.findViewById(R.id.recycler_cover);
        coverRecycler.setHasFixedSize(true);
        refreshLayout= mRootView.findViewById(R.id.fl_refresh);
        // Two vertical columns; GAP_HANDLING_NONE keeps items from being moved between spans to
        // close gaps.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        coverRecycler.setLayoutManager(layoutManager);
        coverAdapter = new CoverAdapter(coverList,classifyId);
        coverAdapter.setActivity(getActivity().getLocalClassName());
    coverRecycler.setAdapter(coverAdapter);
        //设置item之间的间隔
        final int divider = DensityUtil.dip2px(getContext(), 10f);
        // Even spans (left column) get the full divider on the left and half on the right, odd
        // spans the reverse. With 10 dp the outer edges get 10 dp, the two halves meet as a 10 dp
        // gap between columns, and every item gets 10 dp below.
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                final StaggeredGridLayoutManager.LayoutParams lp =
                        (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                final  int spanIndex = lp.getSpanIndex();
                outRect.bottom = divider;
                if (spanIndex % 2 == 0) {
                    //left
                    outRect.left = divider;
                    outRect.right = divider / 2;
                } else {
                    //right
                    outRect.left = divider / 2;
                    outRect.right = divider;
                }
            }
        };
        coverRecycler.addItemDecoration(itemDecoration);


    }
    private Loading loading;

    /**
     * Requests page curPage of the given category with 30 items per page; the reply goes to
     * matterBack, which uses the same 30 to compute where a later page's rows start.
     */
    public void getMatter(String classifyId) {
        MParam classifyParam = new MParam("classify_id", classifyId);
        MParam pageParam = new MParam("page", curPage + "");
        MParam pageSizeParam = new MParam("page_size", "30");
        new MHttp("matter", matterBack, classifyParam, pageParam, pageSizeParam).request();
    }

    private RequestCallBack matterBack = new RequestCallBack() {
        @Override
        public void requestSuccess(String tag, JSONObject json) {
            try {
                JSONObject data = json.getJSONObject("data");
                // Any value other than 1 stops further load-more requests.
                hasMore = (data.getInt("is_more") == 1);
                JSONArray list = data.getJSONArray("list");

                // The first page replaces everything, which is what makes pull-to-refresh start
                // from an empty list.
                if (curPage==1){
                    coverList.clear();
                    m_itemPageAdMan.clearData();
                }
                boolean showAd=AppLoader.m_iccItemChannelConfigMan.isAdPageChangeFace();
                String adId= AppLoader.m_iccItemChannelConfigMan.getAdIdPageChangeFace();
                int id = 0;
                int adNumCur = 0;
                int adIndex=0;
                // Ads are shown only when the channel config enables them and supplies a non-empty
                // id, which is parsed into id.
                if(showAd) {
                    if (!TextUtils.isEmpty(adId)) {
                        id = Integer.valueOf(adId);
                    } else {
                        showAd = false;
                    }
                }
                // With a single entry in ids, adIndex wraps back to 0 before each use, so every ad
                // item carries the same id.
                int ids[] = {id};
                for (int i = 0; i < list.length(); i++) {
                    JSONObject cover = list.getJSONObject(i);
                    ItemCoverModel coverModel = new ItemCoverModel(
                            cover.getString("id_"), cover.getString("img_url"),
                            cover.getString("video_url"), cover.getInt("img_width"),
                            cover.getInt("img_height"));
                    coverList.add(coverModel);

                    // insert an ad item after every fourth cover
                    if (showAd){
                        // An ad follows the cover at i = 4, 8, 12 and so on; a full page of 30
                        // covers gets 7 ads (i = 4 to 28) and so adds 37 rows.
                        if(i>0&&i%4==0) {
                            adNumCur++;
                            if (adIndex >= 1) {
                                adIndex = 0;
                            }
                            ItemCoverModel adItem=new ItemCoverModel(null,null,null,ids[adIndex],0);
                            adIndex+=1;
                            // Each ad is recorded under the zero-based page index curPage - 1 so
                            // later pages can offset their insert position.
                            m_itemPageAdMan.addAdItem(curPage-1,null);
                            coverList.add(adItem);
                        }

                    }


                }
                // Pages of one to four covers never reach i = 4, so they get a single ad at the
                // end instead.
                if (showAd&&adNumCur==0&&list.length()>0){
                    ItemCoverModel adItem=new ItemCoverModel(null,null,null,ids[0],0);
                    coverList.add(adItem);
                    m_itemPageAdMan.addAdItem(curPage-1,null);
                }
                // Advanced before the UI update, which reads curPage to tell a first page (2) from
                // a later one (above 2).
                curPage++;

                // Copy for the lambda, which needs an effectively final value.
                boolean finalShowAd = showAd;
                BackgroundTasks.getInstance().runOnUiThread(() -> {
                            loading.dismiss();

                            if (coverList.size()==0){
                                tvEmpty.setVisibility(View.VISIBLE);
                            }else {
                                tvEmpty.setVisibility(View.GONE);
                                if (curPage==2){
                                    coverAdapter.notifyDataSetChanged();
                                }else{
                                    if (curPage>2){
                                        int adNumAll=0;
                                        // When the second page arrives curPage is 3, so
                                        // fromPosition starts at 30 and, with ads on, adds the
                                        // count getAdNumTotal(1) reports for earlier pages (7 if
                                        // page 1 held 30 covers). Rows from there to the end are
                                        // announced as inserted. This relies on each earlier page
                                        // holding exactly 30 covers.
                                        int fromPosition=(curPage-2)*30;
                                        if (finalShowAd){
                                             adNumAll=m_itemPageAdMan.getAdNumTotal(curPage-2);
                                            fromPosition+=adNumAll;
                                        }
                                        if (coverList.size()>fromPosition){
                                           coverAdapter.notifyItemRangeInserted(fromPosition, coverList.size()-fromPosition);
                                        }

                                    }


                                }
                            }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                BackgroundTasks.getInstance().runOnUiThread(() -> {
                    loading.dismiss();
                    // Rows read before the bad one may already be in the list.
                    coverAdapter.notifyDataSetChanged();
                });


            }
        }

        @Override
        public void requestFailed(String tag, String message, int code) {
            // A failed request only hides the loading dialog; coverList, curPage and hasMore stay
            // as they were.
            BackgroundTasks.getInstance().runOnUiThread(() -> {
                loading.dismiss();

            });
        }
    };

}
