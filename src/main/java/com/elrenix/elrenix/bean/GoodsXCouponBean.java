/*
 * Holds one coupon's id, name and type as strings. writeToParcel writes them in that order, and
 * the Parcel constructor reads them back in the same order.
 */
package com.elrenix.elrenix.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsXCouponBean implements Parcelable {
    public String coupon_id;
    public String coupon_name;
    public String coupon_type;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.coupon_id);
        dest.writeString(this.coupon_name);
        dest.writeString(this.coupon_type);
    }

    public GoodsXCouponBean() {
    }

    protected GoodsXCouponBean(Parcel in) {
        this.coupon_id = in.readString();
        this.coupon_name = in.readString();
        this.coupon_type = in.readString();
    }

    /**
     * DataBean's readList uses this creator, looked up from the class name that writeList stored,
     * to rebuild each coupon.
     */
    public static final Parcelable.Creator<GoodsXCouponBean> CREATOR = new Parcelable.Creator<GoodsXCouponBean>() {
        @Override
        public GoodsXCouponBean createFromParcel(Parcel source) {
            return new GoodsXCouponBean(source);
        }

        @Override
        public GoodsXCouponBean[] newArray(int size) {
            return new GoodsXCouponBean[size];
        }
    };
}
