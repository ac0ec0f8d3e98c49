/*
 * A screen that loads the aty_test layout and applies status-bar handling to its top bar; it
 * requests no data.
 */
package com.elrenix.elrenix;

import com.elrenix.elrenix.base.BaseAty;

public class TestActivity extends BaseAty {

    @Override
    protected void initialized() {
        showStatusBar(R.id.rel_top);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_test;
    }

    @Override
    protected void requestData() {

    }
}
