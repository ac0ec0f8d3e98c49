/*
 * Keeps a single shared instance that registers the device's unique ID as the JPush alias.
 * setAliasFirst posts setAlias to the main thread after 5 s. setAlias raises isInRegister and
 * sends the alias with a fresh sequence number. JpReceiver2.onAliasOperatorResult then clears the
 * flag and, for some error codes, calls setAlias again after a delay.
 */
package com.elrenix.elrenix.receiver;

import cn.jpush.android.api.JPushInterface;

import com.quatevo.leen_frame.util.L;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.home.live.utils.HandleUtils;
import com.quatevo.leen_frame.util.DeviceUtils;

/**
 * 极光推送工具类
 */
@Deprecated
public class JPushUtil {

    /**
     * Incremented before each request, so the first alias call uses 1 and every later call uses a
     * new number.
     */
    private int sequence = 0;

    private final static String TAG = "JPushUtil";

    private boolean isInRegister = false;//是否在进行注册

    private static JPushUtil instance = new JPushUtil();

    public static JPushUtil getInstance() {
        return instance;
    }

    private JPushUtil() {

    }

    /**
     * 首次注册调用此方法
     */
    public void setAliasFirst() {
        //延迟5秒后设置别名
        HandleUtils.getMainThreadHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setAlias();
            }
        }, 5 * 1000);
    }

    /**
     * 设置别名
     * 每次操作后会进行对返回结果的判断就行判断重新获取等方案
     */
    public void setAlias() {
        isInRegister = true;
        // The alias is the value from DeviceUtils.getUniqueId, so repeated calls on one device
        // resend the same alias.
        String deviceId = DeviceUtils.getUniqueId(MainApplication.getApplication());
        L.e("deviceId", deviceId);
        sequence++;
        JPushInterface.setAlias(MainApplication.getApplication(), sequence, deviceId);
    }

    /**
     * 是否在进行注册
     */
    public boolean isInRegister() {
        return isInRegister;
    }

    public void setInRegister(boolean inRegister) {
        isInRegister = inRegister;
    }
}
