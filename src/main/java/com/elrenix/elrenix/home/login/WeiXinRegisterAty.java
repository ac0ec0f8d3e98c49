/*
 * Runs a phone-binding sign-in for an account whose open_id, unionid, nickname and headimgurl
 * arrive as intent extras. Tapping tv_captcha requests a code through Auction.send, and the send
 * response stores verification_code. Tapping tv_register checks that code locally and calls
 * User.weixinPhone. Each later step is driven by onComplete matching the response URL:
 * validateMobile either binds an existing user or first creates one through User.saveUser, the
 * userRegister response binds the new user, and the editOpenId response logs in with open_id and
 * opens the home screen. A Baidu LocationClient runs meanwhile and keeps lng and lat up to date
 * for the user-creation call.
 */
package com.elrenix.elrenix.home.login;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.quatevo.leen_frame.tool.SendMessageUtils;
import com.quatevo.leen_frame.util.JSONUtils;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.god.GodUtils;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.home.HomeAty2;
import com.elrenix.elrenix.home.tool.WebAty;
import com.elrenix.elrenix.http.Auction;
import com.elrenix.elrenix.http.Member;
import com.elrenix.elrenix.http.User;
import com.elrenix.elrenix.utils.ClickUtils;
import com.quatevo.leen_frame.util.DeviceUtils;
import com.elrenix.elrenix.utils.LoginUtils;
import com.elrenix.elrenix.utils.RegexUtil;

import java.util.Map;

public class WeiXinRegisterAty extends BaseAty {

    @ViewInject(R.id.et_phone)
    private EditText et_phone;
    @ViewInject(R.id.et_captcha)
    private EditText et_captcha;
    @ViewInject(R.id.et_password)
    private EditText et_password;
    @ViewInject(R.id.cb_agreement)
    private CheckBox cb_agreement;

    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    /**
     * Number captured when a code was requested; register compares it with the current field so a
     * code fetched for one number is rejected after the field is edited.
     */
    private String phone = "";
    private String password = "";
    /**
     * lng and lat stay empty strings until the first location callback, and are passed to
     * User.saveUser as they are at that moment.
     */
    private String lng = "";// 经度
    private String lat = "";// 纬度
    /**
     * Filled from the SMS send response and compared with the typed code before registering; also
     * forwarded to User.saveUser.
     */
    private String verification_code = "";
    private boolean getCaptcha = false;
    /**
     * Comes from the validateMobile response for an existing number, or from the parsed
     * userRegister data for a new one.
     */
    private String user_id;           //用户ID
    @ViewInject(R.id.tv_captcha)
    private TextView tv_captcha;
    private SendMessageUtils messageUtils;
    private String from = "4";
    @Override
    protected void initialized() {
        tv_title.setText("手机号注册");
        showStatusBar(R.id.title_re_layout);
    }


    @ViewInject(R.id.weixin_hint)
    private TextView weixin_hint;

