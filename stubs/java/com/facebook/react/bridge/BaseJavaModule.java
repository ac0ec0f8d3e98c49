// Stand-in for React Native: base of Java native modules.
package com.facebook.react.bridge;

import java.util.Map;

public abstract class BaseJavaModule implements NativeModule {
    public Map<String, Object> getConstants() {
        return null;
    }

    public boolean canOverrideExistingModule() {
        return false;
    }
}
