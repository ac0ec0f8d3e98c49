/*
 * Drives a search screen that looks up pigeon exhibition listings by keyword and shows them in a
 * paged two-column grid. The search can start from typing and pressing the keyboard's search key,
 * from tapping a saved history entry, or from tapping a hot keyword fetched when the screen loads.
 * Typed terms are kept in preferences as one comma-terminated string, which getHistories splits
 * back into a list for the history ListView. Both network replies arrive in onComplete, which
 * tells them apart by URL. The hot-tag reply builds the tag cloud; the exhibition reply appends a
 * page to searchResult, which ResultAdapter renders. The shared fields page, content and
 * searchResult carry the search state between the listeners and onComplete.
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
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.quatevo.leen_frame.Widget.view.OvalImageView;
import com.quatevo.leen_frame.util.KeyboardUtil;
import com.quatevo.leen_frame.util.PreferencesUtils;
import com.quatevo.leen_frame.util.ToolKit;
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
 * BaseAty calls initialized, requestData and getLayoutResId, and passes network replies to
 * onComplete. The views marked with ViewInject are bound by xUtils before requestData runs, which
 * wires every listener and so depends on them.
 */
public class SearchToFriendAty extends BaseAty {
    @ViewInject(R.id.et_search)
    private EditText et_search;
    @ViewInject(R.id.flow_hot)
    private TagFlowLayout flow_hot;
    @ViewInject(R.id.ll_hot_search)
    private LinearLayout ll_hot_search;
    @ViewInject(R.id.lv_history)
    private ListView lv_history;
    @ViewInject(R.id.rl_hitory)
    private RelativeLayout rl_hitory;
    /**
     * Mirrors the "friend_history" preference entries, in the order they were saved; both the
     * history list click and the duplicate check read it.
     */
    private List<String> historyList = new ArrayList<>();
    /**
     * Kept equal to the search box text by the TextWatcher, and sent as the keyword in every
     * exhibition request.
     */
    private String content = "";
    /**
     * Holds every page loaded so far for the current keyword; ResultAdapter reads it directly, so
     * call notifyDataSetChanged after each change.
     */
    private List<MvmGroomNIcePigeOnLst.DataEntity.ListEntity> searchResult = new ArrayList<>();
    @ViewInject(R.id.gv_result)
    private GridView gv_result;
    private ResultAdapter resultAdapter;