    @Override
    protected void requestData() {
        // The client is created here and stopped in onDestroy, so requestData must run before the
        // activity is destroyed.
        mLocationClient = new LocationClient(this);

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll"); //返回的定位结果是百度经纬度,默认值gcj02
        // With a 2000 ms scan span the listener fires repeatedly, and each fix overwrites lng and
        // lat so the latest one is sent.
        option.setScanSpan(2000); //设置发起定位请求的间隔时间为2000ms
        option.setIsNeedAddress(true);      //需要地址
        option.setIsNeedLocationDescribe(true);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {

                // A null result leaves the previous coordinates untouched.
                if (bdLocation == null) {
                    return;
                }

                LatLng mLocLatLng = new LatLng(bdLocation.getLatitude(),
                        bdLocation.getLongitude());
                lng = String.valueOf(mLocLatLng.longitude);
                lat = String.valueOf(mLocLatLng.latitude);
                M.log("定位成功", lat + "    " + lng);

            }
        }); //注册监听函数
        mLocationClient.start();

        // The password field is hidden because this flow collects only the phone number and the
        // code.
        weixin_hint.setVisibility(View.VISIBLE);
        et_password.setVisibility(View.GONE);

        // Bound to the captcha view here but started only once the send request succeeds, not when
        // the button is tapped.
        messageUtils = new SendMessageUtils(60000L, 1000L, tv_captcha);

    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        if (url.contains("Api/Sms/send")) {
            verification_code = map.get("verification_code");
            getCaptcha = true;
            messageUtils.start();
        }
        if (url.contains("Api/Member/validateMobile")) {
            String status = map.get("status");
            // Status "2" binds the returned user_id at once; status "1" first creates the user,
            // and the bind follows in the userRegister branch; any other status does nothing.
            if (status.equals("2")) {
                L.e("微信登陆:手机验证成功，手机号已注册，开始绑定");
                String open_id = getIntent().getStringExtra("open_id");
                String unionid = getIntent().getStringExtra("unionid");
                String nickname = getIntent().getStringExtra("nickname");
                String headimgurl = getIntent().getStringExtra("headimgurl");
                user_id = map.get("user_id");
                Member.updataBindWx(user_id,open_id,unionid,nickname,headimgurl,this);
            } else if (status.equals("1")) {
                L.e("微信登陆:手机验证成功，手机号未注册，开始注册");
                // The phone text is passed as both of the first two arguments.
                User.saveUser(et_phone.getText().toString(), et_phone.getText().toString(), lng, lat,
                        DeviceUtils.getUniqueId(this), verification_code, "2", WeiXinRegisterAty.this);
            }
        }
        if (url.contains("userRegister")) {
            L.e("微信登陆:手机注册成功开始与微信绑定");
            // The data value is itself a JSON string, so it is parsed again to reach userId.
            String userData =  map.get("data");
            user_id = JSONUtils.parseKeyAndValueToMap(userData).get("userId");
            String open_id = getIntent().getStringExtra("open_id");
            String unionid = getIntent().getStringExtra("unionid");
            String nickname = getIntent().getStringExtra("nickname");
            String headimgurl = getIntent().getStringExtra("headimgurl");
            Member.updataBindWx(user_id,open_id,unionid,nickname,headimgurl,this);
        }
        // Final step: the bind succeeded, so log in by open_id and leave for the home screen on
        // success.
        if (url.contains("Member/editOpenId")) {
            L.e("微信登陆:手机与微信绑定成功，开始登陆");
            showProgressDialog();
            LoginUtils.weixinLogin(this, getIntent().getStringExtra("open_id"), new LoginUtils.LoginListener() {
                @Override
                public void loginSuccess() {
                    L.e("微信登陆:登陆成功");
                    removeProgressDialog();
                    startHome();
                }
                @Override
                public void loginError(String id, String msg) {
                    // On login failure only the dialog is closed, and the user stays on this
                    // screen.
                    removeProgressDialog();
                }
            });
        }
    }

    /**
     * finish() removes this screen so Back does not return to it, and the transition is applied
     * after starting the next activity.
     */
    private void startHome() {
        startActivity(HomeAty2.class, null);
        finish();
        overridePendingTransition(R.anim.actjoin, R.anim.actout);
    }


    @Override
    public void onError(String url, Map<String, String> map) {
        super.onError(url, map);
        removeProgressDialog();
        if (url.contains("userSecondLogin")) {
            startHome();
        }
    }

    @OnClick({R.id.ll_left, R.id.tv_register, R.id.tv_captcha, R.id.tv_agreement})
    @Override
    public void onClick(View v) {
        //双击过滤
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (v.getId()) {
            case R.id.ll_left:
                break;
            case R.id.tv_agreement:
                //用户协议
                Bundle bundle = new Bundle();
                bundle.putString("url","http://center.app.example/Home/Index/document");
                bundle.putString("title","用户协议");
                startActivity(WebAty.class,bundle);
                break;
            case R.id.tv_captcha:
                // Recorded here so register can later confirm the number was not edited after the
                // code was requested.
                phone = et_phone.getText().toString();
                if (RegexUtil.isRightPhone(phone)) {
                    GodUtils.getCodeResult("绑定微信", phone);
                    Auction.send(phone, "绑定微信", this);
                    showProgressDialog();
                } else {
                    showToast("手机号码不正确!");
                }

                break;
            case R.id.tv_register:
                //注册
                if (!cb_agreement.isChecked()) {
                    showToast("请先同意并勾选用户协议");
                    return;
                }
                if(!phone.equals(et_phone.getText().toString())){
                    showToast("手机号和验证码不匹配");
                    return;
                }
                String yan = et_captcha.getText().toString();
                if(!verification_code.equals(yan)){
                    showToast("请获取验证码");
                    return;
                }
                // Only an all-digit number of exactly 11 characters sends the request; an
                // all-digit number of any other length falls through with no toast.
                if(et_phone.getText().toString().matches("[0-9]+")){
                    if (et_phone.getText().toString().length() == 11) {
                        from = "4";
                        showProgressDialog();
                        User.weixinPhone(et_phone.getText().toString(),getIntent().getStringExtra("open_id"),this);
                    }
                }else{
                    showToast("手机号不存在");
                }
                break;
        }
    }

    private LocationClient mLocationClient = null;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLocationClient.stop();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_register;
    }
}
