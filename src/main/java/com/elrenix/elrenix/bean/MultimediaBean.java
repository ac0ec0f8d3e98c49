/*
 * Two public string fields, an image type and a url, with no accessors.
 */
package com.elrenix.elrenix.bean;

public class MultimediaBean {
    public String img_type;
    public String url;
}
