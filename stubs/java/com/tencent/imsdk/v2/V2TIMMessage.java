// Stand-in for the Tencent IM SDK (v2 API): a message as the v2 API shows it.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;
    public static final int V2TIM_ELEM_TYPE_FILE = 6;
    public static final int V2TIM_ELEM_TYPE_LOCATION = 7;
    public static final int V2TIM_ELEM_TYPE_FACE = 8;
    public static final int V2TIM_ELEM_TYPE_GROUP_TIPS = 9;
    public static final int V2TIM_ELEM_TYPE_MERGER = 10;

    private final TIMMessage message;

    V2TIMMessage(TIMMessage message) {
        this.message = message;
    }

    public long getTimestamp() {
        return message.timestamp();
    }

    public int getElemType() {
        TIMElem e = message.getElement(0);
        if (e == null) return V2TIM_ELEM_TYPE_NONE;
        switch (e.getType()) {
            case Text: return V2TIM_ELEM_TYPE_TEXT;
            case Custom: return V2TIM_ELEM_TYPE_CUSTOM;
            case Image: return V2TIM_ELEM_TYPE_IMAGE;
            case Sound: return V2TIM_ELEM_TYPE_SOUND;
            case Video: return V2TIM_ELEM_TYPE_VIDEO;
            case File: return V2TIM_ELEM_TYPE_FILE;
            case Location: return V2TIM_ELEM_TYPE_LOCATION;
            case Face: return V2TIM_ELEM_TYPE_FACE;
            case GroupTips: return V2TIM_ELEM_TYPE_GROUP_TIPS;
            default: return V2TIM_ELEM_TYPE_NONE;
        }
    }

    public V2TIMTextElem getTextElem() {
        TIMElem e = message.getElement(0);
        return e instanceof TIMTextElem ? new V2TIMTextElem(((TIMTextElem) e).getText()) : null;
    }

    public V2TIMGroupTipsElem getGroupTipsElem() {
        TIMElem e = message.getElement(0);
        return e instanceof TIMGroupTipsElem ? new V2TIMGroupTipsElem((TIMGroupTipsElem) e) : null;
    }
}
