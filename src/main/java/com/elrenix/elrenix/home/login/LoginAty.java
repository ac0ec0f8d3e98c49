/*
 * Presents the sign-in screen over a looping full-screen background video. It signs the user in
 * either with account and password through LoginUtils, or through WeChat authorization in ShareSDK
 * followed by a server lookup of the open id. initialized copies the launching intent's extras
 * into fields that later decide where a successful login leads: startHome when startHomeAty is
 * set, otherwise intentAct. Both login paths show a progress dialog before the asynchronous result
 * arrives, and every callback that ends the attempt removes it. onResume schedules a delayed
 * network check that also clears the dialog, and onDestroy cancels that check.
 */
package com.elrenix.elrenix.home.login;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.Nullable;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.quatevo.leen_frame.Widget.view.CustomVideoView;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.god.GodUtils;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.UserDetail;
import com.elrenix.elrenix.home.chat.util.TIMTool;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.live.LiveRoomPlayActivity;
import com.elrenix.elrenix.home.live.LiveRoomPushActivity;
import com.elrenix.elrenix.home.live.utils.HandleUtils;
import com.elrenix.elrenix.home.live.utils.NetUtils;
import com.elrenix.elrenix.home.tool.WebAty;
import com.elrenix.elrenix.http.User;
import com.elrenix.elrenix.utils.BannerIntentUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.LoginUtils;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.data.DataManager;
import com.elrenix.elrenix.utils.mtj_event.MtjStatistics;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 登录界面
 */
public class LoginAty extends BaseAty {

    @ViewInject(R.id.et_account)
    private EditText et_account;

    @ViewInject(R.id.et_password)
    private EditText et_password;
    @ViewInject(R.id.cb_agreement)
    private CheckBox cb_agreement;
    @ViewInject(R.id.videoview)
    private CustomVideoView videoview;
    private UserDetail userDetail;

