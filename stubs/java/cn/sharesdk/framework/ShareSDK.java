// Stand-in for ShareSDK's entry: one platform object per name (Wechat, WechatMoments).
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();

    public static void initSDK(Context context) {
    }

    public static synchronized Platform getPlatform(String name) {
        Platform p = platforms.get(name);
        // Names other than Wechat and WechatMoments give null here, while ShareSDK serves every
        // platform it bundles.
        if (p == null) {
            if (Wechat.NAME.equals(name)) p = new Wechat();
            else if (WechatMoments.NAME.equals(name)) p = new WechatMoments();
            else return null;
            platforms.put(name, p);
        }
        return p;
    }
}
