/*
 * Runs the host side of a live room: it builds the pusher screen, or an error page when the launch
 * intent carries a "code" extra, and wires the auction, connection and settings views to one
 * LiveBusinessImpl instance. Server broadcasts arrive in onNotifyCustomMsg and are routed by type
 * into gifts, announcements, the sensitive-word list, match binding, goods and a lottery
 * countdown. The countdown runs on the main-thread handler, and when it ends it requests a draw
 * whose reply comes back through onComplete. The two static entry points create a room first and
 * then start this activity with either room data or an error code.
 */
package com.elrenix.elrenix.home.live;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quatevo.leen_frame.util.AppManager;
import com.quatevo.leen_frame.util.JSONUtils;
import com.quatevo.leen_frame.util.L;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.LiveManagerLstAdapter;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.MvmLiveManagerLst;
import com.elrenix.elrenix.home.live.bean.UserType;
import com.elrenix.elrenix.home.live.bean.AlivcLiveMessageInfo;
import com.elrenix.elrenix.home.live.bean.AlivcLiveUserInfo;
import com.elrenix.elrenix.home.live.bean.GiftBean;
import com.elrenix.elrenix.home.live.bean.LiveGoodsBean2;
import com.elrenix.elrenix.home.live.bean.LuckBean;
import com.elrenix.elrenix.home.live.bean.MvmLiveDetail;
import com.elrenix.elrenix.home.live.bean.WinningBean;
import com.elrenix.elrenix.home.live.utils.HandleUtils;
import com.elrenix.elrenix.home.live.v2.manager.ILiveRoom;
import com.elrenix.elrenix.home.live.v2.manager.LiveBusinessImpl;
import com.elrenix.elrenix.home.live.v2.manager.SgLivePusher;
import com.elrenix.elrenix.home.live.v2.pop.SgPop_Close;
import com.elrenix.elrenix.home.live.v2.pop.SgPop_GiftList;
import com.elrenix.elrenix.home.live.v2.pop.SgPop_PersonGuide;
import com.elrenix.elrenix.home.live.v2.pop.SgPop_PushClientSet;
import com.elrenix.elrenix.home.live.v2.util.SgLiveBitmapTool;
import com.elrenix.elrenix.home.live.v2.view.SgLiveAuctionView;
import com.elrenix.elrenix.home.live.v2.view.SgLiveConnView;
import com.elrenix.elrenix.home.live.views.LuckView;
import com.elrenix.elrenix.home.live.views.WinningView;
import com.elrenix.elrenix.home.live.views.seekbar.IndicatorUtils;
import com.elrenix.elrenix.home.mine.AuditingAty;
import com.elrenix.elrenix.home.mine.authentication.AuthenticationAty;
import com.elrenix.elrenix.home.tool.WebAty;
import com.elrenix.elrenix.http.AliLive;
import com.elrenix.elrenix.http.GameDetails;
import com.elrenix.elrenix.http.LiveRoom;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.data.DataManager;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MarqueeView;
import com.elrenix.elrenix.wanneng.WannengUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//直播间主界面
public class LiveRoomPushActivity extends LiveBaseAty implements View.OnClickListener {
    /**
     * Built in initLiveV2Listener and handed to each SgPop_PushClientSet opened from onSet, so the
     * settings pop can ask this screen to show the beauty view or rebind the match layer.
     */
    private SgPop_PushClientSet.PushClientSetListener iPushClientSetListener;
    private LinearLayout luck_layout;
    private TextView luck_user_number;
    private TextView luck_time;
    /**
     * Hidden each time a type 19 lottery broadcast is handled.
     */
    public TextView luck_start_bt;
    /**
     * Last goods broadcast (type 22), kept so the goods click listener reads the current item.
     */
    public LiveGoodsBean2 liveGoodsBean2;
    public LiveManagerLstAdapter liveManagerLstAdapter;
    public RelativeLayout rl_goods_layout;
    /**
     * Built in initLiveV2Listener before initData passes it to the auction view; creating the
     * auction view earlier would register a null listener.
     */
    private SgLiveAuctionView.ILiveAuctionListener iLiveAuctionListener;
    private LuckView luck_view;
    private RelativeLayout result_layout;
    private WinningView winningView;
    ImageView ivgift;
    private ImageView mIvClose;
    /**
     * Held so onDestroy can cancel a pending draw that the countdown posted in its final second.
     */
    private Runnable drawRunnable;

