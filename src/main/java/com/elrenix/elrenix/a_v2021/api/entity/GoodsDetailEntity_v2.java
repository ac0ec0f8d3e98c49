/*
 * Models a goods-detail response as a wrapper with a numeric code, a message and a DataBean
 * payload. DataBean and most of its nested beans implement Android's Parcelable, so the payload
 * can be put in a Parcel and rebuilt. A Parcel holds only values, not field names, so each
 * writeToParcel and its matching Parcel constructor must make the same calls in the same order,
 * and each static CREATOR rebuilds its type. DataBean also writes its non-Parcelable Ranking,
 * ListRanking and ActivityGift parts by hand, in helper methods that run last on both sides. Lists
 * use typed, tagged or string-list encodings, each handling null in its own way.
 */
package com.elrenix.elrenix.a_v2021.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * This response wrapper does not implement Parcelable. Only the DataBean held in data has a parcel
 * form, so code and msg are not carried when a DataBean alone is put in a Parcel. A receiver that
 * needs them has to get them some other way. The getters and setters below only read and store the
 * three fields, with no checks.
 */
public class GoodsDetailEntity_v2 {

    /**
     * Numeric status of the response. As a primitive int it is 0 until setCode runs, so getCode
     * cannot tell an unset wrapper from one whose code was set to 0.
     */
    private int code;
    /**
     * Message text that goes with code. It stays null until setMsg is called, and nothing here
     * checks or trims it.
     */
    private String msg;
    /**
     * Goods payload. It is null until setData runs, so callers of getData must check for null
     * before reading any goods field, or the first getter they call throws a NullPointerException.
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
     * Goods payload that can be parceled. A Parcel keeps only values in sequence, so the layout is
     * the order of calls in writeToParcel, and the Parcel constructor repeats it call for call;
     * the declaration order below plays no part. Adding a field means adding one write and one
     * read at the same position on both sides. Otherwise every later value is read from the wrong
     * offset and the bean comes back garbled.
     */
    public static class DataBean implements Parcelable {
        /**
         * Its getter is getGood_Num and its setter is setGood_num, with the capital N only in the
         * getter, so code that finds accessors by name must use these exact spellings. In the
         * parcel it is the first value written and the first read.
         */
        private String good_Num;
        /**
         * The goods_is_* fields in this bean are Strings, so any check on them compares text.
         * isSpecialGoods shows the pattern on goods_type, with a literal-first equals that also
         * copes with null.
         */
        private String goods_is_sell_out;
        /**
         * Nested Parcelable written with writeParcelable, so the parcel holds its class name
         * before its six strings. A null user writes only a null name and reads back as null. The
         * constructor passes UserBean's class loader so the stored name can be resolved.
         */
        private UserBean user;
        /**
         * Money values in this bean, such as these scratch amounts, goods_price and coupon_price,
         * are Strings parceled with writeString. The text round-trips exactly, so "19.90" stays
         * "19.90"; this class does no parsing or rounding.
         */
        private String goods_scratch_return_money;
        private String goods_scratch_share_money;
        /**
         * ActiveBean is parceled with writeParcelable right after the two scratch amounts. Its own
         * list of attachments travels inside it through writeList.
         */
        private ActiveBean active;
        private String goods_return_money;
        private String goods_return_money_msg;
        /**
         * goods_return_money_style, goods_share_money_style and goods_rs_show_type are ints
         * written with writeInt and read with readInt at the same spots; an absent value stays 0.
         * Changing one of them to a String needs both sides changed, because a read of the wrong
         * type at that spot shifts every later read.
         */
        private int goods_return_money_style;
        private String goods_share_money;
        private String goods_share_money_msg;
        private int goods_share_money_style;
        private int goods_rs_show_type;
        /**
         * goods_id and goods_type are Strings. goods_type drives isSpecialGoods, which is true
         * only for the text "1".
         */
        private String goods_id;
        private String goods_type;
        private String goods_title;
        private String goods_origin_price;
        private String goods_price;
        private String scratch_price;
        private String goods_price_name;
        private String goods_virtual_sales_sum;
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
        private String goods_is_on_sale;
        private String goods_image;
        private String goods_is_new;
        private String coupon_price;
        private String brand_id;
        private String goods_brand_name;
        private String goods_brand_country;
        private String goods_brand_country_img;
        private String goods_is_launch;
        private String goods_launch_img;
        private String goods_launch_img_text;
        private String goods_launch_font_color;
        /**
         * goods_is_tip is an int, unlike the goods_is_* Strings around it. It is written with
         * writeInt directly before shipping_info.
         */
        private int goods_is_tip;
        /**
         * Shipping details, written with writeParcelable so that a null value comes back from a
         * round trip as null.
         */
        private ShippingInfoBean shipping_info;
        private String service_title;
        private String service_content;
        private String shop_cart_count;
        private String good_distribution_text;
        /**
         * good_price_after_coupon_status and good_price_after_coupon_is_has are ints, while the
         * other good_price_after_coupon fields in this block are Strings. The parcel switches
         * between writeInt and writeString to match.
         */
        private int good_price_after_coupon_status;
        private String good_price_after_coupon;
        private String good_price_after_coupon_id;
        private String good_price_after_coupon_info;
        private int good_price_after_coupon_is_has;
        private String id;
        private String scratch_price_form;
        private String final_price_form;
        private String is_today_good;
        /**
         * An int here, while the rule beans further down keep a field with the same name as a
         * String. The two are parceled with different calls and cannot be swapped for each other.
         */
        private int is_show_scratch_price;
        /**
         * The accessors for this field are getNChooseStatus and setNChooseStatus, with a capital
         * N. It is written with writeInt right after is_show_scratch_price.
         */
        private int nChooseStatus;
        /**
         * Tag data written with writeParcelable. Inside TagsBean the label list travels through
         * writeList, so a null list there is read back as an empty one.
         */
        private TagsBean tags;
        /**
         * count_down and activity_price_tips share the CountDownBean type but hold separate
         * values. They are parceled in that order with skip_banner between them, and both reads
         * pass CountDownBean's class loader.
         */
        private CountDownBean count_down;
        private SkipBannerBean skip_banner;
        private CountDownBean activity_price_tips;
        /**
         * buy_type is an int written between the four nested Parcelables and the typed lists.
         */
        private int buy_type;
        /**
         * These seven lists are parceled with writeTypedList in declaration order, coupon first,
         * and read with createTypedArrayList using each element type's CREATOR. Typed lists do not
         * record element class names, so the CREATOR passed on read must be for the type that was
         * written.
         */
        private List<CouponBean> coupon;
        private List<GoodsImageListBean> goods_image_list;
        private List<GoodsDetailImageListEntity> goods_detail_image_list;
        private List<RelevanceEntity> relevance;
        private List<ActivityBean> activity;
        private List<JoinActivityBean> join_activity;
        private List<SplicingBean> splicing;
        /**
         * The four good_price_after_coupon_* Strings declared from here are written after
         * active_lable, not beside the other good_price_after_coupon fields. Their position in the
         * parcel differs from their position in the declarations.
         */
        private String good_price_after_coupon_name;
        private String good_price_after_coupon_money;

        private String good_price_after_coupon_use;
        private String good_price_after_coupon_type;

        /**
         * A typed list of CountDownBean. It is written right after is_lump and read back with
         * CountDownBean.CREATOR.
         */
        private List<CountDownBean> active_lable;
        /**
         * Ranking and ActivityGift are inner classes without Parcelable support, so they cannot go
         * through writeParcelable. writeRanking/readRanking and writeActivityGift/readActivityGift
         * encode them field by field at the end of the parcel.
         */
        private Ranking ranking;
        private ActivityGift activity_gift;
        private String splicing_price;
        /**
         * A double carried with writeDouble/readDouble, which keep all 64 bits, so a value such as
         * 12.5 comes back as 12.5.
         */
        private double save_money;
        /**
         * splicing_team_id is written after save_money and before is_lump.
         */
        private String splicing_team_id;
        private String is_lump;
        /**
         * temporary_inventory and temporary_inventory_count are the last plain Strings before the
         * two hand-written blocks.
         */
        private String temporary_inventory;
        private String temporary_inventory_count;

        public String getGood_Num() {
            return good_Num;
        }

        public void setGood_num(String good_Num) {
            this.good_Num = good_Num;
        }

        /**
         * Goes through getGoods_type and calls equals on the literal, so a null goods_type gives
         * false instead of an exception. Only the exact text "1" matches: "1" gives true, while
         * "01", " 1" or "2" give false.
         */
        public boolean isSpecialGoods(){
            return "1".equals(getGoods_type());
        }

        public String getTemporary_inventory_count() {
            return temporary_inventory_count;
        }

        public void setTemporary_inventory_count(String temporary_inventory_count) {
            this.temporary_inventory_count = temporary_inventory_count;
        }

        public String getTemporary_inventory() {
            return temporary_inventory;
        }

        public void setTemporary_inventory(String temporary_inventory) {
            this.temporary_inventory = temporary_inventory;
        }

        /**
         * Reads and writes splicing_price even though the accessor names say
         * ProductSplicing_price. The parcel writes this field right after the splicing list.
         */
        public String getProductSplicing_price() {
            return splicing_price;
        }

        public void setProductSplicing_price(String splicing_price) {
            this.splicing_price = splicing_price;
        }

        public String getSplicing_team_id() {
            return splicing_team_id;
        }

        public void setSplicing_team_id(String splicing_team_id) {
            this.splicing_team_id = splicing_team_id;
        }

        /**
         * Returns the double held in save_money, which the parcel carries with writeDouble and
         * readDouble.
         */
        public double getSave_money() {
            return save_money;
        }

        public void setSave_money(int save_money) {
            this.save_money = save_money;
        }

        public String getIs_lump() {
            return is_lump;
        }

        public void setIs_lump(String is_lump) {
            this.is_lump = is_lump;
        }

        public ActivityGift getActivity_gift() {
            return activity_gift;
        }

        public void setActivity_gift(ActivityGift activity_gift) {
            this.activity_gift = activity_gift;
        }

        public Ranking getRanking() {
            return ranking;
        }

        public void setRanking(Ranking ranking) {
            this.ranking = ranking;
        }

        /**
         * Returns the held list itself, not a copy, as the other list getters here do. Changes
         * made through it show up in this bean and in any later writeToParcel.
         */
        public List<CountDownBean> getActive_lable() {
            return active_lable;
        }

        public void setActive_lable(List<CountDownBean> active_lable) {
            this.active_lable = active_lable;
        }

        public String getGood_price_after_coupon_name() {
            return good_price_after_coupon_name;
        }

        public void setGood_price_after_coupon_name(String good_price_after_coupon_name) {
            this.good_price_after_coupon_name = good_price_after_coupon_name;
        }

        public String getGood_price_after_coupon_money() {
            return good_price_after_coupon_money;
        }

        public void setGood_price_after_coupon_money(String good_price_after_coupon_money) {
            this.good_price_after_coupon_money = good_price_after_coupon_money;
        }

        public String getGood_price_after_coupon_use() {
            return good_price_after_coupon_use;
        }

        public void setGood_price_after_coupon_use(String good_price_after_coupon_use) {
            this.good_price_after_coupon_use = good_price_after_coupon_use;
        }

        public String getGood_price_after_coupon_type() {
            return good_price_after_coupon_type;
        }

        public void setGood_price_after_coupon_type(String good_price_after_coupon_type) {
            this.good_price_after_coupon_type = good_price_after_coupon_type;
        }

        public String getGoods_is_sell_out() {
            return goods_is_sell_out;
        }

