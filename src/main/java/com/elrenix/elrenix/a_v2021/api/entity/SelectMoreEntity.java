/*
 * Holds one response for a multi-activity goods listing as a tree of plain mutable beans. At the
 * top are a status code and message, then an ActiveInfoBean with its nested RuleInfoBean, tiers
 * and gifts, a page of DataBean goods with display tags, and the CartHasGoodsBean rows for the
 * cart. When Gson reads this type it sets fields directly by name, so each snake_case field must
 * match its JSON key. The five fields ending in X get their key from @SerializedName instead.
 * Every method reads or writes exactly one field, so there is no required call order and no shared
 * state beyond the references that setters store.
 */
package com.elrenix.elrenix.a_v2021.api.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 多种活动
 */
public class SelectMoreEntity {

    /**
     * Declared int while most scalars in this tree are String. Gson's int reading also parses a
     * quoted numeric string here, but a non-numeric value makes the whole parse fail. A missing or
     * null value leaves 0.
     */
    private int code;
    private String msg;
    private ActiveInfoBean active_info;
    /**
     * Kept as String although total_page beside it is an int, so arithmetic on it needs parsing. A
     * JSON number is still accepted because Gson reads numbers into String fields as their text.
     */
    private String count;
    /**
     * A missing or null value leaves 0, which cannot be told apart from a response that really
     * reports zero pages.
     */
    private int total_page;
    /**
     * One page of goods. It is null rather than empty when the key is missing or null, so callers
     * must check it before iterating.
     */
    private List<DataBean> data;
    /**
     * Separate from data. Nothing in this class links a cart row to a DataBean except that both
     * carry a goods_id string, compared with equals.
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
     * Returns the stored list itself, not a copy, so edits made through it are seen by every
     * holder of this entity. The same holds for every list getter below.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the reference as given, including null. Later changes to the caller's list show
     * through getData().
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public List<CartHasGoodsBean> getCart_has_goods() {
        return cart_has_goods;
    }

    public void setCart_has_goods(List<CartHasGoodsBean> cart_has_goods) {
        this.cart_has_goods = cart_has_goods;
    }

    /**
     * Describes the activity itself. It is static, so it can be created without an enclosing
     * SelectMoreEntity through its implicit no-argument constructor; the same holds for every
     * nested class here. All its scalars are String, so flags such as is_show and is_show_price
     * must be compared as text with equals.
     */
    public static class ActiveInfoBean {

        private String id;
        private String parent_id;
        private String is_has_goods;
        private String name;
        /**
         * Begin and end times are kept as raw text. No method here parses them or checks that
         * begin precedes end, so any such check belongs to callers.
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
         * Declared Object, so Gson chooses the runtime type from the JSON value. Null stays null,
         * a string gives String, a number gives Double, an object gives a map and an array gives a
         * list. Callers must test the type before casting.
         */
        private Object share_pic;
        private String remark;
        private String create_time;
        private String update_time;
        /**
         * Read with the same Object rules as share_pic. Without knowing the JSON shape, only a
         * null check on it is reliable.
         */
        private Object delete_time;
        private String position;
        private String back_color;
        private String nav_img;
        private String introduce_type;
        /**
         * Held as a single text value. Nothing here splits it into a lower and an upper bound.
         */
        private String price_range;
        private String admin_id;
        private String is_show_price;
        /**
         * String here but int in DataBean under the same name. Code that compares the two must
         * convert one side first, for example Integer.parseInt on this value before using ==.
         */
        private String temporary_inventory;
        /**
         * Null when the response omits rule_info. Callers must guard it before reaching attached
         * or its gift lists two levels down.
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

        public RuleInfoBean getRule_info() {
            return rule_info;
        }

        public void setRule_info(RuleInfoBean rule_info) {
            this.rule_info = rule_info;
        }

        /**
         * The activity's rule. Its getters are declared in a different order from its fields,
         * which has no effect because Gson binds by field name, not by position.
         */
        public static class RuleInfoBean {

