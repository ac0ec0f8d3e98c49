/*
 * Shows the users a given user follows, loaded page by page from the server, with a text filter
 * and a follow or unfollow toggle on each row. Requests go out through Member.findFollow on first
 * load, on pull-to-refresh and on load-more, and each response comes back to onComplete.
 * onComplete fills two lists: searchList keeps every loaded row and dataEntityList holds the rows
 * on screen. The filter rebuilds dataEntityList from searchList, and the adapter reads that same
 * list. A tap on the follow icon stores the row index in position before the request, and
 * onComplete uses that index to flip the row's state.
 */
package com.elrenix.elrenix.home.circle;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.FindFollow;
import com.elrenix.elrenix.http.Member;
import com.elrenix.elrenix.http.User;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 关注列表界面
 */

public class FollowAty extends BaseAty implements CommonPopupWindow.ViewInterface{
    @ViewInject(R.id.lv_follow)
    private ListView lv_follow;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    /**
     * Built in requestData around dataEntityList itself, so changes to that list show up after
     * notifyDataSetChanged without handing over a new list.
     */
    private FollowAdapter followAdapter;
    /**
     * Rows on screen. The filter clears and refills it, and each loaded page is appended to it.
     */
    private List<FindFollow.DataEntity>  dataEntityList=new ArrayList<>();
    /**
     * Every row loaded so far across pages. The filter reads from it, and it is cleared only when
     * page 1 arrives.
     */
    private List<FindFollow.DataEntity>  searchList=new ArrayList<>();
    /**
     * Whose follow list to load. It stays empty unless the launching intent supplies it, and
     * initialized then falls back to the signed-in user's id.
     */
    private String userId = "";
    @ViewInject(R.id.small_window_layout)
    private SmartRefreshLayout small_window_layout;
    @ViewInject(R.id.tv_null)
    private TextView tv_null;
    /**
     * One-based page number sent to findFollow. Refresh resets it to 1 and load-more raises it
     * before the request, so onComplete can tell from page == 1 that both lists must be cleared
     * first.
     */
    private int page = 1;
    private CommonPopupWindow popupWindow;
    /**
     * Index into dataEntityList of the row whose follow icon was last tapped. It is set before the
     * add or delete request and read in onComplete and in the dialog and popup handlers.
     */
    private int position;
    @ViewInject(R.id.rl_search)
    private RelativeLayout rl_search;
    @ViewInject(R.id.et_userName)
    private EditText et_userName;
    /**
     * Defaults to true. When the intent carries the extra its value is used, and false is only the
     * default for that read.
     */
    private boolean hasSearch = true;
    @Override
    protected int getLayoutResId() {
        return R.layout.aty_follow;
    }

