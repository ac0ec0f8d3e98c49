/*
 * Shows a searchable, filterable and paged list of match records fetched with
 * BigData.getLoftMatchList, plus a keyword history panel. The request always carries the keyword,
 * the four filter strings and pageNum held in fields. Each dropdown selection, search or
 * pull-to-refresh resets to page 1 through toRefresh, while load-more appends the next page
 * through toLoadMore. The activity itself is passed as the request callback, so every response
 * comes back through onComplete and into processNetData. Search history is kept as one
 * comma-joined preference string, and showContent and showHistory switch between the result panel
 * and the history panel.
 */
package com.elrenix.elrenix.home.bigdata;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatevo.leen_frame.Widget.ClearEditText;
import com.quatevo.leen_frame.Widget.Interface.onClearListener;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.KeyboardUtil;
import com.quatevo.leen_frame.util.PreferencesUtils;
import com.quatevo.leen_frame.util.ToolKit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.GamesSearchAdapter;
import com.elrenix.elrenix.adapter.PubShedAreaPopAdapter;
import com.elrenix.elrenix.adapter.PubShedBigDataSearchAdapter;
import com.elrenix.elrenix.adapter.PubShedChoicePopAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.PubShedMatchListBean;
import com.elrenix.elrenix.bean.RegionBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.BigData;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener so that the four filter tabs and the clear-history button share
 * one onClick switch keyed on view id.
 */
public class PubShedBigDataAty extends BaseAty implements View.OnClickListener {

    public SmartRefreshLayout mRefreshLayout;
    public TextView tv_null;
    public BaseQuickAdapter quickAdapter;
    /**
     * Result rows for the main list. processNetData fills it in place, and quickAdapter is built
     * over it in initRecycleView and notified after every change.
     */
    public List sourceDataList;
    /**
     * Search history strings, newest first and capped at 10 by execSearch. It is rebuilt from
     * preferences by filterSearchList and shown through quickAdapter2.
     */
    public List sourceDataList2;
    public BaseQuickAdapter quickAdapter2;
    private ClearEditText et_search;
    private TextView et_search1;
    private TextView tv_search;
    private TextView clear_record;
    /**
     * Preference key for the search history. The stored value is the history entries joined with
     * commas, newest first.
     */
    private final String records_key = "pubshedbigdata_records_history";
    private LinearLayout ll_history;
    private LinearLayout ll_content;
    private RecyclerView rv_circle2;
    private RecyclerView rv_circle;
    private RelativeLayout rl_type;
    private RelativeLayout rl_area;
    private RelativeLayout rl_entry_fee;
    private RelativeLayout rl_visit;
    /**
     * rls and tvs are parallel by index: 0 type, 1 area, 2 entry fee, 3 visit. changeTabs finds
     * the clicked tab in rls and styles the tvs entry at the same index.
     */
    private RelativeLayout[] rls = new RelativeLayout[4];
    private TextView tv_type;
    private TextView tv_area;
    private TextView tv_entry_fee;
    private TextView tv_visit;

    private TextView tv_title;

    private TextView[] tvs = new TextView[4];
    private View view_bg2;
    private LinearLayout ll_pop;
    private CommonPopupWindow commonPopupWindow;

    /**
     * Selected row in each dropdown, passed to the popup adapters as the highlighted position.
     * Index 0 is the "all" entry in every list, including the synthetic first region.
     */
    private int typePos ;
    private int entryFeePos;
    private int visitPos;
    private int regionPos;

    private List<String> typeList ;
    private List<String> entryFeeList;
    private List<String> visitList;
    private List<RegionBean> regionBeanList;

    /**
     * Keyword sent with every list request. An empty string means no keyword, and the
     * history-panel handlers reset it to that.
     */
    private String keyword = "";

    /**
     * Filter values sent with each request. An empty string is used for the "all" choice of each
     * dropdown.
     */
    String business_sponsor_type ="";
    String is_visit ="";
    String start_price= "";
    String end_price = "";
    String region_id = "";

    /**
     * Page number for the next request. toRefresh sets it to 1 and toLoadMore increments it, and
     * processNetData clears the old rows only when it is 1.
     */
    public int pageNum = 1;

