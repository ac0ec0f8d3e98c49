// Stand-in for FlutterBoost: the hybrid-navigation host. init keeps the platform (application,
// native router, lifecycle listener) and "starts" the engine (a messenger only: no Dart code runs);
// open hands a page request to the native router, as a Flutter page would.
package com.idlefish.flutterboost;

import android.app.Application;
import android.content.Context;

import io.flutter.embedding.engine.FlutterEngine;

import java.util.HashMap;
import java.util.Map;

public class FlutterBoost {
    public interface INativeRouter {
        void openContainer(Context context, String url, Map<String, Object> urlParams, int requestCode, Map<String, Object> exts);
    }

    public interface BoostLifecycleListener {
        void beforeCreateEngine();

        void onEngineCreated();

        void onPluginsRegistered();

        void onEngineDestroy();
    }

    public static class Platform {
        final Application application;
        final INativeRouter router;
        final BoostLifecycleListener lifecycleListener;
        final boolean debug;

        Platform(ConfigBuilder b) {
            application = b.application;
            router = b.router;
            lifecycleListener = b.lifecycleListener;
            debug = b.debug;
        }

        public Application getApplication() {
            return application;
        }
    }

    public static class ConfigBuilder {
        public static final int IMMEDIATELY = 0;
        public static final int ANY_ACTIVITY_CREATED = 1;

        final Application application;
        final INativeRouter router;
        BoostLifecycleListener lifecycleListener;
        boolean debug;
        int whenEngineStart = ANY_ACTIVITY_CREATED;

        public ConfigBuilder(Application application, INativeRouter router) {
            this.application = application;
            this.router = router;
        }

        public ConfigBuilder isDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public ConfigBuilder whenEngineStart(int when) {
            whenEngineStart = when;
            return this;
        }

        public ConfigBuilder lifecycleListener(BoostLifecycleListener listener) {
            lifecycleListener = listener;
            return this;
        }

        public Platform build() {
            return new Platform(this);
        }
    }

    private static final FlutterBoost instance = new FlutterBoost();

    private final FlutterBoostPlugin plugin = new FlutterBoostPlugin();
    private Platform platform;
    private FlutterEngine engine;

    public static FlutterBoost instance() {
        return instance;
    }

    public void init(Platform platform) {
        this.platform = platform;
        BoostLifecycleListener l = platform.lifecycleListener;
        // This stub creates the engine at init whatever whenEngineStart was set to, while
        // FlutterBoost waits for the chosen moment, such as the first activity being created,
        // unless IMMEDIATELY is set.
        if (l != null) l.beforeCreateEngine();
        engine = new FlutterEngine();
        if (l != null) {
            l.onEngineCreated();
            l.onPluginsRegistered();
        }
    }

    public Platform platform() {
        return platform;
    }

    public FlutterEngine engineProvider() {
        if (engine == null) engine = new FlutterEngine();
        return engine;
    }

    public FlutterBoostPlugin channel() {
        return plugin;
    }

    /** A page request (from a Flutter page) handed to the native router set at init. */
    public void open(Context context, String url, Map<String, Object> urlParams, int requestCode) {
        if (platform == null || platform.router == null) throw new IllegalStateException("FlutterBoost not initialised");
        platform.router.openContainer(context, url, urlParams == null ? new HashMap<>() : urlParams, requestCode, new HashMap<>());
    }
}
