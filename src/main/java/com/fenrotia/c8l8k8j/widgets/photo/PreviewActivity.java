/*
 * Shows one swipeable page per image and toggles the current image in a selection list that the
 * caller owns. openActivity parks both lists in static fields and passes only flags and the start
 * position through the intent. onCreate copies the statics into instance fields, and the pager,
 * the select button and the result all work on those. Each page change and each tap checks again
 * whether the current image is selected and redraws the button. The statics are cleared once the
 * screen truly finishes.
 */
package com.fenrotia.c8l8k8j.widgets.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.databinding.ActivityPreviewBinding;
import com.fenrotia.c8l8k8j.databinding.ItemViewPagerBinding;
import com.fenrotia.c8l8k8j.ui.activities.BaseActivity;
import com.fenrotia.c8l8k8j.util.ToastUtil;
import com.fenrotia.c8l8k8j.widgets.photo.adapter.model.Image;

import java.util.ArrayList;

/**
 * Full-screen pager over images of the picker. The select button unselects the current image
 * when it is selected; otherwise, in single mode, it selects that image alone and confirms at once,
 * returning "is_confirm" true, and in multi mode it adds the image, up to the maximum. Back returns
 * without confirming. The selection list is the picker's own list, so changes show there when this
 * screen closes.
 */
public class PreviewActivity extends BaseActivity {
    // Image lists are handed over in memory: they can be long, and the selection is edited in place.
    private static ArrayList<Image> sImages;
    private static ArrayList<Image> sSelectImages;

    private ActivityPreviewBinding binding;
    private ArrayList<Image> mImages;
    private ArrayList<Image> mSelectImages;
    private boolean isSingle;
    private int mMaxCount;

    public static void openActivity(Activity activity, ArrayList<Image> images, ArrayList<Image> selectImages,
                                    boolean isSingle, int maxCount, int position) {
        // These must be set before startActivityForResult because onCreate reads them; a second
        // call before this screen opens replaces the first pair.
        sImages = images;
        sSelectImages = selectImages;
        Intent intent = new Intent(activity, PreviewActivity.class);
        intent.putExtra("single", isSingle);
        intent.putExtra("max_selected_count", maxCount);
        intent.putExtra("position", position);
        // The request code is fixed at 1000, so the caller tells this result apart in
        // onActivityResult by that number.
        activity.startActivityForResult(intent, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mImages = sImages;
        mSelectImages = sSelectImages;
        // Missing extras fall back to single mode and a limit of 9.
        isSingle = getIntent().getBooleanExtra("single", true);
        mMaxCount = getIntent().getIntExtra("max_selected_count", 9);

        binding.vpImage.setAdapter(new ImagePagerAdapter());
        binding.vpImage.setCurrentItem(getIntent().getIntExtra("position", 0), false);
        // The listener is added after the first setCurrentItem, so that jump doesn't reach it; the
        // direct updateSelectView call below draws the starting state instead.
        binding.vpImage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateSelectView();
            }
        });
        updateSelectView();

        binding.tvBack.setOnClickListener(v -> finish());
        binding.tvSelect.setOnClickListener(v -> clickSelect());
    }

    private Image currentImage() {
        // Pager positions map one to one onto mImages, with no camera-tile offset.
        return mImages.get(binding.vpImage.getCurrentItem());
    }

    private void updateSelectView() {
        // contains uses Image.equals, so any Image with the same path counts as selected.
        boolean isSelect = mSelectImages.contains(currentImage());
        binding.tvSelect.setSelected(isSelect);
        binding.tvSelect.setCompoundDrawablesWithIntrinsicBounds(
                isSelect ? R.mipmap.vip_rb_s : R.mipmap.vip_rb_n, 0, 0, 0);
    }

    private void clickSelect() {
        Image image = currentImage();
        if (mSelectImages.contains(image)) {
            mSelectImages.remove(image);
        } else if (isSingle) {
            mSelectImages.clear();
            mSelectImages.add(image);
            Intent intent = new Intent();
            intent.putExtra("is_confirm", true);
            // Only this single-mode branch sets a result; leaving by back returns RESULT_CANCELED
            // with no data.
            setResult(RESULT_OK, intent);
            finish();
            return;
        } else if (mMaxCount <= 0 || mSelectImages.size() < mMaxCount) {
            mSelectImages.add(image);
        } else {
            ToastUtil.toastShortMessage("最多只能选" + mMaxCount + "张");
        }
        updateSelectView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing is false when the activity is destroyed only to be recreated, so the statics
        // stay for the new instance; only a real finish drops them.
        if (isFinishing()) {
            sImages = null;
            sSelectImages = null;
        }
    }

    /**
     * Each page's view is made on demand and is itself the key object, so isViewFromObject
     * compares by identity.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ItemViewPagerBinding itemBinding = ItemViewPagerBinding.inflate(getLayoutInflater(), container, false);
            Glide.with(PreviewActivity.this).load(mImages.get(position).getPath()).into(itemBinding.ivPager);
            container.addView(itemBinding.getRoot());
            return itemBinding.getRoot();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
