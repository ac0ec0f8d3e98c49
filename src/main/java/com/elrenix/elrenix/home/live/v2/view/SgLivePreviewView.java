package com.elrenix.elrenix.home.live.v2.view;

/**
 *  直播预览布局
 */
@Deprecated
public class SgLivePreviewView {
}