            private String id;
            private String shop_activity_master_id;
            private String user_scope;
            private String activity_scope;
            /**
             * String here but int in DataBean under the same key. A JSON 1 reads as "1" here and
             * as 1 there, so checks must use equals here and == there.
             */
            private String is_show_scratch_price;
            private String condition;
            private String favorable_policy;
            private String get_gift_max_number;
            private String gift_way;
            private String create_time;
            private String update_time;
            /**
             * Object, read like ActiveInfoBean.delete_time: its runtime type depends on the JSON
             * value and it is null when absent.
             */
            private Object delete_time;
            private String is_show_activity_price_tips;
            private String activity_price_tips;
            private String is_show_activity_tag_tips;
            private String activity_tag_tips;
            private String is_show_shop_list_tips;
            /**
             * max_values_type and max_values are plain text read independently. No code here
             * validates one against the other.
             */
            private String max_values_type;
            private String max_values;
            /**
             * Kept as String like the other counts in this class, so numeric use needs parsing.
             */
            private String num;
            /**
             * Its elements read the same JSON keys id, create_time, update_time and delete_time as
             * this rule, but into X-suffixed fields. Callers therefore use getIdX() on an element
             * and getId() here.
             */
            private List<Attachedbean> attached;

            public String getGet_gift_max_number() {
                return get_gift_max_number;
            }

            public void setGet_gift_max_number(String get_gift_max_number) {
                this.get_gift_max_number = get_gift_max_number;
            }

            public String getGift_way() {
                return gift_way;
            }

            public void setGift_way(String gift_way) {
                this.gift_way = gift_way;
            }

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

            public List<Attachedbean> getAttached() {
                return attached;
            }

            public void setAttached(List<Attachedbean> attached) {
                this.attached = attached;
            }

            public String getFavorable_policy() {
                return favorable_policy;
            }

            public void setFavorable_policy(String favorable_policy) {
                this.favorable_policy = favorable_policy;
            }

            public String getMax_values_type() {
                return max_values_type;
            }

            public void setMax_values_type(String max_values_type) {
                this.max_values_type = max_values_type;
            }

            public String getMax_values() {
                return max_values;
            }

            public void setMax_values(String max_values) {
                this.max_values = max_values;
            }

            /**
             * One entry of the rule's attached list. price, number and discount are all text, so
             * threshold comparisons need parsing. If a price arrives as "10.00", Integer.parseInt
             * throws while new BigDecimal("10.00") yields 10.00.
             */
            public static class Attachedbean {

                /**
                 * is_super and not_super are two independent String fields. Nothing here keeps
                 * them consistent with each other.
                 */
                private String is_super;
                private String not_super;
                /**
                 * The annotation binds the JSON key id to idX. Without it Gson would look for a
                 * key named idX and leave this field null for every response.
                 */
                @SerializedName("id")
                private String idX;
                private String shop_activity_rule_reduce_id;
                private String discount;
                private String type;
                private String number;
                private String price;
                /**
                 * Same renaming as idX: the JSON key create_time fills create_timeX.
                 */
                @SerializedName("create_time")
                private String create_timeX;
                /**
                 * The JSON key update_time fills update_timeX through the annotation.
                 */
                @SerializedName("update_time")
                private String update_timeX;
                /**
                 * Combines the renaming with Object typing, so the runtime type follows the JSON
                 * value, and a missing key or JSON null leaves null.
                 */
                @SerializedName("delete_time")
                private Object delete_timeX;
                /**
                 * Null when the key is absent. Each element is a GiftListBean read from its own
                 * JSON object.
                 */
                private List<GiftListBean> gift_list;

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

                public String getDiscount() {
                    return discount;
                }

                public void setDiscount(String discount) {
                    this.discount = discount;
                }

                /**
                 * Accessor names follow the Java field, so callers use getIdX() even though the
                 * JSON key is id. The same applies to the three timestamp accessors below.
                 */
                public String getIdX() {
                    return idX;
                }

                public void setIdX(String idX) {
                    this.idX = idX;
                }

                public String getShop_activity_rule_reduce_id() {
                    return shop_activity_rule_reduce_id;
                }

