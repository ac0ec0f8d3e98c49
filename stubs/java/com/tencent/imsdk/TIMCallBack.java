// Stand-in for the Tencent IM SDK (v4 API): callback of an operation without a value.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
