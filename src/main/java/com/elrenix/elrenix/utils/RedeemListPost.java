/*
 * Holds a callback interface for passing a list of cart goods entries.
 */
package com.elrenix.elrenix.utils;

import com.elrenix.elrenix.a_v2021.ui.cart.CartController;

import java.util.List;

public class RedeemListPost {

    public interface CallbackList{
        void PostList(List<CartController.GoodsListEntity> goodsListEntities);
    }
}
