// Stand-in for the Tencent IM SDK (v4 API): group tips element (members joined, left, kicked).
package com.tencent.imsdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class TIMGroupTipsElem extends TIMElem {
    private final TIMGroupTipsType tipsType;
    private final TIMUserProfile opUserInfo;
    private final Map<String, TIMUserProfile> changedUserInfo = new LinkedHashMap<>();

    public TIMGroupTipsElem(TIMGroupTipsType tipsType, TIMUserProfile opUserInfo, Map<String, TIMUserProfile> changed) {
        this.tipsType = tipsType;
        this.opUserInfo = opUserInfo;
        if (changed != null) {
            changedUserInfo.putAll(changed);
        }
    }

    public TIMGroupTipsType getTipsType() {
        return tipsType;
    }

    public TIMUserProfile getOpUserInfo() {
        return opUserInfo;
    }

    public Map<String, TIMUserProfile> getChangedUserInfo() {
        return changedUserInfo;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.GroupTips;
    }
}
