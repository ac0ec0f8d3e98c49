/*
 * Shows a seven-digit number as a row of image columns, one per digit, each inflated from the same
 * layout and kept in list. setNumber flips every column to its new digit with a two-stage
 * rotation. randomAnim spins every column through random digits and stops them left to right using
 * the shared flag field, which delayed main-thread posts advance; when the last column stops, the
 * RandomNumberOverListener is told. Both paths get digit images through getDrawable, which caches
 * one Drawable per resource id in map. Any string passed in must hold at least seven characters,
 * each a decimal digit.
 */
package com.elrenix.elrenix.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.home.live.utils.HandleUtils;
import com.elrenix.elrenix.home.live.views.seekbar.IndicatorUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Description : 搜歌号码自定义view
 */
public class ElrenixNumberView extends LinearLayout{
    private Context mContext;
    /**
     * Entry n is the image for digit n, so drawableIds[number] turns a parsed character straight
     * into its picture.
     */
    private int[] drawableIds = new int[]{
            R.mipmap.icon_vip_number_0, R.mipmap.icon_vip_number_1, R.mipmap.icon_vip_number_2, R.mipmap.icon_vip_number_3,
            R.mipmap.icon_vip_number_4, R.mipmap.icon_vip_number_5, R.mipmap.icon_vip_number_6, R.mipmap.icon_vip_number_7,
            R.mipmap.icon_vip_number_8, R.mipmap.icon_vip_number_9};
    /**
     * Index of the column allowed to stop during randomAnim, where -1 means none yet; it is read
     * by every column's animator listeners and written by the delayed posts.
     */
    private int flag = -1;
    private Map<Integer, Drawable> map = new HashMap<>();
    private List<Views> list = new ArrayList<>();
    /**
     * Height in pixels of one digit; it is the start value of the spin animation and the base for
     * the child sizes set in init.
     */
    private float viewHeight;

    public ElrenixNumberView(Context context) {
        super(context);
        init(context, null);
    }

