// Stand-in for the Tencent IM SDK (v4 API, group extension): result of inviting one member.
package com.tencent.imsdk.ext.group;

public class TIMGroupMemberResult {
    private final String user;
    private final long result;

    public TIMGroupMemberResult(String user, long result) {
        this.user = user;
        this.result = result;
    }

    public String getUser() {
        return user;
    }

    public long getResult() {
        return result;
    }
}
