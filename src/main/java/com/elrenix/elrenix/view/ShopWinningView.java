/*
 * Runs a nine-cell lottery grid inside a RelativeLayout: `winning` loads the prize list into a
 * 3-column RecyclerView and appends a cost entry, which the adapter places in the centre cell as
 * the draw button. Tapping the centre checks login and the `isLucking` guard, then sends every
 * prize id to `Shop.shopLotteryDraw`. On success it stores the parsed result in `map` and starts
 * `goLuck`, whose animator steps a highlight around the eight outer cells through `checkPosition`
 * and `notifyDataSetChanged`. After the last step, `luckrunnable` delivers the result to the
 * internal `LuckResult`, which shows a prize popup and forwards the result to the external
 * listener. Dismissing that popup calls `reset`, which clears the highlight and the guard so the
 * next draw can start.
 */
package com.elrenix.elrenix.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.quatevo.leen_frame.Base.BaseActivity;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.JSONUtils;
import com.quatevo.leen_frame.util.L;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.a_v2021.god.GodUtils;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.LuckListBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.live.RechargeElreNixMoney.RechargeMoneyAty;
import com.elrenix.elrenix.home.live.utils.HandleUtils;
import com.elrenix.elrenix.http.Shop;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.data.DataManager;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.wanneng.WannengAlertPop;
import com.transitionseverywhere.Fade;
import com.transitionseverywhere.TransitionSet;
import com.transitionseverywhere.extra.Scale;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopWinningView extends RelativeLayout {
    private Context context;
    private LottieAnimationView lottieAnimationView_gift;
    public HashMap<String, Boolean> drawStatus = new HashMap<>();
    private WinningAdapter winningAdapter;
    public ShopWinningView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public ShopWinningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    public ShopWinningView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }
    /**
     * Set just before the draw request and cleared on request failure, on a delivered result, or
     * in `reset`; while true, taps on the centre cell are ignored.
     */
    private boolean isLucking = false;
    /**
     * Inflates the layout into this view, starts the looping light animation, and installs the
     * internal result handler that every draw outcome passes through.
     */
    private void init(Context mcontext) {
        LayoutInflater.from(context).inflate(R.layout.shop_winningview_layout,this,true);
        lottieAnimationView_gift = findViewById(R.id.lottieAnimationView_gift);
        lottieAnimationView_gift.setRepeatCount(ValueAnimator.INFINITE);
        lottieAnimationView_gift.setAnimation("lotterylights.json");
        lottieAnimationView_gift.playAnimation();
        
        //完成抽奖回调
        setLuckResult(new LuckResult() {
            @Override
            public void onLuck(Map<String, String> map) {
                // The popup is shown before the external listener hears of the win, and the guard
                // is cleared last, once both have run.
                showLuckWindow(map);
                if (luckResultListener!=null){
                    luckResultListener.onLuck(map);
                }
                isLucking = false;
            }

            @Override
            public void error(String code, String message) {
                // When the view is hidden, the handler returns before showing any dialog or toast,
                // so the external listener is not told of the error either.
                if (getVisibility() == GONE){
                    return;
                }
                // Code "-2" comes only from the local login check in the centre cell's click
                // handler; its confirm button opens the login screen.
                if(code.equals("-2")){
                    //未登录
                    WannengAlertPop.newInstance().showAlert("未登录提示", "您还没有登录，登陆后才能抽奖哦", new WannengAlertPop.AlertClickListener() {
                        @Override
                        public void settingView(View view) {
                            ((TextView)view.findViewById(R.id.tv_go_dredge)).setText("登陆");
                            ((TextView)view.findViewById(R.id.tv_back)).setText("关闭");
                        }

                        @Override
                        public void cancle() {

                        }

                        @Override
                        public void confirm() {
                            IntentUtils.execIntentLoginActivity(mcontext);
                        }

                        @Override
                        public void dissmis() {

                        }
                    });
                }
                else if(code.equals("-1")){
                    WannengAlertPop.newInstance().showAlert("系统错误", "请重试，如多次重试无效请联系客服", new WannengAlertPop.AlertClickListener() {
                        @Override
                        public void settingView(View view) {
                            view.findViewById(R.id.tv_go_dredge).setVisibility(View.GONE);
                            ((TextView)view.findViewById(R.id.tv_back)).setText("确定");
                        }

                        @Override
                        public void cancle() {

                        }

                        @Override
                        public void confirm() {
                            IntentUtils.execIntentLoginActivity(mcontext);
                        }

                        @Override
                        public void dissmis() {

                        }
                    });
                }
                else if (code.equals("401")){
                    //搜鸽币不足
                    WannengAlertPop.newInstance().showAlert("搜鸽币不足", "当前搜鸽币不足，不能参与抽奖哦，去赢取更多搜鸽币吧", new WannengAlertPop.AlertClickListener() {
                        // In this dialog the left button is relabelled and routed through
                        // `cancle`, which opens recharge, while `confirm` sends the task-centre
                        // event; the close area is made visible so the user can dismiss the dialog
                        // without choosing either.
                        @Override
                        public void settingView(View view) {
                            TextView tv_go_dredge = view.findViewById(R.id.tv_go_dredge);
                            tv_go_dredge.setVisibility(View.VISIBLE);
                            tv_go_dredge.setText("任务中心");
                            TextView tv_back = view.findViewById(R.id.tv_back);
                            tv_back.setTextColor(getContext().getResources().getColor(R.color.red));
                            tv_back.setText("去充值");
                            RelativeLayout rl_close = view.findViewById(R.id.rl_close);
                            rl_close.setVisibility(VISIBLE);
                        }

                        // Opening the recharge activity here relies on `getContext()` being able
                        // to start activities.
                        @Override
                        public void cancle() {
                            //跳转充值
                            IntentUtils.execIntentActivityEvent(getContext(), RechargeMoneyAty.class, null);
                        }

                        // Publishes the "Key_Exchange_Top" key through `DataManager` with an empty
                        // payload; whatever listens for that key performs the navigation.
                        @Override
                        public void confirm() {
                            //跳转任务中心
                            DataManager.getInstance().sendData("Key_Exchange_Top","");
                        }

                        @Override
                        public void dissmis() {

                        }
                    });
                }else if(code.equals("422")){
                    ToastUtils.showToast(getContext(),message);
                    // For codes 422 and 423 the grid is also returned to its idle state: the
                    // highlight is cleared, the guard is released, and any pending result delivery
                    // is dropped.
                    reset();
                }else if(code.equals("423")){//活动已更新
                    ToastUtils.showToast(getContext(),"活动已更新");
                    reset();
                }
                else{
                    ToastUtils.showToast(getContext(),message);
                }
                // Every error that gets past the visibility check reaches the external listener
                // after the local dialog or toast, whichever branch ran.
                if (luckResultListener!=null){
                    luckResultListener.error(code,message);
                }
            }
        });
    }

    /**
     * Must be called before any draw, because it creates `winningAdapter`. It appends to the
     * bean's own list, so each call adds another cost entry to that same list.
     */
    public void winning(LuckListBean luckListBean) {
        this.setVisibility(VISIBLE);
        RecyclerView recycler_view = findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new GridLayoutManager(getContext(), 3));
        LuckListBean.LuckList costItem = new LuckListBean.LuckList();
        costItem.id = "-1";
        costItem.image = "";
        costItem.name = "消耗" + luckListBean.elrenix_currency + "搜鸽币";
        sgb = luckListBean.elrenix_currency;
        //插入消耗标志
        luckListBean.list.add(luckListBean.list.size(), costItem);
        winningAdapter = new WinningAdapter(luckListBean.list);
        recycler_view.setAdapter(winningAdapter);
    }


    /**
     * `itemSort` maps grid cell index to list position, so list items 0..7 run clockwise around
     * the border and position 8 lands in the centre (grid 4).
     */
    class WinningAdapter extends RecyclerView.Adapter<WinningAdapter.Holder> {
        private List<LuckListBean.LuckList> list;
        //排序规则
        private int[] itemSort = new int[]{0, 1, 2, 7, 8, 3, 6, 5, 4};

        public WinningAdapter(List<LuckListBean.LuckList> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(getContext()).inflate(R.layout.winningview_adapter, null));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int index) {//index是UI图层的索引
            //得到实际列表的索引
            final int position = itemSort[index % itemSort.length];
            // Example: grid cell 3 (middle row, left) binds `list.get(itemSort[3])`, which is list
            // item 7, the last stop of the clockwise ring.
            LuckListBean.LuckList item = list.get(position);
            GlideUtils.loadImageViewSource(getContext(), item.image, holder.winning_image);
            holder.winning_text.setText(item.name);

            // Grid index 4 is the centre of the 3x3 grid; it is restyled as the draw button and
            // shows the appended cost entry instead of a prize image.
            if (index == 4){
                LuckListBean.LuckList luckItem = list.get(list.size() - 1);
                holder.winning_title.setVisibility(VISIBLE);
                holder.winning_layout.setBackground(getResources().getDrawable(R.drawable.shape_round6_red));
                holder.winning_image.setVisibility(GONE);
                holder.winning_text.setText(luckItem.name);
                holder.winning_text.setTextColor(getResources().getColor(R.color.white));
                //当为九宫格中心，修改监听事件
                holder.winning_layout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //未登录
                        if (!Config.getInstance().isLogin()) {
                            // An unlogged user is routed through the same error path as server
                            // errors, so the login prompt and the external listener both fire
                            // without any request being made.
                            if (luckResult != null) {
                                luckResult.error("-2","未登录");
                            }
                            return;
                        }

                        //执行抽奖
                        if (isLucking) return;
                        // The progress dialog is only available when the hosting context is a
                        // `BaseActivity`; each completion path below removes it under the same
                        // check.
                        if (getContext() instanceof BaseActivity)
                        ((BaseActivity)getContext()).showProgressDialog();
                        isLucking = true;
                        // Builds the comma-separated ids of every real prize and skips the cost
                        // entry, whose id is "-1".
                        String id = "";
                        for (LuckListBean.LuckList luckList: list) {
                            if (!luckList.id.equals("-1")) {
                                id += luckList.id + ",";
                            }
                        }
                        // Example: ids "5" and "9" produce "5,9,", which trims to "5,9".
                        if (id.length() > 2) id = id.substring(0, id.length() - 1);//删除多余的逗号，一定是大于长度2才裁剪，避免出现意外情况出现-1
                        Shop.shopLotteryDraw(id, new LiveApiListener() {
                            @Override
                            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                                super.onComplete(id, url, strResult, msg, map);
                                if (getContext() instanceof BaseActivity)
                                ((BaseActivity)getContext()).removeProgressDialog();
                                // The server's "data" field is parsed into a flat string map; the
                                // map is stored on the view because `luckrunnable` reads it when
                                // the animation finishes.
                                Map<String,String> resultMap = JSONUtils.parseKeyAndValueToMap(map.get("data")); 
                                ShopWinningView.this.map = resultMap;
                                // Any exception from the coupon claim is swallowed, so the spin
                                // below still runs; concatenating with "" turns a missing type
                                // into "null", which fails the check instead of throwing.
                                try {
                                    //类型为1时领取优惠券
                                        if ("1".equals(""+ resultMap.get("type"))){
                                            GodUtils.getReceiveDiscount(GodEnum.CouponType.CouponType4.getType(), resultMap.get("param"),  resultMap.get("name"),resultMap.get("discount_amount"),resultMap.get("discount_scope"),
                                                    resultMap.get("discount_type"),sgb);
                                        }
                                }catch (Exception e){
                                }

                                // Finds the list position of the won prize. That position is also
                                // its step on the clockwise ring, so `goLuck` can stop on it; if
                                // no id matches, no animation starts.
                                for (int a = 0; a < list.size(); a++) {
                                    if (list.get(a).id.equals(resultMap.get("id"))) {
                                        goLuck( a);
                                        break;
                                    }
                                }
                            }

                            @Override
                            public void onError(String url, Map<String, String> map) {
                                // On a server error the code and message from the response map go
                                // through the internal handler; the guard is released here because
                                // no animation will follow.
                                if (getContext() instanceof BaseActivity)
                                ((BaseActivity)getContext()).removeProgressDialog();
                                if (luckResult != null) {
                                    luckResult.error(map.get("code"),map.get("msg"));
                                }
                                isLucking = false;
                            }

                            @Override
                            public void onException(Exception e, String msg) {
                                // Exceptions are reported with the local code "-1", which the
                                // handler shows as a system-error dialog.
                                super.onException(e, msg);
                                if (getContext() instanceof BaseActivity)
                                ((BaseActivity)getContext()).removeProgressDialog();
                                if (luckResult != null) {
                                    luckResult.error("-1","系统错误");

                                }
                                isLucking = false;
                            }
                        });
                    }
                });
            } else {
                // Outer cells get the normal style and an empty click listener, which replaces any
                // centre-cell listener left on a recycled holder.
                holder.winning_layout.setBackground(getResources().getDrawable(R.drawable.white_round_bg_6));
                holder.winning_image.setVisibility(VISIBLE);
                holder.winning_title.setVisibility(GONE);
                holder.winning_text.setTextColor(Color.parseColor("#E2BA00"));
                holder.winning_layout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }

            Scale scale = new Scale(0.5f);
            TransitionSet ts = new TransitionSet()
                    .addTransition(scale)
                    .addTransition(new Fade())
                    .setInterpolator(new LinearOutSlowInInterpolator())
                    .setDuration(50);


            //开始闪烁
            if (checkPosition != -1) {
                //辨别是否是选中的item
                if (positions[checkPosition % positions.length] == index) {
                    // The highlighted cell is the ring entry at `checkPosition` modulo 8, using
                    // the lap-free step count; `bg_view` is hidden in every branch, and the
                    // highlight is shown only through the background change.
                    holder.bg_view.setVisibility(GONE);
                    holder.winning_layout.setBackground(getResources().getDrawable(R.drawable.shape_round6_ju));

                } else {
                    holder.bg_view.setVisibility(GONE);
                }
            } else {
                holder.bg_view.setVisibility(GONE);
            }
        }

        @Override
        public int getItemCount() {
            // This size includes the appended cost entry, so 8 prizes give the 9 cells of the
            // grid.
            return list.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            RelativeLayout winning_layout, rl_layout;
            ImageView winning_image;
            TextView winning_text, winning_title;
            View bg_view;

            public Holder(@NonNull View itemView) {
                super(itemView);
                winning_layout = itemView.findViewById(R.id.winning_layout);
                winning_image = itemView.findViewById(R.id.winning_imageview);
                winning_text = itemView.findViewById(R.id.winning_text);
                winning_title = itemView.findViewById(R.id.winning_title);
                rl_layout = itemView.findViewById(R.id.rl_layout);
                bg_view = itemView.findViewById(R.id.bg_view);
            }
        }
    }


    /**
     * `values` holds the last animated value handled, so frames that repeat the same integer do
     * not advance the highlight twice; `checkPosition` is -1 when no cell is highlighted.
     */
    private ValueAnimator valueAnimator;
    public int values = -1;
    private int checkPosition = -1;
    /**
     * The clockwise ring of outer grid indices. Composed with `itemSort`, ring step k shows list
     * item k: for example, step 3 is grid 5, which binds list item 3.
     */
    private int[] positions = new int[]{0, 1, 2, 5, 8, 7, 6, 3};

    /**
     * `index` is the winner's list position. The 16 extra steps make two full laps of the 8-cell
     * ring before the highlight stops on the winner.
     */
    public void goLuck(int  index) {
        // With a single value, the animator counts up to `index + 16`. `DecelerateInterpolator`
        // makes the steps come fast at first and slow near the end, across 2500 ms.
        valueAnimator = ValueAnimator.ofInt(index + 16);
        valueAnimator.setDuration(2500);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                L.e(value + "");
                // Advances the highlight only when the integer value changes. If every value from
                // 0 is seen, `checkPosition` ends at `index + 16`; for index 3 that is 19, and 19
                // % 8 = 3 gives ring step 3, the winning cell.
                if (values != value) {
                    // On the final value, the result is delivered 1500 ms later so the stopped
                    // highlight stays on screen first; `reset` cancels this pending post.
                    if (value == index + 16) {
                        HandleUtils.getMainThreadHandler().postDelayed(luckrunnable, 1500);
                    }

                    // Highlight changes go through the main-thread handler, which runs them in the
                    // order they were posted.
                    HandleUtils.getMainThreadHandler().post(runnable);
                }
                values = value;
            }
        });
        valueAnimator.start();
    }

    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // One step per distinct animated value; the full rebind lets `onBindViewHolder` move
            // the highlight background to the new cell.
            checkPosition++;
            if (winningAdapter != null) {
                winningAdapter.notifyDataSetChanged();
            }
        }
    };

    private Runnable luckrunnable = new Runnable() {

        @Override
        public void run() {
            // `map` is set in the request callback before `goLuck` starts, so by the time this
            // runs it holds the current draw's result.
            if (luckResult != null && map != null){
                luckResult.onLuck(map);
            }
        }
    };

    /**
     * Returns to the idle state: no highlight, no stored step, the guard released, the animator
     * cancelled, and the delayed result delivery removed.
     */
    public void reset() {
        values = -1;
        checkPosition = -1;
        isLucking = false;
        if (winningAdapter != null) {
            winningAdapter.notifyDataSetChanged();
        }
        // The animator is cancelled only while it is running, then dropped so the next `goLuck`
        // creates a fresh one.
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.pause();
            valueAnimator.cancel();
            valueAnimator = null;
        }
        HandleUtils.getMainThreadHandler().removeCallbacks(luckrunnable);
    }


    /**
     * `luckResult` is the private handler from `init`; `luckResultListener` is the optional
     * outside listener it forwards to.
     */
    private LuckResult luckResult;
    private LuckResult luckResultListener;

    /**
     * Held so that the buttons inside the popup can dismiss the window they were built in.
     */
    CommonPopupWindow commonPopupWindow;
    /**
     * 显示抽奖弹窗
     *
     * @param map 抽奖结果数据
     */
    private void showLuckWindow(Map<String, String> map) {
        // Types not listed below keep the shared layout; only types "2" and "7" use layouts of
        // their own.
        int layout = R.layout.shop_luck_layout_ob_type1_3_4_5_6;
        switch (map.get("type")) {
            case "1":
                layout = R.layout.shop_luck_layout_ob_type1_3_4_5_6;
                break;
            case "2":
                layout = R.layout.shop_luck_layout_ob_type2;
                break;
            case "3":
                layout = R.layout.shop_luck_layout_ob_type1_3_4_5_6;
                break;
            case "4":
                layout = R.layout.shop_luck_layout_ob_type1_3_4_5_6;
                break;
            case "5":
                layout = R.layout.shop_luck_layout_ob_type1_3_4_5_6;
                break;
            case "6":
                layout = R.layout.shop_luck_layout_ob_type1_3_4_5_6;
                break;
            case "7":
                layout = R.layout.shop_luck_layout_ob2;
                break;
        }
        // The popup dims the background to 0.7, closes on an outside touch, and spans the full
        // width; `getChildView` fills it per prize type.
        commonPopupWindow = new CommonPopupWindow.Builder(getContext())
                .setView(layout)
                .setBackGroundLevel(0.7f)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.popup_anim)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId, int value) {
                        ImageView on_click_cancle = view.findViewById(R.id.iv_image);
                        TextView tv_text = view.findViewById(R.id.tv_text);
                        // Each type fills the shared `iv_image` and `tv_text` views differently;
                        // type "2" shows a fixed currency icon and uses `param` as the amount,
                        // while the other types load the prize image from the result.
                        switch (map.get("type")) {
                            case "1":
                                TextView tv_agin = view.findViewById(R.id.tv_agin);
                                tv_agin.setVisibility(VISIBLE);
                                tv_agin.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("type","shop");
                                        // The "again" button of type "1" opens the home screen
                                        // with a bundle marking the "shop" section.
                                        IntentUtils.execIntentHome(getContext(), bundle);
                                    }
                                });
                                GlideUtils.loadImageViewSource(getContext(), map.get("image"), on_click_cancle);
                                tv_text.setText(map.get("name") + "已发放至您的账户\n请及时使用哦！");
                                break;
                            case "2":
                                // `param` is placed in the message as the amount that was
                                // credited, and the separate `tv_money` view shows the prize name.
                                tv_text.setText("恭喜您中奖啦！\n" + map.get("param") + "枚搜鸽币已发送至您的账户");
                                TextView tv_money = view.findViewById(R.id.tv_money);
                                tv_money.setText(map.get("name"));
                                on_click_cancle.setImageResource(R.mipmap.icon_sougebi6);
                                break;
                            case "3":
                                GlideUtils.loadImageViewSource(getContext(), map.get("image"), on_click_cancle);
                                tv_text.setText("恭喜您抽中了" + map.get("name") + "\n稍后请到我的账户中查看领取！");
                                break;
                            case "4":
                                GlideUtils.loadImageViewSource(getContext(), map.get("image"), on_click_cancle);
                                tv_text.setText("恭喜您抽中了" + map.get("name") + "\n系统已自动为您开通！");
                                break;
                            case "5":
                                tv_text.setText("恭喜您抽中了一次更换搜鸽号机会\n可在个人中心更换您的搜鸽号！");
                                GlideUtils.loadImageViewSource(getContext(), map.get("image"), on_click_cancle);
                                break;
                            case "6":
                                GlideUtils.loadImageViewSource(getContext(), map.get("image"), on_click_cancle);
                                tv_text.setText("恭喜您抽中了" + map.get("name") + "已发放至您的账户\n稍后请到我的账户中查看领取！");
                                break;
                            case "7":
                                GlideUtils.loadImageViewSource(getContext(), map.get("image"), on_click_cancle);
                                TextView tv_agin2 = view.findViewById(R.id.tv_agin);
                                // For type "7" the `tv_agin` button only closes the popup, which
                                // then resets the grid through the dismiss listener.
                                tv_agin2.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (commonPopupWindow != null && commonPopupWindow.isShowing()) {
                                            commonPopupWindow.dismiss();
                                        }
                                    }
                                });
                                break;
                        }

                        //关闭
                        ImageView on_click_cancle_ICHECK = view.findViewById(R.id.on_click_cancle);
                        // The close icon uses the project's own click listener type, and calls
                        // `dismiss` only while the window is showing.
                        on_click_cancle_ICHECK.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                if (commonPopupWindow != null && commonPopupWindow.isShowing()) {
                                    commonPopupWindow.dismiss();
                                }
                            }
                        });
                    }
                }, 0)
                .create();
        // Every way of closing the popup (the close icon, the buttons, or an outside touch) goes
        // through this listener, so the grid is always reset after a result.
        commonPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                reset();
            }
        });
        // Shown centred in the window that contains this view.
        commonPopupWindow.showAtLocation(this, Gravity.CENTER, 0, 0);
    }

    /**
     * Result of the latest draw; it is overwritten on each successful request.
     */
    private Map<String, String> map;
    /**
     * Cost amount captured in `winning`, passed along when a type "1" coupon is claimed.
     */
    String sgb = "";
    public interface LuckResult {
        void onLuck(Map<String, String> map);
        void error(String code,String message);
    }

    /**
     * Private, so only `init` installs the internal handler that both the click path and
     * `luckrunnable` call.
     */
    private void setLuckResult(LuckResult luckResult) {
        this.luckResult = luckResult;
    }

    /**
     * Registers the outside listener, which is told of each result after the popup is shown and of
     * each error after its dialog or toast.
     */
    public void setResultListener(LuckResult luckResultListener){
        this.luckResultListener = luckResultListener;
    }

}
