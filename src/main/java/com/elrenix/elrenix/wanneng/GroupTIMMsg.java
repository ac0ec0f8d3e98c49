/*
 * Joins a group chat on construction, logging in first when the IM session isn't logged in, and
 * reports the result through an optional JoinCallBack. setOnMessageListener registers a filter
 * with TIMTool under the group id that passes this group's messages to the listener and turns
 * system notices for this group carrying user data into onNewSystemMessage calls. selfMessage
 * relays messages when isRead is true, using the listener stored by setOnMessageListener. recover
 * deletes the local conversation, quits the group, clears the conversation and tells TIMTool to
 * release the id.
 */
package com.elrenix.elrenix.wanneng;

import android.text.TextUtils;

import com.quatevo.leen_frame.util.L;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.home.chat.util.ImUtils;
import com.elrenix.elrenix.home.chat.util.TIMTool;
import com.elrenix.elrenix.wanneng.listener.TIMMessageChatListener;
import com.elrenix.elrenix.wanneng.listener.TIMMsgImpl;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupSystemElem;
import com.tencent.imsdk.TIMGroupSystemElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupTIMMsg extends TIMMsgImpl {

    /**
     * Stored so selfMessage can reach the listener given to setOnMessageListener.
     */
    private TIMMessageChatListener timMessageListener;
    private JoinCallBack joinCallBack;

    /**
     * No callback is set in this form, so join results are only logged.
     */
    public GroupTIMMsg(String id) {
        super(TIMConversationType.Group, id);
        joinGruop(id);
    }

    public GroupTIMMsg(String id,JoinCallBack joinCallBack) {
        super(TIMConversationType.Group, id);
        // Assigned before joinGruop so a fast result can still reach the callback.
        this.joinCallBack = joinCallBack;
        joinGruop(id);
    }
    /**
     * Logs in first when needed. If login fails, the join is dropped and joinCallBack gets
     * false.
     */
    private void joinGruop(final String id){
        if (!TIMTool.getInstance().imIsLogin()){
            TIMTool.getInstance().login(new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    if (joinCallBack != null) {
                        joinCallBack.onBack(false);
                    }
                }

                @Override
                public void onSuccess() {
                    realJoinGroup(id);
                }
            });
        }else {
            realJoinGroup(id);
        }
    }
    private void realJoinGroup(String id){
        // Sends a fixed request message with each join attempt.
        TIMGroupManager.getInstance().applyJoinGroup(id, "不需要理由", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                L.e("TIM", "申请加入群聊失败错误码:" + code + "原因:" + desc);
                // On error code 6014 a new login starts with no callback; the join is not retried
                // here and the callback still gets false.
                if (code == 6014) {
                    TIMTool.getInstance().login(null);
                }
                if (joinCallBack != null) {
                    joinCallBack.onBack(false);
                }
            }

            @Override
            public void onSuccess() {
                L.e("TIM", "申请加入群聊成功");
                if (joinCallBack != null) {
                    joinCallBack.onBack(true);
                }
            }
        });
    }

    @Override
    public void setOnMessageListener(final TIMMessageChatListener listener) {
        timMessageListener = listener;
        // TIMTool keeps this listener under the group id, so its recover(id) call in recover()
        // uses the same key.
        TIMTool.getInstance().addMessageListener(id, new TIMMessageListener() {
            @Override
            public boolean onNewMessages(List<TIMMessage> list) {
                for (TIMMessage message : list) {
                    // Any message from another peer is skipped unless it is a system message,
                    // since group notices arrive in the system conversation.
                    if (!message.getConversation().getPeer().equals(id)) {
                        if (message.getConversation().getType() != TIMConversationType.System) {
                            continue;
                        }
                    }
                    // After this, only group messages from this group and system messages of any
                    // peer remain.
                    if (message.getConversation().getType() != TIMConversationType.Group) {
                        if (message.getConversation().getType() != TIMConversationType.System) {
                            continue;
                        }
                    }
                    if (message.getConversation().getType() == TIMConversationType.System && listener != null) {
                        try {
                            // A system message can hold several elements; only group system
                            // elements naming this group are handled.
                            for (int j = 0; j < message.getElementCount(); j++) {
                                if (message.getElement(j) instanceof TIMGroupSystemElem) {
                                    if (id.equals(((TIMGroupSystemElem) message.getElement(j)).getGroupId())) {
                                        TIMGroupSystemElem msg = ((TIMGroupSystemElem) message.getElement(j));
                                        if (msg.getSubtype() == TIMGroupSystemElemType.TIM_GROUP_SYSTEM_ADD_GROUP_REQUEST_TYPE) {
                                            L.e("有用户申请入群," + "群ID" + msg.getGroupId());
                                        } else if (msg.getSubtype() == TIMGroupSystemElemType.TIM_GROUP_SYSTEM_ADD_GROUP_ACCEPT_TYPE) {
                                            L.e("同意用户入群," + "群ID" + msg.getGroupId() + "同意人:" + msg.getOpUser());
                                        } else if (msg.getSubtype() == TIMGroupSystemElemType.TIM_GROUP_SYSTEM_ADD_GROUP_REFUSE_TYPE) {
                                            L.e("拒绝用户入群," + "群ID" + msg.getGroupId() + "处理人:" + msg.getOpUser());
                                        } else if (msg.getSubtype() == TIMGroupSystemElemType.TIM_GROUP_SYSTEM_KICK_OFF_FROM_GROUP_TYPE) {
                                            L.e("被踢出群组," + "群ID" + msg.getGroupId() + "处理人:" + msg.getOpUser());
                                        }
                                        // Decoded with the platform default charset; empty user
                                        // data forwards nothing, only the subtype log.
                                        String data = new String(msg.getUserData());
                                        if (!TextUtils.isEmpty(data)) {
                                            JSONObject jsonObject = new JSONObject(data);
                                            // optString gives an empty string when the JSON has no
                                            // type field.
                                            String type = jsonObject.optString("type");
                                            listener.onNewSystemMessage(type, jsonObject.toString(), message);
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (listener != null) {
                        listener.onNewMessages(message);
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void selfMessage(TIMMessage message, boolean isRead) {
        // Messages reported with isRead false, or arriving before a listener is set, are dropped.
        if (timMessageListener != null && isRead) {
            timMessageListener.onNewMessages(message);
        }
    }

    @Override
    public void recover() {
        TIMCallBack callBack = new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                L.e("TIM", "退出群聊失败错误码:" + code + "原因:" + desc);
            }

            @Override
            public void onSuccess() {
                L.e("TIM", "退出群聊成功");
            }
        };
        // Results of the three calls below are only logged; recover does not wait for any of them
        // before clearing state.
        V2TIMManager.getConversationManager().deleteConversation(ImUtils.getConversationIdGroup(id),new V2TIMCallback() {//删除会话
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String desc) {
                M.log("删除会话", desc+"   "+code);
            }
        });

        TIMGroupManager.getInstance().quitGroup(this.id, callBack);
        // Clears the conversation held by the parent class so it is no longer used for this group.
        super.conversation = null;
        TIMTool.getInstance().recover(this.id);
    }

    public interface JoinCallBack {
        void onBack(boolean result);
    }
}
