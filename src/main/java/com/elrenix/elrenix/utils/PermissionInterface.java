/*
 * Supplies the permissions, request code and result callbacks that PermissionHelper uses.
 */
package com.elrenix.elrenix.utils;

/**
 * describe :Activity或者Fragment实现该接口,返回申请权限所需的参数
 */
public interface PermissionInterface {
    String[] getPermissions();
    int getPermissionsRequestCode();
    void requestPermissionsSuccess();
    void requestPermissionsFail();
}
