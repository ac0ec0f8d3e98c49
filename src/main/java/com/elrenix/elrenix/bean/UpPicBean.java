package com.elrenix.elrenix.bean;

public class UpPicBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
