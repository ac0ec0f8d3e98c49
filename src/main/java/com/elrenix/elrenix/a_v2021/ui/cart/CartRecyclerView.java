package com.elrenix.elrenix.a_v2021.ui.cart;

import android.content.Context;
import android.util.AttributeSet;

import com.elrenix.elrenix.a_v2021.weight.MRecyclerView;

/** The cart's list: items slide left to show their delete menu (see MRecyclerView). */
public class CartRecyclerView extends MRecyclerView {
    public CartRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
