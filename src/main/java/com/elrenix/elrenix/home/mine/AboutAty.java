/*
 * The "about" screen. initialized() sets the title and shows the bundle version from Config only
 * when it is non-null. requestData() shows the app version name and wires three click listeners:
 * tapping the version repeatedly sets two static logging flags, and the two agreement links open
 * WebAty with a "url" and "title" bundle.
 */
package com.elrenix.elrenix.home.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.tool.WebAty;
import com.elrenix.elrenix.utils.APKVersionCodeUtils;

public class AboutAty extends BaseAty {

    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_version)
    private TextView tv_version;
    @ViewInject(R.id.tv_bundle_version)
    private TextView tv_bundle_version;
    @ViewInject(R.id.tv_protocol)
    private TextView tv_protocol;
    @ViewInject(R.id.tv_service_agreement)
    private TextView tv_service_agreement;

    private int clickCount = 0;

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tv_title.setText("关于我们");
        String bundleVersion = Config.getInstance().getBundleVersion();
        // Hidden first, then made visible only when Config returns a non-null bundle version.
        tv_bundle_version.setVisibility(View.GONE);
        if (bundleVersion != null) {
            tv_bundle_version.setVisibility(View.VISIBLE);
            tv_bundle_version.setText("bundle:" + bundleVersion);
        }
    }

    @Override
    protected void requestData() {
        String name = APKVersionCodeUtils.getVerName(this);
        APKVersionCodeUtils.getVersionCode(this);
        tv_version.setText("v" + name);

        // tapping the version more than four times turns on debug logging
        tv_version.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check runs before the increment, so taps one to four raise clickCount from 0
                // to 4 and the fifth tap sets the flags. Every later tap sets them again.
                // clickCount is never reset while this screen lives.
                if (clickCount > 3) {
                    L.isDebug = true;
                    M.LogSwitch = true;
                }
                clickCount++;
            }
        });
        tv_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WebAty reads the page address from "url" and the header text from "title".
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://appapi.example/Mobile/Index/privacy");
                bundle.putString("title", "用户隐私政策");
                startActivity(WebAty.class, bundle);
            }
        });

        tv_service_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same bundle keys as the privacy link, only with a different address and title.
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://center.example/Home/Index/document");
                bundle.putString("title", "用户服务协议");
                startActivity(WebAty.class, bundle);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_about;
    }
}
