package com.elrenix.elrenix.rn;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * 原生和RN之间的桥：RN端通过模块名调用这里的@ReactMethod，原生端通过静态方法把事件发给RN。
 * The native module of the React Native home, created by InterfaceReactPackage each time React
 * builds its native modules. Native code talks to the JS side through the static methods: they
 * emit device events on the context of the module created last. Before React has created the
 * module, an event has nowhere to go and is dropped (logged).
 */
public class RNBridgeController extends ReactContextBaseJavaModule {

    private static final String TAG = "RNBridgeController";

    /** 埋点事件 (神策): {eventName, properties} */
    public static final String EVENT_RECORD_TRACK = "recordTrack";
    /** 原生页面请求RN跳转: {viewId, type, params} */
    public static final String EVENT_NAVIGATE_TO = "navigateTo";
    /** 原生调用RN: the params as given */
    public static final String EVENT_NATIVE_CALL_RN = "nativeCallRn";

    private static ReactApplicationContext reactContext;

    public RNBridgeController(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
        // The last module created is the one the static methods send through.
        reactContext = reactApplicationContext;
    }

    @Override
    public String getName() {
        return "RNBridgeController";
    }

    /**
     * 支付结果回调：RN发起支付前传入回调，MainActivity收到支付结果事件后调用它。
     * Handed on to the MainActivity showing the React app; with another activity on top nothing
     * is kept.
     */
    @ReactMethod
    public void setPayResultHandle(Callback callback) {
        Activity activity = getCurrentActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setPayResultHandle(callback);
        }
    }

    /**
     * 埋点：把事件名和属性交给RN端上报。properties may be null (login, logout).
     */
    public static void triggerRecordTrack(String eventName, WritableMap properties) {
        WritableMap event = Arguments.createMap();
        event.putString("eventName", eventName);
        if (properties == null) {
            event.putNull("properties");
        } else {
            event.putMap("properties", properties);
        }
        sendEvent(EVENT_RECORD_TRACK, event);
    }

    /**
     * 由RN页面中的原生Fragment请求RN跳转。The fragment is the one a view manager mounted in its
     * React view, so its container id is that view's id, which tells the JS side which view asks.
     */
    public static void triggerRNViewNavigateTo(Fragment fragment, String type, WritableMap params) {
        WritableMap event = Arguments.createMap();
        event.putInt("viewId", fragment.getId());
        event.putString("type", type);
        if (params == null) {
            event.putNull("params");
        } else {
            event.putMap("params", params);
        }
        sendEvent(EVENT_NAVIGATE_TO, event);
    }

    /**
     * 原生调用RN (e.g. a banner routed to a Taro page: {type:"push", data:{taro_class_name, taro_param}}).
     */
    public static void nativeCallRn(WritableMap params) {
        sendEvent(EVENT_NATIVE_CALL_RN, params);
    }

    private static void sendEvent(String eventName, WritableMap params) {
        ReactApplicationContext context = reactContext;
        if (context == null || !context.hasActiveCatalystInstance()) {
            Log.e(TAG, "React context not ready, dropped " + eventName);
            return;
        }
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }
}
