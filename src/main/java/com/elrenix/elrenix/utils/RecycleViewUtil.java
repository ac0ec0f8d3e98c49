/*
 * Helpers for RecyclerView paging and scroll measurement. execAutoLoadMore adds a scroll listener
 * that keeps the last vertical delta in a field. When scrolling stops after moving toward later
 * items, it posts the load task if fewer than nine list items remain past the last visible one.
 * The static methods estimate a vertical list's scroll offset and content height from the sizes of
 * visible children, treating the first item as a header and all others as one height;
 * isLinearBottom compares the two.
 */
package com.elrenix.elrenix.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quatevo.leen_frame.util.L;

import java.util.List;

/**
 * 注意使用
 * 要使用一下属性，防止可能报错
 * app:layoutManager="androidx.recyclerview.widget.LinearLayoutManager"
 */

public class RecycleViewUtil {

    /**
     * Last dy from onScrolled, shared by every listener this instance adds; a positive value means
     * the content moved toward later items.
     */
    private int scrollDy=0;

    /**
     * @param rv_circle  列表控件
     * @param circleList 数据列表
     * @param task       加载更多的任务
     */
    public void execAutoLoadMore(final RecyclerView rv_circle, final List circleList, final Runnable task) {
        rv_circle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //判断是滚动到下面并且是下滑时加载数据
                L.e("newState1", newState+"-"+scrollDy);
                // Runs only when scrolling settles after a positive last delta, so stopping near
                // the end after scrolling back up loads nothing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && scrollDy > 0) {

                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof StaggeredGridLayoutManager) {
                        // Returns one position per span; only the first span's position is
                        // checked.
                        int[] last = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
                        //该View在整个RecyclerView里的位置
                        L.e("newState", last[0]+"");
                        // Compared against circleList, not the adapter; e.g. 30 items with
                        // position 22 last visible leaves 8, which is under 9, so the task is
                        // posted.
                        if (circleList.size() - last[0] < 9) {
                            L.e("autoLoadMore", "执行了");
                            // Posted rather than run inside the callback, and posted again on
                            // every idle stop that meets the condition.
                            rv_circle.post(task);
                        }
                    } else if (layoutManager instanceof LinearLayoutManager) {
                        int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                        //该View在整个RecyclerView里的位置
                        L.e("newState", lastVisibleItemPosition+"");
                        if (circleList.size() - lastVisibleItemPosition < 9) {
                            L.e("autoLoadMore", "执行了");
                            rv_circle.post(task);
                        }
                    }else if (layoutManager instanceof GridLayoutManager) {

                        int lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                        //该View在整个RecyclerView里的位置
                        L.e("newState", lastVisibleItemPosition+"");
                        if (circleList.size() - lastVisibleItemPosition < 9) {
                            L.e("autoLoadMore", "执行了");
                            rv_circle.post(task);
                        }
                    }

                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollDy=dy;

            }
        });

    }
    /**
     * 判断是否在底部
     */
    public static boolean isLinearBottom(RecyclerView recyclerView) {
        //获取recycleview滚动的距离
        int scrollY = getLinearScrollY(recyclerView);
        //获取recycleview的高度
        int outHeight = recyclerView.getHeight();
        // E.g. an estimated 450 scrolled plus a 700 viewport reaches an estimated 1100 total, so
        // this returns true.
        return scrollY + outHeight >= getLinearTotalHeight(recyclerView);
    }

    /**
     * 获取竖向滚动距离
     * @param recyclerView
     * @return
     */
    public static int getLinearScrollY(RecyclerView recyclerView) {
        //获取已滚动过的第一个条目位置
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // The cast above throws ClassCastException unless the manager is a LinearLayoutManager or
        // a subclass of it.
        final int headerHeight = getHeaderHeight(recyclerView);
        final int pos = layoutManager.findFirstVisibleItemPosition();
        final View firstVisibleChildView = layoutManager.findViewByPosition(pos);
        final int itemHeight = getItemHeight(recyclerView);
        if (firstVisibleChildView != null) {
            // Content bottom of item pos, taking position 0 as headerHeight tall and the rest as
            // itemHeight tall, minus that item's decorated bottom on screen; e.g. 200 + 100*3 - 50
            // = 450.
            int offset = headerHeight + itemHeight * pos - layoutManager.getDecoratedBottom(firstVisibleChildView);
            // Clamped because the estimate goes negative when real item heights differ from the
            // measured ones.
            return offset < 0 ? 0 : offset;
        }
        return 0;
    }

    /**
     * 获取竖向Recycleview总高度（至少一个子元素可见才可使用）
     * @param recyclerView
     * @return
     */
    public static int getLinearTotalHeight(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        final View firstVisibleChildView = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition());
        final int headerHeight = getHeaderHeight(recyclerView);
        if (firstVisibleChildView != null) {
            final int itemHeight = getItemHeight(recyclerView);
            final int itemCount = layoutManager.getItemCount();
            // E.g. headerHeight 200, itemHeight 100 and 10 items give 200 + 100*9 = 1100.
            return headerHeight + itemHeight * (itemCount - 1);
        }
        // Returns 0 while no child is visible, so isLinearBottom reports the bottom for an empty
        // list.
        return 0;
    }

    /**
     * 获取recycleview的头部高度
     * @param recyclerView
     * @return
     */
    public static int getHeaderHeight(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Measures the first completely visible child, not position 0, so once the top is scrolled
        // off this is an ordinary item's height.
        final View firstVisibleChildView = layoutManager.findViewByPosition(layoutManager.findFirstCompletelyVisibleItemPosition());
        if (firstVisibleChildView != null) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) firstVisibleChildView.getLayoutParams();
            return firstVisibleChildView.getHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
        }
        return 0;
    }

    /**
     * 获取recycleview的子元素条目高度
     * @param recyclerView
     * @return
     */
    public static int getItemHeight(RecyclerView recyclerView) {
        View firstVisibleChildView;
        // Grid managers measure the first completely visible child, other linear managers the last
        // completely visible one.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            firstVisibleChildView = layoutManager.findViewByPosition(layoutManager.findFirstCompletelyVisibleItemPosition());
        }else{
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            layoutManager.findFirstCompletelyVisibleItemPosition();
            firstVisibleChildView = layoutManager.findViewByPosition(layoutManager.findLastCompletelyVisibleItemPosition());
        }
        // Returns 0 when no child is completely visible, e.g. a single item taller than the list.
        if (firstVisibleChildView != null) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) firstVisibleChildView.getLayoutParams();
            return firstVisibleChildView.getHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
        }
        return 0;
    }
}
