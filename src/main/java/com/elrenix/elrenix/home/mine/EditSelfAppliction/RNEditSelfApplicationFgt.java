/*
 * Screen fragment that shows the user's chosen shortcut tiles above a catalogue of categorised
 * tiles, and lets the user open the screen behind any tile or edit the selection. requestData
 * builds the draggable user grid and sends the catalogue and member-detail requests. Replies
 * arrive in onComplete, which fills the shared lists and then builds one titled grid per category.
 * Tile taps arrive in itemOnClick and drags arrive in onMove; AtyStatus decides whether a tap
 * navigates or edits. mvmMyApplicationInfo_User and User_nav_ids are kept index-aligned, and
 * SaveMyApplicaiton sends the ids as one comma-joined string.
 */
package com.elrenix.elrenix.home.mine.EditSelfAppliction;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hubert.library.HighLight;
import com.app.hubert.library.NewbieGuide;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.luck.picture.libs.tools.ScreenUtils;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.DragAdapter;
import com.elrenix.elrenix.adapter.DragItemCallBack;
import com.elrenix.elrenix.adapter.NavilstAdapter;
import com.elrenix.elrenix.adapter.RecycleCallBack;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.MvmMyApplicationInfo;
import com.elrenix.elrenix.bean.UserDetail;
import com.elrenix.elrenix.flutter.DefaultFlutterActivity;
import com.elrenix.elrenix.home.gamesLive.GamesListAty;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.mine.AuditingAty;
import com.elrenix.elrenix.home.mine.BindingVipNumberAty;
import com.elrenix.elrenix.home.mine.MyCompetitionSeasonAty;
import com.elrenix.elrenix.home.mine.authentication.AuthenticationAty;
import com.elrenix.elrenix.http.Home;
import com.elrenix.elrenix.http.Member;
import com.elrenix.elrenix.http.User;
import com.elrenix.elrenix.rn.RNBridgeController;
import com.elrenix.elrenix.utils.BannerIntentUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.UtilTools;
import com.elrenix.elrenix.utils.mtj_event.MtjStatistics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the RecycleCallBack handed to DragAdapter and to each NavilstAdapter, and as the
 * listener passed to the Home and Member requests, so taps, drags and replies all come back to
 * this one instance.
 */
public class RNEditSelfApplicationFgt extends BaseFgt implements RecycleCallBack {

    /**
     * Last parsed catalogue reply, read later for max_num when adding tiles. It is an empty object
     * until the HomeNav/index reply replaces it.
     */
    private MvmMyApplicationInfo mvmMyApplicationInfo = new MvmMyApplicationInfo();
    /**
     * The user's chosen tiles in display order. InitView hands this same list instance to
     * DragAdapter, so onComplete fills it in place with addAll rather than assigning a new list.
     */
    private ArrayList<MvmMyApplicationInfo.DataEntity.User_listEntity> mvmMyApplicationInfo_User = new ArrayList<>();
    /**
     * Catalogue categories. Index i matches the i-th section built by SetNaviView and
     * adapters.get(i).
     */
    private ArrayList<MvmMyApplicationInfo.DataEntity.Nav_listEntity> mvmMyApplicationInfo_All = new ArrayList<>();
    @ViewInject(R.id.tv_edit_application)
    private TextView tv_edit_application;
    @ViewInject(R.id.tv_move_application)
    private TextView tv_move_application;
    @ViewInject(R.id.title_re_search_layout)
    private RelativeLayout title_re_search_layout;
    @ViewInject(R.id.title_re_layout)
    private RelativeLayout title_re_layout;
    @ViewInject(R.id.rv_my_appliction)
    private RecyclerView rv_my_appliction;
    @ViewInject(R.id.ly_navi_lst)
    private LinearLayout ly_navi_lst;
    /**
     * Adapter for the user's draggable grid. It is created in InitView, so CheckAtyStatus and
     * onComplete need InitView to have run first.
     */
    private DragAdapter MyApAdapter;
    /**
     * Drag callback whose long-press dragging CheckAtyStatus switches on only in Edit mode.
     */
    private DragItemCallBack dragItemCallBack;
    /**
     * Created lazily on the first Normal-mode tap. It is reused to turn android_param into JSON
     * and JSON objects into beans.
     */
    private Gson gson;
    //  第二层Adapter
    private ArrayList<NavilstAdapter> adapters = new ArrayList<>();

    /**
     * Mode string: "Normal" navigates on tap, "Edit" adds, removes and drags. Any other value
     * makes CheckAtyStatus, itemOnClick and onMove do nothing.
     */
    private String AtyStatus = "Normal";
    /**
     * Nav ids of mvmMyApplicationInfo_User in the same order. Every add, remove and swap applies
     * to both lists at the same index, so position i names the same tile in each. The same list is
     * also handed to every NavilstAdapter.
     */
    private ArrayList<String> User_nav_ids = new ArrayList<>();
    /**
     * Member detail for detailUserId. It is null while a fresh request is in flight after the
     * account id changed.
     */
    private UserDetail userDetail;
    /**
     * Account id, as a string, that the cached userDetail was requested for; needFreshDetail
     * compares it with the current id.
     */
    private String detailUserId;
    /**
     * Tap to replay once when the next Member/detail reply arrives. Only the latest one is kept.
     */
    private Runnable pendingDetailClick;


