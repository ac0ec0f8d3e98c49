package com.elrenix.elrenix.base;

/**
 * A page that can be asked to reload (toRefresh) and that tells when a reload has finished
 * (refreshComplete), used between BaseHeadTabVpAty and its child pages.
 */
public interface IRefreshListener {
    void toRefresh();

    void refreshComplete();
}
