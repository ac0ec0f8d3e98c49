/*
 * Runs exactly one of three caller-supplied tasks based on a goods detail's status, checking
 * off-sale first, then sold-out, then normal. A null entity or a null task means nothing runs.
 */
package com.elrenix.elrenix.home.shop.aty;

import com.elrenix.elrenix.a_v2021.api.entity.GoodsDetailEntity_v2;

public class GoodsBusiness {

    /**
     * 执行任务通过商品状态
     *
     * @param goodsDetailEntity 商品详情
     * @param offSaleTask       下架任务
     * @param soldOutTask       售罄任务
     * @param normalTask        正常状态任务
     */
    public static void execTaskByGoodsStatus(GoodsDetailEntity_v2 goodsDetailEntity, Runnable offSaleTask,
                                             Runnable soldOutTask, Runnable normalTask) {
        if (goodsDetailEntity == null)
            return;

        // Off-sale ("0") is checked first, so an item that is both off sale and sold out runs only
        // offSaleTask.
        if (goodsDetailEntity.getData().getGoods_is_on_sale().equals("0")) {
            // 商品已下架
            if (offSaleTask != null) {
                offSaleTask.run();
            }
        } else {
            // Only "2" counts as sold out; any other value, including null, falls through to the
            // normal task.
            if ("2".equals(goodsDetailEntity.getData().getGoods_is_sell_out())) {
                // 商品已售罄
                if (soldOutTask != null) {
                    soldOutTask.run();
                }
            } else {
                // 正常
                if (normalTask != null) {
                    normalTask.run();
                }
            }

        }

    }
}
