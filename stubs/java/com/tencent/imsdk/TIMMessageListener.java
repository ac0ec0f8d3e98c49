// Stand-in for the Tencent IM SDK (v4 API): new message listener. Returning true stops the
// messages from reaching the listeners registered after this one.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
