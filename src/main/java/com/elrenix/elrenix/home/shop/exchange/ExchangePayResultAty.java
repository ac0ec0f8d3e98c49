/*
 * Shows the outcome of an exchange payment from intent extras: a success or failure icon, title
 * and button style, with a recommendation fragment below. initAndLoadData runs from requestData
 * and again from onNewIntent after setIntent, so a reused instance reads the newer extras. On
 * success, when both order_amount and order_id extras are present, it reports the completed order.
 * The buttons lead back to the exchange home, to the order details only after success, or to
 * customer service.
 */
package com.elrenix.elrenix.home.shop.exchange;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.api.SgzRecordNetUtils;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.mine.ServiceTypeAty;
import com.elrenix.elrenix.home.shopv2.common.RecommendShopFgt;
import com.elrenix.elrenix.home.shopv2.exchange.ExchangeHomeAty;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.data.DataManager;

import java.util.Map;

public class ExchangePayResultAty extends BaseAty {

    @ViewInject(R.id.img_pay_status)
    private ImageView img_pay_status;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_01)
    private TextView tv_01;
    @ViewInject(R.id.tv_02)
    private TextView tv_02;
    @ViewInject(R.id.fl_content)
    private FrameLayout fl_content;
    @ViewInject(R.id.img_right)
    private ImageView img_right;

    /**
     * Both fields keep their previous values when a new intent lacks the extra, because they are
     * overwritten only when hasExtra is true. pay_status starts false, which selects the failure
     * layout.
     */
    private String order_id = "";
    private Boolean pay_status = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_pay_sucess_exchange;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        ((View) img_right.getParent()).setVisibility(View.VISIBLE);//展示客服图标
        img_right.setImageResource(R.mipmap.icon_service_black);
    }

    @Override
    protected void requestData() {
        initAndLoadData();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would still return the first intent and initAndLoadData
        // would show the old result again.
        setIntent(intent);

        initAndLoadData();
    }

    private void initAndLoadData() {
        //页面参数
        if (getIntent() != null && getIntent().hasExtra("order_id")) {
            order_id = getIntent().getStringExtra("order_id");
        }
        if (getIntent() != null && getIntent().hasExtra("pay_status")) {//true支付成功 false支付失败
            pay_status = getIntent().getBooleanExtra("pay_status", false);
        }

        img_pay_status.setImageResource(pay_status ? R.mipmap.icon_pay_suc_ex : R.mipmap.icon_pay_fail_ex);
        if (pay_status) {
            tv_02.setTextColor(Color.WHITE);
            tv_02.setBackground(getDrawable(R.drawable.gradient_red_round360_2));
            tv_01.setText("返回福利中心");
            tv_title.setText("兑换成功");
            // Reports the finished order through SgzRecordNetUtils, reading the amount and id
            // straight from the extras rather than from the order_id field.
            if (getIntent() != null && getIntent().hasExtra("order_amount") &&
                    getIntent() != null && getIntent().hasExtra("order_id")) {//有订单金额和订单id时上报
                SgzRecordNetUtils.addUserOrderOver(Config.getInstance().getId(), "1", getIntent().getStringExtra("order_amount"), "兑换商品", getIntent().getStringExtra("order_id"));
            }
        } else {
            tv_02.setTextColor(Color.parseColor("#A1A1A1"));
            tv_02.setBackground(getDrawable(R.drawable.shape_gray_360));
            tv_01.setText("返回福利中心");
            tv_title.setText("兑换失败");
        }

        // The recommendation fragment is set to the exchange-pay type with a header. It is
        // committed allowing state loss, so a commit made after the state is saved is not
        // rejected.
        RecommendShopFgt.RecommendBean bean = new RecommendShopFgt.RecommendBean();
        bean.type = RecommendShopFgt.type_exchange_pay;
        bean.isHasHead = true;
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, RecommendShopFgt.newInstance(bean)).commitAllowingStateLoss();

    }

    @OnClick({R.id.tv_01, R.id.tv_02, R.id.img_right})
    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {//1秒连续点击
            L.e("重复点击过滤成功");
            return;
        }
        switch (v.getId()) {
            case R.id.tv_01://福利中心
                toExchangeHomeAty(ExchangePayResultAty.this);
                break;
            case R.id.tv_02://查看订单详情（兑换已经成功）否则无效
                // On failure the button is styled grey and a tap does nothing. On success it opens
                // the details for order_id with CLEAR_TOP and SINGLE_TOP, so an existing details
                // screen in the task is reused instead of stacked.
                if (pay_status) {
                    IntentUtils.execIntentActivity(ExchangePayResultAty.this, ExchangeOrderDetailsAty.class, new IntentUtils.BundleBuilder()
                            .putData("order_id", order_id).create(), Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                }
                break;
            case R.id.img_right://客服
                Bundle bundle = new Bundle();
                // Tells the service screen where it was opened from by passing ContactType15 under
                // the Tag_FromClass key.
                bundle.putString(GodEnum.CodeTag.Tag_FromClass.getTag(), GodEnum.ContactType.ContactType15.getType());
                startActivity(ServiceTypeAty.class, bundle);
                break;
        }
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
    }

    /**
     * 关闭当前页并返回兑换首页
     *
     * @param activity 当前页面
     */
    public static void toExchangeHomeAty(Activity activity) {
        // The caller finishes first. The exchange home then starts with CLEAR_TOP and SINGLE_TOP,
        // so an existing instance in the task comes forward instead of a duplicate. Finally
        // "Key_Exchange_Top" is sent with an empty payload through DataManager.
        // ExchangeGoodsListAty also uses this helper.
        activity.finish();
        IntentUtils.execIntentActivity(activity, ExchangeHomeAty.class, null, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        DataManager.getInstance().sendData("Key_Exchange_Top", "");
    }
}
