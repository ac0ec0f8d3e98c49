/*
 * Grid or list adapter for the "N件任选" pick-N promotion banners on the shop home page. convert
 * loads each banner's image or GIF into the row and sets a click handler that opens the selection
 * screen with the banner's active_id, then reports the banner click through GodUtils.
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

public class ShopHomeV2GoodsSelect2Adapter extends BaseQuickAdapter<ShopIndexV2Bean.DataBean.ActiveBannerBean.NChooseBean2, BaseViewHolder> {
    public ShopHomeV2GoodsSelect2Adapter(@Nullable List<ShopIndexV2Bean.DataBean.ActiveBannerBean.NChooseBean2> data) {
        // Every row uses item_shophomev2_goodsselect2, which must hold the image and the clickable
        // layout used below.
        super(R.layout.item_shophomev2_goodsselect2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopIndexV2Bean.DataBean.ActiveBannerBean.NChooseBean2 item) {
        // Uses the application context, so the load is not tied to any one screen's lifecycle; the
        // helper's name says it handles both still images and GIFs.
        GlideUtils.loadImgAndGif(MainApplication.getApplication(), item.getActive_image(), (ImageView) helper.getView(R.id.iv_n_select_desc));
        helper.getView(R.id.layout).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // Starts ShopNSelectActivity with the banner's active_id in the bundle under the
                // key "active_id".
                IntentUtils.execIntentActivityEvent(mContext
                        , ShopNSelectActivity.class
                        , new IntentUtils.BundleBuilder()
                                .putData("active_id", item.getActive_id())
                                .create());
                // Logs the click with the banner name, the fixed label "N件任选", the numbers 2 and
                // 1, and four empty strings.
                GodUtils.getBannerClick(2
                        , item.getActive_name()
                        , "N件任选"
                        , 1
                        , "", "", "", "");
            }
        });
    }
}
