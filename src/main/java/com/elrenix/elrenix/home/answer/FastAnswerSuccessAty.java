/*
 * Shows a question the user has posted, with its reward, voice clip and attached media, and offers
 * actions on it. requestData reads the question id and anonymity flag from the intent and requests
 * the details; onComplete fills the views from the reply. A single onClick handler routes taps to
 * playback, sharing, inviting, searching, tab coloring, the settings sheet and the reward sheet.
 * The reward sheet loads preset amounts and the account balance by separate requests, and the
 * confirmed amount is sent with this activity as listener, so its reply also reaches onComplete.
 * The field popupWindow is shared by both sheets and refers to whichever was built or shown last.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.JSONUtils;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.QuestionBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.live.RechargeElreNixMoney.RechargeMoneyAty;
import com.elrenix.elrenix.http.AliLive;
import com.elrenix.elrenix.http.AnsWer;
import com.elrenix.elrenix.http.AnsWer2;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.Util;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MultimediaRecyclerView;
import com.elrenix.elrenix.wanneng.MediaManager;
import com.elrenix.elrenix.wanneng.WannengAlertPop;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//快问快答成功页面
public class FastAnswerSuccessAty extends BaseAty {
    @ViewInject(R.id.edit_text)
    private TextView edit_text;
    @ViewInject(R.id.iv_icon2)
    private TextView iv_icon2;
    @ViewInject(R.id.tv_default)
    private TextView tv_default;//综合
    @ViewInject(R.id.tv_new)
    private TextView tv_new;//最新回复
    @ViewInject(R.id.tv_invitation)
    private TextView tv_invitation;//邀请回答
    @ViewInject(R.id.rl_play_layout_fast)
    private RelativeLayout rl_play_layout_fast;//播放语音快答
    @ViewInject(R.id.iv_audio_icon)
    private ImageView iv_audio_icon;
    @ViewInject(R.id.rl_hint)
    private RelativeLayout rl_hint;
    @ViewInject(R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(R.id.tv_text_size)
    private TextView tv_text_size;
    @ViewInject(R.id.iv_setting)
    private ImageView iv_setting;//设置
    private String audio_play_url;
    @ViewInject(R.id.tv_audio_time_fast)
    private TextView tv_audio_time_fast;//语音快问时长
    @ViewInject(R.id.iv_play_audio_fast)
    private ImageView iv_play_audio_fast;//语音播放控件
    @ViewInject(R.id.tv_hint)
    private TextView tv_hint;
    @ViewInject(R.id.rl_tv_content)
    private RelativeLayout rl_tv_content;
    @ViewInject(R.id.ll_reward)
    private LinearLayout ll_reward;//悬赏
    @ViewInject(R.id.tv_content)
    private TextView tv_content;
    @ViewInject(R.id.reward_money)
    private TextView reward_money;
    @ViewInject(R.id.rl_play_audio)
    private RelativeLayout rl_play_audio;
    @ViewInject(R.id.rl_audio_input)
    private RelativeLayout rl_audio_input; // 语音输入框
    @ViewInject(R.id.tv_send)
    private TextView tv_send; // 发送文字
    @ViewInject(R.id.rl_play_layout)
    private RelativeLayout rl_play_layout;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    /**
     * Refers to whichever sheet was most recently built or shown. Handlers inside both sheets
     * dismiss through this field rather than through a sheet of their own.
     */
    private CommonPopupWindow popupWindow;
    /**
     * Caches the settings sheet so it is built only once. showSetting copies it back into
     * popupWindow before each showing.
     */
    private CommonPopupWindow settingPopupWindow;
    /**
     * Stays empty when the intent has no "id" extra, and is then sent as-is in every request that
     * needs the question id.
     */
    private String question_id = "";
    /**
     * True while the question is anonymous. It is seeded from the intent and then flipped only in
     * the anonymity request callbacks.
     */
    private boolean isLookStatus;
    private String isLook;
    @ViewInject(R.id.multimediaRecyclerView)
    private MultimediaRecyclerView multimediaRecyclerView;
    /**
     * Starts as an empty bean, so click handlers that run before the details reply arrive read
     * empty fields rather than a null reference.
     */
    private QuestionBean mQuestionBean = new QuestionBean();


    /**
     * One handler serves eight annotated view ids. Ids not matched by a case fall through the
     * switch with no effect.
     */
    @Override
    @OnClick({R.id.ll_money, R.id.ll_share, R.id.iv_setting, R.id.et_search, R.id.tv_new, R.id.tv_default,
            R.id.rl_play_layout_fast, R.id.tv_invitation})
    public void onClick(View v) {
        // Repeat taps on the same view id that ClickUtils judges too quick are dropped before any
        // action runs.
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (v.getId()) {
            case R.id.iv_setting:
                showSetting(v);
                break;
            case R.id.tv_new: {
                // The two tabs only swap highlight colors here. No list is reloaded or reordered.
                tv_new.setTextColor(Color.parseColor("#29B7A3"));
                tv_default.setTextColor(Color.parseColor("#6F6F6F"));
            }
            break;
            case R.id.tv_default: {
                tv_default.setTextColor(Color.parseColor("#29B7A3"));
                tv_new.setTextColor(Color.parseColor("#6F6F6F"));
            }
            break;
            case R.id.rl_play_layout_fast: {
                // The playback icon's background must be an AnimationDrawable, or this cast throws
                // a ClassCastException.
                AnimationDrawable mAnimationDrawable = (AnimationDrawable) iv_play_audio_fast.getBackground();
                mAnimationDrawable.start();
                // The animation is started first. If a clip is already playing, the tap instead
                // stops the animation, resets it to frame 0 and pauses the clip, so a second tap
                // acts as stop.
                if (MediaManager.isPlaying()) {
                    mAnimationDrawable.stop();
                    mAnimationDrawable.selectDrawable(0);
                    MediaManager.pause();
                    return;
                }
                // The clip URL is routed through the application's proxy before playback. The
                // completion listener resets the icon to its first frame when the clip ends.
                MediaManager.playSound(MainApplication.getProxy(this).getProxyUrl(mQuestionBean.getAudio_url()), new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mAnimationDrawable.stop();
                        mAnimationDrawable.selectDrawable(0);
                    }
                });
            }
            break;
            case R.id.ll_share: {//分享问题
                // Text and title fall back to empty strings when the bean fields are empty, so the
                // share call never receives null for them.
                String txt = "";
                String image = "";
                if (!TextUtils.isEmpty(mQuestionBean.getQuestion_content())) {
                    txt = mQuestionBean.getQuestion_content();
                }
                String title = "";
                if (!TextUtils.isEmpty(mQuestionBean.getQuestion_title())) {
                    title = mQuestionBean.getQuestion_title();
                }
                // The cover image comes from the first attached file only. Media type "2" uses its
                // video thumbnail, and any other type uses the media URL itself.
                if (mQuestionBean != null && mQuestionBean.getFile() != null && mQuestionBean.getFile().size() > 0) {
                    if (mQuestionBean.getFile().get(0).getMedia_type().equals("2")) {
                        image = mQuestionBean.getFile().get(0).getVideo_img();
                    } else {
                        image = mQuestionBean.getFile().get(0).getMedia_url();
                    }
                }
                // The share link combines the configured shop URL with the current user id and
                // question id.
                String url = Config.getInstance().getShopUrl() + "/Mobile/Share/question?user_id=" + Config.getInstance().getId() + "&question_id=" + question_id;
                // Every listener callback is empty, so nothing on this screen reacts to the
                // outcome of the share popup.
                new WannengAlertPop().showShare(utf8ToString(title), utf8ToString(txt), url, 0, image, new WannengAlertPop.AlertClickListener() {
                    @Override
                    public void settingView(View view) {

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
            break;
            case R.id.tv_invitation: {//邀请回答
                String image = "";
                // This uses the same first-file cover rule as sharing.
                if (mQuestionBean != null && mQuestionBean.getFile() != null && mQuestionBean.getFile().size() > 0) {
                    if (mQuestionBean.getFile().get(0).getMedia_type().equals("2")) {
                        image = mQuestionBean.getFile().get(0).getVideo_img();
                    } else {
                        image = mQuestionBean.getFile().get(0).getMedia_url();
                    }
                }
                // Unlike sharing, the title and content are passed as stored, without
                // utf8ToString, and without empty fallbacks.
                Bundle bundle = new Bundle();
                bundle.putString("id", question_id);
                bundle.putString("share_title", mQuestionBean.getQuestion_title());
                bundle.putString("share_content", mQuestionBean.getQuestion_content());
                bundle.putString("share_image", image);
                startActivity(FollowAnswerAty.class, bundle);

            }
            break;
            case R.id.et_search: {//点击搜索
                startActivity(AnsWerSearcyAty.class, null);
            }
            break;
            case R.id.ll_money: {//提高悬赏
                showMoney(v);
            }
            break;
        }
    }

    private boolean flag = true;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared MediaManager player when this screen is destroyed, so a clip started
        // here does not outlive it.
        MediaManager.release();
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.rl_title);
        // The title stays blank until the details reply supplies the decoded question title.
        tv_title.setText(" ");
    }

    @Override
    protected void requestData() {
        if (getIntent().hasExtra("id")) {
            question_id = getIntent().getStringExtra("id");
        }
        if (getIntent().hasExtra("isLook")) {
            isLook = getIntent().getStringExtra("isLook");
        }
        // When the "isLook" extra is absent, isLook stays null and "2".equals(null) is false, so
        // the question starts as not anonymous.
        isLookStatus = "2".equals(isLook);
        // The activity passes itself as listener, so the reply arrives in onComplete below.
        AnsWer2.getQuestionInfo(Config.getInstance().getId(), question_id, "", this);
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        // Replies are told apart by substring matches on the request URL, because several requests
        // share this listener.
        super.onComplete(id, url, strResult, msg, map);
        // After a reward raise succeeds, the details are fetched again so the new reward amount
        // replaces the shown one.
        if (url.contains("Question/QuestionReward")) {
            showToast("提高悬赏成功");
            AnsWer2.getQuestionInfo(Config.getInstance().getId(), question_id, "", this);
        }
        if (url.contains("/Api/Question/QuestionInfo")) {
            // Only the "data" object of the reply is mapped to the bean. On a JSONException the
            // stack trace is printed and the previous bean is kept, because the assignment never
            // happens.
            try {
                mQuestionBean = GsonUtil.GsonToBean(new JSONObject(strResult).getJSONObject("data").toString(), QuestionBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (mQuestionBean != null) {
                tv_title.setText(Util.getUrlDecodeText(mQuestionBean.getQuestion_title()));
                if (TextUtils.isEmpty(mQuestionBean.getQuestion_content())) {
                    rl_tv_content.setVisibility(View.GONE);
                } else {
                    rl_tv_content.setVisibility(View.VISIBLE);
                    // The content is prefixed with a fixed run of spaces, indenting its first
                    // line.
                    tv_content.setText("             " + utf8ToString(mQuestionBean.getQuestion_content()));
                }

                // The reward row shows only when is_reward equals "2", and it displays the value
                // from getElrenix_currency.
                if ("2".equals(mQuestionBean.getIs_reward())) {//显示悬赏金额
                    ll_reward.setVisibility(View.VISIBLE);
                    reward_money.setText(mQuestionBean.getElrenix_currency());
                } else {
                    ll_reward.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(mQuestionBean.getAudio_url())) {
                    rl_play_layout_fast.setVisibility(View.GONE);
                } else {
                    rl_play_layout_fast.setVisibility(View.VISIBLE);
                    // The duration string from the reply is shown as given, with no formatting.
                    tv_audio_time_fast.setText(mQuestionBean.getAudio_duration());
                }
                if (mQuestionBean.getFile() != null && mQuestionBean.getFile().size() > 0) {
                    multimediaRecyclerView.setVisibility(View.VISIBLE);
                    multimediaRecyclerView.addMode(false);

                    // The media list is rebuilt from scratch on each details reply.
                    List<MultimediaRecyclerView.MultimediaBean> list = new ArrayList<>();
                    for (int i = 0; i < mQuestionBean.getFile().size(); i++) {
                        // Media type "2" maps to grid type 1, and anything else maps to 0. For
                        // example, files typed "1","2" become grid types 0,1.
                        list.add(i, multimediaRecyclerView.createBean().setType(mQuestionBean.getFile().get(i).getMedia_type().equals("2") ? 1 : 0).setUrl(mQuestionBean.getFile().get(i).getMedia_url()).getMultimediaBean());
                    }
                    multimediaRecyclerView.initAdapter(list);
                } else {
                    multimediaRecyclerView.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * Kept as fields so the adapter's click handler and upMoney can reach views inside the reward
     * sheet. They stay null until that sheet's views are built.
     */
    private TextView tv_ok;
    private TextView tv_sougebi;

    /**
     * The amounts request is sent before the sheet is built, and its callback shows popupWindow.
     * The callback therefore relies on create() having already assigned the reward sheet to that
     * field when the reply arrives.
     */
    private void showMoney(View v) {
        // This one list instance is shared by the request callback, which fills it, and by the
        // adapter, which reads it.
        List<Map<String, String>> list = new ArrayList();
        AnsWer.questionMoney(Config.getInstance().getId(), new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                Gson gson = new Gson();
                // The reply's "data" is parsed as a JSON array of string maps. Each entry is
                // expected to carry a "money" key, which the grid displays.
                List<Map<String, String>> liveBeanList = gson.fromJson(map.get("data"), new TypeToken<List<Map<String, String>>>() {
                }.getType());
                list.addAll(liveBeanList);
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_answer_money)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId, int id) {
                        tv_ok = view.findViewById(R.id.tv_ok);
                        tv_sougebi = view.findViewById(R.id.tv_sougebi);
                        ImageView iv_add_money = view.findViewById(R.id.iv_add_money);
                        ImageView iv_cancle = view.findViewById(R.id.iv_cancle);
                        RecyclerView recycler_view = view.findViewById(R.id.recycler_view);
                        MoneyAdapter moneyAdapter = new MoneyAdapter(list);
                        recycler_view.setAdapter(moneyAdapter);
                        // The amounts are laid out three per row.
                        recycler_view.setLayoutManager(new GridLayoutManager(FastAnswerSuccessAty.this, 3));
                        // Each time the sheet's views are built, the balance is fetched again into
                        // tv_sougebi.
                        upMoney();
                        tv_ok.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                popupWindow.dismiss();
                                // Reads the amount at the selected grid position, so an item must
                                // have been tapped first, since checkPosition starts at -1. The
                                // activity is the listener, so the reply goes to onComplete.
                                AnsWer.find(question_id, Config.getInstance().getId(), list.get(moneyAdapter.checkPosition).get("money"), FastAnswerSuccessAty.this);
                            }
                        });
                        iv_add_money.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                // Opens the recharge screen for a result with request code 1.
                                // onActivityResult then refreshes the balance when the matching
                                // result code comes back.
                                startActivityForResult(RechargeMoneyAty.class, null, 1);
                            }
                        });
                        iv_cancle.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                FastAnswerSuccessAty.this.popupWindow.dismiss();
                            }
                        });
                    }
                }, 0)
                .create();

    }

    //设置弹窗
    private void showSetting(View v) {
        // The sheet is built on the first call only. Later calls reuse the cached instance, so the
        // label set below reflects isLookStatus as it was at build time, and later changes arrive
        // only through the request callbacks.
        if (settingPopupWindow == null) {
            popupWindow = new CommonPopupWindow.Builder(this)
                    .setView(R.layout.popup_answer_setting)
                    .setBackGroundLevel(0.7f)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.popup_animbottom)
                    .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                        @Override
                        public void getChildView(View view, int layoutResId, int id) {
                            LinearLayout ll_delete = view.findViewById(R.id.ll_delete);
                            LinearLayout ll_cancle = view.findViewById(R.id.ll_cancle);
                            TextView tv_look = view.findViewById(R.id.tv_look);
                            ImageView iv_look = view.findViewById(R.id.iv_look);
                            ImageView iv_cancle_1 = view.findViewById(R.id.iv_cancle);
                            if (isLookStatus) {
                                tv_look.setText("取消匿名");
                                iv_look.setImageResource(R.mipmap.icon_answer_cancle_look);
                            } else {
                                tv_look.setText("启动匿名");
                                iv_look.setImageResource(R.mipmap.icon_answer_look);
                            }
                            ll_cancle.setOnClickListener(new MyOnClickListenerer() {
                                @Override
                                public void onMyClick(View v) {
                                    // Sends the request opposite to the current state.
                                    // isLookStatus and the label change only in the success
                                    // callback, while the sheet is dismissed at once without
                                    // waiting for the reply.
                                    if (isLookStatus) {
                                        AnsWer.questionUnAnonymous(question_id, Config.getInstance().getId(), new LiveApiListener() {
                                            @Override
                                            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                                                super.onComplete(id, url, strResult, msg, map);
                                                ToastUtils.showToast(FastAnswerSuccessAty.this, "问题取消匿名成功");
                                                isLookStatus = false;
                                                tv_look.setText("启动匿名");
                                                iv_look.setImageResource(R.mipmap.icon_answer_look);
                                            }
                                        });
                                    } else {
                                        AnsWer.questionAnonymous(question_id, Config.getInstance().getId(), new LiveApiListener() {
                                            @Override
                                            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                                                super.onComplete(id, url, strResult, msg, map);
                                                ToastUtils.showToast(FastAnswerSuccessAty.this, "问题匿名成功");
                                                isLookStatus = true;
                                                tv_look.setText("取消匿名");
                                                iv_look.setImageResource(R.mipmap.icon_answer_cancle_look);
                                            }
                                        });
                                    }
                                    popupWindow.dismiss();
                                }
                            });
                            ll_delete.setOnClickListener(new MyOnClickListenerer() {
                                @Override
                                public void onMyClick(View v) {
                                    // The settings sheet closes before the confirmation dialog
                                    // opens, so the two are never shown together.
                                    popupWindow.dismiss();
                                    WannengAlertPop.newInstance().showAlert("提示", "确定要删除吗?", new WannengAlertPop.AlertClickListener() {
                                        @Override
                                        public void settingView(View view) {
                                            // Relabels the shared alert layout's two buttons for a
                                            // delete confirmation.
                                            TextView tv_back = view.findViewById(R.id.tv_back);
                                            TextView tv_go_dredge = view.findViewById(R.id.tv_go_dredge);
                                            tv_go_dredge.setText("确定");
                                            tv_go_dredge.setTextColor(Color.parseColor("#1790FF"));
                                            tv_back.setText("取消");
                                        }

                                        @Override
                                        public void cancle() {
                                        }

                                        @Override
                                        public void confirm() {
                                            // Deletes only after the dialog is confirmed. On
                                            // reply, the app navigates to AnswerHome with
                                            // FLAG_ACTIVITY_CLEAR_TOP, which closes any activities
                                            // stacked above an existing AnswerHome in the task,
                                            // this one included.
                                            AnsWer.questionDelete(question_id, Config.getInstance().getId(), new LiveApiListener() {
                                                @Override
                                                public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                                                    super.onComplete(id, url, strResult, msg, map);
                                                    ToastUtils.showToast(FastAnswerSuccessAty.this, "问题已删除");
                                                    Intent intent = new Intent(FastAnswerSuccessAty.this, AnswerHome.class);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                }
                                            });
                                        }

                                        @Override
                                        public void dissmis() {

                                        }
                                    });
                                }
                            });
                            iv_cancle_1.setOnClickListener(new MyOnClickListenerer() {
                                @Override
                                public void onMyClick(View v) {
                                    popupWindow.dismiss();
                                }
                            });
                        }
                    }, 0)
                    .create();
            settingPopupWindow = popupWindow;
        }
        // Reassigned before showing, because the reward sheet may have overwritten popupWindow
        // since the settings sheet was cached.
        popupWindow = settingPopupWindow;
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_fast_answer_success;
    }

    /**
     * Grid of preset reward amounts with single selection, tracked by both a position and the
     * holder that is currently highlighted.
     */
    class MoneyAdapter extends RecyclerView.Adapter<Holder> {
        private List<Map<String, String>> list;
        /**
         * A value of -1 means nothing has been tapped yet.
         */
        private int checkPosition = -1;

        public MoneyAdapter(List<Map<String, String>> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(FastAnswerSuccessAty.this).inflate(R.layout.item_answer_money, parent, false));
        }

        /**
         * The holder highlighted last, so a new tap can restore its look directly without
         * rebinding the list.
         */
        private Holder checkhHolder;

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // Binding colors each item by checkPosition, so recycled views show the correct
            // selection state.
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
                    // The first tap on any amount enables and restyles the confirm button, once
                    // the sheet's views exist.
                    if (tv_ok != null) {
                        tv_ok.setEnabled(true);
                        tv_ok.setTextColor(Color.parseColor("#FFFFFF"));
                        tv_ok.setBackground(getResources().getDrawable(R.drawable.shape_green_next_bg4));
                    } else if (tv_ok != null) {
                        tv_ok.setEnabled(false);
                        tv_ok.setTextColor(Color.parseColor("#E3E3E3"));
                        tv_ok.setBackgroundColor(Color.parseColor("#A1A1A1"));
                    }
                    // The old highlight is cleared before the new one is applied. For example,
                    // tapping item 0 and then item 2 turns holder 0 back to white, turns holder 2
                    // green and sets checkPosition to 2.
                    if (checkhHolder != null) {
                        checkhHolder.rl_father.setBackground(getResources().getDrawable(R.drawable.shape_white_round_line));
                        checkhHolder.tv_elrenix_money.setTextColor(Color.parseColor("#222222"));
                    }
                    holder.rl_father.setBackground(getResources().getDrawable(R.drawable.shape_green_round));
                    holder.tv_elrenix_money.setTextColor(Color.parseColor("#FFFFFF"));
                    checkhHolder = holder;
                    // Uses the position captured when this item was bound.
                    checkPosition = position;
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    /**
     * Holds the background container and the amount text for one grid item.
     */
    class Holder extends RecyclerView.ViewHolder {
        public RelativeLayout rl_father;
        public TextView tv_elrenix_money;

        public Holder(View itemView) {
            super(itemView);
            rl_father = itemView.findViewById(R.id.rl_father);
            tv_elrenix_money = itemView.findViewById(R.id.tv_elrenix_money);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is passed to the media grid first, whatever its codes are.
        multimediaRecyclerView.onActivityResult(requestCode, resultCode, data);
        // 充值返回后刷新余额
        if (resultCode == 1000110010) {
            upMoney();
        }
    }

    /**
     * Fetches the account balance and writes it into the reward sheet's balance text.
     */
    private void upMoney() {
        AliLive.getAccount(new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                // The balance is read from the "elrenix_currency" key of the reply's "data" object.
                Map<String, String> data = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                // The balance is dropped when the reward sheet's views have not been built yet.
                if (tv_sougebi != null)
                    tv_sougebi.setText(data.get("elrenix_currency"));
            }
        });
    }

}
