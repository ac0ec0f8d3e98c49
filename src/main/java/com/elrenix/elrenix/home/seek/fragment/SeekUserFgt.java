/*
 * Shows a user-search page with two ListViews: lv_follow lists recommended users fetched by
 * Member.findUserByRecommend, and lv_search lists results of Member.search. seekuser switches
 * between them by query text: an empty string brings back the recommended list and refetches it,
 * and any other text hides that list and runs a search whose results land in searchUserList.
 * Recommendation, follow and unfollow responses all arrive in the fragment's own onComplete, told
 * apart by substrings of the request URL. A successful follow or unfollow starts a fresh
 * recommendation fetch, so FollowAdapter is rebuilt with the new follow state. requestData has to
 * run before seekuser, because seekuser uses headerView and adapter, which requestData creates.
 */
package com.elrenix.elrenix.home.seek.fragment;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.Widget.view.OvalImageView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.FindUserByRecommend;
import com.elrenix.elrenix.bean.GetUserByName;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.Member;
import com.elrenix.elrenix.http.User;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.ElrenixHeadImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves as the listener for its own recommendation and follow requests by passing this to the
 * Member and User calls, so those responses reach the onComplete override below.
 */
public class SeekUserFgt extends BaseFgt {
    @ViewInject(R.id.ll_no_seek)
    LinearLayout ll_no_seek;
    /**
     * Holds the recommended users; its adapter is replaced by a new FollowAdapter on every
     * non-empty recommendation response, and headerView sits above its rows.
     */
    @ViewInject(R.id.lv_follow)
    ListView lv_follow;
    /**
     * Bound once to the SearchAdapter in requestData; it is shown only while the query is
     * non-empty.
     */
    @ViewInject(R.id.lv_search)
    ListView lv_search;
    private SearchAdapter adapter;
    private String searchName = "";
    /**
     * Backing data for SearchAdapter and the lv_search click handler. A successful search replaces
     * the reference, so both read this field on every call instead of keeping their own copy.
     */
    private List<GetUserByName.DataEntity> searchUserList = new ArrayList<>();
    /**
     * Empty-state image, shown when a search returns no users or when recommendations come back
     * empty while lv_follow is visible.
     */
    @ViewInject(R.id.tv_null)
    ImageView tv_null;
    private List<String> historyList = new ArrayList<>();
    private String historyStr = "";
    /**
     * Header row above the recommended list; its visibility follows both the query mode and
     * whether recommendations exist.
     */
    private View headerView;

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_seek_user;
    }

    @Override
    protected void immersionInit() {

    }

    @Override
    protected void initialized() {

    }

    /**
     * Refetches recommendations every time the fragment starts, so follow states changed elsewhere
     * show up on return; the response is handled in onComplete.
     */
    @Override
    public void onStart() {
        super.onStart();
        Member.findUserByRecommend(Config.getInstance().getId(), this);

    }

    /**
     * Builds the search adapter and the header once. Only lv_search gets an item-click listener;
     * recommended rows handle taps through listeners set inside FollowAdapter.getView.
     */
    @Override
    protected void requestData() {

        adapter = new SearchAdapter();
        headerView = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.item_seek_user_heart, null);
        // The header is added while lv_follow has no adapter yet, because its adapter is only set
        // later in onComplete; on API levels before 19 a header has to be added before setAdapter.
        lv_follow.addHeaderView(headerView);
        lv_search.setAdapter(adapter);
        lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes searchUserList directly because lv_search has no header view;
                // adding a header there would shift every position by one.
                IntentUtils.toUserDetailAty(getLifecycleActivity(), searchUserList.get(position).getUser_id());
            }
        });
    }

    /**
     * content must be non-null, since equals is called on it. An empty string restores the
     * recommendation view, and any other text shows search results. The progress dialog opened
     * here is dismissed by the search listener's callbacks in the non-empty branch.
     */
    public void seekuser(String content) {
        showProgressDialog();
        if (content.equals("")) {
            headerView.setVisibility(View.VISIBLE);
            lv_search.setVisibility(View.GONE);
            lv_follow.setVisibility(View.VISIBLE);
            // Refetches recommendations so the restored list is current; the response goes to this
            // fragment's onComplete.
            Member.findUserByRecommend(Config.getInstance().getId(), this);
        } else {
            lv_search.setVisibility(View.VISIBLE);
            headerView.setVisibility(View.GONE);
            lv_follow.setVisibility(View.GONE);
            // Search results use their own anonymous listener rather than the fragment's
            // onComplete, so they never pass through the URL checks there.
            Member.search(content, new LiveApiListener() {

                @Override
                public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                    // The dialog is dismissed before any parsing, so it closes even if the JSON
                    // below fails to parse.
                    removeProgressDialog();
                    super.onComplete(id, url, strResult, msg, map);
                    // Cleared before the code check: with a non-200 code the list stays empty, the
                    // rows vanish after notifyDataSetChanged, and tv_null keeps whatever
                    // visibility it had before.
                    searchUserList.clear();
                    GetUserByName users = new Gson().fromJson(strResult, GetUserByName.class);
                    if (users.getCode() == 200) {
                        // The adapter reads this field on each call, so the new reference shows up
                        // as soon as notifyDataSetChanged runs.
                        searchUserList = users.getData();
                        // For example, a query that matches nobody returns an empty data list, so
                        // tv_null is shown and lv_search draws no rows.
                        if (searchUserList.size() == 0) {

                            tv_null.setVisibility(View.VISIBLE);
                            Log.d("abcd", "onComplete: 1");
                        } else {
                            tv_null.setVisibility(View.GONE);
                            Log.d("abcd", "onComplete: 2");
                        }
                    }
                    // Runs whatever the response code was, so the cleared or replaced list is
                    // always redrawn.
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(String url, Map<String, String> map) {
                    super.onError(url, map);
                    removeProgressDialog();
                }

                @Override
                public void onException(Exception e, String msg) {
                    super.onException(e, msg);
                    removeProgressDialog();
                }
            });
        }
    }

    /**
     * Handles every request that passed this fragment as its listener: recommendation fetches and
     * follow or unfollow requests from FollowAdapter rows. It dispatches by URL substring, and
     * both checks can apply to one response.
     */
    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        if (url.contains("findUserByRecommend")) {
            FindUserByRecommend findUserByRecommend = new Gson().fromJson(strResult, FindUserByRecommend.class);
            // A non-empty result shows the header and hides the empty image, then builds a fresh
            // adapter from the response list.
            if (findUserByRecommend.getData().size() != 0) {
                headerView.setVisibility(View.VISIBLE);
                tv_null.setVisibility(View.GONE);

                // A new adapter is created each time instead of updating the old one, so the row
                // list always matches the latest response.
                FollowAdapter followAdapter = new FollowAdapter(findUserByRecommend.getData());
                lv_follow.setAdapter(followAdapter);


            } else {
                headerView.setVisibility(View.GONE);
                // tv_null is shown only while lv_follow is visible, so an empty recommendation
                // response that arrives while search results are on screen does not cover them.
                if (lv_follow.getVisibility()==View.VISIBLE){
                    tv_null.setVisibility(View.VISIBLE);

                }

            }
        }
        // Follow and unfollow responses come from the attention button in FollowAdapter rows.
        if (url.contains("addFollow") || url.contains("delFollow")) {
            // The result code is read from the map as a string, not from strResult; a response
            // without a "code" entry makes map.get return null here.
            if (map.get("code").equals("200")) {
                // Shows a success toast whose wording depends on whether the request was a follow
                // or an unfollow.
                showToast(url.contains("addFollow") ? "关注成功" : "取消成功");
                // Refetching rebuilds FollowAdapter from the server's follow state, which is what
                // updates rows whose icon was not changed locally, such as after an unfollow.
                Member.findUserByRecommend(Config.getInstance().getId(), this);
            }
        }
    }

    /**
     * Reads searchUserList from the fragment on every call, so replacing that list needs no new
     * adapter, only notifyDataSetChanged.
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

        /**
         * Recycles rows through a ViewHolder stored as the view's tag. Every branch below sets
         * both the shown and the hidden state, so a reused row never keeps the previous row's
         * badges or colours.
         */
        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_search_person, null);
                viewHolder.tv_search_name = (TextView) view.findViewById(R.id.tv_search_name);
                viewHolder.elrenix_head_image_view = (ElrenixHeadImageView) view.findViewById(R.id.elrenix_head_image_view);
                viewHolder.iv_head_icon = (ImageView) view.findViewById(R.id.iv_head_icon);
                viewHolder.tv_sg_num = (TextView) view.findViewById(R.id.tv_sg_num);
                viewHolder.iv_icon_buyer = (ImageView) view.findViewById(R.id.iv_icon_buyer);
                viewHolder.iv_icon_seller = (ImageView) view.findViewById(R.id.iv_icon_seller);
                viewHolder.iv_icon_vip = (ImageView) view.findViewById(R.id.iv_icon_vip);
                viewHolder.tv_live_icon = (TextView) view.findViewById(R.id.tv_live_icon);

                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.tv_sg_num.setText(searchUserList.get(position).getSg_num());
            viewHolder.tv_search_name.setText(searchUserList.get(position).getNickname());
            viewHolder.elrenix_head_image_view.setHeadUrl(searchUserList.get(position).getPic_url(), searchUserList.get(position).getIdentify());
            // is_super equal to "1" gives the VIP head frame, head icon, VIP icon and highlighted
            // name colour; any other value restores the default look.
            if (searchUserList.get(position).getIs_super().equals("1")) {
                viewHolder.elrenix_head_image_view.showVip(true);
                viewHolder.iv_head_icon.setVisibility(View.VISIBLE);
                viewHolder.tv_search_name.setTextColor(Color.parseColor("#C69100"));
                viewHolder.iv_icon_vip.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_head_icon.setVisibility(View.GONE);
                viewHolder.elrenix_head_image_view.showVip(false);
                viewHolder.tv_search_name.setTextColor(Color.parseColor("#222222"));
                viewHolder.iv_icon_vip.setVisibility(View.GONE);
            }
            // The buyer badge shows only when buyer_deposit is exactly "2"; any other value hides
            // it. The seller badge below follows the same rule.
            if (searchUserList.get(position).getBuyer_deposit().equals("2")) {
                viewHolder.iv_icon_buyer.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_icon_buyer.setVisibility(View.GONE);
            }
            if (searchUserList.get(position).getSeller_deposit().equals("2")) {
                viewHolder.iv_icon_seller.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_icon_seller.setVisibility(View.GONE);
            }
            // The live icon shows only when live_rooms_state is "1".
            if (searchUserList.get(position).getLive_rooms_state().equals("1")) {
                viewHolder.tv_live_icon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_live_icon.setVisibility(View.GONE);

            }
            return view;
        }

        /**
         * Caches the row's child views so findViewById runs only when a row is first inflated.
         */
        class ViewHolder {
            private TextView tv_search_name;
            private TextView tv_live_icon;
            private ElrenixHeadImageView elrenix_head_image_view;
            private ImageView iv_head_icon;
            private TextView tv_sg_num;
            private ImageView iv_icon_buyer;
            private ImageView iv_icon_seller;
            private ImageView iv_icon_vip;
        }
    }

    /**
     * Wraps the recommendation list from one response; onComplete creates a new instance per
     * response instead of changing this list.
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

        /**
         * Binds one recommended user: head image, verification badge, follow button, name, number,
         * and up to four thumbnails of the user's published pictures. Click listeners are set
         * again on every bind so each captured position matches the row's current data.
         */
        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (view == null) {
                viewHolder = new ViewHolder();

                view = LayoutInflater.from(getContext()).inflate(R.layout.item_circle_follow, null);
                viewHolder.elrenix_head_image_view = (ElrenixHeadImageView) view.findViewById(R.id.elrenix_head_image_view);
                viewHolder.img_attention = (ImageView) view.findViewById(R.id.img_attention);
                viewHolder.tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
                viewHolder.iv_head_icon = (ImageView) view.findViewById(R.id.iv_head_icon);
                viewHolder.tv_sg_num = (TextView) view.findViewById(R.id.tv_sg_num);
                viewHolder.img_01 = (OvalImageView) view.findViewById(R.id.img_01);
                viewHolder.img_02 = (OvalImageView) view.findViewById(R.id.img_02);
                viewHolder.img_03 = (OvalImageView) view.findViewById(R.id.img_03);
                viewHolder.img_04 = (OvalImageView) view.findViewById(R.id.img_04);
                viewHolder.lin_pic = (LinearLayout) view.findViewById(R.id.lin_pic);
                viewHolder.lin_pic = (LinearLayout) view.findViewById(R.id.lin_pic);
                viewHolder.lin_pic = (LinearLayout) view.findViewById(R.id.lin_pic);
                viewHolder.img_renzheng = (ImageView) view.findViewById(R.id.img_renzheng);


                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // The click listener below is an anonymous class, so it needs a final copy of the
            // holder to reach img_attention.
            final ViewHolder finalViewHolder = viewHolder;
            viewHolder.elrenix_head_image_view.setHeadUrl(list.get(position).getPic_url(), list.get(position).getIdentify());
            if (list.get(position).getIs_super().equals("1")) {
                viewHolder.elrenix_head_image_view.showVip(true);
                viewHolder.iv_head_icon.setVisibility(View.VISIBLE);
                viewHolder.tv_nickname.setTextColor(Color.parseColor("#C69100"));
            } else {
                viewHolder.elrenix_head_image_view.showVip(false);
                viewHolder.iv_head_icon.setVisibility(View.GONE);
                viewHolder.tv_nickname.setTextColor(Color.parseColor("#222222"));
            }
            // Values outside the listed cases match nothing, so img_renzheng keeps whatever state
            // the recycled row had.
            switch (list.get(position).getIdentify()) {
                //身份认证（0：普通用户,1:实名认证用户,2:主办方认证用户,3:厂商认证用户,4:官方用户）
                case "0":
                    viewHolder.img_renzheng.setVisibility(View.INVISIBLE);
                    break;
                case "1":
                    viewHolder.img_renzheng.setVisibility(View.VISIBLE);
                    viewHolder.img_renzheng.setImageResource(R.mipmap.icon_circle_shiming_renzheng);
                    break;
                case "2":
                    viewHolder.img_renzheng.setVisibility(View.VISIBLE);
                    viewHolder.img_renzheng.setImageResource(R.mipmap.icon_zhubanfang_renzheng);
                    break;
                case "3":
                    viewHolder.img_renzheng.setVisibility(View.VISIBLE);
                    viewHolder.img_renzheng.setImageResource(R.mipmap.icon_changshang_renzheng1);
                    break;
                case "4":
                    viewHolder.img_renzheng.setVisibility(View.VISIBLE);
                    viewHolder.img_renzheng.setImageResource(R.mipmap.icon_guanfang);
                    break;

            }
            // Tapping the head image or the picture strip opens the same user detail page for this
            // row's user.
            viewHolder.elrenix_head_image_view.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    IntentUtils.toUserDetailAty(getLifecycleActivity(), list.get(position).getUser_id());
                }
            });
            viewHolder.lin_pic.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    IntentUtils.toUserDetailAty(getLifecycleActivity(), list.get(position).getUser_id());
                }
            });
            // tv_attention is not in the ViewHolder, so it is looked up in the row on each bind.
            // is_follow equal to 1 gets the "关注" label, and any other value gets "已关注".
            if (list.get(position).getIs_follow() == 1) {
                viewHolder.img_attention.setImageResource(R.mipmap.icon_attention);
                ((TextView) view.findViewById(R.id.tv_attention)).setText("关注");
            } else {
                viewHolder.img_attention.setImageResource(R.mipmap.icon_cancel_attention);
                ((TextView) view.findViewById(R.id.tv_attention)).setText("已关注");
            }
            // When is_follow is 1, the icon and label change at once, before the request; the
            // unfollow branch leaves the view as is. In both cases the row's final state comes
            // from the refetch that onComplete starts after a 200 response.
            viewHolder.img_attention.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    if (list.get(position).getIs_follow() == 1) {
                        finalViewHolder.img_attention.setImageResource(R.mipmap.icon_already_guangzhu_red);
                        ((TextView) ((View) v.getParent()).findViewById(R.id.tv_attention)).setText("已关注");
                        // The follow and unfollow requests report to this fragment's onComplete,
                        // whatever activity hosts it (the React Native host is no ApiListener).
                        User.saveFollowFans(Config.getInstance().getId(), list.get(position).getUser_id(), Config.getInstance().getToken(), SeekUserFgt.this);
                    } else {
                        User.deleteFollowFans(Config.getInstance().getId(), list.get(position).getUser_id(), Config.getInstance().getToken(), SeekUserFgt.this);

                    }
                }
            });
            viewHolder.tv_nickname.setText(list.get(position).getNickname());
            viewHolder.tv_sg_num.setText(list.get(position).getSg_num());
            // Picks how many thumbnail slots to fill; for example, 3 entries fill img_01 to img_03
            // and make img_04 invisible. Sizes above 4 match no case, so the slots keep their
            // previous state.
            int publishSize = list.get(position).getPublish().size();
            switch (publishSize) {
                case 0:
                    viewHolder.lin_pic.setVisibility(View.GONE);


                    break;
                case 1:
                    viewHolder.lin_pic.setVisibility(View.VISIBLE);

                    // pic_url may hold several comma-separated URLs, and only the first is loaded;
                    // for example, "a.jpg,b.jpg" loads a.jpg. Split always returns at least one
                    // element, so index 0 exists.
                    Glide.with(getContext()).load(list.get(position).getPublish().get(0).getPic_url().split(",")[0]).into(viewHolder.img_01);
                    viewHolder.img_01.setVisibility(View.VISIBLE);
                    // Unused slots are INVISIBLE rather than GONE, so they keep their width and
                    // the filled thumbnails keep the same size and position.
                    viewHolder.img_02.setVisibility(View.INVISIBLE);
                    viewHolder.img_03.setVisibility(View.INVISIBLE);
                    viewHolder.img_04.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    viewHolder.lin_pic.setVisibility(View.VISIBLE);

                    Glide.with(getContext()).load(list.get(position).getPublish().get(0).getPic_url().split(",")[0]).into(viewHolder.img_01);
                    Glide.with(getContext()).load(list.get(position).getPublish().get(1).getPic_url().split(",")[0]).into(viewHolder.img_02);
                    viewHolder.img_01.setVisibility(View.VISIBLE);
                    viewHolder.img_02.setVisibility(View.VISIBLE);
                    viewHolder.img_03.setVisibility(View.INVISIBLE);
                    viewHolder.img_04.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    viewHolder.lin_pic.setVisibility(View.VISIBLE);

                    Glide.with(getContext()).load(list.get(position).getPublish().get(0).getPic_url().split(",")[0]).into(viewHolder.img_01);
                    Glide.with(getContext()).load(list.get(position).getPublish().get(1).getPic_url().split(",")[0]).into(viewHolder.img_02);
                    Glide.with(getContext()).load(list.get(position).getPublish().get(2).getPic_url().split(",")[0]).into(viewHolder.img_03);

                    viewHolder.img_01.setVisibility(View.VISIBLE);
                    viewHolder.img_02.setVisibility(View.VISIBLE);
                    viewHolder.img_03.setVisibility(View.VISIBLE);
                    viewHolder.img_04.setVisibility(View.INVISIBLE);
                    break;
                case 4:
                    viewHolder.lin_pic.setVisibility(View.VISIBLE);

                    Glide.with(getContext()).load(list.get(position).getPublish().get(0).getPic_url().split(",")[0]).into(viewHolder.img_01);
                    Glide.with(getContext()).load(list.get(position).getPublish().get(1).getPic_url().split(",")[0]).into(viewHolder.img_02);
                    Glide.with(getContext()).load(list.get(position).getPublish().get(2).getPic_url().split(",")[0]).into(viewHolder.img_03);
                    Glide.with(getContext()).load(list.get(position).getPublish().get(3).getPic_url().split(",")[0]).into(viewHolder.img_04);

                    viewHolder.img_01.setVisibility(View.VISIBLE);
                    viewHolder.img_02.setVisibility(View.VISIBLE);
                    viewHolder.img_03.setVisibility(View.VISIBLE);
                    viewHolder.img_04.setVisibility(View.VISIBLE);
                    break;
            }

            return view;
        }

        /**
         * Caches the row's child views; tv_attention is looked up separately on each bind.
         */
        class ViewHolder {
            ElrenixHeadImageView elrenix_head_image_view;
            ImageView img_attention;
            TextView tv_nickname, tv_sg_num;
            ImageView iv_head_icon, img_renzheng;
            LinearLayout lin_pic;
            OvalImageView img_01, img_02, img_03, img_04;
        }
    }
}
