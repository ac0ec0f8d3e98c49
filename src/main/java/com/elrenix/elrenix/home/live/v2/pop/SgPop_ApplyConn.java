/*
 * Builds a deprecated popup for applying to connect the mic, inflated from pop_apply_conn with
 * WRAP_CONTENT height. It keeps the ILiveBusiness handle it is given, and initView attaches a
 * click listener to the live_conn_action text.
 */
package com.elrenix.elrenix.home.live.v2.pop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.home.live.bean.MvmLiveDetail;
import com.elrenix.elrenix.home.live.v2.manager.ILiveBusiness;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

@Deprecated
/*************************************
 * 弹出申请连麦
 ************************************/
public class SgPop_ApplyConn extends SgPop_Base {

    private ILiveBusiness iLiveBusiness;

    public SgPop_ApplyConn(ILiveBusiness iLiveBusiness) {
        // Uses the two-argument SgPop_Base form, so gravity and offset are left to the base class,
        // unlike the other popups here that pass Gravity.CENTER and 0.
        super(R.layout.pop_apply_conn, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.iLiveBusiness = iLiveBusiness;
    }

    @Override
    public void initView(View root, Activity activity, MvmLiveDetail mvmLiveDetail) {

        TextView live_conn_action = root.findViewById(R.id.live_conn_action);

        live_conn_action.setOnClickListener(new MyOnClickListenerer() {

            @Override
            public void onMyClick(View v) {
            }
        });
    }
}
