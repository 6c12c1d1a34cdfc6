// Stand-in for NoHttp's DownloadQueue (com.yanzhenjie.nohttp.download): runs added downloads on
// a pool of worker threads.
package com.yanzhenjie.nohttp.download;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadQueue {
    private final ExecutorService executor;

    public DownloadQueue(int threadPoolSize) {
        executor = Executors.newFixedThreadPool(threadPoolSize);
    }

    /**
     * what is handed back to every callback of listener.
     */
    public void add(int what, DownloadRequest request, DownloadListener listener) {
        executor.execute(() -> request.download(what, listener));
    }
}
