/*
 * Holds a status code, a message and one exchangeable goods record. The record and its nested
 * user, shipping and image objects can travel through an Android Parcel. DataBean owns the product
 * fields, a UserEntity, a ShippingInfoEntity and two image lists. Each Parcelable type writes its
 * fields in a fixed order in writeToParcel and reads them back in that same order in its Parcel
 * constructor, which its CREATOR calls. The outer wrapper is not Parcelable, so only a DataBean or
 * one of the entity types can be written to a Parcel.
 */
package com.elrenix.elrenix.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain holder with no logic. Getters return the stored references directly, so every caller that
 * calls getData sees and mutates the same DataBean instance.
 */
public class ExchangeGoodsBean {

    /**
     * A primitive int, so it reads 0 until setCode is called and an unset code cannot be told
     * apart from an explicit 0.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called. getData does no null check, so callers must handle a missing
     * payload themselves.
     */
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

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Product record for one exchange item. Apart from exchange_status, every scalar here is a
     * String, including prices, amounts, counts and flags. Any arithmetic or comparison on these
     * values needs parsing by the caller.
     */
    public static class DataBean implements Parcelable {

        private String id;
        private String label;
        private String exchange_amount;
        private String exchange_elrenix_currency;
        private String goods_id;
        private String goods_title;
        private String goods_price;
        private String goods_summary;
        private String goods_effect;
        private String goods_usage;
        private String goods_storage;
        private String goods_spec;
        private String goods_weight;
        private String goods_package;
        private String goods_validate;
        private String goods_drug;
        private String goods_video_url;
        private String goods_duration;
        private String goods_virtual_sales_sum;
        private String goods_image;
        private String goods_share_image;
        private String goods_brand_name;
        private String goods_brand_country;
        private String goods_brand_country_img;
        /**
         * Both nested objects go through writeParcelable and readParcelable, which accept null. A
         * null user or shipping_info is therefore written as null and read back as null.
         */
        private UserEntity user;
        private ShippingInfoEntity shipping_info;
        private String service_title;
        private String service_content;
        private String active_type;
        /**
         * The only primitive in the record. It defaults to 0 when never set and is read back with
         * readInt.
         */
        private int exchange_status;
        private String exchange_btn_label;
        private String exchange_bar_label;
        /**
         * The launch fields below, together with exchange_bar_label, master_id and active_name,
         * are only set through their setters. writeToParcel does not write them.
         */
        private String goods_is_launch;
        private String goods_launch_img;
        private String goods_launch_img_text;
        private String goods_launch_font_color;
        private String master_id;
        private String active_name;
        /**
         * Only goods_image_list is written by writeToParcel. goods_detail_image_list uses an
         * element type declared on the outer class, and DataBean reaches it by its simple name
         * through the enclosing scope.
         */
        private List<GoodsImageListEntity> goods_image_list;
        private List<GoodsDetailImageListEntity> goods_detail_image_list;

        public String getActive_name() {
            return active_name;
        }

        public void setActive_name(String active_name) {
            this.active_name = active_name;
        }

        public String getMaster_id() {
            return master_id;
        }

        public void setMaster_id(String master_id) {
            this.master_id = master_id;
        }

        public String getExchange_bar_label() {
            return exchange_bar_label;
        }

        public void setExchange_bar_label(String exchange_bar_label) {
            this.exchange_bar_label = exchange_bar_label;
        }

        public String getGoods_is_launch() {
            return goods_is_launch;
        }

