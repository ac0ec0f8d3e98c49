/*
 * Centred confirmation dialog asking whether to remove a viewer from the live room. On confirm it
 * builds a request map from the room id and that viewer's details, hands it to the live business
 * layer, and closes.
 */
package com.elrenix.elrenix.home.live.v2.pop;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.PeopleDeta;
import com.elrenix.elrenix.home.live.bean.MvmLiveDetail;
import com.elrenix.elrenix.home.live.v2.manager.ILiveBusiness;
import com.elrenix.elrenix.home.live.v2.manager.LiveBusinessRunnable;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.HashMap;

public class SgPop_KickOut extends SgPop_Base{
    private Bundle bundle;
    private PeopleDeta.DataBean peopleDeta;
    private String userId;
    private ILiveBusiness iLiveBusiness;

    /**
     * data may be null. In that case the prompt keeps its layout text and the request carries only
     * the room id.
     */
    public SgPop_KickOut(ILiveBusiness iLiveBusiness,PeopleDeta.DataBean data,String userId) {
        super(R.layout.pop_ensure_kic, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER, 0);
        this.iLiveBusiness = iLiveBusiness;
        this.userId = userId;
        this.peopleDeta = data;

    }

    @Override
    public void initView(View root, Activity activity, MvmLiveDetail mvmLiveDetail) {

        TextView tv_date = root.findViewById(R.id.tv_date);
        TextView tv_back = root.findViewById(R.id.tv_back);
        TextView tv_sure = root.findViewById(R.id.tv_sure);

        if (peopleDeta != null) {
            tv_date.setText("是否将"+peopleDeta.getNickname()+"踢出直播间吗？");
        }

        tv_back.setOnClickListener(generateClickListener_Close());
        tv_sure.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                HashMap<String, String> map = new HashMap<>();
                map.put("room_id",mvmLiveDetail.getData().getRoom_id());
                // User fields are added only when both the id and the viewer data exist. Otherwise
                // the map holds just room_id, for example when userId is null.
                if(userId!=null&&peopleDeta!=null){
                    map.put("user_id",userId);
                    map.put("nickname",peopleDeta.getNickname());
                    map.put("pic_url",peopleDeta.getPic_url());
                    map.put("elrenix_number",peopleDeta.getSg_num());
                }

                // The runnable passed here only calls its parent run, so nothing in this popup
                // waits on the result.
                iLiveBusiness.toKickOutUser(getActivity(), map, new LiveBusinessRunnable() {
                    @Override
                    public void run() {
                        super.run();
                    }
                });

                // The popup closes as soon as the request is handed off, without waiting for the
                // runnable to be called.
                hidePopupWindow();
            }
        });

    }
}
