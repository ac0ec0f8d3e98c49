/*
 * Shows a paged list of entries fetched from the exhibition-list endpoint for the host
 * GroomGeSheAty's Selcet_id. requestData builds the views, and each onResume restarts loading from
 * page 1. Pull-to-refresh and load-more send the same request with a reset or increased page
 * number. Every response comes back through onComplete, which appends rows to the shared list and
 * refreshes MusicAdapter. Each row can open the user detail screen or, through a two-step toggle,
 * place a phone call.
 */
package com.elrenix.elrenix.home.ExhibitionRoom.fgt;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.quatevo.leen_frame.util.ThreadUtil;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.MyAuctionOrderAdapter;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.bean.BgmList;
import com.elrenix.elrenix.bean.MvmAddressInfo;
import com.elrenix.elrenix.bean.MvmGroomGeshe;
import com.elrenix.elrenix.bean.MyActionOrderList;
import com.elrenix.elrenix.home.ExhibitionRoom.GroomGeSheAty;
import com.elrenix.elrenix.home.live.utils.GlideCircleBorderTransform;
import com.elrenix.elrenix.home.live.utils.GlideCircleTransform;
import com.elrenix.elrenix.http.Pigeon;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GroomGeSheNewFgt extends BaseFgt {
    @ViewInject(R.id.lv_music)
    private ListView lv_music;
    @ViewInject(R.id.iv_back_top)
    private ImageView img_back_top;
    @ViewInject(R.id.iv_null)
    private ImageView iv_null;//列表为空时显示的图片
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    private  MyAuctionOrderAdapter myAuctionOrderAdapter;
    /**
     * Set by the scroll listener: true only while the finger drags the list, and false after a
     * fling or when scrolling stops.
     */
    private boolean scrollFlag;
    /**
     * One-based page number sent as a string. InitDate and pull-to-refresh reset it to 1, and
     * load-more increments it before requesting.
     */
    private int page = 1;//分页起始页

    private ArrayList<MyActionOrderList.DataEntity> myActionOrderlst = new ArrayList<>();
    private  MusicAdapter musicAdapter;

    private String Selcet_Place="";
    private String Selcet_Place_id="";

    private MvmAddressInfo mvmAddressInfo;

    /**
     * Backing data read directly by MusicAdapter. Pages accumulate here and it is cleared only
     * when page 1 is requested again.
     */
    private List<MvmGroomGeshe.DataEntity.ListEntity> list = new ArrayList<>();
    /**
     * Set only by the one-argument constructor. The rest of the class uses getLifecycleActivity()
     * instead.
     */
    private  Activity context;

    /**
     * Leaves context null.
     */
    public GroomGeSheNewFgt(){
    }

    public GroomGeSheNewFgt(Activity context){
        this.context=context;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means coming back to this fragment discards all loaded pages
        // and starts again from page 1.
        InitDate();
    }

    @Override
    protected void requestData() {
        // Only wires up the views here. The first request is sent from onResume through InitDate.
        InitView();
    }

    public void InitDate() {
        list.clear();
        // The null check covers a call made before InitView has created the adapter. Notifying
        // right after clearing keeps the ListView from reading rows that no longer exist.
        if (musicAdapter != null) {
            musicAdapter.notifyDataSetChanged();
        }
        page=1;
        // The cast requires the host activity to be a GroomGeSheAty. The page is sent as a string
        // with a page size of 10, and the response is delivered to onComplete because this
        // fragment is passed as the callback.
        Pigeon.GroomGesheLst(((GroomGeSheAty) getLifecycleActivity()).Selcet_id,""+page,"10","1","",this);
        // Dismissed in onComplete when the response arrives.
        showProgressDialog();
    }

    private void InitView() {
        img_back_top.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // The button's parent container is hidden, not just the button itself.
                lv_music.smoothScrollToPosition(0);
                ((View) img_back_top.getParent()).setVisibility(View.GONE);
            }
        });
        musicAdapter = new MusicAdapter();
        lv_music.setAdapter(musicAdapter);
        InitRefreshOrLoadMore();// 初始化刷新加载更多
        lv_music.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                switch (scrollState) {
                    case SCROLL_STATE_TOUCH_SCROLL://正在滚动
                        scrollFlag = true;
                        break;
                    case SCROLL_STATE_FLING://手指做了抛的动作（手指离开屏幕前，用力滑了一下）
                        scrollFlag = false;
                        break;
                    case SCROLL_STATE_IDLE://没有滚动
                        scrollFlag = false;
                        // When the list stops, the back-to-top container shows if the last row is
                        // visible and hides if the first row is visible. If every row fits on
                        // screen, for example 3 rows with positions 0 to 2, both checks match and
                        // the later one hides it.
                        if (lv_music.getLastVisiblePosition() == (lv_music.getCount() - 1)) {
                            ((View) img_back_top.getParent()).setVisibility(View.VISIBLE);
                        }

                        if (lv_music.getFirstVisiblePosition() == 0) {
                            ((View) img_back_top.getParent()).setVisibility(View.GONE);
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }


    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        removeProgressDialog();
        // Both the refresh and the load-more indicators are closed after a 10 ms delay, whichever
        // request actually finished.
        refreshLayout.finishRefresh(10);
        refreshLayout.finishLoadMore(10);
        // url holds the request path, so responses are told apart by substring of it.
        if (url.contains("/ShowExhibition/get_exhibition_list")) {
            // This empty instance is replaced at once by the Gson result.
            MvmGroomGeshe mvmGroomGeshe = new MvmGroomGeshe();
             mvmGroomGeshe = new Gson().fromJson(strResult, MvmGroomGeshe.class);
             // Only a non-empty page is appended, so an empty load-more page leaves the list as it
             // was.
             if (null!=mvmGroomGeshe.getData().getList()&&0!=mvmGroomGeshe.getData().getList().size())
             {
                 list.addAll(mvmGroomGeshe.getData().getList());
             }
            // The empty-state image depends on the whole accumulated list, not on this page alone,
            // so an empty page 3 after two full pages keeps it hidden.
            if(list.size()==0){
                iv_null.setVisibility(View.VISIBLE);
            }else{
                iv_null.setVisibility(View.GONE);
            }
            musicAdapter.notifyDataSetChanged();
        }
        if (url.contains("get_region_exhibition_list")){
            // The parsed result is only stored here.
            mvmAddressInfo = new Gson().fromJson(strResult,MvmAddressInfo.class);
        }
        /**
         * 删除历史记录
         */
        if (url.contains("delHistory")) {
            // The response code arrives as a string in map, so it is compared with "200" as text.
            if (map.get("code").equals("200")) {
                showToast("删除成功");
                // After a 200 ms delay, autoRefresh fires the OnRefreshListener below, which
                // reloads from page 1.
                ThreadUtil.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.autoRefresh();
                    }
                },200);
            }
        }

    }

    private void InitRefreshOrLoadMore() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Follows the same steps as InitDate: clear, notify, reset to page 1, request, and
                // show the dialog.
                list.clear();
                musicAdapter.notifyDataSetChanged();
                page=1;
                Pigeon.GroomGesheLst(((GroomGeSheAty) getLifecycleActivity()).Selcet_id,""+page,"10","1","",GroomGeSheNewFgt.this);
                showProgressDialog();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, so after pages 1 and 2 have loaded this asks for
                // page 3.
                page++;
                Pigeon.GroomGesheLst(((GroomGeSheAty) getLifecycleActivity()).Selcet_id,""+page,"10","1","",GroomGeSheNewFgt.this);
                showProgressDialog();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_groom_geshe;
    }

    @Override
    protected void initialized() {
    }
    @Override
    protected void immersionInit() {

    }

    /**
     * Reads the fragment's list directly, so every change to list must be followed by
     * notifyDataSetChanged on this adapter.
     */
    private class MusicAdapter extends BaseAdapter {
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
            // Uses the position as the row id, so ids are not stable across refreshes.
            return position;
        }

        private final Object mLock = new Object();

        private ArrayList<BgmList.DataBean> mOriginalValues;

        @Override
        public View getView(int position, View convertView1, ViewGroup parent) {
            final ViewHolder holder;
            View convertView;
            // The holder is created and tagged only when a row view is first inflated. Recycled
            // views reuse the tagged holder and skip the findViewById lookups.
            if (null == convertView1) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.item_groom_geshe, null);
                holder.tv_geshe_name = convertView.findViewById(R.id.tv_geshe_name);
                holder.rl_layout = convertView.findViewById(R.id.rl_layout);
                holder.ll_music_info = convertView.findViewById(R.id.ll_music_info);
                holder.rl_bmg_head = convertView.findViewById(R.id.rl_bmg_head);
                holder.tv_music_ok = convertView.findViewById(R.id.tv_music_ok);
                holder.tv_icon_phone = convertView.findViewById(R.id.tv_icon_phone);
                holder.iv_bmg_head = convertView.findViewById(R.id.iv_bmg_head);
                holder.tv_sg_num = convertView.findViewById(R.id.tv_sg_num);
                holder.tv_master_name = convertView.findViewById(R.id.tv_master_name);
                holder.tv_register_time = convertView.findViewById(R.id.tv_register_time);
                holder.tv_music_ok_white = convertView.findViewById(R.id.tv_music_ok_white);
                holder.iv_icon_small_renzheng = convertView.findViewById(R.id.iv_icon_small_renzheng);
                convertView.setTag(holder);
            } else {
                convertView = convertView1;
                holder = (ViewHolder) convertView1.getTag();
            }

            // Avatars are cropped to a circle through GlideCircleBorderTransform with the value 3,
            // cached on disk in every form, and encoded at quality 90.
            RequestOptions requestOptions = new RequestOptions()
                    .transform(new GlideCircleBorderTransform(getLifecycleActivity(), 3))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);
            RequestOptions requestOptions_AuctionDeteail = new RequestOptions()
                    .transform(new GlideCircleTransform())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);
            Glide.with(getLifecycleActivity())
                    .load(list.get(position).getPic_url())
                    .apply(requestOptions).into(holder.iv_bmg_head);
            holder.tv_geshe_name.setText(list.get(position).getName());
            holder.tv_master_name.setText(list.get(position).getNickName());
            int identify = list.get(position).getIdentify();
            // Values 1 to 4 each show a different badge image. A value of 0 or any other value
            // hides the badge.
            switch (identify) {
                case 0:
                    holder.iv_icon_small_renzheng.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.iv_icon_small_renzheng.setVisibility(View.VISIBLE);
                    holder.iv_icon_small_renzheng.setImageResource(R.mipmap.icon_small_shiming_renzheng);
                    break;
                case 2:
                    holder.iv_icon_small_renzheng.setVisibility(View.VISIBLE);
                    holder.iv_icon_small_renzheng.setImageResource(R.mipmap.icon_small_zhubanfang_renzheng);
                    break;
                case 3:
                    holder.iv_icon_small_renzheng.setVisibility(View.VISIBLE);
                    holder.iv_icon_small_renzheng.setImageResource(R.mipmap.icon_small_changshang_renzheng);
                    break;
                case 4:
                    holder.iv_icon_small_renzheng.setVisibility(View.VISIBLE);
                    holder.iv_icon_small_renzheng.setImageResource(R.mipmap.tag_guanfang);
                    break;
                default:
                    holder.iv_icon_small_renzheng.setVisibility(View.GONE);
                    break;
            }
            holder.tv_sg_num.setText(list.get(position).getSgNum());
            // The label text is placed in front of the raw add_time value as it comes from the
            // server.
            holder.tv_register_time.setText("注册时间 " + list.get(position).getAdd_time());
            // Resets the call toggle on every bind, because a recycled row could otherwise keep
            // the expanded state of the item it showed before.
            holder.tv_music_ok.setVisibility(View.GONE);
            holder.tv_music_ok_white.setVisibility(View.GONE);
            holder.tv_icon_phone.setVisibility(View.VISIBLE);
            ViewHolder finalHolder = holder;
            // Listeners are set again on every bind, so they act on the holder and position of the
            // item currently shown, not the one the view was first created for.
            holder.tv_icon_phone.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // Toggles between two states: the phone icon alone, or both tv_music_ok views
                    // with the icon hidden.
                    if (finalHolder.tv_music_ok.getVisibility() == View.GONE) {
                        finalHolder.tv_music_ok.setVisibility(View.VISIBLE);
                        finalHolder.tv_music_ok_white.setVisibility(View.VISIBLE);
                        finalHolder.tv_icon_phone.setVisibility(View.GONE);
                    } else {
                        finalHolder.tv_music_ok.setVisibility(View.GONE);
                        finalHolder.tv_music_ok_white.setVisibility(View.GONE);
                        finalHolder.tv_icon_phone.setVisibility(View.VISIBLE);
                    }
                }
            });
            holder.ll_music_info.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // Opens the user detail screen for this row's user_id.
                    IntentUtils.toUserDetailAty(getLifecycleActivity(), list.get(position).getUser_id());
                }
            });
            holder.tv_music_ok.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // Collapses the toggle first, then checks the permission. If CALL_PHONE is not
                    // granted, it only requests it with code 10111, and this tap places no call.
                    finalHolder.tv_music_ok.setVisibility(View.GONE);
                    finalHolder.tv_music_ok_white.setVisibility(View.GONE);
                    finalHolder.tv_icon_phone.setVisibility(View.VISIBLE);
                    if (ContextCompat.checkSelfPermission(getLifecycleActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED){
                        ActivityCompat.requestPermissions(getLifecycleActivity(),new String[]{Manifest.permission.CALL_PHONE},10111);
                    }else {
                        callPhone(list.get(position).getPhone());
                    }
                }
            });

            return convertView;
        }

        /**
         * Caches the row's child views so each bind skips the lookups.
         */
        private class ViewHolder {
            RelativeLayout rl_layout;
            LinearLayout ll_music_info;
            RelativeLayout rl_bmg_head;
            ImageView iv_bmg_head;
            TextView tv_geshe_name;
            TextView tv_master_name;
            ImageView iv_icon_small_renzheng;
            TextView tv_sg_num;
            TextView tv_register_time;
            TextView tv_music_ok;
            TextView tv_icon_phone;
            TextView tv_music_ok_white;
        }
    }
}
