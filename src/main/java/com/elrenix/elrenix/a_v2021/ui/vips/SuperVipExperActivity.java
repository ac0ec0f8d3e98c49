/*
 * Shows a super‑VIP offer screen that works in one of two modes read from the launching intent: a
 * paid trial (activityFrom 1) or a shared card that can be bought, shared or claimed. requestData
 * works out who shared the page, then netAll asks VipPayModel for the offer state and separately
 * loads the card details and image grid. The model answers through the listener callbacks, which
 * store the ids, price and card count that the click handlers later read. Payment results arrive
 * as EventBus messages and are passed back to the model. Pull‑to‑refresh or a model request reruns
 * the whole load.
 */
package com.elrenix.elrenix.a_v2021.ui.vips;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.api.entity.VipCardDetailsEntity;
import com.elrenix.elrenix.a_v2021.api.entity.VipCardExperEntity;
import com.elrenix.elrenix.a_v2021.api.entity.VipCardShareEntity;
import com.elrenix.elrenix.a_v2021.ui.vips.adapter.SuperVipExperAdapter;
import com.elrenix.elrenix.a_v2021.utils.MySpaceDecoration_Grid_VipExper;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.helper.MessageEvent;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.ElrenixVipHttp;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.UrlManager;
import com.elrenix.elrenix.utils.WxPathManager;
import com.elrenix.elrenix.view.MyLayoutManager_Grid;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the model's listener, so VipPayModel reports results through onExperNet, onShareNet,
 * onNetFinish and onNeedRefresh below.
 */
public class SuperVipExperActivity extends BaseAty implements VipPayModel.onVipCardListener {

    private RelativeLayout mTitleReLayout;
    private ImageView mImgLeft;
    private TextView mTvTitle;
    private ImageView mImgRight;
    private RelativeLayout mRlShare;
    private RecyclerView mRvContent;
    private TextView mTvVipdetails;
    private TextView mTvVipIntent;
    private LinearLayout mLlClickgo1;
    private TextView mTvGo1Txt;
    private LinearLayout mLlClickgo2;
    private TextView mTvGo2num;
    private TextView mTvClicklook;
    private TextView mTvBtnopennow;
    private TextView mTvBannerText;
    private SmartRefreshLayout mSmart;
    private TextView mTvGo2Txt;
    /**
     * Created in requestData; every offer, payment and claim request goes through it.
     */
    private VipPayModel model;

    //体验金额
    public String super_vip_price = "";
    //体验商品id
    private String activityId = "";
    //从哪里进来的  1 体验vip 2 分享购买vip
    private int activityFrom = 1;
    //分享人id
    private String shareUserId = "";
    //1 分享数据和用户id都有 2 数据为空 用户id为当前账户
    private String shareType = "1";
    //被分享人id
    private String shareGetId = "";
    //赠送的活动id
    private String shareActivityId = "";
    //赠送vip卡数量
    private String shareNums = "";

    /**
     * initView must run before requestData, because requestData reads mSmart and mRlShare.
     */
    @Override
    protected void initialized() {
        initView();
        showStatusBar(R.id.title_re_layout);
    }

    /**
     * Resolves the mode and share roles before the first load. For example, if the sharer id
     * equals the current user's id, shareType becomes "2" and the share button shows; any other id
     * makes the current user the receiver (shareGetId) with shareType "1" and hides the button.
     * With no sharer extra, shareType is "2" and the share button's visibility is left unchanged.
     */
    @Override
    protected void requestData() {
        model = new VipPayModel(this, this);
        // A refresh repeats the full load, including rebuilding the grid adapter.
        mSmart.setOnRefreshListener(refreshLayout -> netAll());
        // Paired with the unregister in onDestroy; onMessageEvent only receives payment results
        // while registered.
        EventBus.getDefault().register(this);
        //获取从哪里进入的
        if (getIntent().hasExtra("vipShareCardGet_ActivityFrom")) {
            activityFrom = getIntent().getIntExtra("vipShareCardGet_ActivityFrom", 1);
        }
        if (getIntent().hasExtra("vipShareActivityId")) {
            activityId = getIntent().getStringExtra("vipShareActivityId");
        }
        if (getIntent().hasExtra("vipShareCardGet_ShareUserId")) {
            shareUserId = getIntent().getStringExtra("vipShareCardGet_ShareUserId");
            if (Config.getInstance().getId().equals(shareUserId)) {
                shareType = "2";
                mRlShare.setVisibility(View.VISIBLE);
            } else {
                shareGetId = Config.getInstance().getId();
                shareType = "1";
                mRlShare.setVisibility(View.GONE);
            }
        } else {
            //用户id为当前账户
            shareType = "2";
        }
        netAll();
    }

