/*
 * Registers a new user with a phone number, SMS code and password, and then signs them in.
 * requestData starts a Baidu LocationClient, and MyLocationListener keeps the latest longitude and
 * latitude in fields that are sent with the registration. The code button requests an SMS. When
 * that request succeeds, onComplete sets getCaptcha and starts the countdown, and registration is
 * refused until the flag is set. A registration response with code "200" starts LoginUtils.login
 * with the same phone and password; intentAct then routes to the screen named by class_name or to
 * HomeAty2.
 */
package com.elrenix.elrenix.home.login;

import android.content.Intent;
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
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.god.GodUtils;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.home.HomeAty2;
import com.elrenix.elrenix.home.live.LiveRoomPlayActivity;
import com.elrenix.elrenix.home.live.LiveRoomPushActivity;
import com.elrenix.elrenix.home.tool.WebAty;
import com.elrenix.elrenix.http.Auction;
import com.elrenix.elrenix.http.User;
import com.elrenix.elrenix.utils.BannerIntentUtils;
import com.quatevo.leen_frame.util.DeviceUtils;
import com.elrenix.elrenix.utils.LoginUtils;
import com.elrenix.elrenix.utils.mtj_event.MtjStatistics;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册界面
 */
public class RegisterAty extends BaseAty {

    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.et_phone)
    private EditText et_phone;
    @ViewInject(R.id.et_captcha)
    private EditText et_captcha;
    @ViewInject(R.id.cb_agreement)
    private CheckBox cb_agreement;
    /**
     * Refreshed from the phone field on every click, before the switch runs.
     */
    private String phone = "";
    /**
     * Captured on the register tap and reused for the automatic login after registration succeeds.
     */
    private String password = "";
    @ViewInject(R.id.tv_captcha)
    private TextView tv_captcha;
    /**
     * Empty until the first location fix, so a registration sent before then carries empty
     * coordinates.
     */
    private String lng = "";
    private String lat = "";
    @ViewInject(R.id.et_password)
    private EditText et_password;
    /**
     * Created on each code tap with 60000 ms total and 1000 ms steps on tv_captcha, but started
     * only when the server confirms the SMS was sent.
     */
    private SendMessageUtils messageUtils;
    private String verification_code = "";
    /**
     * Set by the first successful SMS response and not reset in this class.
     */
    private boolean getCaptcha = false;
    /**
     * Becomes "1" when the input is not exactly 11 digits.
     */
    private String from = "4";//4：手机号注册
    /**
     * Created in requestData and stopped in onDestroy.
     */
    private LocationClient mLocationClient = null;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_register;
    }

    @Override
    protected void initialized() {
        tv_title.setText("注册");

        showStatusBar(R.id.title_re_layout);

    }

    @Override
    protected void requestData() {
        // The scan span below makes the client deliver fixes every two seconds until onDestroy
        // stops it.
        mLocationClient = new LocationClient(this);     //声明LocationClient类
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(2000);
        //可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //      如果设置非0，需设置1000ms以上才有效
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        //可选，是否需要地址信息，默认为不需要，即参数为false
        //如果开发者需要获得当前点的地址信息，此处必须为true
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new MyLocationListener());
        //需将配置好的LocationClientOption对象，通过setLocOption方法传递给LocationClient对象使用
        mLocationClient.start();

    }

    @OnClick({2131297584, R.id.tv_register, R.id.tv_captcha, R.id.tv_agreement, R.id.tv_privacy_policy})
    @Override
    public void onClick(View v) {
        phone = et_phone.getText().toString();
        switch (v.getId()) {
            case R.id.tv_captcha:
                if (M.checkNullEmpty(phone)) {
                    showToast("请填写手机号码");
                    return;
                }
                GodUtils.getCodeResult("注册", phone);

                // The countdown object is replaced on every tap; only the latest one is started in
                // onComplete.
                messageUtils = new SendMessageUtils(60000, 1000, tv_captcha);
                Auction.send(phone, "注册", RegisterAty.this);
                showProgressDialog();
                break;
            case R.id.tv_privacy_policy:
                Bundle bundle2 = new Bundle();
                bundle2.putString("url", "https://appphpapi.example/Mobile/Index/privacy");
                bundle2.putString("title", "用户隐私政策");
                startActivity(WebAty.class, bundle2);
                break;
            case R.id.tv_agreement:
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://center.example/Home/Index/document");
                bundle.putString("title", "用户协议");
                startActivity(WebAty.class, bundle);
                break;
            case R.id.tv_register:
                if (getCaptcha) {
                    String captcha = et_captcha.getText().toString();
                    password = et_password.getText().toString();
                    // Example: "12345678901" is 11 digits, so from is "4"; "12345" or "abc" gives
                    // "1".
                    if (et_phone.getText().toString().matches("[0-9]+")) {
                        if (et_phone.getText().toString().length() == 11) {//手机号
                            from = "4";
                        } else {//账号
                            from = "1";
                        }
                    } else {//昵称
                        from = "1";
                    }
                    if (!cb_agreement.isChecked()) {
                        showToast("请先同意并勾选《用户协议》 《用户隐私政策》");
                        return;
                    }


                    // Sends the device's unique id and the latest coordinates; this activity
                    // receives the response in onComplete or onError.
                    User.saveUser(phone, password, lng, lat, DeviceUtils.getUniqueId(this), captcha, from,  RegisterAty.this);
                    showProgressDialog();
                    Map<String, String> event = new HashMap<>();
                    event.put("来源1", MtjStatistics.getInstance().getClassifyBean().getFrom_login_register());
                    MtjStatistics.getInstance()
                            .recordEventHasClassify("Register",
                                    MtjStatistics.getInstance().generateEventPath(""),event);
                } else {
                    showToast("请获取验证码");
                }
                break;
        }
    }

    /**
     * Like LoginAty.intentAct, but class_name is read straight from the intent, and both the
     * no-target case and any routing failure open HomeAty2 with FLAG_ACTIVITY_CLEAR_TOP instead of
     * just finishing.
     */
    public void intentAct() {
        if (getIntent().hasExtra("class_name")) {
            try {
                if (getIntent().hasExtra("android_param")) {
                    finish();
                    BannerIntentUtils.processRealJump(this, "1", getIntent().getStringExtra("class_name"), getIntent().getStringExtra("android_param"));
                } else {

                    if (getIntent().getStringExtra("class_name").contains(LiveRoomPlayActivity.class.getName()) && getIntent().hasExtra("room_id")) {
                        finish();
                        LiveRoomPlayActivity.intentStartLiveActivity(getIntent().getStringExtra("room_id"));
                    } else if (getIntent().getStringExtra("class_name").contains(LiveRoomPushActivity.class.getName())) {
                        finish();
                        if (getIntent().hasExtra("curMatchId")) {
                            LiveRoomPushActivity.intentStartLiveActivity2(getIntent().getStringExtra("curMatchId"));
                        } else {
                            LiveRoomPushActivity.intentStartLiveActivity();
                        }
                    } else {
                        Class cls = Class.forName(getIntent().getStringExtra("class_name"));
                        Intent newIntent = getIntent().setClass(this, cls);
                        finish();
                        startActivity(newIntent);
                    }
                }
            } catch (Exception e) {
                Intent intent = new Intent(this, HomeAty2.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        } else {
            Intent intent = new Intent(this, HomeAty2.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();

        }
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);

        // One callback serves both requests, so the URL substring selects the branch.
        if (url.contains("user/userRegister")) { //注册
            removeProgressDialog();
            // The toast is shown before the code check; the automatic login runs only when code is
            // "200".
            showToast("注册成功");
            if (map.containsKey("code")) {
                if ("200".equals(map.get("code"))) {
                    //登录
                    LoginUtils.login(this, phone, password, new LoginUtils.LoginListener() {
                        @Override
                        public void loginSuccess() {
                            removeProgressDialog();
                            hideKeyboard();
                            intentAct();
                        }

                        @Override
                        public void loginError(String strResult, String detail) {
                            removeProgressDialog();
                        }
                    });
                    // Shown after the login call starts and removed by both listener methods.
                    showProgressDialog();
                }
            }
            Map<String, String> event = new HashMap<>();
            event.put("来源1", MtjStatistics.getInstance().getClassifyBean().getFrom_login_register());
            MtjStatistics.getInstance().recordEventHasClassify("RegisterSuccess",
                    MtjStatistics.getInstance().generateEventPath("注册-注册成功"), event);

        }
        if (url.contains("Sms/send")) {
            // Only here does registration become possible and the countdown start, so a failed SMS
            // request leaves registration blocked.
            getCaptcha = true;
            messageUtils.start();
            showToast(msg);
        }


    }

    @Override
    public void onError(String url, Map<String, String> map) {
        super.onError(url, map);
        // Only registration failures are recorded here; SMS failures get the base handling alone.
        if (url.contains("user/userRegister")) {
            Map<String, String> event = new HashMap<>();
            event.put("来源1", MtjStatistics.getInstance().getClassifyBean().getFrom_login_register());
            MtjStatistics.getInstance().recordEventHasClassify("RegisterFailure",
                    MtjStatistics.getInstance().generateEventPath("注册-注册失败"), event);
        }
    }

    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored, so the last coordinates are kept.
            if (location == null) {
                return;
            }
            // Coordinates come from the bd09ll type set in the options and are stored as decimal
            // strings.
            LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
            lng = String.valueOf(point.longitude);
            lat = String.valueOf(point.latitude);

            M.log("定位成功", location.getAddrStr());
            M.log("定位成功", lat + "    " + lng);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the periodic location updates started in requestData.
        mLocationClient.stop();
    }

}
