// Stand-in for the Tencent IM SDK (v4 API): a message made of elements.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class TIMMessage {
    private static final AtomicLong seq = new AtomicLong();

    private final List<TIMElem> elements = new ArrayList<>();
    private final String msgId = "msg-" + System.currentTimeMillis() + "-" + seq.incrementAndGet();
    long timestamp = System.currentTimeMillis() / 1000;
    TIMMessageStatus status = TIMMessageStatus.Sending;
    String sender;
    transient TIMConversation conversation; // its conversation keeps the message: no cycle when a message is written as JSON

    public int addElement(TIMElem elem) {
        if (elem == null) return 1;
        elements.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elements.size();
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elements.size() ? elements.get(i) : null;
    }

    public TIMMessageStatus status() {
        return status;
    }

    public String getMsgId() {
        return msgId;
    }

    public long timestamp() {
        return timestamp;
    }

    /** A message not yet sent or received counts as this user's own. */
    public boolean isSelf() {
        return sender == null || sender.equals(TIMManager.getInstance().getLoginUser());
    }

    public String getSender() {
        return sender == null ? TIMManager.getInstance().getLoginUser() : sender;
    }

    public String getSenderNickname() {
        return TIMManager.getInstance().profile(getSender()).getNickName();
    }

    public String getSenderFaceUrl() {
        return TIMManager.getInstance().profile(getSender()).getFaceUrl();
    }

    /** Copies the elements of another message into this one; copying itself changes nothing. */
    public boolean copyFrom(TIMMessage other) {
        if (other == null) return false;
        if (other != this) {
            elements.clear();
            elements.addAll(other.elements);
        }
        return true;
    }

    public void getSenderProfile(final TIMValueCallBack<TIMUserProfile> callBack) {
        final TIMUserProfile p = TIMManager.getInstance().profile(getSender());
        TIMManager.post(() -> {
            if (callBack != null) callBack.onSuccess(p);
        });
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    void stored() {
        for (TIMElem e : elements) {
            if (e instanceof TIMImageElem) ((TIMImageElem) e).stored();
            else if (e instanceof TIMSoundElem) ((TIMSoundElem) e).stored();
            else if (e instanceof TIMVideoElem) ((TIMVideoElem) e).stored();
        }
    }
}
