/*
 * Runs a keyword search over app entries, alongside a panel of hot keywords and a locally stored
 * search history, and opens the screen that a tapped result names. Every request goes out through
 * Pigeon or Member, and every response comes back through onComplete, which tells them apart by
 * URL substring. The shared fields content, page and searchResult tie this together: each search
 * trigger resets page to 1, clears searchResult and sends content. Load more increments page and
 * appends the next page to the same list, which ResultAdapter reads directly. History is a single
 * comma-separated preference string that getHistories parses into historyList.
 */
package com.elrenix.elrenix.home.mine.EditSelfAppliction;

import android.content.DialogInterface;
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
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.MvmSearchAppList;
import com.elrenix.elrenix.bean.MvmSearchHotMyAppInfo;
import com.elrenix.elrenix.bean.UserDetail;
import com.elrenix.elrenix.flutter.DefaultFlutterActivity;
import com.elrenix.elrenix.home.gamesLive.GamesListAty;
import com.elrenix.elrenix.home.live.utils.GlideCircleBorderTransform;
import com.elrenix.elrenix.home.live.utils.GlideCircleTransform;
import com.elrenix.elrenix.home.mine.AuditingAty;
import com.elrenix.elrenix.home.mine.BindingVipNumberAty;
import com.elrenix.elrenix.home.mine.MyCompetitionSeasonAty;
import com.elrenix.elrenix.home.mine.authentication.AuthenticationAty;
import com.elrenix.elrenix.http.Member;
import com.elrenix.elrenix.http.Pigeon;
import com.elrenix.elrenix.utils.BannerIntentUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchEditSelfApplicationAty extends BaseAty {
    @ViewInject(R.id.flow_hot)
    private TagFlowLayout flow_hot;
    @ViewInject(R.id.ll_hot_search)
    private LinearLayout ll_hot_search;
    @ViewInject(R.id.lv_history)
    private ListView lv_history;
    @ViewInject(R.id.et_search)
    private EditText et_search;
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.gv_result)
    private GridView gv_result;
    @ViewInject(R.id.iv_result_null)
    private ImageView iv_result_null;
    @ViewInject(R.id.rl_hitory)
    private RelativeLayout rl_hitory;
    /**
     * In-memory copy of the "self_app_history" preference. HistoryAdapter keeps a reference to
     * whatever list it was given, so each time this field is reassigned a new adapter has to be
     * set.
     */
    private List<String> historyList = new ArrayList<>();
    /**
     * Mirrors the search box text, written by afterTextChanged. Every search request sends this
     * value rather than reading the EditText.
     */
    private String content = "";
    /**
     * Accumulates result pages in order. It is cleared before a first-page request and appended to
     * by each getHomeNavList response.
     */
    private List<MvmSearchAppList.DataEntity> searchResult = new ArrayList<>();
    /**
     * One-based page number for the result list. Only load more sends it explicitly; the
     * first-page calls omit it.
     */
    private int page = 1;
    /**
     * Created lazily on the first result click and then reused for JSON conversion of that
     * result's android_param.
     */
    private Gson gson;
    /**
     * Filled only by the Member/detail response. It gates opening MyCompetitionSeasonAty and is
     * reset to null after a login so that fresh data is fetched.
     */
    private UserDetail userDetail;
    private ResultAdapter resultAdapter;
    private RequestOptions requestOptions_cricle_vip;
    private RequestOptions requestOptions_cricle_normal;
    @Override
    protected int getLayoutResId() {
        return R.layout.aty_search_edit_self_application;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.rel_search_top);
    }

    /**
     * Starts the hot-keyword and member-detail requests, then loads the saved history and wires
     * every listener. Results arrive later in onComplete, so the views must be bound here before
     * those responses can be shown.
     */
    @Override
    protected void requestData() {
        Pigeon.NavHotSearch(this);
        Member.detail(Config.getInstance().getId(),this);
        showProgressDialog();
        historyList.addAll(getHistories());
        lv_history.setAdapter(new HistoryAdapter(historyList));
        lv_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // setText runs the TextWatcher synchronously, so content already holds the tapped
                // history entry when NavHotSearchList reads it just below.
                et_search.setText(historyList.get(position));
                page = 1;
                searchResult.clear();
                Pigeon.NavHotSearchList(content, SearchEditSelfApplicationAty.this);
                showProgressDialog();
                showProgressDialog();
                // Switches from the hot/history panels to the result list. The text watcher
                // switches back when the box is emptied.
                ll_hot_search.setVisibility(View.GONE);
                rl_hitory.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }
        });

        //键盘搜索
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled here; any other action returns false
                // so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 先隐藏键盘

                    KeyboardUtil.hideKeyboard(SearchEditSelfApplicationAty.this);
                    // An empty query shows a toast and sends no request.
                    if (!TextUtils.isEmpty(content)) {
                        page = 1;
                        searchResult.clear();
                        Pigeon.NavHotSearchList(content, SearchEditSelfApplicationAty.this);
                        showProgressDialog();
                        ll_hot_search.setVisibility(View.GONE);
                        rl_hitory.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                    } else {
                        showToast("请输入搜索内容");
                    }

                    // Saves the query to history only if no existing entry matches it exactly. For
                    // example, if the stored string is "a,b," and the query is "c", the stored
                    // string becomes "a,b,c,". The trailing comma is harmless because getHistories
                    // drops trailing empty parts.
                    if (!TextUtils.isEmpty(et_search.getText().toString())) {
                        boolean type = true;
                        for (String s : historyList) {
                            if (s.equals(et_search.getText().toString())) {
                                type = false;
                            }
                        }
                        if (type) {
                            String stored = PreferencesUtils.getString(SearchEditSelfApplicationAty.this, "self_app_history", "");
                            String history = stored + et_search.getText().toString() + ",";
                            PreferencesUtils.putString(SearchEditSelfApplicationAty.this, "self_app_history", history);
                            historyList.clear();
                            // getHistories returns a new list, so historyList now points at a
                            // different object and needs a new adapter. Returning true consumes
                            // the search action only when the box had text.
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box drops the accumulated results and shows the hot keywords and
                // history again, so the next search starts from an empty list.
                content = et_search.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    searchResult.clear();
                    ll_hot_search.setVisibility(View.VISIBLE);
                    rl_hitory.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            }
        });
        resultAdapter = new ResultAdapter();
        gv_result.setAdapter(resultAdapter);
        gv_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        //刷新，加载更多
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            // Pull to refresh reloads from the first page with the current content, discarding the
            // pages loaded so far.
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                searchResult.clear();
                Pigeon.NavHotSearchList(content, SearchEditSelfApplicationAty.this);
                showProgressDialog();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load more asks for the next page and appends the response to the current results.
                page++;
                // The page number is sent as a string. After one load more, page goes from 1 to 2
                // and the request asks for page 2.
                Pigeon.NavHotSearchList(content,page + "",SearchEditSelfApplicationAty.this);
                showProgressDialog();
            }
        });
        // The VIP option draws a circle with a border of width 3; the normal option draws a plain
        // circle. Both cache all variants on disk and encode at quality 90.
        requestOptions_cricle_vip = new RequestOptions().transform(new GlideCircleBorderTransform(this, 3))
                .diskCacheStrategy(DiskCacheStrategy.ALL).encodeQuality(90);
        requestOptions_cricle_normal = new RequestOptions().transform(new GlideCircleTransform())
                .diskCacheStrategy(DiskCacheStrategy.ALL).encodeQuality(90);
    }

    /**
     * Bound through the xUtils OnClick annotation to the clear-history and back views. toActById
     * also routes into it.
     */
    @Override
    @OnClick({R.id.tv_clear_history, R.id.tv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_clear_history:
                AlertDialog.Builder builder = new AlertDialog.Builder(SearchEditSelfApplicationAty.this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                builder.setMessage("是否清除历史记录");
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton("清除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clearing empties both the stored string and the in-memory list, then
                        // rebinds the list view so it shows no rows.
                        PreferencesUtils.putString(SearchEditSelfApplicationAty.this, "self_app_history", "");
                        historyList.clear();
                        lv_history.setAdapter(new HistoryAdapter(historyList));
                    }
                }).show();
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

    /**
     * Single callback for every request started here. For any response, the progress dialog is
     * removed and both refresh and load more are finished after 10 ms before the body is parsed.
     */
    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        removeProgressDialog();
        refreshLayout.finishRefresh(10);
        refreshLayout.finishLoadMore(10);
        // Stores member detail for the MyCompetitionSeasonAty checks in the result click handler.
        if (url.contains("Member/detail")){
            userDetail = new Gson().fromJson(strResult, UserDetail.class);
        }
        // Hot keywords are shown only when the response code is 200; each entry's name becomes one
        // tag.
        if (url.contains("/Api/HomeNav/HomeNavKeywordList")) {
            MvmSearchHotMyAppInfo hotApp = new Gson().fromJson(strResult, MvmSearchHotMyAppInfo.class);
            if (hotApp.getCode() == 200) {
                List<String> hotString = new ArrayList<>();
                for (MvmSearchHotMyAppInfo.DataEntity h : hotApp.getData()) {
                    hotString.add(h.getName());
                }

                flow_hot.setAdapter(new TagAdapter<String>(hotString) {
                    @Override
                    public View getView(FlowLayout parent, int position, String o) {
                        LayoutInflater inflater = getLayoutInflater();
                        TextView view = (TextView) inflater.inflate(R.layout.search_application, flow_hot, false);
                        view.setText(o);
                        return view;
                    }

                    @Override
                    public boolean setSelected(int position, String s) {
                        // Marks a tag as preselected only when its text is exactly "Android".
                        return s.equals("Android");
                    }

                });
                flow_hot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // Same flow as a history tap: setText updates content through the watcher,
                        // then the first page is requested.
                        et_search.setText(hotString.get(position));
                        page = 1;
                        searchResult.clear();
                        Pigeon.NavHotSearchList(content, SearchEditSelfApplicationAty.this);
                        showProgressDialog();
                        ll_hot_search.setVisibility(View.GONE);
                        rl_hitory.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        return true;
                    }
                });
            }
        }
        // Appends this page of results. The empty image depends on the whole accumulated list, so
        // an empty page 2 after a page 1 of 10 items keeps it hidden.
        if (url.contains("/Api/HomeNav/getHomeNavList")) {
            MvmSearchAppList mvmSearchAppInfo = new Gson().fromJson(strResult, MvmSearchAppList.class);
            if (mvmSearchAppInfo.getData() != null && mvmSearchAppInfo.getData().size() > 0) {
                searchResult.addAll(mvmSearchAppInfo.getData());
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
     * 获取历史记录
     */
    private List<String> getHistories() {
        List<String> histories = new ArrayList<>();
        List<String> lists = new ArrayList<>();
        String s = PreferencesUtils.getString(this, "self_app_history", "");
        if (!TextUtils.isEmpty(s)) {
            String ss = s.replace(" ", "");
            String[] split = ss.split(",");
            List<String> stringList = Arrays.asList(split);
            histories = new ArrayList<>(stringList);
            lists = histories;
        }
        return lists;
    }

    /**
     * 按控件 id 触发点击
     *
     * @param fucId 控件 id
     */
    public void toActById(int fucId) {
        onClick(findViewById(fucId));
    }

    /**
     * Shows the list passed to its constructor by reference, so it reflects that exact list object
     * and not later replacements of historyList.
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row and its cached TextView when one is given; otherwise it
            // inflates a new row and attaches a holder as its tag.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(SearchEditSelfApplicationAty.this).inflate(R.layout.item_shopping_history, null);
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
     * Reads the activity's searchResult directly, so any change to that list must be followed by
     * notifyDataSetChanged.
     */
    private class ResultAdapter extends BaseAdapter {

        private ViewGroup.LayoutParams layoutParams;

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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(SearchEditSelfApplicationAty.this).inflate(R.layout.item_search_application, null);
                holder.iv_pic = convertView.findViewById(R.id.iv_pic);
                holder.tv_tittle = convertView.findViewById(R.id.tv_tittle);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_tittle.setText(searchResult.get(position).getName());
            Glide.with(SearchEditSelfApplicationAty.this)
                    .load(searchResult.get(position).getImage())
                    .into(holder.iv_pic);
            // A null image URL falls back to the bundled default application icon.
            if (searchResult.get(position).getImage() != null) {
                Glide.with(SearchEditSelfApplicationAty.this)
                        .load(searchResult.get(position).getImage())
                        .into(holder.iv_pic);
            } else {
                Glide.with(SearchEditSelfApplicationAty.this)
                        .load(R.mipmap.icon_defaut_application)
                        .into(holder.iv_pic);
            }
            // A new listener is set on each bind and captures the final position, so a recycled
            // row always routes to its current item.
            convertView.getRootView().setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    try {
                        if (gson == null)
                            gson = new Gson();
                        // Routes on android_class_name. "PushType" hands android_param, converted
                        // to a JSONObject, to BannerIntentUtils.toHomeAty; any other value is
                        // treated as a target screen. A null name makes the switch throw, and the
                        // catch-all below absorbs it.
                        switch (searchResult.get(position).getAndroid_class_name()) {
                            case "PushType":
                                JSONObject jsonObject = new JSONObject(gson.toJson(searchResult.get(position).getAndroid_param()));
                                BannerIntentUtils.toHomeAty(SearchEditSelfApplicationAty.this, jsonObject);
                                break;
                            default:
                                Bundle bundle = new Bundle();
                                // Turns each android_param key into a Bundle extra. A value that
                                // parses as a JSON array is deserialized element by element into
                                // the class named under key + "_Bean". For example,
                                // items="[{...}]" with items_Bean naming a bean class becomes a
                                // Serializable list of that bean under "items". Any other value,
                                // including the _Bean key itself, goes in as a string.
                                if (searchResult.get(position).getAndroid_param() != null && !TextUtils.isEmpty(searchResult.get(position).getAndroid_param().toString())) {
                                    JSONObject androidParam = new JSONObject(gson.toJson(searchResult.get(position).getAndroid_param()));
                                    Iterator<String> iterator = androidParam.keys();
                                    while (iterator.hasNext()) {
                                        String key = iterator.next();
                                        String value = androidParam.getString(key);
                                        try {
                                            JSONArray jsonArray = new JSONArray(value);
                                            Class<?> beanClass = Class.forName(androidParam.getString(key + "_Bean"), false, getClass().getClassLoader());
                                            List beanList = new ArrayList();
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                Object bean = gson.fromJson(jsonArray.getJSONObject(i).toString(), beanClass);
                                                beanList.add(bean);
                                            }
                                            bundle.putSerializable(key, (Serializable) beanList);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            bundle.putString(key, androidParam.getString(key));
                                        }
                                    }
                                }
                                // MyCompetitionSeasonAty is opened only after login, identity and
                                // binding checks pass. Every other name goes to the generic launch
                                // below.
                                switch (searchResult.get(position).getAndroid_class_name()) {
                                    case "com.elrenix.elrenix.home.mine.MyCompetitionSeasonAty":
                                        if (!Config.getInstance().isLogin()) {
                                            // When not logged in, the Runnable given to the login
                                            // flow clears userDetail and replays this click.
                                            IntentUtils.execIntentLoginActivity(SearchEditSelfApplicationAty.this, new Runnable() {
                                                @Override
                                                public void run() {
                                                    userDetail = null;
                                                    onMyClick(null);
                                                }
                                            });
                                            return;
                                        }
                                        // userDetail is set only by the Member/detail response. A
                                        // click before that arrives asks for it again.
                                        if (userDetail == null || userDetail.getData() == null) {
                                            Member.detail(Config.getInstance().getId(), SearchEditSelfApplicationAty.this);
                                            showToast("正在获取会员信息，请稍后再试");
                                            return;
                                        }
                                        // An identity value of 0 blocks entry with a dialog. Its
                                        // message depends on whether identify_audit is 1, meaning
                                        // under review.
                                        if (userDetail.getData().getIdentify() == 0) {
                                            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(SearchEditSelfApplicationAty.this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                                            if (userDetail.getData().getIdentify_audit() == 1) {
                                                builder.setMessage("您当前正在审核中，您要去查看进度吗?");
                                            } else {
                                                builder.setMessage("您还没有进行身份认证，您要去认证吗?");
                                            }
                                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // An audit state of 1 opens AuditingAty with
                                                    // isSuccess true; 2 opens it with isSuccess false
                                                    // and the rejection reasons; any other value opens
                                                    // AuthenticationAty.
                                                    int type = userDetail.getData().getIdentify_audit();
                                                    switch (type) {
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
                                        // Members with is_shed equal to 1 are sent to
                                        // BindingVipNumberAty with their shed info and real name
                                        // instead.
                                        if (userDetail.getData().getIs_shed() == 1) {
                                            android.app.AlertDialog.Builder shedBuilder = new android.app.AlertDialog.Builder(SearchEditSelfApplicationAty.this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                                            shedBuilder.setMessage("您尚未绑定会员号和棚号");
                                            shedBuilder.setPositiveButton("绑定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Bundle bindBundle = new Bundle();
                                                    //======跳转至绑定会员号界面，携带信息有shed_info,identify_true_name
                                                    bindBundle.putSerializable("shed_info", userDetail.getData().getShed_info());
                                                    bindBundle.putSerializable("identify_true_name", userDetail.getData().getIdentify_true_name());
                                                    startActivity(BindingVipNumberAty.class, bindBundle);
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
                                        // Reached only when logged in, identified and not flagged
                                        // by is_shed.
                                        startActivity(MyCompetitionSeasonAty.class, null);
                                        break;
                                    default:
                                        // A name containing the DefaultFlutterActivity class name,
                                        // or exactly equal to the GamesListAty class name, opens a
                                        // Flutter screen. Any other name is loaded by reflection
                                        // and started with the Bundle built above.
                                        if (searchResult.get(position).getAndroid_class_name().contains(DefaultFlutterActivity.class.getName())){
                                            BannerIntentUtils.toFlutterAty();
                                        }else
                                        if (searchResult.get(position).getAndroid_class_name().equals(GamesListAty.class.getName())){
                                            BannerIntentUtils.toFlutterAty2();
                                        }else {
                                            startActivity(Class.forName(searchResult.get(position).getAndroid_class_name(), false, getClass().getClassLoader()),
                                                    bundle);
                                        }
                                        break;
                                }
                        }
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });
            return convertView;
        }

        /**
         * Caches the icon and title views of a result row so recycled rows skip findViewById.
         */
        private class ViewHolder {
            ImageView iv_pic;
            TextView tv_tittle;
        }
    }
}
