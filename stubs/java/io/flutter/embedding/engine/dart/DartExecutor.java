// Stand-in for Flutter: the messenger of an engine. There is no Dart code: what the Dart side
// would do is done through invokeFromDart / listenFromDart (for the host or a test), and what the
// native side sends to Dart is recorded (getCallsToDart).
package io.flutter.embedding.engine.dart;

import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    /** One call the native side made to the Dart side. */
    public static final class DartCall {
        public final String channel;
        public final MethodCall call;

        DartCall(String channel, MethodCall call) {
            this.channel = channel;
            this.call = call;
        }

        @Override
        public String toString() {
            return channel + ": " + call;
        }
    }

    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private final Map<String, EventChannel.StreamHandler> streams = new HashMap<>();
    private final List<DartCall> callsToDart = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public synchronized void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) handlers.remove(channel);
        else handlers.put(channel, handler);
    }

    @Override
    public synchronized void setStreamHandler(String channel, EventChannel.StreamHandler handler) {
        if (handler == null) streams.remove(channel);
        else streams.put(channel, handler);
    }

    /** Recorded; with no Dart side, a callback is told the method is not implemented there. */
    @Override
    public void invokeDart(String channel, MethodCall call, final MethodChannel.Result callback) {
        synchronized (this) {
            callsToDart.add(new DartCall(channel, call));
        }
        if (callback != null) main.post(callback::notImplemented);
    }

    public synchronized List<DartCall> getCallsToDart() {
        return new ArrayList<>(callsToDart);
    }

    /**
     * A call from the Dart side: handed to the channel's handler on the main thread; with no
     * handler the result hears notImplemented.
     */
    public void invokeFromDart(String channel, final String method, final Object arguments, final MethodChannel.Result result) {
        final MethodChannel.MethodCallHandler h;
        synchronized (this) {
            h = handlers.get(channel);
        }
        final MethodChannel.Result r = result != null ? result : new MethodChannel.Result() {
            @Override
            public void success(Object o) {
            }

            @Override
            public void error(String code, String message, Object details) {
            }

            @Override
            public void notImplemented() {
            }
        };
        main.post(() -> {
            if (h == null) r.notImplemented();
            else h.onMethodCall(new MethodCall(method, arguments), r);
        });
    }

    /** The Dart side listening on an event channel: the stream handler gets the sink. */
    public void listenFromDart(String channel, final Object arguments, final EventChannel.EventSink sink) {
        final EventChannel.StreamHandler h;
        synchronized (this) {
            h = streams.get(channel);
        }
        if (h != null) main.post(() -> h.onListen(arguments, sink));
    }
}
