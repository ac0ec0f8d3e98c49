// Stand-in for the Tencent IM SDK (v2 API): group tips element.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.TIMGroupTipsElem;

import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupTipsElem {
    private final int type;
    private final String opMember;
    private final List<String> memberList;

    V2TIMGroupTipsElem(TIMGroupTipsElem e) {
        type = e.getTipsType().value();
        opMember = e.getOpUserInfo() == null ? "" : e.getOpUserInfo().getIdentifier();
        memberList = new ArrayList<>(e.getChangedUserInfo().keySet());
    }

    public int getType() {
        return type;
    }

    /**
     * Unlike the SDK, whose getOpMember gives a V2TIMGroupMemberInfo, this stub gives only an ID
     * string.
     */
    public String getOpMember() {
        return opMember;
    }

    public List<String> getMemberList() {
        return memberList;
    }
}
