/*
 * Carries nine seller-related string fields with read-only getters and an isSuper flag derived
 * from is_super. It round-trips through a Parcel: the constructor reads the strings in the same
 * order that writeToParcel writes them.
 */
package com.elrenix.elrenix.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopV2SuperBean implements Parcelable {

    private String is_super;
    private String elrenix_currency;
    private String shop_level;//成长值
    private String shop_level_img;
    private String is_favorite;//是否关注商家，0：否 1：是
    private String shop_level_title;
    private String level;
    private String level_title;
    private String level_msg;


    /**
     * True only when is_super is exactly "1"; null or any other value gives false.
     */
    public boolean isSuper(){
        return "1".equals(is_super);
    }

    public String getIs_super() {
        return is_super;
    }

    public String getElrenix_currency() {
        return elrenix_currency;
    }

    public String getShop_level() {
        return shop_level;
    }

    public String getShop_level_title() {
        return shop_level_title;
    }

    public String getIs_favorite() {
        return is_favorite;
    }

    public String getLevel() {
        return level;
    }

    public String getLevel_title() {
        return level_title;
    }

    public String getLevel_msg() {
        return level_msg;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // level is written before shop_level_title, unlike the declaration order; the Parcel
        // constructor reads in this written order.
        dest.writeString(this.is_super);
        dest.writeString(this.elrenix_currency);
        dest.writeString(this.shop_level);
        // shop_level_img has no getter but is still parceled, so its value survives a round trip.
        dest.writeString(this.shop_level_img);
        dest.writeString(this.is_favorite);
        dest.writeString(this.level);
        dest.writeString(this.shop_level_title);
        dest.writeString(this.level_title);
        dest.writeString(this.level_msg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * There are no setters in this class, so fields stay null here and are filled only by the
     * Parcel constructor.
     */
    public ShopV2SuperBean() {
    }

    protected ShopV2SuperBean(Parcel in) {
        this.is_super = in.readString();
        this.elrenix_currency = in.readString();
        this.shop_level = in.readString();
        this.shop_level_img = in.readString();
        this.is_favorite = in.readString();
        this.level = in.readString();
        this.shop_level_title = in.readString();
        this.level_title = in.readString();
        this.level_msg = in.readString();
    }

    public static final Parcelable.Creator<ShopV2SuperBean> CREATOR = new Parcelable.Creator<ShopV2SuperBean>() {
        @Override
        public ShopV2SuperBean createFromParcel(Parcel source) {
            return new ShopV2SuperBean(source);
        }

        @Override
        public ShopV2SuperBean[] newArray(int size) {
            return new ShopV2SuperBean[size];
        }
    };
}
