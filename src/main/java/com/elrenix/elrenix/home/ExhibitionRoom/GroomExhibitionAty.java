/*
 * Shows a promotion screen titled 鸽舍推广 whose phone button starts a call through callPhone only
 * when the CALL_PHONE permission is already held, and otherwise asks the system for it.
 */
package com.elrenix.elrenix.home.ExhibitionRoom;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;

public class GroomExhibitionAty extends BaseAty {

    @ViewInject(R.id.tv_title)
    private TextView tv_title;//标题

    @ViewInject(R.id.tv_phone_call)
    private TextView tv_phone_call;//电话

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_groom_exhibition;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        // The title is set here rather than in the layout because the shared title bar is reused
        // by other screens.
        tv_title.setText("鸽舍推广");
    }

    @Override
    protected void requestData() {

    }

    @Override
    @OnClick({R.id.tv_phone_call, R.id.see_details_wbtv})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_phone_call:
                // With the permission granted the call goes out at once; otherwise only the
                // permission prompt appears, under request code 10111, and the tap places no call.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                        == PackageManager.PERMISSION_GRANTED) {
                    callPhone("10000000000");
                }else {
                    ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CALL_PHONE},10111);
                }
                break;
        }
    }
}
