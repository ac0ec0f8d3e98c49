// Stand-in for the Tencent IM SDK (v4 API, message extension): revoked message listener.
package com.tencent.imsdk.ext.message;

public interface TIMMessageRevokedListener {
    void onMessageRevoked(TIMMessageLocator locator);
}
