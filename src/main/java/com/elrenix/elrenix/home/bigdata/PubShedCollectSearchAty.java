/*
 * Searches a member pigeon list by a typed keyword and shows paged results, alongside a history of
 * recent searches kept in preferences. The screen switches between two panels: the history list
 * (ll_history with rv_circle2) and the results list (lv1 inside mRefreshLayout). A search can come
 * from the keyboard, the search button or a tap on a history entry, and each goes through
 * execSearch. That method updates the history, resets to page one and calls
 * BigData.getMemberPigeonList. The reply comes back through onComplete into processNetData, which
 * fills sourceDataList and the count label; pageNum, keyword, match_id and channel are shared
 * fields read by every request.
 */
package com.elrenix.elrenix.home.bigdata;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatevo.leen_frame.Widget.ClearEditText;
import com.quatevo.leen_frame.Widget.Interface.onClearListener;
import com.quatevo.leen_frame.util.KeyboardUtil;
import com.quatevo.leen_frame.util.PreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.GamesSearchAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.PubShedPigeonBean;
import com.elrenix.elrenix.http.BigData;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PubShedCollectSearchAty extends BaseAty implements View.OnClickListener {
    private View view1, view2;
    private ClearEditText et_search;
    private TextView et_search1;

    public View view_bg2;
    public TextView tv_null;
    private TextView tv_search;
    LinearLayout ll_history;
    private TextView tv_collect;

    private ListView lv1;
    private Adapter1 adapter1;

    /**
     * sourceDataList holds the result rows shown by adapter1 and sourceDataList2 the history
     * strings shown by quickAdapter2; each adapter keeps the reference it was given, so after
     * binding both lists are only cleared and refilled in place, never reassigned.
     */
    public List sourceDataList, sourceDataList2;
    public BaseQuickAdapter quickAdapter, quickAdapter2;
    private RecyclerView rv_circle2;
    /**
     * Current search text sent with every page request; it is emptied when the field or the
     * history is cleared, so later refreshes query with no keyword.
     */
    String keyword = "";

    public SmartRefreshLayout mRefreshLayout;

    /**
     * Preference key under which the history is stored as one comma-joined string, newest first.
     */
    private final String records_key = "games_records_history";
    private String match_id;
    private String channel;

    /**
     * 1-based page index: refreshes reset it to 1, load-more increments it before requesting, and
     * processNetData treats page 1 as a fresh result set.
     */
    public int pageNum = 1;

    public void initData() {
        sourceDataList = new ArrayList();
        filterSearchList();
    }

    public void initView() {
        lv1 = findViewById(R.id.lv1);
        tv_null = findViewById(R.id.tv_null);
        view_bg2 = findViewById(R.id.view_bg2);
        mRefreshLayout = findViewById(R.id.freshlayout);
        ll_history = findViewById(R.id.ll_history);
    }

    /**
     * Rebuilds the history list from the stored string by splitting on commas; once the list
     * exists it is cleared rather than replaced, so quickAdapter2 still sees the update after a
     * notify, and an empty or missing preference leaves the list empty.
     */
    private void filterSearchList() {
        if (null == sourceDataList2) {
            sourceDataList2 = new ArrayList();
        } else {
            sourceDataList2.clear();
        }
        String temp_search = PreferencesUtils.getString(this, records_key);
        if (!TextUtils.isEmpty(temp_search)) {
            String[] temp = temp_search.split(",");
            for (int i = 0; i < temp.length; i++) {
                sourceDataList2.add(temp[i]);
            }
        }
    }

    public void initToolbar() {
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        et_search = findViewById(R.id.et_search);
        ll_history = findViewById(R.id.ll_history);
        tv_collect = findViewById(R.id.tv_collect);

        tv_search = findViewById(R.id.tv_search);
        et_search1 = findViewById(R.id.et_search1);
        et_search.setHint("输入会员号/姓名/环号查询");
        et_search1.setHint("输入会员号/姓名/环号查询");

        // Tapping the placeholder search field switches back to the history panel.
        et_search1.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                hideContentViewList();
            }
        });

        // Clearing the field reloads the history from preferences, returns to the history panel
        // and forgets the keyword; quickAdapter2 is only created in initRecycleView, so this
        // listener relies on that having run.
        et_search.setOnClearListener(new onClearListener() {
            @Override
            public void onClick() {
                filterSearchList();
                quickAdapter2.notifyDataSetChanged();
                hideContentViewList();
                tv_null.setVisibility(View.GONE);
                keyword = "";
                KeyboardUtil.hideKeyboard(PubShedCollectSearchAty.this);
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a search; other actions return false
                // and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    execSearch();
                    return true;
                }
                return false;
            }
        });
        tv_search.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                execSearch();
            }
        });

        findViewById(R.id.clear_record).setOnClickListener(this);

        // The prefix of the count label depends on channel, which initialized has already read
        // from the Intent; processNetData later replaces the zero with the real count.
        if ("1".equals(channel)) {
            tv_collect.setText("集鸽:0羽");
        } else {
            tv_collect.setText("收费:0羽");
        }
    }

    public void initRefreshLayout() {
        tv_null.setVisibility(View.GONE);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                toRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before requesting so that processNetData appends the reply
                // instead of clearing the list.
                pageNum++;
                toRequestData();
            }
        });
    }

    /**
     * Both lists are bound here; bindRVSearchAdapter runs last and calls showContentViewList, so
     * the screen opens on the results panel rather than the history.
     */
    public void initRecycleView() {
        initContentViewList();

        bindRVDataAdapter();
        bindRVSearchAdapter();
    }

    private void bindRVDataAdapter() {
        hideContentViewList();

        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);


        // adapter1 shares the sourceDataList reference, so the in-place changes made by
        // processNetData appear after notifyDataSetChanged.
        adapter1 = new Adapter1(sourceDataList, this);
        lv1.setAdapter(adapter1);


    }

    private void bindRVSearchAdapter() {
        showContentViewList();

        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);

        bindContentViewList();
    }

    /**
     * An empty field does nothing. Otherwise the keyword moves to the front of the history, with
     * any earlier copy removed, and the history is capped at ten entries and saved. The results
     * panel is then shown while page one is requested.
     */
    private void execSearch() {
        keyword = et_search.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Example: history [a, b, c] with keyword b becomes [b, a, c] and is stored as "b,a,c"; an
        // eleventh distinct keyword drops the oldest entry.
        sourceDataList2.remove(keyword);
        sourceDataList2.add(0, keyword);
        if (sourceDataList2.size() > 10) {
            // trim in place so the history adapter keeps the same list
            sourceDataList2.subList(10, sourceDataList2.size()).clear();
        }
        // Entries are joined with commas for storage, so a keyword that itself contains a comma is
        // read back by filterSearchList as several entries.
        String temp_search = "";
        for (int i = 0; i < sourceDataList2.size(); i++) {
            if (TextUtils.isEmpty(temp_search)) {
                temp_search = sourceDataList2.get(i).toString();
            } else {
                temp_search += "," + sourceDataList2.get(i);
            }
        }
        PreferencesUtils.putString(PubShedCollectSearchAty.this, records_key,
                temp_search);
        quickAdapter2.notifyDataSetChanged();
        showContentViewList();
        toRefresh();
        KeyboardUtil.hideKeyboard(PubShedCollectSearchAty.this);
    }

    @Override
    protected void requestData() {
        toRefresh();
    }

    /**
     * Every fresh load starts from page 1, which makes processNetData clear the old rows.
     */
    private void toRefresh() {
        pageNum = 1;
        toRequestData();
    }

    private void toRequestData() {
        // The reply arrives later in onComplete, with this activity passed as the listener.
        BigData.getMemberPigeonList(pageNum, match_id, channel, keyword, this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Confirming the dialog empties the stored history and the in-memory list and resets page
        // and keyword; result rows already on screen are left as they are.
        if (v.getId() == R.id.clear_record) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
            builder.setMessage("是否清除历史记录");
            builder.setNegativeButton("取消", null);
            builder.setPositiveButton("清除", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PreferencesUtils.putString(PubShedCollectSearchAty.this,
                            records_key, "");
                    pageNum = 1;
                    keyword = "";
                    sourceDataList2.clear();
                    quickAdapter2.notifyDataSetChanged();
                }
            });
            builder.show();
        }
    }

    private void initContentViewList() {
        rv_circle2 = findViewById(R.id.rv_circle2);
    }

    /**
     * Tapping a history entry puts it in the field, moves the cursor to the end and runs the same
     * path as a typed search, so the entry also moves to the front of the history.
     */
    private void bindContentViewList() {
        quickAdapter2 = new GamesSearchAdapter(PubShedCollectSearchAty.this,
                sourceDataList2);
        rv_circle2.setLayoutManager(new MyLayoutManager_Linear(
                PubShedCollectSearchAty.this, RecyclerView.VERTICAL, false));
        rv_circle2.setItemAnimator(new DefaultItemAnimator());
        rv_circle2.setAdapter(quickAdapter2);

        quickAdapter2
                .setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view,
                                            int position) {
                        et_search.setText(adapter.getData().get(position).toString());
                        Editable etext = et_search.getText();
                        if (etext.length() > 0) {
                            Selection.setSelection(etext, etext.length());
                        }
                        execSearch();
                    }
                });
    }

    /**
     * This shows the history panel and hides both the results panel and the empty-result message.
     */
    private void hideContentViewList() {
        ll_history.setVisibility(View.VISIBLE);
        mRefreshLayout.setVisibility(View.GONE);

        view1.setVisibility(View.VISIBLE);
        view2.setVisibility(View.GONE);
        tv_null.setVisibility(View.GONE);
    }

    /**
     * Shows the results panel and hides the history; onComplete also calls this, so results appear
     * whichever panel was showing.
     */
    private void showContentViewList() {
        ll_history.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.VISIBLE);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableRefresh(true);

        view1.setVisibility(View.GONE);
        view2.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.rl_title);
        pageNum = 1;
        // match_id and channel must be read before initToolbar, which uses channel, and before any
        // request is sent with them.
        match_id = getIntent().getStringExtra("match_id");
        channel = getIntent().getStringExtra("channel");
        sourceDataList = new ArrayList();

        initData();
        initView();

        initToolbar();

        initRefreshLayout();
        initRecycleView();
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Responses are told apart by the request name appearing in url.
        if (url.contains("getMemberPigeonList")) {
            showContentViewList();
            processNetData(strResult, PubShedPigeonBean[].class);
        }
    }

    /**
     * Finishes the refresh and load-more indicators after 100 ms, clears the list on page 1, then
     * appends the rows from data.list. When page 1 has at least one row, a blank PubShedPigeonBean
     * is inserted at index 0 to fill the header row that Adapter1 draws at position 0.
     */
    private <T> void processNetData(String json, Class<T[]> cls) {
        mRefreshLayout.finishRefresh(100);
        mRefreshLayout.finishLoadMore(100);
        if (pageNum == 1) {
            sourceDataList.clear();
            adapter1.notifyDataSetChanged();
        }
        JSONObject dataJson = JSONObject.parseObject(json);
        dataJson = dataJson.getJSONObject("data");
        if (dataJson.getJSONArray("list") != null) {
            List temp = GsonUtil.GsonToList(dataJson.getJSONArray("list").toString(), cls);
            sourceDataList.addAll(temp);
            // Example: page 1 with 3 rows gives 4 entries, the header plus 3; page 2 with 3 more
            // gives 7 with no second header; page 1 with no rows leaves the list empty and shows
            // tv_null.
            if (pageNum == 1 && temp.size() > 0) {
                sourceDataList.add(0, new PubShedPigeonBean());
            }
        }
        if (sourceDataList != null && sourceDataList.size() > 0) {
            tv_null.setVisibility(View.GONE);
        } else {
            tv_null.setVisibility(View.VISIBLE);
        }
        adapter1.notifyDataSetChanged();

        // count is read from the data object even when list is absent, and shown with the same
        // channel-dependent prefix as in initToolbar.
        if ("1".equals(channel)) {
            tv_collect.setText("集鸽:" + dataJson.getString("count") + "羽");
        } else {
            tv_collect.setText("收费:" + dataJson.getString("count") + "羽");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_games_pubshed_search;
    }

    /**
     * Lists the result rows with two view types: position 0 always uses the header layout, and
     * each later position is a data row built from a PubShedPigeonBean.
     */
    protected class Adapter1 extends BaseAdapter {
        private List sourceDataList;
        private Context context;

        public Adapter1(List sourceDataList, Context context) {
            this.sourceDataList = sourceDataList;
            this.context = context;
        }

        @Override
        public int getCount() {
            return sourceDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return sourceDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types let ListView recycle header and data views separately, so a recycled
            // convertView always carries the matching holder class in its tag.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (0 == position) {
                return 0;
            }
            return 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (0 == getItemViewType(position)) {
                ViewHolder viewHolder;
                if (convertView == null) {
                    viewHolder = new ViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_pubshed_lv1_1, null);

                    viewHolder.item = (LinearLayout) convertView.findViewById(R.id.item);

                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }

                viewHolder.item.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else {
                PubShedPigeonBean entity = (PubShedPigeonBean) sourceDataList.get(position);
                ViewHolder2 viewHolder;
                if (convertView == null) {
                    viewHolder = new ViewHolder2();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_pubshed_lv1_2, null);

                    viewHolder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
                    viewHolder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
                    viewHolder.tv3 = (TextView) convertView.findViewById(R.id.tv3);
                    viewHolder.tv4 = (TextView) convertView.findViewById(R.id.tv4);
                    viewHolder.tv5 = (TextView) convertView.findViewById(R.id.tv5);

                    viewHolder.item = (LinearLayout) convertView.findViewById(R.id.item);

                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder2) convertView.getTag();
                }
                // Data rows alternate backgrounds: even positions (2, 4, ...) are grey and odd
                // ones white, with the header counted as position 0.
                if (0 == position % 2) {
                    viewHolder.item.setBackgroundColor(Color.parseColor("#F7F7F7"));
                } else {
                    viewHolder.item.setBackgroundColor(Color.parseColor("#FFFFFF"));
                }
                viewHolder.tv1.setText(entity.getShed_id());
                viewHolder.tv2.setText(entity.getUser_nickname());
                // The third column joins getPlumage_color, getSex and getEyed_sand with slashes.
                viewHolder.tv3.setText(entity.getPlumage_color() + "/" + entity.getSex() + "/" + entity.getEyed_sand());
                viewHolder.tv4.setText(entity.getPigeon_id());
                viewHolder.tv5.setText(entity.getArea());
            }

            return convertView;
        }

        class ViewHolder {
            public LinearLayout item;
            public TextView tv1, tv2, tv3;
        }

        class ViewHolder2 {
            public LinearLayout item;
            public TextView tv1, tv2, tv3, tv4, tv5;
        }
    }
}
