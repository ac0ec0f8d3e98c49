package com.elrenix.elrenix.bean;

public class SystemWindowBena {
    public String type;//消息类型
    public String to_user;
    public String title;//消息标题
    public String content;//消息内容
    /**
     * The skip field is declared as Object, so callers must check its runtime type before casting.
     */
    public Object skip;//跳转字段
}
