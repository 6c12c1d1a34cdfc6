package com.fenrotia.c8l8k8j.util.http;

/**
 * One form parameter of a server request.
 */
public class MParam {
    private final String key;
    private final String value;

    /**
     * Neither key nor value may be null, because MHttp.post URL-encodes both.
     */
    public MParam(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
