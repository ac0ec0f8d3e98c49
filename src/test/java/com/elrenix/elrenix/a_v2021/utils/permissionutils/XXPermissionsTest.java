/*
 * Runs XXPermissions requests for the camera and microphone from a plain Activity and logs every
 * callback as one line in Answers. When both permissions are already granted, the callback fires
 * at once. Otherwise the test checks that the system permission screen was started, then feeds
 * results straight into the request fragment through answer() and compares the callbacks that
 * follow.
 */
package com.elrenix.elrenix.a_v2021.utils.permissionutils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What a permission request answers: granted, asked again, or sent to the settings. */
@RunWith(RobolectricTestRunner.class)
public class XXPermissionsTest {
    private static final String CAMERA = Manifest.permission.CAMERA;
    private static final String AUDIO = Manifest.permission.RECORD_AUDIO;

    /**
     * Turns each callback into a string with its list and flag, so one assertEquals compares both
     * the callbacks and their order.
     */
    static class Answers implements OnPermissionCallback {
        final List<String> log = new ArrayList<>();

        @Override
        public void onGranted(List<String> grantedList, boolean allGranted) {
            log.add("granted " + grantedList + " all=" + allGranted);
        }

        @Override
        public void onDenied(List<String> deniedList, boolean doNotAskAgain) {
            log.add("denied " + deniedList + " never=" + doNotAskAgain);
        }
    }

    /**
     * Idles the main looper so the request fragment has been added, finds it by its class-name
     * tag, and passes one result per permission in the order CAMERA, AUDIO; results must line up
     * with that array.
     */
    private void answer(Activity activity, int... results) {
        shadowOf(Looper.getMainLooper()).idle();
        XXPermissions.RequestFragment fragment = (XXPermissions.RequestFragment)
                activity.getFragmentManager().findFragmentByTag(XXPermissions.RequestFragment.class.getName());
        fragment.onRequestPermissionsResult(0x3a1, new String[]{CAMERA, AUDIO}, results);
    }

    @Test
    public void permissionsAlreadyHeldAreAnsweredAtOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(CAMERA, AUDIO);
        Answers answers = new Answers();
        XXPermissions.with(activity).permission(CAMERA, AUDIO).request(answers);
        // A single line: no onDenied follows a full grant, and the list keeps the order the
        // permissions were given in.
        assertEquals(Arrays.asList("granted [" + CAMERA + ", " + AUDIO + "] all=true"), answers.log);
    }

    @Test
    public void theUsersAnswerSaysWhetherTheSystemWillAskAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Answers answers = new Answers();
        XXPermissions.with(activity).permission(CAMERA, AUDIO).request(answers);
        shadowOf(Looper.getMainLooper()).idle();
        // The system's permission screen is asked for the missing ones.
        android.content.Intent asked = shadowOf(activity).getNextStartedActivity();
        // These are the platform's action and extra names for a runtime permission request, as
        // recorded by the shadow activity.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", asked.getAction());
        assertTrue(Arrays.asList(asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")).contains(AUDIO));

        // The camera is allowed, the microphone refused with "don't ask again".
        answer(activity, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        // onGranted comes before onDenied, and each lists only its own permission.
        assertEquals(Arrays.asList("granted [" + CAMERA + "] all=false", "denied [" + AUDIO + "] never=true"), answers.log);
    }
}
