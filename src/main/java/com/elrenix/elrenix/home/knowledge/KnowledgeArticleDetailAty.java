/*
 * Shows one knowledge article: a web view loads its H5 body, a detail request fills title, date,
 * views, comment and favourite counts plus goods and recommended lists, and a paged comment list
 * sits below with pull-to-refresh and load-more. Every network call passes this activity as the
 * callback, and onComplete dispatches each response by a substring of its URL, so adding a comment
 * or favouriting starts a follow-up comment or detail request from there. Comments are sent from
 * the bottom EditText or from a reply popup, and the et_send field is swapped between the two
 * while the popup is open. The share and reply popups share one popupWindow field, so only one of
 * them shows at a time.
 */
package com.elrenix.elrenix.home.knowledge;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.github.lzyzsd.jsbridge.ResizeHeightWebView;
import com.github.lzyzsd.jsbridge.WebUtil;
import com.google.gson.Gson;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.ThreadUtil;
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
import com.elrenix.elrenix.helper.SoftKeyboardStateHelper;
import com.elrenix.elrenix.home.login.LoginAty;
import com.elrenix.elrenix.http.DoveCircle;
import com.elrenix.elrenix.http.Knowledge2;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.ShareUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.utils.mtj_event.MtjStatistics;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;
import com.elrenix.elrenix.view.MySpaceDecoration_X;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Implements CommonPopupWindow.ViewInterface so getChildView can wire up the views of each popup
 * it builds, using the layout id to tell the share popup from the reply popup.
 */
