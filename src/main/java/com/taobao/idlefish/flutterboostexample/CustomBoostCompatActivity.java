package com.taobao.idlefish.flutterboostexample;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.elrenix.elrenix.flutter.PlatformUtil;
import com.idlefish.flutterboost.containers.FlutterFragment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * AppCompat下的flutter页面容器。
 * The container activity of a Flutter page: it shows the page its intent names (url and
 * parameters, set by NewEngineIntentBuilder) in its Flutter view, on the engine FlutterBoost
 * provides. Native views can be laid over the page by adding them to getBoostFlutterView().
 */
public class CustomBoostCompatActivity extends AppCompatActivity {

    protected static final String EXTRA_URL = "url";
    protected static final String EXTRA_PARAMS = "params";
    protected static final String EXTRA_BACKGROUND_MODE = "background_mode";

    /**
     * opaque: the page has its own background; transparent: the screen below shows through.
     */
    public enum BackgroundMode {
        opaque,
        transparent
    }

    /**
     * Builds the intent that opens a container activity class on a page.
     */
    public static class NewEngineIntentBuilder {
        private final Class<? extends CustomBoostCompatActivity> activityClass;
        private String url = "";
        private Map params = new HashMap();
        private BackgroundMode backgroundMode = BackgroundMode.opaque;

        public NewEngineIntentBuilder(Class<? extends CustomBoostCompatActivity> activityClass) {
            this.activityClass = activityClass;
        }

        public NewEngineIntentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public NewEngineIntentBuilder params(Map params) {
            this.params = params;
            return this;
        }

        public NewEngineIntentBuilder backgroundMode(BackgroundMode backgroundMode) {
            this.backgroundMode = backgroundMode;
            return this;
        }

        public Intent build(Context context) {
            Intent intent = new Intent(context, activityClass);
            intent.putExtra(EXTRA_URL, url);
            intent.putExtra(EXTRA_PARAMS, params == null ? new HashMap() : new HashMap(params));
            intent.putExtra(EXTRA_BACKGROUND_MODE, backgroundMode.name());
            return intent;
        }
    }

    private FrameLayout flutterView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page talks to the native side over PlatformUtil's channels on the engine.
        PlatformUtil.getInstance();
        flutterView = new FitSystemWindowFrameLayout(this);
        flutterView.setId(View.generateViewId());
        flutterView.setBackgroundColor(getBackgroundMode() == BackgroundMode.opaque ? Color.WHITE : Color.TRANSPARENT);
        setContentView(flutterView);
        // A recreated activity gets its page fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(flutterView.getId(), new FlutterFragment.NewEngineFragmentBuilder()
                            .url(getContainerUrl()).params(getContainerUrlParams()).build())
                    .commit();
        }
    }

    /**
     * The page url, "" when the intent names none.
     */
    public String getContainerUrl() {
        String url = getIntent().getStringExtra(EXTRA_URL);
        return url == null ? "" : url;
    }

    public Map getContainerUrlParams() {
        Serializable params = getIntent().getSerializableExtra(EXTRA_PARAMS);
        return params instanceof Map ? (Map) params : new HashMap();
    }

    protected BackgroundMode getBackgroundMode() {
        String mode = getIntent().getStringExtra(EXTRA_BACKGROUND_MODE);
        return BackgroundMode.transparent.name().equals(mode) ? BackgroundMode.transparent : BackgroundMode.opaque;
    }

    public CustomBoostCompatActivity getIFlutterViewContainer() {
        return this;
    }

    /**
     * The view that shows the Flutter page.
     */
    public FrameLayout getBoostFlutterView() {
        return flutterView;
    }

    public Activity getActivity() {
        return this;
    }
}
