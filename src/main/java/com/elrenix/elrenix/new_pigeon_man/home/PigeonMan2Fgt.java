/*
 * Shows the message tab. On data load it embeds a chat list fragment in R.id.fragment_container
 * and keeps the title in step with the list size that fragment reports. Clicks open the notice,
 * address book, own-code and friend screens. The top-right button toggles a popup that offers
 * add-friend or a scan screen. The scan screen is started for result with request code 1, and
 * every activity result reaching this fragment is passed to ErCodeResultUtils with the host
 * activity. The popup lives in one field, so a second tap on the button closes it instead of
 * stacking another.
 */
package com.elrenix.elrenix.new_pigeon_man.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.ui.qrcode.MyCaptureActivity;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.home.chat.ui.AddFriendActivity;
import com.elrenix.elrenix.home.chat.ui.ChatAddressBooksAty;
import com.elrenix.elrenix.home.chat.ui.ChatMineCodeActivity;
import com.elrenix.elrenix.home.chat.ui.ChatMsgListFg;
import com.elrenix.elrenix.home.chat.ui.FriendsAty;
import com.elrenix.elrenix.home.mine.Notice2Aty;
import com.elrenix.elrenix.utils.ErCodeResultUtils;
import com.elrenix.elrenix.utils.IntentUtils;

public class PigeonMan2Fgt extends BaseFgt {
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.start_chat)
    private LinearLayout start_chat;
    @ViewInject(R.id.rl_right)
    private RelativeLayout rl_right;

    public static PigeonMan2Fgt newInstance() {
        Bundle args = new Bundle();
        PigeonMan2Fgt fragment = new PigeonMan2Fgt();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void requestData() {
        ChatMsgListFg chatMsgListFg = ChatMsgListFg.newInstance();
        // The callback receives the list size: a size of 3 sets the title to 消息(3), and zero or
        // less shows the bare title with no count.
        chatMsgListFg.setOnListChage(size -> {
            if (size > 0) {
                tvTitle.setText("消息(" + size + ")");
            } else {
                tvTitle.setText("消息");
            }
        });
        // commitAllowingStateLoss lets the add go through even after the host has saved its state,
        // at the cost of losing that child if the saved state is later restored.
        getChildFragmentManager().beginTransaction().add(R.id.fragment_container, chatMsgListFg).commitAllowingStateLoss();
    }

    @Override
    protected void immersionInit() {
        //状态栏
        showStatusBar(R.id.rel_top2);
    }

    @OnClick({R.id.notify_list, R.id.address_list, R.id.start_chat, R.id.rl_right, R.id.ll_minecard})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //通知列表
            case R.id.notify_list:
                IntentUtils.execIntentActivityEvent(getLifecycleActivity(), Notice2Aty.class, null);
                break;
            case R.id.ll_minecard:
                startActivity(ChatMineCodeActivity.class, null);
                break;
            //通讯录
            case R.id.address_list:
                startActivity(ChatAddressBooksAty.class, null);
                break;
            case R.id.start_chat:
                startActivity(FriendsAty.class, null);
                break;
            //右上角弹出菜单（加朋友、扫一扫）
            case R.id.rl_right:
                showPop(view);
                break;
        }
    }

    private void showPop(View view) {
          // A tap while the popup is open only closes it; the next tap builds a fresh window.
          if (commonPopupWindow != null && commonPopupWindow.isShowing()) {
              commonPopupWindow.dismiss();
              return;
          }
          View contentView = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.popwindow_chat_layout_black, null);
          contentView.findViewById(R.id.ll_add).setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  startActivity(AddFriendActivity.class, null);
                  // The listener reads the field at click time, so it dismisses the window
                  // assigned further down.
                  commonPopupWindow.dismiss();
              }
          });

          contentView.findViewById(R.id.ll_sys).setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  Intent intent = new Intent(getContext(), MyCaptureActivity.class);
                  // Request code 1 marks the scan result; onActivityResult hands it on together
                  // with any other result.
                  startActivityForResult(intent, 1);
                  commonPopupWindow.dismiss();
              }
          });

          commonPopupWindow = new PopupWindow();
          commonPopupWindow.setContentView(contentView);
          // Focusable lets the popup take key events such as back.
          commonPopupWindow.setFocusable(true);
          commonPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
          commonPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
          int[] location_create = new int[2];
          view.getLocationInWindow(location_create);//获取在当前窗口内的绝对坐标
          // getWidth returns the WRAP_CONTENT value (-2) set above, so the x shift comes out as
          // +1. An anchor at (600, 80) with height 96 places the popup's top-left at (601, 196),
          // 20 px below the button.
          commonPopupWindow.showAtLocation(contentView,
                  Gravity.LEFT | Gravity.TOP, location_create[0] - commonPopupWindow.getWidth() / 2, location_create[1] + view.getHeight() + 20);
      }

    private PopupWindow commonPopupWindow;

    @Override
     public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
         super.onActivityResult(requestCode, resultCode, data);
         // Every result is forwarded, not only request code 1, and the helper gets the activity as
         // its context.
         ErCodeResultUtils.getResult(requestCode, resultCode, data, getLifecycleActivity());
     }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_pigeon_man_2;
    }
}
