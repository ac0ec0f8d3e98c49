/*
 * Single-method callback receiving the whole BeautyParams object rather than separate values.
 */
package com.elrenix.elrenix.home.live.listener;

import com.elrenix.elrenix.home.live.bean.BeautyParams;

/**
 * 美颜参数改变监听
 */
public interface OnBeautyParamsChangeListener {
    void onBeautyChange(BeautyParams params);
}
