/*
 * Shows the current user's list of recommended accounts to follow, and lets the user follow or
 * unfollow each entry. requestData asks Member.findUserByRecommend for the list; onComplete parses
 * the reply with Gson, adds a contacts header to the ListView once, toggles the empty-page image
 * and installs a new FollowAdapter. Tapping an entry's follow icon sends a follow or unfollow
 * request, flips that entry's is_follow locally and redraws; a successful addFollow or delFollow
 * reply then reloads the whole list. The contacts header requests READ_CONTACTS through
 * PermissionUtil with request code 1, and the methods annotated for that code open the phone-book
 * screen or show a toast. Request code 1 is also used to open a user's detail page, and a result
 * carrying isRefresh true reloads the list.
 */
package com.elrenix.elrenix.home.circle;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quatevo.leen_frame.Widget.view.OvalImageView;
import com.quatevo.leen_frame.model.PermissionFail;
import com.quatevo.leen_frame.model.PermissionSuccess;
import com.quatevo.leen_frame.util.PermissionUtil;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.FindUserByRecommend;
import com.elrenix.elrenix.http.Member;
import com.elrenix.elrenix.http.User;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.ElrenixHeadImageView;

import java.util.List;
import java.util.Map;

/**
 * 推荐关注列表
 */
public class RecommendedAttentionAty extends BaseAty {

