// Stand-in for React Native: the application's React host, made from its packages.
package com.facebook.react;

import android.app.Application;

import java.util.List;

public abstract class ReactNativeHost {
    private final Application application;
    private ReactInstanceManager instanceManager;

    protected ReactNativeHost(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public ReactInstanceManager getReactInstanceManager() {
        if (instanceManager == null) instanceManager = createReactInstanceManager();
        return instanceManager;
    }

    public boolean hasInstance() {
        return instanceManager != null;
    }

    /**
     * React Native destroys the instance manager before dropping it; this stub only drops the
     * reference.
     */
    public void clear() {
        instanceManager = null;
    }

    /**
     * The builder here ignores getUseDeveloperSupport and getJSMainModuleName, which React
     * Native's host uses.
     */
    protected ReactInstanceManager createReactInstanceManager() {
        return new ReactInstanceManager(application, getPackages());
    }

    public abstract boolean getUseDeveloperSupport();

    protected abstract List<ReactPackage> getPackages();

    protected String getJSMainModuleName() {
        return "index";
    }
}
