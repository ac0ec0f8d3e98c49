/*
 * Bottom pop-up screen that shows a coupon list picked according to the calling screen.
 * requestData reads the caller's class name and the coupon extras from the Intent, sets the
 * selection icon, and adds one fragment to coupon_container: CouponMineFgt, given price, list,
 * caller and current coupon id, for order entry; or CouponCenterFgt, given only the caller name,
 * for goods details and the cart. Pull-to-refresh runs through ICouponData: the activity forwards
 * the request to the hosted fragment, and onCouponRefreshFinish stops the spinner. Closing goes
 * through the overridden finish(), which adds the slide-out animation.
 */
package com.elrenix.elrenix.home.shopv2.coupon;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.quatevo.leen_frame.systemBarUtil.ImmersionBar;
import com.quatevo.leen_frame.util.L;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.InitOrderBean;
import com.elrenix.elrenix.home.shop.aty.AddOrderAty;
import com.elrenix.elrenix.home.shop.aty.GoodsDetailsAty;
import com.elrenix.elrenix.home.shopv2.shopcar.ShoppingCartAty;
import com.elrenix.elrenix.utils.data.DataManager;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.ArrayList;

public class CouponPopAty extends AppCompatActivity implements ICouponData {

    /**
     * Defaults to an empty string and an empty list, so the fragment factory below gets non-null
     * values when the Intent lacks these extras.
     */
    private String goods_coupon_price = "";
    private ArrayList<InitOrderBean.GoodsCouponListBean> goods_coupon_list = new ArrayList<>();
    /**
     * Stays empty unless the caller passes coupon_id; an empty id shows icon_select_3 below, and
     * any other value shows icon_select_1_1.
     */
    private String coupon_id = "";
    private RelativeLayout ll_layout;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout ll_bottom;
    private LinearLayout tv_unuse;
    private TextView tvTitle;
    String fromClass;//从哪个页面过来的：AddOrderAty、GoodsDetailsAty 或 ShoppingCartAty 的类名


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_goods_tickets_v2);
        ImmersionBar.with(this).init();
        // Runs after setContentView because requestData looks up views in that layout.
        requestData();
    }

    protected void requestData() {
        fromClass = getIntent().getStringExtra("fromClass");
        if (getIntent().hasExtra("goods_coupon_price")) {
            goods_coupon_price = getIntent().getStringExtra("goods_coupon_price");
        }
        if (getIntent().hasExtra("goods_coupon_list")) {
            goods_coupon_list = getIntent().getParcelableArrayListExtra("goods_coupon_list");
        }
        if (getIntent().hasExtra("coupon_id")) {
            coupon_id = getIntent().getStringExtra("coupon_id");
        }
        ImageView view = findViewById(R.id.iv_select);
        if (coupon_id.isEmpty()) {
            view.setImageResource(R.mipmap.icon_select_3);
        } else {
            view.setImageResource(R.mipmap.icon_select_1_1);
        }

        ll_layout = findViewById(R.id.ll_layout);
        refreshLayout = findViewById(R.id.refreshLayout);
        ll_bottom = findViewById(R.id.ll_bottom);
        tv_unuse = findViewById(R.id.tv_unuse);
        tvTitle = findViewById(R.id.tv_title1);

        initRefreshLayout();


        // The caller is matched by simple class name. AddOrderAty shows the 'unuse' row and passes
        // mode "4" with the price, list, caller and current coupon id. For a caller other than the
        // three named, no fragment is added and contentFgt stays null.
        if (AddOrderAty.class.getSimpleName().equals(fromClass)) {//AddOrderAty
            tvTitle.setText("可使用优惠券");
            tv_unuse.setVisibility(View.VISIBLE);
            contentFgt = CouponMineFgt.newInstance2("4", goods_coupon_price, goods_coupon_list, fromClass, coupon_id);
            // commitAllowingStateLoss lets the transaction go through even after state has been
            // saved, at the cost of it possibly not being restored.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.coupon_container, contentFgt)
                    .commitAllowingStateLoss();
        } else if (GoodsDetailsAty.class.getSimpleName().equals(fromClass) || ShoppingCartAty.class.getSimpleName().equals(fromClass)) {//GoodsDetailsAty、ShoppingCartAty
            tvTitle.setText("优惠券");
            tv_unuse.setVisibility(View.GONE);
            contentFgt = CouponCenterFgt.newInstance2(fromClass);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.coupon_container, contentFgt)
                    .commitAllowingStateLoss();
        }


        ll_layout.setOnClickListener(v -> {
            finish();
        });
        // The listener only logs, but registering it makes ll_bottom clickable, so taps on it are
        // consumed there rather than passed to views beneath it.
        ll_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.e("content");
            }
        });
        // Closes the pop-up and sends Key_Coupon_Use with a null payload through DataManager.
        // finish() only schedules the close, so the send still runs in this call.
        tv_unuse.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                finish();
                DataManager.getInstance().sendData("Key_Coupon_Use", null);
            }
        });
    }

    /**
     * The outside tap, the 'unuse' row and finishCouponPop all end here. overridePendingTransition
     * must follow super.finish() to replace the exit animation with popup_bottom_out and no enter
     * animation.
     */
    @Override
    public void finish() {
        super.finish();
        L.e("finish");
        overridePendingTransition(0, R.anim.popup_bottom_out);
    }

    /**
     * Takes a View so it matches the signature an android:onClick attribute in XML requires.
     */
    public void finishCouponPop(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar set up in onCreate.
        ImmersionBar.with(this).destroy();
    }

    /**
     * Enables pull-down only, with load-more off; each pull goes to toCouponRefreshData.
     */
    private void initRefreshLayout() {
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                toCouponRefreshData();
            }
        });
    }

    /**
     * Stops the pull-to-refresh spinner; it is also called directly when the hosted fragment
     * cannot reload.
     */
    @Override
    public void onCouponRefreshFinish() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void toCouponRefreshData() {
        // Forwards only when the hosted fragment implements ICouponData. Otherwise nothing reloads
        // and the spinner is stopped at once.
        if (contentFgt != null) {
            if (contentFgt instanceof ICouponData) {
                ((ICouponData) contentFgt).toCouponRefreshData();
            } else {
                onCouponRefreshFinish();
            }
        }
    }

    /**
     * The fragment added to coupon_container by requestData. It is null when fromClass matched
     * none of the known callers, and then toCouponRefreshData does nothing.
     */
    Fragment contentFgt;
}
