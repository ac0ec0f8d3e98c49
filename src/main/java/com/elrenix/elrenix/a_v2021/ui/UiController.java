/*
 * Collects static helpers for screen views: a two-column staggered grid for RecyclerView, a
 * fly-to-cart animation drawn on the window's decor view, a bottom PopupWindow that dims the
 * window until dismissed, AppBarLayout reset and scroll-flag switches, a RecyclerView scroll
 * listener that reports whether the list has left its first row, and a touch hook on EditText. The
 * popup helpers and changeBackgroud share the window attributes: opening sets alpha to 0.4 and the
 * dismiss listener sets it back to 1.0. addCart hands off to animShopCar once its flight animation
 * ends. Two abstract OnOffsetChangedListener classes reduce AppBarLayout offsets to three states
 * and call onStateChanged only when the state changes.
 */
package com.elrenix.elrenix.a_v2021.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.quatevo.leen_frame.util.ToolKit;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.god.GodUtils;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.view.MyLayoutManager_StagGrid;
import com.elrenix.elrenix.view.MySpaceDecoration_Grid_Goods_Normal;

public class UiController {

    /**
     * 设置recyclerview的管理器
     *
     * @param recyclerView
     */
    public static void setRecyclerLayoutManager(RecyclerView recyclerView) {
        // 列数 横向间距，竖向间距
        int clums = 2;
        // Builds the custom manager with two spans and vertical orientation, so items flow top to
        // bottom in two columns.
        MyLayoutManager_StagGrid layoutManager = new MyLayoutManager_StagGrid(clums, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE tells the staggered manager not to move items around to close gaps
        // that open between spans.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);

        // 从后往前移除，避免移除后索引错位
        for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
            recyclerView.removeItemDecorationAt(i);
        }
        // The three arguments are 14, 10 and 10 dp converted to pixels with the application
        // context. Because every earlier decoration was removed first, calling this method again
        // on the same RecyclerView leaves one spacing decoration and does not stack offsets.
        MySpaceDecoration_Grid_Goods_Normal spaceDecoration_grid = new MySpaceDecoration_Grid_Goods_Normal(ToolKit.dip2px(MainApplication.getApplication(), 14), ToolKit.dip2px(MainApplication.getApplication(), 10), ToolKit.dip2px(MainApplication.getApplication(), 10));
        recyclerView.addItemDecoration(spaceDecoration_grid);
    }


    /**
     * 添加购物车动画
     *
     * @param start   从哪个View插入
     * @param end     插入到哪个View
     * @param context
     * @param woolOil 动画结束后是否抖动end
     */