        public void setGoods_is_sell_out(String goods_is_sell_out) {
            this.goods_is_sell_out = goods_is_sell_out;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public String getGoods_scratch_return_money() {
            return goods_scratch_return_money;
        }

        public void setGoods_scratch_return_money(String goods_scratch_return_money) {
            this.goods_scratch_return_money = goods_scratch_return_money;
        }

        public String getGoods_scratch_share_money() {
            return goods_scratch_share_money;
        }

        public void setGoods_scratch_share_money(String goods_scratch_share_money) {
            this.goods_scratch_share_money = goods_scratch_share_money;
        }

        public ActiveBean getActive() {
            return active;
        }

        public void setActive(ActiveBean active) {
            this.active = active;
        }

        public String getGoods_return_money() {
            return goods_return_money;
        }

        public void setGoods_return_money(String goods_return_money) {
            this.goods_return_money = goods_return_money;
        }

        public String getGoods_return_money_msg() {
            return goods_return_money_msg;
        }

        public void setGoods_return_money_msg(String goods_return_money_msg) {
            this.goods_return_money_msg = goods_return_money_msg;
        }

        public int getGoods_return_money_style() {
            return goods_return_money_style;
        }

        public void setGoods_return_money_style(int goods_return_money_style) {
            this.goods_return_money_style = goods_return_money_style;
        }

        public String getGoods_share_money() {
            return goods_share_money;
        }

        public void setGoods_share_money(String goods_share_money) {
            this.goods_share_money = goods_share_money;
        }

        public String getGoods_share_money_msg() {
            return goods_share_money_msg;
        }

        public void setGoods_share_money_msg(String goods_share_money_msg) {
            this.goods_share_money_msg = goods_share_money_msg;
        }

        public int getGoods_share_money_style() {
            return goods_share_money_style;
        }

        public void setGoods_share_money_style(int goods_share_money_style) {
            this.goods_share_money_style = goods_share_money_style;
        }

        public int getGoods_rs_show_type() {
            return goods_rs_show_type;
        }

        public void setGoods_rs_show_type(int goods_rs_show_type) {
            this.goods_rs_show_type = goods_rs_show_type;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public void setGoods_title(String goods_title) {
            this.goods_title = goods_title;
        }

        public String getGoods_origin_price() {
            return goods_origin_price;
        }

        public void setGoods_origin_price(String goods_origin_price) {
            this.goods_origin_price = goods_origin_price;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getScratch_price() {
            return scratch_price;
        }

        public void setScratch_price(String scratch_price) {
            this.scratch_price = scratch_price;
        }

        public String getGoods_price_name() {
            return goods_price_name;
        }

        public void setGoods_price_name(String goods_price_name) {
            this.goods_price_name = goods_price_name;
        }

        public String getGoods_virtual_sales_sum() {
            return goods_virtual_sales_sum;
        }

        public void setGoods_virtual_sales_sum(String goods_virtual_sales_sum) {
            this.goods_virtual_sales_sum = goods_virtual_sales_sum;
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

        public String getGoods_is_on_sale() {
            return goods_is_on_sale;
        }

        public void setGoods_is_on_sale(String goods_is_on_sale) {
            this.goods_is_on_sale = goods_is_on_sale;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public String getGoods_is_new() {
            return goods_is_new;
        }

        public void setGoods_is_new(String goods_is_new) {
            this.goods_is_new = goods_is_new;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public void setCoupon_price(String coupon_price) {
            this.coupon_price = coupon_price;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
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

        public int getGoods_is_tip() {
            return goods_is_tip;
        }

        public void setGoods_is_tip(int goods_is_tip) {
            this.goods_is_tip = goods_is_tip;
        }

        public ShippingInfoBean getShipping_info() {
            return shipping_info;
        }

        public void setShipping_info(ShippingInfoBean shipping_info) {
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

        public String getShop_cart_count() {
            return shop_cart_count;
        }

        public void setShop_cart_count(String shop_cart_count) {
            this.shop_cart_count = shop_cart_count;
        }

        public String getGood_distribution_text() {
            return good_distribution_text;
        }

        public void setGood_distribution_text(String good_distribution_text) {
            this.good_distribution_text = good_distribution_text;
        }

        public int getGood_price_after_coupon_status() {
            return good_price_after_coupon_status;
        }

        public void setGood_price_after_coupon_status(int good_price_after_coupon_status) {
            this.good_price_after_coupon_status = good_price_after_coupon_status;
        }

        public String getGood_price_after_coupon() {
            return good_price_after_coupon;
        }

        public void setGood_price_after_coupon(String good_price_after_coupon) {
            this.good_price_after_coupon = good_price_after_coupon;
        }

        public String getGood_price_after_coupon_id() {
            return good_price_after_coupon_id;
        }

        public void setGood_price_after_coupon_id(String good_price_after_coupon_id) {
            this.good_price_after_coupon_id = good_price_after_coupon_id;
        }

        public String getGood_price_after_coupon_info() {
            return good_price_after_coupon_info;
        }

        public void setGood_price_after_coupon_info(String good_price_after_coupon_info) {
            this.good_price_after_coupon_info = good_price_after_coupon_info;
        }

        public int getGood_price_after_coupon_is_has() {
            return good_price_after_coupon_is_has;
        }

        public void setGood_price_after_coupon_is_has(int good_price_after_coupon_is_has) {
            this.good_price_after_coupon_is_has = good_price_after_coupon_is_has;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getScratch_price_form() {
            return scratch_price_form;
        }

        public void setScratch_price_form(String scratch_price_form) {
            this.scratch_price_form = scratch_price_form;
        }

        public String getFinal_price_form() {
            return final_price_form;
        }

        public void setFinal_price_form(String final_price_form) {
            this.final_price_form = final_price_form;
        }

        public String getIs_today_good() {
            return is_today_good;
        }

        public void setIs_today_good(String is_today_good) {
            this.is_today_good = is_today_good;
        }

        public int getIs_show_scratch_price() {
            return is_show_scratch_price;
        }

        public void setIs_show_scratch_price(int is_show_scratch_price) {
            this.is_show_scratch_price = is_show_scratch_price;
        }

        public int getNChooseStatus() {
            return nChooseStatus;
        }

        public void setNChooseStatus(int nChooseStatus) {
            this.nChooseStatus = nChooseStatus;
        }

        public TagsBean getTags() {
            return tags;
        }

        public void setTags(TagsBean tags) {
            this.tags = tags;
        }

        public CountDownBean getCount_down() {
            return count_down;
        }

        public void setCount_down(CountDownBean count_down) {
            this.count_down = count_down;
        }

        public SkipBannerBean getSkip_banner() {
            return skip_banner;
        }

        public void setSkip_banner(SkipBannerBean skip_banner) {
            this.skip_banner = skip_banner;
        }

        public CountDownBean getActivity_price_tips() {
            return activity_price_tips;
        }

        public void setActivity_price_tips(CountDownBean activity_price_tips) {
            this.activity_price_tips = activity_price_tips;
        }

        public int getBuy_type() {
            return buy_type;
        }

        public void setBuy_type(int buy_type) {
            this.buy_type = buy_type;
        }

        public List<CouponBean> getCoupon() {
            return coupon;
        }

        public void setCoupon(List<CouponBean> coupon) {
            this.coupon = coupon;
        }

        public List<GoodsImageListBean> getGoods_image_list() {
            return goods_image_list;
        }

        public void setGoods_image_list(List<GoodsImageListBean> goods_image_list) {
            this.goods_image_list = goods_image_list;
        }

        public List<GoodsDetailImageListEntity> getGoods_detail_image_list() {
            return goods_detail_image_list;
        }

        public void setGoods_detail_image_list(List<GoodsDetailImageListEntity> goods_detail_image_list) {
            this.goods_detail_image_list = goods_detail_image_list;
        }

        public List<RelevanceEntity> getRelevance() {
            return relevance;
        }

        public void setRelevance(List<RelevanceEntity> relevance) {
            this.relevance = relevance;
        }

        public List<ActivityBean> getActivity() {
            return activity;
        }

        public void setActivity(List<ActivityBean> activity) {
            this.activity = activity;
        }

        public List<JoinActivityBean> getJoin_activity() {
            return join_activity;
        }

        public void setJoin_activity(List<JoinActivityBean> join_activity) {
            this.join_activity = join_activity;
        }

        /**
         * In this class splicing has a getter but no setter, so in the shown code it is filled
         * only by the Parcel constructor.
         */
        public List<SplicingBean> getSplicing() {
            return splicing;
        }

        /**
         * Helper type for one entry of Ranking.list. It is an inner class, neither static nor
         * Parcelable, so each instance belongs to an enclosing DataBean. readRanking creates it
         * with new ListRanking(), which binds it to this. Code outside DataBean would need an
         * existing DataBean to create one.
         */
        public class ListRanking {

            /**
             * DataBean reads and writes these private fields directly in writeRanking and
             * readRanking. Java allows this because the enclosing class can reach the members of
             * its inner classes; the setters are not used there.
             */
            private String goods_id;
            private String goods_image;
            /**
             * Written with writeInt after the two strings, so for each present entry the parcel
             * holds goods_id, goods_image, then ranking.
             */
            private int ranking;

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_image(String goods_image) {
                this.goods_image = goods_image;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public void setRanking(int ranking) {
                this.ranking = ranking;
            }

            public int getRanking() {
                return ranking;
            }
        }


        /**
         * Ranking block of the goods. It is not Parcelable, so writeRanking and readRanking carry
         * it by hand. Because it is an inner class, readRanking builds it with new Ranking()
         * inside the DataBean being filled.
         */
        public class Ranking {

            /**
             * May be null or hold null entries. writeRanking records a size of -1 for null and a
             * 0/1 flag for each entry, so both cases come back the same after a round trip.
             */
            private List<ListRanking> list;
            /**
             * Written first inside the ranking block, before master_id, list_id and list_name, and
             * before the list itself.
             */
            private int ranking;
            private String master_id;
            private String list_id;
            private String list_name;

            public void setList(List<ListRanking> list) {
                this.list = list;
            }

            public List<ListRanking> getList() {
                return list;
            }

            public void setRanking(int ranking) {
                this.ranking = ranking;
            }

            public int getRanking() {
                return ranking;
            }

            public void setMaster_id(String master_id) {
                this.master_id = master_id;
            }

            public String getMaster_id() {
                return master_id;
            }

            public void setList_id(String list_id) {
                this.list_id = list_id;
            }

            public String getList_id() {
                return list_id;
            }

            public void setList_name(String list_name) {
                this.list_name = list_name;
            }

            public String getList_name() {
                return list_name;
            }
        }


        /**
         * Gift block. It is an inner class and not Parcelable, so writeActivityGift and
         * readActivityGift carry it as a presence flag and seven strings, after the ranking block.
         */
        public class ActivityGift {

            /**
             * The seven Strings are written and read in declaration order, activity_id first and
             * goods_image last; only the getters and setters below are arranged differently.
             */
            private String activity_id;

            private String goods_id;
            private String goods_sn;
            private String goods_price;
            /**
             * num is a String like the rest of this block, so a quantity is kept as text and never
             * checked.
             */
            private String num;
            private String goods_title;
            private String goods_image;

            public void setGoods_title(String goods_title) {
                this.goods_title = goods_title;
            }

            public String getGoods_title() {
                return goods_title;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_sn(String goods_sn) {
                this.goods_sn = goods_sn;
            }

            public String getGoods_sn() {
                return goods_sn;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getNum() {
                return num;
            }

            public void setActivity_id(String activity_id) {
                this.activity_id = activity_id;
            }

            public String getActivity_id() {
                return activity_id;
            }
            public String getGoods_image() {
                return goods_image;
            }

            public void setGoods_image(String goods_image) {
                this.goods_image = goods_image;
            }

        }

        /**
         * Returning 0 means the parcel carries no file descriptors, and none of the values written
         * below is one.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the bean as a flat sequence: strings and ints in a fixed order, four nested
         * Parcelables with their class names, seven typed lists, the later strings, active_lable,
         * then the ranking block and the gift block. flags is passed on to each writeParcelable
         * call. Any change here must be matched in DataBean(Parcel) at the same position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // good_Num goes first, and the Parcel constructor starts with the matching readString.
            dest.writeString(this.good_Num);
            dest.writeString(this.goods_is_sell_out);
            // writeParcelable writes the class name and then UserBean's own fields. The Parcel
            // constructor reads them back with readParcelable at the same spot.
            dest.writeParcelable(this.user, flags);
            dest.writeString(this.goods_scratch_return_money);
            dest.writeString(this.goods_scratch_share_money);
            dest.writeParcelable(this.active, flags);
            dest.writeString(this.goods_return_money);
            dest.writeString(this.goods_return_money_msg);
            // First writeInt in the stream. The matching readInt must stay between the
            // goods_return_money strings and goods_share_money.
            dest.writeInt(this.goods_return_money_style);
            dest.writeString(this.goods_share_money);
            dest.writeString(this.goods_share_money_msg);
            dest.writeInt(this.goods_share_money_style);
            dest.writeInt(this.goods_rs_show_type);
            dest.writeString(this.goods_id);
            dest.writeString(this.goods_type);
            dest.writeString(this.goods_title);
            dest.writeString(this.goods_origin_price);
            dest.writeString(this.goods_price);
            dest.writeString(this.scratch_price);
            dest.writeString(this.goods_price_name);
            dest.writeString(this.goods_virtual_sales_sum);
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
            dest.writeString(this.goods_is_on_sale);
            dest.writeString(this.goods_image);
            dest.writeString(this.goods_is_new);
            dest.writeString(this.coupon_price);
            dest.writeString(this.brand_id);
            dest.writeString(this.goods_brand_name);
            dest.writeString(this.goods_brand_country);
            dest.writeString(this.goods_brand_country_img);
            dest.writeString(this.goods_is_launch);
            dest.writeString(this.goods_launch_img);
            dest.writeString(this.goods_launch_img_text);
            dest.writeString(this.goods_launch_font_color);
            // goods_is_tip is written as an int, then shipping_info as a Parcelable, and the
            // reader uses readInt then readParcelable.
            dest.writeInt(this.goods_is_tip);
            dest.writeParcelable(this.shipping_info, flags);
            dest.writeString(this.service_title);
            dest.writeString(this.service_content);
            dest.writeString(this.shop_cart_count);
            dest.writeString(this.good_distribution_text);
            // good_price_after_coupon_status is an int written before three coupon strings, and
            // good_price_after_coupon_is_has is another int written after them.
            dest.writeInt(this.good_price_after_coupon_status);
            dest.writeString(this.good_price_after_coupon);
            dest.writeString(this.good_price_after_coupon_id);
            dest.writeString(this.good_price_after_coupon_info);
            dest.writeInt(this.good_price_after_coupon_is_has);
            dest.writeString(this.id);
            dest.writeString(this.scratch_price_form);
            dest.writeString(this.final_price_form);
            dest.writeString(this.is_today_good);
            dest.writeInt(this.is_show_scratch_price);
            dest.writeInt(this.nChooseStatus);
            // Four Parcelables in a row: tags, count_down, skip_banner, activity_price_tips. Each
            // carries its class name, but the reader still has to ask for them in this order,
            // because it reads by position, not by type.
            dest.writeParcelable(this.tags, flags);
            dest.writeParcelable(this.count_down, flags);
            dest.writeParcelable(this.skip_banner, flags);
            dest.writeParcelable(this.activity_price_tips, flags);
            dest.writeInt(this.buy_type);
            // writeTypedList writes the size, or -1 for a null list, then for each element a 0/1
            // flag and that element's writeToParcel output, with no class name. That is why
            // createTypedArrayList needs the matching CREATOR. A two-element coupon list, for
            // example, becomes 2, 1, element, 1, element.
            dest.writeTypedList(this.coupon);
            dest.writeTypedList(this.goods_image_list);
            dest.writeTypedList(this.goods_detail_image_list);
            dest.writeTypedList(this.relevance);
            dest.writeTypedList(this.activity);
            dest.writeTypedList(this.join_activity);
            // Each SplicingBean writes nick_name, pic and lump_time, in that order.
            dest.writeTypedList(this.splicing);
            dest.writeString(this.splicing_price);
            // writeDouble keeps the full value of save_money, fractions included.
            dest.writeDouble(this.save_money);
            dest.writeString(this.splicing_team_id);
            // is_lump and the values after it are read back in the same order at the end of the
            // Parcel constructor.
            dest.writeString(this.is_lump);
            // active_lable is a typed list of CountDownBean, read back with CountDownBean.CREATOR.
            dest.writeTypedList(this.active_lable);
            dest.writeString(this.good_price_after_coupon_name);
            dest.writeString(this.good_price_after_coupon_money);
            dest.writeString(this.good_price_after_coupon_use);
            dest.writeString(this.good_price_after_coupon_type);
            // temporary_inventory and temporary_inventory_count are the last plain values before
            // the two hand-written blocks.
            dest.writeString(this.temporary_inventory);
            dest.writeString(this.temporary_inventory_count);
            // The ranking block comes first and the gift block second. readRanking and
            // readActivityGift run in the same order at the end of the constructor, and each block
            // starts with its own presence flag.
            writeRanking(dest);
            writeActivityGift(dest);
        }

        /**
         * Creates an empty bean: object fields start null, ints 0 and save_money 0.0, and ranking
         * and activity_gift stay null until set.
         */
        public DataBean() {
        }

        /**
         * Rebuilds a bean from a parcel positioned at the first value that writeToParcel wrote,
         * reading each value in the writer's order; CREATOR.createFromParcel is what calls it. A
         * parcel written with any other layout leaves fields holding the wrong values, or the read
         * fails partway through.
         */
        protected DataBean(Parcel in) {
            this.good_Num = in.readString();
            this.goods_is_sell_out = in.readString();
            // readParcelable reads the class name that writeParcelable stored and loads it through
            // UserBean's class loader. It returns null if a null was written.
            this.user = in.readParcelable(UserBean.class.getClassLoader());
            this.goods_scratch_return_money = in.readString();
            this.goods_scratch_share_money = in.readString();
            this.active = in.readParcelable(ActiveBean.class.getClassLoader());
            this.goods_return_money = in.readString();
            this.goods_return_money_msg = in.readString();
            // This readInt pairs with writeInt(goods_return_money_style). A read of another type
            // here would misread this value and every value after it.
            this.goods_return_money_style = in.readInt();
            this.goods_share_money = in.readString();
            this.goods_share_money_msg = in.readString();
            this.goods_share_money_style = in.readInt();
            this.goods_rs_show_type = in.readInt();
            this.goods_id = in.readString();
            this.goods_type = in.readString();
            this.goods_title = in.readString();
            this.goods_origin_price = in.readString();
            this.goods_price = in.readString();
            this.scratch_price = in.readString();
            this.goods_price_name = in.readString();
            this.goods_virtual_sales_sum = in.readString();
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
            this.goods_is_on_sale = in.readString();
            this.goods_image = in.readString();
            this.goods_is_new = in.readString();
            this.coupon_price = in.readString();
            this.brand_id = in.readString();
            this.goods_brand_name = in.readString();
            this.goods_brand_country = in.readString();
            this.goods_brand_country_img = in.readString();
            this.goods_is_launch = in.readString();
            this.goods_launch_img = in.readString();
            this.goods_launch_img_text = in.readString();
            this.goods_launch_font_color = in.readString();
            // goods_is_tip is read as an int before shipping_info, as on the write side.
            this.goods_is_tip = in.readInt();
            this.shipping_info = in.readParcelable(ShippingInfoBean.class.getClassLoader());
            this.service_title = in.readString();
            this.service_content = in.readString();
            this.shop_cart_count = in.readString();
            this.good_distribution_text = in.readString();
            this.good_price_after_coupon_status = in.readInt();
            this.good_price_after_coupon = in.readString();
            this.good_price_after_coupon_id = in.readString();
            this.good_price_after_coupon_info = in.readString();
            this.good_price_after_coupon_is_has = in.readInt();
            // id and goods_id are separate Strings read at different positions. Swapping these two
            // reads would swap their values without any error being raised.
            this.id = in.readString();
            this.scratch_price_form = in.readString();
            this.final_price_form = in.readString();
            this.is_today_good = in.readString();
            this.is_show_scratch_price = in.readInt();
            this.nChooseStatus = in.readInt();
            // Reads the four Parcelables in write order: tags, count_down, skip_banner,
            // activity_price_tips. The last one uses CountDownBean's loader, like count_down.
            this.tags = in.readParcelable(TagsBean.class.getClassLoader());
            this.count_down = in.readParcelable(CountDownBean.class.getClassLoader());
            this.skip_banner = in.readParcelable(SkipBannerBean.class.getClassLoader());
            this.activity_price_tips = in.readParcelable(CountDownBean.class.getClassLoader());
            this.buy_type = in.readInt();
            // createTypedArrayList returns null when the size read is -1, so a null coupon list
            // stays null, and a list written empty comes back as an empty ArrayList.
            // CouponBean.CREATOR builds each present element, and a null element comes back as
            // null.
            this.coupon = in.createTypedArrayList(CouponBean.CREATOR);
            this.goods_image_list = in.createTypedArrayList(GoodsImageListBean.CREATOR);
            this.goods_detail_image_list = in.createTypedArrayList(GoodsDetailImageListEntity.CREATOR);
            this.relevance = in.createTypedArrayList(RelevanceEntity.CREATOR);
            this.activity = in.createTypedArrayList(ActivityBean.CREATOR);
            this.join_activity = in.createTypedArrayList(JoinActivityBean.CREATOR);
            this.splicing = in.createTypedArrayList(SplicingBean.CREATOR);
            // splicing_price follows the splicing list and is what getProductSplicing_price
            // returns.
            this.splicing_price = in.readString();
            // readDouble pairs with writeDouble(save_money).
            this.save_money = in.readDouble();
            this.splicing_team_id = in.readString();
            // Reads from is_lump onward match the writes from is_lump onward.
            this.is_lump = in.readString();
            // Typed list of CountDownBean elements, matching writeTypedList(active_lable).
            this.active_lable = in.createTypedArrayList(CountDownBean.CREATOR);
            this.good_price_after_coupon_name = in.readString();
            this.good_price_after_coupon_money = in.readString();
            this.good_price_after_coupon_use = in.readString();
            this.good_price_after_coupon_type = in.readString();
            this.temporary_inventory = in.readString();
            this.temporary_inventory_count = in.readString();
            // Must run after the last readString and before readActivityGift, because the ranking
            // block sits between them in the stream.
            readRanking(in);
            readActivityGift(in);
        }

        /**
         * Encodes ranking as an int 1 or 0 for presence. If present, it writes ranking.ranking,
         * master_id, list_id and list_name, then the list size or -1, then for each entry a 0/1
         * flag followed, when the entry is present, by goods_id, goods_image and ranking. A list
         * of two entries with the second null writes 1, int, three strings, 2, 1, two strings,
         * int, 0.
         */
        private void writeRanking(Parcel dest) {
            // The presence flag is always written, so readRanking can tell an absent ranking from
            // one whose fields are all null.
            dest.writeInt(this.ranking == null ? 0 : 1);
            if (this.ranking == null) {
                return;
            }
            // Fields are read directly from the inner object. Null strings need no special
            // handling, because writeString encodes null.
            dest.writeInt(this.ranking.ranking);
            dest.writeString(this.ranking.master_id);
            dest.writeString(this.ranking.list_id);
            dest.writeString(this.ranking.list_name);
            List<ListRanking> list = this.ranking.list;
            // -1 stands for a null list and is distinct from 0, an empty list, so readRanking can
            // restore each case.
            dest.writeInt(list == null ? -1 : list.size());
            if (list == null) {
                return;
            }
            // Entries are written in list order, which readRanking keeps by adding them one at a
            // time.
            for (ListRanking item : list) {
                // Per-entry flag: 0 marks a null entry, and nothing else is written for it.
                dest.writeInt(item == null ? 0 : 1);
                if (item != null) {
                    dest.writeString(item.goods_id);
                    dest.writeString(item.goods_image);
                    dest.writeInt(item.ranking);
                }
            }
        }

        /**
         * Mirror of writeRanking. When the flag is 0 it leaves ranking untouched, which for a bean
         * built by the Parcel constructor means null. When the size is -1 it returns with
         * ranking.list left null.
         */
        private void readRanking(Parcel in) {
            // Flag 0 means no ranking was written and nothing more of this block is in the stream,
            // so returning here keeps readActivityGift aligned.
            if (in.readInt() == 0) {
                return;
            }
            // new Ranking() works here because Ranking is an inner class and this DataBean
            // supplies the enclosing instance. That is why the block is read in an instance method
            // and not by a static creator.
            this.ranking = new Ranking();
            this.ranking.ranking = in.readInt();
            this.ranking.master_id = in.readString();
            this.ranking.list_id = in.readString();
            this.ranking.list_name = in.readString();
            // Size of the list, or -1. A negative value ends the block with list still null.
            int size = in.readInt();
            if (size < 0) {
                return;
            }
            // The capacity is set to the size read, 2 in the two-entry example, so the list does
            // not grow while it is filled.
            this.ranking.list = new ArrayList<ListRanking>(size);
            for (int i = 0; i < size; i++) {
                // Starts as null, so a 0 flag adds a null entry at this index and positions stay
                // the same as in the written list.
                ListRanking item = null;
                if (in.readInt() != 0) {
                    item = new ListRanking();
                    item.goods_id = in.readString();
                    item.goods_image = in.readString();
                    item.ranking = in.readInt();
                }
                // Added whether or not it is null, so a written list of size 2 with a null second
                // entry comes back with size 2.
                this.ranking.list.add(item);
            }
        }

        /**
         * Encodes activity_gift as a 0/1 flag followed, when present, by its seven strings in
         * declaration order.
         */
        private void writeActivityGift(Parcel dest) {
            dest.writeInt(this.activity_gift == null ? 0 : 1);
            if (this.activity_gift == null) {
                return;
            }
            // activity_id comes first, and readActivityGift assigns the strings in the same order.
            dest.writeString(this.activity_gift.activity_id);
            dest.writeString(this.activity_gift.goods_id);
            dest.writeString(this.activity_gift.goods_sn);
            dest.writeString(this.activity_gift.goods_price);
            dest.writeString(this.activity_gift.num);
            dest.writeString(this.activity_gift.goods_title);
            dest.writeString(this.activity_gift.goods_image);
        }

        /**
         * Mirror of writeActivityGift and the last read in the DataBean constructor. With flag 0
         * it leaves activity_gift untouched.
         */
        private void readActivityGift(Parcel in) {
            if (in.readInt() == 0) {
                return;
            }
            // Inner-class instance bound to this DataBean, created only after the flag shows that
            // a gift was written.
            this.activity_gift = new ActivityGift();
            this.activity_gift.activity_id = in.readString();
            this.activity_gift.goods_id = in.readString();
            this.activity_gift.goods_sn = in.readString();
            this.activity_gift.goods_price = in.readString();
            this.activity_gift.num = in.readString();
            this.activity_gift.goods_title = in.readString();
            this.activity_gift.goods_image = in.readString();
        }

        /**
         * Static creator that Parcel looks up by reflection under the name CREATOR when it
         * rebuilds a DataBean from a stored class name. Callers can also pass it to
         * createTypedArrayList.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                // Delegates to the protected Parcel constructor, which the creator can reach
                // because it is declared inside DataBean.
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of the requested size filled with nulls, for the framework to
                // fill when it reads arrays of DataBean.
                return new DataBean[size];
            }
        };

        /**
         * One entry of the splicing list. It has no no-argument constructor, so instances come
         * from the three-argument constructor or from a parcel.
         */
        public static class SplicingBean implements Parcelable {
            private String nick_name;
            private String pic;
            private String lump_time;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Parcel order is nick_name, pic, lump_time, and the Parcel constructor follows
                // the same order.
                dest.writeString(this.nick_name);
                dest.writeString(this.pic);
                dest.writeString(this.lump_time);
            }

            /**
             * Arguments go in the order pic, nick_name, lump_time, which differs from the parcel
             * order, so callers must pass pic first.
             */
            public SplicingBean(String pic, String nick_name, String lump_time) {
                this.pic = pic;
                this.nick_name = nick_name;
                this.lump_time = lump_time;
            }

            /**
             * Public Parcel constructor, used by CREATOR and through it by createTypedArrayList
             * for the splicing list.
             */
            public SplicingBean(Parcel in) {
                this.nick_name = in.readString();
                this.pic = in.readString();
                this.lump_time = in.readString();
            }

            /**
             * DataBean passes this creator to createTypedArrayList for the splicing list, because
             * typed lists store no class names.
             */
            public static final Creator<SplicingBean> CREATOR = new Creator<SplicingBean>() {
                @Override
                public SplicingBean createFromParcel(Parcel in) {
                    return new SplicingBean(in);
                }

                @Override
                public SplicingBean[] newArray(int size) {
                    return new SplicingBean[size];
                }
            };

            public String getNick_name() {
                return nick_name;
            }

            public String getPic() {
                return pic;
            }

            public String getLump_time() {
                return lump_time;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public void setLump_time(String lump_time) {
                this.lump_time = lump_time;
            }

            /**
             * Parcelable holding a price, a count, an end time and a list of SplicingUserBean. Its
             * only constructor reads from a Parcel and it exposes only getters, so in the shown
             * code its values come only from a parcel.
             */
            public static class SplicingTeamBean implements Parcelable {

                private List<SplicingUserBean> user_list;
                private String splicing_price;
                private int splicing_num;
                /**
                 * end_time is a long carried with writeLong/readLong and kept as a raw number,
                 * never converted.
                 */
                private long end_time;

                /**
                 * Reads splicing_price, splicing_num and end_time, then the user list, matching
                 * writeToParcel.
                 */
                protected SplicingTeamBean(Parcel in) {
                    splicing_price = in.readString();
                    splicing_num = in.readInt();
                    end_time = in.readLong();
                    // readList appends to the list it is given, so a fresh list is made first. A
                    // null list written with writeList comes back empty, not null.
                    this.user_list = new ArrayList<SplicingUserBean>();
                    in.readList(this.user_list, SplicingUserBean.class.getClassLoader());
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(splicing_price);
                    dest.writeInt(splicing_num);
                    dest.writeLong(end_time);
                    // writeList tags each element with its type. Each SplicingUserBean is written
                    // with its class name, which readList resolves through SplicingUserBean's
                    // class loader.
                    dest.writeList(user_list);
                }

                /**
                 * Rebuilds a SplicingTeamBean through its protected Parcel constructor.
                 */
                public static final Creator<SplicingTeamBean> CREATOR = new Creator<SplicingTeamBean>() {
                    @Override
                    public SplicingTeamBean createFromParcel(Parcel in) {
                        return new SplicingTeamBean(in);
                    }

                    @Override
                    public SplicingTeamBean[] newArray(int size) {
                        return new SplicingTeamBean[size];
                    }
                };

                public String getSplicingPrice() {
                    return splicing_price;
                }

                public long getEndTime() {
                    return end_time;
                }

                public int getSplicingNum() {
                    return splicing_num;
                }

                /**
                 * Returns the held list itself. Because the only constructor always creates it,
                 * the list is never null.
                 */
                public List<SplicingUserBean> getUserList() {
                    return user_list;
                }

                /**
                 * One user of a SplicingTeamBean. Like its container, it is built only from a
                 * Parcel, reading pic_url, nick_name and is_master in that order.
                 */
                public static class SplicingUserBean implements Parcelable {

                    private String pic_url;
                    private String nick_name;
                    /**
                     * An int read with readInt; this class gives its values no meaning.
                     */
                    private int is_master;

                    protected SplicingUserBean(Parcel in) {
                        pic_url = in.readString();
                        nick_name = in.readString();
                        is_master = in.readInt();
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(pic_url);
                        dest.writeString(nick_name);
                        dest.writeInt(is_master);
                    }

                    /**
                     * Used when readList in SplicingTeamBean finds this class name stored for an
                     * element.
                     */
                    public static final Creator<SplicingUserBean> CREATOR = new Creator<SplicingUserBean>() {
                        @Override
                        public SplicingUserBean createFromParcel(Parcel in) {
                            return new SplicingUserBean(in);
                        }

                        @Override
                        public SplicingUserBean[] newArray(int size) {
                            return new SplicingUserBean[size];
                        }
                    };

                    public String getPicUrl() {
                        return pic_url;
                    }

                    public String getNickName() {
                        return nick_name;
                    }

                    public int getIsMaster() {
                        return is_master;
                    }
                }
            }

        }

        /**
         * Element of join_activity. Its parcel holds name, activity_rule, activity_id, attach,
         * gift_list, vip_status, special_gift_name, special_gift and limit_gift_tips, in that order.
         */
        public static class JoinActivityBean implements Parcelable {

            /**
             * Boolean parceled as a byte, 1 for true and 0 for false. On read, any nonzero byte
             * gives true.
             */
            private boolean vip_status;
            private String name;
            private String activity_rule;
            private String activity_id;
            /**
             * List of strings parceled with writeStringList and read with createStringArrayList,
             * so null stays null and an empty list stays empty.
             */
            private List<String> attach;
            /**
             * List of lists of gifts. writeList stores each inner list as a tagged list whose
             * elements are GiftListBean parcelables with class names, and readList rebuilds the
             * inner lists as ArrayLists using GiftListBean's class loader. A null outer list comes
             * back empty.
             */
            private List<List<GiftListBean>> gift_list;

            public boolean isVip_status() {
                return vip_status;
            }

            public void setVip_status(boolean vip_status) {
                this.vip_status = vip_status;
            }

            /**
             * These three fields are declared after the vip_status accessors but are written after
             * gift_list and vip_status.
             */
            private String special_gift_name;
            /**
             * Boolean parceled as a byte, like vip_status.
             */
            private boolean special_gift;
            private String limit_gift_tips;

            public String getSpecial_gift_name() {
                return special_gift_name;
            }

            public void setSpecial_gift_name(String special_gift_name) {
                this.special_gift_name = special_gift_name;
            }

            public boolean isSpecial_gift() {
                return special_gift;
            }

            public void setSpecial_gift(boolean special_gift) {
                this.special_gift = special_gift;
            }

            public String getLimit_gift_tips() {
                return limit_gift_tips;
            }

            public void setLimit_gift_tips(String limit_gift_tips) {
                this.limit_gift_tips = limit_gift_tips;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getActivity_rule() {
                return activity_rule;
            }

            public void setActivity_rule(String activity_rule) {
                this.activity_rule = activity_rule;
            }

            public String getActivity_id() {
                return activity_id;
            }

            public void setActivity_id(String activity_id) {
                this.activity_id = activity_id;
            }

            public List<String> getAttach() {
                return attach;
            }

            public void setAttach(List<String> attach) {
                this.attach = attach;
            }

            public List<List<GiftListBean>> getGift_list() {
                return gift_list;
            }

            public void setGift_list(List<List<GiftListBean>> gift_list) {
                this.gift_list = gift_list;
            }


            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.name);
                dest.writeString(this.activity_rule);
                dest.writeString(this.activity_id);
                // writeStringList records -1 for a null attach list, which createStringArrayList
                // turns back into null.
                dest.writeStringList(this.attach);
                // Each inner list is written through writeValue as a list, and each GiftListBean
                // in it as a Parcelable with its class name.
                dest.writeList(this.gift_list);
                dest.writeByte(this.vip_status ? (byte) 1 : (byte) 0);
                dest.writeString(this.special_gift_name);
                dest.writeByte(this.special_gift ? (byte) 1 : (byte) 0);
                dest.writeString(this.limit_gift_tips);
            }

            /**
             * Creates an empty bean: strings and lists start null and booleans false.
             */
            public JoinActivityBean() {
            }

            protected JoinActivityBean(Parcel in) {
                this.name = in.readString();
                this.activity_rule = in.readString();
                this.activity_id = in.readString();
                // createStringArrayList returns null for a stored -1; otherwise it returns a new
                // ArrayList with the strings in order.
                this.attach = in.createStringArrayList();
                // A fresh outer list is needed because readList adds to what it is given. After
                // this line gift_list is non-null even if null was written.
                this.gift_list = new ArrayList<List<GiftListBean>>();
                in.readList(this.gift_list, GiftListBean.class.getClassLoader());
                // A nonzero byte reads as true, matching the 1 written for true.
                this.vip_status = in.readByte() != 0;
                this.special_gift_name = in.readString();
                this.special_gift = in.readByte() != 0;
                this.limit_gift_tips = in.readString();
            }

            /**
             * Creator that DataBean passes to createTypedArrayList for join_activity.
             */
            public static final Creator<JoinActivityBean> CREATOR = new Creator<JoinActivityBean>() {
                @Override
                public JoinActivityBean createFromParcel(Parcel source) {
                    return new JoinActivityBean(source);
                }

                @Override
                public JoinActivityBean[] newArray(int size) {
                    return new JoinActivityBean[size];
                }
            };

            /**
             * Element type of the inner lists of gift_list. It writes eight String fields, starting
             * with stitle, and the constructor reads them back in the same order.
             */
            public static class GiftListBean implements Parcelable {

                private String is_super;//是否仅超级用户可领取
                private String super_name;//仅超级用户可领字样
                private String stitle;//赠品标题
                private String goods_id;//赠品ID
                private String goods_title;//赠品名称
                private String image_url;//赠品图片
                /**
                 * type and currency are Strings like the rest of this block and are written fifth
                 * and sixth in the parcel.
                 */
                private String type;
                private String currency;

                public String getSuper_name() {
                    return super_name;
                }

                public void setSuper_name(String super_name) {
                    this.super_name = super_name;
                }

                /**
                 * is_super has a getter but no setter in this class, so in the shown code the
                 * Parcel constructor is what fills it.
                 */
                public String getIs_super() {
                    return is_super;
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

                public String getImage_url() {
                    return image_url;
                }

                public void setImage_url(String image_url) {
                    this.image_url = image_url;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getCurrency() {
                    return currency;
                }

                public void setCurrency(String currency) {
                    this.currency = currency;
                }

                public String getStitle() {
                    return stitle;
                }

                public void setStitle(String stitle) {
                    this.stitle = stitle;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.stitle);
                    dest.writeString(this.goods_id);
                    dest.writeString(this.goods_title);
                    dest.writeString(this.image_url);
                    dest.writeString(this.type);
                    dest.writeString(this.currency);
                    dest.writeString(this.is_super);
                    dest.writeString(this.super_name);
                }

                public GiftListBean() {
                }

                protected GiftListBean(Parcel in) {
                    this.stitle = in.readString();
                    this.goods_id = in.readString();
                    this.goods_title = in.readString();
                    this.image_url = in.readString();
                    this.type = in.readString();
                    this.currency = in.readString();
                    this.is_super = in.readString();
                    this.super_name = in.readString();
                }

                /**
                 * Not passed in explicitly: readList reaches it through the class name that
                 * writeList stored for each element of gift_list.
                 */
                public static final Creator<GiftListBean> CREATOR = new Creator<GiftListBean>() {
                    @Override
                    public GiftListBean createFromParcel(Parcel source) {
                        return new GiftListBean(source);
                    }

                    @Override
                    public GiftListBean[] newArray(int size) {
                        return new GiftListBean[size];
                    }
                };
            }
        }

        /**
         * Activity entry in DataBean.activity. Its parcel is 17 strings in declaration order
         * followed by activityInfo and ruleInfo as Parcelables with class names. FromActivityBean
         * has the same fields in the same order but different nested types, and since those class
         * names are stored in the stream, a parcel from one cannot be read as the other.
         */
        public static class ActivityBean implements Parcelable {

            private String id;
            private String shop_activity_master_id;
            private String shop_goods_id;
            private String scratch_price;
            private String activity_price;
            private String order_cashback;
            private String share_money;
            /**
             * create_time, update_time, delete_time, begin_time and end_time are Strings, kept as
             * the text given and never parsed here.
             */
            private String create_time;
            private String update_time;
            private String delete_time;
            private String begin_time;
            private String end_time;
            private String driver_name;
            private String rule_name;
            private String sort;
            private String inventory;
            private String goods_price;
            /**
             * Nested types ActivityInfoBeanX and RuleInfoBeanX; their class names go into the
             * parcel ahead of their fields.
             */
            private ActivityInfoBeanX activityInfo;
            private RuleInfoBeanX ruleInfo;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getShop_activity_master_id() {
                return shop_activity_master_id;
            }

            public void setShop_activity_master_id(String shop_activity_master_id) {
                this.shop_activity_master_id = shop_activity_master_id;
            }

            public String getShop_goods_id() {
                return shop_goods_id;
            }

            public void setShop_goods_id(String shop_goods_id) {
                this.shop_goods_id = shop_goods_id;
            }

            public String getScratch_price() {
                return scratch_price;
            }

            public void setScratch_price(String scratch_price) {
                this.scratch_price = scratch_price;
            }

            public String getActivity_price() {
                return activity_price;
            }

            public void setActivity_price(String activity_price) {
                this.activity_price = activity_price;
            }

            public String getOrder_cashback() {
                return order_cashback;
            }

            public void setOrder_cashback(String order_cashback) {
                this.order_cashback = order_cashback;
            }

            public String getShare_money() {
                return share_money;
            }

            public void setShare_money(String share_money) {
                this.share_money = share_money;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public String getDelete_time() {
                return delete_time;
            }

            public void setDelete_time(String delete_time) {
                this.delete_time = delete_time;
            }

            public String getBegin_time() {
                return begin_time;
            }

            public void setBegin_time(String begin_time) {
                this.begin_time = begin_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getDriver_name() {
                return driver_name;
            }

            public void setDriver_name(String driver_name) {
                this.driver_name = driver_name;
            }

            public String getRule_name() {
                return rule_name;
            }

            public void setRule_name(String rule_name) {
                this.rule_name = rule_name;
            }

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public String getInventory() {
                return inventory;
            }

            public void setInventory(String inventory) {
                this.inventory = inventory;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public ActivityInfoBeanX getActivityInfo() {
                return activityInfo;
            }

            public void setActivityInfo(ActivityInfoBeanX activityInfo) {
                this.activityInfo = activityInfo;
            }

            public RuleInfoBeanX getRuleInfo() {
                return ruleInfo;
            }

            public void setRuleInfo(RuleInfoBeanX ruleInfo) {
                this.ruleInfo = ruleInfo;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the 17 strings first and the two Parcelables last, and the constructor reads
             * in the same order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.shop_activity_master_id);
                dest.writeString(this.shop_goods_id);
                dest.writeString(this.scratch_price);
                dest.writeString(this.activity_price);
                dest.writeString(this.order_cashback);
                dest.writeString(this.share_money);
                dest.writeString(this.create_time);
                dest.writeString(this.update_time);
                dest.writeString(this.delete_time);
                dest.writeString(this.begin_time);
                dest.writeString(this.end_time);
                dest.writeString(this.driver_name);
                dest.writeString(this.rule_name);
                dest.writeString(this.sort);
                dest.writeString(this.inventory);
                dest.writeString(this.goods_price);
                // A null activityInfo or ruleInfo writes a null class name and reads back as null.
                dest.writeParcelable(this.activityInfo, flags);
                dest.writeParcelable(this.ruleInfo, flags);
            }

            public ActivityBean() {
            }

            /**
             * Parcel constructor called by ActivityBean.CREATOR, which DataBean passes to
             * createTypedArrayList.
             */
            protected ActivityBean(Parcel in) {
                this.id = in.readString();
                this.shop_activity_master_id = in.readString();
                this.shop_goods_id = in.readString();
                this.scratch_price = in.readString();
                this.activity_price = in.readString();
                this.order_cashback = in.readString();
                this.share_money = in.readString();
                this.create_time = in.readString();
                this.update_time = in.readString();
                this.delete_time = in.readString();
                this.begin_time = in.readString();
                this.end_time = in.readString();
                this.driver_name = in.readString();
                this.rule_name = in.readString();
                this.sort = in.readString();
                this.inventory = in.readString();
                this.goods_price = in.readString();
                // readParcelable loads the stored class name through ActivityInfoBeanX's class
                // loader and builds the object with its CREATOR.
                this.activityInfo = in.readParcelable(ActivityInfoBeanX.class.getClassLoader());
                this.ruleInfo = in.readParcelable(RuleInfoBeanX.class.getClassLoader());
            }

            public static final Creator<ActivityBean> CREATOR = new Creator<ActivityBean>() {
                @Override
                public ActivityBean createFromParcel(Parcel source) {
                    return new ActivityBean(source);
                }

                @Override
                public ActivityBean[] newArray(int size) {
                    return new ActivityBean[size];
                }
            };

            /**
             * Activity details nested in ActivityBean: 25 Strings parceled in declaration order
             * with writeString/readString, id first and temporary_inventory last. ActivityInfoBean
             * further down has the same fields and layout.
             */
            public static class ActivityInfoBeanX implements Parcelable {

                private String id;
                private String parent_id;
                private String is_has_goods;
                private String name;
                private String begin_time;
                private String end_time;
                private String pic;
                private String introduce_media;
                private String is_show;
                private String sort;
                private String driver_name;
                private String rule_name;
                private String share_pic;
                private String remark;
                private String create_time;
                private String update_time;
                private String delete_time;
                private String position;
                private String back_color;
                private String nav_img;
                private String introduce_type;
                private String price_range;
                private String admin_id;
                /**
                 * is_show_price and is_show are Strings, so any check on them compares text.
                 */
                private String is_show_price;
                private String temporary_inventory;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getParent_id() {
                    return parent_id;
                }

                public void setParent_id(String parent_id) {
                    this.parent_id = parent_id;
                }

                public String getIs_has_goods() {
                    return is_has_goods;
                }

                public void setIs_has_goods(String is_has_goods) {
                    this.is_has_goods = is_has_goods;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getBegin_time() {
                    return begin_time;
                }

                public void setBegin_time(String begin_time) {
                    this.begin_time = begin_time;
                }

                public String getEnd_time() {
                    return end_time;
                }

                public void setEnd_time(String end_time) {
                    this.end_time = end_time;
                }

                public String getPic() {
                    return pic;
                }

                public void setPic(String pic) {
                    this.pic = pic;
                }

                public String getIntroduce_media() {
                    return introduce_media;
                }

                public void setIntroduce_media(String introduce_media) {
                    this.introduce_media = introduce_media;
                }

                public String getIs_show() {
                    return is_show;
                }

                public void setIs_show(String is_show) {
                    this.is_show = is_show;
                }

                public String getSort() {
                    return sort;
                }

                public void setSort(String sort) {
                    this.sort = sort;
                }

                public String getDriver_name() {
                    return driver_name;
                }

                public void setDriver_name(String driver_name) {
                    this.driver_name = driver_name;
                }

                public String getRule_name() {
                    return rule_name;
                }

                public void setRule_name(String rule_name) {
                    this.rule_name = rule_name;
                }

                public String getShare_pic() {
                    return share_pic;
                }

                public void setShare_pic(String share_pic) {
                    this.share_pic = share_pic;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }

                public String getUpdate_time() {
                    return update_time;
                }

                public void setUpdate_time(String update_time) {
                    this.update_time = update_time;
                }

                public String getDelete_time() {
                    return delete_time;
                }

                public void setDelete_time(String delete_time) {
                    this.delete_time = delete_time;
                }

                public String getPosition() {
                    return position;
                }

                public void setPosition(String position) {
                    this.position = position;
                }

                public String getBack_color() {
                    return back_color;
                }

                public void setBack_color(String back_color) {
                    this.back_color = back_color;
                }

                public String getNav_img() {
                    return nav_img;
                }

                public void setNav_img(String nav_img) {
                    this.nav_img = nav_img;
                }

                public String getIntroduce_type() {
                    return introduce_type;
                }

                public void setIntroduce_type(String introduce_type) {
                    this.introduce_type = introduce_type;
                }

                public String getPrice_range() {
                    return price_range;
                }

                public void setPrice_range(String price_range) {
                    this.price_range = price_range;
                }

                public String getAdmin_id() {
                    return admin_id;
                }

                public void setAdmin_id(String admin_id) {
                    this.admin_id = admin_id;
                }

                public String getIs_show_price() {
                    return is_show_price;
                }

                public void setIs_show_price(String is_show_price) {
                    this.is_show_price = is_show_price;
                }

                public String getTemporary_inventory() {
                    return temporary_inventory;
                }

                public void setTemporary_inventory(String temporary_inventory) {
                    this.temporary_inventory = temporary_inventory;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * The write order equals the declaration order, so the matching constructor can be
                 * checked against it line by line.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.id);
                    dest.writeString(this.parent_id);
                    dest.writeString(this.is_has_goods);
                    dest.writeString(this.name);
                    dest.writeString(this.begin_time);
                    dest.writeString(this.end_time);
                    dest.writeString(this.pic);
                    dest.writeString(this.introduce_media);
                    dest.writeString(this.is_show);
                    dest.writeString(this.sort);
                    dest.writeString(this.driver_name);
                    dest.writeString(this.rule_name);
                    dest.writeString(this.share_pic);
                    dest.writeString(this.remark);
                    dest.writeString(this.create_time);
                    dest.writeString(this.update_time);
                    dest.writeString(this.delete_time);
                    dest.writeString(this.position);
                    dest.writeString(this.back_color);
                    dest.writeString(this.nav_img);
                    dest.writeString(this.introduce_type);
                    dest.writeString(this.price_range);
                    dest.writeString(this.admin_id);
                    dest.writeString(this.is_show_price);
                    dest.writeString(this.temporary_inventory);
                }

                public ActivityInfoBeanX() {
                }

                /**
                 * Reads the 25 strings in the order written. One missing read shifts every later
                 * field by one.
                 */
                protected ActivityInfoBeanX(Parcel in) {
                    this.id = in.readString();
                    this.parent_id = in.readString();
                    this.is_has_goods = in.readString();
                    this.name = in.readString();
                    this.begin_time = in.readString();
                    this.end_time = in.readString();
                    this.pic = in.readString();
                    this.introduce_media = in.readString();
                    this.is_show = in.readString();
                    this.sort = in.readString();
                    this.driver_name = in.readString();
                    this.rule_name = in.readString();
                    this.share_pic = in.readString();
                    this.remark = in.readString();
                    this.create_time = in.readString();
                    this.update_time = in.readString();
                    this.delete_time = in.readString();
                    this.position = in.readString();
                    this.back_color = in.readString();
                    this.nav_img = in.readString();
                    this.introduce_type = in.readString();
                    this.price_range = in.readString();
                    this.admin_id = in.readString();
                    this.is_show_price = in.readString();
                    this.temporary_inventory = in.readString();
                }

                /**
                 * Found by readParcelable through the class name written for
                 * ActivityBean.activityInfo.
                 */
                public static final Creator<ActivityInfoBeanX> CREATOR = new Creator<ActivityInfoBeanX>() {
                    @Override
                    public ActivityInfoBeanX createFromParcel(Parcel source) {
                        return new ActivityInfoBeanX(source);
                    }

                    @Override
                    public ActivityInfoBeanX[] newArray(int size) {
                        return new ActivityInfoBeanX[size];
                    }
                };
            }

            /**
             * Rule details nested in ActivityBean: 24 Strings in declaration order followed by the
             * attached list. RuleInfoBean inside FromActivityBean has the same fields and layout,
             * with AttachedBean elements instead of AttachedBeanX.
             */
            public static class RuleInfoBeanX implements Parcelable {

                private String id;
                private String shop_activity_master_id;
                private String user_scope;
                private String activity_scope;
                /**
                 * Shares its name with DataBean's int is_show_scratch_price, but here it is a
                 * String parceled with writeString.
                 */
                private String is_show_scratch_price;
                private String is_show_activity_price_tips;
                private String activity_price_tips;
                private String type;
                private String is_show_activity_tag_tips;
                private String activity_tag_tips;
                private String create_time;
                private String update_time;
                private String delete_time;
                private String is_show_banner_ads;
                private String banner_ads;
                private String is_show_shop_banner_ads;
                private String shop_banner_ads;
                private String is_skip_banner_ads;
                private String skip_banner_ads;
                private String temporary_inventory;
                private String is_show_shop_list_tips;
                /**
                 * get_gift_max_number is a String, so a count arrives as text and is not parsed in
                 * this class.
                 */
                private String get_gift_max_number;
                private String favorable_policy;
                private String gift_way;
                /**
                 * Parceled with writeList, each AttachedBeanX tagged with its class name, and read
                 * into a fresh ArrayList. After a round trip where null was written it is empty,
                 * not null.
                 */
                private List<AttachedBeanX> attached;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getShop_activity_master_id() {
                    return shop_activity_master_id;
                }

                public void setShop_activity_master_id(String shop_activity_master_id) {
                    this.shop_activity_master_id = shop_activity_master_id;
                }

                public String getUser_scope() {
                    return user_scope;
                }

                public void setUser_scope(String user_scope) {
                    this.user_scope = user_scope;
                }

                public String getActivity_scope() {
                    return activity_scope;
                }

                public void setActivity_scope(String activity_scope) {
                    this.activity_scope = activity_scope;
                }

                public String getIs_show_scratch_price() {
                    return is_show_scratch_price;
                }

                public void setIs_show_scratch_price(String is_show_scratch_price) {
                    this.is_show_scratch_price = is_show_scratch_price;
                }

                public String getIs_show_activity_price_tips() {
                    return is_show_activity_price_tips;
                }

                public void setIs_show_activity_price_tips(String is_show_activity_price_tips) {
                    this.is_show_activity_price_tips = is_show_activity_price_tips;
                }

                public String getActivity_price_tips() {
                    return activity_price_tips;
                }

                public void setActivity_price_tips(String activity_price_tips) {
                    this.activity_price_tips = activity_price_tips;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getIs_show_activity_tag_tips() {
                    return is_show_activity_tag_tips;
                }

                public void setIs_show_activity_tag_tips(String is_show_activity_tag_tips) {
                    this.is_show_activity_tag_tips = is_show_activity_tag_tips;
                }

                public String getActivity_tag_tips() {
                    return activity_tag_tips;
                }

                public void setActivity_tag_tips(String activity_tag_tips) {
                    this.activity_tag_tips = activity_tag_tips;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }

                public String getUpdate_time() {
                    return update_time;
                }

                public void setUpdate_time(String update_time) {
                    this.update_time = update_time;
                }

                public String getDelete_time() {
                    return delete_time;
                }

                public void setDelete_time(String delete_time) {
                    this.delete_time = delete_time;
                }

                public String getIs_show_banner_ads() {
                    return is_show_banner_ads;
                }

                public void setIs_show_banner_ads(String is_show_banner_ads) {
                    this.is_show_banner_ads = is_show_banner_ads;
                }

                public String getBanner_ads() {
                    return banner_ads;
                }

                public void setBanner_ads(String banner_ads) {
                    this.banner_ads = banner_ads;
                }

                public String getIs_show_shop_banner_ads() {
                    return is_show_shop_banner_ads;
                }

                public void setIs_show_shop_banner_ads(String is_show_shop_banner_ads) {
                    this.is_show_shop_banner_ads = is_show_shop_banner_ads;
                }

                public String getShop_banner_ads() {
                    return shop_banner_ads;
                }

                public void setShop_banner_ads(String shop_banner_ads) {
                    this.shop_banner_ads = shop_banner_ads;
                }

                public String getIs_skip_banner_ads() {
                    return is_skip_banner_ads;
                }

                public void setIs_skip_banner_ads(String is_skip_banner_ads) {
                    this.is_skip_banner_ads = is_skip_banner_ads;
                }

                public String getSkip_banner_ads() {
                    return skip_banner_ads;
                }

                public void setSkip_banner_ads(String skip_banner_ads) {
                    this.skip_banner_ads = skip_banner_ads;
                }

                public String getTemporary_inventory() {
                    return temporary_inventory;
                }

                public void setTemporary_inventory(String temporary_inventory) {
                    this.temporary_inventory = temporary_inventory;
                }

                public String getIs_show_shop_list_tips() {
                    return is_show_shop_list_tips;
                }

                public void setIs_show_shop_list_tips(String is_show_shop_list_tips) {
                    this.is_show_shop_list_tips = is_show_shop_list_tips;
                }

                public String getGet_gift_max_number() {
                    return get_gift_max_number;
                }

                public void setGet_gift_max_number(String get_gift_max_number) {
                    this.get_gift_max_number = get_gift_max_number;
                }

                public String getFavorable_policy() {
                    return favorable_policy;
                }

                public void setFavorable_policy(String favorable_policy) {
                    this.favorable_policy = favorable_policy;
                }

                public String getGift_way() {
                    return gift_way;
                }

                public void setGift_way(String gift_way) {
                    this.gift_way = gift_way;
                }

                public List<AttachedBeanX> getAttached() {
                    return attached;
                }

                public void setAttached(List<AttachedBeanX> attached) {
                    this.attached = attached;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.id);
                    dest.writeString(this.shop_activity_master_id);
                    dest.writeString(this.user_scope);
                    dest.writeString(this.activity_scope);
                    dest.writeString(this.is_show_scratch_price);
                    dest.writeString(this.is_show_activity_price_tips);
                    dest.writeString(this.activity_price_tips);
                    dest.writeString(this.type);
                    dest.writeString(this.is_show_activity_tag_tips);
                    dest.writeString(this.activity_tag_tips);
                    dest.writeString(this.create_time);
                    dest.writeString(this.update_time);
                    dest.writeString(this.delete_time);
                    dest.writeString(this.is_show_banner_ads);
                    dest.writeString(this.banner_ads);
                    dest.writeString(this.is_show_shop_banner_ads);
                    dest.writeString(this.shop_banner_ads);
                    dest.writeString(this.is_skip_banner_ads);
                    dest.writeString(this.skip_banner_ads);
                    dest.writeString(this.temporary_inventory);
                    dest.writeString(this.is_show_shop_list_tips);
                    dest.writeString(this.get_gift_max_number);
                    dest.writeString(this.favorable_policy);
                    dest.writeString(this.gift_way);
                    // Last item of the rule parcel; the readList at the end of the constructor
                    // consumes it.
                    dest.writeList(this.attached);
                }

                public RuleInfoBeanX() {
                }

                protected RuleInfoBeanX(Parcel in) {
                    this.id = in.readString();
                    this.shop_activity_master_id = in.readString();
                    this.user_scope = in.readString();
                    this.activity_scope = in.readString();
                    this.is_show_scratch_price = in.readString();
                    this.is_show_activity_price_tips = in.readString();
                    this.activity_price_tips = in.readString();
                    this.type = in.readString();
                    this.is_show_activity_tag_tips = in.readString();
                    this.activity_tag_tips = in.readString();
                    this.create_time = in.readString();
                    this.update_time = in.readString();
                    this.delete_time = in.readString();
                    this.is_show_banner_ads = in.readString();
                    this.banner_ads = in.readString();
                    this.is_show_shop_banner_ads = in.readString();
                    this.shop_banner_ads = in.readString();
                    this.is_skip_banner_ads = in.readString();
                    this.skip_banner_ads = in.readString();
                    this.temporary_inventory = in.readString();
                    this.is_show_shop_list_tips = in.readString();
                    this.get_gift_max_number = in.readString();
                    this.favorable_policy = in.readString();
                    this.gift_way = in.readString();
                    // A new list is made first because readList appends to the list it is given.
                    this.attached = new ArrayList<AttachedBeanX>();
                    // AttachedBeanX's class loader resolves the class names stored for each
                    // element.
                    in.readList(this.attached, AttachedBeanX.class.getClassLoader());
                }

                public static final Creator<RuleInfoBeanX> CREATOR = new Creator<RuleInfoBeanX>() {
                    @Override
                    public RuleInfoBeanX createFromParcel(Parcel source) {
                        return new RuleInfoBeanX(source);
                    }

                    @Override
                    public RuleInfoBeanX[] newArray(int size) {
                        return new RuleInfoBeanX[size];
                    }
                };

                /**
                 * One attachment of a RuleInfoBeanX: 10 Strings parceled in declaration order.
                 */
                public static class AttachedBeanX implements Parcelable {

                    private String id;
                    private String shop_activity_rule_gift_id;
                    private String type;
                    private String number;
                    private String create_time;
                    private String update_time;
                    private String delete_time;
                    private String send_type;
                    /**
                     * is_super and not_super are Strings written last, in that order.
                     */
                    private String is_super;
                    private String not_super;

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getShop_activity_rule_gift_id() {
                        return shop_activity_rule_gift_id;
                    }

                    public void setShop_activity_rule_gift_id(String shop_activity_rule_gift_id) {
                        this.shop_activity_rule_gift_id = shop_activity_rule_gift_id;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public String getNumber() {
                        return number;
                    }

                    public void setNumber(String number) {
                        this.number = number;
                    }

                    public String getCreate_time() {
                        return create_time;
                    }

                    public void setCreate_time(String create_time) {
                        this.create_time = create_time;
                    }

                    public String getUpdate_time() {
                        return update_time;
                    }

                    public void setUpdate_time(String update_time) {
                        this.update_time = update_time;
                    }

                    public String getDelete_time() {
                        return delete_time;
                    }

                    public void setDelete_time(String delete_time) {
                        this.delete_time = delete_time;
                    }

                    public String getSend_type() {
                        return send_type;
                    }

                    public void setSend_type(String send_type) {
                        this.send_type = send_type;
                    }

                    public String getIs_super() {
                        return is_super;
                    }

                    public void setIs_super(String is_super) {
                        this.is_super = is_super;
                    }

                    public String getNot_super() {
                        return not_super;
                    }

                    public void setNot_super(String not_super) {
                        this.not_super = not_super;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(this.id);
                        dest.writeString(this.shop_activity_rule_gift_id);
                        dest.writeString(this.type);
                        dest.writeString(this.number);
                        dest.writeString(this.create_time);
                        dest.writeString(this.update_time);
                        dest.writeString(this.delete_time);
                        dest.writeString(this.send_type);
                        dest.writeString(this.is_super);
                        dest.writeString(this.not_super);
                    }

                    public AttachedBeanX() {
                    }

                    protected AttachedBeanX(Parcel in) {
                        this.id = in.readString();
                        this.shop_activity_rule_gift_id = in.readString();
                        this.type = in.readString();
                        this.number = in.readString();
                        this.create_time = in.readString();
                        this.update_time = in.readString();
                        this.delete_time = in.readString();
                        this.send_type = in.readString();
                        this.is_super = in.readString();
                        this.not_super = in.readString();
                    }

                    /**
                     * Looked up by class name when readList rebuilds RuleInfoBeanX.attached.
                     */
                    public static final Creator<AttachedBeanX> CREATOR = new Creator<AttachedBeanX>() {
                        @Override
                        public AttachedBeanX createFromParcel(Parcel source) {
                            return new AttachedBeanX(source);
                        }

                        @Override
                        public AttachedBeanX[] newArray(int size) {
                            return new AttachedBeanX[size];
                        }
                    };
                }
            }
        }

        /**
         * Image entry for goods_image_list: id, goods_id, url and create_time parceled as four
         * strings in that order. DataBean reads the list back with this class's CREATOR.
         */
        public static class GoodsImageListBean implements Parcelable {

            private String id;
            private String goods_id;
            /**
             * url is kept as given; nothing here checks it.
             */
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

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.goods_id);
                dest.writeString(this.url);
                dest.writeString(this.create_time);
            }

            public GoodsImageListBean() {
            }

            protected GoodsImageListBean(Parcel in) {
                this.id = in.readString();
                this.goods_id = in.readString();
                this.url = in.readString();
                this.create_time = in.readString();
            }

            /**
             * DataBean passes this creator to createTypedArrayList for goods_image_list, because
             * typed lists carry no class names.
             */
            public static final Creator<GoodsImageListBean> CREATOR = new Creator<GoodsImageListBean>() {
                @Override
                public GoodsImageListBean createFromParcel(Parcel source) {
                    return new GoodsImageListBean(source);
                }

                @Override
                public GoodsImageListBean[] newArray(int size) {
                    return new GoodsImageListBean[size];
                }
            };
        }

        /**
         * Coupon entry for DataBean.coupon. Its parcel mixes types: an int, three strings, an int,
         * then a string. Each read must use the matching readInt or readString at the same spot.
         */
        public static class CouponBean implements Parcelable {

            /**
             * coupon_use_identity_super is an int and is the first value in the parcel.
             */
            private int coupon_use_identity_super;
            private String coupon_id;
            private String money;
            private String coupon_name;
            /**
             * coupon_type is an int written fifth, between coupon_name and condition.
             */
            private int coupon_type;
            private String condition;

            public int getCoupon_use_identity_super() {
                return coupon_use_identity_super;
            }

            public void setCoupon_use_identity_super(int coupon_use_identity_super) {
                this.coupon_use_identity_super = coupon_use_identity_super;
            }

            public String getCoupon_id() {
                return coupon_id;
            }

            public void setCoupon_id(String coupon_id) {
                this.coupon_id = coupon_id;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getCoupon_name() {
                return coupon_name;
            }

            public void setCoupon_name(String coupon_name) {
                this.coupon_name = coupon_name;
            }

            public int getCoupon_type() {
                return coupon_type;
            }

            public void setCoupon_type(int coupon_type) {
                this.coupon_type = coupon_type;
            }

            public String getCondition() {
                return condition;
            }

            public void setCondition(String condition) {
                this.condition = condition;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.coupon_use_identity_super);
                dest.writeString(this.coupon_id);
                dest.writeString(this.money);
                dest.writeString(this.coupon_name);
                dest.writeInt(this.coupon_type);
                dest.writeString(this.condition);
            }

            public CouponBean() {
            }

            /**
             * Mirrors writeToParcel type for type: readInt, three readString calls, readInt,
             * readString.
             */
            protected CouponBean(Parcel in) {
                this.coupon_use_identity_super = in.readInt();
                this.coupon_id = in.readString();
                this.money = in.readString();
                this.coupon_name = in.readString();
                this.coupon_type = in.readInt();
                this.condition = in.readString();
            }

            /**
             * DataBean passes this creator to createTypedArrayList for the coupon list.
             */
            public static final Creator<CouponBean> CREATOR = new Creator<CouponBean>() {
                @Override
                public CouponBean createFromParcel(Parcel source) {
                    return new CouponBean(source);
                }

                @Override
                public CouponBean[] newArray(int size) {
                    return new CouponBean[size];
                }
            };
        }

        /**
         * Banner data held in DataBean.skip_banner. Its parcel is status as an int, image as a
         * string, skin_param_location_status as an int, then skin_param as a Parcelable with its
         * class name.
         */
        public static class SkipBannerBean implements Parcelable {

            private int status;
            private String image;
            private int skin_param_location_status;
            /**
             * Nested SkinParamBean. A null one is written as a null class name and read back as
             * null.
             */
            private SkinParamBean skin_param;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public int getSkin_param_location_status() {
                return skin_param_location_status;
            }

            public void setSkin_param_location_status(int skin_param_location_status) {
                this.skin_param_location_status = skin_param_location_status;
            }

            public SkinParamBean getSkin_param() {
                return skin_param;
            }

            public void setSkin_param(SkinParamBean skin_param) {
                this.skin_param = skin_param;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.status);
                dest.writeString(this.image);
                dest.writeInt(this.skin_param_location_status);
                dest.writeParcelable(this.skin_param, flags);
            }

            public SkipBannerBean() {
            }

            /**
             * Reads in write order; skin_param uses SkinParamBean's class loader to resolve its
             * stored class name.
             */
            protected SkipBannerBean(Parcel in) {
                this.status = in.readInt();
                this.image = in.readString();
                this.skin_param_location_status = in.readInt();
                this.skin_param = in.readParcelable(SkinParamBean.class.getClassLoader());
            }

            /**
             * Found by readParcelable through the class name written for DataBean.skip_banner.
             */
            public static final Creator<SkipBannerBean> CREATOR = new Creator<SkipBannerBean>() {
                @Override
                public SkipBannerBean createFromParcel(Parcel source) {
                    return new SkipBannerBean(source);
                }

                @Override
                public SkipBannerBean[] newArray(int size) {
                    return new SkipBannerBean[size];
                }
            };

            /**
             * Parameters nested in SkipBannerBean: seven Strings in declaration order followed by
             * android_param, which can hold any value Parcel.writeValue supports.
             */
            public static class SkinParamBean implements Parcelable {

                private String id;
                private String ios_class_name;
                private String android_class_name;
                private String small_class_name;
                private String is_login;
                private String banner_page_id;
                private String name;
                /**
                 * Declared as Object, so its runtime type decides how writeValue tags it. An
                 * AndroidParamBean is written as a Parcelable with its class name, a String as a
                 * string, and null as null.
                 */
                private Object android_param;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getIos_class_name() {
                    return ios_class_name;
                }

                public void setIos_class_name(String ios_class_name) {
                    this.ios_class_name = ios_class_name;
                }

                public String getAndroid_class_name() {
                    return android_class_name;
                }

                public void setAndroid_class_name(String android_class_name) {
                    this.android_class_name = android_class_name;
                }

                public String getSmall_class_name() {
                    return small_class_name;
                }

                public void setSmall_class_name(String small_class_name) {
                    this.small_class_name = small_class_name;
                }

                public String getIs_login() {
                    return is_login;
                }

                public void setIs_login(String is_login) {
                    this.is_login = is_login;
                }

                public String getBanner_page_id() {
                    return banner_page_id;
                }

                public void setBanner_page_id(String banner_page_id) {
                    this.banner_page_id = banner_page_id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public Object getAndroid_param() {
                    return android_param;
                }

                public void setAndroid_param(Object android_param) {
                    this.android_param = android_param;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.id);
                    dest.writeString(this.ios_class_name);
                    dest.writeString(this.android_class_name);
                    dest.writeString(this.small_class_name);
                    dest.writeString(this.is_login);
                    dest.writeString(this.banner_page_id);
                    dest.writeString(this.name);
                    // writeValue accepts null, Parcelables, Strings, numbers, maps and lists. Any
                    // other runtime type makes this line throw.
                    dest.writeValue(this.android_param);
                }

                public SkinParamBean() {
                }

                protected SkinParamBean(Parcel in) {
                    this.id = in.readString();
                    this.ios_class_name = in.readString();
                    this.android_class_name = in.readString();
                    this.small_class_name = in.readString();
                    this.is_login = in.readString();
                    this.banner_page_id = in.readString();
                    this.name = in.readString();
                    // readValue reads the type tag that writeValue stored and rebuilds the value.
                    // For a Parcelable, it loads the stored class name through SkinParamBean's
                    // class loader. Callers get the value back as Object and must check its type
                    // before using it.
                    this.android_param = in.readValue(SkinParamBean.class.getClassLoader());
                }

                /**
                 * Found by class name when SkipBannerBean reads skin_param.
                 */
                public static final Creator<SkinParamBean> CREATOR = new Creator<SkinParamBean>() {
                    @Override
                    public SkinParamBean createFromParcel(Parcel source) {
                        return new SkinParamBean(source);
                    }

                    @Override
                    public SkinParamBean[] newArray(int size) {
                        return new SkinParamBean[size];
                    }
                };

                /**
                 * Parcelable holding a single category_id string. It is a type that android_param
                 * may hold, and writeValue then stores it with its class name.
                 */
                public static class AndroidParamBean implements Parcelable {

                    private String category_id;

                    public String getCategory_id() {
                        return category_id;
                    }

                    public void setCategory_id(String category_id) {
                        this.category_id = category_id;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(this.category_id);
                    }

                    public AndroidParamBean() {
                    }

                    protected AndroidParamBean(Parcel in) {
                        this.category_id = in.readString();
                    }

                    /**
                     * Found by class name when readValue restores an AndroidParamBean held in
                     * android_param.
                     */
                    public static final Creator<AndroidParamBean> CREATOR = new Creator<AndroidParamBean>() {
                        @Override
                        public AndroidParamBean createFromParcel(Parcel source) {
                            return new AndroidParamBean(source);
                        }

                        @Override
                        public AndroidParamBean[] newArray(int size) {
                            return new AndroidParamBean[size];
                        }
                    };
                }
            }
        }

        /**
         * Countdown data used for DataBean.count_down, activity_price_tips and each element of
         * active_lable. Its parcel order is status, label, count_down_time, activity_title,
         * activity_sub_title, from_activity, vip_status, which differs from the declaration order.
         */
        public static class CountDownBean implements Parcelable {

            /**
             * Declared first but written last, as a byte; on read, any nonzero byte is true.
             */
            private boolean vip_status;
            private int status;
            private String label;
            /**
             * A long carried with writeLong/readLong. The class keeps the raw number and does not
             * state its unit.
             */
            private long count_down_time;
            private String activity_title;
            private String activity_sub_title;
            private FromActivityBean from_activity;

            public boolean isVip_status() {
                return vip_status;
            }

            public void setVip_status(boolean vip_status) {
                this.vip_status = vip_status;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public long getCount_down_time() {
                return count_down_time;
            }

            public void setCount_down_time(long count_down_time) {
                this.count_down_time = count_down_time;
            }

            public String getActivity_title() {
                return activity_title;
            }

            public void setActivity_title(String activity_title) {
                this.activity_title = activity_title;
            }

            public String getActivity_sub_title() {
                return activity_sub_title;
            }

            public void setActivity_sub_title(String activity_sub_title) {
                this.activity_sub_title = activity_sub_title;
            }

            public FromActivityBean getFrom_activity() {
                return from_activity;
            }

            public void setFrom_activity(FromActivityBean from_activity) {
                this.from_activity = from_activity;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // status is the first value and label the second, and the constructor reads them
                // in this order.
                dest.writeInt(this.status);
                dest.writeString(this.label);
                dest.writeLong(this.count_down_time);
                dest.writeString(this.activity_title);
                dest.writeString(this.activity_sub_title);
                // from_activity is written with its class name and may be null.
                dest.writeParcelable(this.from_activity, flags);
                dest.writeByte(this.vip_status ? (byte) 1 : (byte) 0);
            }

            public CountDownBean() {
            }

            /**
             * Reads in write order, ending with from_activity through FromActivityBean's class
             * loader and vip_status from a single byte.
             */
            protected CountDownBean(Parcel in) {
                this.status = in.readInt();
                this.label = in.readString();
                this.count_down_time = in.readLong();
                this.activity_title = in.readString();
                this.activity_sub_title = in.readString();
                this.from_activity = in.readParcelable(FromActivityBean.class.getClassLoader());
                this.vip_status = in.readByte() != 0;
            }

            /**
             * Serves readParcelable for count_down and activity_price_tips, and
             * createTypedArrayList for active_lable.
             */
            public static final Creator<CountDownBean> CREATOR = new Creator<CountDownBean>() {
                @Override
                public CountDownBean createFromParcel(Parcel source) {
                    return new CountDownBean(source);
                }

                @Override
                public CountDownBean[] newArray(int size) {
                    return new CountDownBean[size];
                }
            };

            /**
             * Activity record nested in CountDownBean, with the same 17 strings in the same order
             * as ActivityBean, followed by activityInfo and ruleInfo of types ActivityInfoBean and
             * RuleInfoBean.
             */
            public static class FromActivityBean implements Parcelable {

                private String id;
                private String shop_activity_master_id;
                private String shop_goods_id;
                private String scratch_price;
                private String activity_price;
                private String order_cashback;
                private String share_money;
                private String create_time;
                private String update_time;
                private String delete_time;
                private String begin_time;
                private String end_time;
                private String driver_name;
                private String rule_name;
                private String sort;
                private String inventory;
                private String goods_price;
                /**
                 * ActivityInfoBean and RuleInfoBean are parceled with writeParcelable, so their
                 * class names, not those of ActivityBean's X types, go into the stream.
                 */
                private ActivityInfoBean activityInfo;
                private RuleInfoBean ruleInfo;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getShop_activity_master_id() {
                    return shop_activity_master_id;
                }

                public void setShop_activity_master_id(String shop_activity_master_id) {
                    this.shop_activity_master_id = shop_activity_master_id;
                }

                public String getShop_goods_id() {
                    return shop_goods_id;
                }

                public void setShop_goods_id(String shop_goods_id) {
                    this.shop_goods_id = shop_goods_id;
                }

                public String getScratch_price() {
                    return scratch_price;
                }

                public void setScratch_price(String scratch_price) {
                    this.scratch_price = scratch_price;
                }

                public String getActivity_price() {
                    return activity_price;
                }

                public void setActivity_price(String activity_price) {
                    this.activity_price = activity_price;
                }

                public String getOrder_cashback() {
                    return order_cashback;
                }

                public void setOrder_cashback(String order_cashback) {
                    this.order_cashback = order_cashback;
                }

                public String getShare_money() {
                    return share_money;
                }

                public void setShare_money(String share_money) {
                    this.share_money = share_money;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }

                public String getUpdate_time() {
                    return update_time;
                }

                public void setUpdate_time(String update_time) {
                    this.update_time = update_time;
                }

                public String getDelete_time() {
                    return delete_time;
                }

                public void setDelete_time(String delete_time) {
                    this.delete_time = delete_time;
                }

                public String getBegin_time() {
                    return begin_time;
                }

                public void setBegin_time(String begin_time) {
                    this.begin_time = begin_time;
                }

                public String getEnd_time() {
                    return end_time;
                }

                public void setEnd_time(String end_time) {
                    this.end_time = end_time;
                }

                public String getDriver_name() {
                    return driver_name;
                }

                public void setDriver_name(String driver_name) {
                    this.driver_name = driver_name;
                }

                public String getRule_name() {
                    return rule_name;
                }

                public void setRule_name(String rule_name) {
                    this.rule_name = rule_name;
                }

                public String getSort() {
                    return sort;
                }

                public void setSort(String sort) {
                    this.sort = sort;
                }

                public String getInventory() {
                    return inventory;
                }

                public void setInventory(String inventory) {
                    this.inventory = inventory;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public void setGoods_price(String goods_price) {
                    this.goods_price = goods_price;
                }

                public ActivityInfoBean getActivityInfo() {
                    return activityInfo;
                }

                public void setActivityInfo(ActivityInfoBean activityInfo) {
                    this.activityInfo = activityInfo;
                }

                public RuleInfoBean getRuleInfo() {
                    return ruleInfo;
                }

                public void setRuleInfo(RuleInfoBean ruleInfo) {
                    this.ruleInfo = ruleInfo;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Writes the 17 strings, then the two Parcelables, and the constructor below
                    // follows the same sequence.
                    dest.writeString(this.id);
                    dest.writeString(this.shop_activity_master_id);
                    dest.writeString(this.shop_goods_id);
                    dest.writeString(this.scratch_price);
                    dest.writeString(this.activity_price);
                    dest.writeString(this.order_cashback);
                    dest.writeString(this.share_money);
                    dest.writeString(this.create_time);
                    dest.writeString(this.update_time);
                    dest.writeString(this.delete_time);
                    dest.writeString(this.begin_time);
                    dest.writeString(this.end_time);
                    dest.writeString(this.driver_name);
                    dest.writeString(this.rule_name);
                    dest.writeString(this.sort);
                    dest.writeString(this.inventory);
                    dest.writeString(this.goods_price);
                    dest.writeParcelable(this.activityInfo, flags);
                    dest.writeParcelable(this.ruleInfo, flags);
                }

                public FromActivityBean() {
                }

                /**
                 * Called from CREATOR when readParcelable in CountDownBean finds this class name.
                 */
                protected FromActivityBean(Parcel in) {
                    this.id = in.readString();
                    this.shop_activity_master_id = in.readString();
                    this.shop_goods_id = in.readString();
                    this.scratch_price = in.readString();
                    this.activity_price = in.readString();
                    this.order_cashback = in.readString();
                    this.share_money = in.readString();
                    this.create_time = in.readString();
                    this.update_time = in.readString();
                    this.delete_time = in.readString();
                    this.begin_time = in.readString();
                    this.end_time = in.readString();
                    this.driver_name = in.readString();
                    this.rule_name = in.readString();
                    this.sort = in.readString();
                    this.inventory = in.readString();
                    this.goods_price = in.readString();
                    this.activityInfo = in.readParcelable(ActivityInfoBean.class.getClassLoader());
                    this.ruleInfo = in.readParcelable(RuleInfoBean.class.getClassLoader());
                }

                public static final Creator<FromActivityBean> CREATOR = new Creator<FromActivityBean>() {
                    @Override
                    public FromActivityBean createFromParcel(Parcel source) {
                        return new FromActivityBean(source);
                    }

                    @Override
                    public FromActivityBean[] newArray(int size) {
                        return new FromActivityBean[size];
                    }
                };

                /**
                 * Rule details nested in FromActivityBean: 24 Strings in declaration order, then
                 * attached parceled with writeList. The layout is the same as RuleInfoBeanX, with
                 * AttachedBean elements.
                 */
                public static class RuleInfoBean implements Parcelable {

                    private String id;
                    private String shop_activity_master_id;
                    private String user_scope;
                    private String activity_scope;
                    private String is_show_scratch_price;
                    private String is_show_activity_price_tips;
                    private String activity_price_tips;
                    private String type;
                    private String is_show_activity_tag_tips;
                    private String activity_tag_tips;
                    private String create_time;
                    private String update_time;
                    private String delete_time;
                    private String is_show_banner_ads;
                    private String banner_ads;
                    private String is_show_shop_banner_ads;
                    private String shop_banner_ads;
                    private String is_skip_banner_ads;
                    private String skip_banner_ads;
                    private String temporary_inventory;
                    private String is_show_shop_list_tips;
                    private String get_gift_max_number;
                    private String favorable_policy;
                    private String gift_way;
                    /**
                     * Read into a fresh ArrayList, so after a round trip where null was written it
                     * is empty, not null.
                     */
                    private List<AttachedBean> attached;

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getShop_activity_master_id() {
                        return shop_activity_master_id;
                    }

                    public void setShop_activity_master_id(String shop_activity_master_id) {
                        this.shop_activity_master_id = shop_activity_master_id;
                    }

                    public String getUser_scope() {
                        return user_scope;
                    }

                    public void setUser_scope(String user_scope) {
                        this.user_scope = user_scope;
                    }

                    public String getActivity_scope() {
                        return activity_scope;
                    }

                    public void setActivity_scope(String activity_scope) {
                        this.activity_scope = activity_scope;
                    }

                    public String getIs_show_scratch_price() {
                        return is_show_scratch_price;
                    }

                    public void setIs_show_scratch_price(String is_show_scratch_price) {
                        this.is_show_scratch_price = is_show_scratch_price;
                    }

                    public String getIs_show_activity_price_tips() {
                        return is_show_activity_price_tips;
                    }

                    public void setIs_show_activity_price_tips(String is_show_activity_price_tips) {
                        this.is_show_activity_price_tips = is_show_activity_price_tips;
                    }

                    public String getActivity_price_tips() {
                        return activity_price_tips;
                    }

                    public void setActivity_price_tips(String activity_price_tips) {
                        this.activity_price_tips = activity_price_tips;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public String getIs_show_activity_tag_tips() {
                        return is_show_activity_tag_tips;
                    }

                    public void setIs_show_activity_tag_tips(String is_show_activity_tag_tips) {
                        this.is_show_activity_tag_tips = is_show_activity_tag_tips;
                    }

                    public String getActivity_tag_tips() {
                        return activity_tag_tips;
                    }

                    public void setActivity_tag_tips(String activity_tag_tips) {
                        this.activity_tag_tips = activity_tag_tips;
                    }

                    public String getCreate_time() {
                        return create_time;
                    }

                    public void setCreate_time(String create_time) {
                        this.create_time = create_time;
                    }

                    public String getUpdate_time() {
                        return update_time;
                    }

                    public void setUpdate_time(String update_time) {
                        this.update_time = update_time;
                    }

                    public String getDelete_time() {
                        return delete_time;
                    }

                    public void setDelete_time(String delete_time) {
                        this.delete_time = delete_time;
                    }

                    public String getIs_show_banner_ads() {
                        return is_show_banner_ads;
                    }

                    public void setIs_show_banner_ads(String is_show_banner_ads) {
                        this.is_show_banner_ads = is_show_banner_ads;
                    }

                    public String getBanner_ads() {
                        return banner_ads;
                    }

                    public void setBanner_ads(String banner_ads) {
                        this.banner_ads = banner_ads;
                    }

                    public String getIs_show_shop_banner_ads() {
                        return is_show_shop_banner_ads;
                    }

                    public void setIs_show_shop_banner_ads(String is_show_shop_banner_ads) {
                        this.is_show_shop_banner_ads = is_show_shop_banner_ads;
                    }

                    public String getShop_banner_ads() {
                        return shop_banner_ads;
                    }

                    public void setShop_banner_ads(String shop_banner_ads) {
                        this.shop_banner_ads = shop_banner_ads;
                    }

                    public String getIs_skip_banner_ads() {
                        return is_skip_banner_ads;
                    }

                    public void setIs_skip_banner_ads(String is_skip_banner_ads) {
                        this.is_skip_banner_ads = is_skip_banner_ads;
                    }

                    public String getSkip_banner_ads() {
                        return skip_banner_ads;
                    }

                    public void setSkip_banner_ads(String skip_banner_ads) {
                        this.skip_banner_ads = skip_banner_ads;
                    }

                    public String getTemporary_inventory() {
                        return temporary_inventory;
                    }

                    public void setTemporary_inventory(String temporary_inventory) {
                        this.temporary_inventory = temporary_inventory;
                    }

                    public String getIs_show_shop_list_tips() {
                        return is_show_shop_list_tips;
                    }

                    public void setIs_show_shop_list_tips(String is_show_shop_list_tips) {
                        this.is_show_shop_list_tips = is_show_shop_list_tips;
                    }

                    public String getGet_gift_max_number() {
                        return get_gift_max_number;
                    }

                    public void setGet_gift_max_number(String get_gift_max_number) {
                        this.get_gift_max_number = get_gift_max_number;
                    }

                    public String getFavorable_policy() {
                        return favorable_policy;
                    }

                    public void setFavorable_policy(String favorable_policy) {
                        this.favorable_policy = favorable_policy;
                    }

                    public String getGift_way() {
                        return gift_way;
                    }

                    public void setGift_way(String gift_way) {
                        this.gift_way = gift_way;
                    }

                    public List<AttachedBean> getAttached() {
                        return attached;
                    }

                    public void setAttached(List<AttachedBean> attached) {
                        this.attached = attached;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(this.id);
                        dest.writeString(this.shop_activity_master_id);
                        dest.writeString(this.user_scope);
                        dest.writeString(this.activity_scope);
                        dest.writeString(this.is_show_scratch_price);
                        dest.writeString(this.is_show_activity_price_tips);
                        dest.writeString(this.activity_price_tips);
                        dest.writeString(this.type);
                        dest.writeString(this.is_show_activity_tag_tips);
                        dest.writeString(this.activity_tag_tips);
                        dest.writeString(this.create_time);
                        dest.writeString(this.update_time);
                        dest.writeString(this.delete_time);
                        dest.writeString(this.is_show_banner_ads);
                        dest.writeString(this.banner_ads);
                        dest.writeString(this.is_show_shop_banner_ads);
                        dest.writeString(this.shop_banner_ads);
                        dest.writeString(this.is_skip_banner_ads);
                        dest.writeString(this.skip_banner_ads);
                        dest.writeString(this.temporary_inventory);
                        dest.writeString(this.is_show_shop_list_tips);
                        dest.writeString(this.get_gift_max_number);
                        dest.writeString(this.favorable_policy);
                        dest.writeString(this.gift_way);
                        // writeList writes each AttachedBean with its class name, and readList
                        // uses AttachedBean's class loader to load it.
                        dest.writeList(this.attached);
                    }

                    public RuleInfoBean() {
                    }

                    protected RuleInfoBean(Parcel in) {
                        this.id = in.readString();
                        this.shop_activity_master_id = in.readString();
                        this.user_scope = in.readString();
                        this.activity_scope = in.readString();
                        this.is_show_scratch_price = in.readString();
                        this.is_show_activity_price_tips = in.readString();
                        this.activity_price_tips = in.readString();
                        this.type = in.readString();
                        this.is_show_activity_tag_tips = in.readString();
                        this.activity_tag_tips = in.readString();
                        this.create_time = in.readString();
                        this.update_time = in.readString();
                        this.delete_time = in.readString();
                        this.is_show_banner_ads = in.readString();
                        this.banner_ads = in.readString();
                        this.is_show_shop_banner_ads = in.readString();
                        this.shop_banner_ads = in.readString();
                        this.is_skip_banner_ads = in.readString();
                        this.skip_banner_ads = in.readString();
                        this.temporary_inventory = in.readString();
                        this.is_show_shop_list_tips = in.readString();
                        this.get_gift_max_number = in.readString();
                        this.favorable_policy = in.readString();
                        this.gift_way = in.readString();
                        // A fresh list is made first because readList appends to what it is given.
                        this.attached = new ArrayList<AttachedBean>();
                        in.readList(this.attached, AttachedBean.class.getClassLoader());
                    }

                    public static final Creator<RuleInfoBean> CREATOR = new Creator<RuleInfoBean>() {
                        @Override
                        public RuleInfoBean createFromParcel(Parcel source) {
                            return new RuleInfoBean(source);
                        }

                        @Override
                        public RuleInfoBean[] newArray(int size) {
                            return new RuleInfoBean[size];
                        }
                    };

                    /**
                     * One attachment of RuleInfoBean: 10 Strings parceled in declaration order, id
                     * first and not_super last.
                     */
                    public static class AttachedBean implements Parcelable {

                        private String id;
                        private String shop_activity_rule_gift_id;
                        private String type;
                        private String number;
                        private String create_time;
                        private String update_time;
                        private String delete_time;
                        private String send_type;
                        private String is_super;
                        private String not_super;

                        public String getId() {
                            return id;
                        }

                        public void setId(String id) {
                            this.id = id;
                        }

                        public String getShop_activity_rule_gift_id() {
                            return shop_activity_rule_gift_id;
                        }

                        public void setShop_activity_rule_gift_id(String shop_activity_rule_gift_id) {
                            this.shop_activity_rule_gift_id = shop_activity_rule_gift_id;
                        }

                        public String getType() {
                            return type;
                        }

                        public void setType(String type) {
                            this.type = type;
                        }

                        public String getNumber() {
                            return number;
                        }

                        public void setNumber(String number) {
                            this.number = number;
                        }

                        public String getCreate_time() {
                            return create_time;
                        }

                        public void setCreate_time(String create_time) {
                            this.create_time = create_time;
                        }

                        public String getUpdate_time() {
                            return update_time;
                        }

                        public void setUpdate_time(String update_time) {
                            this.update_time = update_time;
                        }

                        public String getDelete_time() {
                            return delete_time;
                        }

                        public void setDelete_time(String delete_time) {
                            this.delete_time = delete_time;
                        }

                        public String getSend_type() {
                            return send_type;
                        }

                        public void setSend_type(String send_type) {
                            this.send_type = send_type;
                        }

                        public String getIs_super() {
                            return is_super;
                        }

                        public void setIs_super(String is_super) {
                            this.is_super = is_super;
                        }

                        public String getNot_super() {
                            return not_super;
                        }

                        public void setNot_super(String not_super) {
                            this.not_super = not_super;
                        }

                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        @Override
                        public void writeToParcel(Parcel dest, int flags) {
                            dest.writeString(this.id);
                            dest.writeString(this.shop_activity_rule_gift_id);
                            dest.writeString(this.type);
                            dest.writeString(this.number);
                            dest.writeString(this.create_time);
                            dest.writeString(this.update_time);
                            dest.writeString(this.delete_time);
                            dest.writeString(this.send_type);
                            dest.writeString(this.is_super);
                            dest.writeString(this.not_super);
                        }

                        public AttachedBean() {
                        }

                        protected AttachedBean(Parcel in) {
                            this.id = in.readString();
                            this.shop_activity_rule_gift_id = in.readString();
                            this.type = in.readString();
                            this.number = in.readString();
                            this.create_time = in.readString();
                            this.update_time = in.readString();
                            this.delete_time = in.readString();
                            this.send_type = in.readString();
                            this.is_super = in.readString();
                            this.not_super = in.readString();
                        }

                        /**
                         * Looked up by class name when RuleInfoBean.attached is read.
                         */
                        public static final Creator<AttachedBean> CREATOR = new Creator<AttachedBean>() {
                            @Override
                            public AttachedBean createFromParcel(Parcel source) {
                                return new AttachedBean(source);
                            }

                            @Override
                            public AttachedBean[] newArray(int size) {
                                return new AttachedBean[size];
                            }
                        };
                    }
                }

                /**
                 * Activity details nested in FromActivityBean: 25 Strings in declaration order,
                 * the same layout as ActivityInfoBeanX.
                 */
                public static class ActivityInfoBean implements Parcelable {

                    private String id;
                    private String parent_id;
                    private String is_has_goods;
                    private String name;
                    private String begin_time;
                    private String end_time;
                    private String pic;
                    private String introduce_media;
                    private String is_show;
                    private String sort;
                    private String driver_name;
                    private String rule_name;
                    private String share_pic;
                    private String remark;
                    private String create_time;
                    private String update_time;
                    private String delete_time;
                    private String position;
                    private String back_color;
                    private String nav_img;
                    private String introduce_type;
                    private String price_range;
                    private String admin_id;
                    private String is_show_price;
                    private String temporary_inventory;

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getParent_id() {
                        return parent_id;
                    }

                    public void setParent_id(String parent_id) {
                        this.parent_id = parent_id;
                    }

                    public String getIs_has_goods() {
                        return is_has_goods;
                    }

                    public void setIs_has_goods(String is_has_goods) {
                        this.is_has_goods = is_has_goods;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getBegin_time() {
                        return begin_time;
                    }

                    public void setBegin_time(String begin_time) {
                        this.begin_time = begin_time;
                    }

                    public String getEnd_time() {
                        return end_time;
                    }

                    public void setEnd_time(String end_time) {
                        this.end_time = end_time;
                    }

                    public String getPic() {
                        return pic;
                    }

                    public void setPic(String pic) {
                        this.pic = pic;
                    }

                    public String getIntroduce_media() {
                        return introduce_media;
                    }

                    public void setIntroduce_media(String introduce_media) {
                        this.introduce_media = introduce_media;
                    }

                    public String getIs_show() {
                        return is_show;
                    }

                    public void setIs_show(String is_show) {
                        this.is_show = is_show;
                    }

                    public String getSort() {
                        return sort;
                    }

                    public void setSort(String sort) {
                        this.sort = sort;
                    }

                    public String getDriver_name() {
                        return driver_name;
                    }

                    public void setDriver_name(String driver_name) {
                        this.driver_name = driver_name;
                    }

                    public String getRule_name() {
                        return rule_name;
                    }

                    public void setRule_name(String rule_name) {
                        this.rule_name = rule_name;
                    }

                    public String getShare_pic() {
                        return share_pic;
                    }

                    public void setShare_pic(String share_pic) {
                        this.share_pic = share_pic;
                    }

                    public String getRemark() {
                        return remark;
                    }

                    public void setRemark(String remark) {
                        this.remark = remark;
                    }

                    public String getCreate_time() {
                        return create_time;
                    }

                    public void setCreate_time(String create_time) {
                        this.create_time = create_time;
                    }

                    public String getUpdate_time() {
                        return update_time;
                    }

                    public void setUpdate_time(String update_time) {
                        this.update_time = update_time;
                    }

                    public String getDelete_time() {
                        return delete_time;
                    }

                    public void setDelete_time(String delete_time) {
                        this.delete_time = delete_time;
                    }

                    public String getPosition() {
                        return position;
                    }

                    public void setPosition(String position) {
                        this.position = position;
                    }

                    public String getBack_color() {
                        return back_color;
                    }

                    public void setBack_color(String back_color) {
                        this.back_color = back_color;
                    }

                    public String getNav_img() {
                        return nav_img;
                    }

                    public void setNav_img(String nav_img) {
                        this.nav_img = nav_img;
                    }

                    public String getIntroduce_type() {
                        return introduce_type;
                    }

                    public void setIntroduce_type(String introduce_type) {
                        this.introduce_type = introduce_type;
                    }

                    public String getPrice_range() {
                        return price_range;
                    }

                    public void setPrice_range(String price_range) {
                        this.price_range = price_range;
                    }

                    public String getAdmin_id() {
                        return admin_id;
                    }

                    public void setAdmin_id(String admin_id) {
                        this.admin_id = admin_id;
                    }

                    public String getIs_show_price() {
                        return is_show_price;
                    }

                    public void setIs_show_price(String is_show_price) {
                        this.is_show_price = is_show_price;
                    }

                    public String getTemporary_inventory() {
                        return temporary_inventory;
                    }

                    public void setTemporary_inventory(String temporary_inventory) {
                        this.temporary_inventory = temporary_inventory;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(this.id);
                        dest.writeString(this.parent_id);
                        dest.writeString(this.is_has_goods);
                        dest.writeString(this.name);
                        dest.writeString(this.begin_time);
                        dest.writeString(this.end_time);
                        dest.writeString(this.pic);
                        dest.writeString(this.introduce_media);
                        dest.writeString(this.is_show);
                        dest.writeString(this.sort);
                        dest.writeString(this.driver_name);
                        dest.writeString(this.rule_name);
                        dest.writeString(this.share_pic);
                        dest.writeString(this.remark);
                        dest.writeString(this.create_time);
                        dest.writeString(this.update_time);
                        dest.writeString(this.delete_time);
                        dest.writeString(this.position);
                        dest.writeString(this.back_color);
                        dest.writeString(this.nav_img);
                        dest.writeString(this.introduce_type);
                        dest.writeString(this.price_range);
                        dest.writeString(this.admin_id);
                        dest.writeString(this.is_show_price);
                        dest.writeString(this.temporary_inventory);
                    }

                    public ActivityInfoBean() {
                    }

                    protected ActivityInfoBean(Parcel in) {
                        this.id = in.readString();
                        this.parent_id = in.readString();
                        this.is_has_goods = in.readString();
                        this.name = in.readString();
                        this.begin_time = in.readString();
                        this.end_time = in.readString();
                        this.pic = in.readString();
                        this.introduce_media = in.readString();
                        this.is_show = in.readString();
                        this.sort = in.readString();
                        this.driver_name = in.readString();
                        this.rule_name = in.readString();
                        this.share_pic = in.readString();
                        this.remark = in.readString();
                        this.create_time = in.readString();
                        this.update_time = in.readString();
                        this.delete_time = in.readString();
                        this.position = in.readString();
                        this.back_color = in.readString();
                        this.nav_img = in.readString();
                        this.introduce_type = in.readString();
                        this.price_range = in.readString();
                        this.admin_id = in.readString();
                        this.is_show_price = in.readString();
                        this.temporary_inventory = in.readString();
                    }

                    public static final Creator<ActivityInfoBean> CREATOR = new Creator<ActivityInfoBean>() {
                        @Override
                        public ActivityInfoBean createFromParcel(Parcel source) {
                            return new ActivityInfoBean(source);
                        }

                        @Override
                        public ActivityInfoBean[] newArray(int size) {
                            return new ActivityInfoBean[size];
                        }
                    };
                }
            }
        }

        /**
         * Tag data for DataBean.tags, holding one list of PositionWapperBorderRightBean parceled
         * with writeList.
         */
        public static class TagsBean implements Parcelable {

            /**
             * A bean from the Parcel constructor always has a non-null list, because that
             * constructor creates it. A null list written with writeList comes back empty.
             */
            private List<PositionWapperBorderRightBean> position_wapper_border_right;

            public List<PositionWapperBorderRightBean> getPosition_wapper_border_right() {
                return position_wapper_border_right;
            }

            public void setPosition_wapper_border_right(List<PositionWapperBorderRightBean> position_wapper_border_right) {
                this.position_wapper_border_right = position_wapper_border_right;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Each element goes through writeValue as a Parcelable with its class name.
                dest.writeList(this.position_wapper_border_right);
            }

            public TagsBean() {
            }

            protected TagsBean(Parcel in) {
                // A fresh list is made first because readList appends to what it is given.
                this.position_wapper_border_right = new ArrayList<PositionWapperBorderRightBean>();
                in.readList(this.position_wapper_border_right, PositionWapperBorderRightBean.class.getClassLoader());
            }

            /**
             * Found by readParcelable from the class name written for DataBean.tags.
             */
            public static final Creator<TagsBean> CREATOR = new Creator<TagsBean>() {
                @Override
                public TagsBean createFromParcel(Parcel source) {
                    return new TagsBean(source);
                }

                @Override
                public TagsBean[] newArray(int size) {
                    return new TagsBean[size];
                }
            };

            /**
             * Label entry of TagsBean, parceled as label (a string) then theme (an int).
             */
            public static class PositionWapperBorderRightBean implements Parcelable {

                private String label;
                /**
                 * theme is an int read with readInt after label; this class gives its values no
                 * meaning.
                 */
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
                    dest.writeString(this.label);
                    dest.writeInt(this.theme);
                }

                public PositionWapperBorderRightBean() {
                }

                protected PositionWapperBorderRightBean(Parcel in) {
                    this.label = in.readString();
                    this.theme = in.readInt();
                }

                public static final Creator<PositionWapperBorderRightBean> CREATOR = new Creator<PositionWapperBorderRightBean>() {
                    @Override
                    public PositionWapperBorderRightBean createFromParcel(Parcel source) {
                        return new PositionWapperBorderRightBean(source);
                    }

                    @Override
                    public PositionWapperBorderRightBean[] newArray(int size) {
                        return new PositionWapperBorderRightBean[size];
                    }
                };
            }
        }

        /**
         * Shipping data for DataBean.shipping_info: six Strings parceled in declaration order, id
         * first and content last.
         */
        public static class ShippingInfoBean implements Parcelable {

            private String id;
            private String title;
            private String mode;
            /**
             * free_shipping is a String, so any test on it compares text.
             */
            private String free_shipping;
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

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.title);
                dest.writeString(this.mode);
                dest.writeString(this.free_shipping);
                dest.writeString(this.create_time);
                dest.writeString(this.content);
            }

            public ShippingInfoBean() {
            }

            protected ShippingInfoBean(Parcel in) {
                this.id = in.readString();
                this.title = in.readString();
                this.mode = in.readString();
                this.free_shipping = in.readString();
                this.create_time = in.readString();
                this.content = in.readString();
            }

            /**
             * Found by readParcelable from the class name written for DataBean.shipping_info.
             */
            public static final Creator<ShippingInfoBean> CREATOR = new Creator<ShippingInfoBean>() {
                @Override
                public ShippingInfoBean createFromParcel(Parcel source) {
                    return new ShippingInfoBean(source);
                }

                @Override
                public ShippingInfoBean[] newArray(int size) {
                    return new ShippingInfoBean[size];
                }
            };
        }

        /**
         * Activity block for DataBean.active. Its parcel order is is_active and id as ints, five
         * Strings, then active_attach_list through writeList.
         */
        public static class ActiveBean implements Parcelable {

            private int is_active;
            /**
             * id is an int here, unlike the String ids elsewhere in this file, and is written
             * second with writeInt.
             */
            private int id;
            private String rule;
            private String meta;
            private String tag;
            private String detail_tag;
            private String name;
            /**
             * Parceled with writeList, each ActiveAttachListEntity tagged with its class name. A
             * bean from the Parcel constructor always has a non-null list.
             */
            private List<ActiveAttachListEntity> active_attach_list;

            /**
             * True only when is_active equals 2. For example, 2 gives true, while 0, 1 or 3 give
             * false.
             */
            public boolean isActivity() {
                return 2 == getIs_active();
            }

            public int getIs_active() {
                return is_active;
            }

            public void setIs_active(int is_active) {
                this.is_active = is_active;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getRule() {
                return rule;
            }

            public void setRule(String rule) {
                this.rule = rule;
            }

            public String getMeta() {
                return meta;
            }

            public void setMeta(String meta) {
                this.meta = meta;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getDetail_tag() {
                return detail_tag;
            }

            public void setDetail_tag(String detail_tag) {
                this.detail_tag = detail_tag;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Typed as List<?>, so callers get the elements as Object and must cast them to
             * ActiveAttachListEntity; the setter takes the typed list.
             */
            public List<?> getActive_attach_list() {
                return active_attach_list;
            }

            public void setActive_attach_list(List<ActiveAttachListEntity> active_attach_list) {
                this.active_attach_list = active_attach_list;
            }

            /**
             * Attachment entry of ActiveBean, parceled as a title string then gift_goods_list
             * through writeList.
             */
            public static class ActiveAttachListEntity implements Parcelable {
                private String title;
                private List<GiftGoodsListEntity> gift_goods_list;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public List<GiftGoodsListEntity> getGift_goods_list() {
                    return gift_goods_list;
                }

                public void setGift_goods_list(List<GiftGoodsListEntity> gift_goods_list) {
                    this.gift_goods_list = gift_goods_list;
                }

                /**
                 * Gift entry of ActiveAttachListEntity, parceled as goods_id then goods_title.
                 */
                public static class GiftGoodsListEntity implements Parcelable {
                    private String goods_id;
                    private String goods_title;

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

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(this.goods_id);
                        dest.writeString(this.goods_title);
                    }

                    public GiftGoodsListEntity() {
                    }

                    protected GiftGoodsListEntity(Parcel in) {
                        this.goods_id = in.readString();
                        this.goods_title = in.readString();
                    }

                    /**
                     * Found by class name when readList rebuilds gift_goods_list.
                     */
                    public static final Creator<GiftGoodsListEntity> CREATOR = new Creator<GiftGoodsListEntity>() {
                        @Override
                        public GiftGoodsListEntity createFromParcel(Parcel source) {
                            return new GiftGoodsListEntity(source);
                        }

                        @Override
                        public GiftGoodsListEntity[] newArray(int size) {
                            return new GiftGoodsListEntity[size];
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
                    // writeList stores each GiftGoodsListEntity with its class name, and it is
                    // read back through GiftGoodsListEntity's class loader.
                    dest.writeList(this.gift_goods_list);
                }

                public ActiveAttachListEntity() {
                }

                protected ActiveAttachListEntity(Parcel in) {
                    this.title = in.readString();
                    // A fresh list is made first because readList appends, and a null list that
                    // was written comes back empty.
                    this.gift_goods_list = new ArrayList<GiftGoodsListEntity>();
                    in.readList(this.gift_goods_list, GiftGoodsListEntity.class.getClassLoader());
                }

                /**
                 * Found by class name when readList rebuilds ActiveBean.active_attach_list.
                 */
                public static final Creator<ActiveAttachListEntity> CREATOR = new Creator<ActiveAttachListEntity>() {
                    @Override
                    public ActiveAttachListEntity createFromParcel(Parcel source) {
                        return new ActiveAttachListEntity(source);
                    }

                    @Override
                    public ActiveAttachListEntity[] newArray(int size) {
                        return new ActiveAttachListEntity[size];
                    }
                };
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.is_active);
                dest.writeInt(this.id);
                dest.writeString(this.rule);
                dest.writeString(this.meta);
                dest.writeString(this.tag);
                dest.writeString(this.detail_tag);
                dest.writeString(this.name);
                // Last value of the ActiveBean parcel; the nested entries carry their own nested
                // lists.
                dest.writeList(this.active_attach_list);
            }

            public ActiveBean() {
            }

            protected ActiveBean(Parcel in) {
                this.is_active = in.readInt();
                this.id = in.readInt();
                this.rule = in.readString();
                this.meta = in.readString();
                this.tag = in.readString();
                this.detail_tag = in.readString();
                this.name = in.readString();
                this.active_attach_list = new ArrayList<ActiveAttachListEntity>();
                // ActiveAttachListEntity's class loader resolves the class names stored for each
                // element.
                in.readList(this.active_attach_list, ActiveAttachListEntity.class.getClassLoader());
            }

            /**
             * Found by readParcelable from the class name written for DataBean.active.
             */
            public static final Creator<ActiveBean> CREATOR = new Creator<ActiveBean>() {
                @Override
                public ActiveBean createFromParcel(Parcel source) {
                    return new ActiveBean(source);
                }

                @Override
                public ActiveBean[] newArray(int size) {
                    return new ActiveBean[size];
                }
            };
        }

        /**
         * Per-user data for DataBean.user: six Strings parceled in declaration order, is_super
         * first and level last.
         */
        public static class UserBean implements Parcelable {

            private String is_super;
            /**
             * elrenix_currency is a String, kept as text.
             */
            private String elrenix_currency;
            private String is_favorite;
            private String level_img;
            private String level_title;
            private String level;

            /**
             * Null-safe test against the literal "1": only "1" gives true, while null, "0" or
             * "true" give false.
             */
            public boolean isSuper() {
                return "1".equals(is_super);
            }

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

            public String getLevel_img() {
                return level_img;
            }

            public void setLevel_img(String level_img) {
                this.level_img = level_img;
            }

            public String getLevel_title() {
                return level_title;
            }

            public void setLevel_title(String level_title) {
                this.level_title = level_title;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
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
                dest.writeString(this.level_img);
                dest.writeString(this.level_title);
                dest.writeString(this.level);
            }

            public UserBean() {
            }

            protected UserBean(Parcel in) {
                this.is_super = in.readString();
                this.elrenix_currency = in.readString();
                this.is_favorite = in.readString();
                this.level_img = in.readString();
                this.level_title = in.readString();
                this.level = in.readString();
            }

            /**
             * Found by readParcelable from the class name written for DataBean.user.
             */
            public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
                @Override
                public UserBean createFromParcel(Parcel source) {
                    return new UserBean(source);
                }

                @Override
                public UserBean[] newArray(int size) {
                    return new UserBean[size];
                }
            };
        }

        /**
         * Detail image entry for goods_detail_image_list, parceled as three strings: id, goods_id
         * and url. createTypedArrayList reads it back through this class's CREATOR.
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

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.goods_id);
                dest.writeString(this.url);
            }

            public GoodsDetailImageListEntity() {
            }

            protected GoodsDetailImageListEntity(Parcel in) {
                this.id = in.readString();
                this.goods_id = in.readString();
                this.url = in.readString();
            }

            /**
             * DataBean passes this creator to createTypedArrayList for goods_detail_image_list.
             */
            public static final Creator<GoodsDetailImageListEntity> CREATOR = new Creator<GoodsDetailImageListEntity>() {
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

        /**
         * Related-goods entry for DataBean.relevance, parceled as three strings: goods_id,
         * goods_title and goods_price, in that order.
         */
        public static class RelevanceEntity implements Parcelable {

            private String goods_id;
            private String goods_title;
            /**
             * goods_price is kept as a String, like the prices in DataBean.
             */
            private String goods_price;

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

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.goods_id);
                dest.writeString(this.goods_title);
                dest.writeString(this.goods_price);
            }

            public RelevanceEntity() {
            }

            protected RelevanceEntity(Parcel in) {
                this.goods_id = in.readString();
                this.goods_title = in.readString();
                this.goods_price = in.readString();
            }

            /**
             * DataBean passes this creator to createTypedArrayList for the relevance list.
             */
            public static final Creator<RelevanceEntity> CREATOR = new Creator<RelevanceEntity>() {
                @Override
                public RelevanceEntity createFromParcel(Parcel source) {
                    return new RelevanceEntity(source);
                }

                @Override
                public RelevanceEntity[] newArray(int size) {
                    return new RelevanceEntity[size];
                }
            };
        }
    }
}
