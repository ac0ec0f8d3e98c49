// Stand-in for the Tencent IM SDK (v4 API): message send status.
package com.tencent.imsdk;

public enum TIMMessageStatus {
    Sending, SendSucc, SendFail, HasDeleted
}
