/*
 * Collects three flags on a Builder, all true by default. start puts them, together with fixed
 * count, column and crop-mode extras, into an intent that opens ImageSelectorActivity for a
 * result.
 */
package com.fenrotia.c8l8k8j.widgets.photo;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens ImageSelectorActivity: up to 9 images in 3 columns, crop mode 1. The picked paths come
 * back under "select_result".
 */
public class PhotoSelector {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean isCrop = true;
        private boolean isSingle = true;
        private boolean isShowCamera = true;

        public Builder setCrop(boolean isCrop) {
            this.isCrop = isCrop;
            return this;
        }

        public Builder setSingle(boolean isSingle) {
            this.isSingle = isSingle;
            return this;
        }

        public Builder setShowCamera(boolean isShowCamera) {
            this.isShowCamera = isShowCamera;
            return this;
        }

        /**
         * The flags are read at this moment, so setters called after start have no effect. The
         * result reaches the calling activity's onActivityResult under the requestCode given here.
         */
        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, ImageSelectorActivity.class);
            intent.putExtra("max_selected_count", 9);
            intent.putExtra("column", 3);
            intent.putExtra("single", isSingle);
            intent.putExtra("crop_mode", 1);
            intent.putExtra("is_crop", isCrop);
            intent.putExtra("show_camera", isShowCamera);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
