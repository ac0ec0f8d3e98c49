/*
 * Runs a withdrawal screen that shows a balance and a minimum amount from a cash-init record, then
 * lets a withdrawal go ahead only if identity and wallet-password status, a bound WeChat account,
 * the amount and an SMS code all pass. The confirm button runs these checks as nested callbacks:
 * checkCashStatus, then isBindWxAccount, then checkCashMoney, then a code comparison, and finally
 * toCashAction. toCashAction opens a password-entry screen and waits on the "Key_Cash" DataManager
 * key, and the password it receives is sent with the amount by toGetCash. The shared cashInitBean
 * is replaced by toRequestCashInfo on every resume, after WeChat binding and on "Key_Cash_Info"
 * events. verification_code holds the server's code from sendCode until the 60-second timer clears
 * it, and onDestroy releases the timer and both listeners.
 */
package com.elrenix.elrenix.home.shopv2.cashout;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.quatevo.leen_frame.util.PreferencesUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.god.GodUtils;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.CashInitBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.mine.AuditingAty;
import com.elrenix.elrenix.home.mine.authentication.AuthenticationAty;
import com.elrenix.elrenix.http.Auction;
import com.elrenix.elrenix.http.Capital;
import com.elrenix.elrenix.http.Member;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.Util;
import com.elrenix.elrenix.utils.data.DataManager;
import com.elrenix.elrenix.utils.data.IDataListener;
import com.elrenix.elrenix.wanneng.WannengAlertPop;
import com.elrenix.elrenix.wanneng.WannengAlertPop2;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class CashOutAty extends BaseAty {
    @ViewInject(R.id.rl_wechat)
    private RelativeLayout rl_wechat;
    @ViewInject(R.id.rl_check_status)
    private RelativeLayout rl_check_status;
    @ViewInject(R.id.et_money)
    private EditText et_money;
    @ViewInject(R.id.tv_right)
    private TextView tv_right;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.et_code)
    private EditText et_code;
    @ViewInject(R.id.btn_ok)
    private TextView btn_ok;
    @ViewInject(R.id.rl_cash_all)

    private RelativeLayout rl_cash_all;
    @ViewInject(R.id.tv_money)
    private TextView tv_money;
    @ViewInject(R.id.tv_phone)
    private TextView tv_phone;
    @ViewInject(R.id.rl_send_code)
    private RelativeLayout rl_send_code;
    @ViewInject(R.id.tv_code)
    private TextView tv_code;
    @ViewInject(R.id.tv_go_bind)
    private TextView tv_go_bind;
    @ViewInject(R.id.tv_wechat)
    private TextView tv_wechat;
    /**
     * Drives the resend countdown; initTimer creates it and releaseTimer cancels it and sets it to
     * null.
     */
    private Timer timer;
    /**
     * Holds balance, minimum amount, mobile, open_id, identity/audit flags and the pay-password
     * flag. It is first read from the "data" extra, then replaced by each toRequestCashInfo
     * response; most methods use it without a null check.
     */
    private CashInitBean.DataBean cashInitBean;
    private String weixin_nickname;
    /**
     * Seconds left on the resend countdown; checkSendBt treats both 60 and 0 as idle.
     */
    private int  time = 60;
    /**
     * Code returned by the send request; empty means none was requested or the countdown expired,
     * and the confirm path then asks the user to send one.
     */
    private String verification_code = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_cash_out;
    }

    @Override
    protected void requestData() {
    }

    /**
     * Handles every id in the annotation except rl_wechat, which has no case and so reaches only
     * super.onClick.
     */
    @OnClick({R.id.btn_ok, R.id.rl_cash_all, R.id.rl_send_code, R.id.tv_go_bind, R.id.tv_right,R.id.rl_wechat})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_right: {
                IntentUtils.execIntentActivityEvent(this, CashListAty.class, null);
                break;
            }
            case R.id.rl_cash_all: {
                if (cashInitBean != null) {
                    // Fills the amount field with the whole balance, converted to text by
                    // concatenation.
                    et_money.setText(cashInitBean.getBalance() + "");
                }
                break;
            }
            case R.id.rl_send_code: {

                sendCode();
                break;
            }
            case R.id.btn_ok: {
                if (cashInitBean != null) {
                    // Each stage calls the next only on success; otherwise it shows its own dialog
                    // and the chain stops, so no request is sent.
                    checkCashStatus(new Runnable() {
                        @Override
                        public void run() {


                         if (!isBindWxAccount()){
                             showCashAccountAlert();
                               return;
                         }

                            checkCashMoney(new Runnable() {
                                @Override
                                public void run() {

                                    // Reached when no code was sent yet, or the timer reset the
                                    // stored code when it reached zero.
                                    if (TextUtils.isEmpty(verification_code)) {
                                        showToast("请发送验证码");
                                        return;
                                    }

                                    // The check is local: the trimmed input must equal the code
                                    // from the send response, and only then does the password step
                                    // start.
                                    if (verification_code.equals(et_code.getText().toString().trim())) {
                                        toCashAction();
                                    } else {
                                        showCodeValidAlert();
                                    }

                                }
                            });
                        }
                    });
                }
                break;
            }
            case R.id.tv_go_bind: {
                bindWx();
                break;
            }
        }
    }

    /**
     * 提现
     */
    private void toCashAction() {
        // Starts the password-entry screen tagged with this class name, then listens on
        // "Key_Cash". The value delivered there is cast to String, so any other type throws
        // ClassCastException, and it is passed to toGetCash as the pay password.
        IntentUtils.execIntentActivityEvent(CashOutAty.this, CashPwdInputAty.class, new IntentUtils.BundleBuilder().putData("from", CashOutAty.class.getSimpleName()).create());
        DataManager.getInstance().addListener("Key_Cash", new IDataListener() {
            @Override
            public <T> void receive(T t) {
                String data = (String) t;
                toGetCash(data);
            }
        });
    }

    /**
     * 检查提现余额
     *
     * @param runnable
     */
    private void checkCashMoney(Runnable runnable) {

        // An empty amount reuses the below-minimum dialog rather than a separate message.
        if (TextUtils.isEmpty(et_money.getText().toString())) {
            showCashAmountLowerAlert();
            return;
        }

        double cashBalance = 0;
        // An empty balance or the literal text "null" counts as 0, so any positive input then
        // fails the upper-bound check.
        if (!TextUtils.isEmpty(cashInitBean.getBalance())&&!"null".equals(cashInitBean.getBalance())) {
            cashBalance = new BigDecimal(cashInitBean.getBalance()).doubleValue();
        } else {
            cashBalance = 0;
        }

        // new BigDecimal throws NumberFormatException on text it cannot parse, and nothing in this
        // method catches it.
        double inputMoney = new BigDecimal(et_money.getText().toString()).doubleValue();
        // Example: balance "50.00" and cash_condition 10. Input 80 shows the too-high dialog,
        // input 5 shows the too-low dialog, and input 20 runs the callback.
        if (inputMoney > cashBalance) {
            showCashAmountHigherAlert();
            return;
        }

        if (Double.parseDouble(et_money.getText().toString()) < cashInitBean.getCash_condition()) {
            showCashAmountLowerAlert();
        } else {
            runnable.run();
        }
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        // The launching screen must supply this extra, because bindDataView below dereferences it
        // at once.
        cashInitBean = getIntent().getParcelableExtra("data");
        tv_title.setText("提现");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("提现记录");
        tv_right.setTextColor(Color.parseColor("#FF4D45"));
        bindDataView();
        initListener();
        // Any event on this key reloads the cash info; the payload is ignored.
        DataManager.getInstance().addListener("Key_Cash_Info", new IDataListener() {
            @Override
            public <T> void receive(T t) {
                showProgressDialog();
                toRequestCashInfo();
            }
        });
    }

    /**
     * bind
     */
    private void bindDataView() {
        // Example: cash_condition 10 with an empty balance gives "满10元可提现，可提现金额 0元". A non-empty
        // balance is shown exactly as received.
        tv_money.setText("满" + cashInitBean.getCash_condition() + "元可提现，可提现金额 " + (TextUtils.isEmpty(cashInitBean.getBalance()) ? "0" : cashInitBean.getBalance()) + "元");
        tv_phone.setText("发送验证码至" + Util.getPhoneShort(cashInitBean.getMobile()));

        // Both branches set the same label; only the bind link and the status row swap visibility.
        if (isBindWxAccount()) {
            tv_wechat.setText("微信支付");
            tv_go_bind.setVisibility(View.GONE);
            rl_check_status.setVisibility(View.VISIBLE);
        } else {
            tv_wechat.setText("微信支付");
            tv_go_bind.setVisibility(View.VISIBLE);
            rl_check_status.setVisibility(View.GONE);
        }
    }

    /**
     * 重新获取提现方式
     */
    private void toRequestCashInfo() {
        showProgressDialog();
        // On success the response's data replaces cashInitBean and the views are rebound.
        // checkCashStatus(null) is then posted to the root view so it runs after this callback;
        // with a null runnable it only opens the wallet-password dialog when the account is not
        // ready.
        Capital.getMemberCashInit(Config.getInstance().getId(), new LiveApiListener(this) {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                CashInitBean cashInitBean = GsonUtil.GsonToBean(strResult, CashInitBean.class);
                CashOutAty.this.cashInitBean = cashInitBean.getData();
                bindDataView();
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        checkCashStatus(null);
                    }
                });

            }
        });
    }

    private boolean isBindWxAccount() {
        // An account counts as bound as soon as open_id is non-empty.
        return !TextUtils.isEmpty(cashInitBean.getOpen_id());
    }

    private void initListener() {
        // Both watchers recompute the confirm button on each edit, so its look tracks whether
        // amount and code are both filled.
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkSendOkBt();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkSendOkBt();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The button starts clickable until the first edit runs checkSendOkBt; the click path
        // still validates every field.
        btn_ok.setClickable(true);
    }

    private void sendCode() {
        try {
            // Pre-check before sending a code: empty input or an amount under cash_condition shows
            // the minimum dialog. A parse failure instead shows a toast asking the user to contact
            // support, and no code is sent.
            if (TextUtils.isEmpty(et_money.getText().toString()) || Double.parseDouble(et_money.getText().toString()) < cashInitBean.getCash_condition()) {
                showCashAmountLowerAlert();
                return;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            showToast("请联系客服人员进行提现");
            return;
        }


        //安全资金验证
        checkCashMoney(new Runnable() {
            @Override
            public void run() {
                GodUtils.getCodeResult("申请提现", PreferencesUtils.getString(CashOutAty.this, "phone"));
                // The code goes to the phone stored in preferences under "phone", not the
                // cashInitBean mobile shown in tv_phone. The response map's "verification_code" is
                // kept for the later comparison.
                Auction.send(PreferencesUtils.getString(CashOutAty.this, "phone"), "申请提现", new LiveApiListener(CashOutAty.this) {
                    @Override
                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                        super.onComplete(id, url, strResult, msg, map);
                        verification_code = map.get("verification_code");

                    }
                });
                // The send control is locked and the countdown starts at once, without waiting for
                // the send response.
                tv_code.setTextColor(Color.parseColor("#FF4D45"));
                tv_code.setClickable(false);
                initTimer();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each resume, so a status that changed while another screen was in front is
        // read again.
        toRequestCashInfo();
    }

    private void toGetCash(String etPayPwd) {
        // Sends the user id, the trimmed amount and the password. Success clears both fields,
        // restores the inactive background and opens the result screen; error and exception only
        // re-enable btn_ok.
        Capital.getMemberCashApply(Config.getInstance().getId(), et_money.getText().toString().trim(), etPayPwd, new LiveApiListener(this) {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                showToast("申请提现成功");
                btn_ok.setEnabled(true);
                resetView();
                btn_ok.setBackground(getResources().getDrawable(R.drawable.shape_get_money_bt2));
                IntentUtils.execIntentActivityEvent(CashOutAty.this, CashResultAty.class, null);
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                btn_ok.setEnabled(true);
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                btn_ok.setEnabled(true);
            }
        });
        showProgressDialog();
    }

    private void resetView() {
        et_money.setText("");
        et_code.setText("");
    }

    private void checkSendBt() {
        // After the timer resets time to 60, this restores the clickable "发送验证码" label.
        if (time == 60 || time == 0) {
            tv_code.setTextColor(Color.parseColor("#ff007aff"));
            tv_code.setClickable(true);
            tv_code.setText("发送验证码");
        } else {
            tv_code.setTextColor(Color.parseColor("#FF4D45"));
            tv_code.setClickable(false);
        }
    }

    private void checkSendOkBt() {
        // The confirm button looks active and is clickable only when both the code and the amount
        // are non-empty; the text is the same in both cases.
        if (et_code.getText().toString().length() > 0 && et_money.getText().toString().length() > 0) {
            btn_ok.setBackground(getResources().getDrawable(R.drawable.shape_get_money_bt));
            btn_ok.setText("申请提现");
            btn_ok.setClickable(true);
        } else {
            btn_ok.setBackground(getResources().getDrawable(R.drawable.shape_get_money_bt2));
            btn_ok.setText("申请提现");
            btn_ok.setClickable(false);
        }
    }

    /**
     * 设置钱包密码弹窗
     */
    private void showCashPwdAlert() {
        // Used for every not-ready state, not only a missing password. Cancel closes this screen,
        // and confirm lets checkCashStatusResult(null) open the screen that matches the current
        // status.
        WannengAlertPop2.newInstance().showAlert(this, "设置钱包密码", "为了您的现金安全，请设置钱包密码", new WannengAlertPop.AlertClickListener() {
            @Override
            public void settingView(View view) {
                TextView tv_back = view.findViewById(R.id.tv_back);
                TextView tv_go_dredge = view.findViewById(R.id.tv_go_dredge);
                tv_go_dredge.setText("设置");
                tv_go_dredge.setTextColor(Color.parseColor("#ffff4d45"));
                tv_back.setText("返回");
            }

            @Override
            public void cancle() {
                finish();
            }

            @Override
            public void confirm() {
                checkCashStatusResult(null);
            }

            @Override
            public void dissmis() {

            }
        });
    }

    /**
     * Shown when the chosen payout account has no WeChat open_id; confirming starts the same
     * binding flow as tv_go_bind.
     */
    private void showCashAccountAlert() {
        WannengAlertPop.newInstance().showAlert("提示", "您未绑定微信，请去绑定", new WannengAlertPop.AlertClickListener() {
            @Override
            public void settingView(View view) {
                TextView tv_back = view.findViewById(R.id.tv_back);
                TextView tv_go_dredge = view.findViewById(R.id.tv_go_dredge);
                tv_go_dredge.setText("设置");
                tv_go_dredge.setTextColor(Color.parseColor("#ffff4d45"));
                tv_back.setText("返回");
            }

            @Override
            public void cancle() {
            }

            @Override
            public void confirm() {
                bindWx();
            }

            @Override
            public void dissmis() {

            }
        });
    }

    /**
     * 提现金额不足弹窗
     */
    private void showCashAmountLowerAlert() {
        // The message includes the current minimum; both buttons only close the dialog.
        WannengAlertPop.newInstance().showAlert("提示", "提现金额不能小于" + cashInitBean.getCash_condition() + "元", new WannengAlertPop.AlertClickListener() {
            @Override
            public void settingView(View view) {
                TextView tv_back = view.findViewById(R.id.tv_back);
                TextView tv_go_dredge = view.findViewById(R.id.tv_go_dredge);
                tv_go_dredge.setText("确认");
                tv_go_dredge.setTextColor(Color.parseColor("#ffff4d45"));
                tv_back.setText("返回");
                tv_back.setVisibility(View.GONE);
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

    private void showCashAmountHigherAlert() {
        WannengAlertPop.newInstance().showAlert("提示", "提现金额超出本次可提现金额", new WannengAlertPop.AlertClickListener() {
            @Override
            public void settingView(View view) {
                TextView tv_back = view.findViewById(R.id.tv_back);
                TextView tv_go_dredge = view.findViewById(R.id.tv_go_dredge);
                tv_go_dredge.setText("确认");
                tv_go_dredge.setTextColor(Color.parseColor("#ffff4d45"));
                tv_back.setText("返回");
                tv_back.setVisibility(View.GONE);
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

    /**
     * 验证码无效
     */
    private void showCodeValidAlert() {
        WannengAlertPop.newInstance().showAlert("提示", "验证码无效或过期", new WannengAlertPop.AlertClickListener() {
            @Override
            public void settingView(View view) {
                TextView tv_back = view.findViewById(R.id.tv_back);
                TextView tv_go_dredge = view.findViewById(R.id.tv_go_dredge);
                tv_go_dredge.setText("确认");
                tv_go_dredge.setTextColor(Color.parseColor("#ffff4d45"));
                tv_back.setText("返回");
                tv_back.setVisibility(View.GONE);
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

    /**
     * 提现申请
     *
     * @param runnable
     */
    private void checkCashStatus(Runnable runnable) {
        // Ready means identify is non-zero, the audit state is neither 1 nor 2, and
        // is_pay_password is 2, compared as text so a number or a string both match. This
        // condition must stay the same as the one in checkCashStatusResult.
        if (cashInitBean.getIdentify() == 0 || cashInitBean.getIdentify_is_audit() == 1 || cashInitBean.getIdentify_is_audit() == 2) {
            showCashPwdAlert();
        } else {
            if (!"2".equals(cashInitBean.getIs_pay_password() + "")) {
                showCashPwdAlert();
            } else {
                if (runnable != null) {
                    runnable.run();
                }
            }
        }
    }

    /**
     * 跳转更新的action
     *
     * @param runnable
     */
    private void checkCashStatusResult(Runnable runnable) {
        if (cashInitBean.getIdentify() == 0 || cashInitBean.getIdentify_is_audit() == 1 || cashInitBean.getIdentify_is_audit() == 2) {

            // The audit state is checked before identify. Example: identify 0 with audit 1 opens
            // AuditingAty with isSuccess true, not AuthenticationAty.
            switch (cashInitBean.getIdentify_is_audit()) {
                case 1: {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isSuccess", true);
                    IntentUtils.execIntentActivityEvent(this, AuditingAty.class, bundle);
                    break;
                }
                // A rejected audit also passes the server's reasons to the auditing screen.
                case 2: {

                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isSuccess", false);
                    bundle.putString("identity_reasons", cashInitBean.getIdentity_reasons());
                    IntentUtils.execIntentActivityEvent(this, AuditingAty.class, bundle);
                    break;
                }

                // Reached when identify is 0 and the audit state is neither 1 nor 2; identify is
                // passed as text.
                default: {

                    Bundle bundle = new Bundle();
                    bundle.putString("identity", cashInitBean.getIdentify() + "");
                    IntentUtils.execIntentActivityEvent(this, AuthenticationAty.class, bundle);

                    break;
                }
            }
        } else {
            // Identity is fine but no wallet password is set, so the password-setup screen opens.
            if (!"2".equals(cashInitBean.getIs_pay_password() + "")) {
                IntentUtils.execIntentActivityEvent(this, CashPwdSetAty.class, null);
            } else {
                if (runnable != null) {
                    runnable.run();
                }
            }
        }

    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
    }

    private void initTimer() {
        // Cancels any running countdown first, so that two timers never decrement time together.
        releaseTimer();
        timer = new Timer();
        // The first tick runs at once and then every 1000 ms on the Timer's own thread, so view
        // updates go through runOnUiThread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                time--;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_code.setText(time + "s");
                    }
                });
                // After 60 ticks the stored code is cleared, time returns to 60 and the idle label
                // is restored; the timer then cancels itself.
                if (time == 0) {
                    verification_code = "";
                    time = 60;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            checkSendBt();
                        }
                    });
                    timer.cancel();
                }
            }
        }, 0, 1000);
    }

    private void releaseTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Removing both keys stops DataManager callbacks from reaching this destroyed screen.
        super.onDestroy();
        releaseTimer();
        DataManager.getInstance().removeListener("Key_Cash");
        DataManager.getInstance().removeListener("Key_Cash_Info");
    }

    /**
     * 绑定微信
     */
    private void bindWx() {
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        // Clears any cached WeChat authorization, so the user authorizes again each time.
        platform.removeAccount(true);
        platform.SSOSetting(false);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                // The openid, unionid, nickname and headimgurl values must all be present; a
                // missing key throws NullPointerException on toString before the request is made.
                // On success the cash info is reloaded, so open_id and the views update.
                Member.updataBindWx(Config.getInstance().getId(), hashMap.get("openid").toString(), hashMap.get("unionid").toString(), hashMap.get("nickname").toString(), hashMap.get("headimgurl").toString(), new LiveApiListener() {
                    @Override
                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                        super.onComplete(id, url, strResult, msg, map);
                        showToast("绑定成功");
                        toRequestCashInfo();
                    }
                });
            }

            // Authorization errors and cancellation are ignored, which leaves the screen
            // unchanged.
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        // Requests the authorized user's profile; its result arrives in the listener's onComplete
        // above.
        platform.showUser(null);


    }
}