    /**
     * Lottery countdown tick. On the first tick after a reset, luckdate is -1, so the remaining
     * seconds are computed from the bean. For example, end_time 1060 and time 1000 give 60. Each
     * tick shows the value and decrements it, then reposts itself after 1000 ms while it is
     * nonzero. The clamp keeps luckdate at 0 instead of going negative, which is the only value
     * that ends the repost loop.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {

            if (luck_time != null && luckBean != null) {
                if (luckdate == -1) {
                    luckdate = Long.parseLong(luckBean.getEnd_time()) - Long.parseLong(luckBean.getTime());
                }
                // Elements 1 to 3 of the array from WannengUtils.intFormat are each zero-padded to
                // two digits and joined with colons. Element 0 is not shown.
                long[] longs = WannengUtils.intFormat(luckdate);
                luck_time.setText((longs[1] > 9 ? longs[1] + "" : ("0" + longs[1])) + ":" + (longs[2] > 9 ? longs[2] + "" : ("0" + longs[2])) + ":" + (longs[3] > 9 ? longs[3] + "" : ("0" + longs[3])));
                luckdate -= 1;
                if (luckdate < 0) {
                    luckdate = 0;
                }

            }
            // Tracing luckdate 1: the label shows the last value, the counter drops to 0, and this
            // check then schedules the draw instead of another tick.
            if (luckdate != 0) {
                HandleUtils.getMainThreadHandler().postDelayed(this, 1000);
            } else {//倒计时结束，还没有返回中奖用户
                // One second after the display reaches zero, the draw is requested from the server
                // with this activity as listener. luckdate goes back to -1 and luckBean is
                // cleared, so the next type 19 broadcast starts a fresh countdown.
                HandleUtils.getMainThreadHandler().postDelayed(drawRunnable = new Runnable() {

                    @Override
                    public void run() {
                        long[] longs = WannengUtils.intFormat(luckdate);
                        luck_time.setText((longs[1] > 9 ? longs[1] + "" : ("0" + longs[1])) + ":" + (longs[2] > 9 ? longs[2] + "" : ("0" + longs[2])) + ":" + (longs[3] > 9 ? longs[3] + "" : ("0" + longs[3])));
                        AliLive.lotteryDraw(liveBaseInfo.getData().getAnchor_id(), luckBean.getLottery_id(), LiveRoomPushActivity.this);
                        luckdate = -1;
                        luckBean = null;
                        luck_layout.setVisibility(View.GONE);
                    }
                }, 1000);
            }

        }
    };
    /**
     * Remaining lottery seconds. -1 means not yet computed from luckBean. It is not reset when a
     * lottery broadcast only updates the participant count, so the countdown keeps running.
     */
    long luckdate = -1;
    private MvmLiveManagerLst mvmLiveManagerLst = new MvmLiveManagerLst();
    /**
     * Set only through setHasNotify.
     */
    public boolean isNotify = false;

    /**
     * Both handler callbacks are removed before super.onDestroy so no countdown or draw tick
     * touches views after the screen is gone. The static luckBean is cleared last so a later room
     * instance does not inherit this lottery.
     */
    @Override
    protected void onDestroy() {

        SgLiveBitmapTool.getInstance().recycle();
        System.gc();
        HandleUtils.getMainThreadHandler().removeCallbacks(runnable);
        HandleUtils.getMainThreadHandler().removeCallbacks(drawRunnable);
        super.onDestroy();
        DataManager.getInstance().removeListener("Key_LiveGame_Club");
        DataManager.getInstance().removeListener("Key_LiveGame_PubShed");
        releaseData();
    }


    /**
     * True only once initData reaches the normal room path; onKeyDown uses it to tell the live
     * room from the error page.
     */
    private boolean startLiveFlag = false;


    /**
     * The close icon's parent container is what gets shown. initData hides that container first
     * and then calls this.
     */
    public void setCloseVisable() {
        if (mIvClose != null) {
            ((View) mIvClose.getParent()).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the lotteryDraw reply is handled here; every other URL is left to the base class. The
     * "data" value is parsed into a WinningBean. The luck animation runs with its number, and the
     * winning view opens only after the animation reports dismissal, using this host's id and
     * identity.
     */
    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);

        if (url.contains("lotteryDraw")) {//开奖
            final WinningBean winningBean = new Gson().fromJson(JSONUtils.parseKeyAndValueToMap(strResult).get("data"), WinningBean.class);

            luck_view.startLuck(winningBean.getSgNum());
            luck_view.setRandomNumberOverListener(new LuckView.DissmissListener() {
                @Override
                public void dissmiss() {
                    winningView.winning(winningBean, Config.getInstance().getId(), LiveRoomPushActivity.this.getLiveIdentity());
                }
            });
            // Clears the static lottery bean once the draw result arrives, in addition to the
            // reset done when the draw was posted.
            releaseData();
            return;
        }


    }


