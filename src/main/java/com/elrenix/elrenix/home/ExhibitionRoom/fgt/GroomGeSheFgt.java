/*
 * Shows a paged, pull-to-refresh list of exhibition entries for the selection held by the hosting
 * GroomGeSheAty, and lets the user call an entry's phone number. InitDate (run on every resume)
 * and the refresh listener clear the shared list and ask Pigeon for page 1. Load-more asks for the
 * next page. onComplete parses each reply and appends it to that list, which MusicAdapter reads
 * directly for its rows. A back-to-top button is shown or hidden from the list's scroll position.
 * Each row's phone icon toggles a confirm control that places the call or asks for the CALL_PHONE
 * permission.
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

public class GroomGeSheFgt extends BaseFgt {
    private Activity context;
    @ViewInject(R.id.lv_music)
    private ListView lv_music;
    private MyAuctionOrderAdapter myAuctionOrderAdapter;
    private MusicAdapter musicAdapter;
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    /**
     * Set true while the finger drags the list and false on idle or fling. Nothing in the code
     * shown here reads it.
     */
    private boolean scrollFlag;
    private MvmAddressInfo mvmAddressInfo;
    @ViewInject(R.id.iv_back_top)
    private ImageView img_back_top;
    @ViewInject(R.id.iv_null)
    private ImageView iv_null;
    /**
     * One-based page number sent with each list request. Refresh and InitDate reset it to 1, and
     * each load-more adds 1 before its request.
     */
    private int page = 1;
    private ArrayList<MyActionOrderList.DataEntity> myActionOrderlst = new ArrayList<>();
    private String Selcet_Place = "";
    private String Selcet_Place_id = "";
    /**
     * Backing store for MusicAdapter. Refresh and InitDate clear it, and onComplete appends each
     * page to it, so after pages 1 and 2 of ten entries it holds 20 in server order.
     */
    private List<MvmGroomGeshe.DataEntity.ListEntity> list = new ArrayList<>();

    public GroomGeSheFgt() {
    }

    public GroomGeSheFgt(Activity context) {
        this.context = context;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_groom_geshe;
    }

    @Override
    protected void immersionInit() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so returning to the screen discards earlier pages
        // and scroll progress.
        InitDate();
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {
        // Listeners and the adapter are created here rather than on resume, so InitView must have
        // run before onComplete calls notifyDataSetChanged on musicAdapter.
        InitView();
    }

    /**
     * Clears the rows and notifies the adapter before the request, so stale entries are not shown
     * while page 1 loads. The null check lets this run before InitView has created the adapter.
     */
    public void InitDate() {
        list.clear();
        if (musicAdapter != null) {
            musicAdapter.notifyDataSetChanged();
        }
        page = 1;
        // The host activity is cast to GroomGeSheAty to read Selcet_id, so this fragment works
        // only inside that activity. Pages are ten entries each, and the two empty arguments are
        // passed as they stand.
        Pigeon.GroomGesheLst(((GroomGeSheAty) getLifecycleActivity()).Selcet_id, "" + page, "10", "", "", this);
        // The dialog is removed in onComplete when the reply arrives.
        showProgressDialog();
    }

    private void InitView() {
        img_back_top.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // Hides the button's parent container as well as scrolling, since that container
                // is what the scroll listener shows and hides.
                lv_music.smoothScrollToPosition(0);
                ((View) img_back_top.getParent()).setVisibility(View.GONE);
            }
        });
        musicAdapter = new MusicAdapter();
        lv_music.setAdapter(musicAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing before the request means the refreshed page 1 replaces the old rows
                // instead of being appended after them.
                list.clear();
                musicAdapter.notifyDataSetChanged();
                page = 1;
                Pigeon.GroomGesheLst(((GroomGeSheAty) getLifecycleActivity()).Selcet_id, "" + page, "10", "", "", GroomGeSheFgt.this);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request. onComplete appends whatever comes back,
                // and an empty page simply adds nothing.
                page++;
                Pigeon.GroomGesheLst(((GroomGeSheAty) getLifecycleActivity()).Selcet_id, "" + page, "10", "", "", GroomGeSheFgt.this);
            }
        });

        lv_music.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // 当不滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // 是否滚动到底部
                        scrollFlag = false;
                        // When the list stops at its last item, the back-to-top container is
                        // shown.
                        if (lv_music.getLastVisiblePosition() == lv_music.getCount() - 1) {
                            ((View) img_back_top.getParent()).setVisibility(View.VISIBLE);
                        }
                        // Checked after the bottom test so this one wins when every row fits on
                        // screen. With five rows all visible, the last visible position 4 equals
                        // count minus 1, so the container is shown, then the first visible
                        // position is 0, so it is hidden again.
                        if (lv_music.getFirstVisiblePosition() == 0) {
                            //回滚到顶部则不显示回顶部按钮
                            ((View) img_back_top.getParent()).setVisibility(View.GONE);
                        }
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        // 正在滚动
                        scrollFlag = true;
                        break;
                    case SCROLL_STATE_FLING:
                        // 手指抛动时，即手指用力滑动
                        scrollFlag = false;
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

    }

    private void InitRefreshOrLoadMore() {


    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        removeProgressDialog();
        // Both refresh and load-more indicators are ended with a 10 ms delay for every reply,
        // whichever request it answers.
        refreshLayout.finishRefresh(10);
        refreshLayout.finishLoadMore(10);
        // Replies are routed by URL substring, so one callback handles the list, region and delete
        // requests.
        if (url.contains("/ShowExhibition/get_exhibition_list")) {
            MvmGroomGeshe msgBean = new MvmGroomGeshe();
            Gson gson = new Gson();
            msgBean = gson.fromJson(strResult, MvmGroomGeshe.class);
            // Only a non-empty page is appended. A null or empty page leaves the list as it was,
            // so load-more past the end changes nothing.
            if (msgBean.getData().getList() != null && msgBean.getData().getList().size() != 0) {
                list.addAll(msgBean.getData().getList());
            }
            // The empty-state image reflects the whole accumulated list, not just this page, so it
            // appears only when nothing has loaded at all.
            if (list.size() == 0) {
                iv_null.setVisibility(View.VISIBLE);
            } else {
                iv_null.setVisibility(View.GONE);
            }
            musicAdapter.notifyDataSetChanged();
        }


        if (url.contains("get_region_exhibition_list")) {
            // The region reply is only parsed and stored here.
            mvmAddressInfo = new Gson().fromJson(strResult, MvmAddressInfo.class);
        }
        if (url.contains("delHistory")) {
            // Success is judged by the code value in the reply map, not by the response body.
            if (map.get("code").equals("200")) {
                showToast("删除成功");
                // After 200 ms, autoRefresh fires the refresh listener, which clears the list and
                // requests page 1 again, so the deleted entry disappears.
                ThreadUtil.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.autoRefresh();
                    }
                }, 200);
            }
        }
    }


    /**
     * Row adapter over the fragment's list field. It reads list directly, so callers must call
     * notifyDataSetChanged after changing that list.
     */
    private class MusicAdapter extends BaseAdapter {
        private ArrayList<BgmList.DataBean> mOriginalValues;
        private final Object mLock = new Object();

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
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Views are looked up once when a row is inflated and cached in the tag, so recycled
            // rows skip findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.item_groom_geshe, null);
                holder.tv_geshe_name = (TextView) convertView.findViewById(R.id.tv_geshe_name);
                holder.rl_layout = (RelativeLayout) convertView.findViewById(R.id.rl_layout);
                holder.ll_music_info = (LinearLayout) convertView.findViewById(R.id.ll_music_info);
                holder.rl_bmg_head = (RelativeLayout) convertView.findViewById(R.id.rl_bmg_head);
                holder.tv_music_ok = (TextView) convertView.findViewById(R.id.tv_music_ok);
                holder.tv_icon_phone = (TextView) convertView.findViewById(R.id.tv_icon_phone);
                holder.iv_bmg_head = (ImageView) convertView.findViewById(R.id.iv_bmg_head);
                holder.tv_sg_num = (TextView) convertView.findViewById(R.id.tv_sg_num);
                holder.tv_master_name = (TextView) convertView.findViewById(R.id.tv_master_name);
                holder.tv_register_time = (TextView) convertView.findViewById(R.id.tv_register_time);
                holder.tv_music_ok_white = (TextView) convertView.findViewById(R.id.tv_music_ok_white);
                holder.iv_icon_small_renzheng = (ImageView) convertView.findViewById(R.id.iv_icon_small_renzheng);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Two circular-crop option sets are built on every bind. Only options, without the
            // border, is applied to the avatar.
            RequestOptions vipOptions = new RequestOptions()
                    .transform(new GlideCircleBorderTransform(getLifecycleActivity(), 3))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);

            RequestOptions options = new RequestOptions()
                    .transform(new GlideCircleTransform())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);
            Glide.with(getLifecycleActivity()).load(list.get(position).getPic_url()).apply(options).into(holder.iv_bmg_head);
            holder.tv_geshe_name.setText(list.get(position).getName());
            holder.tv_master_name.setText(list.get(position).getNickName());
            // The identify value picks the badge. Values 1 to 4 show a specific badge image, while
            // 0 and any other value hide it, so a recycled row never keeps a previous row's badge.
            switch (list.get(position).getIdentify()) {
                case 0://普通用户
                    holder.iv_icon_small_renzheng.setVisibility(View.GONE);
                    break;
                case 1://实名认证
                    holder.iv_icon_small_renzheng.setVisibility(View.VISIBLE);
                    holder.iv_icon_small_renzheng.setImageResource(R.mipmap.icon_small_shiming_renzheng);
                    break;
                case 2://主办方认证
                    holder.iv_icon_small_renzheng.setVisibility(View.VISIBLE);
                    holder.iv_icon_small_renzheng.setImageResource(R.mipmap.icon_small_zhubanfang_renzheng);
                    break;
                case 3://厂商认证
                    holder.iv_icon_small_renzheng.setVisibility(View.VISIBLE);
                    holder.iv_icon_small_renzheng.setImageResource(R.mipmap.icon_small_changshang_renzheng);
                    break;
                case 4://官方认证
                    holder.iv_icon_small_renzheng.setVisibility(View.VISIBLE);
                    holder.iv_icon_small_renzheng.setImageResource(R.mipmap.tag_guanfang);
                    break;
                default:
                    holder.iv_icon_small_renzheng.setVisibility(View.GONE);
                    break;
            }
            holder.tv_sg_num.setText(list.get(position).getSgNum());
            holder.tv_register_time.setText("注册时间 " + list.get(position).getAdd_time());
            // Every bind resets the phone controls to the closed state, so a recycled row does not
            // keep a confirm control left open on another entry.
            holder.tv_music_ok.setVisibility(View.GONE);
            holder.tv_music_ok_white.setVisibility(View.GONE);
            holder.tv_icon_phone.setVisibility(View.VISIBLE);
            // The final copy lets the click listeners below change this row's views. The listeners
            // are set again on every bind, so the captured position always matches the data now
            // shown.
            final ViewHolder finalHolder = holder;
            //电话图标
            holder.tv_icon_phone.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // Toggles between the phone icon and the pair of confirm views. Tapping twice
                    // returns the row to its closed state without calling.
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
                    // Opens the detail screen for the user id of the entry at this row's position.
                    IntentUtils.toUserDetailAty(getLifecycleActivity(), list.get(position).getUser_id());
                }
            });
            holder.tv_music_ok.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // The row is closed before the permission check, so it returns to the phone
                    // icon whether or not a call follows.
                    finalHolder.tv_music_ok.setVisibility(View.GONE);
                    finalHolder.tv_music_ok_white.setVisibility(View.GONE);
                    finalHolder.tv_icon_phone.setVisibility(View.VISIBLE);
                    // When CALL_PHONE is already granted, the entry's phone is passed to
                    // callPhone. Otherwise only the permission is requested, with request code
                    // 10111, and this tap places no call.
                    if (ContextCompat.checkSelfPermission(getLifecycleActivity(),
                            Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        callPhone(list.get(position).getPhone());
                    } else {
                        ActivityCompat.requestPermissions(getLifecycleActivity(), new String[]{Manifest.permission.CALL_PHONE}, 10111);
                    }

                }
            });

            return convertView;
        }

        /**
         * Holds the child views of one inflated row item, kept in the row's tag.
         */
        private class ViewHolder {
            TextView tv_geshe_name;
            RelativeLayout rl_layout;
            LinearLayout ll_music_info;
            RelativeLayout rl_bmg_head;
            TextView tv_music_ok;
            TextView tv_icon_phone;
            ImageView iv_bmg_head;
            TextView tv_sg_num;
            TextView tv_master_name;
            TextView tv_register_time;
            TextView tv_music_ok_white;
            ImageView iv_icon_small_renzheng;


        }
    }


}
