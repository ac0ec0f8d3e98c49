/*
 * Searches members of one match by keyword, keeps a comma-separated history of past queries in
 * shared preferences, and lists both the search results and the members already bound for the
 * incoming id. Typing or picking a query calls BigData.getLoftMemberList with the activity itself
 * as listener, and the overridden onComplete appends the parsed rows to searchResult, which
 * CircleAdapter renders. The bound list memberBeanList is filled once in requestData, and
 * CircleAdapter checks it to choose each row's label. Emptying the search box swaps the result
 * panel back to the history and default panels. Tapping a row in either list opens BindUserInfoAty
 * with match_id, shed_id and user_nickname.
 */
package com.elrenix.elrenix.home.bigdata;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatevo.leen_frame.util.KeyboardUtil;
import com.quatevo.leen_frame.util.PreferencesUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.PubShedLoftMemberBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.BigData;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.RegexUtil;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class MyBindSearcyUserAty extends BaseAty {

    /**
     * In-memory copy of the stored history, rebuilt by getHistories after each new query. The
     * history click listener reads this field, so it indexes the list most recently handed to
     * lv_history.
     */
    private List<String> historyList = new ArrayList<>();
    @ViewInject(R.id.lv_history)
    private ListView lv_history;
    @ViewInject(R.id.rl_hitory)
    private RelativeLayout rl_hitory;
    @ViewInject(R.id.rl_default_layout)
    private RelativeLayout rl_default_layout;

    @ViewInject(R.id.et_search)
    private EditText et_search;
    /**
     * Current query text. The TextWatcher refreshes it on every edit and the search-key handler
     * sets it; pull-to-refresh and tv_cancel reuse it.
     */
    private String content = "";

    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.gv_result)
    private RecyclerView gv_result;
    private CircleAdapter resultAdapter;
    /**
     * Rows shown by CircleAdapter. It is cleared before each new search and appended to in
     * onComplete.
     */
    private List<PubShedLoftMemberBean> searchResult = new ArrayList<>();
    /**
     * Reset to 1 for every new search and incremented on load-more, which is switched off further
     * down.
     */
    private int page = 1;

    @ViewInject(R.id.tv_null)
    private TextView tv_null;

    @ViewInject(R.id.recycler_view)
    private RecyclerView recycler_view;
    private BindListAdapter bindListAdapter;

    /**
     * Members already bound, loaded once per screen. CircleAdapter compares their shed_id with
     * each search result.
     */
    List<PubShedLoftMemberBean> memberBeanList;
    /**
     * id and match_id are taken from intent extras in requestData and stay null when an extra is
     * absent. id is sent only to userLoftMemberList; match_id goes with every search and into
     * BindUserInfoAty.
     */
    private String id;
    private String match_id;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_bigdata_binduser;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.rel_search_top);
    }

    @Override
    protected void requestData() {
        if (getIntent().hasExtra("id")) {
            id = getIntent().getStringExtra("id");
        }

        if (getIntent().hasExtra("match_id")) {
            match_id = getIntent().getStringExtra("match_id");
        }

        // Fills the history before the adapter is attached, so stored queries appear as soon as
        // the screen opens.
        historyList.addAll(getHistories());
        lv_history.setAdapter(new HistoryAdapter(historyList));
        lv_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                // setText fires the TextWatcher synchronously, which copies the chosen word into
                // content, so the request below searches that word rather than the previous query.
                et_search.setText(historyList.get(pos));
                page = 1;
                searchResult.clear();
                resultAdapter.notifyDataSetChanged();
                // The response arrives in this activity's onComplete, which also removes the
                // progress dialog shown next.
                BigData.getLoftMemberList(content, match_id, MyBindSearcyUserAty.this);
                showProgressDialog();
                // Hides the history and default panels and shows the result area, the reverse of
                // what afterTextChanged does when the box is emptied.
                rl_default_layout.setVisibility(View.GONE);
                rl_hitory.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }
        });
        //搜索框的键盘搜索键点击回调
        et_search.setHint("输入会员号/姓名查询");
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Any other action falls through to
                // return false, so the IME keeps its default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {            //判断是否是搜索键
                    KeyboardUtil.hideKeyboard(MyBindSearcyUserAty.this);
                    content = et_search.getText().toString();
                    // Empty input shows a toast and sends no request.
                    if (!TextUtils.isEmpty(content)) {
                        page = 1;
                        searchResult.clear();
                        resultAdapter.notifyDataSetChanged();
                        BigData.getLoftMemberList(content, match_id, MyBindSearcyUserAty.this);
                        showProgressDialog();
                        rl_hitory.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        rl_default_layout.setVisibility(View.GONE);
                    } else {
                        showToast("请输入搜索内容");
                    }
                    // Each query is recorded once. The loop checks the in-memory list, and a new
                    // word is appended to the stored string with a trailing comma, so "a,b,"
                    // becomes "a,b,c,". The list is then rebuilt from storage and a fresh
                    // HistoryAdapter is attached.
                    if (!TextUtils.isEmpty(et_search.getText().toString())) {
                        boolean tempIsNew = true;
                        for (String word : historyList) {
                            if (word.equals(et_search.getText().toString())) {
                                tempIsNew = false;
                                break;
                            }
                        }
                        if (tempIsNew) {
                            String history = PreferencesUtils.getString(MyBindSearcyUserAty.this, "mybind_user_history", "");
                            history = history + et_search.getText().toString() + ",";
                            PreferencesUtils.putString(MyBindSearcyUserAty.this, "mybind_user_history", history);
                            historyList.clear();
                            historyList = getHistories();
                            lv_history.setAdapter(new HistoryAdapter(historyList));
                        }
                        // Reports the event as consumed only when the box held text; an empty box
                        // reaches return false.
                        return true;
                    }
                }
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                content = et_search.getText().toString();
                // An emptied box resets paging and results and shows the history again. Non-empty
                // edits only update content and never start a search.
                if (TextUtils.isEmpty(content)) {
                    page = 1;
                    searchResult.clear();
                    rl_hitory.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    rl_default_layout.setVisibility(View.VISIBLE);
                }
            }
        });

        //搜索结果适配器初始化
        resultAdapter = new CircleAdapter();
        gv_result.setAdapter(resultAdapter);
        gv_result.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Pull-to-refresh reruns the current query from a cleared list; onComplete ends the
        // refresh animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                searchResult.clear();
                resultAdapter.notifyDataSetChanged();
                BigData.getLoftMemberList(content, match_id, MyBindSearcyUserAty.this);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                BigData.getLoftMemberList(content, match_id, MyBindSearcyUserAty.this);
            }
        });
        // With load-more disabled, results are fetched only by new searches and pull-to-refresh.
        refreshLayout.setEnableLoadMore(false);

        memberBeanList = new ArrayList<>();
        // Bound members get their own RecyclerView whose BindListAdapter is backed by
        // memberBeanList, so adding to that list and notifying is enough to show them.
        recycler_view.setLayoutManager(new MyLayoutManager_Linear(this, RecyclerView.VERTICAL, false));
        bindListAdapter = new BindListAdapter(memberBeanList);
        recycler_view.setAdapter(bindListAdapter);

        // Loads the members already bound for `id` / `match_id`. The response is parsed from the
        // `strResult` body's "data" array, unlike the search results. An empty or absent array leaves
        // the list unchanged.
        BigData.userLoftMemberList(id, match_id, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                JSONObject object = JSONObject.parseObject(strResult);
                if (object.getJSONArray("data") != null) {
                    List<PubShedLoftMemberBean> tempList = GsonUtil.GsonToList(object.getJSONArray("data").toString(), PubShedLoftMemberBean[].class);
                    if (tempList != null && tempList.size() > 0) {
                        memberBeanList.addAll(tempList);
                        bindListAdapter.notifyDataSetChanged();
                    }
                }
            }
        });


        SpannableString spannableString_10 = new SpannableString("您搜的关键词暂无信息\n请重新搜索！！");
        tv_null.setText(spannableString_10);
        tv_null.setTextColor(Color.parseColor("#ffbbbbbb"));
        // The empty-state icon is given explicit bounds because setCompoundDrawables uses the
        // drawable's bounds as set. It is placed in the top slot, above the message.
        Drawable drawable_background = getResources().getDrawable(R.mipmap.icon_empty_bigdata_bind);
        drawable_background.setBounds(0, 0, drawable_background.getIntrinsicWidth(), drawable_background.getIntrinsicHeight());
        tv_null.setCompoundDrawables(tv_null.getCompoundDrawables()[0], drawable_background, tv_null.getCompoundDrawables()[2], tv_null.getCompoundDrawables()[0]);
    }

    @Override
    @OnClick({R.id.tv_cancel, R.id.tv_clear_history})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                KeyboardUtil.hideKeyboard(MyBindSearcyUserAty.this);
                if (!TextUtils.isEmpty(content)) {
                    page = 1;
                    searchResult.clear();
                    resultAdapter.notifyDataSetChanged();
                    BigData.getLoftMemberList(content, match_id, MyBindSearcyUserAty.this);
                    showProgressDialog();
                    rl_default_layout.setVisibility(View.GONE);
                    rl_hitory.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                } else {
                    showToast("请输入搜索内容");
                }
                if (!TextUtils.isEmpty(et_search.getText().toString())) {
                    boolean tempIsNew = true;
                    for (String word : historyList) {
                        if (word.equals(et_search.getText().toString())) {
                            tempIsNew = false;
                            break;
                        }
                    }
                    if (tempIsNew) {
                        String history = PreferencesUtils.getString(MyBindSearcyUserAty.this, "mybind_user_history", "");
                        history = history + et_search.getText().toString() + ",";
                        PreferencesUtils.putString(MyBindSearcyUserAty.this, "mybind_user_history", history);
                        historyList.clear();
                        historyList = getHistories();
                        lv_history.setAdapter(new HistoryAdapter(historyList));
                    }
                }
                break;
            case R.id.tv_clear_history:
                // Clearing asks for confirmation first. Only the positive button empties the
                // stored string and the in-memory list, and a new HistoryAdapter is attached so
                // the ListView shows nothing.
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                builder.setMessage("是否清除历史记录");
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton("清除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        PreferencesUtils.putString(MyBindSearcyUserAty.this, "mybind_user_history", "");
                        historyList.clear();
                        lv_history.setAdapter(new HistoryAdapter(historyList));
                    }
                });
                builder.show();
                break;
        }
    }

    /**
     * Adapter for the bound-member list. Each row shows the nickname and, when tapped, opens
     * BindUserInfoAty with the same extras a search-result row passes.
     */
    class BindListAdapter extends BaseQuickAdapter<PubShedLoftMemberBean, BaseViewHolder> {

        public BindListAdapter(@Nullable List<PubShedLoftMemberBean> data) {
            super(R.layout.item_bindsearch_unbind, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PubShedLoftMemberBean item) {
            helper.setText(R.id.action_tv_name, item.getUser_nickname());

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentUtils.execIntentActivity(MyBindSearcyUserAty.this, BindUserInfoAty.class,
                            new IntentUtils.BundleBuilder().putData("match_id", match_id)
                                    .putData("shed_id", item.getShed_id())
                                    .putData("user_nickname", item.getUser_nickname())
                                    .create());
                }
            });
        }
    }

    /**
     * Shared callback for every request started with this activity as listener. It dismisses the
     * dialog and ends both the refresh and load-more animations after a 10 ms delay before it
     * checks the URL, so only getLoftMemberList responses change the result list.
     */
    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        removeProgressDialog();
        refreshLayout.finishRefresh(10);
        refreshLayout.finishLoadMore(10);
        if (url.contains("getLoftMemberList")) {
            // Results are read from the "data" entry of `map`, not from the `strResult` body. When
            // that entry is empty, nothing is added and `tv_null` shows for the emptied list.
            if (!RegexUtil.isEmpty(map.get("data"))) {
                List<PubShedLoftMemberBean> members = GsonUtil.GsonToList(map.get("data"), PubShedLoftMemberBean[].class);
                if (members != null) {
                    searchResult.addAll(members);
                    resultAdapter.notifyDataSetChanged();
                }
            }
            // tv_null follows the whole accumulated list, not just the rows from this response.
            if (searchResult != null && searchResult.size() > 0) {
                tv_null.setVisibility(View.GONE);
            } else {
                tv_null.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Plain ListView adapter that keeps a reference to the list it is given. The activity
     * therefore attaches a new instance whenever historyList is replaced or cleared.
     */
    private class HistoryAdapter extends BaseAdapter {
        private List<String> list;

        public HistoryAdapter(List<String> list) {
            super();
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            View itemView = null;
            ViewHolder holder;
            // A recycled row reuses the ViewHolder stored in its tag; only new rows are inflated
            // and tagged.
            if (view == null) {
                holder = new ViewHolder();
                itemView = LayoutInflater.from(MyBindSearcyUserAty.this).inflate(R.layout.item_shopping_history, null);
                holder.tv_history = (TextView) itemView.findViewById(R.id.tv_history);
                itemView.setTag(holder);
            } else {
                itemView = view;
                holder = (ViewHolder) view.getTag();
            }
            holder.tv_history.setText(list.get(position));
            return itemView;
        }

        class ViewHolder {
            private TextView tv_history;
        }
    }

    /**
     * Parses the stored history string. Spaces are removed first, then the string is split on
     * commas, and Java's split drops trailing empty strings, so "ab,cd," yields ["ab","cd"] while
     * an empty or missing value yields an empty list. A query stored with a space is read back
     * without it, and a query containing a comma comes back as separate entries.
     */
    private List<String> getHistories() {
        List<String> list = new ArrayList<>();
        String result = PreferencesUtils.getString(this, "mybind_user_history", "");
        if (!TextUtils.isEmpty(result)) {
            result = result.replace(" ", "");        //去除空格
            String[] histories = result.split(",");
            List<String> arrs = Arrays.asList(histories);
            // Copied into an ArrayList because Arrays.asList is fixed-size, and callers clear the
            // returned list.
            list = new ArrayList<>(arrs);

        }
        return list;
    }

    /**
     * Adapter over searchResult, read directly from the activity field. Changing that list and
     * calling notifyDataSetChanged is all it needs.
     */
    private class CircleAdapter extends RecyclerView.Adapter<CircleAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(MyBindSearcyUserAty.this).inflate(R.layout.item_bind_user_layout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Bound state comes from a linear scan of memberBeanList by shed_id. That list is
            // filled asynchronously, so the check uses whatever the list holds when the row is
            // bound.
            PubShedLoftMemberBean member = searchResult.get(position);
            boolean isBind = false;
            for (int i = 0; i < memberBeanList.size(); i++) {
                if (memberBeanList.get(i).getShed_id().equals(member.getShed_id())) {
                    isBind = true;
                    break;
                }
            }

            holder.tv_name.setText(member.getUser_nickname());

            // Unbound rows get a red prompt to view and bind, and bound rows a grey unbind label.
            // Both kinds open BindUserInfoAty when tapped.
            if (!isBind) {
                holder.iv_right.setImageResource(R.mipmap.icon_right_red2);
                holder.tv_remove_bind.setText("查看信息并绑定");
                holder.tv_remove_bind.setTextColor(Color.parseColor("#FF4D45"));
            } else {
                holder.iv_right.setImageResource(R.mipmap.icon_right);
                holder.tv_remove_bind.setText("解除绑定");
                holder.tv_remove_bind.setTextColor(Color.parseColor("#A1A1A1"));
            }

            holder.rl_layout.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    IntentUtils.execIntentActivity(MyBindSearcyUserAty.this, BindUserInfoAty.class,
                            new IntentUtils.BundleBuilder().putData("match_id", match_id)
                                    .putData("shed_id", member.getShed_id())
                                    .putData("user_nickname", member.getUser_nickname())
                                    .create());
                }
            });
        }

        @Override
        public int getItemCount() {
            return searchResult.size();
        }

        /**
         * Holds the four views, looked up once for each inflated row.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_right;
            RelativeLayout rl_layout;
            TextView tv_name;
            TextView tv_remove_bind;

            public ViewHolder(View itemView) {
                super(itemView);
                rl_layout = itemView.findViewById(R.id.rl_layout);
                tv_name = itemView.findViewById(R.id.tv_name);
                tv_remove_bind = itemView.findViewById(R.id.tv_remove_bind);
                iv_right = itemView.findViewById(R.id.iv_right);
            }
        }
    }


}
