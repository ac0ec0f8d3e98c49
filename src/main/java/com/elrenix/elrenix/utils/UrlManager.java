/*
 * Holds QR-code page templates built from one private domain. Each %s is a String.format
 * placeholder filled in order: qrcode_goods takes two values and qrcode_super_sharevip three.
 */
package com.elrenix.elrenix.utils;

public class UrlManager {
    /**
     * Declared before the templates so static initialisation sets it before they concatenate it.
     */
    private static String url_domain = "https://appphpapi.videosite.example";
    public static String qrcode_goods = url_domain + "/small_code_goods_detail?param=%s,%s,1";
    public static String qrcode_goods_exchange = url_domain + "/small_code_goods_detail?param=%s,1,convert";
    public static String qrcode_super = url_domain + "/small_code_super?param=%s";
    public static String qrcode_super_sharevip = url_domain + "/small_code_experience_card?param=%s,%s,%s";
}
