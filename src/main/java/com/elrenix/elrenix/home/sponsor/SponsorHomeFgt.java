/*
 * Shows one tab's paged list of sponsor notices inside SponsorHomeAty, with the tab chosen by the
 * "type" argument ("1" or "2"). toRefresh and toLoadMore set pageNum and call toRequestData, which
 * asks for pages of 10 using the host activity's region id; onComplete hands matching responses to
 * processNetData, which replaces the list on page 1 and appends on later pages. For type "2" an
 * empty result shows a recommend view with a link to SponsorBindSearcyAty in place of the
 * empty-text view. The casts in toRequestData require the host activity to be a SponsorHomeAty.
 */
package com.elrenix.elrenix.home.sponsor;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.ToolKit;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.SponsorHomeAdapter;
import com.elrenix.elrenix.base.BaseHeadTabChildListFgt;
import com.elrenix.elrenix.base.BaseHeadTabVpAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.SponsorArticleBean;
import com.elrenix.elrenix.http.Sponsor;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;

import java.util.List;
import java.util.Map;

public class SponsorHomeFgt extends BaseHeadTabChildListFgt {

    private String user_id;
    /**
     * Page size sent with every request as a string.
     */
    private int pageCount = 10;
    private View recommendView;

    private String type;

    @Override
    protected void immersionInit() {

    }

    /**
     * The type is kept in the arguments Bundle and read back in requestData, not stored directly
     * on the instance.
     */
    public static SponsorHomeFgt newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        SponsorHomeFgt fragment = new SponsorHomeFgt();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void requestData() {
        // Until this runs, type is null, and every "1".equals(type) check takes its else branch.
        type = getArguments().getString("type");

        user_id = Config.getInstance().getId();
        L.e("type", type);

        super.requestData();
    }

    @Override
    protected void initRecycleView() {
        if ("1".equals(type)) {
            quickAdapter = new SponsorHomeAdapter(sourceDataList, getLifecycleActivity());
        } else {
            quickAdapter = new SponsorHomeAdapter(sourceDataList, getLifecycleActivity());
        }

        rv_circle.setAdapter(quickAdapter);
        rv_circle.setLayoutManager(new MyLayoutManager_Linear(getLifecycleActivity(),
                MyLayoutManager_Linear.VERTICAL, false));
    }

    @Override
    protected void initView() {
        super.initView();
        // Only type "1" styles the empty-text view; type "2" hides it because the recommend view
        // takes its place.
        if ("1".equals(type)) {
            tv_null.setLineSpacing(ToolKit.dip2px(getLifecycleActivity(), 10), 1f);
            tv_null.setText("该地区无主办方");
            tv_null.setTextColor(Color.parseColor("#ffbbbbbb"));
            Drawable nullDraw = getResources().getDrawable(R.mipmap.icon_empty_bigdata_bind);
            nullDraw.setBounds(0, 0, nullDraw.getIntrinsicWidth(), nullDraw.getIntrinsicHeight());
            tv_null.setCompoundDrawables(tv_null.getCompoundDrawables()[0], nullDraw, tv_null.getCompoundDrawables()[2], tv_null.getCompoundDrawables()[0]);
        } else {
            tv_null.setVisibility(View.GONE);
        }
    }

    @Override
    protected void toLoadMore() {
        // For example, after the first page pageNum becomes 2 and the response is appended.
        pageNum++;
        toRequestData();
    }

    @Override
    public void toRefresh() {
        // Resetting to 1 makes processNetData clear the old rows before adding new ones.
        pageNum = 1;
        toRequestData();
    }

    private void toRequestData() {
        if ("1".equals(type)) {
            // Type "1" sends "1" in the third argument and no user id; type "2" sends an empty
            // third argument and the current user's id.
            Sponsor.getNoticeList("3", "", "1", ((SponsorHomeAty) getLifecycleActivity()).getRegion_id(), "3", "", pageCount + "", pageNum + "", this);
        } else {
            Sponsor.getNoticeList("3", "", "", ((SponsorHomeAty) getLifecycleActivity()).getRegion_id(), "3", Config.getInstance().getId(), pageCount + "", pageNum + "", this);
        }
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Only a first-page response ends the parent activity's refresh animation.
        if (pageNum == 1 && getLifecycleActivity() instanceof BaseHeadTabVpAty) {
            ((BaseHeadTabVpAty) getLifecycleActivity()).refreshComplete();
        }
        // Responses from other URLs are passed to the base class only and not parsed here.
        if (url.contains("/province/Notice/NoticeList")) {
            processNetData(strResult, SponsorArticleBean[].class);
            // Type "2" replaces the empty-text view with the recommend view when no rows arrived.
            if ("2".equals(type)) {
                tv_null.setVisibility(View.GONE);
                if (sourceDataList.size() == 0) {
                    showRecommendView();
                } else {
                    hideRecommendView();
                }
            }
        }
    }

    @Override
    protected <T> void processNetData(String result, Class<T[]> type) {

        mRefreshLayout.finishRefresh(100);
        mRefreshLayout.finishLoadMore(100);
        parentAtyRefreshComplete();
        // Page 1 replaces the list and later pages append to it; for example, page 2 adds up to 10
        // more rows to the first 10.
        if (pageNum == 1) {
            sourceDataList.clear();
            quickAdapter.notifyDataSetChanged();
        }

        JSONObject jsonObject = JSONObject.parseObject(result);
        JSONObject data = jsonObject.getJSONObject("data");
        // A response with no "list" array leaves the current rows as they are.
        if (data.getJSONArray("list") != null) {
            List<T> courseList = GsonUtil.GsonToList(data.getJSONArray("list").toString(), type);
            sourceDataList.addAll(courseList);
        }

        if (sourceDataList != null && sourceDataList.size() > 0) {
            tv_null.setVisibility(View.GONE);
        } else {
            tv_null.setVisibility(View.VISIBLE);
        }

        quickAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the fragment reloads from page 1, so anything loaded past the first page
        // is dropped.
        toRefresh();
    }

    public void showRecommendView() {
        // The view is inflated and added to fgt_root only once; later calls just make it visible
        // again.
        if (recommendView == null) {
            recommendView = LayoutInflater.from(getContext()).inflate(R.layout.layout_sponsor_bind, null);
            LinearLayout ll_bottom = recommendView.findViewById(R.id.ll_bottom);
            ll_bottom.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    IntentUtils.execIntentActivity(getLifecycleActivity(), SponsorBindSearcyAty.class, null);
                }
            });

            fgt_root.addView(recommendView);
        }
        recommendView.setVisibility(View.VISIBLE);

    }

    public void hideRecommendView() {
        if (recommendView != null) {
            recommendView.setVisibility(View.GONE);
        }
    }
}
