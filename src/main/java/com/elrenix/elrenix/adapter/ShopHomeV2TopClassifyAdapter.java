/*
 * Binds top category entries into rows that show the parent category name, the category name and a
 * circular category image. A tap opens ShoppingListAty with the category id, the category name and
 * a from-class tag, then reports the click through GodUtils.getBannerClick under the 商城导航 label.
 */
package com.elrenix.elrenix.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.a_v2021.god.GodUtils;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.bean.ShopIndexV2Bean;
import com.elrenix.elrenix.home.shop.aty.ShoppingListAty;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.List;

public class ShopHomeV2TopClassifyAdapter extends BaseQuickAdapter<ShopIndexV2Bean.DataBean.CategoryBean, BaseViewHolder> {
    public ShopHomeV2TopClassifyAdapter(@Nullable List<ShopIndexV2Bean.DataBean.CategoryBean> data) {
        super(R.layout.item_shophomev2_topclassify,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShopIndexV2Bean.DataBean.CategoryBean item) {

        helper.setText(R.id.tv_name, item.getParent_category_name());
        helper.setText(R.id.tv_name2, item.getCategory_name());
        GlideUtils.loadImageViewCircle(MainApplication.getApplication(), item.getCategory_image(), (ImageView) helper.getView(R.id.iv_image));
        helper.getView(R.id.layout).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v)
            {
                Bundle mBundle = new Bundle();
                mBundle.putString("category_id", item.getCategory_id());
                mBundle.putString("category_name", item.getCategory_name());
                // The tag value is GoodsFrom11's type followed by the category name in full-width
                // parentheses, the same format the symptom adapter uses.
                mBundle.putString(GodEnum.CodeTag.Tag_FromClass.getTag(), GodEnum.GoodsFrom.GoodsFrom11.getType() + "（" + item.getCategory_name() + "）");
                IntentUtils.execIntentActivity(MainApplication.getApplication(), ShoppingListAty.class, mBundle);
                //GL统计
                GodUtils.getBannerClick(2, item.getCategory_name(), "商城导航", 4, "", "", "","");

            }
        });

        // setGone hides R.id.view on every row except the last. With 5 items, for example, only
        // layout position 4 shows it. Because the layout position is compared with the last data
        // index, this assumes no header rows shift positions.
        helper.setGone(R.id.view,helper.getLayoutPosition()!=getData().size()-1);
    }
}
