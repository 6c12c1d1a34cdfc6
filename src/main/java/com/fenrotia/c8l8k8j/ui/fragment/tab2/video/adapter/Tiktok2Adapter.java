package com.fenrotia.c8l8k8j.ui.fragment.tab2.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.databinding.ItemTikTokBinding;
import com.fenrotia.c8l8k8j.ui.fragment.tab2.cache.PreloadManager;
import com.fenrotia.c8l8k8j.ui.fragment.tab2.video.widgets.TikTokView;
import com.fenrotia.c8l8k8j.ui.model.ItemCoverModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the vertical template pager. Each page shows the cover until the shared player is put
 * into its container, and queues its video for preloading while it exists. Ad slots get an empty
 * page. Page views are reused after they are destroyed.
 */
public class Tiktok2Adapter extends PagerAdapter {
    private final List<ItemCoverModel> mVideoList;
    /**
     * Views of destroyed pages, taken back by instantiateItem before any new one is inflated.
     */
    private final List<View> mViewPool = new ArrayList<>();

    public Tiktok2Adapter(List<ItemCoverModel> videoList) {
        mVideoList = videoList;
    }

    @Override
    public int getCount() {
        return mVideoList == null ? 0 : mVideoList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        View view;
        ViewHolder viewHolder;
        // A reused view still carries the ViewHolder its constructor set as the tag.
        if (mViewPool.isEmpty()) {
            view = ItemTikTokBinding.inflate(LayoutInflater.from(context), container, false).getRoot();
            viewHolder = new ViewHolder(view);
        } else {
            view = mViewPool.remove(0);
            viewHolder = (ViewHolder) view.getTag();
        }
        ItemCoverModel item = mVideoList.get(position);
        // Ad slots have no video to preload.
        if (!item.isAdSlot()) {
            // Keyed by URL, so a page coming back does not queue it twice; destroyItem removes it
            // again.
            PreloadManager.getInstance(context).addPreloadTask(item.getVideoUrl(), position);
        }
        // Loaded every time, because a reused view still shows the previous page's cover.
        Glide.with(context).load(item.getCoverUrl()).into(viewHolder.mThumb);
        // Updated on reuse; the old value belongs to the page the view showed before.
        viewHolder.mPosition = position;
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View itemView = (View) object;
        container.removeView(itemView);
        // Looked up by position, so the list must not change between instantiating and destroying
        // a page.
        ItemCoverModel item = mVideoList.get(position);
        if (!item.isAdSlot()) {
            PreloadManager.getInstance(container.getContext()).removePreloadTask(item.getVideoUrl());
        }
        // Pooled only after removal, so a view is never in the container and the pool at once.
        mViewPool.add(itemView);
    }

    /**
     * Views of one page, stored as the page's tag. It can also wrap a layout outside the pager
     * that has the same container and tiktok_View ids.
     */
    public static class ViewHolder {
        public int mPosition;
        public TikTokView mTikTokView;
        public FrameLayout mPlayerContainer;
        public ImageView mThumb;

        public ViewHolder(View itemView) {
            mTikTokView = itemView.findViewById(R.id.tiktok_View);
            mPlayerContainer = itemView.findViewById(R.id.container);
            // Looked up inside the TikTokView, whose layout holds the thumbnail.
            mThumb = mTikTokView.findViewById(R.id.iv_thumb);
            itemView.setTag(this);
        }
    }
}
