/*
 * Plays a slot-machine Lottie animation with a rolling number over a backdrop, then closes itself.
 * startLuck makes the view visible, inserts a tinted backdrop view into the parent, starts the
 * animation and begins the number roll 600 ms later. When the number view reports the roll is
 * over, a further 1000 ms delay leads to dissmiss. dissmiss notifies the optional
 * DissmissListener, hides the view and removes the backdrop, so the view must still have a
 * ViewGroup parent at that point.
 */
package com.elrenix.elrenix.home.live.views;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.home.live.utils.HandleUtils;
import com.elrenix.elrenix.view.ElrenixNumberView;

public class LuckView extends RelativeLayout {

    private LottieAnimationView lottieAnimationView_gift;
    /**
     * Used to build the backdrop view and, in setBackGroundLevel, cast to an Activity.
     */
    private Context context;
    private DissmissListener dssmissListener;
    private ElrenixNumberView elrenix_number;
    /**
     * Backdrop made by the latest startLuck call; dissmiss removes only this one.
     */
    private View view;

    public LuckView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public LuckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    public LuckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }

    /**
     * Inflates the layout into this view and loads the slot-machine asset without playing it; the
     * view stays hidden until startLuck.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(
                R.layout.luckview_layout, this, true
        );
        lottieAnimationView_gift = findViewById(R.id.lottieAnimationView_gift);
        elrenix_number = findViewById(R.id.elrenix_number);
        lottieAnimationView_gift.setAnimation("Lucky_SlotMachines.json");
        setVisibility(GONE);
    }

    public void setRandomNumberOverListener(DissmissListener dssmissListener) {
        this.dssmissListener = dssmissListener;
    }

    /**
     * getLayoutParams() and getParent() are used without null checks, so this view must already be
     * laid out inside a ViewGroup before the call.
     */
    public void startLuck(final String number) {
        setVisibility(VISIBLE);
        view = new View(context);
        // The backdrop receives this view's own LayoutParams object, so setting MATCH_PARENT makes
        // both this view and the backdrop fill the parent.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(layoutParams);
        // Index 0 places the backdrop beneath every other child of the parent, this view included.
        view.setBackground(new ColorDrawable(Color.parseColor("#4D222222")));
        ((ViewGroup) getParent()).addView(view, 0);

        lottieAnimationView_gift.playAnimation();
        lottieAnimationView_gift.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // The roll starts 600 ms after the animation, on the main thread, with the number passed
        // to startLuck.
        HandleUtils.getMainThreadHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                elrenix_number.randomAnim(number);
            }
        }, 600);

        // Registered straight after the delayed roll is scheduled, so it is in place before
        // randomAnim starts 600 ms later.
        elrenix_number.setRandomNumberOverListener(new ElrenixNumberView.RandomNumberOverListener() {

            @Override
            public void over() {
                // Holds the final number on screen for 1000 ms before closing.
                HandleUtils.getMainThreadHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dissmiss();
                    }
                }, 1000);
            }
        });
    }

    /**
     * The listener runs before the view is hidden; with no listener set, the view is only hidden
     * and its backdrop removed.
     */
    public void dissmiss() {
        if (null != dssmissListener) {
            dssmissListener.dissmiss();
        }
        setVisibility(GONE);
        ((ViewGroup) getParent()).removeView(view);
    }

    /**
     * Changes the alpha of the whole window; context must be an Activity or the cast fails.
     */
    void setBackGroundLevel(float alpha) {
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    public interface DissmissListener {
        void dissmiss();
    }
}
