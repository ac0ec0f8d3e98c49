// Stand-in for React Native: the root view an app's component is shown in.
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ReactRootView extends FrameLayout {
    private ReactInstanceManager instanceManager;
    private String moduleName;
    private Bundle appProperties;

    public ReactRootView(Context context) {
        super(context);
    }

    public ReactRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * React Native asserts that the view is not already attached to an instance manager; this stub
     * has no such check.
     */
    public void startReactApplication(ReactInstanceManager manager, String moduleName, Bundle initialProperties) {
        this.instanceManager = manager;
        this.moduleName = moduleName;
        this.appProperties = initialProperties;
        manager.attachRootView(this);
    }

    public void unmountReactApplication() {
        removeAllViews();
        instanceManager = null;
    }

    public ReactInstanceManager getReactInstanceManager() {
        return instanceManager;
    }

    public String getJSModuleName() {
        return moduleName;
    }

    public Bundle getAppProperties() {
        return appProperties;
    }
}