    @ViewInject(R.id.rel_elrenix_top)
    private LinearLayout rel_elrenix_top;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_right)
    private TextView tv_right;
    /**
     * Attaches dragItemCallBack to rv_my_appliction so drag gestures on the user grid can reach
     * onMove.
     */
    private ItemTouchHelper mItemTouchHelper;


    /**
     * Handles the four ids bound by the annotation. Entering Edit is purely local. Leaving it
     * happens when the save reply reaches onComplete, not when tv_right is tapped.
     */
    @Override
    @OnClick({R.id.iv_back, R.id.tv_edit_application, R.id.tv_right, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_edit_application:
                AtyStatus = "Edit";
                CheckAtyStatus();
                break;
            case R.id.tv_right:
                SaveMyApplicaiton();
                break;
            case R.id.tv_search:
                startActivity(SearchEditSelfApplicationAty.class, null);
                break;
            case R.id.iv_back:
                // 跳回上个页面
                RNBridgeController.triggerRNViewNavigateTo(this, "back", null);
                break;
            default:
                break;
        }
    }

    /**
     * 保存我的应用
     */
    private void SaveMyApplicaiton() {
        // Joins User_nav_ids with commas in display order, e.g. ["3","7","9"] becomes "3,7,9" and
        // ["5"] becomes "5"; an empty list sends an empty string. The first branch covers a single
        // element, and the other adds a comma only once nav_id already holds an id.
        String nav_id = "";
        for (int i = 0; i < User_nav_ids.size(); i++) {
            if (i == 0 && i == User_nav_ids.size() - 1) {
                nav_id += User_nav_ids.get(i);
            } else {
                if (TextUtils.isEmpty(nav_id)) {
                    nav_id = User_nav_ids.get(i);
                } else {
                    nav_id += "," + User_nav_ids.get(i);
                }
            }
        }
        // The progress dialog is raised after the request is sent. The reply is recognised in
        // onComplete by its URL containing /Api/HomeNav/add.
        Home.SaveMyApplication(nav_id, this);
        showProgressDialog();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_edit_self_application;
    }

    @Override
    protected void immersionInit() {
    }

    @Override
    protected void initialized() {
        // Both title bars get status-bar handling, because CheckAtyStatus shows exactly one of
        // them at a time.
        showStatusBar(R.id.title_re_layout);
        showStatusBar(R.id.title_re_search_layout);
    }

    /**
     * 获取状态栏高度
     *
     * @return
     */
    private int getStateBarHeight() {
        // Reads the platform status_bar_height dimension when that resource exists. Otherwise it
        // falls back to 20dp rounded up, e.g. density 2.75 gives ceil(55.0) = 55 px.
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        } else {
            result = (int) Math.ceil((getResources().getDisplayMetrics().density * 20));
        }
        return result;
    }

    /**
     * 获取导航栏高度
     *
     * @return
     */
    private int getNavigationBarHeight() {
        int result = 0;
        // Same lookup as getStateBarHeight but for navigation_bar_height, with the same 20dp
        // fallback, e.g. density 3.0 gives 60 px.
        int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        } else {
            result = (int) Math.ceil((getResources().getDisplayMetrics().density * 20));
        }
        return result;
    }

    @Override
    protected void requestData() {
        // Order matters: InitView creates MyApAdapter and dragItemCallBack, which CheckAtyStatus
        // dereferences, and InitData sends requests whose replies use the adapter.
        InitView();
        CheckAtyStatus();
        InitData();

        // The params are cast to RelativeLayout.LayoutParams, so rel_elrenix_top must sit inside a
        // RelativeLayout. Its top margin clears the status bar and its bottom margin clears the
        // navigation bar.
        RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) rel_elrenix_top.getLayoutParams();
        relParams.topMargin = getStateBarHeight();
        relParams.bottomMargin = getNavigationBarHeight();
        rel_elrenix_top.setLayoutParams(relParams);

        // The title reads "My apps edit" and the right-hand text reads "Done"; tapping "Done"
        // triggers the save in onClick.
        tv_title.setText("我的应用编辑");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("完成");
        tv_right.setTextColor(getResources().getColor(R.color.tvblue));
    }

    /**
     * Applies AtyStatus to the UI. Normal shows the search bar and tv_edit_application and hides
     * the delete/add icons on every grid. Edit shows title_re_layout and tv_move_application,
     * shows the icons and enables long-press dragging. In both modes Set_remen gets the opposite
     * of the icon flag, and each adapter is redrawn in full so the change shows at once.
     */
    private void CheckAtyStatus() {
        switch (AtyStatus) {
            case "Normal":
                title_re_search_layout.setVisibility(View.VISIBLE);
                title_re_layout.setVisibility(View.GONE);
                tv_edit_application.setVisibility(View.VISIBLE);
                tv_move_application.setVisibility(View.GONE);

                // Before the catalogue reply this list is empty, so only the user grid changes.
                for (int i = 0; i < adapters.size(); i++) {
                    adapters.get(i).Set_del_add_icon(false);
                    adapters.get(i).Set_remen(true);
                    adapters.get(i).notifyDataSetChanged();
                }
                // onMove also ignores moves outside Edit, so this and the mode check there agree.
                dragItemCallBack.setLongPressDragEnabled(false);
                MyApAdapter.Set_del_add_icon(false);
                MyApAdapter.Set_remen(true);
                MyApAdapter.notifyDataSetChanged();
                break;
            case "Edit":
                title_re_search_layout.setVisibility(View.GONE);
                title_re_layout.setVisibility(View.VISIBLE);
                tv_edit_application.setVisibility(View.GONE);
                tv_move_application.setVisibility(View.VISIBLE);

                for (int i = 0; i < adapters.size(); i++) {
                    adapters.get(i).Set_del_add_icon(true);
                    adapters.get(i).Set_remen(false);
                    adapters.get(i).notifyDataSetChanged();
                }
                dragItemCallBack.setLongPressDragEnabled(true);
                MyApAdapter.Set_del_add_icon(true);
                MyApAdapter.Set_remen(false);
                MyApAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    private void InitView() {
        // Four-column grid for the user's tiles. Nested scrolling is off so the grid moves with
        // the surrounding page.
        rv_my_appliction.setLayoutManager(new GridLayoutManager(getLifecycleActivity(), 4));
        MyApAdapter = new DragAdapter(getLifecycleActivity(), this, mvmMyApplicationInfo_User);
        // The ItemTouchHelper wraps dragItemCallBack and is attached before the adapter is set.
        // Dragging stays disabled until CheckAtyStatus enters Edit.
        dragItemCallBack = new DragItemCallBack(this);
        mItemTouchHelper = new ItemTouchHelper(dragItemCallBack);
        mItemTouchHelper.attachToRecyclerView(rv_my_appliction);
        rv_my_appliction.setAdapter(MyApAdapter);
        rv_my_appliction.setNestedScrollingEnabled(false);
    }

    private void InitData() {
        // detailUserId is recorded before the detail request, so needFreshDetail treats this
        // request as the one for the current account.
        detailUserId = String.valueOf(Config.getInstance().getId());
        Member.detail(Config.getInstance().getId(), this);
        Home.MyApplication(this);
        showProgressDialog();
    }


    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        // Replies are told apart only by substrings of their URL, and each branch is checked on
        // its own.
        super.onComplete(id, url, strResult, msg, map);
        if (url.contains("HomeNav/index")) {
            // Catalogue reply. Both lists are appended to, not cleared, so a repeated reply adds
            // its entries after the earlier ones. Max_Num caps the user grid, SetData builds the
            // category sections from the filled lists, and SplitGuide shows the guide overlay
            // last, after the sections exist.
            mvmMyApplicationInfo = new Gson().fromJson(strResult, MvmMyApplicationInfo.class);
            if (mvmMyApplicationInfo.getData().getNav_list() != null) {
                mvmMyApplicationInfo_All.addAll(mvmMyApplicationInfo.getData().getNav_list());
            }
            if (mvmMyApplicationInfo.getData().getUser_list() != null) {
                mvmMyApplicationInfo_User.addAll(mvmMyApplicationInfo.getData().getUser_list());
            }
            MyApAdapter.SetMax_Num(Integer.valueOf(mvmMyApplicationInfo.getData().getMax_num()));
            MyApAdapter.notifyDataSetChanged();
            SetData();
            SplitGuide();
        }
        if (url.contains("/Api/HomeNav/add")) {
            // Save confirmed: the toast reads "Saved", then the screen returns to Normal and every
            // grid is redrawn without icons.
            showToast("保存成功");
            AtyStatus = "Normal";
            CheckAtyStatus();
        }
        if (url.contains("Member/detail")) {
            // Replaces userDetail, then runs any tap that needFreshDetail deferred. The field is
            // cleared before running, so a replayed tap that defers again can store itself anew
            // instead of being wiped afterwards.
            userDetail = new Gson().fromJson(strResult, UserDetail.class);
            if (pendingDetailClick != null) {
                Runnable replay = pendingDetailClick;
                pendingDetailClick = null;
                replay.run();
            }
        }
    }


    /**
     * Returns false when a loaded detail with data exists for the current account id, so the
     * caller can continue at once. Otherwise it stores replay and returns true so the caller
     * stops. A new Member/detail request goes out only when the id differs from detailUserId: e.g.
     * cached "5" against current 8 clears userDetail and requests again. The same id with no data
     * yet just waits for the next reply.
     */
    private boolean needFreshDetail(Runnable replay) {
        String id = String.valueOf(Config.getInstance().getId());
        if (userDetail != null && userDetail.getData() != null && id.equals(detailUserId)) {
            return false;
        }
        pendingDetailClick = replay;
        if (!id.equals(detailUserId)) {
            detailUserId = id;
            userDetail = null;
            Member.detail(Config.getInstance().getId(), this);
            showProgressDialog();
        }
        return true;
    }

    /**
     * Chooses a guide layout bucket from the screen size in pixels. Width 720 always maps to 1280.
     * Other widths use height thresholds: 2340 and up gives 2340, 2240 to 2339 gives 2240, 1920 to
     * 2239 gives 1920, and 1280 to 1919 gives 1280. Below 1280 the fallback is 2240 for width 1080
     * and 1920 for any other width, e.g. 1080x2300 gives 2240 and 1440x3200 gives 2340.
     */
    private void SplitGuide() {

        int screenHeight = ScreenUtils.getScreenHeight(getLifecycleActivity());
        int screenWidth = ScreenUtils.getScreenWidth(getLifecycleActivity());
        Log.e("SplitGuide_screenHeight", screenHeight + "");
        Log.e("SplitGuide_screenWidth", screenWidth + "");
        switch (screenWidth) {
            case 720:
                if (screenHeight >= 1280 && screenHeight < 1920) {
                    SetGuide(1280);
                } else {
                    SetGuide(1280);
                }
                break;
            case 1080:
                if (screenHeight >= 2340) {
                    SetGuide(2340);
                } else if (screenHeight >= 2240 && screenHeight < 2340) {
                    SetGuide(2240);
                } else if (screenHeight >= 1920 && screenHeight < 2240) {
                    SetGuide(1920);
                } else if (screenHeight >= 1280 && screenHeight < 1920) {
                    SetGuide(1280);
                } else {
                    SetGuide(2240);
                }
                break;
            default:
                if (screenHeight >= 2340) {
                    SetGuide(2340);
                } else if (screenHeight >= 2240 && screenHeight < 2340) {
                    SetGuide(2240);
                } else if (screenHeight >= 1920 && screenHeight < 2240) {
                    SetGuide(1920);
                } else if (screenHeight >= 1280 && screenHeight < 1920) {
                    SetGuide(1280);
                } else {
                    SetGuide(1920);
                }
                break;
        }

    }


    /**
     * Each case shows the same guide, labelled "1" with a rectangle highlight on
     * tv_edit_application; only the layout differs. A value outside the four buckets shows
     * nothing.
     */
    private void SetGuide(int screenHeight) {
        switch (screenHeight) {
            case 2340:
                NewbieGuide.with(this)
                        .setLabel("1")
                        .addHighLight(tv_edit_application, HighLight.Type.RECTANGLE)
                        .setLayoutRes(R.layout.view_guide_self_application_2340)
                        .show();
                break;
            case 2240:
                NewbieGuide.with(this)
                        .setLabel("1")
                        .addHighLight(tv_edit_application, HighLight.Type.RECTANGLE)
                        .setLayoutRes(R.layout.view_guide_self_application_2240)
                        .show();
                break;
            case 1920:
                NewbieGuide.with(this)
                        .setLabel("1")
                        .addHighLight(tv_edit_application, HighLight.Type.RECTANGLE)
                        .setLayoutRes(R.layout.view_guide_self_application_1920)
                        .show();
                break;
            case 1280:
                NewbieGuide.with(this)
                        .setLabel("1")
                        .addHighLight(tv_edit_application, HighLight.Type.RECTANGLE)
                        .setLayoutRes(R.layout.view_guide_self_application_1280)
                        .show();
                break;
        }
    }

    /**
     * Entry point for building the catalogue sections once the catalogue reply has filled both
     * lists.
     */
    private void SetData() {
        SpliteALLlst();
    }

    /**
     * 对整个从接口拿到的数据进行解析
     */
    private void SpliteALLlst() {
        // Copies nav ids in the order of mvmMyApplicationInfo_User, which sets up the index
        // alignment that position-based deletes and onMove rely on. On a list that starts empty,
        // add(i, ...) appends in order.
        for (int i = 0; i < mvmMyApplicationInfo_User.size(); i++) {
            User_nav_ids.add(i, mvmMyApplicationInfo_User.get(i).getNav_id());
        }
        // Builds one section per category in ascending order, so view order, adapters order and
        // mvmMyApplicationInfo_All order agree.
        for (int i = 0; i < mvmMyApplicationInfo_All.size(); i++) {
            SetNaviView(i);
        }
    }

    /**
     * 生成对应分类的view
     *
     * @param Father_Position
     */
    private void SetNaviView(int Father_Position) {
        // A 10dp divider with an 11dp top margin separates one section from the one above it.
        View line = new View(getLifecycleActivity());
        LinearLayout.LayoutParams line_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        line_params.height = UtilTools.getPixelsFromDp(getLifecycleActivity(), 10);
        line_params.setMargins(0, UtilTools.getPixelsFromDp(getLifecycleActivity(), 11), 0, 0);
        line.setLayoutParams(line_params);
        line.setBackgroundResource(R.color.aliyun_editor_person_info_divider);

        // Header row with 14dp side margins and a 15dp top margin. It holds a 4x20dp red bar and
        // the category name.
        RelativeLayout re_line_vertical = new RelativeLayout(getLifecycleActivity());
        RelativeLayout.LayoutParams re_vertical_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        re_vertical_params.setMargins(UtilTools.getPixelsFromDp(getLifecycleActivity(), 14), UtilTools.getPixelsFromDp(getLifecycleActivity(), 15), UtilTools.getPixelsFromDp(getLifecycleActivity(), 14), 0);
        re_line_vertical.setLayoutParams(re_vertical_params);

        ImageView vertical_line = new ImageView(getLifecycleActivity());
        LinearLayout.LayoutParams vertical_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        vertical_params.width = UtilTools.getPixelsFromDp(getLifecycleActivity(), 4);
        vertical_params.height = UtilTools.getPixelsFromDp(getLifecycleActivity(), 20);
        vertical_params.gravity = Gravity.CENTER_VERTICAL;
        vertical_line.setLayoutParams(vertical_params);
        vertical_line.setBackgroundResource(R.drawable.verticle_line_red);

        // Category name in 16sp bold black. The 16dp left margin puts it beside the 4dp bar
        // instead of over it.
        TextView name = new TextView(getLifecycleActivity());
        name.setText(mvmMyApplicationInfo_All.get(Father_Position).getName());
        name.setTextColor(getResources().getColor(R.color.tvblack));
        name.setTextSize(16);
//        设置加粗
        name.getPaint().setFakeBoldText(true);
        RelativeLayout.LayoutParams name_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        name_params.setMargins(UtilTools.getPixelsFromDp(getLifecycleActivity(), 16), 0, 0, 0);
        name.setLayoutParams(name_params);

        // Grid of the category's tiles, with 14dp margins on all sides and four columns.
        RecyclerView navi_lst = new RecyclerView(getLifecycleActivity());
        RelativeLayout.LayoutParams navi_ly_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        navi_ly_params.setMargins(UtilTools.getPixelsFromDp(getLifecycleActivity(), 14), UtilTools.getPixelsFromDp(getLifecycleActivity(), 14), UtilTools.getPixelsFromDp(getLifecycleActivity(), 14), UtilTools.getPixelsFromDp(getLifecycleActivity(), 14));

        navi_lst.setLayoutManager(new GridLayoutManager(getLifecycleActivity(), 4));
        // The adapter gets the category's item list, the shared User_nav_ids list and
        // Father_Position. For NaviList taps, itemOnClick uses Father_Position as the index into
        // mvmMyApplicationInfo_All.
        NavilstAdapter navilstAdapter = new NavilstAdapter(getLifecycleActivity(), this, mvmMyApplicationInfo_All.get(Father_Position).getList(), User_nav_ids, Father_Position);

        // Inserting at Father_Position keeps adapters.get(i) tied to category i, because sections
        // are built in ascending order starting from an empty list.
        adapters.add(Father_Position, navilstAdapter);
        navi_lst.setAdapter(navilstAdapter);
        navi_lst.setLayoutParams(navi_ly_params);
        navi_lst.setNestedScrollingEnabled(false);
        // Appends the divider, the header and the grid in that order, so each call adds three
        // children to ly_navi_lst.
        ly_navi_lst.addView(line);
        re_line_vertical.addView(vertical_line);
        re_line_vertical.addView(name);
        ly_navi_lst.addView(re_line_vertical);
        ly_navi_lst.addView(navi_lst);
    }


    @Override
    public void itemOnClick(int Father_Position, String type, final int position, View v) {
        switch (type) {
            case "NaviList":
                switch (AtyStatus) {
                    case "Normal":
                        // Records the tap with the tile's nav id before any login check.
                        if (mvmMyApplicationInfo_All != null && mvmMyApplicationInfo_All.get(Father_Position) != null)
                            User.addActionLog(Config.getInstance().getId(), "16", mvmMyApplicationInfo_All.get(Father_Position).getList().get(position).getNav_id(), "", new LiveApiListener());
                        // A tile whose is_login is "2" needs a login. The login flow gets a
                        // Runnable that calls this method again with the same arguments, so the
                        // tap resumes after login.
                        if ("2".equals(mvmMyApplicationInfo_All.get(Father_Position).getList().get(position).getIs_login()) && !Config.getInstance().isLogin()) {
                            IntentUtils.execIntentLoginActivity(RNEditSelfApplicationFgt.this, new Runnable() {
                                @Override
                                public void run() {
                                    itemOnClick(Father_Position, type, position, v);
                                }
                            });
                            return;
                        }
                        try {
                            if (gson == null) {
                                gson = new Gson(); //首先创建对象
                            }
                            //判断是否是RN页面
                            if (!mvmMyApplicationInfo_All.get(Father_Position).getList().get(position).getTaro_class_name().isEmpty()) {
                                // A non-empty taro_class_name takes priority over any Android
                                // target. Its name and converted taro_param go to the React Native
                                // side with the "custom" action, and nothing else runs.
                                WritableMap writableMap = Arguments.createMap();
                                writableMap.putString("taro_class_name", mvmMyApplicationInfo_All.get(Father_Position).getList().get(position).getTaro_class_name());
                                writableMap.putMap("taro_param", BannerIntentUtils.getDirectWritableMap(mvmMyApplicationInfo_All.get(Father_Position).getList().get(position).getTaro_param()));

                                RNBridgeController.triggerRNViewNavigateTo(this, "custom", writableMap);
                                return;
                            }
                            // PushType passes android_param, round-tripped through Gson into a
                            // JSONObject, to BannerIntentUtils.toHomeAty. When its type is "shop",
                            // the statistics source is set to the home icon.
                            switch (mvmMyApplicationInfo_All.get(Father_Position).getList().get(position).getAndroid_class_name()) {
                                case "PushType":
                                    JSONObject pushParam = new JSONObject(gson.toJson(mvmMyApplicationInfo_All.get(Father_Position).getList().get(position).getAndroid_param()));
                                    BannerIntentUtils.toHomeAty(getLifecycleActivity(), pushParam);
                                    if ("shop".equals(pushParam.get("type")))
                                        MtjStatistics.getInstance().getClassifyBean().setFrom_goods_detail2("首页icon");
                                    break;
                                default:
                                    // Any other class name gets a Bundle built from android_param.
                                    // Each value that parses as a JSON array becomes a list of
                                    // beans whose class is named by the sibling key with "_Bean"
                                    // appended. Other values, and arrays without such a key, are
                                    // stored as strings. E.g.
                                    // {"items":[{"a":1}],"items_Bean":"com.example.Item","title":"x"}
                                    // yields a list under items and strings under items_Bean and
                                    // title.
                                    Bundle bundle = new Bundle();
                                    if (mvmMyApplicationInfo_All.get(Father_Position).getList().get(position).getAndroid_param() != null && !TextUtils.isEmpty(mvmMyApplicationInfo_All.get(Father_Position).getList().get(position).getAndroid_param().toString())) {
                                        JSONObject jsonObject = new JSONObject(gson.toJson(mvmMyApplicationInfo_All.get(Father_Position).getList().get(position).getAndroid_param()));
                                        Log.e("TTTEST+getAndroid_param", mvmMyApplicationInfo_All.get(Father_Position).getList().get(position).getAndroid_param().toString());
                                        for (Iterator<String> it = jsonObject.keys(); it.hasNext(); ) {
                                            String key = it.next();
                                            String value = jsonObject.getString(key);
                                            try {
                                                JSONArray array = new JSONArray(value);
                                                // If the named class cannot be loaded, the
                                                // ClassNotFoundException is not caught here. It ends
                                                // the whole tap in the outer catch, and no screen
                                                // opens.
                                                Class<?> class_bean = Class.forName(jsonObject.getString(key + "_Bean"), false, getClass().getClassLoader());
                                                List list = new ArrayList<>();
                                                for (int i = 0; i < array.length(); i++) {
                                                    JSONObject object = array.getJSONObject(i);
                                                    Object bean = gson.fromJson(object.toString(), class_bean);
                                                    list.add(bean);
                                                    Log.e("TTTEST+object", bean.toString());
                                                }
                                                // The raw list is stored as Serializable under the
                                                // same key that held the array.
                                                bundle.putSerializable(key, (Serializable) list);
                                                Log.e("TTTEST+key", key);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                bundle.putString(key, jsonObject.getString(key));
                                            }
                                        }
                                    }
                                    // Second dispatch on the same class name. The season screen
                                    // goes through login, detail and identity checks.
                                    // DefaultFlutterActivity and GamesListAty are opened through
                                    // BannerIntentUtils.toFlutterAty and toFlutterAty2 instead of
                                    // being started directly. Any other name is loaded by name and
                                    // started with the Bundle.
                                    switch (mvmMyApplicationInfo_All.get(Father_Position).getList().get(position).getAndroid_class_name()) {
                                        case "com.elrenix.elrenix.home.mine.MyCompetitionSeasonAty":
                                            //我的赛季
                                            if (!Config.getInstance().isLogin()) {
                                                //需要登陆

                                                IntentUtils.execIntentLoginActivity(RNEditSelfApplicationFgt.this, new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        itemOnClick(Father_Position, type, position, v);
                                                    }
                                                });
                                                return;
                                            }
                                            // Waits for the current account's member detail;
                                            // onComplete replays this same tap when it arrives.
                                            // The checks below are reached only when userDetail
                                            // and its data are non-null for this account.
                                            if (needFreshDetail(new Runnable() {
                                                @Override
                                                public void run() {
                                                    itemOnClick(Father_Position, type, position, v);
                                                }
                                            })) {
                                                return;
                                            }
                                            // Identify 0 opens a dialog whose text depends on
                                            // identify_audit: 1 asks whether to view the review
                                            // progress, and any other value asks whether to verify
                                            // identity now.
                                            if (userDetail.getData().getIdentify() == 0) {
                                                //如果没有实名认证
                                                AlertDialog.Builder builder = new AlertDialog.Builder(getLifecycleActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
                                                if (userDetail.getData().getIdentify_audit() == 1) {
                                                    builder.setMessage("您当前正在审核中，您要去查看进度吗?");
                                                } else {
                                                    builder.setMessage("您还没有进行身份认证，您要去认证吗?");
                                                }
                                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // Confirm routes by identify_audit. 1 opens
                                                        // AuditingAty with isSuccess true; 2 opens it with
                                                        // isSuccess false and the rejection reasons;
                                                        // anything else opens AuthenticationAty. userDetail
                                                        // is read when the button is pressed, not when the
                                                        // dialog was built.
                                                        switch (userDetail.getData().getIdentify_audit()) {
                                                            case 1:
                                                                Bundle bundle = new Bundle();
                                                                bundle.putBoolean("isSuccess", true);
                                                                startActivity(AuditingAty.class, bundle);
                                                                break;
                                                            case 2:
                                                                Bundle rejectedBundle = new Bundle();
                                                                rejectedBundle.putBoolean("isSuccess", false);
                                                                rejectedBundle.putString("identity_reasons", userDetail.getData().getIdentity_reasons());
                                                                startActivity(AuditingAty.class, rejectedBundle);
                                                                break;
                                                            default:
                                                                startActivity(AuthenticationAty.class, null);
                                                                break;
                                                        }
                                                        dialog.dismiss();
                                                    }
                                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                }).show();
                                                return;
                                            }
                                            // For identified users, is_shed 1 shows a dialog
                                            // saying the member number and shed number are not
                                            // bound. Confirming opens BindingVipNumberAty with
                                            // shed_info and identify_true_name.
                                            if (userDetail.getData().getIs_shed() == 1) {
                                                AlertDialog.Builder builder = new AlertDialog.Builder(getLifecycleActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
                                                builder.setMessage("您尚未绑定会员号和棚号");

                                                builder.setPositiveButton("绑定", new DialogInterface.OnClickListener() {

                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        Bundle bundle = new Bundle();
                                                        bundle.putSerializable("shed_info", userDetail.getData().getShed_info());
                                                        bundle.putSerializable("identify_true_name", userDetail.getData().getIdentify_true_name());
                                                        startActivity(BindingVipNumberAty.class, bundle);
                                                        dialog.dismiss();
                                                    }
                                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                }).show();
                                                return;
                                            }
                                            // Reached only when identify is non-zero and is_shed
                                            // is not 1.
                                            startActivity(MyCompetitionSeasonAty.class, null);
                                            break;
                                        default:
                                            if (mvmMyApplicationInfo_All.get(Father_Position).getList().get(position).getAndroid_class_name().equals(DefaultFlutterActivity.class.getName())) {
                                                BannerIntentUtils.toFlutterAty();
                                            } else if (mvmMyApplicationInfo_All.get(Father_Position).getList().get(position).getAndroid_class_name().equals(GamesListAty.class.getName())) {
                                                BannerIntentUtils.toFlutterAty2();
                                            } else {
                                                // Loads the activity class by name without
                                                // initialising it and starts it with the Bundle. An
                                                // unknown name ends in the ClassNotFoundException
                                                // catch.
                                                startActivity(Class.forName(mvmMyApplicationInfo_All.get(Father_Position).getList().get(position).getAndroid_class_name(), false, getClass().getClassLoader()), bundle);
                                            }
                                            break;
                                    }
                                    break;
                            }
                        } catch (ClassNotFoundException e) {
                            // Any failure while routing is only printed, so the tap has no visible
                            // effect.
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "Edit":
                        // Edit mode on a catalogue tile: the id of the tapped child view chooses
                        // between removing and adding.
                        if (v.getId() == R.id.del) {
                            for (int i = 0; i < mvmMyApplicationInfo_User.size(); i++) {
                                // Removes the user tile with the same nav id from both lists at
                                // the same index. The user grid is then reset and every category
                                // grid is redrawn, so icon states follow the change.
                                if (mvmMyApplicationInfo_User.get(i).getNav_id().equals(mvmMyApplicationInfo_All.get(Father_Position).getList().get(position).getNav_id())) {
                                    mvmMyApplicationInfo_User.remove(i);
                                    User_nav_ids.remove(i);
                                    MyApAdapter.setData(mvmMyApplicationInfo_User);
                                    MyApAdapter.notifyDataSetChanged();
                                    RefreshAllAdapter();
                                }
                            }
                        } else if (v.getId() == R.id.add) {
                            // Adding is refused once the count reaches max_num, e.g. with max_num
                            // 8 and eight ids the toast reads "at most 8 can be chosen".
                            if (User_nav_ids.size() >= mvmMyApplicationInfo.getData().getMax_num()) {
                                showToast("最多可以选" + mvmMyApplicationInfo.getData().getMax_num() + "个");
                                return;
                            }
                            // Builds a user-list entry by copying the catalogue tile's fields. It
                            // is then appended, together with its nav id, to the two lists so they
                            // stay aligned.
                            MvmMyApplicationInfo.DataEntity.User_listEntity user_listEntity = new MvmMyApplicationInfo.DataEntity.User_listEntity();
                            user_listEntity.setAndroid_class_name(mvmMyApplicationInfo_All.get(Father_Position).getList().get(position).getAndroid_class_name());
                            user_listEntity.setImage(mvmMyApplicationInfo_All.get(Father_Position).getList().get(position).getImage());
                            user_listEntity.setIs_hot(mvmMyApplicationInfo_All.get(Father_Position).getList().get(position).getIs_hot());
                            user_listEntity.setIs_login(mvmMyApplicationInfo_All.get(Father_Position).getList().get(position).getIs_login());
                            user_listEntity.setName(mvmMyApplicationInfo_All.get(Father_Position).getList().get(position).getName());
                            user_listEntity.setNav_id(mvmMyApplicationInfo_All.get(Father_Position).getList().get(position).getNav_id());
                            user_listEntity.setType(mvmMyApplicationInfo_All.get(Father_Position).getList().get(position).getType());
                            user_listEntity.setTaro_class_name(mvmMyApplicationInfo_All.get(Father_Position).getList().get(position).getTaro_class_name());
                            user_listEntity.setTaro_param(mvmMyApplicationInfo_All.get(Father_Position).getList().get(position).getTaro_param());

                            User_nav_ids.add(mvmMyApplicationInfo_All.get(Father_Position).getList().get(position).getNav_id());
                            mvmMyApplicationInfo_User.add(user_listEntity);
                            MyApAdapter.setData(mvmMyApplicationInfo_User);
                            MyApAdapter.notifyDataSetChanged();
                            RefreshAllAdapter();
                        }
                        break;
                }
                break;
            case "UserList":
                switch (AtyStatus) {
                    case "Normal":
                        // UserList taps find the tile by position in mvmMyApplicationInfo_User;
                        // Father_Position is only passed along to the replay.
                        if (mvmMyApplicationInfo_User != null && mvmMyApplicationInfo_User.get(position) != null)
                            User.addActionLog(Config.getInstance().getId(), "16", mvmMyApplicationInfo_User.get(position).getNav_id(), "", new LiveApiListener());
                        // Same login gate and same replay of this tap as for catalogue tiles.
                        if ("2".equals(mvmMyApplicationInfo_User.get(position).getIs_login()) && !Config.getInstance().isLogin()) {
                            IntentUtils.execIntentLoginActivity(RNEditSelfApplicationFgt.this, new Runnable() {
                                @Override
                                public void run() {
                                    itemOnClick(Father_Position, type, position, v);
                                }
                            });
                            return;
                        }
                        try {
                            if (gson == null) {
                                gson = new Gson(); //首先创建对象
                            }
                            // A second action log for the same tap, this time with the tile name
                            // instead of the nav id.
                            User.addActionLog(Config.getInstance().getId(), "16", mvmMyApplicationInfo_User.get(position).getName(), "", new LiveApiListener());
                            //判断是否是RN页面
                            if (!mvmMyApplicationInfo_User.get(position).getTaro_class_name().isEmpty()) {
                                WritableMap writableMap = Arguments.createMap();
                                writableMap.putString("taro_class_name", mvmMyApplicationInfo_User.get(position).getTaro_class_name());
                                writableMap.putMap("taro_param", BannerIntentUtils.getDirectWritableMap(mvmMyApplicationInfo_User.get(position).getTaro_param()));

                                RNBridgeController.triggerRNViewNavigateTo(this, "custom", writableMap);
                                return;
                            }
                            // Routing mirrors the catalogue branch, except that PushType here does
                            // not set the shop statistics source.
                            switch (mvmMyApplicationInfo_User.get(position).getAndroid_class_name()) {
                                case "PushType":
                                    JSONObject pushParam = new JSONObject(gson.toJson(mvmMyApplicationInfo_User.get(position).getAndroid_param()));
                                    BannerIntentUtils.toHomeAty(getLifecycleActivity(), pushParam);
                                    break;
                                default:
                                    Bundle bundle = new Bundle();
                                    if (mvmMyApplicationInfo_User.get(position).getAndroid_param() != null && !TextUtils.isEmpty(mvmMyApplicationInfo_User.get(position).getAndroid_param().toString())) {
                                        JSONObject jsonObject = new JSONObject(gson.toJson(mvmMyApplicationInfo_User.get(position).getAndroid_param()));
                                        for (Iterator<String> it = jsonObject.keys(); it.hasNext(); ) {
                                            String key = it.next();
                                            String value = jsonObject.getString(key);
                                            try {
                                                JSONArray array = new JSONArray(value);
                                                Class<?> class_bean = Class.forName(jsonObject.getString(key + "_Bean"), false, getClass().getClassLoader());
                                                List list = new ArrayList<>();
                                                for (int i = 0; i < array.length(); i++) {
                                                    JSONObject object = array.getJSONObject(i);
                                                    Object bean = gson.fromJson(object.toString(), class_bean);
                                                    list.add(bean);
                                                }
                                                bundle.putSerializable(key, (Serializable) list);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                bundle.putString(key, jsonObject.getString(key));
                                            }
                                        }
                                    }
                                    switch (mvmMyApplicationInfo_User.get(position).getAndroid_class_name()) {
                                        case "com.elrenix.elrenix.home.mine.MyCompetitionSeasonAty":
                                            //我的赛季
                                            if (!Config.getInstance().isLogin()) {
                                                //需要登陆

                                                IntentUtils.execIntentLoginActivity(RNEditSelfApplicationFgt.this, new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        itemOnClick(Father_Position, type, position, v);
                                                    }
                                                });
                                                return;
                                            }
                                            // Same deferred detail check as in the catalogue
                                            // branch: the tap stops here and onComplete replays
                                            // it.
                                            if (needFreshDetail(new Runnable() {
                                                @Override
                                                public void run() {
                                                    itemOnClick(Father_Position, type, position, v);
                                                }
                                            })) {
                                                return;
                                            }
                                            if (userDetail.getData().getIdentify() == 0) {
                                                //如果没有实名认证
                                                AlertDialog.Builder builder = new AlertDialog.Builder(getLifecycleActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
                                                if (userDetail.getData().getIdentify_audit() == 1) {
                                                    builder.setMessage("您当前正在审核中，您要去查看进度吗?");
                                                } else {
                                                    builder.setMessage("您还没有进行身份认证，您要去认证吗?");
                                                }
                                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // userDetail is again read when the button is
                                                        // pressed.
                                                        switch (userDetail.getData().getIdentify_audit()) {
                                                            case 1:
                                                                Bundle bundle = new Bundle();
                                                                bundle.putBoolean("isSuccess", true);
                                                                startActivity(AuditingAty.class, bundle);
                                                                break;
                                                            case 2:
                                                                Bundle rejectedBundle = new Bundle();
                                                                rejectedBundle.putBoolean("isSuccess", false);
                                                                rejectedBundle.putString("identity_reasons", userDetail.getData().getIdentity_reasons());
                                                                startActivity(AuditingAty.class, rejectedBundle);
                                                                break;
                                                            default:
                                                                startActivity(AuthenticationAty.class, null);
                                                                break;
                                                        }
                                                        dialog.dismiss();
                                                    }
                                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                }).show();
                                                return;
                                            }
                                            if (userDetail.getData().getIs_shed() == 1) {
                                                AlertDialog.Builder builder = new AlertDialog.Builder(getLifecycleActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
                                                builder.setMessage("您尚未绑定会员号和棚号");

                                                builder.setPositiveButton("绑定", new DialogInterface.OnClickListener() {

                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        Bundle bundle = new Bundle();
                                                        bundle.putSerializable("shed_info", userDetail.getData().getShed_info());
                                                        bundle.putSerializable("identify_true_name", userDetail.getData().getIdentify_true_name());
                                                        startActivity(BindingVipNumberAty.class, bundle);
                                                        dialog.dismiss();
                                                    }
                                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                }).show();
                                                return;
                                            }
                                            startActivity(MyCompetitionSeasonAty.class, null);
                                            break;
                                        default:
                                            if (mvmMyApplicationInfo_User.get(position).getAndroid_class_name().equals(DefaultFlutterActivity.class.getName())) {
                                                BannerIntentUtils.toFlutterAty();
                                            } else if (mvmMyApplicationInfo_User.get(position).getAndroid_class_name().equals(GamesListAty.class.getName())) {
                                                BannerIntentUtils.toFlutterAty2();
                                            } else {
                                                startActivity(Class.forName(mvmMyApplicationInfo_User.get(position).getAndroid_class_name(), false, getClass().getClassLoader()), bundle);
                                            }
                                            break;
                                    }
                                    break;
                            }
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "Edit":
                        // Deletes by position from both lists; because they are aligned, the same
                        // index is the same tile in each. The user grid animates the removal, and
                        // every category grid is redrawn.
                        if (v.getId() == R.id.del) {
                            mvmMyApplicationInfo_User.remove(position);
                            User_nav_ids.remove(position);
                            MyApAdapter.setData(mvmMyApplicationInfo_User);
                            MyApAdapter.notifyItemRemoved(position);
                            RefreshAllAdapter();
                        }
                        break;
                }
                break;
        }

    }

    /**
     * 拖动排序
     *
     * @param fromPosition
     * @param toPosition
     */
    @Override
    public void onMove(int fromPosition, int toPosition) {
        // Reorders only in Edit mode. The moved tile is carried by adjacent swaps: e.g. moving
        // from 4 to 1 swaps (4,3), (3,2), (2,1), which leaves it at 1 and shifts the tiles from 1
        // to 3 down by one. A move the other way shifts them up. Equal positions change nothing.
        switch (AtyStatus) {
            case "Normal":

                break;
            case "Edit":
                synchronized (this) {
                    if (fromPosition > toPosition) {
                        for (int i = 0; i < fromPosition - toPosition; i++) {
                            Collections.swap(mvmMyApplicationInfo_User, fromPosition - i, fromPosition - i - 1);
                            //同时更改nav——id
                            Collections.swap(User_nav_ids, fromPosition - i, fromPosition - i - 1);
                        }
                    }
                    if (fromPosition < toPosition) {
                        for (int i = 0; i < toPosition - fromPosition; i++) {
                            Collections.swap(mvmMyApplicationInfo_User, fromPosition + i, fromPosition + i + 1);
                            //同时更改nav——id
                            Collections.swap(User_nav_ids, fromPosition + i, fromPosition + i + 1);
                        }
                    }
                    // Both lists are swapped in step, so User_nav_ids keeps the drag order that
                    // SaveMyApplicaiton will send.
                    MyApAdapter.setData(mvmMyApplicationInfo_User);
                    MyApAdapter.notifyItemMoved(fromPosition, toPosition);
                    // The adapter's show map is reset to a single entry, whose key and value are
                    // both the destination position.
                    MyApAdapter.show.clear();
                    MyApAdapter.show.put(toPosition, toPosition);
                }
                break;
        }

    }


    /**
     * Redraws every category grid after the user's selection changes, since each was given the
     * shared User_nav_ids list.
     */
    private void RefreshAllAdapter() {
        for (int i = 0; i < adapters.size(); i++) {
            adapters.get(i).notifyDataSetChanged();
        }
    }

    /**
     * 按控件id触发对应的点击
     *
     * @param id
     */
    public void toActById(int id) {
        // Looks the id up in the host activity and passes the view to onClick. Only the four ids
        // in that switch have an effect, and an id with no view in the activity fails when onClick
        // reads the view's id.
        onClick(getLifecycleActivity().findViewById(id));
    }
}
