// Stand-in for the Tencent IM SDK (v4 API): who may join a group.
package com.tencent.imsdk;

public enum TIMGroupAddOpt {
    TIM_GROUP_ADD_FORBID, TIM_GROUP_ADD_AUTH, TIM_GROUP_ADD_ANY
}
