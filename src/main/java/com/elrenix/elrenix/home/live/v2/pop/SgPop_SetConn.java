/*
 * Builds a popup from the pop_set_conn layout whose height follows its content, keeps the
 * ILiveBusiness passed in, and in initView finds the iv_allow_conn image view.
 */
package com.elrenix.elrenix.home.live.v2.pop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.home.live.bean.MvmLiveDetail;
import com.elrenix.elrenix.home.live.v2.manager.ILiveBusiness;

@Deprecated
public class SgPop_SetConn extends SgPop_Base {

    private ILiveBusiness iLiveBusiness;

    public SgPop_SetConn(ILiveBusiness iLiveBusiness) {
        // WRAP_CONTENT is passed as the height, unlike the screen fraction the goods popup uses.
        super(R.layout.pop_set_conn, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.iLiveBusiness = iLiveBusiness;
    }


    @Override
    public void initView(View contentView, Activity activity, MvmLiveDetail mvmLiveDetail) {
        ImageView ivAllowConn = contentView.findViewById(R.id.iv_allow_conn);
    }
}
