// Stand-in for NoHttp's DownloadRequest (com.yanzhenjie.nohttp.download): one HTTP download into
// a folder, run by DownloadQueue with HttpURLConnection.
package com.yanzhenjie.nohttp.download;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.InitializationConfig;
import com.yanzhenjie.nohttp.NoHttp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadRequest {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final String fileFolder;
    private final boolean isDeleteOld;

    public DownloadRequest(String url, String fileFolder, boolean isDeleteOld) {
        this.url = url;
        this.fileFolder = fileFolder;
        this.isDeleteOld = isDeleteOld;
    }

    /**
     * Runs on a worker thread. The body goes to a ".nohttp" temp file that is renamed when
     * complete, so a broken download never leaves a file under the final name.
     */
    void download(int what, DownloadListener listener) {
        File file = new File(fileFolder, url.substring(url.lastIndexOf("/") + 1));
        if (file.exists()) {
            if (!isDeleteOld) {
                MAIN.post(() -> listener.onFinish(what, file.getPath()));
                return;
            }
            file.delete();
        }
        InitializationConfig config = NoHttp.getInitializeConfig();
        int attempts = 1 + (config == null ? 0 : config.getRetry());
        Exception error = null;
        for (int i = 0; i < attempts; i++) {
            try {
                fetch(what, listener, file, config);
                MAIN.post(() -> listener.onFinish(what, file.getPath()));
                return;
            } catch (Exception e) {
                error = e;
            }
        }
        Exception exception = error;
        MAIN.post(() -> listener.onDownloadError(what, exception));
    }

    private void fetch(int what, DownloadListener listener, File file, InitializationConfig config)
            throws IOException {
        File folder = new File(fileFolder);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File temp = new File(fileFolder, file.getName() + ".nohttp");
        temp.delete();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (config != null) {
                connection.setConnectTimeout(config.getConnectTimeout());
                connection.setReadTimeout(config.getReadTimeout());
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("Server answered " + code + " for " + url);
            }
            long allCount = Math.max(connection.getContentLengthLong(), 0);
            Headers headers = new Headers();
            MAIN.post(() -> listener.onStart(what, false, 0, headers, allCount));

            long startTime = SystemClock.elapsedRealtime();
            long count = 0;
            int lastProgress = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(temp)) {
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    count += len;
                    int progress = allCount > 0 ? (int) (count * 100 / allCount) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        long elapsed = Math.max(SystemClock.elapsedRealtime() - startTime, 1);
                        long fileCount = count;
                        long speed = count * 1000 / elapsed;
                        MAIN.post(() -> listener.onProgress(what, progress, fileCount, speed));
                    }
                }
            }
            if (!temp.renameTo(file)) {
                throw new IOException("Cannot rename " + temp + " to " + file);
            }
        } finally {
            connection.disconnect();
        }
    }
}