    public static void addCart(final View start, final View end, Activity context, boolean woolOil) {
        // A final array so the update lambda can write into it. getPosTan refills the same buffer
        // on every frame instead of allocating a new one.
        final float[] mCurrentPosition = new float[2];

        //掉落地点
        final ViewGroup decorView = (ViewGroup) context.getWindow().getDecorView();
        // A temporary marker view that flies from start to end and is removed from the decor view
        // when the animation ends.
        final ImageView ivGoods = new ImageView(context);
        ivGoods.setImageResource(R.drawable.shape_circle_redcart);

        // The size is 50 by 50 raw pixels, not dp. The marker begins at the decor view's top-left
        // corner, so the translation values set below work as positions relative to the decor
        // view.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(50, 50);
        decorView.addView(ivGoods, layoutParams);

        int[] decorViewLocation = new int[2];
        decorView.getLocationInWindow(decorViewLocation);
        int[] startProductLocation = new int[2];
        start.getLocationInWindow(startProductLocation);
        //获取需要移动的view位置
        int[] endProductLocation = new int[2];
        end.getLocationInWindow(endProductLocation);

        // Start x is the horizontal center of the start view and start y is its top edge, both
        // shifted into decor-view coordinates. Example: start at window (300, 800), width 100,
        // decor at (0, 0) gives (350, 800).
        float startX = startProductLocation[0] - decorViewLocation[0] + start.getWidth() / 2;
        float startY = startProductLocation[1] - decorViewLocation[1];

        // The target is the top-center of the end view, converted to decor-view coordinates the
        // same way as the start point.
        float toX = endProductLocation[0] - decorViewLocation[0] + end.getWidth() / 2;
        float toY = endProductLocation[1] - decorViewLocation[1];

        //使用贝塞尔曲线
        Path mPath = new Path();
        mPath.moveTo(startX, startY);
        // The control point sits 200 px left of the midpoint x and 200 px above the start, so the
        // curve arcs up and to the left. Example: start (350, 800) and end (900, 100) give control
        // (425, 600).
        mPath.quadTo((startX + toX) / 2 - 200, startY - 200, toX, toY);

        //使用一个PathMeasure管理路径path
        PathMeasure mPathMeasure = new PathMeasure(mPath, false);
        // Animates the distance travelled along the curve from 0 to its full length. With a linear
        // interpolator over 500 ms, the marker moves along the path at an even speed.
        ValueAnimator animator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        animator.setDuration(500);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(valueAnimator -> {
            // Writes the x, y point at the current distance into mCurrentPosition. The tangent is
            // not needed, so null is passed for it.
            mPathMeasure.getPosTan((Float) valueAnimator.getAnimatedValue(), mCurrentPosition, null);
            ivGoods.setTranslationX(mCurrentPosition[0]);
            ivGoods.setTranslationY(mCurrentPosition[1]);

        });
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removes the marker from the decor view before the optional shake, so each call
                // adds one view and removes it again.
                decorView.removeView(ivGoods);
                if (woolOil) {
                    animShopCar(end);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }



    /**
     * 定义抖动动画
     *
     * @param view
     */
    private static void animShopCar(View view) {
        // Rotates around the view's center. Because CycleInterpolator(3) outputs a sine wave
        // between -1 and 1, the view swings between -15 and 15 degrees three times within 1000 ms
        // and ends at 0.
        Animation mAnimation = new RotateAnimation(0, 15, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setInterpolator(new CycleInterpolator(3));
        // 动画重复次数
        mAnimation.setRepeatCount(0);
        // 动画时间
        mAnimation.setDuration(1000);
        // 启动动画
        view.startAnimation(mAnimation);

    }


    /**
     * PopWindow 一些通用设置
     *
     * @param context
     * @param linearLayout
     * @return
     */
    public static PopupWindow creatPopWindow(Activity context, PopupWindow popupWindow, View linearLayout) {
        // Height 0 means the popup wraps its content.
        return initPopWindow(context, popupWindow, linearLayout, 0);
    }

    /**
     * A nonzero height is applied in pixels. The special values ViewGroup.LayoutParams provides
     * can also be passed.
     */
    public static PopupWindow creatPopWindow(Activity context, PopupWindow popupWindow, View linearLayout, int height) {
        return initPopWindow(context, popupWindow, linearLayout, height);
    }

    private static PopupWindow initPopWindow(Activity context, PopupWindow popupWindow, View linearLayout, int height) {
        // A new PopupWindow is built and shown on every call, and that instance is the one
        // returned, so callers must keep the return value to dismiss it later.
        popupWindow = new PopupWindow();
        popupWindow.setContentView(linearLayout);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_top_round_10_bg));
        // INPUT_METHOD_NEEDED together with ADJUST_RESIZE lets the soft keyboard open for fields
        // inside the content and resize the layout around it.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A focusable popup with a background drawable receives key input and is dismissed by the
        // back key or by a touch outside it.
        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        if (height != 0) {
            popupWindow.setHeight(height);
        } else {
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        popupWindow.setAnimationStyle(R.style.popup_animbottom);

        // Dims the window before the popup appears. The dismiss listener restores full alpha, so
        // the window is undimmed whichever way the popup closes.
        changeBackgroud(context, 0.4f);
        popupWindow.setOnDismissListener(() -> changeBackgroud(context, 1.0f));
        // Anchored to the decor view at the bottom with no offset, entering and leaving with the
        // popup_animbottom animation style.
        popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        return popupWindow;
    }

    /**
     * alpha is unboxed into the window attributes, so it must not be null. FLAG_DIM_BEHIND is
     * added on every call and is not cleared here. Setting the attributes again is what applies
     * the new alpha.
     */
    public static void changeBackgroud(Activity context, Float alpha) {
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        //0.0-1.0
        params.alpha = alpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(params);
    }


    /**
     * 复位AppBarLayout下滚动布局
     * 复位滑动 下边布局
     *
     * @param appBarLayout AppBarLayout
     * @param view         滚动View
     */
    public static void scrollTopAppBarLayout(AppBarLayout appBarLayout, RecyclerView view) {
        // Ends any nested scroll in progress before the offset is reset, so a running scroll does
        // not move the bar right after the reset.
        appBarLayout.stopNestedScroll();    //暂停滚动
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior appBarLayoutBehavior = params.getBehavior();
        if (appBarLayoutBehavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) appBarLayoutBehavior;
            // A top-and-bottom offset of 0 is the fully expanded position. Layouts whose behavior
            // is not an AppBarLayout.Behavior keep their offset.
            if (behavior.getTopAndBottomOffset() != 0) {
                behavior.setTopAndBottomOffset(0);
            }
        }
        // view may be null, in which case only the app bar is reset.
        if (view != null) view.scrollToPosition(0);
        appBarLayout.setFocusable(true);
    }

