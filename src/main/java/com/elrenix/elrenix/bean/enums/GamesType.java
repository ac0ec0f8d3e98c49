/*
 * Maps each of six constants, in declaration order, to a fixed string code "0" through "5", read
 * with getValue.
 */
package com.elrenix.elrenix.bean.enums;

public enum GamesType {

    普赛("0"),单只("1"),特比环("2"),团体赛("3"),组赛("4"),特比环尾号("5");

    private String value;
    GamesType(String value) {
        this.value = value;
    }
    public String getValue() {
        return value;
    }
}