                public void setShop_activity_rule_reduce_id(String shop_activity_rule_reduce_id) {
                    this.shop_activity_rule_reduce_id = shop_activity_rule_reduce_id;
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

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getCreate_timeX() {
                    return create_timeX;
                }

                public void setCreate_timeX(String create_timeX) {
                    this.create_timeX = create_timeX;
                }

                public String getUpdate_timeX() {
                    return update_timeX;
                }

                public void setUpdate_timeX(String update_timeX) {
                    this.update_timeX = update_timeX;
                }

                /**
                 * Returns Object, so a caller expecting text must check instanceof String, because
                 * a JSON number here arrives as Double.
                 */
                public Object getDelete_timeX() {
                    return delete_timeX;
                }

                public void setDelete_timeX(Object delete_timeX) {
                    this.delete_timeX = delete_timeX;
                }

                public List<GiftListBean> getGift_list() {
                    return gift_list;
                }

                public void setGift_list(List<GiftListBean> gift_list) {
                    this.gift_list = gift_list;
                }

                /**
                 * One gift goods entry inside an attached tier. Its fields are read only from that
                 * gift's own JSON object.
                 */
                public static class GiftListBean {

                    private String goods_id;
                    private String goods_title;
                    private String image_url;
                    /**
                     * Maps the JSON key type. The enclosing Attachedbean also reads a type key,
                     * but from its own JSON object, so the two values never mix.
                     */
                    @SerializedName("type")
                    private String typeX;
                    private String currency;
                    /**
                     * Primitive boolean, so a missing or null value leaves false. A quoted string
                     * is read through Boolean.parseBoolean, where only "true" in any letter case
                     * gives true, while a JSON number here makes parsing fail.
                     */
                    private boolean is_vip_improve;

                    public String getTypeX() {
                        return typeX;
                    }

                    public void setTypeX(String typeX) {
                        this.typeX = typeX;
                    }

                    public String getCurrency() {
                        return currency;
                    }

                    public void setCurrency(String currency) {
                        this.currency = currency;
                    }

                    /**
                     * Carries the is prefix used for boolean getters, giving isIs_. Gson ignores
                     * accessor names, so renaming this method does not change parsing.
                     */
                    public boolean isIs_vip_improve() {
                        return is_vip_improve;
                    }

                    public void setIs_vip_improve(boolean is_vip_improve) {
                        this.is_vip_improve = is_vip_improve;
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
                }
            }
        }
    }

    /**
     * One goods card in the page. Unlike ActiveInfoBean it mixes types: four fields are int
     * (is_show_scratch_price, temporary_inventory, temporary_inventory_count, goods_is_launch) and
     * the rest are String or a TagsBean, so comparison style differs field by field.
     */
    public static class DataBean {

        private String goods_id;
        private String goods_is_on_sale;
        private String goods_title;
        private String goods_weight;
        private String goods_virtual_sales_sum;
        private String goods_image;
        /**
         * Origin, current and scratch prices are all text. Comparing them needs a decimal parse,
         * and comparing the strings as text would rank "9.90" above "10.00".
         */
        private String goods_origin_price;
        private String goods_price;
        private String goods_scratch_return_money;
        private String goods_scratch_share_money;
        private String goods_news_status;
        private String goods_scratch_price;
        /**
         * int here but String in RuleInfoBean. A missing value leaves 0, so 0 and absent cannot be
         * told apart.
         */
        private int is_show_scratch_price;
        private String template_id;
        private String goods_sn;
        private String goods_spec;
        /**
         * temporary_inventory and temporary_inventory_count are both int and default to 0. Nothing
         * here checks that one stays within the other.
         */
        private int temporary_inventory;
        private int temporary_inventory_count;
        /**
         * String while goods_is_launch below is int, so this flag needs equals and that one needs
         * ==.
         */
        private String goods_is_sell_out;
        private int goods_is_launch;
        private String goods_launch_img;
        private String goods_launch_img_text;
        private String goods_launch_font_color;
        private String is_today_good;
        /**
         * scratch_price_form and final_price_form are kept as received. No code here derives them
         * from the price fields above.
         */
        private String scratch_price_form;
        private String final_price_form;
        private String present_price;
        /**
         * Null when the response omits tags. The lists inside it can also be null independently.
         */
        private TagsBean tags;

        public String getPresent_price() {
            return present_price;
        }

        public void setPresent_price(String present_price) {
            this.present_price = present_price;
        }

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

        public String getGoods_is_sell_out() {
            return goods_is_sell_out;
        }

