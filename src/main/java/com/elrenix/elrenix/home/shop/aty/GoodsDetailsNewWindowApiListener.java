/*
 * API listener for the new-window check. On completion it parses the "data" entry of the result
 * map into NewWindowBena and stores it on the owning GoodsDetailsAty. When is_show is "2", it
 * queues on the root view a centered coupon popup built by WannengAlertPop, anchored to
 * rl_new_layout. The resulting window is kept in the owner's popupWindowCenter.
 */
package com.elrenix.elrenix.home.shop.aty;

import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.bean.NewWindowBena;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.wanneng.WannengAlertPop;

import java.util.Map;

class GoodsDetailsNewWindowApiListener extends LiveApiListener {
    final GoodsDetailsAty owner;

    GoodsDetailsNewWindowApiListener(GoodsDetailsAty owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        // The base listener handles completion first; the parsing below uses only the "data" entry
        // of the map.
        super.onComplete(id, url, strResult, msg, map);
        owner.newWindowBena = GsonUtil.GsonToBean(map.get("data"), NewWindowBena.class);
        // Only "2" shows the popup; any other value just leaves the parsed bean on the owner.
        if (owner.newWindowBena.is_show.equals("2")) {
            // Posting to the root view defers the popup to that view's message queue rather than
            // showing it from inside this callback.
            owner.getRootView().post(() -> {
                owner.popupWindowCenter = WannengAlertPop.newInstance().showNewPopWindow2(owner,
                        owner.rl_new_layout, owner.newWindowBena, GodEnum.CouponDialogType.CouponDialogType3Center.getType(), new GoodsDetailsNewWindowAlertListener(GoodsDetailsNewWindowApiListener.this));
            });
        }
    }
}
