/*
 * Screen for finding users by name, with a list of recommended users to follow. requestData wires
 * the result list, a text watcher that searches on every edit, and a first request for
 * recommendations. Replies come back through onComplete and are dispatched by URL. A search reply
 * replaces searchUserList and toggles the empty view. A recommendation reply adds a header and a
 * fresh FollowAdapter to lv_follow. A follow or unfollow reply shows a toast and reloads the
 * recommendations. Taps on a result row, or on a recommended user's picture strip, pass a login
 * check before opening user detail with request code 1. onActivityResult reloads the
 * recommendations when that screen reports a change.
 */
package com.elrenix.elrenix.home.circle;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quatevo.leen_frame.Widget.view.OvalImageView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.FindUserByRecommend;
import com.elrenix.elrenix.bean.GetUserByName;
import com.elrenix.elrenix.http.Member;
import com.elrenix.elrenix.http.User;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.ElrenixHeadImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @desc:搜索用户
 */
public class SearchPersonAty extends BaseAty {
    @ViewInject(R.id.lv_follow)
    private ListView lv_follow;
    @ViewInject(R.id.et_search)
    private EditText et_search;
    /**
     * Latest text of the search box, rewritten on every change.
     */
    private String searchName="";//筛索文字
    @ViewInject(R.id.lv_search)
    private ListView lv_search;
    /**
     * Rows read by SearchAdapter. onComplete replaces this reference, which still works because
     * the adapter reads the field on each call rather than keeping its own copy.
     */
    private List<GetUserByName.DataEntity> searchUserList = new ArrayList<>();
    private SearchAdapter adapter;
    private List<String> historyList = new ArrayList<>();//搜索记录
    @ViewInject(R.id.tv_null)
    private ImageView tv_null;//无筛索到结果

