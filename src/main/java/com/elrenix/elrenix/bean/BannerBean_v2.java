/*
 * Describes one banner entry for a multi-type list built on the BaseRecyclerViewAdapterHelper
 * library, where MultiItemEntity lets an adapter pick a layout from getItemType. Besides display
 * data such as name, image and colors, it holds per-platform class names and parameters for
 * Android, iOS and Taro. Fields are protected rather than private, so subclasses can read and
 * write them directly.
 */
package com.elrenix.elrenix.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BannerBean_v2 implements MultiItemEntity {

    protected String color;
    protected String ios_class_name;
    protected String android_class_name;
    protected String taro_class_name;
    protected String id;
    protected String image;
    /**
     * Stored as a String, not a boolean, so any check against it is a string comparison whose
     * accepted values this class does not define.
     */
    protected String is_login;
    protected String release_time;
    /**
     * sub_color and banner_page_id have getters but no setters here, so they stay null unless a
     * subclass or code that writes fields directly sets them.
     */
    protected String banner_page_id;
    protected String name;
    protected String sub_color;
    protected String tag_status;
    /**
     * The four Object-typed fields accept any value, so readers must check the runtime type before
     * casting.
     */
    protected Object android_param;
    protected Object taro_param;
    protected Object ios_param;
    protected Object startup_image;

    public String getTag_status() {
        return tag_status;
    }

    public void setTag_status(String tag_status) {
        this.tag_status = tag_status;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSub_color() {
        return sub_color;
    }

    public String getBanner_page_id() {
        return banner_page_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRelease_time() {
        return release_time;
    }

    public void setRelease_time(String release_time) {
        this.release_time = release_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setIos_class_name(String ios_class_name) {
        this.ios_class_name = ios_class_name;
    }

    public void setAndroid_class_name(String android_class_name) {
        this.android_class_name = android_class_name;
    }

    public void setTaro_class_name(String taro_class_name) {
        this.taro_class_name = taro_class_name;
    }

    public void setIs_login(String is_login) {
        this.is_login = is_login;
    }

    public String getImage() {
        return image;
    }

    public String getColor() {
        return color;
    }

    public String getIos_class_name() {
        return ios_class_name;
    }

    public String getAndroid_class_name() {
        return android_class_name;
    }

    public String getTaro_class_name() {
        return taro_class_name;
    }

    public String getIs_login() {
        return is_login;
    }


    /**
     * Returns the fixed view type 4 for every instance, so all banners share one layout; a change
     * must match whatever type the adapter maps to a layout.
     */
    @Override
    public int getItemType() {
        return 4;
    }

    public Object getAndroid_param() {
        return android_param;
    }

    public void setAndroid_param(Object android_param) {
        this.android_param = android_param;
    }

    public Object getTaro_param() {
        return taro_param;
    }

    public void setTaro_param(Object taro_param) {
        this.taro_param = taro_param;
    }

    public Object getIos_param() {
        return ios_param;
    }

    public void setIos_param(Object ios_param) {
        this.ios_param = ios_param;
    }

    public Object getStartup_image() {
        return startup_image;
    }

    public void setStartup_image(Object startup_image) {
        this.startup_image = startup_image;
    }
}
