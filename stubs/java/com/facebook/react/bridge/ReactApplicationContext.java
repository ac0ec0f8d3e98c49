// Stand-in for React Native: the application-wide context of the React host.
package com.facebook.react.bridge;

import android.content.Context;

public class ReactApplicationContext extends ReactContext {
    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /** Registers a module created by a package (the host's part). */
    public void registerNativeModule(NativeModule module) {
        addNativeModule(module);
    }
}
