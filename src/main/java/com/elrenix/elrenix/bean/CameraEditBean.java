/*
 * Carries a video path and a chosen music name and URL between Android components by implementing
 * Parcelable; all three default to empty strings.
 */
package com.elrenix.elrenix.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CameraEditBean implements Parcelable {

    private String videoPath = "";
    private String musicName = "";
    private String musicUrl = "";

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them, so reordering either side
     * alone swaps values. A null written by writeString comes back as null, not the empty default.
     */
    protected CameraEditBean(Parcel in) {
        videoPath = in.readString();
        musicName = in.readString();
        musicUrl = in.readString();
    }
    public CameraEditBean(){

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoPath);
        dest.writeString(musicName);
        dest.writeString(musicUrl);
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework uses this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<CameraEditBean> CREATOR = new Creator<CameraEditBean>() {
        @Override
        public CameraEditBean createFromParcel(Parcel in) {
            return new CameraEditBean(in);
        }

        @Override
        public CameraEditBean[] newArray(int size) {
            return new CameraEditBean[size];
        }
    };
}
