/*
 * Holds one goods entry of a shop list, with price, cashback, share-money, scratch-price and
 * display-tag data, and moves it between Android components as a Parcel. Most values are kept as
 * strings, and a few accessors turn string codes into booleans: on-sale, news status, and a
 * selection flag that can also be toggled in place. Parceling is chained: the superclass writes
 * and reads its own part first, then this class handles every field it declares in one fixed
 * order, with the user, active and tags objects nested as Parcelables. The nested TagsEntity
 * carries seven label lists keyed by display position, and each list is parceled as a list.
 */
package com.elrenix.elrenix.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Fields such as goods_price, special_price and the goods_launch_* values are not declared here;
 * the overrides below read and write them as inherited from ShopV2GoodsBgBean. Cloning and
 * parceling both begin with that superclass's implementation.
 */
public class GroupShopV2ListBean extends ShopV2GoodsBgBean implements Parcelable, Cloneable {

    public String goods_id;
    /**
     * Only the exact string "1" counts as on sale in goods_is_on(); any other value, including
     * null, reads as not on sale.
     */
    public String goods_is_on_sale;
    public String goods_title;
    public String goods_weight;
    public String goods_virtual_sales_sum;
    public String scratch_price;
    public String goods_image;
    public String goods_share_money;
    public String goods_return_money;
    public String goods_origin_price;
    public String is_favorite;
    public String goods_scratch_return_money;
    public String goods_scratch_share_money;
    /**
     * Kept as the raw string so it can be parceled unchanged; getGoods_news_status() exposes it as
     * a boolean instead.
     */
    public String goods_news_status;
    public String create_time;
    public String goods_is_sell_out;//是否卖光
    public String goods_share_money_style;
    public String goods_return_money_style;
    public String goods_share_money_msg;
    public String goods_return_money_msg;
    public String goods_rs_show_type;
    public String goods_share_money_msg_name;
    public String goods_return_money_msg_name;
    /**
     * Parceled after tags, as the second-to-last value in both writeToParcel and the Parcel
     * constructor.
     */
    private String present_price;

    public String getPresent_price() {
        return present_price;
    }

    public void setPresent_price(String present_price) {
        this.present_price = present_price;
    }

    public String getGoods_origin_price() {
        return goods_origin_price;
    }

    public void setGoods_origin_price(String goods_origin_price) {
        this.goods_origin_price = goods_origin_price;
    }

    private String goods_scratch_price;//刮刮乐价格
    private String is_show_scratch_price; //是否展示刮刮乐价格

    public String getIs_show_scratch_price() {
        return is_show_scratch_price;
    }

    public void setIs_show_scratch_price(String is_show_scratch_price) {
        this.is_show_scratch_price = is_show_scratch_price;
    }

    public String getGoods_scratch_price() {
        return goods_scratch_price;
    }

    public void setGoods_scratch_price(String goods_scratch_price) {
        this.goods_scratch_price = goods_scratch_price;
    }

