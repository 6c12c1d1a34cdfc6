// Stand-in for NoHttp's DownloadListener (com.yanzhenjie.nohttp.download): the callbacks of one
// download, delivered on the main thread.
package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.Headers;

public interface DownloadListener {

    void onDownloadError(int what, Exception exception);

    /**
     * isResume is true when the download continues a partial file of rangeSize bytes; allCount
     * is the full size, 0 when the server does not say.
     */
    void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount);

    /**
     * progress is 0-100, fileCount the bytes written so far, speed in bytes per second.
     */
    void onProgress(int what, int progress, long fileCount, long speed);

    void onFinish(int what, String filePath);

    void onCancel(int what);
}