    private View tl_title2;
    private View tl_title1;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_pubshed_bigdata;
    }

    @Override
    protected void initialized() {

    }

    /**
     * Order matters: initData creates the lists that initRecycleView hands to the adapters inside
     * initView, and toRefresh then loads page 1 with every filter empty.
     */
    @Override
    protected void requestData() {
        showStatusBar(R.id.rl_title);
        initData();
        initView();
        toRefresh();
    }

    /**
     * The order of the entries in typeList, entryFeeList and visitList must match the position
     * switches in onClick, because a selection is turned into request values by its index.
     */
    private void initData() {
        typeList = new ArrayList<>();
        typeList.add("全部");
        typeList.add("只看春棚");
        typeList.add("只看秋棚");

        entryFeeList = new ArrayList<>();
        entryFeeList.add("全部");
        entryFeeList.add("0～1000元");
        entryFeeList.add("1000～1500元");
        entryFeeList.add("1500～2500元");
        entryFeeList.add("2500～4000元");
        entryFeeList.add("4000～6000元");
        entryFeeList.add("6000元以上");

        visitList = new ArrayList<>();
        visitList.add("全部");
        visitList.add("可探视");
        visitList.add("无探视");

        // Stays empty until the asynchronous initRegionList response arrives.
        regionBeanList = new ArrayList<>();

        sourceDataList2 = new ArrayList();
        sourceDataList = new ArrayList();

        typePos = 0;
        entryFeePos = 0;
        visitPos = 0;
        regionPos = 0;

        initRegionList();
    }

    private void initView() {
        ll_pop = findViewById(R.id.ll_pop);
        rl_type = findViewById(R.id.rl_type);
        rl_area = findViewById(R.id.rl_area);
        rl_entry_fee = findViewById(R.id.rl_entry_fee);
        rl_visit = findViewById(R.id.rl_visit);

        tv_type = findViewById(R.id.tv_type);
        tv_area = findViewById(R.id.tv_area);
        tv_entry_fee = findViewById(R.id.tv_entry_fee);
        tv_visit = findViewById(R.id.tv_visit);

        tvs[0] = tv_type;
        tvs[1] = tv_area;
        tvs[2] = tv_entry_fee;
        tvs[3] = tv_visit;

        rls[0] = rl_type;
        rls[1] = rl_area;
        rls[2] = rl_entry_fee;
        rls[3] = rl_visit;

        clear_record = findViewById(R.id.clear_record);
        clear_record.setOnClickListener(this);

        rl_type.setOnClickListener(this);
        rl_area.setOnClickListener(this);
        rl_entry_fee.setOnClickListener(this);
        rl_visit.setOnClickListener(this);

        view_bg2 = findViewById(R.id.view_bg2);

        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("公棚大数据");

        ll_history = findViewById(R.id.ll_history);
        ll_content = findViewById(R.id.ll_content);
        mRefreshLayout = findViewById(R.id.freshlayout);
        tv_null = findViewById(R.id.tv_null);
        rv_circle2 = findViewById(R.id.rv_circle2);
        rv_circle = findViewById(R.id.rv_circle);

        et_search1 = findViewById(R.id.et_search1);
        et_search1.setHint("请输入公棚名称");
        tl_title2 = findViewById(R.id.tl_title2);
        tl_title1 = findViewById(R.id.tl_title1);

        et_search = findViewById(R.id.et_search);
        tv_search = findViewById(R.id.tv_search);
        et_search.setHint("请输入公棚名称");
        // Clearing the search box returns to the history panel, reloads history from preferences
        // and empties keyword. The result list is not re-requested here.
        et_search.setOnClearListener(new onClearListener() {
            @Override
            public void onClick() {
                showHistory();
                filterSearchList();
                // quickAdapter2 is set by initRecycleView at the end of initView, before any user
                // action can fire this listener.
                quickAdapter2.notifyDataSetChanged();
                tv_null.setVisibility(View.GONE);
                keyword = "";
                KeyboardUtil.hideKeyboard(PubShedBigDataAty.this);
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the keyboard's search action. Any other action returns
                // false and gets default handling.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        execSearch();
                        return true;
                    default:
                }
                return false;
            }
        });
        tv_search.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick( View v) {
                execSearch();
            }
        });

        // et_search1 shows the last searched keyword. Tapping it reopens the history panel in the
        // same way as clearing the search box.
        et_search1.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick( View v) {
                showHistory();
                filterSearchList();
                quickAdapter2.notifyDataSetChanged();
                tv_null.setVisibility(View.GONE);
                keyword = "";
                KeyboardUtil.hideKeyboard(PubShedBigDataAty.this);
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A pull-to-refresh also reloads the region list, then requests page 1 with the
                // current filters.
                initRegionList();
                toRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                toLoadMore();
            }
        });
        initRecycleView();
    }

    /**
     * Rebuilds the history list from the stored comma-joined string. For example, "b,a" gives
     * ["b","a"], and an absent or empty value gives an empty list.
     */
    private void filterSearchList() {
        if(sourceDataList2 == null){
            sourceDataList2 = new ArrayList();
        }else{
            sourceDataList2.clear();
        }
        String history =  PreferencesUtils.getString(this,records_key);
        if(!TextUtils.isEmpty(history)){
            String[] items = history.split(",");
            for(int i = 0; i < items.length;i++){
                sourceDataList2.add(items[i]);
            }
        }
    }


    /**
     * showContent and showHistory are exact opposites: each makes one title bar and one panel
     * visible and hides the other pair.
     */
    private void showContent() {
        tl_title1.setVisibility(View.VISIBLE);
        tl_title2.setVisibility(View.GONE);
        ll_content.setVisibility(View.VISIBLE);
        ll_history.setVisibility(View.GONE);
    }

    private void showHistory() {
        tl_title1.setVisibility(View.GONE);
        tl_title2.setVisibility(View.VISIBLE);
        ll_content.setVisibility(View.GONE);
        ll_history.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the two lists: results in rv_circle and history in rv_circle2. Tapping a history row
     * runs a search for that text.
     */
    private void initRecycleView() {
        quickAdapter = new PubShedBigDataSearchAdapter(PubShedBigDataAty.this, sourceDataList);

        rv_circle.setLayoutManager(new MyLayoutManager_Linear(this, RecyclerView.VERTICAL, false));
        rv_circle.setItemAnimator(new DefaultItemAnimator());
        rv_circle.setAdapter(quickAdapter);

        quickAdapter2 = new GamesSearchAdapter(PubShedBigDataAty.this, sourceDataList2);
        rv_circle2.setLayoutManager(new MyLayoutManager_Linear(this, RecyclerView.VERTICAL, false));
        rv_circle2.setItemAnimator(new DefaultItemAnimator());
        rv_circle2.setAdapter(quickAdapter2);
        quickAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Puts the tapped entry into the search box and moves the cursor to its end, then
                // follows the same path as a typed search.
                et_search.setText(adapter.getData().get(position).toString());
                Editable etable = et_search.getText();
                int len = etable.length();
                if (len > 0)
                    Selection.setSelection(etable, len);
                execSearch();
            }
        });
        tv_null.setVisibility(View.GONE);
    }
    /**
     * Saves the keyword at the front of the history, persists the history, requests page 1 and
     * switches to the result panel.
     */
    private void execSearch(){
        keyword = et_search.getText().toString();
        // An empty box returns before anything is saved or requested, and the current results stay
        // as they are.
        if(TextUtils.isEmpty(keyword)){
            return;
        }
        et_search1.setText(keyword);
        // Removing first and then inserting at 0 moves a repeated keyword to the front instead of
        // duplicating it. For example, ["a","b","c"] searched with "b" becomes ["b","a","c"].
        sourceDataList2.remove(keyword);
        sourceDataList2.add(0,keyword);
        // keep at most 10 history entries
        if(sourceDataList2.size() > 10){
            // For example, with 10 entries a new keyword makes 11, and clearing the sublist from
            // index 10 drops the oldest one.
            sourceDataList2.subList(10,sourceDataList2.size()).clear();

        }
        // Joins the history with commas, matching the split in filterSearchList. For example,
        // ["b","a","c"] is stored as "b,a,c".
        String resultString = "";
        for(int i = 0; i < sourceDataList2.size();i++){
            if(TextUtils.isEmpty(resultString)){
                resultString = sourceDataList2.get(i).toString();
            }else{
                resultString += "," + sourceDataList2.get(i);
            }
        }
        PreferencesUtils.putString(PubShedBigDataAty.this,records_key,resultString);

        // Turns pull-to-refresh and load-more back on before the new search runs.
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        toRefresh();
        KeyboardUtil.hideKeyboard(PubShedBigDataAty.this);
        showContent();
    }

    /**
     * Asynchronously refills regionBeanList from the "data" entry of the response map, which the
     * area dropdown reads.
     */
    private void initRegionList() {
        BigData.getLoftRegionList(new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                List<RegionBean> list = GsonUtil.GsonToList(map.get("data"), RegionBean[].class);
                regionBeanList.clear();

                // A synthetic first entry with an empty region_id is added even when the parsed
                // list is null. Choosing position 0 therefore clears the area filter.
                RegionBean bean = new RegionBean();
                bean.setName("全部");
                bean.setRegion_id("");
                regionBeanList.add(bean);

                if(list != null){
                    regionBeanList.addAll(list);
                }
            }
        });
    }

    /**
     * Starts a fresh query. The progress dialog shown here is removed in onComplete.
     */
    private void toRefresh(){
        showProgressDialog();
        pageNum = 1;
        // The activity is passed as the callback, so the response reaches onComplete. The second
        // argument is always an empty string here.
        BigData.getLoftMatchList(pageNum,"",business_sponsor_type,is_visit,
                start_price,end_price,region_id,keyword,this);
    }

    /**
     * pageNum is incremented before the request so that processNetData sees a value above 1 and
     * appends the rows. No progress dialog is shown for load-more.
     */
    private void toLoadMore() {
        pageNum++;
        BigData.getLoftMatchList(pageNum,"",business_sponsor_type,is_visit,
                start_price,end_price,region_id,keyword,this);
    }
    /**
     * Parses the "list" array under "data" into beans of the given array type and adds them to
     * sourceDataList, then shows or hides the empty-state text.
     */
    private <T> void processNetData(String responseStr, Class<T[]> classT) {
        // Both finish calls are made, so whichever of refresh or load-more is running gets closed.
        mRefreshLayout.finishRefresh(100);
        mRefreshLayout.finishLoadMore(100);
        // On page 1 the old rows are dropped before the new ones are added. Later pages append to
        // what is already there.
        if (pageNum == 1) {
            sourceDataList.clear();
            quickAdapter.notifyDataSetChanged();
        }
        JSONObject jsonObject = JSONObject.parseObject(responseStr).getJSONObject("data");
        // When "list" is absent, nothing is added. On page 1 the list was already cleared, so the
        // empty-state text appears.
        if (jsonObject.getJSONArray("list") != null) {
            List<T> mlist = GsonUtil.GsonToList(jsonObject.getJSONArray("list").toString(), classT);
            sourceDataList.addAll(mlist);
        }
        if (sourceDataList != null && sourceDataList.size() > 0) {
            tv_null.setVisibility(View.GONE);
        } else {
            tv_null.setVisibility(View.VISIBLE);
        }
        quickAdapter.notifyDataSetChanged();
    }

    /**
     * Shows a single-choice dropdown under the anchor view. Only one popup is kept, and a call
     * made while one is showing returns without doing anything.
     */
    private void showPopList( View v, List<String> strings, int selected, PubShedChoicePopAdapter.OnSelected onSelected, PopupWindow.OnDismissListener dismissListener) {

        if (commonPopupWindow != null && commonPopupWindow.isShowing()) {
            return;
        }
        // The list popup is as wide as the parent and as tall as its content, while the area popup
        // below uses a fixed height of 400 dp.
        View upView = LayoutInflater.from(this).inflate(R.layout.popup_pubshed_list, null);
        RecyclerView rv = upView.findViewById(R.id.pop_recycle);
        rv.setLayoutManager(new MyLayoutManager_Linear(this, LinearLayout.VERTICAL, false));
        PubShedChoicePopAdapter adapter = new PubShedChoicePopAdapter(strings, selected, onSelected);
        rv.setAdapter(adapter);
        commonPopupWindow = new CommonPopupWindow.Builder(this).setView(upView)
                .setBackGroundLevel(1f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_anim2)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId, int value) {

                    }
                }, 0)
                .create();
        // The dismiss listener also runs when a selection callback dismisses the popup, so tab
        // styles and the backdrop are reset on both paths.
        commonPopupWindow.setOnDismissListener(dismissListener);
        commonPopupWindow.showAsDropDown(v);
    }

    /**
     * Same as showPopList but for RegionBean rows, using PubShedAreaPopAdapter and a fixed 400 dp
     * height converted with ToolKit.dip2px.
     */
    private void showPopArea( View v, List<RegionBean> strings, int selected, PubShedAreaPopAdapter.OnSelected onSelected, PopupWindow.OnDismissListener dismissListener) {

        if (commonPopupWindow != null && commonPopupWindow.isShowing()) {
            return;
        }
        View upView = LayoutInflater.from(this).inflate(R.layout.popup_pubshed_area, null);
        RecyclerView rv = upView.findViewById(R.id.pop_recycle);
        rv.setLayoutManager(new MyLayoutManager_Linear(this, LinearLayout.VERTICAL, false));
        PubShedAreaPopAdapter adapter = new PubShedAreaPopAdapter(strings, selected, onSelected);
        rv.setAdapter(adapter);
        commonPopupWindow = new CommonPopupWindow.Builder(this).setView(upView)
                .setBackGroundLevel(1f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ToolKit.dip2px(this,400))
                .setAnimationStyle(R.style.popup_anim2)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId, int value) {

                    }
                }, 0)
                .create();
        commonPopupWindow.setOnDismissListener(dismissListener);
        commonPopupWindow.showAsDropDown(v);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.clear_record:
                // Asks for confirmation. The positive button empties the stored history, the
                // in-memory list, keyword and pageNum, then shows the result panel without
                // requesting new data.
                AlertDialog.Builder b = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                b.setMessage("是否清除历史记录");
                b.setNegativeButton("取消", null);
                b.setPositiveButton("清除",
                        new AlertDialog.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                PreferencesUtils.putString(PubShedBigDataAty.this, records_key, "");
                                pageNum = 1;
                                keyword = "";
                                sourceDataList2.clear();
                                quickAdapter2.notifyDataSetChanged();
                                showContent();
                            }
                        });
                b.show();
                break;
            case R.id.rl_type:
                // Every filter tab follows the same steps: highlight the tab, show the backdrop
                // view_bg2, then open its popup under ll_pop.
                changeTabs(v);

                view_bg2.setVisibility(View.VISIBLE);
                showPopList(ll_pop,typeList,typePos,new PubShedChoicePopAdapter.OnSelected() {
                    @Override
                    public void onSel(int pos) {
                        // Dismissing first lets the dismiss listener restore the tabs and hide the
                        // backdrop before the refresh starts.
                        commonPopupWindow.dismiss();
                        typePos = pos;
                        // Position 0 clears the type filter, and positions 1 and 2 send "1" and
                        // "2".
                        switch (pos){
                            case 0:
                                business_sponsor_type = "";
                                break;
                            case 1:
                                business_sponsor_type = "1";
                                break;
                            case 2:
                                business_sponsor_type = "2";
                                break;
                            default:
                                break;
                        }
                        toRefresh();
                    }
                }, new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        changeTabReset();
                        view_bg2.setVisibility(View.GONE);
                    }
                });


                break;
            case R.id.rl_area:
                changeTabs(v);

                view_bg2.setVisibility(View.VISIBLE);
                showPopArea(ll_pop,regionBeanList,regionPos,new PubShedAreaPopAdapter.OnSelected() {
                    @Override
                    public void onSel(int pos) {
                        commonPopupWindow.dismiss();
                        regionPos = pos;
                        // Reads the id from the same list the popup displayed. For example,
                        // position 0 gives the empty id of the synthetic entry.
                        region_id = regionBeanList.get(regionPos).getRegion_id();
                        toRefresh();
                    }
                }, new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        changeTabReset();
                        view_bg2.setVisibility(View.GONE);
                    }
                });


                break;
            case R.id.rl_entry_fee:
                changeTabs(v);

                view_bg2.setVisibility(View.VISIBLE);
                showPopList(ll_pop,entryFeeList,entryFeePos,new PubShedChoicePopAdapter.OnSelected() {
                    @Override
                    public void onSel(int pos) {
                        commonPopupWindow.dismiss();
                        entryFeePos = pos;
                        switch (pos){
                            case 0:
                                start_price = "";
                                end_price = "";
                                break;
                            // The last entry has more than one character after the number and no
                            // range separator, so it is handled separately: a lower bound of 6000
                            // and no upper bound.
                            case 6:
                                start_price = "6000";
                                end_price = "";
                                break;
                            default:
                                // drop the trailing unit character, then split the range
                                String s = entryFeeList.get(pos).substring(0,entryFeeList.get(pos).length() - 1);
                                String[] items = s.split("～");
                                // For example, "1000～1500元" loses its last character to become
                                // "1000～1500", which splits into a start of "1000" and an end of
                                // "1500".
                                start_price = items[0];
                                end_price = items[1];
                                break;
                        }
                        toRefresh();
                    }
                }, new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        changeTabReset();
                        view_bg2.setVisibility(View.GONE);
                    }
                });


                break;
            case R.id.rl_visit:
                changeTabs(v);

                view_bg2.setVisibility(View.VISIBLE);
                showPopList(ll_pop,visitList,visitPos,new PubShedChoicePopAdapter.OnSelected() {
                    @Override
                    public void onSel(int pos) {
                        commonPopupWindow.dismiss();
                        visitPos = pos;
                        // Position 0 clears the visit filter, and positions 1 and 2 send "1" and
                        // "2".
                        switch (pos){
                            case 0:
                                is_visit = "";
                                break;
                            case 1:
                                is_visit = "1";
                                break;
                            case 2:
                                is_visit = "2";
                                break;
                            default:
                                break;
                        }
                        toRefresh();
                    }
                }, new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        changeTabReset();
                        view_bg2.setVisibility(View.GONE);
                    }
                });


                break;
        }
    }

    /**
     * Compares each tab container with the clicked view by reference. The match gets the highlight
     * color and an up arrow, and every other tab gets the grey color and a down arrow.
     */
    private void changeTabs(View v) {
        for(int i = 0; i < tvs.length; i++){
            if(rls[i] == v){
                tvs[i].setTextColor(Color.parseColor("#ffff4d45"));
                Drawable drawable=getResources().getDrawable(R.mipmap.icon_arrow_up_traigle);
                // setCompoundDrawables draws using the drawable's own bounds, so the bounds are
                // set to its intrinsic size first.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                tvs[i].setCompoundDrawables(tvs[i].getCompoundDrawables()[0],
                        tvs[i].getCompoundDrawables()[1],
                        drawable,
                        tvs[i].getCompoundDrawables()[0] );

            }else{
                Drawable drawable=getResources().getDrawable(R.mipmap.icon_arrow_down_traigle);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                tvs[i].setCompoundDrawables(tvs[i].getCompoundDrawables()[0],
                        tvs[i].getCompoundDrawables()[1],
                        drawable,
                        tvs[i].getCompoundDrawables()[0] );
                tvs[i].setTextColor(Color.parseColor("#ffa1a1a1"));
            }
        }
    }
    /**
     * Returns all four tabs to the grey color with a down arrow, which is the unselected look used
     * when a popup closes.
     */
    private void changeTabReset() {
        for(int i = 0; i < tvs.length; i++){
            Drawable drawable=getResources().getDrawable(R.mipmap.icon_arrow_down_traigle);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tvs[i].setCompoundDrawables(tvs[i].getCompoundDrawables()[0],
                    tvs[i].getCompoundDrawables()[1],
                    drawable,
                    tvs[i].getCompoundDrawables()[0] );
            tvs[i].setTextColor(Color.parseColor("#ffa1a1a1"));
        }
    }

    /**
     * Removes the progress dialog for any response, but only responses whose url contains
     * "getLoftMatchList" are parsed into the result list.
     */
    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        removeProgressDialog();
        if(url.contains("getLoftMatchList")){
            processNetData(strResult, PubShedMatchListBean[].class);
        }
    }
}
