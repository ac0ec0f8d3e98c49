/*
 * Binds pubshed home entries to rows with a club avatar, club and match names, a VIP mark and a
 * season tag. Two tap targets lead to different screens. The avatar opens UserInfoAty with the
 * user id as member_id, and the rest of the row opens GamesInfoAty with the match id.
 */
package com.elrenix.elrenix.adapter;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatevo.leen_frame.util.L;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.PubShedBean;
import com.elrenix.elrenix.home.bigdata.GamesInfoAty;
import com.elrenix.elrenix.home.bigdata.UserInfoAty;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.ElrenixHeadImageView;

import java.util.List;

public class PubShedHome2Adapter extends BaseQuickAdapter<PubShedBean, BaseViewHolder> {

    private Activity context;

    public PubShedHome2Adapter(@Nullable List<PubShedBean> data, Activity context) {
        super(R.layout.item_pubshed_home2, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PubShedBean item) {
        ((ElrenixHeadImageView) helper.getView(R.id.img_header)).setHeadUrl(item.getPic_url());
        helper.setText(R.id.game_name, item.getClub_name());
        helper.setText(R.id.game_recent, item.getMatch_name());
        helper.setVisible(R.id.isVip, "1".equals(item.getIs_super()));
        // Here the season comes from club_type, not from business_sponsor_type as in the search
        // adapter. "1" gives 春棚 on blue; anything else gives 秋棚 on yellow.
        helper.setText(R.id.season_type, "1".equals(item.getClub_type()) ? ("春棚") : ("秋棚"));
        helper.setBackgroundRes(R.id.season_type, "1".equals(item.getClub_type()) ? (R.drawable.pubshed_blue) : (R.drawable.pubshed_yellow));
        // The avatar has its own listener, so a tap on it is handled by this view and does not
        // reach the item view's listener below.
        helper.getView(R.id.img_header).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                IntentUtils.execIntentActivityEvent(context, UserInfoAty.class, new IntentUtils.BundleBuilder()
                        .putData("member_id", item.getUser_id())
                        .create());
            }
        });
        helper.itemView.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // Logs a fixed "detail" message under the same tag on every row tap, then opens
                // the match details.
                L.e("detail", "detail");
                IntentUtils.execIntentActivityEvent(context, GamesInfoAty.class, new IntentUtils.BundleBuilder()
                        .putData("match_id", item.getMatch_id())
                        .create());
            }
        });
    }
}
