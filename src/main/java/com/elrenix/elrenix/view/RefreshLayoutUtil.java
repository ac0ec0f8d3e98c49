/*
 * Helper that finishes a SmartRefreshLayout load-more and marks that no further data remains.
 */
package com.elrenix.elrenix.view;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RefreshLayoutUtil {

    public static void onLoadMoreNoData(SmartRefreshLayout mLayout) {
        mLayout.finishLoadMoreWithNoMoreData();
    }
}
