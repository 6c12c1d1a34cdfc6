package com.fenrotia.c8l8k8j.util.http;

import org.json.JSONObject;

/**
 * Result of an MHttp request, delivered on the main thread. The first argument is the request URL.
 */
public interface RequestCallBack {
    /** The server answered code 0; json is the whole reply {code, message, data}. */
    void requestSuccess(String tag, JSONObject json);

    /** The server answered another code, or the request failed (code -1). */
    void requestFailed(String tag, String message, int code);
}
