/*
 * Lets the host edit the room notice: the edit field is prefilled with the room's current notice,
 * and a watcher keeps a count label and caps input at 150 characters. The confirm button checks
 * the trimmed text, sends it through iLiveBusiness.toSendNotice and closes the popup, while the
 * cancel and close controls only hide it.
 */
package com.elrenix.elrenix.home.live.v2.pop;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.home.live.bean.MvmLiveDetail;
import com.elrenix.elrenix.home.live.v2.manager.ILiveBusiness;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.HashMap;
import java.util.Map;

public class SgPop_SetNotice extends SgPop_Base {

    private Bundle bundle;
    private int editStart;
    private int editEnd;

    private ILiveBusiness iLiveBusiness;
    public SgPop_SetNotice(ILiveBusiness iLiveBusiness){
        super(R.layout.pop_set_notice,ViewGroup.LayoutParams.WRAP_CONTENT);
        this.iLiveBusiness = iLiveBusiness;
    }

    @Override
    public void initView(View view,final Activity activity,final MvmLiveDetail liveBaseInfo) {
        ImageView closeView = view.findViewById(R.id.iv_close);
        final EditText et_notice = view.findViewById(R.id.et_notice);
        final TextView tv_notice_number = view.findViewById(R.id.tv_notice_number);
        RelativeLayout tvInfo = view.findViewById(R.id.rl_qx);
        RelativeLayout tvCreate = view.findViewById(R.id.rl_qd);


        et_notice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count is written before any trimming; when text is cut below, setText fires
                // this watcher again and the label then reads 150/150.
                String number = s.toString().length()+"/150";
                tv_notice_number.setText(number);

                editStart = et_notice.getSelectionStart();
                editEnd = et_notice.getSelectionEnd();

                // Past 150 characters, this removes the excess characters just before the cursor
                // (or at the end if the cursor is too near the start). It then puts the cursor
                // where the removed text began and warns the user.
                if (s.length() > 150){
                    // Example: 153 characters with the cursor at 153 gives excess 3 and delEnd
                    // 153, deleting 150..153; a paste leaving the cursor at 2 also gives delEnd
                    // 153, since 2 < 3, so the tail is removed. The second watcher pass sees 150
                    // characters and skips this branch.
                    int excess = s.length() - 150;
                    int delEnd = editEnd >= excess ? editEnd : s.length();
                    int tempSelection = delEnd - excess;
                    s.delete(tempSelection, delEnd);
                    et_notice.setText(s);
                    et_notice.setSelection(tempSelection);
                    ToastUtils.showToast(activity,"输入内容不可超过150字");
                }

            }
        });


        //发布群公告
        tvCreate.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                String notice = et_notice.getText().toString().trim();
                // An empty entry is rejected only when the room has no system notice; when one
                // exists, the empty string is sent. A non-empty entry equal to the system notice
                // is rejected as unchanged.
                if (TextUtils.isEmpty(notice)) {
                    if (TextUtils.isEmpty(liveBaseInfo.getData().getSystem_notice())){
                        ToastUtils.showToast(MainApplication.getApplication(), "请输入公告内容！");
                        return;
                    }
                }else if (notice.equals(liveBaseInfo.getData().getSystem_notice())){
                    ToastUtils.showToast(MainApplication.getApplication(), "请修改公告内容！");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("room_id", liveBaseInfo.getData().getRoom_id());
                map.put("notice", notice);
                // No completion callback is passed, so the popup hides as soon as toSendNotice
                // returns; no result is awaited here.
                iLiveBusiness.toSendNotice(activity, map);
                hidePopupWindow();
            }
        });

        //取消
        tvInfo.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                hidePopupWindow();
            }
        });

        //关闭
        closeView.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                hidePopupWindow();
            }
        });


        // Prefilling runs after the watcher is added, so the counter and the 150 cap apply to the
        // stored notice as well.
        et_notice.setText(liveBaseInfo.getData().getNotice());


    }



}
