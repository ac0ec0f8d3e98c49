/*
 * Shows a paged list of one user's fans, fetched with Member.findFans and handled in onComplete,
 * which picks its branch by the response URL. searchList holds every fan loaded since the last
 * page-1 response, and dataEntityList is the adapter's filtered view of it, rebuilt on each edit
 * of the search box. Before a follow or unfollow call goes to User, the row index is saved in the
 * shared position field, so the later addFollow or delFollow response updates that same row.
 * Pull-to-refresh resets page to 1 and load-more increments it; the page value when a response
 * arrives decides whether the lists are cleared first.
 */
package com.elrenix.elrenix.home.circle;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.GetFollowFans;
import com.elrenix.elrenix.http.Member;
import com.elrenix.elrenix.http.User;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FansAty extends BaseAty implements CommonPopupWindow.ViewInterface {


    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.lv_follow)
    private ListView lv_follow;
    private FollowAdapter followAdapter;
    private CommonPopupWindow popupWindow;
    /**
     * One-based page number. onComplete reads it to decide whether to clear, so it must match the
     * request being answered.
     */
    private int page = 1;
    /**
     * The same list object the adapter holds, so it is only cleared and refilled in place. Row
     * clicks and the unfollow dialog index into it.
     */
    private List<GetFollowFans.DataBean> dataEntityList = new ArrayList<>();
    /**
     * Unfiltered copy of all fans received so far. The search filter rebuilds dataEntityList from
     * it.
     */
    private List<GetFollowFans.DataBean> searchList = new ArrayList<>();
    @ViewInject(R.id.et_userName)
    private EditText et_userName;
    private Bundle bundle;
    private String type = "2";
    private String userName = "";
    /**
     * Whose fans are listed: the intent extra, or the logged-in user's id when that extra is
     * missing or empty.
     */
    private String userId = "";
    /**
     * Row index of the latest follow or unfollow tap. The popup, the confirm dialog and the
     * delFollow/addFollow branches of onComplete all read it.
     */
    private int position;
    @ViewInject(R.id.small_window_layout)
    private SmartRefreshLayout small_window_layout;
    /**
     * Defaults to true, so the search bar shows unless the caller passes the extra.
     */
    private boolean hasSearch = true;
    @ViewInject(R.id.tv_null)
    private TextView tv_null;
    @ViewInject(R.id.rl_search)
    private RelativeLayout rl_search;


    @Override
    protected void initialized() {
        if (getIntent().hasExtra("userId")) {
            userId = getIntent().getStringExtra("userId");
        }
        if (getIntent().hasExtra("hasSearch")) {
            // The hasExtra check guarantees the value comes from the intent, so the false default
            // is not reached here.
            hasSearch = getIntent().getBooleanExtra("hasSearch", false);
        }
        if (TextUtils.isEmpty(userId)) {
            userId = Config.getInstance().getId();
        }
        if (hasSearch){
            rl_search.setVisibility(View.VISIBLE);
        }else {
            rl_search.setVisibility(View.GONE);
        }
        showStatusBar(R.id.title_re_layout);
        tv_title.setText("粉丝");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume from page 1. Only a page-1 response clears the
        // lists; any other page's response is appended.
        page = 1;
        Member.findFans(page, userId, this);
        showProgressDialog();
    }

    @Override
    protected void requestData() {
        // Setting page to 1 before the request makes onComplete clear both lists, so a refresh
        // replaces rows instead of appending them.
        small_window_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                Member.findFans(page, userId, FansAty.this);
            }
        });
        small_window_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, so the response arrives with page above 1 and is
                // appended.
                page += 1;
                Member.findFans(page, userId, FansAty.this);

            }
        });
        et_userName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rebuilds the visible list from searchList on every keystroke. The match is a
                // case-sensitive substring test, and rows with a null nickname never match. For
                // example, with nicknames "Anna" and "Bob", typing "nn" leaves only "Anna", and
                // clearing the box restores both.
                dataEntityList.clear();
                if (!TextUtils.isEmpty(et_userName.getText().toString())) {
                    for (int i = 0; i < searchList.size(); i++) {
                        if (searchList.get(i).getNickname() != null && searchList.get(i).getNickname().contains(et_userName.getText().toString())) {
                            dataEntityList.add(searchList.get(i));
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
                // The position is an index into the current filtered list, so it maps to the row
                // actually tapped.
                IntentUtils.toUserDetailAty(FansAty.this, dataEntityList.get(position).getUser_id());
            }
        });
        // The adapter wraps dataEntityList itself, so in-place changes appear after
        // notifyDataSetChanged.
        followAdapter = new FollowAdapter(dataEntityList);

        lv_follow.setAdapter(followAdapter);
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // The three URL checks are separate ifs, each matched by substring.
        if (url.contains("/Api/Member/findFans")) {
            // Both indicators are finished whichever gesture started the request, and on the
            // initial load as well.
            small_window_layout.finishLoadMore();
            small_window_layout.finishRefresh();
            // Only a page-1 response clears the lists. Later pages append to whatever is already
            // loaded.
            if (page == 1) {
                dataEntityList.clear();
                searchList.clear();
            }
            GetFollowFans getFollowFans = new Gson().fromJson(strResult, GetFollowFans.class);
            // New rows are appended without applying the current search text. The filter is only
            // reapplied on the next edit of the box.
            for (GetFollowFans.DataBean dataBean : getFollowFans.getData()) {
                dataEntityList.add(dataBean);
            }
            searchList.addAll(getFollowFans.getData());
            // The empty label depends on searchList, so a search that matches nothing does not
            // show it.
            if (searchList.size() == 0) {
                tv_null.setVisibility(View.VISIBLE);
            } else {
                tv_null.setVisibility(View.GONE);
            }

            followAdapter.notifyDataSetChanged();


        }
        if (url.contains("/Api/Member/delFollow")) {
            showToast("取消成功");
            // Marks the row as not followed. is_friend 1 and the flag together make getView draw
            // the plain follow icon, and the next tap on that row follows again.
            dataEntityList.get(position).setCancelAttention(true);
            dataEntityList.get(position).setIs_friend(1);
            followAdapter.notifyDataSetChanged();

        }
        if (url.contains("/Api/Member/addFollow")) {
            showToast("关注成功");
            // Reverses the delFollow update: the cleared flag and is_friend 2 make getView draw
            // the mutual icon, and the next tap opens the unfollow confirmation.
            dataEntityList.get(position).setCancelAttention(false);
            dataEntityList.get(position).setIs_friend(2);
            followAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_follow;
    }

    @Override
    public void getChildView(View view, int layoutResId, int value) {
        switch (layoutResId) {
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
                        User.deleteFollowFans(Config.getInstance().getId(), dataEntityList.get(position).getUser_id(), Config.getInstance().getToken(), FansAty.this);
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


    /**
     * Returns true only when both bitmaps have the same size and every pixel's colour int is
     * equal. It scans column by column and stops at the first difference. For example, two 2x2
     * bitmaps that differ only at (1,0) return false on the third comparison, after (0,0) and
     * (0,1).
     */
    public boolean isEquals(Bitmap bitmap1, Bitmap bitmap2) {
        if (bitmap1.getWidth() == bitmap2.getWidth() && bitmap1.getHeight() == bitmap2.getHeight()) {
            int w = bitmap1.getWidth();
            int h = bitmap1.getHeight();
            for (int i = 0; i < w; i++) {
                for (int j = 0; j < h; j++) {
                    int c1 = bitmap1.getPixel(i, j);
                    int c2 = bitmap2.getPixel(i, j);
                    if (c1 != c2) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    class FollowAdapter extends BaseAdapter {
        /**
         * Holds the list passed in rather than a copy, so it tracks dataEntityList.
         */
        private List<GetFollowFans.DataBean> list;

        public FollowAdapter(List<GetFollowFans.DataBean> list) {
            this.list = list;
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
            // Ids are just positions, so they change whenever the list is filtered or reloaded.
            return position;
        }

        class ViewHolder {
            ImageView img_header;
            TextView tv_userName;
            ImageView img_attention;
            ImageView img_rzs;
            ImageView img_rz;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A recycled row reuses its ViewHolder from the tag. Every field set below must be set
            // on each call, or the old row's values stay.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(FansAty.this).inflate(R.layout.item_follow, null);
                viewHolder.img_header = (ImageView) convertView.findViewById(R.id.img_header);
                viewHolder.tv_userName = (TextView) convertView.findViewById(R.id.tv_userName);
                viewHolder.img_attention = (ImageView) convertView.findViewById(R.id.img_attention);
                viewHolder.img_rzs = (ImageView) convertView.findViewById(R.id.img_rzs);
                viewHolder.img_rz = (ImageView) convertView.findViewById(R.id.img_rz);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // identify 0 clears both badges with resource 0, and 1 to 4 each pick a large and
            // small badge pair. Any other value leaves the badges the recycled view already had.
            switch (list.get(position).getIdentify()) {
                case 0:
                    viewHolder.img_rz.setImageResource(0);
                    viewHolder.img_rzs.setImageResource(0);
                    break;
                case 1:
                    viewHolder.img_rz.setImageResource(R.mipmap.icon_circle_shiming_renzheng);
                    viewHolder.img_rzs.setImageResource(R.mipmap.icon_small_shiming_renzheng);
                    break;
                case 2:
                    viewHolder.img_rz.setImageResource(R.mipmap.icon_zhubanfang_renzheng);
                    viewHolder.img_rzs.setImageResource(R.mipmap.icon_small_zhubanfang_renzheng);
                    break;
                case 3:
                    viewHolder.img_rz.setImageResource(R.mipmap.icon_changshang_renzheng1);
                    viewHolder.img_rzs.setImageResource(R.mipmap.icon_small_changshang_renzheng);
                    break;
                case 4:
                    viewHolder.img_rz.setImageResource(R.mipmap.icon_guanfang);
                    viewHolder.img_rzs.setImageResource(R.mipmap.tag_guanfang);
                    break;
            }
            viewHolder.tv_userName.setText(list.get(position).getNickname());
            RequestOptions options = new RequestOptions();
            // This chain replaces the empty options created on the line above. The result is a
            // circular avatar with a placeholder, disk-cached for both source and transformed
            // images.
            options = RequestOptions.circleCropTransform()
                    .placeholder(R.mipmap.icon_user)
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);
            Glide.with(FansAty.this).load(list.get(position).getPic_url()).apply(options).into(viewHolder.img_header);
            // A set cancel flag takes priority over is_friend. Otherwise is_friend 1 or 2 sets
            // both the icon and the flag, which the click handler reads. Other is_friend values
            // leave the recycled icon, text and flag unchanged.
            if (list.get(position).isCancelAttention()) {
                viewHolder.img_attention.setImageResource(R.mipmap.icon_attent);
                ((TextView) convertView.findViewById(R.id.tv_attention)).setText("关注");
            } else {
                if (1 == list.get(position).getIs_friend()) {
                    list.get(position).setCancelAttention(true);
                    viewHolder.img_attention.setImageResource(R.mipmap.icon_attent);
                    ((TextView) convertView.findViewById(R.id.tv_attention)).setText("关注");
                } else if (2 == list.get(position).getIs_friend()) {
                    list.get(position).setCancelAttention(false);
                    viewHolder.img_attention.setImageResource(R.mipmap.icon_attention_mutual);
                    ((TextView) convertView.findViewById(R.id.tv_attention)).setText("互相关注");
                }
            }
            viewHolder.img_attention.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // The flag decides the action: set means follow at once; clear means ask for
                    // confirmation before unfollowing.
                    if (list.get(position).isCancelAttention()) {
                        // Stored before the request so the addFollow branch of onComplete updates
                        // this row.
                        FansAty.this.position = position;
                        User.saveFollowFans(Config.getInstance().getId(), list.get(position).getUser_id(), Config.getInstance().getToken(), FansAty.this);
                        showProgressDialog();
                    } else {
                        FansAty.this.position = position;
                        //创建对话框构造器
                        AlertDialog.Builder builder = new AlertDialog.Builder(FansAty.this);
                        View view = LayoutInflater.from(FansAty.this).inflate(R.layout.popup_attention, null);
                        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
                        TextView tv_no_atttention = (TextView) view.findViewById(R.id.tv_no_atttention);
                        // The dialog is shown first and its window content replaced afterwards. It
                        // cannot be cancelled, so only the two buttons close it.
                        final Dialog dialog = builder.create();
                        dialog.show();
                        dialog.setCancelable(false);
                        dialog.getWindow().setContentView(view);
                        tv_cancel.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        tv_no_atttention.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                dialog.dismiss();
                                // Reads the row through the stored position from dataEntityList,
                                // the same object as this adapter's list.
                                User.deleteFollowFans(Config.getInstance().getId(), dataEntityList.get(FansAty.this.position).getUser_id(), Config.getInstance().getToken(), FansAty.this);
                            }
                        });
                    }
                }
            });
            return convertView;
        }
    }

    private void showFollow(View view) {
        // At most one popup is shown at a time; a second call while it is open does nothing.
        if (popupWindow != null && popupWindow.isShowing()) return;
        // Builds a full-width popup that slides from the bottom and dims the background to 0.7.
        // getChildView fills in its contents through the ViewInterface callback.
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
