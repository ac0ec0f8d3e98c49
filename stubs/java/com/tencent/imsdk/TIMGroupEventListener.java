// Stand-in for the Tencent IM SDK (v4 API): group event listener.
package com.tencent.imsdk;

public interface TIMGroupEventListener {
    void onGroupTipsEvent(TIMGroupTipsElem elem);
}