        public void setGoods_is_launch(String goods_is_launch) {
            this.goods_is_launch = goods_is_launch;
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
         * Returns the stored list itself, so adding or removing items through it changes this
         * DataBean.
         */
        public List<GoodsDetailImageListEntity> getGoods_detail_image_list() {
            return goods_detail_image_list;
        }

        public void setGoods_detail_image_list(List<GoodsDetailImageListEntity> goods_detail_image_list) {
            this.goods_detail_image_list = goods_detail_image_list;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getExchange_amount() {
            return exchange_amount;
        }

        public void setExchange_amount(String exchange_amount) {
            this.exchange_amount = exchange_amount;
        }

        public String getExchange_elrenix_currency() {
            return exchange_elrenix_currency;
        }

        public void setExchange_elrenix_currency(String exchange_elrenix_currency) {
            this.exchange_elrenix_currency = exchange_elrenix_currency;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public void setGoods_title(String goods_title) {
            this.goods_title = goods_title;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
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

        public String getGoods_weight() {
            return goods_weight;
        }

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

        public String getGoods_virtual_sales_sum() {
            return goods_virtual_sales_sum;
        }

        public void setGoods_virtual_sales_sum(String goods_virtual_sales_sum) {
            this.goods_virtual_sales_sum = goods_virtual_sales_sum;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public String getGoods_share_image() {
            return goods_share_image;
        }

        public void setGoods_share_image(String goods_share_image) {
            this.goods_share_image = goods_share_image;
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

        public UserEntity getUser() {
            return user;
        }

        public void setUser(UserEntity user) {
            this.user = user;
        }

        public ShippingInfoEntity getShipping_info() {
            return shipping_info;
        }

        public void setShipping_info(ShippingInfoEntity shipping_info) {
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

        public String getActive_type() {
            return active_type;
        }

        public void setActive_type(String active_type) {
            this.active_type = active_type;
        }

        public int getExchange_status() {
            return exchange_status;
        }

        public void setExchange_status(int exchange_status) {
            this.exchange_status = exchange_status;
        }

        public String getExchange_btn_label() {
            return exchange_btn_label;
        }

        public void setExchange_btn_label(String exchange_btn_label) {
            this.exchange_btn_label = exchange_btn_label;
        }

        /**
         * Returns the live list. After a DataBean is rebuilt from a Parcel, this is a new
         * ArrayList, never null.
         */
        public List<GoodsImageListEntity> getGoods_image_list() {
            return goods_image_list;
        }

        public void setGoods_image_list(List<GoodsImageListEntity> goods_image_list) {
            this.goods_image_list = goods_image_list;
        }

        /**
         * 0 means the parcel holds no special objects such as file descriptors, and the nested
         * entities return 0 as well.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * A Parcel stores values without field names, so the sequence of writes here is the
         * format. It is 24 strings, two nested parcelables, three strings, one int, one string and
         * one list. Any change to this order must be matched line for line in the Parcel
         * constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // These 24 strings follow field-declaration order from id through
            // goods_brand_country_img, and the constructor reads them in the same sequence.
            dest.writeString(this.id);
            dest.writeString(this.label);
            dest.writeString(this.exchange_amount);
            dest.writeString(this.exchange_elrenix_currency);
            dest.writeString(this.goods_id);
            dest.writeString(this.goods_title);
            dest.writeString(this.goods_price);
            dest.writeString(this.goods_summary);
            dest.writeString(this.goods_effect);
            dest.writeString(this.goods_usage);
            dest.writeString(this.goods_storage);
            dest.writeString(this.goods_spec);
            dest.writeString(this.goods_weight);
            dest.writeString(this.goods_package);
            dest.writeString(this.goods_validate);
            dest.writeString(this.goods_drug);
            dest.writeString(this.goods_video_url);
            dest.writeString(this.goods_duration);
            dest.writeString(this.goods_virtual_sales_sum);
            dest.writeString(this.goods_image);
            dest.writeString(this.goods_share_image);
            dest.writeString(this.goods_brand_name);
            dest.writeString(this.goods_brand_country);
            dest.writeString(this.goods_brand_country_img);
            // writeParcelable stores each object's class name before its fields. That lets
            // readParcelable find the matching CREATOR when reading.
            dest.writeParcelable(this.user, flags);
            dest.writeParcelable(this.shipping_info, flags);
            dest.writeString(this.service_title);
            dest.writeString(this.service_content);
            dest.writeString(this.active_type);
            // The int sits between two strings. If it were moved, or read with readString, every
            // value after it would land in the wrong field.
            dest.writeInt(this.exchange_status);
            dest.writeString(this.exchange_btn_label);
            // The list goes last. writeList writes each element together with its type, so
            // readList can rebuild GoodsImageListEntity objects from it.
            dest.writeList(this.goods_image_list);
        }

        /**
         * Declaring the Parcel constructor removes Java's implicit no-arg constructor, so this one
         * is spelled out. It lets instances start empty and be filled through setters.
         */
        public DataBean() {
        }

        /**
         * Reads back exactly what writeToParcel wrote, in the same order. For example, if
         * writeToParcel swapped id and label but this constructor did not, id would receive the
         * label text. Fields that writeToParcel skips are left null here: the launch fields,
         * exchange_bar_label, master_id, active_name and goods_detail_image_list.
         */
        protected DataBean(Parcel in) {
            this.id = in.readString();
            this.label = in.readString();
            this.exchange_amount = in.readString();
            this.exchange_elrenix_currency = in.readString();
            this.goods_id = in.readString();
            this.goods_title = in.readString();
            this.goods_price = in.readString();
            this.goods_summary = in.readString();
            this.goods_effect = in.readString();
            this.goods_usage = in.readString();
            this.goods_storage = in.readString();
            this.goods_spec = in.readString();
            this.goods_weight = in.readString();
            this.goods_package = in.readString();
            this.goods_validate = in.readString();
            this.goods_drug = in.readString();
            this.goods_video_url = in.readString();
            this.goods_duration = in.readString();
            this.goods_virtual_sales_sum = in.readString();
            this.goods_image = in.readString();
            this.goods_share_image = in.readString();
            this.goods_brand_name = in.readString();
            this.goods_brand_country = in.readString();
            this.goods_brand_country_img = in.readString();
            // The class loader is passed so the platform can resolve the class name stored with
            // each nested object when it rebuilds it.
            this.user = in.readParcelable(UserEntity.class.getClassLoader());
            this.shipping_info = in.readParcelable(ShippingInfoEntity.class.getClassLoader());
            this.service_title = in.readString();
            this.service_content = in.readString();
            this.active_type = in.readString();
            this.exchange_status = in.readInt();
            this.exchange_btn_label = in.readString();
            // readList fills an existing list rather than returning one, so a fresh ArrayList must
            // be assigned before the call.
            this.goods_image_list = new ArrayList<GoodsImageListEntity>();
            in.readList(this.goods_image_list, GoodsImageListEntity.class.getClassLoader());
        }

        /**
         * Android's Parcelable contract needs this public static final field named CREATOR. Parcel
         * readers look it up to rebuild a DataBean through the Parcel constructor.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * Per-user flags attached to the product, all kept as Strings. The parcel order is
         * is_super, elrenix_currency, is_favorite, and the Parcel constructor below must mirror it.
         */
        public static class UserEntity implements Parcelable {

            private String is_super;
            private String elrenix_currency;
            private String is_favorite;

            public String getIs_super() {
                return is_super;
            }

            public void setIs_super(String is_super) {
                this.is_super = is_super;
            }

            public String getElrenix_currency() {
                return elrenix_currency;
            }

            public void setElrenix_currency(String elrenix_currency) {
                this.elrenix_currency = elrenix_currency;
            }

            public String getIs_favorite() {
                return is_favorite;
            }

            public void setIs_favorite(String is_favorite) {
                this.is_favorite = is_favorite;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.is_super);
                dest.writeString(this.elrenix_currency);
                dest.writeString(this.is_favorite);
            }

            /**
             * Needed for the same reason as DataBean's no-arg constructor: it allows creation
             * without a Parcel and filling through setters.
             */
            public UserEntity() {
            }

            protected UserEntity(Parcel in) {
                this.is_super = in.readString();
                this.elrenix_currency = in.readString();
                this.is_favorite = in.readString();
            }

            /**
             * DataBean's readParcelable call reads the class name written by writeParcelable, then
             * reaches this creator to build the UserEntity.
             */
            public static final Parcelable.Creator<UserEntity> CREATOR = new Parcelable.Creator<UserEntity>() {
                @Override
                public UserEntity createFromParcel(Parcel source) {
                    return new UserEntity(source);
                }

                @Override
                public UserEntity[] newArray(int size) {
                    return new UserEntity[size];
                }
            };
        }

        /**
         * Shipping details attached to the product. Six Strings are written and read in
         * declaration order: id, title, mode, free_shipping, create_time, content.
         */
        public static class ShippingInfoEntity implements Parcelable {

            private String id;
            private String title;
            private String mode;
            /**
             * Kept as a String, not a boolean, so callers decide how to interpret its text.
             */
            private String free_shipping;
            /**
             * Stored as raw text with no date parsing anywhere in this class.
             */
            private String create_time;
            private String content;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getMode() {
                return mode;
            }

            public void setMode(String mode) {
                this.mode = mode;
            }

            public String getFree_shipping() {
                return free_shipping;
            }

            public void setFree_shipping(String free_shipping) {
                this.free_shipping = free_shipping;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Each write here must line up with a read in the Parcel constructor below. Adding a
             * field means appending it to both, at the same position.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.title);
                dest.writeString(this.mode);
                dest.writeString(this.free_shipping);
                dest.writeString(this.create_time);
                dest.writeString(this.content);
            }

            public ShippingInfoEntity() {
            }

            /**
             * Mirrors writeToParcel field for field. Reading fewer values than were written would
             * leave unread data that the rest of DataBean's constructor then consumes.
             */
            protected ShippingInfoEntity(Parcel in) {
                this.id = in.readString();
                this.title = in.readString();
                this.mode = in.readString();
                this.free_shipping = in.readString();
                this.create_time = in.readString();
                this.content = in.readString();
            }

            /**
             * DataBean reaches this creator through readParcelable, using ShippingInfoEntity's
             * class loader.
             */
            public static final Parcelable.Creator<ShippingInfoEntity> CREATOR = new Parcelable.Creator<ShippingInfoEntity>() {
                @Override
                public ShippingInfoEntity createFromParcel(Parcel source) {
                    return new ShippingInfoEntity(source);
                }

                @Override
                public ShippingInfoEntity[] newArray(int size) {
                    return new ShippingInfoEntity[size];
                }
            };
        }

        /**
         * Element type of goods_image_list. It holds four Strings: id, goods_id, url and
         * create_time. writeList and readList carry it inside DataBean, and readList uses this
         * class's CREATOR to rebuild each item.
         */
        public static class GoodsImageListEntity implements Parcelable {

            private String id;
            private String goods_id;
            private String url;
            private String create_time;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the four strings in declaration order, and the Parcel constructor below reads
             * them back in that order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.goods_id);
                dest.writeString(this.url);
                dest.writeString(this.create_time);
            }

            public GoodsImageListEntity() {
            }

            /**
             * If the order here differs from writeToParcel, each image's url could come back
             * holding another field's text.
             */
            protected GoodsImageListEntity(Parcel in) {
                this.id = in.readString();
                this.goods_id = in.readString();
                this.url = in.readString();
                this.create_time = in.readString();
            }

            /**
             * readList in DataBean's Parcel constructor uses this creator once per list element.
             */
            public static final Parcelable.Creator<GoodsImageListEntity> CREATOR = new Parcelable.Creator<GoodsImageListEntity>() {
                @Override
                public GoodsImageListEntity createFromParcel(Parcel source) {
                    return new GoodsImageListEntity(source);
                }

                @Override
                public GoodsImageListEntity[] newArray(int size) {
                    return new GoodsImageListEntity[size];
                }
            };
        }
    }

    /**
     * A static nested class of ExchangeGoodsBean rather than of DataBean, so it can be created
     * without any enclosing instance. It has id, goods_id and url, without the create_time that
     * GoodsImageListEntity has. It can be parceled on its own, but DataBean's writeToParcel never
     * writes a list of it.
     */
    public static class GoodsDetailImageListEntity implements Parcelable {

        private String id;
        private String goods_id;
        private String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes three strings in declaration order: id, goods_id, url.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.goods_id);
            dest.writeString(this.url);
        }

        public GoodsDetailImageListEntity() {
        }

        /**
         * Reads the three strings back in the order writeToParcel wrote them.
         */
        protected GoodsDetailImageListEntity(Parcel in) {
            this.id = in.readString();
            this.goods_id = in.readString();
            this.url = in.readString();
        }

        /**
         * Creator needed for this type to be read back from a Parcel, either singly or as an
         * array.
         */
        public static final Parcelable.Creator<GoodsDetailImageListEntity> CREATOR = new Parcelable.Creator<GoodsDetailImageListEntity>() {
            @Override
            public GoodsDetailImageListEntity createFromParcel(Parcel source) {
                return new GoodsDetailImageListEntity(source);
            }

            @Override
            public GoodsDetailImageListEntity[] newArray(int size) {
                return new GoodsDetailImageListEntity[size];
            }
        };
    }
}
