/*
 * Callback with two no-argument hooks, one for success and one for failure.
 */
package com.elrenix.elrenix.home.live.listener;

public interface IListener {
    void onSucces();
    void onFailure();
}
