/*
 * Shows the summary header for non-members: it inflates its layout, sizes the top and bottom
 * sections from its own size after layout, and strikes through the original price. bindData fills
 * the monthly saving and the offer and original prices, and stores the host activity. Tapping the
 * detail icon shows a VipPop built from the bound data; before bindData, that tap does nothing.
 * Tapping the bottom area forwards to the go-VIP button of the hosting SuperVipCenterAty.
 */
package com.elrenix.elrenix.view.vip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.SuperVipInfoBean;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.home.shopv2.vip.SuperVipCenterAty;
import com.elrenix.elrenix.home.shopv2.vip.VipPop;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

/**
 * 非超级会员数据概览
 */
public class VipHeadHintUnView extends FrameLayout{
    LinearLayout ll_top;
    RelativeLayout rl_bottom;
    TextView tv_save_month;
    SuperVipInfoBean superVipInfoBean;
    ImageView iv_detail;
    private Context mContext;
    /**
     * tv_price_show holds the struck-through original price; tv_price_show1 holds the offer price
     * text.
     */
    TextView tv_price_show, tv_price_show1;
    /**
     * Created on the first detail tap and reused on later taps.
     */
    VipPop vipPop;
    /**
     * Set only by bindData; it stays null until then, which showPolicyPop checks.
     */
    BaseAty aty;

    public VipHeadHintUnView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public VipHeadHintUnView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VipHeadHintUnView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public VipHeadHintUnView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context){
        mContext=context;
        inflate(mContext, R.layout.layout_vip_head_hint_un,this);
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        rl_bottom = (RelativeLayout) findViewById(R.id.rl_bottom);
        tv_save_month=(TextView)findViewById(R.id.tv_save_month);
        iv_detail = (ImageView) findViewById(R.id.iv_detail);
        tv_price_show=(TextView)findViewById(R.id.tv_price_show);
        tv_price_show1=(TextView)findViewById(R.id.tv_price_show1);
        // Deferred like the other header so the view has a size. A 1000 px height gives a 401 px
        // top margin and a 121 px bottom margin. The bottom width is 0.78014183 of the view width.
        post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_top.getLayoutParams();
                layoutParams.topMargin = (int) (getHeight() * 0.40182647f);
                ll_top.setLayoutParams(layoutParams);
                layoutParams = (RelativeLayout.LayoutParams) rl_bottom.getLayoutParams();
                layoutParams.bottomMargin = (int) (getHeight() * 0.1217656f);
                layoutParams.width = (int) (getWidth() * 0.78014183f);
                rl_bottom.setLayoutParams(layoutParams);
            }
        });
        iv_detail.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                showPolicyPop();
            }
        });
        // Applied once at init, before bindData sets any text.
        ShopUtil.setCenterStrike(tv_price_show);
        rl_bottom.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // The instanceof test already rejects null. The tap only works when the view was
                // inflated with the SuperVipCenterAty itself as its context; it then reuses that
                // activity's button handler through performClick.
                if (context != null && context instanceof SuperVipCenterAty) {
                    ((SuperVipCenterAty)context).mTvGoVip.performClick();
                }
            }
        });
    }

    public void bindData(SuperVipInfoBean superVipInfoBean, BaseAty aty) {
        this.superVipInfoBean=superVipInfoBean;
        this.aty = aty;
        tv_save_month.setText(superVipInfoBean.getData().getUser().getSave_money());
        // Builds the offer label; a super price of 99 gives "立即开通  ¥ 99/年".
        tv_price_show1.setText("立即开通  ¥ "+superVipInfoBean.getData().getSuper_price()+"/年");
        tv_price_show.setText("¥ "+superVipInfoBean.getData().getSuper_scratch_price()+"/年");
    }

    /**
     * Returns silently until bindData has supplied aty. The pop is anchored on the activity
     * window's decor view and shown with whichever bean was bound last.
     */
    private void showPolicyPop(){
        if (aty == null)
            return;
        if (vipPop == null) {
            vipPop = new VipPop();
        }
        vipPop.showBuyVipPop(aty, aty.getWindow().getDecorView(), superVipInfoBean);
    }
}