    /**
     * Result code passed to setResult after either login path succeeds, so the screen that started
     * this one can tell a login happened.
     */
    public static final int LOGIN_RESULT = 21;
    /**
     * Starts as "4" and becomes "1" once a password login is attempted.
     */
    private String from = "4";
    /**
     * When true, a successful login opens the home screen instead of going through intentAct;
     * stays false unless the intent carries the extra.
     */
    private boolean startHomeAty = false;
    private boolean backRecommand = false;
    /**
     * Fully qualified class name of the screen to open after login; left empty, intentAct just
     * closes this screen.
     */
    private String class_name = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_login;
    }

    @Override
    protected void initialized() {

        initView();
        // Each field is only overwritten when its extra exists, so absent extras keep the defaults
        // declared above.
        if (getIntent().hasExtra("startHomeAty")) {
            startHomeAty = getIntent().getBooleanExtra("startHomeAty", true);
        }
        if (getIntent() != null) {
            if (getIntent().hasExtra("backRecommand")) {
                backRecommand = getIntent().getBooleanExtra("backRecommand", false);
            }
        }
        if (getIntent().hasExtra("class_name")) {
            class_name = getIntent().getStringExtra("class_name");
        }

    }

    @Override
    protected void requestData() {
        et_account.setHintTextColor(Color.WHITE);
        et_password.setHintTextColor(Color.WHITE);
    }

    /**
     * xUtils binds these seven view ids to this handler; each case below handles one of them.
     */
    @OnClick({R.id.tv_login, R.id.iv_back, R.id.tv_register, R.id.tv_forget_password, R.id.lin_wechat_layout, R.id.tv_agreement, R.id.tv_privacy_policy})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_forget_password:
                startActivity(ForgetPasswordAty.class, null);
                break;
            case R.id.tv_register:
                GodUtils.getGodRegister();


                // Reuses this screen's own intent, so extras such as class_name and startHomeAty
                // travel on to registration; this screen is finished, so it is not left
                // underneath.
                Intent intent = getIntent();
                intent.setClass(LoginAty.this, RegisterAty.class);
                finish();
                startActivity(intent);
                break;
            case R.id.tv_login:
                // Checks run in the order account, password, agreement; the first one that fails
                // shows a toast and returns before any server call.
                if (TextUtils.isEmpty(et_account.getText().toString())) {
                    showToast("请输入手机号!");
                    return;
                }
                if (TextUtils.isEmpty(et_password.getText().toString())) {
                    showToast("请输入密码!");
                    return;
                }
                if (!cb_agreement.isChecked()) {
                    showToast("请先同意并勾选《用户协议》 《用户隐私政策》");
                    return;
                }
                GodUtils.getLoginBtn("登录页-登录");

                from = "1";
                // Marks the shared TIMTool singleton with command type 1 and zeroes its retry
                // counter before each new password login.
                TIMTool.getInstance().loginCmdType = 1;
                TIMTool.getInstance().loginRetryTimes=0;
                // The call returns before the result; the dialog is shown right after it, and both
                // listener methods remove the dialog again.
                LoginUtils.login(this, et_account.getText().toString(), et_password.getText().toString(), new LoginUtils.LoginListener() {
                    @Override
                    public void loginSuccess() {
                        hideKeyboard();
                        removeProgressDialog();
                        setResult(LOGIN_RESULT);
                        if (startHomeAty) {
                            startHome();
                        } else {
                            intentAct();
                        }
                        Map<String, String> event = new HashMap<>();
                        event.put("来源1", MtjStatistics.getInstance().getClassifyBean().getFrom_login_register());
                        // Sends an empty payload under the home pop-info key through DataManager
                        // after each successful login.
                        DataManager.getInstance().sendData("Key_Refresh_Home_Pop_info", "");
                        MtjStatistics.getInstance().recordEventHasClassify("LoginSuccess",
                                MtjStatistics.getInstance().generateEventPath("登录-登录成功"),event);
                    }

                    @Override
                    public void loginError(String message, String detail) {
                        hideKeyboard();
                        removeProgressDialog();
                        Map<String, String> event = new HashMap<>();
                        event.put("来源1", MtjStatistics.getInstance().getClassifyBean().getFrom_login_register());
                        MtjStatistics.getInstance().recordEventHasClassify("LoginFailure",
                                MtjStatistics.getInstance().generateEventPath("登录-登录失败"),event);
                    }
                });
                // The "Login" attempt event is recorded immediately, before the result, with an
                // empty event path.
                showProgressDialog();
                Map<String, String> event = new HashMap<>();
                event.put("来源1", MtjStatistics.getInstance().getClassifyBean().getFrom_login_register());
                MtjStatistics.getInstance()
                        .recordEventHasClassify("Login",
                                MtjStatistics.getInstance().generateEventPath(""),event);
                break;
            case R.id.iv_back: //后退
                finish();

                break;
            case R.id.lin_wechat_layout:
                // When offline, returns before showing the dialog or touching ShareSDK.
                if (!NetUtils.isNetworkConnected(MainApplication.getApplication())) {
                    ToastUtils.showToast(MainApplication.getApplication(), "获取信息失败！");
                    return;
                }
                GodUtils.getLoginBtn("登录页-微信登录");
                showProgressDialog();
                //移除授权
                final Platform plat = ShareSDK.getPlatform(Wechat.NAME);
                // Removes any stored WeChat authorization before a new one is requested.
                plat.removeAccount(true);
                plat.SSOSetting(false); //设置false表示使用SSO授权方式
                plat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        removeProgressDialog();
                    }

                    //得到平台openID的监听
                    @Override
                    public void onComplete(Platform platform, int i, final HashMap<String, Object> hashMap) {
                        // The four profile values are copied into the platform's local store and
                        // then passed to weiXinLogin; all four keys are expected in the returned
                        // map.
                        plat.getDb().put("open_id", hashMap.get("openid").toString());
                        plat.getDb().put("headimgurl", hashMap.get("headimgurl").toString());
                        plat.getDb().put("nickname", hashMap.get("nickname").toString());
                        plat.getDb().put("unionid", hashMap.get("unionid").toString());

                        weiXinLogin(hashMap.get("openid").toString(), hashMap.get("headimgurl").toString(), hashMap.get("nickname").toString(), hashMap.get("unionid").toString());
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        removeProgressDialog();
                    }
                });
                // Starts authorization and fetches the user profile; the result arrives in
                // onComplete above, while errors and cancellation only remove the dialog.
                plat.showUser(null);//授权并获取用户信息，获取用户信息才能拿到ID值
                break;

            // Both document links open WebAty with a url and a title in the bundle.
            case R.id.tv_agreement:
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://center.example/Home/Index/document");
                bundle.putString("title", "用户协议");
                startActivity(WebAty.class, bundle);
                break;
            case R.id.tv_privacy_policy:
                Bundle bundle2 = new Bundle();
                bundle2.putString("url", "https://appphpapi.example/Mobile/Index/privacy");
                bundle2.putString("title", "用户隐私政策");
                startActivity(WebAty.class, bundle2);
                break;
        }
    }


    /**
     * Routes after login. With android_param present, the jump goes through BannerIntentUtils
     * whatever the class. Otherwise, a class_name containing LiveRoomPlayActivity's name plus a
     * room_id of "88" finishes this screen and opens playback for room "88". Any other name is
     * resolved with Class.forName, and this screen's intent, with all its extras, is retargeted at
     * that class.
     */
    public void intentAct() {
        if (!TextUtils.isEmpty(class_name)) {
            try {
                if (getIntent().hasExtra("android_param")) {
                    finish();
                    BannerIntentUtils.processRealJump(this, "1", class_name, getIntent().getStringExtra("android_param"));
                } else {
                    // Uses contains rather than equals, so any class_name that includes the full
                    // name matches.
                    if (class_name.contains(LiveRoomPlayActivity.class.getName()) && getIntent().hasExtra("room_id")) {
                        finish();
                        LiveRoomPlayActivity.intentStartLiveActivity(getIntent().getStringExtra("room_id"));
                    } else if (class_name.contains(LiveRoomPushActivity.class.getName())) {
                        finish();
                        // The presence of curMatchId chooses which push entry point is used.
                        if (getIntent().hasExtra("curMatchId")) {
                            LiveRoomPushActivity.intentStartLiveActivity2(getIntent().getStringExtra("curMatchId"));
                        } else {
                            LiveRoomPushActivity.intentStartLiveActivity();
                        }
                    } else {
                        Class cls = Class.forName(class_name);
                        Intent newIntent = getIntent().setClass(this, cls);

                        finish();
                        startActivity(newIntent);
                    }
                }
            } catch (Exception e) {
                // Any failure while routing, such as an unknown class name, just closes the
                // screen.
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the window full screen right after the base class has created the activity.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Hides the keyboard after every completed request, in addition to the base handling.
        hideKeyboard();
    }

    /**
     * Opens home with type "mine", closes this screen and applies the custom enter and exit
     * animations.
     */
    private void startHome() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "mine");
        IntentUtils.execIntentHome(this, bundle);

        finish();
        overridePendingTransition(R.anim.actjoin, R.anim.actout);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Returning true marks the error as handled, so MediaPlayer does not report it further and
        // the video simply pauses.
        videoview.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                videoview.pause();
                return true;
            }
        });
        // Builds an android.resource URI from this package name and a fixed numeric resource id.
        videoview.setVideoURI(Uri.parse("android.resource://" + this.getPackageName() + "/2131755011"));
        videoview.start();
        //循环播放
        videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoview.start();
            }
        });
    }

    @Override
    protected void onRestart() {
        // onStop stops playback, so the source is set and started again when the screen comes
        // back.
        initView();
        super.onRestart();
    }

    @Override
    protected void onStop() {
        videoview.stopPlayback();
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removes the dialog right away if offline. Three seconds later, taskRun checks again,
        // shows a toast and removes the dialog if the device is still offline.
        HandleUtils.getMainThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!NetUtils.isNetworkConnected(MainApplication.getApplication())) {
                    removeProgressDialog();
                }
            }
        });
        HandleUtils.getMainThreadHandler().postDelayed(taskRun, 3000);

    }

    /**
     * Held in a field so onDestroy can remove this same instance from the main-thread handler.
     */
    Runnable taskRun = new Runnable() {

        public void run() {
            if (!NetUtils.isNetworkConnected(MainApplication.getApplication())) {
                showToast("请检查网络");
                removeProgressDialog();
            }
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 判断是否全为数字.
     *
     * @param str 需要检验的字符串
     */
    public boolean isDigit(String str) {
        // matches() requires the whole string to be digits: "123" gives true, while "12a" and ""
        // give false.
        Pattern pattern = Pattern.compile("[0-9]{1,}");
        Matcher matcher = pattern.matcher(str);
        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (taskRun != null) {
                // Removes a pending taskRun, so the delayed check does not run on a destroyed
                // screen.
                HandleUtils.getMainThreadHandler().removeCallbacks(taskRun);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //微信登录
    private void weiXinLogin(final String openID, final String headimgurl, final String nickname, final String unionid) {

        // Two steps: the server is first asked about the open id, then LoginUtils.weixinLogin
        // completes the login with the same open id. Success routes like the password login.
        User.weixinLogin(openID, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                String tag = map.get("user_id");

                LoginUtils.weixinLogin(LoginAty.this, openID, new LoginUtils.LoginListener() {
                    @Override
                    public void loginSuccess() {
                        LoginAty.this.removeProgressDialog();
                        setResult(LOGIN_RESULT);
                        if (startHomeAty) {
                            startHome();
                        } else {
                            intentAct();
                        }
                    }

                    @Override
                    public void loginError(String strResult, String detail) {
                        showToast("登陆失败，请重试");
                        LoginAty.this.removeProgressDialog();
                    }
                });
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                // The dialog is removed before the error is examined, whatever the code.
                LoginAty.this.removeProgressDialog();
                //返回406表示微信未绑定手机号 ，去绑定
                if (map.get("code").equals("406")) {
                    L.e("微信登陆:", "微信未绑定手机号 ，去绑定"+",\n"+"传递open_id="+openID+"\nheadimg"
                            +"url="+headimgurl+"\nnickname="+nickname+"\nunionid="+unionid);
                    Intent intent = new Intent(LoginAty.this, WeiXinRegisterAty.class);
                    intent.putExtra("open_id", openID);
                    intent.putExtra("headimgurl", headimgurl);
                    intent.putExtra("nickname", nickname);
                    intent.putExtra("unionid", unionid);
                    LoginAty.this.startActivity(intent);
                } else {
                    super.onError(url, map);
                }
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                // Any exception shows a retry toast and removes the dialog.
                showToast("登陆失败，请重试");
                LoginAty.this.removeProgressDialog();

            }
        });
    }


}
