/*
 * Shows a paged list of notices for one match, with pull-to-refresh and load-more, and opens a
 * notice's detail screen when a row is tapped. requestData wires the adapter and both gesture
 * listeners, then asks for page 1. Every request goes through BigData.getNoticeList with this
 * fragment as the callback. onComplete then clears the list on page 1 or appends to it on later
 * pages, and redraws. pageNum is shared by the listeners and onComplete: they set it before a
 * request, and onComplete reads it when the reply arrives. head_url and name are passed on to the
 * detail screen, so their setters must run before a row is tapped.
 */
package com.elrenix.elrenix.home.bigdata;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.bean.NotifyListBean;
import com.elrenix.elrenix.http.BigData;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;
import com.elrenix.elrenix.view.headvp.HeaderScrollHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NoticeFgt extends BaseFgt implements HeaderScrollHelper.ScrollableContainer {

    @ViewInject(R.id.rv_circle)
    public RecyclerView rv_circle;
    @ViewInject(R.id.tv_null)
    private TextView tv_null;
    @ViewInject(R.id.mRefreshLayout)
    private SmartRefreshLayout mRefreshLayout;
    private NoticeAdapter circleAdapter;
    private String token;
    private String userId;
    private MyLayoutManager_Linear layoutManager;
    /**
     * The adapter reads this list directly, so each change to it must be followed by
     * notifyDataSetChanged, as onComplete does.
     */
    private List<NotifyListBean.DataBean.ListBean> questionBeanList = new ArrayList<>();
    /**
     * One-based page index. A value of 1 tells onComplete to replace the list rather than extend
     * it.
     */
    private int pageNum = 1;
    /**
     * These are supplied only through the setters below and are forwarded unchanged as
     * "head_image" and "name" to NoticeInfoAty. They stay null if the setters are never called.
     */
    private String head_url,name;
    private boolean flag = false;
    private String match_id;

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Only "match_id" goes into the arguments. requestData reads it back from there.
     */
    public static NoticeFgt newInstance(String matchId) {
        Bundle args = new Bundle();
        args.putString("match_id", matchId);
        NoticeFgt fragment = new NoticeFgt();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_nitice_circle;
    }

    @Override
    protected void immersionInit() {

    }

    @Override
    protected void requestData() {
        // getArguments() is non-null only when the fragment was built through newInstance or given
        // arguments in some other way.
        userId = getArguments().getString("userId");
        match_id = getArguments().getString("match_id");
        // A fresh list is assigned before the adapter is created, so the adapter never shows items
        // from an earlier call.
        questionBeanList = new ArrayList<>();
        tv_null.setVisibility(View.GONE);
        circleAdapter = new NoticeAdapter();
        layoutManager = new MyLayoutManager_Linear(getContext(), StaggeredGridLayoutManager.VERTICAL, false);
        rv_circle.setLayoutManager(layoutManager);
        rv_circle.setItemAnimator(new DefaultItemAnimator());
        rv_circle.setAdapter(circleAdapter);
        showProgressDialog();

        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request, so onComplete sees a value above 1 and
                // appends the new items.
                pageNum++;
                BigData.getNoticeList(pageNum, match_id, NoticeFgt.this);
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes onComplete clear the old items before adding the fresh
                // first page.
                pageNum = 1;
                BigData.getNoticeList(pageNum, match_id, NoticeFgt.this);
            }
        });
        onRefreshAction();
    }

    /**
     * Loads the first page from scratch. It is also called at the end of requestData for the
     * initial load.
     */
    public void onRefreshAction() {
        pageNum = 1;
        BigData.getNoticeList(pageNum, match_id, this);
    }

    @Override
    protected void initialized() {

    }

    public void setScan(boolean flag) {
    }

    /**
     * Receives every request result of this fragment, so the refresh and load-more animations are
     * ended before the URL is checked. Example: a refresh sets pageNum to 1, and a reply with 10
     * items leaves 10 rows. A load-more then sets pageNum to 2, and another 10 items give 20 rows.
     */
    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }
        if (url.contains("LoftUser/getNoticeList")) {
            // pageNum is read when the reply arrives, not when the request was sent.
            if (pageNum == 1) questionBeanList.clear();
            NotifyListBean consultBean = GsonUtil.GsonToBean(strResult, NotifyListBean.class);
            questionBeanList.addAll(consultBean.getData().getList());
            circleAdapter.notifyDataSetChanged();
            mRefreshLayout.finishLoadMore(100);
        }
    }


    @Override
    public View getScrollableView() {
        return rv_circle;
    }

    public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @NonNull
        @Override
        public NoticeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View headView = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.item_notice_layout, parent, false);
            return new ViewHolder(headView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            // The position given at bind time is captured by the click listener below, and the
            // listener looks the item up again on tap.
            holder.tv_name.setText(questionBeanList.get(position).getTitle());
            holder.tv_date.setText(questionBeanList.get(position).getAdd_time());

            holder.rl_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The id of the tapped notice becomes "articleId". NoticeInfoAty uses it to
                    // choose getNoticeInfo over the other request.
                    bundle.putString("articleId", questionBeanList.get(position).getId());
                    bundle.putString("head_image", head_url);
                    bundle.putString("name", name);
                    IntentUtils.execIntentActivityEvent(getLifecycleActivity(), NoticeInfoAty.class,bundle);
                }
            });
        }

        @Override
        public int getItemCount() {
            return questionBeanList.size();
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_name, tv_date;
            RelativeLayout rl_layout;

            public ViewHolder(View convertView) {
                super(convertView);
                tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                rl_layout = (RelativeLayout) convertView.findViewById(R.id.rl_layout);
            }
        }
    }


    /**
     * Percent-decodes a string as UTF-8, so "a%20b+c" becomes "a b c". It returns null only if the
     * UTF-8 charset were unavailable, which Java always provides.
     */
    public static String utf8ToString(String param) {
        String result = null;
        try {
            result = URLDecoder.decode(param, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }
}
