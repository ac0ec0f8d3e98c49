/*
 * Lets a user change a saved address with its coordinates. requestData seeds the type, lat/lng and
 * address text from the launching intent, and tapping the address opens SetAddressAty for a result
 * that overwrites them. On confirm, FindTrainWeatherAddress.save sends the shown text and
 * coordinates with this activity as callback, and onComplete closes the screen once the save
 * answers with code 200. lat and lng stay null until an intent extra or a picker result sets them,
 * and onClick reads them.
 */
package com.elrenix.elrenix.home.weather;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.http.FindTrainWeatherAddress;
import com.elrenix.elrenix.utils.ClickUtils;

import java.util.Map;

public class DoveAddressAty extends BaseAty {
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_address)
    private TextView tv_address;
    private String type = "1";
    private Double lat, lng;

    @Override
    @OnClick({R.id.tv_address, R.id.tv_location, R.id.img_done})
    public void onClick(View view) {
        // Taps on the same view inside the debounce window are dropped, so a quick double tap
        // cannot send two save requests.
        if (ClickUtils.isFastDoubleClick1000(view.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (view.getId()) {
            case R.id.img_done:
                switch (type) {
                    case "1":
                        // Saving needs a login and both coordinates; while lat or lng is still
                        // null the tap silently does nothing, as does any type other than "1".
                        if (Config.getInstance().isLogin() && lat != null && lng != null) {
                            FindTrainWeatherAddress.save(Config.getInstance().getId(), tv_address.getText().toString(), lng + "", lat + "", this);
                            showProgressDialog();
                        }
                        break;
                }
                break;
            case R.id.tv_address:
            case R.id.tv_location:
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                // The picker opens at the current lat/lng, if any.
                if (lat != null && lng != null) {
                    // A 0,0 pair, which the getDoubleExtra defaults produce, counts as no location
                    // and is not passed to the picker.
                    if (lat != 0 || lng != 0) {
                        bundle.putDouble("lat", lat);
                        bundle.putDouble("lng", lng);
                    }
                }
                // Request code 1 is the one onActivityResult checks for.
                startActivityForResult(SetAddressAty.class, bundle, 1);
                break;
        }
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tv_title.setText("修改鸽舍地址");

    }

    @Override
    protected void requestData() {
        if (getIntent().hasExtra("type")) {
            type = getIntent().getExtras().getString("type");
        }
        // Both extras must be present; with only one, lat and lng stay null and saving stays
        // blocked.
        if (getIntent().hasExtra("lat") && getIntent().hasExtra("lng")) {
            lat = getIntent().getDoubleExtra("lat", 0);
            lng = getIntent().getDoubleExtra("lng", 0);
        }
        if (getIntent().hasExtra("address")) {
            tv_address.setText(getIntent().getStringExtra("address"));
        } else {
            tv_address.setText("请选择地址");
        }
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        if (url.contains("/Api/FindTrainWeatherAddress/save")) {
            // Any code other than "200" leaves the screen open.
            if (map.get("code").equals("200")) {
                showToast("设置成功");
                finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 with data is taken; a cancelled pick keeps the earlier address and
        // coordinates. Missing extras default to 0.0, which makes lat and lng non-null.
        if (requestCode == 1 && resultCode == 1 && data != null) {
            tv_address.setText(data.getStringExtra("address_name"));
            lat = data.getDoubleExtra("lat", 0.00);
            lng = data.getDoubleExtra("lng", 0.00);
        }

    }
    @Override
    protected int getLayoutResId() {
        return R.layout.aty_dove_address;
    }

}
