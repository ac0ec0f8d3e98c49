// Stand-in for the Baidu map SDK's geocoder. There is no map service: a reverse geocode answers
// the address from a setting (setReverseAddress, else the system property
// "baidu.reverse_geocode"); without one the search fails (RESULT_NOT_FOUND, no address).
// The listener is called on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

public class GeoCoder {
    private static String reverseAddress;

    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    /** The address every reverse geocode answers; null for none (the default). */
    public static void setReverseAddress(String address) {
        reverseAddress = address;
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.location == null) return false;
        String address = reverseAddress != null ? reverseAddress : System.getProperty("baidu.reverse_geocode");
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(option.location, address);
        final OnGetGeoCoderResultListener l = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (l != null) l.onGetReverseGeoCodeResult(result);
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
