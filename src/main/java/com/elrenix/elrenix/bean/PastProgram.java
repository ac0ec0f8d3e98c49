/*
 * Holds only an empty nested DataBean with no fields or methods.
 */
package com.elrenix.elrenix.bean;

public class PastProgram {
    public static class DataBean {
    }
}
