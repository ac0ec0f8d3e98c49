/*
 * Shows one knowledge item as a video detail screen with its title, excerpt, favourite state,
 * goods and recommendation lists, and a paged comment list. The screen requests the detail through
 * Knowledge2.detail and the comment list through DoveCircle.getComment, and every response comes
 * back to onComplete, which picks a branch by matching substrings of the request URL. When the
 * detail's know_param is "1", the know_description URL plays in the SuperPlayerView; otherwise the
 * X5WebView loads it as a page, and JavaScript bridges toggle that view between portrait and
 * landscape. Shared fields hold the comment paging state, the reply target and the fullscreen
 * flags. The back-key handlers read those flags to leave each fullscreen state before the screen
 * closes.
 */
package com.elrenix.elrenix.home.knowledge;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.Gson;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.CommentAdapter;
import com.elrenix.elrenix.adapter.KnowGoodsAdapter;
import com.elrenix.elrenix.adapter.ElrenixAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.GetComment2;
import com.elrenix.elrenix.bean.KnowledgeDetail;
import com.elrenix.elrenix.bean.PastProgram;
import com.elrenix.elrenix.home.login.LoginAty;
import com.elrenix.elrenix.http.DoveCircle;
import com.elrenix.elrenix.http.Knowledge2;
import com.elrenix.elrenix.utils.BrowserJsInject;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.EditDialog;
import com.elrenix.elrenix.utils.GlobalValue;
import com.elrenix.elrenix.utils.ScreenUtil;
import com.elrenix.elrenix.utils.ShareUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.utils.mtj_event.MtjStatistics;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;
import com.elrenix.elrenix.view.MySpaceDecoration_X;
import com.elrenix.elrenix.view.WebViewJavaScriptFunction;
import com.elrenix.elrenix.view.X5WebView;
import com.elrenix.elrenix.view.web.MyVideoWebEvent;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.smtt.sdk.WebSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements CommonPopupWindow.ViewInterface so that getChildView can wire the content of the
 * share popup built in showShareView.
 */
public class KnowledgeVideoDetailAty4 extends BaseAty implements CommonPopupWindow.ViewInterface {
    /**
     * Holds at most one popup at a time. The show methods return early while it is showing, and
     * the keyboard-close handler in requestData dismisses it.
     */
    private CommonPopupWindow popupWindow;

    @ViewInject(R.id.iv_back)
    private ImageView iv_back;

    private CommentAdapter commentAdapter;
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    /**
     * Holds at most one comment input dialog. showEditText dismisses the previous dialog before it
     * builds a new one.
     */
    private EditDialog editDialog;
    /**
     * Left icon of the collect button, picked from is_fav on each detail response. Its bounds are
     * set before use.
     */
    private Drawable left;
    @ViewInject(R.id.nice_video_player)
    private SuperPlayerView nice_video_player;
    /**
     * Size of rl_video, captured after layout in initSuperPlayerView and restored by
     * onStopFullScreenPlay.
     */
    private int sourceParamWidth;
    private int sourceParamHeight;
    @ViewInject(R.id.iv_transmit)
    private ImageView iv_transmit;

    /**
     * Response map of the latest detail request. The comment-added branch reads its "userId"
     * entry.
     */
    private Map<String, String> detailMap;
    @ViewInject(R.id.full_screen)
    private RelativeLayout full_screen;
    private String getPast;
    /**
     * Screen height in pixels, read once in initialized. potraitToland and landToPotrait swap this
     * value with width to size the video in landscape.
     */
    private int height;
    private String image_url;
    private WebChromeClient.CustomViewCallback mCallBack;
    /**
     * Drives portrait/landscape switching of the web video. It is triggered by the local_obj
     * bridge, the full_screen button and the back key.
     */
    private MyVideoWebEvent myVideoWebEvent;
    @ViewInject(R.id.rl_share)
    private RelativeLayout rl_share;
    @ViewInject(R.id.rl_text)
    private RelativeLayout rl_text;
    @ViewInject(R.id.rl_video)
    private RelativeLayout rl_video;
    @ViewInject(R.id.scrollView)
    private ScrollView scrollView;
    @ViewInject(R.id.tv_comment)
    private TextView tv_comment;
    @ViewInject(R.id.tv_knowledge_content)
    private TextView tv_knowledge_content;
    @ViewInject(R.id.tv_knowledge_title)
    private TextView tv_knowledge_title;
    @ViewInject(R.id.videoContainer)
    private FrameLayout videoContainer;
    /**
     * Portrait video height at a 16:9 ratio, found by integer division. For example, width 1080
     * gives 1080 * 9 / 16 = 607.
     */
    private int videoHeight;
    /**
     * Stream URL for the SuperPlayerView, taken from know_description. onPlayEnd reuses it to
     * restart playback.
     */
    private String videoUrl;
    @ViewInject(R.id.video_view)
    private X5WebView video_view;
    private int width;
    /**
     * True while the soft keyboard is reported open. The close handler resets the reply state only
     * after a matching open, so a close that arrives first is ignored.
     */
    private boolean isOpen = false;
    /**
     * URL that the X5WebView loads. It is also the share link, and it stands in as the share image
     * when there is no cover.
     */
    private String videopath = "";
    List<PastProgram.DataBean> pastProgressList = new ArrayList<>();
    /**
     * True while potraitToland has put the web video in landscape. onKeyDown checks it first, and
     * setFullScreen flips it.
     */
    private boolean island = false;
    /**
     * Stays true until a favourite response arrives. Detail requests made after that update the
     * labels but do not reload the video.
     */
    private boolean isFirst = true;
    private boolean isFirstImageBg = false;

