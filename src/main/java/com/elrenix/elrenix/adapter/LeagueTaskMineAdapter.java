/*
 * Binds the current user's league tasks into cards like those of LeagueTaskAllAdapter. Each card
 * also shows the bonus already earned beside the top bonus, and a status stamp chosen from the
 * list type given to the constructor and the item's is_give_bonus. The expandable detail area
 * swaps between an up and a down arrow as it opens and closes. Its target rows are drawn by
 * LeagueTaskAllAdapter.TaskDataAdapter. getCurrentProgress picks the current progress figure that
 * matches a task's examine type.
 */
package com.elrenix.elrenix.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.LeagueTaskBean;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class LeagueTaskMineAdapter extends BaseQuickAdapter<LeagueTaskBean, BaseViewHolder> {
    private RecyclerView recyclerView;

    /**
     * List type that selects the status stamp in convert; equals is called on it directly, so it
     * must be non-null.
     */
    private String type;

    public LeagueTaskMineAdapter(@Nullable List<LeagueTaskBean> data, RecyclerView recyclerView, String type) {
        super(R.layout.item_league_task_mine, data);
        this.recyclerView = recyclerView;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, LeagueTaskBean item) {
        helper.setText(R.id.tv_name, item.getLeague_name());
        helper.setText(R.id.tv_name2, "领取等级：" + item.getLeague_level_name());
        helper.setText(R.id.tv_price, item.getTop_bonus());
        ShopUtil.showTvNumFont(helper.getView(R.id.tv_price));

        // get_bonus is the amount earned so far, shown in the same numeric font as the top bonus.
        helper.setText(R.id.tv_price_show1, item.getGet_bonus());
        ShopUtil.showTvNumFont(helper.getView(R.id.tv_price_show1));

        helper.setText(R.id.tv_price, item.getTop_bonus());
        ShopUtil.showTvNumFont(helper.getView(R.id.tv_price));

        ExpandableLayout expanded_menu = (ExpandableLayout) helper.getView(R.id.expanded_menu);
        // The arrow follows the layout's target state during the animation: up when expanded, down
        // when collapsed.
        expanded_menu.setOnExpansionUpdateListener(new ExpandableLayout.OnExpansionUpdateListener() {
            @Override
            public void onExpansionUpdate(float expansionFraction, int state) {
                if (expanded_menu.isExpanded()) {
                    helper.setImageResource(R.id.iv_detail, R.mipmap.icon_arrow_up_v2);
                } else {
                    helper.setImageResource(R.id.iv_detail, R.mipmap.icon_arrow_down_v2);
                }
            }
        });

        helper.getView(R.id.expanded_content).setOnClickListener(generateExpandAnim(expanded_menu));
        helper.getView(R.id.ll_detail).setOnClickListener(generateExpandAnim(expanded_menu));

        // Type "2" shows status3 once is_give_bonus is "2", and type "3" shows status2 in that
        // case; both fall back to status4 otherwise, and any other type always shows status1.
        // Every path sets the icon, so a recycled holder never keeps an old stamp.
        if (type.equals("2"))
        {
            if ("2".equals(item.is_give_bonus))
            {

                helper.setImageResource(R.id.iv_status, R.mipmap.icon_league_task_status3);
            }else
            {
                helper.setImageResource(R.id.iv_status, R.mipmap.icon_league_task_status4);
            }
        }else if (type.equals("3"))
        {
            if ("2".equals(item.is_give_bonus))
            {
                helper.setImageResource(R.id.iv_status, R.mipmap.icon_league_task_status2);
            }else
            {
                helper.setImageResource(R.id.iv_status, R.mipmap.icon_league_task_status4);
            }
        }else
        {
            helper.setImageResource(R.id.iv_status, R.mipmap.icon_league_task_status1);
        }

        helper.setText(R.id.task_tv_date, ShopUtil.getShortTime2(item.getStart_time()) + "-" + ShopUtil.getShortTime2(item.getEnd_time()));
        helper.setText(R.id.task_tv_level, item.getLeague_level_name());
        helper.setText(R.id.task_tv_scope, "2".equals(item.getActivity_scope()) ? "部分商品" : "全场商品");

        // The nested list is set up as in the All adapter: a new manager and adapter on each bind,
        // with touches forwarded to the card.
        RecyclerView rv_data = helper.getView(R.id.rv_data);
        rv_data.setLayoutManager(new MyLayoutManager_Linear(mContext, RecyclerView.VERTICAL, false));
        rv_data.setAdapter(new LeagueTaskAllAdapter.TaskDataAdapter(item.getTarget(), Color.parseColor("#ffffffff")));
        rv_data.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return helper.itemView.onTouchEvent(event);
            }
        });

        helper.setText(R.id.task_tv_desc, Html.fromHtml(item.getExplain()));
    }

    private View.OnClickListener generateExpandAnim(ExpandableLayout expanded_menu) {
        return new MyOnClickListenerer() {
            @Override
            public void onMyClick(View view) {
                expanded_menu.toggle(true);
            }
        };
    }

    /**
     * Picks the figure for the task's examine type from its current data: team amount for 1, order
     * amount for 2, super count for 3 and first-order count for 4. An unknown type keeps "0", and
     * an empty or null figure also becomes "0"; for example, type "2" with a null order amount
     * returns "0".
     */
    public String getCurrentProgress(LeagueTaskBean item) {
        String num = "0";
        switch (item.getExamine_type()) {
            case "1":
                num = item.getCurrent().getTeam_amount();
                break;
            case "2":
                // 2  消费额
                num = item.getCurrent().getOrder_amount();
                break;
            case "3":
                num = item.getCurrent().getSuper_count();
                break;
            case "4":
                num = item.getCurrent().getFirst_order_num();
                break;
        }
        if (TextUtils.isEmpty(num))
        {
            num = "0";
        }
        return num;
    }
}
