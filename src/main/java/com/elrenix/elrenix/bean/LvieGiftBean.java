/*
 * Gson's @SerializedName lets JSON keys such as gift_id fill the shorter field names. toString
 * prints all five fields with each one quoted, so a null shows as 'null'.
 */
package com.elrenix.elrenix.bean;

import com.google.gson.annotations.SerializedName;

public class LvieGiftBean {
    @SerializedName("gift_id")
    public String id;
    @SerializedName("gift_name")
    public String name;
    @SerializedName("gift_image")
    public String image;
    @SerializedName("gift_price")
    public String price;
    /**
     * The key matches the field name, so this annotation only makes that mapping explicit.
     */
    @SerializedName("is_animation")
    public String is_animation;

    @Override
    public String
    toString() {
        return "LvieGiftBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", price='" + price + '\'' +
                ", is_animation='" + is_animation + '\'' +
                '}';
    }
}
