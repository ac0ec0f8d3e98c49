/*
 * Shows one question with its paged list of answers, and lets the user follow the question, vote
 * on or follow answerers, share or invite, play the attached audio, and raise the reward through a
 * bottom popup. requestData wires the refresh layout and sends the question-info and first
 * answer-page requests with this activity as listener; every reply comes back through onComplete,
 * which tells them apart by URL and fills mQuestionBean, answerBeanList and the views. The shared
 * state is pageNum, totalPage and order, which the sort buttons, pull-to-refresh and load-more all
 * read and reset. onResume calls autoRefresh, which reloads page 1 each time the screen returns.
 * Audio goes through the static MediaManager, which is paused in onPause and released in
 * onDestroy.
 */
package com.elrenix.elrenix.home.answer;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.JSONUtils;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.AnswerBean;
import com.elrenix.elrenix.bean.QuestionBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.live.RechargeElreNixMoney.RechargeMoneyAty;
import com.elrenix.elrenix.http.AliLive;
import com.elrenix.elrenix.http.AnsWer;
import com.elrenix.elrenix.http.AnsWer2;
import com.elrenix.elrenix.http.User;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.Util;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MultimediaRecyclerView;
import com.elrenix.elrenix.view.ElrenixHeadImageView;
import com.elrenix.elrenix.wanneng.MediaManager;
import com.elrenix.elrenix.wanneng.WannengAlertPop;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are bound from aty_fast_answer_info through the xUtils ViewInject annotations. The
 * annotated onClick method receives the listed view ids.
 */
public class FastAnswerInfoAty extends BaseAty {

    @ViewInject(R.id.rl_tv_content)
    private RelativeLayout rl_tv_content;
    @ViewInject(R.id.tv_default)
    private TextView tv_default;
    @ViewInject(R.id.tv_new)
    private TextView tv_new;
    @ViewInject(R.id.collect_question)
    private TextView collect_question;
    @ViewInject(R.id.tv_content)
    private TextView tv_content;
    @ViewInject(R.id.tv_follow_number)
    private TextView tv_follow_number;
    @ViewInject(R.id.tv_invitation)
    private TextView tv_invitation;
    @ViewInject(R.id.edit_text)
    private TextView edit_text;
    @ViewInject(R.id.tv_send)
    private TextView tv_send;
    @ViewInject(R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(R.id.multimediaRecyclerView)
    private MultimediaRecyclerView multimediaRecyclerView;
    @ViewInject(R.id.ll_reward)
    private LinearLayout ll_reward;
    @ViewInject(R.id.reward_money)
    private TextView reward_money;
    @ViewInject(R.id.rl_audio_input)
    private RelativeLayout rl_audio_input;
    @ViewInject(R.id.iv_icon2)
    private TextView iv_icon2;
    @ViewInject(R.id.iv_audio_icon)
    private ImageView iv_audio_icon;
    @ViewInject(R.id.tv_audio_time_fast)
    private TextView tv_audio_time_fast;
    @ViewInject(R.id.rl_play_audio)
    private RelativeLayout rl_play_audio;
    @ViewInject(R.id.tv_text_size)
    private TextView tv_text_size;
    @ViewInject(R.id.tv_hint)
    private TextView tv_hint;
    @ViewInject(R.id.rl_hint)
    private RelativeLayout rl_hint;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    @ViewInject(R.id.rl_play_layout)
    private RelativeLayout rl_play_layout;
    @ViewInject(R.id.iv_play_audio)
    private ImageView iv_play_audio;

    @ViewInject(R.id.rl_play_layout_fast)
    private RelativeLayout rl_play_layout_fast;
    @ViewInject(R.id.iv_play_audio_fast)
    private ImageView iv_play_audio_fast;
    @ViewInject(R.id.tv_speak_number)
    private TextView tv_speak_number;

    //回答人数
    @ViewInject(R.id.tv_answer_number)
    private TextView tv_answer_number;

    /**
     * Read from the "questionId" intent extra and sent with every question, answer-list, follow
     * and reward request made here.
     */
    private String questionId;
    private boolean flag = true;
    /**
     * Starts as an empty bean and is replaced when a QuestionInfo reply parses. If parsing throws
     * JSONException, the previous bean stays in place and the views are filled from it again.
     */
    private QuestionBean mQuestionBean = new QuestionBean();
    /**
     * pageNum is the 1-based answer page last requested. totalPage is overwritten by the "count"
     * field of each AnswerList reply. Load-more asks for the next page only while pageNum <
     * totalPage. For example, with count 3 after pages 1 and 2, one more pull requests page 3, and
     * the pull after that just ends the load animation.
     */
    private int pageNum = 1, totalPage = 1;
    /**
     * Sort key sent with every answer-list request: "1" is set by tv_default and "2" by tv_new.
     * Refresh and load-more reuse whichever was chosen last.
     */
    private String order = "1";
    private AnswerAdapter answerAdapter;
    /**
     * Backing list for AnswerAdapter, which reads it directly by position. A page-1 reply replaces
     * its contents and later pages are appended.
     */
    private List<AnswerBean> answerBeanList = new ArrayList<>();
    /**
     * Re-read from Config in both initialized and onResume, so a login done on another screen is
     * picked up when this one returns.
     */
    private String userId;

    @ViewInject(R.id.ll_layout5)
    private LinearLayout ll_layout5;

    @ViewInject(R.id.mRefreshLayout)
    private SmartRefreshLayout mRefreshLayout;

    private String audio_play_url;
    /**
     * Stays empty unless the intent carries "isnotify". Only the first question request in
     * requestData sends it; pull-to-refresh sends "" instead.
     */
    private String isnotify = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_fast_answer_info;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is passed to multimediaRecyclerView first so it can handle its own picker
        // results before the check below.
        super.onActivityResult(requestCode, resultCode, data);
        multimediaRecyclerView.onActivityResult(requestCode, resultCode, data);
        // Only this result code causes the balance shown in the reward popup to be fetched again.
        if (resultCode == 1000110010) {
            //充值
            upMoney();
        }
    }

