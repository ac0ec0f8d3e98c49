/*
 * Binds each N-choose entry from the shop home's active banner into a card that shows the entry's
 * active image, loaded with GlideUtils.loadImgAndGif. Tapping the card opens ShopNSelectActivity
 * with the entry's active_id in the bundle, then reports the click through GodUtils.getBannerClick
 * under the N件任选 label.
 */
package com.elrenix.elrenix.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.god.GodUtils;
import com.elrenix.elrenix.a_v2021.ui.ShopNSelectActivity;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.bean.ShopIndexV2Bean;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.List;

public class ShopHomeV2GoodsSelectAdapter extends BaseQuickAdapter<ShopIndexV2Bean.DataBean.ActiveBannerBean.NChooseBean, BaseViewHolder> {
    public ShopHomeV2GoodsSelectAdapter(@Nullable List<ShopIndexV2Bean.DataBean.ActiveBannerBean.NChooseBean> data) {
        super(R.layout.item_shophomev2_goodsselect,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShopIndexV2Bean.DataBean.ActiveBannerBean.NChooseBean item) {
        ImageView imageView=helper.getView(R.id.iv_n_select_desc);
        // The application context is passed here instead of the row's context, so the load is not
        // bound to the hosting activity's lifecycle.
        GlideUtils.loadImgAndGif(MainApplication.getApplication(), item.getActive_image(),imageView);

        // A new listener is set on every bind, replacing the one from whatever item this recycled
        // view showed before, so a tap always uses the current item's active_id.
        helper.getView(R.id.layout).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                //跳转
                IntentUtils.execIntentActivityEvent(mContext, ShopNSelectActivity.class,
                        new IntentUtils.BundleBuilder().putData("active_id",item.getActive_id()).create());
                //GL统计
                GodUtils.getBannerClick(2, item.getActive_name(), "N件任选", 1, "", "", "", "");

            }
        });
    }

}
