// Stand-in for the Baidu location SDK. There is no location service: each start() answers once,
// on the main thread, with the location from a setting (setLocation, else the system property
// "baidu.location" = "lat,lng[,address[,province[,city]]]"); without one the listeners get none
// (null), as when no fix is found.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private static BDLocation location;

    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    /** The location every client answers; null for none (the default). */
    public static void setLocation(BDLocation l) {
        location = l;
    }

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        final BDLocation answer = current();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!started) return;
            for (BDAbstractLocationListener l : listeners) l.onReceiveLocation(answer);
        });
    }

    public void stop() {
        started = false;
    }

    static BDLocation current() {
        if (location != null) return location;
        String p = System.getProperty("baidu.location");
        if (p == null || p.trim().isEmpty()) return null;
        String[] f = p.split(",", -1);
        try {
            BDLocation l = new BDLocation();
            l.setLatitude(Double.parseDouble(f[0].trim()));
            l.setLongitude(Double.parseDouble(f[1].trim()));
            if (f.length > 2) l.setAddrStr(f[2].trim());
            if (f.length > 3) l.setProvince(f[3].trim());
            if (f.length > 4) l.setCity(f[4].trim());
            return l;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
