/*
 * Lists the question notices on the invitation screen, page by page, and offers a button that
 * marks all of them read. Each onResume resets to page 1, clears the list and fetches again, so
 * that is where the first page gets loaded. Refresh and load-more send the same list request.
 * onComplete merges the rows into questionBeanList, which the adapter shares, and takes the page
 * count from the response. A response to the mark-all-read request sets every loaded item to read
 * locally.
 */
package com.elrenix.elrenix.home.answer;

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
import com.elrenix.elrenix.adapter.QuestionAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.QuestionBean;
import com.elrenix.elrenix.http.AnsWer2;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 邀请回答
 */
public class InvitationAnswerAty extends BaseAty {
    //==============控件===================
    @ViewInject(R.id.rv_circle)
    public RecyclerView rv_circle;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_right)
    private TextView tv_right;
    @ViewInject(R.id.tv_null)
    private TextView tv_null;
    @ViewInject(R.id.mRefreshLayout)
    private SmartRefreshLayout mRefreshLayout;
    /*-------------------布局管理器----------*/
    private LinearLayoutManager layoutManager;
    //=============适配器===================
    private QuestionAdapter circleAdapter;
    //============数据类==================
    private List<QuestionBean> questionBeanList = new ArrayList<>();
    private int pageNum = 1;
    private int totalPage = 1;
    private String type;
    private String userId;
    private String token;

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_invitation_answer;
    }

    @Override
    protected void requestData() {
        // Every request on this screen uses this id, which is captured once.
        userId = Config.getInstance().getId();
        tv_title.setText("邀请");
        tv_right.setText("全部已读");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                AnsWer2.getQuestionNoticeRead(userId, InvitationAnswerAty.this);
            }
        });
        // The adapter holds this same list instance, so clearing or adding rows followed by
        // notifyDataSetChanged is enough to update the view.
        circleAdapter = new QuestionAdapter(questionBeanList, "1", this);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_circle.setLayoutManager(layoutManager);
        rv_circle.setItemAnimator(new DefaultItemAnimator());
        rv_circle.setAdapter(circleAdapter);
        // No list request is sent here. onResume issues the first page request, and it relies on
        // circleAdapter already having been built in this method.
        showProgressDialog();

        // Load-more happens only on an explicit pull, not automatically at the end of the list.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                AnsWer2.getQuestionNoticeList(pageNum + "", userId, InvitationAnswerAty.this);
            }

        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // This stops at the last page. For example, with totalPage 3, a pull on page 3
                // only closes the indicator after 1000 ms.
                if (pageNum < totalPage) {
                    pageNum++;
                    AnsWer2.getQuestionNoticeList(pageNum + "", userId, InvitationAnswerAty.this);
                } else {
                    refreshLayout.finishLoadMore(1000);
                }
            }
        });

    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg,
                           Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Here result carries the raw response JSON, which is parsed for data instead of
        // reading map.
        if (url.contains("QuestionNoticeList")) {
            mRefreshLayout.finishRefresh(100);
            mRefreshLayout.finishLoadMore(100);
            // Page 1 replaces the rows, whether it came from a refresh or from onResume. Later
            // pages append.
            if (pageNum == 1) {
                questionBeanList.clear();
            }
            JSONObject jsonData = JSONObject.parseObject(strResult).getJSONObject("data");
            if (jsonData.getJSONArray("list") != null) {
                List<QuestionBean> questionList = GsonUtil.GsonToList(jsonData.getJSONArray("list").toString(), QuestionBean[].class);
                questionBeanList.addAll(questionList);
            }
            // The "num" field is used as the total page count that load-more checks against.
            totalPage = Integer.parseInt(jsonData.getString("num"));
            if (questionBeanList != null && questionBeanList.size() > 0) {
                tv_null.setVisibility(View.GONE);
            } else {
                tv_null.setVisibility(View.VISIBLE);
            }
            circleAdapter.notifyDataSetChanged();
        } else if (url.contains("QuestionNoticeRead")) {
            // After the server call succeeds, each loaded item is marked read locally with "2"
            // instead of refetching the list.
            for (int i = 0; i < questionBeanList.size(); i++) {
                questionBeanList.get(i).setRead_flag("2");
            }
            circleAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resetting the page and clearing the rows before the request means that returning to this
        // screen always shows fresh data from page 1.
        pageNum = 1;
        questionBeanList.clear();
        circleAdapter.notifyDataSetChanged();
        AnsWer2.getQuestionNoticeList(pageNum + "", userId, this);
    }


}
