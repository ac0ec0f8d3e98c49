/*
 * Helpers for a chat screen built on the Tencent IM SDK: merging and sorting conversation lists,
 * turning millisecond timestamp strings into display text, shortening group names, summarising a
 * conversation's last message, and remembering audio message ids in SharedPreferences. A lazily
 * created shared instance holds two listener slots, for group dissolution and group setting
 * changes, that one caller sets and another reads back. The other methods are static and keep no
 * state beyond the preferences file.
 */
package com.elrenix.elrenix.home.chat.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.utils.TimeUtils;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ImUtils {
    static ImUtils imUtils;

    public static ImUtils getInstance() {
        if (imUtils == null)
            imUtils = new ImUtils();
        return imUtils;

    }

    OnImGroupDissListener imListener;

    public void setOnImGroupDissListener(OnImGroupDissListener imListener) {
        this.imListener = imListener;
    }

    public OnImGroupDissListener getOnImGroupDissListener() {
        return imListener;
    }


    OnGroupSetChangeListener onGroupSetChangeListener;

    public void setOnGroupSetChangeListener(OnGroupSetChangeListener onGroupSetChangeListener) {
        this.onGroupSetChangeListener = onGroupSetChangeListener;
    }

    public OnGroupSetChangeListener getOnGroupSetChangeListener() {
        return onGroupSetChangeListener;
    }

    /**
     * Merges newConversations into oldConversations in place. A new item whose ID is not in the
     * old list is appended. A matched item replaces the old one only when its group type is
     * "Work"; otherwise the old entry is removed and the new one is not added.
     */
    public static void updateConversation(List<V2TIMConversation> oldConversations, List<V2TIMConversation> newConversations, boolean sort) {
        boolean isHaveOldItem;
        for (int pos = 0; pos < newConversations.size(); pos++) {
            isHaveOldItem = false;
            V2TIMConversation conversation = newConversations.get(pos);
            // Items without a group type or show name are skipped, so any old copy of them stays
            // untouched.
            if (conversation.getGroupType() == null || conversation.getShowName() == null)
                continue;
            for (int i = 0; i < oldConversations.size(); i++) {
                if (!oldConversations.get(i).getConversationID().equals(conversation.getConversationID())) {
                    continue;
                } else {
                    if (!M.checkNullEmpty(conversation.getGroupType()) && conversation.getGroupType().equals("Work")) {
                        oldConversations.set(i, conversation);
                    } else {
                        // Removing inside the loop is fine because the break right after stops the
                        // scan before indices shift.
                        oldConversations.remove(i);
                    }

                    isHaveOldItem = true;
                    break;
                }
            }
            if (!isHaveOldItem) {
                oldConversations.add(conversation);
            }
        }
        if (sort) {
            // Newest first by last message timestamp, e.g. 300 sorts before 100. Every entry needs
            // a non-null last message when sort is true.
            Collections.sort(oldConversations, (o1, o2) -> {
                if (o1.getLastMessage().getTimestamp() > o2.getLastMessage().getTimestamp()) {
                    return -1;
                }
                if (o1.getLastMessage().getTimestamp() == o2.getLastMessage().getTimestamp()) {
                    return 0;
                }
                //如果 if 中修改为 返回-1 同时此处修改为返回 1  排序就会是递减
                return 1;
            });
        }

    }


    /**
     * time is epoch milliseconds as a decimal string. "0" gives an empty string, and non-numeric
     * input (null becomes "null") throws NumberFormatException. Uses the default time zone.
     */
    public static String getDate(String time) {
        if ("0".equals(time)) {
            return "";
        }
        Date date = new Date(Long.parseLong(String.valueOf(time)));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    public static String getDate2(String time) {
        if ("0".equals(time)) {
            return "";
        }
        Date date = new Date(Long.parseLong(String.valueOf(time)));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String datetime = format.format(date);
        if (!datetime.isEmpty()) {
            // Same-day test is a substring match of today's date from TimeUtils. A same-day value
            // keeps the five characters after the space, so "… 09:05:30" becomes "09:05". Other
            // days keep only the date part with dashes turned into slashes.
            if (datetime.contains(TimeUtils.getNowTime_yyyyMMdd())) {
                //同一天 时间
                datetime = datetime.substring(datetime.indexOf(" ") + 1, datetime.indexOf(" ") + 6);
            } else {
                //非同一天 日期
                datetime = datetime.substring(0, datetime.indexOf(" "));
                datetime = datetime.replaceAll("-", "/");
            }
        }
        return datetime;
    }

    /**
     * Uses a 12-hour clock with an AM/PM marker, so the shortened text keeps that marker before
     * hh:mm.
     */
    public static String getDate2ForChatDetails(String time) {
        if (time == null || "0".equals(time)) {
            return "";
        }
        String format = "yyyy年MM月dd日 a hh:mm:ss";
        Date date = new Date(Long.parseLong(time));
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        String m_date = formatter.format(date);
        // Cuts the pattern to its date part so CurrDate is today's date in the same form as the
        // start of m_date.
        format = format.substring(0, format.indexOf(" "));
        String CurrDate = TimeUtils.getNowTime(format);
        if (!m_date.isEmpty()) {
            // Same day keeps the AM/PM marker and hh:mm. Same year drops the four-digit year and
            // its 年 suffix, the first five characters. Otherwise only the seconds are cut off.
            if (m_date.contains(CurrDate)) {
                //同一天 上午 12:12
                m_date = m_date.substring(m_date.indexOf(" ") + 1, m_date.lastIndexOf(":"));
            } else if (m_date.contains(TimeUtils.getNowTime("yyyy"))) {
                //同一年  08月01日 10:12
                m_date = m_date.substring(5, m_date.lastIndexOf(":"));
            } else {
                m_date = m_date.substring(0, m_date.lastIndexOf(":"));
            }
            return m_date;
        } else {
            return "";
        }
    }

    /**
     * Returned unchanged when M.checkNullEmpty is true. Names over 20 characters become the first
     * 17 plus "...", so 25 characters give 20.
     */
    public static String getGroupName
            (String mGroupName) {
        if (M.checkNullEmpty(mGroupName)) {
            return mGroupName;
        }
        if (mGroupName.length() > 20) {
            mGroupName = mGroupName.substring(0, 17) + "...";
        }
        // A trailing 、 can only remain on names of 20 characters or fewer, since truncated names
        // end in '.'.
        if (mGroupName.substring(mGroupName.length() - 1).equals("、")) {
            mGroupName = mGroupName.substring(0, mGroupName.length() - 1);
        }
        return mGroupName;
    }

    /**
     * Text messages show their text, or "" without a text element. Other types map to a fixed
     * label, merged messages map to "", and unlisted types fall through to "". Group tips are also
     * logged. Needs a non-null last message.
     */
    public static String getLastMessage(V2TIMConversation conversation) {
        switch (conversation.getLastMessage().getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                if (conversation.getLastMessage().getTextElem() != null) {
                    return conversation.getLastMessage().getTextElem().getText();
                } else
                    return "";
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                return "[图片]";
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                return "[语音消息]";
            case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO:
                return "[视频]";
            case V2TIMMessage.V2TIM_ELEM_TYPE_FILE:
                return "[文件]";
            case V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION:
                return "[位置信息]";
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                return "[好友名片]";
            case V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS:
                M.log("系统消息", M.toJson(conversation.getLastMessage().getGroupTipsElem()));
                return "[系统消息]";
            case V2TIMMessage.V2TIM_ELEM_TYPE_MERGER:
                return "";
            case V2TIMMessage.V2TIM_ELEM_TYPE_FACE:
                return "[表情]";
            case V2TIMMessage.V2TIM_ELEM_TYPE_NONE:
                return "聊天创建成功，快来打个招呼吧";
        }
        return "";
    }

    public interface OnImGroupDissListener {
        void onGroupDiss(String groupID, boolean joinGroup);
    }


    public interface OnGroupSetChangeListener {
        void onClearHistory();
    }


    //获取聊天对象Id
    public static String getConversationIdGroup(String courseId) {
        // Adds the "group_" prefix to the id, e.g. "42" gives "group_42".
        return "group_" + courseId;
    }

    private static String IM_CHAT_AUDIO = "IM_Chat_Audio_MsgId";

    /**
     * Key is the message id and the value is that id followed by Config's id, so a reader can tell
     * which id it was stored under.
     */
    public static void saveAudioId(String msgId) {
        SharedPreferences sp = MainApplication.getApplication().getSharedPreferences(IM_CHAT_AUDIO, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(msgId, msgId + Config.getInstance().getId());
        edit.apply();
    }

    /**
     * Returns "" for a message id that was never saved.
     */
    public static String getAudioId(String msgId) {
        SharedPreferences sp = MainApplication.getApplication().getSharedPreferences(IM_CHAT_AUDIO, Context.MODE_PRIVATE);
        return sp.getString(msgId, "");
    }

}
