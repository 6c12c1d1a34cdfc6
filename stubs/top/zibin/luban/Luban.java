// Stand-in for Luban (top.zibin.luban.Luban): compresses one image file to a JPEG in the cache
// folder on a worker thread; files under ignoreBy KB are copied there unchanged. The result is
// always a file of its own, which callers may delete.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

public class Luban {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** Longest side of the compressed image, in pixels. */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private final Context context;
    private String path;
    private int ignoreBy = 100;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        this.path = path;
        return this;
    }

    /**
     * Files of at most this many KB are not compressed.
     */
    public Luban ignoreBy(int size) {
        this.ignoreBy = size;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        MAIN.post(listener::onStart);
        new Thread(() -> {
            try {
                File result = compress();
                MAIN.post(() -> listener.onSuccess(result));
            } catch (Exception e) {
                MAIN.post(() -> listener.onError(e));
            }
        }).start();
    }

    private File compress() throws IOException {
        File source = new File(path);
        if (!source.isFile()) {
            throw new IOException("No image at " + path);
        }
        File folder = new File(context.getCacheDir(), "luban_disk_cache");
        folder.mkdirs();
        File target = new File(folder, System.currentTimeMillis() + "" + (int) (Math.random() * 1000) + ".jpg");
        // Files at or under the threshold are copied to a new cache file, unlike Luban, which
        // hands back the source file itself.
        if (source.length() <= ignoreBy * 1024L) {
            Files.copy(source.toPath(), target.toPath());
            return target;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample size while the halved longest side stays at least 1280, a rule of
        // this stub rather than Luban's; a 4000-pixel side gives 2, decoding at 2000.
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("Cannot decode " + path);
        }
        int rotation = new ExifInterface(path).getRotationDegrees();
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        }
        bitmap.recycle();
        return target;
    }
}
