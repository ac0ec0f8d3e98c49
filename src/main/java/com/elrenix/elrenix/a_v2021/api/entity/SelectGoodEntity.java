/*
 * Holds a nested set of mutable value objects: the outer class carries an int code, a message, a
 * String count, an int page total, one ActiveInfoBean and a list of ShopV2ListBean, while the
 * static nested DataBean, TagsBean, PositionDistributionCashbackBean and ActiveInfoBean classes
 * each group their own fields. Every method is a plain getter or setter, so no value is checked,
 * converted or copied on the way in or out; whatever one caller stores is what the next caller
 * reads. Because the nested classes are static, each can be created and filled without an outer
 * instance. No call order is required, but any field not yet set reads as null, or 0 for an int.
 */
package com.elrenix.elrenix.a_v2021.api.entity;

import com.elrenix.elrenix.bean.ShopV2ListBean;

import java.util.List;

/**
 * Fields are reached only through the accessors below; equals and hashCode are not overridden, so
 * two instances holding the same values still compare unequal with equals.
 */
public class SelectGoodEntity {

    /**
     * An int, so a code that was never set reads as 0 and cannot be told apart from an explicit 0.
     */
    private int code;
    private String msg;
    private ActiveInfoBean active_info;
    /**
     * Kept as a String while total_page is an int, so arithmetic on it needs parsing first, e.g.
     * Integer.parseInt(getCount()), which throws NumberFormatException on null or non-numeric
     * text.
     */
    private String count;
    /**
     * Defaults to 0 when unset, so a loop such as for (int p = 1; p <= total_page; p++) runs zero
     * times in that case.
     */
    private int total_page;
    /**
     * Starts as null, so code that iterates it must check for null first.
     */
    private List<ShopV2ListBean> data;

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
     * Returns the stored list itself, so adding to or removing from the result changes this
     * object's contents too.
     */
    public List<ShopV2ListBean> getData() {
        return data;
    }

    /**
     * Stores the given reference without copying, so later changes the caller makes to that list
     * show through getData; passing null clears it.
     */
    public void setData(List<ShopV2ListBean> data) {
        this.data = data;
    }

    /**
     * Static nested record in which most values, including every price and sales figure, are
     * Strings, while the three flags is_show_scratch_price, goods_is_sell_out and goods_is_launch
     * are ints.
     */
    public static class DataBean {
        private String goods_id;
        private String goods_is_on_sale;
        private String goods_title;
        private String goods_weight;
        private String goods_virtual_sales_sum;
        private String goods_image;
        /**
         * The origin, current and scratch prices are Strings with no numeric check, so comparing
         * them needs parsing: new BigDecimal("12.50").compareTo(new BigDecimal("9.90")) gives 1,
         * whereas "12.50".compareTo("9.90") is negative because the Strings are ordered character
         * by character.
         */
        private String goods_origin_price;
        private String goods_price;
        private String goods_scratch_price;
        private String goods_scratch_return_money;
        private String goods_scratch_share_money;
        private String goods_news_status;
        /**
         * These three flags are ints, so an unset one reads as 0; what 0 or 1 means is left to the
         * code that reads them.
         */
        private int is_show_scratch_price;
        private int goods_is_sell_out;
        private int goods_is_launch;
        private String goods_launch_img;
        private String goods_launch_img_text;
        private String goods_launch_font_color;
        /**
         * Unlike the three int flags above, this is a String, so a caller has to compare it as
         * text.
         */
        private String is_today_good;
        private String scratch_price_form;
        private String final_price_form;
        /**
         * Null until setTags is called; callers reaching into the lists of getTags() must check
         * both the TagsBean and each list for null.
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
         * Groups six lists; only position_distribution_cashback has a concrete element type, and
         * the other five use the wildcard List<?>.
         */
        public static class TagsBean {
            /**
             * With List<?> a caller can read elements only as Object and cannot add anything
             * except null, so using them means checking and casting each element.
             */
            private List<?> position_activity;
            /**
             * Typed as PositionDistributionCashbackBean, so its elements can be used without a
             * cast.
             */
            private List<PositionDistributionCashbackBean> position_distribution_cashback;
            private List<?> position_distribution_share_money;
            private List<?> position_title_before;
            private List<?> position_good_price_after;
            private List<?> position_wapper_border_right;

            public List<?> getPosition_activity() {
                return position_activity;
            }

            /**
             * Accepts a list of any element type, e.g. a List<String> or a List<Integer>; nothing
             * here records which one was stored.
             */
            public void setPosition_activity(List<?> position_activity) {
                this.position_activity = position_activity;
            }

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
             * Static nested holder with two int fields, one Object field and three String fields,
             * none of them checked when set.
             */
            public static class PositionDistributionCashbackBean {
                private String label;
                /**
                 * theme and icon_mode are ints and read as 0 when never set.
                 */
                private int theme;
                private int icon_mode;
                /**
                 * Typed Object, so a reader must test it with instanceof before casting; a cast to
                 * the wrong class throws ClassCastException.
                 */
                private Object icon_url;
                /**
                 * Amount kept as a String, so a sum across several entries has to parse each one
                 * first.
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

    /**
     * Static nested holder made of String fields plus four Object fields; like the other classes
     * here it only stores values and runs no checks.
     */
    public static class ActiveInfoBean {

        private String id;
        private String parent_id;
        private String is_has_goods;
        private String name;
        /**
         * Start and end are kept as Strings; nothing parses them or checks that the start comes
         * before the end.
         */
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
        /**
         * Object-typed, so it may hold a value of any class or stay null; readers must check its
         * type before casting.
         */
        private Object delete_time;
        private String position;
        private String back_color;
        private String nav_img;
        private String introduce_type;
        private String price_range;
        /**
         * The last three fields are Object as well, and their getters return whatever was stored,
         * with no conversion.
         */
        private Object admin_id;
        private Object is_show_price;
        private Object temporary_inventory;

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

        public Object getDelete_time() {
            return delete_time;
        }

        public void setDelete_time(Object delete_time) {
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

        public Object getAdmin_id() {
            return admin_id;
        }

        public void setAdmin_id(Object admin_id) {
            this.admin_id = admin_id;
        }

        public Object getIs_show_price() {
            return is_show_price;
        }

        public void setIs_show_price(Object is_show_price) {
            this.is_show_price = is_show_price;
        }

        public Object getTemporary_inventory() {
            return temporary_inventory;
        }

        /**
         * Like every setter in this class, stores the value as given, including null, with no copy
         * or check.
         */
        public void setTemporary_inventory(Object temporary_inventory) {
            this.temporary_inventory = temporary_inventory;
        }
    }

 }
