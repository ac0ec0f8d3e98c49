/*
 * Declares only an empty nested DataBean; neither class has fields or methods.
 */
package com.elrenix.elrenix.bean;

public class MyPageCount {
    public static class DataBean {
    }
}
