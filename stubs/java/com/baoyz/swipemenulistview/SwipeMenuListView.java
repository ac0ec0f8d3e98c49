// Replacement of SwipeMenuListView (com.baoyz.swipemenulistview): a ListView whose rows slide left to show
// the buttons the SwipeMenuCreator made; a tap on a button goes to the OnMenuItemClickListener.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class SwipeMenuListView extends ListView {
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private final int touchSlop;
    private float downX, downY;
    private int downScroll;
    private boolean swiping;
    private RowLayout touchRow, openRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.menuItemClickListener = onMenuItemClickListener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // getAdapter() then returns this private wrapper, which gives no way back to the caller's
        // adapter, unlike the library's wrapper, a WrapperListAdapter.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /** Opens the menu of the row at this adapter position, when the row is on screen. */
    public void smoothOpenMenu(int position) {
        View child = getChildAt(position + getHeaderViewsCount() - getFirstVisiblePosition());
        if (child instanceof RowLayout) {
            if (openRow != null && openRow != child) {
                openRow.close();
            }
            openRow = (RowLayout) child;
            openRow.open();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            int pos = pointToPosition((int) ev.getX(), (int) ev.getY());
            View child = pos == INVALID_POSITION ? null : getChildAt(pos - getFirstVisiblePosition());
            touchRow = child instanceof RowLayout ? (RowLayout) child : null;
            if (openRow != null && openRow != touchRow) {
                openRow.close();
                openRow = null;
            }
            downScroll = touchRow != null ? touchRow.getScrollX() : 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && touchRow != null && touchRow.menuWidth() > 0) {
            float dx = ev.getX() - downX, dy = ev.getY() - downY;
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                swiping = true;
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchRow != null && touchRow.menuWidth() > 0) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    float dx = ev.getX() - downX, dy = ev.getY() - downY;
                    if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        swiping = true;
                    }
                    if (swiping) {
                        int x = Math.max(0, Math.min(touchRow.menuWidth(), (int) (downScroll - dx)));
                        touchRow.scrollTo(x, 0);
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (swiping) {
                        swiping = false;
                        // Only the distance decides here: past half the menu width opens, e.g. a
                        // 90 px scroll on a 160 px menu opens since 90 > 80; the library also
                        // opens on a fast fling.
                        if (touchRow.getScrollX() > touchRow.menuWidth() / 2) {
                            touchRow.open();
                            openRow = touchRow;
                        } else {
                            touchRow.close();
                        }
                        return true;
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    public interface OnMenuItemClickListener {
        /** Returning false closes the menu. */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /** A list row: the caller's view, with the menu to its right, shown by scrolling the row. */
    private class RowLayout extends ViewGroup {
        View content;
        final LinearLayout menuView;
        int position;

        RowLayout(Context context, SwipeMenu menu) {
            super(context);
            menuView = new LinearLayout(context);
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < menu.items.size(); i++) {
                final int index = i;
                SwipeMenuItem item = menu.items.get(i);
                TextView button = new TextView(context);
                button.setGravity(Gravity.CENTER);
                button.setText(item.title);
                if (item.titleSize > 0) {
                    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
                }
                button.setTextColor(item.titleColor);
                button.setBackground(item.background);
                button.setOnClickListener(v -> {
                    boolean keep = menuItemClickListener != null && menuItemClickListener.onMenuItemClick(position, menu, index);
                    if (!keep) {
                        close();
                    }
                });
                menuView.addView(button, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
            }
            addView(menuView);
        }

        void setContent(View view) {
            if (content == view) return;
            if (content != null) {
                removeView(content);
            }
            content = view;
            addView(view, 0);
        }

        int menuWidth() {
            return menuView.getMeasuredWidth();
        }

        /**
         * Jumps open with no animation, whereas the library slides the row with a scroller.
         */
        void open() {
            scrollTo(menuWidth(), 0);
        }

        void close() {
            scrollTo(0, 0);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            int childHeightSpec = lp != null && lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeightSpec);
            int height = content.getMeasuredHeight();
            menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int w = r - l;
            content.layout(0, 0, w, content.getMeasuredHeight());
            menuView.layout(w, 0, w + menuView.getMeasuredWidth(), menuView.getMeasuredHeight());
        }
    }

    /** Wraps the caller's adapter so each row carries its menu. */
    private class MenuAdapter implements ListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RowLayout row;
            if (convertView instanceof RowLayout) {
                row = (RowLayout) convertView;
                row.close();
                row.setContent(adapter.getView(position, row.content, parent));
            } else {
                // The creator gets no view type, unlike the library's menu, so it cannot tell rows
                // apart by type; a recycled row keeps the menu it was first built with.
                SwipeMenu menu = new SwipeMenu(getContext());
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
                row = new RowLayout(getContext(), menu);
                row.setContent(adapter.getView(position, null, parent));
            }
            row.position = position;
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
