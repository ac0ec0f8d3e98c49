/*
 * Keeps the latest orientation reading from the platform's sensor listener and notifies one
 * registered listener, which reads the value back with getOrientation().
 */
package com.elrenix.elrenix.utils;

import android.content.Context;
import android.view.OrientationEventListener;

public class OrientationDetector extends OrientationEventListener{
    /**
     * Last value passed to onOrientationChanged: degrees 0 to 359, or ORIENTATION_UNKNOWN when the
     * device lies flat; it is 0 before the first event.
     */
    int Orientation;
    private OrientationChangedListener listener;
    public void setOrientationChangedListener(OrientationChangedListener listener){
        this.listener=listener;
    }

    public OrientationDetector(Context context) {
        super(context);
    }

    /**
     * Events arrive only after enable() is called on this detector.
     */
    @Override
    public void onOrientationChanged(int orientation) {
        Orientation=orientation;
        if (listener!=null){
            listener.onOrientationChanged();
        }
    }


    public int getOrientation() {
        return Orientation;
    }

    public interface OrientationChangedListener{
        void onOrientationChanged();
    }
}
