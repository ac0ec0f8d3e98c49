/*
 * Stacks a RecyclerView and an empty-state column (image above text) in one FrameLayout that fills
 * the refresh layout. Both take the full area, and showNull/hideNull switch which one is seen; at
 * first the list shows. The adapter is stored beside the RecyclerView so getData can reach its
 * rows. The refresh listener is stored so toRefresh can call it directly.
 */
package com.elrenix.elrenix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.utils.SmartRefreshAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Refresh layout around its own list and an empty view. A SmartRefreshAPIFactory loads the pages:
 * pulling (or autoRefresh, or toRefresh without the animation) asks for page 1, loading more for
 * the next one, and the rows go into the adapter's data.
 */
public class SmartRefreshListLayout extends SmartRefreshLayout {
    private final RecyclerView recyclerView;
    private final LinearLayout nullLayout;
    private final ImageView nullImage;
    private final TextView nullText;
    /**
     * Set only through the setOnRefreshListener override below; while it is null, toRefresh does
     * nothing.
     */
    private OnRefreshListener onRefreshListener;
    private RecyclerView.Adapter adapter;

    public SmartRefreshListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        FrameLayout content = new FrameLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        content.addView(recyclerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        nullLayout = new LinearLayout(context);
        nullLayout.setOrientation(LinearLayout.VERTICAL);
        nullLayout.setGravity(Gravity.CENTER);
        nullImage = new ImageView(context);
        nullText = new TextView(context);
        nullText.setText("暂无数据");
        nullLayout.addView(nullImage);
        nullLayout.addView(nullText);
        nullLayout.setVisibility(GONE);
        content.addView(nullLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSmartRefreshAPIFactory(SmartRefreshAPIFactory factory) {
        // The factory is not stored; this call is the only contact with it here.
        factory.packagingList(this);
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        // Records the listener before passing it on, so toRefresh can reach it without going
        // through the base layout.
        return super.setOnRefreshListener(listener);
    }

    /** Loads page 1 at once, without the pull animation, even while pulling is turned off. */
    public void toRefresh() {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    public void setAdapter(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        // The manager is set before the adapter, so the new adapter is laid out with it from the
        // start; it replaces the LinearLayoutManager made in the constructor.
        recyclerView.setLayoutManager(layoutManager);
        setAdapter(adapter);
    }

    public void setAdapter(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager, RecyclerView.ItemDecoration decoration) {
        // addItemDecoration adds rather than replaces, so each call of this overload puts one more
        // decoration on the list.
        recyclerView.addItemDecoration(decoration);
        setAdapter(adapter, layoutManager);
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    /** The rows of the adapter, which the factory fills. */
    public List getData() {
        // Adapter subclasses are checked first, so an adapter that is both kinds gets its rows
        // from Adapter.getData.
        if (adapter instanceof Adapter) {
            return ((Adapter) adapter).getData();
        }
        if (adapter instanceof CutOutAdapterInterface) {
            return ((CutOutAdapterInterface) adapter).getData();
        }
        // Any other adapter, or no adapter yet, gets a fresh empty list on each call, so rows
        // added to it reach no adapter.
        return new ArrayList();
    }

    public void showNull() {
        nullLayout.setVisibility(VISIBLE);
        recyclerView.setVisibility(GONE);
    }

    public void hideNull() {
        nullLayout.setVisibility(GONE);
        recyclerView.setVisibility(VISIBLE);
    }

    public TextView getNullText() {
        return nullText;
    }

    public void setNullImageId(int resId) {
        nullImage.setImageResource(resId);
    }

    /** An adapter that keeps its rows in a list the layout can fill. */
    public abstract static class Adapter<T, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {
        /**
         * Final and handed out live by getData, so callers change this very list. The RecyclerView
         * sees a change only after the adapter is notified.
         */
        private final List<T> data = new ArrayList<>();

        public List<T> getData() {
            return data;
        }

        @Override
        public int getItemCount() {
            // The count follows the list, so an empty list shows no rows; the empty view is
            // separate and this does not show it.
            return data.size();
        }
    }

    /** An adapter of another kind whose rows the layout fills. */
    public interface CutOutAdapterInterface<T> {
        List<T> getData();
    }
}
