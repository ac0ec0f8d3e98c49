/*
 * Models one listed goods item on top of ShopV2GoodsBgBean, adding item fields, a nested
 * ShopV2SuperBean, a ShopV2ActiveBean and a TagsEntity of position-keyed label lists, and carries
 * it across Android Parcels. Several raw string flags are exposed through boolean helpers that
 * compare against "1", or "2" for cart selection. Parceling writes the superclass state first and
 * then this class's fields in one fixed order, and the Parcel constructor reads them back in
 * exactly that order. TagsEntity and its nested entry types follow the same write-then-mirror-read
 * pattern, each with its own CREATOR.
 */
package com.elrenix.elrenix.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends ShopV2GoodsBgBean, so its Parcel layout is the superclass layout followed by this
 * class's fields; the superclass writer and reader must stay matched for everything here to decode
 * correctly.
 */
public class ShopV2ListBean extends ShopV2GoodsBgBean implements Parcelable, Cloneable{
    public String goods_id;
    public String goods_is_on_sale;
    public String goods_title;
    public String goods_weight;
    public String goods_virtual_sales_sum;
    public String scratch_price;//划线价
    public String goods_image;
    /**
     * Seller bean reached through getSuperX and setSuperX rather than a getter named after the
     * field; it is nested in the Parcel with writeParcelable.
     */
    public ShopV2SuperBean user;
    public String goods_is_sell_out;
    public String goods_return_money;//赚钱
    public String goods_return_money_msg;//赚钱
    public String goods_return_money_style;//赚钱
    public String goods_share_money;//赚钱
    public String goods_share_money_msg;//赚钱
    public String goods_share_money_style;//赚钱
    public String goods_rs_show_type;//赚钱，显示逻辑
    public String goods_scratch_return_money;//划线赚钱
    public String goods_scratch_share_money;//划线赚钱
    public String goods_return_money_msg_name;
    public String goods_share_money_msg_name;
    /**
     * Private, unlike most fields here, so outside code reaches it only through the accessors
     * below; it is parceled near the end, between goods_scratch_price and is_show_scratch_price.
     */
    private String present_price;
    public String goods_origin_price;
    public String goods_news_status;
    /**
     * Stored as a raw string and exposed only as a boolean by getIs_splicing_good.
     */
    private String is_splicing_good;
    private String is_show_scratch_price;
    private String goods_scratch_price;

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
     * Public with no accessor; it is parceled between is_splicing_good and is_selected.
     */
    public String create_time;


