/*
 * Adapter for a two-column grid of ItemCoverModel entries, where each entry is shown either as a
 * cover image or as an info-flow ad slot. setData picks the mode and resetLayoutParams sizes the
 * view: half the screen width less margins, with the height taken from the model's aspect ratio.
 * The first cover size is kept in static fields shared by every holder and reused as the ad
 * height. The activity string, which setActivity must supply before holders are created, sets the
 * global Constant.isAiActivity and the "1"/"2" flag passed to MakeActivity when a cover is
 * clicked.
 */
package com.fenrotia.c8l8k8j.ui.fragment.tab2.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.fenrotia.c8l8k8j.AppLoader;
import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.ui.fragment.tab1.activities.PhotoSingActivity;
import com.fenrotia.c8l8k8j.ui.fragment.tab2.activities.MakeActivity;
import com.fenrotia.c8l8k8j.ui.model.ItemCoverModel;
import com.fenrotia.c8l8k8j.util.Constant;
import com.fenrotia.c8l8k8j.util.DensityUtil;
import com.fenrotia.c8l8k8j.util.ScreenUtils;
import com.fenrotia.c8l8k8j.util.Util;
import com.fenrotia.c8l8k8j.util.ad.ADInfoFlowUtil;
import com.fenrotia.c8l8k8j.widgets.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class CoverAdapter extends BaseRecyclerAdapter<CoverAdapter.CoverViewHolder> {
    private List<ItemCoverModel> list;
    private String classifyId = "";
    /**
     * Stays empty unless setActivity is called; any value other than the PhotoSingActivity
     * literal, including empty, counts as the AI case.
     */
    private String activity = "";

    public CoverAdapter (List<ItemCoverModel> list,String classifyId) {
        this.list = list;
        this.classifyId = classifyId;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public List<ItemCoverModel> getList() {
        return list;
    }

    /**
     * Builds a holder with isItem false, so no views are looked up and no click listener is
     * attached.
     */
    @Override
    public CoverAdapter.CoverViewHolder getViewHolder(View view) {
        Log.e("CoverAdapter", "name:" + PhotoSingActivity.class.getSimpleName());
        // The result is written to the static Constant.isAiActivity every time a holder is
        // created, so the adapter that last created a holder decides the global value.
        if (activity.equals("ui.fragment.tab1.activities.PhotoSingActivity")) {
            Constant.isAiActivity = false;
        }else {
            Constant.isAiActivity = true;
        }

        return new CoverViewHolder(view,false,classifyId, Constant.isAiActivity);
    }

    @Override
    public CoverAdapter.CoverViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cover, parent, false);
        if (activity.equals("ui.fragment.tab1.activities.PhotoSingActivity")) {
            Constant.isAiActivity = false;
        }else {
            Constant.isAiActivity = true;
        }

        return new CoverViewHolder(view,true,classifyId,Constant.isAiActivity);
    }

    @Override
    public void onBindViewHolder(CoverViewHolder holder, int position, boolean isItem) {
        // The list is the one passed to the constructor, not a copy, so changes made by the caller
        // show up on the next bind.
        ItemCoverModel coverModel = list.get(position);
        holder.setData(coverModel,this);
    }

    @Override
    public int getAdapterItemCount() {
        return list.size();
    }

    protected static class CoverViewHolder extends RecyclerView.ViewHolder {
        private ItemCoverModel model;
        FrameLayout rootLayout;
        LinearLayoutCompat adLayout;
        RoundImageView coverIv;
        private CoverAdapter adapter;
        /**
         * Starts as true, so clicks are ignored until setData binds a cover.
         */
        private boolean m_bIsAd = true;
        /**
         * Static, so shared by all holders of every CoverAdapter; set once from the first cover
         * laid out and never reset in this code.
         */
        private static int m_nSaveWidth = 0;
        private static int m_nSaveHeight = 0;

        public CoverViewHolder(View itemView,boolean isItem,String classifyId, boolean isAiActivity) {
            super(itemView);
            if (isItem){
                rootLayout = itemView.findViewById(R.id.fl_root);
                adLayout = itemView.findViewById(R.id.ad_ll_0);
                coverIv = itemView.findViewById(R.id.iv_cover);
                // Opens MakeActivity only for a cover, not an ad slot, and only when
                // Util.isFastClick() returns true. It passes a copy of the adapter's list, using
                // the adapter reference stored by setData.
                coverIv.setOnClickListener(view -> {
                    if (!m_bIsAd && Util.isFastClick()){
                        Log.d("TAG", "isAiActivityAAAA: "+(isAiActivity?"1":"2"));
                        MakeActivity.start(AppLoader.applicationContext,getAbsoluteAdapterPosition(),new ArrayList<>(adapter.getList()),classifyId,isAiActivity?"1":"2");
                    }
                });
            }
        }
        /**
         * 重新设置对象的大小
         *
         * @param type 0:封面图，其他:广告
         */
        private void resetLayoutParams(int type) {
            FrameLayout.LayoutParams coverParams;
            if (type == 0) {
                coverParams = (FrameLayout.LayoutParams) coverIv.getLayoutParams();
            } else {
                coverParams = (FrameLayout.LayoutParams) adLayout.getLayoutParams();
            }
            // Example: on a 1080 px screen where 10 dp is 30 px, width is (1080 − 90) / 2 = 495. A
            // 600×800 cover then gets a height of 495 × 800 / 600 = 660.
            int margin = DensityUtil.dip2px(AppLoader.applicationContext, 10);
            int width = (ScreenUtils.getScreenWidth(AppLoader.applicationContext) - margin * 3) / 2;
            int height;

            if (type == 0) {
                // Integer math, so the height is truncated; the cover keeps the model's
                // width-to-height ratio.
                height = width * model.getHeight() / model.getWidth();
                // Only the first cover laid out is saved; later covers with other ratios do not
                // change the saved size.
                if (m_nSaveWidth == 0 && m_nSaveHeight == 0) {
                    m_nSaveWidth = width;
                    m_nSaveHeight = height;
                }
            } else {
                if (m_nSaveHeight > 0) {
                    height = m_nSaveHeight;
                } else {
                    // Used only before any cover has been sized: 495 × 5 / 3 = 825.
                    height = width * 5 / 3;
                }
            }

            coverParams.width = width;
            // 20 px is taken off the height in both modes, so the example cover ends up 640 px
            // high.
            coverParams.height = height - 20;
            if (type == 0) {
                coverIv.setLayoutParams(coverParams);
            } else {
                adLayout.setLayoutParams(coverParams);
            }

        }

        public void setData(ItemCoverModel coverModel,CoverAdapter adapter) {
            model = coverModel;
            this.adapter = adapter;
            // For an ad slot the layout size is set first, so ADInfoFlowUtil is given that size in
            // dp. The model's width value is passed as the ad code id.
            if (coverModel.isAdSlot()) {
                m_bIsAd = true;
                adLayout.setVisibility(View.VISIBLE);
                coverIv.setVisibility(View.GONE);
                resetLayoutParams(1);
                Context context = adLayout.getContext();
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)adLayout.getLayoutParams();
                int adWidth = layoutParams.width;
                int adHeight =  layoutParams.height;
                ADInfoFlowUtil adUtil = new ADInfoFlowUtil(context);
                adUtil.setADWidthDp(SizeUtils.px2dp(adWidth));
                adUtil.setADHeightDp(SizeUtils.px2dp(adHeight));
                adUtil.setADCodeId(String.valueOf(coverModel.getWidth()));
                adUtil.setADContainer(adLayout);

                // A new ADInfoFlowUtil is made on every bind and loads its ad into adLayout.
                adUtil.loadInfoFlowAD();

            } else {
                m_bIsAd = false;
                adLayout.setVisibility(View.GONE);
                coverIv.setVisibility(View.VISIBLE);
                resetLayoutParams(0);
                // Glide is tied to the application context, not to an activity.
                Glide.with(AppLoader.applicationContext)
                        .load(model.getCoverUrl())
                        .into(coverIv);
            }
        }
    }
}
