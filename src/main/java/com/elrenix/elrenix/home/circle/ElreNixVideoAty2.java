/*
 * Shows one video article with its comment list: the launch intent supplies the article id and an
 * optional player size, which sizes the player area before any data arrives. On resume, unless the
 * player reports play mode 2, the article detail is requested. That response fills in the author,
 * text, counts, like and favourite state and, the first time only, starts the player. Every
 * network response comes back through onComplete and is told apart by a substring of its URL, so
 * the tap handlers only start requests and show a progress dialog. The bottom popups for share,
 * more and report share the single popupWindow field and are filled in by getChildView. A
 * background task saves the video file while a progress dialog is shown.
 */
package com.elrenix.elrenix.home.circle;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.airbnb.lottie.LottieAnimationView;
import com.billy.android.swipe.SmartSwipe;
import com.billy.android.swipe.SmartSwipeWrapper;
import com.billy.android.swipe.SwipeConsumer;
import com.billy.android.swipe.consumer.SpaceConsumer;
import com.billy.android.swipe.listener.SimpleSwipeListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.animation.AnimationUtils;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.JSONUtils;
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.DynamicFragmentAdapter;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.base.BaseHeadTabChildFgt;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.live.utils.NumberUtils;
import com.elrenix.elrenix.home.login.LoginAty;
import com.elrenix.elrenix.http.DoveCircle;
import com.elrenix.elrenix.http.Feedback;
import com.elrenix.elrenix.http.User;
import com.elrenix.elrenix.http.Video;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.EditDialogForVideo2;
import com.elrenix.elrenix.utils.GlobalValue;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.ShareUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.LikeView;
import com.elrenix.elrenix.view.PercentCircle;
import com.elrenix.elrenix.view.headvp.HeaderScrollHelper;
import com.elrenix.elrenix.view.headvp.HeaderViewPager;
import com.elrenix.elrenix.wanneng.WannengUtils;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.transitionseverywhere.TransitionManager;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * describe：视频评论页面
 */
public class ElreNixVideoAty2 extends BaseAty implements CommonPopupWindow.ViewInterface {

    @ViewInject(R.id.animation_upCount)
    private LottieAnimationView animation_upCount;
    @ViewInject(R.id.rl_layout2)
    private RelativeLayout rl_layout2;
    @ViewInject(R.id.iv_more)
    private ImageView iv_more;
    @ViewInject(R.id.ll_comment)
    private RelativeLayout ll_comment;
    /**
     * Starts as the logged-in user's id and is replaced by the article author's id when the detail
     * arrives; the author page, the report request and the delete option's visibility all read it.
     */
    private String userId = Config.getInstance().getId();
    private CommonPopupWindow popupWindow;
    @ViewInject(R.id.tv_time)
    private TextView tv_time;
    private EditDialogForVideo2 editDialog;
    @ViewInject(R.id.iv_author)
    private ImageView iv_author;
    @ViewInject(R.id.tv_content)
    private TextView tv_content;
    /**
     * Set only by the detail response, so it stays null until the first one arrives; the
     * follow-button and share handlers read keys from it.
     */
    private Map<String, String> articleDetail;
    @ViewInject(R.id.img_attention)
    private TextView img_attention;
    /**
     * True until the first detail response has been handled, so later refetches on resume update
     * the counts and state but never set up the player a second time.
     */
    private boolean isFirst = true;
    @ViewInject(R.id.tv_null)
    private ImageView tv_null;
    /**
     * Passed to the comment edit dialog; commentSaved resets it to empty after each saved comment.
     */
    private String commentId = "";
    @ViewInject(R.id.tv_zan)
    private TextView tv_zan;
    /**
     * When this is "-1", the next like tap sends a like request; any other value sends a cancel
     * request. The detail response sets "-1" when article_is_zan is "1", and the like and cancel
     * responses flip it again.
     */
    private String upCount = "1";
    /**
     * When this is "1", the favourite entry in the popup sends an add request and shows the
     * icon_fllow_no image; otherwise it sends a cancel request. The detail response and the
     * favourite responses overwrite it.
     */
    private String collect = "1";

    private String videoUrl = "";
    private String fromUser = "";

    @ViewInject(R.id.tv_comment_num)
    private TextView tv_comment_num;

    /**
     * The comment count shown in tv_text_number. It is loaded from article_comment, raised by
     * commentSaved and lowered by commentNumReduce and by a successful comment deletion.
     */
    private int commandTotal = 0;

    @ViewInject(R.id.tv_text_number)
    private TextView tv_text_number;

    @ViewInject(R.id.scroll_view)
    private HeaderViewPager scroll_view;

    @ViewInject(R.id.nice_video_player_parent)
    private RelativeLayout nice_video_player_parent;

    @ViewInject(R.id.nice_video_player)
    private SuperPlayerView mNiceVideoPlayer;

    /**
     * Holds the player parent's width and height, captured after layout in initSuperPlayerView, so
     * that leaving full screen can restore the size used in window mode.
     */
    private int sourceParamWidth;
    private int sourceParamHeight;

    private List<Fragment> fgtList;

    @ViewInject(R.id.vp_circle)
    private ViewPager vp_circle;

    /**
     * Read from the launch intent and cleared on the next window focus change or back press.
     */
    private boolean showCommand = false;

    @ViewInject(R.id.ll_layout4)
    private LinearLayout ll_layout4;

