package com.fenrotia.c8l8k8j.widgets.photo.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Builds the camera intent that writes the photo to a new file.
 */
public class ImageCaptureManager {
    private final Context mContext;

    public ImageCaptureManager(Context context) {
        mContext = context;
    }

    /**
     * Creates an empty JPEG in the app's external pictures folder and returns a capture intent
     * that writes into it through the app's FileProvider. The file's path is in the extra
     * "photo_path".
     */
    public Intent dispatchTakePictureIntent() throws IOException {
        // App-specific external folder; it is null when external storage is not available.
        File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            throw new IOException("external storage is not available");
        }
        String name = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        // createTempFile adds a unique part to the name, so two captures in the same second get
        // different files. The file stays empty until the camera writes it.
        File file = File.createTempFile(name, ".jpg", dir);
        // The authority has to match a FileProvider declared for the app, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(mContext, "com.fenrotia.face.fileProvider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("photo_path", file.getAbsolutePath());
        return intent;
    }
}
