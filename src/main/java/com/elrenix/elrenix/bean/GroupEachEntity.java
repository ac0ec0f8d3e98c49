/*
 * Holds a status flag and a group_type string; status reads false when it is not set.
 */
package com.elrenix.elrenix.bean;

public class GroupEachEntity {
    private boolean status;
    private String group_type;

    public boolean isStatus() {
        return status;
    }

    public String getGroup_type() {
        return group_type;
    }
}
