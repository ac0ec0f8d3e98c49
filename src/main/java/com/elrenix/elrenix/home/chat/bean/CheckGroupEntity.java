/*
 * Mutable holder of one group id string, null until setGroupId runs.
 */
package com.elrenix.elrenix.home.chat.bean;

public class CheckGroupEntity {
    private String groupId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