    /**
     * 禁用AppBarLayout的滑动效果时
     *
     * @param appBarLayout AppBarLayout
     * @param enable       true可以滑动(打开) || falese不可以滑动(关闭)
     */
    private void banAppBarScroll(AppBarLayout appBarLayout, boolean enable) {
        // Only the first child's scroll flags are changed. SCROLL with EXIT_UNTIL_COLLAPSED lets
        // it scroll away down to its minimum height, and 0 pins it in place.
        View mChildView = appBarLayout.getChildAt(0);
        AppBarLayout.LayoutParams mChildViewLayoutParams = (AppBarLayout.LayoutParams) mChildView.getLayoutParams();
        if (enable) {
            mChildViewLayoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            // Setting the layout params back onto the child is what makes the changed flags take
            // effect.
            mChildView.setLayoutParams(mChildViewLayoutParams);
        } else {
            mChildViewLayoutParams.setScrollFlags(0);
            mChildView.setLayoutParams(mChildViewLayoutParams);
        }
    }


    /**
     * 动态设置意思就是关闭了的实时设置
     *
     * @param appBarLayout
     * @param enable       true || falese
     */
    public static void setAppBarLayoutCanScrollEnable(AppBarLayout appBarLayout, boolean enable) {
        // Static form of the same flag switch. It assumes the app bar has a child at index 0 with
        // AppBarLayout.LayoutParams.
        View childView = appBarLayout.getChildAt(0);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) childView.getLayoutParams();
        if (enable) {
            //打开滑动
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            childView.setLayoutParams(params);
        } else {
            //关闭滑动
            params.setScrollFlags(0);
            childView.setLayoutParams(params);
        }
    }


    /**
     * RecyCleView滚动监听
     * SCROLL_STATE_IDLE = ACCESSIBILITY_LIVE_REGION_NONE = 中断滑动
     * SCROLL_STATE_DRAGGING = ACCESSIBILITY_LIVE_REGION_POLITE =滑动
     *
     * @param recyclerView
     * @param listener
     */
    public static void setOnRvScrollListener(RecyclerView recyclerView, onScrollOutScreen listener) {
        // Adds a listener and does not remove earlier ones, so each call registers one more
        // callback on the same RecyclerView.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int nunColumns = 1;      //列数
                int firstVisiblePosition = 0;   //第一个子视图
                // For staggered grids this holds the first visible position of each span, so
                // into[0] belongs to the first span.
                int[] into = null;               //瀑布流状态用来存储每列第一个item的索引
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // GridLayoutManager is checked before LinearLayoutManager because it is a
                // subclass. In the other order, grids would be treated as one column.
                if (layoutManager instanceof GridLayoutManager) {
                    GridLayoutManager gridManager = (GridLayoutManager) recyclerView.getLayoutManager();
                    nunColumns = gridManager.getSpanCount();                                      //列数
                    firstVisiblePosition = ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition(); //第一个子视图
                } else if (layoutManager instanceof LinearLayoutManager) {
                    firstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition(); //第一个子视图
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                    into = new int[staggeredGridLayoutManager.getSpanCount()]; //用来存储每列第一个item的索引
                    staggeredGridLayoutManager.findFirstVisibleItemPositions(into);            //获取每列第一个Item的position
                    nunColumns = staggeredGridLayoutManager.getSpanCount();
                    // An empty span array reports false and returns before the scroll state is
                    // checked.
                    if (into == null || into.length == 0) {
                        //瀑布流 用来存储每列第一个item的索引 于空从头开始
                        listener.onScrollOutScreenListener(false);
                        return;
                    } else {
                        //瀑布流用这个
                        firstVisiblePosition = into[0];   //第一个子视图
                    }
                } else {
                    // Any other layout manager throws on its first scroll-state change, not when
                    // the listener is attached.
                    throw new RuntimeException("报错了： 找不到layoutmanager");
                }
                /**
                 *  SCROLL_STATE_IDLE = ACCESSIBILITY_LIVE_REGION_NONE = 中断滑动
                 *  SCROLL_STATE_DRAGGING = ACCESSIBILITY_LIVE_REGION_POLITE =滑动
                 */
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // This reports false while the first visible position lies in the first row,
                    // for example position 0 or 1 with 2 columns. Every later idle position
                    // reports true, and dragging always reports false.
                    if (firstVisiblePosition < nunColumns) {
                        //可见item位置与当前item位置一样时表示滑动到顶部了
                        listener.onScrollOutScreenListener(false);
                    } else {
                        //可见item位置比当前item位置大，表示已经知道头
                        listener.onScrollOutScreenListener(true);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    //滚动到顶部
                    listener.onScrollOutScreenListener(false);
                }
            }
        });

    }

    /**
     * The flag is true only when the list comes to rest past its first row. Settling changes
     * invoke no callback.
     */
    public interface onScrollOutScreen {
        void onScrollOutScreenListener(boolean bBottomScreen);
    }


    /**
     * 解决方案: 给EditText设置触摸监听
     *
     * @param editText   EditText对象
     * @param searchText 要传递的文字
     */
    public static void setEditOnClickListenerWithTouch(EditText editText, final String searchText) {
        // Registering a touch listener replaces any touch listener the EditText already had.
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN triggers the call, so one tap calls GodUtils.getSearchBtn once
                // rather than again for every move and up event.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    GodUtils.getSearchBtn(searchText);
                }
                // Returning false leaves the touch unconsumed, so the EditText still takes focus,
                // places the cursor and opens the keyboard as usual.
                return false;
            }
        });


    }


    /**
     * RecyclerView 设置 ItemDecoration
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        /*
         *  @param outRect  移动的位置
         *  @param view
         *  @param parent
         *  @param state
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only top and bottom are set, in raw pixels of 10. Example with three items: position
            // 0 gets top 0 and bottom 10, position 1 gets 10 and 10, and position 2 (the last)
            // gets top 10 and bottom 0.
            int pos= parent.getChildLayoutPosition(view);//获取当前item所处位置

            // The last-item check comes first, so a list with a single item gives position 0 top
            // 10 and bottom 0, not the first-item spacing.
            if (pos==state.getItemCount()-1) {
                outRect.bottom=0;
                outRect.top=10;
            }else {
                // Odd positions and other middle positions get the same 10 and 10 spacing, so only
                // the first and last items differ.
                if (pos%2== 1){
                    outRect.bottom=10;
                    outRect.top=10;
                }else if (pos == 0){ //第一个item上边距为0
                    outRect.bottom=10;
                    outRect.top=0;
                }else {
                    outRect.top=10;
                    outRect.bottom=10;
                }
            }
        }
    }


    /**
     * AppBarLayout 滚动状态监听
     */
    public abstract static class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
        /**
         * IDLE here means partly scrolled, between fully expanded and fully collapsed.
         */
        public enum State {
            EXPANDED,
            COLLAPSED,
            IDLE
        }

        /**
         * Starts as IDLE, so the first partial offset triggers no callback, while the first fully
         * expanded or collapsed offset does.
         */
        private State mCurrentState = State.IDLE;

        /**
         * Declared final so subclasses cannot skip the state tracking and only implement
         * onStateChanged.
         */
        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
            // Offset 0 is fully expanded. An absolute offset at or beyond the total scroll range
            // is collapsed. Example: range 300 with offset -120 is IDLE, and -300 is COLLAPSED. If
            // the range is 0, every nonzero offset counts as collapsed.
            if (offset == 0) {
                if (mCurrentState != State.EXPANDED) {
                    onStateChanged(appBarLayout, State.EXPANDED);
                }
                // The state is stored after the callback, so a callback that checks it would still
                // see the previous state.
                mCurrentState = State.EXPANDED;
            } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
                if (mCurrentState != State.COLLAPSED) {
                    onStateChanged(appBarLayout, State.COLLAPSED);

                }
                mCurrentState = State.COLLAPSED;
            } else {
                if (mCurrentState != State.IDLE) {
                    onStateChanged(appBarLayout, State.IDLE);

                }
                mCurrentState = State.IDLE;
            }
        }
        /**
         * AppBarLayout 状态改变回调
         * @param appBarLayout
         * @param state
         */
        public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
    }

    /**
     * AppBarLayout 状态监听
     */
    public abstract static class AppBarLayoutStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
        //定义枚举类型
        public enum State{
            /**
             * Same three-state scheme as AppBarStateChangeListener, with the middle state named
             * INTERMEDIATE.
             */
            EXPANDED,
            COLLAPSED,
            INTERMEDIATE
        }
        private State mCurrentState = State.INTERMEDIATE;
        /**
         * Not final, unlike the other listener. A subclass that overrides this without calling
         * super stops both the state tracking and the onStateChanged calls.
         */
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
            if (offset == 0){
                if (mCurrentState != State.EXPANDED){
                    onStateChanged(appBarLayout, State.EXPANDED);
                }
                mCurrentState = State.EXPANDED;
            }else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()){
                if (mCurrentState != State.COLLAPSED){
                    onStateChanged(appBarLayout, State.COLLAPSED);
                }
                mCurrentState = State.COLLAPSED;
            }else {
                if (mCurrentState != State.INTERMEDIATE){
                    onStateChanged(appBarLayout, State.INTERMEDIATE);
                }
                mCurrentState = State.INTERMEDIATE;
            }
        }
        /**
         * AppBarLayout 状态改变回调
         * @param appBarLayout
         * @param state
         */
        public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    }

}
