/*
 * Search screen for one group conversation's history. The group id arrives as the "talkId" extra,
 * and the activity closes at once when it is missing. Typing shows a tappable prompt with the
 * search text. Tapping the prompt calls the conversation's findMessages, and its result replaces
 * the adapter's list. On an error, the same prompt view is restyled into a centered grey "not
 * found" line with the term colored.
 */
package com.elrenix.elrenix.home.chat.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quatevo.leen_frame.Widget.ClearEditText;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.home.chat.adapter.ChatHistoryAdapter;
import com.elrenix.elrenix.utils.ClickUtils;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMMessageLocator;

import java.util.ArrayList;
import java.util.List;

public class ChatHistoryActivity extends BaseAty {

    @ViewInject(R.id.rv_content)
    RecyclerView rvContent;
    @ViewInject(R.id.et_username)
    ClearEditText editText;
    @ViewInject(R.id.ll_tips)
    LinearLayout llTips;
    @ViewInject(R.id.tv_tips)
    TextView tvTips;
    @ViewInject(R.id.cancel)
    TextView cancel;
    private List<TIMMessage> list;

    private ChatHistoryAdapter adapter;
    private String searchText="";
    private String groupId;//参与会话群id
    private TIMConversation conversation;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chathistory;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.toolbar);
        // The intent extra is named "talkId" but is used as the group id.
        groupId=getIntent().getStringExtra("talkId");
        list=new ArrayList<>();
        adapter=new ChatHistoryAdapter(list, this, () -> {
        });
        rvContent.setAdapter(adapter);
        // When the id is null or empty, the screen leaves before the listeners and the
        // conversation are set up, so conversation stays null.
        if (M.checkNullEmpty(groupId)){
            showToast("会话拉取失败");
            finish();
            return;
        }
        editText.setOnClearListener(() -> {
            clearEdit();
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // While there is text, the prompt is shown left-aligned vertically centered in
                // blue. The error branch later switches the same view to centered grey, and the
                // next keystroke resets it.
                if (!s.toString().isEmpty()) {
                    llTips.setVisibility(View.VISIBLE);
                    tvTips.setGravity(Gravity.CENTER_VERTICAL);
                    tvTips.setText("搜索：“"+s.toString()+"”");
                    tvTips.setTextColor(getResources().getColor(R.color.blue));
                }else {
                    llTips.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The conversation is looked up as a group conversation using groupId.
        conversation= TIMManager.getInstance().getConversation(TIMConversationType.Group,groupId);

    }

    @Override
    protected void requestData() {

    }

    @OnClick({R.id.cancel,R.id.tv_tips})
    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            return;
        }
        switch (v.getId()){
            case R.id.cancel:
                finish();
                break;
            case R.id.tv_tips:
                // The text is read at click time and kept in searchText, so the error message
                // shows the term that was searched.
                searchText=editText.getText().toString();
                if (searchText.isEmpty()){
                    return;
                }
                List<TIMMessage> list=new ArrayList<>();
                TIMMessageLocator timMessageLocator=new TIMMessageLocator();

                // Inside this case a local variable named list hides the field, so the callback
                // writes through ChatHistoryActivity.this.list, the list the adapter holds.
                // findMessages is called with null as its first argument.
                conversation.findMessages(null, new TIMValueCallBack<List<TIMMessage>>() {
                    @Override
                    public void onError(int code, String desc) {
                        M.log("历史记录","拉取失败");
                        llTips.setVisibility(View.VISIBLE);
                        tvTips.setGravity(Gravity.CENTER);
                        tvTips.setTextColor(getResources().getColor(R.color.C_A1A1A1));
                        // The message, the term and the color are passed to M.getChangeTxtColor,
                        // and the result is set as the prompt text.
                        tvTips.setText(M.getChangeTxtColor( "没有找到“" + searchText + "”相关聊天记录",searchText,"#1790FF"));
                    }

                    @Override
                    public void onSuccess(List<TIMMessage> timMessages) {
                        // The old results are cleared, so each successful search replaces the list
                        // instead of adding to it.
                        ChatHistoryActivity.this.list.clear();
                        ChatHistoryActivity.this.list.addAll(timMessages);
                        adapter.notifyDataSetChanged();
                    }
                });

                break;
        }
    }
    private void clearEdit(){
        // Setting the text to null fires onTextChanged with empty text, which already hides the
        // prompt; the next line hides it directly as well.
        editText.setText(null);
        llTips.setVisibility(View.GONE);
    }
}
