/*
 * Holds a nested record as a tree of plain mutable objects: a top-level code and msg, two paging
 * values, one ActiveInfoBean with a nested RuleInfoBean, a list of DataBean items that each carry
 * a TagsBean of label lists, and a list of CartHasGoodsBean rows. No method computes anything.
 * Each getter returns its field as stored, and each setter replaces it, so the object is filled
 * field by field and read back in any order. Lists and nested objects are held by reference, not
 * copied. Fields never set keep Java defaults: null for references and 0 for ints.
 */
package com.elrenix.elrenix.a_v2021.api.entity;

import java.util.List;

/**
 * Declares no constructor, so only the implicit public no-argument one exists and every instance
 * starts empty. It also declares no equals or hashCode, so equals compares identity: two instances
 * holding the same values are not equal unless they are the same object.
 */
public class NSelectEntity {

    /**
     * Primitive int, so an instance whose setCode was never called reports 0. That 0 cannot be
     * told apart from an explicit 0.
     */
    private int code;
    private String msg;
    private ActiveInfoBean active_info;
    /**
     * Held as a String, unlike total_page, which is an int. Arithmetic needs parsing first:
     * Integer.parseInt("3") gives 3, while a null or non-numeric value throws.
     */
    private String count;
    private int total_page;
    /**
     * Stays null until setData is called. Callers that iterate must check for null, and a null
     * list is distinct from an empty one.
     */
    private List<DataBean> data;
    /**
     * Its element type is separate from DataBean, although both declare goods_id and goods_sn as
     * Strings. Matching a cart row to an item therefore needs equals, not ==.
     */
    private List<CartHasGoodsBean> cart_has_goods;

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

    /**
     * Returns the raw text. Nothing here checks that it is numeric or that it agrees with the size
     * of the data list.
     */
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
     * Returns the stored list itself, so adding or removing elements through the result changes
     * this object's contents directly.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the reference passed in, so later changes the caller makes to that list show up here.
     * Passing null clears the field.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Same sharing as getData: the returned list is the stored one, not a copy.
     */
    public List<CartHasGoodsBean> getCart_has_goods() {
        return cart_has_goods;
    }

    public void setCart_has_goods(List<CartHasGoodsBean> cart_has_goods) {
        this.cart_has_goods = cart_has_goods;
    }

    /**
     * Static nested, so it is created with new NSelectEntity.DataBean() and needs no outer
     * instance. Its fields mix Strings and ints, so the same kind of flag may need different
     * comparisons here than in the other nested types.
     */
    public static class DataBean {
        private String goods_id;
        private String goods_is_on_sale;
        private String goods_title;
        private String goods_weight;
        private String goods_virtual_sales_sum;
        private String goods_image;
        private String goods_origin_price;
        /**
         * Prices are Strings, so sorting or comparing them as text gives wrong numeric order. For
         * example, "10.00".compareTo("9.90") is negative, so "10.00" comes first. Parse the
         * values, for example with new BigDecimal("9.90"), before comparing or summing.
         */
        private String goods_price;
        private String goods_scratch_return_money;
        private String goods_scratch_share_money;
        private String goods_news_status;
        private String goods_scratch_price;
        /**
         * An int flag, 0 when unset. RuleInfoBean declares a field with the same name as a String,
         * so a value there reads "1" where this one reads 1.
         */
        private int is_show_scratch_price;
        private String template_id;
        private String goods_sn;
        private String goods_spec;
        /**
         * Both temporary-inventory fields are ints and default to 0. ActiveInfoBean declares its
         * own temporary_inventory as a String, so the two cannot be compared without conversion.
         */
        private int temporary_inventory;
        private int temporary_inventory_count;
        /**
         * An int here, while CartHasGoodsBean stores goods_is_sell_out as a String. A check
         * written for one type does not compile or does not match against the other.
         */
        private int goods_is_sell_out;
        private int goods_is_launch;
        private String goods_launch_img;
        private String goods_launch_img_text;
        private String goods_launch_font_color;
        /**
         * Null unless setTags is called. A chain such as getTags().getPosition_activity() needs a
         * null check at both levels.
         */
        private TagsBean tags;
        private String is_today_good;

