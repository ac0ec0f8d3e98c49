/*
 * Holds one response made of a numeric code, a message and a list of DataBean sections. Each
 * section pairs one ActiveInfoBean activity description with its list of GoodsListBean entries.
 * Each goods entry may carry a TagsBean, and among its lists only position_distribution_cashback
 * has a typed element class. Data reaches a caller by walking from the response down through a
 * section and a goods entry to a tag list. Any step on that path can be null, because nothing here
 * fills defaults.
 */
package com.elrenix.elrenix.a_v2021.api.entity;

import java.util.List;

public class VipGoodListEntity {


    /**
     * A primitive int, so it reads 0 when never set; an absent code and a code of 0 look the same.
     */
    private int code;
    private String msg;
    /**
     * May be null or empty, and each element is read independently. The getter returns the stored
     * reference, so changes made through it are visible to every holder of this object.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Couples one activity with the goods shown under it. Nothing links or checks the two fields
     * against each other, so either can be null on its own.
     */
    public static class DataBean {

        private ActiveInfoBean active_info;
        private List<GoodsListBean> goods_list;

        public ActiveInfoBean getActive_info() {
            return active_info;
        }

        public void setActive_info(ActiveInfoBean active_info) {
            this.active_info = active_info;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        /**
         * Almost all fields are text, including identifiers, flags and times. Two fields are
         * declared Object and need a type check before use.
         */
        public static class ActiveInfoBean {

            private String id;
            private String shop_activity_master_id;
            private String type;
            private String goods_category_id;
            private String activity_name;
            /**
             * The start and end times are plain strings, with no conversion and no check that the
             * end comes after the start. Comparing them as moments needs parsing into a date type
             * first.
             */
            private String start_time;
            private String end_time;
            private String article_id;
            private String article_explain;
            private String pic;
            private String introduce_media;
            /**
             * A status kept as text, so it is tested with equals. Using == compares references and
             * can be false even when the characters match.
             */
            private String display_status;
            /**
             * Both sort and position are text. Ordering by them as strings puts "10" before "9",
             * because String.compareTo goes character by character. Parse them to numbers for
             * numeric order.
             */
            private String sort;
            private String position;
            private String introduce_type;
            private String article_introduce_type;


            private String remark;
            /**
             * Declared Object, so it holds whatever value was assigned, including null. Cast it
             * only after an instanceof test; otherwise a value of another type throws
             * ClassCastException.
             */
            private Object delete_time;
            private String create_time;
            private String update_time;
            /**
             * An Object like delete_time, so the same type check is needed before casting.
             */
            private Object hot_activity_id;
            /**
             * A text flag like display_status, compared with equals.
             */
            private String choice_status;
            private String rule_name;
            private String shop_activity_master_name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getActivity_name() {
                return activity_name;
            }

            public void setActivity_name(String activity_name) {
                this.activity_name = activity_name;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getShop_activity_master_id() {
                return shop_activity_master_id;
            }

            public void setShop_activity_master_id(String shop_activity_master_id) {
                this.shop_activity_master_id = shop_activity_master_id;
            }

            public String getGoods_category_id() {
                return goods_category_id;
            }

            public void setGoods_category_id(String goods_category_id) {
                this.goods_category_id = goods_category_id;
            }

            public String getArticle_id() {
                return article_id;
            }

            public void setArticle_id(String article_id) {
                this.article_id = article_id;
            }

            public String getDisplay_status() {
                return display_status;
            }

            public void setDisplay_status(String display_status) {
                this.display_status = display_status;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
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

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public Object getDelete_time() {
                return delete_time;
            }

            public void setDelete_time(Object delete_time) {
                this.delete_time = delete_time;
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

            public Object getHot_activity_id() {
                return hot_activity_id;
            }

            public void setHot_activity_id(Object hot_activity_id) {
                this.hot_activity_id = hot_activity_id;
            }

            public String getChoice_status() {
                return choice_status;
            }

            public void setChoice_status(String choice_status) {
                this.choice_status = choice_status;
            }

            public String getArticle_explain() {
                return article_explain;
            }

            public void setArticle_explain(String article_explain) {
                this.article_explain = article_explain;
            }

            public String getIntroduce_type() {
                return introduce_type;
            }

            public void setIntroduce_type(String introduce_type) {
                this.introduce_type = introduce_type;
            }

            public String getArticle_introduce_type() {
                return article_introduce_type;
            }

            public void setArticle_introduce_type(String article_introduce_type) {
                this.article_introduce_type = article_introduce_type;
            }

            public String getRule_name() {
                return rule_name;
            }

            public void setRule_name(String rule_name) {
                this.rule_name = rule_name;
            }

            public String getShop_activity_master_name() {
                return shop_activity_master_name;
            }

            public void setShop_activity_master_name(String shop_activity_master_name) {
                this.shop_activity_master_name = shop_activity_master_name;
            }
        }

        /**
         * Mixes three kinds of field: text for prices, ids and most flags, int for three flags,
         * and Object for the two temporary inventory fields. Readers must therefore use the
         * matching comparison for each field.
         */
        public static class GoodsListBean {

            private String goods_id;
            private String goods_spec;
            private String template_id;
            private String goods_sn;
            /**
             * This on-sale flag is a String, while the sell-out and launch flags below are int. A
             * check on this one needs equals on text, and a check on those needs == on numbers.
             */
            private String goods_is_on_sale;
            private String goods_weight;
            private String goods_virtual_sales_sum;
            private String goods_title;
            private String goods_image;
            /**
             * Prices and money amounts are text. new BigDecimal("19.90") keeps both decimals
             * exactly, whereas Double.parseDouble returns the nearest binary value. A null or
             * non-numeric value fails when parsed.
             */
            private String goods_origin_price;
            private String goods_price;
            private String present_price;
            private String goods_scratch_return_money;
            private String goods_scratch_share_money;
            /**
             * These two inventory fields are Object, unlike goods_inventory, which is text. Test
             * their type before casting, since they may hold any value or null.
             */
            private Object temporary_inventory;
            private Object temporary_inventory_count;
            private String goods_inventory;
            private String is_today_good;
            private String final_price_form;
            private String scratch_price_form;
            /**
             * Primitive int flags default to 0 when never set. As a result, a missing value reads
             * the same as an explicit 0.
             */
            private int is_show_scratch_price;
            private int goods_is_sell_out;
            private String goods_news_status;
            private String goods_scratch_price;



            /**
             * The launch flag is not tied to the launch image, text and color fields. Those fields
             * can be set or null whatever the flag holds, so readers check each one.
             */
            private int goods_is_launch;
            private String goods_launch_img;
            private String goods_launch_img_text;
            /**
             * The color is free text with no format check, so any parsing of it must handle
             * malformed or null values.
             */
            private String goods_launch_font_color;
            /**
             * Null until set. Callers reaching a tag list go through getTags() first and need a
             * null check there.
             */
            private TagsBean tags;

            public String getIs_today_good() {
                return is_today_good;
            }

            public void setIs_today_good(String is_today_good) {
                this.is_today_good = is_today_good;
            }

            public String getScratch_price_form() {
                // Accessors follow a different order from the field declarations, so look a member
                // up by name rather than by position.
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

            public String getGoods_image() {
                return goods_image;
            }

            public void setGoods_image(String goods_image) {
                this.goods_image = goods_image;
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

            public String getPresent_price() {
                return present_price;
            }

            public void setPresent_price(String present_price) {
                this.present_price = present_price;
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

            public String getGoods_news_status() {
                return goods_news_status;
            }

            public void setGoods_news_status(String goods_news_status) {
                this.goods_news_status = goods_news_status;
            }

            public String getGoods_scratch_price() {
                return goods_scratch_price;
            }

            public void setGoods_scratch_price(String goods_scratch_price) {
                this.goods_scratch_price = goods_scratch_price;
            }

            public int getIs_show_scratch_price() {
                return is_show_scratch_price;
            }

            public void setIs_show_scratch_price(int is_show_scratch_price) {
                this.is_show_scratch_price = is_show_scratch_price;
            }

            public String getTemplate_id() {
                return template_id;
            }

            public void setTemplate_id(String template_id) {
                this.template_id = template_id;
            }

            public String getGoods_sn() {
                return goods_sn;
            }

            public void setGoods_sn(String goods_sn) {
                this.goods_sn = goods_sn;
            }

            public String getGoods_spec() {
                return goods_spec;
            }

            public void setGoods_spec(String goods_spec) {
                this.goods_spec = goods_spec;
            }

            /**
             * Returns the Object as stored, with no conversion.
             */
            public Object getTemporary_inventory() {
                return temporary_inventory;
            }

            public void setTemporary_inventory(Object temporary_inventory) {
                this.temporary_inventory = temporary_inventory;
            }

            public Object getTemporary_inventory_count() {
                return temporary_inventory_count;
            }

            public void setTemporary_inventory_count(Object temporary_inventory_count) {
                this.temporary_inventory_count = temporary_inventory_count;
            }

            public String getGoods_inventory() {
                return goods_inventory;
            }

            public void setGoods_inventory(String goods_inventory) {
                this.goods_inventory = goods_inventory;
            }

            public int getGoods_is_sell_out() {
                return goods_is_sell_out;
            }

            public void setGoods_is_sell_out(int goods_is_sell_out) {
                this.goods_is_sell_out = goods_is_sell_out;
            }

            public int getGoods_is_launch() {
                return goods_is_launch;
            }

            public void setGoods_is_launch(int goods_is_launch) {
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

            public TagsBean getTags() {
                // Returns the same TagsBean instance, so edits to its lists show through every
                // reference to this goods entry.
                return tags;
            }

            public void setTags(TagsBean tags) {
                this.tags = tags;
            }

            /**
             * Holds six lists. Five are List<?>, whose elements can be read only as Object, and
             * nothing but null can be added through that type. Only the cashback list has a named
             * element class.
             */
            public static class TagsBean {
                private List<?> position_activity;
                /**
                 * The one typed tag list, so elements can be used as
                 * PositionDistributionCashbackBean without casting.
                 */
                private List<PositionDistributionCashbackBean> position_distribution_cashback;
                private List<?> position_distribution_share_money;
                private List<?> position_title_before;

                /**
                 * Wildcard list like the others; casting its elements requires knowing the element
                 * type from elsewhere.
                 */
                private List<?> position_good_price_after;
                private List<?> position_wapper_border_right;

                public List<?> getPosition_activity() {
                    return position_activity;
                }

                public void setPosition_activity(List<?> position_activity) {
                    this.position_activity = position_activity;
                }

                public List<PositionDistributionCashbackBean> getPosition_distribution_cashback() {
                    // Returns the stored list reference, so removing an element through it removes
                    // it from this tag set.
                    return position_distribution_cashback;
                }

                public void setPosition_distribution_cashback(List<PositionDistributionCashbackBean> position_distribution_cashback) {
                    this.position_distribution_cashback = position_distribution_cashback;
                }

                public List<?> getPosition_distribution_share_money() {
                    return position_distribution_share_money;
                }

                public void setPosition_distribution_share_money(List<?> position_distribution_share_money) {
                    this.position_distribution_share_money = position_distribution_share_money;
                }

                public List<?> getPosition_title_before() {
                    return position_title_before;
                }

                public void setPosition_title_before(List<?> position_title_before) {
                    this.position_title_before = position_title_before;
                }

                public List<?> getPosition_good_price_after() {
                    return position_good_price_after;
                }

                public void setPosition_good_price_after(List<?> position_good_price_after) {
                    this.position_good_price_after = position_good_price_after;
                }

                public List<?> getPosition_wapper_border_right() {
                    return position_wapper_border_right;
                }

                public void setPosition_wapper_border_right(List<?> position_wapper_border_right) {
                    this.position_wapper_border_right = position_wapper_border_right;
                }

                /**
                 * Describes one cashback tag entry. Label, icon address, money and background type
                 * are text, while theme and icon mode are ints that read 0 when never set.
                 */
                public static class PositionDistributionCashbackBean {

                    private String label;
                    /**
                     * theme is an int but background_type is text, so checks on them need == and
                     * equals respectively.
                     */
                    private int theme;

                    private int icon_mode;
                    private String icon_url;
                    /**
                     * A money amount kept as text. It needs parsing before any sum, and a null or
                     * non-numeric value fails at that point.
                     */
                    private String money;
                    private String background_type;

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

                    public String getMoney() {
                        return money;
                    }

                    public void setMoney(String money) {
                        this.money = money;
                    }

                    public String getBackground_type() {
                        return background_type;
                    }

                    public void setBackground_type(String background_type) {
                        this.background_type = background_type;
                    }
                }
            }
        }
    }
}
