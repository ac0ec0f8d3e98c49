/*
 * Shows a pigeon exhibition screen with up to two golden slots at the top and a three-column grid
 * of common entries below, both filled from one ad-list request. requestData, onResume,
 * pull-to-refresh and each of the four countdown finishes run initView and then InitDate. The
 * reply arrives in onComplete, which parses it with Gson, refills the shared grid list and calls
 * SetData to choose visibility states and bind views. The golden area's state depends on how many
 * gold entries came back and which of them belong to the current user. Two notify toggles send the
 * stored Select_Ad_id to the server, and the reply flips both local notify flags.
 */
package com.elrenix.elrenix.home.GroomNicePigeOn.fgt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.quatevo.leen_frame.Widget.view.OvalImageView;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.DovecotBean;
import com.elrenix.elrenix.bean.MvmGroomPigonExhibitionList;
import com.elrenix.elrenix.home.GroomNicePigeOn.SelectNicePigeOnAty;
import com.elrenix.elrenix.home.live.utils.GlideRoundTransform;
import com.elrenix.elrenix.http.Pigeon;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.UtilTools;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.GroomGoldenCountDownTimerView;
import com.elrenix.elrenix.view.RushBuyCountDownTimerView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements CommonPopupWindow.ViewInterface so that getChildView can add touch handling to the
 * content of the two explanation popups built in GoldenPop and NormalPop.
 */
public class GroomNicePigeOnFgt extends BaseFgt implements CommonPopupWindow.ViewInterface {

    /**
     * Page number of the ad list. onComplete clears the grid list only while this equals 1, and
     * nothing here changes it, so each getAdList reply replaces the grid contents instead of
     * appending to them.
     */
    private int page = 1;
    /**
     * One popup reference shared by GoldenPop and NormalPop. Checking isShowing on it keeps a
     * second popup from opening over the first. The touch handlers set up in getChildView dismiss
     * whichever popup it holds.
     */
    private CommonPopupWindow popupWindow;
    /**
     * Ad id that both notify toggles send to Pigeon.Open_CloseNotify. Whichever init method last
     * read an is_push of 1 or 2 overwrites it, so both toggles act on that one ad.
     */
    private String Select_Ad_id = "";
    /**
     * Activity passed to the one-argument constructor; the no-argument constructor leaves it null,
     * and the rest of this class reaches the activity through getLifecycleActivity instead.
     */
    private Context context;

    /**
     * Pull-to-refresh container. onComplete ends its refresh on every reply, whatever request that
     * reply answers.
     */
    @ViewInject(R.id.freshlayout)
    private SmartRefreshLayout freshlayout;

    /**
     * Three-column staggered grid of common entries. DovecotAdapter puts a fixed header cell at
     * position 0 ahead of the data.
     */
    @ViewInject(R.id.rv_groom_normal_gesh)
    private RecyclerView rv_groom_normal_gesh;

    @ViewInject(R.id.ly_golden_show_position)//存在金鸽位置LinearLayout
    private LinearLayout ly_golden_show_position;//存在金鸽位置LinearLayout

    @ViewInject(R.id.ly_golden_buy_hastime_position)//等待购买金鸽位置  在售期
    private LinearLayout ly_golden_buy_hastime_position;//等待购买金鸽位置  在售期

    @ViewInject(R.id.ly_golden_buy_notime_position)//等待购买金鸽位置  无在售期
    private LinearLayout ly_golden_buy_notime_position;//等待购买金鸽位置  无在售期

    /**
     * Buy prompt shown in place of the grid when the reply has no common list at all. Clicking it
     * opens SelectNicePigeOnAty in normal mode.
     */
    @ViewInject(R.id.ly_normal_buy_position)
    private LinearLayout ly_normal_buy_position;

    //ly_golden_show_position显示布局数据模块-----start
    @ViewInject(R.id.rl_second_1)
    private RelativeLayout rl_second_1;

    /**
     * Second golden slot card. SetGoldenVisbility makes it visible only when both gold entries
     * belong to the current user.
     */
    @ViewInject(R.id.rl_second_2)
    private RelativeLayout rl_second_2;

    /**
     * Card shown in slot two when one of two gold entries belongs to someone else. It carries the
     * date that entry ends, a countdown and the tv_open_notify toggle.
     */
    @ViewInject(R.id.rl_second_2_none)
    private RelativeLayout rl_second_2_none;

    /**
     * Add card shown in slot two when the user holds the only gold entry. Clicking it opens
     * SelectNicePigeOnAty in golden mode.
     */
    @ViewInject(R.id.rl_second_2_add)
    private RelativeLayout rl_second_2_add;


    /**
     * Tapping this opens the golden explanation popup through GoldenPop.
     */
    @ViewInject(R.id.tv_golden_show)
    private TextView tv_golden_show;

    /**
     * Tapping this opens the normal explanation popup through NormalPop.
     */
    @ViewInject(R.id.tv_normal_show)
    private TextView tv_normal_show;


    //1-------------------
    @ViewInject(R.id.iv_second_1)
    private ImageView iv_second_1;

    @ViewInject(R.id.tv_elrenix_number_1)
    private TextView tv_elrenix_number_1;//搁鸽编号

    @ViewInject(R.id.iv_sex1)
    private ImageView iv_sex1;//性别

    @ViewInject(R.id.tv_blood1)
    private TextView tv_blood1;//血统

    @ViewInject(R.id.tv_eye1)
    private TextView tv_eye1;
    @ViewInject(R.id.tv_color1)
    private TextView tv_color1;

    @ViewInject(R.id.tv_golden_end_time1)
    private TextView tv_golden_end_time1;


    /**
     * Counts down to the end time of the gold entry bound into slot one. When it finishes, the
     * listener set in initView rebuilds the page and requests it again.
     */
    @ViewInject(R.id.tc_golden_show_timerView1)
    private GroomGoldenCountDownTimerView tc_golden_show_timerView1;

    //-------------------

    //2----------------------------------------------
    @ViewInject(R.id.iv_second_2)
    private ImageView iv_second_2;

    @ViewInject(R.id.tv_elrenix_number_2)
    private TextView tv_elrenix_number_2;//搁鸽编号

    @ViewInject(R.id.iv_sex2)
    private ImageView iv_sex2;//性别

    @ViewInject(R.id.tv_blood2)
    private TextView tv_blood2;//血统

    @ViewInject(R.id.tv_eye2)
    private TextView tv_eye2;
    @ViewInject(R.id.tv_color2)
    private TextView tv_color2;

    @ViewInject(R.id.tv_golden_end_time2)
    private TextView tv_golden_end_time2;

    /**
     * Counts down to the end time of the own entry in slot two, used only in the state where both
     * entries belong to the user. Finishing reloads the page in the same way.
     */
    @ViewInject(R.id.tc_golden_show_timerView2)
    private GroomGoldenCountDownTimerView tc_golden_show_timerView2;
    //----------------------------------------------

    //none状态布局
    @ViewInject(R.id.iv_golden_buy_hastime_position_top_pic)
    private ImageView iv_golden_buy_hastime_position_top_pic;

    /**
     * Notify toggle inside the slot-two card for another user's entry. Its background mirrors
     * Sec_Notify_Open: icon_toggle_on_gray when on, icon_toggle_off when off.
     */
    @ViewInject(R.id.tv_open_notify)
    private TextView tv_open_notify;

    /**
     * End date of the other user's gold entry, followed by a label saying the slot can be applied
     * for from then.
     */
    @ViewInject(R.id.tv_golden_none_end_time)
    private TextView tv_golden_none_end_time;


