/*
 * Shows the member's summary header: it inflates its own layout and sizes the top and bottom
 * sections from its own size once laid out. Tapping the save or make blocks opens the balance log
 * screen with a "type" extra of 1 or 2. bindData must be called after construction: it fills the
 * expiry date and the saved and earned amounts, and wires the recharge icon and bottom area to the
 * host activity it receives. Until bindData runs, the recharge icon and bottom area have no click
 * handlers.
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
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.bean.SuperVipInfoBean;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.home.shopv2.share.InviteMemberAty;
import com.elrenix.elrenix.home.shopv2.vip.SuperVipBalanceLogAty;
import com.elrenix.elrenix.home.shopv2.vip.SuperVipCenterAty;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

/**
 * 超级会员数据概览
 */
public class VipHeadHintIsView extends FrameLayout{

    LinearLayout ll_top;
    RelativeLayout rl_bottom_layout;
    LinearLayout ll_bottom;
    TextView tv_getmoney;
    LinearLayout ll_save;
    LinearLayout ll_make;
    TextView tv_save;
    private Context mContext;
    private TextView tv_time;
    private ImageView iv_recharge;
    SuperVipInfoBean superVipInfoBean;

    public VipHeadHintIsView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public VipHeadHintIsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VipHeadHintIsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public VipHeadHintIsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * All four constructors end here. inflate attaches the layout into this view, so every
     * findViewById below depends on running after it.
     */
    private void init(Context context){
        mContext=context;
        inflate(mContext, R.layout.layout_vip_head_hint_is,this);
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        rl_bottom_layout = (RelativeLayout) findViewById(R.id.rl_bottom_layout);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        tv_time=(TextView)findViewById(R.id.tv_time);
        tv_getmoney=(TextView) findViewById(R.id.tv_getmoney);
        tv_save=(TextView) findViewById(R.id.tv_save);
        ll_save = (LinearLayout) findViewById(R.id.ll_save);
        ll_make = (LinearLayout) findViewById(R.id.ll_make);
        iv_recharge = (ImageView) findViewById(R.id.iv_recharge);
        ShopUtil.showTvNumFontMedium(tv_save);
        ShopUtil.showTvNumFontMedium(tv_getmoney);
        // Posted so that it normally runs after the first layout pass. Read earlier, getHeight()
        // and getWidth() would be 0 and every margin and size below would become 0.
        post(new Runnable() {
            @Override
            public void run() {
                // The cast requires ll_top's parent in the layout to be a RelativeLayout;
                // otherwise it throws ClassCastException.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_top.getLayoutParams();
                // Scales with the view's height: a 1000 px tall view gets a top margin of 112 px,
                // since the int cast truncates 112.72.
                layoutParams.topMargin = (int) (getHeight() * 0.11272141f);
                ll_top.setLayoutParams(layoutParams);
                layoutParams = (RelativeLayout.LayoutParams) rl_bottom_layout.getLayoutParams();
                // The bottom margin and ll_bottom's height use the same factor, so for a 1000 px
                // height both are 209. The width is 0.78014183 of the view width: 1080 px gives
                // 842.
                layoutParams.bottomMargin = (int) (getHeight() * 0.20933977f);
                layoutParams.width = (int) (getWidth() * 0.78014183f);
                rl_bottom_layout.setLayoutParams(layoutParams);
                layoutParams = (RelativeLayout.LayoutParams) ll_bottom.getLayoutParams();
                layoutParams.height = (int) (getHeight() * 0.20933977f);
                ll_bottom.setLayoutParams(layoutParams);
            }
        });
        ll_save.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // Uses the application context, not the host activity. The save block sends "type"
                // 1 and the make block below sends 2, so the same log screen serves both.
                IntentUtils.execIntentActivityEvent(MainApplication.getApplication(), SuperVipBalanceLogAty.class, new IntentUtils.BundleBuilder().putData("type",1).create());
            }
        });
        ll_make.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                IntentUtils.execIntentActivityEvent(MainApplication.getApplication(), SuperVipBalanceLogAty.class, new IntentUtils.BundleBuilder().putData("type",2).create());
            }
        });
    }

    /**
     * Throws NullPointerException if getData() or getUser() returns null. The aty passed in is
     * captured by the listeners set here. Calling this again replaces both listeners instead of
     * adding more.
     */
    public void bindData(SuperVipInfoBean superVipInfoBean, SuperVipCenterAty aty,String payTypeBuy){
        this.superVipInfoBean = superVipInfoBean;
        tv_time.setText(superVipInfoBean.getData().getUser().getSuper_end_time()+"到期");
        // Appending "" makes setText receive a String. If the getter returns a number, it would
        // otherwise go to the setText(int) overload, which treats the value as a resource id.
        tv_save.setText(superVipInfoBean.getData().getUser().getSave_money()+"");
        tv_getmoney.setText(superVipInfoBean.getData().getUser().getMake_money()+"");
        iv_recharge.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // The recharge tap only sets the host activity's payTypeBuy field to "2"; nothing
                // else happens in this handler.
                aty.payTypeBuy = "2";
            }
        });
        rl_bottom_layout.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // The bottom area opens the invite screen, started from the activity passed to
                // bindData.
                IntentUtils.execIntentActivity(aty, InviteMemberAty.class, null);
            }
        });
    }
}
