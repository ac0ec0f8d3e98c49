/*
 * Mutable holder pairing a name with a number, both kept as strings that stay null until their
 * setters run.
 */
package com.elrenix.elrenix.bean;

public class PhoneInfo {
    private String name;
    private String number;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
