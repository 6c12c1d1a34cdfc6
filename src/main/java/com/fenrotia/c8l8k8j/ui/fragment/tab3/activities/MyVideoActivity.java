/*
 * Shows the user's own videos in a two-column staggered grid, pages them in from the "works"
 * endpoint 30 at a time, and lets the user pick several to delete through "works_delete".
 * getVideos sends the current page, and videoBack appends the new items to videoList, which the
 * adapter shares. A select mode (selectTv/cancelOpe) shows a check box on every item. The delete
 * button joins the checked ids and confirms through a dialog, then delVideo removes those items
 * locally and rewinds curPage. The next load then skips the entries it already holds.
 */
package com.fenrotia.c8l8k8j.ui.fragment.tab3.activities;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.andview.refreshview.XRefreshView;
import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.ui.activities.BaseActivity;
import com.fenrotia.c8l8k8j.ui.activities.HomeActivity;
import com.fenrotia.c8l8k8j.ui.fragment.tab3.adapter.MyVideoAdapter;
import com.fenrotia.c8l8k8j.ui.model.ItemVideoModel;
import com.fenrotia.c8l8k8j.util.BackgroundTasks;
import com.fenrotia.c8l8k8j.util.DensityUtil;
import com.fenrotia.c8l8k8j.util.SharePreferenceUtils;
import com.fenrotia.c8l8k8j.util.ToastUtil;
import com.fenrotia.c8l8k8j.util.Util;
import com.fenrotia.c8l8k8j.util.http.MHttp;
import com.fenrotia.c8l8k8j.util.http.MParam;
import com.fenrotia.c8l8k8j.util.http.RequestCallBack;
import com.fenrotia.c8l8k8j.util.swipe.SwipeHelper;
import com.fenrotia.c8l8k8j.widgets.DelVideoDialog;
import com.fenrotia.c8l8k8j.widgets.FooterLoadView;
import com.fenrotia.c8l8k8j.widgets.Loading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyVideoActivity extends BaseActivity {
    private TextView backTv;
    private TextView selectTv;
    private TextView cancelTv;
    private TextView delTv;
    private RecyclerView videoRecycler;
    private XRefreshView xRefreshView;
    private MyVideoAdapter videoAdapter;
    private Loading loading;
    /**
     * Backing list shared with MyVideoAdapter by reference, so it is changed in place and then
     * followed by a notify or setData call.
     */
    private List<ItemVideoModel> videoList = new ArrayList<>();
    /**
     * Set from the server's is_more flag on every successful page and read by onLoadMore to decide
     * whether to fetch again.
     */
    private boolean hasMore = true;
    /**
     * The next page to request; it only goes up after a page arrives with at least one item, and
     * after a delete it goes back to the page that now holds the first video not yet shown.
     */
    private int curPage = 1;
    private DelVideoDialog delDialog;
    private LinearLayout emptyLayout;
    /**
     * Items checked when the delete button was last pressed, held until the delete request
     * succeeds so they can be removed from videoList.
     */
    private List<ItemVideoModel> delVideoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_video);
        initViews();
    }

    private void initViews() {
        loading = new Loading(this);
        loading.setCancelable(false);
        loading.setTitle("正在加载");
        backTv = findViewById(R.id.tv_back);
        cancelTv = findViewById(R.id.tv_cancel);
        delTv = findViewById(R.id.tv_del);
        backTv.setOnClickListener(v -> finish());
        selectTv = findViewById(R.id.tv_select);
        // Enters select mode: the title bar swaps back/select for cancel/delete and every current
        // item shows its check box.
        selectTv.setOnClickListener(v -> {
            cancelTv.setVisibility(View.VISIBLE);
            backTv.setVisibility(View.GONE);
            selectTv.setVisibility(View.GONE);
            delTv.setVisibility(View.VISIBLE);
            for (int i = 0; i < videoList.size(); i++) {
                videoList.get(i).setShowCheck(1);
            }
            videoAdapter.setData(videoList);
        });

        cancelTv.setOnClickListener(v -> cancelOpe());
        // Builds a bracketed, comma-separated id list from checked items, e.g. ids 7 and 9 give
        // "[7,9]", and only opens the confirm dialog if at least one item is checked.
        delTv.setOnClickListener(v -> {
            StringBuilder builder = new StringBuilder();
            if (delDialog == null) {
                delDialog = new DelVideoDialog(this);
                delDialog.setCancelable(false);
            }

            delVideoList.clear();
            builder.append("[");
            for (int i = 0; i < videoList.size(); i++) {
                ItemVideoModel model = videoList.get(i);
                if (model.isChecked()) {
                    builder.append(model.getVideoId() + ",");
                    delVideoList.add(model);
                }
            }
            // Drops the trailing comma left by the loop, so "[7,9," becomes "[7,9" before the
            // closing bracket.
            int lastIndex = builder.lastIndexOf(",");
            if (lastIndex >= 0) {
                builder.deleteCharAt(lastIndex);
            }
            builder.append("]");
            // With nothing checked the builder is just "[]" (length 2), so no dialog is shown.
            if (builder.length() <= 2) {
                return;
            }
            // The click handler captures the builder as built now; each press of delete replaces
            // it with the current selection.
            delDialog.setClick(v1 -> {
                delVideo(builder.toString());
            });
            delDialog.show();
        });
        emptyLayout = findViewById(R.id.ll_empty);
        View frameLayout = emptyLayout.findViewById(R.id.fl_create);
        // The create button in the empty view returns result code 100 to the caller and closes
        // this screen instead of starting anything itself.
        frameLayout.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(MyVideoActivity.this, HomeActivity.class);
            setResult(100, intent);
            finish();
        });


        xRefreshView = findViewById(R.id.xr_fresh_view);
        xRefreshView.setPinnedTime(1000);
        // Pull gestures are off for both header and footer; only auto load-more at the list end
        // triggers onLoadMore.
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setAutoLoadMore(true);
        xRefreshView.setMoveHeadWhenDisablePullRefresh(false);
        xRefreshView.setMoveFootWhenDisablePullLoadMore(false);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                // After a 500 ms delay it fetches the next page while hasMore is true, otherwise
                // it marks loading complete so the footer stops asking.
                BackgroundTasks.getInstance().postDelayed(() -> {
                    //刷新完成必须调用此方法停止加载
                    if (hasMore) {
                        getVideos();
                        xRefreshView.stopLoadMore();
                    } else {
                        hasMore = false;
                        xRefreshView.setLoadComplete(true);
                    }
                }, 500);
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }
        });


        videoRecycler = findViewById(R.id.recycler_video);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        videoRecycler.setLayoutManager(manager);
        int divider = DensityUtil.dip2px(this, 10);
        // Gives every item a bottom gap and splits the horizontal spacing by column: with a 10dp
        // divider the left column gets 10dp left and 5dp right, the right column 5dp left and 10dp
        // right, so the outer edges and the middle gap are all 10dp.
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                int spanIndex = layoutParams.getSpanIndex();
                outRect.bottom = divider;
                if ((spanIndex % 2) == 0) {
                    outRect.left = divider;
                    outRect.right = divider / 2;
                } else {
                    outRect.left = divider / 2;
                    outRect.right = divider;
                }
            }
        };
        videoRecycler.addItemDecoration(itemDecoration);
        videoAdapter = new MyVideoAdapter(videoList);
        videoRecycler.setAdapter(videoAdapter);
        videoAdapter.setCustomLoadMoreView(new FooterLoadView(this));
        // The first page is requested once the adapter is attached, so results have a list to
        // fill.
        getVideos();
    }

    /**
     * Leaves select mode, restoring the title bar and hiding every check box; checked flags on the
     * models are not reset here.
     */
    private void cancelOpe() {
        cancelTv.setVisibility(View.GONE);
        backTv.setVisibility(View.VISIBLE);
        delTv.setVisibility(View.GONE);
        selectTv.setVisibility(View.VISIBLE);
        for (int i = 0; i < videoList.size(); i++) {
            videoList.get(i).setShowCheck(0);
        }
        videoAdapter.setData(videoList);
    }

    private void getVideos() {
        loading.setTitle("正在加载");
        loading.show();
        MParam[] mParams = new MParam[]{
                new MParam("page", curPage + ""),
                new MParam("page_size", "30"),
                new MParam("token", SharePreferenceUtils.getString("key.token", "")),
        };
        MHttp mHttp = new MHttp("works", videoBack, mParams);
        mHttp.request();

    }

    /**
     * Runs its work on the UI thread, parses data.is_more and data.list, appends unseen items, and
     * advances curPage only when the page had items.
     */
    private RequestCallBack videoBack = new RequestCallBack() {
        @Override
        public void requestSuccess(String url, JSONObject jsonObject) {
            runOnUiThread(() -> {
                loading.dismiss();
                try {
                    JSONObject object = jsonObject.getJSONObject("data");
                    hasMore = (object.getInt("is_more") == 1);
                    JSONArray array = object.getJSONArray("list");
                    // An empty page leaves curPage unchanged; the empty view replaces the grid
                    // only when no videos were loaded at all.
                    if (array.length() == 0) {
                        if (videoList.size() == 0) {
                            xRefreshView.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                            selectTv.setVisibility(View.GONE);
                        }
                        return;
                    }
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject videoObject = array.getJSONObject(i);
                        // A page asked for again after a delete starts with videos already shown.
                        if ((curPage - 1) * 30 + i < videoList.size()) {
                            continue;
                        }
                        // New items start unchecked, with the check box shown only in select mode
                        // (the last two arguments).
                        ItemVideoModel model = new ItemVideoModel(videoObject.getString("id_"), videoObject.getString("img_url"), videoObject.getString("video_url"),
                                videoObject.getInt("img_width"), videoObject.getInt("img_height"), 0, delTv.getVisibility() == View.VISIBLE ? 1 : 0);
                        videoList.add(model);
                    }
                    curPage++;
                    videoAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    loading.dismiss();
                }
            });

        }

        @Override
        public void requestFailed(String url, String error, int errorCode) {
            runOnUiThread(() -> {
                loading.dismiss();
                // Error code 10004 opens the login screen; any other failure shows a toast and
                // hides the select button if the list is still empty.
                if (errorCode == 10004) {
                    Util.openLogin(MyVideoActivity.this, true);
                } else {
                    ToastUtil.toastShortMessage("加载失败,请稍后重试");
                    if (videoList.size() == 0) {
                        selectTv.setVisibility(View.GONE);
                    }
                }
            });

        }
    };

    /**
     * The ids argument is the bracketed id list built in the delete handler, not a single id.
     */
    private void delVideo(String ids) {
        loading.setTitle("正在删除");
        loading.show();
        MParam[] mParams = new MParam[]{
                new MParam("token", SharePreferenceUtils.getString("key.token")),
                new MParam("id", ids)
        };
        MHttp mHttp = new MHttp("works_delete", new RequestCallBack() {
            @Override
            public void requestSuccess(String url, JSONObject jsonObject) {
                runOnUiThread(() -> {
                    loading.dismiss();
                    // Relies on the models in delVideoList being the same objects held in
                    // videoList.
                    videoList.removeAll(delVideoList);
                    delVideoList.clear();
                    // Rewinds to the page containing the first unshown video: 65 videos minus 5
                    // deleted leaves 60, giving page 3, while 58 left gives page 2 and relies on
                    // the skip test in videoBack.
                    curPage = videoList.size() / 30 + 1;
                    videoAdapter.notifyDataSetChanged();
                    if (videoList.size() == 0) {
                        xRefreshView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                        selectTv.setVisibility(View.GONE);
                    }
                    // Select mode is left after every successful delete, including when the list
                    // has become empty.
                    cancelOpe();
                });

            }

            @Override
            public void requestFailed(String url, String error, int errorCode) {
                runOnUiThread(() -> {
                    loading.dismiss();
                    ToastUtil.toastShortMessage("视频删除失败");
                });

            }
        }, mParams);
        mHttp.request();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The swipe helper sees every touch first; events it consumes never reach the activity's
        // views.
        if (SwipeHelper.instance().processTouchEvent(ev)) {
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }
}
