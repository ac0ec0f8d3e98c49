// Stand-in for the Tencent IM SDK (v4 API, message extension): locates a message by its id.
package com.tencent.imsdk.ext.message;

public class TIMMessageLocator {
    private String msgId = "";

    public TIMMessageLocator() {
    }

    public TIMMessageLocator(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgId() {
        return msgId;
    }
}
