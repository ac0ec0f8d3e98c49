/*
 * Pairs an int type tag with an untyped payload object. The tag is one of the sixteen constants,
 * numbered 1 through 16, so code holding an instance can branch on getItemType before casting
 * getEntity to the expected class.
 */
package com.elrenix.elrenix.a_v2021.ui.home2;

public class InEntity {
    public final static int Type_banner = 1;
    public final static int Type_menu = 2;
    public final static int Type_vip = 3;
    public final static int Type_news = 4;
    public final static int Type_hot = 5;//热点
    public final static int Type_nchoose = 6;//搜哥甄选
    public final static int Type_goods = 7;//商品展示
    public final static int Type_today = 8;//今日上新
    public final static int Type_type = 9;
    public final static int Type_topic = 10;
    public final static int Type_activity = 11;
    public final static int Type_join_group = 12;//加入售卖群
    public final static int Type_nchoose2 = 13;
    public final static int Type_goods2 = 14;//专项活动商品
    public final static int Type_vip_card = 15;
    public final static int Type_new_exclusive = 16;
    /**
     * Nothing here checks the value against the constants above, so any int is accepted.
     */
    public int itemType;
    public Object entity;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public Object getEntity() {
        return entity;
    }

    /**
     * The parameter is a String even though the field and the constructor take any Object, so
     * other payload types can only be set through the constructor.
     */
    public void setEntity(String entity) {
        this.entity = entity;
    }

    public InEntity(int itemType, Object entity) {
        this.itemType = itemType;
        this.entity = entity;
    }
}
