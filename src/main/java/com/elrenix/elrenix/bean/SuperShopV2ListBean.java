/*
 * Builds one row of a grouped shop list on SectionEntity. The header constructor keeps active_id
 * and leaves id and name null. The item constructor wraps one ShopV2ListBean and keeps id and
 * title, which getActive_name returns, but leaves active_id null.
 */
package com.elrenix.elrenix.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public class SuperShopV2ListBean extends SectionEntity<ShopV2ListBean> {
    public List<ShopV2ListBean> list;
    private String active_id;
    private String name;
    private String id;

    public String getActive_id() {
        return active_id;
    }

    public String getActive_name() {
        return name;
    }

    public String getId() {
        return id;
    }

    public SuperShopV2ListBean(boolean isHeader, String header, String active_id) {
        super(isHeader, header);
        this.active_id = active_id;
    }

    public SuperShopV2ListBean(ShopV2ListBean shopV2ListBean, String id, String title) {
        super(shopV2ListBean);
        this.id = id;
        this.name = title;
    }
}
