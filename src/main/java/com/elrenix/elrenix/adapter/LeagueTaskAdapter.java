/*
 * Binds league task cards to a RecyclerView, one row per LeagueTaskBean, each with a collapsible
 * details panel, a list of reward targets and a progress track. convert fills each row, and the
 * helper methods turn the task's examine type ("1" to "4") into the current progress value, the
 * amount still missing to the next target and the labels and unit tags shown on screen. The
 * progress track sizes its milestone flags and current-position marker in posted runnables,
 * because they depend on the laid-out width of the track. The nested TaskDataAdapter renders one
 * text line per reward target.
 */
package com.elrenix.elrenix.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatevo.leen_frame.util.ToolKit;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.ui.SgLeagueActivity;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.bean.LeagueTaskBean;
import com.elrenix.elrenix.home.shopv2.common.HintStylePop;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;

import java.math.BigDecimal;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

/***
 * 可伸缩布局加载RecycleView
 * 联盟任务
 */
public class LeagueTaskAdapter extends BaseQuickAdapter<LeagueTaskBean, BaseViewHolder> {
    /**
     * Set once from the constructor; inside convert a local of the same name refers to each row's
     * inner target list instead.
     */
    private RecyclerView recyclerView;

    /**
     * Every row inflates item_league_task.
     */
    public LeagueTaskAdapter(@Nullable List<LeagueTaskBean> data, RecyclerView task_recycle_view) {
        super(R.layout.item_league_task, data);
        this.recyclerView = task_recycle_view;
    }

