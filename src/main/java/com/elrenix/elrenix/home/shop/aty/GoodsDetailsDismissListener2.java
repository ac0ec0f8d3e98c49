/*
 * Click handler that dismisses the owning GoodsDetailsAty's popupWindow, read at click time.
 */
package com.elrenix.elrenix.home.shop.aty;

import android.view.View;

class GoodsDetailsDismissListener2 implements View.OnClickListener {
    final GoodsDetailsAty owner;

    GoodsDetailsDismissListener2(GoodsDetailsAty owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.popupWindow.dismiss();
    }
}
