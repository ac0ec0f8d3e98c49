/*
 * Holds one image URL and implements Parcelable so it can be passed between Android components.
 */
package com.elrenix.elrenix.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture of the goods.
 */
public class GoodsXImageListBean implements Parcelable {
    private String url;

    public String getUrl() {
        return url;
    }

    public GoodsXImageListBean() {
    }

    /**
     * Called from CREATOR.createFromParcel; readString returns null when null was written, so a
     * null url round-trips as null.
     */
    protected GoodsXImageListBean(Parcel in) {
        this.url = in.readString();
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this order.
        dest.writeString(this.url);
    }

    /**
     * Android uses CREATOR to rebuild the object from a Parcel, and newArray makes a typed array
     * of the given size.
     */
    public static final Creator<GoodsXImageListBean> CREATOR = new Creator<GoodsXImageListBean>() {
        @Override
        public GoodsXImageListBean createFromParcel(Parcel source) {
            return new GoodsXImageListBean(source);
        }

        @Override
        public GoodsXImageListBean[] newArray(int size) {
            return new GoodsXImageListBean[size];
        }
    };
}
