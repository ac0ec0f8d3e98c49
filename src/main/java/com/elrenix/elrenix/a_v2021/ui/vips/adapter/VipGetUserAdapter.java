/*
 * Lists users grouped under section headers: header entries fill item_vip_getuser_head with their
 * name field, and other entries fill item_vip_getuser_item from the bean in their t field (avatar,
 * nickname, number and date).
 */
package com.elrenix.elrenix.a_v2021.ui.vips.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.api.entity.VipCardShareGetUsersEntity;
import com.elrenix.elrenix.a_v2021.ui.vips.VipGetUserEntity;
import com.elrenix.elrenix.utils.GlideUtils;

import java.util.List;

/**
 * 赠送超级会员的用户
 * 包括 购买超级会员的 和 赠送次数的
 */
public class VipGetUserAdapter extends BaseSectionQuickAdapter<VipGetUserEntity, BaseViewHolder> {
    public VipGetUserAdapter(List<VipGetUserEntity> data) {
        super(R.layout.item_vip_getuser_item, R.layout.item_vip_getuser_head, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, VipGetUserEntity item) {
        helper.setText(R.id.tv_head, item.name);

    }

    @Override
    protected void convert(BaseViewHolder holder, VipGetUserEntity item) {
        // Only non-header entries reach here, so t must be set; an entry with a null t would fail
        // on the first getter below.
        VipCardShareGetUsersEntity.DataBean.ParamBean t = item.t;
        GlideUtils.loadImageViewCenterRound(mContext, t.getPic_url(), (ImageView) holder.getView(R.id.iv_head), 360);
        holder.setText(R.id.tv_user, t.getNickName());
        holder.setText(R.id.tv_sgh, t.getSgNum());
        holder.setText(R.id.tv_time, t.getDate());

    }
}