    @ViewInject(R.id.like_view)
    private LikeView like_view;

    @ViewInject(R.id.iv_icon_play)
    private ImageView iv_icon_play;

    @ViewInject(R.id.image_bg)
    private ImageView image_bg;

    /**
     * A value of "0" hides the two share targets in the share popup; any other value, including
     * empty, shows them.
     */
    private String isInExam = "";
    /**
     * Width and height strings, first from the intent and then overwritten by article_width and
     * article_height. An empty string or "0" means the size is unknown; other values must parse as
     * integers.
     */
    private String player_width, player_height;

    /**
     * When true, tapping the author avatar or the author text closes this screen instead of
     * opening the author's page.
     */
    private boolean isHeaderBack = false;

    /**
     * Views and dialog for the download progress. downloadDialog creates them and DownloadTask
     * updates and dismisses them.
     */
    private PercentCircle percent_circle;
    private Dialog dialog;
    private TextView tv_percent;

    @Override
    @OnClick({R.id.img_attention, R.id.iv_finish, R.id.iv_more, R.id.ll_comment,
            R.id.ll_share, R.id.animation_attention, R.id.ll_upCount,
            R.id.iv_author, R.id.tv_content, 2131297702, 2131299426})
    public void onClick(View v) {
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        Bundle bundle;
        switch (v.getId()) {
            case R.id.img_attention:
                if (Config.getInstance().isLogin()) {
                    //加关注或取消关注
                    User.saveFollowFans(Config.getInstance().getId(), fromUser, Config.getInstance().getToken(), this);
                    showProgressDialog();
                } else {
                    bundle = new Bundle();
                    bundle.putBoolean("startHomeAty", false);
                    startActivity(LoginAty.class, bundle);
                }
                break;
            case R.id.animation_attention:
                if (Config.getInstance().isLogin()) {
                    //加关注或取消关注
                    if ("0".equals(articleDetail.get("isAttention"))) {
                        User.saveFollowFans(Config.getInstance().getId(), fromUser, Config.getInstance().getToken(), this);
                        showProgressDialog();
                    }
                } else {
                    bundle = new Bundle();
                    bundle.putBoolean("startHomeAty", false);
                    startActivity(LoginAty.class, bundle);
                }
                break;
            case R.id.iv_author:
                if (isHeaderBack) {
                    finish();
                } else {
                    IntentUtils.toUserDetailAty(this, userId);
                }
                break;
            case R.id.tv_content:
                if (isHeaderBack) {
                    finish();
                } else {
                    IntentUtils.toUserDetailAty(this, userId);
                }
                break;
            case R.id.iv_finish:
                onBackPressed();
                break;
            case R.id.iv_more:
                showMoreView(v);
                break;
            case R.id.ll_comment:
                showEditDialog("喜欢评论的人更能得冠军");
                break;
            case R.id.ll_share:
                showShare(v);
                break;
            case R.id.ll_upCount:
                if (Config.getInstance().isLogin()) {
                    //点赞或取消
                    if (upCount.equals("-1")) {
                        Video.HomeVideoZan(Config.getInstance().getId(), articleId, this);
                    } else {
                        Video.ArticleZanCancel(Config.getInstance().getId(), articleId, this);
                    }
                    showProgressDialog();
                } else {
                    bundle = new Bundle();
                    bundle.putBoolean("startHomeAty", false);
                    startActivity(LoginAty.class, bundle);
                }
                break;
            default:
                break;
        }
    }

    private String articleId;

    @Override
    protected int getLayoutResId() {
        // Clears the base class's hasAnimiation flag as a side effect of supplying the layout.
        hasAnimiation = false;
        return R.layout.aty_elrenix_video4;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.rl_layout2);
        if (getIntent().hasExtra("articleId")) {
            articleId = getIntent().getStringExtra("articleId");
        }

        if (getIntent().hasExtra("showCommand")) {
            showCommand = getIntent().getBooleanExtra("showCommand", false);
        }

        if (getIntent().hasExtra("isHeaderBack")) {
            isHeaderBack = getIntent().getBooleanExtra("isHeaderBack", false);
        }

        if (getIntent().hasExtra("isInExam")) {
            isInExam = getIntent().getStringExtra("isInExam");
        }

        if (getIntent().hasExtra("player_width")) {
            player_width = getIntent().getStringExtra("player_width");
        }

