package com.fenrotia.c8l8k8j.util.compress;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImageUtils {
    /**
     * Upper bound of the JPEG size in KB; the quality drops in steps of 10 until the image fits
     * or the quality reaches 10.
     */
    private static final int MAX_SIZE_KB = 500;

    public static byte[] compressBmpToFile(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // Integer division, so up to 513,023 bytes still counts as 500 KB. There are at most 9
        // retries, from quality 90 down to 10.
        while (baos.size() / 1024 > MAX_SIZE_KB && options > 10) {
            baos.reset();
            options -= 10;
            bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        return baos.toByteArray();
    }
}