    /**
     * Static, so one lottery state is shared by every instance of this activity; requestData,
     * onDestroy and the draw reply all reset it to null. A null value tells the type 19 handler
     * that the next broadcast starts a new lottery.
     */
    public static LuckBean luckBean;


    /**
     * Only chat messages with a non-empty user id open the profile pop. System lines added with an
     * empty id are ignored.
     */
    @Override
    protected void clickUserInfo(AlivcLiveMessageInfo data) {
        if (!TextUtils.isEmpty(data.getUserId())) {
            new SgPop_PersonGuide(iLiveBusiness, data.getUserId(), null).showPop(getRootView(), this, liveBaseInfo);
        }
    }

    /**
     * Order matters here. The error check must return before any room view is looked up, because
     * the error page layout does not contain them. result_layout must be bound before
     * bindVipAndResultLayout runs. initLiveV2Listener must run before the connection and auction
     * views are created, since they receive iLiveBusiness and the auction listener.
     */
    @Override
    protected void initData() {
        super.initData();
        setLayoutResId(R.layout.alivc_room_pusher_layout);
        noErrorView = true;
        if (getIntent().hasExtra("code")) {
            initLiveError();
            return;
        }

        btn_container = findViewById(R.id.btn_container);


        luck_layout = findViewById(R.id.luck_layout);
        luck_user_number = findViewById(R.id.luck_user_number);
        // The countdown label and start button are looked up inside luck_layout, not in the whole
        // window.
        luck_time = luck_layout.findViewById(R.id.tv_time);
        luck_start_bt = luck_layout.findViewById(R.id.luck_start_bt);
        winningView = (WinningView) findViewById(R.id.winningView);
        luck_view = (LuckView) findViewById(R.id.luck_view);
        rl_goods_layout = findViewById(R.id.rl_goods_layout);

        mIvClose = findViewById(R.id.iv_close);
        ((View) mIvClose.getParent()).setVisibility(View.GONE);
        mIvClose.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                new SgPop_Close(iLiveBusiness).showPop(getRootView(), LiveRoomPushActivity.this, liveBaseInfo);
            }
        });
        // setSelected(true) is what lets a marquee-style TextView start scrolling the
        // announcement.
        if (!TextUtils.isEmpty(liveBaseInfo.getData().getNotice())) {
            findViewById(R.id.laba_layout).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_announcement)).setText(liveBaseInfo.getData().getNotice());
            findViewById(R.id.tv_announcement).setSelected(true);
        }
        setCloseVisable();

        startLiveFlag = true;
        controlView.setVisibility(View.VISIBLE);
        alivcRoomInfoView.setVisibility(View.VISIBLE);
        ivgift = findViewById(R.id.switch_gift);
        // The room's system notice is added as the first chat line, with empty sender fields so it
        // has no author and is not clickable.
        AlivcLiveMessageInfo messageInfo = new AlivcLiveMessageInfo();
        messageInfo.setSendName("");
        messageInfo.setAvatar("");
        messageInfo.setSg_num("");
        messageInfo.setUserId("");
        messageInfo.setDataContent(liveBaseInfo.getData().getSystem_notice());
        messageInfo.setType(AlivcLiveMessageInfo.AlivcMsgType.ALIVC_MESSAGE_TYPE_CHAT.getMsgType());
        addMessage(messageInfo);
        //个人信息点击事件
        alivcRoomInfoView.getArchorInfoView().setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                new SgPop_PersonGuide(iLiveBusiness, liveBaseInfo.getData().getAnchor_id(), null).showPop(getRootView(), LiveRoomPushActivity.this, liveBaseInfo);
            }

        });


        alivcRoomInfoView.setRoomPeopleNumber(liveBaseInfo.getData().getViewer(), liveBaseInfo.getData().getViewer_count());
        alivcRoomInfoView.setRoominfor(liveBaseInfo.getData().getElrenix_number());
        alivcRoomInfoView.getArchorInfoView().getTvguanzhu().setVisibility(View.GONE);
        // A value of "1" switches the header to its followed state. The follow button itself was
        // hidden just above.
        if (liveBaseInfo.getData().getIs_follow().equals("1")) {

            alivcRoomInfoView.setChange();
        }
        AlivcLiveUserInfo userInfo = new AlivcLiveUserInfo();
        userInfo.setNickName(liveBaseInfo.getData().getAnchor_nickname());
        userInfo.setAvatar(liveBaseInfo.getData().getAnchor_pic_url());
        alivcRoomInfoView.setArchorInfo(userInfo);
        //敏感词汇
        if (liveBaseInfo.getData().getSensitive() != null) {
            mSearchHistoryBeanArrayList.clear();
            mSearchHistoryBeanArrayList.addAll(liveBaseInfo.getData().getSensitive());
        }

        result_layout = findViewById(R.id.result_layout);
        bindVipAndResultLayout();
        bindDefaultGame();

        initLiveV2Listener();
        liveConnView = new SgLiveConnView(this);
        liveConnView.setLiveBusiness(iLiveBusiness, this);
        addSubView3(liveConnView);
        liveAuctionView = new SgLiveAuctionView(this);
        liveAuctionView.setLiveAuctionListener(iLiveAuctionListener);
        liveAuctionView.setLiveBusiness(iLiveBusiness);
        liveAuctionView.setStartAuctionParam(this);
        addSubView(liveAuctionView);


        alivcRoomInfoView.setLiveParam(this, liveBaseInfo);
        alivcRoomInfoView.setLiveBusiness(iLiveBusiness);
    }

    /**
     * Clears only the static lottery bean. The countdown callback is removed separately in
     * onDestroy.
     */
    public void releaseData (){
        luckBean = null;
    }



    /**
     * The match id arrives as an intent extra from intentStartLiveActivity2. When it is set, the
     * binding is saved on the server. On success, only the id is copied into a new MatchEntity
     * before the result layer is rebound, so other match fields stay empty until a type 24
     * broadcast fills them.
     */
    private void bindDefaultGame() {
        final String curMatchId = getIntent().getStringExtra("curMatchId");
        if (TextUtils.isEmpty(curMatchId)) {//没有绑定游戏
            return;
        }
        GameDetails.saveMatch(Config.getInstance().getId(), curMatchId, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                MvmLiveDetail.DataEntity.MatchEntity match_info = new MvmLiveDetail.DataEntity.MatchEntity();
                match_info.setId(curMatchId);
                resetLiveDetailBeanParam(match_info);
                bindVipAndResultLayout();
            }
        });

    }



    /**
     * The result layer is shown and clickable only when the room has a match with a non-empty id.
     * Otherwise its click listener is removed as well, so a hidden layer cannot open the match
     * pop.
     */
    private void bindVipAndResultLayout() {
        if (liveBaseInfo.getData().getMatch_info() != null && !TextUtils.isEmpty(liveBaseInfo.getData().getMatch_info().getId())) {
            //赛果层
            result_layout.setVisibility(View.VISIBLE);
            result_layout.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    showBottomGamePop();
                }
            });
        } else {
            result_layout.setVisibility(View.GONE);
            result_layout.setOnClickListener(null);
        }
    }


    private void showBottomGamePop() {
        showBottomMatchPop();
    }


    /**
     * Identifies this screen as the host to the base class and to the winning view.
     */
    @Override
    public int getLiveIdentity() {
        return UserType.RULE_HOST;
    }


    /**
     * 拍卖
     */
    @Override
    public void onPushAuction(View v) {
        // Delegates the host's auction action to the auction view built in initData.
        liveAuctionView.execPushAuction();
    }


