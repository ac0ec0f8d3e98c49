/*
 * Shows one paged list in a RecyclerView under a pull-to-refresh layout, and the `type` string
 * decides what the list holds: "1" and "3" show QuestionBean rows through QuestionAdapter, and "2"
 * shows AnswerBean rows through AnswerAdapter. requestData builds the matching adapter and sends
 * the first-page request through AnsWer2 with this fragment as the callback. It also wires
 * pull-to-refresh, which goes back to page 1, and load-more, which asks for the next page while
 * pages remain. onComplete picks a branch by the request URL, clears the list on page 1, appends
 * the parsed items, stores the page count and redraws. pageNum and totalPage are shared by the
 * listeners and onComplete.
 */
package com.elrenix.elrenix.home.answer;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.AnswerAdapter;
import com.elrenix.elrenix.adapter.QuestionAdapter;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.AnswerBean;
import com.elrenix.elrenix.bean.QuestionBean;
import com.elrenix.elrenix.http.AnsWer2;
import com.elrenix.elrenix.utils.GsonUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnswerFgt extends BaseFgt {
    @ViewInject(R.id.rv_circle)
    public RecyclerView rv_circle;
    private QuestionAdapter questionAdapter;
    private String userId;
    private LinearLayoutManager layoutManager;
    @ViewInject(R.id.mRefreshLayout)
    private SmartRefreshLayout mRefreshLayout;
    /**
     * requestData replaces these lists before it builds the adapters, so each adapter holds the
     * same list object that onComplete later clears and fills.
     */
    private List<AnswerBean> answerBeanList = new ArrayList<>();
    private List<QuestionBean> questionBeanList = new ArrayList<>();
    private AnswerAdapter answerAdapter;
    private String type;
    private String token;
    /**
     * One-based page index, sent as a string. totalPage is overwritten by each response's "num",
     * and load-more only sends a request while pageNum < totalPage.
     */
    private int pageNum = 1;
    private int totalPage = 1;

    @ViewInject(R.id.tv_null)
    private TextView tv_null;

    /**
     * The id stored here is overwritten in requestData by the id from Config, so only `type` from
     * the constructor affects the requests.
     */
    public AnswerFgt(String id, String type) {
        this.userId = id;
        this.type = type;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_person_circle;
    }

    @Override
    protected void requestData() {
        userId = Config.getInstance().getId();

        // `type` must not be null, because equals is called on it. With a value other than "1",
        // "2" or "3", no adapter is built and no request is sent.
        if (type.equals("1") || type.equals("3")) {
            questionBeanList = new ArrayList<>();
            questionAdapter = new QuestionAdapter(questionBeanList, getLifecycleActivity());
            layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            rv_circle.setLayoutManager(layoutManager);
            rv_circle.setItemAnimator(new DefaultItemAnimator());
            rv_circle.setAdapter(questionAdapter);
        } else if (type.equals("2")) {
            answerBeanList = new ArrayList<>();
            answerAdapter = new AnswerAdapter(answerBeanList, getLifecycleActivity());
            layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            rv_circle.setLayoutManager(layoutManager);
            rv_circle.setItemAnimator(new DefaultItemAnimator());
            rv_circle.setAdapter(answerAdapter);
        }

        // Only the first request is sent here. Its result comes back through onComplete, which
        // matches the request by its URL path.
        if (type.equals("1")) {
            AnsWer2.getUserQuestionAction(pageNum + "", userId, AnswerFgt.this);
        } else if (type.equals("2")) {
            AnsWer2.getUserAnswerList(pageNum + "", userId, this);
        } else if (type.equals("3")) {
            AnsWer2.getUserQuestionList(pageNum + "", userId, AnswerFgt.this);
        }

        showProgressDialog();
        // With auto load-more off, the next page is only requested when the user explicitly pulls
        // up at the end of the list.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes onComplete clear the list before it appends, so a
                // refresh replaces the rows instead of adding to them.
                pageNum = 1;
                if (type.equals("1")) {
                    AnsWer2.getUserQuestionAction(pageNum + "", userId, AnswerFgt.this);
                } else if (type.equals("2")) {
                    AnsWer2.getUserAnswerList(pageNum + "", userId, AnswerFgt.this);
                } else if (type.equals("3")) {
                    AnsWer2.getUserQuestionList(pageNum + "", userId, AnswerFgt.this);
                }

            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: after a response with "num" of 3, pulls at pages 1 and 2 request pages
                // 2 and 3. A pull at page 3 sends nothing.
                if (pageNum < totalPage) {
                    pageNum++;
                    if (type.equals("1")) {
                        AnsWer2.getUserQuestionAction(pageNum + "", userId, AnswerFgt.this);
                    } else if (type.equals("2")) {
                        AnsWer2.getUserAnswerList(pageNum + "", userId, AnswerFgt.this);
                    } else if (type.equals("3")) {
                        AnsWer2.getUserQuestionList(pageNum + "", userId, AnswerFgt.this);
                    }
                } else {
                    // No request is sent on this path, so no onComplete will close the load-more
                    // footer. It is closed here after a delay instead.
                    refreshlayout.finishLoadMore(1000);
                }
            }
        });
    }

    @Override
    protected void initialized() {

    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        Log.e("result", "requestUrl:" + url + "-jsonStr:" + strResult);
        // Each branch uses the adapter built for its own type, so a response must only reach a
        // fragment whose type created that adapter. questionAdapter exists only for "1" and "3",
        // and answerAdapter only for "2".
        if (url.contains("/Api/QuestionMember/UserQuestionAction")) {
            if (pageNum == 1) {
                questionBeanList.clear();
            }
            // The same handler serves both a refresh and a load-more, so both indicators are
            // finished whichever one started the request.
            mRefreshLayout.finishRefresh(100);
            mRefreshLayout.finishLoadMore(100);

            JSONObject jsonObject = JSONObject.parseObject(strResult);

            // The response must contain a "data" object. A missing "list" only means nothing is
            // appended.
            JSONObject data = jsonObject.getJSONObject("data");
            if (data.getJSONArray("list") != null) {
                List<QuestionBean> questionBeans = GsonUtil.GsonToList(data.getJSONArray("list").toString(), QuestionBean[].class);
                questionBeanList.addAll(questionBeans);
            }
            // "num" must be a numeric string, or parseInt throws. For example, "3" sets totalPage
            // to 3.
            totalPage = Integer.parseInt(data.getString("num"));

            // The empty-state text shows only when the list is still empty after this page is
            // merged, for example when page 1 returns no rows.
            if (questionBeanList != null && questionBeanList.size() > 0) {
                tv_null.setVisibility(View.GONE);
            } else {
                tv_null.setVisibility(View.VISIBLE);
            }
            questionAdapter.notifyDataSetChanged();
        } else if (url.contains("/Api/QuestionMember/UserAnswerList")) {
            mRefreshLayout.finishRefresh(100);
            mRefreshLayout.finishLoadMore(100);
            if (pageNum == 1) {
                answerBeanList.clear();
            }
            JSONObject jsonObject = JSONObject.parseObject(strResult);
            JSONObject data = jsonObject.getJSONObject("data");
            if (data.getJSONArray("list") != null) {
                List<AnswerBean> answerBeans = GsonUtil.GsonToList(data.getJSONArray("list").toString(), AnswerBean[].class);
                answerBeanList.addAll(answerBeans);
            }
            totalPage = Integer.parseInt(data.getString("num"));
            if (answerBeanList != null && answerBeanList.size() > 0) {
                tv_null.setVisibility(View.GONE);
            } else {
                tv_null.setVisibility(View.VISIBLE);
            }
            answerAdapter.notifyDataSetChanged();
        } else if (url.contains("/Api/QuestionMember/UserQuestionList")) {
            if (pageNum == 1) {
                questionBeanList.clear();
            }
            mRefreshLayout.finishRefresh(100);
            mRefreshLayout.finishLoadMore(100);
            JSONObject jsonObject = JSONObject.parseObject(strResult);
            JSONObject data = jsonObject.getJSONObject("data");
            if (data.getJSONArray("list") != null) {
                List<QuestionBean> questionBeans = GsonUtil.GsonToList(data.getJSONArray("list").toString(), QuestionBean[].class);
                questionBeanList.addAll(questionBeans);
            }
            totalPage = Integer.parseInt(data.getString("num"));
            if (questionBeanList != null && questionBeanList.size() > 0) {
                tv_null.setVisibility(View.GONE);
            } else {
                tv_null.setVisibility(View.VISIBLE);
            }
            questionAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void immersionInit() {

    }

    public void setScan(boolean b) {

    }

    /**
     * Decodes percent-encoded text as UTF-8, so "a%20b" becomes "a b" and a '+' becomes a space.
     * It returns null only if the charset is reported as unsupported, while malformed escapes
     * throw IllegalArgumentException, which is not caught.
     */
    public static String utf8ToString(String url) {
        try {
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
        return url;
    }
}
