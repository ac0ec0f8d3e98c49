/*
 * Builds and shows three VIP popups: a purchase offer, a purchase or renewal success notice, and a
 * policy image with a join button. All three share one commonPopupWindow field and return at once
 * while it is showing, so one instance shows at most one of them at a time. Each inflates its
 * layout, wires its buttons, then builds the window through CommonPopupWindow.Builder and shows it
 * over the given parent view.
 */
package com.elrenix.elrenix.home.shopv2.vip;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.ToolKit;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.SuperVipInfoBean;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.home.shopv2.coupon.CouponCenterAty;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.GlobalValue;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;

import java.util.List;

public class VipPop {

    /**
     * The popup last built by any show method. The show methods read it to refuse a second popup,
     * and the click handlers read it when dismissing.
     */
    private CommonPopupWindow commonPopupWindow;

    /**
     * Shows the purchase offer, centered and full width, filled from superVipInfoBean's user,
     * message and policy list.
     */
    public void showBuyVipPop(BaseAty baseAty, View parent, SuperVipInfoBean superVipInfoBean){
        if (commonPopupWindow != null && commonPopupWindow.isShowing()) {
            return;
        }
        View customView = LayoutInflater.from(baseAty).inflate(R.layout.pop_buy_vip,null);
        Button iv_buy = customView.findViewById(R.id.iv_buy);
        ImageView iv_close = customView.findViewById(R.id.iv_close);
        // The handler reads the field when clicked, by which time it holds the window built below.
        iv_close.setOnClickListener(v -> {
            commonPopupWindow.dismiss();
        });
        iv_buy.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                if(commonPopupWindow != null) commonPopupWindow.dismiss();
                // Buying is handed to SuperVipCenterAty's own go-VIP button; from any other host
                // this button only closes the popup.
                if(baseAty != null && baseAty instanceof SuperVipCenterAty){
                    ((SuperVipCenterAty) baseAty).mTvGoVip.performClick();
                }
            }
        });
        TextView tv_name = customView.findViewById(R.id.tv_name);
        tv_name.setText(superVipInfoBean.getData().getUser().getNickname() );
        TextView tv_title = customView.findViewById(R.id.tv_title);
        // The title shows the yearly saving and the earning, each prefixed with
        // ShopUtil.Currency_Symbol.
        tv_title.setText("成为超级会员\n预计平均可省"+ ShopUtil.Currency_Symbol +superVipInfoBean.getData().getUser().getSave_money()+"/年，可赚"+ShopUtil.Currency_Symbol+superVipInfoBean.getData().getUser().getMake_money());
        TextView tv_data = customView.findViewById(R.id.tv_data);
        tv_data.setText(superVipInfoBean.getData().getDetail_msg());
        RecyclerView rv_circle = customView.findViewById(R.id.rv_circle);
        rv_circle.setLayoutManager(new MyLayoutManager_Linear(baseAty,RecyclerView.VERTICAL,false));
        // One row per detail_policy entry, bound by VipInfoAdapter.
        VipInfoAdapter vipInfoAdapter = new VipInfoAdapter(superVipInfoBean.getData().getDetail_policy());
        rv_circle.setAdapter(vipInfoAdapter);
        commonPopupWindow = new CommonPopupWindow.Builder(baseAty)
                .setView(customView)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener((view, type, position) -> {
                }, 0)
                .create();
        commonPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);

    }

    /**
     * A type of "2" selects the renewal wording and anything else the new-member wording; newPop
     * decides where the submit button leads.
     */
    public void showBuyVipSuccessPop(String newPop, BaseAty baseAty, View parent,String type){
        if (commonPopupWindow != null && commonPopupWindow.isShowing()) {
            return;
        }
        View customView = LayoutInflater.from(baseAty).inflate(R.layout.pop_buy_vip_success_v2,null);
        ImageView iv_close = customView.findViewById(R.id.iv_close);
        Button btn_submit = customView.findViewById(R.id.btn_submit);
        TextView tv_title = customView.findViewById(R.id.tv_title);
        if ("2".equals(type)) {
            tv_title.setText("续费成功！\n您将继续享受飞羽网超级会员尊享权益");
        } else {
            tv_title.setText("恭喜您！\n成为飞羽网超级会员");
        }
        iv_close.setOnClickListener(v -> {
            commonPopupWindow.dismiss();
        });
        btn_submit.setOnClickListener(v -> {
            commonPopupWindow.dismiss();
            // From the coupon flow the host finishes with result code 10086 and extra type "1", so
            // the screen that started it receives the result; otherwise the coupon center opens.
            if("coupon".equals(newPop)){
                Intent intent = new Intent();
                intent.putExtra("type", "1");
                baseAty.setResult(10086, intent);
                baseAty.finish();
            } else {
                baseAty.startActivity(CouponCenterAty.class,null);
            }
        });
        commonPopupWindow = new CommonPopupWindow.Builder(baseAty)
                .setView(customView)
                .setBackGroundLevel(0.7f)
                .setOutsideTouchable(true)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener((view, layoutType, position) -> {
                }, 0)
                .create();
        // Clipping is turned off before the popup is shown at the top of the parent.
        commonPopupWindow.setClippingEnabled(false);
        commonPopupWindow.showAtLocation(parent, Gravity.TOP, 0, 0);
    }

    /**
     * 弹出超级会员政策
     */
    public void showPolicyPop(Context context, View parent, String url, Runnable runnable) {
        if (commonPopupWindow != null && commonPopupWindow.isShowing()) {
            return;
        }
        View customView = LayoutInflater.from(context).inflate(R.layout.pop_vip_policy, null);
        ImageView photo = customView.findViewById(R.id.photo);
        GlideUtils.loadImageViewNotDefaultSource(MainApplication.getApplication(), url, photo);
        TextView tv_cancel = customView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                if(commonPopupWindow != null) commonPopupWindow.dismiss();
            }
        });
        TextView tv_sure = customView.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                if(commonPopupWindow != null) commonPopupWindow.dismiss();
                // VIP status is read again at click time: for a VIP the button only closes, and
                // for anyone else runnable runs when one is given.
                if(!Config.getInstance().isVip() && runnable != null) {
                    runnable.run();
                }
            }
        });
        // A VIP sees a single confirm button, while others get cancel plus a join button.
        if(Config.getInstance().isVip()) {
            tv_cancel.setVisibility(View.GONE);
            tv_sure.setText("确 定");
        } else {
            tv_cancel.setVisibility(View.VISIBLE);
            tv_sure.setText("开通超级会员");
        }
        // Leaves 24 dp on each side: the width is the screen width minus 48 dp in pixels, e.g.
        // 1080 − 144 = 936 when 48 dp converts to 144 pixels.
        int width = GlobalValue.getScreenWidth() - ToolKit.dip2px(MainApplication.getApplication(), 24 + 24);
        commonPopupWindow = new CommonPopupWindow.Builder(context)
                .setView(customView)
                .setBackGroundLevel(0.6f)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.popup_anim)
                .setWidthAndHeight(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener((view, layoutType, position) -> {
                }, 0)
                .create();
        commonPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * Binds each policy's name, price and message into the three text views of item_vip_policy.
     */
    class VipInfoAdapter extends BaseQuickAdapter<SuperVipInfoBean.Databean.DetailPolicybean, BaseViewHolder> {

        public VipInfoAdapter(@Nullable List<SuperVipInfoBean.Databean.DetailPolicybean> data) {
            super(R.layout.item_vip_policy, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SuperVipInfoBean.Databean.DetailPolicybean item) {
            helper.setText(R.id.tv_01,item.getName());
            helper.setText(R.id.tv_02,item.getPrice());
            helper.setText(R.id.tv_03,item.getMsg());
        }

    }

}
