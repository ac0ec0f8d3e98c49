/*
 * Holds the display state of a goods item as public Strings with matching accessors: its type,
 * launch flag, launch image with caption text and font colour, and its normal and special prices.
 * The item is Parcelable, so the seven strings can be written into a Parcel and rebuilt from it.
 * isSpecialGoods is its one derived check.
 */
package com.elrenix.elrenix.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopV2GoodsBgBean implements Parcelable {

    public String goods_type;
    public String goods_is_launch;

    public void setGoods_is_launch(String goods_is_launch) {
        this.goods_is_launch = goods_is_launch;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String goods_price;
    public String goods_launch_img;

    public String getSpecial_price() {
        return special_price;
    }

    public void setSpecial_price(String special_price) {
        this.special_price = special_price;
    }

    public String special_price;
    public String goods_launch_img_text;
    public String goods_launch_font_color;

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getGoods_is_launch() {
        return goods_is_launch;
    }

    public String getGoods_launch_img() {
        return goods_launch_img;
    }

    public void setGoods_launch_img(String goods_launch_img) {
        this.goods_launch_img = goods_launch_img;
    }

    public String getGoods_launch_img_text() {
        return goods_launch_img_text;
    }

    public void setGoods_launch_img_text(String goods_launch_img_text) {
        this.goods_launch_img_text = goods_launch_img_text;
    }

    public String getGoods_launch_font_color() {
        return goods_launch_font_color;
    }

    public void setGoods_launch_font_color(String goods_launch_font_color) {
        this.goods_launch_font_color = goods_launch_font_color;
    }

    /**
     * True only when goods_type is exactly "1"; null, blank or any other value, such as "01",
     * gives false.
     */
    public boolean isSpecialGoods() {
        return "1".equals(getGoods_type());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in a different order from the field declarations, with both prices last. The
        // constructor below must keep this exact order, since a Parcel is read by position.
        dest.writeString(this.goods_type);
        dest.writeString(this.goods_is_launch);
        dest.writeString(this.goods_launch_img);
        dest.writeString(this.goods_launch_img_text);
        dest.writeString(this.goods_launch_font_color);
        dest.writeString(this.goods_price);
        dest.writeString(this.special_price);
    }

    public ShopV2GoodsBgBean() {
    }

    protected ShopV2GoodsBgBean(Parcel in) {
        // Reads the seven strings in writeToParcel's order; a null written there comes back as
        // null.
        this.goods_type = in.readString();
        this.goods_is_launch = in.readString();
        this.goods_launch_img = in.readString();
        this.goods_launch_img_text = in.readString();
        this.goods_launch_font_color = in.readString();
        this.goods_price = in.readString();
        this.special_price = in.readString();
    }

    /**
     * Parcel uses this to rebuild instances; newArray only allocates an empty array.
     */
    public static final Parcelable.Creator<ShopV2GoodsBgBean> CREATOR = new Parcelable.Creator<ShopV2GoodsBgBean>() {
        @Override
        public ShopV2GoodsBgBean createFromParcel(Parcel source) {
            return new ShopV2GoodsBgBean(source);
        }

        @Override
        public ShopV2GoodsBgBean[] newArray(int size) {
            return new ShopV2GoodsBgBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 since no field holds a file descriptor.
        return 0;
    }
}
