/*
 * Supplies only the layout for a fragment; the data request, immersion and initialization hooks
 * inherited from BaseFgt are all empty.
 */
package com.elrenix.elrenix.home.tool.search_pigeon.fgt;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseFgt;

public class SearchScoreFgt extends BaseFgt {
    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_search_score;
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void immersionInit() {

    }

    @Override
    protected void initialized() {

    }
}
