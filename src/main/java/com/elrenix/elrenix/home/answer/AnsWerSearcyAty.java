/*
 * Runs the question search screen: on start it requests recommended hot terms, loads the saved
 * search history, and routes every way of starting a search to AnsWer.questionQuestionSearch using
 * the shared page and content fields. Searches start from the keyboard search action, the cancel
 * button, a history row, a hot tag, pull-to-refresh and load-more. Every reply arrives in
 * onComplete, which branches on the request URL. Recommendation replies fill the hot tag flow
 * layout, and search replies replace or extend searchResult, which CircleAdapter renders. History
 * is kept in preferences under "answer_history" as one comma-terminated string, which getHistories
 * splits back into historyList.
 */
package com.elrenix.elrenix.home.answer;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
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
import com.elrenix.elrenix.bean.AnsWerSearcyBean;
import com.elrenix.elrenix.bean.AnswerSearchFind;
import com.elrenix.elrenix.http.AnsWer;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.Util;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.ElrenixHeadImageView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/***
 *  问一问搜索
 */
public class AnsWerSearcyAty extends BaseAty {

    @ViewInject(R.id.rl_hitory)
    private RelativeLayout rl_hitory;
    @ViewInject(R.id.ll_hot_search)
    private LinearLayout ll_hot_search;
    @ViewInject(R.id.iv_result_null)
    private ImageView iv_result_null;
    @ViewInject(R.id.et_search)
    private EditText et_search;
    @ViewInject(R.id.flow_hot)
    private TagFlowLayout flow_hot;
    @ViewInject(R.id.lv_history)
    private ListView lv_history;
    @ViewInject(R.id.gv_result)
    private RecyclerView gv_result;
    /**
     * Created in requestData and refreshed from onComplete; it reads searchResult directly instead
     * of holding its own copy.
     */
    private CircleAdapter resultAdapter;
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    /**
     * The saved history as shown by lv_history. The search handlers replace this reference with a
     * fresh list from getHistories, so the adapter has to be rebuilt with the new list afterwards,
     * as they do.
     */
    private List<String> historyList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_answer_search;
    }

    @Override
    @OnClick({R.id.tv_clear_history, R.id.tv_cancel})
    public void onClick(View v) {
        // When ClickUtils reports a fast repeat for the same view id, the click is only logged and
        // nothing else runs.
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            L.e("重复点击过滤成功");
        } else {
            switch (v.getId()) {
                case R.id.tv_cancel:
                    // This button runs a search: it hides the keyboard, searches page 1 with the
                    // current content, and switches from the hot and history panels to the results
                    // list.
                    KeyboardUtil.hideKeyboard(this);
                    //点击取消的时候
                    if (!TextUtils.isEmpty(content)) {
                        page = 1;
                        AnsWer.questionQuestionSearch(page + "", "", content, "", "", "1", this);
                        showProgressDialog();
                        ll_hot_search.setVisibility(View.GONE);
                        rl_hitory.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                    } else {
                        showToast("请输入搜索内容");
                    }
                    // Saving to history does not depend on the search above. The text is stored
                    // only if no existing entry equals it exactly. It is appended with a trailing
                    // comma, so "cat," plus "dog" gives "cat,dog,". The list and adapter are then
                    // rebuilt from storage.
                    if (!TextUtils.isEmpty(et_search.getText().toString())) {
                        boolean isNew = true;
                        for (String item : historyList) {
                            if (item.equals(et_search.getText().toString())) {
                                isNew = false;
                            }
                        }
                        if (isNew) {
                            String newHistory = PreferencesUtils.getString(AnsWerSearcyAty.this, "answer_history", "") + et_search.getText().toString() + ",";
                            PreferencesUtils.putString(AnsWerSearcyAty.this, "answer_history", newHistory);
                            historyList.clear();
                            historyList = getHistories();
                            lv_history.setAdapter(new HistoryAdapter(historyList));
                        }
                    }
                    break;
                case R.id.tv_clear_history:
                    // Asks for confirmation first. Only the positive button wipes the stored
                    // string and empties the shown list; the negative button just dismisses the
                    // dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(AnsWerSearcyAty.this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                    builder.setMessage("是否清除历史记录");
                    builder.setNegativeButton("取消", null);
                    builder.setPositiveButton("清除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PreferencesUtils.putString(AnsWerSearcyAty.this, "answer_history", "");
                            // Cleared in place because the current adapter holds this same list
                            // object; the adapter is then reset so the list view redraws empty.
                            historyList.clear();
                            lv_history.setAdapter(new HistoryAdapter(historyList));
                        }
                    });
                    builder.show();
                    break;
            }
        }

    }

    /**
     * Page sent with each search. Every fresh search and pull-to-refresh resets it to 1 and
     * load-more increments it. onComplete treats page 1 as a replacement of the results rather
     * than an append.
     */
    private int page = 1;

    @Override
    protected void initialized() {
        showStatusBar(R.id.rel_search_top);
    }

    /**
     * Sets up the hot-term request, the saved history and its row clicks, the keyboard search, the
     * text watcher, and the result list with refresh and load-more paging.
     */
    @Override
    protected void requestData() {
        // Only sends the request; the hot tags are built later, when its reply reaches onComplete.
        AnsWer.questionRecommend(this);
        historyList.addAll(getHistories());
        lv_history.setAdapter(new HistoryAdapter(historyList));
        lv_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // setText fires the text watcher below synchronously, so content already holds the
                // chosen entry when the search is sent.
                et_search.setText(historyList.get(position));
                page = 1;
                AnsWer.questionQuestionSearch(page + "", "", content, "", "", "1", AnsWerSearcyAty.this);
                showProgressDialog();
                ll_hot_search.setVisibility(View.GONE);
                rl_hitory.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled, with the same flow as the cancel
                // button. The action is reported as consumed only when the field has text; an
                // empty field shows the toast and returns false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtil.hideKeyboard(AnsWerSearcyAty.this);
                    if (!TextUtils.isEmpty(content)) {
                        page = 1;
                        AnsWer.questionQuestionSearch(page + "", "", content, "", "", "1", AnsWerSearcyAty.this);
                        showProgressDialog();
                        ll_hot_search.setVisibility(View.GONE);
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
                        if (isNew) {
                            String newHistory = PreferencesUtils.getString(AnsWerSearcyAty.this, "answer_history", "") + et_search.getText().toString() + ",";
                            PreferencesUtils.putString(AnsWerSearcyAty.this, "answer_history", newHistory);
                            historyList.clear();
                            historyList = getHistories();
                            lv_history.setAdapter(new HistoryAdapter(historyList));
                        }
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
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // content mirrors the field after every edit, and it is the text every search call
                // sends. Emptying the field drops the collected results and shows the hot and
                // history panels again instead of the results list.
                content = et_search.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    searchResult.clear();
                    ll_hot_search.setVisibility(View.VISIBLE);
                    rl_hitory.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);

                }

            }
        });

        resultAdapter = new CircleAdapter();
        gv_result.setAdapter(resultAdapter);
        gv_result.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads page 1 for the current content, which makes onComplete
                // replace the list.
                page = 1;
                AnsWer.questionQuestionSearch(page + "", "", content, "", "", "1", AnsWerSearcyAty.this);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page. After page 1, for example, it sends page 2,
                // and onComplete appends those rows.
                page++;
                AnsWer.questionQuestionSearch(page + "", "", content, "", "", "1", AnsWerSearcyAty.this);
            }
        });
    }

    /**
     * Current search text, kept in step with et_search by the text watcher. Handlers that check
     * TextUtils.isEmpty skip the search when it is empty, while refresh and load-more send it
     * unchecked.
     */
    private String content = "";

    /**
     * Shared callback for every request made with this activity as listener. For any reply, the
     * progress dialog and both refresh indicators are closed first, the indicators after 10 ms.
     * The URL then decides which branch parses strResult.
     */
    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        removeProgressDialog();
        refreshLayout.finishRefresh(10);
        refreshLayout.finishLoadMore(10);
        if (url.contains("Api/Question/QuestionRecommend")) {
            Gson gson = new Gson();
            AnswerSearchFind elrenixBase = gson.fromJson(strResult, AnswerSearchFind.class);
            // Hot tags are built only for code 200 and a non-null data list; otherwise the earlier
            // tags stay as they were.
            if (elrenixBase.getCode() == 200) {
                // Declared final because the tag click listener below looks up the tapped tag's
                // text in it by position.
                final List<String> hotString = new ArrayList<>();
                if (elrenixBase.getData() == null) return;
                for (AnswerSearchFind.DataEntity item : elrenixBase.getData()) {
                    hotString.add(item.getName());
                }
                flow_hot.setAdapter(new TagAdapter<String>(hotString) {
                    @Override
                    public View getView(FlowLayout parent, int position, String item) {
                        getLayoutInflater();
                        // Each tag is a TextView inflated without attaching it to its parent, and
                        // the flow layout adds the returned view itself.
                        TextView tvRoot = (TextView) LayoutInflater.from(AnsWerSearcyAty.this).inflate(R.layout.search_answer_label_tv, flow_hot, false);
                        tvRoot.setText(item);
                        return tvRoot;
                    }

                    @Override
                    public boolean setSelected(int position, String item) {
                        // A tag starts selected only if its text is exactly "Android".
                        return item.equals("Android");
                    }
                });
                flow_hot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // As with a history row, setText updates content through the watcher
                        // before the page-1 search is sent.
                        et_search.setText(hotString.get(position));
                        page = 1;
                        AnsWer.questionQuestionSearch(page + "", "", content, "", "", "1", AnsWerSearcyAty.this);
                        showProgressDialog();
                        ll_hot_search.setVisibility(View.GONE);
                        rl_hitory.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        return true;
                    }
                });
            }
        }
        if (url.contains("Api/Question/QuestionSearch")) {
            Gson gson = new Gson();
            AnsWerSearcyBean answerData = gson.fromJson(strResult, AnsWerSearcyBean.class);
            // Page 1 replaces the collected results; later pages append to them. A null list adds
            // nothing, so an empty first page shows iv_result_null, while an empty later page
            // leaves the earlier rows in place.
            if (page == 1) {
                searchResult.clear();
            }
            if (answerData.getData().getList() != null) {
                searchResult.addAll(answerData.getData().getList());
            }
            if (searchResult.size() == 0) {
                iv_result_null.setVisibility(View.VISIBLE);
            } else {
                iv_result_null.setVisibility(View.GONE);
            }
            resultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * List adapter for history rows. It reads from the list it was built with, so callers create a
     * new one whenever historyList is replaced.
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
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // Reuses the recycled row and the holder kept in its tag, so the TextView lookup runs
            // only when a row is first inflated.
            ViewHolder holder = null;
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(AnsWerSearcyAty.this).inflate(R.layout.item_shopping_history, null);
                holder.tv_history = (TextView) view
                        .findViewById(R.id.tv_history);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.tv_history.setText(list.get(position));
            return view;
        }

        class ViewHolder {
            private TextView tv_history;
        }
    }

    /**
     * Rebuilds the history from the stored string. All spaces are removed before splitting on
     * commas, and split drops the trailing empty piece, so "cat,dog," yields [cat, dog]. A saved
     * text that contains a comma comes back as separate entries. A missing or empty value gives an
     * empty list. Either way, the result is a new mutable ArrayList.
     */
    private List<String> getHistories() {
        List<String> data = new ArrayList<>();
        List<String> result = new ArrayList<>();
        String historyKey = PreferencesUtils.getString(this, "answer_history", "");
        if (!TextUtils.isEmpty(historyKey)) {
            String[] split = historyKey.replace(" ", "").split(",");
            List<String> items = Arrays.asList(split);
            result = new ArrayList<String>(items);
        }
        return result;
    }

    /**
     * Rows shown by CircleAdapter. onComplete fills it and resets it on page 1, and it is also
     * emptied when the search field is cleared.
     */
    private List<AnsWerSearcyBean.DataBean.ListBean> searchResult = new ArrayList<>();

    /**
     * Draws each result row (title, author, optional image, reward text, counts and status icons)
     * and opens the question detail when the row is clicked.
     */
    private class CircleAdapter extends RecyclerView.Adapter<CircleAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(AnsWerSearcyAty.this).inflate(R.layout.item_asnwer_layout, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int position) {
            // The match is highlighted only while the field has text, and only the first
            // occurrence of content is coloured. For example, the title "how to cook rice" with
            // content "cook" colours characters 7 to 11. A title that lacks the text is shown
            // plain.
            if (!TextUtils.isEmpty(et_search.getText().toString())) {
                String urlDecodeText = Util.getUrlDecodeText(searchResult.get(position).getQuestion_title());
                SpannableString spannableString = new SpannableString(urlDecodeText);
                if(urlDecodeText.indexOf(content)!=-1){
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#28B7A3")), urlDecodeText.indexOf(content), urlDecodeText.indexOf(content) + String.valueOf(content).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
                viewHolder.tv_asnwer.setText(spannableString);
            } else {
                viewHolder.tv_asnwer.setText(Util.getUrlDecodeText(searchResult.get(position).getQuestion_title()));
            }
            // Is_anonymous "2" hides the author: a fixed anonymous label and an empty head URL
            // take the place of the nickname and picture.
            if ("2".equals(searchResult.get(position).getIs_anonymous())) {
                viewHolder.tv_name.setText("匿名用户");
                viewHolder.elrenix_head_image_view.setHeadUrl("");
            } else {
                viewHolder.tv_name.setText(searchResult.get(position).getNickName());
                viewHolder.elrenix_head_image_view.setHeadUrl(searchResult.get(position).getPic_url());
            }

            // The picture view is shown only when the question has an image URL, which is then
            // loaded through GlideUtils.
            if (TextUtils.isEmpty(searchResult.get(position).getQuestion_img())) {
                viewHolder.tv_icon_image.setVisibility(View.GONE);
            } else {
                viewHolder.tv_icon_image.setVisibility(View.VISIBLE);
                GlideUtils.loadImageViewCenterRound(AnsWerSearcyAty.this, searchResult.get(position).getQuestion_img(), viewHolder.tv_icon_image, 6);
            }

            // The currency text is set only when Is_reward is "2". A row with another value shows
            // no currency text.
            if ("2".equals(searchResult.get(position).getIs_reward())) {
                viewHolder.tv_sougebi.setText(searchResult.get(position).getElrenix_currency() + "搜鸽币");
            } else {
                viewHolder.tv_sougebi.setText("");
            }
            viewHolder.tv_answer_number.setText(searchResult.get(position).getAnswer_count());
            viewHolder.tv_luck_number.setText(searchResult.get(position).getBrowse_count());
            viewHolder.tv_answer2_number.setText(searchResult.get(position).getComment_count());
            // Each status flag is compared with "1". For Is_over, "1" picks icon_answer_no and any
            // other value picks icon_answer_over. For Recommended, "1" hides the second icon and
            // any other value shows it. For Is_reward, "1" hides the third icon and any other
            // value shows it.
            if (searchResult.get(position).getIs_over().equals("1")) {
                viewHolder.tv_icon1.setImageResource(R.mipmap.icon_answer_no);
            } else {
                viewHolder.tv_icon1.setImageResource(R.mipmap.icon_answer_over);
            }
            if (searchResult.get(position).getRecommended().equals("1")) {
                viewHolder.tv_icon2.setVisibility(View.GONE);
            } else {
                viewHolder.tv_icon2.setVisibility(View.VISIBLE);
                viewHolder.tv_icon2.setImageResource(R.mipmap.icon_answer_red);
            }
            if (searchResult.get(position).getIs_reward().equals("1")) {
                viewHolder.tv_icon3.setVisibility(View.GONE);
            } else {
                viewHolder.tv_icon3.setVisibility(View.VISIBLE);
                viewHolder.tv_icon3.setImageResource(R.mipmap.icon_answer_noney);
            }
            //详情
            viewHolder.view.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    Bundle bundle = new Bundle();
                    // The position is captured at bind time, so the click opens the question
                    // that was at that position when the row was bound.
                    bundle.putString("questionId", searchResult.get(position).getId());
                    startActivity(FastAnswerInfoAty.class, bundle);
                }
            });
        }

        @Override
        public int getItemCount() {
            return searchResult.size();
        }

        /**
         * Looks up the row's views once, when the holder is created; view is the whole row and
         * serves as the click target.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            View view;
            ElrenixHeadImageView elrenix_head_image_view;
            TextView tv_name;
            ImageView tv_icon_image;
            TextView tv_asnwer;
            TextView tv_sougebi;
            TextView tv_answer_number;
            TextView tv_luck_number;
            TextView tv_answer2_number;
            ImageView tv_icon1;
            ImageView tv_icon2;
            ImageView tv_icon3;
            TextView tv_circle_content;
            TextView tv_circle_name;
            ImageView iv_cover_head;
            TextView tv_browse_count;

            public ViewHolder(View v) {
                super(v);
                view = v;
                elrenix_head_image_view = (ElrenixHeadImageView) v.findViewById(R.id.elrenix_head_image_view);
                tv_name = (TextView) v.findViewById(R.id.tv_name);
                tv_icon_image = (ImageView) v.findViewById(R.id.tv_icon_image);
                tv_asnwer = (TextView) v.findViewById(R.id.tv_asnwer);
                tv_sougebi = (TextView) v.findViewById(R.id.tv_sougebi);
                tv_answer_number = (TextView) v.findViewById(R.id.tv_answer_number);
                tv_luck_number = (TextView) v.findViewById(R.id.tv_luck_number);
                tv_answer2_number = (TextView) v.findViewById(R.id.tv_answer2_number);
                tv_icon1 = (ImageView) v.findViewById(R.id.tv_icon1);
                tv_icon2 = (ImageView) v.findViewById(R.id.tv_icon2);
                tv_icon3 = (ImageView) v.findViewById(R.id.tv_icon3);

                /***
                 * 圈子相关
                 */
                tv_circle_content = v.findViewById(R.id.tv_circle_content);
                tv_circle_name = v.findViewById(R.id.tv_circle_name);
                iv_cover_head = v.findViewById(R.id.iv_cover_head);
                tv_browse_count = v.findViewById(R.id.tv_browse_count);
            }
        }
    }
}