    /**
     * Click handler bound through the annotation for collect, send, transmit and share. A second
     * click on the same view id inside 1000 ms is dropped before any branch runs.
     */
    @OnClick({R.id.tv_circle_detail_collect, R.id.tv_send, R.id.iv_transmit, R.id.rl_share})
    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastDoubleClick1000(view.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (view.getId()) {
            case R.id.iv_transmit:
            case R.id.rl_share:
                showShareView(view);
                break;
            case R.id.tv_circle_detail_collect:
                // Collecting requires a logged-in user. The login screen is opened with
                // startHomeAty set to false, and nothing is sent to the server.
                if (!Config.getInstance().isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("startHomeAty", false);
                    startActivity(LoginAty.class, bundle);
                    return;
                }
                // collect carries the favourite state from the last detail response: "1" if
                // already favourited, "-1" otherwise.
                DoveCircle.saveUserCollect(Config.getInstance().getId(), articleId, collect, "2", "0", category_id, this);
                showProgressDialog();
                break;
            // Opens a top-level comment, or a reply when commentId was set earlier by the
            // adapter's reply listener. This also requires a login.
            case R.id.tv_send:
                if (!Config.getInstance().isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("startHomeAty", false);
                    startActivity(LoginAty.class, bundle);
                } else
                    showEditText(view, "喜欢评论的人更能得冠军");
                break;
        }
    }

