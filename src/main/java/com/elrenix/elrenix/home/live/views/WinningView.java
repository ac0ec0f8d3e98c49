/*
 * Shows lottery popups inside this layout over a tinted backdrop that is inserted into the parent.
 * winning picks one of three result layouts by live identity and by whether the current user is
 * the winner. goLuck shows a prize announcement with a countdown and share actions. Both entry
 * points return early while the view is visible, so only one popup is shown at a time. Each popup
 * replaces earlier content with removeAllViews and inflates its own layout. dissmiss stops the
 * countdown, hides the view and removes the backdrop.
 */
package com.elrenix.elrenix.home.live.views;

import com.elrenix.elrenix.home.live.bean.UserType;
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
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.home.live.bean.LuckBean;
import com.elrenix.elrenix.home.live.bean.MvmLiveDetail;
import com.elrenix.elrenix.home.live.bean.WinningBean;
import com.elrenix.elrenix.home.live.utils.HandleUtils;
import com.elrenix.elrenix.view.ElrenixHeadImageView;
import com.elrenix.elrenix.wanneng.WannengUtils;

import java.util.HashMap;

public class WinningView extends RelativeLayout {

    private LottieAnimationView lottieAnimationView_gift;
    private Context context;
    private ElrenixHeadImageView elrenixHeadImageView;
    private TextView tv_name;
    private TextView tv_number;
    private View on_click_cancle;
    /**
     * Backdrop added by the latest winning or goLuck call and removed on close.
     */
    private View view;
    /**
     * Countdown value, decremented once per tick while tv_time is set.
     */
    private long time;
    private TextView tv_time;
    /**
     * Countdown tick on the main thread: it formats time, counts it down, and reposts itself every
     * 1000 ms until time is 0. With time 2 the display shows the value for 2, then for 1, and it
     * stops once time reaches 0.
     */
    private Runnable runnable=new Runnable() {
        @Override
        public void run() {
            if (tv_time!=null) {
                long[] formatTime = WannengUtils.intFormat(time);
                // Elements 1, 2 and 3 of the array from intFormat are each zero-padded to two
                // digits and joined with colons, so 5, 12 and 3 become 05:12:03.
                tv_time.setText((formatTime[1] > 9 ? formatTime[1] + "" : "0" + formatTime[1])
                        + ":" + (formatTime[2] > 9 ? formatTime[2] + "" : "0" + formatTime[2]) + ":" + (formatTime[3] > 9 ? formatTime[3] + "" : "0" + formatTime[3]));
                time--;
                // Clamps at 0 so the stop check below also ends a countdown that started at a
                // negative value.
                if (time < 0) {
                    time = 0;
                }
            }
            if (time != 0) {
                HandleUtils.getMainThreadHandler().postDelayed(runnable, 1000);
            }
        }
    };

