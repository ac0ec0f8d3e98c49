package com.elrenix.elrenix.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A contact of the follow list, grouped by the index letter of its name.
 */
public class Contact {
    private String index;
    private String name;

    public Contact(String index, String name) {
        this.index = index;
        this.name = name;
    }

    /**
     * A sample list of contacts with Chinese names, ordered by index letter so that contacts with
     * the same index are adjacent.
     */
    public static List<Contact> getChineseContacts() {
        List<Contact> contacts = new ArrayList<>();
        contacts.add(new Contact("A", "安然"));
        contacts.add(new Contact("A", "艾青"));
        contacts.add(new Contact("B", "白雪"));
        contacts.add(new Contact("B", "包子铺"));
        contacts.add(new Contact("C", "陈晨"));
        contacts.add(new Contact("D", "大海"));
        contacts.add(new Contact("F", "飞翔"));
        contacts.add(new Contact("G", "高山"));
        contacts.add(new Contact("H", "黄河"));
        contacts.add(new Contact("L", "李明"));
        contacts.add(new Contact("L", "刘洋"));
        contacts.add(new Contact("W", "王芳"));
        contacts.add(new Contact("Z", "张伟"));
        contacts.add(new Contact("Z", "赵雷"));
        return contacts;
    }

    public String getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }
}
