/*
 * Builds IM SDK messages of several element types and sends them to one conversation, which is
 * fetched at construction. Each send method creates a TIMMessage, adds an element (or several text
 * elements) and passes it to sendMessage. sendMessage sends asynchronously, forwards the result to
 * the optional TIMValueCallBackImpl and at once hands the message to the subclass through
 * selfMessage. Sending a video waits until Glide has decoded the first frame and saved it as a
 * cover image. Subclasses supply message listening, own-message handling and recover.
 */
package com.elrenix.elrenix.wanneng.listener;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.quatevo.leen_frame.util.AppManager;
import com.quatevo.leen_frame.util.L;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.home.chat.util.TIMTool;
import com.elrenix.elrenix.wanneng.WannengUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMLocationElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSnapshot;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.TIMVideo;
import com.tencent.imsdk.TIMVideoElem;

import java.io.File;
import java.util.List;

/*****
 *   描述:   用来发送和监听腾讯IM信息
 */
public abstract class TIMMsgImpl {
    /**
     * Peer or group ID. setId changes only this field, not the conversation already fetched.
     */
    protected String id;
    protected TIMConversationType timConversationType;
    /**
     * Fetched once in the constructor; while it is null, sendMessage skips the network send.
     */
    protected TIMConversation conversation;

    /**
     * Private no-arg constructor, so subclasses must call the two-argument constructor, which
     * fetches the conversation.
     */
    private TIMMsgImpl() {
    }

    public TIMMsgImpl(TIMConversationType timConversationType, String id) {
        this.timConversationType = timConversationType;
        this.id = id;
        conversation = TIMManager.getInstance().getConversation(timConversationType, id);//获取会话引用
    }

    /**
     * 发送文本信息
     *
     * @param text
     */
    public TIMMessage sendText(String text) {
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        msg.addElement(elem);
        sendMessage(msg);
        return msg;
    }

    /**
     * 自定义消息
     *
     * @param customData
     * @return
     */
    public TIMMessage sendCustomMessage(String customData) {
        TIMMessage msg = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        // getBytes uses the platform default charset.
        elem.setData(customData.getBytes());
        // On a nonzero addElement result the message is returned unsent, whereas the other element
        // senders return null in that case.
        if (msg.addElement(elem) != 0) {
            return msg;
        }
        sendMessage(msg);
        return msg;
    }

    /**
     * 发送文本信息
     *
     * @param texts
     */
    public TIMMessage sendText(List<String> texts) {
        TIMMessage msg = new TIMMessage();
        // Each string becomes a separate text element of one message; for an empty list
        // sendMessage is still called.
        for (int i = 0; i < texts.size(); ++i) {
            TIMTextElem elem = new TIMTextElem();
            elem.setText(texts.get(i));
            msg.addElement(elem);
        }
        sendMessage(msg);
        return msg;
    }

    /**
     * 发送图片消息
     *
     * @param imgPath
     * @return
     */
    public TIMMessage sendImage(String imgPath) {
        TIMMessage msg = new TIMMessage();
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(imgPath);
        // On a nonzero addElement result, null is returned and nothing is sent.
        if (msg.addElement(elem) != 0) {
            return null;
        }
        sendMessage(msg);
        return msg;
    }

    /**
     * 发送表情（固定使用表情索引10，参数未使用）
     *
     * @param emoji
     * @return
     */

    public TIMMessage sendElem(String emoji) {
        TIMMessage msg = new TIMMessage();
        TIMFaceElem elem = new TIMFaceElem();
        elem.setIndex(10);
        if (msg.addElement(elem) != 0) {
            return null;
        }
        sendMessage(msg);
        return msg;
    }

    /**
     * 发送声音
     *
     * @param soundPath 录音文件绝对路径
     * @param duration  长度
     * @return
     */

    public TIMMessage sendSound(String soundPath, long duration) {
        TIMMessage msg = new TIMMessage();
        TIMSoundElem elem = new TIMSoundElem();
        elem.setPath(soundPath);
        elem.setDuration(duration);
        if (msg.addElement(elem) != 0) {
            return null;
        }
        sendMessage(msg);
        return msg;
    }

    /**
     * 发送位置
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @param detail    位置描述信息
     * @return
     */

    public TIMMessage sendLocation(double latitude, double longitude, String detail) {
        TIMMessage msg = new TIMMessage();
        TIMLocationElem elem = new TIMLocationElem();
        elem.setLatitude(latitude);
        elem.setLongitude(longitude);
        elem.setDesc(detail);
        if (msg.addElement(elem) != 0) {
            return null;
        }
        sendMessage(msg);
        return msg;
    }

    /*****
     *   方法名: sendVideo(String videoPath, long duration)
     *   描述:   取视频首帧作为封面保存后发送视频消息
     *   参数:   videoPath 视频路径, duration 时长（毫秒）
     */

