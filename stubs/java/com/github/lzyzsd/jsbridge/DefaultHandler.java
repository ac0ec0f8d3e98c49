// Replacement of jsbridge's DefaultHandler (com.github.lzyzsd.jsbridge): answers a call for a
// handler nobody registered with an empty string.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("");
        }
    }
}
