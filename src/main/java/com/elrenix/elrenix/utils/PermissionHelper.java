/*
 * Runs the runtime-permission flow for one Activity. requestPermissions asks only for what is
 * still denied. The Activity's permission-result callback must pass its arguments to
 * requestPermissionsResult, which reports the outcome through the same PermissionInterface.
 */
package com.elrenix.elrenix.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

public class PermissionHelper {
    private Activity mActivity;
    private PermissionInterface mPermissionInterface;

    public PermissionHelper(@NonNull Activity activity, @NonNull PermissionInterface permissionInterface) {
        this.mActivity = activity;
        this.mPermissionInterface = permissionInterface;
    }

    public void requestPermissions(){
        // A null or empty array means nothing is left to ask for, which includes every device
        // below API 23, so success is reported at once and synchronously.
        String[] deniedPermissions = PermissionUtil.getDeniedPermissions(mActivity, mPermissionInterface.getPermissions());
        if (deniedPermissions!=null && deniedPermissions.length>0) {
            PermissionUtil.requestPermissions(mActivity, deniedPermissions, mPermissionInterface.getPermissionsRequestCode());
        }else{
            mPermissionInterface.requestPermissionsSuccess();
        }
    }

    public boolean requestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                            @NonNull int[] grantResults){
        // Returns false for results with another request code so the caller can handle them
        // elsewhere; true means this helper consumed them.
        if (requestCode!=mPermissionInterface.getPermissionsRequestCode()){
            return false;
        }else{
            boolean isPermissionOk = true;
            // One denied entry fails the whole request; an empty grantResults array finds no
            // denial and counts as success.
            for (int grantResult: grantResults) {
                if (grantResult== PackageManager.PERMISSION_DENIED){
                    isPermissionOk=false;
                    break;
                }
            }
            if (isPermissionOk){
                mPermissionInterface.requestPermissionsSuccess();
            }else{
                mPermissionInterface.requestPermissionsFail();
            }
        }
        return true;
    }
}
