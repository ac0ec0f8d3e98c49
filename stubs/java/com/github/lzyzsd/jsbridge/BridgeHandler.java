// Replacement of jsbridge's BridgeHandler (com.github.lzyzsd.jsbridge): a native handler the page's
// script calls by name; it answers through the CallBackFunction.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
