package com.elrenix.elrenix.home.live.v2.manager;

/**
 * 直播业务请求的回调：请求完成后由 ILiveBusiness 的实现把结果放进来（setT），再调用 run()。
 * 调用方重写 run()，在里面用 getT() 取结果并自行转换类型。
 */
public class LiveBusinessRunnable implements Runnable {

    private Object t;

    public void setT(Object t) {
        this.t = t;
    }

    public Object getT() {
        return t;
    }

    @Override
    public void run() {
    }
}
