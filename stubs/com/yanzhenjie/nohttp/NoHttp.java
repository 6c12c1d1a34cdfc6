// Stand-in for NoHttp (com.yanzhenjie.nohttp.NoHttp): keeps the initialization config and
// creates download requests and the queue that runs them.
package com.yanzhenjie.nohttp;

import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;

public class NoHttp {
    private static InitializationConfig sInitializeConfig;

    public static void initialize(InitializationConfig config) {
        sInitializeConfig = config;
    }

    /**
     * The kept config, or null before initialize.
     */
    public static InitializationConfig getInitializeConfig() {
        return sInitializeConfig;
    }

    /**
     * A download of url into fileFolder under the url's last path segment. isDeleteOld removes
     * a file already there and downloads again.
     */
    public static DownloadRequest createDownloadRequest(String url, String fileFolder, boolean isDeleteOld) {
        return new DownloadRequest(url, fileFolder, isDeleteOld);
    }

    public static DownloadQueue newDownloadQueue() {
        return newDownloadQueue(3);
    }

    public static DownloadQueue newDownloadQueue(int threadPoolSize) {
        return new DownloadQueue(threadPoolSize);
    }
}
