/*
 * Models a page of orders: the outer object keeps a count String and a list of DataBean orders.
 * Each order holds its own goods list, splicing avatars, and String-valued amounts, ids and status
 * codes. GoodsListBean and its nested ActivityGift implement Android's Parcelable, so a single
 * goods row can be flattened into a Parcel and rebuilt from it; the order, gift-list and avatar
 * types cannot. Each Parcel constructor must read fields in exactly the order its writeToParcel
 * writes them.
 */
package com.elrenix.elrenix.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class OrderListBean {
    /**
     * count is a String kept apart from data; nothing here ties it to data.size(), so it may
     * differ from the number of entries actually held.
     */
    private String count;
    private List<DataBean> data;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One order. OrderDetail.DataBean extends this class, so fields or accessors added or changed
     * here also appear in the detail type.
     */
    public static class DataBean {
        private String activity_log_id;
        private List<GoodsListBean> goods_list;
        private String goods_num;
        /**
         * Unlike its neighbours this field is public, so it can be read or assigned directly as
         * well as through getGoods_price and setGoods_price; both routes touch the same value.
         */
        public String goods_price;
        private String goods_total_return_money;
        private String is_splicing;
        private String order_amount;
        private String order_id;
        private String order_sn;
        /**
         * Status and type are Strings, so callers must compare their text; a null means the value
         * was never set.
         */
        private String order_status;
        private String order_type;
        private List<SplicingAvatarBean> splicing_avatar;
        private String total_sale_price;

        public String getActivity_log_id() {
            return activity_log_id;
        }

        public void setActivity_log_id(String activity_log_id) {
            this.activity_log_id = activity_log_id;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getGoods_total_return_money() {
            return goods_total_return_money;
        }

        public void setGoods_total_return_money(String goods_total_return_money) {
            this.goods_total_return_money = goods_total_return_money;
        }

        public String getIs_splicing() {
            return is_splicing;
        }

        public void setIs_splicing(String is_splicing) {
            this.is_splicing = is_splicing;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public List<SplicingAvatarBean> getSplicing_avatar() {
            return splicing_avatar;
        }

        public void setSplicing_avatar(List<SplicingAvatarBean> splicing_avatar) {
            this.splicing_avatar = splicing_avatar;
        }

        public String getTotal_sale_price() {
            return total_sale_price;
        }

        public void setTotal_sale_price(String total_sale_price) {
            this.total_sale_price = total_sale_price;
        }

        /**
         * A goods row that can travel through a Parcel. Besides the plain goods fields, it holds
         * an optional ActivityGift and the two flags gift and sgb.
         */
        public static class GoodsListBean implements Parcelable {
            private ActivityGift activity_gift;
            /**
             * Public with no accessor pair, so other code reaches it only by direct field access;
             * it is still parcelled, second after activity_gift.
             */
            public String exchange_goods_id;
            private boolean gift;
            private String goods_id;
            private String goods_image;
            private String goods_num;
            private String goods_price;
            private String goods_status;
            private String goods_title;
            private boolean sgb;
            private String shipping_status;

            /**
             * The no-argument constructor leaves every String and activity_gift null and both
             * flags false.
             */
            public GoodsListBean() {
            }

            /**
             * Builds a display row from five values and always marks it as a gift by setting gift
             * to true, whatever sgb is. goods_id, goods_status, shipping_status, exchange_goods_id
             * and activity_gift stay null. For example, new GoodsListBean(false, "Cup", "9.90",
             * "1", img) yields isGift() true and isSgb() false.
             */
            public GoodsListBean(boolean sgb, String goods_title, String goods_price, String goods_num, String goods_image) {
                this.sgb = sgb;
                this.goods_title = goods_title;
                this.goods_price = goods_price;
                this.goods_num = goods_num;
                this.goods_image = goods_image;
                this.gift = true;
            }

            /**
             * Rebuilds a row by reading values in the same sequence writeToParcel writes them:
             * activity_gift, exchange_goods_id, gift, the five goods Strings, sgb, then
             * shipping_status. Reading out of order would shift later values into the wrong
             * fields. The ActivityGift class loader is passed so the nested Parcelable can be
             * recreated; a null written earlier reads back as null.
             */
            protected GoodsListBean(Parcel in) {
                activity_gift = in.readParcelable(ActivityGift.class.getClassLoader());
                exchange_goods_id = in.readString();
                // Booleans travel as one byte, and any non-zero byte reads back as true.
                gift = in.readByte() != 0;
                goods_id = in.readString();
                goods_image = in.readString();
                goods_num = in.readString();
                goods_price = in.readString();
                goods_status = in.readString();
                goods_title = in.readString();
                sgb = in.readByte() != 0;
                shipping_status = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Written first, so the Parcel constructor reads it first; writeParcelable records
                // a null marker, so a row without an activity gift round-trips as null.
                dest.writeParcelable(activity_gift, flags);
                dest.writeString(exchange_goods_id);
                // The flag becomes byte 1 or 0, matching the != 0 test on read.
                dest.writeByte((byte) (gift ? 1 : 0));
                dest.writeString(goods_id);
                dest.writeString(goods_image);
                dest.writeString(goods_num);
                dest.writeString(goods_price);
                dest.writeString(goods_status);
                dest.writeString(goods_title);
                dest.writeByte((byte) (sgb ? 1 : 0));
                dest.writeString(shipping_status);
            }

            @Override
            public int describeContents() {
                // 0 signals that the flattened data holds no special contents such as file
                // descriptors.
                return 0;
            }

            /**
             * The Parcelable contract requires a public static field named CREATOR, which is found
             * by name to rebuild rows; renaming it or narrowing its access breaks unparcelling.
             */
            public static final Creator<GoodsListBean> CREATOR = new Creator<GoodsListBean>() {
                @Override
                public GoodsListBean createFromParcel(Parcel in) {
                    return new GoodsListBean(in);
                }

                @Override
                public GoodsListBean[] newArray(int size) {
                    // Returns an array of the requested size with every slot null; entries are
                    // filled separately when an array is read.
                    return new GoodsListBean[size];
                }
            };

            public ActivityGift getActivity_gift() {
                return activity_gift;
            }

            public void setActivity_gift(ActivityGift activity_gift) {
                this.activity_gift = activity_gift;
            }

            public boolean isGift() {
                return gift;
            }

            public void setGift(boolean gift) {
                this.gift = gift;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public void setGoods_image(String goods_image) {
                this.goods_image = goods_image;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public void setGoods_num(String goods_num) {
                this.goods_num = goods_num;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getGoods_status() {
                return goods_status;
            }

            public void setGoods_status(String goods_status) {
                this.goods_status = goods_status;
            }

            public String getGoods_title() {
                return goods_title;
            }

            public void setGoods_title(String goods_title) {
                this.goods_title = goods_title;
            }

            public boolean isSgb() {
                return sgb;
            }

            public void setSgb(boolean sgb) {
                this.sgb = sgb;
            }

            public String getShipping_status() {
                return shipping_status;
            }

            public void setShipping_status(String shipping_status) {
                this.shipping_status = shipping_status;
            }

            /**
             * Gift attached to a goods row. It is Parcelable so it can be nested inside
             * GoodsListBean's parcel, where it is written as four Strings in field order.
             */
            public static class ActivityGift implements Parcelable {
                private String goods_image;
                private String goods_price;
                private String goods_title;
                private String num;

                public ActivityGift() {
                }

                /**
                 * Reads goods_image, goods_price, goods_title and num in the order writeToParcel
                 * writes them; a new field must be added at the same place in both methods.
                 */
                protected ActivityGift(Parcel in) {
                    goods_image = in.readString();
                    goods_price = in.readString();
                    goods_title = in.readString();
                    num = in.readString();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(goods_image);
                    dest.writeString(goods_price);
                    dest.writeString(goods_title);
                    dest.writeString(num);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                public static final Creator<ActivityGift> CREATOR = new Creator<ActivityGift>() {
                    @Override
                    public ActivityGift createFromParcel(Parcel in) {
                        return new ActivityGift(in);
                    }

                    @Override
                    public ActivityGift[] newArray(int size) {
                        return new ActivityGift[size];
                    }
                };

                public String getGoods_image() {
                    return goods_image;
                }

                public void setGoods_image(String goods_image) {
                    this.goods_image = goods_image;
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

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }
            }
        }

        /**
         * Gift entry without Parcelable support; OrderDetail.DataBean holds a list of these.
         * currency and type are free Strings with no check on their values.
         */
        public static class GiftListBean {
            private String currency;
            private String goods_num;
            private String goods_price;
            private String goods_title;
            private String image_url;
            private String type;

            public String getCurrency() {
                return currency;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public void setGoods_num(String goods_num) {
                this.goods_num = goods_num;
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
        }

        /**
         * Wraps one picture String; each order holds a list of these.
         */
        public static class SplicingAvatarBean {
            private String pic;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }
    }
}
