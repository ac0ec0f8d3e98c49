/*
 * Shows the user's chosen shortcut entries in a drag-sortable grid, with the full catalog of
 * entries below it in one grid per category, and lets the user launch, add, remove and reorder
 * entries. requestData builds the top grid and then asks the server for member detail and the
 * catalog. When the catalog arrives, onComplete fills the user list and category list, builds one
 * section per category and shows a first-run guide chosen by screen size. AtyStatus switches
 * between Normal, where taps open the entry's target screen, and Edit, where taps add or remove
 * entries and long-press drag reorders them. mvmMyApplicationInfo_User and User_nav_ids are kept
 * index-aligned through every add, remove and swap, the id list is shared with every category
 * adapter, and it is joined into a comma list when saved.
 */
package com.elrenix.elrenix.home.mine.EditSelfAppliction;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hubert.library.HighLight;
import com.app.hubert.library.NewbieGuide;
import com.google.gson.Gson;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.luck.picture.libs.tools.ScreenUtils;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.DragAdapter;
import com.elrenix.elrenix.adapter.DragItemCallBack;
import com.elrenix.elrenix.adapter.NavilstAdapter;
import com.elrenix.elrenix.adapter.RecycleCallBack;
import com.elrenix.elrenix.base.BaseAty;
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
 * Activity for the screen. It hands itself to the adapters and the drag callback it creates, and
 * taps on grid items and drag moves come back to it through itemOnClick and onMove.
 */
public class EditSelfApplicationAty extends BaseAty implements RecycleCallBack {

