/*
 * Sets a new six-digit payment password in two passes, first entry and then confirmation. The
 * field type holds the stage. In stage 1 the sixth digit calls checkState(2), which moves the
 * digits into password1, clears the entry and shows bt_ok; in stage 2 the sixth digit copies the
 * entry into password2. bt_ok saves password2 when the two entries match and otherwise calls
 * checkState(3), which returns to stage 1 with a red message. The from extra only chooses the
 * title.
 */
package com.elrenix.elrenix.home.shopv2.cashout;

import android.graphics.Color;
import android.transition.Slide;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.Capital;
import com.elrenix.elrenix.utils.data.DataManager;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.Map;

/**
 * 设置支付密码和重置支付密码
 */
public class CashPwdSetAty extends BaseAty {
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.v_pass1)
    private View v_pass1;
    @ViewInject(R.id.v_pass2)
    private View v_pass2;
    @ViewInject(R.id.v_pass3)
    private View v_pass3;
    @ViewInject(R.id.v_pass4)
    private View v_pass4;
    @ViewInject(R.id.v_pass5)
    private View v_pass5;
    @ViewInject(R.id.v_pass6)
    private View v_pass6;
    private View[] vPass = new View[6];
    private String password = "";
    private String password1 = "";//第一次输入的密码
    private String password2 = "";//第二次输入的密码

    @ViewInject(R.id.tv_text2)
    private TextView tv_text2;

    /**
     * Simple name of the launching screen; it stays null without the extra, which the title check
     * tolerates because it calls equals on the class-name constant.
     */
    private String from;

    @ViewInject(R.id.rl_layout)
    private LinearLayout rl_layout;
    @ViewInject(R.id.bt_ok)
    private Button bt_ok;

    private int type = 1;//1表示输入，2表示确认

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
    }

    @Override
    protected void requestData() {
        if (getIntent().hasExtra("from")) {
            from = getIntent().getStringExtra("from");
        }
        if (CashPwdForgetAty.class.getSimpleName().equals(from)) {
            tv_title.setText("重置钱包密码");
        } else {
            tv_title.setText("提现");
        }
        vPass = new View[]{v_pass1, v_pass2, v_pass3, v_pass4, v_pass5, v_pass6};
        bt_ok.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View view) {
                // An unfinished confirmation leaves password2 empty while password1 holds six
                // digits, so it counts as a mismatch.
                if (password1.equals(password2)) {
                    setCashPwd();
                } else {
                    checkState(3);
                }
            }
        });
    }

    public void number1(View view) {
        inputNumber(1);
    }

    public void number2(View view) {
        inputNumber(2);
    }

    public void number3(View view) {
        inputNumber(3);
    }

    public void number4(View view) {
        inputNumber(4);
    }

    public void number5(View view) {
        inputNumber(5);
    }

    public void number6(View view) {
        inputNumber(6);
    }

    public void number7(View view) {
        inputNumber(7);
    }

    public void number8(View view) {
        inputNumber(8);
    }

    public void number9(View view) {
        inputNumber(9);
    }

    public void number0(View view) {
        inputNumber(0);
    }

    public void numberdel(View view) {
        inputNumber(-1);
    }

    /**
     * Keypad rules match the other screens; when the sixth digit arrives, the current stage
     * decides the next step.
     */
    private void inputNumber(int number) {
        if (password.length() >= 6 && number != -1) {
            return;
        }
        if (password.length() == 0 && number == -1) {
            return;
        }
        if (number == -1) {
            password = password.substring(0, password.length() - 1);
        } else {
            password += number;
        }
        for (int i = 0; i < vPass.length; i++) {
            if (i + 1 <= password.length()) {
                vPass[i].setVisibility(View.VISIBLE);
            } else {
                vPass[i].setVisibility(View.INVISIBLE);
            }
        }
        if (password.length() >= 6 && number != -1) {
            // checkState(2) sets type to 2 and empties password, so the next if also runs and
            // copies that empty string into password2 just after stage 1 ends.
            if (type == 1) {
                checkState(2);
            }
            if (type == 2) {
                password2 = password;
            }
        }
    }

    /**
     * The parameter shadows the stage field, so the stage is written through this.type. Case 1
     * clears everything and hides bt_ok. Case 2 keeps the first entry in password1 and opens
     * confirmation. Case 3 shows the mismatch text and returns to stage 1. Each of the three cases
     * empties password, so the redraw below hides every dot.
     */
    private void checkState(int type) {
        if (type == 1) {
            tv_text2.setText("");
            password = "";
            this.type = 1;
            bt_ok.setText("完成");
            bt_ok.setVisibility(View.GONE);
            password1 = "";
            password2 = "";
        } else if (type == 2) {
            tv_text2.setTextColor(Color.parseColor("#222222"));
            tv_text2.setText("再次填写确认");
            this.type = 2;
            bt_ok.setText("确认");
            bt_ok.setVisibility(View.VISIBLE);
            password1 = password;
            password2 = "";
            password = "";
        } else if (type == 3) {
            tv_text2.setTextColor(Color.parseColor("#FF4D45"));
            tv_text2.setText("两次密码输入不一致，请重新设置");
            password = "";
            this.type = 1;
            bt_ok.setVisibility(View.GONE);
            password1 = "";
            password2 = "";
        }
        for (int i = 0; i < vPass.length; i++) {
            if (i + 1 <= password.length()) {
                vPass[i].setVisibility(View.VISIBLE);
            } else {
                vPass[i].setVisibility(View.INVISIBLE);
            }
        }
        // Hiding rl_layout, starting a delayed transition on rl_layout3, then showing rl_layout
        // again animates the change as a 400 ms slide from the right.
        rl_layout.setVisibility(View.GONE);
        TransitionSet set = new TransitionSet()
                .addTransition(new Slide(Gravity.RIGHT))
                .setInterpolator(new LinearOutSlowInInterpolator())
                .setDuration(400);
        TransitionManager.beginDelayedTransition(((ViewGroup) findViewById(R.id.rl_layout3)), set);
        rl_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Saves the confirmed password2 for the current member, then toasts, closes and posts an empty
     * Key_Cash_Info event.
     */
    private void setCashPwd() {
        showProgressDialog();
        Capital.getMemberCashPwdSave(Config.getInstance().getId(),
                password2,
                new LiveApiListener(this) {
                    @Override
                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                        super.onComplete(id, url, strResult, msg, map);
                        showToast("支付密码设置成功");
                        finish();
                        DataManager.getInstance().sendData("Key_Cash_Info","");
                    }
                });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_cash_pwd_set;
    }
}
