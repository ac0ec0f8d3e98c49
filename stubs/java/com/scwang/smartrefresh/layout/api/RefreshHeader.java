// Replacement of SmartRefreshLayout 1.x's RefreshHeader: a header view that the layout moves and tells of its state.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
    /** offset: how far the header shows, in px; height: the header's full height. */
    void onMoving(int offset, int height);

    void onRefreshing(boolean refreshing);
}
