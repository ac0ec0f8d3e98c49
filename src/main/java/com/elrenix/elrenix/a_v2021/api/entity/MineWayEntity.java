/*
 * Holds a reply made of an int code, a count and a list of DataEntity items, each pairing an id, a
 * type and a create_date with a DetailEntity. DetailEntity carries goods and post fields plus a
 * TagsBean, whose lists hold labels and money amounts in their own small beans. Every getter
 * returns the stored reference itself, so a caller that changes a returned list changes the
 * entity. Nothing validates or converts: unset objects and lists read null, ints read 0, and all
 * amounts, counts and ids are text.
 */
package com.elrenix.elrenix.a_v2021.api.entity;

import java.util.List;

public class MineWayEntity {
    /**
     * Primitive int: an unset code reads 0, the same as a stored 0.
     */
    private int code;
    /**
     * count is a String and is stored apart from data; nothing ties it to data.size(), so the two
     * can disagree, for example count "20" with a list of 10.
     */
    private String count;
    /**
     * May be null when not set; iterate only after a null check, because a for-each over null
     * throws NullPointerException.
     */
    private List<DataEntity> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * One item; its id is separate from the id inside detail, so the two ids need not match.
     */
    public static class DataEntity {
        private String create_date;
        /**
         * May be null even when the item exists; read it once and check it before reaching into
         * its fields.
         */
        private DetailEntity detail;
        private String id;
        /**
         * type is text here, while DetailEntity has its own post_type; nothing links the two.
         */
        private String type;

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public DetailEntity getDetail() {
            return detail;
        }

        public void setDetail(DetailEntity detail) {
            this.detail = detail;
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

        /**
         * Any field left unset reads null, or 0 for is_sell_out, so a caller must not assume that
         * both the goods_ and post_ fields are filled.
         */
        public static class DetailEntity {
            private String category_id;
            private String cover;
            /**
             * A flag kept as text, not a boolean; call equals on the literal so a null field does
             * not throw.
             */
            private String goods_is_launch;
            /**
             * Raw text with no format check; any conversion to a color is up to the caller and
             * must cope with null or unparsable values.
             */
            private String goods_launch_font_color;
            private String goods_launch_img;
            private String goods_launch_img_text;
            /**
             * The four price fields are text, and String.compareTo orders "10" before "9.9"
             * because it compares character by character; parse to a number such as BigDecimal
             * before comparing or subtracting.
             */
            private String goods_origin_price;
            private String goods_price;
            private String goods_title;
            private String id;
            private String image_url;
            /**
             * The only int in this class: unset reads 0, so 0 cannot be told apart from a value
             * that was never set.
             */
            private int is_sell_out;
            /**
             * Counts held as text; Integer.parseInt throws NumberFormatException for null, "" or
             * decimal text such as "1.5".
             */
            private String post_collection;
            private String post_hits;
            private String post_title;
            private String post_type;
            private String present_price;
            private String scratch_price;
            /**
             * May be null, and each list inside it may also be null independently.
             */
            private TagsBean tags;

            public String getCategory_id() {
                return category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getGoods_is_launch() {
                return goods_is_launch;
            }

            public void setGoods_is_launch(String goods_is_launch) {
                this.goods_is_launch = goods_is_launch;
            }

            public String getGoods_launch_font_color() {
                return goods_launch_font_color;
            }

            public void setGoods_launch_font_color(String goods_launch_font_color) {
                this.goods_launch_font_color = goods_launch_font_color;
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

            public String getGoods_title() {
                return goods_title;
            }

            public void setGoods_title(String goods_title) {
                this.goods_title = goods_title;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public int getIs_sell_out() {
                return is_sell_out;
            }

            public void setIs_sell_out(int is_sell_out) {
                this.is_sell_out = is_sell_out;
            }

            public String getPost_collection() {
                return post_collection;
            }

            public void setPost_collection(String post_collection) {
                this.post_collection = post_collection;
            }

            public String getPost_hits() {
                return post_hits;
            }

            public void setPost_hits(String post_hits) {
                this.post_hits = post_hits;
            }

            public String getPost_title() {
                return post_title;
            }

            public void setPost_title(String post_title) {
                this.post_title = post_title;
            }

            public String getPost_type() {
                return post_type;
            }

            public void setPost_type(String post_type) {
                this.post_type = post_type;
            }

            public String getPresent_price() {
                return present_price;
            }

            public void setPresent_price(String present_price) {
                this.present_price = present_price;
            }

            public String getScratch_price() {
                return scratch_price;
            }

            public void setScratch_price(String scratch_price) {
                this.scratch_price = scratch_price;
            }

            public TagsBean getTags() {
                return tags;
            }

            public void setTags(TagsBean tags) {
                this.tags = tags;
            }

            /**
             * Groups three lists and one String; each list element is its own one-field bean, so a
             * reader must handle both an empty list and a null list.
             */
            public static class TagsBean {
                /**
                 * The cashback and share-money lists hold two distinct classes with the same
                 * single money field; as types they are not interchangeable, so code written for
                 * one list cannot take the other without conversion.
                 */
                private List<PositionDistributionCashbackBean> position_distribution_cashback;
                private List<PositionDistributionShareMoneyBean> position_distribution_share_money;
                /**
                 * A single String, not a list, unlike the other three fields.
                 */
                private String position_good_price_after;
                private List<PositionTitleBeforeBean> position_title_before;

                public List<PositionDistributionCashbackBean> getPosition_distribution_cashback() {
                    return position_distribution_cashback;
                }

                public void setPosition_distribution_cashback(List<PositionDistributionCashbackBean> position_distribution_cashback) {
                    this.position_distribution_cashback = position_distribution_cashback;
                }

                public List<PositionDistributionShareMoneyBean> getPosition_distribution_share_money() {
                    return position_distribution_share_money;
                }

                public void setPosition_distribution_share_money(List<PositionDistributionShareMoneyBean> position_distribution_share_money) {
                    this.position_distribution_share_money = position_distribution_share_money;
                }

                public String getPosition_good_price_after() {
                    return position_good_price_after;
                }

                public void setPosition_good_price_after(String position_good_price_after) {
                    this.position_good_price_after = position_good_price_after;
                }

                public List<PositionTitleBeforeBean> getPosition_title_before() {
                    return position_title_before;
                }

                public void setPosition_title_before(List<PositionTitleBeforeBean> position_title_before) {
                    this.position_title_before = position_title_before;
                }

                /**
                 * Wraps one label string; an element whose label was never set reads null.
                 */
                public static class PositionTitleBeforeBean {
                    private String label;

                    public String getLabel() {
                        return label;
                    }

                    public void setLabel(String label) {
                        this.label = label;
                    }
                }

                /**
                 * Holds one money value as text; parse it before any sum, since joining "1" and
                 * "2" as strings gives "12".
                 */
                public static class PositionDistributionCashbackBean {
                    private String money;

                    public String getMoney() {
                        return money;
                    }

                    public void setMoney(String money) {
                        this.money = money;
                    }
                }

                /**
                 * Same shape as PositionDistributionCashbackBean but a separate type, so instances
                 * of one cannot go in the other's list.
                 */
                public static class PositionDistributionShareMoneyBean {
                    private String money;

                    public String getMoney() {
                        return money;
                    }

                    public void setMoney(String money) {
                        this.money = money;
                    }
                }
            }
        }
    }
}
