/*
 * Wraps one element of a Tencent IM message as a row for a multi-type list adapter, keeping the
 * element, its type and the whole message side by side. getItemType turns the element type and
 * whether the current user sent the message into a signed row code. getUserInfo fetches the
 * sender's profile from the message and caches it in userInfo, so later calls answer from the
 * cache.
 */
package com.elrenix.elrenix.home.chat.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

public class ChatBean_v2 implements MultiItemEntity {

    private TIMUserProfile userInfo;

    public TIMElem getTimElem() {
        return timElem;
    }

    public void setTimElem(TIMElem timElem) {
        this.timElem = timElem;
    }

    private TIMElem timElem;//里面装的真实的消息数据
    private TIMElemType timElemType;

    public TIMMessage getTimMessage() {
        return timMessage;
    }

    /**
     * A null callback is allowed; the profile is still fetched and cached. timMessage must be
     * non-null here, because the fetch is made on it whenever nothing is cached yet.
     */
    public void getUserInfo(TIMValueCallBack<TIMUserProfile> timValueCallBack) {
        if (userInfo == null) {
            timMessage.getSenderProfile(new TIMValueCallBack<TIMUserProfile>() {
                @Override
                public void onError(int code, String desc) {
                    if (timValueCallBack != null) {
                        timValueCallBack.onError(code,desc);
                    }
                }

                @Override
                public void onSuccess(TIMUserProfile timUserProfile) {
                    // Caching happens only on success, so after an error the next call fetches
                    // again.
                    userInfo = timUserProfile;
                    if (timValueCallBack != null) {
                        timValueCallBack.onSuccess(timUserProfile);
                    }
                }
            });
            if (timValueCallBack != null) {
                if (userInfo != null) {
                    timValueCallBack.onSuccess(userInfo);
                }
            }
        } else {
            if (timValueCallBack != null) {
                timValueCallBack.onSuccess(userInfo);
            }
        }
    }

    public void setTimMessage(TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    private TIMMessage timMessage;//总的消息体

    /**
     * Fields are set only when the message has at least one element. Otherwise all three stay
     * null, and getItemType then returns 0 because no type comparison matches.
     */
    public ChatBean_v2(TIMMessage timMessage, TIMElem timElem) {
        if (timMessage.getElementCount() > 0) {
            this.timMessage = timMessage;
            this.timElem = timElem;
            this.timElemType = timElem.getType();
        }
    }


    @Override
    public int getItemType() {
        // Codes are Text 1, Image 2, Video 3, Sound 4 and Custom 5, negated when isSelf is true;
        // an image sent by the current user gives -2. GroupSystem, any other type and a null type
        // fall through to 0.
        if (timElemType == TIMElemType.Text) {
            if (timMessage.isSelf()) {
                return -1;
            } else {
                return 1;
            }
        } else if (timElemType == TIMElemType.Image) {
            if (timMessage.isSelf()) {
                return -2;
            } else {
                return 2;
            }
        } else if (timElemType == TIMElemType.Video) {
            if (timMessage.isSelf()) {
                return -3;
            } else {
                return 3;
            }
        } else if (timElemType == TIMElemType.Custom) {
            if (timMessage.isSelf()) {
                return -5;
            } else {
                return 5;
            }
        } else if (timElemType == TIMElemType.Sound) {
            if (timMessage.isSelf()) {
                return -4;
            } else {
                return 4;
            }
        } else if (timElemType == TIMElemType.GroupSystem) {

        }
        return 0;
    }


}
