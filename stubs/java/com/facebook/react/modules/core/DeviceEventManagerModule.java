// Stand-in for React Native: device events sent to the JS side. There is no JS engine, so every
// emitted event is recorded, in order, for the host or a test to read.
package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

import java.util.ArrayList;
import java.util.List;

public final class DeviceEventManagerModule {
    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(String eventName, Object data);
    }

    /** One event as the JS side would receive it. */
    public static final class Event {
        public final String name;
        public final Object data;

        Event(String name, Object data) {
            this.name = name;
            this.data = data;
        }

        @Override
        public String toString() {
            return name + " " + data;
        }
    }

    private static final List<Event> events = new ArrayList<>();

    private static final RCTDeviceEventEmitter EMITTER = (eventName, data) -> {
        synchronized (events) {
            events.add(new Event(eventName, data));
        }
    };

    private DeviceEventManagerModule() {
    }

    public static RCTDeviceEventEmitter emitter() {
        return EMITTER;
    }

    public static List<Event> getEmittedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    public static void clearEmittedEvents() {
        synchronized (events) {
            events.clear();
        }
    }
}
