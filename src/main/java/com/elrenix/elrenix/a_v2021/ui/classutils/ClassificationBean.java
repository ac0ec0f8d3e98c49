/*
 * Pairs a category name with its parent_id, both plain strings; the empty constructor leaves both
 * null until the setters run, and the other constructor sets both at once.
 */
package com.elrenix.elrenix.a_v2021.ui.classutils;

public class ClassificationBean {
    private String name;
    private String parent_id;

    public ClassificationBean() {
    }

    public ClassificationBean(String name, String parent_id) {
        this.name = name;
        this.parent_id = parent_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }
}
