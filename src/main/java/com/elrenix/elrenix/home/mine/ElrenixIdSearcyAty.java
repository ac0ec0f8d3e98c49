/*
 * Runs a search screen for numeric IDs (the code's "SgNum") that can be bought with an in-app
 * currency. It starts with hot keywords, a locally stored search history, and paged search
 * results. Every network response comes back through the single onComplete callback and is routed
 * by a URL substring. The search text field drives everything: the watcher copies its text into
 * content, which every search call reads, and clearing the field brings back the hot and history
 * panels. Picking a result row sets clickPositon and enables the confirm button, which fetches the
 * account balance before showing the payment popup.
 */
package com.elrenix.elrenix.home.mine;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.JSONUtils;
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
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.ElrenixNumberListBean;
import com.elrenix.elrenix.bean.VipSearchFind;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.live.RechargeElreNixMoney.RechargeMoneyAty;
import com.elrenix.elrenix.http.AliLive;
import com.elrenix.elrenix.http.ElrenixVipHttp;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 描述：搜鸽ID搜索
 */
public class ElrenixIdSearcyAty extends BaseAty {
    @ViewInject(R.id.et_search)
    private EditText et_search;
    @ViewInject(R.id.ll_hot_search)
    private LinearLayout ll_hot_search;
    @ViewInject(R.id.flow_hot)
    private TagFlowLayout flow_hot;
    @ViewInject(R.id.rl_hitory)
    private RelativeLayout rl_hitory;
    @ViewInject(R.id.lv_history)
    private ListView lv_history;
    /**
     * History entries in display order. They are rebuilt from the comma-separated
     * "sougeid_history" preference whenever it changes.
     */
    private List<String> historyList = new ArrayList<>();
    /**
     * Mirror of the search field text, kept current by the TextWatcher. Every search request sends
     * this value rather than reading the EditText directly.
     */
    private String content = "";
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    /**
     * Accumulated results across loaded pages. It is cleared on a new search or a pull-to-refresh
     * and appended to on load-more.
     */
    private List<ElrenixNumberListBean> searchResult = new ArrayList<>();
    /**
     * One-based page number sent with each search. It is reset to 1 for a new query and
     * incremented before each load-more.
     */
    private int page = 1;
    @ViewInject(R.id.gv_result)
    private ListView gv_result;
    @ViewInject(R.id.iv_result_null)
    private ImageView iv_result_null;
    private ResultAdapter resultAdapter;
    /**
     * Index into searchResult of the selected row, or -1 when nothing is selected. The confirm
     * button and the payment popup both depend on it being a valid index.
     */
    private int clickPositon = -1;
    @ViewInject(R.id.tv_ok)
    private TextView tv_ok;
    /**
     * Currency balance as returned by the account request, shown in the payment popup.
     */
    private String sougebi = "0";

