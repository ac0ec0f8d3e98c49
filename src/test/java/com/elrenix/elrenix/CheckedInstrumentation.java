package com.elrenix.elrenix;

import android.app.Instrumentation;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Robolectric's instrumentation for every test and the start (robolectric.properties names it):
 * Robolectric's own, except that starting an activity the manifest does not declare throws
 * ActivityNotFoundException, as on a device (what shadowOf(application).checkActivities(true) sets).
 */
@Implements(Instrumentation.class)
public class CheckedInstrumentation extends ShadowInstrumentation {
    public CheckedInstrumentation() {
        ReflectionHelpers.callInstanceMethod(ShadowInstrumentation.class, this, "checkActivities",
                ClassParameter.from(boolean.class, true));
    }
}
