/*
 * Holds a static getPrice method whose body currently performs no work.
 */
package com.elrenix.elrenix.utils;

//商品业务工具类
public class GoodsBusinessUtil {

    public static void getPrice() {

    }
}
