/*
 * Shows a paged list of questions for the user whose id comes in the launching intent, with a
 * keyword box and a reward filter. requestData sets the default filters, wires the search box,
 * clear button, pull-to-refresh and load-more, binds the adapter, and then calls execSearch. Every
 * search sends the current filter fields to AnsWer2.getQuestionSearch with this activity as the
 * callback. The reply for the question-search URL lands in onComplete, which appends the parsed
 * rows to questionBeanList and stores totalPage. questionBeanList, pageNum, totalPage and the
 * filter strings are shared across all these callbacks.
 */
package com.elrenix.elrenix.home.answer;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quatevo.leen_frame.Widget.ClearEditText;
import com.quatevo.leen_frame.Widget.Interface.onClearListener;
import com.quatevo.leen_frame.util.KeyboardUtil;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.QuestionAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.QuestionBean;
import com.elrenix.elrenix.http.AnsWer2;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.Util;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.ElrenixHeadImageView;
import com.elrenix.elrenix.wanneng.WannengAlertPop;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserAtAnswerAty extends BaseAty {
    @ViewInject(R.id.rv_circle)
    private RecyclerView rv_circle;
    @ViewInject(R.id.mRefreshLayout)
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayoutManager layoutManager;
    @ViewInject(R.id.tv_right)
    private TextView tv_right;
    @ViewInject(R.id.view_bg)
    private View view_bg;
    @ViewInject(R.id.et_search)
    private ClearEditText et_search;
    private String token;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    private String user_id;
    private QuestionAdapter circleAdapter;
    /**
     * The adapter is built on this exact list instance in requestData, so later code only clears
     * and appends in place; assigning a new list after the adapter exists would leave the adapter
     * showing the old one.
     */
    private List<QuestionBean> questionBeanList = new ArrayList<>();
    /**
     * The page last requested, starting at 1. execSearch resets it to 1 and load-more increments
     * it. onComplete reads it to decide whether the reply replaces the rows or adds to them.
     */
    private int pageNum = 1;
    /**
     * Starts at 1, so load-more sends nothing until the first reply has set the real page count
     * from its "num" field.
     */
    private int totalPage = 1;
    @ViewInject(R.id.rl_layout)
    private RelativeLayout rl_layout;
    @ViewInject(R.id.rl_layout2)
    private RelativeLayout rl_layout2;
    /**
     * These four filter strings go out with every request; requestData sets their defaults to
     * is_reward "0", keyword "", is_over "0" and list_order "1".
     */
    private String is_reward;
    private String keyword;
    private String is_over;
    private String list_order;


    @Override
    protected int getLayoutResId() {
        return R.layout.aty_user_at_answer;
    }

    /**
     * Only tv_right is handled. It shows the dimming view_bg and opens a three-row bottom popup
     * anchored to rl_layout2.
     */
    @Override
    @OnClick({R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                view_bg.setVisibility(View.VISIBLE);
                WannengAlertPop.newInstance()
                        .showViewBottomPopList(rl_layout2, 3, new WannengAlertPop.PopListClickListener() {
                            @Override
                            public void getView(View view) {
                            }

                            @Override
                            public void setData(int position, @NonNull View view, ImageView test, TextView textView) {
                                // Each of the three rows gets the same dark text colour and a
                                // fixed label for positions 0 to 2.
                                textView.setTextColor(Color.parseColor("#222222"));
                                switch (position) {
                                    case 0:
                                        textView.setText("全部");
                                        break;
                                    case 1:
                                        textView.setText("普通");
                                        break;
                                    case 2:
                                        textView.setText("悬赏");
                                        break;
                                }
                            }

                            @Override
                            public void confirm(int position) {
                                // Closing the popup hides view_bg again. The chosen row maps
                                // straight to is_reward: position 0 gives "0", 1 gives "1" and 2
                                // gives "2". The search then restarts from page 1, keeping the
                                // current keyword and the other filters.
                                view_bg.setVisibility(View.GONE);
                                switch (position) {
                                    case 0:
                                        is_reward = "0";
                                        execSearch();
                                        break;
                                    case 1:
                                        is_reward = "1";
                                        execSearch();
                                        break;
                                    case 2:
                                        is_reward = "2";
                                        execSearch();
                                        break;
                                }
                            }
                        });
                break;
        }
    }


    @Override
    protected void initialized() {
        showStatusBar(R.id.rl_title);
    }

    @Override
    protected void requestData() {
        // Defaults are reset before the first request so each opening of the screen starts
        // unfiltered.
        keyword = "";
        is_over = "0";
        is_reward = "0";
        list_order = "1";
        // A fresh list is made here, before the adapter is constructed below, so the adapter and
        // onComplete work on this same instance.
        questionBeanList = new ArrayList<>();
        String user_name;
        // The title is only set when a user name is supplied; otherwise the layout's own title
        // text stays.
        if (getIntent().hasExtra("user_name")) {
            user_name = getIntent().getStringExtra("user_name");
            tv_title.setText(user_name + "的回答");
        }
        // user_id is required for every request. Without it, a toast is shown and the activity is
        // finished.
        if (getIntent().hasExtra("user_id")) {
            user_id = getIntent().getStringExtra("user_id");
        } else {
            showToast("数据错误");
            finish();
        }
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action with non-empty text starts a search. With empty text it
                // returns false and keyword keeps its previous value; only the clear button resets
                // it to "".
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(et_search.getText().toString())) {
                        keyword = et_search.getText().toString();
                        execSearch();
                        KeyboardUtil.hideKeyboard(UserAtAnswerAty.this);
                        return true;
                    }
                }
                return false;
            }
        });
        // The clear button empties the keyword and reloads from page 1 with the remaining filters
        // unchanged.
        et_search.setOnClearListener(new onClearListener() {
            @Override
            public void onClick() {
                keyword = "";
                execSearch();
            }
        });
        // Auto load-more is off, so a further page is fetched only when the user pulls up.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                execSearch();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // For example, with totalPage 3 and pageNum 2 this asks for page 3 using the
                // current filters. At pageNum 3 nothing is sent, and the load-more indicator is
                // closed after 1000 ms.
                if (pageNum < totalPage) {
                    pageNum++;
                    AnsWer2.getQuestionSearch(pageNum + "", user_id, keyword, is_over, is_reward, list_order, UserAtAnswerAty.this);
                } else {
                    refreshLayout.finishLoadMore(1000);
                }

            }
        });
        // The list is displayed through QuestionAdapter; the inner CircleAdapter class below is
        // not the one set on rv_circle here.
        circleAdapter = new QuestionAdapter(questionBeanList, this);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_circle.setLayoutManager(layoutManager);
        rv_circle.setItemAnimator(new DefaultItemAnimator());
        rv_circle.setAdapter(circleAdapter);
        execSearch();
    }

    /**
     * Each search restarts at page 1, which makes onComplete clear the old rows before adding the
     * new ones.
     */
    private void execSearch() {
        pageNum = 1;
        AnsWer2.getQuestionSearch(pageNum + "", user_id, keyword, is_over, is_reward, list_order, UserAtAnswerAty.this);
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Only replies for the question-search URL are handled here; everything else is left to
        // the base class.
        if (url.contains("/Api/Question/QuestionSearch")) {
            // Both indicators are closed because the reply may come from either a refresh or a
            // load-more.
            mRefreshLayout.finishRefresh(100);
            mRefreshLayout.finishLoadMore(100);
            // On page 1 the old rows are cleared first, so a new search or filter replaces the
            // list instead of extending it.
            if (pageNum == 1) {
                questionBeanList.clear();
                circleAdapter.notifyDataSetChanged();
            }
            // The reply must contain a "data" object. Its "list" array is optional; when it is
            // absent, no rows are added, but "num" is still read.
            JSONObject dataObj = JSONObject.parseObject(strResult).getJSONObject("data");
            if (dataObj.getJSONArray("list") != null) {
                List<QuestionBean> questionBeans = GsonUtil.GsonToList(dataObj.getJSONArray("list").toString(), QuestionBean[].class);
                questionBeanList.addAll(questionBeans);
                circleAdapter.notifyDataSetChanged();
            }

            // "num" is parsed as the total page count. Integer.parseInt throws
            // NumberFormatException if the text is not a plain integer.
            totalPage = Integer.parseInt(dataObj.getString("num"));

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The soft keyboard is hidden as the screen is torn down, in case the search box still had
        // focus.
        KeyboardUtil.hideKeyboard(UserAtAnswerAty.this);
    }

    /**
     * A row adapter over the same questionBeanList. It inflates item_asnwer_layout for each row
     * and fills it from the QuestionBean at that position.
     */
    private class CircleAdapter extends RecyclerView.Adapter<CircleAdapter.ViewHolder> {
        private ViewGroup.LayoutParams layoutParams;

        public CircleAdapter() {
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(UserAtAnswerAty.this).inflate(R.layout.item_asnwer_layout, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            //渲染 UI
            holder.elrenix_head_image_view.setHeadUrl(questionBeanList.get(position).getPic_url());
            // When is_anonymous is "2", a fixed label is shown in place of the nickname.
            if ("2".equals(questionBeanList.get(position).getIs_anonymous())) {
                holder.tv_name.setText("匿名用户");
            } else {
                holder.tv_name.setText(questionBeanList.get(position).getNickName());
            }
            GlideUtils.loadImageViewCenterCrop(UserAtAnswerAty.this, questionBeanList.get(position).getQuestion_img(), holder.tv_icon_image);
            holder.tv_asnwer.setText(Util.getUrlDecodeText(questionBeanList.get(position).getQuestion_title()));
            // The currency text is only written when is_reward is "2"; for any other value
            // tv_sougebi is left as it was.
            if ("2".equals(questionBeanList.get(position).getIs_reward())) {
                holder.tv_sougebi.setText(questionBeanList.get(position).getElrenix_currency() + "搜鸽币");
            }
            holder.tv_answer_number.setText(questionBeanList.get(position).getAnswer_count());
            holder.tv_luck_number.setText(questionBeanList.get(position).getBrowse_count());
            holder.tv_answer2_number.setText(questionBeanList.get(position).getComment_count());
            // Tapping a row opens FastAnswerInfoAty with that question's id under "questionId".
            // The position used is the one captured when the row was bound.
            holder.item_root.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("questionId", questionBeanList.get(position).getId());
                    startActivity(FastAnswerInfoAty.class, bundle);
                }
            });
        }


        @Override
        public int getItemCount() {
            return questionBeanList.size();
        }

        /**
         * Every child view is looked up once here, so binding a row does no further view searches.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            public View item_root;
            public ElrenixHeadImageView elrenix_head_image_view;
            public TextView tv_name;
            public ImageView tv_icon_image;
            public TextView tv_asnwer;
            public TextView tv_sougebi;
            public TextView tv_answer_number;
            public TextView tv_luck_number;
            public TextView tv_answer2_number;
            public ImageView tv_icon1;
            public ImageView tv_icon2;
            public ImageView tv_icon3;
            public TextView tv_circle_content;
            public TextView tv_circle_name;
            public ImageView iv_cover_head;
            public TextView tv_browse_count;

            public ViewHolder(View item_root) {
                super(item_root);
                this.item_root = item_root;
                elrenix_head_image_view = item_root.findViewById(R.id.elrenix_head_image_view);
                tv_name = item_root.findViewById(R.id.tv_name);
                tv_icon_image = item_root.findViewById(R.id.tv_icon_image);
                tv_asnwer = item_root.findViewById(R.id.tv_asnwer);
                tv_sougebi = item_root.findViewById(R.id.tv_sougebi);
                tv_answer_number = item_root.findViewById(R.id.tv_answer_number);
                tv_luck_number = item_root.findViewById(R.id.tv_luck_number);
                tv_answer2_number = item_root.findViewById(R.id.tv_answer2_number);
                tv_icon1 = item_root.findViewById(R.id.tv_icon1);
                tv_icon2 = item_root.findViewById(R.id.tv_icon2);
                tv_icon3 = item_root.findViewById(R.id.tv_icon3);
                tv_circle_content = item_root.findViewById(R.id.tv_circle_content);
                tv_circle_name = item_root.findViewById(R.id.tv_circle_name);
                iv_cover_head = item_root.findViewById(R.id.iv_cover_head);
                tv_browse_count = item_root.findViewById(R.id.tv_browse_count);
            }
        }
    }

    /**
     * glide 加载图片
     */
    public class GlideImageLoader extends ImageLoader {

        /**
         * The image is stretched to fill the view with FIT_XY. Glide is only called on the main
         * thread, using full disk caching and encode quality 90; on any other thread the image
         * view is left untouched.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            if (com.bumptech.glide.util.Util.isOnMainThread()) {
                RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).encodeQuality(90);
                Glide.with(UserAtAnswerAty.this)
                        .load(path)
                        .apply(options)
                        .into(imageView);
            }
        }

    }
}
