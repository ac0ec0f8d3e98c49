/*
 * Shows one of two paged lists of races for the current user inside a tabbed parent screen. With
 * type "1" it lists bound races and adds a header row that opens the search screen; otherwise it
 * lists followed races. The type argument, read in requestData, picks the adapter, the empty-state
 * text and icon, and the BigData endpoint that toRefresh and toLoadMore call, with this fragment
 * as the callback. Replies come back through onComplete into processNetData, which resets the list
 * on page 1, appends the parsed data.list entries and toggles the empty view. For the bound list,
 * an empty result also adds a hint bar at the bottom of the parent activity's tab_root.
 */
package com.elrenix.elrenix.home.bigdata;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.ToolKit;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.PubShedHome2Adapter;
import com.elrenix.elrenix.adapter.PubShedHomeAdapter;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseHeadTabChildListFgt;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.PubShedBean;
import com.elrenix.elrenix.http.BigData;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;

import java.util.List;
import java.util.Map;

public class PubShedHomeFgt extends BaseHeadTabChildListFgt{

    private String type;
    private String user_id;
    private TextView tv_bindHint;

    /**
     * Factory that stores type in the arguments bundle under the key that requestData reads back,
     * so requestData expects the bundle to be set.
     */
    public static PubShedHomeFgt newInstance(String type){
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        PubShedHomeFgt fragment = new PubShedHomeFgt();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void requestData() {
        // Stores the type and the current user id for the request methods below; both are set
        // before the base request runs.
        type = getArguments().getString("type");
        user_id = Config.getInstance().getId();
        L.e("type",type);
        super.requestData();
    }

    @Override
    protected void initRecycleView() {
        // Only the exact string "1" gets PubShedHomeAdapter; any other value, null included, gets
        // PubShedHome2Adapter.
        if ("1".equals(type)) {
            quickAdapter = new PubShedHomeAdapter(sourceDataList,getLifecycleActivity());
        } else {
            quickAdapter = new PubShedHome2Adapter(sourceDataList,getLifecycleActivity());
        }
        rv_circle.setAdapter(quickAdapter);
        rv_circle.setLayoutManager(new MyLayoutManager_Linear(getLifecycleActivity(), LinearLayoutManager.VERTICAL,false));
        // The bound list gets a header from layout_pubshed_bind, whose layout_bind row opens
        // PubShedSearchAty; because it is added to the adapter as a header, it sits above the data
        // rows.
        if ("1".equals(type)) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_pubshed_bind,null);
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.layout_bind);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.execIntentActivityEvent(getLifecycleActivity(),
                            PubShedSearchAty.class,null);
                    L.e("tobind","tobind");
                }
            });
            quickAdapter.addHeaderView(view);

        }
    }

    @Override
    protected void initView() {
        super.initView();
        if ("1".equals(type)) {
            tv_null.setLineSpacing(ToolKit.dip2px(getLifecycleActivity(), 10), 1.0f);
            tv_null.setText("暂未绑定比赛");
            tv_null.setTextColor(Color.parseColor("#ffbbbbbb"));
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_empty_bigdata_bind);
            // setCompoundDrawables draws a drawable only within the bounds set on it, so the
            // intrinsic size is applied by hand first.
            drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
            tv_null.setCompoundDrawables(tv_null.getCompoundDrawables()[0],drawable,tv_null.getCompoundDrawables()[2],tv_null.getCompoundDrawables()[0]);
        } else {
            // The followed list gets the same spacing and colour with its own text and icon.
            tv_null.setLineSpacing(ToolKit.dip2px(getLifecycleActivity(), 10), 1.0f);
            tv_null.setText("暂无关注比赛");
            tv_null.setTextColor(Color.parseColor("#ffbbbbbb"));
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_empty_bigdata_attention);
            drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
            tv_null.setCompoundDrawables(tv_null.getCompoundDrawables()[0],drawable,tv_null.getCompoundDrawables()[2],tv_null.getCompoundDrawables()[0]);
        }
    }

    @Override
    protected void toLoadMore() {
        // pageNum is advanced before the call, so with pages 1 and 2 loaded the next request asks
        // for page 3 and processNetData appends instead of clearing.
        pageNum++;
        if ("1".equals(type)) {
            BigData.getBindLoftMatchList(pageNum,user_id,this);
        } else {
            BigData.getUserFollowMatchList(pageNum,user_id,this);
        }
    }

    @Override
    public void toRefresh() {
        // Resetting to page 1 makes processNetData clear the old rows before adding the reply.
        pageNum = 1;
        if ("1".equals(type)) {
            BigData.getBindLoftMatchList(pageNum,user_id,this);
        } else {
            BigData.getUserFollowMatchList(pageNum,user_id,this);
        }
    }

    @Override
    protected void immersionInit() {

    }

    @Override
    public void onComplete(int id, String url, String strResult,String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult,msg, map);
        // Replies are told apart by a substring of the request url. Only the bound-list reply
        // drives the hint bar, and it is checked after processNetData has filled sourceDataList: 0
        // rows shows the bar and any row hides it.
        if (url.contains("getBindLoftMatchList")) {
            processNetData(strResult,PubShedBean[].class);
            if (sourceDataList.size() == 0) {
                showBindHintText();
            } else {
                hideBindHintText();
            }
        } else if (url.contains("userFollowMatchList")) {
            processNetData(strResult,PubShedBean[].class);
        }
    }

    @Override
    protected <T> void processNetData(String s, Class<T[]> clazz) {
        // Both the refresh and load-more indicators are finished on every reply, whichever gesture
        // started the request, with a 100 ms delay.
        mRefreshLayout.finishRefresh(100);
        mRefreshLayout.finishLoadMore(100);
        parentAtyRefreshComplete();
        // On page 1 the old rows are cleared and the adapter notified before parsing, so a reply
        // without a list leaves the list empty and shows tv_null.
        if (pageNum == 1) {
            sourceDataList.clear();
            quickAdapter.notifyDataSetChanged();
        }
        JSONObject jsonObject = JSONObject.parseObject(s);
        // Rows are read from data.list; when data has no list array, sourceDataList keeps whatever
        // it already held.
        jsonObject = jsonObject.getJSONObject("data");
        if (jsonObject.getJSONArray("list") != null){

            List<T> list = GsonUtil.GsonToList(jsonObject.getJSONArray("list").toString(),clazz);
            sourceDataList.addAll(list);
        }
        if (sourceDataList != null && sourceDataList.size() > 0) {
            tv_null.setVisibility(View.GONE);
        } else {
            tv_null.setVisibility(View.VISIBLE);
        }
        quickAdapter.notifyDataSetChanged();
    }

    /**
     * The hint TextView is built once and added to the parent's tab_root as a 36dp full-width bar
     * aligned to the bottom; later calls only make it visible again. The host activity is cast to
     * PubShedHomeAty, and nothing happens while no activity is attached.
     */
    private void showBindHintText() {
        if (getLifecycleActivity() != null) {
            PubShedHomeAty pubShedHomeAty = (PubShedHomeAty) getLifecycleActivity();
            if (tv_bindHint == null) {
                tv_bindHint = new TextView(getLifecycleActivity());
                tv_bindHint.setText("注：绑定后，获取实时公棚动态、比赛提醒、我的成绩和奖金。");
                tv_bindHint.setGravity(Gravity.CENTER);
                tv_bindHint.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
                tv_bindHint.setTextColor(Color.parseColor("#ff4a90e2"));
                tv_bindHint.setBackgroundColor(Color.parseColor("#F3F3F3"));
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,ToolKit.dip2px(MainApplication.getApplication(),36));
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                pubShedHomeAty.tab_root.addView(tv_bindHint,layoutParams);
            } else {
                tv_bindHint.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only hides the bar; it stays in tab_root for showBindHintText to reuse.
     */
    private void hideBindHintText() {
        if (tv_bindHint != null) {
            tv_bindHint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        // Every resume reloads page 1, so the list is fetched again whenever the fragment returns
        // to the foreground, for example after the search screen closes.
        super.onResume();
        toRefresh();
    }
}
