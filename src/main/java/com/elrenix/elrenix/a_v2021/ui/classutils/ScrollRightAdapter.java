/*
 * Binds the right-hand sectioned list: header rows get a title decoded from the section's header
 * String, and item rows show a category's name and image, with taps on either reported as child
 * clicks.
 */
package com.elrenix.elrenix.a_v2021.ui.classutils;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.utils.GsonUtil;

import java.util.List;

public class ScrollRightAdapter extends BaseSectionQuickAdapter<ScrollBean, BaseViewHolder> {
    public ScrollRightAdapter(int layoutResId, int sectionHeadResId, List<ScrollBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ScrollBean item) {
        List<ClassificationBean> classificationBeans = GsonUtil.GsonToList(item.header, ClassificationBean[].class);
        // Each pass overwrites the same TextView, so the title shows the last entry's name:
        // entries A then B show B, and an empty list leaves whatever text the recycled view held.
        for (ClassificationBean classification : classificationBeans) {
            helper.setText(R.id.right_title, classification.getName());
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, ScrollBean item) {
        ScrollBean.ScrollItemBean itemBean = item.t;
        helper.setText(R.id.right_text, itemBean.getCategoryListBean().getName());
        M.GlideDeft(mContext, itemBean.getCategoryListBean().getImage(), (ImageView) helper.getView(R.id.iv_cover));
        helper.addOnClickListener(R.id.right_text)
                .addOnClickListener(R.id.iv_cover);
    }
}
