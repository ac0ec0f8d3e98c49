// Stand-in for React Native's instance manager: the host of the native side. It creates the
// packages' native modules and view managers (createNativeModules / createViewManagers), tracks
// the current activity, and offers what the JS side would do: run the app registered for a root
// view (registerJsApp, else StandInJsBundle: there is no JS engine, the app is Java code standing
// in for the bundle),
// create a view manager's view in a root view, send it a command, and call a native module
// method marked @ReactMethod.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class ReactInstanceManager {
    /** The JS side of an app: what the bundle would do once its root view starts. */
    public interface JsApp {
        void run(ReactInstanceManager manager, ReactRootView rootView, Bundle appProperties);
    }

    private static final Map<String, JsApp> jsApps = new HashMap<>();

    private final Application application;
    private final List<ReactPackage> packages;
    private final Map<String, NativeModule> modules = new LinkedHashMap<>();
    private final Map<String, ViewManager> viewManagers = new LinkedHashMap<>();
    private final Map<View, ViewManager> viewsMade = new WeakHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private ReactApplicationContext context;
    private final List<ReactRootView> pendingRoots = new ArrayList<>();

    public ReactInstanceManager(Application application, List<ReactPackage> packages) {
        this.application = application;
        this.packages = packages == null ? new ArrayList<>() : new ArrayList<>(packages);
    }

    public static synchronized void registerJsApp(String appKey, JsApp app) {
        jsApps.put(appKey, app);
    }

    /** Creates the context and the packages' modules and view managers, once. */
    public void createReactContextInBackground() {
        if (context != null) return;
        context = new ReactApplicationContext(application);
        for (ReactPackage p : packages) {
            List<NativeModule> ms = p.createNativeModules(context);
            if (ms != null) {
                for (NativeModule m : ms) {
                    modules.put(m.getName(), m);
                    context.registerNativeModule(m);
                }
            }
            List<ViewManager> vms = p.createViewManagers(context);
            if (vms != null) {
                for (ViewManager vm : vms) viewManagers.put(vm.getName(), vm);
            }
        }
        for (NativeModule m : modules.values()) m.initialize();
    }

    public boolean hasStartedCreatingInitialContext() {
        return context != null;
    }

    public ReactContext getCurrentReactContext() {
        return context;
    }

    public void onHostResume(Activity activity) {
        createReactContextInBackground();
        context.onHostResume(activity);
        List<ReactRootView> waiting = new ArrayList<>(pendingRoots);
        pendingRoots.clear();
        for (ReactRootView root : waiting) runApp(root);
    }

    public void onHostPause(Activity activity) {
    }

    public void onHostDestroy(Activity activity) {
        if (context != null) context.onHostDestroy(activity);
    }

    /** Runs the app registered for the root view's module name once the host activity is resumed. */
    void attachRootView(final ReactRootView root) {
        createReactContextInBackground();
        if (context.hasCurrentActivity()) runApp(root);
        else pendingRoots.add(root);
    }

    private void runApp(final ReactRootView root) {
        final JsApp app;
        synchronized (ReactInstanceManager.class) {
            JsApp registered = jsApps.get(root.getJSModuleName());
            app = registered != null ? registered : StandInJsBundle.forKey(root.getJSModuleName());
        }
        if (app != null) main.post(() -> app.run(this, root, root.getAppProperties()));
    }

    public NativeModule getNativeModule(String name) {
        return modules.get(name);
    }

    public List<NativeModule> getNativeModules() {
        return new ArrayList<>(modules.values());
    }

    public ViewManager getViewManager(String name) {
        return viewManagers.get(name);
    }

    public List<String> getViewManagerNames() {
        return new ArrayList<>(viewManagers.keySet());
    }

    /** Creates a view of the named manager, gives it an id (its tag) and adds it to the parent. */
    @SuppressWarnings("unchecked")
    public View createView(ViewGroup root, String managerName) {
        createReactContextInBackground();
        ViewManager vm = viewManagers.get(managerName);
        if (vm == null) throw new IllegalArgumentException("No view manager named " + managerName);
        View v = vm.createView(new ThemedReactContext(context, root.getContext()));
        v.setId(View.generateViewId());
        root.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewsMade.put(v, vm);
        return v;
    }

    /** Sends a command to the manager of a view made by createView. */
    @SuppressWarnings("unchecked")
    public void dispatchViewManagerCommand(View view, String commandId, ReadableArray args) {
        ViewManager vm = viewsMade.get(view);
        if (vm == null) throw new IllegalArgumentException("View not made by a view manager");
        vm.receiveCommand(view, commandId, args);
    }

    /** Calls a native module's @ReactMethod by name, as the JS side would. */
    public Object callNativeModule(String moduleName, String methodName, Object... args) {
        NativeModule m = modules.get(moduleName);
        if (m == null) throw new IllegalArgumentException("No native module named " + moduleName);
        for (Method method : m.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.isAnnotationPresent(ReactMethod.class)
                    && method.getParameterTypes().length == args.length) {
                try {
                    return method.invoke(m, args);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    Throwable t = e.getCause();
                    if (t instanceof RuntimeException) throw (RuntimeException) t;
                    throw new IllegalStateException(t);
                }
            }
        }
        throw new IllegalArgumentException("No @ReactMethod " + moduleName + "." + methodName + " with " + args.length + " arguments");
    }
}