    /**
     * Countdown to the other user's entry end time in the slot-two card. Finishing it rebuilds the
     * page and requests it again.
     */
    @ViewInject(R.id.tc_golden_none_timerView)
    private GroomGoldenCountDownTimerView tc_golden_none_timerView;


    //----

    //等待购买在售期---布局

    @ViewInject(R.id.tv_can_buy_time)
    private TextView tv_can_buy_time;


    /**
     * Countdown shown when both gold entries belong to others, running to the earlier of their two
     * end times. Finishing it reloads the page.
     */
    @ViewInject(R.id.tc_golden_buy_timerView)
    private RushBuyCountDownTimerView tc_golden_buy_timerView;


    //----------


    //ly_golden_show_position显示布局数据模块-----end

    private DovecotAdapter adapter;
    /**
     * Glide options for the golden slot images, built in initView with GlideRoundTransform, full
     * disk caching and encode quality 90.
     */
    private RequestOptions requestOptions_round;
    /**
     * Latest parsed ad-list reply. SetData, each Init method and SelectEyeByID read gold_list and
     * common_list from it, so it must be set before any of them run.
     */
    private MvmGroomPigonExhibitionList mvmGroomPigonExhibitionList;
    /**
     * Notify state of the timed buy panel shown when both gold entries belong to others. It is set
     * from is_push in Init_ly_golden_buy_hastime_position and flipped on each saveAdPushState
     * reply.
     */
    private boolean None_Notify_Open;

    /**
     * Notify state of the slot-two card for another user's entry. It is set from is_push in
     * Init_rl_iv_second_2 and flipped on each saveAdPushState reply.
     */
    private boolean Sec_Notify_Open;


    private DovecotBean dovecotBean;
    /**
     * Common entries shown in the grid. DovecotAdapter keeps this same list object, so clearing
     * and refilling it here is what the grid displays after notifyDataSetChanged.
     */
    private List<MvmGroomPigonExhibitionList.DataEntity.Common_listEntity> list = new ArrayList<>();

    /**
     * Keeps the given activity in context. The no-argument constructor below lets the system
     * recreate the fragment, since Android requires a public empty constructor for that.
     */
    public GroomNicePigeOnFgt(Activity context) {
        this.context = context;
    }

    public GroomNicePigeOnFgt() {
    }

    /**
     * Handles the views bound through the OnClick annotation. Repeat clicks are filtered first.
     * The three buy or add views open SelectNicePigeOnAty with intent_type pigeon_groom_golden or
     * pigeon_groom_normal, the two show texts open popups, and the two notify toggles send a
     * request whose reply onComplete handles.
     */
    @Override
    @OnClick(value = {R.id.iv_golden_buy_hastime_position_top_pic,//打开关闭通知
            R.id.rl_second_2_add,//增加金鸽
            R.id.tv_golden_show,
            R.id.tv_normal_show,

            R.id.ly_normal_buy_position,//普通鸽购买
            R.id.ly_golden_buy_notime_position,//金鸽购买
            R.id.ly_golden_buy_hastime_position,
            R.id.tv_open_notify,//打开推送
    })
    public void onClick(View v) {
        // A click that ClickUtils.isFastDoubleClick1000 flags for this view id is logged and
        // dropped before any branch runs.
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            L.e("重复点击过滤成功");
            return;
        }

