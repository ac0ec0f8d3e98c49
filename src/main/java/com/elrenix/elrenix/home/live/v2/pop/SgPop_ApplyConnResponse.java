/*
 * Shows a centered popup for answering a mic-connection request, with the anchor's picture and
 * nickname and buttons for video, voice and refuse. Each button comes from generateClickAction1
 * with a code: "1" video, "2" voice, "3" refuse. A click stops the static LiveCountDownUtil
 * countdown and copies the user's mic push and live URLs into message_ext. It then either sends a
 * refusal through LiveBaseAty.addMessage or passes the accept to ILiveBusiness.acceptConn. A
 * 20-step countdown started in initView updates the refuse label, hides the popup when it runs
 * out, and on finish may send an automatic refusal for non-host users.
 */
package com.elrenix.elrenix.home.live.v2.pop;

import com.elrenix.elrenix.home.live.v2.im.LiveMsgType;
import com.elrenix.elrenix.home.live.bean.UserType;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.home.live.LiveBaseAty;
import com.elrenix.elrenix.home.live.bean.MvmLiveDetail;
import com.elrenix.elrenix.home.live.v2.manager.ILiveBusiness;
import com.elrenix.elrenix.home.live.v2.util.LiveCountDownUtil;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.HashMap;
import java.util.Map;

/*************************************
 * 弹出应答连麦
 ************************************/
public class SgPop_ApplyConnResponse extends SgPop_Base {

    /**
     * Key names for extra message data; the values, not the constant names, are what end up in the
     * map.
     */
    public final static String user_video_width = "user_video_width";
    public final static String user_video_height = "user_video_height";
    /**
     * The constant name ends in _transfer but its value is user_mic_live_url; the user's mic live
     * URL is stored under it in message_ext before acceptConn.
     */
    public final static String user_mic_live_url_transfer = "user_mic_live_url";
    public final static String user_mic_push_url_transfer = "user_mic_push_url";


    /**
     * Host video size defaults, kept as strings and public static but not final, so any class can
     * reassign them.
     */
    public static String host_video_width = "540";
    public static String host_video_height = "960";

    private ILiveBusiness iLiveBusiness;
    /**
     * Extra data handed to acceptConn; it may arrive null, in which case the click handler creates
     * an empty map before filling it.
     */
    Map<String, String> message_ext;

    public SgPop_ApplyConnResponse(ILiveBusiness iLiveBusiness, Map<String, String> message_ext) {
        // Centered, WRAP_CONTENT height, zero offset, plus a fifth false argument that the
        // four-argument auction popups do not pass.
        super(R.layout.pop_apply_conn_response, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER, 0, false);
        this.iLiveBusiness = iLiveBusiness;
        this.message_ext = message_ext;
    }

    @Override
    public void initView(View root, Activity activity, MvmLiveDetail mvmLiveDetail) {

        ImageView img_userPic = root.findViewById(R.id.img_userPic);
        TextView tv_name = root.findViewById(R.id.tv_name);

        TextView conn_video = root.findViewById(R.id.conn_video);
        TextView conn_voice = root.findViewById(R.id.conn_voice);
        TextView conn_refuse = root.findViewById(R.id.conn_refuse);

        // 图片
        GlideUtils.loadImageViewCircle(MainApplication.getApplication(), getMvmLiveDetail().getData().getAnchor_pic_url(), img_userPic);
        // Like the picture above, the nickname comes from getMvmLiveDetail() in the base class,
        // not from the mvmLiveDetail parameter.
        tv_name.setText(getMvmLiveDetail().getData().getAnchor_nickname());

        conn_video.setOnClickListener(generateClickAction1("1"));
        conn_voice.setOnClickListener(generateClickAction1("2"));
        conn_refuse.setOnClickListener(generateClickAction1("3"));

        // The label starts at the full 20 before any tick arrives; keep this number equal to the
        // one passed to setMaxCountDownTime just below.
        conn_refuse.setText("拒绝" + "(" + 20 + ")");

        // 开启倒计时线程
        LiveCountDownUtil.setMaxCountDownTime(20);
        // Tick and finish callbacks are not assumed to run on the UI thread, so every view change
        // is posted through runOnUiThread.
        LiveCountDownUtil.startCountDownThread(new LiveCountDownUtil.OnTickListener() {

            @Override
            public void onTick(int current) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 每次都把拒绝按钮加上倒计时文字
                        if (LiveCountDownUtil.getMaxCountDownTime() != LiveCountDownUtil.getCurrentCountDownTime()) {
                            // Remaining time is max minus current: with max 20 and current 5 the
                            // label reads 拒绝(15). Once current equals max, the else branch hides
                            // the popup instead.
                            conn_refuse.setText("拒绝" + "(" + (LiveCountDownUtil.getMaxCountDownTime() - LiveCountDownUtil.getCurrentCountDownTime()) + ")");
                        } else {
                            hidePopupWindow();
                        }
                    }
                });
            }

            @Override
            public void onFinish() {
                // Only non-host users send the automatic refusal "3" on finish. The check that the
                // static max is still 20 ties this to the countdown this popup started, since
                // LiveCountDownUtil state is shared.
                if (((LiveBaseAty) getActivity()).getLiveIdentity() != UserType.RULE_HOST) {
                    if (LiveCountDownUtil.getMaxCountDownTime() == 20) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((LiveBaseAty) getActivity()).addMessage(LiveMsgType.SEND_ANCHOR_CONN, "3","");
                            }
                        });
                    }
                }

            }
        });

    }

    /**
     * Returns the listener for one answer code. The code is used both as the content of a type "8"
     * message and to choose between refusing and accepting.
     */
    public MyOnClickListenerer generateClickAction1(String content) {
        return new MyOnClickListenerer() {

            @Override
            public void onMyClick(View v) {
                // The countdown is flagged finished before anything else, ahead of the popup being
                // hidden.
                LiveCountDownUtil.setIsCountDownFinish();
                Map<String, String> messageData = new HashMap<>();
                messageData.put("type", "8");
                messageData.put("content", content);


                // A null map from the constructor is replaced here, so the two URL puts below
                // always have a map to write to.
                if(message_ext==null){
                    message_ext = new HashMap<>();
                }
                message_ext.put(user_mic_push_url_transfer,getMvmLiveDetail().getData().getUser_mic_push_url());
                message_ext.put(user_mic_live_url_transfer,getMvmLiveDetail().getData().getUser_mic_live_url());

                // Only code "3" is treated as a refusal and sent through addMessage. Codes "1" and
                // "2" both reach acceptConn and differ only in messageData's content.
                if (content.equals("3")) {
                    // 拒绝连麦
                    ((LiveBaseAty) getActivity()).addMessage(LiveMsgType.SEND_ANCHOR_CONN, content,"");
                } else {
                    // 同意连麦
                    iLiveBusiness.acceptConn(getActivity(), messageData, message_ext);
                }
                // Every answer, accept or refuse, closes the popup.
                hidePopupWindow();
            }
        };
    }
}
