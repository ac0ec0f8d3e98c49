/*
 * Shows the outcome of an identity verification submission. If the "isSuccess" extra is missing or
 * true, the layout stays as is, and the done button only closes the screen. If it is false, the
 * screen switches to the rejected state: a rejection message, a reason line, a visible resubmit
 * image and a hidden done button. Resubmit opens AuthenticationAty and closes this screen.
 */
package com.elrenix.elrenix.home.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.home.mine.authentication.AuthenticationAty;
import com.elrenix.elrenix.utils.ClickUtils;

public class AuditingAty extends BaseAty {

    @ViewInject(R.id.img_type)
    private ImageView img_type;
    @ViewInject(R.id.tv_01)
    private TextView tv_01;
    @ViewInject(R.id.tv_02)
    private TextView tv_02;
    @ViewInject(R.id.img_replace)
    private ImageView img_replace;
    @ViewInject(R.id.tv_done)
    private TextView tv_done;
    @ViewInject(R.id.tv_02)
    private TextView tv_identity_reasons;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    @Override
    @OnClick({R.id.img_replace, R.id.tv_done})
    public void onClick(View v) {
        // 防重复点击
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (v.getId()) {
            case R.id.img_replace: //重新提交
                // Closing here keeps this screen out of the back stack after resubmitting.
                startActivity(AuthenticationAty.class,null);
                finish();
                break;
            case R.id.tv_done:
                finish();
                break;
        }
    }

    @Override
    protected void initialized() {
        tv_title.setText("身份认证");
        showStatusBar(R.id.title_re_layout);
    }

    @Override
    protected void requestData() {
        // A missing extra defaults to true, which leaves the success layout.
        boolean isSuccess = getIntent().getBooleanExtra("isSuccess", true);
        if (!isSuccess) {
            tv_01.setText("您的认证申请已被驳回，请您修改后重新提交~");
            tv_02.setVisibility(View.VISIBLE);
            // The reason text is set only when the extra exists; otherwise tv_02 keeps its layout
            // text.
            if (getIntent().hasExtra("identity_reasons")){
                tv_02.setText("驳回理由："+getIntent().getStringExtra("identity_reasons"));
            }
            img_replace.setVisibility(View.VISIBLE);
            tv_done.setVisibility(View.GONE);
            img_type.setImageResource(R.mipmap.icon_audit_false);

        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_auditing;
    }
}