    @OnClick({R.id.tv_cancel})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel://取消
                // The keyboard is hidden before the activity finishes.
                hideKeyboard();
                finish();
                break;
        }
    }

    private String historyStr = "";

    @Override
    protected void initialized() {
        showStatusBar(R.id.rel_search_top);
    }

    @Override
    protected void requestData() {
        // The adapter is installed before any search can start, so onComplete can always notify
        // it.
        adapter = new SearchAdapter();
        lv_search.setAdapter(adapter);
        // Both focus states set the recommendation list to GONE, so any focus change hides it.
        et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {//获取焦点
                    lv_follow.setVisibility(View.GONE);
                } else {//失去焦点
                    lv_follow.setVisibility(View.GONE);
                }
            }
        });
        // Loads recommendations on entry; the same call is repeated after a follow change or a
        // return from user detail.
        Member.findUserByRecommend(Config.getInstance().getId(),this);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field instead of s. Each edit with non-empty text sends its own
                // request, so typing "ab" searches "a" and then "ab".
                searchName = et_search.getText().toString();
                if (!TextUtils.isEmpty(searchName)) {
                    Member.search(searchName, SearchPersonAty.this);
                } else {//搜索为空
                    // Empty text clears the rows locally without a request; the empty view keeps
                    // its last visibility.
                    searchUserList.clear();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The Runnable runs once the login check allows it. The final position picks the
                // row from searchUserList at the moment it runs.
                IntentUtils.execIntentLoginActivity(SearchPersonAty.this, new Runnable() {
                    @Override
                    public void run() {
                        // Request code 1 is the one onActivityResult checks for.
                        IntentUtils.toUserDetailAtyCode(SearchPersonAty.this, new IntentUtils.BundleBuilder().putData("userId", searchUserList.get(position).getUser_id()).create(),1);
                    }
                });
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_search_person;
    }
    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        if (url.contains("/Api/Member/search")) {//搜索
            // Old rows are cleared and the adapter notified before parsing, so stale results
            // vanish even when the code is not 200.
            searchUserList.clear();
            adapter.notifyDataSetChanged();
            GetUserByName getUserByText = new Gson().fromJson(strResult, GetUserByName.class);
            if (getUserByText.getCode() == 200) {
                // The parent of tv_null is shown or hidden rather than the image itself: shown for
                // an empty result and hidden otherwise.
                searchUserList = getUserByText.getData();
                if (searchUserList.size() == 0) {
                    ((View) tv_null.getParent()).setVisibility(View.VISIBLE);
                } else {
                    ((View) tv_null.getParent()).setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }
        }
        if(url.contains("findUserByRecommend")){
            FindUserByRecommend findUserByRecommend=new Gson().fromJson(strResult,FindUserByRecommend.class);
            // Only a 200 reply with at least one user touches lv_follow. Each such reply inflates
            // and adds another header view, then installs a new FollowAdapter over that reply's
            // list.
            if(findUserByRecommend.getCode()==200&&findUserByRecommend.getData().size()!=0){
                View headView = LayoutInflater.from(this).inflate(R.layout.layout_head_follow, null);
                // Hides the lin_top part of the header layout.
                headView.findViewById(R.id.lin_top).setVisibility(View.GONE);
                lv_follow.addHeaderView(headView);
                lv_follow.setAdapter(new FollowAdapter(findUserByRecommend.getData()));
            }
        }
        // Follow and unfollow replies share one branch. The toast text is chosen by whether the
        // URL contains addFollow. It needs map to hold a "code" entry equal to "200".
        if(url.contains("addFollow")||url.contains("delFollow")){
            if(map.get("code").equals("200")){
                showToast(url.contains("addFollow")?"关注成功":"取消成功");
                // Reloads recommendations so the follow icons reflect the server's state.
                Member.findUserByRecommend(Config.getInstance().getId(),this);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Binds search results from the outer searchUserList using item_search_person rows.
     */
    private class SearchAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return searchUserList.size();
        }

        @Override
        public Object getItem(int position) {
            return searchUserList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Standard holder pattern: a row is inflated and its views looked up only when there
            // is no convertView; recycled rows reuse the holder stored in the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(SearchPersonAty.this).inflate(R.layout.item_search_person, null);
                holder.tv_search_name = convertView.findViewById(R.id.tv_search_name);
                holder.iv_search_head = convertView.findViewById(R.id.iv_head_icon);
                holder.elrenix_head_image_view=convertView.findViewById(R.id.elrenix_head_image_view);
                holder.tv_sg_num = convertView.findViewById(R.id.tv_sg_num);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_sg_num.setText(searchUserList.get(position).getSg_num());
            holder.tv_search_name.setText(searchUserList.get(position).getNickname());

            holder.elrenix_head_image_view.setHeadUrl(searchUserList.get(position).getPic_url(),searchUserList.get(position).getIdentify());
            // An is_super value of exactly "1" shows the VIP mark and badge, and any other value
            // hides both. Both branches set every view because recycled rows carry the previous
            // user's state.
            if(searchUserList.get(position).getIs_super().equals("1")){//是否是超级会员
                holder.elrenix_head_image_view.showVip(true);
                holder.iv_search_head.setVisibility(View.VISIBLE);
            }else{
                holder.elrenix_head_image_view.showVip(false);
                holder.iv_search_head.setVisibility(View.GONE);
            }
            return convertView;
        }
        class ViewHolder {
            private TextView tv_search_name,tv_sg_num;
            private ImageView shiming;
            private ImageView iv_search_head;//是不是超级会员
            private ElrenixHeadImageView elrenix_head_image_view;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads recommendations only when requestCode is 1, resultCode is 1, data is non-null
        // and its "isRefresh" extra is true.
        if (requestCode == 1) {
            if (resultCode == 1) {
                if (data != null) {
                    boolean isFresh = data.getBooleanExtra("isRefresh", false);
                    if (isFresh) {
                        Member.findUserByRecommend(Config.getInstance().getId(),this);
                    }
                }
            }
        }

    }
    /**
     * Lists the users from one recommendation reply, each with identity badges, a follow toggle
     * and up to four post thumbnails.
     */
    class FollowAdapter extends BaseAdapter {
        private List<FindUserByRecommend.DataEntity> list;

        public FollowAdapter(List<FindUserByRecommend.DataEntity> list) {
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
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Same holder pattern as SearchAdapter, built on the item_circle_follow2 layout.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(SearchPersonAty.this).inflate(R.layout.item_circle_follow2, null);
                holder.img_attention = convertView.findViewById(R.id.img_attention);
                holder.tv_nickname = convertView.findViewById(R.id.tv_nickname);
                holder.tv_sg_num = convertView.findViewById(R.id.tv_sg_num);
                holder.img_01 = convertView.findViewById(R.id.img_01);
                holder.img_02 = convertView.findViewById(R.id.img_02);
                holder.img_03 = convertView.findViewById(R.id.img_03);
                holder.img_04 = convertView.findViewById(R.id.img_04);
                holder.lin_pic = convertView.findViewById(R.id.lin_pic);
                holder.lin_pic = convertView.findViewById(R.id.lin_pic);
                holder.lin_pic = convertView.findViewById(R.id.lin_pic);
                holder.img_identity = convertView.findViewById(R.id.img_identity);
                holder.img_renzheng = convertView.findViewById(R.id.img_renzheng);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The identify value picks a pair of badge images for "1" to "4"; "0" makes both
            // INVISIBLE, which keeps their space in the row.
            switch (list.get(position).getIdentify()) {
                case "0":
                    holder.img_identity.setVisibility(View.INVISIBLE);
                    holder.img_renzheng.setVisibility(View.INVISIBLE);
                    break;
                case "1":
                    holder.img_identity.setVisibility(View.VISIBLE);
                    holder.img_renzheng.setVisibility(View.VISIBLE);
                    holder.img_identity.setImageResource(R.mipmap.icon_small_shiming_renzheng);
                    holder.img_renzheng.setImageResource(R.mipmap.icon_circle_shiming_renzheng);
                    break;
                case "2":
                    holder.img_identity.setVisibility(View.VISIBLE);
                    holder.img_renzheng.setVisibility(View.VISIBLE);
                    holder.img_identity.setImageResource(R.mipmap.icon_small_zhubanfang_renzheng);
                    holder.img_renzheng.setImageResource(R.mipmap.icon_zhubanfang_renzheng);
                    break;
                case "3":
                    holder.img_identity.setVisibility(View.VISIBLE);
                    holder.img_renzheng.setVisibility(View.VISIBLE);
                    holder.img_identity.setImageResource(R.mipmap.icon_small_changshang_renzheng);
                    holder.img_renzheng.setImageResource(R.mipmap.icon_changshang_renzheng1);
                    break;
                case "4":
                    holder.img_identity.setVisibility(View.VISIBLE);
                    holder.img_renzheng.setVisibility(View.VISIBLE);
                    holder.img_identity.setImageResource(R.mipmap.tag_guanfang);
                    holder.img_renzheng.setImageResource(R.mipmap.icon_guanfang);
                    break;
            }
            // A new listener is set on every bind so it captures this row's current position, not
            // the position of an earlier use of the recycled view.
            holder.lin_pic.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    IntentUtils.execIntentLoginActivity(SearchPersonAty.this, new Runnable() {
                        @Override
                        public void run() {
                            IntentUtils.toUserDetailAtyCode(SearchPersonAty.this, new IntentUtils.BundleBuilder()
                                    .putData("userId", list.get(position).getUser_id()).create(),1);
                        }
                    });
                }
            });
            // The icon depends only on is_follow being 1; any other value gets the second image.
            if (list.get(position).getIs_follow() == 1) {//已关注
                holder.img_attention.setImageResource(R.mipmap.icon_attention);
            } else {
                holder.img_attention.setImageResource(R.mipmap.icon_cancel_attention);
            }
            holder.img_attention.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                        // Reads is_follow at tap time. A value of 1 sends saveFollowFans, and
                        // anything else sends deleteFollowFans. The user id and token come from
                        // Config, and the activity is the callback, so the reply reaches
                        // onComplete.
                        if(list.get(position).getIs_follow()==1){
                            User.saveFollowFans(Config.getInstance().getId(),list.get(position).getUser_id(),Config.getInstance().getToken(),SearchPersonAty.this);
                        }else{
                            User.deleteFollowFans(Config.getInstance().getId(),list.get(position).getUser_id(),Config.getInstance().getToken(),SearchPersonAty.this);
                        }
                }
            });
            holder.tv_nickname.setText(list.get(position).getNickname());
            holder.tv_sg_num.setText(list.get(position).getSg_num());
            // The number of publish entries sets how many thumbnails show, and unused slots become
            // INVISIBLE so the strip keeps its width. Each thumbnail loads the first
            // comma-separated URL of its post, so "a.jpg,b.jpg" loads "a.jpg". A count of 0 hides
            // the whole strip.
            switch (list.get(position).getPublish().size()) {
                case 0:
                    holder.lin_pic.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.lin_pic.setVisibility(View.VISIBLE);
                    Glide.with(SearchPersonAty.this).load(list.get(position).getPublish().get(0).getPic_url().split(",")[0]).into(holder.img_01);
                    holder.img_01.setVisibility(View.VISIBLE);
                    holder.img_02.setVisibility(View.INVISIBLE);
                    holder.img_03.setVisibility(View.INVISIBLE);
                    holder.img_04.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    holder.lin_pic.setVisibility(View.VISIBLE);
                    Glide.with(SearchPersonAty.this).load(list.get(position).getPublish().get(0).getPic_url().split(",")[0]).into(holder.img_01);
                    Glide.with(SearchPersonAty.this).load(list.get(position).getPublish().get(1).getPic_url().split(",")[0]).into(holder.img_02);
                    holder.img_01.setVisibility(View.VISIBLE);
                    holder.img_02.setVisibility(View.VISIBLE);
                    holder.img_03.setVisibility(View.INVISIBLE);
                    holder.img_04.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    holder.lin_pic.setVisibility(View.VISIBLE);
                    Glide.with(SearchPersonAty.this).load(list.get(position).getPublish().get(0).getPic_url().split(",")[0]).into(holder.img_01);
                    Glide.with(SearchPersonAty.this).load(list.get(position).getPublish().get(1).getPic_url().split(",")[0]).into(holder.img_02);
                    Glide.with(SearchPersonAty.this).load(list.get(position).getPublish().get(2).getPic_url().split(",")[0]).into(holder.img_03);
                    holder.img_01.setVisibility(View.VISIBLE);
                    holder.img_02.setVisibility(View.VISIBLE);
                    holder.img_03.setVisibility(View.VISIBLE);
                    holder.img_04.setVisibility(View.INVISIBLE);
                    break;
                case 4:
                    holder.lin_pic.setVisibility(View.VISIBLE);
                    Glide.with(SearchPersonAty.this).load(list.get(position).getPublish().get(0).getPic_url().split(",")[0]).into(holder.img_01);
                    Glide.with(SearchPersonAty.this).load(list.get(position).getPublish().get(1).getPic_url().split(",")[0]).into(holder.img_02);
                    Glide.with(SearchPersonAty.this).load(list.get(position).getPublish().get(2).getPic_url().split(",")[0]).into(holder.img_03);
                    Glide.with(SearchPersonAty.this).load(list.get(position).getPublish().get(3).getPic_url().split(",")[0]).into(holder.img_04);
                    holder.img_01.setVisibility(View.VISIBLE);
                    holder.img_02.setVisibility(View.VISIBLE);
                    holder.img_03.setVisibility(View.VISIBLE);
                    holder.img_04.setVisibility(View.VISIBLE);
                    break;
            }
            return convertView;
        }

        class ViewHolder {
            /**
             * Holds one recommended user's row views.
             */
            OvalImageView img_01, img_02, img_03, img_04;
            ImageView img_identity, img_renzheng,img_attention;
            TextView tv_nickname, tv_sg_num;
            LinearLayout lin_pic;
        }
    }

}