        switch (v.getId()) {
            // Golden mode, the same extra that the no-time buy panel sends, so both views open
            // SelectNicePigeOnAty the same way.
            case R.id.rl_second_2_add:
                Intent intent_rl_second_2_add = new Intent();
                intent_rl_second_2_add.setClass(getLifecycleActivity(), SelectNicePigeOnAty.class);
                intent_rl_second_2_add.putExtra("intent_type", "pigeon_groom_golden");
                startActivity(intent_rl_second_2_add);
                break;
            case R.id.ly_normal_buy_position:
                Intent intent_ly_normal_buy_position = new Intent();
                intent_ly_normal_buy_position.setClass(getLifecycleActivity(), SelectNicePigeOnAty.class);
                intent_ly_normal_buy_position.putExtra("intent_type", "pigeon_groom_normal");
                startActivity(intent_ly_normal_buy_position);
                break;
            case R.id.ly_golden_buy_notime_position:
                Intent intent_ly_golden_buy_notime_position = new Intent();
                intent_ly_golden_buy_notime_position.setClass(getLifecycleActivity(), SelectNicePigeOnAty.class);
                intent_ly_golden_buy_notime_position.putExtra("intent_type", "pigeon_groom_golden");
                startActivity(intent_ly_golden_buy_notime_position);
                break;
            case R.id.tv_golden_show:
                GoldenPop();
                break;

            case R.id.tv_normal_show:
                NormalPop();
                break;

            // isFastClick(5000) throttles this toggle a second time; when it reports a fast click,
            // only the retry-in-5-seconds toast is shown. Otherwise the request asks for the
            // opposite of None_Notify_Open: 2 when it is on and 1 when it is off, matching the
            // is_push codes where 1 means prompt and 2 means no prompt.
            case R.id.iv_golden_buy_hastime_position_top_pic:
                if (UtilTools.isFastClick(5000)) {
                    showToast("您点击的太快了，5秒后重试！");
                } else {
                    if (None_Notify_Open) {
                        showToast("取消推送提醒");
                        Pigeon.Open_CloseNotify(Select_Ad_id, "2", this);
                    } else {
                        showToast("开启推送提醒");
                        Pigeon.Open_CloseNotify(Select_Ad_id, "1", this);
                    }
                    // onComplete removes this dialog and also flips the flag and the background,
                    // so the toast appears before the server has answered.
                    showProgressDialog();
                }
                break;

            // Same flow as the top-picture toggle but driven by Sec_Notify_Open. Both toggles send
            // Select_Ad_id, so they act on whichever ad the last init method picked.
            case R.id.tv_open_notify:
                if (UtilTools.isFastClick(5000)) {
                    showToast("您点击的太快了，5秒后重试！");
                } else {
                    if (Sec_Notify_Open) {
                        showToast("取消推送提醒");
                        Pigeon.Open_CloseNotify(Select_Ad_id, "2", this);
                    } else {
                        showToast("开启推送提醒");
                        Pigeon.Open_CloseNotify(Select_Ad_id, "1", this);
                    }
                    showProgressDialog();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_groom_nice_pigeon;
    }

    @Override
    protected void immersionInit() {

    }

    @Override
    protected void initialized() {

    }

    /**
     * initView must run before InitDate, because onComplete binds through the adapter, request
     * options and timer listeners that initView sets up.
     */
    @Override
    protected void requestData() {
        initView();
        InitDate();
    }

    /**
     * Sends the ad-list request with this fragment as callback and shows a progress dialog. The
     * reply comes back to onComplete under the getAdList url, and onComplete removes the dialog.
     */
    public void InitDate() {//初始化数据
        Pigeon.AppPigeonExhibitionAdGetAdList(this);//请求网络
        showProgressDialog();
    }

    /**
     * Sets up the grid, an adapter over the shared list, the Glide options, the refresh listener
     * and the countdown listeners. It runs again on each refresh, resume and countdown finish, so
     * each call replaces the layout manager and the adapter. The grid contents survive because
     * each new adapter wraps the same list.
     */
    private void initView() {

        // Three columns, vertical. Turning off nested scrolling keeps the grid from consuming
        // nested scroll events, so the enclosing layout scrolls it as a whole.
        rv_groom_normal_gesh.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        rv_groom_normal_gesh.setNestedScrollingEnabled(false);
        adapter = new DovecotAdapter(list);

        rv_groom_normal_gesh.setAdapter(adapter);

        requestOptions_round = new RequestOptions()
                .transform(new GlideRoundTransform(getLifecycleActivity(), 10))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .encodeQuality(90);


        // Only pull-to-refresh is active, because load-more is switched off, so the grid is always
        // filled from a single request.
        freshlayout.setEnableAutoLoadMore(true);
        freshlayout.setEnableLoadMore(false);
        // Pull-to-refresh runs the same rebuild and reload as the first display. onComplete ends
        // the refresh animation when the reply arrives.
        freshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initView();
                InitDate();
            }
        });

        // Each countdown end triggers the same rebuild and reload as a refresh, so the golden area
        // is evaluated again against fresh server data.
        tc_golden_show_timerView1.OnFinishTimeListener(new GroomGoldenCountDownTimerView.OnFinishTimeListener() {
            @Override
            public void OnFinishTimeListener() {
                initView();
                InitDate();
            }
        });

        tc_golden_show_timerView2.OnFinishTimeListener(new GroomGoldenCountDownTimerView.OnFinishTimeListener() {
            @Override
            public void OnFinishTimeListener() {
                initView();
                InitDate();
            }
        });

        tc_golden_none_timerView.OnFinishTimeListener(new GroomGoldenCountDownTimerView.OnFinishTimeListener() {
            @Override
            public void OnFinishTimeListener() {
                initView();
                InitDate();
            }
        });

        tc_golden_buy_timerView.OnFinishTimeListener(new RushBuyCountDownTimerView.OnFinishTimeListener() {
            @Override
            public void OnFinishTimeListener() {
                initView();
                InitDate();
            }
        });
    }

    /**
     * Rebuilds and reloads on each resume, so coming back from any screen opened here refreshes
     * both the golden area and the grid.
     */
    @Override
    public void onResume() {
        super.onResume();
        initView();
        InitDate();
    }


    /**
     * Builds a new popup from pop_golden_show unless one is already showing. It dims the
     * background to 0.7 and slides in with popup_animbottom, and getChildView receives its content
     * view.
     */
    public void GoldenPop() {//金鸽

        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }

        popupWindow = new CommonPopupWindow.Builder(getLifecycleActivity())
                .setView(R.layout.pop_golden_show)
                .setBackGroundLevel(0.7f)//取值范围0.0f-1.0f 值越小越暗
                .setOutsideTouchable(true)
                //指定弹窗的宽度和高度
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                //设置子View点击事件
                .setViewOnclickListener(GroomNicePigeOnFgt.this, 0)
                .create();
        // showAtLocation uses rl_second_1 only to reach its window. Gravity.CENTER with zero
        // offsets places the popup in the middle of that window.
        popupWindow.showAtLocation(rl_second_1, Gravity.CENTER, 0, 0);
    }

    /**
     * Same as GoldenPop but with pop_normal_show. Both share popupWindow, so only one of the two
     * can be open at a time.
     */
    public void NormalPop() {//普通鸽

        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }

        popupWindow = new CommonPopupWindow.Builder(getLifecycleActivity())
                .setView(R.layout.pop_normal_show)
                .setBackGroundLevel(0.7f)//取值范围0.0f-1.0f 值越小越暗
                .setOutsideTouchable(true)
                //指定弹窗的宽度和高度
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                //设置子View点击事件
                .setViewOnclickListener(GroomNicePigeOnFgt.this, 0)
                .create();
        popupWindow.showAtLocation(rl_second_1, Gravity.CENTER, 0, 0);
    }


    /**
     * Receives the content of each popup built here, because this fragment is passed to
     * setViewOnclickListener. Both layouts get the same dismiss handling on their iv_1 image.
     */
    @Override
    public void getChildView(View view, int layoutResId, int value) {


        switch (layoutResId) {

            // For the golden popup, the touch listener is attached to iv_1 inside the content view
            // that was passed in.
            case R.layout.pop_golden_show:
                ImageView imageView = view.findViewById(R.id.iv_1);
                imageView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        switch (event.getAction()) {

                            case MotionEvent.ACTION_DOWN:
                                //获取相对View的坐标，即以此View左上角为原点
                                float x = event.getX();
                                float y = event.getY();
                                // A down press inside x 200 to 500 and y 800 to 2000, in pixels
                                // from the image's top-left corner, closes the popup. For example,
                                // a press at (300, 1000) closes it and one at (150, 1000) does
                                // not. Other actions and presses outside the band only reach the
                                // forwarding below.
                                if (x >= 200 && x < 500 && y > 800 && y < 2000) {
                                    popupWindow.dismiss();
                                }
                                break;

                        }
                        // The event is still passed to the image's own onTouchEvent and its result
                        // is returned, so the image's normal touch handling still runs after the
                        // band check.
                        return imageView.onTouchEvent(event);

                    }
                });
                break;

            case R.layout.pop_normal_show:
                ImageView imageView_normal = view.findViewById(R.id.iv_1);
                imageView_normal.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        switch (event.getAction()) {

                            case MotionEvent.ACTION_DOWN:
                                //获取相对View的坐标，即以此View左上角为原点
                                float x = event.getX();
                                float y = event.getY();
                                // Same dismiss band as the golden popup, checked against the
                                // normal popup's image.
                                if (x >= 200 && x < 500 && y > 800 && y < 2000) {
                                    popupWindow.dismiss();
                                }
                                break;

                        }
                        return imageView_normal.onTouchEvent(event);

                    }
                });
                break;
            default:
                break;
        }
    }


    /**
     * Every reply, whatever its url, first removes the progress dialog and ends the refresh after
     * 10 ms. The url then decides which branch runs.
     */
    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        removeProgressDialog();
        freshlayout.finishRefresh(10);

        // A saveAdPushState reply flips both notify flags and both backgrounds, whichever toggle
        // sent the request. For example, with None_Notify_Open true and Sec_Notify_Open false, one
        // reply leaves them false and true.
        if (url.contains("/AppPigeonExhibitionAd/saveAdPushState")) {//saveAdPushState

            if (None_Notify_Open) {
                None_Notify_Open = false;
                iv_golden_buy_hastime_position_top_pic.setBackgroundResource(R.mipmap.bg_golden_card_no_notify);
            } else {
                None_Notify_Open = true;
                iv_golden_buy_hastime_position_top_pic.setBackgroundResource(R.mipmap.bg_golden_card_has_notify);
            }


            if (Sec_Notify_Open) {
                Sec_Notify_Open = false;
                tv_open_notify.setBackgroundResource(R.mipmap.icon_toggle_off);
            } else {
                Sec_Notify_Open = true;
                tv_open_notify.setBackgroundResource(R.mipmap.icon_toggle_on_gray);
            }


        }


        // getAdList reply. The previous reply's two lists are cleared before the new reply
        // replaces it, then the common entries are copied into the shared grid list.
        if (url.contains("/AppPigeonExhibitionAd/getAdList")) {
            if (mvmGroomPigonExhibitionList != null) {
                if (mvmGroomPigonExhibitionList.getData().getCommon_list() != null) {
                    mvmGroomPigonExhibitionList.getData().getCommon_list().clear();
                }
                if (mvmGroomPigonExhibitionList.getData().getGold_list() != null) {
                    mvmGroomPigonExhibitionList.getData().getGold_list().clear();
                }
            }
            // Gson builds the model from strResult. The lines below call getData() with no null
            // check, so the reply must carry a data object.
            mvmGroomPigonExhibitionList = new Gson().fromJson(strResult, MvmGroomPigonExhibitionList.class);
            //数据处理
            if (page == 1) {
                list.clear();
            }
            // Only a non-null, non-empty common_list is copied. Because page 1 has already cleared
            // the list, an empty reply leaves the grid with just its header cell.
            if (mvmGroomPigonExhibitionList.getData().getCommon_list() != null && mvmGroomPigonExhibitionList.getData().getCommon_list().size() > 0) {
                list.addAll(mvmGroomPigonExhibitionList.getData().getCommon_list());
            }
            // SetData reads mvmGroomPigonExhibitionList, so it runs only after the new reply has
            // been stored above.
            SetData();
        }


        if (url.contains("/Pigeon/app_get_pigeon_list")) {


        }


    }

    /**
     * Binds the golden area first, then the grid area, and finally redraws the grid from the
     * refilled shared list.
     */
    private void SetData() {
        SetGoldenPositionData();
        SetNormalPositionData();
        adapter.notifyDataSetChanged();
    }

    /**
     * A null common_list hides the grid and shows the normal buy prompt. An empty but non-null
     * list still counts as has, so the grid shows with only its header cell.
     */
    private void SetNormalPositionData() {
        if (mvmGroomPigonExhibitionList.getData().getCommon_list() != null) {
            SetNormalVisbility("has");
        } else {
            SetNormalVisbility("none");
        }

    }

    /**
     * Picks a golden state from the size of gold_list and from whether each entry's user_id equals
     * Config's current id. A null list gives none, and size 1 gives HasOneIsSelf or HasOneNoSelf.
     * Size 2 gives one of four states; for example, other then self gives HasTwo_OneSelf_Second.
     * Size 0 or more than 2 matches no case, so the views keep their previous visibility.
     */
    private void SetGoldenPositionData() {
        if (mvmGroomPigonExhibitionList.getData().getGold_list() != null) {

            switch (mvmGroomPigonExhibitionList.getData().getGold_list().size()) {

                case 1:
                    if (mvmGroomPigonExhibitionList.getData().getGold_list().get(0).getUser_id().equals(Config.getInstance().getId())) {
                        SetGoldenVisbility("HasOneIsSelf");
                    } else {
                        SetGoldenVisbility("HasOneNoSelf");
                    }
                    break;
                case 2:
                    if (mvmGroomPigonExhibitionList.getData().getGold_list().get(0).getUser_id().equals(Config.getInstance().getId())) {
                        if (mvmGroomPigonExhibitionList.getData().getGold_list().get(1).getUser_id().equals(Config.getInstance().getId())) {
                            //都是自己给的金鸽
                            SetGoldenVisbility("HasTwo_TwoSelf");
                        } else {
                            SetGoldenVisbility("HasTwo_OneSelf_First");
                        }
                    } else {

                        if (mvmGroomPigonExhibitionList.getData().getGold_list().get(1).getUser_id().equals(Config.getInstance().getId())) {
                            //放两个  一个是自己的 一个不是自己的 自己的在第二位
                            SetGoldenVisbility("HasTwo_OneSelf_Second");
                        } else {
                            //都不是自己的
                            SetGoldenVisbility("HasTwo_NoneSelf");
                        }

                    }
                    break;
                default:
                    break;

            }
        } else {
            SetGoldenVisbility("none");
        }
    }

    /**
     * Three containers sit at the top: the showcase with two slots, the buy panel with a countdown
     * and the buy panel without one. Each state shows exactly one of them. For showcase states it
     * also chooses what slot two holds: the second own entry, the add card, or the card for
     * another user's entry. An unknown string matches no case and changes nothing.
     */
    private void SetGoldenVisbility(String type) {


        switch (type) {
            case "none":
                ly_golden_show_position.setVisibility(View.GONE);

                //待购买位置
                ly_golden_buy_hastime_position.setVisibility(View.GONE);
                ly_golden_buy_notime_position.setVisibility(View.VISIBLE);
                break;

            // A single entry held by someone else is handled like none, so only the buy panel
            // without a countdown is offered.
            case "HasOneNoSelf"://HasOneNoSelf
                ly_golden_show_position.setVisibility(View.GONE);

                //待购买位置
                ly_golden_buy_hastime_position.setVisibility(View.GONE);
                ly_golden_buy_notime_position.setVisibility(View.VISIBLE);
                break;
            // The user's only entry fills slot one from index 0, and the add card takes slot two
            // so a second entry can be added.
            case "HasOneIsSelf"://只有自己给的金鸽
                ly_golden_show_position.setVisibility(View.VISIBLE);
                ly_golden_buy_hastime_position.setVisibility(View.GONE);
                ly_golden_buy_notime_position.setVisibility(View.GONE);

                rl_second_1.setVisibility(View.VISIBLE);
                rl_second_2.setVisibility(View.GONE);

                rl_second_2_add.setVisibility(View.VISIBLE);

                rl_second_2_none.setVisibility(View.GONE);
                Init_rl_iv_second_1("HasOneIsSelf");

                break;


            // Both entries belong to the user: slot one shows index 0 and slot two shows index 1,
            // with neither the add card nor the other-user card.
            case "HasTwo_TwoSelf":
                ly_golden_show_position.setVisibility(View.VISIBLE);
                ly_golden_buy_hastime_position.setVisibility(View.GONE);
                ly_golden_buy_notime_position.setVisibility(View.GONE);

                rl_second_1.setVisibility(View.VISIBLE);
                rl_second_2.setVisibility(View.VISIBLE);

                rl_second_2_add.setVisibility(View.GONE);

                rl_second_2_none.setVisibility(View.GONE);

                Init_rl_iv_second_1("HasTwoIsSelf");
                Init_rl_iv_second_2("HasTwoIsSelf");

                break;
            // Slot one is filled from index 0 by the HasOneIsSelf branch, and slot two shows the
            // other user's entry at index 1 with its end date, countdown and notify toggle.
            case "HasTwo_OneSelf_First"://自己给的金鸽在第一位
                ly_golden_show_position.setVisibility(View.VISIBLE);
                ly_golden_buy_hastime_position.setVisibility(View.GONE);
                ly_golden_buy_notime_position.setVisibility(View.GONE);

                rl_second_1.setVisibility(View.VISIBLE);

                rl_second_2_none.setVisibility(View.VISIBLE);
                rl_second_2.setVisibility(View.GONE);
                rl_second_2_add.setVisibility(View.GONE);

                Init_rl_iv_second_1("HasOneIsSelf");
                Init_rl_iv_second_2("HasTwo_Sec_NoSelf");

                break;

            // The user's entry at index 1 moves to slot one, and the other user's entry at index 0
            // goes into the slot-two card.
            case "HasTwo_OneSelf_Second"://自己给的金鸽在第二位
                ly_golden_show_position.setVisibility(View.VISIBLE);
                ly_golden_buy_hastime_position.setVisibility(View.GONE);
                ly_golden_buy_notime_position.setVisibility(View.GONE);

                rl_second_1.setVisibility(View.VISIBLE);

                rl_second_2_none.setVisibility(View.VISIBLE);
                rl_second_2.setVisibility(View.GONE);
                rl_second_2_add.setVisibility(View.GONE);

                Init_rl_iv_second_1("HasTwo_Second_IsSelf");
                Init_rl_iv_second_2("HasTwo_Fir_NoSelf");

                break;


            // Both entries are held by others, so only the timed buy panel shows, counting down to
            // whichever of the two ends first.
            case "HasTwo_NoneSelf":
                ly_golden_show_position.setVisibility(View.GONE);
                //可购买
                ly_golden_buy_hastime_position.setVisibility(View.VISIBLE);
                ly_golden_buy_notime_position.setVisibility(View.GONE);
                Init_ly_golden_buy_hastime_position();
                break;
            default:

                break;

        }
    }

    /**
     * Needs two gold entries. It shows the earlier end date, takes the ad id and notify state from
     * is_push, and starts the countdown from index 0's server_time to that earlier end time.
     */
    private void Init_ly_golden_buy_hastime_position() {
        tv_can_buy_time.setText(UtilTools.UnixToDate_ymd(String.valueOf(CompareEndTime_GetBig(mvmGroomPigonExhibitionList.getData().getGold_list().get(0).getEnd_time(),
                mvmGroomPigonExhibitionList.getData().getGold_list().get(1).getEnd_time()))) + " 到期");

        // Index 1 is read first and index 0 second, so when both carry 1 or 2 the values from
        // index 0 win. Index 1 decides only when index 0's is_push is null or some other value.
        // For example, if index 1 says 1 and index 0 says 2, Select_Ad_id ends as index 0's ad id
        // and None_Notify_Open ends false.
        if (mvmGroomPigonExhibitionList.getData().getGold_list().get(1).getIs_push() != null) {
            switch (mvmGroomPigonExhibitionList.getData().getGold_list().get(1).getIs_push()) {//1：提示，2：不提示

                case "1":
                    Select_Ad_id = mvmGroomPigonExhibitionList.getData().getGold_list().get(1).getAd_id();
                    None_Notify_Open = true;
                    iv_golden_buy_hastime_position_top_pic.setBackgroundResource(R.mipmap.bg_golden_card_has_notify);
                    break;

                case "2":
                    Select_Ad_id = mvmGroomPigonExhibitionList.getData().getGold_list().get(1).getAd_id();
                    None_Notify_Open = false;
                    iv_golden_buy_hastime_position_top_pic.setBackgroundResource(R.mipmap.bg_golden_card_no_notify);
                    break;

                default:
                    break;
            }
        }


        if (mvmGroomPigonExhibitionList.getData().getGold_list().get(0).getIs_push() != null) {
            switch (mvmGroomPigonExhibitionList.getData().getGold_list().get(0).getIs_push()) {//1：提示，2：不提示

                case "1":
                    Select_Ad_id = mvmGroomPigonExhibitionList.getData().getGold_list().get(0).getAd_id();
                    None_Notify_Open = true;
                    iv_golden_buy_hastime_position_top_pic.setBackgroundResource(R.mipmap.bg_golden_card_has_notify);
                    break;

                case "2":
                    Select_Ad_id = mvmGroomPigonExhibitionList.getData().getGold_list().get(0).getAd_id();
                    None_Notify_Open = false;
                    iv_golden_buy_hastime_position_top_pic.setBackgroundResource(R.mipmap.bg_golden_card_no_notify);
                    break;

                default:
                    break;
            }
        }


        // Both times are formatted by UnixToDate_ymds from their string form before
        // getDistanceTimes splits the gap into four parts. setTime receives those parts in order
        // after each is narrowed to int.
        long[] timerTotal = UtilTools.getDistanceTimes(UtilTools.UnixToDate_ymds(String.valueOf(mvmGroomPigonExhibitionList.getData().getGold_list().get(0).getServer_time())),
                UtilTools.UnixToDate_ymds(String.valueOf(CompareEndTime_GetBig(mvmGroomPigonExhibitionList.getData().getGold_list().get(0).getEnd_time(),
                        mvmGroomPigonExhibitionList.getData().getGold_list().get(1).getEnd_time()))));
        tc_golden_buy_timerView.setTime((int) timerTotal[0], (int) timerTotal[1], (int) timerTotal[2], (int) timerTotal[3]);
        tc_golden_buy_timerView.start();
    }


    // returns the earlier of the two end times
    private int CompareEndTime_GetBig(int end_time1, int end_time2) {
        // Ties return end_time2, which is the same value. Example: (500, 300) returns 300, and
        // (200, 700) returns 200.
        if (end_time1 >= end_time2) {
            return end_time2;
        } else {
            return end_time1;
        }
    }


    /**
     * Fills slot one from one gold entry: index 0 for HasOneIsSelf, HasTwoIsSelf and
     * HasTwo_Fir_NoSelf, and index 1 for HasTwo_Second_IsSelf. Each case sets the image, title,
     * sex icon, ancestry, eye label, plumage colour and end date. Each also starts a countdown
     * from that entry's server_time to its end_time.
     */
    private void Init_rl_iv_second_1(String inittype) {
        switch (inittype) {

            case "HasOneIsSelf":
                //默认赋值给左1
                Glide.with(this).load(mvmGroomPigonExhibitionList.getData().getGold_list().get(0).getAd_img()).apply(requestOptions_round).into(iv_second_1);//ad_img
                tv_elrenix_number_1.setText(mvmGroomPigonExhibitionList.getData().getGold_list().get(0).getAd_title());
                // Sex code 1 and code 2 each load their own icon, and any other value hides the
                // icon. equals is called on getSex(), so the entry needs a non-null sex.
                if (mvmGroomPigonExhibitionList.getData().getGold_list().get(0).getSex().equals("1")) {
                    Glide.with(this).load(R.mipmap.icon_xiong).into(iv_sex1);
                } else if (mvmGroomPigonExhibitionList.getData().getGold_list().get(0).getSex().equals("2")) {
                    Glide.with(this).load(R.mipmap.icon_ci).into(iv_sex1);
                } else {
                    iv_sex1.setVisibility(View.GONE);
                }

                tv_blood1.setText(mvmGroomPigonExhibitionList.getData().getGold_list().get(0).getAncestry());
                tv_eye1.setText(SelectEyeByID(0));
                tv_color1.setText(mvmGroomPigonExhibitionList.getData().getGold_list().get(0).getPlumage_color());
                // UnixToDate_ymd formats the Unix end time from its string form, and the expiry
                // label is appended after it.
                tv_golden_end_time1.setText(UtilTools.UnixToDate_ymd(String.valueOf(mvmGroomPigonExhibitionList.getData().getGold_list().get(0).getEnd_time())) + " 到期");

                //时间算服务器的
                long[] timerTotal = UtilTools.getDistanceTimes(UtilTools.UnixToDate_ymds(String.valueOf(mvmGroomPigonExhibitionList.getData().getGold_list().get(0).getServer_time())),
                        UtilTools.UnixToDate_ymds(String.valueOf(mvmGroomPigonExhibitionList.getData().getGold_list().get(0).getEnd_time())));
                tc_golden_show_timerView1.setTime((int) timerTotal[0], (int) timerTotal[1], (int) timerTotal[2], (int) timerTotal[3]);
                tc_golden_show_timerView1.start();


                break;

            case "HasTwoIsSelf"://放左1
                Glide.with(this).load(mvmGroomPigonExhibitionList.getData().getGold_list().get(0).getAd_img()).apply(requestOptions_round).into(iv_second_1);//ad_img
                tv_elrenix_number_1.setText(mvmGroomPigonExhibitionList.getData().getGold_list().get(0).getAd_title());//鸽子编号
                if (mvmGroomPigonExhibitionList.getData().getGold_list().get(0).getSex().equals("1")) {
                    Glide.with(this).load(R.mipmap.icon_xiong).into(iv_sex1);
                } else if (mvmGroomPigonExhibitionList.getData().getGold_list().get(0).getSex().equals("2")) {
                    Glide.with(this).load(R.mipmap.icon_ci).into(iv_sex1);
                } else {
                    iv_sex1.setVisibility(View.GONE);
                }

                tv_blood1.setText(mvmGroomPigonExhibitionList.getData().getGold_list().get(0).getAncestry());//血统
                tv_eye1.setText(SelectEyeByID(0));
                tv_color1.setText(mvmGroomPigonExhibitionList.getData().getGold_list().get(0).getPlumage_color());//羽毛颜色
                tv_golden_end_time1.setText(UtilTools.UnixToDate_ymd(String.valueOf(mvmGroomPigonExhibitionList.getData().getGold_list().get(0).getEnd_time())) + " 到期");

                //时间算服务器的
                long[] timerTotal2 = UtilTools.getDistanceTimes(UtilTools.UnixToDate_ymds(String.valueOf(mvmGroomPigonExhibitionList.getData().getGold_list().get(0).getServer_time())),
                        UtilTools.UnixToDate_ymds(String.valueOf(mvmGroomPigonExhibitionList.getData().getGold_list().get(0).getEnd_time())));
                tc_golden_show_timerView1.setTime((int) timerTotal2[0], (int) timerTotal2[1], (int) timerTotal2[2], (int) timerTotal2[3]);
                tc_golden_show_timerView1.start();

                break;

            case "HasTwo_Fir_NoSelf":
                Glide.with(this).load(mvmGroomPigonExhibitionList.getData().getGold_list().get(0).getAd_img()).apply(requestOptions_round).into(iv_second_1);//ad_img
                tv_elrenix_number_1.setText(mvmGroomPigonExhibitionList.getData().getGold_list().get(0).getAd_title());//鸽子编号
                if (mvmGroomPigonExhibitionList.getData().getGold_list().get(0).getSex().equals("1")) {
                    Glide.with(this).load(R.mipmap.icon_xiong).into(iv_sex1);
                } else if (mvmGroomPigonExhibitionList.getData().getGold_list().get(0).getSex().equals("2")) {
                    Glide.with(this).load(R.mipmap.icon_ci).into(iv_sex1);
                } else {
                    iv_sex1.setVisibility(View.GONE);
                }

                tv_blood1.setText(mvmGroomPigonExhibitionList.getData().getGold_list().get(0).getAncestry());//血统
                tv_eye1.setText(SelectEyeByID(0));
                tv_color1.setText(mvmGroomPigonExhibitionList.getData().getGold_list().get(0).getPlumage_color());//羽毛颜色
                tv_golden_end_time1.setText(UtilTools.UnixToDate_ymd(String.valueOf(mvmGroomPigonExhibitionList.getData().getGold_list().get(0).getEnd_time())) + " 到期");

                //时间算服务器的
                long[] timerTotal3 = UtilTools.getDistanceTimes(UtilTools.UnixToDate_ymds(String.valueOf(mvmGroomPigonExhibitionList.getData().getGold_list().get(0).getServer_time())),
                        UtilTools.UnixToDate_ymds(String.valueOf(mvmGroomPigonExhibitionList.getData().getGold_list().get(0).getEnd_time())));
                tc_golden_show_timerView1.setTime((int) timerTotal3[0], (int) timerTotal3[1], (int) timerTotal3[2], (int) timerTotal3[3]);
                tc_golden_show_timerView1.start();

                break;

            // The user's entry sits at index 1 but is shown in slot one, so every read here uses
            // index 1, including SelectEyeByID(1) and that entry's own server_time.
            case "HasTwo_Second_IsSelf"://自己的金鸽在第二位  显示在1号位
                Glide.with(this).load(mvmGroomPigonExhibitionList.getData().getGold_list().get(1).getAd_img()).apply(requestOptions_round).into(iv_second_1);//ad_img
                tv_elrenix_number_1.setText(mvmGroomPigonExhibitionList.getData().getGold_list().get(1).getAd_title());//鸽子编号
                if (mvmGroomPigonExhibitionList.getData().getGold_list().get(1).getSex().equals("1")) {
                    Glide.with(this).load(R.mipmap.icon_xiong).into(iv_sex1);
                } else if (mvmGroomPigonExhibitionList.getData().getGold_list().get(1).getSex().equals("2")) {
                    Glide.with(this).load(R.mipmap.icon_ci).into(iv_sex1);
                } else {
                    iv_sex1.setVisibility(View.GONE);
                }

                tv_blood1.setText(mvmGroomPigonExhibitionList.getData().getGold_list().get(1).getAncestry());//血统
                tv_eye1.setText(SelectEyeByID(1));
                tv_color1.setText(mvmGroomPigonExhibitionList.getData().getGold_list().get(1).getPlumage_color());//羽毛颜色
                tv_golden_end_time1.setText(UtilTools.UnixToDate_ymd(String.valueOf(mvmGroomPigonExhibitionList.getData().getGold_list().get(1).getEnd_time())) + " 到期");

                //时间算服务器的
                long[] timerTotal4 = UtilTools.getDistanceTimes(UtilTools.UnixToDate_ymds(String.valueOf(mvmGroomPigonExhibitionList.getData().getGold_list().get(1).getServer_time())),
                        UtilTools.UnixToDate_ymds(String.valueOf(mvmGroomPigonExhibitionList.getData().getGold_list().get(1).getEnd_time())));
                tc_golden_show_timerView1.setTime((int) timerTotal4[0], (int) timerTotal4[1], (int) timerTotal4[2], (int) timerTotal4[3]);
                tc_golden_show_timerView1.start();


                break;

            default:
                break;
        }
    }

    /**
     * HasTwoIsSelf fills the second slot card from index 1. The two NoSelf cases instead fill the
     * other-user card from that user's entry, set Sec_Notify_Open and Select_Ad_id from its
     * is_push, and start tc_golden_none_timerView.
     */
    private void Init_rl_iv_second_2(String inittype) {
        switch (inittype) {

            case "HasTwoIsSelf"://放在右2  自己给的金鸽
                Glide.with(this).load(mvmGroomPigonExhibitionList.getData().getGold_list().get(1).getAd_img()).apply(requestOptions_round).into(iv_second_2);//ad_img
                tv_elrenix_number_2.setText(mvmGroomPigonExhibitionList.getData().getGold_list().get(1).getAd_title());
                if (mvmGroomPigonExhibitionList.getData().getGold_list().get(1).getSex().equals("1")) {
                    Glide.with(this).load(R.mipmap.icon_xiong).into(iv_sex2);
                } else if (mvmGroomPigonExhibitionList.getData().getGold_list().get(1).getSex().equals("2")) {
                    Glide.with(this).load(R.mipmap.icon_ci).into(iv_sex2);
                } else {
                    iv_sex2.setVisibility(View.GONE);
                }

                tv_blood2.setText(mvmGroomPigonExhibitionList.getData().getGold_list().get(1).getAncestry());
                tv_eye2.setText(SelectEyeByID(1));
                tv_color2.setText(mvmGroomPigonExhibitionList.getData().getGold_list().get(1).getPlumage_color());
                tv_golden_end_time2.setText(UtilTools.UnixToDate_ymd(String.valueOf(mvmGroomPigonExhibitionList.getData().getGold_list().get(1).getEnd_time())) + " 到期");

                long[] timerTotal5 = UtilTools.getDistanceTimes(UtilTools.UnixToDate_ymds(String.valueOf(mvmGroomPigonExhibitionList.getData().getGold_list().get(1).getServer_time())),
                        UtilTools.UnixToDate_ymds(String.valueOf(mvmGroomPigonExhibitionList.getData().getGold_list().get(1).getEnd_time())));
                tc_golden_show_timerView2.setTime((int) timerTotal5[0], (int) timerTotal5[1], (int) timerTotal5[2], (int) timerTotal5[3]);
                tc_golden_show_timerView2.start();

                break;
            case "HasTwo_Fir_NoSelf"://不是自己的金鸽在第一位  显示请申请金鸽
                //这期还有一个不是自己申请的金鸽  就放入不是自己的位置
                tv_golden_none_end_time.setText(UtilTools.UnixToDate_ymd(String.valueOf(mvmGroomPigonExhibitionList.getData().getGold_list().get(0).getEnd_time())) + " 可申请");
                // The countdown parts are worked out first, but the timer is set only after the
                // notify handling. A null is_push therefore leaves the toggle and Select_Ad_id as
                // they were while the timer still starts.
                long[] timerTotal = UtilTools.getDistanceTimes(UtilTools.UnixToDate_ymds(String.valueOf(mvmGroomPigonExhibitionList.getData().getGold_list().get(0).getServer_time())),
                        UtilTools.UnixToDate_ymds(String.valueOf(mvmGroomPigonExhibitionList.getData().getGold_list().get(0).getEnd_time())));

                // is_push 1 turns the toggle on and 2 turns it off, and both also point
                // Select_Ad_id at this entry, so tv_open_notify acts on the other user's ad. Null
                // or any other value changes neither.
                if (mvmGroomPigonExhibitionList.getData().getGold_list().get(0).getIs_push() != null) {
                    switch (mvmGroomPigonExhibitionList.getData().getGold_list().get(0).getIs_push()) {//1：提示，2：不提示

                        case "1":
                            Select_Ad_id = mvmGroomPigonExhibitionList.getData().getGold_list().get(0).getAd_id();
                            Sec_Notify_Open = true;
                            tv_open_notify.setBackgroundResource(R.mipmap.icon_toggle_on_gray);
                            break;

                        case "2":
                            Select_Ad_id = mvmGroomPigonExhibitionList.getData().getGold_list().get(0).getAd_id();
                            Sec_Notify_Open = false;
                            tv_open_notify.setBackgroundResource(R.mipmap.icon_toggle_off);
                            break;

                        default:
                            break;
                    }
                }

                tc_golden_none_timerView.setTime((int) timerTotal[0], (int) timerTotal[1], (int) timerTotal[2], (int) timerTotal[3]);
                tc_golden_none_timerView.start();

                break;


            case "HasTwo_Sec_NoSelf"://不是自己的金鸽在第二位  显示请申请金鸽
                //这期还有一个不是自己申请的金鸽  就放入不是自己的位置
                tv_golden_none_end_time.setText(UtilTools.UnixToDate_ymd(String.valueOf(mvmGroomPigonExhibitionList.getData().getGold_list().get(1).getEnd_time())) + " 可申请");
                // Same steps as the case above, reading index 1 because the other user's entry is
                // second in gold_list.
                long[] timerTotal2 = UtilTools.getDistanceTimes(UtilTools.UnixToDate_ymds(String.valueOf(mvmGroomPigonExhibitionList.getData().getGold_list().get(1).getServer_time())),
                        UtilTools.UnixToDate_ymds(String.valueOf(mvmGroomPigonExhibitionList.getData().getGold_list().get(1).getEnd_time())));

                if (mvmGroomPigonExhibitionList.getData().getGold_list().get(1).getIs_push() != null) {
                    switch (mvmGroomPigonExhibitionList.getData().getGold_list().get(1).getIs_push()) {//1：提示，2：不提示

                        case "1":
                            Select_Ad_id = mvmGroomPigonExhibitionList.getData().getGold_list().get(1).getAd_id();
                            Sec_Notify_Open = true;
                            tv_open_notify.setBackgroundResource(R.mipmap.icon_toggle_on_gray);
                            break;

                        case "2":
                            Select_Ad_id = mvmGroomPigonExhibitionList.getData().getGold_list().get(1).getAd_id();
                            Sec_Notify_Open = false;
                            tv_open_notify.setBackgroundResource(R.mipmap.icon_toggle_off);
                            break;

                        default:
                            break;
                    }
                }

                tc_golden_none_timerView.setTime((int) timerTotal2[0], (int) timerTotal2[1], (int) timerTotal2[2], (int) timerTotal2[3]);
                tc_golden_none_timerView.start();


                break;

            default:
                break;
        }
    }


    /**
     * has shows the grid and hides the buy prompt, none does the reverse, and any other string
     * changes nothing.
     */
    private void SetNormalVisbility(String type) {
        switch (type) {

            case "has":
                rv_groom_normal_gesh.setVisibility(View.VISIBLE);
                ly_normal_buy_position.setVisibility(View.GONE);//买普通鸽的地诶
                break;

            case "none":
                rv_groom_normal_gesh.setVisibility(View.GONE);
                ly_normal_buy_position.setVisibility(View.VISIBLE);//买普通鸽的地诶
                break;
            default:
                break;
        }
    }

    /**
     * Maps eyed_sand_id codes 1 to 5 to fixed eye labels for the gold entry at index, where 5 is
     * the unknown label. Null, empty or any other code returns an empty string, which clears the
     * eye text. index must lie within gold_list.
     */
    private String SelectEyeByID(int index) {
        String eye = "";
        if (mvmGroomPigonExhibitionList.getData().getGold_list().get(index).getEyed_sand_id() != null && !mvmGroomPigonExhibitionList.getData().getGold_list().get(index).getEyed_sand_id().equals("")) {
            if (mvmGroomPigonExhibitionList.getData().getGold_list().get(index).getEyed_sand_id().equals("1")) {
                eye = "砂眼";
            } else if (mvmGroomPigonExhibitionList.getData().getGold_list().get(index).getEyed_sand_id().equals("2")) {
                eye = "鸳鸯眼";
            } else if (mvmGroomPigonExhibitionList.getData().getGold_list().get(index).getEyed_sand_id().equals("3")) {
                eye = "黄眼";
            } else if (mvmGroomPigonExhibitionList.getData().getGold_list().get(index).getEyed_sand_id().equals("4")) {
                eye = "牛眼";
            } else if (mvmGroomPigonExhibitionList.getData().getGold_list().get(index).getEyed_sand_id().equals("5")) {
                eye = "未知";
            }
        }
        return eye;
    }

    /**
     * Grid adapter whose positions are shifted by the header. With the default headViewSize 1 and
     * footViewSize 0, position 0 is the add header and position p shows list item p - 1. Example:
     * four entries give five positions, and position 3 shows list item 2.
     */
    private class DovecotAdapter extends RecyclerView.Adapter<DovecotAdapter.ViewHolder> {

        private static final int TYPE_HEADER = 0;  //说明是带有Header的
        private static final int TYPE_ITEM = 1;   //说明是不带有header和footer的
        private static final int TYPE_FOOT = 2;  //说明是带有footer的

        private View headView;
        private View footView;

        //辅助变量
        private int headViewSize = 1;
        /**
         * Either 0 or 1. It becomes 1 only through addFootView, which adds one trailing footer
         * position to getItemCount.
         */
        private int footViewSize =0;

        private boolean isAddFoot = false;
        private boolean isAddHead = false;
        private ViewGroup.LayoutParams layoutParams;
        List<MvmGroomPigonExhibitionList.DataEntity.Common_listEntity> list;

        public DovecotAdapter(List<MvmGroomPigonExhibitionList.DataEntity.Common_listEntity> list) {
            this.list = list;

        }


        /**
         * Keeps headViewSize at 1, so position 0 stays the header and data binding keeps its
         * offset of one.
         */
        public void addHeadView(View headView) {
            this.headView = headView;
            headViewSize = 1;
            isAddHead = true;
        }


        /**
         * 添加底部view
         *
         * @param footView
         */
        public void addFootView(View footView) {
            // footViewSize becomes 1, so getItemCount grows by one and the last position turns
            // into TYPE_FOOT. The given view is used directly as that holder's itemView.
            this.footView = footView;
            footViewSize = 1;
            isAddFoot = true;
        }


        //根据positon判断使用什么类型的holder  根据数据，返回在指定位置要使用的type类别
        @Override
        public int getItemViewType(int position) {
            // Example with four entries and the default sizes: the count is 5, position 0 is the
            // header and positions 1 to 4 are items. With a footer added, the count is 6 and
            // position 5 is the footer.
            int datatype;
            if (headViewSize == 1) {//如果使用了HeadItem，并且当前索引为0，那么返回TYPE_HEADER
                if (position == 0) {
                    datatype = TYPE_HEADER;
                } else if (footViewSize == 1 && position == getItemCount() - 1) {//如果使用了FootItem，并且当前索引为最后一个索引，那么返回TYPE_FOOT
                    datatype = TYPE_FOOT;
                } else {//如果FootItem没使用，并且当前索引不为0，不为getItemCount()-1，那么说明是TYPE_ITEM
                    datatype = TYPE_ITEM;
                }
            } else {//如果HeadItem没使用，但是FootItem使用了，如果当前索引为getItemCount()-1，那么返回TYPE_FOOT（注意：getItemCount()-1）
                if (footViewSize == 1 && position == getItemCount() - 1) {
                    datatype = TYPE_FOOT;
                } else {//如果当前索引不为getItemCount()-1，那么说明返回TYPE_ITEM
                    datatype = TYPE_ITEM;
                }
            }
            return datatype;
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {//根据getItemViewType传入的viewType创建不同的holder
            // Each type has its own layout, and all of them go through the same ViewHolder. The
            // header layout must contain mCardView and img_cover, and the footer view must contain
            // lin_bg, because the bind branches use them.
            ViewHolder holder = null;
            if (viewType == TYPE_ITEM) {
                View view = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.item_groom_normal_pigonon, viewGroup, false);
                holder = new ViewHolder(view);
            } else if (viewType == TYPE_HEADER) {
                holder = new ViewHolder(LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.item_first_add, viewGroup, false));
            } else if (viewType == TYPE_FOOT) {
                holder = new ViewHolder(footView);
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            // The type is worked out again from the position. Header and item cells size the card
            // and the square cover to a third of the screen width minus 10. Example: on a
            // 1080-pixel-wide screen, 1080 / 3 - 10 = 350, so the cover is 350 by 350.
            int viewType = getItemViewType(position);

            switch (viewType) {
                case TYPE_HEADER:
                    layoutParams = holder.mCardView.getLayoutParams();
                    layoutParams.width = ToolKit.getScreenWidth(getLifecycleActivity()) / 3 - 10;//宽度为屏幕的三分之一
                    holder.mCardView.setLayoutParams(layoutParams);

                    layoutParams = holder.img_cover.getLayoutParams();
                    layoutParams.width = ToolKit.getScreenWidth(getLifecycleActivity()) / 3 - 10;//宽度为屏幕的三分之一
                    layoutParams.height = ToolKit.getScreenWidth(getLifecycleActivity()) / 3 - 10;//高度为屏幕宽度的三分之一
                    holder.img_cover.setLayoutParams(layoutParams);

                    // The header cell opens SelectNicePigeOnAty in normal mode, the same as the
                    // normal buy prompt.
                    holder.itemView.setOnClickListener(new MyOnClickListenerer() {
                        @Override
                        public void onMyClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(getLifecycleActivity(), SelectNicePigeOnAty.class);
                            intent.putExtra("intent_type", "pigeon_groom_normal");

                            startActivity(intent);
                        }
                    });

                    break;
                case TYPE_ITEM:

                    layoutParams = holder.mCardView.getLayoutParams();
                    layoutParams.width = ToolKit.getScreenWidth(getLifecycleActivity()) / 3 - 10;//宽度为屏幕的三分之一
                    holder.mCardView.setLayoutParams(layoutParams);

                    layoutParams = holder.img_cover.getLayoutParams();
                    layoutParams.width = ToolKit.getScreenWidth(getLifecycleActivity()) / 3 - 10;//宽度为屏幕的三分之一
                    layoutParams.height = ToolKit.getScreenWidth(getLifecycleActivity()) / 3 - 10;//高度为屏幕宽度的三分之一
                    holder.img_cover.setLayoutParams(layoutParams);

                    // position - 1 skips the header cell. This holds because headViewSize is set
                    // to 1 and is never given any other value.
                    holder.iv_examine_flag.setText("排行  " + list.get(position - 1).getRank());
                    holder.tv_circle_name.setText(list.get(position - 1).getAncestry());

                    if (list.get(position - 1).getSex().equals("1")) {
                        Glide.with(getLifecycleActivity()).load(R.mipmap.icon_xiong).into(holder.iv_cover_head);
                    } else if (list.get(position - 1).getSex().equals("2")) {
                        Glide.with(getLifecycleActivity()).load(R.mipmap.icon_ci).into(holder.iv_cover_head);
                    } else {
                        holder.iv_cover_head.setVisibility(View.GONE);
                    }

                    holder.tv_circle_content.setText((list.get(position - 1).getAd_title()));


                    // Builds new options on each bind, with the same picture used as placeholder
                    // and error image, so a pending or failed cover load shows the default pigeon
                    // picture.
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.icon_pigeon_no_pic)//加载中图片
                            .error(R.mipmap.icon_pigeon_no_pic)//加载失败图片
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .encodeQuality(90);
                    Glide.with(getLifecycleActivity()).load((list.get(position - 1).getAd_img())).apply(options).into(holder.img_cover);
                    holder.mCardView.setOnClickListener(new MyOnClickListenerer() {
                        @Override
                        public void onMyClick(View v) {
                        }
                    });


                    break;
                case TYPE_FOOT:
                    // setFullSpan stretches the footer across all three columns. The cast holds
                    // only if lin_bg is the footer's root view, since only the root carries
                    // StaggeredGridLayoutManager.LayoutParams.
                    StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.lin_bg.getLayoutParams();
                    params.setFullSpan(true);
                    break;

                default:
                    break;


            }


        }

        @Override
        public int getItemCount() {
            // Data size plus the header and footer positions. With no data the grid still has one
            // position, the header.
            return list.size() + footViewSize + headViewSize;
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            OvalImageView img_cover;
            TextView iv_examine_flag;
            TextView tv_circle_content;
            TextView tv_circle_content2;
            TextView tv_circle_name;
            ImageView iv_cover_head;
            CardView mCardView;
            LinearLayout lin_bg;
            TextView tv_live;
            TextView tv_fire_num;

            /**
             * Each field is looked up once per inflated view, after AutoUtils scales it. Views
             * that a given layout lacks stay null.
             */
            public ViewHolder(@NonNull View itemView) {//在这里findViewById，赋值给内部的view，避免在onBindViewHolder里面每次都find
                super(itemView);
                AutoUtils.autoSize(itemView);//一定加上屏幕适配
                img_cover = (OvalImageView) itemView.findViewById(R.id.img_cover);
                mCardView = (CardView) itemView.findViewById(R.id.mCardView);
                iv_examine_flag = (TextView) itemView.findViewById(R.id.iv_examine_flag);
                tv_circle_content = (TextView) itemView.findViewById(R.id.tv_circle_content);
                tv_circle_content2 = (TextView) itemView.findViewById(R.id.tv_circle_content2);
                tv_circle_name = (TextView) itemView.findViewById(R.id.tv_circle_name);
                iv_cover_head = (ImageView) itemView.findViewById(R.id.iv_cover_head);
                lin_bg = (LinearLayout) itemView.findViewById(R.id.lin_bg);
                tv_live = (TextView) itemView.findViewById(R.id.tv_live);
                tv_fire_num = (TextView) itemView.findViewById(R.id.tv_fire_num);
            }
        }
    }

}
