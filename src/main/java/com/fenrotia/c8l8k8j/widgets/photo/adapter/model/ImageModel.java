/*
 * Offers one static loader that queries MediaStore for image file paths on a new thread and hands
 * the filtered list to a callback.
 */
package com.fenrotia.c8l8k8j.widgets.photo.adapter.model;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

/**
 * Reads the device's pictures from MediaStore.
 */
public class ImageModel {

    public interface DataCallback {
        /**
         * Called once per completed load, with an empty list when nothing is found.
         */
        void onSuccess(ArrayList<Image> images);
    }

    /**
     * Loads every image whose file exists, newest first, on a background thread; the callback runs
     * on that thread.
     */
    public static void loadImageForSDCard(Context context, DataCallback callback) {
        // The thread captures only the application context, not the caller's context.
        Context appContext = context.getApplicationContext();
        new Thread(() -> {
            ArrayList<Image> images = new ArrayList<>();
            ContentResolver resolver = appContext.getContentResolver();
            // The projection has only DATA, so column 0 is the path; try-with-resources closes the
            // cursor, and a null cursor yields an empty list.
            try (Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC")) {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(0);
                        // Rows whose path is null or whose file no longer exists are skipped.
                        if (path != null && new File(path).exists()) {
                            images.add(new Image(path));
                        }
                    }
                }
            }
            callback.onSuccess(images);
        }).start();
    }
}
