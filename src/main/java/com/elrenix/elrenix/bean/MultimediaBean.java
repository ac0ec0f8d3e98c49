package com.elrenix.elrenix.bean;

public class MultimediaBean {
    public String img_type;
    public String url;

    public String getImg_type() {
        return img_type;
    }

    public void setImg_type(String img_type) {
        this.img_type = img_type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
