/*
 * Shows a two-column grid of activity goods below a header that summarises the user's super-member
 * invitations. A refresh resets the page to 1, then loads the goods and, separately, the invite
 * stats. Load-more only moves to the next page and reloads goods. Goods load in two stages: while
 * no active_id is known, the member-goods call picks the first activity and stores its id and
 * name, then the activity-goods call fetches the page. Later loads use the stored id directly. The
 * invite response fills the header text and decides which invite milestone boxes appear, so the
 * header views must be looked up in initHead before either response arrives.
 */
package com.elrenix.elrenix.home.shopv2.share;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.adapter.ShopItemAdapter;
import com.elrenix.elrenix.a_v2021.api.entity.VipGoodListEntity;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.InviteMemberBean;
import com.elrenix.elrenix.bean.ShopV2ListBean;
import com.elrenix.elrenix.bean.UserDetail;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.shopv2.common.BaseShopAty;
import com.elrenix.elrenix.home.shopv2.common.HintStylePop;
import com.elrenix.elrenix.home.shopv2.common.ShopAdapterUtil;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.home.shopv2.vip.VipRewardDetailAty;
import com.elrenix.elrenix.home.tool.WebAty3;
import com.elrenix.elrenix.http.Member;
import com.elrenix.elrenix.http.ShopV2;
import com.elrenix.elrenix.utils.GlobalValue;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.UrlManager;
import com.elrenix.elrenix.utils.WxPathManager;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MyLayoutManager_StagGrid;
import com.elrenix.elrenix.view.MySpaceDecoration_Grid_Goods_Normal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * recyclerView, resultAdapter, headView, page and dataListener are not declared here; they are
 * inherited from BaseShopAty, along with helpers such as bindData and initCustomLoadMore.
 */