        public void setGoods_is_sell_out(String goods_is_sell_out) {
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
         * Groups display labels by position key. The cashback and share-money lists share one
         * element class, and the activity and title-before lists share another, so one getter
         * shape serves two positions each.
         */
        public static class TagsBean {
            /**
             * Wildcard element type, so Gson reads each element as Object (String, Double, map or
             * list by JSON shape). Through this type the compiler allows adding only null.
             */
            private List<?> position_wapper_border_right;
            private List<PositionActivityBean> position_activity;
            private List<PositionDistributionCashbackBean> position_distribution_cashback;
            /**
             * Reuses the cashback element class. JSON keys with no matching field are ignored, and
             * fields with no key stay null or 0.
             */
            private List<PositionDistributionCashbackBean> position_distribution_share_money;
            /**
             * Reuses PositionActivityBean, so only label and theme are read from each element.
             */
            private List<PositionActivityBean> position_title_before;
            private List<PositionGoodPriceAfter> position_good_price_after;

            public List<?> getPosition_wapper_border_right() {
                return position_wapper_border_right;
            }

            public void setPosition_wapper_border_right(List<?> position_wapper_border_right) {
                this.position_wapper_border_right = position_wapper_border_right;
            }

            public List<PositionActivityBean> getPosition_activity() {
                return position_activity;
            }

            public void setPosition_activity(List<PositionActivityBean> position_activity) {
                this.position_activity = position_activity;
            }

            public List<PositionDistributionCashbackBean> getPosition_distribution_cashback() {
                return position_distribution_cashback;
            }

            public void setPosition_distribution_cashback(List<PositionDistributionCashbackBean> position_distribution_cashback) {
                this.position_distribution_cashback = position_distribution_cashback;
            }

            public List<PositionDistributionCashbackBean> getPosition_distribution_share_money() {
                return position_distribution_share_money;
            }

            public void setPosition_distribution_share_money(List<PositionDistributionCashbackBean> position_distribution_share_money) {
                this.position_distribution_share_money = position_distribution_share_money;
            }

            public List<PositionActivityBean> getPosition_title_before() {
                return position_title_before;
            }

            public void setPosition_title_before(List<PositionActivityBean> position_title_before) {
                this.position_title_before = position_title_before;
            }

            public List<PositionGoodPriceAfter> getPosition_good_price_after() {
                return position_good_price_after;
            }

            public void setPosition_good_price_after(List<PositionGoodPriceAfter> position_good_price_after) {
                this.position_good_price_after = position_good_price_after;
            }

            /**
             * Label entry with money and icon data. theme and icon_mode are int while money and
             * background_type are String.
             */
            public static class PositionDistributionCashbackBean {

                private String label;
                private String money;
                /**
                 * int, left at 0 when absent, so 0 cannot be told apart from a missing theme.
                 */
                private int theme;
                private int icon_mode;
                private String icon_url;
                /**
                 * Text, unlike the int theme and icon_mode beside it, so it is compared with
                 * equals.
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
             * Minimal label and theme pair, used as the element of two TagsBean lists.
             */
            public static class PositionActivityBean {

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
             * Price label entry. before_coupon_price is text while coupon_price is an int.
             */
            public static class PositionGoodPriceAfter {

                private String label;
                private int theme;
                private String before_coupon_price;
                /**
                 * A JSON 5.0 reads as 5, but 5.5 makes Gson fail with a number format error
                 * instead of truncating, while before_coupon_price beside it accepts any text.
                 */
                private int coupon_price;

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

                public String getBefore_coupon_price() {
                    return before_coupon_price;
                }

                public void setBefore_coupon_price(String before_coupon_price) {
                    this.before_coupon_price = before_coupon_price;
                }

                public int getCoupon_price() {
                    return coupon_price;
                }

                public void setCoupon_price(int coupon_price) {
                    this.coupon_price = coupon_price;
                }
            }
        }
    }

    /**
     * One existing cart row. goods_num is text, so totals need parsing: "2" and "3" concatenate to
     * "23", but give 5 after Integer.parseInt on each.
     */
    public static class CartHasGoodsBean {

        /**
         * The row's own id, distinct from goods_id. Several rows can share a goods_id, for
         * instance under different activity_id values, and nothing here merges them.
         */
        private String id;
        private String user_id;
        private String goods_id;
        private String goods_sn;
        private String goods_title;
        private String goods_price;
        private String goods_num;
        private String goods_is_on;
        private String goods_is_sell_out;
        /**
         * Text flag compared with equals. Nothing here converts it to a boolean.
         */
        private String selected;
        private String activity_id;
        /**
         * sale_user_id and know_id are Object, so their runtime type follows the JSON value and
         * they are null when absent. Callers must check the type before use.
         */
        private Object sale_user_id;
        private String device;
        private Object know_id;
        private String sort;
        /**
         * update_time, add_time and create_time are three separate raw strings. No ordering
         * between them is checked here.
         */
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

        public void setSelected(String selected) {
            this.selected = selected;
        }

        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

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

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
