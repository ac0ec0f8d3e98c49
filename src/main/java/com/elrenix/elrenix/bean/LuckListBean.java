/*
 * Public fields only: an id, two String values, and a list of LuckList entries that each hold an
 * id, name and image.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class LuckListBean {
    public String id;
    public String user_elrenix_currency;
    public String elrenix_currency;
    public List<LuckList> list;
    public static class LuckList{
        public String id;
        public String name;
        public String image;
    }
}
