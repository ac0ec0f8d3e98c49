/*
 * Describes one promotion: its state, id, name, rule, tags, rule condition and value, plus
 * attached gift lists, and answers two questions about it through isActivity and isNChoose. The
 * promotion itself is Parcelable, while the attached ActiveAttachListBean and GiftGoodsListBean
 * entries are Serializable and travel inside the parcel as serialized objects. Apart from
 * is_active and active_attach_list, the fields have getters only.
 */
package com.elrenix.elrenix.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class ShopV2ActiveBean implements Parcelable {

    //is_active 0=没有活动，1=预活动，2=正在活动
    private int is_active;
    private String id;
    private String meta;
    private String name;
    private String rule;
    private String tag;
    //rule_condition  阶梯式  条件
    private String rule_condition;
    private String rule_value;
    private List<ActiveAttachListBean> active_attach_list;

    public int getIs_active() {
        return is_active;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }

    public String getId() {
        return id;
    }

    public String getMeta() {
        return meta;
    }

    public String getName() {
        return name;
    }

    public String getRule() {
        return rule;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Returns detail_tag, which is declared further down and is parceled right after rule_value.
     */
    public String getDetail_tag() {
        return detail_tag;
    }

    public String getRule_condition() {
        return rule_condition;
    }

    public String getRule_value() {
        return rule_value;
    }

    private String detail_tag;

    /**
     * True only when is_active is 2, so 0, 1 and an unset value (which reads as 0) all give false.
     */
    public boolean isActivity() {
        return 2 == getIs_active();
    }

    /**
     * Compares from the literal side, so a null rule gives false instead of throwing; the match is
     * exact and case-sensitive.
     */
    public boolean isNChoose() {
        return "n-choose".equals(rule);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor: one int first, then eight strings, then
        // the list last.
        dest.writeInt(this.is_active);
        dest.writeString(this.id);
        dest.writeString(this.meta);
        dest.writeString(this.name);
        dest.writeString(this.rule);
        dest.writeString(this.tag);
        dest.writeString(this.rule_condition);
        dest.writeString(this.rule_value);
        dest.writeString(this.detail_tag);
        // writeList stores each element through writeValue, which falls back to Java serialization
        // for these Serializable entries. Every nested class, including GiftGoodsListBean, must
        // therefore stay Serializable, or writing fails.
        dest.writeList(this.active_attach_list);
    }

    public ShopV2ActiveBean() {
    }

    protected ShopV2ActiveBean(Parcel in) {
        this.is_active = in.readInt();
        this.id = in.readString();
        this.meta = in.readString();
        this.name = in.readString();
        this.rule = in.readString();
        this.tag = in.readString();
        this.rule_condition = in.readString();
        this.rule_value = in.readString();
        this.detail_tag = in.readString();
        // readArrayList returns an untyped ArrayList, or null if null was written. The class
        // loader lets the serialized entries resolve to this app's classes.
        this.active_attach_list = in.readArrayList(ActiveAttachListBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<ShopV2ActiveBean> CREATOR = new Parcelable.Creator<ShopV2ActiveBean>() {
        @Override
        public ShopV2ActiveBean createFromParcel(Parcel source) {
            return new ShopV2ActiveBean(source);
        }

        @Override
        public ShopV2ActiveBean[] newArray(int size) {
            return new ShopV2ActiveBean[size];
        }
    };

    public List<ActiveAttachListBean> getActive_attach_list() {
        return active_attach_list;
    }

    public void setActive_attach_list(List<ActiveAttachListBean> active_attach_list) {
        this.active_attach_list = active_attach_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Serializable with no explicit serialVersionUID, so one is computed from the class structure.
     */
    public static class ActiveAttachListBean implements Serializable {

        private String title;
        private List<GiftGoodsListBean> gift_goods_list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<GiftGoodsListBean> getGift_goods_list() {
            return gift_goods_list;
        }

        public void setGift_goods_list(
                List<GiftGoodsListBean> gift_goods_list) {
            this.gift_goods_list = gift_goods_list;
        }

        public static class GiftGoodsListBean implements Serializable {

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
        }
    }
}
