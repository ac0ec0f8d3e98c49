/*
 * Shows a limited-time offer to open or renew a VIP card and summarises what the membership saved
 * or earned. requestData reads the launching intent's extras for the mode, prices and expiry. It
 * then sets up a three-column goods grid and calls netVipGoods. Separately, toRequestVipList fills
 * a four-column image grid. netVipGoods picks either the user's own figures or averaged figures,
 * and decides whether a goods grid, a coin gift panel or nothing is shown. Tapping the buy panel
 * closes this screen and opens SuperVipCenterAty, passing type "1" for a renewal and "2"
 * otherwise.
 */
package com.elrenix.elrenix.a_v2021.ui.vips;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.api.entity.VipCardDetailsEntity;
import com.elrenix.elrenix.a_v2021.api.entity.VipCardExperEntity;
import com.elrenix.elrenix.a_v2021.api.entity.VipCardGoodsListEntity;
import com.elrenix.elrenix.a_v2021.api.entity.VipCardShareEntity;
import com.elrenix.elrenix.a_v2021.ui.vips.adapter.SuperVipExperAdapter;
import com.elrenix.elrenix.a_v2021.ui.vips.adapter.VipRenewalTopAdapter;
import com.elrenix.elrenix.a_v2021.utils.MySpaceDecoration_Grid_VipExper;
import com.elrenix.elrenix.a_v2021.utils.MySpaceDecoration_Grid_VipRenewal3;
import com.elrenix.elrenix.a_v2021.utils.TimeUtils;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.shopv2.vip.SuperVipCenterAty;
import com.elrenix.elrenix.http.ElrenixVipHttp;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.view.MyLayoutManager_Grid;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SuperVipRenewalActivity extends BaseAty implements VipPayModel.onVipCardListener {
    private RelativeLayout mTitleReLayout;
    private ImageView mImgLeft;
    private TextView mTvTitle;
    private TextView mTvToptext;
    private TextView mTvTop;
    private RecyclerView mRvCenter;
    private RecyclerView mRvContent;
    private TextView mTvVipIntent;
    private LinearLayout mLlClickgo1;
    private TextView mTvGo1Txt1;
    private TextView mTvMoenytotal;
    private TextView mTvActivityTitle;
    private LinearLayout mLlSgb;
    private TextView mTvSgb;
    private TextView mTvSgbEnd;
    private TextView mTvDetails;
    private TextView mTvTop2;
    private TextView mTvTop3;
    private TextView mTvMoenytotalTitle;
    private TextView mTvGo1Txt2;
    private TextView mTvGo1TxtTime;
    private LinearLayout mLlShortTimeTittle;
    /**
     * Backing list for adapterBottom; the details callback clears and refills this same list so
     * the adapter keeps seeing it.
     */
    private List<VipCardDetailsEntity.DataBean.ImgBean> listBeans;
    private BaseQuickAdapter adapterBottom;
    private BaseQuickAdapter adapterCenter;
    /**
     * Backing list for adapterCenter, created only when the intent carries "status"; netVipGoods
     * appends to it and is only called after it exists.
     */
    private List<VipCardGoodsListEntity.Databean.GoodsListbean> listGoods;
    /**
     * "2" selects renewal wording and navigation; any other value, including null, is treated as
     * opening.
     */
    private String status;
    private String activity_id;
    /**
     * "1" makes netVipGoods show the user's own past-year amounts instead of the averaged ones.
     */
    private String cardType;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_superviprenewal;
    }

    @Override
    protected void initialized() {
        initView();
        showStatusBar(R.id.title_re_layout);
    }
    private String super_vip_price = "";
    /**
     * Created in requestData with this activity as its listener; the listener callbacks further
     * down do nothing here.
     */
    private VipPayModel model;

    @Override
    protected void requestData() {
        model = new VipPayModel(this, this);
        // Without a "status" extra this whole block is skipped, so the top texts stay as laid out,
        // adapterCenter is never set and the goods request is never sent; only the bottom grid
        // loads.
        if (getIntent().hasExtra("status")) {
            status = getIntent().getStringExtra("status");//1 开通 2续费
            activity_id = getIntent().getStringExtra("activity_id");
            cardType = getIntent().getStringExtra("cardType");
            M.setTextUnderLine(mTvGo1Txt2);
            mTvGo1Txt2.setText("￥ " + getIntent().getStringExtra("details_price2") + "/年");
            mTvGo1TxtTime.setText(getIntent().getStringExtra("details_time") + "到期");
            // Only the exact string "2" gets the renewal title and button text; every other status
            // gets the opening wording.
            if ("2".equals(status)) {
                mTvActivityTitle.setText("限时续费活动");
                mTvGo1Txt1.setText("立即续费 ￥" + getIntent().getStringExtra("details_price1") + "/年");
            } else {
                mTvActivityTitle.setText("限时开通活动");
                mTvGo1Txt1.setText("立即开通 ￥" + getIntent().getStringExtra("details_price1") + "/年");
            }

            listGoods = new ArrayList<>();
            // Three columns, matching the column count of 3 passed to the spacing decoration
            // below, with 6dp converted to pixels for both gaps.
            mRvCenter.setLayoutManager(new MyLayoutManager_Grid(this, 3));
            for (int i = 0; i < mRvCenter.getItemDecorationCount(); i++) {
                mRvCenter.removeItemDecorationAt(i);
            }

            mRvCenter.addItemDecoration(new MySpaceDecoration_Grid_VipRenewal3(ToolKit.dip2px(MainApplication.getApplication(), 6), 3, ToolKit.dip2px(MainApplication.getApplication(), 6)));
            // The adapter wraps listGoods itself, so the later addAll plus notifyDataSetChanged in
            // netVipGoods is enough to refresh the grid.
            adapterCenter = new VipRenewalTopAdapter(listGoods);
            mRvCenter.setAdapter(adapterCenter);

            // Sent only after adapterCenter and listGoods exist, because its callback writes to
            // both.
            netVipGoods();
        }
        // Runs on every requestData call, whether or not the intent carried "status".
        toRequestVipList();
    }


    private void netVipGoods() {
        ElrenixVipHttp.apiVipCardGoodsList(activity_id, new LiveApiListener() {
            @Override
            public void onComplete(int code, String msg, String result, String extra, Map<String, String> headers) {
                super.onComplete(code, msg, result, extra, headers);
                VipCardGoodsListEntity entity = M.getEntity(result, VipCardGoodsListEntity.class);
                // An unparseable or empty result leaves every view unchanged.
                if (entity == null) return;
                // Only cardType "1" shows the user's own figures with the greeting and the "saved
                // + earned" title; any other value shows averages and the opening-style title.
                if ("1".equals(cardType)) {
                    mTvToptext.setText(Config.getInstance().getName() + "您好，您的VIP身份在过去1年里：");
                    mTvMoenytotalTitle.setText("累计已省 + 已赚：");
                    // Both amounts are parsed as BigDecimal and summed exactly, e.g. make "12.50"
                    // plus save "30.25" gives "￥42.75"; each must be a decimal string, since the
                    // BigDecimal constructor throws NumberFormatException otherwise.
                    mTvMoenytotal.setText("￥" + new BigDecimal(entity.getData().getMake_amount()).add(new BigDecimal(entity.getData().getSave_amount())).toString());
                    // Passes the full sentence, the value inside it and the colour #FF4D45 to
                    // M.getChangeTxtColor.
                    mTvTop.setText(M.getChangeTxtColor("商城购物，总共为您省 " + entity.getData().getSave_amount() + " 元", entity.getData().getSave_amount(), "#FF4D45"));
                    mTvTop2.setText(M.getChangeTxtColor("商城购物，您总共赚 " + entity.getData().getMake_amount() + " 元", entity.getData().getMake_amount(), "#FF4D45"));
                    mTvTop3.setText(M.getChangeTxtColor("商城购物，获得赠品总共 " + entity.getData().getGift_num() + " 件", entity.getData().getGift_num(), "#FF4D45"));
                } else {
                    mTvMoenytotal.setText("￥" + new BigDecimal(entity.getData().getMake_amount_avg()).add(new BigDecimal(entity.getData().getSave_amount_avg())).toString());
                    mTvTop.setText(M.getChangeTxtColor("商城购物，总共为您省 " + entity.getData().getSave_amount_avg() + " 元", entity.getData().getSave_amount_avg(), "#FF4D45"));
                    mTvTop2.setText(M.getChangeTxtColor("商城购物，您总共赚 " + entity.getData().getMake_amount_avg() + " 元", entity.getData().getMake_amount_avg(), "#FF4D45"));
                    mTvTop3.setText(M.getChangeTxtColor("商城购物，获得赠品总共 " + entity.getData().getGift_num_avg() + " 件", entity.getData().getGift_num_avg(), "#FF4D45"));
                    mTvMoenytotalTitle.setText("开通VIP会员累计可省+可赚：");
                    // The year span is built from TimeUtils.getYear() minus one up to
                    // TimeUtils.getYear().
                    mTvToptext.setText(Config.getInstance().getName() + "您好，以下数据来自于" + (TimeUtils.getYear() - 1) + "—" + TimeUtils.getYear() + "VIP会员平均省钱/赚金额");
                }

                // welfare_type "1" hides the whole bonus area: goods grid, coin panel, activity
                // title and the short-time heading.
                if ("1".equals(entity.getData().getWelfare_type())) {
                    mRvCenter.setVisibility(View.GONE);
                    mLlSgb.setVisibility(View.GONE);
                    mTvActivityTitle.setVisibility(View.GONE);
                    mLlShortTimeTittle.setVisibility(View.GONE);
                } else {
                    // free_type "1" shows the coin panel with the number from coin_list; any other
                    // value shows the goods grid instead.
                    if ("1".equals(entity.getData().getFree_type())) {//送币
                        mRvCenter.setVisibility(View.GONE);
                        mLlSgb.setVisibility(View.VISIBLE);
                        mTvSgb.setText("免费送您" + entity.getData().getCoin_list().getNumber() + "个搜鸽币");
                    } else {
                        mRvCenter.setVisibility(View.VISIBLE);
                        mLlSgb.setVisibility(View.GONE);
                        // Appends onto listGoods, which requestData created empty.
                        listGoods.addAll(entity.getData().getGoods_list());
                        adapterCenter.notifyDataSetChanged();
                    }
                }

            }
        });
    }

    private void toRequestVipList() {
        // A fresh list each call; the new adapter below is bound to this instance.
        listBeans = new ArrayList<>();

        // Four columns here, matched by the column count of 4 passed to
        // MySpaceDecoration_Grid_VipExper.
        mRvContent.setLayoutManager(new MyLayoutManager_Grid(this, 4));
        for (int i = 0; i < mRvContent.getItemDecorationCount(); i++) {
            mRvContent.removeItemDecorationAt(i);
        }
        // The adapter is attached before the request is made, so the callback only has to refill
        // listBeans and notify it.
        adapterBottom = new SuperVipExperAdapter(listBeans);
        mRvContent.addItemDecoration(new MySpaceDecoration_Grid_VipExper(ToolKit.dip2px(MainApplication.getApplication(), 6), 4, ToolKit.dip2px(MainApplication.getApplication(), 6)));
        mRvContent.setAdapter(adapterBottom);

        ElrenixVipHttp.apiVipCardRenew2Details(new LiveApiListener(this) {
            @Override
            public void onComplete(int code, String msg, String result, String extra, Map<String, String> headers) {
                super.onComplete(code, msg, result, extra, headers);
                VipCardDetailsEntity entity = M.getEntity(result, VipCardDetailsEntity.class);
                if (entity != null) {
                    // Clearing and refilling keeps the list object the adapter holds; assigning a
                    // new list would leave adapterBottom showing the old one.
                    listBeans.clear();
                    listBeans.addAll(entity.getData().getImg());
                    adapterBottom.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The four VipPayModel listener callbacks are empty on this screen.
     */
    @Override
    public void onNetFinish(boolean success) {

    }

    @Override
    public void onExperNet(VipCardExperEntity.DataBean data) {

    }

    @Override
    public void onShareNet(VipCardShareEntity.DataBean data) {

    }

    @Override
    public void onNeedRefresh() {

    }

    @OnClick({R.id.ll_clickgo1, R.id.tv_vip_intent})
    @Override
    public void onClick(View v) {
        // Returns early when ClickUtils reports a fast repeat click for this view id.
        if (ClickUtils.isFastDoubleClick1000(v.getId())) return;
        switch (v.getId()) {
            case R.id.tv_vip_intent:
                VipUtils.toWebActivity(this);
                break;
            case R.id.ll_clickgo1:
                // This screen is finished first; the status is read again from the intent, giving
                // the same value as the status field when the extra is present.
                finish();
                if ("2".equals(getIntent().getStringExtra("status"))) {//续费  返回我的会员详情

                    // FLAG_ACTIVITY_CLEAR_TOP brings an existing SuperVipCenterAty forward and
                    // removes activities above it in the task instead of stacking a new copy on
                    // top.
                    IntentUtils.execIntentActivity(SuperVipRenewalActivity.this, SuperVipCenterAty.class, new IntentUtils.BundleBuilder().putData("type", "1").create(), Intent.FLAG_ACTIVITY_CLEAR_TOP);
                } else {// 要返回到超级VIP中心
                    IntentUtils.execIntentActivity(SuperVipRenewalActivity.this, SuperVipCenterAty.class, new IntentUtils.BundleBuilder().putData("type", "2").create(), Intent.FLAG_ACTIVITY_CLEAR_TOP);

                }

                break;
        }
    }

    /**
     * Binds every view field used by requestData and the network callbacks, and is run from
     * initialized; each id must exist in activity_superviprenewal or the later calls on these
     * fields fail.
     */
    private void initView() {
        mTitleReLayout = (RelativeLayout) findViewById(R.id.title_re_layout);
        mImgLeft = (ImageView) findViewById(R.id.img_left);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvToptext = (TextView) findViewById(R.id.tv_toptext);
        mTvTop = (TextView) findViewById(R.id.tv_top);
        mRvCenter = (RecyclerView) findViewById(R.id.rv_center);
        mRvContent = (RecyclerView) findViewById(R.id.rv_content);
        mTvVipIntent = (TextView) findViewById(R.id.tv_vip_intent);
        mLlClickgo1 = (LinearLayout) findViewById(R.id.ll_clickgo1);
        mTvGo1Txt1 = (TextView) findViewById(R.id.tv_go1_txt1);
        mTvMoenytotal = (TextView) findViewById(R.id.tv_moenytotal);
        mTvActivityTitle = (TextView) findViewById(R.id.tv_activity_title);
        mLlSgb = (LinearLayout) findViewById(R.id.ll_sgb);
        mTvSgb = (TextView) findViewById(R.id.tv_sgb);
        mTvSgbEnd = (TextView) findViewById(R.id.tv_sgb_end);
        mTvDetails = (TextView) findViewById(R.id.tv_details);
        mTvTop2 = (TextView) findViewById(R.id.tv_top2);
        mTvTop3 = (TextView) findViewById(R.id.tv_top3);
        mTvMoenytotalTitle = (TextView) findViewById(R.id.tv_moenytotal_title);
        mTvGo1Txt2 = (TextView) findViewById(R.id.tv_go1_txt2);
        mTvGo1TxtTime = (TextView) findViewById(R.id.tv_go1_txt_time);
        mLlShortTimeTittle = (LinearLayout) findViewById(R.id.ll_shortTimeTittle);
    }
}
