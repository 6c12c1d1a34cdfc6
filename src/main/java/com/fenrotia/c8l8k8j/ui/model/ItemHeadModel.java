/*
 * Plain holder of one saved head's values; the setters store what they are given with no checks,
 * and the getters return those same references.
 */
package com.fenrotia.c8l8k8j.ui.model;

import android.graphics.Bitmap;

/**
 * A saved head in MakeActivity's strip: its decoded image, JPEG bytes, file path and row id in
 * UsedHeadDao.
 */
public class ItemHeadModel {
    private Bitmap bitmap;
    private byte[] bytes;
    /**
     * Each model holds its own flag; nothing here clears the others when one is selected.
     */
    private boolean select;
    private String headPath;
    private int headId;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public int getHeadId() {
        return headId;
    }

    public void setHeadId(int headId) {
        this.headId = headId;
    }
}
