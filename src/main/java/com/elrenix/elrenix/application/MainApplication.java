package com.elrenix.elrenix.application;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;

import cn.sharesdk.framework.ShareSDK;

import com.danikula.videocache.HttpProxyCacheServer;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.idlefish.flutterboost.FlutterBoost;
import com.quatevo.leen_frame.Application.WeApplication;
import com.elrenix.elrenix.BuildConfig;
import com.elrenix.elrenix.home.chat.util.TIMTool;
import com.elrenix.elrenix.rn.InterfaceReactPackage;
import com.taobao.idlefish.flutterboostexample.PageRouter;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * The app's Application: the static entry to the app context, the number typefaces, the app's
 * file folder, the video cache proxy and whether any screen is in the foreground. As a React
 * Native application it gives the host the app's package (the native module and the tab views).
 */
public class MainApplication extends WeApplication implements ReactApplication {

    private final ReactNativeHost reactNativeHost = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            return BuildConfig.DEBUG;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            return Arrays.<ReactPackage>asList(new InterfaceReactPackage());
        }
    };

    private static MainApplication instance;

    /** The app's own file folder, ending in "/". */
    public static String APP_PATH;

    /** True until the home screen has been shown once in this run. */
    public static boolean isFirstHome = true;

    /** Typefaces for prices and other numbers. */
    public Typeface num_typeface;
    public Typeface num_typeface_medium;
    public Typeface num_typeface_bold;
    public Typeface num_typeface_bold2;

    private HttpProxyCacheServer proxy;
    private int startedActivities;

    public static MainApplication getInstance() {
        return instance;
    }

    public static MainApplication getApplication() {
        return instance;
    }

    @Override
    public void onCreateFirst() {
        super.onCreateFirst();
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        File dir = getExternalFilesDir(null);
        if (dir == null) {
            dir = getFilesDir();
        }
        APP_PATH = dir.getAbsolutePath() + File.separator;
        new File(APP_PATH).mkdirs();
        num_typeface = loadTypeface("fonts/num_regular.ttf", Typeface.DEFAULT);
        num_typeface_medium = loadTypeface("fonts/num_medium.ttf", Typeface.create("sans-serif-medium", Typeface.NORMAL));
        num_typeface_bold = loadTypeface("fonts/num_bold.ttf", Typeface.DEFAULT_BOLD);
        // Flutter pages: a page a Flutter page asks for is opened by PageRouter.
        FlutterBoost.instance().init(new FlutterBoost.ConfigBuilder(this,
                (context, url, urlParams, requestCode, exts) -> PageRouter.openPageByUrl(context, url, urlParams, requestCode, exts))
                .whenEngineStart(FlutterBoost.ConfigBuilder.ANY_ACTIVITY_CREATED)
                .build());
        num_typeface_bold2 = loadTypeface("fonts/num_bold2.ttf", Typeface.DEFAULT_BOLD);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** The font shipped in the assets, or the system one when it is not there. */
    private Typeface loadTypeface(String asset, Typeface fallback) {
        try {
            return Typeface.createFromAsset(getAssets(), asset);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }

    /** True while at least one of the app's screens is started (visible). */
    public boolean isForeground() {
        return startedActivities > 0;
    }

    /**
     * Starts the services that need the user's consent to the protocol; FirstActivity and the
     * protocol pop call it once it is given.
     */
    public void thirdPartInit() {
        ShareSDK.initSDK(this);
        TIMTool.getInstance().initSDK();
    }

    /** One video cache proxy for the app. */
    public static HttpProxyCacheServer getProxy(Context context) {
        MainApplication app = (MainApplication) context.getApplicationContext();
        if (app.proxy == null) {
            app.proxy = new HttpProxyCacheServer(app);
        }
        return app.proxy;
    }
}
