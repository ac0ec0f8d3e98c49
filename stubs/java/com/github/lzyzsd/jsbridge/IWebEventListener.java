// Replacement of the jsbridge fork's IWebEventListener (com.github.lzyzsd.jsbridge): told when the
// page has finished loading.
package com.github.lzyzsd.jsbridge;

public interface IWebEventListener {
    void onWebPageFinish();
}
