/*
 * Runs a search screen for the list fetched by Pigeon.GroomGesheLst. On load it requests hot
 * keywords, restores past queries from preferences and wires the input box, hot tags, history list
 * and result grid. A new search resets paging and sends the current text. Responses arrive in
 * onComplete, which tells the two request kinds apart by URL: keyword responses fill the tag flow
 * and list responses append rows. The fields content, page and searchResult are shared by every
 * trigger, and panel visibility flips between the idle state (empty text) and the result state.
 */
package com.elrenix.elrenix.home.ExhibitionRoom;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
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
import com.elrenix.elrenix.bean.MvmGroomGeshe;
import com.elrenix.elrenix.bean.MvmGroomNicePigonSearchInfo;
import com.elrenix.elrenix.home.live.utils.GlideCircleBorderTransform;
import com.elrenix.elrenix.home.live.utils.GlideCircleTransform;
import com.elrenix.elrenix.home.shop.aty.GoodsDetailsAty;
import com.elrenix.elrenix.http.Pigeon;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class SearchGeSheAty extends BaseAty {

    @ViewInject(R.id.et_search)
    private EditText et_search;
    @ViewInject(R.id.flow_hot)
    private TagFlowLayout flow_hot;
    @ViewInject(R.id.lv_history)
    private ListView lv_history;
    /**
     * Mirrors the comma-separated "geshe_history" preference. The search action replaces this
     * reference with a fresh list, so the history adapter is rebuilt each time rather than
     * notified.
     */
    private List<String> historyList = new ArrayList<>();
    @ViewInject(R.id.gv_result)
    private GridView gv_result;
    private ResultAdapter resultAdapter;
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    private RequestOptions requestOptions_cricle_normal;
    private RequestOptions requestOptions_cricle_vip;

    /**
     * Kept equal to the input text by afterTextChanged. Every request reads this field rather than
     * the EditText, so it must be updated before a request is sent.
     */
    private String content = "";
    @ViewInject(R.id.iv_result_null)
    private ImageView iv_result_null;

    /**
     * Backs ResultAdapter and accumulates rows across pages. It is cleared before each page-1
     * request and appended to in onComplete.
     */
    private List<MvmGroomGeshe.DataEntity.ListEntity> searchResult = new ArrayList<>();
    @ViewInject(R.id.ll_hot_search)
    private LinearLayout ll_hot_search;
    @ViewInject(R.id.rl_hitory)
    private RelativeLayout rl_hitory;
    /**
     * Page number of the result list, starting at 1. It is reset to 1 for a new search or a pull
     * refresh and incremented by load more.
     */
    private int page = 1;

    @OnClick({R.id.tv_clear_history, R.id.tv_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_clear_history:
                // Clearing history asks for confirmation first; the negative button passes a null
                // listener, so it only dismisses the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                builder.setMessage("是否清除历史记录");
                builder.setNegativeButton("取消",null);
                builder.setPositiveButton("清除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Storing an empty string makes getHistories return an empty list on its
                        // next read, so cleared history stays cleared across launches.
                        PreferencesUtils.putString(SearchGeSheAty.this,"geshe_history","");
                        historyList.clear();
                        lv_history.setAdapter(new HistoryAdapter(historyList));
                    }
                });
                builder.show();
                break;
            case R.id.tv_back:
                finish();
                break;

        }
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.rel_search_top);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.search_nice_pige_on_aty;
    }

    @Override
    protected void requestData() {
        // The keyword response comes back through onComplete, which builds the hot tags there.
        Pigeon.ExhibitionHotSearch(this);
        et_search.setHint("请输入您所搜索的鸽舍");
        // History is loaded once here; later entries come only from the search action below.
        historyList.addAll(getHistories());
        lv_history.setAdapter(new HistoryAdapter(historyList));
        lv_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // setText fires the TextWatcher synchronously, which updates content before the
                // request below reads it. Swapping the order would send the previous query.
                et_search.setText(historyList.get(position));
                page = 1;
                // The list is cleared and the grid notified before the request, so page 1 replaces
                // the old results instead of being appended to them.
                searchResult.clear();
                resultAdapter.notifyDataSetChanged();
                Pigeon.GroomGesheLst("",""+page,"10","1",content,SearchGeSheAty.this);
                showProgressDialog();
                // Switches to the result state by hiding the hot and history panels and showing
                // the refreshable grid.
                ll_hot_search.setVisibility(View.GONE);
                rl_hitory.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled; every other editor action falls through
                // and returns false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtil.hideKeyboard(SearchGeSheAty.this);
                    // An empty query shows a toast and sends no request. The keyboard is still
                    // hidden first in both cases.
                    if (!TextUtils.isEmpty(content)) {
                        page = 1;
                        searchResult.clear();
                        resultAdapter.notifyDataSetChanged();
                        Pigeon.GroomGesheLst("", "" + page, "10", "1", content, SearchGeSheAty.this);
                        showProgressDialog();
                        ll_hot_search.setVisibility(View.GONE);
                        rl_hitory.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                    }else{
                        showToast("请输入搜索内容");
                    }
                    if (!TextUtils.isEmpty(et_search.getText().toString())){
                        // contain stays true only if no saved entry equals the typed text, so a
                        // repeated query is not stored twice. For example, with history "a,b,"
                        // typing b changes nothing, while typing c stores "a,b,c,".
                        boolean contain=true;
                        for (String s:historyList) {
                            if (s.equals(et_search.getText().toString())){
                                contain=false;
                            }
                        }
                        if (contain){
                            String history = PreferencesUtils.getString(SearchGeSheAty.this, "geshe_history", "");
                            // Each entry is written with a trailing comma. getHistories depends on
                            // split dropping the empty piece after the last comma.
                            history += et_search.getText().toString() + ",";
                            PreferencesUtils.putString(SearchGeSheAty.this,"geshe_history",history);
                            historyList.clear();
                            // Re-reading from preferences yields a new list object, so the adapter
                            // is replaced rather than notified.
                            historyList=getHistories();
                            lv_history.setAdapter(new HistoryAdapter(historyList));
                        }
                        // The key event is consumed only when the box has text; an empty box
                        // reaches return false below.
                        return true;
                    }

                }
                //返回值表示，表明该监听是否拦截“回车按钮”事件，true=拦截，false=不拦截
                //实质上，搜索就是回车问题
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
                // Runs on every edit, including the programmatic setText calls from the history
                // list and the hot tags. That is how those paths pass their text into content.
                content = et_search.getText().toString();
                // Emptying the box returns to the idle panels. searchResult is cleared while the
                // grid is hidden, and the next search notifies the adapter before showing results.
                if (TextUtils.isEmpty(content)){
                    searchResult.clear();
                    ll_hot_search.setVisibility(View.VISIBLE);
                    rl_hitory.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            }
        });
        // The listeners above call resultAdapter only after user input, and by then this line has
        // run.
        resultAdapter = new ResultAdapter();
        gv_result.setAdapter(resultAdapter);
        gv_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // position indexes searchResult directly because the grid's adapter is backed by
                // that same list. The row id is passed on as "goods_id".
                bundle.putString("goods_id", searchResult.get(position).getId());
                startActivity(GoodsDetailsAty.class, bundle);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull refresh restarts at page 1 with the current content. It clears the shown
                // rows so the response does not duplicate them.
                page=1;
                searchResult.clear();
                resultAdapter.notifyDataSetChanged();
                Pigeon.GroomGesheLst("", ""+page, "10", "1", content, SearchGeSheAty.this);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more asks for the next page with the same content, and onComplete appends
                // it. For example, after pages 1 and 2 have loaded, page becomes 3.
                page++;
                Pigeon.GroomGesheLst("", ""+page, "10", "1", content, SearchGeSheAty.this);
            }
        });
        requestOptions_cricle_vip = new RequestOptions().transform(new GlideCircleBorderTransform(this,3)).diskCacheStrategy(DiskCacheStrategy.ALL).encodeQuality(90);
        requestOptions_cricle_normal = new RequestOptions().transform(new GlideCircleTransform()).diskCacheStrategy(DiskCacheStrategy.ALL).encodeQuality(90);
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        // Serves both request kinds started here. Before looking at the URL, it always removes the
        // progress dialog and ends both refresh and load-more animations.
        super.onComplete(id, url, strResult, msg, map);
        removeProgressDialog();
        // Both finish calls run on every response, whichever gesture started it, with a delay
        // argument of 10.
        refreshLayout.finishRefresh(10);
        refreshLayout.finishLoadMore(10);
        // Responses are routed by a substring of their URL. A response matching neither branch
        // only gets the cleanup steps above.
        if (url.contains("getExhibitionKeywordList")){
            MvmGroomNicePigonSearchInfo nicePigonSearchInfo = new Gson().fromJson(strResult, MvmGroomNicePigonSearchInfo.class);
            // Tags are built only when the code is 200; any other code leaves the flow layout as
            // it was.
            if (nicePigonSearchInfo.getCode() == 200) {
                List<String> hotString = new ArrayList<>();
                for (MvmGroomNicePigonSearchInfo.DataEntity dataEntity : nicePigonSearchInfo.getData()) {
                    hotString.add(dataEntity.getName());
                }
                // Each keyword inflates its own label view. The cast below requires that layout's
                // root to be a TextView.
                flow_hot.setAdapter(new TagAdapter<String>(hotString) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {

                        View view = getLayoutInflater().from(SearchGeSheAty.this).inflate(R.layout.search_groom_nicepigon_label_tv,
                                flow_hot, false);
                        TextView tv = (TextView) view;
                        tv.setText(s);
                        return tv;
                    }

                    @Override
                    public boolean setSelected(int position, String s) {
                        return s.equals("Android");
                    }
                });
                // hotString is captured here, so a tag's position maps to the same keyword list
                // the adapter shows. setText then updates content before the request, as in the
                // history click.
                flow_hot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        et_search.setText(hotString.get(position));
                        page = 1;
                        searchResult.clear();
                        resultAdapter.notifyDataSetChanged();
                        Pigeon.GroomGesheLst("","" + page, "10", "1", content, SearchGeSheAty.this);
                        showProgressDialog();
                        ll_hot_search.setVisibility(View.GONE);
                        rl_hitory.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        // Returning true marks the tap as consumed by this listener.
                        return true;
                    }
                });
            }
        }
        if (url.contains("/ShowExhibition/get_exhibition_list")){
            MvmGroomGeshe mvmGroomGeshe = new MvmGroomGeshe();
            mvmGroomGeshe = new Gson().fromJson(strResult, MvmGroomGeshe.class);
            // A null or empty list adds nothing, so a later page with no rows leaves the earlier
            // rows in place.
            if (mvmGroomGeshe.getData().getList() != null && mvmGroomGeshe.getData().getList().size() > 0){
                searchResult.addAll(mvmGroomGeshe.getData().getList());
            }
            // The placeholder depends on the total number of accumulated rows, not on this page
            // alone. An empty page 3 therefore keeps the image hidden.
            if (searchResult.size() == 0){
                iv_result_null.setVisibility(View.VISIBLE);
            }else{
                iv_result_null.setVisibility(View.GONE);
            }
            resultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Parses the preference into a new mutable list. Spaces are removed and the string is split on
     * commas, so "a b,c," yields [ab, c], and an empty preference yields an empty list.
     */
    private List<String> getHistories() {
        List<String> lists = new ArrayList<>();
        List<String> data = new ArrayList<>();
        String history = PreferencesUtils.getString(this, "geshe_history", "");
        if (!TextUtils.isEmpty(history)) {
            String[] strings = history.replace(" ", "").split(",");
            // Arrays.asList gives a fixed-size view, so it is copied into an ArrayList. Callers
            // later clear the returned list, which would fail on the fixed-size view.
            data = Arrays.asList(strings);
            lists.addAll(data);
        }
        return lists;
    }

    /**
     * Holds the list it was given by reference. It reflects later changes to that same object, but
     * not a reassignment of historyList.
     */
    private class HistoryAdapter extends BaseAdapter {
        private List<String> list;

        public HistoryAdapter(List<String> list) {
            this.list=list;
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
            // Row views are recycled. A new row inflates the layout and caches its TextView in a
            // holder; a reused row takes the holder back from its tag.
            if (convertView==null){
                holder=new ViewHolder();
                convertView = LayoutInflater.from(SearchGeSheAty.this).inflate(R.layout.item_shopping_history, null, false);
                holder.tv_history = (TextView) convertView.findViewById(R.id.tv_history);
                convertView.setTag(holder);
            }else{
                holder= (ViewHolder) convertView.getTag();
            }
            holder.tv_history.setText(list.get(position));
            return convertView;
        }

        class ViewHolder {
            private TextView tv_history;
        }
    }

    /**
     * Reads searchResult directly instead of holding a copy. Calling notifyDataSetChanged after
     * editing that list is all it needs to stay current.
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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // As in the history adapter, view lookups happen once per inflated row and are reused
            // through the tag on recycled rows.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(SearchGeSheAty.this).inflate(R.layout.item_groom_geshe, null);
                holder.tv_geshe_name = convertView.findViewById(R.id.tv_geshe_name);
                holder.ll_music_info = convertView.findViewById(R.id.ll_music_info);
                holder.rl_bmg_head = convertView.findViewById(R.id.rl_bmg_head);
                holder.tv_music_ok = convertView.findViewById(R.id.tv_music_ok);
                holder.tv_icon_phone = convertView.findViewById(R.id.tv_icon_phone);
                holder.iv_bmg_head = convertView.findViewById(R.id.iv_bmg_head);
                holder.tv_sg_num = convertView.findViewById(R.id.tv_sg_num);
                holder.tv_master_name = convertView.findViewById(R.id.tv_master_name);
                holder.tv_register_time = convertView.findViewById(R.id.tv_register_time);
                holder.tv_music_ok_white = convertView.findViewById(R.id.tv_music_ok_white);
                holder.iv_icon_small_renzheng = convertView.findViewById(R.id.iv_icon_small_renzheng);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            RequestOptions requestOptions_cricle_vip = new RequestOptions().transform(new GlideCircleBorderTransform(SearchGeSheAty.this,3)).diskCacheStrategy(DiskCacheStrategy.ALL).encodeQuality(90);
            RequestOptions requestOptions_cricle_normal = new RequestOptions().transform(new GlideCircleTransform()).diskCacheStrategy(DiskCacheStrategy.ALL).encodeQuality(90);
            // Every row loads its avatar with the bordered circle options, whatever its identify
            // value.
            Glide.with(SearchGeSheAty.this).load(searchResult.get(position).getPic_url()).apply(requestOptions_cricle_vip).into(holder.iv_bmg_head);
            holder.tv_geshe_name.setText(searchResult.get(position).getName());
            holder.tv_master_name.setText(searchResult.get(position).getNickName());
            int identify = searchResult.get(position).getIdentify();
            // Each case sets the badge's visibility as well as its image, so a recycled row never
            // keeps the badge of a previous item. Values outside 1 to 4 hide it, the same as 0.
            switch (identify) {
                case 4: //官方
                    holder.iv_icon_small_renzheng.setVisibility(View.VISIBLE);
                    holder.iv_icon_small_renzheng.setImageResource(R.mipmap.tag_guanfang);
                    break;
                case 3: //厂商
                    holder.iv_icon_small_renzheng.setVisibility(View.VISIBLE);
                    holder.iv_icon_small_renzheng.setImageResource(R.mipmap.icon_small_changshang_renzheng);
                    break;
                case 2: //主办方
                    holder.iv_icon_small_renzheng.setVisibility(View.VISIBLE);
                    holder.iv_icon_small_renzheng.setImageResource(R.mipmap.icon_small_zhubanfang_renzheng);
                    break;
                case 1: //实名
                    holder.iv_icon_small_renzheng.setVisibility(View.VISIBLE);
                    holder.iv_icon_small_renzheng.setImageResource(R.mipmap.icon_small_shiming_renzheng);
                    break;
                case 0: //未认证
                default:
                    holder.iv_icon_small_renzheng.setVisibility(View.GONE);
                    break;
            }
            holder.tv_sg_num.setText(searchResult.get(position).getSgNum());
            // The registration time is shown after a fixed label prefix.
            holder.tv_register_time.setText("注册时间 " + searchResult.get(position).getAdd_time());
            holder.tv_music_ok.setVisibility(View.GONE);
            holder.tv_music_ok_white.setVisibility(View.GONE);
            holder.tv_icon_phone.setVisibility(View.VISIBLE);

            // A final copy lets the anonymous listeners below capture the holder.
            ViewHolder finalHolder = holder;
            // The expanded or collapsed state is read from the row's own views rather than kept
            // per item, so each bind above starts the row collapsed. The phone icon toggles it;
            // a tap elsewhere on the row reaches the grid's item click.
            holder.tv_icon_phone.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    if (finalHolder.tv_music_ok.getVisibility() == View.GONE) {
                        finalHolder.tv_music_ok.setVisibility(View.VISIBLE);
                        finalHolder.tv_music_ok_white.setVisibility(View.VISIBLE);
                        finalHolder.tv_icon_phone.setVisibility(View.GONE);
                    } else {
                        finalHolder.tv_music_ok.setVisibility(View.GONE);
                        finalHolder.tv_music_ok_white.setVisibility(View.GONE);
                        finalHolder.tv_icon_phone.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Listeners are set again on every bind, so a recycled row's button acts on its
            // current position rather than the item it showed before.
            holder.tv_music_ok.setOnClickListener(new MyOnClickListenerer(){

                @Override
                public void onMyClick(View v) {
                    // Tapping the call label first collapses the row back to the phone icon.
                    finalHolder.tv_music_ok.setVisibility(View.GONE);
                    finalHolder.tv_music_ok_white.setVisibility(View.GONE);
                    finalHolder.tv_icon_phone.setVisibility(View.VISIBLE);
                    // If CALL_PHONE is already granted, the call goes to this row item's phone
                    // number through callPhone. Otherwise the permission is requested with request
                    // code 10111, and no call is made from this click.
                    if (ContextCompat.checkSelfPermission(SearchGeSheAty.this, Manifest.permission.CALL_PHONE)
                            == PackageManager.PERMISSION_GRANTED) {//已授权
                        callPhone(searchResult.get(position).getPhone());
                    } else {
                        ActivityCompat.requestPermissions(SearchGeSheAty.this, new String[]{Manifest.permission.CALL_PHONE}, 10111);
                    }
                }
            });
            return convertView;
        }

        /**
         * Caches the row's child views so getView avoids repeated findViewById calls on recycled
         * rows.
         */
        private class ViewHolder {
            TextView tv_geshe_name;
            LinearLayout ll_music_info;
            TextView tv_music_ok;
            RelativeLayout rl_bmg_head;
            TextView tv_icon_phone;
            ImageView iv_bmg_head;
            TextView tv_sg_num;
            TextView tv_master_name;
            TextView tv_register_time;
            TextView tv_music_ok_white;
            ImageView iv_icon_small_renzheng;
        }
    }
}