    public ElrenixNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ElrenixNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.mContext = context;
        setOrientation(HORIZONTAL);
        // Defaults of a 10dp gap and a 50dp height are used as-is when the view is built from code
        // without attributes.
        float margin = IndicatorUtils.dp2px(this.mContext, 10);
        viewHeight = IndicatorUtils.dp2px(this.mContext, 50);
        if(attrs != null){
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ElrenixIdNumber);
            // index 1: margin between digits, index 0: digit height
            margin = ta.getDimension(R.styleable.ElrenixIdNumber_eid_viewMargin, IndicatorUtils.dp2px(this.mContext, 10));
            viewHeight = ta.getDimension(R.styleable.ElrenixIdNumber_eid_viewHeight, IndicatorUtils.dp2px(this.mContext, 50));
        }
        // Seven columns are built, matching the seven characters read by setNumber and randomAnim
        // and the column index 6 checked when the spin ends.
        for(int i=0; i<7; i++){
            View view = LayoutInflater.from(this.mContext).inflate(R.layout.views_elrenix_number, null);
            Views views = new Views(view);
            list.add(views);
            addView(view);
            // The first column gets no left margin, so gaps appear only between columns.
            if(i != 0){
                LayoutParams lp = (LayoutParams) view.getLayoutParams();
                lp.leftMargin = (int)margin;
                view.setLayoutParams(lp);
            }
            // Child sizes are rewritten only when XML attributes were given; otherwise the layout
            // file's own sizes stay.
            if(attrs!= null){
                ViewGroup.LayoutParams lp_root = list.get(i).root_view.getLayoutParams();
                lp_root.height = (int) viewHeight;
                list.get(i).root_view.setLayoutParams(lp_root);

                RelativeLayout.LayoutParams lp_buttom = (RelativeLayout.LayoutParams) list.get(i).image_buttom.getLayoutParams();
                lp_buttom.height = (int) viewHeight;
                // The spare image sits one digit height plus 10 pixels down, e.g. 160 for a
                // 150-pixel digit, below the top slot until the column is scrolled.
                lp_buttom.topMargin = (int) viewHeight + 10;
                list.get(i).image_buttom.setLayoutParams(lp_buttom);

                ViewGroup.LayoutParams lp1 = list.get(i).imageView1.getLayoutParams();
                lp1.height = (int) viewHeight;
                list.get(i).imageView1.setLayoutParams(lp1);

                ViewGroup.LayoutParams lp2 = list.get(i).imageView2.getLayoutParams();
                lp2.height = (int) viewHeight;
                list.get(i).imageView2.setLayoutParams(lp2);

                FrameLayout.LayoutParams lp3 = (FrameLayout.LayoutParams) list.get(i).imageView3.getLayoutParams();
                lp3.height = (int) viewHeight;
                // Shifted up by half a digit height, e.g. -75 for 150 pixels, so its lower half
                // lines up under the upper half container.
                lp3.topMargin = 0-(int)(viewHeight/2);
                list.get(i).imageView3.setLayoutParams(lp3);

                // With a 150-pixel digit the upper container is 75 pixels tall at the top, and the
                // lower one below is 75 pixels tall starting 75 pixels down.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) list.get(i).icon2_layout.getLayoutParams();
                layoutParams.height = (int) viewHeight/2;
                list.get(i).icon2_layout.setLayoutParams(layoutParams);

                RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) list.get(i).icon3_layout.getLayoutParams();
                layoutParams3.height = (int) viewHeight/2;
                layoutParams3.topMargin = (int) viewHeight/2;
                list.get(i).icon3_layout.setLayoutParams(layoutParams3);
            }

        }
    }

    /**
     * 设置号码
     * @param number
     */
    public void setNumber(String number) {
        // Character i drives column i; a string shorter than seven makes charAt throw and a
        // non-digit makes parseInt throw.
        for (int i = 0; i < list.size(); i++) {
            Views views = list.get(i);
            // randomAnim hides the half containers, so they are shown again before flipping.
            if(views.icon2_layout.getVisibility() == INVISIBLE){
                views.icon2_layout.setVisibility(VISIBLE);
                views.icon3_layout.setVisibility(VISIBLE);
            }
            startAnim(views, Integer.parseInt(String.valueOf(number.charAt(i))));
        }
    }

    public void randomAnim(String number){
        // Reset before scheduling, so no column matches flag until the first post runs.
        flag = -1;
        for (int i = 0; i < list.size(); i++) {
            int finalI = i;
            // Posts run at i*700+800 ms, so 800 ms for column 0, 1500 for column 1, up to 5000 for
            // column 6, each releasing its column.
            HandleUtils.getMainThreadHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    flag = finalI;
                }
            },(i*700)+800);
        }
        for (int i = 0; i < list.size(); i++) {
            Views views = list.get(i);
            if(views.icon2_layout.getVisibility() == VISIBLE){
                views.icon2_layout.setVisibility(INVISIBLE);
                views.icon3_layout.setVisibility(INVISIBLE);
            }
            startButtomAnim(list.get(i), Integer.parseInt(String.valueOf(number.charAt(i))),i);
        }
    }

    /**
     * A new Random is made per call and used only by this column's repeat listener.
     */
    private void startButtomAnim(Views views, int elrenixNumber, int i) {
        Random random = new Random();
        if(elrenixNumber>9){
            return;
        }
        // A null interpolator makes the scroll linear: one digit height down to -9 in 140 ms,
        // restarting until cancelled.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(viewHeight, -9);
        valueAnimator.setDuration(140);
        valueAnimator.setInterpolator(null);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // Each cycle puts a fresh random digit in both the top image and the spare image
                // below it.
                int nowElrenixNum = random.nextInt(10);
                views.imageView1.setImageDrawable(getDrawable(drawableIds[nowElrenixNum]));
                views.image_buttom.setImageDrawable(getDrawable(drawableIds[nowElrenixNum]));
                // Stopping happens at a cycle boundary: cancel, reset scroll to 0, show the target
                // digit. Only column 6, released last, reports completion.
                if(flag == i){
                    valueAnimator.pause();
                    valueAnimator.cancel();
                    views.root_view.setScrollY(0);
                    views.imageView1.setImageDrawable(getDrawable(drawableIds[elrenixNumber]));
                    if(randomNumberOverListener != null && flag == 6){
                        randomNumberOverListener.over();
                    }
                }
            }
        });

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                // Between flag reaching i and the next repeat, frames hold the column still on its
                // target digit.
                if(flag == i){
                    views.root_view.setScrollY(0);
                    views.imageView1.setImageDrawable(getDrawable(drawableIds[elrenixNumber]));
                }else{
                    views.root_view.setScrollY((int)animatedValue);
                }
            }
        });
        valueAnimator.start();
    }

    /**
     * 播放上划动画
     * @param views  views
     * @param number 数字
     */
    private void startAnim(final Views views, final int number) {
        if(number>9){
            return;
        }
        // imageView1 shows the new digit at once; imageView2 turns from 0 to -90 degrees in 300
        // ms, then both flip images take the new digit and imageView3 turns in from 90 to 0
        // degrees in 200 ms.
        views.imageView1.setImageDrawable(getDrawable(drawableIds[number]));
        ObjectAnimator rotationRotation = ObjectAnimator.ofFloat(views.imageView2, "rotationX", 0f, -90)
                .setDuration(300);
        rotationRotation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Rotation is reset so imageView2 lies flat again when it shows the new digit.
                views.imageView2.setRotationX(0);
                views.imageView2.setImageDrawable(getDrawable(drawableIds[number]));
                views.imageView3.setImageDrawable(getDrawable(drawableIds[number]));
                ObjectAnimator rotationRotation = ObjectAnimator.ofFloat(views.imageView3, "rotationX", 90f, 0)
                        .setDuration(200);
                rotationRotation.start();

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        rotationRotation.start();
    }

    /**
     * Loads each id through Resources once; the same Drawable instance is then set on every
     * ImageView showing that digit.
     */
    private Drawable getDrawable(int id) {
        if(map.containsKey(id)){
            return map.get(id);
        } else {
            map.put(id, mContext.getResources().getDrawable(id));
            return map.get(id);
        }
    }

    /**
     * Called once per randomAnim run, when column 6 stops; with no listener set, nothing is
     * notified.
     */
    public void setRandomNumberOverListener(RandomNumberOverListener randomNumberOverListener) {
        this.randomNumberOverListener = randomNumberOverListener;
    }

    private RandomNumberOverListener randomNumberOverListener;


    /**
     * Holds the views of one digit column, inflated from views_elrenix_number.
     */
    public class Views {
        ImageView imageView1;
        ImageView imageView2;
        ImageView imageView3;
        ImageView image_buttom;
        RelativeLayout root_view;
        FrameLayout icon2_layout;
        FrameLayout icon3_layout;

        public Views(View view) {
            imageView1 = (ImageView) view.findViewById(R.id.icon1);
            imageView2 = (ImageView) view.findViewById(R.id.icon2);
            imageView3 = (ImageView) view.findViewById(R.id.icon3);
            imageView3 = (ImageView) view.findViewById(R.id.icon3);
            image_buttom = (ImageView) view.findViewById(R.id.icon_buttom);
            icon2_layout = (FrameLayout) view.findViewById(R.id.icon2_layout);
            icon3_layout = (FrameLayout) view.findViewById(R.id.icon3_layout);
            root_view = (RelativeLayout) view.findViewById(R.id.root_view);
        }
    }


    /**
     * Fired when the last column of a randomAnim spin has settled.
     */
    public interface RandomNumberOverListener {
        void over();
    }

}
