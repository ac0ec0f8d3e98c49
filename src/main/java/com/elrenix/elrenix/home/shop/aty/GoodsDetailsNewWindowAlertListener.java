/*
 * Alert callback handed to the new-window coupon popup. All four callbacks are empty, so confirm,
 * cancel, view setup and dismissal add no behaviour here.
 */
package com.elrenix.elrenix.home.shop.aty;

import android.view.View;

import com.elrenix.elrenix.wanneng.WannengAlertPop;

class GoodsDetailsNewWindowAlertListener implements WannengAlertPop.AlertClickListener {

    final GoodsDetailsNewWindowApiListener owner;

    GoodsDetailsNewWindowAlertListener(GoodsDetailsNewWindowApiListener owner) {
        this.owner = owner;
    }

    @Override
    public void confirm() {

    }

    @Override
    public void cancle() {

    }

    @Override
    public void settingView(View view) {

    }

    @Override
    public void dissmis() {

    }

}
