/*
 * Shows purchasable packages as fixed-width cells and keeps exactly one selected after a tap. A
 * click marks the tapped model selected, clears and redraws every other row, records the position
 * and hands the model to the owning MemberActivity through its curModel field. Binding sets
 * margins by the model's PhotoPosition and styles the cell by selection state. It also prints the
 * price with an enlarged currency sign and shows one of two tag images when the model asks for a
 * tag.
 */
package com.fenrotia.c8l8k8j.ui.fragment.tab3.adapter;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrotia.c8l8k8j.AppLoader;
import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.ui.fragment.tab3.activities.MemberActivity;
import com.fenrotia.c8l8k8j.ui.model.ItemPackageModel;
import com.fenrotia.c8l8k8j.ui.model.PhotoPosition;
import com.fenrotia.c8l8k8j.util.DensityUtil;

import java.util.List;

public class PackageAdapter extends RecyclerView.Adapter<PackageAdapter.ViewHolder> {
    private List<ItemPackageModel> list;
    /**
     * Holds -1 until a tap or setSelectPos records a position.
     */
    private int oldPosition=-1;
    private MemberActivity activity;

    public PackageAdapter(List<ItemPackageModel> list,MemberActivity activity) {
        this.list = list;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_package_layout, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The listener is attached once per holder, so the position is looked up at click time
        // because the holder is reused for other rows.
        holder.rootLayout.setOnClickListener(v -> {
            int adapterPosition = holder.getAbsoluteAdapterPosition();
            // NO_POSITION means the holder is no longer tied to a row, and returning early avoids
            // list.get(-1).
            if (adapterPosition == RecyclerView.NO_POSITION){
                return;
            }
            ItemPackageModel model = list.get(adapterPosition);
            // Tapping the row that is already selected does nothing.
            if (!model.isSelect()){
                model.setSelect(true);
                notifyItemChanged(adapterPosition);
                // Every other row is cleared and notified, so n items cause n rebinds even if only
                // one was selected before.
                for (int i = 0; i < list.size(); i++) {
                    if (adapterPosition!=i){
                        list.get(i).setSelect(false);
                        notifyItemChanged(i);
                    }
                }
                oldPosition = adapterPosition;
                if (activity!=null){
                    // activity may be null, in which case the selection is only kept in the
                    // models.
                    activity.curModel = model;
                }
            }
        });
        return holder;
    }

    public void setSelectPos(int pos){
        oldPosition = pos;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setData(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        FrameLayout rootLayout;
        private ImageView tagIv;
        private TextView titleTv,originalCostTv,costTv;
        private ItemPackageModel model;
        private int itemWidth;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.root);
            tagIv = itemView.findViewById(R.id.iv_tag);
            titleTv = itemView.findViewById(R.id.tv_title);
            originalCostTv = itemView.findViewById(R.id.tv_original_cost);
            costTv = itemView.findViewById(R.id.tv_cost);
            Resources r = itemView.getContext().getResources();
            // The label bitmap is decoded only to read its pixel width, which every cell copies,
            // and is recycled at once.
            Bitmap bitmap = BitmapFactory.decodeResource(r, R.mipmap.vip_label_bg);
            itemWidth = bitmap.getWidth();
            bitmap.recycle();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
            params.width = itemWidth;
            rootLayout.setLayoutParams(params);
        }

        public void setData(ItemPackageModel model) {
            this.model = model;

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
            // Worked example at density 3: space is 18. First gets left 18 and right 9, Center
            // gets 9 on both sides, and any other position (Left, Right) gets left 9 and right 18,
            // so neighbouring cells end up 18 apart, the same as the outer edges.
            int space = DensityUtil.dip2px(AppLoader.applicationContext,6f);
            if (this.model.getPos() == PhotoPosition.First) {
                params.leftMargin = space;
                params.rightMargin = space/2;
            }else if (this.model.getPos() == PhotoPosition.Center) {
                params.rightMargin = params.leftMargin = space/2;
            }else{
                params.rightMargin = space;
                params.leftMargin = space/2;
            }

            titleTv.setText(this.model.getTitle());
            originalCostTv.setText(this.model.getOriginalCost());
            costTv.setText("¥"+this.model.getCost());

            Spannable wordtoSpan = new SpannableString(costTv.getText());
            // The span covers only index 0, the "¥" sign added above. AbsoluteSizeSpan's int size
            // is in pixels, hence the dp conversion.
            wordtoSpan.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(costTv.getContext(),18f)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            costTv.setText(wordtoSpan);

            // Selected cells get dark text on the pay background, and unselected cells light text
            // on the unselect background.
            if (this.model.isSelect()){
                titleTv.setTextColor(Color.parseColor("#734C3A"));
                originalCostTv.setTextColor(Color.parseColor("#784B38"));
                costTv.setTextColor(Color.parseColor("#734B3A"));
                rootLayout.setBackgroundResource(R.drawable.button_pay);
            }else {
                titleTv.setTextColor(Color.parseColor("#FFD1B7"));
                originalCostTv.setTextColor(Color.parseColor("#DABFAC"));
                costTv.setTextColor(Color.parseColor("#FFD1B7"));
                rootLayout.setBackgroundResource(R.drawable.buy_unselect_bg);
            }

            if (this.model.isShowTag()){
                // isActivity chooses which of the two tag images is shown; it only matters when
                // showTag is set.
                if (this.model.isActivity()){
                    tagIv.setBackgroundResource(R.mipmap.vip_tag_zuidijia);
                }else {
                    tagIv.setBackgroundResource(R.mipmap.vip_btn_lable);
                }
                tagIv.setVisibility(View.VISIBLE);
            }else {
                tagIv.setVisibility(View.GONE);
            }
        }
    }
}
