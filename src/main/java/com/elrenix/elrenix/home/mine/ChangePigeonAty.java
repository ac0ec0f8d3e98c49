/*
 * Edits the status of one loft pigeon: requestData reads the loft id and the serialized pigeon
 * from the intent and shows its old status, the button sends the typed status with the pigeon's
 * other fields, and a code "1" response closes the page.
 */
package com.elrenix.elrenix.home.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.LoftPigeon;
import com.elrenix.elrenix.http.User;

import java.util.Map;

public class ChangePigeonAty extends BaseAty {
    @ViewInject(R.id.et_change_pigeon)
    private EditText et_change_pigeon;
    @ViewInject(R.id.tv_old_status)
    private TextView tv_old_status;

    private LoftPigeon.DataBean loftPigeon;
    private String loftId; //鸽舍id

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_change_pigeon;
    }

    @Override
    protected void requestData() {
        // Both extras must be present: loftPigeon is dereferenced right away and both values are
        // reused on save.
        loftId = getIntent().getStringExtra("loftId");
        loftPigeon = (LoftPigeon.DataBean) getIntent().getSerializableExtra("changePigeon");

        tv_old_status.setText("原状态:" + loftPigeon.getStatus());
    }

    @Override
    protected void initialized() {

    }

    @OnClick(R.id.btn_change)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_change:
                String newStatus = et_change_pigeon.getText().toString();
                // Only the status comes from the input; foot id, year and foot type are sent back
                // unchanged from the bean, and empty input is sent as is.
                User.saveLoftPigeon(loftId, loftPigeon.getFootId(), newStatus, loftPigeon.getYear(),loftPigeon.getFootType(), this);
                break;
        }
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Success for this endpoint is code "1"; any other result leaves the page open for another
        // try.
        if (url.contains("saveLoftPigeon") && map.containsKey("code") && "1".equals(map.get("code"))) {
            showToast("修改成功");
            finish();
        }
    }
}
