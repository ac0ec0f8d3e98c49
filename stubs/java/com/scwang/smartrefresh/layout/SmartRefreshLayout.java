// Replacement of SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): a layout that
// wraps its content, shows a header on a pull down and a footer on a pull up, and calls the refresh and
// load-more listeners; finishRefresh/finishLoadMore put the content back.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.header.BezierCircleHeader;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int NONE = 0, REFRESHING = 1, LOADING = 2;
    private static final int PULL_NONE = 0, PULL_DOWN = 1, PULL_UP = 2;

    private View header, footer, content;
    private boolean enableRefresh = true, enableLoadMore = false, enableAutoLoadMore = true, enableNestedScroll = true;
    private boolean manualLoadMore, noMoreData;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private ScrollBoundaryDecider boundaryDecider;
    private int state = NONE;
    private int spinner;
    private ValueAnimator animator;
    private final int touchSlop;
    private float downX, downY, pullStartY;
    private int pulling = PULL_NONE;
    private final RecyclerView.OnScrollListener autoLoadWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                loadMoreAtEnd();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipToPadding(false);
    }

    // ---- children ----

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RefreshHeader && header == null) {
            header = child;
        } else if (child instanceof RefreshFooter && footer == null) {
            footer = child;
        } else if (content == null) {
            content = child;
            if (child instanceof RecyclerView) {
                ((RecyclerView) child).addOnScrollListener(autoLoadWatcher);
            }
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == header) header = null;
        if (child == footer) footer = null;
        if (child == content) {
            if (child instanceof RecyclerView) {
                ((RecyclerView) child).removeOnScrollListener(autoLoadWatcher);
            }
            content = null;
        }
    }

    /** A layout that names no header gets the default one. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The default here is a BezierCircleHeader; SmartRefreshLayout asks its default header
        // creator, which gives a BezierRadarHeader unless the app set another.
        if (header == null) {
            addView(new BezierCircleHeader(getContext()), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** A missing footer is made when load-more is turned on. */
    private void ensureFooter() {
        // The footer made here is a ClassicsFooter; SmartRefreshLayout's default footer creator
        // gives a BallPulseFooter.
        if (footer == null && enableLoadMore) {
            addView(new ClassicsFooter(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxW = 0, maxH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (child == header || child == footer) {
                measureChildWithMargins(child, widthMeasureSpec, 0,
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            maxW = Math.max(maxW, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            maxH = Math.max(maxH, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        maxW += getPaddingLeft() + getPaddingRight();
        maxH += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(maxW, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(maxH, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            int top;
            if (child == header) {
                top = getPaddingTop() - h;
            } else if (child == footer) {
                top = height - getPaddingBottom();
            } else {
                top = getPaddingTop() + lp.topMargin;
            }
            child.layout(left, top, left + w, top + h);
        }
        applySpinner();
    }

    // ---- touch: a pull down at the top or a pull up at the bottom moves the content ----

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isEnabled() || content == null || state != NONE) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pulling = PULL_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pulling == PULL_NONE) {
                    float dy = ev.getY() - downY, dx = ev.getX() - downX;
                    if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                        if (dy > 0 && enableRefresh && canRefresh(ev)) {
                            pulling = PULL_DOWN;
                        } else if (dy < 0 && enableLoadMore && !noMoreData && canLoadMore(ev)) {
                            if (enableAutoLoadMore) {
                                loadMoreAtEnd();
                                break;
                            }
                            pulling = PULL_UP;
                        }
                        if (pulling != PULL_NONE) {
                            pullStartY = ev.getY();
                            MotionEvent cancel = MotionEvent.obtain(ev);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            super.dispatchTouchEvent(cancel);
                            cancel.recycle();
                        }
                    }
                }
                if (pulling != PULL_NONE) {
                    // The content follows half the finger's travel with no limit;
                    // SmartRefreshLayout slows the pull past the header's or footer's height and
                    // caps it at a multiple of that height.
                    int offset = (int) ((ev.getY() - pullStartY) / 2);
                    spinner = pulling == PULL_DOWN ? Math.max(0, offset) : Math.min(0, offset);
                    applySpinner();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling != PULL_NONE) {
                    int wasPulling = pulling;
                    pulling = PULL_NONE;
                    if (wasPulling == PULL_DOWN && spinner >= headerHeight()) {
                        startRefresh();
                    } else if (wasPulling == PULL_UP && -spinner >= footerHeight()) {
                        startLoadMore();
                    } else {
                        animateSpinner(0);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean canRefresh(MotionEvent ev) {
        if (boundaryDecider != null) {
            return boundaryDecider.canRefresh(content);
        }
        return !canScroll(content, -1, ev.getX() - content.getLeft(), ev.getY() - content.getTop());
    }

    private boolean canLoadMore(MotionEvent ev) {
        if (boundaryDecider != null) {
            return boundaryDecider.canLoadMore(content);
        }
        return !canScroll(content, 1, ev.getX() - content.getLeft(), ev.getY() - content.getTop());
    }

    /** Whether the view, or the child of it under the point, can scroll further in the direction. */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != VISIBLE) continue;
                float cx = x + group.getScrollX() - child.getLeft(), cy = y + group.getScrollY() - child.getTop();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()) {
                    return canScroll(child, direction, cx, cy);
                }
            }
        }
        return false;
    }

    // ---- spinner: how far the content is moved (down > 0, up < 0) ----

    private int headerHeight() {
        int h = header != null ? header.getMeasuredHeight() : 0;
        return h > 0 ? h : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private int footerHeight() {
        int h = footer != null ? footer.getMeasuredHeight() : 0;
        return h > 0 ? h : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private void applySpinner() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(spinner);
        }
        if (header instanceof RefreshHeader) {
            ((RefreshHeader) header).onMoving(Math.max(0, spinner), headerHeight());
        }
        if (footer instanceof RefreshFooter) {
            ((RefreshFooter) footer).onMoving(Math.max(0, -spinner), footerHeight());
        }
    }

    private void animateSpinner(int to) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(spinner, to);
        animator.setDuration(250);
        animator.addUpdateListener(a -> {
            spinner = (Integer) a.getAnimatedValue();
            applySpinner();
        });
        animator.start();
    }

    private void startRefresh() {
        state = REFRESHING;
        animateSpinner(headerHeight());
        if (header instanceof RefreshHeader) {
            ((RefreshHeader) header).onRefreshing(true);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        state = LOADING;
        animateSpinner(-footerHeight());
        if (footer instanceof RefreshFooter) {
            ((RefreshFooter) footer).onLoading(true);
        }
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    /** Load-more on reaching the end of the content, when auto load-more is on. */
    private void loadMoreAtEnd() {
        if (state == NONE && enableLoadMore && enableAutoLoadMore && !noMoreData && isEnabled()) {
            startLoadMore();
        }
    }

    // ---- RefreshLayout ----

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        ensureFooter();
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableNestedScroll(boolean enabled) {
        // Pulls are read from the touch events themselves, so nested scrolling only is remembered.
        enableNestedScroll = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Setting a load-more listener turns load-more on unless the caller set it himself. */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!manualLoadMore) {
            // Setting null turns load-more off here; SmartRefreshLayout only ever switches it on
            // in this method.
            enableLoadMore = listener != null;
            ensureFooter();
        }
        return this;
    }

    @Override
    public RefreshLayout setScrollBoundaryDecider(ScrollBoundaryDecider decider) {
        boundaryDecider = decider;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // Closes with no wait; SmartRefreshLayout's finishRefresh() waits until the header has
        // been open for a minimum time.
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        // Only the given delay is waited; SmartRefreshLayout also asks the header's onFinish for
        // extra time to show a finished state before closing.
        postDelayed(() -> {
            if (state == REFRESHING) {
                state = NONE;
                if (header instanceof RefreshHeader) {
                    ((RefreshHeader) header).onRefreshing(false);
                }
                animateSpinner(0);
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        // Closes with no wait; SmartRefreshLayout's finishLoadMore() waits until the footer has
        // been open for a minimum time.
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        // Only the given delay is waited; SmartRefreshLayout also asks the footer's onFinish for
        // extra time before closing.
        postDelayed(() -> {
            if (state == LOADING) {
                state = NONE;
                if (footer instanceof RefreshFooter) {
                    ((RefreshFooter) footer).onLoading(false);
                }
                animateSpinner(0);
            }
        }, Math.max(0, delayed));
        return this;
    }

    private void setNoMoreData(boolean value) {
        noMoreData = value;
        if (footer instanceof RefreshFooter) {
            ((RefreshFooter) footer).onNoMoreData(value);
        }
    }

    @Override
    public RefreshLayout finishRefreshWithNoMoreData() {
        finishRefresh();
        setNoMoreData(true);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        setNoMoreData(true);
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        setNoMoreData(false);
        return this;
    }

    /** Starts a refresh as if pulled; the listener is called from the message queue. */
    @Override
    public boolean autoRefresh() {
        if (state != NONE || !enableRefresh) {
            return false;
        }
        state = REFRESHING;
        post(() -> {
            if (state != REFRESHING) return;
            animateSpinner(headerHeight());
            if (header instanceof RefreshHeader) {
                ((RefreshHeader) header).onRefreshing(true);
            }
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        });
        return true;
    }

    /** Starts a load-more as if pulled; the listener is called from the message queue. */
    @Override
    public boolean autoLoadMore() {
        if (state != NONE || !enableLoadMore || noMoreData) {
            return false;
        }
        state = LOADING;
        post(() -> {
            if (state != LOADING) return;
            state = NONE;
            startLoadMore();
        });
        return true;
    }

    // ---- layout params ----

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }
    }
}
