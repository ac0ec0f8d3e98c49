/*
 * Holds an exchange type and a list of inner content entries.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class ShopMsgBean {

    public String exchange_type;
    public List<MsgList> list;

    public class MsgList {
        public String content;
    }

}