    /**
     * Sizes the video area, installs the orientation bridges and reads articleId and category_id
     * from the intent. Those two values are sent with every later request.
     */
    @Override
    protected void initialized() {
        showStatusBar(R.id.rel_top);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        // 16:9 video area
        videoHeight = width * 9 / 16;
        // The same LayoutParams object is given to both rl_video and video_view, so both views
        // take the width × videoHeight size.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_video.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = videoHeight;
        rl_video.setLayoutParams(layoutParams);
        video_view.setLayoutParams(layoutParams);
        myVideoWebEvent = new MyVideoWebEvent(video_view, rl_video, this);
        // Page script calls local_obj.playing() when playback starts, and that switches the web
        // video's orientation.
        video_view.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void playing() {
                Log.i("video", "=======================");
                myVideoWebEvent.portraitLandscapeSwitch();
            }
        }, "local_obj");
        full_screen.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                myVideoWebEvent.portraitLandscapeSwitch();
            }
        });
        if (getIntent().hasExtra("articleId")) {
            articleId = getIntent().getStringExtra("articleId");
        }
        if (getIntent().hasExtra("category_id")) {
            category_id = getIntent().getStringExtra("category_id");
        }
        // Records an analytics event that tags this detail view with its video source.
        Map<String, String> map = new HashMap<>();
        map.put("来源1", "视频");
        MtjStatistics.getInstance().recordEventHasClassify("KonwledgeDetail", "视频知识详情", map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        video_view.onResume();
        if (nice_video_player != null) {
            nice_video_player.onResume();
        }
    }

    private void showDelete(View view, String command_id, String title) {
        new AlertDialog.Builder(this)
                .setMessage("确定删除吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DoveCircle.deleteComment(command_id, Config.getInstance().getId(), "0", KnowledgeVideoDetailAty4.this);
                        showProgressDialog();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 显示评论输入框
     *
     * @param view
     */
    private void showEditText(View view, String title) {
        if (editDialog != null) {
            editDialog.dismiss();
            editDialog = null;
        }
        editDialog = new EditDialog(KnowledgeVideoDetailAty4.this, articleId, commentId, title, this);
        editDialog.show();
    }

    /**
     * 弹出分享view
     *
     * @param view
     */
    private void showShareView(View view) {
        // Keeps the current popup and returns if one is already visible, so repeated taps never
        // stack share sheets.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // Passes this activity as the view interface, which lets getChildView bind the share
        // buttons.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_share)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 往期节目
     *
     * @param view
     */
    private void showPastProgram(View view) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        int screenHeight = ToolKit.getScreenHeight(this);
        int dip2px = ToolKit.dip2px(this, 233);
        int v = screenHeight - dip2px;
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_past_program)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, v)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Binds the share popup's rows. Any other layout id gets no binding, because the branch runs
     * only for popup_share.
     */
    @Override
    public void getChildView(View view, int layoutResId, int value) {
        if (layoutResId != R.layout.layout_edittext && layoutResId == R.layout.popup_share) {
            // Hides the delete, source and follow rows, since they have no action on this screen.
            view.findViewById(R.id.lin_delete).setVisibility(View.GONE);
            view.findViewById(R.id.lin_from).setVisibility(View.GONE);
            view.findViewById(R.id.lin_follow).setVisibility(View.GONE);
            view.findViewById(R.id.lin_wechat).setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // Uses the cover image when it is non-null and non-empty. Otherwise it passes
                    // videopath as the image argument too. The title comes from the shown text,
                    // passed through utf8ToString.
                    if (image_url != null && !(image_url.equals("")))
                        ShareUtils.shareKnowledge(KnowledgeVideoDetailAty4.this, image_url, videopath, "学知识，上搜鸽", KnowledgeVideoDetailAty4.utf8ToString(tv_knowledge_title.getText().toString()), articleId, "2", Wechat.NAME);
                    else
                        ShareUtils.shareKnowledge(KnowledgeVideoDetailAty4.this, videopath, videopath, "学知识，上搜鸽", KnowledgeVideoDetailAty4.utf8ToString(tv_knowledge_title.getText().toString()), articleId, "2", Wechat.NAME);
                    popupWindow.dismiss();
                }
            });
            // Same as the WeChat branch, but it shares to WechatMoments. The popup is dismissed
            // after the share call.
            view.findViewById(R.id.lin_wechat_moment).setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    if (image_url != null && !(image_url.equals("")))
                        ShareUtils.shareKnowledge(KnowledgeVideoDetailAty4.this, image_url, videopath, "学知识，上搜鸽", KnowledgeVideoDetailAty4.utf8ToString(tv_knowledge_title.getText().toString()), articleId, "2", WechatMoments.NAME);
                    else
                        ShareUtils.shareKnowledge(KnowledgeVideoDetailAty4.this, videopath, videopath, "学知识，上搜鸽", KnowledgeVideoDetailAty4.utf8ToString(tv_knowledge_title.getText().toString()), articleId, "2", WechatMoments.NAME);
                    popupWindow.dismiss();
                }
            });
            view.findViewById(R.id.tv_cancel).setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    popupWindow.dismiss();
                }
            });
        }
    }


    /**
     * Index of the comment to remove when a delete succeeds. -1 means none, and the bounds check
     * in onComplete skips removal whenever the index is outside the list.
     */
    private int deleteItem = -1;

    /**
     * Backing list shared with commentAdapter. Every change to it is followed by
     * notifyDataSetChanged.
     */
    private List<GetComment2.DataBean.ListBean> dataEntityList = new ArrayList<>();
    /**
     * Comment page number, starting at 1. Refresh and a successful post reset it to 1, and
     * load-more increments it.
     */
    private int page = 1;
    private int position = 0;

    private String upCount = "1";
    /**
     * "1" when the detail reports is_fav "1", otherwise "-1". It is sent unchanged with the
     * collect request.
     */
    private String collect = "1";
    private String toUser = "";
    private String toContent = "";
    private String userId = "";
    /**
     * Id of the comment being replied to, or "" for a top-level comment. It is reset after a post
     * and when the keyboard closes.
     */
    private String commentId = "";
    private String type = "1";
    /**
     * Comment count shown in tv_comment. It is seeded from know_comments, incremented on each add
     * and decremented on each delete.
     */
    private int commandTotal = 0;
    @ViewInject(R.id.lv_command)
    private RecyclerView lv_command;
    @ViewInject(R.id.tv_send)
    private TextView tv_send;
    private SpannableString hintSpan;
    @ViewInject(R.id.tv_null)
    private ImageView tv_null;

    /**
     * Set after posting a comment, so the next comment-list response scrolls to the list and then
     * clears the flag.
     */
    private boolean refreshList = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_knowledge_video_detail2;
    }

    @ViewInject(R.id.tv_circle_detail_collect)
    private TextView tv_circle_detail_collect;

    private String articleId;
    @ViewInject(R.id.ll_goodslist)
    private LinearLayout ll_goodslist;
    @ViewInject(R.id.rv_goodslist)
    private RecyclerView rv_goodslist;
    @ViewInject(R.id.ll_recommendlist)
    private RelativeLayout ll_recommendlist;
    @ViewInject(R.id.rv_recommendlist)
    private RecyclerView rv_recommendlist;
    private String category_id;


    /**
     * Starts the detail request and comment page 1, then attaches the refresh, load-more and reply
     * listeners, and finally builds the adapter over dataEntityList.
     */
    @Override
    protected void requestData() {
        new ScreenUtil(this).observeInputlayout(tv_send, new ScreenUtil.OnInputActionListener() {
            @Override
            public void onOpen() {
                isOpen = true;
            }

            // Leaving the keyboard resets the composer to a new top-level comment, so a
            // half-started reply is dropped.
            @Override
            public void onClose() {
                if (isOpen) {
                    isOpen = false;
                    commentId = "";
                    type = "1";
                    tv_send.setText("");
                    hintSpan = new SpannableString("喜欢评论的人年薪过百万");
                    tv_send.setHint(hintSpan);
                    if (popupWindow != null && popupWindow.isShowing())
                        popupWindow.dismiss();
                }
            }
        });
        // Moves the scroll view near the top before content arrives, and lets it take focus.
        scrollView.smoothScrollTo(0, 20);
        scrollView.setFocusable(true);
        toRequestDetail();
        showProgressDialog();

        DoveCircle.getComment(Config.getInstance().getId(), articleId, "" + page, this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the list and redraws before the request goes out, so stale rows vanish.
                // The response for page 1 then fills the list again.
                page = 1;
                dataEntityList.clear();
                commentAdapter.notifyDataSetChanged();
                DoveCircle.getComment(Config.getInstance().getId(), articleId, "" + page, KnowledgeVideoDetailAty4.this);
                showProgressDialog();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Shows no progress dialog. Because page is no longer 1, onComplete appends the
                // result instead of replacing the list.
                page++;
                DoveCircle.getComment(Config.getInstance().getId(), articleId, "" + page, KnowledgeVideoDetailAty4.this);
            }
        });
        // The Runnable lets the adapter decrement the visible comment count when it deletes an
        // item.
        commentAdapter = new CommentAdapter(dataEntityList, this, "0", new Runnable() {
            @Override
            public void run() {
                onCommendDelete();
            }
        });
        //回复监听
        commentAdapter.setSendMessageListener(new CommentAdapter.SendMessageListener() {
            @Override
            public void sendClickMessage(String content, String second, String title, String user_id, String commentId) {
                // Stores the reply target on the activity, so the dialog opened next posts a reply
                // rather than a new comment.
                KnowledgeVideoDetailAty4.this.commentId = commentId;
                showEditText(getWindow().getDecorView(), "@" + title);
            }
        });
        // Nested scrolling is off because the list sits inside scrollView, which scrolls as a
        // whole.
        lv_command.setLayoutManager(new MyLayoutManager_Linear(KnowledgeVideoDetailAty4.this, RecyclerView.VERTICAL, false));
        lv_command.setNestedScrollingEnabled(false);
        lv_command.setAdapter(commentAdapter);
    }

    private void toRequestDetail() {
        Knowledge2.detail(articleId, Config.getInstance().getId(), category_id, this);
    }

    /**
     * Single callback for every request. Branches are chosen by URL substring and are not
     * exclusive, so each one whose pattern matches runs in turn.
     */
    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        removeProgressDialog();
        if (url.contains("addBrowsing")) {
            L.e("+1");
        }
        if (url.contains("/Api/Know/detail")) {
            // Kept so that the comment-added branch can read userId from it later.
            detailMap = map;
            KnowledgeDetail knowledgeDetail = new Gson().fromJson(strResult, KnowledgeDetail.class);
            if (knowledgeDetail != null &&
                    knowledgeDetail.getData() != null) {
                tv_knowledge_title.setText(knowledgeDetail.getData().getKnow_title());
                tv_knowledge_content.setText("【视频简介】" + knowledgeDetail.getData().getKnow_excerpt());
                image_url = knowledgeDetail.getData().getKnow_cover();
                // know_comments must be a decimal integer string, because Integer.parseInt throws
                // on anything else.
                commandTotal = Integer.parseInt(knowledgeDetail.getData().getKnow_comments());
                commandTotal = Integer.valueOf(commandTotal);
                tv_comment.setText("" + commandTotal);
                video_view.setInitialScale(100);
                tv_circle_detail_collect.setText(knowledgeDetail.getData().getKnow_fav());
                if ("1".equals(knowledgeDetail.getData().getIs_fav())) {
                    collect = "1";
                    ((TextView) findViewById(R.id.tv_collect_word)).setText("已收藏");
                    left = getResources().getDrawable(
                            R.mipmap.icon_know_collect_false);
                } else {
                    collect = "-1";
                    ((TextView) findViewById(R.id.tv_collect_word)).setText("收藏");
                    left = getResources().getDrawable(
                            R.mipmap.icon_know_collect_true);
                }
                // setCompoundDrawables draws using the drawable's own bounds, so the bounds must
                // be set first or the icon has no size.
                left.setBounds(0, 0, left.getMinimumWidth(),
                        left.getMinimumHeight());
                tv_circle_detail_collect.setCompoundDrawables(left, null,
                        null, null);
                // "1" selects the native player with know_description as the stream URL. Any other
                // value loads that URL into the web view and shows the full_screen toggle.
                if (knowledgeDetail.getData().getKnow_param().equals("1")) {
                    full_screen.setVisibility(View.GONE);
                    nice_video_player.setVisibility(View.VISIBLE);
                    // isFirst stops a refresh triggered by a favourite from restarting the video
                    // that is playing.
                    if (isFirst) {
                        videoUrl = knowledgeDetail.getData().getKnow_description();
                        initSuperPlayerView();
                    }
                } else {
                    full_screen.setVisibility(View.VISIBLE);
                    if (isFirst) {
                        videopath = knowledgeDetail.getData().getKnow_description();
                        setUrl(video_view, videopath, null);
                    }
                }
                // Shows a horizontal goods strip with spacing of 14 dp and 10 dp when the list is
                // non-empty. A null or empty list hides the section.
                if (knowledgeDetail.getData().getGoods_list() != null && knowledgeDetail.getData().getGoods_list().size() > 0) {
                    ll_goodslist.setVisibility(View.VISIBLE);
                    rv_goodslist.setLayoutManager(new MyLayoutManager_Linear(this, RecyclerView.HORIZONTAL, false));
                    rv_goodslist.addItemDecoration(new MySpaceDecoration_X(ToolKit.dip2px(this, 14), ToolKit.dip2px(this, 10)));
                    rv_goodslist.setAdapter(new KnowGoodsAdapter(knowledgeDetail.getData().getGoods_list(), this, articleId));
                    rv_goodslist.setNestedScrollingEnabled(false);
                } else {
                    ll_goodslist.setVisibility(View.GONE);
                }
                // Shows the vertical recommendation list only when it is non-empty, and hides it
                // otherwise.
                if (knowledgeDetail.getData().getRecommend_list() != null && knowledgeDetail.getData().getRecommend_list().size() > 0) {
                    ll_recommendlist.setVisibility(View.VISIBLE);
                    L.e("getRecommend_list" + knowledgeDetail.getData().getRecommend_list().size());
                    rv_recommendlist.setLayoutManager(new MyLayoutManager_Linear(this, RecyclerView.VERTICAL, false));
                    rv_recommendlist.setAdapter(new ElrenixAdapter<>(knowledgeDetail.getData().getRecommend_list(), this, ""));
                    rv_recommendlist.setNestedScrollingEnabled(false);
                } else {
                    ll_recommendlist.setVisibility(View.GONE);
                }
            }
        }
        if (url.contains("getCommentList")) {
            // The refresh and load-more indicators close after a 1000 ms delay, whichever of the
            // two was active.
            refreshLayout.finishRefresh(1000);
            refreshLayout.finishLoadMore(1000);
            removeProgressDialog();
            GetComment2 comment = new Gson().fromJson(strResult, GetComment2.class);
            if (comment.getData().getList() != null) {
                // On page 1 the list is cleared before appending, so a refresh replaces the rows
                // while later pages extend them.
                if (Integer.valueOf(page) == 1)
                    dataEntityList.clear();

                for (GetComment2.DataBean.ListBean dataEntity : comment.getData().getList()) {
                    dataEntityList.add(dataEntity);
                }
                commentAdapter.notifyDataSetChanged();
            }
            // The empty-state image appears whenever no comments are held after the update.
            if (dataEntityList == null || dataEntityList.size() == 0) {
                tv_null.setVisibility(View.VISIBLE);
            } else {
                tv_null.setVisibility(View.GONE);
            }
            if (refreshList) {
                // Posted so the scroll runs after the list has been laid out with the new rows,
                // when lv_command.getTop() is current.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.scrollTo(0, lv_command.getTop());
                    }
                });
                refreshList = false;
            }

        }
        // A successful post bumps the counter, resets the composer to a top-level comment and
        // reloads page 1. refreshList then scrolls to the list when the reply arrives.
        if (url.contains("/Api/Comment/add")) {
            commandTotal++;
            tv_comment.setText("" + commandTotal);
            commentId = "";
            type = "1";
            userId = detailMap.get("userId");
            tv_send.setText("");
            hideKeyboard();
            String message = map.get("message");
            // Uses the server's message when present, and a default success text otherwise.
            showToast(TextUtils.isEmpty(message) ? "评论成功" : message);
            hintSpan = new SpannableString("喜欢评论的人年薪过百万");
            tv_send.setHint(hintSpan);
            refreshList = true;
            dataEntityList.clear();
            page = 1;
            DoveCircle.getComment(Config.getInstance().getId(), articleId, "" + page, this);
            showProgressDialog();
        }
        // Accepts either delete endpoint. It decrements the counter, then removes the row at
        // deleteItem only when that index is in range.
        if (url.contains("deleteComment") || url.contains("/Api/Comment/del")) {
            showToast("删除成功");
            onCommendDelete();
            if (deleteItem >= 0 && deleteItem < dataEntityList.size()) {
                dataEntityList.remove(deleteItem);
            }
            commentAdapter.notifyDataSetChanged();
        }

        // After a favourite change, re-requests the detail to refresh the label, icon and count.
        // isFirst is set to false first, so the video is not reloaded.
        if (url.contains("/Api/Know/favorite")) {
            showToast(map.get("msg"));
            isFirst = false;
            toRequestDetail();
        }
    }

    /**
     * Shared decrement, called by the adapter's Runnable and by the delete branch. Nothing stops
     * the count from going below zero.
     */
    public void onCommendDelete() {
        commandTotal--;
        tv_comment.setText("" + commandTotal);
    }

    /**
     * Configures the native player's callbacks, then starts playing videoUrl.
     */
    private void initSuperPlayerView() {
        // Posted so the size is read after the layout pass and reflects what initialized applied.
        // onStopFullScreenPlay restores this size.
        rl_video.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_video.getLayoutParams();
                sourceParamWidth = layoutParams.width;
                sourceParamHeight = layoutParams.height;
            }
        });
        nice_video_player.setPlayerViewCallback(new SuperPlayerView.OnSuperPlayerViewCallback() {
            @Override
            public void onStartFullScreenPlay() {
                Log.e("onStartFullScreenPlay", "onStartFullScreenPlay");
                // In fullscreen the container fills the width, and its height is set from
                // GlobalValue.getScreenWidth().
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_video.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = GlobalValue.getScreenWidth();
                rl_video.setLayoutParams(layoutParams);
            }

            @Override
            public void onStopFullScreenPlay() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_video.getLayoutParams();
                layoutParams.width = sourceParamWidth;
                layoutParams.height = sourceParamHeight;
                rl_video.setLayoutParams(layoutParams);
                Log.e("onStopFullScreenPlay", "onStopFullScreenPlay");
            }

            @Override
            public void onClickFloatCloseBtn() {
                Log.e("onClickFloatCloseBtn", "onClickFloatCloseBtn");
            }

            @Override
            public void onClickSmallReturnBtn() {
                Log.e("onClickSmallReturnBtn", "onClickSmallReturnBtn");
            }

            @Override
            public void onStartFloatWindowPlay() {
                Log.e("onStartFloatWindowPlay", "onStartFloatWindowPlay");
            }
        });
        nice_video_player.setPlayEventListener(new SuperPlayerView.OnPlayEventListener() {
            @Override
            public void onPlayPrepared() {
                Log.e("onPlayPrepared", "onPlayPrepared");
            }

            @Override
            public void onPlayLoading() {
                Log.e("onPlayLoading", "onPlayLoading");
            }

            @Override
            public void onPlayLoadingEnd() {
                Log.e("onPlayLoadingEnd", "onPlayLoadingEnd");
            }

            // Restarting with a new model of the same URL makes the video loop.
            @Override
            public void onPlayEnd() {
                // replay from the start when the video ends
                SuperPlayerModel superPlayerModel = new SuperPlayerModel();
                superPlayerModel.title = "";
                superPlayerModel.url = videoUrl;
                nice_video_player.playWithModel(superPlayerModel);
                isFirstImageBg = false;
            }

            @Override
            public void onShowQualityView() {

            }

            @Override
            public void onHideQualityView() {

            }

            @Override
            public void onStartFullScreen() {

            }
        });

        SuperPlayerModel superPlayerModel = new SuperPlayerModel();
        superPlayerModel.title = "";
        superPlayerModel.url = videoUrl;
        nice_video_player.playWithModel(superPlayerModel);
    }

    /**
     * 返回处理
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back unwinds states in a fixed order: web landscape (island) first, then player
        // fullscreen (mode 2 is set to 1), then the web event's orientation. Only then does the
        // default handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (island) {
                landToPotrait();
                return true;
            }
            // 2: fullscreen play mode, 1: window play mode
            if (nice_video_player.getPlayMode() == 2) {
                nice_video_player.requestPlayMode(1);
                return true;
            } else {
                if (myVideoWebEvent.currentIsPortrait())
                    return super.onKeyDown(keyCode, event);
                else {
                    myVideoWebEvent.portraitLandscapeSwitch();
                    return true;
                }

            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Configures the X5 web view for a video page: JavaScript on, wide viewport, and overview mode
     * to fit the page. It then loads url and adds the FULLSCREEN and Android bridges.
     */
    protected void setUrl(X5WebView view, String url, ProgressBar bar) {
        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setMixedContentMode(0);
        view.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        view.getSettings().setUseWideViewPort(true);
        view.getSettings().setLoadWithOverviewMode(true);
        view.loadUrl(url);
        // The FULLSCREEN bridge lets page script call eventFun() or log() to toggle landscape
        // through setFullScreen.
        view.addJavascriptInterface(new JsObject(this), "FULLSCREEN");
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        view.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        // The Android bridge maps four page buttons to the four X5 video-mode setters below.
        // onJsFunctionCalled does nothing.
        view.addJavascriptInterface(new WebViewJavaScriptFunction() {
            @JavascriptInterface
            public void onX5ButtonClicked() {
                enableX5FullscreenFunc();
            }

            @JavascriptInterface
            public void onCustomButtonClicked() {
                disableX5FullscreenFunc();
            }

            @JavascriptInterface
            public void onLiteWndButtonClicked() {
                enableLiteWndFunc();
            }

            @JavascriptInterface
            public void onPageVideoClicked() {
                enablePageVideoFunc();
            }

            @Override
            public void onJsFunctionCalled(String tag) {
            }
        }, "Android");
    }

    @Override
    public void onPause() {
        super.onPause();
        video_view.onPause();
        if (nice_video_player != null) {
            nice_video_player.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            nice_video_player.resetPlayer();
            nice_video_player.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (video_view != null) {
                video_view.destroy();
                video_view = null;
            }
        } catch (Exception e) {

        }
    }

    /**
     * JavaScript bridge calls arrive off the UI thread, so the orientation toggle is posted to it.
     * The island flag picks the direction.
     */
    private void setFullScreen() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!island) {
                    potraitToland();
                } else {
                    landToPotrait();
                }
            }
        });
    }

    /**
     * Returns the web video to portrait. It shows the text area and the back bar, keeps the
     * transmit bar hidden, and restores width × videoHeight on both views.
     */
    private void landToPotrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        rl_text.setVisibility(View.VISIBLE);
        ((View) iv_back.getParent()).setVisibility(View.VISIBLE);
        ((View) iv_transmit.getParent()).setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) video_view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = videoHeight;
        rl_video.setLayoutParams(layoutParams);
        video_view.setLayoutParams(layoutParams);
        island = false;
    }

    /**
     * Forces landscape and hides the text and top bars. The portrait sizes are swapped, so 1080 ×
     * 2340 becomes a 2340-wide, 1080-high video.
     */
    private void potraitToland() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        rl_text.setVisibility(View.GONE);
        ((View) iv_back.getParent()).setVisibility(View.GONE);
        ((View) iv_transmit.getParent()).setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) video_view.getLayoutParams();
        layoutParams.width = height;
        layoutParams.height = width;
        rl_video.setLayoutParams(layoutParams);
        video_view.setLayoutParams(layoutParams);
        island = true;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        try {
            super.onConfigurationChanged(configuration);
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                int orientation = getResources().getConfiguration().orientation;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets standardFullScreen false and supportLiteWnd false with DefaultVideoScreen 2 through
     * setVideoParams. It does nothing when getX5WebViewExtension returns null.
     */
    private void enableX5FullscreenFunc() {
        if (video_view.getX5WebViewExtension() != null) {
            Toast.makeText(this, "开启X5全屏播放模式", Toast.LENGTH_LONG).show();
            Bundle bundle = new Bundle();
            bundle.putBoolean("standardFullScreen", false);
            bundle.putBoolean("supportLiteWnd", false);
            bundle.putInt("DefaultVideoScreen", 2);
            video_view.getX5WebViewExtension().invokeMiscMethod("setVideoParams", bundle);
        }
    }

    /**
     * Same call as enableX5FullscreenFunc, except that standardFullScreen is true.
     */
    private void disableX5FullscreenFunc() {
        if (video_view.getX5WebViewExtension() != null) {
            Toast.makeText(this, "恢复webkit初始状态", Toast.LENGTH_LONG).show();
            Bundle bundle = new Bundle();
            bundle.putBoolean("standardFullScreen", true);
            bundle.putBoolean("supportLiteWnd", false);
            bundle.putInt("DefaultVideoScreen", 2);
            video_view.getX5WebViewExtension().invokeMiscMethod("setVideoParams", bundle);
        }
    }

    /**
     * Same call, except that supportLiteWnd is true and standardFullScreen stays false.
     */
    private void enableLiteWndFunc() {
        if (video_view.getX5WebViewExtension() != null) {
            Toast.makeText(this, "开启小窗模式", Toast.LENGTH_LONG).show();
            Bundle bundle = new Bundle();
            bundle.putBoolean("standardFullScreen", false);
            bundle.putBoolean("supportLiteWnd", true);
            bundle.putInt("DefaultVideoScreen", 2);
            video_view.getX5WebViewExtension().invokeMiscMethod("setVideoParams", bundle);
        }
    }

    /**
     * Same call with both flags false and DefaultVideoScreen 1. This is the only mode setter that
     * passes 1.
     */
    private void enablePageVideoFunc() {
        if (video_view.getX5WebViewExtension() != null) {
            Toast.makeText(this, "页面内全屏播放模式", Toast.LENGTH_LONG).show();
            Bundle bundle = new Bundle();
            bundle.putBoolean("standardFullScreen", false);
            bundle.putBoolean("supportLiteWnd", false);
            bundle.putInt("DefaultVideoScreen", 1);
            video_view.getX5WebViewExtension().invokeMiscMethod("setVideoParams", bundle);
        }
    }

    /**
     * If the native player is in fullscreen (mode 2), the first back press only returns it to
     * window mode (1).
     */
    @Override
    public void onBackPressed() {
        if (nice_video_player.getPlayMode() == 2) {
            nice_video_player.requestPlayMode(1);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Applies the same fullscreen check to the view-based finish, so a close button also leaves
     * fullscreen first.
     */
    @Override
    public void finish(View view) {
        if (nice_video_player.getPlayMode() == 2) {
            nice_video_player.requestPlayMode(1);
            return;
        }
        super.finish(view);
    }

    /**
     * 网页调用的全屏切换接口
     */
    public class JsObject {
        Context mContext;

        JsObject(Context mContext) {
            this.mContext = mContext;
        }

        /**
         * eventFun() and log() behave the same, so page script may call either one.
         */
        @JavascriptInterface
        public void eventFun() {
            setFullScreen();
        }

        @JavascriptInterface
        public void log() {
            setFullScreen();
        }
    }

    private class WebViewClients extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress >= 20) {
                video_view.loadUrl(BrowserJsInject.fullScreenByJs(videopath));
            }
        }

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            videoContainer.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) video_view.getLayoutParams();
            layoutParams.width = height;
            layoutParams.height = width;
            view.setLayoutParams(layoutParams);
            videoContainer.addView(view);
            mCallBack = callback;
            super.onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) video_view.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = videoHeight;
            rl_video.setLayoutParams(layoutParams);
            video_view.setLayoutParams(layoutParams);
            if (mCallBack != null) {
                mCallBack.onCustomViewHidden();
            }
            videoContainer.removeAllViews();
            videoContainer.setVisibility(View.GONE);
            super.onHideCustomView();
        }
    }
}
