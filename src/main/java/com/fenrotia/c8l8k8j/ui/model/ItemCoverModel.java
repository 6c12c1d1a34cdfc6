/*
 * A cover record (ids, image and video URLs, pixel size) that can be passed through a Parcel. A
 * record with no ids or URLs and zero height counts as an ad placeholder rather than real content.
 * The Parcel constructor and writeToParcel must keep the same field order.
 */
package com.fenrotia.c8l8k8j.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class ItemCoverModel implements Parcelable {
    private String coverId,coverUrl,videoUrl;
    private int width,height;

    public ItemCoverModel(String coverId,String coverUrl,String videoUrl,int width,int height) {
        this.coverId = coverId;
        this.coverUrl = coverUrl;
        this.videoUrl = videoUrl;
        this.width = width;
        this.height = height;
    }

    public boolean isAdSlot() {
        // width is ignored, so new ItemCoverModel(null, null, null, 5, 0) is still an ad slot. Any
        // non-null string or non-zero height makes it content.
        if (null == coverUrl && null == coverId && null==videoUrl && height==0){
            return true;
        }
        return false;
    }

    /**
     * The read order (three strings, then width and height) must mirror writeToParcel exactly, or
     * fields will be shifted.
     */
    protected ItemCoverModel(Parcel in) {
        coverId = in.readString();
        coverUrl = in.readString();
        videoUrl = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    /**
     * Android's Parcelable contract needs this static CREATOR to rebuild instances and arrays.
     */
    public static final Creator<ItemCoverModel> CREATOR = new Creator<ItemCoverModel>() {
        @Override
        public ItemCoverModel createFromParcel(Parcel in) {
            return new ItemCoverModel(in);
        }

        @Override
        public ItemCoverModel[] newArray(int size) {
            return new ItemCoverModel[size];
        }
    };

    public String getCoverId() {
        return coverId;
    }

    public void setCoverId(String coverId) {
        this.coverId = coverId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(coverId);
        dest.writeString(coverUrl);
        dest.writeString(videoUrl);
        dest.writeInt(width);
        dest.writeInt(height);
    }
}
