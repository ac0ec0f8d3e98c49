/*
 * Search screen for pigeon exhibition listings. It loads hot keywords into a tag flow and shows
 * past searches saved as a comma-separated preference string. A search starts from the keyboard
 * search action, a history row or a hot tag; each one resets paging, requests page 1 and swaps the
 * hot and history panels for the result grid. Responses arrive in onComplete and are routed by URL
 * substring: keyword lists become tags, and exhibition lists are appended to searchResult, which
 * ResultAdapter renders. The shared fields content, page and searchResult tie these paths
 * together, and resultAdapter and the Glide options are only created inside requestData.
 */
package com.elrenix.elrenix.home.ExhibitionRoom;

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
import com.elrenix.elrenix.bean.MvmGroomNIcePigeOnLst;
import com.elrenix.elrenix.bean.MvmGroomNicePigonSearchInfo;
import com.elrenix.elrenix.home.live.utils.GlideCircleBorderTransform;
import com.elrenix.elrenix.home.live.utils.GlideCircleTransform;
import com.elrenix.elrenix.home.live.utils.NumberUtils;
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

/**
 * Overrides BaseAty's hooks for the layout id, initialized, requestData and the network callback
 * onComplete.
 */
public class SearchNicePigeOnAty extends BaseAty {

    @ViewInject(R.id.iv_result_null)
    private ImageView iv_result_null;
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.flow_hot)
    private TagFlowLayout flow_hot;
    @ViewInject(R.id.rl_hitory)
    private RelativeLayout rl_hitory;
    @ViewInject(R.id.et_search)
    private EditText et_search;
    @ViewInject(R.id.gv_result)
    private GridView gv_result;
    @ViewInject(R.id.lv_history)
    private ListView lv_history;
    @ViewInject(R.id.ll_hot_search)
    private LinearLayout ll_hot_search;
    /**
     * In-memory copy of the saved history string. After a new search is stored it is replaced by a
     * fresh list, so each HistoryAdapter shows whichever list was current when it was bound.
     */
    private List<String> historyList = new ArrayList<>();
    /**
     * Mirrors the search box text, updated in afterTextChanged; every list request sends this
     * value rather than reading the EditText directly.
     */
    private String content = "";
    /**
     * Accumulates items across pages: cleared before each new search or refresh and appended to in
     * onComplete.
     */
    private List<MvmGroomNIcePigeOnLst.DataEntity.ListEntity> searchResult = new ArrayList<>();
    /**
     * One-based page number: reset to 1 for each new search and on refresh, and incremented by
     * load-more.
     */
    private int page = 1;
    private ResultAdapter resultAdapter;
    /**
     * Built at the end of requestData and applied in ResultAdapter.getView when loading the
     * avatar.
     */
    private RequestOptions requestOptions_cricle_normal;
    private RequestOptions requestOptions_cricle_vip;

    @Override
    protected int getLayoutResId() {
        return R.layout.search_nice_pige_on_aty;
    }

    @Override
    @OnClick({R.id.tv_back, R.id.tv_clear_history})
    public void onClick(View v) {
        // Back closes the screen; clearing history asks for confirmation first.
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_clear_history: {
                AlertDialog.Builder builder = new AlertDialog.Builder(SearchNicePigeOnAty.this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                builder.setMessage("是否清除历史记录");
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton("清除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Storing an empty string makes getHistories skip the split and return an
                        // empty list later.
                        PreferencesUtils.putString(SearchNicePigeOnAty.this, "nicepigone_history", "");
                        historyList.clear();
                        // A new adapter is bound to the emptied list so the history view redraws
                        // at once.
                        lv_history.setAdapter(new HistoryAdapter(historyList));
                    }
                });
                builder.show();
            }
            break;
        }
    }


    @Override
    protected void initialized() {
        showStatusBar(R.id.rel_search_top);

    }

    @Override
    protected void requestData() {
        // The reply is handled in onComplete's keyword branch, which builds the hot tags.
        Pigeon.NicePigeOnHotSearch(SearchNicePigeOnAty.this);
        et_search.setHint("请输入您所搜索的鸽名或环号");
        // Loads the persisted history before the list is bound.
        historyList.addAll(getHistories());
        lv_history.setAdapter(new HistoryAdapter(historyList));
        lv_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // setText fires the TextWatcher synchronously, so content already holds the tapped
                // entry when the request below reads it.
                et_search.setText(historyList.get(position));
                page = 1;
                // Clearing and notifying before the request empties the grid right away, instead
                // of showing old results until the response arrives.
                searchResult.clear();
                resultAdapter.notifyDataSetChanged();
                Pigeon.ExhibitionNicePigeOnList_Groom("1", page + "", "10", "6", "", content, "", SearchNicePigeOnAty.this);
                showProgressDialog();

                // Hides the hot and history panels and shows the results container, the same
                // switch used by every search path.
                ll_hot_search.setVisibility(View.GONE);
                rl_hitory.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);

            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the search action is handled; any other action returns false so the editor
                // keeps its default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtil.hideKeyboard(SearchNicePigeOnAty.this);
                    // With an empty box, no request is sent and a toast asks for input. The
                    // history block below is skipped too, so the method returns false.
                    if (!TextUtils.isEmpty(content)) {


                        page = 1;
                        searchResult.clear();
                        resultAdapter.notifyDataSetChanged();
                        Pigeon.ExhibitionNicePigeOnList_Groom("1", page + "", "10", "6", "", content, "", SearchNicePigeOnAty.this);
                        showProgressDialog();

                        ll_hot_search.setVisibility(View.GONE);
                        rl_hitory.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                    } else {
                        showToast("请输入搜索内容");
                    }
                    // Saves the typed text to history once, independently of the request above.
                    if (!TextUtils.isEmpty(et_search.getText().toString())) {

                        // flag stays true unless an entry matches exactly; for example, with
                        // history [a, b], searching b stores nothing.
                        boolean flag = true;
                        for (String h : historyList) {
                            if (h.equals(et_search.getText().toString())) {
                                flag = false;
                            }
                        }
                        if (flag) {
                            String history = PreferencesUtils.getString(SearchNicePigeOnAty.this, "nicepigone_history", "");
                            // Each entry ends with a comma, so stored "a," becomes "a,b," after
                            // searching b.
                            history += et_search.getText().toString() + ",";
                            PreferencesUtils.putString(SearchNicePigeOnAty.this, "nicepigone_history", history);
                            historyList.clear();
                            // Rereads the stored string so the list and the preference agree; the
                            // field now points at a new list, which is why a new adapter is bound.
                            historyList = getHistories();
                            lv_history.setAdapter(new HistoryAdapter(historyList));

                        }

                        // Consumes the action only when the box has text.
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
                // Keeps content in step with every edit, including the programmatic setText calls
                // from history and tag clicks.
                content = et_search.getText().toString();
                // Emptying the box returns to the hot and history view and drops the accumulated
                // results.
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
        // A tap on a grid item opens GoodsDetailsAty, passing that item's id as goods_id.
        gv_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", searchResult.get(position).getId());
                startActivity(GoodsDetailsAty.class, bundle);
            }
        });

        // Pull-to-refresh repeats the current keyword from page 1, discarding earlier pages.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                searchResult.clear();
                resultAdapter.notifyDataSetChanged();
                Pigeon.ExhibitionNicePigeOnList_Groom("1", page + "", "10", "6", "", content, "", SearchNicePigeOnAty.this);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page and onComplete appends it; after the first page
                // and two load-mores, page is 3.
                page++;
                Pigeon.ExhibitionNicePigeOnList_Groom("1", page + "", "10", "6", "", content, "", SearchNicePigeOnAty.this);
            }
        });
        // Avatar options: the first set adds a circular border of width 3, the second only crops
        // to a circle. Both cache all variants on disk and encode at quality 90.
        requestOptions_cricle_vip = new RequestOptions()
                .transform(new GlideCircleBorderTransform(this, 3))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .encodeQuality(90);
        requestOptions_cricle_normal = new RequestOptions()
                .transform(new GlideCircleTransform())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .encodeQuality(90);

    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Any response from either endpoint dismisses the progress dialog and ends the refresh and
        // load-more states, each after a 10 ms delay.
        removeProgressDialog();
        refreshLayout.finishRefresh(10);
        refreshLayout.finishLoadMore(10);
        // The two URL checks are independent ifs, so a URL containing both substrings would run
        // both branches.
        if (url.contains("getPigeonExhibitionKeywordList")) {
            MvmGroomNicePigonSearchInfo nicePigonSearchInfo = new Gson().fromJson(strResult, MvmGroomNicePigonSearchInfo.class);
            // Only code 200 rebuilds the tags; any other code leaves the previous tags in place.
            if (nicePigonSearchInfo.getCode() == 200) {
                // Declared final because the tag click listener captures it and indexes it by the
                // tapped position.
                final List<String> mVals = new ArrayList<>();
                for (MvmGroomNicePigonSearchInfo.DataEntity dataEntity : nicePigonSearchInfo.getData()) {
                    mVals.add(dataEntity.getName());
                }
                flow_hot.setAdapter(new TagAdapter<String>(mVals) {
                    @Override
                    public View getView(FlowLayout parent, int position, String label) {
                        LayoutInflater mInflater = getLayoutInflater();
                        TextView tv = (TextView) LayoutInflater.from(SearchNicePigeOnAty.this).inflate(R.layout.search_groom_nicepigon_label_tv,
                                flow_hot, false);
                        tv.setText(label);
                        return tv;

                    }

                    @Override
                    public boolean setSelected(int position, String label) {
                        return label.equals("Android");
                    }
                });
                flow_hot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // Follows the same flow as a history tap: setText updates content through
                        // the watcher, then the request for page 1 is sent.
                        et_search.setText(mVals.get(position));
                        page = 1;
                        searchResult.clear();
                        resultAdapter.notifyDataSetChanged();
                        Pigeon.ExhibitionNicePigeOnList_Groom("1", page + "", "10", "6", "", content, "", SearchNicePigeOnAty.this);
                        showProgressDialog();

                        ll_hot_search.setVisibility(View.GONE);
                        rl_hitory.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        return true;
                    }
                });

            }
        }
        if (url.contains("/ShowPigeonExhibition/get_pigeon_exhibition_list")) {
            MvmGroomNIcePigeOnLst mvmGroomNIcePigeOnLst = new MvmGroomNIcePigeOnLst();
            mvmGroomNIcePigeOnLst = (new Gson()).fromJson(strResult, MvmGroomNIcePigeOnLst.class);
            // A null or empty list adds nothing, but page has already moved forward if this was a
            // load-more.
            if (mvmGroomNIcePigeOnLst.getData().getList() != null && mvmGroomNIcePigeOnLst.getData().getList().size() > 0) {

                searchResult.addAll(mvmGroomNIcePigeOnLst.getData().getList());
            }
            // The empty image depends on the total accumulated, so an empty later page still keeps
            // earlier results visible.
            if (searchResult.size() == 0) {
                iv_result_null.setVisibility(View.VISIBLE);
            } else {
                iv_result_null.setVisibility(View.GONE);
            }
            resultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the history from the stored comma-separated string, returning an empty list when
     * nothing is stored.
     */
    private List<String> getHistories() {
        List<String> historyList = new ArrayList<>();
        historyList = new ArrayList<>();
        String history = PreferencesUtils.getString(SearchNicePigeOnAty.this, "nicepigone_history", "");
        if (!TextUtils.isEmpty(history)) {
            // Spaces are removed before splitting, and String.split drops trailing empty pieces;
            // "a b,c," becomes ["ab", "c"].
            String[] split = history.replace(" ", "").split(",");
            List<String> list = Arrays.asList(split);
            // Wrapping the fixed-size Arrays.asList result in an ArrayList lets callers clear and
            // modify it.
            historyList = new ArrayList<>(list);
        }
        return historyList;
    }


    /**
     * Keeps the list reference it is given and reads it on each call, so callers rebind a new
     * adapter whenever the field is replaced.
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
            // Standard holder reuse: the TextView is looked up only when a row is first inflated,
            // then read back from the tag.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(SearchNicePigeOnAty.this, R.layout.item_shopping_history, null);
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
     * Reads searchResult directly, so calling notifyDataSetChanged after each change to that list
     * is enough to refresh the grid.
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses recycled rows through the holder stored in the view tag, so findViewById runs
            // only for newly inflated rows.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(SearchNicePigeOnAty.this).inflate(R.layout.item_nice_pigeon_main, null);
                viewHolder.iv_pigeon_pic = (ImageView) convertView.findViewById(R.id.iv_pigeon_pic);
                viewHolder.tv_tittle = (TextView) convertView.findViewById(R.id.tv_tittle);
                viewHolder.tv_sex = (TextView) convertView.findViewById(R.id.tv_sex);
                viewHolder.tv_blood_color_eye = (TextView) convertView.findViewById(R.id.tv_blood_color_eye);
                viewHolder.iv_userhead = (ImageView) convertView.findViewById(R.id.iv_userhead);
                viewHolder.tv_geshe_name = (TextView) convertView.findViewById(R.id.tv_geshe_name);
                viewHolder.tv_fire_num = (TextView) convertView.findViewById(R.id.tv_fire_num);
                viewHolder.iv_vip_logo = (ImageView) convertView.findViewById(R.id.iv_vip_logo_1);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The cover loads with Glide's defaults; only the avatar below uses the circular
            // options.
            Glide.with(SearchNicePigeOnAty.this)
                    .load(searchResult.get(position).getCover_img())
                    .into(viewHolder.iv_pigeon_pic);
            viewHolder.tv_tittle.setText(searchResult.get(position).getPigeon_exhibition_title());

            String sex = searchResult.get(position).getSex();
            // Sex codes "1" and "2" pick one of two icons, and any other code hides the view so a
            // recycled row does not keep an old icon.
            switch (sex) {
                case "1":
                    viewHolder.tv_sex.setVisibility(View.VISIBLE);
                    viewHolder.tv_sex.setBackgroundResource(R.mipmap.icon_xiong);
                    break;
                case "2":
                    viewHolder.tv_sex.setVisibility(View.VISIBLE);
                    viewHolder.tv_sex.setBackgroundResource(R.mipmap.icon_ci);
                    break;
                default:
                    viewHolder.tv_sex.setVisibility(View.GONE);
                    break;
            }
            // Maps eye codes "1" to "5" to labels; any other code leaves an empty label, so the
            // line ends with "| ".
            String eyesand = "";
            switch (searchResult.get(position).getEyed_sand_id()) {
                case "1":
                    eyesand = "砂眼";
                    break;
                case "2":
                    eyesand = "鸳鸯眼 ";

                    break;
                case "3":
                    eyesand = "黄眼";

                    break;
                case "4":
                    eyesand = "牛眼";
                    break;
                case "5":
                    eyesand = "未知";
                    break;
            }
            // Joins ancestry, plumage colour and eye label with " | ", for example "X | Y | 黄眼"
            // for eye code "3".
            viewHolder.tv_blood_color_eye.setText(searchResult.get(position).getAncestry() + " | " + searchResult.get(position).getPlumage_color() + " | " + eyesand);
            // An is_super value of "1" selects the bordered avatar, the logo and the VIP text
            // colour. Both branches set all three, so recycled rows never carry the previous row's
            // styling.
            if (searchResult.get(position).getIs_super().equals("1")) {
                viewHolder.iv_vip_logo.setVisibility(View.VISIBLE);
                Glide.with(SearchNicePigeOnAty.this)
                        .load(searchResult.get(position).getPic_url())
                        .apply(requestOptions_cricle_vip)
                        .into(viewHolder.iv_userhead);
                viewHolder.tv_geshe_name.setTextColor(getResources().getColor(R.color.tv_vip));
            } else {
                viewHolder.iv_vip_logo.setVisibility(View.GONE);
                Glide.with(SearchNicePigeOnAty.this)
                        .load(searchResult.get(position).getPic_url())
                        .apply(requestOptions_cricle_normal)
                        .into(viewHolder.iv_userhead);
                viewHolder.tv_geshe_name.setTextColor(getResources().getColor(R.color.tvblack));
            }
            viewHolder.tv_geshe_name.setText(searchResult.get(position).getNickName());

            // browse_num arrives as a string, is parsed to an Integer and then formatted for
            // display by NumberUtils.
            String formatPeopleNum = NumberUtils.formatPeopleNum(SearchNicePigeOnAty.this, Integer.valueOf(searchResult.get(position).getBrowse_num()));
            viewHolder.tv_fire_num.setText(formatPeopleNum);
            // The listener is replaced on every bind, so a recycled row always opens
            // PigeonholeInfoAty for the row it now shows, passing id, type and user_id.
            convertView.getRootView().setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", searchResult.get(position).getId() + "");
                    bundle.putString("type", "FromCircle");
                    bundle.putString("user_id", searchResult.get(position).getUser_id());
                    startActivity(PigeonholeInfoAty.class, bundle);
                }
            });


            return convertView;
        }

        private class ViewHolder {
            ImageView iv_pigeon_pic;
            ImageView iv_userhead;
            ImageView iv_vip_logo;
            TextView tv_tittle;
            TextView tv_sex;
            TextView tv_blood_color_eye;
            TextView tv_geshe_name;
            TextView tv_fire_num;
        }
    }
}
