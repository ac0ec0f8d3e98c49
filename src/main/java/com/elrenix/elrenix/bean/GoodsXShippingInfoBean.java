/*
 * Describes shipping for a goods detail: a title, an is_free int, two free_info strings and a list
 * of per-region fee rows held as ShippingFeeBean. Both classes are Parcelable, write their fields
 * in declaration order and read them back in that same order. The fee list is written with
 * writeTypedList, so its elements carry no class name and are rebuilt through
 * ShippingFeeBean.CREATOR.
 */
package com.elrenix.elrenix.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GoodsXShippingInfoBean implements Parcelable {

    private String title;
    /**
     * Kept as the raw int received; nothing in this class interprets its value.
     */
    private int is_free;
    private String free_info1;
    private String free_info2;
    private List<ShippingFeeBean> shipping_fee;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public String getFree_info1() {
        return free_info1;
    }

    public void setFree_info1(String free_info1) {
        this.free_info1 = free_info1;
    }

    public String getFree_info2() {
        return free_info2;
    }

    public void setFree_info2(String free_info2) {
        this.free_info2 = free_info2;
    }

    public List<ShippingFeeBean> getShipping_fee() {
        return shipping_fee;
    }

    public void setShipping_fee(List<ShippingFeeBean> shipping_fee) {
        this.shipping_fee = shipping_fee;
    }

    /**
     * One fee row. Weights are ints while costs are Strings, so any arithmetic on the costs must
     * parse them first.
     */
    public static class ShippingFeeBean implements Parcelable {

        private String region;
        private int first_weight;
        private String first_cost;
        private int continued_weight;
        private String continued_cost;

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public int getFirst_weight() {
            return first_weight;
        }

        public void setFirst_weight(int first_weight) {
            this.first_weight = first_weight;
        }

        public String getFirst_cost() {
            return first_cost;
        }

        public void setFirst_cost(String first_cost) {
            this.first_cost = first_cost;
        }

        public int getContinued_weight() {
            return continued_weight;
        }

        public void setContinued_weight(int continued_weight) {
            this.continued_weight = continued_weight;
        }

        public String getContinued_cost() {
            return continued_cost;
        }

        public void setContinued_cost(String continued_cost) {
            this.continued_cost = continued_cost;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Ints and strings alternate in this order. Swapping any pair here without the same
            // change in the constructor would read an int where a string was written.
            dest.writeString(this.region);
            dest.writeInt(this.first_weight);
            dest.writeString(this.first_cost);
            dest.writeInt(this.continued_weight);
            dest.writeString(this.continued_cost);
        }

        public ShippingFeeBean() {
        }

        /**
         * Reads region, first_weight, first_cost, continued_weight and continued_cost in exactly
         * the order writeToParcel wrote them.
         */
        protected ShippingFeeBean(Parcel in) {
            this.region = in.readString();
            this.first_weight = in.readInt();
            this.first_cost = in.readString();
            this.continued_weight = in.readInt();
            this.continued_cost = in.readString();
        }

        /**
         * Used directly by createTypedArrayList in the outer class rather than looked up by class
         * name.
         */
        public static final Creator<ShippingFeeBean> CREATOR = new Creator<ShippingFeeBean>() {
            @Override
            public ShippingFeeBean createFromParcel(Parcel source) {
                return new ShippingFeeBean(source);
            }

            @Override
            public ShippingFeeBean[] newArray(int size) {
                return new ShippingFeeBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeInt(this.is_free);
        dest.writeString(this.free_info1);
        dest.writeString(this.free_info2);
        // writeTypedList writes the count, then each element's own fields without a class name. A
        // null list is written as count -1.
        dest.writeTypedList(this.shipping_fee);
    }

    public GoodsXShippingInfoBean() {
    }

    protected GoodsXShippingInfoBean(Parcel in) {
        this.title = in.readString();
        this.is_free = in.readInt();
        this.free_info1 = in.readString();
        this.free_info2 = in.readString();
        // createTypedArrayList returns null for a count of -1, so a null fee list stays null.
        // DataBean's readList fields instead come back empty.
        this.shipping_fee = in.createTypedArrayList(ShippingFeeBean.CREATOR);
    }

    public static final Parcelable.Creator<GoodsXShippingInfoBean> CREATOR = new Parcelable.Creator<GoodsXShippingInfoBean>() {
        @Override
        public GoodsXShippingInfoBean createFromParcel(Parcel source) {
            return new GoodsXShippingInfoBean(source);
        }

        @Override
        public GoodsXShippingInfoBean[] newArray(int size) {
            return new GoodsXShippingInfoBean[size];
        }
    };
}