    /**
     * Starts both requests for the current mode. The main button stays disabled until a callback
     * decides whether it may be used, so a tap cannot act on a stale price or id.
     */
    private void netAll() {
        mLlClickgo1.setEnabled(false);
        // Any mode value other than 1 takes the share path here, using the role values worked out
        // in requestData.
        if (1 == activityFrom) {
            model.netExper(activityId);
        } else {
            model.netShare(shareType, shareUserId, shareGetId);
        }
        // The details request runs alongside the model request, not after it.
        toRequestVipList();
    }

    @OnClick({R.id.ll_clickgo1, R.id.ll_clickgo2, R.id.tv_clicklook, R.id.rl_share})
    @Override
    public void onClick(View v) {
        // Returns early when ClickUtils reports a fast repeat tap on the same view id.
        if (ClickUtils.isFastDoubleClick1000(v.getId())) return;
        switch (v.getId()) {
            case R.id.ll_clickgo1:
                //体验
                if (activityFrom == 1) {
                    // super_vip_price stays empty until onExperNet fills it from the server, so a
                    // tap before that shows an error toast.
                    if (M.checkNullEmpty(super_vip_price)) {
                        showToast("获取vip体验金额错误");
                        return;
                    }
                    model.toPay(super_vip_price, "", "1", activityId);
                } else {
                    //分享购买
                    toShare();
                }
                break;
            case R.id.ll_clickgo2:
                //领取赠送的vip
                if (M.checkNullEmpty(shareActivityId)) {
                    showToast("活动不存在");
                    return;
                }
                model.getShareVip(shareActivityId);
                break;
            case R.id.rl_share:
                //立即分享
                toShare();
                break;

            case R.id.tv_clicklook:
                VipUtils.getInstance().showPopVipGetUsers(this);
                break;
        }
    }

    /**
     * Builds the share URL from the current user id, the mode and a parameter that is "1" in share
     * mode and the activity id in trial mode. The dialog itself is built in a callback passed to
     * IntentUtils.execIntentLoginActivity.
     */
    private void toShare() {
        String shareParam;
        if (activityFrom == 2) {
            shareParam = "1";
        } else {
            shareParam = activityId;
        }
        String shareUrl = String.format(UrlManager.qrcode_super_sharevip, Config.getInstance().getId(), activityFrom, shareParam);
        M.log("分享的信息", shareUrl + "    ~~");
        IntentUtils.execIntentLoginActivity(this, () -> {
            // Needs the details response from toRequestVipList for the images and titles, so a tap
            // before that response arrives does nothing.
            if (entity == null || entity.getData() == null) return;
            VipExperShareDialog.ShareBean bean = new VipExperShareDialog.ShareBean();
            bean.setData(shareUrl);
            if (activityFrom == 1) {
                // Trial mode puts mode 1 and the activity id into the mini‑program path and uses
                // the *_exper images and title; share mode puts mode 2 with an empty parameter and
                // uses the *_share variants.
                bean.setWxPath(String.format(WxPathManager.Path_member_sharevipcard, Config.getInstance().getId(), 1, shareParam));
                bean.setSuper_share_img(entity.getData().getSuper_share_img_exper());
                bean.setSuper_share_small_img(entity.getData().getSuper_share_small_img_exper());
                bean.setSuper_share_small_title(entity.getData().getSuper_share_small_title_exper());
            } else {
                bean.setWxPath(String.format(WxPathManager.Path_member_sharevipcard, Config.getInstance().getId(), 2, ""));
                bean.setSuper_share_img(entity.getData().getSuper_share_img_share());
                bean.setSuper_share_small_img(entity.getData().getSuper_share_small_img_share());
                bean.setSuper_share_small_title(entity.getData().getSuper_share_small_title_share());
            }
            // shareNums stays empty until onShareNet sets it.
            bean.setNum(shareNums);
            bean.setType(activityFrom);
            new VipExperShareDialog(this, bean).show();
        });
    }

    /**
     * Backing list for the grid adapter, recreated on every load.
     */
    private List<VipCardDetailsEntity.DataBean.ImgBean> listBeans;
    private BaseQuickAdapter adapter;

