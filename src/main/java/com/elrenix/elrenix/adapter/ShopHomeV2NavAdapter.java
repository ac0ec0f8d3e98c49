/*
 * Binds the shop home's navigation entries into cells showing a name and an image. A tap hands the
 * whole NavBean, with the adapter's context, to BannerIntentUtils.startBanner, so the adapter
 * holds no routing logic of its own.
 */
package com.elrenix.elrenix.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.bean.ShopIndexV2Bean;
import com.elrenix.elrenix.utils.BannerIntentUtils;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.List;

public class ShopHomeV2NavAdapter extends BaseQuickAdapter<ShopIndexV2Bean.DataBean.NavBean, BaseViewHolder> {
    public ShopHomeV2NavAdapter(@Nullable List<ShopIndexV2Bean.DataBean.NavBean> data) {
        super(R.layout.item_shophomev2_nav,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShopIndexV2Bean.DataBean.NavBean item) {

        helper.setText(R.id.tv_top_module1, item.getName());
        GlideUtils.loadImgAndGif(MainApplication.getApplication(), item.getImage(), (ImageView) helper.getView(R.id.iv_top_module1));
        // The listener is replaced on every bind, so a recycled cell opens the entry it currently
        // shows. The item is final so that the anonymous class can capture it.
        helper.getView(R.id.ll_top_module1).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                BannerIntentUtils.startBanner(item,mContext);
            }
        });
    }

}
