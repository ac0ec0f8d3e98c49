/*
 * Shows the goods of one package as image-only item_package_goods rows. Each bind hands the goods
 * image address and the row's iv_package_goods view to GlideUtils.loadImageViewSource2, together
 * with the application context.
 */
package com.elrenix.elrenix.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.bean.PackageBean;
import com.elrenix.elrenix.utils.GlideUtils;

import java.util.List;

public class PackageGoodsAdapter extends BaseQuickAdapter<PackageBean.DataBean,BaseViewHolder> {

    public PackageGoodsAdapter(@Nullable List<PackageBean.DataBean> data) {
        super(R.layout.item_package_goods,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PackageBean.DataBean item) {

        //加载图片
        GlideUtils.loadImageViewSource2(MainApplication.getApplication(),item.getGoods_image(),(ImageView) helper.getView(R.id.iv_package_goods));


    }
}
