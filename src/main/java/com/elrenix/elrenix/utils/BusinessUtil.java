/*
 * Derives match figures from bean fields: a back-to-collect percentage, the elapsed match time
 * counted only inside a daily window, that time as hours:minutes:seconds, a rate built on it, and
 * whether the match is running or over. Dates are strings in "yyyy-MM-dd HH:mm:ss" and are parsed
 * afresh on each call. The daily window is read from the first two entries of a JSON array string.
 * getValidTime1 and getScoreSpeed both rest on getValidTime_second, which uses the two private
 * window readers. Date and JSON parse failures end in a fallback value rather than an exception.
 */
package com.elrenix.elrenix.utils;

import android.text.TextUtils;
import android.util.Log;

import com.elrenix.elrenix.bean.GamesBean;
import com.elrenix.elrenix.bean.GamesInfoBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;

public class BusinessUtil {

    /**
     * 比例 = back_count / collect_count，以百分比表示
     */
    public static String getBackRatio(GamesBean gamesBean) {
        String ratio = "0.00%";
        // Only null, empty or the exact string "0" short-circuit. Otherwise both counts go through
        // Float.parseFloat, whose NumberFormatException reaches the caller. Example: back "3" and
        // collect "8" give 3 / 8 * 100 = 37.5, formatted as "37.50%".
        if (TextUtils.isEmpty(gamesBean.getCollect_count()) || "0".equals(gamesBean.getCollect_count())) {
            return ratio;
        } else {
            ratio = String.format("%.2f", Float.parseFloat(gamesBean.getBack_count()) / Float.parseFloat(gamesBean.getCollect_count()) * 100) + "%";
        }
        return ratio;
    }

    /**
     * Same computation as the bean overload, taking the two counts directly.
     */
    public static String getBackRatio(String collect_count, String back_count) {
        String ratio = "0.00%";
        if (TextUtils.isEmpty(collect_count) || "0".equals(collect_count)) {
            return ratio;
        } else {
            ratio = String.format("%.2f", Float.parseFloat(back_count) / Float.parseFloat(collect_count) * 100) + "%";
        }
        return ratio;
    }

