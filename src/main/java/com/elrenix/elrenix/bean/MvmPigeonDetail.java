/*
 * Stores a status code and message in private fields with no accessors.
 */
package com.elrenix.elrenix.bean;

//鸽子详情界面
public class MvmPigeonDetail {
    private int code;
    private String msg;
}
