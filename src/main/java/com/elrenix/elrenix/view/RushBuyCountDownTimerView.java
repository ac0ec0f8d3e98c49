/*
 * Shows a countdown of days, hours, minutes and seconds with one TextView per digit, plus one
 * fast-changing digit. setTime splits the start values into digits, and after that the displayed
 * text itself is the countdown state: each tick reads it back and rewrites it. start runs a Timer
 * that posts a message to handler once a second. handler hides leading all-zero groups and calls
 * countDown, which decrements with borrows. start also runs a thread that every 300 ms asks
 * handler2 to advance the fast digit. When everything reads zero, countDown notifies the listener
 * and cancels the Timer; releaseTimer, used by start and on detach, stops both sources and clears
 * queued messages.
 */
package com.elrenix.elrenix.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quatevo.leen_frame.util.L;
import com.elrenix.elrenix.R;

import java.util.Timer;
import java.util.TimerTask;

public class RushBuyCountDownTimerView extends LinearLayout {

    /**
     * tv_day, tv_hour, tv_min and tv_sec are the unit labels that handler hides together with
     * their digit pairs.
     */
    private TextView tv_day_decade,
            tv_day_unit,
            tv_hour_decade,
            tv_hour_unit,
            tv_min_decade,
            tv_min_unit,
            tv_sec_decade,
            tv_sec_unit,
            tv_msec,
            tv_day,
            tv_hour,
            tv_min,
            tv_sec;
    private Timer timer;
    /**
     * Written only by setTime when it splits its input; the countdown never reads them back.
     */
    private int day_decade, day_unit, hour_decade, hour_unit, min_decade, min_unit, sec_decade, sec_unit;
    private OnFinishTimeListener mOnFinishTimeListener;
    private Thread thread;
    /**
     * Loop flag for msecTicker; start sets it true before starting a thread and releaseTimer
     * clears it.
     */
    private boolean running = true;
    /**
     * Kept for the Toast shown when the countdown finishes.
     */
    private Context context;

    /**
     * Invoked from countDown when days, hours, minutes and seconds all read 0.
     */
    public interface OnFinishTimeListener {
        void OnFinishTimeListener();
    }