    //购物车
    private String is_selected;
    /**
     * Kept as a string and never parsed in this class, so a non-numeric count passes through
     * unchanged.
     */
    private String goods_num;

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }
    public ShopV2ActiveBean active;//规格
    /**
     * Public with no accessor; parceled right after active.
     */
    public String is_favorite;

    public ShopV2ActiveBean getActive() {
        return active;
    }

    /**
     * True only when the stored string is exactly "1"; null, "0" or "1 " all give false. The
     * getter returns a boolean while its setter takes the raw string.
     */
    public boolean getGoods_news_status() {
        return "1".equals(goods_news_status);
    }

    public void setGoods_news_status(String goods_news_status) {
        this.goods_news_status = goods_news_status;
    }

    /**
     * Same "1"-only rule as getGoods_news_status, applied to is_splicing_good.
     */
    public boolean getIs_splicing_good() {
        return "1".equals(is_splicing_good);
    }

    public void setIs_splicing_good(String is_splicing_good) {
        this.is_splicing_good = is_splicing_good;
    }

    /**
     * Reads the "2"-means-selected encoding, so a fresh bean with is_selected still null reports
     * unselected.
     */
    public boolean isSelected() {
        return "2".equals(is_selected);
    }

    /**
     * Maps true to "2" and false to "1", so after this call isSelectedStr never returns null.
     */
    public void setSelected(boolean is_selected) {
        this.is_selected = is_selected?"2":"1";
    }
    /**
     * Flips the encoded state: "2" becomes "1", and "1", null or any other value becomes "2". A
     * bean that was never selected therefore becomes selected on its first toggle.
     */
    public void setSelectedChange() {
        this.is_selected = "2".equals(is_selected)?"1":"2";
    }

    /**
     * Returns the raw encoded value, which stays null until one of the selection setters runs.
     */
    public String isSelectedStr() {
        return is_selected;
    }

    /**
     * Stores the string as given without checking it; a value such as "0" is later read as
     * unselected.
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
     * Returns the user field; the accessor name does not follow the field name.
     */
    public ShopV2SuperBean getSuperX() {
        return user;
    }

    public void setSuperX(ShopV2SuperBean user) {
        this.user = user;
    }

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

    /**
     * Goes through getGoods_is_on_sale instead of the field, so only an exact "1" counts as on
     * sale and null gives false.
     */
    public boolean goods_is_on() {
        return "1".equals(getGoods_is_on_sale());
    }

    public ShopV2ListBean() {
    }

    @Override
    public ShopV2ListBean clone() {
        try {
            return (ShopV2ListBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Holds the position-keyed tag lists; parceled last, after is_show_scratch_price.
     */
    private TagsEntity tags;

    public TagsEntity getTags() {
        return tags;
    }

    public void setTags(TagsEntity tags) {
        this.tags = tags;
    }

    /**
     * Groups eight lists of display tags, each named by a position, using three entry types. After
     * being read from a Parcel every list is a fresh, non-null ArrayList.
     */
    public static class TagsEntity implements Parcelable {
        private List<PositionActivityEntity> position_activity;
        private List<Position_Wapper_Border_RightEntity> position_wapper_border_right;
        private List<PositionDistributionCashbackEntity> position_distribution_cashback;
        private List<PositionDistributionCashbackEntity> position_distribution_share_money;
        private List<PositionDistributionCashbackEntity> position_title_before;
        private List<PositionDistributionCashbackEntity> position_good_price_after;
        private List<PositionDistributionCashbackEntity> position_wapper_top_right;
        private List<PositionDistributionCashbackEntity> position_wapper_top_left;


        public List<Position_Wapper_Border_RightEntity> getPosition_wapper_border_right() {
            return position_wapper_border_right;
        }

        public void setPosition_wapper_border_right(List<Position_Wapper_Border_RightEntity> position_wapper_border_right) {
            this.position_wapper_border_right = position_wapper_border_right;
        }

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
         * A single label with an int theme, parceled as label then theme.
         */
        public static class Position_Wapper_Border_RightEntity implements Parcelable {
            /**
             * label : 4.0折
             * theme : 1
             */

            private String label;
            private int theme;//0全红字，1全白色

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
                dest.writeString(this.label);
                dest.writeInt(this.theme);
            }

            public Position_Wapper_Border_RightEntity() {
            }

            /**
             * Reads label before theme, matching writeToParcel; swapping the two reads would
             * misalign the Parcel.
             */
            protected Position_Wapper_Border_RightEntity(Parcel in) {
                this.label = in.readString();
                this.theme = in.readInt();
            }

            /**
             * Parcel.readList finds this CREATOR through the class loader that TagsEntity passes
             * when reading position_wapper_border_right.
             */
            public static final Parcelable.Creator<Position_Wapper_Border_RightEntity> CREATOR = new Parcelable.Creator<Position_Wapper_Border_RightEntity>() {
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

        /**
         * This has the same label/theme shape as Position_Wapper_Border_RightEntity and parcels
         * label and then theme the same way.
         */
        public static class PositionActivityEntity implements Parcelable {
            /**
             * label : 4.0折
             * theme : 1
             */

            private String label;
            private int theme;//0全红字，1全白色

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
                dest.writeString(this.label);
                dest.writeInt(this.theme);
            }

            public PositionActivityEntity() {
            }

            protected PositionActivityEntity(Parcel in) {
                this.label = in.readString();
                this.theme = in.readInt();
            }

            public static final Parcelable.Creator<PositionActivityEntity> CREATOR = new Parcelable.Creator<PositionActivityEntity>() {
                @Override
                public PositionActivityEntity createFromParcel(Parcel source) {
                    return new PositionActivityEntity(source);
                }

                @Override
                public PositionActivityEntity[] newArray(int size) {
                    return new PositionActivityEntity[size];
                }
            };
        }

        /**
         * Entry type shared by six of the eight TagsEntity lists. It carries a money text, a
         * label, two int modes, an icon URL and two more strings, none of which are interpreted in
         * this class.
         */
        public static class PositionDistributionCashbackEntity implements Parcelable {
            private String money;//价格，也可能显示文字
            private String label;
            private int theme;//0全红字，1全白色
            private int icon_mode;//0普通模式，1是订金

            private String icon_url;
            /**
             * Opaque string passed through unchanged; nothing here checks or parses it.
             */
            private String background_type;
            /**
             * Stored and parceled as a string with no parsing; it is written and read last.
             */
            private String before_coupon_price;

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

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The write order is label, theme, icon_mode, icon_url, background_type, money,
             * before_coupon_price. The Parcel
             * constructor reads in exactly this order, so any added field must go into both at the
             * same position.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.label);
                dest.writeInt(this.theme);
                dest.writeInt(this.icon_mode);
                dest.writeString(this.icon_url);
                dest.writeString(this.background_type);
                dest.writeString(this.money);
                dest.writeString(this.before_coupon_price);
            }

            public PositionDistributionCashbackEntity() {
            }

            /**
             * Seven reads in the same order as the writes: two strings are split by the two ints,
             * then the remaining four strings follow.
             */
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
             * Used by TagsEntity's readList calls to rebuild each entry of the six lists that hold
             * this type.
             */
            public static final Parcelable.Creator<PositionDistributionCashbackEntity> CREATOR = new Parcelable.Creator<PositionDistributionCashbackEntity>() {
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

        /**
         * Writes eight lists in a fixed order that the Parcel constructor mirrors. Reordering
         * either side shifts every later list into the wrong field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // position_activity goes first and position_wapper_border_right last, which differs
            // from the declaration order; the Parcel constructor follows this write order and not
            // the field order.
            dest.writeList(this.position_activity);
            dest.writeList(this.position_distribution_cashback);
            dest.writeList(this.position_distribution_share_money);
            dest.writeList(this.position_title_before);
            dest.writeList(this.position_good_price_after);
            dest.writeList(this.position_wapper_top_right);
            dest.writeList(this.position_wapper_top_left);
            dest.writeList(this.position_wapper_border_right);
        }

        public TagsEntity() {
        }

        /**
         * Each field gets a new ArrayList before readList fills it, so a rebuilt TagsEntity never
         * has a null list.
         */
        protected TagsEntity(Parcel in) {
            this.position_activity = new ArrayList<PositionActivityEntity>();
            // The element class's loader lets the Parcel find that class's CREATOR. For example,
            // two PositionActivityEntity items written earlier come back as two new instances in
            // this list.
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
            // Read last because writeToParcel writes position_wapper_border_right last.
            this.position_wapper_border_right = new ArrayList<Position_Wapper_Border_RightEntity>();
            in.readList(this.position_wapper_border_right, Position_Wapper_Border_RightEntity.class.getClassLoader());
        }

        public static final Parcelable.Creator<TagsEntity> CREATOR = new Parcelable.Creator<TagsEntity>() {
            @Override
            public TagsEntity createFromParcel(Parcel source) {
                return new TagsEntity(source);
            }

            @Override
            public TagsEntity[] newArray(int size) {
                return new TagsEntity[size];
            }
        };
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass state must come first because the Parcel constructor calls super(in)
        // before reading any field of this class.
        super.writeToParcel(dest, flags);
        // After the superclass data come 32 values in fixed order: 29 strings and 3 nested
        // Parcelables (user, active, tags). Any new field must be added at the same position here
        // and in the Parcel constructor.
        dest.writeString(this.goods_id);
        dest.writeString(this.goods_is_on_sale);
        dest.writeString(this.goods_title);
        dest.writeString(this.goods_weight);
        dest.writeString(this.goods_virtual_sales_sum);
        dest.writeString(this.scratch_price);
        dest.writeString(this.goods_image);
        // Nested with writeParcelable, so ShopV2SuperBean's own field order becomes part of this
        // layout.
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
        dest.writeString(this.is_splicing_good);
        // create_time sits here, ahead of the cart fields, even though it is declared after them;
        // the reader matches this position.
        dest.writeString(this.create_time);
        dest.writeString(this.is_selected);
        dest.writeString(this.goods_num);
        // The spec bean is nested between goods_num and is_favorite; its own Parcel format is
        // embedded at this point.
        dest.writeParcelable(this.active, flags);
        dest.writeString(this.is_favorite);
        // These three are written as goods_scratch_price, present_price, is_show_scratch_price,
        // which is not their declaration order; the constructor reads them in the same written
        // order.
        dest.writeString(this.goods_scratch_price);
        dest.writeString(this.present_price);
        dest.writeString(this.is_show_scratch_price);
        // Written last, so TagsEntity's eight lists close the Parcel for this bean.
        dest.writeParcelable(this.tags, flags);
    }

    /**
     * Rebuilds the bean by running the superclass reader and then reading each value in the exact
     * order writeToParcel wrote it. Any mismatch shifts every later value into the wrong field.
     */
    protected ShopV2ListBean(Parcel in) {
        super(in);
        this.goods_id = in.readString();
        this.goods_is_on_sale = in.readString();
        this.goods_title = in.readString();
        this.goods_weight = in.readString();
        this.goods_virtual_sales_sum = in.readString();
        this.scratch_price = in.readString();
        this.goods_image = in.readString();
        // ShopV2SuperBean's class loader lets readParcelable find its CREATOR for the nested
        // seller bean.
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
        this.is_splicing_good = in.readString();
        this.create_time = in.readString();
        this.is_selected = in.readString();
        this.goods_num = in.readString();
        // Reads the nested spec bean at the same position writeToParcel used, between goods_num
        // and is_favorite.
        this.active = in.readParcelable(ShopV2ActiveBean.class.getClassLoader());
        this.is_favorite = in.readString();
        this.goods_scratch_price = in.readString();
        this.present_price = in.readString();
        this.is_show_scratch_price = in.readString();
        // Last read, mirroring the final writeParcelable of tags.
        this.tags = in.readParcelable(TagsEntity.class.getClassLoader());
    }

    /**
     * This CREATOR rebuilds the full subclass through the Parcel constructor; reading with the
     * superclass's creator would skip every field added here.
     */
    public static final Parcelable.Creator<ShopV2ListBean> CREATOR = new Parcelable.Creator<ShopV2ListBean>() {
        @Override
        public ShopV2ListBean createFromParcel(Parcel source) {
            return new ShopV2ListBean(source);
        }

        @Override
        public ShopV2ListBean[] newArray(int size) {
            return new ShopV2ListBean[size];
        }
    };
}
