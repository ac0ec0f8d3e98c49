/*
 * A CountDownTimer for a verification-code button. While counting, it disables the TextView and
 * shows the remaining seconds in grey; at the end it re-enables it with the red style and the
 * prompt text. Counting begins only when the caller calls start().
 */
package com.quatevo.leen_frame.tool;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.elrenix.elrenix.R;

public class SendMessageUtils extends CountDownTimer {
    TextView tv ;
    public SendMessageUtils(long millisInFuture, long countDownInterval, TextView tv) {
        super(millisInFuture, countDownInterval);
        this.tv=tv;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        tv.setTextColor(Color.parseColor("#787878"));
        tv.setBackgroundResource(R.drawable.shape_gray_360);
        // Integer division drops the fraction, so 59,800 ms left shows "59s".
        tv.setText(millisUntilFinished / 1000+"s");
        tv.setEnabled(false);
    }

    @Override
    public void onFinish() {
        tv.setEnabled(true);
        tv.setBackgroundResource(R.drawable.shape_red_round360);
        tv.setTextColor(Color.parseColor("#FF4D45"));
        tv.setText("获取验证码");
    }
}