        if (getIntent().hasExtra("player_height")) {
            player_height = getIntent().getStringExtra("player_height");
        }
        setPlayerParam();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (showCommand) {
            showCommand = false;
        }
    }

    @Override
    protected void requestData() {

        ll_comment.setVisibility(View.GONE);

        fgtList = new ArrayList<>();
        fgtList.add(ElrenixVideoCommentFgt.newInstance(articleId));

        vp_circle.setAdapter(new DynamicFragmentAdapter(getSupportFragmentManager(), new ArrayList<String>(), fgtList));

        scroll_view.setCurrentScrollableContainer(new HeaderScrollHelper.ScrollableContainer() {
            @Override
            public View getScrollableView() {
                return ((BaseHeadTabChildFgt) fgtList.get(0)).getScrollableView();
            }
        });

        scroll_view.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int y, int oldY) {
                L.e("onScroll" + y + "-" + oldY);
                // Header bar opacity: with an unknown size the bar is fully transparent, and a
                // wider-than-tall video gives a fully opaque bar. A taller video fades in over the
                // player's height. For example, with finalPlayerHeight 1920 and y 960, alpha is
                // 960 / 1920 * 255 = 127. Once y passes 1920 it stays at 255, and while
                // finalPlayerHeight is 0 the alpha is left as it is.
                if (TextUtils.isEmpty(player_height) || TextUtils.isEmpty(player_width) || player_height.equals("0") || player_width.equals("0")) {//全透
                    rl_layout2.getBackground().mutate().setAlpha(0);
                } else {
                    if (Integer.parseInt(player_width) > Integer.parseInt(player_height)) {//全有
                        rl_layout2.getBackground().mutate().setAlpha(255);
                    } else {//渐变
                        if (finalPlayerHeight > 0) {
                            if (y <= finalPlayerHeight) {
                                rl_layout2.getBackground().mutate().setAlpha((int) (y * 1.0f / finalPlayerHeight * 255));
                            } else {
                                rl_layout2.getBackground().mutate().setAlpha(255);
                            }
                        }
                    }
                }

                // At the very top the comment bar is hidden at once. Any other offset calls the
                // slide-in, which does nothing while the bar is already visible, so repeated
                // scroll events do not restart it.
                if (y == 0) {
                    ll_comment.setVisibility(View.GONE);
                } else {
                    execCommentLayoutAnim();
                }
            }
        });

        WannengUtils.cutToImageAnimation2(this, (ImageView) findViewById(R.id.image_bg));

        like_view.setLikeClickListener(new LikeView.LikeClickListener() {
            @Override
            public void onSingleTapUp() {
                // A total duration of 0 means nothing is loaded, so taps are ignored. Videos of 60
                // seconds or more toggle the controller instead. Shorter ones toggle playback: in
                // state 2 or 4 the play icon is hidden, and in state 1 it is shown with a pulse.
                if (mNiceVideoPlayer.getTotalDuration() == 0) {
                    return;
                }
                if (mNiceVideoPlayer.getTotalDuration() / 1000 >= 60) {
                    mNiceVideoPlayer.toggleControllerView();
                } else if (mNiceVideoPlayer.getPlayState() == 2 || mNiceVideoPlayer.getPlayState() == 4) {
                    iv_icon_play.setVisibility(View.GONE);
                    mNiceVideoPlayer.togglePlayState();
                } else if (mNiceVideoPlayer.getPlayState() == 1) {
                    iv_icon_play.setVisibility(View.VISIBLE);
                    execPlayImageAnim();
                    mNiceVideoPlayer.togglePlayState();
                }
            }

            @Override
            public void onDoubleTap() {
                // A double tap only likes, never cancels. Setting upCount to "1" before the
                // response arrives keeps further double taps from sending duplicate like requests.
                if (upCount.equals("-1")) {
                    upCount = "1";
                    Video.HomeVideoZan(Config.getInstance().getId(), articleId, ElreNixVideoAty2.this);
                }
            }
        });

        // Adds a 35 dp right-edge swipe. When it opens to the right, the effect is the same as
        // tapping the author text: it finishes or opens the author page, depending on
        // isHeaderBack.
        SmartSwipe.wrap(this).addConsumer(new SpaceConsumer()).enableRight().setEdgeSize(ToolKit.dip2px(MainApplication.getApplication(), 35)).setOpenDistance(ToolKit.dip2px(MainApplication.getApplication(), 35)).addListener(new SimpleSwipeListener() {
            @Override
            public void onSwipeOpened(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction) {
                L.e("directionr" + direction);
                if (direction == SwipeConsumer.DIRECTION_RIGHT) {
                    onClick(findViewById(R.id.tv_content));
                } else {
                    finish();
                }
            }
        });
    }

    private ValueAnimator valueAnimator;

    /**
     * Runs only when the bar is gone. It makes the bar visible and animates translationY from its
     * measured height down to 0 over 250 ms, so the bar slides up into place.
     */
    private void execCommentLayoutAnim() {
        if (ll_comment.getVisibility() == View.GONE) {
            ll_comment.setVisibility(View.VISIBLE);
            ValueAnimator valueAnimator = new ValueAnimator();
            valueAnimator.setIntValues(ll_comment.getMeasuredHeight(), 0);
            valueAnimator.setInterpolator(AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR);
            valueAnimator.setDuration(250);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    ll_comment.setTranslationY(value);
                }
            });
            valueAnimator.start();
        }
    }

    private AnimatorSet animatorSet;

    /**
     * Cancels any running pulse before starting a new one, so fast taps never leave two animator
     * sets driving the same icon. Over 300 ms with overshoot, the icon scales from 1.5 to 1.0 and
     * its alpha goes from 0.3 to 0.5.
     */
    private void execPlayImageAnim() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        animatorSet = new AnimatorSet();
        ObjectAnimator animX = ObjectAnimator.ofFloat(iv_icon_play, "scaleX", 1.5f, 1.0f);
        ObjectAnimator animY = ObjectAnimator.ofFloat(iv_icon_play, "scaleY", 1.5f, 1.0f);
        ObjectAnimator animAlpha = ObjectAnimator.ofFloat(iv_icon_play, "alpha", 0.3f, 0.5f);
        animatorSet.playTogether(animX, animY, animAlpha);
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new OvershootInterpolator());
        animatorSet.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mNiceVideoPlayer.onResume();
        // 全屏播放时不重新请求
        if (mNiceVideoPlayer.getPlayMode() != 2) {
            toRequestData();
        }
    }

    /**
     * describe：请求数据
     */
    private void toRequestData() {
        // The response is handled in the Article/detail branch of onComplete.
        DoveCircle.circleDetail(Config.getInstance().getId(), articleId, this);
    }

    /**
     * True only when at least one child is laid out, the last visible position is the last item
     * and scrolling is idle. For example, with 10 items, last visible position 9 and an idle state
     * it returns true; the same list while flinging returns false. The cast assumes a
     * LinearLayoutManager.
     */
    public static boolean isVisBottom(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //屏幕中最后一个可见子项的position
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        //当前屏幕所看到的子项个数
        int visibleItemCount = layoutManager.getChildCount();
        //当前RecyclerView的所有子项个数
        int totalItemCount = layoutManager.getItemCount();
        //RecyclerView的滑动状态
        int state = recyclerView.getScrollState();
        L.e("isVisBottom" + visibleItemCount + "---" + lastVisibleItemPosition + "---" + totalItemCount);
        if (visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1 && state == RecyclerView.SCROLL_STATE_IDLE) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passes the pause to the player so playback stops while the screen is hidden.
        mNiceVideoPlayer.onPause();
    }

    /**
     * With a known size, the player parent is set to screen width and a height scaled by the
     * video's ratio; integer division truncates. For example, a screen width of 1080 with a
     * 720x1280 video gives a height of 1080 * 1280 / 720 = 1920. With an unknown size,
     * finalPlayerHeight takes the parent's current layout height instead; runOnUiThread runs that
     * at once when already on the UI thread.
     */
    private void setPlayerParam() {

        if (TextUtils.isEmpty(player_height) || TextUtils.isEmpty(player_width) || player_height.equals("0") || player_width.equals("0")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finalPlayerHeight = nice_video_player_parent.getLayoutParams().height;
                }
            });
            rl_layout2.getBackground().mutate().setAlpha(0);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) nice_video_player_parent.getLayoutParams();
            layoutParams.width = GlobalValue.getScreenWidth();
            layoutParams.height = GlobalValue.getScreenWidth() * Integer.parseInt(player_height) / Integer.parseInt(player_width);
            nice_video_player_parent.setLayoutParams(layoutParams);
            finalPlayerHeight = layoutParams.height;

            // A wider-than-tall video gets an opaque header and a copy bar above the player so the
            // header does not cover it. A taller video starts with a transparent header that fades
            // in as the page scrolls.
            if (Integer.parseInt(player_width) > Integer.parseInt(player_height)) {//全有
                rl_layout2.getBackground().mutate().setAlpha(255);
                showCopyView();
            } else {//渐变
                rl_layout2.getBackground().mutate().setAlpha(0);
            }
        }

    }

    /**
     * Several URL checks can match one response because one path contains another. For example, an
     * Article/zanCancel URL also contains Article/zan, so the like branch runs first and the
     * cancel branch then overwrites it, leaving upCount at "-1" with the Over animation. In the
     * same way, Article/favoriteCancel ends with collect at "1".
     */
    @Override
    public void onComplete(int id, final String url, String strResult, String msg, final Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        if (url.contains("addReport")) {
            if (map.get("code").equals("200")) {
                showToast("举报成功");
            }
        }
        if (url.contains("Article/detail")) {//加载主界面视频
            // The local copy is stored into the field straight away, so the popup handlers see the
            // newest detail.
            Map<String, String> articleDetail = JSONUtils.parseKeyAndValueToMap(map.get("data"));
            this.articleDetail = articleDetail;
            userId = articleDetail.get("article_user_id");
            //关注数据
            fromUser = articleDetail.get("article_user_id");
            String nikeName = articleDetail.get("article_user_nickname");
            String content = articleDetail.get("article_content");

            // Nickname and text are joined by a full-width colon. The first span colours the
            // nickname and colon; for example, a 3-character nickname gives a span from 0 to 4.
            // The second span colours the rest only when the content is not empty, because an
            // empty range would start at the string's end.
            SpannableString spannable = new SpannableString(nikeName + "：" + content);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#063261"));
            spannable.setSpan(colorSpan, 0, nikeName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (content.length() > 0) {
                colorSpan = new ForegroundColorSpan(Color.parseColor("#222222"));
                spannable.setSpan(colorSpan, nikeName.length() + 1, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv_content.setText(spannable);//作者名称
            // Integer.valueOf throws NumberFormatException if article_comment is missing or not
            // numeric.
            commandTotal = Integer.valueOf(articleDetail.get("article_comment"));//评论总数
            upcCommentNum();//显示评论总数
            String time = articleDetail.get("article_create_time");
            tv_time.setText(articleDetail.get("article_views") + "播放     " + time);

            player_width = articleDetail.get("article_width");
            player_height = articleDetail.get("article_height");
            // Resizes the player area with the size from the response, which can differ from the
            // intent's.
            setPlayerParam();

            // The player is set up only on the first response, so later refetches do not restart
            // the video.
            if (isFirst) {
                videoUrl = articleDetail.get("article_video_url");

                initSuperPlayerView();
            }

            iv_icon_play.setVisibility(View.GONE);

            RequestOptions options1 = new RequestOptions();
            // Circle-cropped avatar with a placeholder while loading, cached on disk.
            options1 = RequestOptions.circleCropTransform()
                    .placeholder(R.mipmap.icon_user)
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);

            Glide.with(this).load(articleDetail.get("article_user_headimg")).apply(options1).into(iv_author);

            commandTotal = Integer.valueOf(articleDetail.get("article_comment"));//评论总数
            upcCommentNum();//显示评论总数

            tv_zan.setText(articleDetail.get("article_zam") + "赞");

            // Also sets which static image the like animation view shows until the next like or
            // cancel response plays an animation.
            if (articleDetail.get("article_is_zan").equals("1")) {
                upCount = "-1";
                animation_upCount.setImageResource(R.mipmap.icon_detail_love2);
            } else {
                upCount = "1";
                animation_upCount.setImageResource(R.mipmap.icon_detail_loved);
            }
            if (articleDetail.get("article_is_favorite").equals("1")) {
                collect = "1";
            } else {
                collect = "-1";
            }
            // When article_is_follow is "2" the follow button is hidden; for other values its
            // visibility is left as it was.
            if (articleDetail.get("article_is_follow").equals("2")) {//已关注
                img_attention.setVisibility(View.GONE);
            }


            isFirst = false;
        }
        if (url.contains("/Api/Member/addFollow")) {
            showToast("关注成功");
            // Animates the follow button down to zero width instead of hiding it, so the layout
            // around it closes smoothly.
            TransitionManager.beginDelayedTransition((ViewGroup) getRootView());
            ViewGroup.LayoutParams layoutParams = img_attention.getLayoutParams();
            layoutParams.width = 0;
            img_attention.setLayoutParams(layoutParams);
        }
        // Sets upCount to "1" so that the next tap cancels. For a zanCancel response the next
        // branch also runs and wins.
        if (url.contains("Article/zan")) {
            upCount = "1";
            animation_upCount.setAnimation("Video_Like_Active.json");
            animation_upCount.loop(false);
            animation_upCount.playAnimation();
            removeProgressDialog();
        }
        // Runs after the branch above, so for a cancel response this state is the one that
        // remains.
        if (url.contains("Article/zanCancel")) {
            upCount = "-1";
            animation_upCount.setAnimation("Video_Like_Over.json");
            animation_upCount.loop(false);
            animation_upCount.playAnimation();
            removeProgressDialog();
        }
        if (url.contains("Article/favorite")) {
            collect = "-1";
        }
        if (url.contains("Article/favoriteCancel")) {
            collect = "1";
        }
        // When the unfollow request returns code "1", the detail is requested again to refresh the
        // follow state.
        if (url.contains("deleteFollowFans")) {//取消关注
            if (map.get("code").equals("1")) {
                showToast(map.get("message"));
                toRequestData();
            }
        }
        // The count drops only when code is "1"; the null and key checks keep a response without a
        // code from throwing here.
        if (url.contains("deleteComment") || url.contains("/Api/Comment/del")) {
            if (map != null && map.containsKey("code") && "1".equals(map.get("code"))) {
                showToast("删除成功");
                commandTotal--;
                upcCommentNum();
            }
        }

        // Returns the delete flag to the caller with RESULT_CANCELED and closes the screen.
        if (url.contains("Api/Article/del")) {
            showToast("删除成功");
            Intent intent = new Intent();
            intent.putExtra("delete", true);
            setResult(RESULT_CANCELED, intent);
            finish();
        }
        if (url.contains("addBrowsing")) {
            L.e("+1");
        }
    }

    private boolean isFirstImageBg = false;

    /**
     * The posted runnable reads the parent's layout params after layout, so it captures the size
     * set by setPlayerParam for restoring later. Entering full screen makes the parent match its
     * parent's width with a height equal to the screen width. It also hides the comment bar and
     * header and stops the header scroller from taking touches, and leaving full screen undoes
     * each of these.
     */
    private void initSuperPlayerView() {
        nice_video_player_parent.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) nice_video_player_parent.getLayoutParams();
                sourceParamWidth = layoutParams.width;
                sourceParamHeight = layoutParams.height;
            }
        });
        mNiceVideoPlayer.setPlayerViewCallback(new SuperPlayerView.OnSuperPlayerViewCallback() {
            @Override
            public void onStartFullScreenPlay() {
                Log.e("onStartFullScreenPlay", "onStartFullScreenPlay");
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) nice_video_player_parent.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = GlobalValue.getScreenWidth();
                nice_video_player_parent.setLayoutParams(layoutParams);

                ll_comment.setVisibility(View.GONE);
                scroll_view.setCanDispathTouch(false);
                rl_layout2.setVisibility(View.GONE);
                // The top copy bar exists only for wider-than-tall videos, so only they hide and
                // re-show it around full screen.
                if (!TextUtils.isEmpty(player_width) && !TextUtils.isEmpty(player_height) && Integer.parseInt(player_width) > Integer.parseInt(player_height)) {//全有
                    findViewById(R.id.rel_top_copy).setVisibility(View.GONE);
                }
            }

            @Override
            public void onStopFullScreenPlay() {
                Log.e("onStopFullScreenPlay", "onStopFullScreenPlay");
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) nice_video_player_parent.getLayoutParams();
                layoutParams.width = sourceParamWidth;
                layoutParams.height = sourceParamHeight;
                nice_video_player_parent.setLayoutParams(layoutParams);

                ll_comment.setVisibility(View.VISIBLE);
                scroll_view.setCanDispathTouch(true);
                rl_layout2.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(player_width) && !TextUtils.isEmpty(player_height) && Integer.parseInt(player_width) > Integer.parseInt(player_height)) {//全有
                    showCopyView();
                }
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

        mNiceVideoPlayer.setPlayEventListener(new SuperPlayerView.OnPlayEventListener() {

            @Override
            public void onPlayPrepared() {
                Log.e("onPlayPrepared", "onPlayPrepared");
                // Hides the preview image once playback is prepared; isFirstImageBg keeps later
                // prepare events from repeating the work.
                execHidePreviewImage();
            }

            @Override
            public void onPlayLoading() {
                Log.e("onPlayLoading", "onPlayLoading");
            }

            @Override
            public void onPlayLoadingEnd() {
                Log.e("onPlayLoadingEnd", "onPlayLoadingEnd");
            }

            @Override
            public void onPlayEnd() {
                // Clearing the flag and showing the preview image lets the next prepare event hide
                // it again. The toggle then changes the play state after the end.
                isFirstImageBg = false;
                image_bg.setVisibility(View.VISIBLE);
                mNiceVideoPlayer.togglePlayState();
            }

            @Override
            public void onShowQualityView() {
                // The like overlay is hidden while the quality view is shown, so its taps do not
                // reach the overlay.
                like_view.setVisibility(View.GONE);
            }

            @Override
            public void onHideQualityView() {
                like_view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStartFullScreen() {
                // Scrolls the header back to the top when full screen starts.
                scroll_view.scrollToTop();
            }
        });

        // The URL comes from article_video_url in the first detail response; the title is left
        // empty.
        SuperPlayerModel model = new SuperPlayerModel();
        model.title = "";
        model.url = videoUrl;
        mNiceVideoPlayer.playWithModel(model);
        mNiceVideoPlayer.setBusinessMode("shortvideo");
        mNiceVideoPlayer.showLoadingView();
    }

    /**
     * Player height used by the header fade; while it is 0 the scroll listener does not change the
     * opacity of tall videos.
     */
    int finalPlayerHeight = 0;

    /**
     * Posted so the header's measured height is known. The copy bar is then given that height and
     * made visible, taking the header's space above the player.
     */
    private void showCopyView() {
        getRootView().post(new Runnable() {
            @Override
            public void run() {
                View rel_top_copy = findViewById(R.id.rel_top_copy);
                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) rel_top_copy.getLayoutParams();
                layoutParams1.height = findViewById(R.id.rl_layout2).getMeasuredHeight();
                findViewById(R.id.rel_top_copy).setLayoutParams(layoutParams1);
                findViewById(R.id.rel_top_copy).setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Runs once per playback cycle. It cancels valueAnimator when set and hides the preview image.
     */
    private void execHidePreviewImage() {
        if (!isFirstImageBg) {
            isFirstImageBg = true;
            if (valueAnimator != null) {
                valueAnimator.cancel();
            }
            image_bg.setVisibility(View.GONE);
        }
    }

    private void showMoreView(View view) {
        // Returns while any popup held in popupWindow is showing, so a second tap cannot stack
        // popups. The same popup_share layout as showShare is used.
        if (popupWindow != null && popupWindow.isShowing()) return;
        popupWindow = new CommonPopupWindow.Builder(this).setView(R.layout.popup_share).setBackGroundLevel(0.7f).setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT).setAnimationStyle(R.style.popup_animbottom).setViewOnclickListener(this, 0).create();
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * CommonPopupWindow calls this with the inflated layout. popup_authentication becomes the list
     * of report reasons, and popup_share becomes the share, delete, save, report and favourite
     * menu.
     */
    @Override
    public void getChildView(View view, int layoutResId, int value) {
        switch (layoutResId) {
            case R.layout.popup_authentication:
                TextView tv01 = (TextView) view.findViewById(R.id.tv_01);
                TextView tv02 = (TextView) view.findViewById(R.id.tv_02);
                TextView tv03 = (TextView) view.findViewById(R.id.tv_03);
                TextView tv04 = (TextView) view.findViewById(R.id.tv_04);
                TextView tv05 = (TextView) view.findViewById(R.id.tv_05);
                TextView tv06 = (TextView) view.findViewById(R.id.tv_06);
                TextView tv07 = (TextView) view.findViewById(R.id.tv_07);
                TextView tv08 = (TextView) view.findViewById(R.id.tv_08);
                tv01.setText("侵害他人权益");
                tv02.setText("违规广告");
                tv03.setText("政治有害类");
                tv04.setText("暴力、恐怖主义");
                tv05.setText("淫秽色情类");
                tv06.setText("诈骗类");
                tv07.setText("赌博类");
                tv08.setText("其他有害类");
                view.findViewById(R.id.tv_cancel).setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                MyOnClickListenerer listenerer = new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        // Each reason view's Integer tag from 1 to 8 is turned into a string and
                        // sent as the report reason. The addReport branch of onComplete shows the
                        // success toast.
                        Feedback.addReport(Config.getInstance().getId(), userId, articleId, v.getTag() + "", ElreNixVideoAty2.this);
                        showProgressDialog();
                        popupWindow.dismiss();
                    }
                };
                tv01.setOnClickListener(listenerer);
                tv01.setTag(1);
                tv02.setOnClickListener(listenerer);
                tv02.setTag(2);
                tv03.setOnClickListener(listenerer);
                tv03.setTag(3);
                tv04.setOnClickListener(listenerer);
                tv04.setTag(4);
                tv05.setOnClickListener(listenerer);
                tv05.setTag(5);
                tv06.setOnClickListener(listenerer);
                tv06.setTag(6);
                tv07.setOnClickListener(listenerer);
                tv07.setTag(7);
                tv08.setOnClickListener(listenerer);
                tv08.setTag(8);
                break;
            case R.layout.popup_share:
                final LinearLayout lin_wechat = (LinearLayout) view.findViewById(R.id.lin_wechat);
                lin_wechat.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        // The share text is the article content passed through utf8ToString. If
                        // that comes back empty, a fixed default sentence is used instead.
                        ShareUtils.showShare(ElreNixVideoAty2.this, articleDetail.get("article_image"), articleDetail.get("article_image"), "看铭鸽，找好鸽，赶快加入搜鸽网", TextUtils.isEmpty(utf8ToString(articleDetail.get("article_content"))) ? "我发了一个搜鸽作品，一起来看！" : utf8ToString(articleDetail.get("article_content")), articleId, "2", Wechat.NAME);
                        popupWindow.dismiss();
                    }
                });
                final LinearLayout lin_wechat_moment = (LinearLayout) view.findViewById(R.id.lin_wechat_moment);
                lin_wechat_moment.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        ShareUtils.showShare(ElreNixVideoAty2.this, articleDetail.get("article_image"), articleDetail.get("article_image"), "看铭鸽，找好鸽，赶快加入搜鸽网", TextUtils.isEmpty(utf8ToString(articleDetail.get("article_content"))) ? "我发了一个搜鸽作品，一起来看！" : utf8ToString(articleDetail.get("article_content")), articleId, "2", WechatMoments.NAME);
                        popupWindow.dismiss();
                    }
                });
                view.findViewById(R.id.tv_cancel).setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                    }
                });

                if ("0".equals(isInExam)) {
                    lin_wechat.setVisibility(View.GONE);
                    lin_wechat_moment.setVisibility(View.GONE);
                } else {
                    lin_wechat.setVisibility(View.VISIBLE);
                    lin_wechat_moment.setVisibility(View.VISIBLE);
                }

                LinearLayout lin_delete = (LinearLayout) view.findViewById(R.id.lin_delete);
                // After a detail response, userId holds the author's id, so delete is offered only
                // on the logged-in user's own article.
                if (userId.equals(Config.getInstance().getId())) {
                    lin_delete.setVisibility(View.VISIBLE);
                } else {
                    lin_delete.setVisibility(View.GONE);
                }
                lin_delete.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        showDeleteCircle(articleId);
                    }
                });
                view.findViewById(R.id.lin_save).setVisibility(View.VISIBLE);
                view.findViewById(R.id.lin_save).setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        // The popup is dismissed before the download dialog opens, so the two do
                        // not overlap.
                        popupWindow.dismiss();
                        //开始下载
                        downloadDialog();
                    }
                });

                view.findViewById(R.id.lin_from).setVisibility(View.VISIBLE);
                view.findViewById(R.id.lin_from).setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        // The share popup must be dismissed first, because showChoice returns
                        // while popupWindow is still showing.
                        popupWindow.dismiss();

                        showChoice(v);
                    }
                });
                // The icon follows collect: "1" shows icon_fllow_no, and any other value shows
                // icon_fllow.
                if (collect.equals("1")) {
                    ImageView ima_follow = (ImageView) view.findViewById(R.id.ima_follow);
                    ima_follow.setImageResource(R.mipmap.icon_fllow_no);
                } else {
                    ImageView ima_follow = (ImageView) view.findViewById(R.id.ima_follow);
                    ima_follow.setImageResource(R.mipmap.icon_fllow);
                }
                view.findViewById(R.id.lin_follow).setVisibility(View.VISIBLE);
                view.findViewById(R.id.lin_follow).setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                        if (Config.getInstance().isLogin()) {
                            if (collect.equals("1")) {
                                Video.ArticleFavorite(Config.getInstance().getId(), articleId, ElreNixVideoAty2.this);
                            } else {
                                Video.ArticleFavoriteCancel(Config.getInstance().getId(), articleId, ElreNixVideoAty2.this);
                            }
                            showProgressDialog();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("startHomeAty", false);
                            startActivity(LoginAty.class, bundle);
                        }

                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * describe：分享
     */
    private void showShare(View view) {
        // Opens the same popup_share menu as the more button, with the same guard against
        // stacking.
        if (popupWindow != null && popupWindow.isShowing()) return;
        popupWindow = new CommonPopupWindow.Builder(this).setView(R.layout.popup_share).setBackGroundLevel(0.7f).setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT).setAnimationStyle(R.style.popup_animbottom).setViewOnclickListener(this, 0).create();
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * In play mode 2 the player is switched to mode 1 and the screen stays open; otherwise the
     * normal back handling finishes the screen.
     */
    @Override
    public void onBackPressed() {
        // 全屏时先退回窗口模式
        if (mNiceVideoPlayer.getPlayMode() == 2) {
            mNiceVideoPlayer.requestPlayMode(1);
        } else {
            super.onBackPressed();
        }
        showCommand = false;
    }

    /**
     * Asks for confirmation, then requests deletion of the given comment. The deleteComment branch
     * of onComplete lowers the count on success.
     */
    private void showDelete(View view, final String command_id, final String articleid) {
        new AlertDialog.Builder(this).setMessage("确定删除吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DoveCircle.deleteComment(command_id, Config.getInstance().getId(), articleid, ElreNixVideoAty2.this);
                showProgressDialog();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Confirming sends the delete with userId, which is the author's id and equals the current
     * user because the option is only shown then. The Api/Article/del branch then returns the
     * delete result and finishes.
     */
    private void showDeleteCircle(final String articleid) {
        new AlertDialog.Builder(this).setMessage("确定删除吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Video.ArticleDel(userId, articleid, ElreNixVideoAty2.this);
                popupWindow.dismiss();
                showProgressDialog();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Player reset and release are wrapped so that an exception there is only logged and does not
     * escape onDestroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            mNiceVideoPlayer.resetPlayer();
            mNiceVideoPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the report reasons popup, filled by getChildView's popup_authentication case.
     */
    private void showChoice(View view) {
        if (popupWindow != null && popupWindow.isShowing()) return;
        popupWindow = new CommonPopupWindow.Builder(this).setView(R.layout.popup_authentication).setBackGroundLevel(0.7f).setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT).setAnimationStyle(R.style.popup_animbottom).setViewOnclickListener(this, 0).create();
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Opens a non-cancelable progress dialog with the custom layout and then starts the download.
     * The dialog can only close when the task finishes.
     */
    private void downloadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.popup_download_music, null);
        tv_percent = dialogView.findViewById(R.id.tv_percent);
        percent_circle = dialogView.findViewById(R.id.percent_circle);
        dialog = builder.create();
        dialog.show();
        dialog.setCancelable(false);
        dialog.getWindow().setContentView(dialogView);

        String rootPath = Environment.getExternalStorageDirectory().getPath() + "/Elrenix/";
        // The file name is the calling thread's CPU time in milliseconds. The Elrenix folder must
        // already exist or opening the stream fails.
        String fileName = SystemClock.currentThreadTimeMillis() + ".mp4";

        String downloadPath = rootPath + fileName;
        // videoUrl is the URL from the first detail response; before that it is empty.
        DownloadTask downloadTask = new DownloadTask(this, downloadPath);
        downloadTask.execute(videoUrl);
    }

    /**
     * Streams the URL to downloadPath in 4 KB chunks. doInBackground returns null on success or
     * cancellation, and an error text for a non-200 status or an exception. onPostExecute
     * dismisses the dialog for every result.
     */
    private class DownloadTask extends AsyncTask<String, Integer, String> {
        private Context context;
        private PowerManager.WakeLock mWakeLock;
        private String downloadPath = "";

        public DownloadTask(Context context, String downloadPath) {
            this.context = context;
            this.downloadPath = downloadPath;
        }


        @Override
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            FileOutputStream output = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(sUrl[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                // 判断是否请求成功
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }

                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();

                // download the file
                input = connection.getInputStream();
                output = new FileOutputStream(downloadPath);

                byte data[] = new byte[4096];
                long total = 0;
                int count;
                // Progress is only published when the server gave a length. For example, 500,000
                // of 2,000,000 bytes gives 500000 * 100 / 2000000 = 25. The long total keeps the
                // multiplication from overflowing.
                while ((count = input.read(data)) != -1) {
                    // allow canceling
                    if (isCancelled()) {
                        input.close();
                        return null;
                    }
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) { // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    }
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // Any exception, including a failure to open the output file, becomes the result
                // string instead of crashing the task.
                return e.toString();
            } finally {
                // The output stream is closed before the input stream, and close errors are
                // ignored so the connection is still disconnected.
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }

                if (connection != null)
                    connection.disconnect();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            // The circle gets the percent times 16 / 10 in integer steps, so 50% sets 80 and 100%
            // sets 160; the text shows the plain percent.
            percent_circle.setProgress(progress[0] * 16 / 10);
            String text = Integer.toString(progress[0]);
            tv_percent.setText("下载中 " + text + "%");
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismisses the dialog for success, error and null results alike; the result text is
            // not shown.
            dialog.dismiss();
        }
    }


    /**
     * describe：设置评论数量
     */
    public void upcCommentNum() {
        // NumberUtils.fixCoinsShow formats the count before the suffix is added.
        tv_text_number.setText(NumberUtils.fixCoinsShow(commandTotal) + "评论");
    }

    /**
     * In play mode 2 the back key switches to mode 1 and returns true, so the key is consumed and
     * the screen stays open. Otherwise the key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 全屏时先退回窗口模式
            if (mNiceVideoPlayer.getPlayMode() == 2) {
                mNiceVideoPlayer.requestPlayMode(1);
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Public entry point that lowers the shown count by one; nothing stops it at zero, so it can
     * go negative.
     */
    public void commentNumReduce() {
        commandTotal--;
        upcCommentNum();
    }

    /**
     * Dismisses any earlier dialog first, so only one edit dialog is ever open. The new dialog
     * gets the single comment fragment, cast to BaseFgt, together with the article and comment
     * ids.
     */
    private void showEditDialog(String hint) {
        if (editDialog != null) {
            editDialog.dismiss();
            editDialog = null;
        }
        editDialog = new EditDialogForVideo2(this, articleId, commentId, hint, (BaseFgt) fgtList.get(0));
        editDialog.show();
    }

    /**
     * Public entry point that raises the shown count by one and clears commentId, so the next
     * dialog starts without a comment id.
     */
    public void commentSaved() {
        commandTotal++;//更新评论总数
        upcCommentNum();//显示评论总数
        commentId = "";
    }
}
