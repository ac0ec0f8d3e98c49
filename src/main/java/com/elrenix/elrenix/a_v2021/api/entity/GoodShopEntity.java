/*
 * Holds one result as a tree of plain mutable objects. The outer type keeps code, msg, count,
 * total_page, an ActiveInfoBean and a list of DataBean items. Each DataBean carries a TagsBean,
 * and two of its lists hold PositionDistributionCashbackBean entries. Every member is a private
 * field with a getter that returns the stored reference and a setter that overwrites it, with no
 * checks, copies or locking, so no call order is required. Fields never set stay null, or 0 for
 * the int ones. All nested types are static, so each can be created on its own without an outer
 * instance.
 */
package com.elrenix.elrenix.a_v2021.api.entity;

import java.util.List;

/**
 * 店铺商品列表 实体
 */
public class GoodShopEntity {

    /**
     * A plain int, so an unset code reads 0 and cannot be told apart from a code of 0 that was set
     * on purpose.
     */
    private int code;
    private String msg;
    private ActiveInfoBean active_info;
    /**
     * Kept as a String, unlike total_page which is an int. Arithmetic or comparison needs a parse
     * such as Integer.parseInt, which throws NumberFormatException for null, empty or non-numeric
     * text.
     */
    private String count;
    /**
     * Defaults to 0 if never set; a loop such as for (int p = 1; p <= total_page; p++) then runs
     * zero times rather than failing.
     */
    private int total_page;
    /**
     * Null until setData is called, so callers iterating it need a null check first.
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

    public ActiveInfoBean getActive_info() {
        return active_info;
    }

    public void setActive_info(ActiveInfoBean active_info) {
        this.active_info = active_info;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    /**
     * Returns the stored list, not a copy, so adding or removing elements through the result
     * changes this object's contents.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list as it is; later changes the caller makes to that list show up
     * through getData too.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so new GoodShopEntity.ActiveInfoBean() works without an outer instance.
     * Every time field in it is a String, so any date logic must parse the text first.
     */
    public static class ActiveInfoBean {

        private String rule_name;
        private String id;
        private String type;
        private String activity_name;
        /**
         * start_time and end_time are text. Comparing them with compareTo orders them character by
         * character, which matches time order only when both use one fixed-width format.
         */
        private String start_time;
        private String end_time;
        private String shop_activity_master_id;
        private String goods_category_id;
        private String article_id;
        private String display_status;
        private String position;
        private String pic;
        private String introduce_media;
        /**
         * sort, delete_time, hot_activity_id and article_introduce_type are declared Object and
         * accept any value. Code reading them must check the runtime type, for example with
         * instanceof, before casting, or a ClassCastException follows.
         */
        private Object sort;
        private String remark;
        private Object delete_time;
        /**
         * create_time and update_time are Strings as well, so they carry no parsed date and are
         * not checked against start_time or end_time.
         */
        private String create_time;
        private String update_time;
        private Object hot_activity_id;
        private String choice_status;
        private String article_explain;
        private String introduce_type;
        private Object article_introduce_type;

        public String getRule_name() {
            return rule_name;
        }

        public void setRule_name(String rule_name) {
            this.rule_name = rule_name;
        }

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

        public Object getSort() {
            return sort;
        }

        public void setSort(Object sort) {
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

        public Object getArticle_introduce_type() {
            return article_introduce_type;
        }

        public void setArticle_introduce_type(Object article_introduce_type) {
            this.article_introduce_type = article_introduce_type;
        }
    }

    /**
     * Static nested class for one element of the data list. Flag-like fields mix types:
     * goods_is_on_sale and is_today_good are Strings, while goods_is_sell_out, goods_is_launch and
     * is_show_scratch_price are ints.
     */
    public static class DataBean {

        private String goods_id;
        private String goods_is_on_sale;
        private String goods_title;
        private String goods_weight;
        private String goods_virtual_sales_sum;
        private String goods_image;
        /**
         * Prices are Strings. Converting with new BigDecimal(goods_price) keeps decimal digits
         * exact, for example "19.90" stays 19.90, whereas Double.parseDouble gives a binary
         * approximation.
         */
        private String goods_origin_price;
        private String goods_price;
        private String goods_scratch_return_money;
        private String goods_scratch_share_money;
        private String goods_news_status;
        private String scratch_price_form;
        private String goods_scratch_price;
        /**
         * These three ints default to 0 when unset, so a caller cannot tell a missing value from
         * an explicit 0.
         */
        private int is_show_scratch_price;
        private int goods_is_sell_out;
        private int goods_is_launch;
        /**
         * The launch image, its text and its font colour are independent Strings. Nothing here
         * requires them to be set together with goods_is_launch.
         */
        private String goods_launch_img;
        private String goods_launch_img_text;
        private String goods_launch_font_color;
        private String is_today_good;
        /**
         * Null until setTags is called; in that case getTags().getPosition_activity() throws
         * NullPointerException, so check getTags() first.
         */
        private TagsBean tags;

        public String getIs_today_good() {
            return is_today_good;
        }

        public void setIs_today_good(String is_today_good) {
            this.is_today_good = is_today_good;
        }

        public String getScratch_price_form() {
            return scratch_price_form;
        }

        public void setScratch_price_form(String scratch_price_form) {
            this.scratch_price_form = scratch_price_form;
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
            return tags;
        }

        public void setTags(TagsBean tags) {
            this.tags = tags;
        }

        /**
         * Static nested holder for tag lists. Four of its lists are List<?>: their elements read
         * back as Object, and nothing except null can be added through that type, so callers
         * replace such a list with its setter rather than add to it.
         */
        public static class TagsBean {
            private List<?> position_activity;
            /**
             * This list and position_good_price_after share the element type
             * PositionDistributionCashbackBean, so code written for one list's entries works on
             * the other's.
             */
            private List<PositionDistributionCashbackBean> position_distribution_cashback;
            private List<?> position_distribution_share_money;
            private List<?> position_title_before;
            private List<PositionDistributionCashbackBean> position_good_price_after;
            private List<?> position_wapper_border_right;

            public List<?> getPosition_activity() {
                return position_activity;
            }

            public void setPosition_activity(List<?> position_activity) {
                this.position_activity = position_activity;
            }

            /**
             * Returns the stored list itself, so it may be null and edits to it are shared with
             * this TagsBean.
             */
            public List<PositionDistributionCashbackBean> getPosition_distribution_cashback() {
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

            public List<PositionDistributionCashbackBean> getPosition_good_price_after() {
                return position_good_price_after;
            }

            public void setPosition_good_price_after(List<PositionDistributionCashbackBean> position_good_price_after) {
                this.position_good_price_after = position_good_price_after;
            }

            public List<?> getPosition_wapper_border_right() {
                return position_wapper_border_right;
            }

            public void setPosition_wapper_border_right(List<?> position_wapper_border_right) {
                this.position_wapper_border_right = position_wapper_border_right;
            }

            /**
             * Static, so it can be built without any TagsBean or DataBean; both typed lists of
             * TagsBean hold instances of it.
             */
            public static class PositionDistributionCashbackBean {

                private String label;
                /**
                 * theme and icon_mode are ints that read 0 when never set, while money is a String
                 * that needs parsing before it can be summed or compared.
                 */
                private int theme;
                private String money;
                private int icon_mode;
                /**
                 * Typed Object here, unlike the int icon_url of the cashback type in
                 * GroupGoodsShopEntity. Check its runtime type before treating it as text.
                 */
                private Object icon_url;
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

                public Object getIcon_url() {
                    return icon_url;
                }

                public void setIcon_url(Object icon_url) {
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
