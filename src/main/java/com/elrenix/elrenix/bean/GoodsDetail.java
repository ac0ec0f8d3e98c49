/*
 * Models a goods-detail response: a status code and message that wrap a DataBean payload. DataBean
 * adds detail text, brand, shipping, coupon, image and tag fields on top of the ShopV2ListBean
 * fields it inherits. DataBean is Parcelable, so a detail can be flattened into a Parcel and
 * rebuilt through CREATOR. Its writeToParcel and Parcel constructor must stay in step: each
 * handles the superclass part first, then DataBean's own fields in one fixed order. Shipping info,
 * coupons and tags are themselves Parcelable beans written inside that same parcel.
 */
package com.elrenix.elrenix.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores code and msg as received and does not check them; data stays null until setData is
 * called.
 */
public class GoodsDetail {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean dataBean) {
        this.data = dataBean;
    }

    public static class DataBean extends ShopV2ListBean implements Parcelable {
        /**
         * Declared first but written to and read from the parcel last, after tag_list. It has no
         * accessor, so callers use the public field directly.
         */
        public List<GoodsXImageListBean> goods_detail_image_list;
        /**
         * Has no getter or setter, yet it is the first of DataBean's own fields in the parcel,
         * right after the superclass part.
         */
        public String shop_cart_count;
        public String goods_price_name;
        public String goods_summary;
        public String goods_effect;
        public String goods_usage;
        public String goods_storage;
        public String goods_spec;
        public String goods_package;
        public String goods_validate;
        public String goods_drug;
        public String goods_video_url;
        public String goods_duration;
        public String goods_detail_image;
        public String goods_brand_name;
        public String goods_brand_country;
        public String goods_brand_country_img;
        /**
         * An int rather than a String, so it travels through writeInt and readInt; a detail that
         * never set it parcels as 0.
         */
        public int goods_is_tip;
        /**
         * Written with writeParcelable, which stores the class name before the contents, so a null
         * value round-trips as null.
         */
        public GoodsXShippingInfoBean shipping_info;
        public String service_title;
        public String service_content;
        /**
         * Only a getter exists. On unparceling this list is always replaced by a freshly created
         * ArrayList.
         */
        public List<GoodsXCouponBean> coupon;
        public List<GoodsXImageListBean> goods_image_list;
        /**
         * Each tag is parceled without its isSelected state, so selections made on these tags are
         * lost after a round trip.
         */
        public List<GoodsXTagBean> tag_list;

        @Override
        public ShopV2ActiveBean getActive() {
            return active;
        }

        public void setActive(ShopV2ActiveBean active) {
            this.active = active;
        }

        @Override
        public String getGoods_id() {
            return goods_id;
        }

        @Override
        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        @Override
        public String getGoods_type() {
            return goods_type;
        }

        @Override
        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }

        @Override
        public String getGoods_title() {
            return goods_title;
        }

        @Override
        public void setGoods_title(String goods_title) {
            this.goods_title = goods_title;
        }

        @Override
        public String getGoods_price() {
            return goods_price;
        }

        @Override
        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        @Override
        public String getScratch_price() {
            return scratch_price;
        }

        @Override
        public void setScratch_price(String scratch_price) {
            this.scratch_price = scratch_price;
        }

        public String getGoods_price_name() {
            return goods_price_name;
        }

        public void setGoods_price_name(String goods_price_name) {
            this.goods_price_name = goods_price_name;
        }

        /**
         * Maps the shorter accessor name onto the inherited goods_virtual_sales_sum field.
         * DataBean's own writeToParcel does not write that field, so whether it survives parceling
         * rests on the superclass part.
         */
        public String getVirtual_sales_sum() {
            return goods_virtual_sales_sum;
        }

        public void setVirtual_sales_sum(String virtual_sales_sum) {
            this.goods_virtual_sales_sum = virtual_sales_sum;
        }

        public String getGoods_summary() {
            return goods_summary;
        }

        public void setGoods_summary(String goods_summary) {
            this.goods_summary = goods_summary;
        }

        public String getGoods_effect() {
            return goods_effect;
        }

        public void setGoods_effect(String goods_effect) {
            this.goods_effect = goods_effect;
        }

        public String getGoods_usage() {
            return goods_usage;
        }

        public void setGoods_usage(String goods_usage) {
            this.goods_usage = goods_usage;
        }

        public String getGoods_storage() {
            return goods_storage;
        }

        public void setGoods_storage(String goods_storage) {
            this.goods_storage = goods_storage;
        }

        public String getGoods_spec() {
            return goods_spec;
        }

        public void setGoods_spec(String goods_spec) {
            this.goods_spec = goods_spec;
        }

        @Override
        public String getGoods_weight() {
            return goods_weight;
        }

        @Override
        public void setGoods_weight(String goods_weight) {
            this.goods_weight = goods_weight;
        }

        public String getGoods_package() {
            return goods_package;
        }

        public void setGoods_package(String goods_package) {
            this.goods_package = goods_package;
        }

        public String getGoods_validate() {
            return goods_validate;
        }

        public void setGoods_validate(String goods_validate) {
            this.goods_validate = goods_validate;
        }

        public String getGoods_drug() {
            return goods_drug;
        }

        public void setGoods_drug(String goods_drug) {
            this.goods_drug = goods_drug;
        }

        public String getGoods_video_url() {
            return goods_video_url;
        }

        public void setGoods_video_url(String goods_video_url) {
            this.goods_video_url = goods_video_url;
        }

        public String getGoods_duration() {
            return goods_duration;
        }

        public void setGoods_duration(String goods_duration) {
            this.goods_duration = goods_duration;
        }

        @Override
        public String getGoods_is_on_sale() {
            return goods_is_on_sale;
        }

        @Override
        public void setGoods_is_on_sale(String goods_is_on_sale) {
            this.goods_is_on_sale = goods_is_on_sale;
        }

        @Override
        public String getGoods_image() {
            return goods_image;
        }

        @Override
        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public String getGoods_detail_image() {
            return goods_detail_image;
        }

        public void setGoods_detail_image(String goods_detail_image) {
            this.goods_detail_image = goods_detail_image;
        }

        /**
         * Like goods_share_money, this reads an inherited field that DataBean's own parcel code
         * never touches.
         */
        public String getGoods_return_money() {
            return goods_return_money;
        }

        public void setGoods_return_money(String goods_return_money) {
            this.goods_return_money = goods_return_money;
        }

        public String getGoods_share_money() {
            return goods_share_money;
        }

        public void setGoods_share_money(String goods_share_money) {
            this.goods_share_money = goods_share_money;
        }

        public String getGoods_brand_name() {
            return goods_brand_name;
        }

        public void setGoods_brand_name(String goods_brand_name) {
            this.goods_brand_name = goods_brand_name;
        }

        public String getGoods_brand_country() {
            return goods_brand_country;
        }

        public void setGoods_brand_country(String goods_brand_country) {
            this.goods_brand_country = goods_brand_country;
        }

        public String getGoods_brand_country_img() {
            return goods_brand_country_img;
        }

        public void setGoods_brand_country_img(String goods_brand_country_img) {
            this.goods_brand_country_img = goods_brand_country_img;
        }

        @Override
        public String getGoods_launch_img() {
            return goods_launch_img;
        }

        @Override
        public void setGoods_launch_img(String goods_launch_img) {
            this.goods_launch_img = goods_launch_img;
        }

        @Override
        public String getGoods_launch_img_text() {
            return goods_launch_img_text;
        }

        @Override
        public void setGoods_launch_img_text(String goods_launch_img_text) {
            this.goods_launch_img_text = goods_launch_img_text;
        }

        @Override
        public String getGoods_launch_font_color() {
            return goods_launch_font_color;
        }

        @Override
        public void setGoods_launch_font_color(String goods_launch_font_color) {
            this.goods_launch_font_color = goods_launch_font_color;
        }

        public int getGoods_is_tip() {
            return goods_is_tip;
        }

        public void setGoods_is_tip(int goods_is_tip) {
            this.goods_is_tip = goods_is_tip;
        }

        public GoodsXShippingInfoBean getShipping_info() {
            return shipping_info;
        }

        public void setShipping_info(GoodsXShippingInfoBean shipping_info) {
            this.shipping_info = shipping_info;
        }

        public String getService_title() {
            return service_title;
        }

        public void setService_title(String service_title) {
            this.service_title = service_title;
        }

        public String getService_content() {
            return service_content;
        }

        public void setService_content(String service_content) {
            this.service_content = service_content;
        }

        public List<GoodsXCouponBean> getCoupon() {
            return coupon;
        }

        public List<GoodsXImageListBean> getGoods_image_list() {
            return goods_image_list;
        }

        public void setGoods_image_list(List<GoodsXImageListBean> goods_image_list) {
            this.goods_image_list = goods_image_list;
        }

        public List<GoodsXTagBean> getTag_list() {
            return tag_list;
        }


        /**
         * Returns 0 because no field holds a file descriptor, so the parcel carries no special
         * objects.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The superclass writes its fields first, and the Parcel constructor calls super(in)
            // at the same point. Moving this call would shift every read that follows it.
            super.writeToParcel(dest, flags);
            // From here on, the write order must equal the read order in DataBean(Parcel). Adding,
            // removing or reordering a field on one side only misaligns later reads. For example,
            // dropping this line would make goods_price_name's value be read into shop_cart_count.
            dest.writeString(this.shop_cart_count);
            dest.writeString(this.goods_price_name);
            dest.writeString(this.goods_summary);
            dest.writeString(this.goods_effect);
            dest.writeString(this.goods_usage);
            dest.writeString(this.goods_storage);
            dest.writeString(this.goods_spec);
            dest.writeString(this.goods_package);
            dest.writeString(this.goods_validate);
            dest.writeString(this.goods_drug);
            dest.writeString(this.goods_video_url);
            dest.writeString(this.goods_duration);
            dest.writeString(this.goods_detail_image);
            dest.writeString(this.goods_brand_name);
            dest.writeString(this.goods_brand_country);
            dest.writeString(this.goods_brand_country_img);
            // The one int among the strings. Reading it with readString on the other side would
            // misalign every later field.
            dest.writeInt(this.goods_is_tip);
            dest.writeParcelable(this.shipping_info, flags);
            dest.writeString(this.service_title);
            dest.writeString(this.service_content);
            // writeList stores a length, then each element through writeValue, which for
            // Parcelable elements includes the class name. A null list is written as length -1.
            dest.writeList(this.coupon);
            dest.writeList(this.goods_image_list);
            dest.writeList(this.tag_list);
            // Last value in the parcel, matching the final readList in the constructor.
            dest.writeList(this.goods_detail_image_list);
        }

        /**
         * Leaves every field at its default: null for references and 0 for goods_is_tip.
         */
        public DataBean() {
        }

        /**
         * Rebuilds a DataBean from a Parcel positioned at a block written by writeToParcel. Code
         * outside the package and subclasses goes through CREATOR.
         */
        protected DataBean(Parcel in) {
            super(in);
            this.shop_cart_count = in.readString();
            this.goods_price_name = in.readString();
            this.goods_summary = in.readString();
            this.goods_effect = in.readString();
            this.goods_usage = in.readString();
            this.goods_storage = in.readString();
            this.goods_spec = in.readString();
            this.goods_package = in.readString();
            this.goods_validate = in.readString();
            this.goods_drug = in.readString();
            this.goods_video_url = in.readString();
            this.goods_duration = in.readString();
            this.goods_detail_image = in.readString();
            this.goods_brand_name = in.readString();
            this.goods_brand_country = in.readString();
            this.goods_brand_country_img = in.readString();
            this.goods_is_tip = in.readInt();
            // The class loader of GoodsXShippingInfoBean resolves the class name that
            // writeParcelable stored.
            this.shipping_info = in.readParcelable(GoodsXShippingInfoBean.class.getClassLoader());
            this.service_title = in.readString();
            this.service_content = in.readString();
            // Each list is created before readList because readList appends into the list it is
            // given. A list that was null when written (length -1) therefore comes back empty, not
            // null.
            this.coupon = new ArrayList<GoodsXCouponBean>();
            in.readList(this.coupon, GoodsXCouponBean.class.getClassLoader());
            this.goods_image_list = new ArrayList<GoodsXImageListBean>();
            in.readList(this.goods_image_list, GoodsXImageListBean.class.getClassLoader());
            this.tag_list = new ArrayList<GoodsXTagBean>();
            in.readList(this.tag_list, GoodsXTagBean.class.getClassLoader());
            this.goods_detail_image_list = new ArrayList<GoodsXImageListBean>();
            in.readList(this.goods_detail_image_list, GoodsXImageListBean.class.getClassLoader());
        }

        /**
         * Android finds this public static field by name when it unparcels a DataBean.
         * createFromParcel delegates to the Parcel constructor, and newArray only allocates an
         * array of nulls.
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
    }
}