        /**
         * Stored on its own. No setter derives it from goods_scratch_price or any other field, so
         * changing a price leaves this text unchanged.
         */
        private String scratch_price_form;

        /**
         * Likewise independent of goods_price and goods_origin_price. Keeping them consistent is
         * up to whoever calls the setters.
         */
        private String final_price_form;

        /**
         * Returns the text as stored. No value is fixed or checked by this class, so any string or
         * null may come back.
         */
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

        /**
         * Returns the same String reference that was set. Strings are immutable, so sharing it
         * cannot change this object.
         */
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

        /**
         * Returns 0 both when the flag was set to 0 and when it was never set.
         */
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
         * Default 0 when never set. Nothing here relates it to temporary_inventory_count or keeps
         * either value non-negative.
         */
        public int getTemporary_inventory() {
            return temporary_inventory;
        }

        public void setTemporary_inventory(int temporary_inventory) {
            this.temporary_inventory = temporary_inventory;
        }

        public int getTemporary_inventory_count() {
            return temporary_inventory_count;
        }

        public void setTemporary_inventory_count(int temporary_inventory_count) {
            this.temporary_inventory_count = temporary_inventory_count;
        }

        /**
         * Returns the primitive int. There is no boolean view, so callers compare against their
         * own constant.
         */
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

        /**
         * Returns the nested object by reference. Setting fields on the result edits this item's
         * tags in place.
         */
        public TagsBean getTags() {
            return tags;
        }

        public void setTags(TagsBean tags) {
            this.tags = tags;
        }

        /**
         * Holds six lists. Two use PositionActivityBean as the element type, one uses
         * PositionDistributionCashbackBean, and three are wildcard lists whose elements are only
         * known as Object.
         */
        public static class TagsBean {
            private List<PositionActivityBean> position_activity;
            private List<PositionDistributionCashbackBean> position_distribution_cashback;
            /**
             * A List<?> lets elements be read only as Object, and nothing but null can be added
             * through this type. Callers must cast after an instanceof check.
             */
            private List<?> position_distribution_share_money;
            /**
             * Reuses PositionActivityBean as the element type, so its elements carry only label
             * and theme, just like position_activity.
             */
            private List<PositionActivityBean> position_title_before;
            /**
             * Wildcard-typed like position_distribution_share_money. Its contents are
             * unconstrained here.
             */
            private List<?> position_good_price_after;
            private List<?> position_wapper_border_right;

            public List<PositionActivityBean> getPosition_activity() {
                return position_activity;
            }

            public void setPosition_activity(List<PositionActivityBean> position_activity) {
                this.position_activity = position_activity;
            }

            /**
             * Returns the stored typed list. Each element exposes label, theme, icon_mode,
             * icon_url, money and background_type.
             */
            public List<PositionDistributionCashbackBean> getPosition_distribution_cashback() {
                return position_distribution_cashback;
            }

            public void setPosition_distribution_cashback(List<PositionDistributionCashbackBean> position_distribution_cashback) {
                this.position_distribution_cashback = position_distribution_cashback;
            }

            /**
             * The result's elements come out as Object. Casting one to a concrete type without
             * checking throws ClassCastException when the element is of another type.
             */
            public List<?> getPosition_distribution_share_money() {
                return position_distribution_share_money;
            }

            /**
             * Accepts a list of any element type, for example a List<String> or a List<Integer>.
             * Nothing ties the contents to a single type.
             */
            public void setPosition_distribution_share_money(List<?> position_distribution_share_money) {
                this.position_distribution_share_money = position_distribution_share_money;
            }

            /**
             * Returns the same kind of list as getPosition_activity, but as a separate field.
             * Setting one never fills the other.
             */
            public List<PositionActivityBean> getPosition_title_before() {
                return position_title_before;
            }

            public void setPosition_title_before(List<PositionActivityBean> position_title_before) {
                this.position_title_before = position_title_before;
            }

