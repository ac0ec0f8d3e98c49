/*
 * Single-method callback that receives an int type on a click.
 */
package com.elrenix.elrenix.a_v2021.god;

public interface GoodsShareClickListener {
    void onClickListener(int type);
}