    @Override
    protected void initialized() {

        if(getIntent().hasExtra("userId")){
            userId = getIntent().getStringExtra("userId");
        }
        if(getIntent().hasExtra("hasSearch")){
            hasSearch = getIntent().getBooleanExtra("hasSearch",false);
        }
        // A missing or empty extra means the screen shows the signed-in user's own follows.
        if(TextUtils.isEmpty(userId)){
            userId = Config.getInstance().getId();
        }
        if(hasSearch){
            rl_search.setVisibility(View.VISIBLE);
        }else {
            rl_search.setVisibility(View.GONE);
        }
        tv_title.setText("关注");
        small_window_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The page must go back to 1 so onComplete clears both lists before it adds the
                // fresh first page.
                page =  1;
                Member.findFollow(page,userId,FollowAty.this);
            }

        });
        small_window_layout.setOnLoadMoreListener(new OnRefreshLoadMoreListener() {
            // This listener's onRefresh stays empty, because refresh is handled by the
            // OnRefreshListener set above.
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the call, so the response reaches onComplete with page above 1 and
                // is appended rather than replacing the list.
                page++;
                Member.findFollow(page,userId,FollowAty.this);
            }
        });
        showStatusBar(R.id.title_re_layout);
    }

    @Override
    protected void requestData() {
        // The ListView shows tv_null whenever the adapter has no rows, in addition to the
        // visibility calls in onComplete.
        lv_follow.setEmptyView(tv_null);
        followAdapter = new FollowAdapter(dataEntityList);
        lv_follow.setAdapter(followAdapter);
        Member.findFollow(page,userId,FollowAty.this);
        showProgressDialog();
        et_userName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke rebuilds the shown rows from searchList. A row matches when its
                // nickname contains the typed text as a case-sensitive substring, a null nickname
                // never matches, and an empty box restores every loaded row. For example, typing
                // "an" keeps "Dana" but drops "ANNA".
                dataEntityList.clear();
                if (!TextUtils.isEmpty(et_userName.getText().toString())) {
                    for (int i = 0; i < searchList.size(); i++) {
                        if(searchList.get(i).getNickname() != null) {
                            if (searchList.get(i).getNickname().contains(et_userName.getText().toString())) {
                                dataEntityList.add(searchList.get(i));
                            }
                        }
                    }
                } else {
                    dataEntityList.addAll(searchList);
                }
                followAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        lv_follow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position here indexes the shown, possibly filtered list, which is the list
                // the adapter draws, so the opened profile belongs to the tapped row.
                IntentUtils.toUserDetailAty(FollowAty.this,dataEntityList.get(position).getUser_id());
            }
        });
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Both indicators are stopped on every response, because this one handler serves refresh,
        // load-more and the follow requests alike.
        small_window_layout.finishRefresh();
        small_window_layout.finishLoadMore();
        if(url.contains("findFollow")){
            // Page 1 means a first load or a refresh, so both lists are emptied before the
            // response rows are added. A later page keeps them.
            if (page==1){
                dataEntityList.clear();
                searchList.clear();
            }
            FindFollow userFollow=new Gson().fromJson(strResult,FindFollow.class);
            // Rows are added only when the body's code is 200. Any other code leaves the lists
            // cleared, or as they were.
            if(userFollow.getCode()==200){
                for (FindFollow.DataEntity dataEntity : userFollow.getData()) {
                    dataEntityList.add(dataEntity);
                    searchList.add(dataEntity);
                }
                // The filter source keeps every loaded row, and this page is appended to it.
                if(dataEntityList.size()==0){
                    tv_null.setVisibility(View.VISIBLE);
                }else{
                    tv_null.setVisibility(View.GONE);
                }
                followAdapter.notifyDataSetChanged();
            }
        }

        if (url.contains("/Api/Member/delFollow")){
            // Follow responses carry their result in map under "code", which is compared as the
            // string "200". On success only the row at position changes state and is redrawn.
            if(map.get("code").equals("200")){
                showToast("取消成功");
                // With cancelAttention true, getView draws the plain follow icon and the label
                // "关注", and a later tap re-follows instead of asking to unfollow.
                dataEntityList.get(position).setCancelAttention(true);
                followAdapter.notifyDataSetChanged();
            }
        }
        if (url.contains("/Api/Member/addFollow")){
            if(map.get("code").equals("200")){
                showToast("关注成功");
                // Clearing the flag lets getView fall back to is_friend, so the row again shows
                // already-followed (1) or mutual (2) as the server last sent.
                dataEntityList.get(position).setCancelAttention(false);
                followAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Draws rows from the list passed in, which is dataEntityList. The follow icon's click handler
     * writes FollowAty.position and sends requests whose results come back to onComplete.
     */
    class FollowAdapter extends BaseAdapter {
        private List<FindFollow.DataEntity> list;
        public FollowAdapter(List<FindFollow.DataEntity> list){
            this.list=list;
        }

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
        public View getView( final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            View view=null;
            // A fresh row is inflated and its views are cached in a ViewHolder set as the tag. A
            // recycled convertView reuses the cached holder.
            if(convertView==null){
                holder=new ViewHolder();
                view= LayoutInflater.from(FollowAty.this).inflate(R.layout.item_follow, null);
                holder.img_header=(ImageView) view.findViewById(R.id.img_header);
                holder.tv_userName=(TextView) view.findViewById(R.id.tv_userName);
                holder.img_attention=(ImageView) view.findViewById(R.id.img_attention);
                holder.img_rzs=view.findViewById(R.id.img_rzs);
                holder.img_rz=view.findViewById(R.id.img_rz);
                view.setTag(holder);
            }else{
                holder=(ViewHolder) convertView.getTag();
                view=convertView;
            }

            // identify picks a pair of badge images, one large and one small. The value 0 clears
            // both, 1 to 4 each set a matching pair, and any other value leaves the images as they
            // were.
            switch (list.get(position).getIdentify()){
                case 0:
                    holder.img_rz.setImageResource(0);
                    holder.img_rzs.setImageResource(0);
                    break;
                case 1:
                    holder.img_rz.setImageResource(R.mipmap.icon_circle_shiming_renzheng);
                    holder.img_rzs.setImageResource(R.mipmap.icon_small_shiming_renzheng);
                    break;
                case 2:
                    holder.img_rz.setImageResource(R.mipmap.icon_zhubanfang_renzheng);
                    holder.img_rzs.setImageResource(R.mipmap.icon_small_zhubanfang_renzheng);
                    break;
                case 3:
                    holder.img_rz.setImageResource(R.mipmap.icon_changshang_renzheng1);
                    holder.img_rzs.setImageResource(R.mipmap.icon_small_changshang_renzheng);
                    break;
                case 4:
                    holder.img_rz.setImageResource(R.mipmap.icon_guanfang);
                    holder.img_rzs.setImageResource(R.mipmap.tag_guanfang);
                    break;
                default:
                    break;
            }

            holder.tv_userName.setText(list.get(position).getNickname());
            RequestOptions options = new RequestOptions();
            // Avatar is circle-cropped and shows the default user icon as a placeholder while it
            // loads, with disk caching on.
            options = RequestOptions.circleCropTransform()
                    .placeholder(R.mipmap.icon_user).circleCrop().diskCacheStrategy(DiskCacheStrategy.ALL).encodeQuality(90);
            Glide.with(FollowAty.this).load(list.get(position).getPic_url()).apply(options).into(holder.img_header);

            // cancelAttention is checked first, so a row just unfollowed shows the follow label
            // whatever is_friend says. Otherwise is_friend 1 means followed and 2 means mutual.
            if(list.get(position).isCancelAttention()){
                holder.img_attention.setImageResource(R.mipmap.icon_attent);
                ((TextView) view.findViewById(R.id.tv_attention)).setText("关注");
            }else if(1 == list.get(position).getIs_friend()){
                holder.img_attention.setImageResource(R.mipmap.icon_attention_already);
                ((TextView) view.findViewById(R.id.tv_attention)).setText("已关注");
            }else if(2 == list.get(position).getIs_friend()){
                holder.img_attention.setImageResource(R.mipmap.icon_attention_mutual);
                ((TextView) view.findViewById(R.id.tv_attention)).setText("互相关注");
            }

            holder.img_attention.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // A row already unfollowed re-follows at once with the signed-in user's id and
                    // token. Any other row opens a confirmation dialog before it unfollows.
                    if(list.get(position).isCancelAttention()){
                        // Saved before the request, because onComplete gets only the URL and the
                        // result, not the row.
                        FollowAty.this.position = position;
                        User.saveFollowFans(Config.getInstance().getId(), list.get(position).getUser_id(),Config.getInstance().getToken(),FollowAty.this);
                    }else{
                        FollowAty.this.position = position;
                        AlertDialog.Builder builder = new AlertDialog.Builder(FollowAty.this);
                        View inflate = LayoutInflater.from(FollowAty.this).inflate(R.layout.popup_attention, null);
                        TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);
                        TextView tv_no_atttention = inflate.findViewById(R.id.tv_no_atttention);
                        final Dialog dialog = builder.create();
                        dialog.show();
                        dialog.setCancelable(false); //点击对话框外是否取消对话框

                        // The custom layout is put on the dialog's window after show(), once that
                        // window has been created.
                        Window window = dialog.getWindow();
                        window.setContentView(inflate);
                        tv_cancel.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        tv_no_atttention.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                dialog.dismiss();
                                // The row is read again through FollowAty.this.position when the
                                // button is pressed, and the id and token come from Config.
                                User.deleteFollowFans(Config.getInstance().getId(), dataEntityList.get(FollowAty.this.position).getUser_id(),Config.getInstance().getToken(),FollowAty.this);
                            }
                        });
                    }
                }
            });
            return view;
        }

        /**
         * Caches a row's views so that recycled rows skip findViewById. The attention label is not
         * cached and is looked up in each getView.
         */
        class ViewHolder{
            ImageView img_header,img_attention,img_rz,img_rzs;
            TextView tv_userName;
        }
    }
    /**
     * Compares two bitmaps pixel by pixel. A different width or height returns false at once, and
     * the first differing pixel ends the scan. Otherwise every one of the width × height pixels is
     * read.
     */
    public boolean isEquals(Bitmap bitmap1, Bitmap bitmap2) {
        if (bitmap1.getWidth() == bitmap2.getWidth()
                && bitmap1.getHeight() == bitmap2.getHeight()) {
            int w = bitmap1.getWidth();
            int h = bitmap1.getHeight();
            for (int i = 0; i < w; i++) {
                for (int j = 0; j < h; j++) {
                    if (bitmap1.getPixel(i, j) != bitmap2.getPixel(i, j))
                        return false;
                }
            }
            return true;
        }

        return false;
    }

    @Override
    public void getChildView(View view, int layoutResId, int value) {
        switch (layoutResId){
            case R.layout.popup_authentication:
                TextView tv_01 = (TextView) view.findViewById(R.id.tv_01);
                TextView tv_02 = (TextView) view.findViewById(R.id.tv_02);
                TextView tv_03 = (TextView) view.findViewById(R.id.tv_03);
                TextView tv_04 = (TextView) view.findViewById(R.id.tv_04);
                TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
                View view_01 = view.findViewById(R.id.view_01);
                View view_02 = view.findViewById(R.id.view_02);
                View view_03 = view.findViewById(R.id.view_03);
                tv_01.setText("取消关注");
                tv_01.setTextColor(getResources().getColor(R.color.red));
                tv_02.setVisibility(View.GONE);
                tv_03.setVisibility(View.GONE);
                tv_04.setVisibility(View.GONE);
                view_02.setVisibility(View.GONE);
                view_03.setVisibility(View.GONE);
                tv_01.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        // Unfollows the row at position and then closes the popup. The result
                        // arrives in onComplete.
                        User.deleteFollowFans(Config.getInstance().getId(), dataEntityList.get(position).getUser_id(),Config.getInstance().getToken(), FollowAty.this);
                        popupWindow.dismiss();
                    }
                });
                tv_cancel.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                break;
        }

    }

    private void showFollow(View view) {
        // A popup already on screen is left alone rather than a second one being stacked on it.
        if (popupWindow != null && popupWindow.isShowing()) return;
        // Dims the background to 0.7, spans the screen width and animates from the bottom. This
        // activity is passed as the view callback, so getChildView sets up the contents.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_authentication)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
}
