package com.elrenix.elrenix.home.live.roominfo;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.home.live.utils.HandleUtils;

import java.util.LinkedList;

/**
 * Shows up to MAX_VIEWS gift slots. A slot is free while its tag is null, and extra gifts wait in
 * linkedList.
 */
public class GiftView extends LinearLayout {
    /**
     * The Gift init listener.
     */
    private GiftInitListener giftInitListener;
    private LinkedList<Object> linkedList = new LinkedList<>();
    /**
     * Defaults to 1; the attrs constructor may replace it from the RewardLayout styleable.
     */
    private int MAX_VIEWS = 1;

    /**
     * Sets gift init listener.
     *
     * @param giftInitListener the gift init listener
     */
    public void setGiftInitListener(GiftInitListener giftInitListener) {
        this.giftInitListener = giftInitListener;
        // Each call adds MAX_VIEWS more children and posts another clear loop.
        init();
    }

    /**
     * Instantiates a new Gift view.
     *
     * @param context the context
     */
    public GiftView(Context context) {
        super(context);
    }

    /**
     * Instantiates a new Gift view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public GiftView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RewardLayout);
        MAX_VIEWS = typedArray.getInteger(R.styleable.RewardLayout_reward_maxGift, MAX_VIEWS);
    }

    /**
     * Instantiates a new Gift view.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     */
    public GiftView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Sets max views.
     *
     * @param MAX_VIEWS the max views
     */
    public void setMAX_VIEWS(int MAX_VIEWS) {
        // Only affects slots built later, so set it before setGiftInitListener.
        this.MAX_VIEWS = MAX_VIEWS;
    }

    private void init() {
        initView();
        startClearService();
    }

    private void startClearService() {
        HandleUtils.getMainThreadHandler().postDelayed(giftClearer, 1000);
    }

    /**
     * Runs every 1000 ms on the main handler. Any occupied slot whose runTime returns false is
     * animated out. The loop reposts itself until onDestroy.
     */
    private Runnable giftClearer = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < MAX_VIEWS; i++) {
                if (getChildAt(i) != null) {
                    if (getChildAt(i).getTag() != null
                            && giftInitListener != null) {
                        if (!giftInitListener.runTime(getChildAt(i).getTag())) {
                            final int finalI = i;
                            ((Activity) getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    outGift(getChildAt(finalI));
                                }
                            });
                        }
                    }
                }
            }
            HandleUtils.getMainThreadHandler().postDelayed(this, 1000);
        }
    };

    private void initView() {
        for (int i = 0; i < MAX_VIEWS; i++) {
            if (giftInitListener != null) {
                addView(giftInitListener.createView());
                // New slots start invisible and untagged, so checkShowGift treats them as free.
                getChildAt(i).setVisibility(INVISIBLE);
            }
        }
    }


    /**
     * Put.
     *
     * @param e the e
     */
    public void put(Object e) {
        //去队列中判断是否有一样的任务，如果有一样的任务，就加和之后让出入的动画执行改变即可
        View view = checkGift(e);
        // A gift already on screen is merged through onUpdate. A gift matching one in the queue is
        // merged there and not queued again.
        if (view != null) {
            view = giftInitListener.onUpdate(view, view.getTag(), e);
        } else {
            if (checkQueGift(e)) {
                return;
            }
            linkedList.add(e);
        }
        goGift();
    }

    private View checkGift(Object e) {
        for (int i = 0; i < MAX_VIEWS; i++) {
            // Only tagged slots, meaning slots currently showing a gift, are compared.
            if (getChildAt(i).getTag() != null) {
                if (giftInitListener.checkUnique(getChildAt(i).getTag(), e)) {
                    return getChildAt(i);
                }
            }
        }
        return null;
    }

    private boolean checkQueGift(Object e) {
        for (int i = 0; i < linkedList.size(); i++) {
            if (giftInitListener.checkUnique(linkedList.get(i), e)) {
                View view = null;
                // The view is null because the gift is still queued, so onUpdate must update the
                // queued object itself.
                view = giftInitListener.onUpdate(view, linkedList.get(i), e);
                return true;
            }
        }
        return false;
    }

    /**
     * Get object.
     *
     * @return the object
     */
    public Object get() {
        // An empty queue gives null, which makes goGift stop.
        if (linkedList.isEmpty()) return null;
        return linkedList.pollFirst();
    }


    private View checkShowGift() {
        for (int i = 0; i < MAX_VIEWS; i++) {
            if (getChildAt(i).getTag() == null) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Moves the head of the queue into the first free slot. The child count stays MAX_VIEWS, but
     * the new view is appended last, so slot order shifts.
     */
    private void goGift() {
        final View view = checkShowGift();
        if (view == null) return;
        Object e = get();
        if (e == null) return;
        removeView(view);
        final View giftView = giftInitListener.createView();
        giftView.setTag(e);
        giftInitListener.initView(giftView, e);
        giftInitListener.addAnim(giftView);
        addView(giftView);
    }

    private void outGift(final View view) {
        if (giftInitListener != null) {
            // Clearing the tag first frees the slot at once. The clearer then skips it and
            // checkGift stops merging into it, while the queue still waits outAnim's delay before
            // goGift.
            view.setTag(null);
            long time = giftInitListener.outAnim(view);
            HandleUtils.getMainThreadHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.setVisibility(INVISIBLE);
                    goGift();
                }
            }, time);
        }

    }


    /**
     * On destroy.
     */
    public void onDestroy() {
        // Stops the repeating clearer; exit callbacks already posted still run.
        HandleUtils.getMainThreadHandler().removeCallbacks(giftClearer);
    }

    /**
     * The interface Gift init listener.
     *
     * @param <T> the type parameter
     */
    public interface GiftInitListener<T> {
        /**
         * Create view view.
         *
         * @return the view
         */
        View createView();

        /**
         * Init view view.
         *
         * @param view the view
         * @param e    the e
         * @return the view
         */
        View initView(View view, T e);

        /**
         * On update view.
         *
         * @param view the view
         * @param t    the t
         * @param e    the e
         * @return the view
         */
        View onUpdate(View view, T t, T e);


        /**
         * Add anim.
         *
         * @param view the view
         */
        void addAnim(View view);

        /**
         * Out anim long.
         *
         * @param view the view
         * @return the long
         */
        long outAnim(View view);


        /**
         * Run time boolean.
         *
         * @param t the t
         * @return the boolean
         */
        boolean runTime(T t);

        /**
         * Check unique boolean.
         *
         * @param t the t
         * @param e the e
         * @return the boolean
         */
        boolean checkUnique(T t, T e);
    }
}