    /**
     * One-based page number sent with each request; a new search and pull-to-refresh set it to 1
     * and load-more increments it.
     */
    private int page = 1;
    /**
     * Set in requestData, but the result cells build their own avatar options in
     * ResultAdapter.getView.
     */
    private RequestOptions requestOptions_cricle_vip;
    private RequestOptions requestOptions_cricle_normal;
    @ViewInject(R.id.iv_result_null)
    private ImageView iv_result_null;
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @Override
    protected void initialized() {
        showStatusBar(R.id.rel_search_top);
    }
    /**
     * xUtils sends the back button and the clear-history button here through the OnClick
     * annotation.
     */
    @OnClick({R.id.tv_back, R.id.tv_clear_history})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            // Asks for confirmation first; cancelling changes nothing.
            case R.id.tv_clear_history:
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                builder.setMessage("是否清除历史记录");
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton("清除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears the stored string, the in-memory list and the ListView together,
                        // so all three stay empty until the next search is saved.
                        PreferencesUtils.putString(SearchToFriendAty.this, "friend_history", "");
                        historyList.clear();
                        lv_history.setAdapter(new HistoryAdapter(historyList));
                    }
                });
                builder.show();
                break;
        }
    }

    @Override
    protected void requestData() {
        // The hot-keyword reply comes back through onComplete under a URL containing
        // getPigeonShareKeywordList.
        Pigeon.FriendHotSearch(this);
        et_search.setHint("请输入您要搜索的内容");
        // addAll keeps the same list object, so the item click listener below reads the loaded
        // entries.
        historyList.addAll(getHistories());
        lv_history.setAdapter(new HistoryAdapter(historyList));
        lv_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // setText fires afterTextChanged at once, so content already holds the tapped
                // entry when the request below is built.
                et_search.setText(historyList.get(position));

                // Starts over at page 1 without clearing searchResult; the new page is appended to
                // whatever the grid already shows.
                page = 1;
                Pigeon.ExhibitionNicePigeOnList_Groom("", page + "", "10", "6", "",
                        content, "", SearchToFriendAty.this);
                showProgressDialog();
                showProgressDialog();
                ll_hot_search.setVisibility(View.GONE);
                rl_hitory.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled; any other action returns false so the
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtil.hideKeyboard(SearchToFriendAty.this);
                    // content mirrors the box, so an empty box shows a toast and sends no request.
                    if (!TextUtils.isEmpty(content)) {

                        page = 1;
                        // The old results are cleared before the request, so the grid is empty
                        // until the first page comes back.
                        searchResult.clear();
                        resultAdapter.notifyDataSetChanged();
                        Pigeon.ExhibitionNicePigeOnList_Groom("", page + "", "10", "6", "",
                                content, "", SearchToFriendAty.this);
                        showProgressDialog();
                        showProgressDialog();
                        ll_hot_search.setVisibility(View.GONE);
                        rl_hitory.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                    } else {
                        showToast("请输入搜索内容");
                    }
                    // After the search, the term is saved to history only if it is not already in
                    // historyList. For example, with "abc," stored, searching "def" stores
                    // "abc,def," and the list becomes [abc, def]; searching "abc" again stores
                    // nothing.
                    if (!TextUtils.isEmpty(et_search.getText().toString())) {
                        boolean flag = true;
                        for (String s : historyList) {
                            if (s.equals(et_search.getText().toString())) {
                                flag = false;
                            }
                        }
                        if (flag) {
                            // Reads the stored string fresh instead of rebuilding it from
                            // historyList, and appends the term plus a comma terminator.
                            String history = PreferencesUtils.getString(SearchToFriendAty.this, "friend_history", "");
                            history += (et_search.getText().toString() + ",");
                            PreferencesUtils.putString(SearchToFriendAty.this, "friend_history", history);
                            historyList.clear();
                            // Reassigns the field to a new list, which a new HistoryAdapter is
                            // given, so the ListView and the click listener read the same list.
                            historyList = getHistories();
                            lv_history.setAdapter(new HistoryAdapter(historyList));
                        }
                        // Returns true only when the box has text; with an empty box the method
                        // falls through to return false.
                        return true;
                    }
                }
                return false;
            }

        });
        // Only afterTextChanged acts; clearing the box puts the screen back into its hot-keyword
        // and history state.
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
                // Empties searchResult and hides the results, but does not notify the adapter; the
                // grid is hidden until the next search shows it.
                if (TextUtils.isEmpty(content)) {
                    searchResult.clear();
                    ll_hot_search.setVisibility(View.VISIBLE);
                    rl_hitory.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            }
        });
        // Has to be created before any search can call resultAdapter.notifyDataSetChanged in the
        // editor listener.
        resultAdapter = new ResultAdapter();
        gv_result.setAdapter(resultAdapter);
        // Opens the goods detail page with the tapped result's id under "goods_id".
        gv_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", searchResult.get(position).getId());
                startActivity(GoodsDetailsAty.class, bundle);
            }
        });
        // Pull-to-refresh reloads page 1 for the current content, dropping the pages loaded
        // before.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                searchResult.clear();
                resultAdapter.notifyDataSetChanged();
                Pigeon.ExhibitionNicePigeOnList_Groom("", page + "", "10", "6", "",
                        content, "", SearchToFriendAty.this);
                showProgressDialog();
            }

        });
        // Load-more asks for the next page; onComplete appends it. With page at 2, this sends "3".
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                Pigeon.ExhibitionNicePigeOnList_Groom("", page + "", "10", "6", "",
                        content, "", SearchToFriendAty.this);
                showProgressDialog();
            }
        });
        requestOptions_cricle_vip = new RequestOptions()
                .transform(new GlideCircleBorderTransform(SearchToFriendAty.this, 3))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .encodeQuality(90);
        requestOptions_cricle_normal = new RequestOptions().transform(new GlideCircleTransform())
                .diskCacheStrategy(DiskCacheStrategy.ALL).encodeQuality(90);

    }

    /**
     * Handles the replies to both request kinds. The progress dialog and both refresh spinners are
     * closed first, whatever the URL, so a reply of either kind ends a pull or load-more that is
     * in progress.
     */
    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        removeProgressDialog();
        // The argument is a delay in milliseconds before the spinner closes.
        refreshLayout.finishRefresh(10);
        refreshLayout.finishLoadMore(10);
        // Responses are told apart by a substring of the request URL, not by the id.
        if (url.contains("getPigeonShareKeywordList")) {
            // Gson returns null for an empty body; the check below then skips building the tag
            // cloud, and a code other than 200 is skipped too.
            MvmGroomNicePigonSearchInfo glm = new Gson().fromJson(strResult, MvmGroomNicePigonSearchInfo.class);
            if (glm != null && glm.getCode() == 200 && glm.getData() != null) {
                // hotString is captured by the tag click listener, so a tag's position maps to the
                // same label shown in the cloud.
                List<String> hotString = new ArrayList<>();
                for (MvmGroomNicePigonSearchInfo.DataEntity dataEntity : glm.getData()) {
                    hotString.add(dataEntity.getName());
                }
                // Each tag is inflated from search_groom_nicepigon_label_tv into flow_hot without
                // being attached; TagFlowLayout adds it.
                flow_hot.setAdapter(new TagAdapter<String>(hotString) {
                    @Override
                    public View getView(FlowLayout parent, int position, String label) {
                        getLayoutInflater();
                        TextView tv = (TextView) LayoutInflater.from(SearchToFriendAty.this).inflate(R.layout.search_groom_nicepigon_label_tv,
                                flow_hot, false);
                        tv.setText(label);
                        return tv;
                    }

                    // A tag starts selected only when its label is exactly "Android".
                    @Override
                    public boolean setSelected(int position, String label) {
                        //判断选中
                        return label.equals("Android");
                    }
                });
                // Tapping a hot tag runs the same steps as tapping a history entry: setText
                // updates content, page returns to 1, and the results pane replaces the hot and
                // history panes.
                flow_hot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // This term is not saved to history; only the keyboard search path saves
                        // terms.
                        et_search.setText(hotString.get(position));

                        page = 1;
                        Pigeon.ExhibitionNicePigeOnList_Groom("", page + "", "10", "6", "",
                                content, "", SearchToFriendAty.this);
                        showProgressDialog();
                        showProgressDialog();
                        ll_hot_search.setVisibility(View.GONE);
                        rl_hitory.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);


                        return true;
                    }
                });
            }
        }
        // The exhibition list reply, for any of the search paths, refresh or load-more.
        if (url.contains("/ShowPigeonExhibition/get_pigeon_exhibition_list")) {
            MvmGroomNIcePigeOnLst response = new MvmGroomNIcePigeOnLst();
            MvmGroomNIcePigeOnLst glm = new Gson().fromJson(strResult, MvmGroomNIcePigeOnLst.class);
            // An empty or null page adds nothing, and neither does a response with no data object.
            if (glm != null && glm.getData() != null
                    && glm.getData().getList() != null && glm.getData().getList().size() > 0) {
                // Results are always appended. Only a search from the keyboard, pull-to-refresh
                // and emptying the search box clear the list beforehand.
                searchResult.addAll(glm.getData().getList());
            }
            // The empty-result image shows only when nothing has been loaded at all, so an empty
            // later page leaves earlier results on screen.
            if (searchResult.size() == 0) {
                iv_result_null.setVisibility(View.VISIBLE);
            } else {
                iv_result_null.setVisibility(View.GONE);
            }
            resultAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Rebuilds the history list from the stored string, which is a sequence of terms each followed
     * by a comma. Spaces are removed before splitting, and split drops the trailing empty piece,
     * so "a b,cd," reads back as [ab, cd].
     */
    private List<String> getHistories() {
        List<String> historyList = new ArrayList<>();
        List<String> listLocal = new ArrayList<>();
        String history = PreferencesUtils.getString(SearchToFriendAty.this, "friend_history", "");
        if (!TextUtils.isEmpty(history)) {
            // A term that contains a comma reads back as two or more entries.
            String[] storedHistories = history.replace(" ", "").split(",");
            List<String> localList = Arrays.asList(storedHistories);
            // Arrays.asList has a fixed size, so it is copied into an ArrayList that callers can
            // clear and add to.
            listLocal = new ArrayList<>(localList);
        }
        // An empty or missing preference gives an empty list, not null.
        return listLocal;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_search_to_friend;
    }

    /**
     * Shows one history term per row; it keeps the list it was given, so the screen builds a new
     * adapter whenever historyList is replaced.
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
            ViewHolder viewHolder = null;
            // Standard holder reuse: a new row is inflated only when ListView has no recycled view
            // to hand back.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(SearchToFriendAty.this).inflate(R.layout.item_shopping_history, null);
                viewHolder.tv_history = (TextView) convertView.findViewById(R.id.tv_history);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_history.setText(list.get(position));

            return convertView;
        }

        class ViewHolder {
            private TextView tv_history;
        }

    }

    /**
     * Reads searchResult directly rather than holding a copy, so the grid always shows the
     * activity's current list.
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
         * Scratch field reused within getView; it holds no state between calls.
         */
        private ViewGroup.LayoutParams layoutParams;

        /**
         * Sizes each card to half the screen width, fills it from the result at position, and
         * styles it by the result's is_super and sex values.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(SearchToFriendAty.this).inflate(R.layout.item_groom_tofriend, null);
                viewHolder.img_cover = (OvalImageView) convertView.findViewById(R.id.img_cover);
                viewHolder.mCardView = (CardView) convertView.findViewById(R.id.mCardView);
                viewHolder.iv_examine_flag = (ImageView) convertView.findViewById(R.id.iv_examine_flag);//性别
                viewHolder.tv_circle_content = (TextView) convertView.findViewById(R.id.tv_circle_content);
                viewHolder.tv_circle_content2 = (TextView) convertView.findViewById(R.id.tv_circle_content2);
                viewHolder.tv_circle_name = (TextView) convertView.findViewById(R.id.tv_circle_name);//昵称
                viewHolder.iv_cover_head = (ImageView) convertView.findViewById(R.id.iv_cover_head);
                viewHolder.lin_bg = (LinearLayout) convertView.findViewById(R.id.lin_bg);
                viewHolder.tv_live = (TextView) convertView.findViewById(R.id.tv_live);
                viewHolder.tv_fire_num = (TextView) convertView.findViewById(R.id.tv_fire_num);
                viewHolder.iv_vip_logo = (ImageView) convertView.findViewById(R.id.iv_vip_logo);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            layoutParams = viewHolder.mCardView.getLayoutParams();
            // Two columns with a small gap: on a 1080-pixel-wide screen, 1080 / 2 - 10 gives 530
            // for the card width and for the square cover.
            layoutParams.width = ToolKit.getScreenWidth(SearchToFriendAty.this) / 2 - 10;
            viewHolder.mCardView.setLayoutParams(layoutParams);
            layoutParams = viewHolder.img_cover.getLayoutParams();
            layoutParams.width = ToolKit.getScreenWidth(SearchToFriendAty.this) / 2 - 10;
            layoutParams.height = ToolKit.getScreenWidth(SearchToFriendAty.this) / 2 - 10;
            viewHolder.img_cover.setLayoutParams(layoutParams);
            // The placeholder shows while the cover loads and the error image shows if it fails;
            // both are cached on disk.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.icon_deafaut_pige)//图片加载出来前，显示的图片
                    .error(R.mipmap.icon_pigeon_no_pic)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);

            // These local options shadow the activity fields of the same names and are rebuilt for
            // every cell.
            RequestOptions requestOptions_cricle_vip = new RequestOptions()
                    .transform(new GlideCircleBorderTransform(SearchToFriendAty.this, 3))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);
            RequestOptions requestOptions_cricle_normal = new RequestOptions().transform(new GlideCircleTransform())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).encodeQuality(90);


            Glide.with(SearchToFriendAty.this).load(searchResult.get(position).getCover_img()).apply(requestOptions).into(viewHolder.img_cover);
            viewHolder.tv_circle_content.setText(searchResult.get(position).getPigeon_exhibition_title());
            viewHolder.tv_circle_content2.setText(searchResult.get(position).getAncestry());

            // A null or any value but "1" gets the same plain look. Every branch sets the colours
            // and the VIP logo visibility, because a recycled cell may still carry the gold style
            // of an earlier row.
            if (searchResult.get(position).getIs_super() != null) {
                if (searchResult.get(position).getIs_super().equals("1")) {
                    Glide.with(SearchToFriendAty.this).load(R.mipmap.icon_user).apply(requestOptions_cricle_vip).into(viewHolder.iv_cover_head);
                    viewHolder.tv_circle_name.setTextColor(getResources().getColor(R.color.tvGoldenVip));
                    viewHolder.iv_vip_logo.setVisibility(View.VISIBLE);
                    viewHolder.tv_circle_content.setTextColor(getResources().getColor(R.color.tvGoldenVip));
                } else {
                    Glide.with(SearchToFriendAty.this).load(R.mipmap.icon_user).apply(requestOptions_cricle_normal).into(viewHolder.iv_cover_head);
                    viewHolder.tv_circle_name.setTextColor(getResources().getColor(R.color.tvblack));
                    viewHolder.iv_vip_logo.setVisibility(View.GONE);
                    viewHolder.tv_circle_content.setTextColor(getResources().getColor(R.color.tvblack));
                }
            } else {
                Glide.with(SearchToFriendAty.this).load(R.mipmap.icon_user).apply(requestOptions_cricle_normal).into(viewHolder.iv_cover_head);
                viewHolder.tv_circle_name.setTextColor(getResources().getColor(R.color.tvblack));
                viewHolder.iv_vip_logo.setVisibility(View.GONE);
                viewHolder.tv_circle_content.setTextColor(getResources().getColor(R.color.tvblack));
            }
            viewHolder.tv_circle_name.setText(searchResult.get(position).getNickName());
            // setText gets whatever the result holds for the browse count; if that is an Integer
            // rather than a String, the int setText(resId) overload would be chosen instead.
            viewHolder.tv_fire_num.setText(searchResult.get(position).getBrowse_num());
            //如果有值
            if (searchResult.get(position).getSex() != null) {
                viewHolder.iv_examine_flag.setVisibility(View.VISIBLE);
                // "1" and "2" load the two sex icons; any other value, or null, hides the icon so
                // a recycled cell shows none.
                if (searchResult.get(position).getSex().equals("1")) {//公
                    Glide.with(SearchToFriendAty.this).load(R.mipmap.icon_card_xiong).into(viewHolder.iv_examine_flag);
                } else if (searchResult.get(position).getSex().equals("2")) {//母
                    Glide.with(SearchToFriendAty.this).load(R.mipmap.icon_card_ci).into(viewHolder.iv_examine_flag);
                } else {
                    viewHolder.iv_examine_flag.setVisibility(View.GONE);
                }
            } else {
                viewHolder.iv_examine_flag.setVisibility(View.GONE);
            }
            // A new listener is set on each bind, so a recycled card opens the result now at this
            // position, not the one it was built for.
            viewHolder.mCardView.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    Bundle bundle = new Bundle();
                    // Passes the result's id and owner with the "FromCircle" type to the detail
                    // page.
                    bundle.putString("id", "" + searchResult.get(position).getId());
                    bundle.putString("type", "FromCircle");
                    bundle.putString("user_id", searchResult.get(position).getUser_id());
                    startActivity(PigeonholeInfoAty.class, bundle);
                }
            });
            return convertView;
        }

        /**
         * One holder per inflated cell, stored in the view tag so getView can skip findViewById on
         * reuse.
         */
        private class ViewHolder {


            OvalImageView img_cover;
            CardView mCardView;
            ImageView iv_examine_flag;
            TextView tv_circle_content;
            TextView tv_circle_content2;
            TextView tv_circle_name;
            ImageView iv_cover_head;
            LinearLayout lin_bg;
            TextView tv_live;
            TextView tv_fire_num;
            ImageView iv_vip_logo;
        }


    }
}
