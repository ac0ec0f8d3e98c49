/*
 * Keeps one process-wide app status flag and can restart the app from its first screen. The flag
 * starts as STATUS_FORCE_KILLED and changes only through setAppStatus, so after the process is
 * recreated a fresh instance reads -1 again. restartApp closes the activities tracked by
 * AppManager and relaunches FirstActivity from the application context.
 */
package com.taobao.idlefish.flutterboostexample;

import android.content.Intent;

import com.quatevo.leen_frame.util.AppManager;
import com.quatevo.leen_frame.util.L;
import com.elrenix.elrenix.FirstActivity;
import com.elrenix.elrenix.application.MainApplication;

/**
 * 记录应用不同状态的管理类
 */
public class RestartUtils {

    /**
     * Created lazily on the first getInstance call and then reused.
     */
    private static RestartUtils appStatusManager;

    // 应用完全退出状态
    public static final int STATUS_FORCE_KILLED = -1;
    // 应用前后台状态
    public static final int STATUS_NORMAL = 2;

    // 应用的状态
    private int appStatus = STATUS_FORCE_KILLED;

    /**
     * 单例方式
     *
     * @return RestartUtils
     */
    public static RestartUtils getInstance() {
        if (appStatusManager == null) {
            appStatusManager = new RestartUtils();
        }
        return appStatusManager;
    }


    /**
     * 获取应用的状态
     *
     * @return appstatus
     */
    public int getAppStatus() {
        return appStatus;
    }


    /**
     * 设置应用状态
     *
     * @param status
     */
    public void setAppStatus(int status) {
        appStatus = status;
    }

    public void restartApp(){
        L.e("restartApp");
        AppManager.getInstance().killAllActivity();
        // The application context is used because every activity has just been closed; a
        // non-Activity context needs NEW_TASK.
        Intent intent = new Intent(MainApplication.getApplication(),FirstActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // CLEAR_TOP and SINGLE_TOP make an existing FirstActivity in the task come to the top
        // instead of having another copy stacked on it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        MainApplication.getApplication().startActivity(intent);
        L.e("restartApp--end");
    }
}
