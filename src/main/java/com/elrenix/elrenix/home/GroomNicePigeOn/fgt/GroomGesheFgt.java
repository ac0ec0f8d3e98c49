/*
 * Shows a call button that dials a fixed number once the CALL_PHONE permission is held. A tap runs
 * checkReadPermission. If the permission is granted, it dials at once through callPhone; otherwise
 * it asks for the permission with request code 10111. onRequestPermissionsResult then dials on a
 * grant for that code, or shows a toast.
 */
package com.elrenix.elrenix.home.GroomNicePigeOn.fgt;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

public class GroomGesheFgt extends BaseFgt {


    private Context context;
    /**
     * Android re-creates fragments through this no-argument constructor, which leaves context
     * null.
     */
    public GroomGesheFgt() {
    }

    public GroomGesheFgt(Activity context) {
        this.context = context;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_groom_geshe_phone;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void immersionInit() {

    }

    @ViewInject(R.id.tv_phone_call)
    private TextView tv_phone_call;
    @Override
    protected void requestData() {
        tv_phone_call.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                checkReadPermission();
            }
        });

    }

    /**
     * Both branches return false, so the result says nothing about the grant; only the dial or the
     * request matters.
     */
    public boolean checkReadPermission() {
        if (ContextCompat.checkSelfPermission(getLifecycleActivity(), Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {
            //权限已经获取就调用方法
            callPhone("4000000000");
            return false;
        } else {
            // 进行权限请求
            ActivityCompat.requestPermissions(getLifecycleActivity(),
                    new String[]{Manifest.permission.CALL_PHONE},
                    10111);
            return false;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 10111) {
            // The toast shows for an empty or denied result. Only a granted result for this code
            // goes on to dial.
            if (grantResults.length == 0 || (grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                Toast.makeText(getLifecycleActivity(), "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();
            } else {
                callPhone("4000000000");
            }
        }
    }

}
