// Stand-in for NoHttp's Headers (com.yanzhenjie.nohttp): the response headers handed to
// DownloadListener.onStart; no caller reads them.
package com.yanzhenjie.nohttp;

public class Headers {
}