    /**
     * Rebuilds the 4‑column grid, its spacing and its adapter on every load, then fetches the card
     * details for the current mode.
     */
    private void toRequestVipList() {
        listBeans = new ArrayList<>();
        mRvContent.setLayoutManager(new MyLayoutManager_Grid(this, 4));
        // Removes the decoration added by an earlier load, so the 6dp spacing added below does not
        // stack up on each refresh.
        for (int i = 0; i < mRvContent.getItemDecorationCount(); i++) {
            mRvContent.removeItemDecorationAt(i);
        }
        adapter = new SuperVipExperAdapter(listBeans);
        mRvContent.addItemDecoration(new MySpaceDecoration_Grid_VipExper(ToolKit.dip2px(MainApplication.getApplication(), 6.0F), 4, ToolKit.dip2px(MainApplication.getApplication(), 6.0F)));
        mRvContent.setAdapter(adapter);
        //获取vip开通数据
        if (activityFrom == 1) {
            ElrenixVipHttp.apiVipCardRenewDetails(new LiveApiListener(SuperVipExperActivity.this) {
                @Override
                public void onComplete(int requestType, String msg, String decData, String responseDecData, Map<String, String> headers) {
                    super.onComplete(requestType, msg, decData, responseDecData, headers);
                    // Kept in the entity field so toShare can read the share images and titles
                    // later.
                    entity = M.getEntity(decData, VipCardDetailsEntity.class);
                    if (entity != null) {
                        listBeans.clear();
                        listBeans.addAll(entity.getData().getImg());
                        mTvVipdetails.setText("开通超级会员，预计可省 ¥" + entity.getData().getSave_money() + "/年，可赚 ¥" + entity.getData().getMake_money() + "/年");
                        adapter.notifyDataSetChanged();
                        // Each banner line ends with a newline, including the last one.
                        StringBuffer buffer = new StringBuffer();
                        for (String s : entity.getData().getBanner_text()) {
                            buffer.append(s + "\n");
                        }
                        mTvBannerText.setText(buffer);
                    }
                }
            });
        } else if (activityFrom == 2) {
            // Same handling as the trial branch; only the request and its id argument differ.
            ElrenixVipHttp.apiVipCardDetails(shareType.equals("1")?shareUserId:"", new LiveApiListener(SuperVipExperActivity.this) {
                @Override
                public void onComplete(int requestType, String msg, String decData, String responseDecData, Map<String, String> headers) {
                    super.onComplete(requestType, msg, decData, responseDecData, headers);
                    entity = M.getEntity(decData, VipCardDetailsEntity.class);
                    if (entity != null) {
                        listBeans.clear();
                        listBeans.addAll(entity.getData().getImg());
                        mTvVipdetails.setText("开通超级会员，预计可省 ¥" + entity.getData().getSave_money() + "/年，可赚 ¥" + entity.getData().getMake_money() + "/年");
                        adapter.notifyDataSetChanged();
                        StringBuffer buffer = new StringBuffer();
                        for (String s : entity.getData().getBanner_text()) {
                            buffer.append(s + "\n");
                        }
                        mTvBannerText.setText(buffer);
                    }
                }
            });
        }
    }

    /**
     * Most recent parsed details response; null until the first one parses.
     */
    private VipCardDetailsEntity entity;

    private void initView() {
        mTitleReLayout = (RelativeLayout) findViewById(R.id.title_re_layout);
        mImgLeft = (ImageView) findViewById(R.id.img_left);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mImgRight = (ImageView) findViewById(R.id.img_right);
        mRlShare = (RelativeLayout) findViewById(R.id.rl_share);
        mRvContent = (RecyclerView) findViewById(R.id.rv_content);
        mTvVipdetails = (TextView) findViewById(R.id.tv_vipdetails);
        mTvVipIntent = (TextView) findViewById(R.id.tv_vip_intent);
        mLlClickgo1 = (LinearLayout) findViewById(R.id.ll_clickgo1);
        mTvGo1Txt = (TextView) findViewById(R.id.tv_go1_txt);
        mLlClickgo2 = (LinearLayout) findViewById(R.id.ll_clickgo2);
        mTvGo2num = (TextView) findViewById(R.id.tv_go2num);
        mTvClicklook = (TextView) findViewById(R.id.tv_clicklook);
        mTvBtnopennow = (TextView) findViewById(R.id.tv_btnopennow);
        mTvBannerText = (TextView) findViewById(R.id.tv_banner_text);
        mSmart = (SmartRefreshLayout) findViewById(R.id.smart);
        mTvGo2Txt = (TextView) findViewById(R.id.tv_go2_txt);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_supervipexper;
    }

