/*
 * Binds each league task into a card with its name, claim level, top bonus and a claim button
 * whose look and behaviour follow receive_status, plus an expandable detail area. The detail area
 * shows dates, level, product scope, a nested list of targets and an HTML explanation. The claim
 * button forwards to the OnLeagueAction passed to the constructor, but only when the status is 2.
 * The goods-detail link opens SgLeagueActivity with the league id and name as string extras.
 * TaskDataAdapter is nested here and reused by LeagueTaskMineAdapter; it turns each target into
 * one line of text built from its examine type, threshold and reward.
 */
package com.elrenix.elrenix.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.ui.SgLeagueActivity;
import com.elrenix.elrenix.bean.LeagueTaskBean;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class LeagueTaskAllAdapter extends BaseQuickAdapter<LeagueTaskBean, BaseViewHolder> {
    private RecyclerView recyclerView;

    /**
     * Receives claim requests; it may be null, in which case tapping the claim button does nothing
     * (see toGetTask).
     */
    private OnLeagueAction leagueAction;

    public LeagueTaskAllAdapter(@Nullable List<LeagueTaskBean> data, RecyclerView recyclerView, OnLeagueAction leagueAction) {
        super(R.layout.item_league_task_all, data);
        this.recyclerView = recyclerView;
        this.leagueAction = leagueAction;
    }

    @Override
    protected void convert(BaseViewHolder helper, LeagueTaskBean item) {

        helper.setText(R.id.tv_name, item.getLeague_name());
        helper.setText(R.id.tv_name2, "领取等级：" + item.getLeague_level_name());
        helper.setText(R.id.tv_price, item.getTop_bonus());
        ShopUtil.showTvNumFont(helper.getView(R.id.tv_price));

        ExpandableLayout expanded_menu = helper.getView(R.id.expanded_menu);
        // Fires during the expansion animation and rewrites the toggle label from isExpanded, so
        // the text follows the layout's target state: expanded shows the collapse hint, collapsed
        // shows the view-details hint.
        expanded_menu.setOnExpansionUpdateListener(new ExpandableLayout.OnExpansionUpdateListener() {
            @Override
            public void onExpansionUpdate(float expansionFraction, int state) {
                if (expanded_menu.isExpanded()) {
                    helper.setText(R.id.tv_detail, "点击收起");
                } else {
                    helper.setText(R.id.tv_detail, "点击查看详情");
                }
            }
        });

        // Both the expanded content and the detail bar toggle the same layout, so tapping either
        // one opens or closes it; each gets its own listener from generateExpandAnim.
        helper.getView(R.id.expanded_content).setOnClickListener(generateExpandAnim(expanded_menu));
        helper.getView(R.id.ll_detail).setOnClickListener(generateExpandAnim(expanded_menu));

        // 1 不可领取，2 可领取，其余为已领取
        if (1 == item.getReceive_status()) {
            // Every branch below sets the flag, card background, action text, action colour and
            // background, and detail style, so a recycled holder never keeps a previous item's
            // look.
            helper.setImageResource(R.id.iv_flag, R.mipmap.icon_league_task_month_un);
            helper.setBackgroundRes(R.id.ll_layout, R.drawable.gradient_league_round10_gray);

            helper.setTextColor(R.id.tv_action, Color.parseColor("#222222"));
            helper.setBackgroundRes(R.id.tv_action, R.drawable.gradient_red_round360_ungray);
            helper.setText(R.id.tv_action, "不可领取");

            // 灰色文字
            helper.setBackgroundRes(R.id.tv_detail, R.drawable.shape_4line_5round_gray_gray);
            helper.setTextColor(R.id.tv_detail, mContext.getResources().getColor(R.color.C_A1A1A1));

        } else {
            // 稍微亮一点的文字
            helper.setBackgroundRes(R.id.tv_detail, R.drawable.shape_4line_5round_white);

            helper.setImageResource(R.id.iv_flag, R.mipmap.icon_league_task_month);
            helper.setBackgroundRes(R.id.ll_layout, R.drawable.gradient_league_round10);
            helper.setTextColor(R.id.tv_detail, mContext.getResources().getColor(R.color.C_FF4D45));
            // Within the non-1 branch, 2 gets the white-on-red active button; any other value
            // (already claimed) keeps the bright card but uses the same grey button as status 1.
            if (2 == item.getReceive_status()) {
                helper.setText(R.id.tv_action, "立即领取");
                helper.setTextColor(R.id.tv_action, Color.parseColor("#ffffff"));
                helper.setBackgroundRes(R.id.tv_action, R.drawable.gradient_red_round360);
            } else {
                helper.setText(R.id.tv_action, "已领取");
                helper.setTextColor(R.id.tv_action, Color.parseColor("#222222"));
                helper.setBackgroundRes(R.id.tv_action, R.drawable.gradient_red_round360_ungray);
            }
        }

        // The handler is attached for every status but re-checks receive_status when tapped, so
        // only a claimable item (2) reaches toGetTask.
        helper.getView(R.id.tv_action).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                if (2 == item.getReceive_status())
                {
                    toGetTask(item);
                }
            }
        });

        helper.setText(R.id.task_tv_date, ShopUtil.getShortTime2(item.getStart_time()) + "-" + ShopUtil.getShortTime2(item.getEnd_time()));
        helper.setText(R.id.task_tv_level, item.getLeague_level_name());
        // Only activity_scope "2" shows partial goods; any other value, including null, shows all
        // goods.
        helper.setText(R.id.task_tv_scope, "2".equals(item.getActivity_scope()) ? "部分商品" : "全场商品");

        // The extras are built by string concatenation, so a null id or name arrives as the text
        // "null".
        helper.getView(R.id.tv_goodsdetail).setOnClickListener(v -> {
            Intent intent=new Intent(mContext, SgLeagueActivity.class);
            intent.putExtra("listid",""+item.getLeague_id());
            intent.putExtra("listtitle",""+item.getLeague_name());
            mContext.startActivity(intent);
        });

        RecyclerView rv_data = helper.getView(R.id.rv_data);
        // A fresh layout manager and TaskDataAdapter are created on every bind, so the nested list
        // always shows this item's targets, drawn in white.
        rv_data.setLayoutManager(new MyLayoutManager_Linear(mContext, RecyclerView.VERTICAL, false));
        rv_data.setAdapter(new TaskDataAdapter(item.getTarget(), Color.parseColor("#ffffffff")));
        // Touches on the nested list are handed to the card's itemView; when it returns true the
        // inner RecyclerView does not process the event itself.
        rv_data.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return helper.itemView.onTouchEvent(event);
            }
        });

        // The explanation is parsed as HTML, so markup in it renders as styled text.
        helper.setText(R.id.task_tv_desc, Html.fromHtml(item.getExplain()));

    }

    /**
     * Null-safe bridge to the callback, reached only from the claim button after its status check.
     */
    private void toGetTask(LeagueTaskBean item) {
        if (leagueAction != null) {
            leagueAction.onTaskGet(item);
        }
    }

    /**
     * The returned listener captures this row's layout, so it animates only that row's menu.
     */
    private View.OnClickListener generateExpandAnim(ExpandableLayout expanded_menu) {
        return new MyOnClickListenerer() {
            @Override
            public void onMyClick(View view) {
                expanded_menu.toggle(true);
            }
        };
    }

    /**
     * Static and package-visible so LeagueTaskMineAdapter can reuse it; the caller chooses the
     * text colour.
     */
    static class TaskDataAdapter extends BaseQuickAdapter<LeagueTaskBean.TargetBean, BaseViewHolder> {
        private int mColor;

        public TaskDataAdapter(@Nullable List<LeagueTaskBean.TargetBean> data, int color) {
            super(R.layout.item_league_tv, data);
            mColor = color;
        }

        @Override
        protected void convert(BaseViewHolder helper, LeagueTaskBean.TargetBean item) {
            // For examine_type "3", examine_num 10 and reward_num 50 this reads 邀请会员数满10人，奖励50元;
            // an unknown type gives an empty label and unit, leaving 满10，奖励50元.
            helper.setText(R.id.tv_l, getTypeStr(item) + "满" + item.getExamine_num() + getTypeStrEnd(item) + "，奖励" + item.getReward_num() + "元");
            helper.setTextColor(R.id.tv_l, mColor);
        }

        /**
         * Maps examine types "1" to "4" to a metric label and returns an empty string for any
         * other value; switching on a null type throws NullPointerException.
         */
        public String getTypeStr(LeagueTaskBean.TargetBean item) {
            String label = "";
            switch (item.getExamine_type()) {
                case "1":
                    label = "销售额";
                    break;
                case "2":
                    label = "消费额";
                    break;
                case "3":
                    label = "邀请会员数";
                    break;
                case "4":
                    label = "新人首单数";
                    break;
            }
            return label;
        }

        /**
         * Unit paired with getTypeStr: both money types use yuan, invites count people, and first
         * orders count orders, with the same empty fallback.
         */
        public String getTypeStrEnd(LeagueTaskBean.TargetBean item) {
            String unit = "";
            switch (item.getExamine_type()) {
                case "1":
                    unit = "元";
                    break;
                case "2":
                    unit = "元";
                    break;
                case "3":
                    unit = "人";
                    break;
                case "4":
                    unit = "单";
                    break;
            }
            return unit;
        }
    }

    /**
     * Implemented by the host to carry out the claim for an item whose status is 2.
     */
    public interface OnLeagueAction {
        void onTaskGet(LeagueTaskBean leagueTaskBean);
    }
}