    @Override
    @OnClick({R.id.et_search, R.id.tv_new, R.id.collect_question, R.id.tv_default,
            R.id.rl_play_layout, R.id.rl_play_layout_fast, R.id.tv_invitation, R.id.tv_yaoqing, R.id.tv_send, R.id.ll_answer, R.id.iv_share,
            R.id.ll_money, R.id.iv_delete, R.id.rl_hint})
    public void onClick(View view) {
        // A second click on the same view id inside the ClickUtils window is dropped here, before
        // any request or screen launch.
        if (ClickUtils.isFastDoubleClick1000(view.getId())) {
            L.e("重复点击过滤成功");
            return;
        }

        // Stays empty for the invite cases when the question has no files, so the share screen
        // gets "" as its image.
        String share_image = "";
        switch (view.getId()) {
            case R.id.rl_play_layout: {
                // The animation is started before the playing check so it runs for a new playback.
                // If something is already playing, it is stopped at once and reset to frame 0.
                AnimationDrawable anim = (AnimationDrawable) iv_play_audio.getBackground();
                anim.start();        //启动动画
                // MediaManager is one shared player, so a tap while either clip plays acts as
                // pause rather than switching clips.
                if (MediaManager.isPlaying()) {
                    anim.stop();
                    anim.selectDrawable(0);
                    MediaManager.pause();
                } else {
                    // The completion listener rewinds the animation to frame 0 when the clip ends
                    // on its own.
                    MediaManager.playSound(audio_play_url, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            anim.stop();
                            anim.selectDrawable(0);
                        }
                    });
                }
            }
            break;
            case R.id.rl_play_layout_fast: {
                AnimationDrawable anim = (AnimationDrawable) iv_play_audio_fast.getBackground();
                anim.start();        //启动动画
                if (MediaManager.isPlaying()) {
                    anim.stop();
                    anim.selectDrawable(0);
                    MediaManager.pause();
                } else {

                    // Plays the question's own audio_url after passing it through the
                    // application's proxy, which returns the URL actually handed to the player.
                    MediaManager.playSound(MainApplication.getProxy(this).getProxyUrl(mQuestionBean.getAudio_url()),
                            new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    anim.stop();
                                    anim.selectDrawable(0);
                                }
                            });
                }
            }
            break;
            case R.id.tv_default:
                // Highlights this sort tab and greys the other, then restarts from page 1 with
                // order "1". The list is cleared now, and the adapter is notified only when the
                // AnswerList reply arrives.
                tv_default.setTextColor(Color.parseColor("#29B7A3"));
                tv_new.setTextColor(Color.parseColor("#6F6F6F"));
                order = "1";
                pageNum = 1;
                answerBeanList.clear();
                AnsWer2.getAnswerList("" + pageNum, userId, questionId, order, FastAnswerInfoAty.this);
                break;
            case R.id.tv_new:
                // Same as the default tab but with order "2". The shared order field makes later
                // refreshes and load-more keep this sort.
                tv_new.setTextColor(Color.parseColor("#29B7A3"));
                tv_default.setTextColor(Color.parseColor("#6F6F6F"));
                order = "2";
                pageNum = 1;
                answerBeanList.clear();
                AnsWer2.getAnswerList("" + pageNum, userId, questionId, order, FastAnswerInfoAty.this);
                break;
            case R.id.tv_invitation:
                // The share image comes from the first attached file: the video thumbnail when
                // media_type is "2", otherwise the media URL itself.
                if (mQuestionBean != null && mQuestionBean.getFile() != null && mQuestionBean.getFile().size() > 0) {
                    if (mQuestionBean.getFile().get(0).getMedia_type().equals("2")) {
                        //视频
                        share_image = mQuestionBean.getFile().get(0).getVideo_img();
                    } else {
                        //图片
                        share_image = mQuestionBean.getFile().get(0).getMedia_url();
                    }
                }
                // FollowAnswerAty receives the question id plus title, content and image for the
                // invite/share text.
                Bundle inviteBundle = new Bundle();
                inviteBundle.putString("id", questionId);
                inviteBundle.putString("share_title", mQuestionBean.getQuestion_title());
                inviteBundle.putString("share_content", mQuestionBean.getQuestion_content());
                inviteBundle.putString("share_image", share_image);
                startActivity(FollowAnswerAty.class, inviteBundle);
                break;
            // Second invite entry with the same bundle as tv_invitation, but launched through
            // IntentUtils instead of the base startActivity.
            case R.id.tv_yaoqing: {
                if (mQuestionBean != null && mQuestionBean.getFile() != null && mQuestionBean.getFile().size() > 0) {
                    if (mQuestionBean.getFile().get(0).getMedia_type().equals("2")) {
                        //视频
                        share_image = mQuestionBean.getFile().get(0).getVideo_img();
                    } else {
                        //图片
                        share_image = mQuestionBean.getFile().get(0).getMedia_url();
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putString("id", questionId);
                bundle.putString("share_title", mQuestionBean.getQuestion_title());
                bundle.putString("share_content", mQuestionBean.getQuestion_content());
                bundle.putString("share_image", share_image);
                IntentUtils.execIntentActivityEvent(FastAnswerInfoAty.this,
                        FollowAnswerAty.class, bundle);
            }
            break;
            case R.id.tv_send: {
                Bundle bundle = new Bundle();
                // Uses the id from the loaded bean, not the questionId field, so it reflects
                // whatever the last QuestionInfo reply carried.
                bundle.putString("id", mQuestionBean.getId());
                IntentUtils.execIntentActivityEvent(FastAnswerInfoAty.this,
                        AnsWerAty.class, bundle);
            }
            break;
            case R.id.et_search:
                startActivity(AnsWerSearcyAty.class, null);
                break;
            case R.id.collect_question: {
                // A logged-out user is sent to login. Otherwise is_follow "2", which the info
                // reply renders as followed, sends an unfollow, and any other value sends a
                // follow. The button is restyled only when the matching reply reaches onComplete.
                if (!Config.getInstance().isLogin()) {
                    IntentUtils.execIntentLoginActivity(FastAnswerInfoAty.this);
                } else {
                    if (mQuestionBean != null) {
                        if (mQuestionBean.getIs_follow().equals("2")) {
                            AnsWer2.unFollowQuestion(userId, questionId, FastAnswerInfoAty.this);
                        } else {
                            AnsWer2.followQuestion(userId, questionId, FastAnswerInfoAty.this);
                        }
                    }
                }
            }
            break;
            case R.id.ll_answer: {
                Bundle bundle = new Bundle();

                bundle.putString("id", mQuestionBean.getId());
                startActivity(AnsWerAty.class, bundle);
            }
            break;
            case R.id.iv_share: {
                String SHARE_CONTENT = "";
                String SHARE_IMAGE = "";
                // The content falls back to "" when empty. Title and content are converted with
                // utf8ToString before sharing, and the link carries the current user id and the
                // question id as query parameters.
                if (!TextUtils.isEmpty(mQuestionBean.getQuestion_content())) {
                    SHARE_CONTENT = mQuestionBean.getQuestion_content();
                }
                if (mQuestionBean != null && mQuestionBean.getFile() != null && mQuestionBean.getFile().size() > 0) {
                    if (mQuestionBean.getFile().get(0).getMedia_type().equals("2")) {
                        //视频
                        SHARE_IMAGE = mQuestionBean.getFile().get(0).getVideo_img();
                    } else {
                        //图片
                        SHARE_IMAGE = mQuestionBean.getFile().get(0).getMedia_url();
                    }
                }
                new WannengAlertPop().showShare(utf8ToString(mQuestionBean.getQuestion_title())
                        , utf8ToString(SHARE_CONTENT), Config.getInstance().getShopUrl() + "/Mobile/Share/question?user_id=" + Config.getInstance().getId() + "&question_id=" + questionId
                        , 0, SHARE_IMAGE, new WannengAlertPop.AlertClickListener() {
                            @Override
                            public void confirm() {

                            }

                            @Override
                            public void cancle() {

                            }

                            @Override
                            public void dissmis() {

                            }

                            @Override
                            public void settingView(View v) {

                            }
                        });
            }
            break;
            case R.id.ll_money: {
                // The root view is the anchor; the popup is shown at its bottom edge once the
                // amount list arrives.
                showMoney(getRootView());
            }
            break;

        }
    }

    /**
     * These three are set only when the popup's child view is built. upMoney and MoneyAdapter
     * null-check tv_sougebi and tv_ok because they can run before any popup exists.
     */
    private CommonPopupWindow popupWindow;
    private TextView tv_ok;
    private TextView tv_sougebi;

    /**
     * Each call builds a new amount list and a new popup. The amounts request is sent first, the
     * popup is built right after, and it is shown only inside the request callback, so nothing
     * appears until the amounts have been added to the list.
     */
    private void showMoney(final View view) {
        List<Map<String, String>> list = new ArrayList<>();
        AnsWer.questionMoney(Config.getInstance().getId(), new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                // The reply's "data" is a JSON array of string maps. Each map's "money" entry is
                // what the grid shows and what tv_ok submits.
                List<Map<String, String>> amounts = new Gson().fromJson(map.get("data"), new TypeToken<List<Map<String, String>>>() {
                }.getType());
                // The adapter made in getChildView holds this same list object, so the amounts
                // added here are the items it binds.
                list.addAll(amounts);
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });

        // Full-width, wrap-content popup with the bottom slide animation, built from
        // popup_answer_money.
        popupWindow = new CommonPopupWindow.Builder(this).setView(R.layout.popup_answer_money).setBackGroundLevel(1.f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//设置弹窗的宽高
                .setAnimationStyle(R.style.popup_animbottom).setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId, int getpositon) {
                        tv_ok = view.findViewById(R.id.tv_ok);
                        tv_sougebi = view.findViewById(R.id.tv_sougebi);
                        ImageView iv_add_money = view.findViewById(R.id.iv_add_money);
                        ImageView iv_cancle = view.findViewById(R.id.iv_cancle);
                        RecyclerView recycler_view = view.findViewById(R.id.recycler_view);
                        MoneyAdapter moneyAdapter = new MoneyAdapter(list);
                        recycler_view.setAdapter(moneyAdapter);
                        // Amounts are laid out three per row.
                        recycler_view.setLayoutManager(new GridLayoutManager(FastAnswerInfoAty.this, 3));

                        // The balance is fetched each time the popup content is built, so it is
                        // current when shown.
                        upMoney();
                        // A logged-out user goes to login. Otherwise the amount string at the
                        // adapter's checkPosition, which is set by tapping a grid item, is
                        // submitted for this question with the current user id.
                        tv_ok.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                if (!Config.getInstance().isLogin()) {
                                    IntentUtils.execIntentLoginActivity(FastAnswerInfoAty.this);
                                } else {
                                    //获取点击的position
                                    AnsWer.find(questionId, Config.getInstance().getId(), list.get(moneyAdapter.checkPosition).get("money"),
                                            FastAnswerInfoAty.this);
                                }
                            }
                        });
                        iv_add_money.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                // Opens the recharge screen with request code 1. Its result
                                // reaches onActivityResult, which refreshes the balance for the
                                // specific result code checked there.
                                startActivityForResult(RechargeMoneyAty.class, null, 1);
                            }
                        });
                        //关闭弹窗
                        iv_cancle.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                popupWindow.dismiss();
                            }
                        });
                    }
                }, 0).create();
    }

    /**
     * Fetches the user's account and shows its "elrenix_currency" value in the popup.
     */
    private void upMoney() {
        AliLive.getAccount(new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                // The "data" JSON is flattened to a string map, and its currency entry is shown.
                // The null check covers calls made before the popup was ever built.
                Map<String, String> resultMap = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                if (tv_sougebi != null) {
                    tv_sougebi.setText(resultMap.get("elrenix_currency"));
                }
            }
        });
    }

    /**
     * Single-selection grid of reward amounts. checkPosition is -1 until an item is tapped.
     * checkhHolder keeps the highlighted holder so the old highlight can be cleared directly,
     * without rebinding the whole grid.
     */
    class MoneyAdapter extends RecyclerView.Adapter<MoneyAdapter.Holder> {
        private List<Map<String, String>> list;
        private Holder checkhHolder;
        private int checkPosition = -1;

        public MoneyAdapter(List<Map<String, String>> list) {
            this.list = list;
        }

        @Override
        @NonNull
        public MoneyAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MoneyAdapter.Holder(LayoutInflater.
                    from(FastAnswerInfoAty.this).
                    inflate(R.layout.item_answer_money, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MoneyAdapter.Holder holder, final int position) {
            // Binding restores the highlight by position, so a recycled holder shows the correct
            // colours for the item it now holds.
            if (position == checkPosition) {
                holder.rl_father.setBackground(getResources().getDrawable(R.drawable.shape_green_round));
                holder.tv_elrenix_money.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                holder.rl_father.setBackground(getResources().getDrawable(R.drawable.shape_white_round_line));
                holder.tv_elrenix_money.setTextColor(Color.parseColor("#222222"));
            }
            holder.tv_elrenix_money.setText(list.get(position).get("money"));
            holder.rl_father.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // Any tap enables tv_ok and turns it green once the popup has created it.
                    if (tv_ok != null) {
                        tv_ok.setEnabled(true);
                        tv_ok.setTextColor(Color.parseColor("#FFFFFF"));
                        tv_ok.setBackground(getResources().getDrawable(R.drawable.shape_green_next_bg4));
                    } else {
                        if (tv_ok != null) {
                            tv_ok.setEnabled(false);
                            tv_ok.setTextColor(Color.parseColor("#E3E3E3"));
                            tv_ok.setBackgroundColor(Color.parseColor("#A1A1A1"));
                        }
                    }
                    // Clears the previous highlight before marking this one. For example, tapping
                    // item 0 then item 2 turns holder 0 back to white, turns holder 2 green and
                    // leaves checkPosition at 2.
                    if (checkhHolder != null) {
                        checkhHolder.rl_father.setBackground(getResources().getDrawable(R.drawable.shape_white_round_line));
                        checkhHolder.tv_elrenix_money.setTextColor(Color.parseColor("#222222"));
                    }
                    holder.rl_father.setBackground(getResources().getDrawable(R.drawable.shape_green_round));
                    holder.tv_elrenix_money.setTextColor(Color.parseColor("#FFFFFF"));
                    checkhHolder = holder;
                    checkPosition = position;
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class Holder extends RecyclerView.ViewHolder {

            public RelativeLayout rl_father;
            public TextView tv_elrenix_money;

            public Holder(View v) {
                super(v);
                rl_father = v.findViewById(R.id.rl_father);
                tv_elrenix_money = v.findViewById(R.id.tv_elrenix_money);
            }
        }
    }

    /**
     * autoRefresh fires the onRefresh listener set in requestData, which reloads the question and
     * answer page 1 with the freshly read userId. Changes made on other screens, such as a new
     * answer or a login, show up on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        userId = Config.getInstance().getId();
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback when the screen leaves the foreground, so audio does not continue behind
        // other screens.
        MediaManager.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the shared player when the activity is destroyed.
        MediaManager.release();
    }

    @Override
    protected void initialized() {
        // isnotify is only overwritten when the extra exists, so it otherwise keeps its ""
        // default.
        questionId = getIntent().getStringExtra("questionId");
        if (getIntent().hasExtra("isnotify")) {
            isnotify = getIntent().getStringExtra("isnotify");
        }
        userId = Config.getInstance().getId();

        // The title is blanked and the media strip hidden until the QuestionInfo reply fills them.
        showStatusBar(R.id.rl_title);
        tv_title.setText(" ");
        multimediaRecyclerView.setVisibility(View.GONE);
    }

    @Override
    protected void requestData() {
        showProgressDialog();
        // Automatic load-more is off, so the next page is requested only by an explicit pull-up
        // handled by the listener below.
        mRefreshLayout.setEnableAutoLoadMore(false);

        // This is a provisional visibility. userId was read from the same Config id, so when
        // logged in the comparison normally matches and the button starts hidden. The QuestionInfo
        // reply then sets its final state.
        if (!Config.getInstance().isLogin()) {
            collect_question.setVisibility(View.VISIBLE);
        } else {
            if (userId.equals(Config.getInstance().getId())) {
                collect_question.setVisibility(View.GONE);
            } else {
                collect_question.setVisibility(View.VISIBLE);
            }
        }
        answerAdapter = new AnswerAdapter();
        recycler_view.setLayoutManager(new LinearLayoutManager(FastAnswerInfoAty.this, OrientationHelper.VERTICAL, false));
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.setAdapter(answerAdapter);
        // Nested scrolling is turned off so the list scrolls along with the refresh layout's
        // content instead of on its own.
        recycler_view.setNestedScrollingEnabled(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets to page 1 but keeps the chosen order. isnotify is not resent, so
                // it goes only with the first request.
                pageNum = 1;
                AnsWer2.getQuestionInfo(userId, questionId, "", FastAnswerInfoAty.this);
                AnsWer2.getAnswerList("" + pageNum, userId, questionId, order, FastAnswerInfoAty.this);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Past the last page, the load-more animation is simply ended after 1000 ms
                // without a request.
                if (pageNum < totalPage) {
                    pageNum++;
                    AnsWer2.getAnswerList("" + pageNum, userId, questionId, order, FastAnswerInfoAty.this);
                } else {
                    refreshLayout.finishLoadMore(1000);
                }
            }
        });

        // Initial load: the question info, with the notify flag, and page 1 of answers are
        // requested together, and their replies may arrive in either order.
        AnsWer2.getQuestionInfo(userId, questionId, isnotify, FastAnswerInfoAty.this);
        AnsWer2.getAnswerList("" + pageNum, userId, questionId, order, FastAnswerInfoAty.this);
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Responses arrive through one callback and are told apart by whether the url
        // contains an API path. The reward check below sits outside the else-if chain, so it runs
        // for any response whose name contains its path.
        if (url.contains("/Api/Question/QuestionInfo")) {
            // Both the refresh and load-more indicators are ended, since this reply can come from
            // either gesture.
            mRefreshLayout.finishRefresh(100);
            mRefreshLayout.finishLoadMore(100);
            try {
                JSONObject jsonObject = new JSONObject(strResult);
                // The reply's "data" object is mapped onto a new QuestionBean with Gson.
                mQuestionBean = GsonUtil.GsonToBean(jsonObject.getJSONObject("data").toString(), QuestionBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (mQuestionBean != null) {
                // is_author drives two pairs of views. With "1", invite is hidden and follow and
                // send are shown. With "2", invite and ll_layout5 are shown while follow and send
                // are hidden. The final follow visibility is set again further down.
                if (mQuestionBean.getIs_author().equals("1")) {
                    tv_invitation.setVisibility(View.GONE);
                    collect_question.setVisibility(View.VISIBLE);
                } else {
                    tv_invitation.setVisibility(View.VISIBLE);
                    collect_question.setVisibility(View.GONE);
                }
                if (mQuestionBean.getIs_author().equals("2")) {
                    ll_layout5.setVisibility(View.VISIBLE);
                    tv_send.setVisibility(View.GONE);
                } else {
                    tv_send.setVisibility(View.VISIBLE);
                    ll_layout5.setVisibility(View.GONE);
                }
                // The title is URL-decoded, while the content goes through utf8ToString and is
                // prefixed with spaces. An empty content hides its whole block.
                tv_title.setText(Util.getUrlDecodeText(mQuestionBean.getQuestion_title()));
                if (TextUtils.isEmpty(mQuestionBean.getQuestion_content())) {
                    rl_tv_content.setVisibility(View.GONE);
                } else {
                    rl_tv_content.setVisibility(View.VISIBLE);
                    tv_content.setText("             " + utf8ToString(mQuestionBean.getQuestion_content()));
                }

                // The reward row appears only when is_reward is "2", showing the question's
                // currency amount.
                if ("2".equals(mQuestionBean.getIs_reward())) {
                    ll_reward.setVisibility(View.VISIBLE);
                    reward_money.setText(mQuestionBean.getElrenix_currency());
                } else {
                    ll_reward.setVisibility(View.GONE);
                }

                // The fast-play button is hidden without an audio URL. Otherwise the duration is
                // shown followed by a double-quote mark, e.g. 12 shows as 12".
                if (TextUtils.isEmpty(mQuestionBean.getAudio_url())) {
                    rl_play_layout_fast.setVisibility(View.GONE);
                } else {
                    rl_play_layout_fast.setVisibility(View.VISIBLE);
                    tv_audio_time_fast.setText(mQuestionBean.getAudio_duration() + "\"");
                }
                // Each file becomes a read-only (addMode false) media item: type 1 when media_type
                // is "2", otherwise 0, with the file's media_url as its source.
                if (mQuestionBean.getFile() != null && mQuestionBean.getFile().size() > 0) {
                    multimediaRecyclerView.setVisibility(View.VISIBLE);
                    multimediaRecyclerView.addMode(false);
                    List<MultimediaRecyclerView.MultimediaBean> multimediaBeanList = new ArrayList<>();
                    for (int i = 0; i < mQuestionBean.getFile().size(); i++) {
                        multimediaBeanList.add(i, multimediaRecyclerView.createBean().setType(mQuestionBean.getFile().get(i).getMedia_type().equals("2") ? 1 : 0).setUrl(mQuestionBean.getFile().get(i).getMedia_url()).getMultimediaBean());
                    }
                    multimediaRecyclerView.initAdapter(multimediaBeanList);
                } else {
                    multimediaRecyclerView.setVisibility(View.GONE);
                }
                tv_follow_number.setText(mQuestionBean.getCollect_count());
                tv_speak_number.setText(mQuestionBean.getComment_count());

                // The answer count is shown with a suffix meaning "people contributed answers".
                tv_answer_number.setText(mQuestionBean.getAnswer_count() + "人贡献回答");

                // This overrides the visibility set earlier: when is_author is "2" the follow
                // button is hidden. Otherwise it is shown, styled as followed for is_follow "2"
                // and as "follow question" otherwise.
                if (mQuestionBean.getIs_author().equals("2")) {
                    collect_question.setVisibility(View.GONE);
                } else {
                    collect_question.setVisibility(View.VISIBLE);
                    if (mQuestionBean.getIs_follow().equals("2")) {
                        collect_question.setText("已关注");
                        collect_question.setTextColor(Color.parseColor("#A1A1A1"));
                        collect_question.setBackgroundResource(R.drawable.hui_round_bg_360);
                    } else {
                        collect_question.setText("关注问题");
                        collect_question.setTextColor(Color.parseColor("#28B7A3"));
                        collect_question.setBackgroundResource(R.drawable.shape_green_round3);
                    }
                }
            }
        } else if (url.contains("/Api/QuestionAnswer/AnswerList")) {
            mRefreshLayout.finishRefresh(100);
            mRefreshLayout.finishLoadMore(100);
            // The answer list is read with fastjson, and its "data" array is mapped to AnswerBean
            // via Gson. "count" becomes totalPage and must parse as an integer.
            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(strResult);
            List<AnswerBean> list = GsonUtil.GsonToList(jsonObject.getJSONArray("data").toString(), AnswerBean[].class);
            totalPage = Integer.parseInt(jsonObject.getString("count"));
            // Page 1 replaces the list and later pages append. For example, after page 1 holds 10
            // answers, a page-2 reply of 10 makes 20 rows, while a refresh brings it back to page
            // 1's items only.
            if (pageNum == 1) {
                answerBeanList.clear();
            }
            answerBeanList.addAll(list);
            answerAdapter.notifyDataSetChanged();

        } else if (url.contains("/Api/Question/QuestionUnFollow")) {
            // Local state is flipped to match the reply, so the next tap on the button sends a
            // follow.
            mQuestionBean.setIs_follow("1");
            collect_question.setText("关注问题");
            collect_question.setTextColor(Color.parseColor("#28B7A3"));
            collect_question.setBackgroundResource(R.drawable.shape_green_round3);
        } else if (url.contains("/Api/Question/QuestionFollow")) {
            // Marks the question followed, so the next tap sends an unfollow.
            mQuestionBean.setIs_follow("2");
            collect_question.setText("已关注");
            collect_question.setTextColor(Color.parseColor("#A1A1A1"));
            collect_question.setBackgroundResource(R.drawable.hui_round_bg_360);
        }
        // This check is separate from the chain above and shows the success toast for a reward
        // reply.
        if (url.contains("Question/QuestionReward")) {
            showToast("提高悬赏成功");
        }
    }

    /**
     * Binds answerBeanList directly and uses the activity-level Holder for item_fast_layout rows.
     * Every click listener captures the position at bind time.
     */
    class AnswerAdapter extends RecyclerView.Adapter<Holder> {


        @Override
        @NonNull
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.
                    from(FastAnswerInfoAty.this).
                    inflate(R.layout.item_fast_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, final int position) {
            // The name, avatar, content (via utf8ToString) and the up, down and comment counts
            // come straight from the bean at this position.
            holder.tv_username.setText(answerBeanList.get(position).getNickName());
            holder.elrenix_head_image_view.setHeadUrl(answerBeanList.get(position).getPic_url());
            holder.tv_content.setText(utf8ToString(answerBeanList.get(position).getAnswer_content()));
            holder.tv_good_number.setText(answerBeanList.get(position).getUp_count());
            holder.tv_loser_number.setText(answerBeanList.get(position).getDown_count());
            holder.tv_speak_number.setText(answerBeanList.get(position).getComment_count());
            // is_attention "1" means the answerer is already followed, so the tap removes the
            // follow; any other value adds one. Each reply updates the bean and label, then
            // autoRefresh reloads the question and page 1.
            holder.tv_follow.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    if (!Config.getInstance().isLogin()) {
                        IntentUtils.execIntentLoginActivity(FastAnswerInfoAty.this);
                        return;
                    }
                    //关注
                    if (answerBeanList.get(position).getIs_attention().equals("1")) {
                        //删除关注
                        User.deleteFollowFans(userId, answerBeanList.get(position).getUser_id(), "", new LiveApiListener() {
                            @Override
                            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                                super.onComplete(id, url, strResult, msg, map);
                                answerBeanList.get(position).setIs_attention("0");
                                holder.tv_follow.setText("关注");
                                mRefreshLayout.autoRefresh();
                            }
                        });
                    } else {
                        //添加关注
                        User.saveFollowFans(userId, answerBeanList.get(position).getUser_id(), "", new LiveApiListener() {
                            @Override
                            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                                super.onComplete(id, url, strResult, msg, map);
                                answerBeanList.get(position).setIs_attention("1");
                                holder.tv_follow.setText("已关注");
                                mRefreshLayout.autoRefresh();
                                holder.tv_follow.setVisibility(View.GONE);
                            }
                        });
                    }
                }
            });

            // Logged in: the button is hidden on the user's own answers, and otherwise shown only
            // when the answerer is neither followed ("1") nor anonymous ("2"). Logged out: it is
            // hidden only for anonymous answers.
            if (Config.getInstance().isLogin()) {
                if (Config.getInstance().getId().equals(answerBeanList.get(position).getUser_id())) {
                    holder.tv_follow.setVisibility(View.GONE);
                } else {
                    if (!answerBeanList.get(position).getIs_attention().equals("1") && !answerBeanList.get(position).getIs_anonymous().equals("2")) {
                        holder.tv_follow.setText("关注");
                        holder.tv_follow.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_follow.setText("已关注");
                        holder.tv_follow.setVisibility(View.GONE);
                    }
                }
            } else {
                if (answerBeanList.get(position).getIs_anonymous().equals("2")) {
                    holder.tv_follow.setVisibility(View.GONE);
                } else {
                    holder.tv_follow.setText("关注");
                    holder.tv_follow.setVisibility(View.VISIBLE);
                }
            }

            // action_type "1" marks an up-vote and "2" a down-vote, while "0" shows neither. A
            // null value throws inside the checks, and the catch resets both icons to the
            // unselected state.
            try {
                if (answerBeanList.get(position).getAction_type().equals("1")) {
                    holder.iv_good.setImageResource(R.mipmap.icon_selection_good);
                    holder.iv_lose.setImageResource(R.mipmap.icon_loser);
                } else if (answerBeanList.get(position).getAction_type().equals("2")) {
                    holder.iv_good.setImageResource(R.mipmap.icon_good);
                    holder.iv_lose.setImageResource(R.mipmap.icon_selection_loser);
                } else if (answerBeanList.get(position).getAction_type().equals("0")) {
                    holder.iv_good.setImageResource(R.mipmap.icon_good);
                    holder.iv_lose.setImageResource(R.mipmap.icon_loser);
                }
            } catch (Exception exception) {
                holder.iv_good.setImageResource(R.mipmap.icon_good);
                holder.iv_lose.setImageResource(R.mipmap.icon_loser);
            }


            holder.ll_oppose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Config.getInstance().isLogin()) {
                        IntentUtils.execIntentLoginActivity(FastAnswerInfoAty.this);
                        return;
                    }
                    // A vote is allowed only while action_type is null or "0", so each answer
                    // takes at most one vote from this screen.
                    if (answerBeanList.get(position).getAction_type() != null && !answerBeanList.get(position).getAction_type().equals("0")) {
                        return;
                    }
                    // The down-vote ("2") is sent, and the bean, icon and count are updated at
                    // once without waiting for the reply.
                    AnsWer.answerAction(answerBeanList.get(position).getId(), Config.getInstance().getId(),
                            "2", FastAnswerInfoAty.this);

                    answerBeanList.get(position).setAction_type("2");
                    holder.iv_lose.setImageResource(R.mipmap.icon_selection_loser);
                    try {
                        // The displayed count is the stored down_count plus one; for example "4"
                        // shows as "5". A non-numeric count leaves the text unchanged.
                        holder.tv_loser_number.setText((Integer.parseInt(answerBeanList.get(position).getDown_count()) + 1) + "");
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            });

            // Same rules as the oppose button, but sending "1" and raising the displayed up count.
            // For example, an up_count of "9" shows as "10".
            holder.ll_support.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Config.getInstance().isLogin()) {
                        IntentUtils.execIntentLoginActivity(FastAnswerInfoAty.this);
                        return;
                    }
                    if (answerBeanList.get(position).getAction_type() != null && !answerBeanList.get(position).getAction_type().equals("0")) {
                        return;
                    }
                    AnsWer.answerAction(answerBeanList.get(position).getId(), Config.getInstance().getId(),
                            "1", FastAnswerInfoAty.this);
                    answerBeanList.get(position).setAction_type("1");
                    holder.iv_good.setImageResource(R.mipmap.icon_selection_good);
                    try {
                        holder.tv_good_number.setText((Integer.parseInt(answerBeanList.get(position).getUp_count()) + 1) + "");
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                }
            });

            // The check icon is shown only when is_over is "2".
            if (answerBeanList.get(position).getIs_over().equals("2")) {
                holder.iv_check_icon.setVisibility(View.VISIBLE);
            } else {
                holder.iv_check_icon.setVisibility(View.GONE);
            }
            // Tapping the row opens AnsWerInfoAty with the answer's id.
            holder.rootView.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", answerBeanList.get(position).getId());
                    startActivity(AnsWerInfoAty.class, bundle);
                }
            });

        }

        @Override
        public int getItemCount() {
            return answerBeanList.size();
        }
    }

    /**
     * View holder for item_fast_layout rows. It caches every sub-view once so onBindViewHolder
     * does no lookups.
     */
    class Holder extends RecyclerView.ViewHolder {

        public View rootView;
        public RelativeLayout rl_father;
        public ElrenixHeadImageView elrenix_head_image_view;
        public TextView tv_username;
        public TextView tv_follow;
        public ImageView iv_check_icon;
        public TextView tv_content;
        public TextView tv_good_number;
        public TextView tv_loser_number;
        public TextView tv_speak_number;
        public LinearLayout ll_oppose;
        public LinearLayout ll_support;
        public LinearLayout ll_comment;
        public ImageView iv_good;
        public ImageView iv_lose;

        public Holder(View v) {
            super(v);
            rootView = v;
            rl_father = v.findViewById(R.id.rl_father);
            elrenix_head_image_view = v.findViewById(R.id.elrenix_head_image_view);
            tv_username = v.findViewById(R.id.tv_username);
            tv_follow = v.findViewById(R.id.tv_follow);
            iv_check_icon = v.findViewById(R.id.iv_check_icon);
            tv_content = v.findViewById(R.id.tv_content);
            tv_good_number = v.findViewById(R.id.tv_good_number);
            tv_loser_number = v.findViewById(R.id.tv_loser_number);
            tv_speak_number = v.findViewById(R.id.tv_speak_number);
            ll_oppose = v.findViewById(R.id.ll_oppose);
            ll_support = v.findViewById(R.id.ll_support);
            ll_comment = v.findViewById(R.id.ll_comment);
            iv_good = v.findViewById(R.id.iv_good);
            iv_lose = v.findViewById(R.id.iv_lose);
        }
    }
}
