// Stand-in for React Native: a native module the JS side can call (by its name).
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();

    default void initialize() {
    }
}