            public List<?> getPosition_good_price_after() {
                return position_good_price_after;
            }

            public void setPosition_good_price_after(List<?> position_good_price_after) {
                this.position_good_price_after = position_good_price_after;
            }

            /**
             * Wildcard-typed, so the same Object-and-cast rule applies as for the other untyped
             * lists.
             */
            public List<?> getPosition_wapper_border_right() {
                return position_wapper_border_right;
            }

            public void setPosition_wapper_border_right(List<?> position_wapper_border_right) {
                this.position_wapper_border_right = position_wapper_border_right;
            }

            /**
             * Declares the same label and theme fields as PositionActivityBean plus four more, but
             * the two are unrelated types with no inheritance. A cashback element therefore cannot
             * be stored in position_activity.
             */
            public static class PositionDistributionCashbackBean {
                private String label;
                /**
                 * An int, so 0 when unset. Nothing here limits the range.
                 */
                private int theme;
                /**
                 * An int with default 0. No set of allowed values is enforced.
                 */
                private int icon_mode;
                private String icon_url;
                /**
                 * A String, so any sum or comparison needs parsing. A null money makes new
                 * BigDecimal(money) throw NullPointerException.
                 */
                private String money;
                /**
                 * Text, not an int like theme. Checks against it use equals.
                 */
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

            /**
             * Has only a label and an int theme. It serves as the element type for both
             * position_activity and position_title_before.
             */
            public static class PositionActivityBean {
                private String label;
                /**
                 * Primitive int, 0 when absent, with no enforced range.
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
            }
        }
    }

    /**
     * Every field is a String except share_pic and delete_time, which are Object, and rule_info,
     * which nests one level deeper.
     */
    public static class ActiveInfoBean {
        private String id;
        private String parent_id;
        private String is_has_goods;
        private String name;
        /**
         * begin_time and end_time are Strings with no format enforced. Ordering or comparing them
         * as times needs parsing first, and comparing them as text only works when both share one
         * fixed-width format.
         */
        private String begin_time;
        private String end_time;
        private String pic;
        private String introduce_media;
        private String is_show;
        private String sort;
        private String driver_name;
        private String rule_name;
        /**
         * Typed Object, so it accepts any value. Reading it back requires a cast after an
         * instanceof check.
         */
        private Object share_pic;
        private String remark;
        private String create_time;
        private String update_time;
        /**
         * Also Object, and null when unset. A null here therefore does not say whether a value was
         * supplied as null or never set.
         */
        private Object delete_time;
        private String position;
        private String back_color;
        private String nav_img;
        private String introduce_type;
        /**
         * Stored as a single String. Nothing here splits it into bounds or checks its shape.
         */
        private String price_range;
        private String admin_id;
        private String is_show_price;
        /**
         * A String here but an int in DataBean. Comparing the two needs a conversion, for example
         * Integer.parseInt on this value, which throws on null or non-numeric text.
         */
        private String temporary_inventory;
        /**
         * Null until setRule_info is called, so getRule_info() results need a null check before
         * their getters are used.
         */
        private RuleInfoBean rule_info;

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

        /**
         * Returns whatever object was stored, with no conversion.
         */
        public Object getShare_pic() {
            return share_pic;
        }

