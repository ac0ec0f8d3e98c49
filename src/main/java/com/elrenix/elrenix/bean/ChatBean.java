/*
 * Wraps one Tencent IM message together with one of its elements so a multi-type chat list can
 * choose a layout by element type. getItemType maps Text, Image, Video, Sound and GroupSystem to 1
 * through 5 and any other type to 1; for example, an Image element gives 2. getUserInfo fetches
 * the sender's profile once and caches it for later calls.
 */
package com.elrenix.elrenix.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

public class ChatBean implements MultiItemEntity {


    private TIMMessage timMessage;
    private TIMElemType timElemType;
    private TIMElem timElem;
    /**
     * Cached sender profile, null until the first successful getSenderProfile callback sets it.
     */
    private TIMUserProfile userInfo;


    public TIMElem getTimElem() {
        return timElem;
    }

    public void setTimElem(TIMElem timElem) {
        this.timElem = timElem;
    }

    public TIMMessage getTimMessage() {
        return timMessage;
    }

    /**
     * When nothing is cached, it requests the profile from timMessage, so timMessage must be
     * non-null. A null callback is allowed and the result is still cached. Once a profile is
     * cached, the callback gets it without another request.
     */
    public void getUserInfo(final TIMValueCallBack<TIMUserProfile> timValueCallBack) {
        if (null == userInfo) {
            timMessage.getSenderProfile(new TIMValueCallBack<TIMUserProfile>() {
                @Override
                public void onError(int i, String s) {
                    if (null != timValueCallBack)
                        timValueCallBack.onError(i, s);
                }

                @Override
                public void onSuccess(TIMUserProfile timUserProfile) {
                    // Caching before forwarding means a call made from inside the callback already
                    // sees the stored profile.
                    userInfo = timUserProfile;
                    if (null != timValueCallBack)
                        timValueCallBack.onSuccess(timUserProfile);
                }
            });
            if (null != timValueCallBack)
                if (null != userInfo)
                    timValueCallBack.onSuccess(userInfo);
        } else {
            if (null != timValueCallBack) {
                timValueCallBack.onSuccess(userInfo);
            }

        }
    }

    public void setTimMessage(TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    /**
     * The stored element is the given timElem, which also supplies the type used for the
     * view. With zero elements, every field stays null and getItemType falls
     * back to 1.
     */
    public ChatBean(TIMMessage timMessage, TIMElem timElem) {
        if (timMessage.getElementCount() > 0) {
            this.timMessage = timMessage;
            this.timElem = timElem;
            this.timElemType = timElem.getType();
        }
    }


    @Override
    public int getItemType() {
        if (timElemType == TIMElemType.Text)//文本
            return 1;
        else if (timElemType == TIMElemType.Image)//图片
            return 2;
        else if (timElemType == TIMElemType.Video)//视频
            return 3;
        else if (timElemType == TIMElemType.Sound)//语音
            return 4;
        else if (timElemType == TIMElemType.GroupSystem)//系统通知
            return 5;
        else
            return 1;


    }
}
