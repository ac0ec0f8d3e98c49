/*
 * Lists the matches tied to one user and opens a match's detail screen when a row is tapped.
 * requestData sets up the list, turns off both refresh gestures, sends a single getLoftMatchList
 * request for the user id, and then resets the page and list through onRefreshAction. onComplete
 * parses the "data" array of the reply into MatchListBean objects, adds them to matchBeanList and
 * redraws. Because pageNum stays at 1, each reply replaces the list.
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
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.bean.MatchListBean;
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

public class OutGamesFgt extends BaseFgt implements HeaderScrollHelper.ScrollableContainer {

    @ViewInject(R.id.rv_circle)
    public RecyclerView rv_circle;
    @ViewInject(R.id.tv_null)
    private TextView tv_null;
    @ViewInject(R.id.mRefreshLayout)
    private SmartRefreshLayout mRefreshLayout;
    private MatchAdapter circleAdapter;
    private String token;
    private String userId;
    private MyLayoutManager_Linear layoutManager;
    private List<MatchListBean> matchBeanList = new ArrayList<>();
    /**
     * Neither the listener below nor onComplete assigns totalPage. With both values at 1, the
     * load-more listener takes its else branch.
     */
    private int pageNum = 1,totalPage=1;

    /**
     * The user id is stored as "userId" and read back in requestData.
     */
    public static OutGamesFgt newInstance(String userId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        OutGamesFgt fragment = new OutGamesFgt();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_outgame_circle;
    }

    @Override
    protected void immersionInit() {

    }

    @Override
    protected void requestData() {
        userId = getArguments().getString("userId");
        tv_null.setVisibility(View.GONE);
        circleAdapter = new MatchAdapter();
        layoutManager = new MyLayoutManager_Linear(getContext(), StaggeredGridLayoutManager.VERTICAL, false);
        rv_circle.setLayoutManager(layoutManager);
        rv_circle.setItemAnimator(new DefaultItemAnimator());
        rv_circle.setAdapter(circleAdapter);
        showProgressDialog();

        // Both gestures are disabled, so the load-more listener below runs only if load-more is
        // turned on again.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // This branch only moves pageNum forward. No request is sent from the listener.
                if (pageNum < totalPage) {
                    pageNum++;
                } else {
                    refreshlayout.finishLoadMore(1000);
                }
            }
        });
        // onRefreshAction runs right after the request is sent. It sets pageNum to 1, so
        // onComplete clears the list before adding the reply.
        BigData.getLoftMatchList(userId,this);
        onRefreshAction();
    }

    /**
     * Clears the data without notifying the adapter and without sending a request. The rows update
     * only on the next notifyDataSetChanged.
     */
    public void onRefreshAction() {
        pageNum = 1;
        matchBeanList.clear();
    }

    @Override
    protected void initialized() {

    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        if (url.contains("LoftUser/getLoftMatchList")) {
            if (pageNum == 1) matchBeanList.clear();
            // Parses the "data" entry of the reply map, not strResult, as an array of
            // MatchListBean.
            List<MatchListBean> matchListBeans = GsonUtil.GsonToList(map.get("data"), MatchListBean[].class);

            matchBeanList.addAll(matchListBeans);
            circleAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public View getScrollableView() {
        return rv_circle;
    }

    public class MatchAdapter extends RecyclerView.Adapter<MatchAdapter.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @NonNull
        @Override
        public MatchAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View headView = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.item_notice_layout, parent, false);
            return new ViewHolder(headView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            // The row layout is shared with the notice list. Matches show only a name, so the date
            // view is hidden.
            holder.tv_date.setVisibility(View.GONE);
            holder.tv_name.setText(matchBeanList.get(position).getMatch_name());

            holder.rl_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The tapped match's id is passed to GamesInfoAty as "match_id".
                    bundle.putString("match_id", matchBeanList.get(position).getId());
                    IntentUtils.execIntentActivity(getLifecycleActivity(), GamesInfoAty.class,bundle);
                }
            });
        }

        @Override
        public int getItemCount() {
            return matchBeanList.size();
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
     * Same decoding as in NoticeFgt. "x%2Fy" becomes "x/y", and the method returns null only if
     * UTF-8 were unavailable.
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
