/*
 * Binds each image-and-title entry of a VIP card's detail data to one item_vip_exper row: the
 * title goes into tv_text and the image URL is loaded into iv_image through
 * GlideUtils.loadImgAndGif with the application context.
 */
package com.elrenix.elrenix.a_v2021.ui.vips.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.api.entity.VipCardDetailsEntity;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.utils.GlideUtils;

import java.util.List;

public class SuperVipExperAdapter extends BaseQuickAdapter<VipCardDetailsEntity.DataBean.ImgBean, BaseViewHolder> {

    public SuperVipExperAdapter(@Nullable List<VipCardDetailsEntity.DataBean.ImgBean> data) {
        super(R.layout.item_vip_exper, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, VipCardDetailsEntity.DataBean.ImgBean item) {
        holder.setText(R.id.tv_text,item.getTitle());
        GlideUtils.loadImgAndGif(MainApplication.getApplication(), item.getImg(),
                (ImageView) holder.getView(R.id.iv_image));
    }
}
