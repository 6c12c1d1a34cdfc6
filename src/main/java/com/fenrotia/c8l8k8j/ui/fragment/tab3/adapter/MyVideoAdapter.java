/*
 * Feeds a grid of video covers from a list of ItemVideoModel, sizing each cover to half the screen
 * width minus gutters while keeping the model's aspect ratio. A tap on a cover does one of two
 * things: with check mode on it flips the model's checked flag and redraws that row, otherwise it
 * opens the detail screen with the video and cover URLs. The holders mutate the same model objects
 * the caller passed in, so selection state lives in that list. setData swaps the whole list and
 * redraws every row.
 */
package com.fenrotia.c8l8k8j.ui.fragment.tab3.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;
import com.fenrotia.c8l8k8j.AppLoader;
import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.ui.fragment.tab3.activities.MyVideoDetailActivity;
import com.fenrotia.c8l8k8j.ui.model.ItemVideoModel;
import com.fenrotia.c8l8k8j.util.DensityUtil;
import com.fenrotia.c8l8k8j.util.ScreenUtils;
import com.fenrotia.c8l8k8j.widgets.RoundImageView;

import java.util.List;

public class MyVideoAdapter extends BaseRecyclerAdapter<MyVideoAdapter.VideoViewHolder> {
    private List<ItemVideoModel> list;

    public MyVideoAdapter(List<ItemVideoModel> list) {
        this.list = list;
    }
    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_video,parent,false);
        // Passing true makes the holder look up its views and attach the click listener; holders
        // from getViewHolder pass false and get neither.
        VideoViewHolder videoViewHolder= new VideoViewHolder(view,true);
        return videoViewHolder;
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position, boolean isItem) {
        // The position indexes straight into list, so the list must not shrink without a notify
        // call.
        holder.setData(list.get(position));
    }

    @Override
    public VideoViewHolder getViewHolder(View view) {
        return new VideoViewHolder(view,false);
    }

    @Override
    public int getAdapterItemCount() {
        return list.size();
    }

    public void setData(List<ItemVideoModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    protected static class VideoViewHolder extends RecyclerView.ViewHolder {
        FrameLayout rootLayout;
        View maskView;
        ImageView checkIv;
        RoundImageView coverIv;
        private ItemVideoModel model;

        public VideoViewHolder(@NonNull View itemView,boolean isInit) {
            super(itemView);
            if (isInit){
                rootLayout = itemView.findViewById(R.id.fl_root);
                coverIv = itemView.findViewById(R.id.iv_cover);
                maskView = itemView.findViewById(R.id.v_mask);
                checkIv = itemView.findViewById(R.id.iv_check);
                // The listener reads the holder's model field, so it always acts on whichever item
                // was bound last.
                coverIv.setOnClickListener(v -> {
                    if (model.isShowCheck()) {
                        // The model stores the flag as an int, so the boolean is turned back into
                        // 1 or 0: a checked item becomes 0.
                        model.setChecked(!model.isChecked()?1:0);
                        // The rebind through setData is what swaps the check icon and shows or
                        // hides the mask.
                        getBindingAdapter().notifyItemChanged(getAbsoluteAdapterPosition());
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(AppLoader.applicationContext, MyVideoDetailActivity.class);
                        // The activity is started from the application context rather than an
                        // activity, which requires FLAG_ACTIVITY_NEW_TASK.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("video_url",model.getVideoUrl());
                        intent.putExtra("cover_url",model.getCoverUrl());
                        AppLoader.applicationContext.startActivity(intent);
                    }
                });
            }
        }

        public void setData(ItemVideoModel model) {
            this.model = model;

            // resetLayoutParams reads this.model, so it must run after the assignment above.
            resetLayoutParams();
            Glide.with(AppLoader.applicationContext).load(model.getCoverUrl()).into(coverIv);
            if (model.isShowCheck()){
                checkIv.setVisibility(View.VISIBLE);
                if (model.isChecked()){
                    checkIv.setBackgroundResource(R.mipmap.video_rb_s);
                    maskView.setVisibility(View.VISIBLE);
                }else {
                    checkIv.setBackgroundResource(R.mipmap.video_rb_n);
                    maskView.setVisibility(View.GONE);
                }
            }else {
                checkIv.setVisibility(View.GONE);
                maskView.setVisibility(View.GONE);
            }
        }

        private void resetLayoutParams() {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)coverIv.getLayoutParams();
            int space = DensityUtil.dip2px(AppLoader.applicationContext,10f);
            // Worked example: a 1080 px screen at density 3 gives space 30 and width (1080 - 90) /
            // 2 = 495. A 720x1280 model then gets height 1280 * 495 / 720 = 880.
            int width = (ScreenUtils.getScreenWidth(AppLoader.applicationContext)-space*3)/2;
            // The multiply comes before the integer divide to keep precision; a model width of 0
            // throws ArithmeticException.
            int height = model.getHeight()*width/model.getWidth();
            params.width = width;
            params.height = height;
            coverIv.setLayoutParams(params);
            // The mask gets the same params object, so it always covers exactly the cover image.
            maskView.setLayoutParams(params);
        }
    }
}
