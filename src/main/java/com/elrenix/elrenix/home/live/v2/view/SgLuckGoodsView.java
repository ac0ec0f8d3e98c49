package com.elrenix.elrenix.home.live.v2.view;

/**
 * 抽奖视图
 */
@Deprecated
public class SgLuckGoodsView {
}
