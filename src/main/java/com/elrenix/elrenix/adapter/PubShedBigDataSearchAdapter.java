/*
 * Binds pubshed search results to rows. Each row shows a club avatar and name, a VIP mark, a
 * spring or autumn season tag, and five figures: price, bonus, final award, final rank and toll
 * gate. Tapping a row opens UserInfoAty for the result's user through the Activity given to the
 * constructor.
 */
package com.elrenix.elrenix.adapter;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.PubShedMatchListBean;
import com.elrenix.elrenix.home.bigdata.UserInfoAty;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.view.ElrenixHeadImageView;

import java.util.List;

public class PubShedBigDataSearchAdapter extends BaseQuickAdapter<PubShedMatchListBean, BaseViewHolder> {

    private Activity context;

    public PubShedBigDataSearchAdapter(Activity context, @Nullable List<PubShedMatchListBean> data) {
        super(R.layout.item_pubshed_bigdata, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PubShedMatchListBean item) {
        ((ElrenixHeadImageView) helper.getView(R.id.img_header)).setHeadUrl(item.getPic_url());
        helper.setText(R.id.game_name, item.getClub_name());
        // The literal comes first, so a null is_super hides the mark instead of failing.
        helper.setVisible(R.id.isVip, "1".equals(item.getIs_super()));

        // Only "1" gives 春棚 on the blue background; any other value, null included, gives 秋棚 on
        // yellow.
        helper.setText(R.id.season_type, "1".equals(item.getBusiness_sponsor_type()) ? ("春棚") : ("秋棚"));
        helper.setBackgroundRes(R.id.season_type, "1".equals(item.getBusiness_sponsor_type()) ? (R.drawable.pubshed_blue) : (R.drawable.pubshed_yellow));
        // For example, a price of 200 displays as "200 元"; the other numeric figures append ""
        // only to become text.
        helper.setText(R.id.tv1, item.getLoft_match_price() + " 元");
        helper.setText(R.id.tv2, item.getLoft_total_bonus() + "");
        helper.setText(R.id.tv3, item.getLoft_final_award());
        helper.setText(R.id.tv4, item.getLoft_final_rank() + "");
        helper.setText(R.id.tv5, item.getLoft_toll_gate());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.execIntentActivityEvent(context, UserInfoAty.class, new IntentUtils.BundleBuilder()
                        .putData("member_id", item.getUser_id())
                        .create());
            }
        });
    }
}