    /**
     * Blocks overlapping balance requests: false from the moment one is sent until its success,
     * error or exception callback runs.
     */
    private boolean clickFlag = true;
    private CommonPopupWindow funcitonInfoDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_elrenix_id_search;
    }

    @Override
    protected void requestData() {
        // Asks for the hot keywords first; the tags are filled in when onComplete receives the
        // "SgNumKeywordList" response.
        ElrenixVipHttp.keywordList(this);
        historyList.addAll(getHistories());
        lv_history.setAdapter(new HistoryAdapter(historyList));
        lv_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // setText runs the TextWatcher synchronously, so content already holds the history
                // entry when the search below reads it.
                et_search.setText(historyList.get(position));
                page = 1;
                ElrenixVipHttp.search(content, page + "", ElrenixIdSearcyAty.this);
                showProgressDialog();
                ll_hot_search.setVisibility(View.GONE);
                rl_hitory.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtil.hideKeyboard(ElrenixIdSearcyAty.this);

                    // A search is sent only for non-empty text. The history step after it runs
                    // separately and can still record the text.
                    if (!TextUtils.isEmpty(content)) {
                        page = 1;
                        searchResult.clear();
                        ElrenixVipHttp.search(content, page + "", ElrenixIdSearcyAty.this);
                        showProgressDialog();
                        ll_hot_search.setVisibility(View.GONE);
                        rl_hitory.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                    } else {
                        showToast("请输入搜索内容");
                    }

                    // The text is appended only if no existing entry equals it exactly, so
                    // repeated searches do not duplicate history. Each entry is stored with a
                    // trailing comma, e.g. "123,456," holds two entries.
                    if (!TextUtils.isEmpty(et_search.getText().toString())) {
                        boolean has = true;
                        for (String s : historyList) {
                            if (s.equals(et_search.getText().toString())) {
                                has = false;
                            }
                        }
                        if (has) {
                            String histoy = PreferencesUtils.getString(ElrenixIdSearcyAty.this, "sougeid_history", "")
                                    + et_search.getText().toString() + ",";
                            PreferencesUtils.putString(ElrenixIdSearcyAty.this, "sougeid_history", histoy);
                            historyList.clear();
                            // The field is replaced by a fresh list, and the item click listener
                            // reads the field, so it sees the new entries.
                            historyList = getHistories();
                            lv_history.setAdapter(new HistoryAdapter(historyList));
                        }
                        // The search action is consumed only when the field has text; otherwise
                        // false lets the default editor action handling run.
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
                content = et_search.getText().toString();
                // An emptied field drops results and selection and switches back from the results
                // list to the hot and history panels.
                if (TextUtils.isEmpty(content)) {
                    searchResult.clear();
                    clickPositon = -1;
                    ll_hot_search.setVisibility(View.VISIBLE);
                    rl_hitory.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            }
        });
        resultAdapter = new ResultAdapter();
        gv_result.setAdapter(resultAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // Clearing before the request means the first-page response replaces the list
                // instead of being appended to old results.
                searchResult.clear();
                ElrenixVipHttp.search(content, page + "", ElrenixIdSearcyAty.this);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The list is not cleared here, so onComplete appends the next page to what is
                // already shown.
                page++;
                ElrenixVipHttp.search(content, page + "", ElrenixIdSearcyAty.this);
            }
        });
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.rel_search_top);
    }

    @Override
    @OnClick({R.id.tv_clear_history, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_clear_history:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("是否清除历史记录");
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton("清除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PreferencesUtils.putString(ElrenixIdSearcyAty.this, "sougeid_history", "");
                        historyList.clear();
                        lv_history.setAdapter(new HistoryAdapter(historyList));
                    }
                });
                builder.show();
                break;
            case R.id.tv_ok:
                // Confirm does nothing until a result row is selected, which protects the
                // searchResult.get(clickPositon) calls in the popup.
                if (clickPositon != -1) {
                    showPayWindow();
                }
                break;
            default:
        }
    }

    private void showPayWindow() {
        // While a balance request is in flight, further taps are ignored; every callback below
        // sets the flag back so the button works again.
        if (!clickFlag) return;

        clickFlag = false;
        AliLive.getAccount(new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> responseMap) {
                super.onComplete(id, url, strResult, msg, responseMap);
                // The balance comes from the data header, not from strResult.
                Map<String, String> map = JSONUtils.parseKeyAndValueToMap(responseMap.get("data"));
                sougebi = map.get("elrenix_currency");
                showSougebiPop(sougebi);
                clickFlag = true;
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                clickFlag = true;
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                clickFlag = true;
            }
        });
    }

    private void showSougebiPop(final String sougebi) {
        // An open popup is not rebuilt, which avoids stacking a second one on top.
        if (funcitonInfoDialog != null && funcitonInfoDialog.isShowing()) return;
        funcitonInfoDialog = new CommonPopupWindow.Builder(ElrenixIdSearcyAty.this)
                .setView(R.layout.layout_vip_pay)
                .setBackGroundLevel(0.7f)//float 0-1.0
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.popup_animbottom)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//分别是宽度和高度 ViewGroup.LayoutParams.FILL_PARENT也可以是具体值
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId, int position) {
                        TextView title = view.findViewById(R.id.tv_title);
                        TextView sougebiTv = view.findViewById(R.id.tv_sougebi);
                        ImageView addMoney = view.findViewById(R.id.iv_add_money);
                        TextView totalMoney = view.findViewById(R.id.tv_total_money);
                        ImageView img_close = view.findViewById(R.id.img_close);
                        TextView tv_ok = view.findViewById(R.id.tv_ok);
                        RelativeLayout vip_layout = view.findViewById(R.id.rl_vip_layout);
                        // The price and title come from the row selected when the popup is built,
                        // so clickPositon must still be a valid index here.
                        totalMoney.setText(searchResult.get(clickPositon).getElrenix_currency());
                        title.setText("确认支付 " + searchResult.get(clickPositon).getSgNum());
                        // The VIP section of the popup is hidden for users who are already VIP.
                        if (Config.getInstance().isVip()) {
                            vip_layout.setVisibility(View.GONE);
                        }
                        sougebiTv.setText(sougebi);
                        img_close.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                funcitonInfoDialog.dismiss();
                            }
                        });
                        tv_ok.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                showProgressDialog();
                                // The popup closes as soon as the request is sent; the progress
                                // dialog stays up until onComplete removes it.
                                ElrenixVipHttp.changeNumber(Config.getInstance().getId(), searchResult.get(clickPositon).getSgNum(), ElrenixIdSearcyAty.this);
                                funcitonInfoDialog.dismiss();
                            }
                        });
                        addMoney.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                // The popup is dismissed after recharge opens, so returning to
                                // this screen needs a new confirm tap to show the updated balance.
                                startActivity(RechargeMoneyAty.class, null);
                                funcitonInfoDialog.dismiss();
                            }
                        });
                    }
                }, 0)
                .create();
        funcitonInfoDialog.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shared callback for every request this screen starts, so the progress dialog and the refresh
     * and load-more spinners are closed first for all of them. The response is then matched by a
     * substring of url.
     */
    @Override
    public void onComplete(int id, String url, String responseText, String msg, Map<String, String> response) {
        super.onComplete(id, url, responseText, msg, response);
        removeProgressDialog();
        // The argument is a delay in milliseconds before the spinner closes. Both spinners are
        // closed on every response, whichever request it answers.
        refreshLayout.finishRefresh(10);
        refreshLayout.finishLoadMore(10);
        if (url.contains("SgNumKeywordList")) {
            //关键字查询
            VipSearchFind find = new Gson().fromJson(responseText, VipSearchFind.class);
            List<String> hotString = new ArrayList<>();
            // Each keyword's name becomes one tag, and the tag index matches the hotString index
            // used by the click listener.
            for (VipSearchFind.DataEntity entity : find.getData()) {
                hotString.add(entity.getName());
            }
            flow_hot.setAdapter(new TagAdapter<String>(hotString) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    getLayoutInflater();
                    TextView tv = (TextView) LayoutInflater.from(ElrenixIdSearcyAty.this).inflate(R.layout.search_shop_label_tv,
                            flow_hot, false);
                    tv.setText(s);
                    return tv;
                }

                @Override
                public boolean setSelected(int position, String s) {
                    // A tag starts selected only when its text equals "Android".
                    return s.equals("Android");
                }
            });
            flow_hot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // As with history clicks, setText updates content through the watcher before
                    // the search is sent.
                    et_search.setText(hotString.get(position));
                    page = 1;
                    ElrenixVipHttp.search(content, page + "", ElrenixIdSearcyAty.this);
                    showProgressDialog();
                    ll_hot_search.setVisibility(View.GONE);
                    rl_hitory.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    return true;
                }
            });
        }
        if (url.contains("highSgNumList")) {
            //高靓搜索查询
            if (TextUtils.isEmpty(response.get("data"))) return;
            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response.get("data"));
            List<ElrenixNumberListBean> result = new Gson().fromJson(map.get("list"), new TypeToken<List<ElrenixNumberListBean>>() {
            }.getType());
            // An empty or missing page adds nothing; the list, the empty-state image and the
            // selection are still updated below.
            if (result != null) searchResult.addAll(result);
            if (searchResult.size() == 0) {
                iv_result_null.setVisibility(View.VISIBLE);
            } else {
                iv_result_null.setVisibility(View.GONE);
            }
            resultAdapter.notifyDataSetChanged();

            // Any new page clears the selection and greys the confirm button. Appending rows keeps
            // indexes stable, but a refresh would otherwise leave clickPositon pointing at a
            // different number.
            clickPositon = -1;
            tv_ok.setBackgroundColor(Color.parseColor("#E3E3E3"));
            tv_ok.setTextColor(Color.parseColor("#A1A1A1"));
            tv_ok.setText(" 请选择");
        }

        // Opens the ID screen with the number that was selected when payment was confirmed, read
        // again from searchResult at clickPositon.
        if (url.contains("saveUserSgNum")) {
            Bundle bundle = new Bundle();
            bundle.putString("elrenix_number", searchResult.get(clickPositon).getSgNum());
            startActivity(ElreNixId.class, bundle);
        }
    }

    /**
     * Displays history strings using the holder pattern; the activity creates a new adapter each
     * time historyList is rebuilt or cleared.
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (null == convertView) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(ElrenixIdSearcyAty.this).inflate(R.layout.item_shopping_history, null);
                holder.tv_history = (TextView) convertView.findViewById(R.id.tv_history);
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

    /**
     * Splits the stored history on commas after removing all spaces. Java's split drops trailing
     * empty strings, so "12,34," yields [12, 34], and an empty preference yields an empty list.
     */
    private List<String> getHistories() {
        List<String> shoping = new ArrayList<>();
        List<String> reList = new ArrayList<>();
        String title = PreferencesUtils.getString(this, "sougeid_history", "");
        if (!TextUtils.isEmpty(title)) {
            List<String> list = Arrays.asList(title.replace(" ", "").split(","));
            shoping = new ArrayList<>(list);
            reList.addAll(shoping);
        }
        return reList;
    }

    /**
     * Renders searchResult directly. Because its count reads the shared list, notifyDataSetChanged
     * after an append or clear is enough to refresh it.
     */
    private class ResultAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return searchResult.size();
        }

        @Override
        public Object getItem(int position) {
            return searchResult.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Holder of the row currently drawn as selected, so a new click can restore the previous
         * row's colors without redrawing the whole list.
         */
        private ViewHolder checkView = null;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(ElrenixIdSearcyAty.this).inflate(R.layout.item_elrenix_id_list, null);
                holder.tv_elrenix_id = (TextView) convertView.findViewById(R.id.tv_elrenix_id);
                holder.iv_sougebi = (ImageView) convertView.findViewById(R.id.iv_sougebi);
                holder.tv_sougebi = (TextView) convertView.findViewById(R.id.tv_sougebi);
                holder.elrenix_id_layout = (RelativeLayout) convertView.findViewById(R.id.rl_layout);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // A fresh listener is set on each bind so it captures this call's position and holder;
            // listeners from an earlier bind of a recycled row are replaced.
            holder.elrenix_id_layout.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    if (checkView != null) {
                        checkView.elrenix_id_layout.setBackground(null);
                        checkView.tv_elrenix_id.setTextColor(Color.parseColor("#222222"));
                        checkView.tv_sougebi.setTextColor(Color.parseColor("#222222"));
                    }
                    checkView = holder;
                    checkView.elrenix_id_layout.setBackgroundColor(Color.parseColor("#FF4D45"));
                    checkView.tv_elrenix_id.setTextColor(Color.parseColor("#FFFFFF"));
                    checkView.tv_sougebi.setTextColor(Color.parseColor("#FFFFFF"));
                    clickPositon = position;
                    tv_ok.setBackgroundColor(Color.parseColor("#FF4D45"));
                    // The button text shows the selected number's price, e.g. a row priced "100"
                    // gives "确认支付·搜鸽币100".
                    tv_ok.setText("确认支付·搜鸽币" + searchResult.get(clickPositon).getElrenix_currency());
                    tv_ok.setTextColor(getResources().getColor(R.color.white));
                }
            });
            holder.tv_elrenix_id.setText(searchResult.get(position).getSgNum());
            holder.tv_sougebi.setText(searchResult.get(position).getElrenix_currency());
            // Rows are recycled, so highlighting comes from clickPositon and not from leftover
            // view state. For example, if position 3 is selected and its holder is reused for
            // position 15, the else branch clears checkView, and whichever holder next binds
            // position 3 becomes checkView again.
            if (position == clickPositon) {
                checkView = holder;
                holder.elrenix_id_layout.setBackgroundColor(Color.parseColor("#FF4D45"));
                holder.tv_elrenix_id.setTextColor(Color.parseColor("#FFFFFF"));
                holder.tv_sougebi.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                // Without this, a later click would reset the colors of a holder that now shows a
                // different, unselected row.
                if (checkView == holder) checkView = null;
                holder.elrenix_id_layout.setBackground(null);
                holder.tv_elrenix_id.setTextColor(Color.parseColor("#222222"));
                holder.tv_sougebi.setTextColor(Color.parseColor("#222222"));
            }
            return convertView;
        }

        private class ViewHolder {
            TextView tv_elrenix_id;
            ImageView iv_sougebi;
            TextView tv_sougebi;
            RelativeLayout elrenix_id_layout;

        }
    }
}
