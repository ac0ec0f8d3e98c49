/*
 * Screen for searching users and inviting them to a question identified by the "id" intent extra,
 * with a search history kept in preferences. A search starts from a history tap, the keyboard
 * search action or the tv_cancel button. Each of these resets page to 1, calls
 * AnsWer.userSearchList with this activity as listener, and swaps the history panel for the result
 * list. onComplete merges each returned page into searchResult, which CircleAdapter renders.
 * Pull-to-refresh and load-more reuse the same call with page reset or incremented, so page must
 * still match the request in flight when its response arrives. History is one comma-joined
 * preference string, read back by getHistories and shown through HistoryAdapter.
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

import com.quatevo.leen_frame.util.JSONUtils;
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
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.AnsWer;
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
 * 答对搜索
 * 邀请答对
 */
public class AnsWerSearcyUserAty extends BaseAty {
    @ViewInject(R.id.lv_history)
    private ListView lv_history;
    /**
     * Keywords parsed from the "answer_user_history" preference. The save path replaces this
     * reference with a fresh list, so the listeners read the field on each use instead of keeping
     * the list.
     */
    private List<String> historyList = new ArrayList<>();
    @ViewInject(R.id.iv_result_null)
    private ImageView iv_result_null;
    @ViewInject(R.id.gv_result)
    private RecyclerView gv_result;
    private CircleAdapter resultAdapter;
    @ViewInject(R.id.et_search)
    private EditText et_search;
    /**
     * Mirror of the search box text, updated in afterTextChanged. The keyboard search action and
     * tv_cancel check it to refuse empty searches.
     */
    private String content = "";
    /**
     * Rows of the result list across all loaded pages. Cleared when a page-1 response arrives or
     * when the box is emptied.
     */
    private List<AnswerUserBean> searchResult = new ArrayList<>();
    /**
     * Users invited from this screen. CircleAdapter treats them as invited because the invite
     * callback never changes the bean's own is_invite value.
     */
    private List<AnswerUserBean> invitedUsers = new ArrayList<>();
    /**
     * Question id taken from the "id" extra and sent with both the search and the invite requests.
     * Stays null when the extra is absent.
     */
    private String id;
    @ViewInject(R.id.rl_hitory)
    private RelativeLayout rl_hitory;

    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    /**
     * 1-based page of the search, sent as a string. onComplete compares it with 1 to decide
     * between replacing and appending.
     */
    private int page = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_answer_search_user;
    }

    @Override
    protected void initialized() {
        // 沉浸式状态栏
        showStatusBar(R.id.rel_search_top);
    }

    @Override
    protected void requestData() {
        if (getIntent().hasExtra("id")) {
            id = getIntent().getStringExtra("id");
        }
        // Saved keywords are loaded into the existing list before the adapter is built on it.
        historyList.addAll(getHistories());

        HistoryAdapter adapter = new HistoryAdapter(historyList);
        lv_history.setAdapter(adapter);
        lv_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Setting the text fires afterTextChanged, which updates content before the
                // request below.
                et_search.setText(historyList.get(position));
                page = 1;
                // The listener's own id parameter shadows the field, hence the qualified
                // AnsWerSearcyUserAty.this.id for the question id.
                AnsWer.userSearchList(Config.getInstance().getId(), AnsWerSearcyUserAty.this.id, page + "", et_search.getText().toString(), AnsWerSearcyUserAty.this);
                showProgressDialog();
                rl_hitory.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//如果是搜索按钮
                    KeyboardUtil.hideKeyboard(AnsWerSearcyUserAty.this);//隐藏键盘
                    // The check uses content while the request sends the live box text. Both come
                    // from the same EditText, so they agree after any edit.
                    if (!TextUtils.isEmpty(content)) {
                        page = 1;
                        AnsWer.userSearchList(Config.getInstance().getId(), id, page + "", et_search.getText().toString(), AnsWerSearcyUserAty.this);
                        showProgressDialog();
                        rl_hitory.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                    } else {
                        showToast("请输入搜索内容");
                    }
                    //保存历史记录
                    if (!TextUtils.isEmpty(et_search.getText().toString())) {
                        // isHave stays true while the keyword is not yet in the list. Any exact
                        // match clears it, so a repeated keyword is not appended again.
                        boolean isHave = true;
                        for (String item : historyList) {
                            if (item.equals(et_search.getText().toString())) {
                                isHave = false;
                            }
                        }
                        if (isHave) {
                            String oldHistory = PreferencesUtils.getString(AnsWerSearcyUserAty.this, "answer_user_history", "");
                            // Each keyword is appended with a trailing comma. For example, "" then
                            // "tom" gives "tom,", and then "ann" gives "tom,ann,".
                            String newHistroy = oldHistory + et_search.getText().toString() + ",";
                            PreferencesUtils.putString(AnsWerSearcyUserAty.this, "answer_user_history", newHistroy);
                            // Clearing the old list also empties it for the adapter that stays
                            // attached until the new adapter is set.
                            historyList.clear();
                            historyList = getHistories();
                            lv_history.setAdapter(new HistoryAdapter(historyList));
                        }
                        // The action is consumed only when the box has text. An empty box shows
                        // the toast and then returns false, leaving the action to default
                        // handling.
                        return true;
                    }
                }
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box clears results and brings back the history panel without
                // sending a request.
                content = et_search.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    searchResult.clear();
                    rl_hitory.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            }
        });

        resultAdapter = new CircleAdapter();
        gv_result.setAdapter(resultAdapter);
        gv_result.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // Pull-to-refresh reloads page 1 for the current text, without the progress dialog.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                AnsWer.userSearchList(Config.getInstance().getId(), id, page + "",et_search.getText().toString(), AnsWerSearcyUserAty.this);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page moves forward before the request, so onComplete sees a value above 1 and
                // appends instead of replacing.
                page++;
                AnsWer.userSearchList(Config.getInstance().getId(), id, page + "", et_search.getText().toString(), AnsWerSearcyUserAty.this);
            }
        });
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Every callback, whatever its url, dismisses the dialog and stops both the refresh and
        // load-more animations after 10 ms.
        removeProgressDialog();
        refreshLayout.finishRefresh(10);
        refreshLayout.finishLoadMore(10);
        if (url.contains("/Api/QuestionMember/UserSearchList")) {
            // The response's data field holds an object whose list field is an array of
            // AnswerUserBean. A null parse adds nothing, so searchResult only loses its old rows
            // through the page-1 clear.
            Map<String, String> data = JSONUtils.parseKeyAndValueToMap(map.get("data"));
            List<AnswerUserBean> sublist = GsonUtil.GsonToList(data.get("list"), AnswerUserBean[].class);
            // With page 1 the old rows are dropped. With page 3 the new rows go after those of
            // pages 1 and 2.
            if (page == 1) {
                searchResult.clear();
            }
            if (sublist != null) {
                searchResult.addAll(sublist);
            }
            resultAdapter.notifyDataSetChanged();
        }
    }

    @Override
    @OnClick({R.id.tv_cancel, R.id.tv_clear_history})
    public void onClick(View v) {
        // ClickUtils.isFastDoubleClick1000 filters repeated taps on the same view id. A filtered
        // tap only logs and returns.
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (v.getId()) {
            // tv_cancel runs the same search-and-save steps as the keyboard search action, but
            // returns nothing.
            case R.id.tv_cancel:
                KeyboardUtil.hideKeyboard(this);
                if (!TextUtils.isEmpty(content)) {
                    page = 1;
                    AnsWer.userSearchList(Config.getInstance().getId(), id, page + "", et_search.getText().toString(), AnsWerSearcyUserAty.this);
                    showProgressDialog();
                    rl_hitory.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                } else {
                    showToast("请输入搜索内容");
                }

                //保存历史记录
                if (!TextUtils.isEmpty(et_search.getText().toString())) {
                    boolean isHave = true;
                    for (String item : historyList) {
                        if (item.equals(et_search.getText().toString())) {
                            isHave = false;
                        }
                    }
                    if (isHave) {
                        String oldHistory = PreferencesUtils.getString(AnsWerSearcyUserAty.this, "answer_user_history", "");
                        String newHistroy = oldHistory + et_search.getText().toString() + ",";
                        PreferencesUtils.putString(AnsWerSearcyUserAty.this, "answer_user_history", newHistroy);
                        historyList.clear();
                        historyList = getHistories();
                        lv_history.setAdapter(new HistoryAdapter(historyList));
                    }
                }
                break;
            case R.id.tv_clear_history:
                // Confirming wipes both the stored preference and the in-memory list. Cancelling
                // leaves both untouched.
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                builder.setMessage("是否清除历史记录");
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton("清除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An empty string is what getHistories reads as no history.
                        PreferencesUtils.putString(AnsWerSearcyUserAty.this, "answer_user_history", "");
                        historyList.clear();
                        HistoryAdapter adapter = new HistoryAdapter(historyList);
                        lv_history.setAdapter(adapter);
                    }
                });
                builder.show();
                break;
        }
    }

    /**
     * Spaces are stripped and the string is split on commas. String.split drops the trailing empty
     * piece, so "tom,ann," gives [tom, ann], while an empty or missing preference gives an empty
     * list. The result is always a new ArrayList, so callers may add to it or clear it.
     */
    private List<String> getHistories() {
        List<String> strings = new ArrayList<>();
        String history = PreferencesUtils.getString(this, "answer_user_history", "");
        strings = new ArrayList<>();
        if (!TextUtils.isEmpty(history)) {
            String[] split = history.replace(" ", "").split(",");
            List<String> list = Arrays.asList(split);
            strings = new ArrayList<>(list);
        }
        return strings;
    }


    /**
     * Reads searchResult directly, so code that changes that list must call notifyDataSetChanged
     * afterwards.
     */
    private class CircleAdapter extends RecyclerView.Adapter<CircleAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(AnsWerSearcyUserAty.this).inflate(R.layout.item_asnwer_user_layout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.elrenixHeadImageView.setHeadUrl(searchResult.get(position).getPic_url());
            holder.tvUserName.setText(searchResult.get(position).getNickname());
            holder.tvSougehao.setText(searchResult.get(position).getSg_num());
            // is_super "1" gives a gold name colour and, further down, shows the ivHeadRight
            // badge. Any other value gives the plain dark colour and hides the badge.
            if (searchResult.get(position).getIs_super().equals("1")) {
                holder.tvUserName.setTextColor(Color.parseColor("#C69100"));
            } else {
                holder.tvUserName.setTextColor(Color.parseColor("#222222"));
            }
            // Rows are recycled, so tvSend's visibility, colour, background and text are all set
            // again on every bind.
            holder.tvSend.setVisibility(View.VISIBLE);
            // is_invite "2", or an invite sent from this screen, shows the row as already invited.
            // Any other value shows the invite button.
            if (searchResult.get(position).getIs_invite().equals("2") || invitedUsers.contains(searchResult.get(position))) {
                holder.tvSend.setTextColor(Color.parseColor("#999999"));
                holder.tvSend.setBackgroundResource(R.drawable.shape_white_round3);
                holder.tvSend.setText("已邀请");
            } else {
                holder.tvSend.setTextColor(Color.parseColor("#28B7A3"));
                holder.tvSend.setBackgroundResource(R.drawable.shape_white_round2);
                holder.tvSend.setText("邀请");
            }
            holder.tvSend.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // The button's text decides whether an invite is sent. Once the request
                    // completes the user is marked invited and the row shows "已邀请", so later
                    // taps send nothing.
                    if (holder.tvSend.getText().toString().equals("邀请")) {
                        // The bean is read at tap time using the position captured when the row
                        // was bound. It is kept final so the callback marks that same user.
                        final AnswerUserBean bean = searchResult.get(position);
                        // Inside this anonymous listener, id resolves to the activity's question
                        // id field.
                        AnsWer.questionMemberInvite(Config.getInstance().getId(), id, bean.getUser_id(), new LiveApiListener() {
                            @Override
                            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                                super.onComplete(id, url, strResult, msg, map);
                                invitedUsers.add(bean);
                                resultAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            });

            if (searchResult.get(position).getIs_super().equals("1")) {
                holder.ivHeadRight.setVisibility(View.VISIBLE);
            } else {
                holder.ivHeadRight.setVisibility(View.GONE);
            }
            holder.view.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // A tap anywhere on the row opens that user's detail screen by user_id.
                    IntentUtils.toUserDetailAty(AnsWerSearcyUserAty.this, searchResult.get(position).getUser_id());
                }
            });
        }

        @Override
        public int getItemCount() {
            return searchResult.size();
        }

        /**
         * Looks up the child views once per inflated row so that binding does not search the view
         * tree again.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            private ElrenixHeadImageView elrenixHeadImageView;
            private ImageView ivHeadRight;
            private TextView tvUserName;
            private TextView tvSougehao;
            private TextView tvSend;
            private View view;

            public ViewHolder(View itemView) {
                super(itemView);
                view = itemView;
                elrenixHeadImageView = itemView.findViewById(R.id.elrenix_head_image_view);
                ivHeadRight = itemView.findViewById(R.id.iv_head_right);
                tvUserName = itemView.findViewById(R.id.tv_user_name);
                tvSougehao = itemView.findViewById(R.id.tv_sougehao);
                tvSend = itemView.findViewById(R.id.tv_send);
            }
        }
    }

    /**
     * Holds whatever list it is given. The activity builds a new adapter each time historyList is
     * replaced or cleared.
     */
    private class HistoryAdapter extends BaseAdapter {
        private List<String> list;

        public HistoryAdapter(List<String> list) {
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
            // Positions double as ids, since the list has no stable ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Each row is inflated once and its holder kept in the view tag, so a recycled row
            // only has its text reset.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(AnsWerSearcyUserAty.this).inflate(R.layout.item_shopping_history, null);
                holder.tv_history = convertView.findViewById(R.id.tv_history);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_history.setText(list.get(position));
            return convertView;

        }

        class ViewHolder {
            private TextView tv_history;
        }
    }
}
