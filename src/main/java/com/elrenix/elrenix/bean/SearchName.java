package com.elrenix.elrenix.bean;

public class SearchName {
    public static class DataBean {
        public static class ListBean {
        }
    }
}
