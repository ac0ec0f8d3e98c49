/*
 * Polls a condition on a background thread once a second. Each pass asks startRun; when it returns
 * true, taskRun runs and polling stops. After 11 checks without success, failRun runs and polling
 * stops. Starting again cancels the previous thread, and each loop also checks taskThread == this,
 * so only the newest thread keeps going.
 */
package com.elrenix.elrenix.home.live.v2.util;

import com.quatevo.leen_frame.util.L;

/**
 * Description：用于直播间需要循环等待的事件
 */
public class ThreadUtil {

    private static ThreadUtil instance;

    public static ThreadUtil getInstance() {
        if (instance == null) {
            instance = new ThreadUtil();
        }
        return instance;
    }

    private ThreadUtil() {

    }

    private int timeoutCount = 0;
    private volatile Thread taskThread;
    private boolean needExecTask;

    public void startSelfCheckThread(final RunListener runListener) {
        // Interrupts any earlier thread and sets timeoutCount to 0, so each start gets a fresh
        // count.
        cancelSelfThread();
        needExecTask = true;
        taskThread = new Thread() {
            @Override
            public void run() {
                super.run();
                while (needExecTask && taskThread == this) {
                    // timeoutCount 0 to 10 gives 11 checks of startRun; on the pass where it
                    // reaches 11, failRun runs instead, about 11 seconds after start.
                    if (timeoutCount > 10) {
                        // Stopping comes before the callback so this pass is the last; taskRun and
                        // failRun run on this background thread.
                        if (taskThread == this) cancelSelfThread();
                        runListener.failRun().run();
                    } else {
                        if (runListener.startRun()) {
                            runListener.taskRun().run();
                            if (taskThread == this) cancelSelfThread();
                        }
                    }
                    timeoutCount++;
                    L.e("timeoutCount" + timeoutCount + runListener.taskRun());
                    try {
                        // When cancelSelfThread interrupts this thread, sleep throws at once and
                        // the loop ends because needExecTask is now false.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        taskThread.start();
    }

    private void cancelSelfThread() {
        timeoutCount = 0;
        needExecTask = false;
        if (taskThread != null) {
            taskThread.interrupt();
            taskThread = null;
        }
    }

    public interface RunListener {
        boolean startRun();

        Runnable taskRun();

        Runnable failRun();
    }
}
