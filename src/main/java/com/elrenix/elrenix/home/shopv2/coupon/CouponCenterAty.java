/*
 * Hosts a coupon screen that may show a guide overlay, embeds a CouponCenterFgt holding the coupon
 * tabs, and wraps it in a pull-to-refresh layout. A pull calls toCouponRefreshData, which passes
 * down through CouponCenterFgt to the visible CouponFgt. When that page's first-page request ends,
 * CouponFgt calls onCouponRefreshFinish on this activity, which stops the spinner. The fromClass
 * extra decides whether the mine-coupon button goes back or opens a new screen.
 */
package com.elrenix.elrenix.home.shopv2.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.ui.cart.CartController;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

public class CouponCenterAty extends BaseAty implements ICouponData {
    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    @ViewInject(R.id.iv_coupon_mine)
    private ImageView iv_coupon_mine;
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    private CouponCenterFgt couponCenterFgt;
    /**
     * Tab selector handed to CouponCenterFgt; it stays "1" unless the launching intent carries a
     * "type" extra.
     */
    private String type = "1";
    /**
     * Simple name of the launching screen; while it is empty, the mine-coupon button always starts
     * CouponMineAty.
     */
    private String fromClass = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_coupon_center;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tv_title.setText("省钱中心");
    }

    @Override
    protected void requestData() {
        if (getIntent().hasExtra(CartController.KEY_FROMCLASS)) {
            fromClass=getIntent().getStringExtra(CartController.KEY_FROMCLASS);
        }
        // setGuide receives two callbacks keyed by this class's simple name: the first builds and
        // shows the guide overlay, the second hides it, and ShopUtil picks which one runs.
        ShopUtil.setGuide(this.getClass().getSimpleName(), () -> {
            RelativeLayout rl_guide=findViewById(R.id.rl_guide);
            // swallow clicks on the guide overlay
            rl_guide.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View view) {
                }

            });
            rl_guide.setVisibility(View.VISIBLE);
            ImageView iv_guide=findViewById(R.id.iv_guide);
            iv_guide.setImageResource(R.mipmap.icon_mask_coupon);

            ImageView iv_guide_go=findViewById(R.id.iv_guide_go);
            iv_guide_go.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View view) {
                    rl_guide.setVisibility(View.GONE);
                }
            });

        }, () -> findViewById(R.id.rl_guide).setVisibility(View.GONE));
        if (getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
        }
        couponCenterFgt = CouponCenterFgt.newInstance(type);
        // commitAllowingStateLoss does not throw if the activity state was already saved, but the
        // fragment add may then be lost on restore.
        getSupportFragmentManager().beginTransaction().add(R.id.result_container, couponCenterFgt)
                .commitAllowingStateLoss();
        iv_coupon_mine.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // CouponMineAty opens this screen with its simple name under KEY_FROMCLASS, so in
                // that case finishing returns to the existing CouponMineAty instead of stacking a
                // second one.
                if (fromClass.contains(CouponMineAty.class.getSimpleName())) {
                    CouponCenterAty.this.finish();
                } else {
                    IntentUtils.execIntentActivityEvent(CouponCenterAty.this, CouponMineAty.class, null);
                }
            }
        });
        // Called last so a pull can only start once couponCenterFgt exists, because
        // toCouponRefreshData dereferences it.
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        refreshLayout.setEnableRefresh(true);
        // Load more stays off on this outer layout because each CouponFgt page sets up its own
        // paging through initCustomLoadMore.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            toCouponRefreshData();
        });
    }

    @Override
    public void onCouponRefreshFinish() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void toCouponRefreshData() {
        couponCenterFgt.toCouponRefreshData();
    }

}
