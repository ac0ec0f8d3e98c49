/*
 * Binds each UserTeamBean to an item_my_team row. The row shows a circular avatar loaded through
 * Glide, the nickname, a level badge, the short join time and the bonus followed by "元". A tap on
 * the row opens the user detail screen for that item's user_id.
 */
package com.elrenix.elrenix.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.bean.UserTeamBean;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.List;

public class MyTeamAdapter extends BaseQuickAdapter<UserTeamBean, BaseViewHolder> {
    public MyTeamAdapter(@Nullable List<UserTeamBean> data) {
        super(R.layout.item_my_team, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final UserTeamBean item) {
        GlideUtils.loadImageViewCircle(MainApplication.getApplication(), item.pic_url, (ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, item.nickname);
        // An empty or null level hides the badge with GONE. Otherwise the badge is shown and its
        // drawable comes from ShopUtil for that level. Both branches set the badge state because
        // recycled holders would otherwise keep the previous row's badge.
        if(TextUtils.isEmpty(item.level)){
            helper.setGone(R.id.iv_level_vip, false);
        }else{
            helper.setGone(R.id.iv_level_vip, true);
            helper.setImageResource(R.id.iv_level_vip, ShopUtil.getLevelImgSmall(item.level));
        }
        helper.setText(R.id.tv_time, ShopUtil.getShortTime3(item.join_time));
        helper.setText(R.id.tv_price,item.bonus+"元");
        // The listener is replaced on every bind so that a recycled holder opens the user of its
        // current item. The anonymous class captures the final item parameter.
        helper.itemView.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                IntentUtils.toUserDetailAty(mContext, item.user_id);
            }
        });
    }
}
