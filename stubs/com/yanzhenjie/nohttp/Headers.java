// Stand-in for NoHttp's Headers (com.yanzhenjie.nohttp): the response headers handed to
// DownloadListener.onStart.
package com.yanzhenjie.nohttp;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Headers {
    private final Map<String, List<String>> headers;

    public Headers(Map<String, List<String>> headers) {
        this.headers = headers;
    }

    public List<String> getValues(String key) {
        List<String> values = headers.get(key);
        return values == null ? Collections.emptyList() : values;
    }
}
