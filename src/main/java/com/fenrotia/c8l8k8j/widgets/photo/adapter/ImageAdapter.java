/*
 * Binds a list of images, optionally preceded by one camera tile, and keeps its own selection
 * list. With the camera shown, every adapter position is one past its index in the data, and each
 * bind translates it back. Corner taps go through toggleSelect, which edits the selection, redraws
 * every tile and reports the image, its new state and the count to the select listener. Tile taps
 * and the camera tile go to their own listeners. refresh swaps in a new data list, and
 * setSelectedImages preselects images by path.
 */
package com.fenrotia.c8l8k8j.widgets.photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.databinding.AdapterCameraItemBinding;
import com.fenrotia.c8l8k8j.databinding.AdapterImagesItemBinding;
import com.fenrotia.c8l8k8j.util.ToastUtil;
import com.fenrotia.c8l8k8j.widgets.photo.adapter.model.Image;

import java.util.ArrayList;

/**
 * Grid of the device's images, with a camera tile first when the camera is shown. The corner
 * mark selects or unselects an image; a tap elsewhere on it opens it. At most maxCount images can
 * be selected (no limit when it is 0 or less); in single mode a new selection replaces the old.
 */
public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_IMAGE = 2;

    private final Context mContext;
    private final int mMaxCount;
    private final boolean isSingle;
    /**
     * Holds the list passed to refresh itself, not a copy, and stays empty until then.
     */
    private ArrayList<Image> mImages = new ArrayList<>();
    /**
     * Never replaced, only cleared, added to or removed from, so the list returned by
     * getSelectImages stays the live one.
     */
    private final ArrayList<Image> mSelectImages = new ArrayList<>();
    private boolean useCamera;
    private OnImageSelectListener mSelectListener;
    private OnItemClickListener mItemClickListener;
    private View.OnClickListener mCameraClickListener;

    public interface OnImageSelectListener {
        void OnImageSelect(Image image, boolean isSelect, int selectCount);
    }

    public interface OnItemClickListener {
        /**
         * position is the image's index in {@link #getData()}.
         */
        void OnItemClick(Image image, View view, int position);
    }

    public ImageAdapter(Context context, int maxCount, boolean isSingle) {
        mContext = context;
        mMaxCount = maxCount;
        this.isSingle = isSingle;
    }

    @Override
    public int getItemViewType(int position) {
        // With the camera shown, position 0 is the camera tile and position 1 shows mImages[0].
        return useCamera && position == 0 ? TYPE_CAMERA : TYPE_IMAGE;
    }

    @Override
    public int getItemCount() {
        return useCamera ? mImages.size() + 1 : mImages.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_CAMERA) {
            return new CameraHolder(AdapterCameraItemBinding.inflate(inflater, parent, false));
        }
        return new ImageHolder(AdapterImagesItemBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The camera tile only forwards the click; with no listener set, a tap does nothing.
        if (holder instanceof CameraHolder) {
            holder.itemView.setOnClickListener(v -> {
                if (mCameraClickListener != null) {
                    mCameraClickListener.onClick(v);
                }
            });
            return;
        }
        ImageHolder imageHolder = (ImageHolder) holder;
        // With the camera shown, position 5 binds mImages[4]; without it, position 5 binds
        // mImages[5].
        int index = useCamera ? position - 1 : position;
        Image image = mImages.get(index);
        Glide.with(mContext).load(image.getPath()).into(imageHolder.binding.ivImage);
        // Recycled holders keep the last image's state, so the mark and the mask are set on every
        // bind.
        setItemSelect(imageHolder, mSelectImages.contains(image));
        imageHolder.binding.ivSelect.setOnClickListener(v -> toggleSelect(image));
        imageHolder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.OnItemClick(image, v, index);
            }
        });
    }

    private void setItemSelect(ImageHolder holder, boolean isSelect) {
        holder.binding.ivSelect.setImageResource(isSelect ? R.mipmap.vip_rb_s : R.mipmap.vip_rb_n);
        holder.binding.ivMasking.setVisibility(isSelect ? View.VISIBLE : View.GONE);
    }

    /**
     * Unselect is checked first, so tapping the already selected image in single mode clears the
     * selection instead of keeping it.
     */
    private void toggleSelect(Image image) {
        if (mSelectImages.contains(image)) {
            mSelectImages.remove(image);
            notifySelect(image, false);
        } else if (isSingle) {
            mSelectImages.clear();
            mSelectImages.add(image);
            notifySelect(image, true);
        } else if (mMaxCount <= 0 || mSelectImages.size() < mMaxCount) {
            mSelectImages.add(image);
            notifySelect(image, true);
        } else {
            // At the limit nothing changes and the listener is not called, for example with
            // maxCount 9 and 9 selected.
            ToastUtil.toastShortMessage("最多只能选" + mMaxCount + "张");
        }
    }

    private void notifySelect(Image image, boolean isSelect) {
        // Redraws every tile because in single mode the previously selected tile, wherever it is,
        // loses its mark too.
        notifyDataSetChanged();
        if (mSelectListener != null) {
            mSelectListener.OnImageSelect(image, isSelect, mSelectImages.size());
        }
    }

    /**
     * The live list of selected images; changes made to it show on the next refresh.
     */
    public ArrayList<Image> getSelectImages() {
        return mSelectImages;
    }

    public ArrayList<Image> getData() {
        return mImages;
    }

    /**
     * Adds the images with these paths to the selection, as far as they are in the list and the
     * limits allow.
     */
    public void setSelectedImages(ArrayList<String> selected) {
        // Paths not in the current data are skipped, so call this after refresh; paths already
        // selected are skipped too, and no select listener fires. With maxCount 2 and paths a, b,
        // c all present, a and b are selected and c is dropped; in single mode the last matching
        // path wins.
        for (String path : selected) {
            Image image = new Image(path);
            if (mImages.contains(image) && !mSelectImages.contains(image)) {
                if (isSingle) {
                    mSelectImages.clear();
                }
                // isSingle passes here because the list was just cleared, so the new image always
                // fits.
                if (isSingle || mMaxCount <= 0 || mSelectImages.size() < mMaxCount) {
                    mSelectImages.add(image);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void refresh(ArrayList<Image> data, boolean useCamera) {
        // The selection is not pruned: images selected before stay selected even if they are
        // absent from the new data.
        mImages = data;
        this.useCamera = useCamera;
        notifyDataSetChanged();
    }

    public void setOnImageSelectListener(OnImageSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnCameraClickListener(View.OnClickListener listener) {
        mCameraClickListener = listener;
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        final AdapterImagesItemBinding binding;

        ImageHolder(AdapterImagesItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class CameraHolder extends RecyclerView.ViewHolder {
        CameraHolder(AdapterCameraItemBinding binding) {
            super(binding.getRoot());
        }
    }
}
