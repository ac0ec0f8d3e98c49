/*
 * Builds the initial props handed to the root JavaScript component: the TARO_STORAGE bundle from
 * Config and a BUILD_TYPE label.
 */
package com.elrenix.elrenix.rn;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.ReactActivityDelegate;
import com.elrenix.elrenix.base.Config;

import javax.annotation.Nullable;

class MyReactDelegate extends ReactActivityDelegate {

    public MyReactDelegate(Activity activity, @Nullable String mainComponentName) {
        super(activity, mainComponentName);
    }
    //[可选]创建一个initialProps对象传递给JS组件,关键字是TARO_STORAGE
    @Nullable
    @Override
    protected Bundle getLaunchOptions() {
        Bundle initialProperties = new Bundle();
        initialProperties.putBundle("TARO_STORAGE",Config.getInstance().getTaroStorage());
        // The switch is on the literal "release", so the release branch is always taken and
        // BUILD_TYPE is "production".
        switch ("release") {
            case "test":
                initialProperties.putString("BUILD_TYPE", "test");
                break;
            case "debug":
                initialProperties.putString("BUILD_TYPE", "development");
                break;
            case "pre-release":
                initialProperties.putString("BUILD_TYPE", "pre-release");
                break;
            case "release":
                initialProperties.putString("BUILD_TYPE", "production");
                break;
            default:
                initialProperties.putString("BUILD_TYPE", "");
                break;
        }
        return initialProperties;
    }
}
