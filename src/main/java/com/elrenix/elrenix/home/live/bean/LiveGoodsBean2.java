package com.elrenix.elrenix.home.live.bean;

/**
 * A smaller goods record with only id, title and image URL, all strings, set and read through
 * plain accessors.
 */
public class LiveGoodsBean2 {
    private String goods_title;
    private String id;
    private String image_url;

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
}
