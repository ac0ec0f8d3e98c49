/*
 * Extends RecyclerView with four features that share only the touch and scroll events. An observer
 * kept on the current adapter switches between this view and the empty view by item count. Scroll
 * listeners fire the bottom callback and show the back-to-top button. With the right menu enabled,
 * onInterceptTouchEvent records the item under a press and takes over clearly horizontal drags.
 * onTouchEvent then scrolls that item's view within the menu width and snaps it open or shut,
 * while openedMenu remembers the one open item.
 */
package com.elrenix.elrenix.a_v2021.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView with an empty view (shown while the adapter has no items), a callback when the
 * list reaches its bottom, a back-to-top button that shows once the list is scrolled down, and
 * an optional swipe-left menu: in each item the view with the right-scroll id slides left by the
 * width of its last child (the menu) and closeMenu slides it back.
 */
public class MRecyclerView extends RecyclerView {
    private View emptyView;
    private OnBottomCallback onBottomCallback;
    private boolean enableRightMenu;
    private int rightScrollViewId;
    private View openedMenu;
    /**
     * The swipe view of the item under the last press; null when the press missed every item or
     * the item has no view with that id.
     */
    private View touchedMenu;
    private float downX, downY;
    private boolean swiping;
    private final int touchSlop;

    /**
     * Only count-changing events are observed; range-changed and moved events leave the item count
     * as it was.
     */
    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkEmpty();
        }
    };

    public MRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Fires on each downward scroll event that ends with no room left below, so it can
                // run more than once.
                if (dy > 0 && onBottomCallback != null && !canScrollVertically(1)) {
                    onBottomCallback.onBottom();
                }
            }
        });
    }

    public interface OnBottomCallback {
        void onBottom();
    }

    public void setOnBottomCallback(OnBottomCallback onBottomCallback) {
        this.onBottomCallback = onBottomCallback;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkEmpty();
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            // Detaches the observer from the old adapter so its changes no longer switch the empty
            // view.
            old.unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        checkEmpty();
    }

    private void checkEmpty() {
        if (emptyView == null) {
            return;
        }
        boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        // The list itself is hidden while empty, so only one of the two shows at a time.
        setVisibility(empty ? GONE : VISIBLE);
    }

    /** The button shows after a screen's height of scrolling and brings the list back to its top. */
    public void setScrollTopListener(final View backTop) {
        backTop.setVisibility(GONE);
        backTop.setOnClickListener(v -> scrollToPosition(0));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Visible once the scrolled distance exceeds this view's own height.
                backTop.setVisibility(computeVerticalScrollOffset() > getHeight() ? VISIBLE : GONE);
            }
        });
    }

    public void setEnableRightMenu(boolean enableRightMenu) {
        this.enableRightMenu = enableRightMenu;
    }

    public void setRightScrollView(int rightScrollViewId) {
        this.rightScrollViewId = rightScrollViewId;
    }

    public void closeMenu() {
        if (openedMenu != null) {
            openedMenu.scrollTo(0, 0);
            openedMenu = null;
        }
    }

    private int menuWidth(View scrollView) {
        if (scrollView instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) scrollView;
            // With one child or none there is no menu, so the width is 0 and a swipe cannot open
            // anything.
            if (group.getChildCount() > 1) {
                return group.getChildAt(group.getChildCount() - 1).getWidth();
            }
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (!enableRightMenu) {
            return super.onInterceptTouchEvent(e);
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                swiping = false;
                View child = findChildViewUnder(e.getX(), e.getY());
                touchedMenu = child == null ? null : child.findViewById(rightScrollViewId);
                // Pressing another item or empty space closes the open menu; pressing the open
                // item leaves it open.
                if (openedMenu != null && openedMenu != touchedMenu) {
                    closeMenu();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = e.getX() - downX;
                // Taken as a swipe only when the horizontal move passes the touch slop and beats
                // the vertical one; e.g. dx -20 and dy 5 with a slop of 8 start a swipe, and the
                // later events then go to onTouchEvent.
                if (touchedMenu != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                    swiping = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!swiping || touchedMenu == null) {
            return super.onTouchEvent(e);
        }
        int width = menuWidth(touchedMenu);
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The offset is the leftward distance clamped to 0..width: with downX 300 and
                // width 120, x 220 scrolls 80, x 100 stops at 120, and any x right of 300 gives 0.
                int x = (int) Math.max(0, Math.min(width, downX - e.getX()));
                touchedMenu.scrollTo(x, 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps open past half the width: with width 120, a scroll of 61 opens and a
                // scroll of 60 closes.
                boolean open = touchedMenu.getScrollX() > width / 2;
                touchedMenu.scrollTo(open ? width : 0, 0);
                openedMenu = open ? touchedMenu : null;
                swiping = false;
                return true;
        }
        return true;
    }
}