    public WinningView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public WinningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    public WinningView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        setVisibility(GONE);
    }

    /**
     * Ignored while a popup is already visible. user_id and the bean must be non-null for viewers,
     * since equals is called on user_id.
     */
    public void winning(WinningBean bean, String user_id, int liveIdentity) {
        if (getVisibility() == VISIBLE) {
            return;
        }
        setVisibility(VISIBLE);
        view = new View(context);
        // The backdrop shares this view's LayoutParams object, so both this view and the backdrop
        // are set to fill the parent.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(layoutParams);
        view.setBackground(new ColorDrawable(Color.parseColor("#4D222222")));
        ((ViewGroup) getParent()).addView(view, 0);
        // Any other identity value leaves the view and backdrop visible without inflating new
        // content.
        switch (liveIdentity) {
            case UserType.RULE_HOST://直播方
                showHostResult(bean);
                break;
            case UserType.RULE_ADMIN:
            case UserType.RULE_USER:
                // A viewer whose id matches the winner's id gets the animated winner layout. Every
                // other viewer gets the result layout that shows who won.
                if (user_id.equals(bean.getUser_id())) {
                    showLuckUser(bean);
                } else {
                    showUserRedult(bean);
                }
                break;
        }
    }


    /**
     * The host sees the winner and prize, plus participant, share-count and new-fan figures.
     */
    private void showHostResult(WinningBean bean) {
        removeAllViews();
        LayoutInflater.from(context).inflate(
                R.layout.winningview_layout_host, this, true
        );
        ElrenixHeadImageView elrenix_head_image_view = findViewById(R.id.elrenix_head_image_view);
        elrenix_head_image_view.setHeadUrl(bean.getPic_url());
        // getIs_super() must be non-null. Only "1" marks the winner as super and shows the VIP
        // badge on the avatar.
        if(bean.getIs_super().equals("1")){
            elrenix_head_image_view.showVip(true);
        }else {
            elrenix_head_image_view.showVip(false);
        }
        ((TextView) findViewById(R.id.nickname)).setText(bean.getNickName());
        ((TextView) findViewById(R.id.sougenumer)).setText(bean.getSgNum());
        ((TextView) findViewById(R.id.goods_name)).setText(bean.getLottery_name());
        ((TextView) findViewById(R.id.goods_number)).setText("数量 x" + bean.getLottery_num());

        ((TextView) findViewById(R.id.tv_user_number)).setText(bean.getParticipants_num());
        ((TextView) findViewById(R.id.tv_share_number)).setText(bean.getSum());
        ((TextView) findViewById(R.id.tv_new_fans)).setText(bean.getFans_num());

        // An empty listener makes this view clickable, so taps on the popup background are
        // consumed and do not reach views below it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        on_click_cancle = findViewById(R.id.on_click_cancle);
        on_click_cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dissmiss();
            }
        });
    }

    /**
     * Unlike the host layout, this one also toggles the separate iv_vip badge and prefixes the
     * number with a label.
     */
    private void showUserRedult(WinningBean bean) {
        removeAllViews();
        LayoutInflater.from(context).inflate(
                R.layout.winningview_layout_ob, this, true
        );
        ElrenixHeadImageView elrenix_head_image_view = findViewById(R.id.elrenix_head_image_view);
        elrenix_head_image_view.setHeadUrl(bean.getPic_url());
        if(bean.getIs_super().equals("1")){
            elrenix_head_image_view.showVip(true);
            findViewById(R.id.iv_vip).setVisibility(VISIBLE);
        }else {
            elrenix_head_image_view.showVip(false);
            findViewById(R.id.iv_vip).setVisibility(GONE);
        }
        ((TextView) findViewById(R.id.nickname)).setText(bean.getNickName());
        ((TextView) findViewById(R.id.sougenumer)).setText("搜鸽号 " + bean.getSgNum());
        ((TextView) findViewById(R.id.goods_name)).setText(bean.getLottery_name());
        ((TextView) findViewById(R.id.goods_number)).setText("数量 x" + bean.getLottery_num());

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        on_click_cancle = findViewById(R.id.on_click_cancle);
        on_click_cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dissmiss();
            }
        });
    }


    /**
     * The winner's layout plays the envelope animation from the start. tv_name and tv_number are
     * kept in fields because this layout fills them in.
     */
    private void showLuckUser(WinningBean bean) {
        removeAllViews();
        LayoutInflater.from(context).inflate(
                R.layout.winningview_layout, this, true
        );
        lottieAnimationView_gift = findViewById(R.id.lottieAnimationView_gift);
        lottieAnimationView_gift.setAnimation("Lucky_Fav_Success_Envelopes.json");
        lottieAnimationView_gift.playAnimation();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        elrenixHeadImageView = findViewById(R.id.elrenix_head_image_view);
        tv_name = findViewById(R.id.nickname);
        tv_number = findViewById(R.id.sougenumer);
        if(bean.getIs_super().equals("1")){
            elrenixHeadImageView.showVip(true);
            findViewById(R.id.iv_vip).setVisibility(VISIBLE);
        }else {
            elrenixHeadImageView.showVip(false);
            findViewById(R.id.iv_vip).setVisibility(GONE);
        }
        elrenixHeadImageView.setHeadUrl(bean.getPic_url());
        tv_name.setText(bean.getNickName());
        tv_number.setText("搜鸽号 " + bean.getSgNum());

        on_click_cancle = findViewById(R.id.on_click_cancle);
        on_click_cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dissmiss();
            }
        });
    }


    /**
     * Returns early while visible. It stores time for the countdown, inflates the announcement,
     * and fills it with the anchor from data and the prize from bean.
     */
    public void goLuck(long time, View is_follow_onclick, View on_share, MvmLiveDetail data, LuckBean bean) {
        if (getVisibility() == VISIBLE) {
            return;
        }
        // Clears any layout left from an earlier popup before inflating the announcement.
        removeAllViews();
        setVisibility(VISIBLE);
        view = new View(context);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(layoutParams);
        view.setBackground(new ColorDrawable(Color.parseColor("#4D222222")));
        ((ViewGroup) getParent()).addView(view, 0);
        this.time = time;
        LayoutInflater.from(context).inflate(
                R.layout.las_luck_goods_layout_ob, this, true
        );
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Removing before posting ensures only one countdown chain runs. A delay of 0 draws the
        // first value at once.
        HandleUtils.getMainThreadHandler().removeCallbacks(runnable);
        HandleUtils.getMainThreadHandler().postDelayed(runnable, 0);

        elrenixHeadImageView = findViewById(R.id.elrenix_head_image_view);

        LottieAnimationView load_more_load_end_view = findViewById(R.id.load_more_load_end_view);
        // Jumps the animation to its last frame so it shows as a still image.
        load_more_load_end_view.setProgress(1f);

        tv_name = findViewById(R.id.user_name);
        tv_time = findViewById(R.id.tv_time);
        elrenixHeadImageView.setHeadUrl(data.getData().getAnchor_pic_url());
        tv_name.setText(data.getData().getAnchor_nickname());

        TextView goods_name = findViewById(R.id.goods_name);
        goods_name.setText(bean.getLottery_name());
        TextView goods_number = findViewById(R.id.goods_number);
        goods_number.setText("数量 x" + bean.getLottery_num());

        TextView tv_ok = findViewById(R.id.tv_ok);
        // The host gets a hint text and a plain confirm label. Viewers get the share prompt
        // instead.
        if (data.getData().isUserHost()) {
            findViewById(R.id.tv_host_hint).setVisibility(VISIBLE);
            findViewById(R.id.hint_lne_layout).setVisibility(GONE);
            tv_ok.setText("知道了");
        } else {
            findViewById(R.id.tv_host_hint).setVisibility(GONE);
            tv_ok.setText("分享直播间 参与抽奖");
        }


        // Sharing needs on_share. When is_follow is "2", the follow control is clicked first. The
        // "1" tag is set before performClick, so it is in place when the share view's own listener
        // runs. The popup closes whether or not on_share is present.
        findViewById(R.id.share_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (on_share != null) {
                    if (data.getData().getIs_follow().equals("2")) {
                        is_follow_onclick.performClick();
                    }
                    on_share.setTag("1");
                    on_share.performClick();
                }
                dissmiss();
            }
        });
        // Runs the same follow, share and close sequence as the share layout.
        tv_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (on_share != null) {
                    if (data.getData().getIs_follow().equals("2")) {
                        is_follow_onclick.performClick();
                    }
                    on_share.setTag("1");
                    on_share.performClick();
                }
                dissmiss();
            }
        });

        // This close hides the view and removes the backdrop directly instead of going through
        // dissmiss.
        on_click_cancle = findViewById(R.id.on_click_cancle);
        on_click_cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setVisibility(GONE);
                ((ViewGroup) getParent()).removeView(WinningView.this.view);
            }
        });
    }

    /**
     * Stops any pending countdown tick before hiding, then removes the backdrop. The view must
     * still have a ViewGroup parent.
     */
    public void dissmiss() {
        HandleUtils.getMainThreadHandler().removeCallbacks(runnable);
        setVisibility(GONE);
        ((ViewGroup) getParent()).removeView(view);
    }

    public HashMap<String, Boolean> drawStatus = new HashMap<>();

    /**
     * Changes the alpha of the whole window; context must be an Activity or the cast fails.
     */
    void setBackGroundLevel(float alpha) {
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }
}
