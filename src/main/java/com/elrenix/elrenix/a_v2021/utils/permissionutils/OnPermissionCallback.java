package com.elrenix.elrenix.a_v2021.utils.permissionutils;

import java.util.List;

/**
 * The answer to a permission request.
 */
public interface OnPermissionCallback {

    /** Some or all were granted; allGranted tells whether all were. */
    void onGranted(List<String> grantedList, boolean allGranted);

    /** Some were denied; doNotAskAgain when the system will not ask the user any more. */
    void onDenied(List<String> deniedList, boolean doNotAskAgain);
}
