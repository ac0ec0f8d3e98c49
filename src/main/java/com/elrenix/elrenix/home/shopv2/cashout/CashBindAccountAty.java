/*
 * Deprecated screen for binding a WeChat or Alipay payout account. requestData reads the "type"
 * intent extra to choose the labels and takes the member's phone from Config. Tapping the captcha
 * label requests an SMS code for that phone, and a successful send response stores the returned
 * code and starts messageUtils. The commit button opens the payout password screen.
 */
package com.elrenix.elrenix.home.shopv2.cashout;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quatevo.leen_frame.tool.SendMessageUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.god.GodUtils;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.http.Auction;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.RegexUtil;

import java.util.Map;

@Deprecated
public class CashBindAccountAty extends BaseAty {
    //region 变量
    public static final String Type_Wechat = "wechat";
    public static final String Type_Alipay = "alipay";
//endregion

    //region 控件
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.et_account)
    private EditText et_account;
    @ViewInject(R.id.et_name)
    private EditText et_name;
    @ViewInject(R.id.tv_hint)
    private TextView  tv_hint;
    @ViewInject(R.id.tv_captcha)
    private TextView  tv_captcha;
    @ViewInject(R.id.et_captcha)
    private EditText  et_captcha;
    @ViewInject(R.id.btn_commit)
    private Button    btn_commit;


    /**
     * This is created in requestData, so it is null before then, and it is started only from
     * onComplete.
     */
    private SendMessageUtils messageUtils;
//endregion

    //region 流程主导

    @Override
    protected void initialized() {
        tv_title.setText("绑定收款账户");
        showStatusBar(R.id.title_re_layout);
    }

    @Override
    protected void requestData() {
        //初始化
        messageUtils = new SendMessageUtils(60000, 1000, tv_captcha);
        // getStringExtra returns null when the extra is absent, and the equals call below would
        // then throw, so callers must pass "type". This line also replaces the field's "wechat"
        // default.
        type = getIntent().getStringExtra("type");
        // The code goes to the member's own phone, as on the cash-out screen.
        phone = Config.getInstance().getPhone();
        // Only Type_Wechat gives the WeChat labels; any other string, including Type_Alipay, gets
        // the Alipay ones.
        if (type.equals(Type_Wechat)) {
            btn_commit.setText("绑定微信");
            et_account.setHint("微信账号");
        } else {
            btn_commit.setText("绑定支付宝");
            et_account.setHint("支付宝账号");
        }

    }

    @OnClick({R.id.tv_captcha, R.id.btn_commit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_captcha:
                if (RegexUtil.isRightPhone(phone)) {
                    GodUtils.getCodeResult("绑定收款账户", phone);
                    // The assignment inside the argument records which phone the code was sent to
                    // before the request goes out.
                    Auction.send(verification_code_phone = phone, "绑定收款账户", this);
                    showProgressDialog();
                } else {
                    showToast("手机号码不正确!");
                }
                break;
            case R.id.btn_commit:
                // The "from" extra carries the simple class name "CashBindAccountAty", so the next
                // screen can tell which screen opened it.
                IntentUtils.execIntentActivityEvent(this, CashPwdSetAty.class, new IntentUtils.BundleBuilder()
                        .putData("from", getClass().getSimpleName()).create());
                break;
        }

    }

    private boolean getCaptcha = false;

    private String phone                 = "";
    private String verification_code_phone = "";
    private String verification_code = "";//获取的验证码
String type="wechat";

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Only the SMS send response is handled here, so the code is stored and messageUtils
        // started only once the send has succeeded.
        if (url.contains("Api/Sms/send")) {
            getCaptcha = true;
            verification_code = map.get("verification_code");
            messageUtils.start();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_cash_bind_account;
    }
//endregion
}
