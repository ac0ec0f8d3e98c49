// Stand-in for React Native: a native module that keeps its application context.
package com.facebook.react.bridge;

import android.app.Activity;

public abstract class ReactContextBaseJavaModule extends BaseJavaModule {
    private final ReactApplicationContext reactContext;

    public ReactContextBaseJavaModule() {
        this(null);
    }

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    protected final ReactApplicationContext getReactApplicationContext() {
        // Without a context this stub gives null, where React Native's module throws.
        return reactContext;
    }

    protected final Activity getCurrentActivity() {
        return reactContext == null ? null : reactContext.getCurrentActivity();
    }
}
