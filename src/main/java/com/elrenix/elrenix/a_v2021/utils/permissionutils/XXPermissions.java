/*
 * Builds a permission request and splits it into permissions already held and ones still to ask
 * for. It either answers the callback at once or adds a RequestFragment with no view, which asks
 * when it resumes. The fragment holds the missing list, the full list and the callback. It maps
 * the system result to granted and denied lists, removes itself and then calls the callback.
 */
package com.elrenix.elrenix.a_v2021.utils.permissionutils;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for runtime permissions: with(activity).permission(...).request(callback). Permissions
 * already held are answered at once; the others are asked through a hidden fragment, and the
 * user's answer goes to the callback.
 */
public class XXPermissions {
    private final Activity activity;
    /**
     * Grows with each permission call; duplicates are kept.
     */
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // Gets a copy of the full list, so changing it does not touch this builder.
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        // The full list, not only the missing ones, so a later onGranted also lists permissions
        // that were already held.
        fragment.all = new ArrayList<>(permissions);
        fragment.callback = callback;
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, RequestFragment.class.getName()).commitAllowingStateLoss();
    }

    /** Hidden fragment that asks once it is attached and removes itself after the answer. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 0x3a1;
        String[] permissions;
        List<String> all;
        OnPermissionCallback callback;

        @Override
        public void onResume() {
            super.onResume();
            if (permissions != null && callback != null) {
                String[] asking = permissions;
                // Cleared before asking so the next onResume, e.g. after the system dialog closes,
                // does not ask again.
                permissions = null;
                requestPermissions(asking, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] requested, int[] grantResults) {
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < requested.length; i++) {
                // A missing result, such as an empty array from an interrupted request, counts as
                // denied.
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(requested[i]);
                }
            }
            List<String> granted = new ArrayList<>(all);
            granted.removeAll(denied);
            OnPermissionCallback result = callback;
            // Cleared before calling out, so a repeated result for this code is ignored.
            callback = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // Both callbacks can run: with one of two granted, onGranted gets that one with false,
            // then onDenied gets the other.
            if (!granted.isEmpty()) {
                result.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                boolean doNotAskAgain = false;
                for (String permission : denied) {
                    // One denied permission without a rationale to show is enough to set
                    // doNotAskAgain.
                    if (!shouldShowRequestPermissionRationale(permission)) {
                        doNotAskAgain = true;
                    }
                }
                result.onDenied(denied, doNotAskAgain);
            }
        }
    }
}
