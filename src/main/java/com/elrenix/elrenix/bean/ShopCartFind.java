/*
 * Holds one page of a cart listing. The page carries a status code, message, seller id, item count
 * and total page count as Strings, plus a list of DataBean items. The outer class has only
 * getters, so its private fields can be filled from outside only by reflection. DataBean and its
 * ActivityDataBean entries are Parcelable, and each writeToParcel must match its Parcel
 * constructor field for field, because a Parcel holds values by position, not by name.
 */
package com.elrenix.elrenix.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShopCartFind {

    private String code;
    private String msg;
    private String sale_user_id;
    private String goods_num;
    private String total_page;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the outer goods_num field, not any DataBean.goods_num. The value stays a String, so
     * callers parse it themselves.
     */
    public String getCount() {
        return goods_num;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getSale_user_id() {
        return sale_user_id;
    }

    /**
     * Returned as the raw String; turning it into a page number and handling null are up to the
     * caller.
     */
    public String getTotal_page() {
        return total_page;
    }

    /**
     * A static nested class, so it can be created without a ShopCartFind and rebuilt from a Parcel
     * by CREATOR.
     */
    public static class DataBean implements Parcelable {

        /**
         * The fields are public and also have getters; only goods_num, special_price and
         * is_selected also have setters.
         */
        public String goods_id;
        public String goods_is_on;
        public String goods_title;
        public String goods_price;
        public String goods_image;
        public String goods_num;
        public String know_id;
        public String is_favorite;
        public String special_price;
        public List<ActivityDataBean> goods_active_meta;
        public String is_selected;
        public String goods_is_sell_out;
        public String goods_is_launch;
        public String goods_launch_img;
        public String goods_launch_img_text;
        public String goods_launch_font_color;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_is_on() {
            return goods_is_on;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public void setSpecial_price(String special_price) {
            this.special_price = special_price;
        }

        public String getKnow_id() {
            return know_id;
        }

        public String getIs_favorite() {
            return is_favorite;
        }

        public String getSpecial_price() {
            return special_price;
        }

        public List<ActivityDataBean> getGoods_active_meta() {
            return goods_active_meta;
        }

        public String getIs_selected() {
            return is_selected;
        }

        public void setIs_selected(String is_selected) {
            this.is_selected = is_selected;
        }

        public String getGoods_is_sell_out() {
            return goods_is_sell_out;
        }

        public String getGoods_is_launch() {
            return goods_is_launch;
        }

        public String getGoods_launch_img() {
            return goods_launch_img;
        }

        public String getGoods_launch_img_text() {
            return goods_launch_img_text;
        }

        public String getGoods_launch_font_color() {
            return goods_launch_font_color;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes sixteen values in declaration order, and the Parcel constructor reads them
            // back in exactly this order. Adding, removing or moving a field here needs the same
            // change there, or every later field shifts.
            dest.writeString(this.goods_id);
            dest.writeString(this.goods_is_on);
            dest.writeString(this.goods_title);
            dest.writeString(this.goods_price);
            dest.writeString(this.goods_image);
            dest.writeString(this.goods_num);
            dest.writeString(this.know_id);
            dest.writeString(this.is_favorite);
            dest.writeString(this.special_price);
            // writeTypedList writes a length prefix (-1 for a null list) and then each element's
            // own fields. Reading must therefore use createTypedArrayList with
            // ActivityDataBean.CREATOR, as the constructor does.
            dest.writeTypedList(this.goods_active_meta);
            dest.writeString(this.is_selected);
            dest.writeString(this.goods_is_sell_out);
            dest.writeString(this.goods_is_launch);
            dest.writeString(this.goods_launch_img);
            dest.writeString(this.goods_launch_img_text);
            dest.writeString(this.goods_launch_font_color);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.goods_id = in.readString();
            this.goods_is_on = in.readString();
            this.goods_title = in.readString();
            this.goods_price = in.readString();
            this.goods_image = in.readString();
            this.goods_num = in.readString();
            this.know_id = in.readString();
            this.is_favorite = in.readString();
            this.special_price = in.readString();
            // Returns null when a null list was written; otherwise returns a new ArrayList built
            // through ActivityDataBean.CREATOR.
            this.goods_active_meta = in.createTypedArrayList(ActivityDataBean.CREATOR);
            this.is_selected = in.readString();
            this.goods_is_sell_out = in.readString();
            this.goods_is_launch = in.readString();
            this.goods_launch_img = in.readString();
            this.goods_launch_img_text = in.readString();
            this.goods_launch_font_color = in.readString();
        }

        /**
         * Parcel uses this to rebuild items; newArray only allocates an empty array of the
         * requested size.
         */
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
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        /**
         * Carries one activity name. Its parcel form is that single string, which the protected
         * constructor reads back.
         */
        public static class ActivityDataBean implements Parcelable {

            public String activity_name;

            public String getActivity_name() {
                return activity_name;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.activity_name);
            }

            public ActivityDataBean() {
            }

            protected ActivityDataBean(Parcel in) {
                this.activity_name = in.readString();
            }

            public static final Creator<ActivityDataBean> CREATOR = new Creator<ActivityDataBean>() {
                @Override
                public ActivityDataBean createFromParcel(Parcel source) {
                    return new ActivityDataBean(source);
                }

                @Override
                public ActivityDataBean[] newArray(int size) {
                    return new ActivityDataBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }
        }
    }
}
