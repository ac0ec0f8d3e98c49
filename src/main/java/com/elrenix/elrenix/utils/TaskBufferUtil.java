/*
 * Runs submitted Runnables one at a time on a single background thread and drops those that arrive
 * too soon after the newest queued one. The constructor starts a thread that takes the head of the
 * deque, runs it on that thread and sleeps 500 ms, until destroy clears the flag and interrupts
 * it. addBufferPool stamps each task with the current time and appends it when the deque is empty
 * or when more than timeDiff ms have passed since the newest entry.
 */
package com.elrenix.elrenix.utils;

import com.quatevo.leen_frame.util.L;

import java.util.Deque;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedDeque;

public class TaskBufferUtil {
    private String Tag = "TaskBuffer";

    /**
     * Acceptance window in ms for addBufferPool; the worker's 500 ms sleep is separate and does
     * not read it.
     */
    private long timeDiff = 500;
    private boolean taskRunStatus = false;
    private Deque<TaskBean> taskBufferPool;
    private Thread taskThread;

    public TaskBufferUtil() {
        taskBufferPool = new ConcurrentLinkedDeque<>();
        taskRunStatus = true;
        taskThread = new Thread() {
            @Override
            public void run() {
                super.run();
                while (taskRunStatus) {

                    TaskBean poll = taskBufferPool.poll();
                    if (poll != null) {
                        L.e(Tag + "有任务了");
                        // The task runs on the worker thread, so an exception escaping it ends the
                        // loop and the thread.
                        poll.getRunnable().run();
                    }

                    try {
                        // Limits the worker to at most one task per 500 ms, even when several are
                        // queued.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }
        };
        taskThread.start();

    }


    public void addBufferPool(Runnable runnable) {

        // The gap is measured only against queued entries. Once the worker has drained the deque,
        // the next call is always accepted, however recent the last task was.
        if (taskBufferPool.size() == 0) {
            L.e(Tag + "队列为空，直接插入");
            taskBufferPool.offer(new TaskBean(System.currentTimeMillis(), runnable));
        } else {

            long nowTime = System.currentTimeMillis();
            // getLast is the newest entry. For example, with a tail stamped 1000 and timeDiff 500,
            // a call at 1300 is dropped and one at 1600 is appended.
            long peekFirstTime = taskBufferPool.getLast().getTime();
            if (nowTime - peekFirstTime > timeDiff) {
                L.e(Tag + "超出时间间隔，插入" + peekFirstTime + "队列元素：" + taskBufferPool.size());
                taskBufferPool.offer(new TaskBean(nowTime, runnable));
            } else {
                L.e(Tag + "时间间隔内，不插入" + peekFirstTime + "队列元素：" + taskBufferPool.size());
            }


        }
    }

    public void destroy() {
        taskRunStatus = false;
        if (taskThread != null) {
            taskThread.interrupt();
        }
    }

    public void setTimeDiff(long timeDiff) {
        this.timeDiff = timeDiff;
    }

    class TaskBean {

        public TaskBean(long time, Runnable runnable) {
            this.time = time;
            this.runnable = runnable;
        }

        long time;
        Runnable runnable;

        public long getTime() {
            return time;
        }

        public Runnable getRunnable() {
            return runnable;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TaskBean taskBean = (TaskBean) o;
            // Equality and hash use only the timestamp, so two tasks stamped in the same
            // millisecond compare equal.
            return time == taskBean.time;
        }

        @Override
        public int hashCode() {
            return Objects.hash(time);
        }
    }
}
