/*
 * Holds one message entry as public fields, all Strings except skip, with no behaviour.
 */
package com.elrenix.elrenix.bean;

/**
 * 消息列表
 */

public class MsgListBean {
    public String id;
    public String notify_type;
    public String notify_id;
    public String from_user;
    public String to_user;
    public String content;
    public String read_flag;
    public String create_time;
    public String title;
    public String pic_url;
    public String from_type;
    public String question_title;
    public String count;
    public String datetime;
    /**
     * skip is typed Object, so a reader must check its runtime type before casting.
     */
    public Object skip;
    public String nickName;
    public String isAttention;
    public String video_pic;
    public String past;
}
