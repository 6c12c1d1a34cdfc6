/*
 * A video record (ids, cover and video URLs, pixel size, and two int flags for checked and
 * show-check state) that can be passed through a Parcel. The flags are stored as ints and read as
 * booleans, true only when equal to 1. The adapter uses width and height for aspect-ratio sizing
 * and flips checked on tap. The Parcel constructor and writeToParcel must keep the same field
 * order.
 */
package com.fenrotia.c8l8k8j.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class ItemVideoModel implements Parcelable {
    private String videoId,coverUrl,videoUrl;
    /**
     * checked and showCheck are int flags: 1 means true and every other value means false.
     */
    private int width,height,checked,showCheck;

    public ItemVideoModel(String videoId,String coverUrl,String videoUrl,int width,int height,int checked,int showCheck) {
        this.videoId = videoId;
        this.coverUrl = coverUrl;
        this.videoUrl = videoUrl;
        this.width = width;
        this.height = height;
        this.checked= checked;
        this.showCheck = showCheck;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them (three strings, then four
     * ints); changing one side alone shifts every later field.
     */
    protected ItemVideoModel(Parcel in) {
        videoId = in.readString();
        coverUrl = in.readString();
        videoUrl = in.readString();
        width = in.readInt();
        height = in.readInt();
        checked = in.readInt();
        showCheck = in.readInt();
    }

    /**
     * Android's Parcelable contract needs this static CREATOR to rebuild instances and arrays.
     */
    public static final Creator<ItemVideoModel> CREATOR = new Creator<ItemVideoModel>() {
        @Override
        public ItemVideoModel createFromParcel(Parcel in) {
            return new ItemVideoModel(in);
        }

        @Override
        public ItemVideoModel[] newArray(int size) {
            return new ItemVideoModel[size];
        }
    };

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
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

    public boolean isChecked() {
        // Only 1 is true, so a stored 2 or -1 reads as unchecked.
        return checked == 1;
    }

    /**
     * Takes the raw int, so callers pass 1 or 0 rather than a boolean.
     */
    public void setChecked(int checked) {
        this.checked = checked;
    }

    public boolean isShowCheck() {
        return showCheck == 1;
    }

    /**
     * Setting 1 makes the adapter show the check icon and turns taps into toggles instead of
     * opening the video.
     */
    public void setShowCheck(int showCheck) {
        this.showCheck = showCheck;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(videoId);
        dest.writeString(coverUrl);
        dest.writeString(videoUrl);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(checked);
        dest.writeInt(showCheck);
    }
}
