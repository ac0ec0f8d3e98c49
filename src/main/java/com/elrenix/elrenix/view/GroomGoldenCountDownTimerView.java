/*
 * Shows a countdown as separate digit TextViews for days, hours, minutes and seconds plus a
 * sub-second digit, and the text of those views is itself the countdown state. Callers fill the
 * digits with setTime and then call start. A Timer then sends message 333 to handler every 1000
 * ms; handler hides leading groups that read zero and calls countDown to subtract one second with
 * borrows. Meanwhile a background thread prods handler2 about every 300 ms to roll the sub-second
 * digit. When the last second passes, the finish listener fires and the Timer stops; releaseTimer,
 * run from start and on detach, cancels the Timer, ends the thread and drops queued messages of
 * both handlers.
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

public class GroomGoldenCountDownTimerView extends LinearLayout {
    /**
     * Loop flag for countDownRunnable; start sets it and releaseTimer clears it.
     */
    private boolean running = true;
    private TextView tv_day_decade, tv_day_unit, tv_hour_decade, tv_hour_unit;
    private TextView tv_min_decade, tv_min_unit, tv_sec_decade, tv_sec_unit, tv_msec;
    private Thread thread;

    private TextView tv_day, tv_hour, tv_min, tv_sec;

    /**
     * Last digit handler2 wrote to tv_msec; 0 both starts and ends its cycle.
     */
    private int count = 0;
    /**
     * Built without a Looper argument, so it handles messages on the looper of the thread that
     * constructs this view. Hiding runs before countDown, so it lags one tick: at 0d 00:01:00 this
     * tick hides days and hours, countDown makes it 00:59, and minutes are hidden on the next
     * tick.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {

            if (msg.what == 333) {
                if (tv_sec_decade.getText().toString().trim().equals("0")
                        && tv_sec_unit.getText().toString().trim().equals("0")
                        && tv_min_decade.getText().toString().trim().equals("0")
                        && tv_min_unit.getText().toString().trim().equals("0")
                        && tv_hour_decade.getText().toString().trim().equals("0")
                        && tv_hour_unit.getText().toString().trim().equals("0")
                        && tv_day_decade.getText().toString().trim().equals("0")
                        && tv_day_unit.getText().toString().trim().equals("0")) {
                    tv_sec_decade.setVisibility(GONE);
                    tv_sec_unit.setVisibility(GONE);
                    tv_sec.setVisibility(GONE);
                }
                if (
                        tv_min_decade.getText().toString().trim().equals("0")
                                && tv_min_unit.getText().toString().trim().equals("0")
                                && tv_hour_decade.getText().toString().trim().equals("0")
                                && tv_hour_unit.getText().toString().trim().equals("0")
                                && tv_day_decade.getText().toString().trim().equals("0")
                                && tv_day_unit.getText().toString().trim().equals("0")) {
                    tv_min_decade.setVisibility(GONE);
                    tv_min_unit.setVisibility(GONE);
                    tv_min.setVisibility(GONE);
                }
                if (
                        tv_hour_decade.getText().toString().trim().equals("0")
                                && tv_hour_unit.getText().toString().trim().equals("0")
                                && tv_day_decade.getText().toString().trim().equals("0")
                                && tv_day_unit.getText().toString().trim().equals("0")) {
                    tv_hour_decade.setVisibility(GONE);
                    tv_hour_unit.setVisibility(GONE);
                    tv_hour.setVisibility(GONE);
                }
                if (
                        tv_day_decade.getText().toString().trim().equals("0")
                                && tv_day_unit.getText().toString().trim().equals("0")) {
                    tv_day_decade.setVisibility(GONE);
                    tv_day_unit.setVisibility(GONE);
                    tv_day.setVisibility(GONE);
                }
                countDown();
            }
        }

        ;
    };
    /**
     * day_decade:天的十位
     * day_unit:天的各位
     * hour_decade:小时十位
     * hour_unit:小时各位
     * min_decade:分钟十位
     * min_unit:分钟各位
     * sec_decade:秒的十位
     * sec_unit:秒的各位
     */
    private int day_decade, day_unit, hour_decade, hour_unit;
    /**
     * Written only by setTime; countDown and both handlers work on the digit texts, so these ints
     * do not follow the countdown.
     */
    private int min_decade, min_unit, sec_decade, sec_unit;

    private Context context;

    /**
     * Called by countDown when the countdown finishes, just before stop.
     */
    public interface OnFinishTimeListener {
        public void OnFinishTimeListener();
    }

    /**
     * Only this two-argument constructor exists. inflate with a root attaches the layout and
     * returns this view, so the lookups search its new children.
     */
    public GroomGoldenCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View  view = inflater.inflate(R.layout.view_golden_groom_countdowntimer, this);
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

    private OnFinishTimeListener mOnFinishTimeListener;
    private Timer timer;

    /**
     * Releases any earlier Timer and thread first, so after that timer is null and the block
     * always runs. The first tick has zero delay, so after setTime(0, 0, 0, 5) the display reads 4
     * as soon as that message is handled.
     */
    public void start() {
        releaseTimer();
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(333);
                }
            }, 0, 1000);
            running = true;
            thread = new Thread(countDownRunnable);
            thread.start();
        }
    }

    /**
     * Clears running before interrupting, so a thread that is not sleeping also leaves its loop at
     * the next check; then removes every queued message from both handlers.
     */
    private void releaseTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (thread != null) {
            running = false;
            thread.interrupt();
            thread = null;
        }
        handler.removeCallbacksAndMessages(null);
        handler2.removeCallbacksAndMessages(null);
    }

    /**
     * Cancels only the Timer; the background thread keeps rolling the sub-second digit until all
     * digits read zero or releaseTimer runs.
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Accepts a non-negative day and hours, minutes and seconds from 0 to 59, throwing
     * RuntimeException otherwise. Each value is split into tens and units, 37 giving 3 and 7, and
     * written to the TextViews that countDown then edits in place.
     */
    public void setTime(int day, int hour, int minute, int second) {
        if (day >= 0 && hour < 60 && minute < 60 && second < 60 && hour >= 0
                && minute >= 0 && second >= 0) {
            L.e("-" + day + "-" + hour + "-" + minute + "-" + second);
            if (day > 99) {
                tv_day_decade.setText("9");
                tv_day_unit.setText("9");
            }
            if (day <= 0) {
                tv_day_decade.setText("0");
                tv_day_unit.setText("0");
            }
            day_decade = day / 10;
            day_unit = day - 10 * day_decade;

            hour_decade = hour / 10;
            hour_unit = hour - 10 * hour_decade;

            min_decade = minute / 10;
            min_unit = minute - 10 * min_decade;

            sec_decade = second / 10;
            sec_unit = second - 10 * sec_decade;

            tv_day_decade.setText(day_decade + "");
            tv_day_unit.setText(day_unit + "");
            tv_hour_decade.setText(hour_decade + "");
            tv_hour_unit.setText(hour_unit + "");
            tv_min_decade.setText(min_decade + "");
            tv_min_unit.setText(min_unit + "");
            tv_sec_decade.setText(sec_decade + "");
            tv_sec_unit.setText(sec_unit + "");
        } else {
            throw new RuntimeException(
                    "Time format is error,please check out your code");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        L.e("onDetachedFromWindow");
        releaseTimer();
    }

    /**
     * Stores one listener, replacing any earlier one; null stops callbacks.
     */
    public void OnFinishTimeListener(OnFinishTimeListener onFinishTimeListener) {
        this.mOnFinishTimeListener = onFinishTimeListener;
    }

    /**
     * When hours, minutes and seconds all read "0", one day is borrowed if any remain; otherwise
     * the countdown finishes.
     */
    private void countDown() {
        L.e("countDown" + tv_sec_unit.getText().toString() + "-"
                + tv_sec_decade.getText().toString() + "-"
                + tv_min_unit.getText().toString() + "-"
                + tv_min_decade.getText().toString() + "-"
                + tv_hour_unit.getText().toString() + "-"
                + tv_hour_decade.getText().toString());
        if (tv_sec_unit.getText().toString().equals("0")
                && tv_sec_decade.getText().toString().equals("0")
                && tv_min_unit.getText().toString().equals("0")
                && tv_min_decade.getText().toString().equals("0")
                && tv_hour_unit.getText().toString().equals("0")
                && tv_hour_decade.getText().toString().equals("0")) {
            // Example: 1d 00:00:00 drops the day unit to 0 without a borrow and becomes 0d
            // 23:59:59.
            if (!(tv_day_decade.getText().toString().equals("0")
                    && tv_day_unit.getText().toString().equals("0"))) {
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
        } else if (!(isCarry4Unit(tv_sec_unit) && isCarry4Decade(tv_sec_decade)
                && isCarry4Unit(tv_min_unit)
                && isCarry4Decade(tv_min_decade)
                && isCarry4Unit(tv_hour_unit)
                && isCarry4Decade(tv_hour_decade))) {
            // Each digit is decremented only when the one below it wrapped, since && stops at the
            // first false: 0d 01:00:00 wraps the four minute and second digits, drops the hour
            // unit to 0 and returns showing 00:59:59. All six wrap only from 00:00:00, which the
            // first branch catches, so this return always runs.
            return;
        }
        // Reached only when every day, hour, minute and second digit reads "0".
        Toast.makeText(context, "时间到了", Toast.LENGTH_SHORT).show();
        L.e("countDown时间到了" + tv_sec_unit.getText().toString() + "-"
                + tv_sec_decade.getText().toString() + "-"
                + tv_min_unit.getText().toString() + "-"
                + tv_min_decade.getText().toString() + "-"
                + tv_hour_unit.getText().toString() + "-"
                + tv_hour_decade.getText().toString());

        if (mOnFinishTimeListener != null) {
            mOnFinishTimeListener.OnFinishTimeListener();
        }
        stop();
    }

    /**
     * Parses the digit and writes it back one lower; below 0 it writes 9 and returns true to
     * signal a borrow. Non-numeric text makes Integer.valueOf throw NumberFormatException.
     */
    private boolean isCarry4Unit(TextView tvUnit) {
        int unit = Integer.valueOf(tvUnit.getText().toString());
        unit--;
        if (unit < 0) {
            tvUnit.setText(9 + "");
            return true;
        } else {
            tvUnit.setText(unit + "");
            return false;
        }
    }

    /**
     * Wraps to 5, the tens digit of 59. For the hour and day tens digits the wrap is never
     * reached, because countDown handles the all-zero case first.
     */
    private boolean isCarry4Decade(TextView tvDecade) {
        int decade = Integer.valueOf(tvDecade.getText().toString());
        decade--;
        if (decade < 0) {
            tvDecade.setText(5 + "");
            return true;
        } else {
            tvDecade.setText(decade + "");
            return false;
        }
    }

    // Cycles the fake sub-second digit through 7,4,1,8,5,2,9,6,3,0
    private Handler handler2 = new Handler() {
        // Runs once per background loop pass, so the ten steps take about 3 seconds before
        // repeating.
        @Override
        public void handleMessage(Message msg) {
            if (count == 0) {
                tv_msec.setText("" + 7);
                count = 7;
            } else if (count == 7) {
                tv_msec.setText("" + 4);
                count = 4;
            } else if (count == 4) {
                tv_msec.setText("" + 1);
                count = 1;
            } else if (count == 1) {
                tv_msec.setText("" + 8);
                count = 8;
            } else if (count == 8) {
                tv_msec.setText("" + 5);
                count = 5;
            } else if (count == 5) {
                tv_msec.setText("" + 2);
                count = 2;
            } else if (count == 2) {
                tv_msec.setText("" + 9);
                count = 9;
            } else if (count == 9) {
                tv_msec.setText("" + 6);
                count = 6;
            } else if (count == 6) {
                tv_msec.setText("" + 3);
                count = 3;
            } else if (count == 3) {
                tv_msec.setText("" + 0);
                count = 0;
            }
        }
    };
    /**
     * Loops until every digit reads "0" or running is cleared. An interrupt from releaseTimer ends
     * the loop, even when a later start has set running again.
     */
    private Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            while (running) {
                if (tv_day_decade.getText().toString().trim().equals("0") &&
                        tv_day_unit.getText().toString().trim().equals("0") &&
                        tv_hour_decade.getText().toString().trim().equals("0") &&
                        tv_hour_unit.getText().toString().trim().equals("0") && tv_min_decade.getText().toString().trim().equals("0") &&
                        tv_min_unit.getText().toString().trim().equals("0") && tv_sec_decade.getText().toString().trim().equals("0") &&
                        tv_sec_unit.getText().toString().trim().equals("0")
                ) {
                    // Posting the final "0" makes the sub-second digit stop on zero, and the write
                    // runs on the UI thread.
                    tv_msec.post(new Runnable() {
                        @Override
                        public void run() {
                            tv_msec.setText("0");
                        }
                    });
                    break;
                } else {
                    // Only asks handler2 to advance the digit; the sleep below sets the roll rate.
                    handler2.sendEmptyMessage(0);
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                }
            }
        }
    };
}
