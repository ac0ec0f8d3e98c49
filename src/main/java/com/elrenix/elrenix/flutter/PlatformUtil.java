package com.elrenix.elrenix.flutter;

import com.elrenix.elrenix.rn.DefaultMethodCallHandler;
import com.idlefish.flutterboost.FlutterBoost;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

/**
 * 原生与flutter通信的通道。The method channels between the native side and the Flutter pages, on
 * the messenger of the engine FlutterBoost provides:
 * - the message channel: native state pushed to Flutter (device, user, http info, logout), and the
 *   calls from Flutter, which DefaultMethodCallHandler answers (registered here, when the channels
 *   are first made);
 * - the group message channel: system messages of the IM group a Flutter page listens to;
 * - the c2c message channel: custom one-to-one IM messages passed on to Flutter.
 */
public class PlatformUtil {

    public static final String CHANNEL_MESSAGE = "com.elrenix.elrenix/message";
    public static final String CHANNEL_GROUP_MESSAGE = "com.elrenix.elrenix/group_message";
    public static final String CHANNEL_C2C_MESSAGE = "com.elrenix.elrenix/c2c_message";

    private static PlatformUtil instance;

    private final BinaryMessenger messenger;
    private final MethodChannel messageChannel;
    private final MethodChannel messageChannelGroupMessage;
    private final MethodChannel messageChannelC2cMessage;

    private PlatformUtil(BinaryMessenger messenger) {
        this.messenger = messenger;
        messageChannel = new MethodChannel(messenger, CHANNEL_MESSAGE);
        messageChannel.setMethodCallHandler(new DefaultMethodCallHandler());
        messageChannelGroupMessage = new MethodChannel(messenger, CHANNEL_GROUP_MESSAGE);
        messageChannelC2cMessage = new MethodChannel(messenger, CHANNEL_C2C_MESSAGE);
    }

    public static synchronized PlatformUtil getInstance() {
        // The channels live on the engine in use: FlutterBoost.init starts a new one.
        BinaryMessenger messenger = FlutterBoost.instance().engineProvider().getDartExecutor();
        if (instance == null || instance.messenger != messenger) {
            instance = new PlatformUtil(messenger);
        }
        return instance;
    }

    public MethodChannel getMessageChannel() {
        return messageChannel;
    }

    public MethodChannel getMessageChannelGroupMessage() {
        return messageChannelGroupMessage;
    }

    public MethodChannel getMessageChannelC2cMessage() {
        return messageChannelC2cMessage;
    }
}
