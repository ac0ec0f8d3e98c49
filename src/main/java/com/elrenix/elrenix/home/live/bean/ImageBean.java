package com.elrenix.elrenix.home.live.bean;

/**
 * Wraps one image URL string.
 */
public class ImageBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