    /**
     * Each call returns a new listener, so the two tap areas wired in convert get separate
     * listeners that both toggle the same panel with animation.
     */
    private View.OnClickListener generateExpandAnim(ExpandableLayout expanded_menu) {
        return new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                expanded_menu.toggle(true);
            }
        };
    }

    /**
     * Rows are recycled, so every view touched here, including colors and the flag container, is
     * set again on each bind rather than relying on earlier state.
     */
    @Override
    protected void convert(BaseViewHolder helper, LeagueTaskBean item) {
        helper.setText(R.id.tv_name, getMoneyDescStr(item));
        helper.setText(R.id.tv_price2, item.getTop_bonus());
        helper.setText(R.id.tv_title, item.getLeague_name());
        ShopUtil.showTvNumFontMedium((TextView) helper.getView(R.id.tv_price2));
        helper.setText(R.id.tv_date, "距任务结束还有" + item.end_diff + "天");
        // Opens the home screen with a "type" of "shop" in the bundle.
        helper.getView(R.id.tv_share).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                IntentUtils.execIntentHome(mContext, new IntentUtils.BundleBuilder().putData("type", "shop").create());
            }
        });
        ExpandableLayout expanded_menu = helper.getView(R.id.expanded_menu);
        // Runs on each expansion update; it reads the panel's expanded state rather than the
        // fraction, so the label and arrow show collapse when open and expand when closed.
        expanded_menu.setOnExpansionUpdateListener(new ExpandableLayout.OnExpansionUpdateListener() {
            @Override
            public void onExpansionUpdate(float expansionFraction, int state) {
                if (expanded_menu.isExpanded()) {
                    helper.setText(R.id.tv_detail, "收起");
                    helper.setImageResource(R.id.iv_detail, R.mipmap.icon_arrow_up_blue);
                } else {
                    helper.setText(R.id.tv_detail, "展开");
                    helper.setImageResource(R.id.iv_detail, R.mipmap.icon_arrow_down_blue);
                }
            }
        });
        helper.getView(R.id.expanded_content).setOnClickListener(generateExpandAnim(expanded_menu));
        helper.getView(R.id.ll_detail).setOnClickListener(generateExpandAnim(expanded_menu));
        // The period is shown as start and end times, each shortened by ShopUtil and joined with a
        // dash.
        helper.setText(R.id.task_tv_date, ShopUtil.getShortTime2(item.getStart_time()) + "-" + ShopUtil.getShortTime2(item.getEnd_time()));
        helper.setText(R.id.task_tv_level, item.getLeague_level_name());
        // Scope "2" shows partial goods; any other value, null included, shows all goods.
        helper.setText(R.id.task_tv_scope, "2".equals(item.getActivity_scope()) ? "部分商品" : "全场商品");
        // Appending "" turns the id and name into strings, so a null value arrives as the text
        // "null".
        helper.getView(R.id.tv_goodsdetail).setOnClickListener(view -> {
            Intent intent = new Intent(mContext, SgLeagueActivity.class);
            intent.putExtra("listid", item.getLeague_id() + "");
            intent.putExtra("listtitle", item.getLeague_name() + "");
            mContext.startActivity(intent);
        });//商品详情
        // This is the row's inner list of targets, not the adapter's own list.
        RecyclerView recyclerView = helper.getView(R.id.rv_data);
        MyLayoutManager_Linear linearLayoutManager = new MyLayoutManager_Linear(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        LeagueTaskAllAdapter.TaskDataAdapter taskAdapter = new LeagueTaskAllAdapter.TaskDataAdapter(item.getTarget(), mContext.getResources().getColor(R.color.black2));
        recyclerView.setAdapter(taskAdapter);

        // Returning the item view's result means the inner list handles a touch itself only when
        // the item view does not consume it, so taps on the list reach the row.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //把recyclerView的touch事件交给条目的父view处理
                return helper.itemView.onTouchEvent(event);
            }
        });
        helper.setText(R.id.task_tv_desc, Html.fromHtml(item.getExplain()));

        // Description labels are red and value labels black2 on every bind.
        helper.setTextColor(R.id.task_tv_date_desc, mContext.getResources().getColor(R.color.red));
        helper.setTextColor(R.id.task_tv_level_desc, mContext.getResources().getColor(R.color.red));
        helper.setTextColor(R.id.task_tv_scope_desc, mContext.getResources().getColor(R.color.red));
        helper.setTextColor(R.id.rv_data_desc, mContext.getResources().getColor(R.color.red));
        helper.setTextColor(R.id.task_tv_desc_desc, mContext.getResources().getColor(R.color.red));
        helper.setTextColor(R.id.task_tv_date, mContext.getResources().getColor(R.color.black2));
        helper.setTextColor(R.id.task_tv_level, mContext.getResources().getColor(R.color.black2));
        helper.setTextColor(R.id.task_tv_scope, mContext.getResources().getColor(R.color.black2));
        helper.setTextColor(R.id.task_tv_desc, mContext.getResources().getColor(R.color.black2));

        // The end label always describes the last target, which is treated as the top goal of the
        // track.
        String moneyDescStrProgressEnd = getMoneyDescStrProgressEnd(item, item.getTarget().size() - 1);
        RelativeLayout ll_progress = helper.getView(R.id.ll_progress);
        int cur_level = getMoneyDescStrProgressLevel(item);//计算当前进度在哪个level里面
        // Progress and target values are parsed as BigDecimal, so any non-numeric examine_num or
        // progress string throws NumberFormatException here.
        BigDecimal progressP = new BigDecimal(getCurrentProgress(item));
        BigDecimal progressBD = new BigDecimal(item.getTarget().get(cur_level).getExamine_num());
        // Only the last level can be reached here, since the level search stops at the first
        // target above progress; e.g. progress 2000 with targets 1000, 3000, 5000 gives level 1
        // and shows 1000, while progress 6000 gives level 2 and shows "0".
        if (progressP.compareTo(progressBD) >= 0) {//已达到该目标
            helper.setText(R.id.tv_price, "0");
        } else {
            helper.setText(R.id.tv_price, progressBD.subtract(progressP).toPlainString());
        }
        ShopUtil.showTvNumFontMedium((TextView) helper.getView(R.id.tv_price));
        // Clearing first stops a recycled row from collecting flags from earlier binds.
        ll_progress.removeAllViews();
        // One flag per target except the last, since the last target sits at the track's end and
        // is described by tv_end.
        for (int i = 0; i < item.getTarget().size() - 1; i++) {//最后一个进度就是自己
            ImageView imageView = new ImageView(mContext);
            imageView.setImageResource(R.mipmap.icon_league_progress_flag);
            int finalI = i;
            // The margin needs the track's measured width, so it is set in a posted runnable that
            // runs after the current bind.
            imageView.post(new Runnable() {
                @Override
                public void run() {

                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ToolKit.dip2px(mContext, 13), ToolKit.dip2px(mContext, 13));
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    // The flag is placed at its target's share of the top target along the track,
                    // shifted left by 6.5dp, half its 13dp size, to center it; e.g. target 1000 of
                    // 5000 on a 500px track lands at 100px minus 6.5dp.
                    layoutParams.leftMargin = (int) (new BigDecimal(item.getTarget().get(finalI).getExamine_num()).doubleValue() * 1.0d / (new BigDecimal(item.getTarget().get(item.getTarget().size() - 1).getExamine_num()).doubleValue() * 1.0d) * ll_progress.getMeasuredWidth() - ToolKit.dip2px(MainApplication.getApplication(), 6.5f));

                    imageView.setLayoutParams(layoutParams);
                    imageView.setOnClickListener(new MyOnClickListenerer() {
                        @Override
                        public void onMyClick(View v) {
                            // The popup is centered over the flag (x minus half the 200dp width
                            // plus the 6.5dp half-flag) and raised its full 100dp height plus 25dp
                            // above it, showing that target's requirement and reward.
                            int[] location = new int[2];
                            imageView.getLocationInWindow(location);
                            int hintH = ToolKit.dip2px(MainApplication.getApplication(), 100);
                            int hintW = ToolKit.dip2px(MainApplication.getApplication(), 200);
                            HintStylePop hintStylePop = new HintStylePop();
                            hintStylePop.showHintStylePop(mContext, imageView, hintW, hintH, location[0] - (hintW / 2) + ToolKit.dip2px(MainApplication.getApplication(), 6.5f), location[1] - hintH - ToolKit.dip2px(MainApplication.getApplication(), 25f), getMoneyDescStrProgressEnd(item, finalI));
                        }
                    });
                }
            });
            ll_progress.addView(imageView);//添加里程碑节点
        }
        LinearLayout start = helper.getView(R.id.start);
        // The current-position marker is placed the same way as the flags, at progress divided by
        // the top target times the track width, minus 2.5dp.
        start.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) start.getLayoutParams();
                layoutParams.leftMargin = (int) (new BigDecimal(getCurrentProgress(item)).doubleValue() * 1.0d / (new BigDecimal(item.getTarget().get(item.getTarget().size() - 1).getExamine_num()).doubleValue() * 1.0d) * ll_progress.getMeasuredWidth()) - ToolKit.dip2px(MainApplication.getApplication(), 2.5f);
                start.setLayoutParams(layoutParams);
            }
        });

        helper.setText(R.id.tv_current, getMoneyDescStrProgressCurrent(item, helper));
        helper.setText(R.id.tv_end, moneyDescStrProgressEnd);
        // Both values are truncated to int, so e.g. progress 1234.56 against a 5000 goal sets 1234
        // of 5000.
        helper.setProgress(R.id.progress_bar_h, new BigDecimal(getCurrentProgress(item)).intValue(), new BigDecimal(item.getTarget().get(item.getTarget().size() - 1).getExamine_num()).intValue());
    }

    /**
     * Besides returning the current-value label, this shows the "￥" tag on the left for the two
     * amount types and a unit tag on the right for the two count types.
     */
    public String getMoneyDescStrProgressCurrent(LeagueTaskBean o, BaseViewHolder helper) {
        // A null examine type makes the string switch throw NullPointerException; the same holds
        // for the other switches below.
        switch (o.getExamine_type()) {
            case "1"://销售额
                LeagueTaskBean.CurrentBean k = o.getCurrent();
                String current = "当前销售额" + ShopUtil.Currency_Symbol + k.getTeam_amount();
                helper.getView(R.id.tv_tagleft).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_tagright).setVisibility(View.GONE);
                helper.setText(R.id.tv_tagleft, "￥");
                return current;
            case "2"://消费额
                LeagueTaskBean.CurrentBean p = o.getCurrent();
                String current2 = "当前消费额" + ShopUtil.Currency_Symbol + p.getOrder_amount();
                helper.getView(R.id.tv_tagleft).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_tagright).setVisibility(View.GONE);
                helper.setText(R.id.tv_tagleft, "￥");
                return current2;
            case "3"://邀请会员数
                LeagueTaskBean.CurrentBean m = o.getCurrent();
                String current3 = "当前邀请会员数" + m.getSuper_count() + "人";
                helper.getView(R.id.tv_tagleft).setVisibility(View.GONE);
                helper.getView(R.id.tv_tagright).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_tagright, "位");
                return current3;
            case "4"://新人首单数
                LeagueTaskBean.CurrentBean kk = o.getCurrent();
                String current4 = "当前新人首单数" + kk.getFirst_order_num() + "单";
                helper.getView(R.id.tv_tagleft).setVisibility(View.GONE);
                helper.getView(R.id.tv_tagright).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_tagright, "单");
                return current4;
        }
        // Any other type hides both tags and yields an empty label.
        helper.getView(R.id.tv_tagleft).setVisibility(View.GONE);
        helper.getView(R.id.tv_tagright).setVisibility(View.GONE);
        helper.setText(R.id.tv_tagleft, "");
        return "";
    }

    /**
     * Returns the progress figure that matches the examine type; an empty or null value, or an
     * unknown type, becomes "0" so BigDecimal parsing in callers still works.
     */
    public String getCurrentProgress(LeagueTaskBean o) {
        String current = "";
        switch (o.getExamine_type()) {
            case "1"://销售额
                LeagueTaskBean.CurrentBean k = o.getCurrent();
                current = k.getTeam_amount();
                break;
            case "2"://消费额
                LeagueTaskBean.CurrentBean p = o.getCurrent();
                current = p.getOrder_amount();
                break;
            case "3"://邀请会员数
                LeagueTaskBean.CurrentBean m = o.getCurrent();
                current = m.getSuper_count();
                break;
            case "4"://新人首单数
                LeagueTaskBean.CurrentBean kk = o.getCurrent();
                current = kk.getFirst_order_num();
                break;
        }
        if (TextUtils.isEmpty(current)) {
            current = "0";
        }
        return current;
    }

    /**
     * Returns the index of the first target whose examine_num is strictly above current progress,
     * or the last index when every target is already met; progress equal to a target counts as
     * met. An empty target list returns -1.
     */
    public int getMoneyDescStrProgressLevel(LeagueTaskBean o) {
        int level = -1;
        String priceP = getCurrentProgress(o);
        BigDecimal progressBD = new BigDecimal(priceP);
        for (int i = 0; i < o.getTarget().size(); i++) {
            BigDecimal levelBD = new BigDecimal(o.getTarget().get(i).getExamine_num());
            if (progressBD.compareTo(levelBD) < 0) {
                level = i;
                break;
            }
        }
        if (level == -1) {
            level = o.getTarget().size() - 1;
        }
        return level;
    }

    /**
     * Builds the requirement line and, after a newline, the reward line for target i, with a unit
     * chosen by examine type; used for tv_end and the flag popups.
     */
    public String getMoneyDescStrProgressEnd(LeagueTaskBean o, int i) {
        switch (o.getExamine_type()) {
            case "1"://销售额
                return "销售额" + o.getTarget().get(i).getExamine_num() + "元\n奖励" + o.getTarget().get(i).getReward_num() + "元";
            case "2"://消费额
                return "消费额" + o.getTarget().get(i).getExamine_num() + "元\n奖励" + o.getTarget().get(i).getReward_num() + "元";
            case "3"://邀请会员数
                return "邀请会员数" + o.getTarget().get(i).getExamine_num() + "人\n奖励" + o.getTarget().get(i).getReward_num() + "元";
            case "4"://新人首单数
                return "新人首单数" + o.getTarget().get(i).getExamine_num() + "单\n奖励" + o.getTarget().get(i).getReward_num() + "元";
        }
        return "";
    }

    /**
     * Each known type yields the same "still short of the next target" prompt; other types yield
     * an empty string.
     */
    public String getMoneyDescStr(LeagueTaskBean o) {
        switch (o.getExamine_type()) {
            case "1"://销售额
                return "距离下一目标还差";
            case "2"://消费额
                return "距离下一目标还差";
            case "3"://邀请会员数
                return "距离下一目标还差";
            case "4"://新人首单数
                return "距离下一目标还差";
        }
        return "";
    }

    /**
     * Builds a one-line summary of the task's top requirement from getTop_examine_num, with a unit
     * by type.
     */
    public String getTypeStr(LeagueTaskBean o) {
        switch (o.getExamine_type()) {
            case "1"://销售额
                return "销售额满足" + o.getTop_examine_num() + "元";
            case "2"://消费额
                return "消费额满足" + o.getTop_examine_num() + "元";
            case "3"://邀请会员数
                return "邀请会员数满足" + o.getTop_examine_num() + "人";
            case "4"://新人首单数
                return "新人首单数满足" + o.getTop_examine_num() + "人";
        }
        return "";
    }

    /**
     * Renders each reward target as one line of text in the item_league_tv layout.
     */
    public static class TaskDataAdapter extends BaseQuickAdapter<LeagueTaskBean.TargetBean, BaseViewHolder> {
        public TaskDataAdapter(@Nullable List<LeagueTaskBean.TargetBean> data) {
            super(R.layout.item_league_tv, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LeagueTaskBean.TargetBean item) {
            // Each line reads as type, "满" threshold "元", then reward "元", always in the fixed
            // dark color #ff222222.
            helper.setText(R.id.tv_l, getTypeStr(item) + "满" + item.getExamine_num() + "元，奖励" + item.getReward_num() + "元；");
            helper.setTextColor(R.id.tv_l, Color.parseColor("#ff222222"));
        }

        public String getTypeStr(LeagueTaskBean.TargetBean o) {
            switch (o.getExamine_type()) {
                case "1"://销售额
                    return "销售额";
                case "2"://消费额
                    return "消费额";
                case "3"://邀请会员数
                    return "邀请会员数";
                case "4"://新人首单数
                    return "新人首单数";
            }
            return "";
        }
    }

}
