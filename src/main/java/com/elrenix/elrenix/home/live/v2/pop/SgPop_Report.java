/*
 * Shows a report popup for another user. Eight option rows share one click listener, and each row
 * is tagged with a number from 1 to 8. A click hides the popup, shows a progress dialog and sends
 * Feedback.addReport with the current user's id, the reported userId and the clicked row's tag as
 * a string. The LiveApiListener callbacks close the progress dialog on completion, error or
 * exception, and only completion shows the success toast.
 */
package com.elrenix.elrenix.home.live.v2.pop;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.PeopleDeta;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.live.bean.MvmLiveDetail;
import com.elrenix.elrenix.home.live.v2.manager.ILiveBusiness;
import com.elrenix.elrenix.http.Feedback;
import com.elrenix.elrenix.utils.GlobalValue;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.ViewUtil;

import java.util.Map;

/**
 * Description：举报
 */
public class SgPop_Report extends SgPop_Base {
    private Bundle bundle;
    private ILiveBusiness iLiveBusiness;
    private PeopleDeta.DataBean peopleDeta;
    private String userId;

    public SgPop_Report(ILiveBusiness iLiveBusiness, PeopleDeta.DataBean peopleDeta, String userId) {
        // The popup size is five-eighths of screen height, multiplied before dividing so integer
        // math keeps precision; a 1600 px screen gives 1600 * 5 / 8 = 1000.
        super(R.layout.pop_report, GlobalValue.getScreenHeight() * 5 / 8);
        this.iLiveBusiness = iLiveBusiness;
        this.peopleDeta = peopleDeta;
        this.userId = userId;
    }

    @Override
    public void initView(View view, Activity activity, MvmLiveDetail mvmLiveDetail) {
        TextView tv_report1 = view.findViewById(R.id.tv_01);
        TextView tv_report2 = view.findViewById(R.id.tv_02);
        TextView tv_report3 = view.findViewById(R.id.tv_03);
        TextView tv_report4 = view.findViewById(R.id.tv_04);
        TextView tv_report5 = view.findViewById(R.id.tv_05);
        TextView tv_report6 = view.findViewById(R.id.tv_06);
        TextView tv_report7 = view.findViewById(R.id.tv_07);
        TextView tv_report8 = view.findViewById(R.id.tv_08);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);

        tv_cancel.setOnClickListener(generateClickListener_Close());
        MyOnClickListenerer reportListener = new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // The popup closes as soon as a row is picked, and the progress dialog stays until
                // one of the callbacks below removes it.
                hidePopupWindow();
                ViewUtil.showProgressDialog(getActivity());
                // The row's tag is converted with + "", so the row tagged 3 sends the string "3".
                // The third argument is always an empty string.
                Feedback.addReport(Config.getInstance().getId(), userId, "", v.getTag() + "", new LiveApiListener() {
                    @Override
                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                        // Calls super first so the base listener's handling still runs before the
                        // dialog is removed.
                        super.onComplete(id, url, strResult, msg, map);
                        ViewUtil.removeProgressDialog(getActivity());
                        ToastUtils.showToast(getActivity(), "举报成功");
                    }

                    @Override
                    public void onError(String url, Map<String, String> map) {
                        super.onError(url, map);
                        ViewUtil.removeProgressDialog(getActivity());
                    }

                    @Override
                    public void onException(final Exception e, final String msg) {
                        super.onException(e, msg);
                        ViewUtil.removeProgressDialog(getActivity());
                    }
                });
            }
        };
        // The shared listener tells rows apart only by tag, so each row needs its setTag. These
        // calls run in initView, before any click can happen.
        tv_report1.setOnClickListener(reportListener);
        tv_report1.setTag(1);
        tv_report2.setOnClickListener(reportListener);
        tv_report2.setTag(2);
        tv_report3.setOnClickListener(reportListener);
        tv_report3.setTag(3);
        tv_report4.setOnClickListener(reportListener);
        tv_report4.setTag(4);
        tv_report5.setOnClickListener(reportListener);
        tv_report5.setTag(5);
        tv_report6.setOnClickListener(reportListener);
        tv_report6.setTag(6);
        tv_report7.setOnClickListener(reportListener);
        tv_report7.setTag(7);
        tv_report8.setOnClickListener(reportListener);
        tv_report8.setTag(8);
    }
}
