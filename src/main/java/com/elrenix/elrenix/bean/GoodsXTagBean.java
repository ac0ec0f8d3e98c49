/*
 * Holds one tag's id, name and list_order as strings plus a local isSelected flag. Only the three
 * strings are parceled.
 */
package com.elrenix.elrenix.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsXTagBean implements Parcelable {
    public String tag_id;
    public String tag_name;
    public String list_order;

    /**
     * Not written by writeToParcel, so a tag rebuilt from a Parcel always starts unselected,
     * including tags inside DataBean's tag_list.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tag_id);
        dest.writeString(this.tag_name);
        dest.writeString(this.list_order);
    }

    public GoodsXTagBean() {
    }

    protected GoodsXTagBean(Parcel in) {
        this.tag_id = in.readString();
        this.tag_name = in.readString();
        this.list_order = in.readString();
    }

    public static final Parcelable.Creator<GoodsXTagBean> CREATOR = new Parcelable.Creator<GoodsXTagBean>() {
        @Override
        public GoodsXTagBean createFromParcel(Parcel source) {
            return new GoodsXTagBean(source);
        }

        @Override
        public GoodsXTagBean[] newArray(int size) {
            return new GoodsXTagBean[size];
        }
    };
}
