package com.elrenix.elrenix.bean;

/**
 * Posted on the EventBus when a seller introduction (type "1") or a publicity text (type "2") is picked.
 */
public class AddAuctionSellerBean {
    private String name;
    private String id;
    private String type;

    public AddAuctionSellerBean(String name, String id, String type) {
        this.name = name;
        this.id = id;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
