/*
 * Binds a sectioned list of VIP privileges. Headers show a section title. Items show a title and
 * subtitle, both drawn with the same two colors, plus an icon. Tapping an item goes through the
 * login helper before showing a policy popup whose button forwards a click to the VIP center
 * page's go-VIP view.
 */
package com.elrenix.elrenix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatevo.leen_frame.util.L;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.SuperPolicyBean;
import com.elrenix.elrenix.home.shopv2.vip.SuperVipCenterAty;
import com.elrenix.elrenix.home.shopv2.vip.VipPop;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.List;

public class SuperVipPolicyAdapter extends BaseSectionQuickAdapter<SuperPolicyBean, BaseViewHolder> {

    /**
     * Owner of the popup window. It must be a SuperVipCenterAty, because the popup callback casts
     * it; any other BaseAty throws ClassCastException when that callback runs.
     */
    private BaseAty baseAty;

    public SuperVipPolicyAdapter(List<SuperPolicyBean> data, BaseAty baseAty) {
        super(R.layout.item_vip_function_2, R.layout.item_vip_center_expand_head, data);
        this.baseAty = baseAty;

    }


    @Override
    protected void convertHead(BaseViewHolder helper, SuperPolicyBean item) {
        helper.setText(R.id.tv_name, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuperPolicyBean item) {

        SuperPolicyBean.SuperPolicyListBean temp = item.t;
        TextView titleView = helper.getView(R.id.function_title);
        M.setTextViewTranColors(titleView, temp.title, "#FFF0DDBC", "#FFD4AE7F");
        TextView title2View = helper.getView(R.id.function_title2);
        M.setTextViewTranColors(title2View, temp.sub_title, "#FFF0DDBC", "#FFD4AE7F");
        ImageView image_function = helper.getView(R.id.image_function);
        //图片
        GlideUtils.loadImgAndGif(MainApplication.getApplication(), temp.icon, image_function);
        //点击事件
        helper.getView(R.id.ll_layout).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                L.e("SuperVipPolicyAdapter" + helper.getLayoutPosition());
                // The popup is built inside the Runnable handed to execIntentLoginActivity, so it
                // appears only when that helper runs it.
                IntentUtils.execIntentLoginActivity(mContext, new Runnable() {
                    @Override
                    public void run() {
                        // The popup is anchored on the activity's decor view and shows the
                        // captured entry's image. Its callback performs a click on the center
                        // page's mTvGoVip.
                        new VipPop().showPolicyPop(baseAty, baseAty.getWindow().getDecorView(), temp.image, new Runnable() {
                            @Override
                            public void run() {
                                ((SuperVipCenterAty) baseAty).mTvGoVip.performClick();
                            }
                        });
                    }
                });
            }
        });

    }
}
