/*
 * Acts as an uncaught-exception handler that counts crashes in preferences and restarts the app.
 * It schedules FirstActivity through AlarmManager and then kills the process. getInstance keeps
 * one shared instance, which captures whatever default handler was set when it was first built.
 * That default handler gets the exception only when handleException returns false.
 */
package com.elrenix.elrenix.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.quatevo.leen_frame.util.AppManager;
import com.quatevo.leen_frame.util.PreferencesUtils;
import com.elrenix.elrenix.FirstActivity;
import com.elrenix.elrenix.application.MainApplication;

import java.util.concurrent.TimeoutException;

/**
 * 全局未捕获异常处理，崩溃后重启应用
 * */
public class KqwException implements Thread.UncaughtExceptionHandler{

    /**
     * Captured in the constructor, so it holds whichever handler was the default when the first
     * getInstance call ran.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler; // 系统默认的UncaughtException处理类
    private static KqwException myCrashHandler; // CrashHandler实例
    private Context mContext; // 程序的Context对象
    public static final String TAG = "CatchExcep";


    /** 保证只有一个CrashHandler实例 */
    private KqwException(Context context) {
        mContext = context;
        // 获取系统默认的UncaughtException处理器
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    /**
     * 获取此类实例化对象
     */
    public static synchronized KqwException getInstance(Context context) {
        // Only the context from the first call is kept; later calls ignore their argument.
        if(myCrashHandler == null){
            myCrashHandler = new KqwException(context);
        }
        return myCrashHandler;
    }
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        // Because && binds tighter than ||, this reads as (FinalizerWatchdogDaemon thread and
        // TimeoutException) or any InternalError. So an InternalError on any thread is logged and
        // swallowed.
        if (thread != null
                && thread.getName().equals("FinalizerWatchdogDaemon")
                && ex instanceof TimeoutException || ex instanceof InternalError) {
            Log.e("KqwException", "ignore：" +
                    (thread != null?thread.getName():"thread")+"\n"+(ex!=null?ex.getMessage():"throwable"));
            return;
        }
        // 如果自定义的没有处理则让系统默认的异常处理器来处理

        Log.e("KqwException", "------------------应用崩溃----------------");
        int count = PreferencesUtils.getInt(MainApplication.getApplication(), "crash_count");
        count++;
        PreferencesUtils.putInt(MainApplication.getApplication(),"crash_count",count);
        ex.printStackTrace();
        // handleException returns false only for null, so for any real throwable the restart
        // branch runs and the default handler is skipped.
        if (!handleException(ex) && mDefaultHandler != null) {
            // 系统处理
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            AlarmManager mgr = (AlarmManager) mContext.getApplicationContext()
                    .getSystemService(Context.ALARM_SERVICE);
            try {
                Intent mainIntent = new Intent(
                        mContext.getApplicationContext(), FirstActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PendingIntent pendingIntent = PendingIntent.getActivity(
                        mContext.getApplicationContext(), 0, mainIntent,
                        PendingIntent.FLAG_ONE_SHOT);
                // The alarm fires 2600 ms after the current wall-clock time, which is after the
                // 2500 ms sleep below, so FirstActivity starts once the process has been killed.
                mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 2600,
                        pendingIntent);
            } catch (Exception e) {
                Log.e(TAG, "first class error:" + e);
            }
            // 休眠,否则没机会报错
            try {
                Thread.sleep(2500);
            } catch (InterruptedException e) {
                Log.e(TAG, "error : ", e);
            }
            Log.e("KqwException", "------------------应用被重启----------------");
            // Activities are closed before the process is killed, so the alarm is the only thing
            // that brings the app back.
            AppManager.getInstance().killAllActivity();
            /**退出程序**/
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);// 关闭已启动得Activity,重启应用，保证用户可操作。
            System.gc();
        }
    }

    /**
     * 自定义的错误处理
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        return true;
    }

}
