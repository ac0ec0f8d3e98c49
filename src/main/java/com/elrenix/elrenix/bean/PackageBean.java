/*
 * Describes one shipment (status, name, code, meta, title and a list of goods entries) and can be
 * passed between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * handle the same fields in the same order, and DataBean repeats that pattern for each goods
 * entry, so a field added to one side must be added to the other at the same position.
 */
package com.elrenix.elrenix.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class PackageBean implements Parcelable {

    private String shipping_status;
    private String shipping_name;
    private String shipping_meta;
    private String shipping_code;
    private String shipping_title;
    private List<DataBean> goods_list;

    public String getShipping_status() {
        return shipping_status;
    }

    public String getShipping_name() {
        return shipping_name;
    }

    /**
     * Null and empty both come back as "", so callers can display or concatenate the result
     * without a null check; getShipping_meta follows the same rule.
     */
    public String getShipping_code() {
        if (TextUtils.isEmpty(shipping_code))
            return "";
        return shipping_code;
    }

    public String getShipping_meta() {
        if (TextUtils.isEmpty(shipping_meta))
            return "";
        return shipping_meta;
    }

    /**
     * A null or empty title is replaced by a fixed Chinese placeholder saying there are no
     * tracking records yet, so this getter never returns null or empty text.
     */
    public String getShipping_title() {
        if (TextUtils.isEmpty(shipping_title))
            return "暂时没有跟踪记录";
        return shipping_title;
    }

    public List<DataBean> getGoods_list() {
        return goods_list;
    }

    public static class DataBean  implements Parcelable{

        private String goods_id;
        private String goods_image;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_image() {
            return goods_image;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.goods_id);
            dest.writeString(this.goods_image);
        }

        public DataBean() {
        }

        /**
         * Reads goods_id and then goods_image, the order writeToParcel writes them; swapping
         * either side would put the image value into the id.
         */
        protected DataBean(Parcel in) {
            this.goods_id = in.readString();
            this.goods_image = in.readString();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    public PackageBean() {
    }

    protected PackageBean(Parcel in) {
        this.shipping_status = in.readString();
        this.shipping_name = in.readString();
        this.shipping_meta = in.readString();
        this.shipping_code = in.readString();
        this.shipping_title = in.readString();
        // The list is created here before readList fills it, so after unparcelling goods_list is a
        // non-null ArrayList; DataBean's class loader lets the Parcelable elements be rebuilt as
        // DataBean.
        this.goods_list = new ArrayList<>();
        in.readList(this.goods_list, DataBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must stay status, name, meta, code, title, then the list, exactly as the Parcel
     * constructor reads them back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.shipping_status);
        dest.writeString(this.shipping_name);
        dest.writeString(this.shipping_meta);
        dest.writeString(this.shipping_code);
        dest.writeString(this.shipping_title);
        dest.writeList(this.goods_list);
    }

    public static final Creator<PackageBean> CREATOR = new Creator<PackageBean>() {
        @Override
        public PackageBean createFromParcel(Parcel source) {
            return new PackageBean(source);
        }

        @Override
        public PackageBean[] newArray(int size) {
            return new PackageBean[size];
        }
    };
}
