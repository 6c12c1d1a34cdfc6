package com.fenrotia.c8l8k8j.ui.fragment.tab2.cache;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads the videos of the pages around the current one into a cache folder, one at a time,
 * so they can play from disk. A video counts as cached only once it is complete: it is written
 * under a temporary name and renamed at the end.
 */
public class PreloadManager {
    private static final String TAG = "PreloadManager";
    private static PreloadManager sPreloadManager;

    private final File mCacheDir;
    /**
     * One thread runs the downloads one after another, in the order they were submitted.
     */
    private final ExecutorService mExecutorService = Executors.newSingleThreadExecutor();
    // Tasks by raw URL, for the pages the pager currently holds.
    private final Map<String, PreloadTask> mPreloadTasks = new LinkedHashMap<>();
    // False while the pager scrolls, so new tasks wait for resumePreload.
    private boolean mIsStartPreload = true;

    private PreloadManager(Context context) {
        // Files are named by the MD5 of the URL, so one URL always maps to one file.
        mCacheDir = new File(context.getCacheDir(), "video-preload");
        mCacheDir.mkdirs();
    }

    public static PreloadManager getInstance(Context context) {
        if (sPreloadManager == null) {
            synchronized (PreloadManager.class) {
                if (sPreloadManager == null) {
                    // The application context is kept so the singleton does not hold an activity.
                    sPreloadManager = new PreloadManager(context.getApplicationContext());
                }
            }
        }
        return sPreloadManager;
    }

    /**
     * Queues the video of the page at position. Videos already cached or queued are skipped.
     */
    public void addPreloadTask(String rawUrl, int position) {
        // A finished file or an existing entry means a URL is never queued twice.
        if (rawUrl == null || mPreloadTasks.containsKey(rawUrl) || getCacheFile(rawUrl).exists()) {
            return;
        }
        PreloadTask task = new PreloadTask(rawUrl, position);
        mPreloadTasks.put(rawUrl, task);
        // While paused the task is only recorded; resumePreload submits it later if it lies ahead.
        if (mIsStartPreload) {
            task.executeOn(mExecutorService);
        }
    }

    public void removePreloadTask(String rawUrl) {
        // Cancelling only sets a flag; a queued task skips its download, a running one stops at
        // its next block.
        PreloadTask task = mPreloadTasks.remove(rawUrl);
        if (task != null) {
            task.cancel();
        }
    }

    public void removeAllPreloadTask() {
        for (PreloadTask task : mPreloadTasks.values()) {
            task.cancel();
        }
        mPreloadTasks.clear();
    }

    /**
     * Stops preloading while the pager moves: the downloads of pages on the side the user scrolls
     * away from are cancelled.
     */
    public void pausePreload(int position, boolean isReverseScroll) {
        mIsStartPreload = false;
        for (PreloadTask task : mPreloadTasks.values()) {
            // Example: scrolling forward from page 5 cancels pages 5 and below; in reverse it
            // cancels 5 and above.
            if (isReverseScroll ? task.mPosition >= position : task.mPosition <= position) {
                task.cancel();
            }
        }
    }

    /**
     * Resumes preloading once the pager rests: the pages ahead in the scroll direction are
     * downloaded.
     */
    public void resumePreload(int position, boolean isReverseScroll) {
        mIsStartPreload = true;
        for (PreloadTask task : mPreloadTasks.values()) {
            // Example: forward from page 5 submits pages 6 and later; in reverse, pages 4 and
            // earlier. The current page is never submitted here.
            if (isReverseScroll ? task.mPosition < position : task.mPosition > position) {
                task.executeOn(mExecutorService);
            }
        }
    }

    /**
     * The URL to play: the cached file when the video is complete on disk, else the raw URL.
     */
    public String getPlayUrl(String rawUrl) {
        if (rawUrl == null) {
            return null;
        }
        File file = getCacheFile(rawUrl);
        // Only a complete file has this name; the partial one carries the .download suffix.
        if (file.exists()) {
            return Uri.fromFile(file).toString();
        }
        return rawUrl;
    }

    private File getCacheFile(String rawUrl) {
        return new File(mCacheDir, md5(rawUrl));
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Two hex digits per byte: the 16-byte digest gives a 32-character name.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Only when MD5 is missing; names then come from hashCode and can collide.
            return String.valueOf(text.hashCode());
        }
    }

    /**
     * Downloads one video; cancelling stops it at the next block and deletes the partial file.
     */
    private class PreloadTask implements Runnable {
        private final String mRawUrl;
        private final int mPosition;
        private volatile boolean mIsCanceled;
        private volatile boolean mIsExecuted;

        PreloadTask(String rawUrl, int position) {
            mRawUrl = rawUrl;
            mPosition = position;
        }

        void executeOn(ExecutorService executorService) {
            // Already submitted, or cached by an earlier run, so it is not submitted again.
            if (mIsExecuted || getCacheFile(mRawUrl).exists()) {
                return;
            }
            mIsExecuted = true;
            // Clears a cancel left from an earlier pass so a resubmitted task downloads.
            mIsCanceled = false;
            executorService.submit(this);
        }

        void cancel() {
            // A task never submitted has nothing to stop, and executeOn clears the flag anyway.
            if (mIsExecuted) {
                mIsCanceled = true;
            }
        }

        @Override
        public void run() {
            try {
                // Cancelled while still waiting in the queue: no connection is opened.
                if (!mIsCanceled) {
                    download();
                }
            } finally {
                // Cleared however the run ends, so a later resume can submit the task again.
                mIsExecuted = false;
            }
        }

        private void download() {
            File file = getCacheFile(mRawUrl);
            File temp = new File(file.getPath() + ".download");
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(mRawUrl).openConnection();
                // 10 s each; a timeout throws an IOException, which drops the partial file.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                // Any status but 200 leaves no file, so the video stays uncached and plays from
                // the URL.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return;
                }
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        // Checked after each read of up to 8 KB, so a cancel stops the copy within
                        // one block.
                        if (mIsCanceled) {
                            break;
                        }
                        out.write(buffer, 0, read);
                    }
                }
                // Both streams are closed by here, so the temp file can be deleted or renamed.
                if (mIsCanceled) {
                    temp.delete();
                } else if (!temp.renameTo(file)) {
                    temp.delete();
                }
            } catch (IOException e) {
                Log.e(TAG, "preload failed: " + mRawUrl, e);
                temp.delete();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }
}