    public TIMMessage sendVideo(String videoPath, long duration) {
        TIMMessage msg = new TIMMessage();
        TIMVideo video = new TIMVideo();
        video.setType("mp4");        //视频类型（必填）
        // Integer division turns milliseconds into whole seconds: 2500 ms gives 2.
        video.setDuaration(duration / 1000);  //视频时长
        final TIMVideoElem elem = new TIMVideoElem();
        elem.setVideoPath(videoPath);//视频地址
        elem.setVideo(video);
        // frame(0) makes Glide decode the video frame at time 0 as a center-cropped bitmap.
        Glide.with(MainApplication.getInstance()).setDefaultRequestOptions(new RequestOptions().frame(0).centerCrop())
                .asBitmap().load(new File(videoPath))
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        try {
                            // The cover file goes in the top activity's external cache dir and is
                            // named with the current time in milliseconds.
                            String path = AppManager.getInstance().getTopActivity().getExternalCacheDir() + "/elrenix" + System.currentTimeMillis() + ".jpeg";
                            WannengUtils.savaFile(path, resource);
                            TIMSnapshot snapshot = new TIMSnapshot();                // 创建快照对象
                            snapshot.setWidth(resource.getWidth());                      // 封面宽度
                            snapshot.setHeight(resource.getHeight());                     // 封面高度
                            elem.setSnapshot(snapshot);                           // 封面设置到video中
                            elem.setSnapshotPath(path);    // 封面路径
                            msg.addElement(elem);
                            sendMessage(msg);
                        } catch (Exception e) {
                            // Any exception here, including one from saving the cover, leaves the
                            // video unsent.
                            e.printStackTrace();
                        }

                        // Returning false lets Glide still deliver the bitmap to the target below,
                        // whose callback does nothing.
                        return false;
                    }
                }).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

            }
        });
        // The message is returned at once without the video element, which is added and sent later
        // in onResourceReady, and not at all if loading fails.
        return msg;
    }

    public void sendMessage(TIMMessage msg) {
        msg.status();
        // Without a conversation nothing is sent and no callback fires, but selfMessage below
        // still runs.
        if (conversation != null) {
            conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {//发送消息回调
                @Override
                public void onError(int code, String desc) {//发送消息失败
                    //错误码code和错误描述desc，可用于定位请求失败原因
                    L.e("TIM", "消息发送失败,错误码" + code + "原因:" + desc);
                    if (timValueCallBack != null) {
                        // Uses the three-argument onError so that the listener also receives the
                        // failed message.
                        timValueCallBack.onError(code, desc, msg);
                    }
                    // For error code 6014 a new login is started through TIMTool; its result is
                    // ignored and the message is not resent.
                    if (code == 6014) {
                        TIMTool.getInstance().login(new TIMCallBack() {
                            @Override
                            public void onError(int i, String s) {

                            }

                            @Override
                            public void onSuccess() {

                            }
                        });
                    }
                }

                @Override
                public void onSuccess(TIMMessage msg) {//发送消息成功
                    L.e("TIM", "消息发送成功");
                    if (timValueCallBack != null) {
                        timValueCallBack.onSuccess(msg);
                    }
                }
            });
        }
        // Called right after the send call, not in its callbacks, so subclasses see their own
        // messages even when sending later fails.
        selfMessage(msg, true);
    }

    /**
     * 发送消息的回调
     */
    private TIMValueCallBackImpl<TIMMessage> timValueCallBack;

    public void setTIMValueCallBackListener(TIMValueCallBackImpl<TIMMessage> timValueCallBack) {
        this.timValueCallBack = timValueCallBack;
    }

    /**
     * Adapter with empty bodies, so callers override only what they need. Its type parameter is
     * itself named TIMMessage and shadows the imported class inside this class. sendMessage calls
     * the three-argument onError on failure, never the two-argument one.
     */
    public static class TIMValueCallBackImpl<TIMMessage> implements TIMValueCallBack<TIMMessage> {

        /**
         * 错误回调
         *
         * @param code
         * @param desc
         */
        @Override
        public void onError(int code, String desc) {

        }

        /**
         * 成功的回调
         *
         * @param timMessage
         */
        @Override
        public void onSuccess(TIMMessage timMessage) {

        }

        public void onError(int code, String desc, TIMMessage msg) {

        }
    }


    /**
     * 接受消息
     *
     * @param timMessageChatListener
     */
    public abstract void setOnMessageListener(TIMMessageChatListener timMessageChatListener);


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /*****
     *   方法名: selfMessage(TIMMessage msg, boolean selfMsg)
     *   描述:   处理自己发出的消息
     *   参数:  [msg, selfMsg]
     */
    protected abstract void selfMessage(TIMMessage msg, boolean selfMsg);

    /**
     * recover Listener
     */
    public abstract void recover();
}