    /**
     * 计算有效时长（秒），只累计每日在 data 给出的开始与结束时间之间的时段
     *
     * @param data 含每日开始时间和结束时间的 JSON 数组
     */
    public static long getValidTime_second(GamesInfoBean liveGamesInfoBean, String data) {
        // Returns whole seconds of play counted inside the daily window. It returns 0 on a parse
        // failure, or when a day has passed and the window is missing.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date start, end;
        try {
            start = format.parse(liveGamesInfoBean.getMatch_date());
            end = format.parse(liveGamesInfoBean.getMatch_end_date());
            Date todayDayTime = getTodayDayTime(data);
            Date todayNightTime = getTodayNightTime(data);
            Date now = new Date();
            // Both calendars are moved to 01:00:00 on their own dates, so the division below
            // counts calendar days between the start date and today. Example: start on day D at
            // 10:00 and now on D+2 at 12:00 gives days = 2.
            Calendar startCal = Calendar.getInstance();
            startCal.setTime(start);
            startCal.set(Calendar.HOUR_OF_DAY, 1);
            startCal.set(Calendar.MINUTE, 0);
            startCal.set(Calendar.SECOND, 0);
            Calendar nowCal = Calendar.getInstance();
            nowCal.setTime(now);
            nowCal.set(Calendar.HOUR_OF_DAY, 1);
            nowCal.set(Calendar.MINUTE, 0);
            nowCal.set(Calendar.SECOND, 0);
            long days = (nowCal.getTimeInMillis() - startCal.getTimeInMillis()) / (1000 * 60 * 60 * 24);
            long validTime = 0;
            // When days >= 1, the total is (days - 1) full windows, plus the time from start up to
            // the parsed night time, plus today's elapsed part of the window. Example, with a
            // window of 08:00–18:00 given on day D: (2 - 1) * 10 h + (18:00 - 10:00) 8 h + (12:00
            // - 08:00) 4 h = 22 h, returned as 79200.
            if (days >= 1) {
                if (todayDayTime == null || todayNightTime == null) {
                    return 0;
                }
                validTime = (days - 1) * (todayNightTime.getTime() - todayDayTime.getTime());
                // The night time is an absolute date-time taken from data, so this term is skipped
                // when it is not after start.
                if (todayNightTime.getTime() - start.getTime() > 0) {
                    validTime += todayNightTime.getTime() - start.getTime();
                }
                Calendar currentCal = Calendar.getInstance();
                currentCal.setTime(now);
                Calendar todayCal = Calendar.getInstance();
                todayCal.setTime(todayDayTime);
                // Keeps the day time's clock value but moves it to today's date, which gives the
                // start of today's window.
                todayCal.set(Calendar.YEAR, currentCal.get(Calendar.YEAR));
                todayCal.set(Calendar.MONTH, currentCal.get(Calendar.MONTH));
                todayCal.set(Calendar.DAY_OF_MONTH, currentCal.get(Calendar.DAY_OF_MONTH));
                // Caps today's share at one window length, so the amount stops growing after the
                // window closes. Before the window opens the difference is not positive, so
                // nothing is added.
                long todayMillis = Math.min(currentCal.getTimeInMillis(), todayCal.getTimeInMillis() + todayNightTime.getTime() - todayDayTime.getTime());
                if (todayMillis - todayCal.getTimeInMillis() > 0) {
                    validTime += todayMillis - todayCal.getTimeInMillis();
                }
            } else {
                // Same day, or a start date later than today: count straight from start to now,
                // and give 0 if start has not been reached yet.
                if (now.getTime() - start.getTime() > 0) {
                    validTime = now.getTime() - start.getTime();
                }
            }
            //毫秒转秒
            validTime = validTime / 1000;
            return validTime;
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;

    }

    /**
     * 将有效时长格式化为 时:分:秒
     *
     * @param data 含每日开始时间和结束时间的 JSON 数组
     */
    public static String getValidTime1(GamesInfoBean liveGamesInfoBean, String data) {
        // Splits the seconds total; for example, 3725 s gives 1 h, 2 min, 5 s, shown as
        // "01:02:05". Hours do not wrap at 24, so 100000 s shows as "27:46:40".
        long validTime = getValidTime_second(liveGamesInfoBean, data);
        int hour = (int) validTime / 60 / 60;
        int minute = (int) (validTime / 60 - hour * 60);
        int second = (int) (validTime - hour * 60 * 60 - minute * 60);
        String format = String.format("%02d:%02d:%02d", hour, minute, second);
        // Logs at error level on every call.
        Log.e("getValidTime1", validTime + "--" + format);
        return format;
    }

    /**
     * 速度 = collect_sum * 1000 / 有效时长(分钟)，保留四位小数；无有效时长时返回 ---
     *
     * @param data 含每日开始时间和结束时间的 JSON 数组
     */
    public static String getScoreSpeed(GamesInfoBean liveGamesInfoBean, String collect_sum, String data) {
        String speed = "---";
        try {
            // Seconds are turned into minutes below, so the result is collect_sum per minute times
            // 1000. Example: collect_sum "3" over 600 s gives 1000 * 3 / 10 = "300.0000".
            float time = getValidTime_second(liveGamesInfoBean, data);
            // Zero elapsed time keeps "---" and avoids dividing by zero. Any exception, such as a
            // non-numeric collect_sum, also leaves "---".
            if (time > 0) {
                speed = String.format("%.4f", 1000.0f * Float.parseFloat(collect_sum) / (time / 60));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return speed;
    }

    /**
     * 判断是否比赛中
     */
    public static boolean isMatching(GamesInfoBean liveGamesInfoBean) {
        if (liveGamesInfoBean == null) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date start, end;
        try {
            start = format.parse(liveGamesInfoBean.getMatch_date());
            end = format.parse(liveGamesInfoBean.getMatch_end_date());
            Date now = new Date();
            // Both bounds are inclusive, so the exact start and end instants count as in progress.
            return (now.getTime() >= start.getTime()) && (now.getTime() <= end.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断是否比赛结束
     */
    public static boolean isMatchingOver(GamesInfoBean liveGamesInfoBean) {
        if (liveGamesInfoBean == null) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date start, end;
        // Both dates must parse: a malformed start date returns false, even though only the end
        // time decides the result.
        try {
            start = format.parse(liveGamesInfoBean.getMatch_date());
            end = format.parse(liveGamesInfoBean.getMatch_end_date());
            Date now = new Date();
            // True from the end instant onward, so at exactly the end time both isMatching and
            // this method return true.
            return now.getTime() >= end.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * data 中第一个时间：每日开始时间
     */
    private static Date getTodayDayTime(String data) {
        try {
            // Re-parses the whole JSON string on each call. A bad array, a missing first entry or
            // an unparsable date gives null.
            JSONArray jsonArray = new JSONArray(data);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return format.parse(jsonArray.getString(0));
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * data 中第二个时间：每日结束时间
     */
    private static Date getTodayNightTime(String data) {
        try {
            // Same as getTodayDayTime but reads index 1; getValidTime_second returns 0 when either
            // value is null and at least one day has passed.
            JSONArray jsonArray = new JSONArray(data);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return format.parse(jsonArray.getString(1));
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
