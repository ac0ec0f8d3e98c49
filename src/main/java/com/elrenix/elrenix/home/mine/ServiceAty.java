/*
 * Shows a one-to-one chat with the service account in a single list of lines. The welcome text
 * comes first, then the stored history, then messages that arrive or are sent while the screen is
 * open. The adapter reads only that list, so every path that adds a line must notify the adapter
 * and scroll to the end. requestData relies on the adapter and service id set in initialized. It
 * registers the screen as a message listener only when a service id exists, and onDestroy removes
 * it.
 */
package com.elrenix.elrenix.home.mine;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.utils.ClickUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 在线客服: a text chat with the customer-service account whose id the app keeps as the service
 * uuid (from CustomerService/getWelcome). The welcome text opens the talk, the last messages of the
 * one-to-one conversation follow, and new ones arrive through the IM message listener.
 */
public class ServiceAty extends BaseAty implements TIMMessageListener {
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.lv_msg)
    private ListView lv_msg;
    @ViewInject(R.id.et_content)
    private EditText et_content;

    /**
     * The only data the adapter shows; lines are appended and never removed, so the order on
     * screen is the order they were added.
     */
    private final List<Line> lines = new ArrayList<>();
    private MsgAdapter adapter;
    /**
     * Stays null when there is no service id; sendText and markRead check for that.
     */
    private TIMConversation conversation;
    /**
     * An empty value makes requestData stop before the listener is registered, so onNewMessages
     * only runs with a real id.
     */
    private String serviceId = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_service;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tv_title.setText("在线客服");
        adapter = new MsgAdapter();
        lv_msg.setAdapter(adapter);
        serviceId = Config.getInstance().getServiceUuId();
        if (!TextUtils.isEmpty(Config.getInstance().getWelcome())) {
            // Marked as not own, so the welcome text sits on the left like a service message,
            // ahead of the history.
            lines.add(new Line(Config.getInstance().getWelcome(), false));
        }
    }

    @Override
    protected void requestData() {
        if (TextUtils.isEmpty(serviceId)) {
            showToast("客服暂不在线");
            // Refreshes the list so the welcome line still shows when no service account is set.
            adapter.notifyDataSetChanged();
            return;
        }
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, serviceId);
        TIMManager.getInstance().addMessageListener(this);
        // Asks for up to 20 messages; passing null instead of an earlier message starts from the
        // newest.
        conversation.getMessage(20, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                // On failure only the welcome line is shown, and the history is not requested
                // again.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                // The history comes newest first; the list shows it oldest first.
                List<TIMMessage> history = new ArrayList<>(timMessages);
                Collections.reverse(history);
                for (TIMMessage message : history) {
                    addMessage(message);
                }
                adapter.notifyDataSetChanged();
                lv_msg.setSelection(lines.size() - 1);
                // Index 0 is the newest message, since the history arrives newest first; an empty
                // history marks nothing.
                markRead(timMessages.isEmpty() ? null : timMessages.get(0));
            }
        });
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        // Set once any message in the batch belongs to this chat, so other batches cause no
        // refresh.
        boolean mine = false;
        for (TIMMessage message : msgs) {
            TIMConversation c = message.getConversation();
            // Group messages and chats with other peers are ignored here.
            if (c != null && c.getType() == TIMConversationType.C2C && serviceId.equals(c.getPeer())) {
                addMessage(message);
                mine = true;
            }
        }
        if (mine) {
            adapter.notifyDataSetChanged();
            lv_msg.setSelection(lines.size() - 1);
            markRead(msgs.get(msgs.size() - 1));
        }
        // Other conversations stay with the other listeners.
        return false;
    }

    private void markRead(TIMMessage last) {
        if (conversation != null && last != null) {
            // Both results are ignored; a failed read mark changes nothing on screen.
            conversation.setReadMessage(last, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {

                }

                @Override
                public void onSuccess() {

                }
            });
        }
    }

    /**
     * Only text elements are shown; other kinds appear as a placeholder.
     */
    private void addMessage(TIMMessage message) {
        // Elements are joined with no separator, so a text element "hi" followed by an image shows
        // as "hi[消息]".
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < message.getElementCount(); i++) {
            if (message.getElement(i).getType() == TIMElemType.Text) {
                text.append(((TIMTextElem) message.getElement(i)).getText());
            } else {
                text.append("[消息]");
            }
        }
        // isSelf decides the side of the row in getView.
        lines.add(new Line(text.toString(), message.isSelf()));
    }

    @OnClick({R.id.img_back, R.id.tv_send})
    @Override
    public void onClick(View v) {
        // A tap that ClickUtils reports as a fast repeat on the same view does nothing.
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_send:
                sendText();
                break;
        }
    }

    private void sendText() {
        final String text = et_content.getText().toString();
        // Blank text is not sent, but non-blank text is sent untrimmed, with its spaces.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        if (conversation == null) {
            showToast("客服暂不在线");
            return;
        }
        TIMMessage message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        message.addElement(elem);
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                showToast("发送失败，请重试");
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                // The own line is added only once the send succeeds, with the text captured before
                // the field was cleared.
                lines.add(new Line(text, true));
                adapter.notifyDataSetChanged();
                lv_msg.setSelection(lines.size() - 1);
            }
        });
        // Cleared as soon as the send starts, not when it succeeds.
        et_content.setText("");
    }

    @Override
    protected void onDestroy() {
        // Removed before super so the listener gets no more batches for this screen.
        TIMManager.getInstance().removeMessageListener(this);
        super.onDestroy();
    }

    /**
     * One chat row: its text, and whether the current user sent it.
     */
    static class Line {
        final String text;
        final boolean self;

        Line(String text, boolean self) {
            this.text = text;
            this.self = self;
        }
    }

    class MsgAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return lines.size();
        }

        @Override
        public Object getItem(int position) {
            return lines.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused, so the text and gravity below are set every time to drop values
            // from an earlier row.
            if (convertView == null) {
                convertView = LayoutInflater.from(ServiceAty.this).inflate(R.layout.item_service_msg, parent, false);
            }
            Line line = lines.get(position);
            TextView tv_msg = convertView.findViewById(R.id.tv_msg);
            tv_msg.setText(line.text);
            // Own messages sit on the right, the service's on the left.
            ((LinearLayout) convertView).setGravity(line.self ? Gravity.END : Gravity.START);
            return convertView;
        }
    }
}