///////////////   直播主事件

    @Override
    public void onPlayAuction(View v) {

    }

    @Override
    public void onChatBtn() {

    }

    @Override
    public void onSendGiftList() {
        GiftListPop();
    }

    /**
     * Passes iPushClientSetListener so changes made in the settings pop call back into this
     * screen.
     */
    @Override
    public void onSet() {

        new SgPop_PushClientSet(iPushClientSetListener, iLiveBusiness).showPop(getRootView(), this, liveBaseInfo);

    }

    /**
     * 竞拍礼物列表
     */
    public void GiftListPop() {
        new SgPop_GiftList(iLiveBusiness).showPop(getRootView(), this, liveBaseInfo);
    }


    private void showShare() {
        L.e("share");
    }


    /**
     * During a live session, the back key opens the close confirmation and consumes the event
     * instead of finishing. On the error page, startLiveFlag is still false and back behaves
     * normally.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (startLiveFlag && keyCode == KeyEvent.KEYCODE_BACK) {
            //直播房间退出
            new SgPop_Close(iLiveBusiness).showPop(getRootView(), this, liveBaseInfo);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * Shows the launch failure page picked by the intent's "code" extra. The policy link and the
     * identity-verification button share one click listener that switches on view id, and the
     * verification button also finishes this screen. Each code is tested in its own if block.
     */
    private void initLiveError() {

        addSubView(LayoutInflater.from(this).inflate(R.layout.act_live_error, null));
        MyOnClickListenerer onClickListener = new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_gf:
                        Bundle bundle = new Bundle();
                        bundle.putString("url", "http://app.example/Mobile/Index/rechargeDesc4");
                        bundle.putString("title", "示例网直播规范");
                        startActivity(WebAty.class, bundle);
                        break;
                    case R.id.img_renzheng:
                        startActivity(AuthenticationAty.class, null);
                        finish();
                        break;
                }
            }
        };
        findViewById(R.id.tv_gf).setOnClickListener(onClickListener);
        findViewById(R.id.img_renzheng).setOnClickListener(onClickListener);


        // Only this case fills the date extra, which the launcher copied from the create-room
        // error response.
        if (getIntent().getStringExtra("code").equals("403")) {//被违规了
            ((TextView) findViewById(R.id.tv_violation_date)).setText(getIntent().getStringExtra("date"));
            findViewById(R.id.tv_gf).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_wg_father).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_sm_father).setVisibility(View.GONE);
        }
        if (getIntent().getStringExtra("code").equals("402")) {//没有实名认证
            findViewById(R.id.ll_gf).setVisibility(View.GONE);
            findViewById(R.id.ll_sm_father).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_wg_father).setVisibility(View.GONE);
        }

        // For codes 415 and 416, the auditing screen is opened and this activity finishes right
        // away; isSuccess tells the two outcomes apart.
        if (getIntent().getStringExtra("code").equals("415")) {//认证审核中，审核失败
            Bundle bundle = new Bundle();
            bundle.putBoolean("isSuccess", false);
            bundle.putString("identity_reasons", getIntent().getStringExtra("identity_reasons"));
            startActivity(AuditingAty.class, bundle);
            finish();
        }

        if (getIntent().getStringExtra("code").equals("416")) {//认证成功
            Bundle bundle = new Bundle();
            bundle.putBoolean("isSuccess", true);
            startActivity(AuditingAty.class, bundle);
            finish();
        }
    }

    /**
     * Every branch runs inside the outer try, so any exception not caught by an inner block ends
     * in a toast that names the broadcast type. Types 4 to 12 are all forwarded to the auction
     * view unchanged.
     */
    @Override
    public void onNotifyCustomMsg(String ntype, String content) {
        L.e("接受到直播间广播:/n" + "type: " + ntype + "\n" + "content: " + content);
        try {

            switch (ntype) {
                case "4":
                case "5":
                case "6":
                case "7":
                case "8":
                case "9":
                case "10":
                case "11":
                case "12":
                    liveAuctionView.onReceiveMsg(ntype, content);
                    break;
                // Gift broadcast. The same content is read both as a room DataEntity, to refresh
                // viewer counts, and as raw JSON, for the gift fields. The auction-style gift
                // display is used while a topic or free auction is running. A non-numeric
                // elrenix_number, gift_id or gift_num throws NumberFormatException, which the
                // inner JSONException catch does not take, so it reaches the outer toast.
                case "13":

                    try {

                        JSONObject json = new JSONObject(content);

                        MvmLiveDetail.DataEntity dataEntity = new Gson().fromJson(content, MvmLiveDetail.DataEntity.class);
                        alivcRoomInfoView.setRoomPeopleNumber(dataEntity.getViewer(), dataEntity.getViewer_count());

                        if (liveBaseInfo.getData().isAuctionTopicStart() || liveBaseInfo.getData().isAuctionFreeStart()) {
                            alivcRoomInfoView.showAutionGift(Integer.valueOf(json.getString("elrenix_number")), Integer.valueOf(json.getString("gift_id")), json.getString("nickname"), "", json.getString("pic_url"), false, false, 3000, json.getString("gift_image"), Integer.valueOf(json.getString("gift_num")), json.getString("gift_name"), json.getString("identify"), json.getString("is_super"));
                        } else {
                            alivcRoomInfoView.showGift(Integer.valueOf(json.getString("elrenix_number")), Integer.valueOf(json.getString("gift_id")), json.getString("nickname"), "", json.getString("pic_url"), false, false, 3000, json.getString("gift_image"), Integer.valueOf(json.getString("gift_num")), json.getString("gift_name"), json.getString("identify"), json.getString("is_super"));
                        }
                        // The gift id is also queued for full-screen playback, separately from the
                        // gift banner above.
                        bigGiftManager.addBigGift(json.getString("gift_id"));//播放大礼物
                        AlivcLiveMessageInfo messageInfo = new AlivcLiveMessageInfo();
                        messageInfo.setSendName(json.getString("nickname"));
                        messageInfo.setAvatar(json.getString("pic_url"));
                        messageInfo.setSg_num(json.getString("elrenix_number"));
                        messageInfo.setUserId(json.getString("user_id"));
                        messageInfo.setDataContent("");
                        messageInfo.setGift_number(json.getString("gift_num"));
                        messageInfo.setGift_pic(json.getString("gift_image"));
                        messageInfo.setType(AlivcLiveMessageInfo.AlivcMsgType.ALIVE_GIFT_MESSAGE.getMsgType());
                        addMessage(messageInfo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                // Replaces the whole sensitive-word list with the "sensitive" array of the
                // broadcast.
                case "18":
                    List list = null;
                    try {
                        Gson gson = new Gson();
                        JSONObject jsons = new JSONObject(content);
                        JSONArray sensitiveArray = jsons.getJSONArray("sensitive");
                        list = gson.fromJson(sensitiveArray.toString(), new TypeToken<List<MvmLiveDetail.DataEntity.SensitiveEntity>>() {
                        }.getType());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mSearchHistoryBeanArrayList.clear();
                    mSearchHistoryBeanArrayList.addAll(list);
                    break;
                // The notice is stored on the room data before the banner is updated. An empty
                // notice hides the banner.
                case "14":
                    try {

                        JSONObject json = new JSONObject(content);
                        liveBaseInfo.getData().setNotice(json.getString("notice"));
                        if (!TextUtils.isEmpty(json.getString("notice"))) {
                            findViewById(R.id.laba_layout).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.tv_announcement)).setText(json.getString("notice"));
                            findViewById(R.id.tv_announcement).setSelected(true);
                        } else {
                            findViewById(R.id.laba_layout).setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                // The first broadcast of a lottery creates luckBean, shows the panel and starts
                // the countdown. removeCallbacks before post keeps two ticks from running at once.
                // Later broadcasts only replace the bean when the participant count differs, and
                // leave the countdown untouched.
                case "19":
                    //开始抽奖
                    L.e("我是第一句");
                    if (luckBean == null) {

                        luckBean = new Gson().fromJson(content, LuckBean.class);
                        luck_layout.setVisibility(View.VISIBLE);
                        //开启倒计时
                        HandleUtils.getMainThreadHandler().removeCallbacks(runnable);
                        HandleUtils.getMainThreadHandler().post(runnable);
                        luck_layout.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                // The click passes the live luckdate, so the winning view sees the
                                // seconds remaining at the moment of the click.
                                winningView.goLuck(luckdate, null, null, liveBaseInfo, luckBean);
                            }
                        });
                    } else {
                        LuckBean updatedLuckBean = new Gson().fromJson(content, LuckBean.class);
                        if (updatedLuckBean != null && !updatedLuckBean.getParticipants_num().equals(luckBean.getParticipants_num())) {
                            luckBean = updatedLuckBean;
                        }
                    }
                    // Runs for both the first and later broadcasts, so the participant count
                    // always shows the current bean.
                    luck_user_number.setText(luckBean.getParticipants_num());
                    luck_start_bt.setVisibility(View.GONE);

                    break;
                // An empty goods id hides the goods panel. Otherwise the image is loaded through
                // the application context with disk caching off and corners rounded by 6 dp, and
                // the title goes to the marquee.
                case "22":
                    //显示商品
                    liveGoodsBean2 = new Gson().fromJson(content, LiveGoodsBean2.class);
                    if (TextUtils.isEmpty(liveGoodsBean2.getId())) {
                        rl_goods_layout.setVisibility(View.GONE);
                    } else {
                        rl_goods_layout.setVisibility(View.VISIBLE);

                        ImageView imageView = rl_goods_layout.findViewById(R.id.goods_image);
                        MarqueeView tv_goods_name = rl_goods_layout.findViewById(R.id.tv_goods_name);
                        RequestOptions options = new RequestOptions().placeholder(R.mipmap.pic_default2).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .encodeQuality(90).transform(new RoundedCorners(IndicatorUtils.dp2px(LiveRoomPushActivity.this, 6)));

                        Glide.with(MainApplication.getApplication()).load(liveGoodsBean2.getImage_url()).apply(options).into(imageView);
                        tv_goods_name.setContent(liveGoodsBean2.getGoods_title());
                        rl_goods_layout.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("goods_id", liveGoodsBean2.getId());
                                bundle.putString("live_detail", liveBaseInfo.getData().getAnchor_id());
                            }
                        });

                    }
                    break;
                // Match change. An id that is empty or "0" is stored as "", which makes
                // bindVipAndResultLayout hide the result layer. optString returns "" for missing
                // keys, so absent fields become empty strings rather than errors.
                case "24":
                    //修改本场比赛
                    MvmLiveDetail.DataEntity.MatchEntity match_info = new MvmLiveDetail.DataEntity.MatchEntity();
                    JSONObject dataJsonObject = new JSONObject(content);
                    String id = dataJsonObject.optString("id");
                    if (TextUtils.isEmpty(id) || "0".equals(id)) {
                        match_info.setId("");
                    } else {
                        match_info.setId(id);
                    }
                    match_info.setRegion_id(dataJsonObject.optString("region_id"));
                    match_info.setName(dataJsonObject.optString("name"));
                    match_info.setMatch_name(dataJsonObject.optString("match_name"));
                    match_info.setBusiness_sponsor_type(dataJsonObject.optString("business_sponsor_type"));
                    (liveBaseInfo).getData().setMatch_info(match_info);
                    bindVipAndResultLayout();


                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("广播" + ntype + "号出错，请联系维护人员维修");
            return;
        }

    }


    /**
     * When not logged in, the activity is opened directly with only the match id. When logged in,
     * a room is created first. Success starts the activity with the room data and match id.
     * Failure starts it with the server's code, which sends initData and requestData to the error
     * page. Both paths use the current top activity as the context.
     */
    public static void intentStartLiveActivity2(final String curMatchId) {
        if (!Config.getInstance().isLogin()) {
            //未登录
            IntentUtils.execIntentActivityEvent(MainApplication.getApplication(), LiveRoomPushActivity.class, new IntentUtils.BundleBuilder().putData("curMatchId", curMatchId).create());
            return;
        }
        //登录，跳转开启直播创建直播
        LiveRoom.create(Config.getInstance().getId(), new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                Bundle bundle = new Bundle();
                bundle.putString("user_id", Config.getInstance().getId());
                bundle.putString("room_id", map.get("room_id"));
                bundle.putString("seller_deposit", map.get("seller_deposit"));
                bundle.putString("curMatchId", curMatchId);
                bundle.putString("elrenix_number", Config.getInstance().getElrenixNumber());
                Intent intent = new Intent(AppManager.getInstance().getTopActivity(), LiveRoomPushActivity.class);
                intent.putExtras(bundle);
                AppManager.getInstance().getTopActivity().startActivity(intent);
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                Bundle bundle = new Bundle();
                bundle.putString("userId", Config.getInstance().getId());
                bundle.putString("code", map.get("code"));
                bundle.putString("date", map.get("date"));
                // Only code 415 carries the reason text that the auditing screen shows.
                if (map.get("code").equals("415")) {//认证审核中，审核失败
                    bundle.putString("identity_reasons", map.get("identity_reasons"));
                }

                Intent intent = new Intent(AppManager.getInstance().getTopActivity(), LiveRoomPushActivity.class);
                intent.putExtras(bundle);
                AppManager.getInstance().getTopActivity().startActivity(intent);
            }


        });

    }


    /**
     * Same flow as intentStartLiveActivity2 but with no match id, so bindDefaultGame returns at
     * once and no match is bound.
     */
    public static void intentStartLiveActivity() {
        //未登录
        if (!Config.getInstance().isLogin()) {
            //直接跳转开启直播
            IntentUtils.execIntentActivityEvent(MainApplication.getApplication(), LiveRoomPushActivity.class, new IntentUtils.BundleBuilder().create());
            return;
        }

        LiveRoom.create(Config.getInstance().getId(), new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                Bundle bundle = new Bundle();
                bundle.putString("user_id", Config.getInstance().getId());
                bundle.putString("room_id", map.get("room_id"));
                bundle.putString("seller_deposit", map.get("seller_deposit"));
                bundle.putString("elrenix_number", Config.getInstance().getElrenixNumber());
                Intent intent = new Intent(AppManager.getInstance().getTopActivity(), LiveRoomPushActivity.class);
                intent.putExtras(bundle);
                AppManager.getInstance().getTopActivity().startActivity(intent);
            }

            @Override
            public void onError(String url, Map<String, String> map) {

                Bundle bundle = new Bundle();
                bundle.putString("userId", Config.getInstance().getId());
                bundle.putString("code", map.get("code"));
                // Only code 415 carries the reason text that the auditing screen shows.
                if (map.get("code").equals("415")) {//认证审核中，审核失败
                    bundle.putString("identity_reasons", map.get("identity_reasons"));
                }
                bundle.putString("date", map.get("date"));

                Intent intent = new Intent(AppManager.getInstance().getTopActivity(), LiveRoomPushActivity.class);
                intent.putExtras(bundle);
                AppManager.getInstance().getTopActivity().startActivity(intent);

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityResult", "onActivityResult");
    }

    /**
     * Creates the shared LiveBusinessImpl used by the views and pops built in initData. The
     * auction listener turns the host's auction control on for start, price offer and countdown
     * events, and off for stop and flow events. An offer also shows the bid gift in the room
     * header.
     */
    private void initLiveV2Listener() {

        iPushClientSetListener = new SgPop_PushClientSet.PushClientSetListener() {
            @Override
            public void changeBeautyView() {
                showBeautyView(true);
            }

            @Override
            public void changeGameView() {
                bindVipAndResultLayout();
            }
        };

        iLiveBusiness = new LiveBusinessImpl();

        iLiveAuctionListener = new SgLiveAuctionView.ILiveAuctionListener() {
            @Override
            public void onReceiveStartAuction(JSONObject notifyStartMsg) {
                controlView.setAuctionViewEnable();
            }

            @Override
            public void onReceiveStopAuction(JSONObject notifyEndMsg) {
                controlView.setAuctionViewUnable();
            }

            @Override
            public void onReceiveOfferPrice(JSONObject dataMsg, GiftBean giftBean) {
                controlView.setAuctionViewEnable();
                alivcRoomInfoView.showAutionprice(giftBean);
            }

            @Override
            public void onReceiveCountDown(JSONObject notifyMsg) {
                controlView.setAuctionViewEnable();
            }

            @Override
            public void onReceiveFlowAuction(JSONObject notifyMsg) {
                controlView.setAuctionViewUnable();
            }
        };
    }

    /**
     * The camera facing from the preview is copied only when the intent has preview_init set to
     * false, with front as the default when cameraIsFont is missing. Otherwise the inherited
     * cameraIsFont value is used as it is.
     */
    @Override
    protected ILiveRoom initILiveSdk() {
        SgLivePusher livePusher = new SgLivePusher(this);
        if (getIntent().hasExtra("preview_init") && !getIntent().getBooleanExtra("preview_init", false)) {
            // 预览时，前后置摄像头状态同步
            cameraIsFont = getIntent().getBooleanExtra("cameraIsFont", true);
        }


        livePusher.initAll(LiveRoomPushActivity.this, cameraIsFont);
        return livePusher;
    }

    /**
     * Clears any lottery left in the static bean by an earlier instance. A launch error stops the
     * normal room request and shows the error page instead.
     */
    @Override
    protected void requestData() {
        releaseData();
        // 开播失败时显示错误页
        if (getIntent().hasExtra("code")) {
            initLiveError();
            return;
        }
        super.requestData();
    }

    /**
     * Exposes the auction view created in initData; it is null before then and on the error page.
     */
    public SgLiveAuctionView getLiveAuctionView() {

        return liveAuctionView;
    }


    public void setHasNotify() {
        isNotify = true;
    }
}
