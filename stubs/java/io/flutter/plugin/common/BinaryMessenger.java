// Stand-in for Flutter: the link between the native side and the Dart side of the channels. There
// is no Dart engine and no codec here: calls are handed over as objects.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Registers (or with null removes) the native handler of a method channel. */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** A native-side call to the Dart side of a method channel. */
    void invokeDart(String channel, MethodCall call, MethodChannel.Result callback);

    /** Registers (or with null removes) the native stream handler of an event channel. */
    void setStreamHandler(String channel, EventChannel.StreamHandler handler);
}
