/*
 * Holds a single image address string, null until setImg_url is called.
 */
package com.elrenix.elrenix.bean;

public class PigeonImageBean {
    private String img_url;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
