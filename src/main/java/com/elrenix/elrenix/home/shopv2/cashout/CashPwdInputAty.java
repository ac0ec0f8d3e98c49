/*
 * Asks for the existing six-digit payment password and checks it with the server. The keypad fills
 * password and the six dot views. When the sixth digit arrives, checkStateIsFinish calls
 * validatePwd, whose completion posts under Key_Cash according to the from extra and then closes.
 * Close, forget-password and tv_input are wired in requestData, and tv_input clears the entry.
 * This screen extends AppCompatActivity rather than BaseAty, so it sets its layout and injects its
 * views itself.
 */
package com.elrenix.elrenix.home.shopv2.cashout;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.Capital;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.data.DataManager;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.Map;

/**
 * 输入支付密码
 */
public class CashPwdInputAty extends AppCompatActivity {

    @ViewInject(R.id.close)
    private LinearLayout close;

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

    @ViewInject(R.id.tv_text2)
    private TextView tv_text2;

    @ViewInject(R.id.rl_layout)
    private LinearLayout rl_layout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_cash_pwd_input);
        // Injection must follow setContentView so the annotated views can be found, and must come
        // before requestData, which uses them.
        ViewUtils.inject(this);
        requestData();
    }

    protected void requestData() {
        close.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View view) {
                finish();
            }
        });
        // Dots in display order, indexed by digit count in inputNumber and resetPwd.
        vPass = new View[]{v_pass1, v_pass2, v_pass3, v_pass4, v_pass5, v_pass6};
        // Opens the reset flow while this screen stays open beneath it.
        tv_forget_password.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View view) {
                IntentUtils.execIntentActivityEvent(CashPwdInputAty.this, CashPwdForgetAty.class, null);
            }
        });
        tv_input.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View view) {
                resetPwd();
            }
        });
    }

    /**
     * Keypad handlers in the android:onClick shape; each forwards its digit, and numberdel
     * forwards -1.
     */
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
     * Keeps the same rules as the other keypads: -1 deletes, at most six digits are held, delete
     * on empty is ignored, and the dots are redrawn after each change.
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
        // Only a digit that fills the sixth position triggers the check; a delete never does.
        if (password.length() >= 6 && number != -1) {
            checkStateIsFinish();
        }

    }

    private void checkStateIsFinish() {
        // Checks the length again, so validation runs only when exactly six digits are held.
        if (password.length() != vPass.length) return;
        validatePwd();
    }

    private void resetPwd() {
        // With password empty, every index fails the i + 1 <= 0 test, so all dots are hidden.
        password = "";
        for (int i = 0; i < vPass.length; i++) {
            if (i + 1 <= password.length()) {
                vPass[i].setVisibility(View.VISIBLE);
            } else {
                vPass[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    @ViewInject(R.id.tv_forget_password)
    private TextView tv_forget_password;

    @ViewInject(R.id.tv_input)
    private TextView tv_input;

    private void validatePwd() {
        Capital.getMemberCashPwdValidate(Config.getInstance().getId(),
                password,
                new LiveApiListener() {
                    @Override
                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                        super.onComplete(id, url, strResult, msg, map);
                        // from decides the payload: CashOutAty's simple name posts the entered
                        // password under Key_Cash, any other non-empty value posts an empty
                        // string, and a missing or empty from posts nothing. The screen closes in
                        // every case.
                        String from = getIntent().getStringExtra("from");
                        if (!TextUtils.isEmpty(from)) {
                            if (from.equals(CashOutAty.class.getSimpleName())) {
                                DataManager.getInstance().sendData("Key_Cash", password);
                            } else {
                                DataManager.getInstance().sendData("Key_Cash", "");
                            }
                        }
                        finish();
                    }
                });
    }
}
