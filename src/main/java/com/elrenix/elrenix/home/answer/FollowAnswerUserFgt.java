/*
 * Shows a list of users who can be invited to answer a question, and lets the current user invite
 * them or share the question. The values "1" and "2" for type pick two different modes. With "1",
 * a single recommend request fills the list. With any other value, a follow request fills the list
 * one page at a time, using pull-to-refresh and load-more. With "2", the adapter also puts a
 * header row at the top that holds the share buttons. requestData must run before the adapter is
 * used, because it reads type and question_id back from the arguments, builds the adapter and
 * sends the first request. onComplete then merges each response into circleList, which the adapter
 * reads.
 */
package com.elrenix.elrenix.home.answer;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatevo.leen_frame.util.JSONUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.AnswerUserBean;
import com.elrenix.elrenix.bean.ReleaseCicle_list;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.AnsWer;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.ElrenixHeadImageView;
import com.elrenix.elrenix.wanneng.WannengAlertPop;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FollowAnswerUserFgt extends BaseFgt {

    //-------------控件----------------
    @ViewInject(R.id.rv_circle)
    public RecyclerView rv_circle;
    @ViewInject(R.id.mRefreshLayout)
    private SmartRefreshLayout mRefreshLayout;
    @ViewInject(R.id.tv_null)
    private TextView tv_null;
    //------------布局管理器-----------------
    private LinearLayoutManager layoutManager;
    //-------------数据类----------------
    private List<AnswerUserBean> circleList = new ArrayList<>();
    private ReleaseCicle_list releaseCicle_list;
    private CircleAdapter circleAdapter;
    /**
     * The current page of the follow list. Refresh resets it to 1 and load-more increments it, and
     * onComplete treats 1 as a signal to replace the rows instead of appending to them.
     */
    private int pageNum = 1;
    private int totalPage = 1;
    /**
     * These start empty, so the share buttons do nothing until setShareData supplies a non-empty
     * title.
     */
    private String share_title = "";
    private String share_content = "";
    private String share_image = "";

    /**
     * Each value is URL-decoded and stored both in the fields and in the arguments, because
     * requestData reloads the share fields from the arguments. This needs the arguments bundle to
     * exist already, as the two-argument constructor creates it.
     */
    public void setShareData(String title, String content, String image) {
        share_title = utf8ToString(title);
        share_content = utf8ToString(content);
        share_image = utf8ToString(image);
        getArguments().putString("share_title", share_title);
        getArguments().putString("share_content", share_content);
        getArguments().putString("share_image", share_image);
    }

    private String type;//1表示推荐 2表示关注
    private String question_id;

    /**
     * The values go in the arguments, which the system keeps when it recreates the fragment
     * through the no-arg constructor; requestData reads them back before the adapter calls
     * type.equals.
     */
    public FollowAnswerUserFgt(String question_id, String type) {
        this.question_id = question_id;
        this.type = type;
        Bundle args = new Bundle();
        args.putString("question_id", question_id);
        args.putString("type", type);
        setArguments(args);
    }

    /**
     * Used when the fragment is recreated. The fields stay unset until requestData reads them from
     * the arguments.
     */
    public FollowAnswerUserFgt() {
    }

    @Override
    protected void immersionInit() {
    }

    @Override
    protected void initialized() {
    }

    @Override
    protected void requestData() {
        // These are read from the arguments rather than trusted from the fields, so a recreated
        // instance gets the same question, mode and share text.
        question_id = getArguments().getString("question_id");
        type = getArguments().getString("type");
        share_title = getArguments().getString("share_title", "");
        share_content = getArguments().getString("share_content", "");
        share_image = getArguments().getString("share_image", "");
        // The adapter is built only after type is set, because every adapter method calls
        // type.equals.
        circleAdapter = new CircleAdapter();
        layoutManager = new LinearLayoutManager(getLifecycleActivity(), LinearLayoutManager.VERTICAL, false);
        rv_circle.setLayoutManager(layoutManager);
        rv_circle.setItemAnimator(new DefaultItemAnimator());
        rv_circle.setAdapter(circleAdapter);
        // Mode "1" sends a single unpaged request, so refresh and load-more are switched off.
        // Every other type value takes the paged follow branch below.
        if (type.equals("1")) {
            AnsWer.inviteUserRecommend(question_id, Config.getInstance().getId(), this);
            mRefreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
            mRefreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        } else {
            // Requests the first page. The two listeners below then move forward a page or start
            // again from page 1.
            AnsWer.inviteUserFollow(question_id, Config.getInstance().getId(), pageNum + "", this);
            mRefreshLayout.setEnableAutoLoadMore(true);
            mRefreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
            mRefreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
            mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // The page number is incremented before the request, so onComplete sees a
                    // value above 1 and appends. For example, the first pull after the initial
                    // load asks for page "2".
                    pageNum++;
                    AnsWer.inviteUserFollow(question_id, Config.getInstance().getId(), pageNum + "", FollowAnswerUserFgt.this);
                }
            });
            mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // Resetting to 1 before the request makes onComplete clear the old rows when
                    // the response arrives.
                    pageNum = 1;
                    AnsWer.inviteUserFollow(question_id, Config.getInstance().getId(), pageNum + "", FollowAnswerUserFgt.this);
                }
            });
        }
        showProgressDialog();
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg,
                           Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Both indicators are stopped after 100 ms on every response, whichever gesture started
        // the request.
        mRefreshLayout.finishRefresh(100);
        mRefreshLayout.finishLoadMore(100);
        // Responses are routed by a substring of the URL. The recommend payload is a JSON array
        // under "data" and is appended as it is.
        if (url.contains("QuestionMember/InviteUserRecommend")) {
            List<AnswerUserBean> list = GsonUtil.GsonToList(map.get("data"), AnswerUserBean[].class);
            if (list != null) {
                circleList.addAll(list);
            }
            if (circleList.size() == 0) {
                tv_null.setVisibility(View.VISIBLE);
            } else {
                tv_null.setVisibility(View.GONE);
            }
            circleAdapter.notifyDataSetChanged();
        }

        if (url.contains("QuestionMember/InviteUserFollow")) {
            if (pageNum == 1) {
                circleList.clear();
            }
            // The follow payload is an object, so "data" is parsed into a map first and its "list"
            // entry holds the user array.
            List<AnswerUserBean> list = GsonUtil.GsonToList(JSONUtils.parseKeyAndValueToMap(map.get("data")).get("list"), AnswerUserBean[].class);
            if (list != null) {
                circleList.addAll(list);
            }
            if (circleList.size() == 0) {
                tv_null.setVisibility(View.VISIBLE);
            } else {
                tv_null.setVisibility(View.GONE);
            }
            circleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Percent-decodes the text as UTF-8; for example "a%20b" becomes "a b" and a '+' becomes a
     * space. If the encoding exception is caught, the method returns null.
     */
    public static String utf8ToString(String src) {
        String decoded = null;
        try {
            decoded = URLDecoder.decode(src, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return decoded;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_answer_user_circle;
    }


    /**
     * Binds circleList to rows. In mode "2" the adapter adds one extra header row at position 0,
     * which shifts every user row down by one.
     */
    private class CircleAdapter extends RecyclerView.Adapter<CircleAdapter.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            if (type.equals("2")) {
                if (position == 0)
                    return 1;
                else
                    return 0;
            } else {
                return 0;
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The header uses the two-argument holder constructor, which looks up only the share
            // buttons.
            if (viewType == 1) {
                View view = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.item_asnwer_top_view_layout, parent, false);
                return new ViewHolder(view, 0);
            } else {
                View view = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.item_asnwer_user_layout, parent, false);
                return new ViewHolder(view);
            }

        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (type.equals("2")) {
                if (position == 0) {
                    // Both share buttons open the same share with a link built from the current
                    // user id and question_id. They return early while share_title is empty, for
                    // example before setShareData is called.
                    holder.iv_pengyou.setOnClickListener(new MyOnClickListenerer() {
                        @Override
                        public void onMyClick(View v) {
                            if (TextUtils.isEmpty(share_title)) {
                                return;
                            }
                            new WannengAlertPop().showShare(share_title, share_content,
                                    Config.getInstance().getShopUrl() + "/Mobile/Share/question?user_id=" + Config.getInstance().getId() + "&question_id=" + question_id, 0, share_image, new WannengAlertPop.AlertClickListener() {
                                        @Override
                                        public void settingView(View alertView) {

                                        }

                                        @Override
                                        public void cancle() {

                                        }

                                        @Override
                                        public void confirm() {

                                        }

                                        @Override
                                        public void dissmis() {

                                        }
                                    });

                        }
                    });
                    holder.iv_weixin.setOnClickListener(new MyOnClickListenerer() {
                        @Override
                        public void onMyClick(View v) {
                            if (TextUtils.isEmpty(share_title)) {
                                return;
                            }
                            new WannengAlertPop().showShare(share_title, share_content,
                                    Config.getInstance().getShopUrl() + "/Mobile/Share/question?user_id=" + Config.getInstance().getId() + "&question_id=" + question_id, 0, share_image, new WannengAlertPop.AlertClickListener() {
                                        @Override
                                        public void settingView(View alertView) {

                                        }

                                        @Override
                                        public void cancle() {

                                        }

                                        @Override
                                        public void confirm() {

                                        }

                                        @Override
                                        public void dissmis() {

                                        }
                                    });

                        }
                    });
                    // Returning here is required, because the header holder's user-row fields were
                    // never looked up and are null.
                    return;
                }
            }
            // the header row takes position 0 in the follow list
            if (type.equals("2")) {
                // For example, with 3 users the adapter has 4 rows, and adapter position 2 maps to
                // circleList index 1.
                position--;
            }
            holder.elrenixHeadImageView.setHeadUrl(circleList.get(position).getPic_url());
            holder.tvUserName.setText(circleList.get(position).getNickname());
            holder.tvSougehao.setText(circleList.get(position).getSg_num());
            // An is_super value of "1" gives the name a distinct colour. The same flag shows
            // ivHeadRight further down.
            if (circleList.get(position).getIs_super().equals("1")) {
                holder.tvUserName.setTextColor(Color.parseColor("#C69100"));
            } else {
                holder.tvUserName.setTextColor(Color.parseColor("#222222"));
            }
            // An is_invite value of "2" shows the already-invited label and style. Any other value
            // shows the invite button.
            if (circleList.get(position).getIs_invite().equals("2")) {
                holder.tvSend.setTextColor(Color.parseColor("#999999"));
                holder.tvSend.setBackgroundResource(R.drawable.shape_white_round3);
                holder.tvSend.setText("已邀请");
            } else {
                holder.tvSend.setTextColor(Color.parseColor("#28B7A3"));
                holder.tvSend.setBackgroundResource(R.drawable.shape_white_round2);
                holder.tvSend.setText("邀请");
            }
            // This copies the already-shifted list index into an effectively final variable, so
            // the listeners below can use it and index circleList correctly.
            int finalPosition = position;
            holder.tvSend.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // The request is sent only while the button shows the uninvited label, so taps
                    // after a successful invite send nothing.
                    if (holder.tvSend.getText().toString().equals("邀请")) {
                        AnsWer.questionMemberInvite(Config.getInstance().getId(), question_id, circleList.get(finalPosition).getUser_id(), new LiveApiListener() {
                            @Override
                            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                                super.onComplete(id, url, strResult, msg, map);
                                // The button switches to the invited look only after the request
                                // completes, and the row keeps it when it is bound again.
                                circleList.get(finalPosition).setIs_invite("2");
                                holder.tvSend.setTextColor(Color.parseColor("#999999"));
                                holder.tvSend.setBackgroundResource(R.drawable.shape_white_round3);
                                holder.tvSend.setText("已邀请");
                            }
                        });
                    }
                }
            });

            if (circleList.get(position).getIs_super().equals("1")) {
                holder.ivHeadRight.setVisibility(View.VISIBLE);
            } else {
                holder.ivHeadRight.setVisibility(View.GONE);
            }
            // Tapping anywhere on the row opens the detail screen of that row's user.
            holder.view.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    IntentUtils.toUserDetailAty(getLifecycleActivity(), circleList.get(finalPosition).getUser_id());
                }
            });

        }

        @Override
        public int getItemCount() {
            // In mode "2" an empty list still gives one row, the header, so the share buttons stay
            // visible alongside tv_null.
            if (type.equals("2")) {
                return circleList.size() + 1;
            } else {
                return circleList.size();
            }
        }

        /**
         * One holder class serves both row kinds, and which fields are set depends on the
         * constructor that was used.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            View view;
            ElrenixHeadImageView elrenixHeadImageView;
            ImageView ivHeadRight;
            TextView tvUserName;
            TextView tvSougehao;
            TextView tvSend;
            ImageView iv_weixin, iv_pengyou;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                view = itemView;
                elrenixHeadImageView = itemView.findViewById(R.id.elrenix_head_image_view);
                ivHeadRight = itemView.findViewById(R.id.iv_head_right);
                tvUserName = itemView.findViewById(R.id.tv_user_name);
                tvSougehao = itemView.findViewById(R.id.tv_sougehao);
                tvSend = itemView.findViewById(R.id.tv_send);
            }

            // header row holder with the share buttons
            public ViewHolder(@NonNull View itemView, int viewType) {
                // The int argument only selects this overload and is not stored.
                super(itemView);
                iv_weixin = itemView.findViewById(R.id.iv_weixin);
                iv_pengyou = itemView.findViewById(R.id.iv_pengyou);
            }
        }

        class ViewHolder2 extends RecyclerView.ViewHolder {
            ImageView iv_weixin, iv_pengyou;

            public ViewHolder2(@NonNull View itemView) {
                super(itemView);
                iv_weixin = itemView.findViewById(R.id.iv_weixin);
                iv_pengyou = itemView.findViewById(R.id.iv_pengyou);
            }
        }

    }
}