    /**
     * Trial result. Overwrites the intent's activityId with the server's id, so later payments and
     * shares use it. When status is false, the button is enabled, shows the buy text and shows the
     * "open now" label. When status is true, it uses the alternate drawable, shows the exchange
     * label and stays disabled.
     */
    @Override
    public void onExperNet(VipCardExperEntity.DataBean bean) {
        M.closeRefreshLoad(mSmart);
        super_vip_price = bean.getReceive_cost();
        activityId = bean.getId();
        if (!bean.isStatus()) {
            mLlClickgo1.setBackground(getResources().getDrawable(R.drawable.drawline_4line_10round_vipexper_btn1));
            mTvBtnopennow.setVisibility(View.VISIBLE);
            mTvGo1Txt.setText(bean.getBuy_text());
            mLlClickgo1.setEnabled(true);
        } else {
            mLlClickgo1.setBackground(getResources().getDrawable(R.drawable.drawline_4line_10round_vipexper_btn1_1));
            mTvBtnopennow.setVisibility(View.GONE);
            mTvGo1Txt.setText(bean.getExchange_btn_label());
            mLlClickgo1.setEnabled(false);
        }

    }


    /**
     * Share result. The same id feeds both claiming and sharing, and the count is kept as text (3
     * becomes "3"). First resets to the main button shown and the claim button hidden, then lets
     * the status decide.
     */
    @Override
    public void onShareNet(VipCardShareEntity.DataBean bean) {
        shareActivityId = bean.getId();
        activityId = bean.getId();
        shareNums = bean.getNumber() + "";
        mLlClickgo1.setVisibility(View.VISIBLE);
        mLlClickgo2.setVisibility(View.GONE);
        mTvBtnopennow.setVisibility(View.GONE);
        mTvGo1Txt.setText(bean.getTitle());
        // An empty id marks the offer as expired. The button stays disabled from netAll because
        // nothing here enables it.
        if (M.checkNullEmpty(shareActivityId)) {
            mLlClickgo1.setBackground(getResources().getDrawable(R.drawable.drawline_4line_10round_vipexper_btn1_1));
            mTvGo1Txt.setText("已失效");
            return;
        }
        // Only 999 enables the main button, which in share mode opens the share dialog. 1–4 keep
        // it disabled on the alternate drawable, and 5 does the same but shows the recipient list
        // link. 99 swaps in the claim button with the remaining count, e.g. 3 gives "（ 仅剩 3 张 )".
        // Any other status only hides the link.
        switch (bean.getStatus()) {
            case 999:
                mLlClickgo1.setEnabled(true);
                mLlClickgo1.setBackground(getResources().getDrawable(R.drawable.drawline_4line_10round_vipexper_btn1));
                mTvClicklook.setVisibility(View.VISIBLE);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                mLlClickgo1.setBackground(getResources().getDrawable(R.drawable.drawline_4line_10round_vipexper_btn1_1));
                break;
            case 5:
                mLlClickgo1.setBackground(getResources().getDrawable(R.drawable.drawline_4line_10round_vipexper_btn1_1));
                mTvClicklook.setVisibility(View.VISIBLE);
                break;
            case 99:
                //领取
                mTvClicklook.setVisibility(View.GONE);
                mLlClickgo1.setVisibility(View.GONE);
                mLlClickgo2.setVisibility(View.VISIBLE);
                mTvGo2Txt.setText(bean.getTitle());
                mTvGo2num.setText("（ 仅剩 " + bean.getNumber() + " 张 )");
                break;
            default:
                mTvClicklook.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onNetFinish(boolean isSuccess) {
        // The refresh indicator closes here whether or not the request succeeded. onExperNet closes it unconditionally.
        M.closeRefreshLoad(mSmart);
    }

    /**
     * autoRefresh fires the refresh listener set in requestData, which reruns netAll.
     */
    @Override
    public void onNeedRefresh() {
        mSmart.autoRefresh();
    }

    /**
     * Runs on the main thread. Only messages containing the payment success or failure text reach
     * the model; all others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        if (message.contains("支付成功")) {
            model.onPayState(true);
        } else if (message.contains("支付失败")) {
            model.onPayState(false);
        }
    }

    /**
     * Unregisters so the bus stops delivering events to this screen after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
