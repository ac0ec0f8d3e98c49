/*
 * Builds the personal page. requestData fills the header from the cached user detail and a stored
 * number, then toggles the seller, buyer and VIP badges. Clicks open the profile editor with the
 * current user wrapped as a successful response. Other clicks open the feedback and service-type
 * screens, a web about page, and two routed pages by name. When no user detail is cached, the
 * header and badges keep their layout defaults.
 */
package com.elrenix.elrenix.new_pigeon_man.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatevo.leen_frame.util.PreferencesUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.base.UserDataManager;
import com.elrenix.elrenix.bean.UserDetail;
import com.elrenix.elrenix.home.mine.OpinionAty;
import com.elrenix.elrenix.home.mine.PersonDataAty;
import com.elrenix.elrenix.home.mine.ServiceTypeAty;
import com.elrenix.elrenix.home.tool.WebAtyWithRequest;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.view.ElrenixHeadImageView2;
import com.taobao.idlefish.flutterboostexample.PageRouter;

import java.util.HashMap;

/**
 * 我的
 */
public class PigeonMan5Fgt extends BaseFgt {
    @ViewInject(R.id.iv_buyer_icon)
    private ImageView iv_buyer_icon;
    @ViewInject(R.id.iv_seller_icon)
    private ImageView iv_seller_icon;
    @ViewInject(R.id.tv_user_name)
    private TextView tv_user_name;
    @ViewInject(R.id.tv_elrenix_num)
    private TextView tv_elrenix_num;
    @ViewInject(R.id.elrenix_head_image_view)
    private ElrenixHeadImageView2 elrenix_head_image_view;
    @ViewInject(R.id.iv_icon_vip)
    private ImageView iv_icon_vip;

    public static PigeonMan5Fgt newInstance() {
        Bundle args = new Bundle();
        PigeonMan5Fgt fragment = new PigeonMan5Fgt();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void requestData() {
        // All header and badge updates are skipped when no user detail is cached.
        if(UserDataManager.getInstance().getUserDetailData()!=null){
            // The cover comes from Config, and the second argument is the detail's identify value
            // turned into a string.
            elrenix_head_image_view.setHeadUrl(Config.getInstance().getUserCover(), "" + UserDataManager.getInstance().getUserDetailData().getIdentify());
            tv_user_name.setText(UserDataManager.getInstance().getUserDetailData().getNickname());
            // The number shown is read from the sgNum preference, not from the user detail.
            tv_elrenix_num.setText(PreferencesUtils.getString(getLifecycleActivity(), "sgNum"));
            //判断用户是否是卖家
            if ("2".equals(UserDataManager.getInstance().getUserDetailData().getSeller_deposit())) {
                iv_seller_icon.setVisibility(View.VISIBLE);
            } else {
                iv_seller_icon.setVisibility(View.GONE);
            }
            //判断用户是否是买家
            if ("2".equals(UserDataManager.getInstance().getUserDetailData().getBuyer_deposit())) {
                iv_buyer_icon.setVisibility(View.VISIBLE);
            } else {
                iv_buyer_icon.setVisibility(View.GONE);
            }
            //判断用户是否是vip
            if (Config.getInstance().isLogin() && Config.getInstance().isVip()) {
                iv_icon_vip.setVisibility(View.VISIBLE);
            } else {
                iv_icon_vip.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void immersionInit() {
        //状态栏
        showStatusBar(R.id.rel_top5);
    }

    @OnClick({R.id.ll_user, R.id.rl_1, R.id.rl_2, R.id.rl_3, R.id.rl_4, R.id.rl_5})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //头像、用户名
            case R.id.ll_user:
                Bundle bundle = new Bundle();
                UserDetail userDetail = new UserDetail();
                // The cached detail is wrapped as a response with code 200 and an empty message,
                // so PersonDataAty receives it under the key userDetail in that response shape.
                userDetail.setCode(200);
                userDetail.setData(UserDataManager.getInstance().getUserDetailData());
                userDetail.setMsg("");
                bundle.putSerializable("userDetail", userDetail);
                startActivity(PersonDataAty.class, bundle);
                break;
                //意见反馈
            case R.id.rl_1:
                IntentUtils.execIntentActivityEvent(getLifecycleActivity(), OpinionAty.class, null);
                //服务类型选择
                break;
            case R.id.rl_2:
                startActivity(ServiceTypeAty.class, null);
                //关于页面
                break;
            case R.id.rl_3:
                Intent intent = new Intent(getLifecycleActivity(), WebAtyWithRequest.class);
                // The page address is the configured base URL plus a fixed path, passed with its
                // title as intent extras.
                intent.putExtra("url", Config.baseMatchLiveUrl + "/api/about-gyb");
                intent.putExtra("title", "关于示例应用");
                startActivity(intent);
                break;
            case R.id.rl_4:
                // Routed pages are opened by name with an empty parameter map.
                PageRouter.openPageByUrl(getLifecycleActivity(), "pigeon_house_list", new HashMap());
                break;
            case R.id.rl_5:
                PageRouter.openPageByUrl(getLifecycleActivity(), "cost_record_list", new HashMap());
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_pigeon_man_5;
    }
}
