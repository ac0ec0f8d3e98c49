/*
 * Nests two empty classes that carry no fields or methods.
 */
package com.elrenix.elrenix.home.live.bean;

public class HaveLiveDetail {
    public static class DataBean {
        public static class ViewerBean {
        }
    }
}
