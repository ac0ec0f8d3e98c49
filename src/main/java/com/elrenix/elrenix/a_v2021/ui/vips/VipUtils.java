/*
 * Shows VIP popups over an activity through one lazily created shared instance, which keeps a
 * single PopupWindow field for whichever popup it showed last. Each show method first calls
 * removePop, then inflates a layout, fills its views from the given entity or a network response,
 * wires close and action views, and builds a full-size popup shown centered on the activity's
 * decor view. Action views either report back through onVipClickListener, start the order or home
 * screen, or leave the popup open with a prompt. The file also holds a small share-id holder, a
 * web page launcher and string keys for share values.
 */
package com.elrenix.elrenix.a_v2021.ui.vips;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.api.entity.VipCardGoodsListEntity;
import com.elrenix.elrenix.a_v2021.api.entity.VipCardShareGetUsersEntity;
import com.elrenix.elrenix.a_v2021.ui.cart.CartController;
import com.elrenix.elrenix.a_v2021.ui.vips.adapter.VipActivityGoodsAdapter;
import com.elrenix.elrenix.a_v2021.ui.vips.adapter.VipGetUserAdapter;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.SuperVipInfoBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.shop.aty.AddOrderAty;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.home.tool.WebAty;
import com.elrenix.elrenix.http.ElrenixVipHttp;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VipUtils {
    /**
     * Created on the first getInstance call and then reused, so every caller shares the same
     * popupWindow field.
     */
    private static VipUtils vipUtils;
    /**
     * Only the popup most recently shown by this instance; each show method overwrites it, so
     * calling removePop first keeps an earlier popup from being left showing with no reference to
     * dismiss it.
     */
    private PopupWindow popupWindow;
    /**
     * Creates the instance only when none exists yet and returns the same object on every later
     * call.
     */
    public static VipUtils getInstance(){
        if(vipUtils==null){
            vipUtils = new VipUtils();
        }
        return vipUtils;
    }

    /**
     * Dismisses only if the popup is still showing, then drops the reference so repeated calls do
     * nothing. Dismissing also fires any dismiss listener, such as the one set in
     * showActivityGood2_ElrenixBi.
     */
    public void removePop(){
        if(popupWindow!=null){
            if(popupWindow.isShowing()){
                popupWindow.dismiss();
            }
            popupWindow=null;
        }
    }

    /**
     * The popup is built only when the response arrives, but removePop runs at once, so any
     * earlier popup closes even if the request then fails.
     */
    public void showPopVipGetUsers(Activity activity){
        removePop();
        ElrenixVipHttp.apiVipCardShareGetUsers(new LiveApiListener() {
            @Override
            public void onComplete(int id, String data, String other, String recordTotal, Map<String, String> allHeader) {
                super.onComplete(id, data, other, recordTotal, allHeader);
                // The entity is built from the other argument, not from data; when it is null the
                // method shows nothing and no message appears.
                VipCardShareGetUsersEntity vipGetUserEntity = M.getEntity(other,VipCardShareGetUsersEntity.class);
                if(vipGetUserEntity!=null){
                    List<VipGetUserEntity> mul = new ArrayList<>();
                    List<VipGetUserEntity> vipGetUserEntityList = new ArrayList<>();
                    // Flattens the groups: each DataBean adds a header item (true plus its title),
                    // followed by one item per ParamBean. For example, groups with 2 and 0 params
                    // give four items: header, param, param, header.
                    for (VipCardShareGetUsersEntity.DataBean bean : vipGetUserEntity.getData()) {
                        vipGetUserEntityList.add(new VipGetUserEntity(true,bean.getTitle()));
                        for (VipCardShareGetUsersEntity.DataBean.ParamBean paramBean : bean.getParam()) {
                            vipGetUserEntityList.add(new VipGetUserEntity(paramBean));
                        }
                    }
                    // mul ends up holding a header item for each group as well as the param items,
                    // so a group with no params still adds one item.
                    mul.addAll(vipGetUserEntityList);
                    VipGetUserAdapter adapter = new VipGetUserAdapter(mul);
                    View inflate = LayoutInflater.from(activity).inflate(R.layout.popup_vip_getusers, null);
                    RecyclerView rv_content = inflate.findViewById(R.id.rv_content);
                    rv_content.setAdapter(adapter);
                    TextView empty = inflate.findViewById(R.id.empty);
                    if (M.checkNullEmpty(mul)) {
                        empty.setVisibility(View.VISIBLE);
                    } else {
                        empty.setVisibility(View.GONE);
                    }
                    View fl_close = inflate.findViewById(R.id.fl_close);
                    fl_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            removePop();
                        }
                    });
                    // Unlike the other popups here, this one allows outside touches and uses the
                    // bottom animation style.
                    popupWindow = new CommonPopupWindow.Builder(activity)
                            .setView(inflate)//设置View
                            .setBackGroundLevel(0.6f)
                            .setOutsideTouchable(true)
                            .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)//设置宽高
                            .setAnimationStyle(R.style.popup_animbottom)//设置动画
                            .create();
                    // The decor view is only the anchor for showAtLocation; with CENTER gravity
                    // and zero offsets the full-size popup covers the window.
                    popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER,0,0);
                }
            }

            @Override
            public void onError(String error, Map<String, String> allHeader) {
                super.onError(error, allHeader);
                // On error only a toast is shown; the earlier popup is already gone and no new one
                // opens.
                ToastUtils.showToast(MainApplication.getApplication(),"获取失败");
            }
        });
    }

    /**
     * Index into the goods list chosen in showActivityGood2; -1 means nothing is chosen yet and is
     * set again each time that popup opens.
     */
    private int selectGoods = -1;
    /**
     * Read inside the selection callback of showActivityGood2 to refresh the list;
     * showActivityGood1 uses a local variable of the same name instead.
     */
    private VipActivityGoodsAdapter adapter;
    /**
     * vip活动弹框商品列表
     */
    public void showActivityGood1(Activity activity,
                                  int pay_now,
                                  String money,
                                  String vip_money,
                                  VipCardGoodsListEntity.Databean databean,
                                  onVipClickListener onVipClickListener){
        removePop();
        // No selection callback is passed here, so tapping an item in this list never changes
        // selectGoods.
        VipActivityGoodsAdapter adapter = new VipActivityGoodsAdapter(databean.getGoods_list(),false);
        View inflate = LayoutInflater.from(activity).inflate(R.layout.popup_vip_goodspop_white, null);
        RecyclerView rv_content = inflate.findViewById(R.id.rv_content);
        rv_content.setAdapter(adapter);
        TextView tv_title = inflate.findViewById(R.id.tv_title);
        TextView tv_money = inflate.findViewById(R.id.tv_money);
        TextView tv_money_before = inflate.findViewById(R.id.tv_money_before);
        M.setTextUnderLine(tv_money_before);
        //welfare_type
        if("2".equals(databean.getWelfare_type())){
            tv_title.setText("0元任选其一");
        } else {
            tv_title.setText("低价购以下任一赠品");
        }

        // pay_now 2 picks the renew wording and any other value the open wording; with pay_now 2
        // and money "199" the button reads the renew label followed by " ￥199".
        String money_title = pay_now == 2 ? "立即续费" : "立即开通";
        tv_money.setText(money_title + " ￥" + money);
        // vip_money is shown with a per-year suffix in the view underlined above.
        tv_money_before.setText("￥ " + vip_money+"/年");

        View ll_clickgo = inflate.findViewById(R.id.ll_clickgo);
        ll_clickgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removePop();
                // removePop runs before the callback, so the callback can open another popup
                // through this instance without that new popup being dismissed afterwards.
                onVipClickListener.onClick(pay_now);
            }
        });
        View fl_close = inflate.findViewById(R.id.fl_close);
        fl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removePop();
            }
        });
        // Outside touches do not dismiss this popup; it closes through fl_close, the action view
        // or another call to removePop.
        popupWindow = new CommonPopupWindow.Builder(activity)
                .setView(inflate)//设置View
                .setBackGroundLevel(0.6f)
                .setOutsideTouchable(false)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)//设置宽高
                .setAnimationStyle(R.style.popup_anim)//设置动画
                .create();
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER,0,0);
    }

    /**
     * vip开通弹框，赠送币说明
     */
    public void showActivityGood1_Sougebi(Activity activity,
                                  int pay_now,
                                  String money,
                                  String vip_money,
                                  VipCardGoodsListEntity.Databean databean,
                                  onVipClickListener onVipClickListener){
        // Shares the price heading and button logic of showActivityGood1 but describes the gift
        // coins instead of listing goods.
        removePop();
        View inflate = LayoutInflater.from(activity).inflate(R.layout.popup_vip_goodspop_white2, null);
        TextView tv_title = inflate.findViewById(R.id.tv_title);
        TextView tv_money = inflate.findViewById(R.id.tv_money);
        TextView tv_money_before = inflate.findViewById(R.id.tv_money_before);
        TextView tv_sgb = inflate.findViewById(R.id.tv_sgb);
        TextView tv_sgb_end = inflate.findViewById(R.id.tv_sgb_end);
        TextView tv_details = inflate.findViewById(R.id.tv_details);

        M.setTextUnderLine(tv_money_before);
        String money_title = pay_now == 2 ? "立即续费" : "立即开通";
        tv_title.setText(money_title);
        tv_money.setText(money_title + " ￥" + money);
        tv_money_before.setText("￥ " + vip_money+"/年");
        // The coin count comes from the databean's coin_list and is placed between the fixed
        // prefix and suffix text.
        tv_sgb.setText("免费送您"+databean.getCoin_list().getNumber()+"个示例币");
        // tv_sgb_end is always hidden in this layout, whatever the data holds.
        tv_sgb_end.setVisibility(View.GONE);
        // Builds a heading line followed by each text line ending in a newline; text lines "a" and
        // "b" give the heading, then "a\nb\n", keeping the trailing newline.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("如何使用?\n");
        for (String s : databean.getCoin_list().getText_list()) {
            stringBuffer.append(s+"\n");
        }
        tv_details.setText(stringBuffer);

        View fl_close = inflate.findViewById(R.id.fl_close);
        fl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removePop();
            }
        });
        View ll_clickgo = inflate.findViewById(R.id.ll_clickgo);
        ll_clickgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removePop();
                // Same order as in showActivityGood1: the popup is removed first, then pay_now is
                // passed to the listener.
                onVipClickListener.onClick(pay_now);
            }
        });

        popupWindow = new CommonPopupWindow.Builder(activity)
                .setView(inflate)//设置View
                .setBackGroundLevel(0.6f)
                .setOutsideTouchable(false)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)//设置宽高
                .setAnimationStyle(R.style.popup_anim)//设置动画
                .create();
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER,0,0);
    }

    /**
     * vip活动弹框商品列表
     * 0元任选其一
     * 低价购以下任一赠品
     */
    public void showActivityGood2(Activity activity,
                                  int pay_now,
                                  String money,
                                  String vip_money,
                                  VipCardGoodsListEntity.Databean databean,String vipCenterLogId, String welfare_type){
        removePop();
        // The callback gets the tapped index, stores it in selectGoods and walks the list with a
        // counter so only the item at that index is checked; tapping index 1 of three items leaves
        // them false, true, false. The whole list is then redrawn.
        adapter = new VipActivityGoodsAdapter(databean.getGoods_list(), true, num -> {
            selectGoods = num;
            int num2 =0;
            for (VipCardGoodsListEntity.Databean.GoodsListbean goodsListbean : databean.getGoods_list()) {
                if(num2== num){
                    goodsListbean.setChecked(true);
                } else {
                    goodsListbean.setChecked(false);
                }
                num2++;
            }
            // Reads the adapter field, which is already assigned by the time a tap can call this
            // callback.
            adapter.notifyDataSetChanged();
        });
        View inflate = LayoutInflater.from(activity).inflate(R.layout.popup_vip_goodspop_huangguan, null);
        TextView tv_title = inflate.findViewById(R.id.tv_title);
        TextView tv_goodstitles = inflate.findViewById(R.id.tv_goodstitles);
        TextView tv_confirm_title = inflate.findViewById(R.id.tv_confirm_title);
        // Uses the welfare_type argument rather than the databean's own field, unlike
        // showActivityGood1.
        if("2".equals(welfare_type)){
            tv_goodstitles.setText("0元任选其一");
        } else {
            tv_goodstitles.setText("低价购以下任一赠品");
        }
        M.setTextViewTranColors(tv_title,"恭喜您！\n成为示例网超级会员","#FFF9DF9F","#FFE7B547");

        View tv_money = inflate.findViewById(R.id.tv_money);
        RecyclerView rv_content = inflate.findViewById(R.id.rv_content);
        rv_content.setAdapter(adapter);
        // Cleared after the new adapter is made, so a choice made in an earlier popup does not
        // carry over before the user taps an item.
        selectGoods = -1;
        tv_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no item chosen the button only shows a prompt and the popup stays open.
                if(selectGoods == -1){
                    ToastUtils.showToast(activity,"请选择商品");
                    return;
                }
                removePop();
                List<CartController.GoodsListEntity> goodsListEntities = new ArrayList<>();
                // Builds a one-item order from the chosen goods' id and count, in the same list
                // form as a cart checkout.
                CartController.GoodsListEntity goodsListEntity = new CartController.GoodsListEntity(
                        databean.getGoods_list().get(selectGoods).getGoods_id(),
                        databean.getGoods_list().get(selectGoods).getCount()
                );
                goodsListEntities.add(goodsListEntity);
                Intent intent = new Intent(activity, AddOrderAty.class);
                intent.putExtra(CartController.KEY_GOODLIST, M.toJson(goodsListEntities));
                intent.putExtra(CartController.KEY_ONLYTODAY, 0);
                // The count string is parsed with Integer.valueOf, so it must be a decimal integer
                // or the click throws NumberFormatException before the order screen starts.
                intent.putExtra(CartController.KEY_GOODSNUM, Integer.valueOf(databean.getGoods_list().get(selectGoods).getCount()));
                intent.putExtra(CartController.KEY_KNOWID, "");
                intent.putExtra(CartController.KEY_LIVEDETAIL, "");
                // The from id is fixed to "4", the know and live ids are empty, and vipCenterLogId
                // is passed through unchanged.
                intent.putExtra(CartController.KEY_FROMID, "4");
                intent.putExtra(CartController.KEY_VIPCENTERLOGID, vipCenterLogId);
                activity.startActivity(intent);
            }
        });

        View iv_close = inflate.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removePop();
            }
        });
        popupWindow = new CommonPopupWindow.Builder(activity)
                .setView(inflate)//设置View
                .setBackGroundLevel(0.6f)
                .setOutsideTouchable(false)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)//设置宽高
                .setAnimationStyle(R.style.popup_anim)//设置动画
                .create();
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER,0,0);
    }

    /**
     * vip活动弹框，赠送币说明
     */
    public void showActivityGood2_ElrenixBi(Activity activity,
                                  int pay_now,
                                  String money,
                                  String vip_money,
                                  VipCardGoodsListEntity.Databean databean, onVipClickListener onVipClickListener){
        // Shows the gift-coin text in the crown layout; its only action is opening the home
        // screen, and dismissal is reported through the listener.
        removePop();
        View inflate = LayoutInflater.from(activity).inflate(R.layout.popup_vip_goodspop_huangguan2, null);
        TextView tv_title = inflate.findViewById(R.id.tv_title);
        M.setTextViewTranColors(tv_title,"恭喜您！\n成为示例网超级会员","#FFF9DF9F","#FFE7B547");

        TextView tv_sgb = inflate.findViewById(R.id.tv_sgb);
        TextView tv_sgb_end = inflate.findViewById(R.id.tv_sgb_end);
        TextView tv_details = inflate.findViewById(R.id.tv_details);
        // The coin count and usage text are built the same way as in showActivityGood1_Sougebi.
        tv_sgb.setText("免费送您"+databean.getCoin_list().getNumber()+"个示例币");
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("如何使用?\n");
        for (String s : databean.getCoin_list().getText_list()) {
            stringBuffer.append(s+"\n");
        }
        tv_details.setText(stringBuffer);


        View tv_money = inflate.findViewById(R.id.tv_money);
        tv_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // removePop dismisses the popup first, which fires the dismiss listener and calls
                // onClick(0) before the home screen is opened.
                removePop();
                // Opens the home screen with a bundle whose "type" value is "shop".
                IntentUtils.execIntentHome(activity,new IntentUtils.BundleBuilder().putData("type","shop").create());
            }
        });

        View iv_close = inflate.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removePop();
            }
        });
        popupWindow = new CommonPopupWindow.Builder(activity)
                .setView(inflate)//设置View
                .setBackGroundLevel(0.6f)
                .setOutsideTouchable(false)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)//设置宽高
                .setAnimationStyle(R.style.popup_anim)//设置动画
                .create();
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER,0,0);
        // Set after showing, so every later dismissal calls onClick(0), whether it comes from the
        // close view, the action view or removePop called by another show method.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                onVipClickListener.onClick(0);
            }
        });
    }



    /**
     * The value passed depends on the caller: pay_now from the showActivityGood1 variants, 1 from
     * showVipEquity, 0 when the showActivityGood2_ElrenixBi popup is dismissed.
     */
    public interface onVipClickListener{
        void onClick(int num);
    }

    /**
     * 购买VIP权益列表
     */
    public void showVipEquity(Activity activity, SuperVipInfoBean info, onVipClickListener listener){
        // Shows the purchase-benefit list; the header shows the detail message, the current user
        // name from Config and a two-line title built from the save and make amounts.
        removePop();
        View inflate = LayoutInflater.from(activity).inflate(R.layout.popup_vip_equity1, null);
        RecyclerView rv_content = inflate.findViewById(R.id.rv_content);
        TextView tv_tags = inflate.findViewById(R.id.tv_tags);
        TextView tv_username = inflate.findViewById(R.id.tv_username);
        tv_tags.setText(info.getData().getDetail_msg());
        tv_username.setText(Config.getInstance().getName());
        TextView tv_title = inflate.findViewById(R.id.tv_title);
        // Both amounts are prefixed with ShopUtil's currency symbol; a save amount of 100 and a
        // make amount of 50 give the two-line title with the symbol before 100 and before 50.
        M.setTextViewTranColors(tv_title,"成为超级会员\n预计可省"+ShopUtil.Currency_Symbol+info.getData().getUser().getSave_money()+"，可赚"+ShopUtil.Currency_Symbol+info.getData().getUser().getMake_money(),"#FFF9DF9F","#FFE7B547");
        TextView tv_click = inflate.findViewById(R.id.tv_click);
        tv_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Here the listener gets 1 before the popup is removed, the reverse of the order
                // used by the other action views.
                listener.onClick(1);
                removePop();
            }
        });
        // One row per detail_policy entry of the info data, drawn by VipInfoAdapter.
        VipInfoAdapter vipInfoAdapter = new VipInfoAdapter(info.getData().getDetail_policy());
        rv_content.setAdapter(vipInfoAdapter);
        View iv_close = inflate.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removePop();
            }
        });
        popupWindow = new CommonPopupWindow.Builder(activity)
                .setView(inflate)//设置View
                .setBackGroundLevel(0.6f)
                .setOutsideTouchable(false)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)//设置宽高
                .setAnimationStyle(R.style.popup_anim)//设置动画
                .create();
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER,0,0);
    }

    /**
     * Binds each policy entry's name, message and price to three text views of item_vip_policy_v2.
     */
    private class VipInfoAdapter extends BaseQuickAdapter<SuperVipInfoBean.Databean.DetailPolicybean, BaseViewHolder> {

        public VipInfoAdapter(@Nullable List<SuperVipInfoBean.Databean.DetailPolicybean> data) {
            super(R.layout.item_vip_policy_v2, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SuperVipInfoBean.Databean.DetailPolicybean item) {
            helper.setText(R.id.tv_01,item.getName());
            helper.setText(R.id.tv_011,item.getMsg());
            // The price view is set explicitly in both branches, so a recycled row never keeps a
            // price from an earlier entry.
            if(M.checkNullEmpty(item.getPrice())){
                helper.setText(R.id.tv_02,"");
            } else {
                helper.setText(R.id.tv_02,item.getPrice());
            }
        }
    }

    /**
     * Opens WebAty with a page address, a title and an is_share value of "1" packed into one
     * Bundle of extras.
     */
    public static void toWebActivity(Activity activity){
        Bundle bundle = new Bundle();
        bundle.putString("url", "http://appapi.example/Mobile/Index/superAgree");
        bundle.putString("title","示例网超级会员用户协议");
        bundle.putString("is_share", "1");
        Intent intent = new Intent(activity, WebAty.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Holds a single share-user id; its getter and setter names differ from the field name but
     * read and write that same field.
     */
    public static class VipShareCardGetEntity{
        private String vipShareCardGet_ShareUserId;

        public VipShareCardGetEntity(String vipShareCardGet_ShareUserId) {
            this.vipShareCardGet_ShareUserId = vipShareCardGet_ShareUserId;
        }

        public String getVipShareCardGet() {
            return vipShareCardGet_ShareUserId;
        }

        public void setVipShareCardGet(String vipShareCardGet_ShareUserId) {
            this.vipShareCardGet_ShareUserId = vipShareCardGet_ShareUserId;
        }
    }

    /**
     * Key strings for share-related values; the first equals the field name used in
     * VipShareCardGetEntity.
     */
    public static final String Tag_vipShareCardGetShareId = "vipShareCardGet_ShareUserId";
    public static final String Tag_vipShareExperType = "vipShareCardGet_ShareType";
    public static final String Tag_vipShareActivityFrom = "vipShareCardGet_ActivityFrom";
    public static final String Tag_vipShareActivityId = "vipShareActivityId";
}
