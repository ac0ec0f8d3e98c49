// Stand-in for the Tencent IM SDK (v4 API): kinds of group tips, with their numeric values.
package com.tencent.imsdk;

public enum TIMGroupTipsType {
    Join(1), Quit(2), Kick(3), SetAdmin(4), CancelAdmin(5), ModifyGroupInfo(6), ModifyMemberInfo(7);

    private final int value;

    TIMGroupTipsType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
