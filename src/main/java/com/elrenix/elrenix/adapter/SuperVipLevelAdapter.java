/*
 * Binds a sectioned list of level policies: header rows show the section title in the bean's
 * color, and item rows show the wrapped entry's message.
 */
package com.elrenix.elrenix.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.SuperVipLevelBean;

import java.util.List;

public class SuperVipLevelAdapter extends BaseSectionQuickAdapter<SuperVipLevelBean.LevelPolicyAllBean, BaseViewHolder> {

    private BaseAty baseAty;

    public SuperVipLevelAdapter(List<SuperVipLevelBean.LevelPolicyAllBean> data, BaseAty baseAty) {
        super(R.layout.item_vip_level, R.layout.item_vip_level_head, data);
        this.baseAty = baseAty;
    }


    @Override
    protected void convertHead(BaseViewHolder helper, SuperVipLevelBean.LevelPolicyAllBean item) {
        helper.setText(R.id.tv_name, item.header);
        // setTextColor takes a color int, so getColor must return an ARGB value, not a color
        // resource id.
        helper.setTextColor(R.id.tv_name, item.getColor());

    }

    @Override
    protected void convert(BaseViewHolder helper, SuperVipLevelBean.LevelPolicyAllBean item) {
        helper.setText(R.id.tv_title, item.t.getMsg());
    }

    public void updateColor() {
    }
}
