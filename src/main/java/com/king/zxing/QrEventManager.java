/*
 * Holds one process-wide scan-result listener in a static field; setting a new one replaces the
 * previous one.
 */
package com.king.zxing;

public class QrEventManager {
    private static IQrScanResult eventCall;

    public static IQrScanResult getEventCall() {
        return eventCall;
    }

    public static void setEventCall(IQrScanResult eventCall) {
        QrEventManager.eventCall = eventCall;
    }

    public interface IQrScanResult {
        void onSuccess(String result);
    }
}
