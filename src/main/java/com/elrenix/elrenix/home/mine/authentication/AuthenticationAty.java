/*
 * Shows a menu of three authentication types and opens the matching screen for each, all with
 * request code 256. The personal option is hidden when the launching intent carries identity "1".
 * When a child screen returns result code 200, as the personal screen does after a successful
 * submission, this menu closes too, so the user goes back to whatever opened it.
 */
package com.elrenix.elrenix.home.mine.authentication;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.utils.ClickUtils;

public class AuthenticationAty extends BaseAty {
    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    @ViewInject(R.id.rel_personal_authentication)
    private RelativeLayout rel_personal_authentication;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_authentication;
    }

    @Override
    protected void initialized() {
        tv_title.setText("身份认证");
        showStatusBar(R.id.title_re_layout);
        // Without the extra, or with any identity value other than "1", the personal option stays
        // visible.
        if (getIntent().hasExtra("identity")){
            if ("1".equals(getIntent().getStringExtra("identity"))){
                rel_personal_authentication.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void requestData() {

    }

    @Override
    @OnClick({R.id.rel_organizer_authentication, R.id.rel_personal_authentication, R.id.rel_manufacturer_authenication})
    public void onClick(View v){
        // A repeated tap on the same view that ClickUtils flags is logged and dropped, so one
        // quick double tap cannot open two screens.
        if (ClickUtils.isFastDoubleClick1000(v.getId())){
            L.e("重复点击过滤成功");
            return;
        }
        switch (v.getId()){
            case R.id.rel_organizer_authentication:
                startActivityForResult(OrganizerAuthenticationAty.class, null, 256);
                break;
            case R.id.rel_personal_authentication:
                startActivityForResult(PersonalAuthenticationAty.class, null, 256);
                break;
            case R.id.rel_manufacturer_authenication:
                startActivityForResult(ManufacturerAuthenticationAty.class, null, 256);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 256 pairs with the three launches above; any other result code, such as a
        // cancel, leaves the menu open.
        if (requestCode == 256 && resultCode == 200){
            finish();
        }
    }

}