    /**
     * Made visible only when a successful fetch returns an empty data list; the header row stays
     * in the list either way.
     */
    @ViewInject(R.id.iv_null) private ImageView iv_null;//空白页面
    @ViewInject(R.id.lv_follow) private ListView lv_follow;
    @ViewInject(R.id.tv_title) private TextView tv_title;//标题
    /**
     * True until the contacts header has been added to lv_follow. ListView keeps header views
     * across setAdapter calls, so adding the header on every reload would stack duplicate headers.
     */
    private boolean hasHeader = true;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_recommended_attention;
    }

    @Override
    protected void initialized() {
        tv_title.setText("推荐关注");
        showStatusBar(R.id.title_re_layout);
    }

    @Override
    protected void requestData() {
        // Passes this activity as the listener; onComplete picks out this reply by the
        // findUserByRecommend substring in its URL.
        Member.findUserByRecommend(Config.getInstance().getId(), this);
        showProgressDialog();

    }

    /**
     * Only delegates, so returning to this screen does not refetch by itself; reloads come from
     * onComplete and onActivityResult.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        if (url.contains("findUserByRecommend")) {
            FindUserByRecommend recommend = new Gson().fromJson(strResult, FindUserByRecommend.class);
            // Any code other than 200 leaves the adapter and the empty image exactly as the
            // previous successful load set them.
            if (recommend.getCode() == 200) {
                if (hasHeader) {
                    // Inflated with a null parent because the view is handed straight to
                    // addHeaderView.
                    View view = LayoutInflater.from(this).inflate(R.layout.layout_head_follow, null);
                    LinearLayout line_top = view.findViewById(R.id.lin_top);
                    line_top.setVisibility(View.VISIBLE);
                    //通讯录
                    RelativeLayout rel_tel = view.findViewById(R.id.rel_tel);
                    rel_tel.setOnClickListener(new MyOnClickListenerer() {
                        @Override
                        public void onMyClick(View v) {
                            String[] mPermissions = {Manifest.permission.READ_CONTACTS};
                            // Request code 1 must match the PermissionSuccess and PermissionFail
                            // annotations below, or neither handler is chosen.
                            PermissionUtil.needPermission(RecommendedAttentionAty.this,
                                    1, mPermissions);
                        }
                    });
                    lv_follow.addHeaderView(view);
                    // Cleared only after the header is attached, so every later reload skips this
                    // block.
                    hasHeader = false;
                }
                // For example, a reply with zero entries shows iv_null above an adapter with no
                // rows, while the header stays visible.
                if (recommend.getData().size() == 0) {
                    iv_null.setVisibility(View.VISIBLE);
                } else {
                    iv_null.setVisibility(View.GONE);
                }
                // A new adapter wraps the freshly parsed list each time, so row state from the
                // earlier adapter is not reused.
                lv_follow.setAdapter(new FollowAdapter(recommend.getData()));
            }
        }
        // Reloads the recommendations so the follow icons match the server. The list is fetched
        // again without showing the progress dialog.
        if ((url.contains("addFollow") || url.contains("delFollow")) && map.get("code").equals("200")) {
            showToast(url.contains("addFollow") ? "关注成功" : "取消成功");
            // Keeps the header from being inflated a second time when that reload's reply arrives.
            hasHeader = false;
            Member.findUserByRecommend(Config.getInstance().getId(), this);
        }
    }

    @PermissionSuccess(requestCode = 1)
    private void grantPermissionSuccess() {
        //请求读取手机联系人权限成功后，跳到通讯录页面
        startActivity(TelephoneBookAty.class, null);
    }

    @PermissionFail(requestCode = 1)
    private void grantPersmissionFail() {
        showToast("请打开通讯录权限");
    }

    /**
     * Requesting permission result callback
     *
     * @param requestCode  Request code
     * @param permissions  Requested permission array
     * @param grantResults Permission grant result
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the system result to PermissionUtil, which routes it to the method annotated with
        // the matching request code.
        PermissionUtil.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the code used to start the user detail page from a row. Only a result
        // code of 1 with isRefresh set to true triggers a reload.
        if (requestCode == 1 && resultCode == 1 && data != null)
            if (data.getBooleanExtra("isRefresh", false))
                Member.findUserByRecommend(Config.getInstance().getId(), this);
    }

    /**
     * Binds recommended users to rows. It keeps the list it is given, and the follow click handler
     * changes entries of that same list in place.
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
            // The row position doubles as the id, because the entries expose no stable numeric key
            // here.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Standard holder pattern: a new row is inflated and its child views are looked up
            // once, then recycled rows reuse the holder kept in the tag.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(RecommendedAttentionAty.this).inflate(R.layout.item_circle_follow, null);
                holder.elrenix_head_image_view = (ElrenixHeadImageView) convertView.findViewById(R.id.elrenix_head_image_view);
                holder.img_attention = convertView.findViewById(R.id.img_attention);
                holder.tv_nickname = convertView.findViewById(R.id.tv_nickname);
                holder.tv_sg_num = convertView.findViewById(R.id.tv_sg_num);
                holder.img_01 = convertView.findViewById(R.id.img_01);
                holder.img_02 = convertView.findViewById(R.id.img_02);
                holder.img_03 = convertView.findViewById(R.id.img_03);
                holder.img_04 = convertView.findViewById(R.id.img_04);
                holder.lin_pic = convertView.findViewById(R.id.lin_pic);
                holder.img_renzheng = convertView.findViewById(R.id.img_renzheng);
                holder.iv_head_icon = convertView.findViewById(R.id.iv_head_icon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.elrenix_head_image_view.setHeadUrl(list.get(position).getPic_url(), list.get(position).getIdentify());
            // Both branches set the VIP badge, the head icon and the name colour, because a
            // recycled row may still show the previous user's super-admin styling.
            if (list.get(position).getIs_super().equals("1")) {
                // 是否是超管 0=否 1=是
                holder.elrenix_head_image_view.showVip(true);
                holder.iv_head_icon.setVisibility(View.VISIBLE);
                holder.tv_nickname.setTextColor(Color.parseColor("#C69100"));
            } else {
                holder.tv_nickname.setTextColor(Color.parseColor("#222222"));
                holder.elrenix_head_image_view.showVip(false);
                holder.iv_head_icon.setVisibility(View.GONE);
            }
            // An identify value outside 0 to 4 matches no case, so img_renzheng keeps whatever
            // state this recycled row had before.
            switch (list.get(position).getIdentify()) {
                case "0"://未认证
                    holder.img_renzheng.setVisibility(View.INVISIBLE);
                    break;
                case "1"://实名认证
                    holder.img_renzheng.setVisibility(View.VISIBLE);
                    holder.img_renzheng.setImageResource(R.mipmap.icon_circle_shiming_renzheng);
                    break;
                case "2"://主办方认证
                    holder.img_renzheng.setVisibility(View.VISIBLE);
                    holder.img_renzheng.setImageResource(R.mipmap.icon_zhubanfang_renzheng);
                    break;
                case "3"://厂商认证
                    holder.img_renzheng.setVisibility(View.VISIBLE);
                    holder.img_renzheng.setImageResource(R.mipmap.icon_changshang_renzheng1);
                    break;
                case "4"://官方
                    holder.img_renzheng.setVisibility(View.VISIBLE);
                    holder.img_renzheng.setImageResource(R.mipmap.icon_guanfang);
                    break;
            }
            // Started with request code 1 so that onActivityResult can reload the list when the
            // detail page reports isRefresh.
            holder.elrenix_head_image_view.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    //跳转到用户详情
                    IntentUtils.toUserDetailAtyCode(RecommendedAttentionAty.this,
                            new IntentUtils.BundleBuilder()
                                    .putData("userId", list.get(position).getUser_id())
                                    .putData("type", "1")
                                    .create(), 1);
                }
            });
            holder.lin_pic.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {//跳转到用户详情
                    IntentUtils.toUserDetailAtyCode(RecommendedAttentionAty.this,
                            new IntentUtils.BundleBuilder()
                                    .putData("userId", list.get(position).getUser_id())
                                    .putData("type", "1")
                                    .create(), 1);
                }
            });
            //是否已关注（0否1是）
            if (list.get(position).getIs_follow() == 1) {
                // With is_follow 1 the row shows icon_attention and the first label; any other
                // value shows the cancel icon and the second label. tv_attention is looked up on
                // each bind because the holder does not cache it.
                holder.img_attention.setImageResource(R.mipmap.icon_attention);
                ((TextView) convertView.findViewById(R.id.tv_attention)).setText("关注");
            } else {
                holder.img_attention.setImageResource(R.mipmap.icon_cancel_attention);
                ((TextView) convertView.findViewById(R.id.tv_attention)).setText("已关注");
            }
            // Reads is_follow at click time rather than bind time, so the request always matches
            // the state the icon currently shows.
            holder.img_attention.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    //是否已关注（0否1是）
                    if (list.get(position).getIs_follow() == 1) {
                        // is_follow 1 sends saveFollowFans, and any other value sends
                        // deleteFollowFans, both for the signed-in user with their token.
                        User.saveFollowFans(Config.getInstance().getId(), list.get(position).getUser_id(), Config.getInstance().getToken(), RecommendedAttentionAty.this);
                    } else {
                        User.deleteFollowFans(Config.getInstance().getId(), list.get(position).getUser_id(), Config.getInstance().getToken(), RecommendedAttentionAty.this);
                    }
                    //把关注的状态取反显示
                    list.get(position).setIs_follow(list.get(position).getIs_follow() == 1 ? 0 : 1);
                    // Redraws at once with the flipped value, for example 1 becomes 0, before the
                    // server replies. A successful reply then reloads the list through onComplete.
                    notifyDataSetChanged();
                }
            });
            //用户昵称
            holder.tv_nickname.setText(list.get(position).getNickname());
            //搜哥号
            holder.tv_sg_num.setText(list.get(position).getSg_num());
            // Shows up to four post thumbnails, one per post. For example, two posts fill img_01
            // and img_02, while img_03 and img_04 become INVISIBLE so they still take up their
            // space. A count above four matches no case and leaves the recycled row's pictures
            // unchanged.
            switch (list.get(position).getPublish().size()) {
                case 0:
                    holder.lin_pic.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.lin_pic.setVisibility(View.VISIBLE);
                    // pic_url may hold several URLs separated by commas; only the first is loaded,
                    // and a value with no comma is loaded whole.
                    Glide.with(RecommendedAttentionAty.this).load(list.get(position).getPublish().get(0).getPic_url().split(",")[0]).into(holder.img_01);
                    holder.img_01.setVisibility(View.VISIBLE);
                    holder.img_02.setVisibility(View.INVISIBLE);
                    holder.img_03.setVisibility(View.INVISIBLE);
                    holder.img_04.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    holder.lin_pic.setVisibility(View.VISIBLE);
                    Glide.with(RecommendedAttentionAty.this).load(list.get(position).getPublish().get(0).getPic_url().split(",")[0]).into(holder.img_01);
                    Glide.with(RecommendedAttentionAty.this).load(list.get(position).getPublish().get(1).getPic_url().split(",")[0]).into(holder.img_02);
                    holder.img_01.setVisibility(View.VISIBLE);
                    holder.img_02.setVisibility(View.VISIBLE);
                    holder.img_03.setVisibility(View.INVISIBLE);
                    holder.img_04.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    holder.lin_pic.setVisibility(View.VISIBLE);
                    Glide.with(RecommendedAttentionAty.this).load(list.get(position).getPublish().get(0).getPic_url().split(",")[0]).into(holder.img_01);
                    Glide.with(RecommendedAttentionAty.this).load(list.get(position).getPublish().get(1).getPic_url().split(",")[0]).into(holder.img_02);
                    Glide.with(RecommendedAttentionAty.this).load(list.get(position).getPublish().get(2).getPic_url().split(",")[0]).into(holder.img_03);
                    holder.img_01.setVisibility(View.VISIBLE);
                    holder.img_02.setVisibility(View.VISIBLE);
                    holder.img_03.setVisibility(View.VISIBLE);
                    holder.img_04.setVisibility(View.INVISIBLE);
                    break;
                case 4:
                    holder.lin_pic.setVisibility(View.VISIBLE);
                    Glide.with(RecommendedAttentionAty.this).load(list.get(position).getPublish().get(0).getPic_url().split(",")[0]).into(holder.img_01);
                    Glide.with(RecommendedAttentionAty.this).load(list.get(position).getPublish().get(1).getPic_url().split(",")[0]).into(holder.img_02);
                    Glide.with(RecommendedAttentionAty.this).load(list.get(position).getPublish().get(2).getPic_url().split(",")[0]).into(holder.img_03);
                    Glide.with(RecommendedAttentionAty.this).load(list.get(position).getPublish().get(3).getPic_url().split(",")[0]).into(holder.img_04);
                    holder.img_01.setVisibility(View.VISIBLE);
                    holder.img_02.setVisibility(View.VISIBLE);
                    holder.img_03.setVisibility(View.VISIBLE);
                    holder.img_04.setVisibility(View.VISIBLE);
                    break;
            }
            return convertView;
        }

        /**
         * Caches the child views of one row so that getView avoids repeated findViewById calls on
         * recycled rows.
         */
        class ViewHolder {
            private ElrenixHeadImageView elrenix_head_image_view;
            private ImageView img_attention;
            private ImageView img_renzheng;
            private TextView tv_nickname;
            private TextView tv_sg_num;
            private OvalImageView img_01;
            private OvalImageView img_02;
            private OvalImageView img_03;
            private OvalImageView img_04;
            private LinearLayout lin_pic;
            private ImageView iv_head_icon;
        }
    }
}
