/*
 * Runs the exchange home screen: a sign-in card with a seven-slot grid and reminder toggle, a task
 * popup for earning coins, a lottery panel with a two-line winner ticker, a coin-priced coupon
 * grid, and activity tabs over a paged goods list. requestData starts each load once and wires
 * pull-to-refresh to toRefresh, while onResume reloads lottery, sign state and, once a tab is
 * known, goods page one. Replies land in shared fields such as signResultBean, luckListBean,
 * memberCouponList, list and msgList, which later clicks and visibility helpers read. A
 * main-thread runnable, removed in onDestroy, drives the ticker.
 */
package com.elrenix.elrenix.home.shopv2.exchange;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.AppManager;
import com.quatevo.leen_frame.util.JSONUtils;
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.a_v2021.god.GodUtils;
import com.elrenix.elrenix.a_v2021.ui.UiController;
import com.elrenix.elrenix.adapter.ExchangeActiveTagAdapter;
import com.elrenix.elrenix.adapter.ExchangeHomeGoodsAdapter;
import com.elrenix.elrenix.adapter.SignAdapter;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.ExchangeActiveTagBean;
import com.elrenix.elrenix.bean.ExchangeHomeBean;
import com.elrenix.elrenix.bean.LuckListBean;
import com.elrenix.elrenix.bean.MemberCouponFind;
import com.elrenix.elrenix.bean.ShopMsgBean;
import com.elrenix.elrenix.bean.SignResultBean;
import com.elrenix.elrenix.bean.TaskListBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.live.RechargeElreNixMoney.RechargeMoneyAty;
import com.elrenix.elrenix.home.live.utils.HandleUtils;
import com.elrenix.elrenix.home.mine.WonRecord.WonMainAty;
import com.elrenix.elrenix.home.shop.exchange.ExchangeGoodsListAty;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.home.tool.WebAty3;
import com.elrenix.elrenix.http.Shop;
import com.elrenix.elrenix.http.ShopV2;
import com.elrenix.elrenix.http.SignTask;
import com.elrenix.elrenix.utils.BannerIntentUtils;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.GlobalValue;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.data.DataManager;
import com.elrenix.elrenix.utils.data.IDataListener;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MyLayoutManager_Grid;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;
import com.elrenix.elrenix.view.MySpaceDecoration_Linear_Horizon;
import com.elrenix.elrenix.view.ShopWinningView;
import com.elrenix.elrenix.wanneng.GroupTIMMsg;
import com.elrenix.elrenix.wanneng.WannengAlertPop;
import com.elrenix.elrenix.wanneng.WannengUtils;
import com.elrenix.elrenix.wanneng.listener.TIMMessageChatListener;
import com.elrenix.elrenix.wanneng.listener.TIMMsgImpl;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class ExchangeHomeAty extends BaseAty {
    @ViewInject(R.id.iv_exchange_task)
    private ImageView iv_exchange_task;
    @ViewInject(R.id.rl_sign_regular)
    private RelativeLayout rl_sign_regular;
    @ViewInject(R.id.tv_sign)
    private TextView tv_sign;

    @ViewInject(R.id.tv_sgCount)
    private TextView tv_sgCount;
    @ViewInject(R.id.iv_user_image)
    private ImageView iv_user_image;
    @ViewInject(R.id.tv_sign_desc)
    private TextView tv_sign_desc;
    @ViewInject(R.id.rv_sign)
    private RecyclerView rv_sign;

    @ViewInject(R.id.rl_sign_remind)
    private RelativeLayout rl_sign_remind;
    @ViewInject(R.id.tv_sign_remind)
    private TextView tv_sign_remind;
    @ViewInject(R.id.rv_content)
    private RecyclerView rvContent;
    @ViewInject(R.id.freshlayout)
    SmartRefreshLayout smart;
    @ViewInject(R.id.empty)
    private TextView empty;
    @ViewInject(R.id.rv_tabs)
    RecyclerView rv_tabs;
    @ViewInject(R.id.rl_msg_layout)
    RelativeLayout rl_msg_layout;
    @ViewInject(R.id.rl_winning_top)
    RelativeLayout rl_winning_top;
    @ViewInject(R.id.shop_winning_view)
    ShopWinningView shopWinningView;
    @ViewInject(R.id.card_sign)
    private CardView card_sign;
    /**
     * Latest sign-in state from toGetSignList; stays null until the first reply parses, and toSign
     * and toSignRemindX do nothing but log while it is null.
     */
    private SignResultBean signResultBean;
    private Drawable drawable;
    @ViewInject(R.id.tv_recharge)
    private TextView tv_recharge;
    /**
     * Shared by the sign rule dialog and both sign success dialogs; each show overwrites it, so
     * hidePopWindow and the close buttons act on whichever dialog was created last.
     */
    private CommonPopupWindow commonPopupWindow;
    /**
     * Holds the task popup so toUpdateTaskList can refill its list in place and a new
     * toGetTaskList call can dismiss an open one before showing another.
     */
    private CommonPopupWindow commonPopupWindowTask;
    @ViewInject(R.id.app_bar)
    AppBarLayout appBar;
    @ViewInject(R.id.iv_back_top)
    private ImageView ivBackTop;
    /**
     * Set to null before each lottery request so that a failed request leaves controlWinningView
     * hiding the lottery panel.
     */
    private LuckListBean luckListBean;
    private MemberCouponFind memberCouponFind;
    /**
     * Backs CouponAdapter; replaced with a new list, not cleared, on each coupon reply, so the
     * adapter rebuilt at the same time always reads the fresh list.
     */
    private List<MemberCouponFind> memberCouponList = new ArrayList<>();

    @ViewInject(R.id.rl_youhuiquna_layout)
    RelativeLayout rl_youhuiquna_layout;
    @ViewInject(R.id.recycler_view2)
    RecyclerView recyclerView2;
    @ViewInject(R.id.msg_layout1)
    LinearLayout msg_layout1;
    @ViewInject(R.id.msg_layout2)
    LinearLayout msg_layout2;
    @ViewInject(R.id.view_bg)
    private View view_bg;

    @Override
    protected int getLayoutResId() {
        return R.layout.exchange_home_aty;
    }

    /**
     * Hides the back-to-top button's parent at start; the listener shows it once the app bar has
     * scrolled more than 500 px in either direction.
     */
    @Override
    protected void initialized() {
        changeStatusBar();
        ((View) ivBackTop.getParent()).setVisibility(View.GONE);
        appBar.addOnOffsetChangedListener((appBarLayout1, i) -> {
            // The offset grows more negative as the bar collapses, so the absolute value is taken;
            // at an offset of -600 the button shows, at -300 it hides again.
            if (Math.abs(i) > 500) {
                ((View) ivBackTop.getParent()).setVisibility(View.VISIBLE);
            } else {
                ((View) ivBackTop.getParent()).setVisibility(View.GONE);
            }
        });
    }

    @Override
    @OnClick({R.id.tv_sign, R.id.iv_exchange_task, R.id.rl_sign_remind, R.id.rl_sign_regular, R.id.rl_layout1, R.id.rl_layout2, R.id.tv_record
    , R.id.tv_right, R.id.tv_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sign://签到
                toSign(view);
                break;
            case R.id.rl_sign_regular:
                //签到规则
                showSignRegular(view);
                break;
            case R.id.iv_exchange_task://赚搜鸽币
                // Reports the click before opening the task popup; the same pair of calls runs
                // from the Key_Exchange_Top listener and the coin-shortage dialog.
                GodUtils.getEarnGoldCoinCick();
                toGetTaskList();
                break;
            case R.id.rl_sign_remind://签到提醒
                toSignRemindX(view);
                break;
            case R.id.rl_layout1:
                // Both goods entries open the same list screen and differ only in the type extra,
                // "1" here and "2" below.
                IntentUtils.execIntentActivityEvent(this, ExchangeGoodsListAty.class, new IntentUtils.BundleBuilder().putData("type", "1").create());
                break;
            case R.id.rl_layout2:
                IntentUtils.execIntentActivity(this, ExchangeGoodsListAty.class, new IntentUtils.BundleBuilder().putData("type", "2").create());
                break;
            case R.id.tv_recharge:
                IntentUtils.execIntentActivityEvent(this, RechargeMoneyAty.class, null);
                break;
            case R.id.tv_record:
                // pos 1 is passed as an int, while the other extras in this switch are strings.
                IntentUtils.execIntentActivityEvent(this, WonMainAty.class, new IntentUtils.BundleBuilder().putData("pos", 1).create());
                break;
            case R.id.tv_right:
                IntentUtils.execIntentActivity(this, WebAty3.class, new IntentUtils.BundleBuilder().putData("id", "8").putData("title", "活动规则").create());
                break;
            default:
                break;
        }
    }

    /**
     * Runs every time the screen returns, so lottery and sign state stay current after a purchase
     * or sign-in elsewhere.
     */
    @Override
    protected void onResume() {
        super.onResume();
        shopGetLotteryList();
        toGetSignList();
        // active_id is empty until toGetGoodsTagList has picked a tab; before that, reloading
        // goods would query with no activity, so it is skipped.
        if (!M.checkNullEmpty(active_id)) {
            page = 1;
            initRvContent();
        }
    }

    /**
     * Guide overlay step: 0 shows the first mask image, 1 the second; a tap in step 1 closes the
     * overlay.
     */
    int currentStep = 0;
    private TIMMsgImpl timMsg;
    private ShopMsgBean shopMsgBean;

    /**
     * Wires every listener and fires the first round of requests; animInit must run before the
     * ticker runnable is posted, since startTopAnim uses the animators it builds.
     */
    @Override
    protected void requestData() {
        ivBackTop.setOnClickListener((v) -> UiController.scrollTopAppBarLayout(appBar, rvContent));
        // ShopUtil.setGuide gets two callbacks keyed by this class name: the first shows the
        // two-step guide, the second hides the overlay.
        ShopUtil.setGuide(getClass().getSimpleName(), new Runnable() {

            @Override
            public void run() {
                RelativeLayout rl_guide = findViewById(R.id.rl_guide);
                // An empty handler makes the overlay clickable, so taps land on it instead of the
                // screen beneath while it is shown.
                rl_guide.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View view) {

                    }
                });
                rl_guide.setVisibility(View.VISIBLE);
                ImageView iv_guide = findViewById(R.id.iv_guide);
                iv_guide.setImageResource(R.mipmap.icon_mask_exchange1);
                ImageView iv_guide_go = findViewById(R.id.iv_guide_go);
                iv_guide_go.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View view) {
                        // First tap swaps to the second image and moves to step 1; any later tap
                        // hides the overlay.
                        if (currentStep == 0) {
                            iv_guide.setImageResource(R.mipmap.icon_mask_exchange2);
                            currentStep = 1;
                        } else {
                            rl_guide.setVisibility(View.GONE);
                        }
                    }
                });

            }
        }, () -> {
            RelativeLayout rl_guide = findViewById(R.id.rl_guide);
            rl_guide.setVisibility(View.GONE);
        });

        // Joins the group chat used for lottery messages; timMsg.recover in onDestroy pairs with
        // this.
        timMsg = new GroupTIMMsg("lottery233");
        timMsg.setOnMessageListener(new TIMMessageChatListener() {
            @Override
            public void onNewMessages(TIMMessage message) {
                // Only text elements are parsed; when one message carries several, the last one
                // parsed is what shopMsgBean keeps.
                for (int i = 0; i < message.getElementCount(); ++i) {
                    TIMElem elem = message.getElement(i);
                    TIMElemType elemType = elem.getType();
                    if (elemType == TIMElemType.Text) {
                        String text = ((TIMTextElem) elem).getText();
                        L.e("TIM", "聊天室收到消息" + text);
                        shopMsgBean = GsonUtil.GsonToBean(text, ShopMsgBean.class);
                    }
                }
            }

            @Override
            public void onNewSystemMessage(String title, String content, TIMMessage message) {
            }
        });

        updataMsgList();
        shopGetCouponList();
        toGetSignList();
        toGetGoodsTagList();
        // Pull resets to page one and reloads every section through toRefresh; load-more only
        // advances the page and appends goods for the current tab.
        M.setSmart(smart, new M.SmartLister() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                toRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                initRvContent();
            }
        });

        // A draw result refreshes both the lottery list and the sign card, whose coin balance can
        // change with it.
        shopWinningView.setResultListener(new ShopWinningView.LuckResult() {
            @Override
            public void onLuck(Map<String, String> map) {
                shopGetLotteryList();
                toGetSignList();
            }

            @Override
            public void error(String code, String msg) {
                // Only codes 423 and 422 reload the lottery list; other codes are ignored here.
                if (code.equals("423")) {
                    shopGetLotteryList();
                }
                if (code.equals("422")) {
                    shopGetLotteryList();
                }
            }
        });
        animInit();
        // The first ticker step waits 3 s; msgRunnner then reposts itself every 4.5 s until
        // onDestroy removes it.
        HandleUtils.getMainThreadHandler().postDelayed(msgRunnner, 3000);
        // Another part of the app can post under this key to open the task popup on this screen.
        DataManager.getInstance().addListener("Key_Exchange_Top", new IDataListener() {
            @Override
            public <T> void receive(T t) {
                GodUtils.getEarnGoldCoinCick();
                toGetTaskList();
            }

        });
    }


    /**
     * 页数
     */
    private int page = 1;

    /**
     * Loads the activity tabs, selects the first one and then always loads goods page one, whether
     * or not any tab came back.
     */
    private void toGetGoodsTagList() {
        ShopV2.getExchangeActive(Config.getInstance().getId(), new LiveApiListener(this) {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                // The data entry is parsed as an array of tag beans; a null or empty result falls
                // through to the else branch.
                List<ExchangeActiveTagBean> exchangeActiveTagBean = GsonUtil.GsonToList(map.get("data"), ExchangeActiveTagBean[].class);
                if (exchangeActiveTagBean != null && exchangeActiveTagBean.size() > 0) {
                    // The first tab is marked selected and its id becomes active_id, so the goods
                    // request below asks for that tab.
                    exchangeActiveTagBean.get(0).setSelect(true);
                    active_id = exchangeActiveTagBean.get(0).getId();
                    smart.setEnableLoadMore(true);
                } else {
                    // With no tabs there is nothing to page through, so load-more is turned off
                    // and an empty list keeps the adapter from receiving null.
                    smart.setEnableLoadMore(false);
                    exchangeActiveTagBean = new ArrayList<>();
                }
                // Tapping a tab switches active_id and restarts at page one, which makes
                // initRvContent clear the old goods before adding new ones.
                ExchangeActiveTagAdapter exchangeActiveTagAdapter = new ExchangeActiveTagAdapter(exchangeActiveTagBean, (goodBean) -> {
                    active_id = goodBean.getId();
                    page = 1;
                    initRvContent();
                });
                rv_tabs.setLayoutManager(new MyLayoutManager_Linear(ExchangeHomeAty.this, LinearLayoutManager.HORIZONTAL, false));
                // Drops spacing decorations left by earlier refreshes before the single 10 dp
                // decoration is added, so gaps do not add up on each pull.
                for (int i =
                     0; i < rv_tabs.getItemDecorationCount(); i++) {
                    rv_tabs.removeItemDecorationAt(i);
                }
                rv_tabs.addItemDecoration(new MySpaceDecoration_Linear_Horizon(ToolKit.dip2px(MainApplication.getApplication(), 10)));
                rv_tabs.setAdapter(exchangeActiveTagAdapter);
                // Resetting to page one here means a pull-to-refresh never appends to goods from
                // an earlier page.
                page = 1;
                initRvContent();
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
            }
        });
    }

    /**
     * Activity id sent with each goods request; an empty string means no tab has been picked yet.
     */
    private String active_id = "";

    /**
     * Requests goods for page and active_id; page one replaces list, later pages append to it, and
     * the shared adapter is created only once.
     */
    private void initRvContent() {
        showProgressDialog();
        ShopV2.getExchangeGoodsList(Config.getInstance().getId(), page, "1", "1", active_id, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                removeProgressDialog();
                ExchangeHomeBean exchangeHomeBean = GsonUtil.GsonToBean(strResult, ExchangeHomeBean.class);
                // Only the first page decides whether the empty label shows; an empty later page
                // just leaves the list as it was.
                if (page == 1) {
                    if (exchangeHomeBean.getData().size() == 0) {
                        empty.setVisibility(View.VISIBLE);
                    } else {
                        empty.setVisibility(View.GONE);
                    }
                    list.clear();
                }

                list.addAll(exchangeHomeBean.getData());
                // The adapter is built on the first reply and bound to list by reference, so later
                // replies only need a data-set change notice.
                if (resultAdapter == null) {
                    resultAdapter = new ExchangeHomeGoodsAdapter(200, list, GodEnum.ExchangeFrom.ExchangeFrom3.getType());
                    resultAdapter.openLoadAnimation(1);
                    rvContent.setAdapter(resultAdapter);
                } else {
                    resultAdapter.notifyDataSetChanged();
                }
                // Passes the server total and how many items are now held; for example a count of
                // 45 with 40 loaded after page two.
                M.closeRefreshLoad(smart, exchangeHomeBean.getCount(), list.size());
            }

            // A failed request clears whatever goods were shown and shows the empty label, even
            // when it was a load-more page.
            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                removeProgressDialog();
                list.clear();
                if (resultAdapter != null) {
                    resultAdapter.notifyDataSetChanged();
                }
                empty.setVisibility(View.VISIBLE);
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                removeProgressDialog();
                list.clear();
                empty.setVisibility(View.VISIBLE);
                if (resultAdapter != null) {
                    resultAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * Reloads every section at once; toGetGoodsTagList also reloads goods page one through
     * initRvContent.
     */
    private void toRefresh() {
        shopGetCouponList();
        updataMsgList();
        shopGetLotteryList();
        toGetSignList();
        toGetGoodsTagList();
    }


    /**
     * Fetches tasks and opens them in a bottom popup over a dim background; an empty or literal
     * "null" data entry only shows a no-tasks toast.
     */
    private void toGetTaskList() {
        SignTask.getTaskList(Config.getInstance().getId(), new LiveApiListener(this) {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                removeProgressDialog();
                if (TextUtils.isEmpty(map.get("data")) || "null"
                        .equals(map.get("data"))) {
                    ToastUtils.showToast(MainApplication.getApplication(), "暂无任务");
                    return;
                }
                // The data object carries the coin balance and the task list; list is replaced
                // with an empty one when M.checkNullEmpty flags it, so the popup still opens with
                // its empty view.
                TaskDataBean taskDataBean = GsonUtil.GsonToBean(map.get("data"), TaskDataBean.class);

                if (M.checkNullEmpty(taskDataBean.getList())) {
                    taskDataBean.setList(new ArrayList<>());
                }
                if (taskDataBean.getList() == null) {
                    return;
                }
                // Closes a popup still open from an earlier call, so two task popups never stack.
                if (commonPopupWindowTask != null && commonPopupWindowTask.isShowing()) {
                    commonPopupWindowTask.dismiss();
                }

                // view_bg dims the page while the popup is up; the dismiss listener set below
                // hides it again.
                view_bg.setVisibility(View.VISIBLE);
                commonPopupWindowTask = WannengAlertPop.newInstance().showButtomWindow2(ExchangeHomeAty.this, getWindow().getDecorView(), R.layout.pop_exchange_task, new WannengAlertPop.AlertClickListener() {
                    @Override
                    public void cancle() {

                    }

                    @Override
                    public void confirm() {

                    }

                    @Override
                    public void settingView(View view) {
                        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (commonPopupWindowTask != null) {
                                    commonPopupWindowTask.dismiss();
                                }
                            }
                        });
                        LinearLayout empty = (LinearLayout) view.findViewById(R.id.empty);
                        RecyclerView rv_tasks = (RecyclerView) view.findViewById(R.id.rv_tasks);
                        // Keeps the popup's own dim view so that the reward dialog can show it and
                        // showSignSuccessType1 can hide it when that dialog closes.
                        view_bg2 = view.findViewById(R.id.view_bg2);
                        List<TaskListBean> taskList = taskDataBean.getList();
                        if (taskList != null && taskList.size() > 0) {
                            rv_tasks.setLayoutManager(new MyLayoutManager_Linear(ExchangeHomeAty.this, RecyclerView.VERTICAL, false));
                            MyTaskAdapter myTaskAdapter = new MyTaskAdapter(taskList);
                            rv_tasks.setAdapter(myTaskAdapter);
                            empty.setVisibility(View.GONE);
                        } else {
                            empty.setVisibility(View.VISIBLE);
                        }
                        // The task reply also carries the coin balance, so the header count is
                        // refreshed here as well.
                        tv_sgCount.setText(taskDataBean.getElrenix_currency());
                    }

                    @Override
                    public void dissmis() {

                    }
                });
                // Set after the popup is created, since showButtomWindow2 returns the window this
                // listener is attached to.
                commonPopupWindowTask.setOnDismissListener(() -> view_bg.setVisibility(View.GONE));

            }
        });
    }

    /**
     * Refills the open task popup without reopening it, used after a reward is claimed; the
     * balance updates even when no task list returns.
     */
    private void toUpdateTaskList() {
        SignTask.getTaskList(Config.getInstance().getId(), new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                removeProgressDialog();
                if (TextUtils.isEmpty(map.get("data")) || "null"
                        .equals(map.get("data"))) {
                    ToastUtils.showToast(MainApplication.getApplication(), "暂无任务");
                    return;
                }
                TaskDataBean taskDataBean = GsonUtil.GsonToBean(map.get("data"), TaskDataBean.class);
                // Balance is written before the list checks, so it changes even when the reply
                // holds no tasks.
                tv_sgCount.setText(taskDataBean.getElrenix_currency());
                if (taskDataBean.getList() == null || taskDataBean.getList().size() == 0) {
                    return;
                }
                // Only a popup created earlier by toGetTaskList is updated; if none exists, only
                // the balance changes.
                if (commonPopupWindowTask != null) {
                    RecyclerView rv_tasks = (RecyclerView) commonPopupWindowTask.getContentView().findViewById(R.id.rv_tasks);
                    List<TaskListBean> taskList = taskDataBean.getList();
                    if (taskList != null && taskList.size() > 0) {
                        rv_tasks.setLayoutManager(new MyLayoutManager_Linear(ExchangeHomeAty.this, RecyclerView.VERTICAL, false));
                        MyTaskAdapter myTaskAdapter = new MyTaskAdapter(taskList);
                        rv_tasks.setAdapter(myTaskAdapter);
                    }
                }
            }
        });
    }

    /**
     * Shape of the task reply's data object: coin balance as a string plus the task entries.
     */
    class TaskDataBean {

        private String elrenix_currency;
        private List<TaskListBean> list;

        public String getElrenix_currency() {
            return elrenix_currency;
        }

        public void setElrenix_currency(String elrenix_currency) {
            this.elrenix_currency = elrenix_currency;
        }

        public List<TaskListBean> getList() {
            return list;
        }

        public void setList(List<TaskListBean> list) {
            this.list = list;
        }

    }

    /**
     * Lists tasks in the popup; each row's button either starts the task, claims its reward, or
     * shows it as done, chosen by state "1", "2" or anything else.
     */
    class MyTaskAdapter extends BaseQuickAdapter<TaskListBean, BaseViewHolder> {
        public MyTaskAdapter(@Nullable List<TaskListBean> data) {
            super(R.layout.item_task_list, data);
        }

        /**
         * Fills one row: name, reward text and an image only when an image URL is present, then
         * binds the button click and its look by state.
         */
        @Override
        protected void convert(BaseViewHolder helper, TaskListBean item) {
            helper.setText(R.id.task_title, item.getName());
            helper.setText(R.id.task_desc, "搜鸽币+" + item.getReward());
            if (!TextUtils.isEmpty(item.getImage())) {
                GlideUtils.loadImageViewSource(MainApplication.getApplication(),
                        item.getImage(), (ImageView) helper.getView(R.id.task_img));
            }

            // The click reads item's state at tap time, so it matches the label set when this row
            // was last bound.
            helper.getView(R.id.tv_btn1).setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    GodUtils.getEveryDayTaskPageClick(item.getTask_id(), item.getName(), item.getReward());

                    // State "1": the server is told the task started, and only after it replies
                    // does startBanner navigate using the task item.
                    if ("1".equals(item.getState())) {
                        showProgressDialog();
                        //调接口
                        SignTask.addTask(Config.getInstance().getId(), item.getTask_id(), new LiveApiListener(ExchangeHomeAty.this) {
                            @Override
                            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                                super.onComplete(id, url, strResult, msg, map);
                                removeProgressDialog();
                                // Navigation waits for the addTask reply, so a failed call leaves
                                // the user on this screen.
                                BannerIntentUtils.startBanner(item, ExchangeHomeAty.this);
                            }
                        });
                    } else if ("2".equals(item.getState())) {
                        //领取奖励
                        showProgressDialog();
                        // State "2": claims the reward, then shows a coin result dialog and
                        // reloads the task list and sign card.
                        SignTask.receiveTaskReward(Config.getInstance().getId(), item.getTask_id(),
                                new LiveApiListener(ExchangeHomeAty.this) {
                                    @Override
                                    public void onComplete(int id, String url,
                                                           String strResult, String msg,
                                                           Map<String, String> map) {
                                        super.onComplete(id, url, strResult, msg, map);
                                        // Built by hand instead of parsed: type "1" with empty
                                        // content selects the plain variant of the type-1 dialog.
                                        DailyResultBean dailyResultBean = new
                                                DailyResultBean();
                                        dailyResultBean.type = "1";
                                        dailyResultBean.content = "";
                                        // Looks up the tapped item in the adapter data by task id
                                        // and takes its reward as the shown amount; with reward 20
                                        // the dialog reads "+20".
                                        for (int i = 0; i < getData().size();
                                             i++) {
                                            if (getData().get(i).getTask_id().equals(item.getTask_id())) {
                                                dailyResultBean.param = item.getReward();
                                                break;
                                            }
                                        }

                                        // Shows the popup's own dim layer behind the reward
                                        // dialog; the dialog's dismiss listener hides it again.
                                        view_bg2.setVisibility(View.VISIBLE);
                                        showSignSuccessType1(dailyResultBean, getWindow().getDecorView(), "领取完成");
                                        // Refreshes tasks in place so this row turns to the done
                                        // state, and reloads the sign card for the new balance.
                                        toUpdateTaskList();
                                        toGetSignList();
                                    }
                                });
                    } else {
                        L.e("" + item.getState());
                    }
                }
            });

            // State "1" labels the button with the task's condition text, "2" with the claim
            // label, any other value with the done label and a gray background.
            if ("1".equals(item.getState())) {
                helper.setText(R.id.tv_btn1, item.getCondition());
                helper.setTextColor(R.id.tv_btn1, Color.parseColor("#ffffffff"));
                helper.setBackgroundRes(R.id.tv_btn1,
                        R.drawable.shape_exchange_btn);
            } else if ("2".equals(item.getState())) {
                helper.setText(R.id.tv_btn1, "领取奖励");
                helper.setTextColor(R.id.tv_btn1, Color.parseColor("#ffffffff"));
                helper.setBackgroundRes(R.id.tv_btn1,
                        R.drawable.shape_exchange_btn);
            } else {
                helper.setText(R.id.tv_btn1, "任务完成");
                helper.setTextColor(R.id.tv_btn1, Color.parseColor("#ffffffff"));
                helper.setBackgroundRes(R.id.tv_btn1,
                        R.drawable.shape_exchange_btn_gray);
            }
        }
    }

    /**
     * Created on the first goods reply in initRvContent and reused for every later page and tab.
     */
    private ExchangeHomeGoodsAdapter resultAdapter;
    /**
     * Goods currently shown; cleared on page one and on failures, appended to on later pages.
     */
    private List<ExchangeHomeBean.DataBean> list = new ArrayList<>();


    /**
     * Stops the pull-to-refresh spinner when the sign list returns; the null check covers a reply
     * before the layout is bound.
     */
    private void finishRefreshAnim() {
        if (smart != null) {
            smart.finishRefresh();
        }
    }

    /**
     * Shows the sign rules centered on screen; the inner button closes it through hidePopWindow,
     * which acts on commonPopupWindow set just below.
     */
    private void showSignRegular(View v) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_sign_regular, null);
        TextView tv_gt_dredge = inflate.findViewById(R.id.tv_go_dredge);
        tv_gt_dredge.setOnClickListener(v2 -> hidePopWindow());
        // Width is the screen width less 28 dp; on a 1080 px screen at density 3 that is 1080 - 84
        // = 996 px.
        commonPopupWindow = new CommonPopupWindow.Builder(AppManager.getInstance().getTopActivity())
                .setView(inflate)
                .setBackGroundLevel(0.7f)
                .setOutsideTouchable(true)
                .setWidthAndHeight(GlobalValue.getScreenWidth() - ToolKit.dip2px(MainApplication.getApplication(), 28), ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        commonPopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    /**
     * Loads the sign card: avatar, seven-slot grid, sign button state, coin balance, streak text
     * and the reminder icon.
     */
    private void toGetSignList() {
        SignTask.getList(Config.getInstance().getId(), new LiveApiListener(this) {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                finishRefreshAnim();
                // A reply whose data does not parse leaves signResultBean null, and the method
                // stops before touching any view.
                signResultBean = GsonUtil.GsonToBean(map.get("data")
                        , SignResultBean.class);

                if (signResultBean == null) {
                    return;
                }

                GlideUtils.loadImageViewCircle(MainApplication.getApplication()
                        , signResultBean.getPic_url(), iv_user_image);
                //连续签到天数
                int daily_day = Integer.parseInt(signResultBean.getDaily_day());
                // Number of filled grid slots from the streak length; a streak of 9 gives 9 % 7 =
                // 2, so the first two slots show as signed.
                int remainder = daily_day % 7;

                // A full multiple of seven leaves 0; day "1" keeps the grid empty for a new week,
                // anything else fills all seven, so a streak of 14 shows either 0 or 7 slots.
                if (daily_day > 0 && remainder == 0) {
                    if (signResultBean.getDay().equals("1")) {
                        remainder = 0;
                    } else {
                        remainder = 7;
                    }
                }

                // The grid is only built when exactly seven entries come back, which keeps the
                // loop below within bounds for remainder up to 7.
                if (signResultBean.getList() != null &&
                        signResultBean.getList().size() == 7) {
                    for (int i = 0; i < remainder; i++) {
                        //已签到
                        signResultBean.getList().get(i).setIs_daily(true);
                    }
                    // Four columns, so seven slots lay out as four over three.
                    rv_sign.setLayoutManager(new MyLayoutManager_Grid(ExchangeHomeAty.this, 4));
                    SignAdapter signAdapter = new SignAdapter(signResultBean.getList());
                    rv_sign.setAdapter(signAdapter);
                }

                // is_daily "1" means already signed today; the gray button is only a look, since
                // toSign checks the same flag again before calling the server.
                if ("1".equals(signResultBean.getIs_daily())) {
                    tv_sign.setText("今日已签到");
                    tv_sign.setTextColor(Color.parseColor("#a1a1a1"));
                    tv_sign.setBackground(getResources()
                            .getDrawable(R.drawable.shape_exchange_btn_gray2));
                } else {
                    tv_sign.setText("立即签到");
                    tv_sign.setTextColor(Color.WHITE);
                    tv_sign.setBackground(getResources().getDrawable(R.drawable.shape_exchange_btn));
                }

                // Overwrites the balance that the task replies also write, so the last reply to
                // arrive wins.
                tv_sgCount.setText(signResultBean.getElrenix_currency());
                tv_sign_desc.setText("已连续签到 " + signResultBean.getDaily_day() + " 天");

                // Runs last because it needs signResultBean, which is known to be non-null here.
                bindSignRemindStatus();

            }
        });
    }


    /**
     * Signs in once per day; nothing is sent if the card has not loaded yet or is_daily is already
     * "1".
     */
    private void toSign(final View view) {
        if (signResultBean != null) {
            if ("1".equals(signResultBean.getIs_daily())) {
                L.e("今日已签到！");
            } else {
                // The daily call's reply says what the sign-in granted, and that decides which
                // dialog shows.
                SignTask.daily(Config.getInstance().getId(), new LiveApiListener(this) {
                    @Override
                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                        super.onComplete(id, url, strResult, msg, map);
                        // Reloads the card first so the button and streak reflect the new sign-in
                        // while the dialog is open.
                        toGetSignList();
                        DailyResultBean dailyResultBean = GsonUtil.GsonToBean(map.get("data")
                                , DailyResultBean.class);

                        // Type "1" with no image uses the amount dialog and with an image the
                        // picture dialog; type "3" uses the amount dialog with content cleared;
                        // any other type is a coupon.
                        if ("1".equals(dailyResultBean.type)) {
                            if (TextUtils.isEmpty(dailyResultBean.img)) {
                                showSignSuccessType1(dailyResultBean, view);
                            } else {
                                showSignSuccessType2(dailyResultBean, view);
                            }
                        } else if ("3".equals(dailyResultBean.type)) {
                            // Clearing content selects the plain background with no bottom bar in
                            // showSignSuccessType1.
                            dailyResultBean.content = "";
                            showSignSuccessType1(dailyResultBean, view);
                        } else {
                            //优惠券
                            GodUtils.getReceiveDiscount(GodEnum.CouponType.CouponType7.getType(),
                                    dailyResultBean.getCoupon_id(),
                                    dailyResultBean.getCoupon_name(),
                                    dailyResultBean.getCoupon_money(),
                                    dailyResultBean.getCoupon_use_type(),
                                    dailyResultBean.getCoupon_type(), "");
                            // Coupon rewards are reported with their details first, then shown in
                            // the picture dialog, whose button leads to the shop.
                            showSignSuccessType2(dailyResultBean, view);
                        }

                    }
                });
            }
        } else {
            L.e("signResultBean is null");
        }
    }


    /**
     * Row views for CouponAdapter, looked up once per holder from coupon_adapter.
     */
    public class Holder extends RecyclerView.ViewHolder {
        public TextView tv_money;
        public TextView tv_hint;
        public TextView tv_time;
        public TextView tv_man_money;
        public RelativeLayout ok_layout;

        public Holder(@NonNull View itemView) {
            super(itemView);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_hint = itemView.findViewById(R.id.tv_hint);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_man_money = itemView.findViewById(R.id.tv_man_money);
            ok_layout = itemView.findViewById(R.id.ok_layout);
        }
    }


    /**
     * Sign or reward result: type picks the dialog, img and content fill it, param is the amount
     * shown after "+", and the coupon fields feed reporting.
     */
    class DailyResultBean {

        /**
         * "1" means an amount reward, "3" is treated as amount-only, any other value as a coupon.
         */
        public String type;
        public String img;
        public String content;
        public String param;
        private String coupon_id;
        private String coupon_money;
        private String coupon_name;
        private String coupon_type;
        private String coupon_use_type;

        public String getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getCoupon_money() {
            return coupon_money;
        }

        public void setCoupon_money(String coupon_money) {
            this.coupon_money = coupon_money;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public void setCoupon_name(String coupon_name) {
            this.coupon_name = coupon_name;
        }

        public String getCoupon_type() {
            return coupon_type;
        }

        public void setCoupon_type(String coupon_type) {
            this.coupon_type = coupon_type;
        }

        public String getCoupon_use_type() {
            return coupon_use_type;
        }

        public void setCoupon_use_type(String coupon_use_type) {
            this.coupon_use_type = coupon_use_type;
        }
    }

    /**
     * Dim layer inside the task popup; null until a task popup has been opened, hence the null
     * check in the dismiss listener.
     */
    private View view_bg2;

    /**
     * Sign-in path of the amount dialog, using the sign success title.
     */
    private void showSignSuccessType1(DailyResultBean dailyResultBean, View view) {
        showSignSuccessType1(dailyResultBean, view, "签到成功");
    }

    /**
     * Amount dialog: with content it uses the second background and shows content in a bottom bar,
     * without it the plain background; both show "+param".
     */
    private void showSignSuccessType1(DailyResultBean dailyResultBean, View view, String title) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_sign_success_type1, null);
        ImageView bg_layout = inflate.findViewById(R.id.bg_layout);
        LinearLayout ll_sign_result = inflate.findViewById(R.id.ll_sign_result);
        TextView tv_sign_get = inflate.findViewById(R.id.tv_sign_get);
        RelativeLayout pop_bottom = inflate.findViewById(R.id.pop_bottom);
        TextView tv_bottom = inflate.findViewById(R.id.tv_bottom);
        ImageView iv_close = inflate.findViewById(R.id.iv_close);
        TextView tv_description = inflate.findViewById(R.id.tv_description);
        tv_description.setText(title);

        // Whether content is empty is the only switch between the two layouts; param shows in
        // both.
        if (!TextUtils.isEmpty(dailyResultBean.content)) {
            bg_layout.setImageResource(R.drawable.icon_sign_success_bg2);
            pop_bottom.setVisibility(View.VISIBLE);
            tv_bottom.setText(dailyResultBean.content);
            tv_sign_get.setText("+" + dailyResultBean.param);
        } else {
            bg_layout.setImageResource(R.drawable.icon_sign_success_bg);
            pop_bottom.setVisibility(View.GONE);
            tv_sign_get.setText("+" + dailyResultBean.param);
        }
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (commonPopupWindow != null) {
                    commonPopupWindow.dismiss();
                }
            }
        });
        // Replaces the shared popup field, so the close button and hidePopWindow act on this
        // dialog from now on; width is the screen less 104 dp.
        commonPopupWindow = new CommonPopupWindow.Builder(AppManager.getInstance().getTopActivity())
                .setView(inflate)
                .setBackGroundLevel(0.7f)
                .setOutsideTouchable(true)
                .setWidthAndHeight(GlobalValue.getScreenWidth() - ToolKit.dip2px(MainApplication.getApplication(), 104), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId, int value) {
                    }
                }, 0)
                .create();
        // Closing the dialog also lifts the task popup's dim layer when the dialog came from
        // claiming a task reward.
        commonPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (view_bg2 != null) {
                    view_bg2.setVisibility(View.GONE);
                }
            }
        });
        commonPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Picture dialog for image rewards and coupons; content is the hint text and the image loads
     * only when img is set.
     */
    private void showSignSuccessType2(DailyResultBean dailyResultBean, View view) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_sign_success_type2, null);
        ImageView iv_get = inflate.findViewById(R.id.iv_get);
        TextView tv_hint = inflate.findViewById(R.id.tv_hint);
        TextView tv_bottom = inflate.findViewById(R.id.tv_bottom);
        RelativeLayout rl_bottom = inflate.findViewById(R.id.rl_bottom);
        ImageView iv_close = inflate.findViewById(R.id.iv_close);

        tv_hint.setText(dailyResultBean.content);
        // An empty img leaves the layout's default image in place.
        if (!TextUtils.isEmpty(dailyResultBean.img)) {
            GlideUtils.loadImageViewSource(MainApplication.getApplication(), dailyResultBean.img, iv_get);
        }

        // Type "1" shows a claim label; coupons show a use label, and only coupons navigate away
        // on tap.
        if ("1".equals(dailyResultBean.type)) {
            tv_bottom.setText("点击领取");
        } else {//优惠券
            tv_bottom.setText("去使用");
        }
        // Tapping the bottom bar always closes the dialog; for coupons it then opens the home
        // screen with type "shop".
        rl_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopWindow();
                if (!"1".equals(dailyResultBean.type)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "shop");
                    IntentUtils.execIntentHome(ExchangeHomeAty.this,
                            bundle);
                }
            }
        });
        iv_close.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View view) {
                hidePopWindow();
            }
        });
        commonPopupWindow = new CommonPopupWindow.Builder(AppManager.getInstance().getTopActivity())
                .setView(inflate)
                .setBackGroundLevel(0.7f)
                .setOutsideTouchable(true)
                .setWidthAndHeight(GlobalValue.getScreenWidth() - ToolKit.dip2px(MainApplication.getApplication(), 104), ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        commonPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Dismisses whatever dialog commonPopupWindow last pointed at, and only if it is still
     * showing.
     */
    private void hidePopWindow() {
        if (commonPopupWindow != null && commonPopupWindow.isShowing()) {
            commonPopupWindow.dismiss();
        }
    }

    /**
     * Toggles the reminder: when on ("1") it asks for confirmation before turning it off, when off
     * it turns it on right away.
     */
    private void toSignRemindX(final View v) {
        if (signResultBean != null) {
            if ("1".equals(signResultBean.getDaily_remind())) {
                showSignRemind(v);
            } else {
                toSignRemind("1");
            }
        } else {
            L.e("signResultBean is null");
        }
    }

    /**
     * In this alert the cancel button, relabeled as close, turns reminders off with "2"; the
     * confirm button, relabeled to keep reminding, does nothing.
     */
    private void showSignRemind(View v) {
        WannengAlertPop.newInstance().showAlert("提示",
                "关闭提醒，会错过很多奖励哦！漏签无法获得连续签到奖励", new WannengAlertPop.AlertClickListener() {
                    @Override
                    public void cancle() {
                        toSignRemind("2");
                    }

                    @Override
                    public void confirm() {

                    }

                    @Override
                    public void settingView(View view) {
                        TextView tv_go_dredge = view.findViewById(R.id.tv_go_dredge);
                        tv_go_dredge.setText("继续提醒");
                        tv_go_dredge.setTextColor(Color.parseColor("#ffff4d45"));
                        TextView tv_back = view.findViewById(R.id.tv_back);
                        tv_back.setText("关闭");
                    }

                    @Override
                    public void dissmis() {

                    }
                });
    }

    /**
     * Saves the reminder flag, "1" on or "2" off, then updates the local bean and icon so no
     * reload of the card is needed.
     */
    private void toSignRemind(final String remind) {
        SignTask.saveDailyRemind(Config.getInstance().getId(),
                remind,
                new LiveApiListener(this) {
                    @Override
                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                        super.onComplete(id, url, strResult, msg, map);
                        if ("1".equals(remind)) {
                            ToastUtils.showToast(MainApplication.getApplication(),
                                    "签到提醒设置成功");
                        } else {
                            ToastUtils.showToast(MainApplication.getApplication(),
                                    "已取消提醒");
                        }
                        // Keeps signResultBean in step with the server so the next toggle reads
                        // the new value.
                        if (signResultBean != null) {
                            signResultBean.setDaily_remind(remind);
                        }

                        bindSignRemindStatus();

                    }


                });
    }

    /**
     * 签到提醒
     */
    private void bindSignRemindStatus() {
        // Needs signResultBean to be non-null; both callers reach this only after it has been
        // loaded.
        if ("1".equals(signResultBean.getDaily_remind())) {
            drawable = getResources()
                    .getDrawable(R.mipmap.icon_sign_remind_true);
            tv_sign_remind.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    drawable, null);
        } else {
            drawable = getResources()
                    .getDrawable(R.mipmap.icon_sign_remind_false);
            tv_sign_remind.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    drawable, null);
        }
    }

    /**
     * Ticker text views, looked up in animInit; they stay null before it runs, which updataMsgList
     * checks through tv_name1.
     */
    private TextView tv_msg1;

    private TextView tv_msg2;

    private TextView tv_name1;

    private TextView tv_name2;
    /**
     * Ticker lines: lottery entries first, then ad entries, each prefixed with the congratulation
     * text.
     */
    private ArrayList<String> msgList = new ArrayList<>();

    /**
     * Index of the ticker line now shown; advanced and wrapped by anim_Next, and checked against
     * the list size before each use.
     */
    private int animPosition = 0;

    /**
     * Splits a ticker line at the win marker; for "恭喜A抽中了B" it returns 3, giving "恭喜A" as the name
     * and "抽中了B" as the text, and with no marker the whole line is the name and the text is empty.
     */
    private static int markerIndex(String entry) {
        int index = entry.indexOf("抽中了");
        return index < 0 ? entry.length() : index;
    }

    /**
     * Rebuilds the ticker lines from the server and then decides through controlWheelMsg whether
     * the ticker shows.
     */
    private void updataMsgList() {
        // Cleared before the request, so the ticker has no lines until the reply arrives and its
        // reads all stay behind size checks.
        msgList.clear();
        Shop.getLotteryAdList(new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                try {
                    // The data entry is parsed to a map whose lottery_list and ad_list values are
                    // JSON arrays of objects, each with a content field.
                    JSONArray lottery_list = new
                            JSONArray(JSONUtils.parseKeyAndValueToMap(map.get("data")).get("lottery_list"));
                    for (int i = 0; i < lottery_list.length(); i++) {
                        String content =
                                JSONUtils.parseKeyAndValueToMap(lottery_list.getString(i)).get("content");
                        msgList.add("恭喜" + content);
                    }
                    JSONArray ad_list = new
                            JSONArray(JSONUtils.parseKeyAndValueToMap(map.get("data")).get("ad_list"));
                    for (int i = 0; i < ad_list.length(); i++) {
                        String content =
                                JSONUtils.parseKeyAndValueToMap(ad_list.getString(i)).get("content");
                        msgList.add("恭喜" + content);
                    }
                    // Shows the current line in both rows right away, so the ticker is not blank
                    // until the next animation step.
                    if (animPosition < msgList.size() && tv_name1 != null) {
                        tv_name1.setText(
                                msgList.get(animPosition).substring(0,
                                        markerIndex(msgList.get(animPosition)))
                        );
                        tv_msg1.setText(
                                msgList.get(animPosition).substring(markerIndex(msgList.get(animPosition)))
                        );
                        tv_name2.setText(
                                msgList.get(animPosition).substring(0,
                                        markerIndex(msgList.get(animPosition)))
                        );
                        tv_msg2.setText(
                                msgList.get(animPosition).substring(markerIndex(msgList.get(animPosition)))
                        );
                    }
                    // A JSON error skips this call, leaving the ticker's visibility as it was.
                    controlWheelMsg();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                controlWheelMsg();
            }

            // Code 422 only updates ticker visibility without the base error handling; other codes
            // go to the base handler.
            @Override
            public void onError(String url, Map<String, String> map) {
                String code = map.get("code");
                if (code.equals("422")) {
                    controlWheelMsg();
                } else {
                    super.onError(url, map);
                }
            }
        });
    }

    /**
     * Stops the ticker runnable, leaves the chat group and cancels both animators, so no callback
     * touches views after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        shopWinningView.reset();
        // Without this removal the runnable would keep reposting itself every 4.5 s after the
        // screen is destroyed.
        HandleUtils.getMainThreadHandler().removeCallbacks(msgRunnner);
        timMsg.recover();
        if (toutiaoAnimator != null) {
            toutiaoAnimator.cancel();
            toutiaoAnimator = null;
        }
        if (toutiaoAnimator2 != null) {
            toutiaoAnimator2.cancel();
            toutiaoAnimator2 = null;
        }
    }

    private ObjectAnimator toutiaoAnimator;
    private ObjectAnimator toutiaoAnimator2;

    /**
     * Builds the two ticker animations: row one slides up from 100 px below into place, row two
     * slides from place to 100 px above, both over 1.5 s.
     */
    private void animInit() {
        tv_name1 = (TextView) findViewById(R.id.tv_user_name1);
        tv_name2 = (TextView) findViewById(R.id.tv_user_name2);
        tv_msg1 = (TextView) findViewById(R.id.tv_user_text1);
        tv_msg2 = (TextView) findViewById(R.id.tv_user_text2);
        // Row one enters and gets its text when its animation starts, so the new line is visible
        // as it slides in.
        toutiaoAnimator = ObjectAnimator.ofFloat(msg_layout1, "translationY", 100, 0);
        toutiaoAnimator2 = ObjectAnimator.ofFloat(msg_layout2, "translationY", 0, -100);

        // Row one takes the line at animPosition as it starts, which anim_Next has already
        // advanced.
        toutiaoAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (animPosition < msgList.size()) {
                    tv_name1.setText(
                            msgList.get(animPosition).substring(0,
                                    markerIndex(msgList.get(animPosition)))
                    );
                    tv_msg1.setText(
                            msgList.get(animPosition).substring(markerIndex(msgList.get(animPosition)))
                    );
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // Row two leaves and takes the same line only when its slide ends, so it shows the
        // previous line while moving out.
        toutiaoAnimator2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animPosition < msgList.size()) {
                    tv_name2.setText(
                            msgList.get(animPosition).substring(0,
                                    markerIndex(msgList.get(animPosition)))
                    );
                    tv_msg2.setText(
                            msgList.get(animPosition).substring(markerIndex(msgList.get(animPosition)))
                    );
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // 1.5 s per slide fits inside the 4.5 s period, so each pair finishes before the next
        // step.
        toutiaoAnimator.setDuration(1500);
        toutiaoAnimator2.setDuration(1500);
        // With auto-cancel, starting an animator cancels any other running animator on the same
        // target and property.
        toutiaoAnimator.setAutoCancel(true);
        toutiaoAnimator2.setAutoCancel(true);
    }

    /**
     * Each run advances and animates the ticker, then schedules itself 4.5 s later; onDestroy
     * removes it.
     */
    private Runnable msgRunnner = new Runnable() {
        @Override
        public void run() {
            startTopAnim();
            HandleUtils.getMainThreadHandler().postDelayed(this, 4500);
        }
    };

    /**
     * Index first, then both animators, so row one's start listener reads the new position.
     */
    private void startTopAnim() {
        anim_Next();
        toutiaoAnimator.start();
        toutiaoAnimator2.start();
    }

    /**
     * Wraps to 0 at the end; with three lines the shown index goes 1, 2, 0, 1, and with none it
     * stays 0.
     */
    private void anim_Next() {
        animPosition++;
        if (animPosition >= msgList.size()) {
            animPosition = 0;
        }
    }

    /**
     * 获取抽奖列表
     */
    private void shopGetLotteryList() {
        // Cleared before the request so a failure leaves the lottery panel hidden rather than
        // showing stale data.
        luckListBean = null;
        Shop.shopGetLotteryList(new LiveApiListener(ExchangeHomeAty.this) {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                // The winning view is reset before new data is applied so the previous round's
                // state does not carry over.
                luckListBean = GsonUtil.GsonToBean(map.get("data"), LuckListBean.class);
                shopWinningView.reset();
                shopWinningView.winning(luckListBean);
                smart.finishRefresh();
                controlWinningView();
            }

            // The refresh spinner is stopped and visibility recomputed first; base error handling
            // runs only if the lottery view is still visible afterwards.
            @Override
            public void onError(String url, Map<String, String> map) {
                smart.finishRefresh();
                controlWinningView();
                if (shopWinningView.getVisibility() == View.VISIBLE) {
                    super.onError(url, map);
                }
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                smart.finishRefresh();
                controlWinningView();
            }
        });
    }

    /**
     * Loads exchangeable coupons; the section shows only when at least one comes back, and the
     * grid is rebuilt on each reply.
     */
    private void shopGetCouponList() {
        Shop.getCouponList(new LiveApiListener(ExchangeHomeAty.this) {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                // An empty or literal "null" data entry gives an empty list, so CouponAdapter
                // reports zero items.
                if (TextUtils.isEmpty(map.get("data")) || "null"
                        .equals(map.get("data"))) {
                    memberCouponList = new ArrayList<>();
                    rl_youhuiquna_layout.setVisibility(View.GONE);
                } else {
                    memberCouponList = GsonUtil.GsonToList(map.get("data"), MemberCouponFind[].class);
                    if (memberCouponList.size() == 0) {
                        rl_youhuiquna_layout.setVisibility(View.GONE);
                    } else {
                        rl_youhuiquna_layout.setVisibility(View.VISIBLE);
                    }
                }
                // A fresh two-column layout manager and adapter each time, which picks up the new
                // memberCouponList reference.
                recyclerView2.setLayoutManager(new MyLayoutManager_Grid(ExchangeHomeAty.this, 2));
                recyclerView2.setAdapter(new CouponAdapter());
            }
        });
    }

    /**
     * Shows memberCouponList as coupon cards; tapping one asks for login or confirmation and then
     * exchanges coins for the coupon.
     */
    public class CouponAdapter extends RecyclerView.Adapter<Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(ExchangeHomeAty.this).inflate(R.layout.coupon_adapter, null));
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            //宽度设为屏幕的一半减去 37dp
            ViewGroup.LayoutParams layoutParams =
                    holder.itemView.findViewById(R.id.ll_layout2).getLayoutParams();
            // Each card is half the screen less 37 dp; on a 1080 px screen at density 3 that is
            // 540 - 111 = 429 px.
            layoutParams.width = ToolKit.getScreenWidth(ExchangeHomeAty.this) / 2 - WannengUtils.dp2px(ExchangeHomeAty.this, 37);
            holder.itemView.findViewById(R.id.ll_layout2).setLayoutParams(layoutParams);

            // Validity is shown as start and end joined by a dash; the hint reads as a
            // spend-over-amount discount built from condition and money.
            holder.tv_time.setText(memberCouponList.get(position).use_start_time + "-" +
                    memberCouponList.get(position).use_end_time);
            holder.tv_hint.setText("满" + memberCouponList.get(position).condition + "减" + memberCouponList.get(position).money + "元券");
            holder.tv_money.setText(memberCouponList.get(position).money);
            holder.tv_man_money.setText(memberCouponList.get(position).exchange_amount + "搜鸽币");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a login the tap only offers the login screen; no exchange is
                    // attempted.
                    if (!Config.getInstance().isLogin()) {

                        WannengAlertPop.newInstance().showAlert("未登录提示", "您还没有登录，登陆后奖品才能发放到您的账户中哦",new WannengAlertPop.AlertClickListener() {
                            @Override
                            public void cancle() {

                            }

                            @Override
                            public void confirm() {
                                IntentUtils.execIntentLoginActivity(ExchangeHomeAty.this);
                            }

                            @Override
                            public void settingView(View view) {
                                TextView tv_go_dredge = view.findViewById(R.id.tv_go_dredge);
                                tv_go_dredge.setText("登陆");
                                TextView tv_back = view.findViewById(R.id.tv_back);
                                tv_back.setText("关闭");
                            }

                            @Override
                            public void dissmis() {

                            }
                        });

                    } else {

                        // The confirmation names the coin cost from exchange_amount; only its
                        // confirm button sends the exchange.
                        WannengAlertPop.newInstance().showAlert("是否兑换", "兑换该优惠券将消耗您" + memberCouponList.get(position).exchange_amount + "搜鸽币，确认兑换？", new WannengAlertPop.AlertClickListener() {
                            @Override
                            public void cancle() {

                            }

                            @Override
                            public void confirm() {
                                // position is the one captured when this card was bound, and every
                                // read of the coupon below uses it.
                                Shop.userExchangeCoupon(memberCouponList.get(position).id, new LiveApiListener() {
                                    @Override
                                    public void onComplete(int msgCode, String type, String Msg, String auth, Map<String, String> map) {
                                        super.onComplete(msgCode, type, Msg, auth, map);
                                        // Reloads the lottery list after a successful exchange,
                                        // then reports it and offers to go to the shop.
                                        shopGetLotteryList();

                                        GodUtils.getReceiveDiscount(GodEnum.CouponType.CouponType3.getType(), memberCouponList.get(position).id,
                                                memberCouponList.get(position).name,
                                                memberCouponList.get(position).money,
                                                memberCouponList.get(position).use_type,
                                                memberCouponList.get(position).coupon_type,
                                                memberCouponList.get(position).exchange_amount);

                                        WannengAlertPop.newInstance().showAlert("兑换成功", memberCouponList.get(position).money + "元优惠券已放入您的账户中，请您及时使用哦！", new WannengAlertPop.AlertClickListener() {
                                            @Override
                                            public void cancle() {
                                            }

                                            @Override
                                            public void confirm() {
                                                Bundle bundle = new Bundle();
                                                bundle.putString("type", "shop");
                                                IntentUtils.execIntentHome(ExchangeHomeAty.this,
                                                        bundle);
                                            }

                                            @Override
                                            public void settingView(View view) {
                                                TextView tv_go_dredge = view.findViewById(R.id.tv_go_dredge);
                                                tv_go_dredge.setVisibility(View.VISIBLE);
                                                tv_go_dredge.setText("现在就去");
                                                TextView tv_back = view.findViewById(R.id.tv_back);
                                                tv_back.setText("关闭");
                                            }

                                            @Override
                                            public void dissmis() {

                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(String msgCode, Map<String, String> map) {
                                        // 401 and 402 mean the coupon is sold out or expired; both
                                        // dialogs hide the close button and their only button
                                        // triggers a full pull-to-refresh.
                                        if (map.get("code").equals("401")) {
                                            WannengAlertPop.newInstance().showAlert("优惠券被抢光", "当前优惠券已被兑光了，试试其他券吧", new WannengAlertPop.AlertClickListener() {
                                                @Override
                                                public void cancle() {

                                                }

                                                @Override
                                                public void confirm() {
                                                    smart.autoRefresh();
                                                }

                                                @Override
                                                public void settingView(View view) {
                                                    TextView tv_go_dredge = view.findViewById(R.id.tv_go_dredge);
                                                    tv_go_dredge.setVisibility(View.VISIBLE);
                                                    tv_go_dredge.setText("去试试");
                                                    TextView tv_back = view.findViewById(R.id.tv_back);
                                                    tv_back.setVisibility(View.GONE);
                                                }

                                                @Override
                                                public void dissmis() {

                                                }
                                            });
                                        } else if (map.get("code").equals("402")) {
                                            WannengAlertPop.newInstance().showAlert("优惠券失效", "当前优惠券已失效，试试其他券吧", new WannengAlertPop.AlertClickListener() {
                                                @Override
                                                public void cancle() {

                                                }

                                                @Override
                                                public void confirm() {
                                                    smart.autoRefresh();
                                                }

                                                @Override
                                                public void settingView(View view) {
                                                    TextView tv_go_dredge = view.findViewById(R.id.tv_go_dredge);
                                                    tv_go_dredge.setVisibility(View.VISIBLE);
                                                    tv_go_dredge.setText("去试试");
                                                    TextView tv_back = view.findViewById(R.id.tv_back);
                                                    tv_back.setVisibility(View.GONE);
                                                }

                                                @Override
                                                public void dissmis() {

                                                }
                                            });
                                        } else if (map.get("code").equals("403")) {
                                            // 403 is shown as a short toast instead of a dialog.
                                            showToast("您已超出该优惠券的限兑数量,试试其优惠券吧");

                                        } else if (map.get("code").equals("405")) {
                                            // 405 means too few coins; the left button, relabeled,
                                            // opens recharge and the right one opens the task
                                            // popup, with a separate close control shown.
                                            WannengAlertPop.newInstance().showAlert("搜鸽币不足", "当前搜鸽币不足，不能参与抽奖哦，去赢取更多搜鸽币吧", new WannengAlertPop.AlertClickListener() {
                                                @Override
                                                public void cancle() {
                                                    IntentUtils.execIntentActivityEvent(ExchangeHomeAty.this, RechargeMoneyAty.class, null);
                                                }

                                                @Override
                                                public void confirm() {
                                                    GodUtils.getEarnGoldCoinCick();
                                                    toGetTaskList();
                                                }

                                                @Override
                                                public void settingView(View view) {
                                                    TextView tv_go_dredge = view.findViewById(R.id.tv_go_dredge);
                                                    tv_go_dredge.setVisibility(View.VISIBLE);
                                                    tv_go_dredge.setText("任务中心");
                                                    TextView tv_back = view.findViewById(R.id.tv_back);
                                                    tv_back.setTextColor(getResources().getColor(R.color.red));
                                                    tv_back.setText("去充值");
                                                    RelativeLayout rl_close = view.findViewById(R.id.rl_close);
                                                    rl_close.setVisibility(View.VISIBLE);
                                                }

                                                @Override
                                                public void dissmis() {

                                                }
                                            });

                                        } else {
                                            super.onError(msgCode, map);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void dissmis() {

                            }

                            @Override
                            public void settingView(View view) {
                                TextView tv_go_dredge = view.findViewById(R.id.tv_go_dredge);
                                tv_go_dredge.setVisibility(View.VISIBLE);
                                tv_go_dredge.setText("确定");
                                TextView tv_back = view.findViewById(R.id.tv_back);
                                tv_back.setText("关闭");
                            }
                        });

                    }
                }
            });
        }

        /**
         * Follows memberCouponList, so an empty list gives an empty grid.
         */
        @Override
        public int getItemCount() {
            return memberCouponList.size();
        }
    }


    /**
     * Hides the ticker when there are no lines; with lines it shows it only while the lottery view
     * is visible and otherwise leaves it unchanged.
     */
    private void controlWheelMsg() {
        if (msgList == null || msgList.size() == 0) {
            rl_msg_layout.setVisibility(View.GONE);
        } else {
            if (shopWinningView.getVisibility() == View.VISIBLE) {
                rl_msg_layout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides the lottery view, its header and the ticker when there are no entries; with entries it
     * shows the view and header, leaving the ticker to controlWheelMsg.
     */
    private void controlWinningView() {
        if (luckListBean == null ||
                luckListBean.list == null ||
                luckListBean.list.size() <= 0) {
            shopWinningView.setVisibility(View.GONE);
            rl_winning_top.setVisibility(View.GONE);
            rl_msg_layout.setVisibility(View.GONE);
        } else {
            shopWinningView.setVisibility(View.VISIBLE);
            rl_winning_top.setVisibility(View.VISIBLE);
        }
    }


}
