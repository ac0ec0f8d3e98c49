/*
 * Shows a paged list of questions. The type argument picks which server list is loaded, page by
 * page, as the user pulls up. requestData builds the RecyclerView and adapter, turns
 * pull-to-refresh off, installs a load-more listener and loads page 1 through onRefreshAction.
 * Replies arrive in onComplete, which routes on URL substrings: it appends list items, takes the
 * page count from "num" and toggles the empty-state text. For type "1" hosted in AnswerHome, a
 * second reply puts a header item of up to three avatar URLs at the top. rv_circle is exposed as
 * the scrollable view for HeaderScrollHelper.
 */
package com.elrenix.elrenix.home.answer;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.QuestionAdapter;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.bean.QuestionBean;
import com.elrenix.elrenix.bean.QuestionUserRecommend;
import com.elrenix.elrenix.http.AnsWer2;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;
import com.elrenix.elrenix.view.headvp.HeaderScrollHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 提问列表
 */
public class FollowAnswerFgt extends BaseFgt implements HeaderScrollHelper.ScrollableContainer {
    private QuestionAdapter circleAdapter;
    /**
     * The adapter holds this same list, so it is only changed in place (clear, add, addAll) after
     * the adapter is created.
     */
    private List<QuestionBean> questionBeanList = new ArrayList<>();
    @ViewInject(R.id.rv_circle)
    public RecyclerView rv_circle;
    @ViewInject(R.id.mRefreshLayout)
    private SmartRefreshLayout mRefreshLayout;
    private MyLayoutManager_Linear layoutManager;
    /**
     * pageNum is 1-based. totalPage comes from the server's "num", and more pages load only while
     * pageNum < totalPage.
     */
    private int pageNum = 1;
    private int totalPage = 1;
    private boolean flag = false;
    private String type;
    private String token;
    private String userId;
    @ViewInject(R.id.tv_null)
    private TextView tv_null;

    /**
     * type picks the list endpoint: "1" recommend, "2" new, "3" over, "4" followed. Only "4" sends
     * userId. Any other value sends no request at all. Both go in the arguments, which the system
     * keeps when it recreates the fragment through the no-arg constructor.
     */
    public FollowAnswerFgt(String userId, String type) {
        this.userId = userId;
        this.type = type;
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putString("type", type);
        setArguments(args);
    }

    public FollowAnswerFgt() {
    }

    @Override
    protected void initialized() {
        userId = getArguments().getString("userId");
        type = getArguments().getString("type");
    }