    @ViewInject(R.id.tv_edit_application)
    private TextView tv_edit_application;
    @ViewInject(R.id.tv_move_application)
    private TextView tv_move_application;
    @ViewInject(R.id.title_re_layout)
    private RelativeLayout title_re_layout;
    @ViewInject(R.id.title_re_search_layout)
    private RelativeLayout title_re_search_layout;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_right)
    private TextView tv_right;
    @ViewInject(R.id.rv_my_appliction)
    private RecyclerView rv_my_appliction;
    /**
     * Adapter for the top grid. It is built over mvmMyApplicationInfo_User in InitView, and
     * CheckAtyStatus switches its icons between modes. It gets the entry limit once the catalog
     * response arrives.
     */
    private DragAdapter MyApAdapter;
    /**
     * Member detail parsed from the Member/detail response. It stays null until that response
     * arrives, and the login retry in itemOnClick sets it back to null. Only the
     * competition-season route reads it.
     */
    private UserDetail userDetail;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Drag callback attached to the top grid through mItemTouchHelper. CheckAtyStatus enables
     * long-press drag on it in Edit mode only.
     */
    private DragItemCallBack dragItemCallBack;
    /**
     * Created on the first Normal-mode tap and reused to turn an entry's android_param into
     * org.json objects and to parse list elements.
     */
    private Gson gson;

    /**
     * Starts as an empty instance and is replaced by the parsed HomeNav/index response. The Edit
     * branch of itemOnClick reads max_num from it.
     */
    private MvmMyApplicationInfo mvmMyApplicationInfo = new MvmMyApplicationInfo();
    /**
     * The user's chosen entries in display order. This same list object backs MyApAdapter, and
     * index i always describes the same entry as User_nav_ids index i.
     */
    private ArrayList<MvmMyApplicationInfo.DataEntity.User_listEntity> mvmMyApplicationInfo_User = new ArrayList<>();
    /**
     * Catalog categories in server order. A category's index here equals its index in adapters and
     * the Father_Position its adapter reports back.
     */
    private ArrayList<MvmMyApplicationInfo.DataEntity.Nav_listEntity> mvmMyApplicationInfo_All = new ArrayList<>();
    @ViewInject(R.id.ly_navi_lst)
    private LinearLayout ly_navi_lst;
    /**
     * One NavilstAdapter per catalog category, stored at that category's index.
     */
    private ArrayList<NavilstAdapter> adapters = new ArrayList<>();
    /**
     * Screen mode, either "Normal" or "Edit". CheckAtyStatus, itemOnClick and onMove all branch on
     * it.
     */
    private String AtyStatus = "Normal";
    /**
     * Nav ids of the user's entries, kept in the same order as mvmMyApplicationInfo_User. The same
     * list object is passed to every NavilstAdapter, and it is the source for the comma list sent
     * on save.
     */
    private ArrayList<String> User_nav_ids = new ArrayList<>();

    /**
     * Handles the three clickable title views: search opens the search screen, the edit button
     * enters Edit mode, and tv_right saves. toActById also routes through here.
     */
    @OnClick({R.id.tv_search, R.id.tv_edit_application, R.id.tv_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                startActivity(new Intent(EditSelfApplicationAty.this, SearchEditSelfApplicationAty.class));
                break;
            case R.id.tv_edit_application:
                // Only the mode string is set here; CheckAtyStatus applies the matching visibility
                // and adapter flags.
                AtyStatus = "Edit";
                CheckAtyStatus();
                break;
            case R.id.tv_right:
                SaveMyApplicaiton();
                break;

        }
    }

    /**
     * Joins User_nav_ids with commas in current display order, so the save also records the drag
     * order. For ids 5, 9, 2 the loop builds "5", then "5,9", then "5,9,2". A single id takes the
     * first branch and gives just that id, and an empty list sends an empty string.
     */
    private void SaveMyApplicaiton() {
        String ids = "";
        for (int i = 0; i < User_nav_ids.size(); i++) {
            if (i == 0 && i == User_nav_ids.size() - 1) {
                ids += User_nav_ids.get(i);
            } else {
                if (TextUtils.isEmpty(ids)) {
                    ids = User_nav_ids.get(i);
                } else {
                    ids = ids + "," + User_nav_ids.get(i);
                }
            }
        }
        // The reply is handled in onComplete under the URL /Api/HomeNav/add, which shows a toast
        // and returns the screen to Normal mode.
        Home.SaveMyApplication(ids, this);
        showProgressDialog();
    }

    /**
     * Both title bars get showStatusBar because either one can be visible depending on the mode.
     * The title text and the visible right-hand button belong to the plain title bar, which is
     * shown only in Edit mode.
     */
    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        showStatusBar(R.id.title_re_search_layout);
        tv_title.setText("我的应用编辑");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("完成");
        tv_right.setTextColor(getResources().getColor(R.color.tvblue));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_edit_self_application;
    }

    /**
     * The order matters. InitView must create MyApAdapter and dragItemCallBack before
     * CheckAtyStatus dereferences them, and the requests start last so that their responses find
     * the adapter ready. At this point adapters is still empty, so CheckAtyStatus only affects the
     * top grid.
     */
    @Override
    protected void requestData() {
        InitView();
        CheckAtyStatus();
        InitData();
    }

    /**
     * Applies AtyStatus to the UI. Normal shows the search title bar and the edit button, hides
     * delete/add icons and disables drag. Edit shows the plain title bar with its done button and
     * tv_move_application, shows delete/add icons and enables long-press drag. Any other value
     * changes nothing.
     */
    private void CheckAtyStatus() {
        switch (AtyStatus) {
            case "Normal":
                title_re_search_layout.setVisibility(View.VISIBLE);
                title_re_layout.setVisibility(View.GONE);
                tv_edit_application.setVisibility(View.VISIBLE);
                tv_move_application.setVisibility(View.GONE);
                // Covers only the category adapters already built; before the catalog arrives this
                // list is empty.
                for (int i = 0; i < adapters.size(); i++) {
                    adapters.get(i).Set_del_add_icon(false);
                    adapters.get(i).Set_remen(true);
                    adapters.get(i).notifyDataSetChanged();
                }
                // With long-press drag off, the grid cannot be reordered in Normal mode, and
                // onMove also ignores moves in Normal mode.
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
        }
    }

    private void InitView() {
        // Four columns, the same count the category grids use in SetNaviView.
        rv_my_appliction.setLayoutManager(new GridLayoutManager(EditSelfApplicationAty.this, 4));
        MyApAdapter = new DragAdapter(this, EditSelfApplicationAty.this, mvmMyApplicationInfo_User);

        // The ItemTouchHelper needs this callback to exist before it is attached, and
        // CheckAtyStatus later toggles long-press drag on this same instance.
        dragItemCallBack = new DragItemCallBack(this);
        mItemTouchHelper = new ItemTouchHelper(dragItemCallBack);
        mItemTouchHelper.attachToRecyclerView(rv_my_appliction);

        rv_my_appliction.setAdapter(MyApAdapter);
        // Nested scrolling is turned off so this grid does not take nested scrolling on its own.
        rv_my_appliction.setNestedScrollingEnabled(false);
    }

    /**
     * Starts two independent requests whose replies may arrive in either order. The member detail
     * is needed only when a competition-season entry is tapped, and that branch copes with it
     * still missing.
     */
    private void InitData() {
        Member.detail(Config.getInstance().getId(), this);
        Home.MyApplication(this);
        showProgressDialog();
    }

    /**
     * Routes each server reply by a substring of its URL after the base handling in super. The
     * checks are separate ifs, not else-ifs, so a URL matching several substrings would run every
     * matching block.
     */
    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        if (url.contains("HomeNav/index")) {
            // Replacing the field makes the Edit-mode limit check at the add button use the
            // max_num from this response.
            mvmMyApplicationInfo = new Gson().fromJson(strResult, MvmMyApplicationInfo.class);
            // Appends to the existing lists, which start empty; this block is the only place the
            // shown code fills them from the server.
            if (mvmMyApplicationInfo.getData().getNav_list() != null)
                mvmMyApplicationInfo_All.addAll(mvmMyApplicationInfo.getData().getNav_list());
            if (mvmMyApplicationInfo.getData().getUser_list() != null)
                mvmMyApplicationInfo_User.addAll(mvmMyApplicationInfo.getData().getUser_list());
            // Passes the entry limit to the top grid's adapter, and then the adapter is redrawn
            // with the newly appended user entries.
            MyApAdapter.SetMax_Num(Integer.valueOf(mvmMyApplicationInfo.getData().getMax_num()));
            MyApAdapter.notifyDataSetChanged();
            // Must run after the lists are filled, because it copies the user ids and builds one
            // section per catalog category from them.
            SetData();
            // The guide highlights tv_edit_application, so it is shown only once the screen has
            // data.
            SplitGuide();
        }
        // This is the reply to SaveMyApplicaiton; on success the screen leaves Edit mode.
        if (url.contains("/Api/HomeNav/add")) {
            showToast("保存成功");
            AtyStatus = "Normal";
            CheckAtyStatus();
        }
        if (url.contains("Member/detail")) {
            userDetail = new Gson().fromJson(strResult, UserDetail.class);
        }
    }

    /**
     * Maps the screen size to one of four guide layouts. Width 720 always gives 1280. For width
     * 1080, heights of 2340 or more give 2340, 2240–2339 give 2240, 1920–2239 give 1920, 1280–1919
     * give 1280, and anything below 1280 gives 2240. Every other width uses the same bands, except
     * that below 1280 it gives 1920. For example, 1080×2400 gives 2340, and 1440×1200 gives 1920.
     */
    private void SplitGuide() {
        int mScreenHeight = ScreenUtils.getScreenHeight(this);
        int mScreenWidth = ScreenUtils.getScreenWidth(this);
        Log.e("SplitGuide_screenHeight", mScreenHeight + "");
        Log.e("SplitGuide_screenWidth", mScreenWidth + "");
        switch (mScreenWidth) {
            case 720:
                if (mScreenHeight >= 1280 && mScreenHeight < 1920) {
                    SetGuide(1280);
                } else {
                    SetGuide(1280);
                }
                break;
            case 1080:
                if (mScreenHeight >= 2340) {
                    SetGuide(2340);
                } else if (mScreenHeight >= 2240 && mScreenHeight < 2340) {
                    SetGuide(2240);
                } else if (mScreenHeight >= 1920 && mScreenHeight < 2240) {
                    SetGuide(1920);
                } else if (mScreenHeight >= 1280 && mScreenHeight < 1920) {
                    SetGuide(1280);
                } else {
                    SetGuide(2240);
                }
                break;
            default:
                if (mScreenHeight >= 2340) {
                    SetGuide(2340);
                } else if (mScreenHeight >= 2240 && mScreenHeight < 2340) {
                    SetGuide(2240);
                } else if (mScreenHeight >= 1920 && mScreenHeight < 2240) {
                    SetGuide(1920);
                } else if (mScreenHeight >= 1280 && mScreenHeight < 1920) {
                    SetGuide(1280);
                } else {
                    SetGuide(1920);
                }
                break;
        }
    }

    /**
     * All four cases use label "1" and highlight tv_edit_application as a rectangle; only the
     * layout resource differs. Any other value shows nothing, but SplitGuide only passes 1280,
     * 1920, 2240 or 2340.
     */
    private void SetGuide(int screenHeight) {
        switch (screenHeight) {
            case 1280:
                NewbieGuide.with(this).setLabel("1")
                        .addHighLight(tv_edit_application, HighLight.Type.RECTANGLE)
                        .setLayoutRes(R.layout.view_guide_self_application_1280).show();
                break;
            case 1920:
                NewbieGuide.with(this).setLabel("1")
                        .addHighLight(tv_edit_application, HighLight.Type.RECTANGLE)
                        .setLayoutRes(R.layout.view_guide_self_application_1920).show();
                break;
            case 2240:
                NewbieGuide.with(this).setLabel("1")
                        .addHighLight(tv_edit_application, HighLight.Type.RECTANGLE)
                        .setLayoutRes(R.layout.view_guide_self_application_2240).show();
                break;
            case 2340:
                NewbieGuide.with(this).setLabel("1")
                        .addHighLight(tv_edit_application, HighLight.Type.RECTANGLE)
                        .setLayoutRes(R.layout.view_guide_self_application_2340).show();
                break;
        }
    }

    /**
     * Only delegates to SpliteALLlst.
     */
    private void SetData() {
        SpliteALLlst();
    }

    /**
     * First copies each user entry's nav id into User_nav_ids at the same index, then builds one
     * catalog section per category in list order. Passing i lets SetNaviView store each adapter at
     * its category's index.
     */
    private void SpliteALLlst() {
        for (int i = 0; i < mvmMyApplicationInfo_User.size(); i++) {
            // User_nav_ids starts empty, so add at index i appends, and the ids end up in the same
            // order as mvmMyApplicationInfo_User.
            User_nav_ids.add(i, mvmMyApplicationInfo_User.get(i).getNav_id());
        }
        for (int i = 0; i < mvmMyApplicationInfo_All.size(); i++) {
            SetNaviView(i);
        }
    }

    /**
     * Builds the section for catalog category i and appends it to ly_navi_lst. A section is a 10dp
     * divider with an 11dp top margin, a header of a 4×20dp bar and the bold 16sp category name,
     * and a 4-column grid of that category's entries. The grid's adapter gets the shared
     * User_nav_ids and the index i, which comes back as Father_Position in itemOnClick.
     */
    private void SetNaviView(int i) {
        View view =
                new View(EditSelfApplicationAty.this);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.height = UtilTools.getPixelsFromDp(this, 10);
        layoutParams1.setMargins(0, UtilTools.getPixelsFromDp(this, 11), 0, 0);
        view.setLayoutParams(layoutParams1);
        view.setBackgroundResource(R.color.aliyun_editor_person_info_divider);

        RelativeLayout Father_rl = new RelativeLayout(EditSelfApplicationAty.this);
        RelativeLayout.LayoutParams father_Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        father_Params.setMargins(UtilTools.getPixelsFromDp(this, 14), UtilTools.getPixelsFromDp(this, 15), UtilTools.getPixelsFromDp(this, 14), 0);
        Father_rl.setLayoutParams(father_Params);

        ImageView iv_tab = new ImageView(EditSelfApplicationAty.this);
        LinearLayout.LayoutParams iv_tab_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        iv_tab_params.width = UtilTools.getPixelsFromDp(this, 4);
        iv_tab_params.height = UtilTools.getPixelsFromDp(this, 20);
        iv_tab_params.gravity = Gravity.CENTER_VERTICAL;
        iv_tab.setLayoutParams(iv_tab_params);
        iv_tab.setBackgroundResource(R.drawable.verticle_line_red);

        TextView tv_navi_name = new TextView(EditSelfApplicationAty.this);
        tv_navi_name.setText(mvmMyApplicationInfo_All.get(i).getName());
        tv_navi_name.setTextColor(getResources().getColor(R.color.tvblack));
        tv_navi_name.setTextSize(16);
        tv_navi_name.getPaint().setFakeBoldText(true);
        // Both header children sit in a RelativeLayout with no position rules, so both start at
        // the top-left; the 16dp left margin is what moves the name past the 4dp bar.
        RelativeLayout.LayoutParams tv_navi_name_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tv_navi_name_params.setMargins(UtilTools.getPixelsFromDp(this, 16), 0, 0, 0);
        tv_navi_name.setLayoutParams(tv_navi_name_params);


        RecyclerView rv_nv_lst = new RecyclerView(EditSelfApplicationAty.this);
        RelativeLayout.LayoutParams rv_nv_lst_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rv_nv_lst_params.setMargins(UtilTools.getPixelsFromDp(this, 14), UtilTools.getPixelsFromDp(this, 14), UtilTools.getPixelsFromDp(this, 14), UtilTools.getPixelsFromDp(this, 14));
        rv_nv_lst.setLayoutManager(new GridLayoutManager(EditSelfApplicationAty.this, 4));
        // The adapter gets the category's own list, so a position it reports indexes getList() of
        // category i.
        NavilstAdapter navilstAdapter =
                new NavilstAdapter(this, EditSelfApplicationAty.this, mvmMyApplicationInfo_All.get(i).getList(), User_nav_ids, i);
        // Inserting at i keeps adapters aligned with mvmMyApplicationInfo_All, since SpliteALLlst
        // calls this with i counting up from 0.
        adapters.add(i, navilstAdapter);
        rv_nv_lst.setAdapter(navilstAdapter);
        rv_nv_lst.setLayoutParams(rv_nv_lst_params);
        rv_nv_lst.setNestedScrollingEnabled(false);

        // The order of these addView calls sets the vertical order: divider, then header, then
        // grid.
        ly_navi_lst.addView(view);
        Father_rl.addView(iv_tab);
        Father_rl.addView(tv_navi_name);
        ly_navi_lst.addView(Father_rl);
        ly_navi_lst.addView(rv_nv_lst);
    }

    /**
     * Single tap handler for both grids. status "NaviList" means a catalog item, with
     * Father_Position as the category index and position inside that category. status "UserList"
     * means a top-grid item, where only position is used as an index into
     * mvmMyApplicationInfo_User. Normal mode logs the tap, enforces login and opens the target;
     * Edit mode adds or removes entries.
     */
    @Override
    public void itemOnClick(final int Father_Position, final String status, final int position, View view) {
        switch (status) {
            case "NaviList":
                switch (AtyStatus) {
                    case "Normal":
                        // Logs the tap with action type "16" and the entry's nav id before any
                        // login check, so a tap that ends up at the login screen is still logged.
                        if (mvmMyApplicationInfo_All != null && mvmMyApplicationInfo_All.get(Father_Position) != null) {
                            User.addActionLog(Config.getInstance().getId(),
                                    "16",
                                    mvmMyApplicationInfo_All.get(Father_Position).getList().get(position).getNav_id(),
                                    "",
                                    new LiveApiListener());
                        }

                        // An entry whose is_login is "2" needs a logged-in user. In that case the
                        // login screen is opened with a Runnable that makes this same call again
                        // with the same arguments, and the tap stops here.
                        if ("2".equals(mvmMyApplicationInfo_All.get(Father_Position).getList().get(position).getIs_login()) && !Config.getInstance().isLogin()) {
                            IntentUtils.execIntentLoginActivity(EditSelfApplicationAty.this, new Runnable() {
                                @Override
                                public void run() {
                                    itemOnClick(Father_Position, status, position, view);
                                }
                            });
                            return;
                        }
                        try {
                            if (gson == null) {
                                gson = new Gson();
                            }
                            String android_class_name = mvmMyApplicationInfo_All.get(Father_Position).getList().get(position).getAndroid_class_name();
                            // The class name picks the route. "PushType" hands the entry's param
                            // JSON to BannerIntentUtils.toHomeAty. Any other value turns the param
                            // into a Bundle and resolves the name to a screen. A null name makes
                            // the string switch throw, the last catch logs it, and nothing opens.
                            switch (android_class_name){
                                case "PushType":
                                    // android_param goes through Gson to JSON text so it can be
                                    // rebuilt as an org.json object.
                                    JSONObject jsonObject = new JSONObject(gson.toJson(mvmMyApplicationInfo_All.get(Father_Position).getList().get(position).getAndroid_param()));
                                    BannerIntentUtils.toHomeAty(this,jsonObject);
                                    // A param without a "type" key makes get throw JSONException
                                    // after toHomeAty has already run, so the navigation happens
                                    // but the statistics marker is skipped.
                                    if ("shop".equals(jsonObject.get("type"))){
                                        MtjStatistics.getInstance().getClassifyBean().setFrom_goods_detail2("首页icon");
                                    }
                                    break;
                                default:
                                    Bundle bundle = new Bundle();
                                    // Turns each key of the param into a Bundle extra. A value
                                    // that parses as a JSON array is read element by element into
                                    // the class named by the sibling key key+"_Bean", and the
                                    // resulting list is stored as Serializable. For example,
                                    // {"items":[{…}],"items_Bean":"a.b.Item","title":"x"} gives
                                    // items as a List of Item, while items_Bean and title are
                                    // stored as strings. If the value is not an array, or the
                                    // _Bean key is missing, the inner catch stores the value as a
                                    // string instead.
                                    if (mvmMyApplicationInfo_All.get(Father_Position).getList().get(position).getAndroid_param() != null && !TextUtils.isEmpty(mvmMyApplicationInfo_All.get(Father_Position).getList().get(position).getAndroid_param().toString())) {
                                        JSONObject object = new JSONObject(gson.toJson(mvmMyApplicationInfo_All.get(Father_Position).getList().get(position).getAndroid_param()));
                                        Log.e("TTTEST+getAndroid_param", mvmMyApplicationInfo_All.get(Father_Position).getList().get(position).getAndroid_param().toString());
                                        Iterator iterator = object.keys();
                                        while (iterator.hasNext()) {
                                            String key = (String) iterator.next();
                                            String value = object.getString(key);
                                            try {
                                                JSONArray jsonArray = new JSONArray(value);
                                                // A _Bean name that does not resolve throws
                                                // ClassNotFoundException, which the inner catch does
                                                // not handle, so the whole tap ends in the outer
                                                // catch and no screen opens.
                                                Class class_ = Class.forName(object.getString(key + "_Bean"), false, this.getClass().getClassLoader());
                                                List<Object> object_lst = new ArrayList<>();
                                                for (int i = 0; i < jsonArray.length(); i++) {
                                                    Object object_ = gson.fromJson(jsonArray.getJSONObject(i).toString(), class_);
                                                    object_lst.add(object_);
                                                    Log.e("TTTEST+object", object_.toString());
                                                }
                                                bundle.putSerializable(key, (Serializable) object_lst);
                                                Log.e("TTTEST+key", key);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                bundle.putString(key, object.getString(key));
                                            }
                                        }
                                    }
                                    // The second switch decides which screen opens. The Bundle
                                    // built above is used only by the reflective start in the
                                    // default case.
                                    switch (mvmMyApplicationInfo_All.get(Father_Position).getList().get(position).getAndroid_class_name()) {
                                        // The competition-season screen opens only after four
                                        // checks in order: the user is logged in, member detail is
                                        // loaded, identity is verified, and the shed binding is
                                        // done. Each failed check shows its own prompt and stops
                                        // the tap.
                                        case "com.elrenix.elrenix.home.mine.MyCompetitionSeasonAty":
                                            // The retry clears userDetail, so the next pass
                                            // reaches the missing-detail check, asks the server
                                            // again and asks the user to tap once more after
                                            // login.
                                            if (!Config.getInstance().isLogin()) {
                                                IntentUtils.execIntentLoginActivity(this, new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        userDetail = null;
                                                        itemOnClick(Father_Position, status, position, view);
                                                    }
                                                });
                                                return;
                                            }
                                            // Requests the detail again and stops here. Once
                                            // onComplete stores the reply, the next tap gets past
                                            // this check.
                                            if (userDetail == null || userDetail.getData() == null) {
                                                Member.detail(Config.getInstance().getId(), this);
                                                showToast("正在获取会员信息，请稍后再试");
                                                return;
                                            }
                                            //会员未认证判断
                                            if (userDetail.getData().getIdentify() == 0) {
                                                // identify_audit only changes the dialog text. On
                                                // confirm, audit state 1 opens AuditingAty with
                                                // isSuccess true, state 2 opens it with isSuccess
                                                // false plus the rejection reasons, and any other
                                                // value opens AuthenticationAty. A Java switch
                                                // matches case labels whatever their order, so the
                                                // default listed first is reached only for other
                                                // values.
                                                AlertDialog.Builder builder = new AlertDialog.Builder(EditSelfApplicationAty.this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                                                if (userDetail.getData().getIdentify_audit() == 1) {
                                                    builder.setMessage("您当前正在审核中，您要去查看进度吗?");
                                                } else {
                                                    builder.setMessage("您还没有进行身份认证，您要去认证吗?");
                                                }
                                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        switch (userDetail.getData().getIdentify_audit()) {
                                                            default:
                                                                startActivity(AuthenticationAty.class, null);
                                                                break;
                                                            case 1:
                                                                Bundle bundle = new Bundle();
                                                                bundle.putBoolean("isSuccess", true);
                                                                startActivity(AuditingAty.class, bundle);
                                                                break;
                                                            case 2:
                                                                bundle = new Bundle();
                                                                bundle.putBoolean("isSuccess", false);
                                                                bundle.putString("identity_reasons", userDetail.getData().getIdentity_reasons());
                                                                startActivity(AuditingAty.class, bundle);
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
                                            } else {
                                                //绑定会员号和棚号
                                                if (userDetail.getData().getIs_shed() == 1) {
                                                    // When is_shed is 1, confirming opens
                                                    // BindingVipNumberAty with the shed info and the
                                                    // verified name. The competition-season screen opens
                                                    // only when is_shed is not 1.
                                                    AlertDialog.Builder builder = new AlertDialog.Builder(EditSelfApplicationAty.this, R.style.Theme_AppCompat_Light_Dialog_Alert);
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
                                            }
                                            break;
                                        default:
                                            // Two screens named by class are sent to the Flutter
                                            // helpers instead. Any other name is loaded through
                                            // this activity's class loader without running static
                                            // initialization and started with the converted
                                            // Bundle.
                                            if (mvmMyApplicationInfo_All.get(Father_Position).getList().get(position).getAndroid_class_name().equals(DefaultFlutterActivity.class.getName())) {
                                                BannerIntentUtils.toFlutterAty();
                                            } else if (mvmMyApplicationInfo_All.get(Father_Position).getList().get(position).getAndroid_class_name().equals(GamesListAty.class.getName())) {
                                                BannerIntentUtils.toFlutterAty2();
                                            } else {
                                                Class aClass = Class.forName(mvmMyApplicationInfo_All.get(Father_Position).getList().get(position).getAndroid_class_name(), false, this.getClass().getClassLoader());
                                                startActivity(aClass, bundle);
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
                        // The limit applies only to the add button. For example, with max_num 8
                        // and 8 ids already chosen, pressing add shows the toast and changes
                        // nothing, while delete stays available.
                        if (view.getId() == R.id.add && User_nav_ids.size() >= mvmMyApplicationInfo.getData().getMax_num()) {
                            showToast("最多可以选" + mvmMyApplicationInfo.getData().getMax_num() + "个");
                            return;
                        }
                        switch (view.getId()) {
                            case R.id.del:
                                // Finds the user entry whose nav id matches the tapped catalog
                                // item. It removes that entry and its id at the same index, so
                                // both lists stay aligned, then redraws the top grid and every
                                // category grid.
                                for (int i = 0; i < mvmMyApplicationInfo_User.size(); i++) {
                                    if (mvmMyApplicationInfo_User.get(i).getNav_id().equals(mvmMyApplicationInfo_All.get(Father_Position).getList().get(position).getNav_id())) {
                                        mvmMyApplicationInfo_User.remove(i);
                                        User_nav_ids.remove(i);
                                        MyApAdapter.setData(mvmMyApplicationInfo_User);
                                        MyApAdapter.notifyDataSetChanged();
                                        RefreshAllAdapter();
                                    }
                                }
                                break;
                            case R.id.add:
                                // Builds a user entry from the catalog item's fields so it can
                                // appear in the top grid right away, before any save.
                                MvmMyApplicationInfo.DataEntity.User_listEntity user_listEntity = new MvmMyApplicationInfo.DataEntity.User_listEntity();
                                user_listEntity.setAndroid_class_name(mvmMyApplicationInfo_All.get(Father_Position).getList().get(position).getAndroid_class_name());
                                user_listEntity.setImage(mvmMyApplicationInfo_All.get(Father_Position).getList().get(position).getImage());
                                user_listEntity.setIs_hot(mvmMyApplicationInfo_All.get(Father_Position).getList().get(position).getIs_hot());
                                user_listEntity.setIs_login(mvmMyApplicationInfo_All.get(Father_Position).getList().get(position).getIs_login());
                                user_listEntity.setName(mvmMyApplicationInfo_All.get(Father_Position).getList().get(position).getName());
                                user_listEntity.setNav_id(mvmMyApplicationInfo_All.get(Father_Position).getList().get(position).getNav_id());
                                user_listEntity.setType(mvmMyApplicationInfo_All.get(Father_Position).getList().get(position).getType());
                                // The id and the entry are both appended at the end, which keeps
                                // the two lists aligned by index.
                                User_nav_ids.add(mvmMyApplicationInfo_All.get(Father_Position).getList().get(position).getNav_id());
                                mvmMyApplicationInfo_User.add(user_listEntity);
                                MyApAdapter.setData(mvmMyApplicationInfo_User);
                                MyApAdapter.notifyDataSetChanged();
                                RefreshAllAdapter();
                                break;
                        }
                        break;
                }

                break;
            // Same flow as the catalog branch, but every lookup indexes mvmMyApplicationInfo_User
            // by position; Father_Position is not used here.
            case "UserList":
                switch (AtyStatus) {
                    case "Normal":
                        // Logs the nav id before the login check, and after the check passes a
                        // second log at 580 records the entry's name with the same action type.
                        if (mvmMyApplicationInfo_User != null && mvmMyApplicationInfo_User.get(position) != null) {
                            User.addActionLog(Config.getInstance().getId(),
                                    "16",
                                    mvmMyApplicationInfo_User.get(position).getNav_id(),
                                    "",
                                    new LiveApiListener());
                        }


                        if ("2".equals(mvmMyApplicationInfo_User.get(position).getIs_login()) && !Config.getInstance().isLogin()) {
                            IntentUtils.execIntentLoginActivity(EditSelfApplicationAty.this, new Runnable() {
                                @Override
                                public void run() {
                                    itemOnClick(Father_Position, status, position, view);
                                }
                            });
                            return;
                        }
                        try {
                            if (gson == null) {
                                gson = new Gson();
                            }
                            User.addActionLog(Config.getInstance().getId(),
                                    "16",
                                    mvmMyApplicationInfo_User.get(position).getName(),
                                    "",
                                    new LiveApiListener());
                            String android_class_name = mvmMyApplicationInfo_User.get(position).getAndroid_class_name();
                            switch (android_class_name){
                                case "PushType":
                                    JSONObject jsonObject = new JSONObject(gson.toJson(mvmMyApplicationInfo_User.get(position).getAndroid_param()));
                                    // Unlike the catalog branch, this route sets no statistics
                                    // marker.
                                    BannerIntentUtils.toHomeAty(this,jsonObject);
                                    break;
                                default:
                                    // Builds the Bundle with the same array-and-_Bean rule as the
                                    // catalog branch.
                                    Bundle bundle = new Bundle();
                                    if (mvmMyApplicationInfo_User.get(position).getAndroid_param() != null && !TextUtils.isEmpty(mvmMyApplicationInfo_User.get(position).getAndroid_param().toString())) {
                                        JSONObject object = new JSONObject(gson.toJson(mvmMyApplicationInfo_User.get(position).getAndroid_param()));

                                        Iterator iterator = object.keys();
                                        while (iterator.hasNext()) {
                                            String key = (String) iterator.next();
                                            String value = object.getString(key);
                                            try {
                                                JSONArray jsonArray = new JSONArray(value);
                                                Class class_ = Class.forName(object.getString(key + "_Bean"), false, this.getClass().getClassLoader());
                                                List<Object> object_lst = new ArrayList<>();
                                                for (int i = 0; i < jsonArray.length(); i++) {
                                                    Object object_ = gson.fromJson(jsonArray.getJSONObject(i).toString(), class_);
                                                    object_lst.add(object_);
                                                }
                                                bundle.putSerializable(key, (Serializable) object_lst);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                bundle.putString(key, object.getString(key));
                                            }
                                        }
                                    }
                                    switch (mvmMyApplicationInfo_User.get(position).getAndroid_class_name()) {
                                        case "com.elrenix.elrenix.home.mine.MyCompetitionSeasonAty":
                                            if (!Config.getInstance().isLogin()) {
                                                IntentUtils.execIntentLoginActivity(this, new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        userDetail = null;
                                                        itemOnClick(Father_Position, status, position, view);
                                                    }
                                                });
                                                return;
                                            }
                                            if (userDetail == null || userDetail.getData() == null) {
                                                Member.detail(Config.getInstance().getId(), this);
                                                showToast("正在获取会员信息，请稍后再试");
                                                return;
                                            }
                                            //会员未认证判断
                                            if (userDetail.getData().getIdentify() == 0) {
                                                AlertDialog.Builder builder = new AlertDialog.Builder(EditSelfApplicationAty.this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                                                if (userDetail.getData().getIdentify_audit() == 1) {
                                                    builder.setMessage("您当前正在审核中，您要去查看进度吗?");
                                                } else {
                                                    builder.setMessage("您还没有进行身份认证，您要去认证吗?");
                                                }
                                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        switch (userDetail.getData().getIdentify_audit()) {
                                                            default:
                                                                startActivity(AuthenticationAty.class, null);
                                                                break;
                                                            case 1:
                                                                Bundle bundle = new Bundle();
                                                                bundle.putBoolean("isSuccess", true);
                                                                startActivity(AuditingAty.class, bundle);
                                                                break;
                                                            case 2:
                                                                bundle = new Bundle();
                                                                bundle.putBoolean("isSuccess", false);
                                                                bundle.putString("identity_reasons", userDetail.getData().getIdentity_reasons());
                                                                startActivity(AuditingAty.class, bundle);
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
                                            } else {
                                                //绑定会员号和棚号
                                                if (userDetail.getData().getIs_shed() == 1) {
                                                    AlertDialog.Builder builder = new AlertDialog.Builder(EditSelfApplicationAty.this, R.style.Theme_AppCompat_Light_Dialog_Alert);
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
                                            }
                                            break;
                                        default:
                                            if (mvmMyApplicationInfo_User.get(position).getAndroid_class_name().equals(DefaultFlutterActivity.class.getName())) {
                                                BannerIntentUtils.toFlutterAty();
                                            } else if (mvmMyApplicationInfo_User.get(position).getAndroid_class_name().equals(GamesListAty.class.getName())) {
                                                BannerIntentUtils.toFlutterAty2();
                                            } else {
                                                Class aClass = Class.forName(mvmMyApplicationInfo_User.get(position).getAndroid_class_name(), false, this.getClass().getClassLoader());
                                                startActivity(aClass, bundle);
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
                    // The top grid offers only delete in Edit mode. It removes the entry and its
                    // id at position, animates just that slot with notifyItemRemoved, and redraws
                    // the category grids because the shared id list changed.
                    case "Edit":
                        switch (view.getId()) {
                            case R.id.del:
                                mvmMyApplicationInfo_User.remove(position);
                                User_nav_ids.remove(position);
                                MyApAdapter.setData(mvmMyApplicationInfo_User);
                                MyApAdapter.notifyItemRemoved(position);
                                RefreshAllAdapter();
                                break;
                        }
                        break;
                }
                break;
        }

    }

    /**
     * In Edit mode, moves the dragged item from fromPosition to toPosition by swapping neighbours
     * in both lists so they stay aligned. From 4 to 1 the swaps are (4,3), (3,2), (2,1): the item
     * lands at 1 and items 1–3 shift right by one. From 1 to 3 the swaps are (1,2), (2,3). Moves
     * in Normal mode are ignored.
     */
    @Override
    public void onMove(int fromPosition, int toPosition) {
        switch (AtyStatus) {
            case "Normal":
                break;
            case "Edit":
                // The lock is this activity's monitor.
                synchronized (this) {
                    if (fromPosition > toPosition) {//往前拖动，相当于从后向前依次交换
                        for (int i = 0; i < fromPosition - toPosition; i++) {
                            Collections.swap(mvmMyApplicationInfo_User, fromPosition - i, fromPosition - i - 1);
                            Collections.swap(User_nav_ids, fromPosition - i, fromPosition - i - 1);
                        }
                    }
                    if (fromPosition < toPosition) { //往后拖动，相当于从前向后依次交换
                        for (int i = 0; i < toPosition - fromPosition; i++) {
                            Collections.swap(mvmMyApplicationInfo_User, fromPosition + i, fromPosition + i + 1);
                            Collections.swap(User_nav_ids, fromPosition + i, fromPosition + i + 1);
                        }
                    }
                    // notifyItemMoved animates the move instead of redrawing the whole grid. After
                    // that, MyApAdapter.show is reset to hold only the destination position.
                    MyApAdapter.setData(mvmMyApplicationInfo_User);
                    MyApAdapter.notifyItemMoved(fromPosition, toPosition);
                    MyApAdapter.show.clear();
                    MyApAdapter.show.put(toPosition, toPosition);
                }

                break;
        }
    }

    /**
     * Redraws every category grid. Callers use this after User_nav_ids changes, since all those
     * adapters hold that same list.
     */
    private void RefreshAllAdapter() {
        for (int i = 0; i < adapters.size(); i++) {
            adapters.get(i).notifyDataSetChanged();
        }
    }

    /**
     * Clicks a view by id through onClick, so only the search, edit and right-button ids do
     * anything. An id missing from the layout gives a null view, and the getId call in onClick
     * then throws.
     */
    public void toActById(int id) {
        onClick(findViewById(id));
    }

}
