package com.elrenix.elrenix;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.app.Instrumentation.ActivityResult;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * Robolectric's instrumentation for every test and the start (robolectric.properties names it):
 * starting one of the app's own activities that the manifest does not declare throws
 * ActivityNotFoundException, as on a device. Robolectric's own checkActivities(true) would also
 * refuse every implicit intent (the permission request of Activity.requestPermissions, a dial),
 * since no other app is installed here; a device has apps for those.
 */
@Implements(Instrumentation.class)
public class CheckedInstrumentation extends ShadowInstrumentation {
    @Implementation
    @Override
    protected ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target,
            Intent intent, int requestCode, Bundle options) {
        requireDeclared(intent);
        return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
    }

    @Implementation
    @Override
    protected ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, String target,
            Intent intent, int requestCode, Bundle options) {
        requireDeclared(intent);
        return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
    }

    private static void requireDeclared(Intent intent) {
        ComponentName component = intent.getComponent();
        Application app = RuntimeEnvironment.getApplication();
        if (component != null && component.getPackageName().equals(app.getPackageName())
                && app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) == null) {
            throw new ActivityNotFoundException("Unable to find explicit activity class "
                    + component.toShortString() + "; have you declared this activity in your AndroidManifest.xml?");
        }
    }
}
