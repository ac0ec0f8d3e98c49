/*
 * Runs a user search screen for the Q&A section. It shows past search terms kept in preferences, a
 * list of recommended users requested at start, and a refreshable list of search results.
 * requestData wires every listener and sends the recommend request. Replies from Member.search and
 * AnsWer.questionUserRecommend come back through onComplete, which tells them apart by URL and
 * fills the matching CircleAdapter. The shared field page decides whether a search reply replaces
 * or extends the results, and three layers (default, history, results) are switched by visibility.
 */
package com.elrenix.elrenix.home.answer;

import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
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

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatevo.leen_frame.util.KeyboardUtil;
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.PreferencesUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.AnswerUserBean;
import com.elrenix.elrenix.http.AnsWer;
import com.elrenix.elrenix.http.Member;
import com.elrenix.elrenix.http.Search;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.ElrenixHeadImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 问答 搜索用户页面
 */

public class AnsWerSearcyGoodUserAty extends BaseAty {
    @ViewInject(R.id.lv_history)//历史记录
    private ListView lv_history;

    @ViewInject(R.id.gv_result) //搜索结果
            private RecyclerView gv_result;
    @ViewInject(R.id.rl_hitory)
    private RelativeLayout rl_hitory;
    @ViewInject(R.id.iv_result_null)//搜索结果空
            private ImageView iv_result_null;
    @ViewInject(R.id.et_search) //搜索框
            private EditText et_search;
    @ViewInject(R.id.rl_default_layout)
    private RelativeLayout rl_default_layout;
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    /**
     * Terms parsed from the preference string; the history adapter holds this same list, so
     * whenever the field is given a new list the adapter has to be rebuilt.
     */
    private List<String> historyList = new ArrayList<>();
    /**
     * Copy of the search field text, kept current by afterTextChanged; the search actions test it
     * for emptiness.
     */
    private String content = "";
    /**
     * Page of search results last asked for; onComplete clears the results only when this is 1.
     */
    private int page=1;
    /**
     * Fills the search result list; its items are replaced or extended in onComplete.
     */
    private CircleAdapter resultAdapter;

    /**
     * Fills the recommended user list; each reply replaces all of its items.
     */
    private  CircleAdapter recommendAdapter;
    @ViewInject(R.id.recycler_view) //推荐用户
            private RecyclerView recycler_view;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_answer_search_user;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.rel_search_top);
    }

    @Override
    protected void requestData() {

         //搜索历史数据
        historyList.addAll(getHistories());
        // The adapter keeps a reference to historyList rather than a copy.
        lv_history.setAdapter(new HistoryAdapter(historyList));

        lv_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // setText fires the TextWatcher at once, so afterTextChanged sets content to the
                // tapped term before the search below reads it; tapping "abc" searches "abc".
                et_search.setText(historyList.get(position));
                // Resetting to 1 makes the reply replace the current results instead of appending
                // to them.
                page = 1;
                Member.search(content, AnsWerSearcyGoodUserAty.this);
                showProgressDialog();

                // beforeTextChanged showed the history layer during setText, so it is hidden again
                // here.
                rl_hitory.setVisibility(View.GONE);

                refreshLayout.setVisibility(View.VISIBLE);
            }
        });


        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtil.hideKeyboard(AnsWerSearcyGoodUserAty.this);
                    // content mirrors the field through the watcher, so this is the same test as
                    // checking the field.
                    if (!TextUtils.isEmpty(content)) {

                        page = 1;
                        Member.search(et_search.getText().toString(), AnsWerSearcyGoodUserAty.this);
                        showProgressDialog();

                        rl_default_layout.setVisibility(View.GONE);
                        rl_hitory.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);

                    } else {
                        showToast("请输入搜索内容");
                    }
                    // The term is saved to history only when the field has text, whether or not a
                    // search ran.
                    if (!TextUtils.isEmpty(et_search.getText().toString())) {
                        // Scans the whole list; a single equal entry marks the term as already
                        // stored.
                        boolean isNew = true;
                        for (String item : historyList) {
                            if (item.equals(et_search.getText().toString())) {
                                isNew = false;
                            }
                        }
                        if (isNew) {
                            String s = PreferencesUtils.getString(AnsWerSearcyGoodUserAty.this, "answer_good_user_history", "");
                            // Terms are stored with a trailing comma each: "" becomes "tom,", then
                            // "tom,ann," after a search for "ann".
                            s += et_search.getText().toString() + ",";
                            PreferencesUtils.putString(AnsWerSearcyGoodUserAty.this, "answer_good_user_history", s);

                            historyList.clear();
                            // historyList now points to a fresh list, so a new adapter is set
                            // because the old one still holds the cleared list.
                            historyList = getHistories();
                            lv_history.setAdapter(new HistoryAdapter(historyList));
                        }

                        // Consumes the action only when there was text; otherwise false leaves the
                        // editor action to default handling.
                        return true;
                    }
                }
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Runs on every edit, so typing anything hides the default layer and shows the
                // history layer.
                rl_default_layout.setVisibility(View.GONE);
                rl_hitory.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                content = et_search.getText().toString();
                // Emptying the field returns to the default layer with the recommendations.
                if (TextUtils.isEmpty(content)) {
                    rl_default_layout.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    rl_hitory.setVisibility(View.GONE);
                }
            }
        });
        resultAdapter = new CircleAdapter();
        gv_result.setAdapter(resultAdapter);
        // Both user lists scroll vertically with a linear layout.
        gv_result.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));



        // Uses the same adapter class as the results, so both lists share one row layout.
        recommendAdapter = new CircleAdapter();
        recycler_view.setAdapter(recommendAdapter);
        recycler_view.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));

