/*
 * Declares only a field-less nested DataBean, so instances carry no data.
 */
package com.elrenix.elrenix.bean;

public class PigeonBloodBean {
    public static class DataBean {
    }
}
