/*
 * Shows one answer to a question, with its media, linked goods and a paged comment list, and lets
 * the viewer vote, follow the author, accept the answer, play its audio and post comments.
 * requestData reads the answer id from the intent and starts the answer-detail and first
 * comment-page requests; each request reports back through onComplete, which picks its branch by a
 * substring of the request URL and fills the views. The shared fields page, answerComments and
 * ansWerInfoBean carry state between those callbacks, the click handlers and CommentAdapter.
 * Pull-to-refresh resets page to 1 and load-more advances it, and a comment response on page 1
 * replaces the list instead of appending.
 */
package com.elrenix.elrenix.home.answer;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.AnsWerInfoBean;
import com.elrenix.elrenix.bean.AnswerComment;
import com.elrenix.elrenix.bean.GetComment2;
import com.elrenix.elrenix.helper.SoftKeyboardStateHelper;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.live.utils.HandleUtils;
import com.elrenix.elrenix.http.AnsWer;
import com.elrenix.elrenix.http.User;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.CenterAlignImageSpan;
import com.elrenix.elrenix.view.MultimediaAnswerRecyclerView;
import com.elrenix.elrenix.view.ElrenixHeadImageView;
import com.elrenix.elrenix.wanneng.MediaManager;
import com.elrenix.elrenix.wanneng.WannengAlertPop;
import com.elrenix.elrenix.wanneng.WannengUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnsWerInfoAty extends BaseAty {
    @ViewInject(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @ViewInject(R.id.elrenix_head_image_view)
    ElrenixHeadImageView elrenix_head_image_view;
    @ViewInject(R.id.tv_username)
    TextView tv_username;
    @ViewInject(R.id.tv_right)
    TextView tv_right;
    @ViewInject(R.id.answer_title)
    TextView answer_title;
    @ViewInject(R.id.answer_content)
    TextView answer_content;
    @ViewInject(R.id.icon_answer_goods)
    LinearLayout icon_answer_goods;
    @ViewInject(R.id.recycler_view)
    MultimediaAnswerRecyclerView recycler_view;
    @ViewInject(R.id.recycler_view2)
    MultimediaAnswerRecyclerView recycler_view2;

    @ViewInject(R.id.root_view)
    RelativeLayout root_view;
    @ViewInject(R.id.et_send)
    EditText et_send;
    @ViewInject(R.id.tv_follow)
    TextView tv_follow;
    @ViewInject(R.id.tv_nice)
    TextView tv_nice;
    @ViewInject(R.id.iv_good)
    ImageView iv_good;
    @ViewInject(R.id.iv_lose)
    ImageView iv_lose;
    @ViewInject(R.id.text_send)
    TextView text_send;
    @ViewInject(R.id.recyclerView)
    RecyclerView recyclerView;
    @ViewInject(R.id.rl_play_layout)
    RelativeLayout rl_play_layout;
    @ViewInject(R.id.rl_bg_layout)
    RelativeLayout rl_bg_layout;
    @ViewInject(R.id.iv_play_audio)
    ImageView iv_play_audio;
    @ViewInject(R.id.tv_audio_time)
    TextView tv_audio_time;

    /**
     * Binds rows straight from answerComments, so any change to that list must be followed by a
     * notify call on this adapter.
     */
    private CommentAdapter commentAdapter;
    /**
     * Answer id taken from the "id" intent extra; it stays empty if the extra is absent, and every
     * request in this screen is keyed on it.
     */
    private String id = "";

    /**
     * One-based comment page number, sent to the server as a string; onComplete clears the list
     * only when this is 1.
     */
    private int page = 1;
    /**
     * Starts as an empty bean so click handlers run before the first detail response still have an
     * object to query; answer_title and tv_right check the question id for that case.
     */
    private AnsWerInfoBean ansWerInfoBean = new AnsWerInfoBean();
    /**
     * Backing list for CommentAdapter, cleared and refilled on page 1 and appended to on later
     * pages.
     */
    private List<AnswerComment.DataBean.ListBean> answerComments = new ArrayList<>();
    private int position = 0;
    private String fromUser = "";
    private boolean isHeaderBack = false;
    /**
     * Shared scratch drawable for the like icon, written on every bind and like click and set on
     * the row being handled at that moment.
     */
    private Drawable left;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_answer_info;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.rl_title);

    }

    @Override
    @OnClick({R.id.answer_title, R.id.iv_lose, R.id.text_send, R.id.tv_follow, R.id.tv_nice, R.id.iv_good, R.id.rl_play_layout})
    public void onClick(View v) {
        // Repeat taps on the same view id are dropped before any branch runs, so one tap cannot
        // send a vote, follow or comment request twice.
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (v.getId()) {
            case R.id.answer_title:
                // Guards taps made before the detail response has filled in the question id.
                if (TextUtils.isEmpty(ansWerInfoBean.getQuestion_id())) {
                    return;
                }
                Bundle bundle = new Bundle();
                // This screen passes the id under "questionId", while tv_right opens AnsWerAty
                // under "id"; each target reads its own key.
                bundle.putString("questionId", ansWerInfoBean.getQuestion_id());
                startActivity(FastAnswerInfoAty.class, bundle);
                break;
            //选厂点赞
            case R.id.iv_good:
                // Both vote buttons are disabled before the request, so only one vote goes out per
                // load; the icon switches at once without waiting for the response, and the next
                // detail load keeps the buttons disabled from answer_action.
                iv_good.setEnabled(false);
                iv_lose.setEnabled(false);
                AnsWer.answerAction(id, Config.getInstance().getId(), "1", this);
                iv_good.setImageResource(R.mipmap.icon_selection_good);
                break;
            //选择踩
            case R.id.iv_lose:
                iv_good.setEnabled(false);
                iv_lose.setEnabled(false);
                AnsWer.answerAction(id, Config.getInstance().getId(), "2", this);
                iv_lose.setImageResource(R.mipmap.icon_selection_loser);
                break;
            case R.id.rl_play_layout:
                // The frame animation is started first and stopped again right away in the pause
                // branch, leaving frame 0 showing; in the play branch it keeps running until the
                // completion callback resets it.
                AnimationDrawable animationDrawable = (AnimationDrawable) iv_play_audio.getBackground();
                animationDrawable.start();
                if (MediaManager.isPlaying()) {
                    animationDrawable.stop();
                    animationDrawable.selectDrawable(0);
                    MediaManager.pause();
                } else {
                    // The audio URL goes through the application's proxy before MediaManager plays
                    // it; playback ends only through completion or a later tap that pauses it.
                    MediaManager.playSound(MainApplication.getProxy(this).getProxyUrl(ansWerInfoBean.getAudio_url()), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            animationDrawable.stop();
                            animationDrawable.selectDrawable(0);
                        }
                    });
                }
                break;
            case R.id.text_send:
                // The trimmed text is captured before the keyboard is hidden, because the
                // keyboard-closed listener clears et_send and would otherwise empty the comment.
                String commentText = et_send.getText().toString().trim();
                if (!TextUtils.isEmpty(commentText)) {
                    // Text is converted with stringToUtf8 before upload, and comment text is read
                    // back with utf8ToString when shown; a successful post triggers a refresh in
                    // onComplete.
                    AnsWer.commentAddPost(Config.getInstance().getId(), stringToUtf8(commentText), id, this);
                    showProgressDialog();
                } else {
                    showToast("请输入评论！");
                }
                // The keyboard is hidden whether or not a comment was sent.
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(et_send.getWindowToken(), 0);
                break;
            case R.id.tv_follow:
                // The follow state is read from the button's current label, so the label text must
                // match exactly what onComplete writes; the label flips at once without waiting
                // for the server.
                if (tv_follow.getText().toString().equals("关注")) {
                    User.addFollow(Config.getInstance().getId(), ansWerInfoBean.getUser_id(), this);
                    tv_follow.setText("已关注");
                } else {
                    User.deleteFollowFans(Config.getInstance().getId(), ansWerInfoBean.getUser_id(), "", this);
                    tv_follow.setText("关注");
                }
                break;
            case R.id.tv_nice:
                // Accepting runs only through the dialog's confirm callback; cancel and dismiss do
                // nothing.
                WannengAlertPop.newInstance().showAlert("提示", "是否采纳为最佳答案？", new WannengAlertPop.AlertClickListener() {
                    @Override
                    public void confirm() {
                        // The transition animates rl_bg_layout appearing, and the delayed runnable
                        // hides it again 2000 ms later on the main thread, independently of the
                        // request.
                        TransitionManager.beginDelayedTransition(root_view);
                        rl_bg_layout.setVisibility(View.VISIBLE);
                        HandleUtils.getMainThreadHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                rl_bg_layout.setVisibility(View.GONE);
                            }
                        }, 2000);
                        // Once the server answers, autoRefresh reloads the detail so tv_nice shows
                        // its accepted state from is_over.
                        AnsWer.answerOver(id, Config.getInstance().getId(), new LiveApiListener() {
                            @Override
                            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                                super.onComplete(id, url, strResult, msg, map);
                                mRefreshLayout.autoRefresh();
                            }
                        });
                    }

                    @Override
                    public void cancle() {
                    }

                    @Override
                    public void settingView(View view) {
                        // Relabels the shared alert layout's two buttons for this confirmation and
                        // colours the confirm button blue.
                        TextView tv_cancle = view.findViewById(R.id.tv_back);
                        TextView tv_confirm = view.findViewById(R.id.tv_go_dredge);
                        tv_confirm.setText("确定");
                        tv_confirm.setTextColor(Color.parseColor("#1790FF"));
                        tv_cancle.setText("取消");
                    }

                    @Override
                    public void dissmis() {
                    }
                });
                break;
        }
    }

    @Override
    protected void requestData() {
        // Opens AnsWerAty for the question; it needs the question id from the detail response, so
        // before that it only shows a toast.
        tv_right.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                if (TextUtils.isEmpty(ansWerInfoBean.getQuestion_id())) {
                    showToast("数据错误请刷新重试");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("id", ansWerInfoBean.getQuestion_id());
                startActivity(AnsWerAty.class, bundle);
            }
        });
        if (getIntent().hasExtra("id")) {
            id = getIntent().getStringExtra("id");
        }
        // Detail and first comment page are requested together; their responses can arrive in
        // either order because onComplete handles each independently.
        AnsWer.getAnswerInfo(Config.getInstance().getId(), id, this);
        AnsWer.getCommentList(Config.getInstance().getId(), id, page + "", this);
        // Both media lists are display-only, so add and edit modes are turned off.
        recycler_view.addMode(false);
        recycler_view.setEditMode(false);
        recycler_view2.addMode(false);
        recycler_view2.setEditMode(false);
        commentAdapter = new CommentAdapter();
        recyclerView.setAdapter(commentAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(AnsWerInfoAty.this, LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is off for all three lists so they scroll with the outer refresh layout
        // instead of on their own.
        recyclerView.setNestedScrollingEnabled(false);//禁止滑动

        recycler_view.setNestedScrollingEnabled(false);
        recycler_view2.setNestedScrollingEnabled(false);

        // Only the goods list opens a detail screen, using the id stored on each goods bean in
        // onComplete.
        recycler_view2.setItemClickListener(data -> IntentUtils.toGoodsDetailAty(this, data.getId(), GodEnum.GoodsFrom.GoodsFrom34.getType()));

        et_send.setSingleLine(true);
        et_send.setHorizontallyScrolling(false);
        // Closing the keyboard hides the send button and clears the input, so an unsent draft is
        // dropped whenever the keyboard goes away.
        new SoftKeyboardStateHelper(getRootView()).addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {

            }

            @Override
            public void onSoftKeyboardClosed() {
                text_send.setVisibility(View.INVISIBLE);
                et_send.setText("");
                et_send.setHint("喜欢评论的人比赛拿第一");
            }
        });
        et_send.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the IME send action is handled and consumed; other editor actions return
                // false and keep their default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    flag = true;
                }
                if (flag) {
                    String commentText = et_send.getText().toString().trim();
                    if (!TextUtils.isEmpty(commentText)) {
                        AnsWer.commentAddPost(Config.getInstance().getId(), stringToUtf8(commentText), id, AnsWerInfoAty.this);
                        showProgressDialog();
                    } else {
                        showToast("请输入评论！");
                    }
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(et_send.getWindowToken(), 0);
                }

                return flag;
            }
        });
        et_send.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs IntentUtils.execIntentLoginActivity whenever characters are about to be
                // inserted (after > 0); deletions and the keyboard-closed setText("") have after
                // == 0 and skip it.
                if (after > 0) {
                    IntentUtils.execIntentLoginActivity(AnsWerInfoAty.this);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting page to 1 makes the next comment response replace the list rather than
                // append to it.
                page = 1;
                AnsWer.getAnswerInfo(Config.getInstance().getId(), id, AnsWerInfoAty.this);
                AnsWer.getCommentList(Config.getInstance().getId(), id, page + "", AnsWerInfoAty.this);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after two load-mores page is 3 and only page 3 is requested; the items
                // are appended to those already loaded.
                page += 1;
                AnsWer.getCommentList(Config.getInstance().getId(), id, page + "", AnsWerInfoAty.this);

            }
        });
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        // Both refresh and load-more indicators are finished on every response, whichever request
        // it belongs to.
        super.onComplete(id, url, strResult, msg, map);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (url.contains("QuestionAnswer/AnswerInfo")) {
            // Answer details are read from the "data" entry of map, not from strResult.
            // Answer_action "1" means liked and "2" means disliked; any other value leaves the
            // vote buttons as they are.
            ansWerInfoBean = new Gson().fromJson(map.get("data"), AnsWerInfoBean.class);

            if (ansWerInfoBean.getAnswer_action().equals("1")) {
                iv_good.setImageResource(R.mipmap.icon_selection_good);
                iv_good.setEnabled(false);
                iv_lose.setEnabled(false);
            } else if (ansWerInfoBean.getAnswer_action().equals("2")) {
                iv_lose.setImageResource(R.mipmap.icon_selection_loser);
                iv_good.setEnabled(false);
                iv_lose.setEnabled(false);
            }
            // The follow button is hidden on the viewer's own answer and when is_anonymous is "2";
            // otherwise its label comes from is_attention.
            if (ansWerInfoBean.getUser_id().equals(Config.getInstance().getId()) || ansWerInfoBean.getIs_anonymous().equals("2")) {
                tv_follow.setVisibility(View.GONE);
            } else {
                tv_follow.setVisibility(View.VISIBLE);
            }
            if (ansWerInfoBean.getIs_attention().equals("0")) {
                tv_follow.setText("关注");
            } else {
                tv_follow.setText("已关注");
            }
            // The accept button shows only for the user who asked the question; the next two
            // checks can override that, and the is_over check runs last, so an accepted answer
            // always shows its disabled state.
            if (ansWerInfoBean.getQuestion_user_id().equals(Config.getInstance().getId())) {
                tv_nice.setVisibility(View.VISIBLE);
            } else {
                tv_nice.setVisibility(View.GONE);
            }
            //提问问题解决了就不需要回答问题了
            if (ansWerInfoBean.getQuestion_is_over().equals("2")) {
                tv_nice.setVisibility(View.GONE);
            }
            //如果我的答案已经解决
            if (ansWerInfoBean.getIs_over().equals("2")) {
                // An accepted answer shows the button greyed, relabelled and disabled, and visible
                // even to viewers who are not the asker.
                tv_nice.setTextColor(Color.parseColor("#999999"));
                tv_nice.setText("被采纳");
                tv_nice.setBackgroundResource(R.drawable.hui_round_bg_360);
                tv_nice.setEnabled(false);
                tv_nice.setVisibility(View.VISIBLE);
            }
            // Three spaces are appended so the last one can be replaced by the look-more icon; for
            // title "abc" the string is "abc   " of length 6 and the span covers index 5 to 6.
            String source = utf8ToString(ansWerInfoBean.getQuestion_title()) + "   ";
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_look_more);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());//必须要设置图片的宽高
            CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            SpannableString spannableString = new SpannableString(source);
            // Bounds must be set on the drawable before it is wrapped, or the span has no size to
            // draw.
            spannableString.setSpan(imageSpan, source.length() - 1, source.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            answer_title.setText(spannableString);
            elrenix_head_image_view.setHeadUrl(ansWerInfoBean.getPic_url());
            tv_username.setText(ansWerInfoBean.getNickName());
            answer_content.setText(utf8ToString(ansWerInfoBean.getAnswer_content()));
            if (!TextUtils.isEmpty(ansWerInfoBean.getAudio_url())) {
                rl_play_layout.setVisibility(View.VISIBLE);
                // Duration is shown with a trailing quote mark, e.g. "12" becomes 12".
                tv_audio_time.setText(ansWerInfoBean.getAudio_duration() + "\"");
            } else {
                rl_play_layout.setVisibility(View.GONE);
            }
            // Media type "1" becomes a bean of type 0 with just the URL; any other type becomes
            // type 1 with the video thumbnail added.
            if (ansWerInfoBean.getFile() != null && ansWerInfoBean.getFile().size() > 0) {
                List<MultimediaAnswerRecyclerView.MultimediaBean> multimediaBeans = new ArrayList<>();
                for (int i = 0; i < ansWerInfoBean.getFile().size(); i++) {
                    if (ansWerInfoBean.getFile().get(i).getMedia_type().equals("1")) {
                        multimediaBeans.add(recycler_view.createBean()
                                .setUrl(ansWerInfoBean.getFile().get(i).getMedia_url())
                                .setType(0).getMultimediaBean());
                    } else {
                        multimediaBeans.add(recycler_view.createBean()
                                .setUrl(ansWerInfoBean.getFile().get(i).getMedia_url())
                                .setImageVideo(ansWerInfoBean.getFile().get(i).getVideo_img())
                                .setType(1).getMultimediaBean());
                    }
                }
                recycler_view.initAdapter(multimediaBeans, 9);

            }
            // Goods become type-0 beans that also carry the goods id, used by recycler_view2's
            // click listener, and the title as info text; a null or empty list hides the goods
            // section.
            if (ansWerInfoBean.getShop_goods() != null && ansWerInfoBean.getShop_goods().size() != 0) {
                List<MultimediaAnswerRecyclerView.MultimediaBean> multimediaBeans = new ArrayList<>();
                for (int i = 0; i < ansWerInfoBean.getShop_goods().size(); i++) {
                    multimediaBeans.add(recycler_view.createBean()
                            .setUrl(ansWerInfoBean.getShop_goods().get(i).getImage_url())
                            .setType(0).setId(ansWerInfoBean.getShop_goods().get(i).getId()).setImageInfo(ansWerInfoBean.getShop_goods().get(i).getGoods_title()).getMultimediaBean());
                }
                recycler_view2.initAdapter(multimediaBeans, 9);
            } else {
                icon_answer_goods.setVisibility(View.GONE);
            }
        }
        //评论列表
        if (url.contains("QuestionComment/CommentList")) {
            // Unlike the detail branch, the comment list is parsed from the whole response body.
            AnswerComment answerComment = new Gson().fromJson(strResult, AnswerComment.class);
            List<AnswerComment.DataBean.ListBean> beans = answerComment.getData().getList();
            // Page 1 replaces the list, later pages append; a null list adds nothing but still
            // notifies, leaving the current items.
            if (page == 1) {
                answerComments.clear();
            }
            if (beans != null) {
                answerComments.addAll(beans);
            }

            commentAdapter.notifyDataSetChanged();
        }
        if (url.contains("QuestionComment/CommentAddPost")) {
            // A successful post refreshes through the refresh listener, which resets page to 1 so
            // the new comment appears in a freshly loaded first page.
            showToast("评论成功");
            mRefreshLayout.autoRefresh();

        }
    }

    //评论适配器
    private class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {

        /**
         * Rows are inflated with no parent, so the row layout gets default layout params from the
         * RecyclerView.
         */
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(AnsWerInfoAty.this).inflate(R.layout.
                    item_answer_detail_comment2, null);
            return new ViewHolder(view);
        }


        /**
         * Each bind rebuilds the whole row from answerComments, including its click listeners,
         * which capture this bind's position.
         */
        @Override
        public void onBindViewHolder(@NonNull final CommentAdapter.ViewHolder holder, final int position) {
            // Is_zan "2" draws the liked icon above the count, any other value the unliked one.
            if (answerComments.get(position).getIs_zan().equals("2")) {
                left = getResources().getDrawable(R.mipmap.icon_selection_good);
            } else {
                left = getResources().getDrawable(R.mipmap.icon_no_good);
            }
            left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
            holder.tv_love.setCompoundDrawables(null, left, null, null);

            // Liking needs a login and is refused on the viewer's own comment.
            holder.tv_love.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    if (!Config.getInstance().isLogin()) {
                        IntentUtils.execIntentLoginActivity(AnsWerInfoAty.this);
                        return;
                    }
                    if (answerComments.get(position).getUser_id().equals(Config.getInstance().getId())) {
                        showToast("不能给自己的评论点赞");
                        return;
                    }
                    // Only a not-yet-liked comment ("1") changes; liking is one-way here, and
                    // tapping an already liked comment does nothing.
                    if (answerComments.get(position).getIs_zan().equals("1")) {
                        answerComments.get(position).setIs_zan("2");
                        left = getResources().getDrawable(R.mipmap.icon_selection_good);
                        left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
                        holder.tv_love.setCompoundDrawables(null, left, null, null);
                        // The count is bumped locally before the request; up_count must be a
                        // numeric string, e.g. "7" becomes "8", since Integer.parseInt is used.
                        answerComments.get(position).setUp_count(Integer.parseInt(answerComments.get(position).getUp_count()) + 1 + "");
                        holder.tv_love.setText(answerComments.get(position).getUp_count());
                        AnsWer.commentLike(Config.getInstance().getId(), answerComments.get(position).getId(), AnsWerInfoAty.this);
                    }
                }
            });
            holder.tv_love.setText(answerComments.get(position).getUp_count());

            // Avatars are circle-cropped with a placeholder, cached on disk and cross-faded in.
            RequestOptions options = new RequestOptions();
            options = RequestOptions.circleCropTransform()
                    .placeholder(R.mipmap.icon_user)
                    .circleCrop()//圆形
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);
            Glide.with(AnsWerInfoAty.this).load(answerComments.get(position).getPic_url()).apply(options).transition(new DrawableTransitionOptions().crossFade()).into(holder.iv_circle_detail_comment_head);
            holder.tv_userName.setText(answerComments.get(position).getNickName());
            // Create_time goes through WannengUtils.stampToDate with the minute-level pattern
            // shown.
            holder.tv_createTime.setText(WannengUtils.stampToDate(answerComments.get(position).getCreate_time(), "yyyy-MM-dd HH:mm"));
            holder.tv_love.setText(answerComments.get(position).getUp_count());
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_love_dark_true);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须要设置图片的宽高
            holder.tv_content.setText(utf8ToString(answerComments.get(position).getComment_content()));

            holder.tv_more.setVisibility(View.GONE);
            holder.img_message.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {

                }
            });
            holder.iv_circle_detail_comment_head.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    String user_id = answerComments.get(position).getUser_id();
                    IntentUtils.toUserDetailAty(AnsWerInfoAty.this, user_id);
                }
            });
            // Tapping someone else's comment focuses the input and opens the keyboard; tapping
            // one's own does nothing.
            holder.root_view.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    if (!answerComments.get(position).getUser_id().equals(Config.getInstance().getId())) {
                        et_send.setFocusable(true);
                        et_send.setFocusableInTouchMode(true);
                        et_send.requestFocus();
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.showSoftInput(et_send, 0);
                    }
                }
            });
            holder.tv_more.setText("展开查看更多");
        }

        /**
         * Item ids are just positions, so they change whenever the list is reordered or refreshed.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Row count follows answerComments directly.
         */
        @Override
        public int getItemCount() {
            return answerComments.size();
        }

        /**
         * Looks up the row's views once per holder; root_view is the whole row and is used for the
         * tap-to-reply handler.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_circle_detail_comment_head;
            TextView tv_userName;
            TextView tv_createTime;
            TextView tv_love;
            TextView tv_content;
            LinearLayout lin_bottom;
            ImageView img_message;
            TextView tv_toUserName;
            TextView tv_toContent;
            RecyclerView recyclerView;
            TextView tv_more;

            ImageView iv_video_author;
            View root_view;

            public ViewHolder(View view) {
                super(view);
                root_view = view;
                iv_circle_detail_comment_head = view.findViewById(R.id.iv_circle_detail_comment_head);
                tv_userName = view.findViewById(R.id.tv_userName);
                tv_createTime = view.findViewById(R.id.tv_createTime);
                tv_love = view.findViewById(R.id.tv_love);
                tv_content = view.findViewById(R.id.tv_content);
                lin_bottom = view.findViewById(R.id.lin_bottom);
                img_message = view.findViewById(R.id.img_message);
                tv_toUserName = view.findViewById(R.id.tv_toUserName);
                tv_toContent = view.findViewById(R.id.tv_toContent);
                recyclerView = view.findViewById(R.id.recycler_view);
                tv_more = view.findViewById(R.id.tv_more);
                iv_video_author = view.findViewById(R.id.iv_video_author);

            }
        }
    }


    //评论子评论
    public class CommentChildAdapter extends BaseQuickAdapter<GetComment2.DataBean.ListBean.ChildListBean, BaseViewHolder> {


        private ViewGroup.LayoutParams layoutParams;

        /**
         * Passes the row layout id and data list to BaseQuickAdapter, which owns them as mData.
         */
        public CommentChildAdapter(int layoutResId, List<GetComment2.DataBean.ListBean.ChildListBean> data) {
            super(layoutResId, data);
        }

        /**
         * Counts data rows plus header views, so any headers added take extra positions ahead of
         * the data.
         */
        @Override
        public int getItemCount() {
            return mData.size() + getHeaderLayoutCount();
        }

        @Override
        protected void startAnim(Animator animator, int index) {
            super.startAnim(animator, index);
            // Only the first four items get staggered start delays: index 0 starts at 0 ms, 1 at
            // 150, 2 at 300, 3 at 450; later items keep the delay set by the base class.
            if (index < 4) {
                animator.setStartDelay(index * 150);
            }
        }

        /**
         * Fills one reply row: content decoded with utf8ToString, time with a two-space date
         * pattern, and sender and recipient names.
         */
        @Override
        protected void convert(@NonNull BaseViewHolder helper, GetComment2.DataBean.ListBean.ChildListBean item) {

            ImageView tv_user_icon1 = helper.getView(R.id.tv_user_icon1);
            ImageView tv_user_icon2 = helper.getView(R.id.tv_user_icon2);
            TextView tv_user1 = helper.getView(R.id.tv_user1);
            TextView tv_user2 = helper.getView(R.id.tv_user2);
            TextView tv_time = helper.getView(R.id.tv_time);
            TextView tv_content = helper.getView(R.id.tv_content);
            RelativeLayout rl_layout = helper.getView(R.id.rl_layout);
            tv_content.setText(utf8ToString(item.getContent()));
            tv_time.setText(WannengUtils.stampToDate(item.getCreate_time(), "yyyy-MM-dd  HH:mm"));
            tv_user1.setText(item.getNickName());
            tv_user2.setText(item.getTo_nickName());
            // Each author badge is shown only when its flag is exactly 1, one for the sender and
            // one for the recipient.
            if (item.getIs_author() == 1) {
                tv_user_icon1.setVisibility(View.VISIBLE);
            } else {
                tv_user_icon1.setVisibility(View.GONE);
            }
            if (item.getTo_is_author() == 1) {
                tv_user_icon2.setVisibility(View.VISIBLE);
            } else {
                tv_user_icon2.setVisibility(View.GONE);
            }
            rl_layout.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    "".equals(Config.getInstance().getId());
                }
            });
        }
    }


}