//数据请求
        AnsWer.questionUserRecommend(Config.getInstance().getId(),this);//推荐用户

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull to refresh starts again from the first page of the current field text.
                page=1;
                Member.search( et_search.getText().toString(), AnsWerSearcyGoodUserAty.this);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page is asked for; onComplete adds it to the end of the list.
                page++;
                // Uses the overload that takes the page as a string; the first page calls go
                // without it.
                Member.search( et_search.getText().toString(), page + "", AnsWerSearcyGoodUserAty.this);
            }
        });

        // Starting state: default layer visible, history hidden.
        rl_default_layout.setVisibility(View.VISIBLE);
        rl_hitory.setVisibility(View.GONE);


    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        removeProgressDialog();
        // Both indicators are finished on every reply so whichever one is running stops; the
        // argument is a delay in milliseconds.
        refreshLayout.finishRefresh(10);
        refreshLayout.finishLoadMore(10);
// Replies are told apart by a substring of the request URL.
if(url.contains("Member/search")){//搜索用户结果
    // The "data" entry of the reply is parsed into a list of users.
    List<AnswerUserBean> list = GsonUtil.GsonToList(map.get("data"), AnswerUserBean[].class);
    // On page 1 the old results are dropped; if the parsed list is null the list stays empty and
    // notify shows an empty view.
    if (page == 1) {
        resultAdapter.getList().clear();
    }
    if (list != null) {
        resultAdapter.getList().addAll(list);
    }
    resultAdapter.notifyDataSetChanged();
}
        // Recommendation reply: always replaces the whole recommended list.
        if(url.contains("Api/QuestionMember/QuestionUserRecommend")){//推荐用户
            List<AnswerUserBean> list = GsonUtil.GsonToList(map.get("data"), AnswerUserBean[].class);
            recommendAdapter.getList().clear();
            if (list != null) {

                recommendAdapter.getList().addAll(list);
            }
            recommendAdapter.notifyDataSetChanged();

        }




    }

    @Override
    @OnClick({R.id.tv_cancel, R.id.tv_clear_history})
    public void onClick(View view) {

        // A repeat click, as judged by ClickUtils for this view id, is dropped with a log line.
        if (ClickUtils.isFastDoubleClick1000(view.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (view.getId()) {
            // Runs the same search and the same history saving as the keyboard search action.
            case R.id.tv_cancel://取消
                KeyboardUtil.hideKeyboard(this);
                if (!TextUtils.isEmpty(content)) {

                    page = 1;
                    Member.search( et_search.getText().toString(), AnsWerSearcyGoodUserAty.this);
                    showProgressDialog();

                    rl_default_layout.setVisibility(View.GONE);
                    rl_hitory.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);

                } else {
                    showToast("请输入搜索内容");
                }
                if (!TextUtils.isEmpty(et_search.getText().toString())) {
                    boolean isNew = true;
                    for (String item : historyList) {
                        if (item.equals(et_search.getText().toString())) {
                            isNew = false;
                        }
                    }
                    // Same dedupe and append as the keyboard action: "tom," plus "ann" becomes
                    // "tom,ann,".
                    if (isNew) {
                        String s = PreferencesUtils.getString(AnsWerSearcyGoodUserAty.this, "answer_good_user_history", "");
                        s += et_search.getText().toString() + ",";
                        PreferencesUtils.putString(AnsWerSearcyGoodUserAty.this, "answer_good_user_history", s);
                        historyList.clear();
                        historyList = getHistories();
                        lv_history.setAdapter(new HistoryAdapter(historyList));
                    }
                }
                break;
            case R.id.tv_clear_history://清除历史记录
                AlertDialog.Builder ab = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                ab.setMessage("是否清除历史记录");
                // A null listener means the negative button only closes the dialog.
                ab.setNegativeButton("取消", null);
                ab.setPositiveButton("清除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Writing an empty string makes getHistories return an empty list on the
                        // next read.
                        PreferencesUtils.putString(AnsWerSearcyGoodUserAty.this, "answer_good_user_history", "");
                        historyList.clear();
                        // A new adapter is set on the now empty list so the history view redraws.
                        lv_history.setAdapter(new HistoryAdapter(historyList));
                    }
                });
                ab.show();

                break;

        }
    }

    /**
     * Builds history from the comma string; spaces are removed and split drops the trailing empty
     * piece, so "tom,ann," gives [tom, ann].
     */
    private List<String> getHistories() {
        List<String> histroies = new ArrayList<>();
        String string = PreferencesUtils.getString(this, "answer_good_user_history", "");
        if (!TextUtils.isEmpty(string)) {
            List<String> entries = Arrays.asList(string.replace(" ", "").split(","));
            // Copied into an ArrayList because Arrays.asList is fixed size and callers later call
            // clear on this list.
            return new ArrayList<>(entries);
        } else {
            // No stored string gives an empty, changeable list.
            return histroies;
        }
    }

    //搜索历史记录
    private class HistoryAdapter extends BaseAdapter {

        private List<String> list;

        /**
         * Stores the given list itself, so outside changes show after the adapter is notified or
         * reset.
         */
        public HistoryAdapter(List<String> histroyList) {
            this.list = histroyList;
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
            // The position doubles as the item id.
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // A new row is inflated only when there is no recycled view; recycled rows reuse the
            // holder kept in the tag.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(AnsWerSearcyGoodUserAty.this).inflate(R.layout.item_shopping_history, null);
                holder.tv_history = view.findViewById(R.id.tv_history);
                view.setTag(holder);
            } else {
                holder = (AnsWerSearcyGoodUserAty.HistoryAdapter.ViewHolder) view.getTag();
            }

            holder.tv_history.setText(list.get(position));
            return view;
        }

        /**
         * Caches the text view so rows skip findViewById on reuse.
         */
        class ViewHolder {
            private TextView tv_history;
        }
    }




    /**
     * Shared by the result and recommend lists; callers change its list through getList and then
     * notify.
     */
    private class CircleAdapter extends RecyclerView.Adapter<CircleAdapter.ViewHolder> {


        private List<AnswerUserBean> list = new ArrayList<>();

        /**
         * Returns the live backing list, not a copy, so changes made by callers show after a
         * notify.
         */
        public List<AnswerUserBean> getList() {
            return list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(AnsWerSearcyGoodUserAty.this).inflate(R.layout.item_asnwer_user_layout, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {

            // Shows avatar, nickname and number from the bean at this position.
            holder.elrenixHeadImageView.setHeadUrl(list.get(position).getPic_url());
            holder.tvUserName.setText(list.get(position).getNickname());
            holder.tvSougehao.setText(list.get(position).getSg_num());

            // The badge shows and the name turns gold only when is_super is exactly "1"; any other
            // value gives the plain dark name.
            if (list.get(position).getIs_super().equals("1")) {//搜哥头像旁边边角图标显示
                holder.ivHeadRight.setVisibility(View.VISIBLE);
                holder.tvUserName.setTextColor(Color.parseColor("#C69100"));//字体金色
            } else {
                holder.ivHeadRight.setVisibility(View.GONE);
                holder.tvUserName.setTextColor(Color.parseColor("#222222"));
            }
            // The send view is hidden in every row of both lists.
            holder.tvSend.setVisibility(View.GONE);

            holder.view.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View view) {

                    // Opens the detail screen for the user id of the bean at this row's position.
                    IntentUtils.toUserDetailAty(AnsWerSearcyGoodUserAty.this, list.get(position).getUser_id());
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Looks up each row's child views once when the holder is created.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            View view;
            ElrenixHeadImageView elrenixHeadImageView;
            ImageView ivHeadRight;
            TextView tvUserName;
            TextView tvSougehao;
            TextView tvSend;

            public ViewHolder(View view) {
                super(view);

                this.view = view;
                elrenixHeadImageView = view.findViewById(R.id.elrenix_head_image_view);
                ivHeadRight = view.findViewById(R.id.iv_head_right);
                tvUserName = view.findViewById(R.id.tv_user_name);
                tvSougehao = view.findViewById(R.id.tv_sougehao);
                tvSend = view.findViewById(R.id.tv_send);
            }
        }
    }


}
