/*
 * Keeps one shared full-screen overlay that wraps a caller-supplied content view and moves it
 * between activities' content frames. attach records the target frame and, once the overlay
 * exists, moves it there and after one second brings it to the front, visible and transparent. add
 * builds the overlay and places it in the recorded frame, so attach then add, or add then attach,
 * both show it. detach takes it out of a frame, and remove drops it on the main thread so a later
 * add builds a new one.
 */
package com.elrenix.elrenix.wanneng;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;

public class FloatingView {

    //volatile可以使变量在被累死更新的情况下，多线程每次使用变量还是从主内存中重新获取，导致每次读取的变量都是最新的
    private static volatile FloatingView mInstance ;//单例
    /**
     * Overlay root; null until add() builds it, and set back to null by remove().
     */
    private RelativeLayout mEnFloatingView;
    /**
     * Frame that hosts or will host the overlay; attach may set it before the overlay exists.
     */
    private FrameLayout mContainer;
    private View windowView;
    private FloatingView(){

    }
    private RelativeLayout.LayoutParams floatingParams;
    /**
     * Stored in both cases so ensureMiniPlayer can add it to an overlay built later.
     */
    public void setWindowView(View view){
        if (mEnFloatingView!=null){
            mEnFloatingView.addView(view);
        }
        windowView = view;
    }
    /**
     * 单例模式
     */
    public static FloatingView get(){
        if (mInstance == null){
            synchronized (FloatingView.class){
                if (mInstance == null){
                    mInstance = new FloatingView();
                }
            }
        }
        return mInstance;
    }

    /**
     * 移除浮点悬浮窗
     */
    public FloatingView remove(){
        // Posts to the main looper so removal runs on the UI thread; getView() called right after
        // remove() can still return the old overlay.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mEnFloatingView == null){
                    return;
                }
                // The view is taken out of the container only when attached, but the reference is
                // dropped in both cases.
                if(ViewCompat.isAttachedToWindow(mEnFloatingView) && mContainer!=null) {
                    mContainer.removeView(mEnFloatingView);
                }
                mEnFloatingView = null;

            }
        });
        return this;
    }

    /**
     * //添加在最外层
     * @param context
     */
    private void ensureMiniPlayer(Context context){
        // Locking on the instance means concurrent add() calls build at most one overlay.
        synchronized (this){
            if (mEnFloatingView!=null){
                return ;
            }
            // Built from the application context, not an activity, so the same overlay can be
            // moved between activities' frames.
            mEnFloatingView = new RelativeLayout (context.getApplicationContext());
            mEnFloatingView.setLayoutParams(getParams());
            //添加子布局
        if (windowView!=null){
                // A view can have only one parent and addView throws if it already has one, so the
                // content view is first taken from any previous parent.
                if (windowView.getParent() instanceof ViewGroup){
                    ((ViewGroup) windowView.getParent()).removeView(windowView);
                }
                mEnFloatingView.addView(windowView);//添加子布局
            }
            //添加到最外层容器当中
            addViewToWindow(mEnFloatingView);
        }
    }

    public FloatingView add(){
        ensureMiniPlayer(MainApplication.getApplication());
        return this;
    }

    /**
     * The activity's android.R.id.content frame is the target; a null activity or failed lookup
     * passes null, which clears mContainer.
     */
    public FloatingView attach(Activity activity){
        attach(getActivityRoot(activity));
        return this;
    }

    public FloatingView attach(FrameLayout layout){
        //多个activity共用同一个FloatingView的层
        if (layout!=null&&mEnFloatingView!=null){
            if (mEnFloatingView.getParent() == layout){
                return this;
            }
            // Leaves the old container only if that container is still the overlay's parent.
            if (mContainer!=null&&mEnFloatingView.getParent() == mContainer){
                mContainer.removeView(mEnFloatingView);
            }
            mContainer = layout;
            // Added only when parentless; an overlay still inside some other group is not moved
            // here, though mContainer now points at the new layout.
            if (layout!=null&&mEnFloatingView.getParent()==null){
                layout.addView(mEnFloatingView);
                // After a 1000 ms delay the overlay is raised above siblings added since, shown,
                // and given a fully transparent background.
                layout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mEnFloatingView!=null){
                            mEnFloatingView.bringToFront();
                            mEnFloatingView.setVisibility(View.VISIBLE);
                            /**
                         * 如果需要设置成透明也可以
                         */

                            mEnFloatingView.setBackgroundColor(Color.parseColor("#00000000"));
                        }
                    }
                },1000);

            }
        }else {
            // With no overlay yet, the layout is only recorded so a later add() places the overlay
            // there.
            mContainer = layout;
        }
        return this;
    }

    public FloatingView detach(Activity activity){
        detach(getActivityRoot(activity));
        return this;
    }

    public FloatingView detach(FrameLayout layout){
        if (mEnFloatingView!=null&&layout!=null){
            if (ViewCompat.isAttachedToWindow(mEnFloatingView)){
                layout.removeView(mEnFloatingView);
            }
        }
        // Forgets the container only when it is the one being detached.
        if (mContainer == layout){
            mContainer = null;
        }
        return this;
    }

    public View getView() {
        return mEnFloatingView;
    }

    public FloatingView layoutParams(ViewGroup.LayoutParams params){
        if (mEnFloatingView!=null){
            mEnFloatingView.setLayoutParams(params);
        }
        return this;
    }


    private void addViewToWindow(View view){
        // Without a container nothing is added; a later attach adds the parentless overlay.
        if (mContainer == null){
            return ;
        }
        mContainer.addView(view);

    }

    /**
     * 获取布局的宽高设置
     * @return
     */
    private FrameLayout.LayoutParams getParams(){
        return new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT
        );
    }


    //获取android.R.id.content
    private FrameLayout getActivityRoot(Activity activity){
        if(activity==null){
            return null;
        }
        try {
            return (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public boolean isUp(){
        if (getView()==null){
            return false;
        }
        // False when there is no overlay or it holds no view with id wave_view.
        if (getView().findViewById(R.id.wave_view)==null){
            return false;
        }
        WaveView wave = getView().findViewById(R.id.wave_view);
        String progress = wave.getProgressStr();
        // A progress string of three characters such as "50%" gives true; four or more such as
        // "100%" gives false.
        if (progress.length()<4){
            return true;
        }else {
            return false;
        }
    }
}
