// Stand-in for FlutterBoost: the event channel between native pages and Flutter pages. Events
// sent to Flutter are recorded; events from Flutter (dispatchEventFromFlutter, for the host or a
// test) reach the listeners of their name on the main thread.
package com.idlefish.flutterboost;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlutterBoostPlugin {
    public interface EventListener {
        void onEvent(String name, Map args);
    }

    /** One event sent to the Flutter side. */
    public static final class SentEvent {
        public final String name;
        public final Map args;

        SentEvent(String name, Map args) {
            this.name = name;
            this.args = args;
        }

        @Override
        public String toString() {
            return name + " " + args;
        }
    }

    private final Map<String, List<EventListener>> listeners = new HashMap<>();
    private final List<SentEvent> sent = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    FlutterBoostPlugin() {
    }

    public void sendEvent(String name, Map args) {
        synchronized (this) {
            sent.add(new SentEvent(name, args));
        }
    }

    public synchronized List<SentEvent> getSentEvents() {
        return new ArrayList<>(sent);
    }

    public synchronized void addEventListener(String name, EventListener listener) {
        List<EventListener> l = listeners.get(name);
        if (l == null) {
            l = new ArrayList<>();
            listeners.put(name, l);
        }
        l.add(listener);
    }

    public synchronized void removeEventListener(EventListener listener) {
        for (List<EventListener> l : listeners.values()) l.remove(listener);
    }

    public void dispatchEventFromFlutter(final String name, final Map args) {
        final List<EventListener> targets;
        synchronized (this) {
            List<EventListener> l = listeners.get(name);
            targets = l == null ? new ArrayList<>() : new ArrayList<>(l);
        }
        main.post(() -> {
            for (EventListener e : targets) e.onEvent(name, args);
        });
    }
}