    @Override
    protected void requestData() {
        // A fresh list is made before the adapter, so the field and the adapter share one
        // instance.
        questionBeanList = new ArrayList<>();
        tv_null.setVisibility(View.GONE);
        circleAdapter = new QuestionAdapter(questionBeanList, getLifecycleActivity());
        layoutManager = new MyLayoutManager_Linear(getContext(), MyLayoutManager_Linear.VERTICAL, false);
        rv_circle.setLayoutManager(layoutManager);
        rv_circle.setItemAnimator(new DefaultItemAnimator());
        rv_circle.setAdapter(circleAdapter);
        showProgressDialog();
        // The pull-down gesture is off, so reloading happens only through onRefreshAction.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
        //上拉加载
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // For example, with totalPage 3 and pageNum 1, page 2 is requested. At pageNum 3
                // nothing is sent and the indicator closes after 1000 ms.
                if (pageNum < totalPage) {
                    pageNum++;
                    if ("1".equals(type)) {
                        AnsWer2.getQuestionRecommendList("" + pageNum, FollowAnswerFgt.this);
                    } else if ("2".equals(type)) {
                        AnsWer2.getQuestionListNew("" + pageNum, FollowAnswerFgt.this);
                    } else if ("3".equals(type)) {
                        AnsWer2.getQuestionListOver("" + pageNum, FollowAnswerFgt.this);
                    } else if ("4".equals(type)) {
                        AnsWer2.getQuestionListFollowed("" + pageNum, userId, FollowAnswerFgt.this);
                    }
                } else {
                    refreshlayout.finishLoadMore(1000);
                    return;
                }
            }
        });
        onRefreshAction();
    }

    public void onRefreshAction() {
        // Resets to page 1 and empties the list before the request, so the first reply appends to
        // an empty list.
        pageNum = 1;
        questionBeanList.clear();
        circleAdapter.notifyDataSetChanged();
        if ("1".equals(type)) {
            AnsWer2.getQuestionRecommendList("" + pageNum, this);
            // The user recommendation is requested only inside AnswerHome. Its reply is inserted
            // at index 0 whichever reply arrives first.
            if (getLifecycleActivity() instanceof AnswerHome) {
                AnsWer2.getQuestionUserRecommend(userId, this);
            }
        } else if ("2".equals(type)) {
            AnsWer2.getQuestionListNew("" + pageNum, this);
        } else if ("3".equals(type)) {
            AnsWer2.getQuestionListOver("" + pageNum, this);
        } else if ("4".equals(type)) {
            AnsWer2.getQuestionListFollowed("" + pageNum, userId, this);
        }
    }


    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // The four list endpoints share one handler, matched by substrings of the request URL.
        if (url.contains("QuestionFollowList")||url.contains("QuestionOverList")||url.contains("QuestionNewList")||url.contains("Question/QuestionRecommendList")) {
           // After a first-page load, the hosting AnswerHome is told to end its own refresh.
           if(pageNum==1){
               if(getLifecycleActivity() instanceof AnswerHome){
                   ((AnswerHome)getLifecycleActivity()).refreshComplete();
               }
           }
            mRefreshLayout.finishLoadMore(100);
            JSONObject object = JSONObject.parseObject(strResult).getJSONObject("data");
            // If "list" is missing, the items stay unchanged, but totalPage is still updated from
            // "num".
            if(object.getJSONArray("list")!=null){
                List<QuestionBean> list = GsonUtil.GsonToList(object.getJSONArray("list").toString(), QuestionBean[].class);
                questionBeanList.addAll(list);
            }
            // "num" must be a numeric string, otherwise Integer.parseInt throws
            // NumberFormatException.
            totalPage = Integer.parseInt(object.getString("num"));
            // The empty text depends on the whole list after appending, not just this page.
            if (questionBeanList != null && questionBeanList.size() > 0) {
                tv_null.setVisibility(View.GONE);
            } else {
                tv_null.setVisibility(View.VISIBLE);
            }
            circleAdapter.notifyDataSetChanged();
        }else if(url.contains("QuestionUserRecommend")){
            String s = JSONObject.parseObject(strResult).toString();
            QuestionUserRecommend questionUserRecommend  = GsonUtil.GsonToBean(s, QuestionUserRecommend.class);
            if(questionUserRecommend.getData()!=null && questionUserRecommend.getData()!=null){
                // The header item carries only avatar URLs, which the adapter shows at position 0.
                QuestionBean questionBean = new QuestionBean();
                List<String>list  = new ArrayList<>();
                for(int i =0;i<questionUserRecommend.getData().size();i++){
                    // Only indices 0 to 2 are read, and null entries still use up an index. For
                    // example, data [null, a, b, c] gives [a, b].
                    if(questionUserRecommend.getData().get(i)!=null&&i<3) {
                        list.add(questionUserRecommend.getData().get(i).getPic_url());
                    }
                }
                questionBean.setHeadUrls(list);
                // The header is added only when at least one URL was collected.
                if(questionBean.getHeadUrls()!=null&&questionBean.getHeadUrls().size()>0){
                    questionBeanList.add(0,questionBean);
                    circleAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void immersionInit() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_answer_circle;
    }

    public void setScan(boolean flag) {
    }

    @Override
    public View getScrollableView() {
        return rv_circle;
    }

    /**
     * URL-decodes s as UTF-8, for example "a%20b" or "a+b" becomes "a b". Returns null if UTF-8 is
     * reported unsupported.
     */
    public static String utf8ToString(String s) {
        String decoded = null;
        try {
            decoded = URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();

        }
        return decoded;
    }
}