    public RushBuyCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_countdowntimer, this);

        tv_day_decade = (TextView) view.findViewById(R.id.tv_day_decade);
        tv_day_unit = (TextView) view.findViewById(R.id.tv_day_unit);
        tv_hour_decade = (TextView) view.findViewById(R.id.tv_hour_decade);
        tv_hour_unit = (TextView) view.findViewById(R.id.tv_hour_unit);
        tv_min_decade = (TextView) view.findViewById(R.id.tv_min_decade);
        tv_min_unit = (TextView) view.findViewById(R.id.tv_min_unit);
        tv_sec_decade = (TextView) view.findViewById(R.id.tv_sec_decade);
        tv_sec_unit = (TextView) view.findViewById(R.id.tv_sec_unit);
        tv_msec = (TextView) view.findViewById(R.id.tv_msec);
        tv_day = (TextView) view.findViewById(R.id.tv_day);
        tv_hour = (TextView) view.findViewById(R.id.tv_hour);
        tv_min = (TextView) view.findViewById(R.id.tv_min);
        tv_sec = (TextView) view.findViewById(R.id.tv_sec);
    }

    /**
     * Restarts from whatever digits are showing; releaseTimer clears any earlier timer, so the
     * null check passes. The first tick fires at once (delay 0), so setTime(0, 0, 0, 10) followed
     * by start shows 09 immediately.
     */
    public void start() {
        releaseTimer();
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The TimerTask runs on the Timer's own thread, so it only posts message 333
                    // and leaves the view work to handler.
                    handler.sendEmptyMessage(333);
                }
            }, 0, 1000);
            // Set true again for the new ticker; the earlier ticker was already interrupted by
            // releaseTimer.
            running = true;
            thread = new Thread(msecTicker);
            thread.start();
        }
    }

    private void releaseTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (thread != null) {
            // The interrupt ends the ticker loop, so an old ticker stops even when running is set
            // again by a later start.
            running = false;
            thread.interrupt();
            thread = null;
        }
        // Drops ticks still queued by the old timer and ticker so they cannot act on the display
        // after a restart or detach.
        handler.removeCallbacksAndMessages(null);
        handler2.removeCallbacksAndMessages(null);
    }

    /**
     * Cancels only the per-second Timer; the ticker thread keeps running until it sees all digits
     * at 0 or releaseTimer interrupts it.
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Accepts day >= 0 and hour, min and sec in 0..59; anything else throws RuntimeException. Each
     * value is split into tens and units, e.g. sec 47 gives 4 and 7, and written to its digit
     * pair.
     */
    public void setTime(int day, int hour, int min, int sec) {
        if (day < 0 || hour >= 60 || min >= 60 || sec >= 60 || hour < 0 || min < 0 || sec < 0) {
            throw new RuntimeException("Time format is error,please check out your code");
        }
        L.e("-" + day + "-" + hour + "-" + min + "-" + sec);
        if(day>99){
            tv_day_decade.setText("9");
            tv_day_unit.setText("9");
        }
        if(day<=0){
            tv_day_decade.setText("0");
            tv_day_unit.setText("0");
        }

        day_decade = day / 10;
        day_unit = day - day_decade * 10;

        hour_decade = hour / 10;
        hour_unit = hour - hour_decade * 10;

        min_decade = min / 10;
        min_unit = min - min_decade * 10;

        sec_decade = sec / 10;
        sec_unit = sec - sec_decade * 10;

        tv_day_decade.setText("" + day_decade);
        tv_day_unit.setText("" + day_unit);

        tv_hour_decade.setText("" + hour_decade);
        tv_hour_unit.setText("" + hour_unit);

        tv_min_decade.setText(min_decade + "");
        tv_min_unit.setText(min_unit + "");

        tv_sec_decade.setText(sec_decade + "");
        tv_sec_unit.setText(sec_unit + "");
    }

    /**
     * Stores the callback, replacing any earlier one; countDown checks for null, so passing null
     * turns notification off.
     */
    public void OnFinishTimeListener(OnFinishTimeListener onFinishTimeListener) {
        this.mOnFinishTimeListener = onFinishTimeListener;
    }

    /**
     * Stops the Timer and the ticker thread and clears queued messages once the view leaves the
     * window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        L.e("onDetachedFromWindow");
        releaseTimer();
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the view, where the TextViews may be changed.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 333:
                    // A group and its label are hidden when that group and every larger group read
                    // 0, so only leading zero groups disappear; e.g. 0 days 00:05:30 hides days
                    // and hours. This runs before countDown, so it sees the values left by the
                    // previous tick.
                    if (tv_sec_decade.getText().toString().trim().equals("0")
                            && tv_sec_unit.getText().toString().trim().equals("0")
                            && tv_min_decade.getText().toString().trim().equals("0")
                            && tv_min_unit.getText().toString().trim().equals("0")
                            && tv_hour_decade.getText().toString().trim().equals("0")
                            && tv_hour_unit.getText().toString().trim().equals("0")
                            && tv_day_decade.getText().toString().trim().equals("0")
                            && tv_day_unit.getText().toString().trim().equals("0")) {
                        tv_sec_decade.setVisibility(View.GONE);
                        tv_sec_unit.setVisibility(View.GONE);
                        tv_sec.setVisibility(View.GONE);
                    }
                    if (tv_min_decade.getText().toString().trim().equals("0")
                            && tv_min_unit.getText().toString().trim().equals("0")
                            && tv_hour_decade.getText().toString().trim().equals("0")
                            && tv_hour_unit.getText().toString().trim().equals("0")
                            && tv_day_decade.getText().toString().trim().equals("0")
                            && tv_day_unit.getText().toString().trim().equals("0")) {
                        tv_min_decade.setVisibility(View.GONE);
                        tv_min_unit.setVisibility(View.GONE);
                        tv_min.setVisibility(View.GONE);
                    }
                    if (tv_hour_decade.getText().toString().trim().equals("0")
                            && tv_hour_unit.getText().toString().trim().equals("0")
                            && tv_day_decade.getText().toString().trim().equals("0")
                            && tv_day_unit.getText().toString().trim().equals("0")) {
                        tv_hour_decade.setVisibility(View.GONE);
                        tv_hour_unit.setVisibility(View.GONE);
                        tv_hour.setVisibility(View.GONE);
                    }
                    if (tv_day_decade.getText().toString().trim().equals("0")
                            && tv_day_unit.getText().toString().trim().equals("0")) {
                        tv_day_decade.setVisibility(View.GONE);
                        tv_day_unit.setVisibility(View.GONE);
                        tv_day.setVisibility(View.GONE);
                    }
                    countDown();
                    break;
            }
        }
    };
    /**
     * The last digit handler2 put in tv_msec; it starts at 0 and only ever holds one of the ten
     * digits below.
     */
    private int count = 0;
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each message steps the digit down by 3 modulo 10: 0, 7, 4, 1, 8, 5, 2, 9, 6, 3 and
            // back to 0. At one message per 300 ms this falls about one unit per 100 ms, like a
            // tenths digit.
            if (count == 0) {
                tv_msec.setText("7");
                count = 7;
            } else if (count == 7) {
                tv_msec.setText("4");
                count = 4;
            } else if (count == 4) {
                tv_msec.setText("1");
                count = 1;
            } else if (count == 1) {
                tv_msec.setText("8");
                count = 8;
            } else if (count == 8) {
                tv_msec.setText("5");
                count = 5;
            } else if (count == 5) {
                tv_msec.setText("2");
                count = 2;
            } else if (count == 2) {
                tv_msec.setText("9");
                count = 9;
            } else if (count == 9) {
                tv_msec.setText("6");
                count = 6;
            } else if (count == 6) {
                tv_msec.setText("3");
                count = 3;
            } else if (count == 3) {
                tv_msec.setText("0");
                count = 0;
            }
        }
    };
    /**
     * Runs on its own thread; it only reads the digit text here and changes tv_msec through
     * handler2 or post.
     */
    private Runnable msecTicker = new Runnable() {

        @Override
        public void run() {
            while (running) {
                // 所有位都为0？结束
                if (tv_day_decade.getText().toString().trim().equals("0")
                        && tv_day_unit.getText().toString().trim().equals("0")
                        && tv_hour_decade.getText().toString().trim().equals("0")
                        && tv_hour_unit.getText().toString().trim().equals("0")
                        && tv_min_decade.getText().toString().trim().equals("0")
                        && tv_min_unit.getText().toString().trim().equals("0")
                        && tv_sec_decade.getText().toString().trim().equals("0")
                        && tv_sec_unit.getText().toString().trim().equals("0")) {
                    //显示当前毫秒
                    String currMsec = "0";
                    // post hands the update to the view's UI thread, since this loop runs off it.
                    tv_msec.post(new Runnable() {
                        @Override
                        public void run() {
                            tv_msec.setText(currMsec);
                        }
                    });

                    // Returning ends this thread; a later start creates a new one.
                    return;
                }
                // Queues one step of the fast digit, then sleeps; an interrupt from releaseTimer
                // ends the loop through the catch below.
                handler2.sendEmptyMessage(0);
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    };

    /**
     * Takes one second off the displayed time, borrowing between groups. Unlike in handler, the
     * text is compared here without trim.
     */
    private void countDown() {
        L.e("countDown" + tv_sec_unit.getText().toString() + "-" + tv_sec_decade.getText().toString() + "-" + tv_min_unit.getText().toString() + "-" + tv_min_decade.getText().toString() + "-" + tv_hour_unit.getText().toString() + "-" + tv_hour_decade.getText().toString());
        // When hours, minutes and seconds all read 0, one day is borrowed if any remain;
        // otherwise the countdown finishes.
        if (tv_sec_unit.getText().toString().equals("0")
                && tv_sec_decade.getText().toString().equals("0")
                && tv_min_unit.getText().toString().equals("0")
                && tv_min_decade.getText().toString().equals("0")
                && tv_hour_unit.getText().toString().equals("0")
                && tv_hour_decade.getText().toString().equals("0")) {
            if (!(tv_day_decade.getText().toString().equals("0")
                    && tv_day_unit.getText().toString().equals("0"))) {
                // Decrements the day unit and, only when it wraps from 0 to 9, the day tens, e.g.
                // 10 days becomes 09; the clock then restarts at 23:59:59.
                if (isCarry4Unit(tv_day_unit)) {
                    isCarry4Decade(tv_day_decade);
                }
                tv_hour_decade.setText("2");
                tv_hour_unit.setText("3");
                tv_min_decade.setText("5");
                tv_min_unit.setText("9");
                tv_sec_decade.setText("5");
                tv_sec_unit.setText("9");
                return;
            }
        } else {
            // The short-circuit && touches a tens digit only when its unit wrapped, and moves to
            // the next group only when both wrapped. E.g. 01:00:00: seconds 00 become 59 and
            // borrow, minutes 00 become 59 and borrow, then hour unit 1 becomes 0 without
            // wrapping, leaving 00:59:59.
            if (!(isCarry4Unit(tv_sec_unit) && isCarry4Decade(tv_sec_decade))) {
                return;
            }
            if (!(isCarry4Unit(tv_min_unit) && isCarry4Decade(tv_min_decade))) {
                return;
            }
            // Passing this check needs hours, minutes and seconds all at 00, which the first
            // branch already takes, so finishing happens through that branch with days at 00.
            if (!(isCarry4Unit(tv_hour_unit) && isCarry4Decade(tv_hour_decade))) {
                return;
            }
        }
        // 所有位都为0，表示倒计时完成
        Toast.makeText(context, "时间到了", Toast.LENGTH_SHORT).show();
        L.e("countDown时间到了" + tv_sec_unit.getText().toString() + "-" + tv_sec_decade.getText().toString() + "-" + tv_min_unit.getText().toString() + "-" + tv_min_decade.getText().toString() + "-" + tv_hour_unit.getText().toString() + "-" + tv_hour_decade.getText().toString());
        if (mOnFinishTimeListener != null) {
            mOnFinishTimeListener.OnFinishTimeListener();
        }
        // Cancels the Timer so no new ticks are scheduled; the ticker thread ends on its own once
        // it sees all digits at 0.
        stop();
    }

    /**
     * Decrements a tens digit, wrapping 0 to 5 as for minutes and seconds, and returns true only
     * on that wrap. The text must parse as an integer, or Integer.valueOf throws
     * NumberFormatException.
     */
    private boolean isCarry4Decade(TextView tv_sec_decade) {
        int decade = Integer.valueOf(tv_sec_decade.getText().toString()) - 1;
        if (decade < 0) {
            tv_sec_decade.setText(5 + "");
            return true;
        } else {
            tv_sec_decade.setText(decade + "");
        }
        return false;
    }

    /**
     * Decrements a units digit, wrapping 0 to 9 and returning true only then; e.g. 0 gives 9 and
     * true, 6 gives 5 and false.
     */
    private boolean isCarry4Unit(TextView tv_msec) {
        int unit = Integer.valueOf(tv_msec.getText().toString()) - 1;
        if (unit < 0) {
            tv_msec.setText(9 + "");
            return true;
        } else {
            tv_msec.setText(unit + "");
        }
        return false;
    }

}
