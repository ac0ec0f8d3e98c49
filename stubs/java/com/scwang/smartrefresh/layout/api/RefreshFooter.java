// Replacement of SmartRefreshLayout 1.x's RefreshFooter: a footer view that the layout moves and tells of its state.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
    void onMoving(int offset, int height);

    void onLoading(boolean loading);

    void onNoMoreData(boolean noMoreData);
}
