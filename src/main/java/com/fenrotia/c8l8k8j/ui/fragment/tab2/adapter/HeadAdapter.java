/*
 * Shows the user's saved heads (ItemHeadModel) as circular images, with a border on the selected
 * one. A click makes that head the only selected one. A long press opens DelHeadDialog, and
 * confirming it deletes the head from UsedHeadDao and from the shared list, keeps a selection in
 * place, and shows MakeActivity's placeholder when no heads are left. Selection state lives in the
 * models themselves, and the list is the caller's own, not a copy.
 */
package com.fenrotia.c8l8k8j.ui.fragment.tab2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrotia.c8l8k8j.AppLoader;
import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.ui.fragment.tab2.activities.MakeActivity;
import com.fenrotia.c8l8k8j.ui.model.ItemHeadModel;
import com.fenrotia.c8l8k8j.util.BackgroundTasks;
import com.fenrotia.c8l8k8j.util.dao.UsedHeadDao;
import com.fenrotia.c8l8k8j.widgets.CircleImageView;
import com.fenrotia.c8l8k8j.widgets.DelHeadDialog;

import java.util.List;

public class HeadAdapter extends RecyclerView.Adapter<HeadAdapter.ViewHolder> {
    private List<ItemHeadModel> list;
    private static final String TAG = "HeadAdapter";
    private MakeActivity makeActivity;
    /**
     * Built with the application context; rows are deleted from it by head id.
     */
    private UsedHeadDao dao = new UsedHeadDao(AppLoader.applicationContext);
    /**
     * The pixel size of the dp_37 dimension, applied to both the image and its border.
     */
    private int headWidth;
    public HeadAdapter (List<ItemHeadModel> list,MakeActivity makeActivity) {
        this.list = list;
        this.makeActivity = makeActivity;
        headWidth = makeActivity.getResources().getDimensionPixelOffset(R.dimen.dp_37);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_head, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ItemHeadModel model = list.get(position);
        holder.headIv.setOnLongClickListener(view -> {
            DelHeadDialog dialog = new DelHeadDialog(makeActivity);
            dialog.setCancelable(false);
            dialog.setClick(view1 -> {
                dao.delete(model.getHeadId());
                // Removes the row at the position captured when the row was bound;
                // notifyDataSetChanged then rebinds every row, so each listener gets its current
                // position.
                list.remove(position);
                BackgroundTasks.getInstance().runOnUiThread(()->{
                    notifyDataSetChanged();
                    // When the deleted head was the selected one, the first remaining head becomes
                    // selected; when the list is empty, the placeholder is shown.
                    if (list.size() > 0){
                        // Example: if the deleted head was selected, the new first head becomes
                        // selected; otherwise the first head keeps its own state.
                        list.get(0).setSelect(list.get(0).isSelect() || model.isSelect());
                        notifyItemChanged(0);
                    }else {
                        makeActivity.holderTv.setVisibility(View.VISIBLE);
                    }
                });
            });
            dialog.show();
            // Returning true consumes the long press, so the click listener does not fire after it.
            return true;
        });

        holder.headIv.setOnClickListener(view -> {
            // Clearing every head first keeps at most one selected.
            refreshSelect();
            model.setSelect(true);

            BackgroundTasks.getInstance().runOnUiThread(()->{
                notifyDataSetChanged();
            });
        });
        holder.setData(model,headWidth);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Changes only the models and does not notify the adapter; the caller has to trigger a rebind
     * itself.
     */
    public void refreshSelect(){
        for (int i=0;i<list.size();i++){
            list.get(i).setSelect(false);
        }
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder{

        CircleImageView headIv;
        View vBorder;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            headIv = itemView.findViewById(R.id.iv_head);
            vBorder = itemView.findViewById(R.id.v_border);
        }

        public void setData(ItemHeadModel model,int headWidth){
            // One LayoutParams object is given to both views, so the border always matches the
            // image size.
            FrameLayout.LayoutParams headParams = (FrameLayout.LayoutParams) headIv.getLayoutParams();
            headParams.width = headWidth;
            headParams.height = headWidth;
            headIv.setLayoutParams(headParams);
            vBorder.setLayoutParams(headParams);


            headIv.setImageBitmap(model.getBitmap());
            if (model.isSelect()){
                vBorder.setBackgroundResource(R.drawable.head_select_border);
            }else {
                // The background is cleared explicitly because a recycled holder may still carry
                // the border from a selected row.
                vBorder.setBackground(null);
            }
        }
    }
}