        public void setShare_pic(Object share_pic) {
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

        /**
         * Returns the nested object by reference, so edits through it change this ActiveInfoBean.
         */
        public RuleInfoBean getRule_info() {
            return rule_info;
        }

        public void setRule_info(RuleInfoBean rule_info) {
            this.rule_info = rule_info;
        }

        /**
         * All fields are Strings except delete_time, which is Object.
         */
        public static class RuleInfoBean {
            private String id;
            /**
             * Stored as plain text. This class does not interpret or validate it.
             */
            private String condition;
            /**
             * Kept as a String, so arithmetic needs parsing, for example Integer.parseInt("2")
             * gives 2.
             */
            private String num;
            /**
             * The String counterpart of DataBean's int field with the same name. Comparing them
             * needs a conversion, for example "1".equals(String.valueOf(1)) is true, while
             * "1".equals(1) is false because an Integer never equals a String.
             */
            private String is_show_scratch_price;
            private String is_show_activity_price_tips;
            private String activity_price_tips;
            private String create_time;
            private String update_time;
            /**
             * An Object, so any value type is accepted.
             */
            private Object delete_time;
            private String shop_activity_master_id;
            private String user_scope;
            private String activity_scope;
            private String is_show_activity_tag_tips;
            private String activity_tag_tips;
            private String is_show_shop_list_tips;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCondition() {
                return condition;
            }

            public void setCondition(String condition) {
                this.condition = condition;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            /**
             * Returns text, so a test against the flag uses equals with a String, not == with an
             * int.
             */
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

            /**
             * Returns Object, which callers cast after checking.
             */
            public Object getDelete_time() {
                return delete_time;
            }

            public void setDelete_time(Object delete_time) {
                this.delete_time = delete_time;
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

            public String getIs_show_shop_list_tips() {
                return is_show_shop_list_tips;
            }

            public void setIs_show_shop_list_tips(String is_show_shop_list_tips) {
                this.is_show_shop_list_tips = is_show_shop_list_tips;
            }
        }
    }

    /**
     * All fields are Strings except sale_user_id and know_id, which are Object. This differs from
     * DataBean, where goods_is_sell_out is an int.
     */
    public static class CartHasGoodsBean {
        private String id;
        private String user_id;
        private String goods_id;
        private String goods_sn;
        private String goods_title;
        /**
         * goods_price and goods_num are both Strings, so a line total needs two parses. For
         * example, new BigDecimal("9.90").multiply(new BigDecimal("2")) gives 19.80.
         */
        private String goods_price;
        private String goods_num;
        private String goods_is_on;
        /**
         * A String here but an int in DataBean, so checks written for one do not carry over to the
         * other.
         */
        private String goods_is_sell_out;
        /**
         * Kept as text rather than boolean. Any test uses equals against a chosen String value.
         */
        private String selected;
        private String activity_id;
        /**
         * Object fields accept any value, and the getters return Object, so casting is the
         * caller's job.
         */
        private Object sale_user_id;
        private String device;
        /**
         * Also Object and null by default, so it follows the same cast-and-check rule as
         * sale_user_id.
         */
        private Object know_id;
        private String sort;
        private String update_time;
        private String add_time;
        private String create_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_sn() {
            return goods_sn;
        }

        public void setGoods_sn(String goods_sn) {
            this.goods_sn = goods_sn;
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

        /**
         * Returns the raw text. Nothing here ensures it is a positive number or even numeric.
         */
        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public String getGoods_is_on() {
            return goods_is_on;
        }

        public void setGoods_is_on(String goods_is_on) {
            this.goods_is_on = goods_is_on;
        }

        public String getGoods_is_sell_out() {
            return goods_is_sell_out;
        }

        public void setGoods_is_sell_out(String goods_is_sell_out) {
            this.goods_is_sell_out = goods_is_sell_out;
        }

        public String getSelected() {
            return selected;
        }

        /**
         * Replaces the stored text with no check, so null or any string is accepted.
         */
        public void setSelected(String selected) {
            this.selected = selected;
        }

        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        /**
         * Returns the stored Object unchanged. Its runtime type depends entirely on what
         * setSale_user_id was given.
         */
        public Object getSale_user_id() {
            return sale_user_id;
        }

        public void setSale_user_id(Object sale_user_id) {
            this.sale_user_id = sale_user_id;
        }

        public String getDevice() {
            return device;
        }

        public void setDevice(String device) {
            this.device = device;
        }

        /**
         * Returns the stored Object as is, or null if never set.
         */
        public Object getKnow_id() {
            return know_id;
        }

        public void setKnow_id(Object know_id) {
            this.know_id = know_id;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        /**
         * Returns the stored String. This class does not relate it to add_time or update_time.
         */
        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