public class InviteMemberAty extends BaseShopAty {
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_right)
    private TextView tv_right;
    private RelativeLayout rl_head_vip;
    /**
     * Null until the member-goods response supplies the first activity's id. Once set,
     * toRequestData skips that lookup, including on later refreshes, because toRefresh does not
     * clear it.
     */
    public String active_id;
    public String active_name;
    /**
     * processList copies these two labels onto every goods bean before the beans are bound.
     */
    String goods_return_money_msg_name = "";
    String goods_share_money_msg_name = "";
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;
    private FrameLayout rl_01;
    private FrameLayout rl_02;
    private FrameLayout rl_04;
    private RelativeLayout rl_progress;
    private TextView tv_01;
    private TextView tv_02;
    private TextView tv_04;
    private TextView tv_05;
    private TextView tv_06;
    private ImageView iv_coin_num_all;
    private TextView tv_reward;
    private LinearLayout ll_reward;
    /**
     * Holds the last parsed invite response; each refresh replaces it.
     */
    InviteMemberBean memberBean;
    private TextView tv_btn1, tv_btn2, tv_btn4;
    private LinearLayout ll_1;

    @OnClick({})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
    }

    @Override
    protected void initialized() {
        // Applies the status bar treatment using the title bar layout.
        showStatusBar(R.id.title_re_layout);
    }

    @Override
    protected void requestData() {
        tv_title.setText("邀请会员");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setTextColor(Color.WHITE);
        tv_right.setText("规则");
        // The right-hand title button opens the rules page.
        tv_right.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // Opens the web screen with id "7" and passes the same title text the button
                // shows.
                IntentUtils.execIntentActivity(InviteMemberAty.this, WebAty3.class, new IntentUtils.BundleBuilder()
                        .putData("id", "7")
                        .putData("title", "规则")
                        .create());
            }
        });
        // Builds the list and its header once, then triggers the first refresh at the end.
        recyclerView = (RecyclerView) findViewById(R.id.rv_circle);
        // Must come before initCustomLoadMore, which receives dataListener.
        initDataListener();
        sourceDataList = new ArrayList<>();
        // The adapter is built over sourceDataList and tagged with the GoodsFrom33 source type.
        resultAdapter = new ShopItemAdapter(sourceDataList, GodEnum.GoodsFrom.GoodsFrom33.getType());
        headView = LayoutInflater.from(this).inflate(R.layout.layout_head_invite_member, null);
        // Header views are looked up here, before the header is attached and before any request
        // can fill them.
        initHead();
        resultAdapter.addHeaderView(headView);
        // Lays goods out in two vertical staggered columns.
        recyclerView.setLayoutManager(new MyLayoutManager_StagGrid(2, StaggeredGridLayoutManager.VERTICAL));
        for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
            recyclerView.removeItemDecorationAt(i);
        }
        initCustomLoadMore(dataListener);
        // The spacing values are given in dp and converted to pixels for the current screen.
        recyclerView.addItemDecoration(new MySpaceDecoration_Grid_Goods_Normal(
                ToolKit.dip2px(MainApplication.getApplication(), 14), ToolKit.dip2px(MainApplication.getApplication(), 10),
                ToolKit.dip2px(MainApplication.getApplication(), 10), true));
        resultAdapter.openLoadAnimation(1);
        recyclerView.setAdapter(resultAdapter);
        toRefresh();
    }

    /**
     * Looks up every header view used later by the click handlers and by toRequestInviteInfo. It
     * depends on headView already being inflated.
     */
    private void initHead() {
        rl_head_vip = headView.findViewById(R.id.rl_head_vip);
        tv_1 = headView.findViewById(R.id.tv_1);
        tv_2 = headView.findViewById(R.id.tv_2);
        tv_3 = headView.findViewById(R.id.tv_3);
        // Gives the invite amount text a bold number font.
        ShopUtil.showTvNumFontBold(tv_3);
        rl_01 = headView.findViewById(R.id.rl_01);
        rl_02 = headView.findViewById(R.id.rl_02);
        rl_04 = headView.findViewById(R.id.rl_04);
        rl_progress = headView.findViewById(R.id.rl_progress);
        tv_01 = headView.findViewById(R.id.tv_01);
        tv_02 = headView.findViewById(R.id.tv_02);
        tv_04 = headView.findViewById(R.id.tv_04);
        tv_05 = headView.findViewById(R.id.tv_05);
        tv_06 = headView.findViewById(R.id.tv_06);
        iv_coin_num_all = headView.findViewById(R.id.iv_coin_num_all);
        tv_reward = headView.findViewById(R.id.tv_reward);
        ll_reward = headView.findViewById(R.id.ll_reward);
        // The reward row opens the reward detail screen.
        ll_reward.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                IntentUtils.execIntentActivity(InviteMemberAty.this, VipRewardDetailAty.class, null);
            }
        });
        iv_coin_num_all.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // Centres the hint popup horizontally over the coin icon and places its bottom
                // 20dp below the icon's top. For example, at density 2 with the icon at x=300,
                // y=500 and 40px wide, the popup is 380x200. Then x = 300 - 190 + 20 = 130 and y =
                // 500 - 200 + 40 = 340.
                int[] location = new int[2];
                iv_coin_num_all.getLocationInWindow(location);
                int width = ToolKit.dip2px(MainApplication.getApplication(), 190);
                int height = ToolKit.dip2px(MainApplication.getApplication(), 100);
                HintStylePop hintStylePop = new HintStylePop();
                hintStylePop.showHintStylePop(InviteMemberAty.this, iv_coin_num_all, width, height,
                        location[0] - width / 2 + iv_coin_num_all.getMeasuredWidth() / 2,
                        location[1] - height + ToolKit.dip2px(MainApplication.getApplication(), 20),
                        "目前为止，您邀请的超级\n会员所获得的奖励");
            }
        });
        // The share button runs its flow through execIntentLoginActivity. The Runnable fetches the
        // user's detail and then opens the share dialog.
        tv_06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.e("tv_06");

                IntentUtils.execIntentLoginActivity(InviteMemberAty.this, new Runnable() {

                    @Override
                    public void run() {
                        // Share images and the small title come from the user detail response, so
                        // the dialog opens only after that call completes.
                        Member.detail(Config.getInstance().getId(), new LiveApiListener() {
                            @Override
                            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                                super.onComplete(id, url, strResult, msg, map);

                                UserDetail userDetail = GsonUtil.GsonToBean(strResult, UserDetail.class);

                                NormalShareDialog.ShareBean shareBean = new NormalShareDialog.ShareBean();
                                // The QR code URL falls back to "1" when the user id is empty,
                                // while the mini-program path formats the id as it is.
                                shareBean.setData(String.format(UrlManager.qrcode_super, TextUtils.isEmpty(Config.getInstance().getId()) ? "1" : Config.getInstance().getId()));
                                shareBean.setWxPath(String.format(WxPathManager.Path_member, Config.getInstance().getId()));
                                shareBean.setSuper_share_img(userDetail.getData().super_share_img);
                                shareBean.setSuper_share_small_img(userDetail.getData().super_share_small_img);
                                shareBean.setSuper_share_small_title(userDetail.getData().super_share_small_title);

                                new NormalShareDialog(InviteMemberAty.this, shareBean).show();

                            }
                        });
                    }
                });

            }
        });

        tv_btn1 = headView.findViewById(R.id.tv_btn1);
        tv_btn2 = headView.findViewById(R.id.tv_btn2);
        tv_btn4 = headView.findViewById(R.id.tv_btn4);
        ll_1 = headView.findViewById(R.id.ll_1);

        // Both top margins scale with screen height against a 1392-unit design height. For
        // example, a 2088px-tall screen gives 2088/1392*66 = 99px here and 2088/1392*26 = 39px
        // below. The casts require both views to sit inside RelativeLayouts.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_1.getLayoutParams();
        layoutParams.topMargin = (int) (GlobalValue.getScreenHeight() * 1f / 1392 * 66);
        ll_1.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) rl_progress.getLayoutParams();
        layoutParams2.topMargin = (int) (GlobalValue.getScreenHeight() * 1f / 1392 * 26);
        rl_progress.setLayoutParams(layoutParams2);
    }

    private void initDataListener() {
        // Routes the list's load-more to toLoad and pull-to-refresh to toRefresh.
        dataListener = new ShopAdapterUtil.DataListener() {
            @Override
            public void onLoadMore() {
                toLoad();
            }

            @Override
            public void onRefresh() {
                toRefresh();
            }
        };
    }

    /**
     * Picks the two-stage path only while no activity id is known.
     */
    private void toRequestData() {
        if (TextUtils.isEmpty(active_id)) {
            toRequestMemberSuperActivity();
        } else {
            toRequestMemberActivity();
        }
    }

    /**
     * Finds the member goods, takes the first entry only, and chains into toRequestMemberActivity
     * with the current page.
     */
    private void toRequestMemberSuperActivity() {
        ShopV2.findMemberGoods(Config.getInstance().getId(), new LiveApiListener() {
            @Override
            public void onComplete(int st, String msg, String jsonString, String tag, Map<String, String> headers) {
                super.onComplete(st, msg, jsonString, tag, headers);
                refreshComplete();
                JSONObject.parseObject(jsonString).getJSONArray("data");

                VipGoodListEntity entity = M.getEntity(jsonString, VipGoodListEntity.class);
                // When there is no data, or the first entry has no goods, the header is hidden and
                // no goods page is requested.
                if (M.checkNullEmpty(entity) || M.checkNullEmpty(entity.getData())) {
                    rl_head_vip.setVisibility(View.GONE);
                    return;
                }
                if (M.checkNullEmpty(entity.getData().get(0).getGoods_list())) {
                    rl_head_vip.setVisibility(View.GONE);
                    return;
                }
                // Storing the id here means later loads skip this lookup.
                active_id = entity.getData().get(0).getActive_info().getId();
                active_name = entity.getData().get(0).getActive_info().getActivity_name();
                ((ShopItemAdapter) resultAdapter).setNewRuleName(active_name + "");

                rl_head_vip.setVisibility(View.VISIBLE);
                toRequestMemberActivity();
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                refreshComplete();
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                refreshComplete();
            }
        });
    }

    private void toRequestMemberActivity() {
        // Requests the current page of the stored activity's goods; the fixed string arguments are
        // passed through as they are.
        ShopV2.findActivityGoods(Config.getInstance().getId(), active_id, page, "user-activity", "1", "2", "", new LiveApiListener() {
            @Override
            public void onComplete(int st, String msg, String jsonString, String tag, Map<String, String> headers) {
                super.onComplete(st, msg, jsonString, tag, headers);
                refreshComplete();
                // Reads the "data" array and converts it into ShopV2ListBean objects through its
                // JSON string.
                JSONArray jsonArray = JSONObject.parseObject(jsonString).getJSONArray("data");
                List<ShopV2ListBean> listBeans = GsonUtil.GsonToList(jsonArray.toString(), ShopV2ListBean[].class);
                // A null parse result becomes an empty list, so processList and bindData always
                // receive a list.
                if (listBeans == null) {
                    listBeans = new ArrayList<>();
                }
                processList(listBeans);
                bindData(listBeans);

                // Header visibility follows the adapter's total item count after binding, so the
                // header stays visible while any goods are listed.
                if (resultAdapter.getData().size() == 0) {
                    rl_head_vip.setVisibility(View.GONE);
                } else {
                    rl_head_vip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
            }
        });
    }


    /**
     * Writes the two label fields straight into the given beans, so the caller's list is changed
     * in place.
     */
    public void processList(List<ShopV2ListBean> listBeans) {
        for (int i = 0; i < listBeans.size(); i++) {
            listBeans.get(i).goods_return_money_msg_name = goods_return_money_msg_name;
            listBeans.get(i).goods_share_money_msg_name = goods_share_money_msg_name;
        }
    }

    /**
     * Fetches invite statistics and fills the header. Only the success callback is handled, and
     * the request runs on refresh but not on load-more.
     */
    private void toRequestInviteInfo() {
        Member.getMemberSuperInvite(Config.getInstance().getId(), new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);

                memberBean = GsonUtil.GsonToBean(strResult, InviteMemberBean.class);
                tv_1.setText("您是" + memberBean.getData().getUser().getLevel_title());
                tv_3.setText(memberBean.getData().getInvite_amount() + "");

                // Both milestone boxes show the same per-invite amount as the header total.
                tv_01.setText("再赚" + ShopUtil.Currency_Symbol + memberBean.getData().getInvite_amount());
                tv_02.setText("再赚" + ShopUtil.Currency_Symbol + memberBean.getData().getInvite_amount());

                // Counts and level arrive as strings and are parsed with Integer.parseInt.
                int current_super_count = Integer.parseInt(memberBean.getData().getCurrent_super_count());
                int level = Integer.parseInt(memberBean.getData().getUser().getLevel());
                tv_reward.setText(memberBean.getData().getSuper_total_amount());

                // At level 4 or above the upgrade box is hidden, and boxes 1 and 2 show the next
                // two invite counts. For example, with 5 current invites they read 6 and 7.
                if (level >= 4) {
                    tv_btn4.setVisibility(View.GONE);
                    rl_04.setVisibility(View.GONE);
                    rl_01.setVisibility(View.VISIBLE);
                    tv_btn1.setVisibility(View.VISIBLE);
                    tv_btn1.setText("邀请" + (current_super_count + 1) + "人");

                    rl_02.setVisibility(View.VISIBLE);
                    tv_btn2.setVisibility(View.VISIBLE);
                    tv_btn2.setText("邀请" + (current_super_count + 2) + "人");

                } else {
                    // Below level 4, each milestone box shows only while it stays short of the
                    // next-level target. For example, with 3 current and a target of 5, box 1
                    // shows 4 (3+2 <= 5) and box 2 is hidden (3+3 > 5).
                    int nextLevelCount = Integer.parseInt(memberBean.getData().getNext_level_invite_num());
                    if ((current_super_count + 2) <= nextLevelCount) {
                        rl_01.setVisibility(View.VISIBLE);

                        tv_btn1.setVisibility(View.VISIBLE);
                        tv_btn1.setText("邀请" + (current_super_count + 1) + "人");
                    } else {
                        rl_01.setVisibility(View.GONE);
                        tv_btn1.setVisibility(View.GONE);
                    }

                    if ((current_super_count + 3) <= nextLevelCount) {
                        rl_02.setVisibility(View.VISIBLE);
                        tv_btn2.setVisibility(View.VISIBLE);
                        tv_btn2.setText("邀请" + (current_super_count + 2) + "人");
                    } else {
                        rl_02.setVisibility(View.GONE);
                        tv_btn2.setVisibility(View.GONE);
                    }


                    // The upgrade box always shows the next-level target and the per-invite reward
                    // that applies after upgrading.
                    tv_btn4.setText("邀请" + nextLevelCount + "人");
                    tv_btn4.setVisibility(View.VISIBLE);
                    rl_04.setVisibility(View.VISIBLE);
                    tv_04.setText("升级" + memberBean.getData().getNext_level_title() + "后\n每邀请1人赚" + ShopUtil.Currency_Symbol + memberBean.getData().getNext_level_invite_amount());
                }

                // The total invited count is shown whatever the level.
                tv_05.setText("您已成功邀请 " + memberBean.getData().getSuper_total_count() + " 位");
            }
        });
    }

    /**
     * Resets paging before requesting, so goods and invite stats both reload from the first page.
     */
    private void toRefresh() {
        page = 1;
        toRequestData();
        toRequestInviteInfo();
    }

    /**
     * Advances the page and reloads goods only; the invite stats are left as they are.
     */
    private void toLoad() {
        page++;
        toRequestData();
    }

    private void refreshComplete() {

    }


    @Override
    protected int getLayoutResId() {
        // Layout inflated for this screen; it must contain tv_title, tv_right, rv_circle and
        // title_re_layout.
        return R.layout.aty_invite_member;
    }
}