public class KnowledgeArticleDetailAty extends BaseAty implements CommonPopupWindow.ViewInterface {
    @ViewInject(R.id.tv_comment)
    private TextView tv_comment;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.img_right)
    private ImageView img_right;
    /**
     * ImageView shown only when the comment list is empty after a comment-list response.
     */
    @ViewInject(R.id.tv_null)
    private ImageView tv_null;//空列表
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.lv_command)
    private RecyclerView lv_command;
    @ViewInject(R.id.tv_date)
    private TextView tv_date;
    @ViewInject(R.id.tv_article_title)
    private TextView tv_article_title;
    @ViewInject(R.id.tv_browse)
    private TextView tv_browse;
    @ViewInject(R.id.webview)
    private ResizeHeightWebView webview;
    @ViewInject(R.id.rv_recommendlist)
    private RecyclerView rv_recommendlist;
    @ViewInject(R.id.tv_circle_detail_collect)
    private android.widget.TextView tv_circle_detail_collect;
    @ViewInject(R.id.iv_circle_detail_collect)
    private ImageView iv_circle_detail_collect;
    @ViewInject(R.id.ll_circle_detail_collect)
    private LinearLayout ll_circle_detail_collect;
    @ViewInject(R.id.rl_share)
    private RelativeLayout rl_share;
    @ViewInject(R.id.et_send)
    private EditText et_send;
    @ViewInject(R.id.scrollView)
    private ScrollView scrollView;
    @ViewInject(R.id.ll_goodslist)
    private LinearLayout ll_goodslist;
    @ViewInject(R.id.rv_goodslist)
    private RecyclerView rv_goodslist;
    @ViewInject(R.id.ll_recommendlist)
    private RelativeLayout ll_recommendlist;



    /**
     * Backing list shared with commentAdapter; it is cleared and refilled in place rather than
     * reassigned, so the adapter keeps seeing the same instance.
     */
    private List<GetComment2.DataBean.ListBean> dataEntityList = new ArrayList<>();
    /**
     * Holds whichever popup was built last, share or reply; showShareView and showEditText both
     * return early while it is showing.
     */
    private CommonPopupWindow popupWindow;
    private String articleId;
    private String category_id;//分类id
    /**
     * Comment page last requested; reset to 1 by refresh and incremented before each load-more
     * request, and onComplete clears the list only when it is 1.
     */
    private int page = 1;
    private int totalPage = 1;
    private int position = 0;
    private String upCount = "1";
    /**
     * Favourite flag sent with saveUserCollect: set to "1" when the detail says is_fav is "1" and
     * to "-1" otherwise, so it matches the server only after a detail response.
     */
    private String collect = "1";
    private Drawable left;
    private CommentAdapter commentAdapter;
    private String toUser = "";
    private String toContent = "";
    private String userId = "";
    /**
     * Comment being replied to; empty means a top-level comment. Set by the adapter's reply
     * callback and cleared when the keyboard closes or a comment is added.
     */
    private String commentId = "";
    private SpannableString s;
    private String type = "1";
    /**
     * Comment count shown in tv_comment; loaded from the detail, then moved locally by +1 on add
     * and -1 in onCommendDelete without waiting for a new detail.
     */
    private int commandTotal = 0;

    /**
     * Extra map from the detail response; its "userId" entry is read after a comment is added, so
     * that step needs a detail response to have arrived first.
     */
    private Map<String, String> detailMap;
    /**
     * When true, the next comment-list response scrolls the ScrollView to the comments; set after
     * a comment is added, and cleared once used or before a favourite request.
     */
    private boolean refreshList = false;
    private int deleteItem = -1;
    @ViewInject(R.id.text_send)
    private TextView text_send;//发送按钮
    /**
     * Cover image URL from the detail; the share buttons put the site URL in the image slot when
     * it is null or empty.
     */
    private String image_url;//封面图

    @Override
    @OnClick({R.id.ll_circle_detail_collect, R.id.img_right, R.id.text_send, R.id.rl_share})
    public void onClick(View view) {
        // Drops a click when ClickUtils reports the same view id was clicked too recently, so a
        // quick second tap on the same view does nothing.
        if (ClickUtils.isFastDoubleClick1000(view.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (view.getId()) {
            case R.id.img_right:
            case R.id.rl_share:
                showShareView(view);
                break;
            case R.id.ll_circle_detail_collect://收藏或取消收藏
                // Favouriting needs a login; otherwise the login screen opens with startHomeAty
                // false and no request is sent.
                if (!Config.getInstance().isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("startHomeAty", false);
                    startActivity(LoginAty.class, bundle);
                    return;
                }
                // Cleared so no later comment-list response scrolls the page because of an earlier
                // comment.
                refreshList = false;
                DoveCircle.saveUserCollect(Config.getInstance().getId(), articleId, collect, "2", "1", category_id, this);
                showProgressDialog();
                break;
            case R.id.text_send:
                String sss = et_send.getText().toString().trim();
                // Trimmed text must be non-empty, and the keyboard is hidden whether or not a
                // comment is sent. commentId goes with the request, so a pending reply target
                // turns this into a reply.
                if (!TextUtils.isEmpty(sss)) {
                    toUser = userId;
                    DoveCircle.saveComment(articleId, stringToUtf8(sss), Config.getInstance().getId(), commentId, "1", this);
                    showProgressDialog();
                } else {
                    showToast("请输入评论！");
                }
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);//隐藏软键盘
                inputMethodManager.hideSoftInputFromWindow(et_send.getWindowToken(), 0);
                break;
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.aty_knowledge_article_detail;
    }


    @Override
    protected void initialized() {
        tv_title.setText("文章详情");
        showStatusBar(R.id.title_re_layout);
        // When an extra is missing the field stays null, and the H5 URL built later then contains
        // the text "null".
        if (getIntent().hasExtra("articleId"))
            articleId = getIntent().getStringExtra("articleId");
        if (getIntent().hasExtra("category_id"))
            category_id = getIntent().getStringExtra("category_id");

        // Records one analytics event each time the screen is set up, tagged with the article
        // source.
        Map<String, String> event = new HashMap<>();//埋点
        event.put("来源1", "文章");
        MtjStatistics.getInstance().recordEventHasClassify("KonwledgeDetail", "文章知识详情", event);

    }

    @Override
    protected void requestData() {
        // Makes the bottom input multi-line, top-aligned and wrapping instead of scrolling
        // sideways; getChildView repeats these settings for the popup's EditText.
        et_send.setInputType(EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE);
        et_send.setGravity(Gravity.TOP);
        et_send.setSingleLine(false);
        et_send.setHorizontallyScrolling(false);

        // Shows the send button only while the keyboard is open. Closing the keyboard also drops
        // the reply target and the typed text and restores the default hint, so a draft does not
        // survive hiding the keyboard.
        new SoftKeyboardStateHelper(findViewById(R.id.activity_main_layout))
                .addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {

                    @Override
                    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                        text_send.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSoftKeyboardClosed() {
                        text_send.setVisibility(View.INVISIBLE);
                        commentId = "";
                        type = "1";
                        et_send.setText("");
                        s = new SpannableString("喜欢评论的人年薪过百万");
                        et_send.setHint(s);
                    }

                });


        // The first comment page and the article detail are requested together; both answers come
        // back through onComplete.
        showProgressDialog();
        DoveCircle.getComment(Config.getInstance().getId(), articleId, page + "", this);
        toRequestDetail();
        //请求列表
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshCommentList();
            }
        });
        // Load-more increments page before asking: after page 1 the request is for page 2, and
        // onComplete appends because page is no longer 1.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                DoveCircle.getComment(Config.getInstance().getId(), articleId, page + "", KnowledgeArticleDetailAty.this);
            }
        });


        // Hides the favourite bar while the keyboard is up. Example: on a 1920 px root view whose
        // visible frame ends at 1100, the difference 820 exceeds 640, so the keyboard counts as
        // shown.
        et_send.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                int heightDifference = screenHeight - r.bottom;
                // 可见区域比屏幕矮三分之一以上时视为软键盘已弹出
                boolean isKeyboardShowing = heightDifference > screenHeight / 3;
                if (isKeyboardShowing) {
                    ll_circle_detail_collect.setVisibility(View.GONE);
                } else {
                    ll_circle_detail_collect.setVisibility(View.VISIBLE);
                }
            }

        });


        // The keyboard's send action does the same as the send button; returning true marks the
        // action as handled.
        et_send.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEND) {
                    String sss = et_send.getText().toString().trim();
                    if (!TextUtils.isEmpty(sss)) {
                        toUser = userId;
                        DoveCircle.saveComment(articleId, stringToUtf8(sss), Config.getInstance().getId(), commentId, "1", KnowledgeArticleDetailAty.this);
                        showProgressDialog();
                    } else {
                        showToast("请输入评论！");
                    }
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);//隐藏软键盘
                    inputMethodManager.hideSoftInputFromWindow(et_send.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });


        // On touch-down a logged-out user is sent to login; returning false leaves the event
        // unconsumed, so the EditText still handles it normally.
        et_send.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Log.e("et_send", motionEvent.getAction() + "");
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!Config.getInstance().isLogin()) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("startHomeAty", false);
                        startActivity(LoginAty.class, bundle);
                        return false;
                    }
                }
                return false;
            }
        });

        // The runnable given to the adapter lowers the shown comment count.
        commentAdapter = new CommentAdapter(dataEntityList, this, "1", new Runnable() {
            @Override
            public void run() {
                onCommendDelete();
            }
        });
        // Reply tap: stores the target comment id, opens the reply popup and sets "@nickname" as
        // the hint on whichever EditText et_send points to once showEditText returns.
        commentAdapter.setSendMessageListener(new CommentAdapter.SendMessageListener() {
            @Override
            public void sendClickMessage(String toUserId, String toUserName, String toNickName, String userid, String commentid) {
                commentId = commentid;
                showEditText(getWindow().getDecorView());
                s = new SpannableString("@" + toNickName);
                et_send.setHint(s);
            }
        });
        // Nested scrolling is turned off so the outer ScrollView scrolls the list together with
        // the article.
        lv_command.setLayoutManager(new MyLayoutManager_Linear(this, RecyclerView.VERTICAL, false));
        lv_command.setNestedScrollingEnabled(false);
        lv_command.setAdapter(commentAdapter);


        // The H5 page gets the article id, category id and current user id as query parameters.
        String url = String.format("http://h5.example/knowledge/knowledgeH5.html?know_id=%s&category_id=%s&user_id=%s", articleId, category_id, Config.getInstance().getId());
        webview.loadUrl(url);

    }

    //刷新
    private void refreshCommentList() {
        // Back to page 1 so the response replaces the list instead of appending to it.
        page = 1;
        DoveCircle.getComment(Config.getInstance().getId(), articleId, page + "", KnowledgeArticleDetailAty.this);
        showProgressDialog();
    }

    /**
     * Also called after like and favourite responses, so counts and the favourite state are
     * reloaded from the server.
     */
    private void toRequestDetail() {
        Knowledge2.detail(articleId, Config.getInstance().getId(), category_id, this);
    }

    /**
     * Single callback for every request started here. Each if tests a URL substring and they are
     * not exclusive, so a URL matching several of them runs each matching part. The progress
     * dialog is removed for every response.
     */
    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        removeProgressDialog();
        if (url.contains("addBrowsing")) { //+1
            L.e("+1");
        }
        if (url.contains("/Api/Know/detail")) {//文章详情

            // Keeps the response's extra map; the add-comment branch later reads its userId.
            detailMap = map;
            final KnowledgeDetail detail = new Gson().fromJson(strResult, KnowledgeDetail.class);
            // A missing body or data leaves the screen as it was.
            if (detail == null || detail.getData() == null) {
                return;
            }

            tv_article_title.setText(detail.getData().getKnow_title());
            tv_browse.setText(detail.getData().getKnow_views());
            image_url = detail.getData().getKnow_cover();

            tv_date.setText(detail.getData().getCreate_time());

            // The comment count arrives as a string; parseInt needs a decimal integer there and
            // throws NumberFormatException on null or other text.
            commandTotal = Integer.parseInt(detail.getData().getKnow_comments());
            commandTotal = Integer.valueOf(commandTotal);
            tv_comment.setText(commandTotal + "");
            tv_circle_detail_collect.setText(detail.getData().getKnow_fav());
            // is_fav "1" shows "已收藏" and sets collect to "1"; any other value shows "收藏" and sets
            // collect to "-1".
            if ("1".equals(detail.getData().getIs_fav())) { //已收藏
                collect = "1";
                ((TextView) findViewById(R.id.tv_collect_word)).setText("已收藏");
                left = getResources().getDrawable(R.mipmap.icon_know_collect_false);
            } else {
                collect = "-1";
                ((TextView) findViewById(R.id.tv_collect_word)).setText("收藏");
                left = getResources().getDrawable(R.mipmap.icon_know_collect_true);
            }
            iv_circle_detail_collect.setImageDrawable(left);

            //商品推荐列表
            if (detail.getData().getGoods_list() != null && detail.getData().getGoods_list().size() > 0) {
                // The goods row is shown only for a non-empty goods list, laid out horizontally
                // with its spacing converted from dp to px.
                ll_goodslist.setVisibility(View.VISIBLE);
                rv_goodslist.setLayoutManager(new MyLayoutManager_Linear(this, RecyclerView.HORIZONTAL, false));
                rv_goodslist.addItemDecoration(new MySpaceDecoration_X(ToolKit.dip2px(this, 14), ToolKit.dip2px(this, 10)));
                rv_goodslist.setAdapter(new KnowGoodsAdapter(detail.getData().getGoods_list(), this, articleId));
                rv_goodslist.setNestedScrollingEnabled(false);
            } else {
                ll_goodslist.setVisibility(View.GONE);
            }

            //知识推荐列表
            if (detail.getData().getRecommend_list() != null && detail.getData().getRecommend_list().size() > 0) {
                // The recommended row follows the same rule: shown only for a non-empty list, laid
                // out vertically.
                ll_recommendlist.setVisibility(View.VISIBLE);
                L.e("getRecommend_list"+detail.getData().getRecommend_list().size());
                rv_recommendlist.setLayoutManager(new MyLayoutManager_Linear(this, RecyclerView.VERTICAL, false));
                rv_recommendlist.setAdapter(new ElrenixAdapter<>(detail.getData().getRecommend_list(), this, ""));
                rv_recommendlist.setNestedScrollingEnabled(false);
            } else {
                ll_recommendlist.setVisibility(View.GONE);
            }
        }
        if (url.contains("getCommentList")) {//评论列表
            // Ends both the refresh and the load-more animation, since either one may have started
            // this request; 1000 is the delay in ms.
            refreshLayout.finishRefresh(1000);
            refreshLayout.finishLoadMore(1000);
            removeProgressDialog();
            GetComment2 comment = new Gson().fromJson(strResult, GetComment2.class);
            // Page 1 empties the list before the data check, so a refresh whose response has no
            // list still ends empty and shows tv_null.
            if (page == 1) {
                dataEntityList.clear();
                commentAdapter.notifyDataSetChanged();
            }
            if (comment.getData().getList() != null) {
                if (Integer.valueOf(page) == 1) {
                    dataEntityList.clear();
                }
                // Later pages append to the same list instance the adapter holds.
                for (GetComment2.DataBean.ListBean bean : comment.getData().getList()) {
                    dataEntityList.add(bean);
                }
                commentAdapter.notifyDataSetChanged();
            }
            if (dataEntityList == null || dataEntityList.size() == 0) {
                tv_null.setVisibility(View.VISIBLE);
            } else {
                tv_null.setVisibility(View.GONE);
            }
            if (refreshList) {
                // Posted so the scroll runs after the new rows are laid out; it scrolls to the top
                // of the comment list's parent RelativeLayout.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.scrollTo(0, ((RelativeLayout) lv_command.getParent()).getTop());
                    }
                });
                refreshList = false;
            }
        }
        // After a comment is saved, the count goes up by one locally, the reply target and input
        // are reset, the server message or a default toast shows, and page 1 is reloaded with
        // refreshList set so the view scrolls to the comments.
        if (url.contains("/Api/Comment/add")) { //增加评论
            ++commandTotal;
            tv_comment.setText(commandTotal + "");
            commentId = "";
            type = "1";
            userId = detailMap.get("userId");
            et_send.setText("");
            hideKeyboard();
            String message = map.get("message");
            showToast(TextUtils.isEmpty(message) ? "评论成功" : message);
            s = new SpannableString("喜欢评论的人年薪过百万");
            et_send.setHint(s);
            refreshList = true;
            refreshCommentList();
            showProgressDialog();
        }
        // Like and favourite responses only show a toast and re-request the detail; the favourite
        // branch reads "msg" while the like branch reads "message".
        if (url.contains("thumbsUpCircle")) { //点赞
            showToast(map.get("message"));
            toRequestDetail();
        }
        if (url.contains("/Api/Know/favorite")) { //收藏
            showToast(map.get("msg"));
            toRequestDetail();
        }
        if (url.contains("deleteComment") || url.contains("/Api/Comment/del")) { //删除评论
            showToast("删除成功");
            onCommendDelete();
            dataEntityList.remove(deleteItem);
            commentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Lowers commandTotal by one and shows it. Called from the adapter's runnable and from the
     * delete response.
     */
    public void onCommendDelete() {
        --commandTotal;
        tv_comment.setText(commandTotal + "");
    }

    /**
     * The order of the replacements matters. "&amp;" is decoded after "&lt;" and "&gt;", so
     * "&amp;lt;" becomes "&lt;" and not "<". Each entity is decoded only one level.
     */
    private String translation(String str) {
        String tmp;
        // Example: "&lt;b&gt;" becomes "<b>".
        tmp = str.replace("&lt;", "<");
        tmp = tmp.replace("&gt;", ">");
        tmp = tmp.replace("&amp;", "&");
        tmp = tmp.replace("&quot;", "\"");
        tmp = tmp.replace("&copy;", "©"); // 更多特殊字符的替换可以继续添加
        return tmp;
    }

    /**
     * Parses the HTML with jsoup, sets every img to width 100% and height auto, and returns the
     * whole parsed document, which jsoup wraps in html, head and body tags.
     */
    private String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }


    private void showDelete(View view, final String command_id, String cc) {
        // Asks for confirmation. Only the positive button sends deleteComment for command_id with
        // the current user id, and both buttons close the dialog.
        new AlertDialog.Builder(this)
                .setMessage("确定删除吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        DoveCircle.deleteComment(command_id, Config.getInstance().getId(), "1", KnowledgeArticleDetailAty.this);
                        showProgressDialog();
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }



    private void showShareView(View v) {
        // Builds the share sheet anchored at the bottom with background level 0.7; getChildView
        // fills in its buttons.
        if (popupWindow != null && popupWindow.isShowing()) return;
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_share)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Opens the reply popup. getChildView points the et_send field at the popup's own EditText, so
     * while the popup is showing every use of et_send acts on the popup field, and dismissing the
     * popup points et_send back at the bottom input bar.
     */
    private void showEditText(View v) {
        if (popupWindow != null && popupWindow.isShowing()) return;
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.layout_edittext)
                .setBackGroundLevel(1)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        // hideKeyboard is delayed 100 ms so it runs after the popup has gone.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                et_send = (EditText) findViewById(R.id.et_send);
                ThreadUtil.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        hideKeyboard();
                    }
                }, 100);
            }
        });
    }

    @Override
    public void getChildView(View view, int layoutResId, int value) {
        // Called with the inflated popup view and its layout id; each case looks up views inside
        // that popup and attaches their handlers.
        switch (layoutResId) {
            case R.layout.layout_edittext:
                // Replaces the injected field. The bottom bar's EditText is not reachable through
                // et_send until the popup is dismissed.
                et_send = (EditText) view.findViewById(R.id.et_send);
                TextView text_send = (TextView) view.findViewById(R.id.text_send);
                et_send.setFocusable(true);
                et_send.setFocusableInTouchMode(true);
                et_send.requestFocus();
                et_send.setInputType(EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE);
                et_send.setGravity(Gravity.TOP);
                et_send.setSingleLine(false);
                et_send.setHorizontallyScrolling(false);
                // Shows the keyboard 50 ms later, so the request comes after the focus taken
                // above.
                ThreadUtil.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(et_send, 0);
                    }
                }, 50);
                // Popup send mirrors the bottom bar's send but also dismisses the popup, which
                // points et_send back at the bottom bar. The popup closes even when the text is
                // empty.
                text_send.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        String sss = et_send.getText().toString().trim();
                        if (!TextUtils.isEmpty(sss)) {
                            toUser = userId;
                            DoveCircle.saveComment(articleId, stringToUtf8(sss), Config.getInstance().getId(), commentId, "1", KnowledgeArticleDetailAty.this);
                            showProgressDialog();
                        } else {
                            showToast("请输入评论！");
                        }
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);//隐藏软键盘
                        inputMethodManager.hideSoftInputFromWindow(et_send.getWindowToken(), 0);
                        popupWindow.dismiss();
                    }
                });

                et_send.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                        if (i == EditorInfo.IME_ACTION_SEND) {
                            String sss = et_send.getText().toString().trim();
                            if (!TextUtils.isEmpty(sss)) {
                                toUser = userId;
                                DoveCircle.saveComment(articleId, stringToUtf8(sss), Config.getInstance().getId(), commentId, "1", KnowledgeArticleDetailAty.this);
                                showProgressDialog();
                            } else {
                                showToast("请输入评论！");
                            }
                            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);//隐藏软键盘
                            inputMethodManager.hideSoftInputFromWindow(et_send.getWindowToken(), 0);
                            popupWindow.dismiss();
                            return true;
                        }
                        return false;
                    }
                });


                // The same login gate as on the bottom bar's field.
                et_send.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        Log.e("et_send", motionEvent.getAction() + "");
                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                            if (!Config.getInstance().isLogin()) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("startHomeAty", false);
                                startActivity(LoginAty.class, bundle);
                                return false;
                            }
                        }
                        return false;
                    }
                });


                break;
            case R.layout.popup_share:
                // The delete, source and follow rows are hidden; the WeChat, Moments and cancel
                // rows get handlers.
                LinearLayout lin_delete = (LinearLayout) view.findViewById(R.id.lin_delete);
                lin_delete.setVisibility(View.GONE);//删除
                LinearLayout lin_from = (LinearLayout) view.findViewById(R.id.lin_from);
                lin_from.setVisibility(View.GONE);//来自
                LinearLayout lin_follow = (LinearLayout) view.findViewById(R.id.lin_follow);
                lin_follow.setVisibility(View.GONE);//关注
                View lin_wechat = view.findViewById(R.id.lin_wechat);
                lin_wechat.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        // Uses the cover as the share image when present and the site URL
                        // otherwise. The title comes from tv_article_title, so sharing before the
                        // detail arrives sends whatever that view held.
                        if (image_url != null && !image_url.equals("")) {
                            ShareUtils.shareKnowledge(KnowledgeArticleDetailAty.this, image_url, "http://www.share.example", "学知识，上示例网", tv_article_title.getText().toString(), articleId, "1", Wechat.NAME);
                        } else {
                            ShareUtils.shareKnowledge(KnowledgeArticleDetailAty.this, "http://www.share.example", "http://www.share.example", "学知识，上示例网", tv_article_title.getText().toString(), articleId, "1", Wechat.NAME);
                        }
                        popupWindow.dismiss();
                    }
                });
                View lin_wechat_moment = view.findViewById(R.id.lin_wechat_moment);
                lin_wechat_moment.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        if (image_url != null && !image_url.equals("")) {
                            ShareUtils.shareKnowledge(KnowledgeArticleDetailAty.this, image_url, "http://www.share.example", "学知识，上示例网", tv_article_title.getText().toString(), articleId, "1", WechatMoments.NAME);
                        } else {
                            ShareUtils.shareKnowledge(KnowledgeArticleDetailAty.this, "http://www.share.example", "http://www.share.example", "学知识，上示例网", tv_article_title.getText().toString(), articleId, "1", WechatMoments.NAME);
                        }
                        popupWindow.dismiss();
                    }
                });
                View tv_cancel = view.findViewById(R.id.tv_cancel);
                tv_cancel.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is released through WebUtil after super.onDestroy.
        WebUtil.releaseWebView(webview);
    }
}
