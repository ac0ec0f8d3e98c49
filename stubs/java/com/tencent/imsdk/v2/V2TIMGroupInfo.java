// Stand-in for the Tencent IM SDK (v2 API): a group's info and this user's receive option.
package com.tencent.imsdk.v2;

public class V2TIMGroupInfo {
    String groupID = "";
    private String groupType = "";
    private String groupName = "";
    private String faceUrl = "";
    private String introduction = "";
    private String notification = "";
    int recvOpt;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    /** 0 receive and notify, 1 not receive, 2 receive without notice. */
    public int getRecvOpt() {
        return recvOpt;
    }
}