    /**
     * Selection uses two string codes: "2" means selected and "1" means not selected. The field
     * stays null until it is set, and isSelected() treats null as not selected.
     */
    private String is_selected;//是否选中
    /**
     * Quantity kept as a string; it is written and read just after is_selected.
     */
    private String goods_num;//商品数量

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }


    public ShopV2ActiveBean getActive() {
        return active;
    }

    /**
     * Parceled as a nested Parcelable after goods_num and restored with ShopV2ActiveBean's class
     * loader; a null value is written and read back as null.
     */
    public ShopV2ActiveBean active;

    /**
     * The getter and setter differ in type: the setter stores any string, but this returns true
     * only for "1", so "0", "2", an empty string or null all give false.
     */
    public boolean getGoods_news_status() {

        return "1".equals(goods_news_status);
    }

    public void setGoods_news_status(String goods_news_status) {
        this.goods_news_status = goods_news_status;
    }

    public boolean isSelected() {
        return "2".equals(is_selected);
    }

    /**
     * Writes the string code rather than a boolean, so isSelectedStr() afterwards returns "2" or
     * "1" and never null.
     */
    public void setSelected(boolean selected) {
        is_selected = selected ? "2" : "1";
    }

    /**
     * Toggles by comparing with "2" only: "2" becomes "1", while "1", null or any other value
     * becomes "2". Example: starting from null, one call selects the item and a second call
     * deselects it.
     */
    public void setSelectedChange() {
        is_selected = "2".equals(is_selected) ? "1" : "2";
    }

    /**
     * Returns the raw code, which can still be null, or a value other than "1" or "2" if it came
     * from setIs_selected or from a parcel.
     */
    public String isSelectedStr() {
        return is_selected;
    }

    /**
     * Stores the value unchecked; isSelected() treats anything but "2" as unselected.
     */
    public void setIs_selected(String is_selected) {
        this.is_selected = is_selected;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_is_on_sale() {
        return goods_is_on_sale;
    }

    public void setGoods_is_on_sale(String goods_is_on_sale) {
        this.goods_is_on_sale = goods_is_on_sale;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public String getGoods_weight() {
        return goods_weight;
    }

    public void setGoods_weight(String goods_weight) {
        this.goods_weight = goods_weight;
    }

    public String getGoods_virtual_sales_sum() {
        return goods_virtual_sales_sum;
    }

    public void setGoods_virtual_sales_sum(String goods_virtual_sales_sum) {
        this.goods_virtual_sales_sum = goods_virtual_sales_sum;
    }

    public String getScratch_price() {
        return scratch_price;
    }

    public void setScratch_price(String scratch_price) {
        this.scratch_price = scratch_price;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    /**
     * These overrides are plain reads and writes of the inherited fields; none of their bodies
     * calls a superclass method.
     */
    @Override
    public String getGoods_price() {
        return goods_price;
    }

    @Override
    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    @Override
    public String getSpecial_price() {
        return special_price;
    }

    @Override
    public void setSpecial_price(String special_price) {
        this.special_price = special_price;
    }

    /**
     * The getter and setter use the name superX but operate on the public field user, so both
     * names refer to the same object.
     */
    public ShopV2SuperBean getSuperX() {
        return user;
    }

    public void setSuperX(ShopV2SuperBean user) {
        this.user = user;
    }

    /**
     * Parceled right after goods_image and restored with ShopV2SuperBean's class loader.
     */
    public ShopV2SuperBean user;

    public String getGoods_is_sell_out() {
        return goods_is_sell_out;
    }

    public void setGoods_is_sell_out(String goods_is_sell_out) {
        this.goods_is_sell_out = goods_is_sell_out;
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


    //是否上架
    public boolean goods_is_on() {
        // Null-safe because the literal is the receiver: an unset goods_is_on_sale gives false
        // instead of throwing.
        return "1".equals(getGoods_is_on_sale());
    }

    /**
     * Returns the copy produced by super.clone(). This method adds no deep copying, so the copy
     * shares the same user, active and tags objects unless the superclass clone replaces them.
     */
    @Override
    public GroupShopV2ListBean clone() {
        GroupShopV2ListBean newP = null;
        try {
            newP = (GroupShopV2ListBean) super.clone();
        } catch (CloneNotSupportedException e) {
            // If cloning is refused, the exception is only printed and null is returned, so
            // callers must check the result before using it.
            e.printStackTrace();
        }
        return newP;
    }

    public TagsEntity getTags() {
        return tags;
    }

    public void setTags(TagsEntity tags) {
        this.tags = tags;
    }

    /**
     * Parceled as a nested TagsEntity near the end of the field order; a null value is written and
     * read back as null.
     */
    private TagsEntity tags;

    //标签参数
    public static class TagsEntity implements Parcelable {
        /**
         * Seven lists of labels, one per display position. The activity list holds Serializable
         * items, and the other six hold Parcelable PositionDistributionCashbackEntity items. All
         * seven are written and read in the same order by the parcel code below.
         */
        private List<PositionActivityEntity> position_activity;
        private List<PositionDistributionCashbackEntity> position_distribution_cashback;
        private List<PositionDistributionCashbackEntity> position_distribution_share_money;
        private List<PositionDistributionCashbackEntity> position_title_before;
        private List<PositionDistributionCashbackEntity> position_good_price_after;
        private List<PositionDistributionCashbackEntity> position_wapper_top_right;

        private List<PositionDistributionCashbackEntity> position_wapper_top_left;


        public List<PositionActivityEntity> getPosition_activity() {
            return position_activity;
        }


        public void setPosition_activity(List<PositionActivityEntity> position_activity) {
            this.position_activity = position_activity;
        }


        public List<PositionDistributionCashbackEntity> getPosition_distribution_cashback() {
            return position_distribution_cashback;
        }


        public void setPosition_distribution_cashback(List<PositionDistributionCashbackEntity> position_distribution_cashback) {
            this.position_distribution_cashback = position_distribution_cashback;
        }


        public List<PositionDistributionCashbackEntity> getPosition_distribution_share_money() {
            return position_distribution_share_money;
        }


        public void setPosition_distribution_share_money(List<PositionDistributionCashbackEntity> position_distribution_share_money) {
            this.position_distribution_share_money = position_distribution_share_money;
        }


        public List<PositionDistributionCashbackEntity> getPosition_title_before() {
            return position_title_before;
        }


        public void setPosition_title_before(List<PositionDistributionCashbackEntity> position_title_before) {
            this.position_title_before = position_title_before;
        }


        public List<PositionDistributionCashbackEntity> getPosition_good_price_after() {
            return position_good_price_after;
        }


        public void setPosition_good_price_after(List<PositionDistributionCashbackEntity> position_good_price_after) {
            this.position_good_price_after = position_good_price_after;
        }


        public List<PositionDistributionCashbackEntity> getPosition_wapper_top_right() {
            return position_wapper_top_right;
        }


        public void setPosition_wapper_top_right(List<PositionDistributionCashbackEntity> position_wapper_top_right) {
            this.position_wapper_top_right = position_wapper_top_right;
        }


        public List<PositionDistributionCashbackEntity> getPosition_wapper_top_left() {
            return position_wapper_top_left;
        }


        public void setPosition_wapper_top_left(List<PositionDistributionCashbackEntity> position_wapper_top_left) {
            this.position_wapper_top_left = position_wapper_top_left;
        }


        /**
         * Implements Serializable rather than Parcelable, so when a TagsEntity is parceled, these
         * items go through Java serialization inside writeList and readList.
         */
        public static class PositionActivityEntity implements Serializable {

            private String label;
            private int theme;

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public int getTheme() {
                return theme;
            }

            public void setTheme(int theme) {
                this.theme = theme;
            }
        }

        /**
         * One positioned label with optional money, pre-coupon price, icon and background values;
         * theme and icon_mode are ints and default to 0 when never set.
         */
        public static class PositionDistributionCashbackEntity implements Parcelable {
            private String label;
            private String money;
            private String before_coupon_price;
            private int theme;
            private int icon_mode;
            private String icon_url;
            private String background_type  ;

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getBefore_coupon_price() {
                return before_coupon_price;
            }

            public void setBefore_coupon_price(String before_coupon_price) {
                this.before_coupon_price = before_coupon_price;
            }

            public String getBackground_type() {
                return background_type;
            }

            public void setBackground_type(String background_type) {
                this.background_type = background_type;
            }

            public String getLabel() {
                return label;
            }


            public void setLabel(String label) {
                this.label = label;
            }


            public int getTheme() {
                return theme;
            }


            public void setTheme(int theme) {
                this.theme = theme;
            }


            public int getIcon_mode() {
                return icon_mode;
            }


            public void setIcon_mode(int icon_mode) {
                this.icon_mode = icon_mode;
            }


            public String getIcon_url() {
                return icon_url;
            }


            public void setIcon_url(String icon_url) {
                this.icon_url = icon_url;
            }
            /**
             * Returns 0 because no field holds a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order must match the Parcel constructor exactly: label, theme,
                // icon_mode, icon_url, background_type, money, before_coupon_price. Changing only
                // one side shifts every later value.
                dest.writeString(this.label);
                dest.writeInt(this.theme);
                dest.writeInt(this.icon_mode);
                dest.writeString(this.icon_url);
                dest.writeString(this.background_type);
                dest.writeString(this.money);
                dest.writeString(this.before_coupon_price);
            }

            /**
             * Used when an instance is built field by field through the setters; all strings start
             * null and both ints start at 0.
             */
            public PositionDistributionCashbackEntity() {
            }

            protected PositionDistributionCashbackEntity(Parcel in) {
                this.label = in.readString();
                this.theme = in.readInt();
                this.icon_mode = in.readInt();
                this.icon_url = in.readString();
                this.background_type = in.readString();
                this.money = in.readString();
                this.before_coupon_price = in.readString();
            }

            /**
             * Android looks up this field by the name CREATOR to rebuild instances.
             * createFromParcel delegates to the Parcel constructor above, and newArray supplies
             * typed arrays for array reads.
             */
            public static final Creator<PositionDistributionCashbackEntity> CREATOR = new Creator<PositionDistributionCashbackEntity>() {
                @Override
                public PositionDistributionCashbackEntity createFromParcel(Parcel source) {
                    return new PositionDistributionCashbackEntity(source);
                }

                @Override
                public PositionDistributionCashbackEntity[] newArray(int size) {
                    return new PositionDistributionCashbackEntity[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeList stores each element with its type, so Parcelable elements are rebuilt
            // through their CREATOR and Serializable ones through Java serialization. A null list
            // is written as a length of -1.
            dest.writeList(this.position_activity);
            dest.writeList(this.position_distribution_cashback);
            dest.writeList(this.position_distribution_share_money);
            dest.writeList(this.position_title_before);
            dest.writeList(this.position_good_price_after);
            dest.writeList(this.position_wapper_top_right);
            dest.writeList(this.position_wapper_top_left);
        }

        public TagsEntity() {
        }

        /**
         * Reads the seven lists in the order writeToParcel wrote them; swapping any two reads
         * would put the items of one position into another.
         */
        protected TagsEntity(Parcel in) {
            // Each list is created before readList fills it, so after a round trip every list is
            // non-null, and a list that was null when written comes back empty.
            this.position_activity = new ArrayList<PositionActivityEntity>();
            // The element class's loader lets the parcel resolve the stored item classes by name
            // while reading.
            in.readList(this.position_activity, PositionActivityEntity.class.getClassLoader());
            this.position_distribution_cashback = new ArrayList<PositionDistributionCashbackEntity>();
            in.readList(this.position_distribution_cashback, PositionDistributionCashbackEntity.class.getClassLoader());
            this.position_distribution_share_money = new ArrayList<PositionDistributionCashbackEntity>();
            in.readList(this.position_distribution_share_money, PositionDistributionCashbackEntity.class.getClassLoader());
            this.position_title_before = new ArrayList<PositionDistributionCashbackEntity>();
            in.readList(this.position_title_before, PositionDistributionCashbackEntity.class.getClassLoader());
            this.position_good_price_after = new ArrayList<PositionDistributionCashbackEntity>();
            in.readList(this.position_good_price_after, PositionDistributionCashbackEntity.class.getClassLoader());
            this.position_wapper_top_right = new ArrayList<PositionDistributionCashbackEntity>();
            in.readList(this.position_wapper_top_right, PositionDistributionCashbackEntity.class.getClassLoader());
            this.position_wapper_top_left = new ArrayList<PositionDistributionCashbackEntity>();
            in.readList(this.position_wapper_top_left, PositionDistributionCashbackEntity.class.getClassLoader());
        }

        /**
         * Static CREATOR that Parcel and readParcelable use to rebuild a TagsEntity, delegating to
         * the Parcel constructor.
         */
        public static final Creator<TagsEntity> CREATOR = new Creator<TagsEntity>() {
            @Override
            public TagsEntity createFromParcel(Parcel source) {
                return new TagsEntity(source);
            }

            @Override
            public TagsEntity[] newArray(int size) {
                return new TagsEntity[size];
            }
        };

        /**
         * A label-and-theme pair with the same shape as PositionActivityEntity, but it is parceled
         * rather than serialized.
         */
        public static class Position_Wapper_Border_RightEntity implements Parcelable {

            private String label;
            private int theme;

            public String getLabel() {
                return label;
            }


            public void setLabel(String label) {
                this.label = label;
            }


            public int getTheme() {
                return theme;
            }


            public void setTheme(int theme) {
                this.theme = theme;
            }


            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The label is written before the theme, and the Parcel constructor reads them in
                // that same order.
                dest.writeString(this.label);
                dest.writeInt(this.theme);
            }

            public Position_Wapper_Border_RightEntity() {
            }

            protected Position_Wapper_Border_RightEntity(Parcel in) {
                this.label = in.readString();
                this.theme = in.readInt();
            }

            public static final Creator<Position_Wapper_Border_RightEntity> CREATOR = new Creator<Position_Wapper_Border_RightEntity>() {
                @Override
                public Position_Wapper_Border_RightEntity createFromParcel(Parcel source) {
                    return new Position_Wapper_Border_RightEntity(source);
                }

                @Override
                public Position_Wapper_Border_RightEntity[] newArray(int size) {
                    return new Position_Wapper_Border_RightEntity[size];
                }
            };
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass part must be written first because the Parcel constructor calls super(in)
        // before reading anything declared here.
        super.writeToParcel(dest, flags);
        // Every field declared in this class is written here, in an order that differs from
        // declaration order: user follows goods_image, and the return-money values come before the
        // share-money values. The Parcel constructor must read in exactly this order, and a new
        // field must be added at the same position on both sides.
        dest.writeString(this.goods_id);
        dest.writeString(this.goods_is_on_sale);
        dest.writeString(this.goods_title);
        dest.writeString(this.goods_weight);
        dest.writeString(this.goods_virtual_sales_sum);
        dest.writeString(this.scratch_price);
        dest.writeString(this.goods_image);
        // writeParcelable records the object's class name before its contents, or a null marker
        // when user is null.
        dest.writeParcelable(this.user, flags);
        dest.writeString(this.goods_is_sell_out);
        dest.writeString(this.goods_return_money);
        dest.writeString(this.goods_return_money_msg);
        dest.writeString(this.goods_return_money_style);
        dest.writeString(this.goods_share_money);
        dest.writeString(this.goods_share_money_msg);
        dest.writeString(this.goods_share_money_style);
        dest.writeString(this.goods_rs_show_type);
        dest.writeString(this.goods_scratch_return_money);
        dest.writeString(this.goods_scratch_share_money);
        dest.writeString(this.goods_return_money_msg_name);
        dest.writeString(this.goods_share_money_msg_name);
        dest.writeString(this.goods_origin_price);
        dest.writeString(this.goods_news_status);
        dest.writeString(this.create_time);
        dest.writeString(this.is_selected);
        dest.writeString(this.goods_num);
        dest.writeParcelable(this.active, flags);
        dest.writeString(this.is_favorite);
        dest.writeString(this.goods_scratch_price);
        dest.writeParcelable(this.tags, flags);
        dest.writeString(this.present_price);
        dest.writeString(this.is_show_scratch_price);
    }

    /**
     * No-argument constructor for building an instance directly; every field declared here starts
     * null.
     */
    public GroupShopV2ListBean() {
    }

    protected GroupShopV2ListBean(Parcel in) {
        // Reads the superclass part first, matching super.writeToParcel at the start of
        // writeToParcel.
        super(in);
        this.goods_id = in.readString();
        this.goods_is_on_sale = in.readString();
        this.goods_title = in.readString();
        this.goods_weight = in.readString();
        this.goods_virtual_sales_sum = in.readString();
        this.scratch_price = in.readString();
        this.goods_image = in.readString();
        // The class loader passed here resolves the class name that writeParcelable stored; active
        // and tags are restored the same way.
        this.user = in.readParcelable(ShopV2SuperBean.class.getClassLoader());
        this.goods_is_sell_out = in.readString();
        this.goods_return_money = in.readString();
        this.goods_return_money_msg = in.readString();
        this.goods_return_money_style = in.readString();
        this.goods_share_money = in.readString();
        this.goods_share_money_msg = in.readString();
        this.goods_share_money_style = in.readString();
        this.goods_rs_show_type = in.readString();
        this.goods_scratch_return_money = in.readString();
        this.goods_scratch_share_money = in.readString();
        this.goods_return_money_msg_name = in.readString();
        this.goods_share_money_msg_name = in.readString();
        this.goods_origin_price = in.readString();
        this.goods_news_status = in.readString();
        this.create_time = in.readString();
        this.is_selected = in.readString();
        this.goods_num = in.readString();
        this.active = in.readParcelable(ShopV2ActiveBean.class.getClassLoader());
        this.is_favorite = in.readString();
        this.goods_scratch_price = in.readString();
        this.tags = in.readParcelable(TagsEntity.class.getClassLoader());
        this.present_price = in.readString();
        this.is_show_scratch_price = in.readString();
    }

    /**
     * Static CREATOR through which Parcel, Bundles and Intent extras rebuild this bean; newArray
     * supports reading typed arrays.
     */
    public static final Parcelable.Creator<GroupShopV2ListBean> CREATOR = new Parcelable.Creator<GroupShopV2ListBean>() {
        @Override
        public GroupShopV2ListBean createFromParcel(Parcel source) {
            return new GroupShopV2ListBean(source);
        }

        @Override
        public GroupShopV2ListBean[] newArray(int size) {
            return new GroupShopV2ListBean[size];
        }
    };
}
