package com.fenrotia.c8l8k8j.util.http;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;

/**
 * The app's download queue: one NoHttp queue shared by every screen.
 */
public class CallServer {
    private static CallServer instance;

    private final DownloadQueue downloadQueue = NoHttp.newDownloadQueue();

    /**
     * synchronized so concurrent first calls create only one instance and one queue.
     */
    public static synchronized CallServer getInstance() {
        if (instance == null) {
            instance = new CallServer();
        }
        return instance;
    }

    /**
     * Runs the download on a worker thread; what is handed back to the listener's callbacks.
     */
    public void downloadRequest(int what, DownloadRequest request, DownloadListener listener) {
        // Give each download its own what when one listener serves several downloads.
        downloadQueue.add(what, request, listener);
    }
}
