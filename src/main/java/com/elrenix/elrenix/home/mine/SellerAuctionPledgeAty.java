/*
 * Lets a seller request a refund of their auction deposit after proving control of their phone
 * with an SMS code. The amount comes from the intent, and the phone number comes from preferences.
 * Requesting a code starts a 60-second countdown on a Timer thread that updates the send button
 * through runOnUiThread. The confirm button compares the typed code with the one returned in the
 * SMS reply before sending the refund request. onComplete handles the SMS, refund and parameter
 * replies by matching the URL.
 */
package com.elrenix.elrenix.home.mine;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quatevo.leen_frame.util.PreferencesUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.god.GodUtils;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.http.Auction;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拍卖 - 退保证金
 */
public class SellerAuctionPledgeAty extends BaseAty {
    @ViewInject(R.id.tv_title)
    private TextView tvtitle;
    @ViewInject(R.id.et_phone)
    private TextView et_phone;
    @ViewInject(R.id.tv_money)
    private TextView tv_money;
    @ViewInject(R.id.tv_more_money)
    private TextView tv_more_money;
    @ViewInject(R.id.et_check)
    private EditText et_check;
    @ViewInject(R.id.tv_getcheck)
    private TextView tv_getcheck;
    @ViewInject(R.id.btn_ok)
    private TextView btn_ok;
    @ViewInject(R.id.tui_msg)
    private TextView tui_msg;
    private String type;//类型
    private String deposit_price;//保证金
    private String app_id;
    private String token;

    /**
     * Seconds left in the resend countdown. 60 means idle, and it is reset to 60 when the
     * countdown ends.
     */
    private int time = 60;
    private Timer timer;

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tvtitle.setText("退保证金");
        // Both extras are optional. Without deposit_price the amount shows empty, and requesting a
        // code ends in the contact-support toast.
        if (getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
        }
        if (getIntent().hasExtra("deposit_price")) {
            deposit_price = getIntent().getStringExtra("deposit_price");
        }
        tv_money.setText(deposit_price);
        et_phone.setText(PreferencesUtils.getString(this, "phone"));

        // The confirm button is clickable and shown in its active shape only while the code field
        // has text.
        et_check.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.toString().length()>0)
                {
                    btn_ok.setBackground(getResources().getDrawable(R.drawable.shape_aution_dredge));
                    btn_ok.setClickable(true);
                }else
                {
                    btn_ok.setBackground(getResources().getDrawable(R.drawable.shape_aution_dredge2));
                    btn_ok.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });
        btn_ok.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // verification_code stays empty until an SMS reply arrives, so confirming before
                // that always shows the wrong-code toast. Surrounding spaces in the typed code are
                // ignored.
                if (verification_code.length() > 0 && verification_code.equals(et_check.getText().toString().trim()))
                {
                    Auction.refund(Config.getInstance().getId(),type,deposit_price, PreferencesUtils.getString(SellerAuctionPledgeAty.this,"phone"),SellerAuctionPledgeAty.this);
                }
                else
                {
                    showToast("验证码不正确");
                }
            }
        });
        tv_getcheck.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                try {
                    // Only a whole-number, nonzero deposit can get a code. "0" and unparseable
                    // values such as "100.00" or a missing extra both show the contact-support
                    // toast and send no SMS.
                    if (Integer.parseInt(deposit_price) == 0){
                        showToast("请联系客服人员进行退款");
                        return;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    showToast("请联系客服人员进行退款");
                    return;
                }
                GodUtils.getCodeResult("退保证金", PreferencesUtils.getString(SellerAuctionPledgeAty.this, "phone"));
                Auction.send(PreferencesUtils.getString(SellerAuctionPledgeAty.this, "phone"), "退保证金", SellerAuctionPledgeAty.this);
                tv_getcheck.setTextColor(Color.parseColor("#FF4D45"));
                tv_getcheck.setBackground(getResources().getDrawable(R.drawable.shape_get_check_bg_send));
                // The button stays disabled until the countdown resets it through checkSendBt.
                tv_getcheck.setClickable(false);
                timer = new Timer();
                // The task runs at once and then every 1000 ms, so the first tick shows 59s and
                // the sixtieth tick reaches 0.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The decrement runs on the Timer thread, and only the view updates are
                        // posted to the UI thread.
                        time--;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_getcheck.setText(time+"s");
                            }
                        });
                        // At zero the count goes back to 60 before checkSendBt runs, so it takes
                        // the branch that re-enables the button.
                        if (time ==0)
                        {
                            time = 60;
                            //发送按钮重置
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    checkSendBt();
                                }
                            });
                            // Cancelling stops further ticks. A new Timer is created on the next
                            // request.
                            timer.cancel();
                        }
                    }
                },0,1000);
            }
        });
        // The code field starts empty, so confirming is blocked until the user types.
        btn_ok.setClickable(false);
    }
    private void checkSendBt()
    {
        // Idle, shown as 60, and finished, shown as 0, both re-enable sending. Any other value
        // keeps the button greyed and disabled.
        if (time == 60 || time==0)
        {
            tv_getcheck.setTextColor(Color.parseColor("#FF4D45"));
            tv_getcheck.setBackground(getResources().getDrawable(R.drawable.shape_get_check_bg_send));
            tv_getcheck.setClickable(true);
            tv_getcheck.setText("获取验证");
        }else
        {
            tv_getcheck.setTextColor(Color.parseColor("#A1A1A1"));
            tv_getcheck.setBackground(getResources().getDrawable(R.drawable.shape_get_check_bg_send));
            tv_getcheck.setClickable(false);
        }
    }
    @Override
    protected void requestData() {
        // Loads the refund notice text and the fee shown on this screen.
        Auction.getParam(Config.getInstance().getId(),this);
    }

    /**
     * Set from the SMS send reply and compared against the user's input.
     */
    private String verification_code ="";

    @Override
    public void onComplete(int requestCode, String url, String responseCode, String failMsg, Map<String, String> map) {
        super.onComplete(requestCode, url, responseCode, failMsg, map);
        // Replies are told apart by their URL, and each branch acts only when the code is "200".
        if (url.contains("Api/Sms/send") && map.get("code").equals("200")){
            verification_code = map.get("verification_code");
        }
        if (url.contains("AuctionDepositOrder/refund") && map.get("code").equals("200"))
        {
            //退款申请已提交
            showToast("保证金退款申请已提交");
            SellerAuctionPledgeAty.this.finish();
        }
        // Reads tui_msg and tax from the "data" JSON object. On a JSONException the texts keep
        // their previous values.
        if (url.contains("Auction/getParam") && map.get("code").equals("200")){
            try {
                tui_msg.setText(new JSONObject(map.get("data")).getString("tui_msg"));
                tv_more_money.setText("¥" + new JSONObject(map.get("data")).getString("tax"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_sellerauction_pledge;
    }
}
