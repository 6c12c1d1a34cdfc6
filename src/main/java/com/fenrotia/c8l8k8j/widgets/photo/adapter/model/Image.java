package com.fenrotia.c8l8k8j.widgets.photo.adapter.model;

import androidx.annotation.Nullable;

/**
 * One picture on the device. Two images are equal when they have the same path, so a selection
 * still matches after the list is loaded again.
 */
public class Image {
    private final String path;

    public Image(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // path must not be null, since equals and hashCode both use it. Comparing by path lets
        // contains and remove work on new instances.
        return obj instanceof Image && path.equals(((Image) obj).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
