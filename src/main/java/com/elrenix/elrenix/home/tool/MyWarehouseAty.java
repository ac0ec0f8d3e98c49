/*
 * Lets the user pick one of their lofts, check pigeons from it, and return the checked pigeons to
 * the caller. requestData asks for the user's lofts, and onComplete tells replies apart by the
 * request URL. A lofts reply fills the list, selects the first loft and requests its pigeons. A
 * pigeons reply replaces the model and the list adapter. A popup lists the lofts, and picking one
 * requests that loft's pigeons. The checked flags on the pigeon entries are the shared selection
 * state. Row taps, select-all and commit all read or write those flags, and commit returns loftId
 * with the checked entries.
 */
package com.elrenix.elrenix.home.tool;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.MatchAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.Loft;
import com.elrenix.elrenix.bean.LoftPigeon;
import com.elrenix.elrenix.http.User;
import com.elrenix.elrenix.utils.ClickUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * des:我的赛鸽仓库
 */

public class MyWarehouseAty extends BaseAty implements CommonPopupWindow.ViewInterface{
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_null)
    private TextView tv_null;
    @ViewInject(R.id.lv_foot_num)
    private ListView lv_foot_num;
    @ViewInject(R.id.tv_loft)
    private TextView tv_loft;
    @ViewInject(R.id.tv_select_all)
    private TextView tv_select_all;
    /**
     * Null until the first pigeon reply, and rebuilt on each reply; select-all relies on that null
     * check.
     */
    private MatchAdapter footNumAdapter;
    //鸽舍列表
    private List<Loft.DataBean> lofts = new ArrayList<>();
    /**
     * Kept so that showLofts can refuse to open a second popup while one is showing.
     */
    private CommonPopupWindow popupWindow;
    private int clickNum = 0;//点击次数  用于判断是全选还是全不选
    /**
     * Empty until the first lofts reply; it is sent back under "loftID" on commit.
     */
    private String loftId = "";
    /**
     * Replaced by every pigeon reply, so checks made for one loft are lost when another loft's
     * pigeons arrive.
     */
    private LoftPigeon loftPigeon;

    @OnClick({R.id.rl_choose_loft, R.id.tv_select_all, 2131297477, R.id.btn_commit, 2131299269})
    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (v.getId()) {
            case R.id.btn_commit://提交赛鸽信息
                // Before any pigeon reply, commit does nothing and the screen stays open.
                if (loftPigeon == null) {
                    break;
                }
                Intent intent = new Intent();
                intent.putExtra("loftID",loftId);
                // Only checked entries are copied; if none are checked, an empty list is still
                // returned.
                List<LoftPigeon.DataBean> list = new ArrayList<>();
                for(LoftPigeon.DataBean dataBean:loftPigeon.getData()){
                    if(dataBean.isChecked()){
                        list.add(dataBean);
                    }
                }
                // The list travels as a Serializable extra, so the receiver reads it with
                // getSerializableExtra and result code 1.
                intent.putExtra("LoftPigeon", (Serializable) list);
                setResult(1,intent);
                finish();
                break;
            case R.id.rl_choose_loft://选择鸽舍
                showLofts(v);
                break;
            case R.id.tv_select_all://全选或全不选
                if (loftPigeon == null || footNumAdapter == null) {
                    break;
                }
                // Odd counts check all and even counts uncheck all; for example, a third tap makes
                // the count 3, which checks all again. The counter is not reset when another loft
                // loads, so the parity carries over.
                clickNum++;
                if(clickNum%2==1){
                    tv_select_all.setBackgroundResource(R.drawable.shape_red_border);
                    tv_select_all.setTextColor(Color.WHITE);
                    for(int i = 0;i<loftPigeon.getData().size();i++){
                        loftPigeon.getData().get(i).setChecked(true);
                    }
                    footNumAdapter.notifyDataSetChanged();
                }else{
                    tv_select_all.setBackgroundResource(R.drawable.shape_white_border);
                    tv_select_all.setTextColor(Color.RED);
                    for(int i = 0;i<loftPigeon.getData().size();i++){
                        loftPigeon.getData().get(i).setChecked(false);
                    }
                    footNumAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tv_title.setText("添加赛鸽");
    }

    @Override
    protected void requestData() {
        //请求我的所有鸽舍
        User.getUserLoft(Config.getInstance().getId(),this);
        showProgressDialog();
        // The ListView shows tv_null whenever it has no adapter or the adapter is empty, which
        // covers the time before the first pigeon reply.
        lv_foot_num.setEmptyView(tv_null);
    }
    /**
     * super runs first, then each URL branch is tested on its own, matched by a substring of the
     * endpoint name.
     */
    @Override
    public void onComplete(int requestId, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(requestId, url, strResult, msg, map);
        if (url.contains("getUserLoft")) {
            Loft loft = new Gson().fromJson(strResult, Loft.class);
            // Any code other than "1" leaves lofts empty, so the loft popup shows no rows.
            if (loft.getCode().equals("1")) {
                // Appends rather than replaces, so a repeated lofts reply would list each loft
                // twice.
                lofts.addAll(loft.getData());
                // Only a non-empty reply selects the first loft and requests its pigeons;
                // otherwise the list stays on the empty view.
                if(loft.getData().size()!=0){
                    loftId = lofts.get(0).getLoftId();//默认选中第一个鸽舍
                    tv_loft.setText(lofts.get(0).getLoftName());
                    //请求这个鸽舍的赛鸽
                    User.getLoftPigeon(loft.getData().get(0).getId(),this);
                }
            }
        }
        if (url.contains("getLoftPigeon")) {
            loftPigeon = new Gson().fromJson(strResult, LoftPigeon.class);
            footNumAdapter = new MatchAdapter(this, loftPigeon.getData());
            lv_foot_num.setAdapter(footNumAdapter);
            // Tapping a row flips that entry's checked flag and redraws the list.
            lv_foot_num.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (!loftPigeon.getData().get(position).isChecked()) {
                        loftPigeon.getData().get(position).setChecked(true);
                    } else {
                        loftPigeon.getData().get(position).setChecked(false);
                    }
                    footNumAdapter.notifyDataSetChanged();
                }
            });
        }
    }
    /**
     * Builds a new popup each time it opens, anchored 10 pixels below the tapped view; this
     * activity is passed as the ViewInterface that fills the popup's content.
     */
    private void showLofts(View view) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        } else {
            popupWindow = new CommonPopupWindow.Builder(this)
                    .setView(R.layout.popup_choose_loft)
                    .setBackGroundLevel(1f)
                    .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setViewOnclickListener(this, 0)
                    .create();
            popupWindow.showAsDropDown(view, 0, 10);
        }
    }

    /**
     * Matches the popup's layout id before looking up the loft list inside the inflated view.
     */
    @Override
    public void getChildView(View view, int layoutResId, int position) {
        if (layoutResId == R.layout.popup_choose_loft) {//选择鸽舍
            ListView lv_choose_loft = view.findViewById(R.id.lv_choose_loft);
            lv_choose_loft.setAdapter(new LoftAdapter());
            lv_choose_loft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // Records the chosen loft, then requests its pigeons; the reply goes through
                    // the getLoftPigeon branch of onComplete, which replaces the list.
                    loftId = lofts.get(position).getLoftId();//记录选中的鸽舍
                    tv_loft.setText(lofts.get(position).getLoftName());
                    //请求这个鸽舍的赛鸽
                    User.getLoftPigeon(lofts.get(position).getLoftId(),MyWarehouseAty.this);
                    // The popup closes right away, and the pigeon list updates only when the reply
                    // arrives.
                    popupWindow.dismiss();
                }
            });

        }
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.aty_my_warehouse;
    }
    /**
     * Reads lofts directly, so it shows whatever the list holds when the popup is built.
     */
    private class LoftAdapter extends BaseAdapter{
        /**
         * A single holder field is reassigned on every getView call, so it only ever refers to the
         * row being bound in that call.
         */
        ViewHolder holder = null;
        @Override
        public int getCount() {
            return lofts.size();
        }

        @Override
        public Object getItem(int position) {
            return lofts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            // A new row is inflated only when none is offered for recycling, and its holder is
            // stored as the tag so a recycled row skips findViewById.
            if(convertView==null){
                holder = new ViewHolder();
                convertView = LayoutInflater.from(MyWarehouseAty.this).inflate(R.layout.item_choose_loft,null);
                holder.tv_choose_loft_name = convertView.findViewById(R.id.tv_choose_loft_name);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_choose_loft_name.setText(lofts.get(position).getLoftName());
            return convertView;
        }
        private class ViewHolder{
            TextView tv_choose_loft_name;//鸽舍名
        }
    }

}
