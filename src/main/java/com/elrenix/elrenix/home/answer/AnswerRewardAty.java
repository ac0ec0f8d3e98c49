/*
 * Shows a paged, searchable list of questions. The current filters (keyword, is_over, is_reward,
 * list_order) live in fields and go out with every request. requestData wires the search box,
 * clear button, pull-to-refresh and load-more, binds the adapter to questionBeanList, and starts
 * the first search. Every filter change goes through execSearch, which resets to page 1 and
 * empties the list before asking AnsWer2 for results. The reply arrives in onComplete, which
 * appends that page to the same list the adapter holds and records the page count that stops
 * load-more.
 */
package com.elrenix.elrenix.home.answer;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Util;
import com.quatevo.leen_frame.Widget.ClearEditText;
import com.quatevo.leen_frame.Widget.Interface.onClearListener;
import com.quatevo.leen_frame.util.KeyboardUtil;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.QuestionAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.QuestionBean;
import com.elrenix.elrenix.http.AnsWer2;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.wanneng.WannengAlertPop;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnswerRewardAty extends BaseAty {

    @ViewInject(R.id.rl_layout)
    private RelativeLayout rl_layout;
    @ViewInject(R.id.tv_popularity)
    private TextView tv_popularity;
    @ViewInject(R.id.tv_right)
    private TextView tv_right;
    @ViewInject(R.id.iv_click1)
    private ImageView iv_click1;
    @ViewInject(R.id.iv_click2)
    private ImageView iv_click2;
    @ViewInject(R.id.rv_circle)
    private RecyclerView rv_circle;
    @ViewInject(R.id.et_search)
    private ClearEditText et_search;
    @ViewInject(R.id.mRefreshLayout)
    private SmartRefreshLayout mRefreshLayout;
    @ViewInject(R.id.view_bg)
    private View view_bg;

    private QuestionAdapter circleAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Page to request next; execSearch sets it back to 1, and load-more raises it only while it is
     * below totalPage.
     */
    private int pageNum = 1;
    /**
     * Page count taken from the last reply's num field; it starts at 1, so load-more does nothing
     * before the first reply arrives.
     */
    private int totalPage = 1;
    private String userId;
    private String keyword;
    private String type;
    private String is_over;
    private String is_reward;
    private String list_order;
    /**
     * Backing list shared with circleAdapter by reference; after the adapter is built it is only
     * cleared and appended in place, so the adapter always draws the current rows.
     */
    private List<QuestionBean> questionBeanList = new ArrayList<>();
    private String token;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_answer_reward;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.rl_title);
    }

    @Override
    protected void requestData() {
        userId = Config.getInstance().getId();
        keyword = "";
        is_over = "1";
        is_reward = "2";
        list_order = "1";
        userId = "";
        // Assigned before the adapter is created further down, so the adapter, execSearch and
        // onComplete all work on this same instance.
        questionBeanList = new ArrayList<>();
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty box consumes nothing and starts no search; dropping the keyword is
                    // left to the clear listener.
                    if (TextUtils.isEmpty(et_search.getText().toString()))
                        return false;
                    //点击搜索进行逻辑处理
                    keyword = et_search.getText().toString();
                    execSearch();
                    KeyboardUtil.hideKeyboard(AnswerRewardAty.this);
                    flag = true;
                }
                return flag;
            }
        });
        et_search.setOnClearListener(new onClearListener() {
            @Override
            public void onClick() {
                // Clearing the box removes the keyword filter and reloads from page 1.
                keyword = "";
                execSearch();
            }
        });
        // Load-more then fires only on an explicit pull-up, not automatically when the list end is
        // reached.
        mRefreshLayout.setEnableAutoLoadMore(false);
        // setOnRefreshListener
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                execSearch();
            }
        });
        // 上拉加载
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3, two pulls fetch pages 2 and 3; a third pull only ends
                // the loading animation after 1000 ms.
                if (pageNum < totalPage) {
                    pageNum++;
                    // Same filters as execSearch but with the advanced page; onComplete appends
                    // the reply to the existing rows.
                    AnsWer2.getQuestionSearch(pageNum + "", userId, keyword, is_over, is_reward,
                            list_order, AnswerRewardAty.this);
                } else {
                    refreshLayout.finishLoadMore(1000);
                }
            }
        });
        circleAdapter = new QuestionAdapter(questionBeanList, this);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false);
        rv_circle.setLayoutManager(layoutManager);
        rv_circle.setItemAnimator(new DefaultItemAnimator());
        rv_circle.setAdapter(circleAdapter);
        // Runs only after the adapter is attached, because execSearch notifies circleAdapter.
        execSearch();
    }

    @Override
    @OnClick({R.id.tv_popularity, R.id.iv_click1, R.id.iv_click2, R.id.tv_right})
    public void onClick(View view) {
        // Repeated taps on the same view id that ClickUtils flags are logged and ignored, so one
        // tap triggers one search.
        if (ClickUtils.isFastDoubleClick1000(view.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (view.getId()) {
            // The two icons form a pair: choosing one sets is_over to 1 or 2, swaps both images
            // and reloads from page 1.
            case R.id.iv_click1:
                iv_click1.setImageResource(R.mipmap.icon_no_reward_check);
                iv_click2.setImageResource(R.mipmap.icon_reward);
                is_over = "1";
                execSearch();
                break;
            case R.id.iv_click2:
                iv_click2.setImageResource(R.mipmap.icon_reward_check);
                iv_click1.setImageResource(R.mipmap.icon_no_reward);
                is_over = "2";
                execSearch();
                break;
            case R.id.tv_popularity:
                // The dimmed background is shown with the popup and hidden again in confirm.
                view_bg.setVisibility(View.VISIBLE);
                // The popup lists five rows; setData labels each row by its position.
                WannengAlertPop.newInstance().showViewBottomPopList(rl_layout, 5,
                        new WannengAlertPop.PopListClickListener() {
                            @Override
                            public void setData(int position, @NonNull View view, ImageView iv_image,
                                                TextView tv_textview) {
                                tv_textview.setTextColor(Color.parseColor("#222222"));
                                switch (position) {
                                    case 0:
                                        tv_textview.setText("默认");
                                        break;
                                    case 1:
                                        tv_textview.setText("悬赏金额优先");
                                        break;
                                    case 2:
                                        tv_textview.setText("回答人数优先");
                                        break;
                                    case 3:
                                        tv_textview.setText("游览数优先");
                                        break;
                                    case 4:
                                        tv_textview.setText("评论数优先");
                                        break;
                                }
                                // The row whose label matches tv_popularity's current text is
                                // drawn in the highlight color, marking the active sort.
                                if (tv_textview.getText().toString()
                                        .equals(tv_popularity.getText().toString())) {
                                    tv_textview.setTextColor(Color.parseColor("#28B7A3"));
                                }
                            }

                            @Override
                            public void confirm(int position) {
                                view_bg.setVisibility(View.GONE);
                                // Row position maps to list_order as position plus one, so row 2
                                // sets list_order 3. The label is copied to tv_popularity so that
                                // the next popup highlights this row.
                                switch (position) {
                                    case 0:
                                        tv_popularity.setText("默认");
                                        list_order = "1";
                                        execSearch();
                                        break;
                                    case 1:
                                        tv_popularity.setText("悬赏金额优先");
                                        list_order = "2";
                                        execSearch();
                                        break;
                                    case 2:
                                        tv_popularity.setText("回答人数优先");
                                        list_order = "3";
                                        execSearch();
                                        break;
                                    case 3:
                                        tv_popularity.setText("游览数优先");
                                        list_order = "4";
                                        execSearch();
                                        break;
                                    case 4:
                                        tv_popularity.setText("评论数优先");
                                        list_order = "5";
                                        execSearch();
                                        break;
                                }
                            }

                            @Override
                            public void getView(View view) {

                            }
                        });
                break;
            case R.id.tv_right:
                startActivity(FastAnswerAty.class, null);
                break;
        }
    }

    /**
     * Resets paging and empties the shared list before requesting page 1, so onComplete's append
     * yields only fresh results. The immediate notify clears the visible rows while the request is
     * pending.
     */
    private void execSearch() {
        pageNum = 1;
        questionBeanList.clear();
        circleAdapter.notifyDataSetChanged();
        AnsWer2.getQuestionSearch(pageNum + "", userId, keyword, is_over, is_reward,
                list_order, this);
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String
            , String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Only question-search replies are handled here; for other urls only the base handler
        // runs.
        if (url.contains("/Api/Question/QuestionSearch")) {
            // 结束刷新
            mRefreshLayout.finishRefresh(100);
            mRefreshLayout.finishLoadMore(100);
            KeyboardUtil.hideKeyboard(this);
            // Expects a data object holding a list array and a num field.
            JSONObject jsonObject = JSONObject.parseObject(strResult).getJSONObject("data");
            // When list is absent nothing is added, but totalPage is still updated from num.
            if (jsonObject.getJSONArray("list") != null) {
                List<QuestionBean> questionBeans = GsonUtil.GsonToList(jsonObject.getJSONArray(
                        "list").toString(), QuestionBean[].class);
                // Appended rather than replaced: page 1 lands in a list that execSearch has
                // already emptied, and later pages extend it.
                questionBeanList.addAll(questionBeans);
            }
            totalPage = Integer.parseInt(jsonObject.getString("num"));
            // Notifies the adapter of this append.
            circleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyboardUtil.hideKeyboard(this);
    }

    /**
     * Banner image loader that stretches each image to fill its view. It loads through Glide with
     * full disk caching and quality 90, but only when called on the main thread; otherwise the
     * view is left unchanged.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            if (Util.isOnMainThread()) {
                RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).encodeQuality(90);
                Glide.with(AnswerRewardAty.this).load(path)
                        .apply(options).into(imageView);
            }
        }
    }

}
