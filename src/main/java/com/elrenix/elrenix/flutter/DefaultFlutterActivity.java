package com.elrenix.elrenix.flutter;

import com.taobao.idlefish.flutterboostexample.CustomBoostCompatActivity;

/**
 * 默认的flutter页面。
 * The Flutter container that banners, entries and self-application lists name (by class name) for
 * the training home; BannerIntentUtils and the self-application screens route that name to
 * BannerIntentUtils.toFlutterAty, which opens the page through PageRouter.
 */
public class DefaultFlutterActivity extends CustomBoostCompatActivity {
}
