/*
 * Shows a "find alike" screen: a header for the source item, and below it a RecommendShopFgt
 * loaded with that item's goods id. requestData chooses the header mode. A parcelable "data" extra
 * gives a full product header filled by initHead. Otherwise a "title" extra gives a title-only
 * header with the timeout image. It then builds the fragment's RecommendBean from the resolved
 * goods id, attaches the fragment and records a FindAlike analytics event tagged with its source.
 */
package com.elrenix.elrenix.home.shop.aty;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.ShopV2ListBean;
import com.elrenix.elrenix.home.shopv2.common.RecommendShopFgt;
import com.elrenix.elrenix.home.shopv2.common.ShopAdapterUtil;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.utils.mtj_event.MtjStatistics;
import com.elrenix.elrenix.view.GoodsBgView;
import com.elrenix.elrenix.wanneng.WannengUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class FindAlikeAty extends BaseAty {

    @ViewInject(R.id.rl_layout_alike)
    RelativeLayout rlHead;
    @ViewInject(R.id.iv_goodtimeout)
    ImageView ivGoodTimeout;

    RecyclerView rv_tabs;

    @ViewInject(R.id.tv_title)
    TextView tvTitle;

    RecommendShopFgt recommendShopFgt;
    /**
     * Assigned only inside initHead, and requestData reads its goods id right after initHead
     * returns.
     */
    ShopV2ListBean shopV2ListBean;
    private String title;
    /**
     * Goods id that seeds the recommendation list, taken from the parcelable bean or from the
     * "goodid" extra.
     */
    private String endGoodsId;
    @Override
    protected int getLayoutResId() {
        return R.layout.goods_brother_layout;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.rl_layout);
    }

    @Override
    protected void requestData() {
        rv_tabs = findViewById(R.id.rv_tabs);
        // The parcelable "data" extra wins over "title" when both are present.
        if (getIntent().getParcelableExtra("data") != null) {
            initHead();
            endGoodsId = shopV2ListBean.getGoods_id();
        } else if (getIntent().getStringExtra("title") != null) {
            title = getIntent().getStringExtra("title");
            endGoodsId = getIntent().getStringExtra("goodid");
            tvTitle.setText(title);
            // Title-only mode has no product data, so the product header is hidden and the timeout
            // image shown instead.
            rlHead.setVisibility(View.GONE);
            ivGoodTimeout.setVisibility(View.VISIBLE);
        } else {
            showToast("数据错误");
            finish();
        }

        // Apart from goods_id these fields are fixed for this screen; only the goods id changes
        // with the intent.
        RecommendShopFgt.RecommendBean bean = new RecommendShopFgt.RecommendBean();
        bean.type = "2";
        bean.isHasHead = true;
        bean.tag_id = "";
        bean.goods_id = endGoodsId;
        recommendShopFgt = RecommendShopFgt.newInstance(bean);

        // The listener is set on the new fragment instance before the transaction below adds it.
        initDataListener();

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.fl_content, recommendShopFgt);
        // commitAllowingStateLoss lets the add go through even if the activity state was already
        // saved, at the cost of that add not being restored.
        transaction.commitAllowingStateLoss();

        Map<String, String> map = new HashMap<>();
        // Falls back to the product-detail source label when no caller has set one.
        if (TextUtils.isEmpty(MtjStatistics.getInstance().getClassifyBean().getFrom_find_alike()))
            MtjStatistics.getInstance().getClassifyBean().setFrom_find_alike("商品详情页");
        map.put("来源1", MtjStatistics.getInstance().getClassifyBean().getFrom_find_alike());

        // The map carries the single source key, so the event records where the user came from.
        MtjStatistics.getInstance().recordEventHasClassify("FindAlike", MtjStatistics.getInstance().generateEventPath(""), map);
    }

    private void initDataListener() {
        // Both callbacks are empty, so refresh and load-more from the fragment trigger nothing
        // here.
        recommendShopFgt.setDataListener(new ShopAdapterUtil.DataListener() {

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    private void initHead() {
        // Defaults stay as empty strings or false if reading the bean throws, so the view binding
        // below still runs with blank values.
        String goodsTitle = "";
        String goodsImage = "";
        String goodsPrice = "", scratchPrice = "", launchImg = "";
        boolean isSellOut = false;

        String isLaunch = "";

        //商品腰封
        String launchImgText = "";
        String fontColorText = "";

        try {
            shopV2ListBean = getIntent().getParcelableExtra("data");
            goodsTitle = shopV2ListBean.goods_title;
            goodsImage = shopV2ListBean.getGoods_image();
            // Special items show their special price; all others show the regular goods price.
            if (shopV2ListBean.isSpecialGoods()) {
                goodsPrice = shopV2ListBean.getSpecial_price();
            } else {
                goodsPrice = shopV2ListBean.getGoods_price();
            }
            // A sell-out flag of "2" means sold out; any other value, or null, counts as in stock.
            isSellOut = "2".equals(shopV2ListBean.getGoods_is_sell_out());//是否卖完 2:已卖完
            shopV2ListBean.getGoods_id();
            scratchPrice = shopV2ListBean.getScratch_price();
            isLaunch = shopV2ListBean.goods_is_launch;// 是否开启腰封
            launchImg = shopV2ListBean.goods_launch_img; // 腰封商品封面图片
            launchImgText = shopV2ListBean.goods_launch_img_text; //腰封图文案
            fontColorText = shopV2ListBean.goods_launch_font_color; //腰封文字颜色值
        } catch (Exception e) {
            e.printStackTrace();
        }

        GlideUtils.loadImageViewSource(this, goodsImage, (ImageView) findViewById(R.id.goods_image));

        ((TextView) findViewById(R.id.tv_goods_name)).setText(goodsTitle);

        // An empty price gives blank text; otherwise the string is parsed as a float and formatted
        // by WannengUtils.
        if (!TextUtils.isEmpty(goodsPrice)) {
            ((TextView) findViewById(R.id.tv_price)).setText(WannengUtils.getDoubleDecimalFormat(Float.parseFloat(goodsPrice)));
        } else {
            ((TextView) findViewById(R.id.tv_price)).setText("");
        }
        if (isSellOut) {
            findViewById(R.id.goods_sell_empty).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.goods_sell_empty).setVisibility(View.GONE);
        }

        // Tapping the product header closes this screen.
        findViewById(R.id.rl_layout_alike).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                finish();
            }
        });

        RelativeLayout rlSratchPrice = findViewById(R.id.rl_scratch_price);
        TextView tvOldPrice = findViewById(R.id.tv_old_price);
        // The struck-through price shows only when it is non-empty, not the literal text "null",
        // and above zero. For example "0" hides the row, while "19.90" shows as "19.90" unchanged.
        if (!TextUtils.isEmpty(scratchPrice) && !"null".equals(scratchPrice) && new BigDecimal(scratchPrice).compareTo(BigDecimal.ZERO) > 0) {
            rlSratchPrice.setVisibility(View.VISIBLE);
            tvOldPrice.setText(scratchPrice);
        } else {
            rlSratchPrice.setVisibility(View.GONE);
        }

        GoodsBgView bgView = findViewById(R.id.goods_bg);
        // The banner view gets the raw launch flag, price, image, text and colour, and decides its
        // own look from them.
        bgView.bindData(isLaunch, goodsPrice, launchImg, launchImgText, fontColorText);

    }
}
