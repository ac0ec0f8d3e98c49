/*
 * Runs the settings screen: each tap, after a repeat-tap filter, opens another screen, shows a
 * confirmation dialog, or sends a request to the `User` and `Member` APIs with this activity as
 * the listener. Replies come back through `onComplete`, which checks the request URL. It clears
 * the login state after a logout and flips the WeChat label after a bind or an unbind.
 * `requestData` sets up the first state from stored preferences and intent extras. The text of
 * that WeChat label then decides which branch the WeChat row follows.
 */
package com.elrenix.elrenix.home.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.PreferencesUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.base.UserDataManager;
import com.elrenix.elrenix.helper.MessageEvent;
import com.elrenix.elrenix.home.chat.util.TIMTool;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.login.EditPasswordAty;
import com.elrenix.elrenix.home.login.EditPhoneAty;
import com.elrenix.elrenix.http.Member;
import com.elrenix.elrenix.http.User;
import com.elrenix.elrenix.utils.CacheUtil;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.data.DataManager;
import com.elrenix.elrenix.wanneng.WannengAlertPop;
import com.taobao.idlefish.flutterboostexample.FlutterBoastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingAty extends BaseAty {
    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    @ViewInject(R.id.tv_delete_user)
    private TextView tv_delete_user;

    @ViewInject(R.id.tv_sgnumber)
    private TextView tv_sgnumber;

    @ViewInject(R.id.tv_cache)
    private TextView tv_cache;

    @ViewInject(R.id.tv_tel)
    private TextView tv_tel;

    @ViewInject(R.id.tv_weixin_state)
    private TextView tv_weixin_state;

    /**
     * Holds the nickname from the intent, or the one saved during a successful bind, so the unbind
     * dialog can show it.
     */
    private String weixinNickname;
    /**
     * Set only from the intent extra; a bind or an unbind later changes the label text but not
     * this field.
     */
    private String weixin_openid;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_setting;
    }

    @Override
    @OnClick({R.id.weixin_bind, R.id.tv_opinion, R.id.rel_tel, R.id.rel_cache, R.id.tv_delete_user, R.id.tv_edite_elrenix_id, R.id.tv_logout, R.id.tv_about_us, R.id.tv_blackList,R.id.tv_edite_password})
    public void onClick(View v) {
        // Repeat taps on the same view are dropped when the helper reports a fast repeat, keyed by
        // view id, so one tap cannot start two requests or two dialogs.
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (v.getId()) {
            case R.id.tv_blackList:
                startActivity(BlackListAty.class, null);
                break;
            case R.id.tv_edite_elrenix_id:
                // 修改搜歌ID
                startActivity(ElreNixChangeId.class, null);
                break;
            case R.id.tv_opinion:
                IntentUtils.execIntentActivityEvent(this, OpinionAty.class, null);
                break;
            case R.id.tv_delete_user: {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                builder.setMessage("是否注销");
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request runs only after the positive button is pressed; the negative
                        // button has a null listener, so it only closes the dialog.
                        User.deleteUser(Config.getInstance().getId(), SettingAty.this);
                    }
                });
                builder.show();
                break;
            }
            case R.id.tv_logout:
                User.userLogout(Config.getInstance().getId(), this);
                // The dialog stays up until a reply reaches `onComplete` or a base handler, where
                // `removeProgressDialog` is called.
                showProgressDialog();
                break;
            case R.id.tv_about_us:
                startActivity(AboutAty.class, null);
                break;
            case R.id.rel_cache: {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                builder.setMessage("是否清理缓存");
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton("清理", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clearing the cache also drops the stored WeChat authorization, so the
                        // next bind asks for fresh authorization.
                        Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
                        weChat.removeAccount(true);
                        CacheUtil.clearAllCache(SettingAty.this);
                        // The label is set to a fixed text rather than measured again with
                        // `CacheUtil.getTotalCacheSize`.
                        tv_cache.setText("0k");
                    }
                });
                builder.show();
                break;
            }
            case R.id.rel_tel:
                startActivity(EditPhoneAty.class, null);

                break;
            case R.id.weixin_bind:
                // The branch depends on the label text, not on `weixin_openid`, so the state set
                // by `requestData` or `onComplete` controls what the next tap does.
                if (tv_weixin_state.getText().toString().equals("未绑定")) {
                    showProgressDialog();
                    Platform plat = ShareSDK.getPlatform(Wechat.NAME);
                    // Any cached account is removed before `showUser`, so the user always goes
                    // through authorization again and the listener gets the current openid and
                    // profile.
                    plat.removeAccount(true);
                    plat.SSOSetting(false);  //设置false表示使用SSO授权方式
                    plat.setPlatformActionListener(new PlatformActionListener() {

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            removeProgressDialog();
                        }

                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            // The openid is first tried as a WeChat login; if that succeeds, the
                            // account already belongs to another phone number, so an alert is
                            // shown and nothing is bound.
                            User.weixinLogin(hashMap.get("openid").toString(), new LiveApiListener() {
                                @Override
                                public void onComplete(int requestCode, String url, String userId, String msg, Map<String, String> optional) {
                                    super.onComplete(requestCode, url, userId, msg, optional);
                                    removeProgressDialog();
                                    WannengAlertPop.newInstance().showAlert("提示", "您的微信账号 " + hashMap.get("nickname").toString() + " 已绑定其它手机号，请去解绑！", new WannengAlertPop.AlertClickListener() {
                                        @Override
                                        public void settingView(View view) {
                                            // The alert is cut down to a single button: the second
                                            // action view is hidden and the back button becomes a
                                            // blue "确定".
                                            view.findViewById(R.id.tv_go_dredge).setVisibility(View.GONE);
                                            TextView tv_back = view.findViewById(R.id.tv_back);
                                            tv_back.setText("确定");
                                            tv_back.setTextColor(getResources().getColor(R.color.blue));
                                        }

                                        @Override
                                        public void confirm() {

                                        }

                                        @Override
                                        public void dissmis() {

                                        }

                                        @Override
                                        public void cancle() {

                                        }
                                    });
                                }

                                @Override
                                public void onError(String url, Map<String, String> map) {
                                    removeProgressDialog();
                                    // Only code "406" from the login attempt leads to binding; for
                                    // example, code "406" calls `updataBindWx` with this activity
                                    // as the listener, and any other code goes to the inherited
                                    // error handling.
                                    if (map.get("code").equals("406")) {
                                        // The assignment inside the argument list saves the
                                        // nickname in `weixinNickname` before the call, so a later
                                        // unbind can show it.
                                        Member.updataBindWx(Config.getInstance().getId(), hashMap.get("openid").toString(), hashMap.get("unionid").toString(), weixinNickname = hashMap.get("nickname").toString(), hashMap.get("headimgurl").toString(), SettingAty.this);

                                    } else {
                                        super.onError(url, map);
                                    }

                                }
                            });

                        }

                        @Override
                        public void onCancel(Platform platform, int i) {

                        }
                    });
                    plat.showUser(null);
                } else {
                    String nickname;
                    try {
                        // The stored nickname may be URL-encoded; if decoding fails with either
                        // caught exception, the raw text is shown.
                        nickname = URLDecoder.decode(weixinNickname, "UTF-8");
                    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                        e.printStackTrace();
                        nickname = weixinNickname;
                    }
                    WannengAlertPop.newInstance().showAlert("是否解除微信绑定", "解除绑定后将无法使用 " + nickname + " 微信登录", new WannengAlertPop.AlertClickListener() {
                        @Override
                        public void confirm() {
                            // Only the confirm action sends the unbind request; the reply sets the
                            // label back to "未绑定" in `onComplete`.
                            User.cancelWeixin(SettingAty.this);
                        }

                        @Override
                        public void dissmis() {

                        }

                        @Override
                        public void settingView(View view) {
                            TextView tv_back = view.findViewById(R.id.tv_back);
                            TextView tv_go_dredge = view.findViewById(R.id.tv_go_dredge);
                            tv_go_dredge.setText("确定");
                            tv_back.setText("取消");
                        }

                        @Override
                        public void cancle() {

                        }
                    });
                }
                break;
            case R.id.tv_edite_password:
                // The request code 238 is passed here, and no result handler in this class reads
                // it.
                startActivityForResult(new Intent(this, EditPasswordAty.class), 238);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initialized() {
        tv_title.setText("设置");
        showStatusBar(R.id.title_re_layout);
    }

    @Override
    protected void requestData() {
        try {
            // Any failure while measuring the cache is only logged, so the cache label keeps its
            // layout value.
            tv_cache.setText(CacheUtil.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Config.getInstance().isLogin()) {
            // The trailing space is added to the stored phone value; if the user is not logged in,
            // the label keeps its layout text.
            tv_tel.setText(PreferencesUtils.getString(this, "phone") + " ");
        }
        if (getIntent().hasExtra("weixin_nickname")) {
            weixinNickname = getIntent().getStringExtra("weixin_nickname");
        }
        if (getIntent().hasExtra("weixin_openid")) {
            weixin_openid = getIntent().getStringExtra("weixin_openid");
        }
        // An absent extra leaves the openid null, `isEmpty` returns true for it, and the label
        // becomes "未绑定", so a tap on the row starts the bind flow.
        if (TextUtils.isEmpty(weixin_openid)) {
            tv_weixin_state.setText("未绑定");
        } else {
            tv_weixin_state.setText("去解绑");
        }
        // The ID is shown with a suffix, and that row's tap handler opens `ElreNixChangeId`.
        tv_sgnumber.setText(Config.getInstance().getElrenixNumber() + " 更换");
        StringBuffer stringBuffer = new StringBuffer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored phone is read again each time the screen resumes, so a number saved while
        // another screen was on top shows up here; the null check skips the update while the view
        // is not yet injected.
        if (tv_tel != null && Config.getInstance().isLogin()) {
            tv_tel.setText(PreferencesUtils.getString(this, "phone") + " ");
        }
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        // The inherited handling runs first; afterwards each branch below checks only whether the
        // URL contains its path, so one reply may match more than one branch.
        super.onComplete(id, url, strResult, msg, map);
        removeProgressDialog();
        // A logout reply blanks each stored user preference and sets the login flag to false. It
        // then syncs storage, releases the cached user data and quits the chat tool before the
        // screen is finished.
        if (url.contains("/User/logout")) {
            PreferencesUtils.putString(this, "token", "");
            PreferencesUtils.putString(this, "id", "");
            PreferencesUtils.putString(this, "picUrl", "");
            PreferencesUtils.putString(this, "userName", "");
            PreferencesUtils.putString(this, "phone", "");
            PreferencesUtils.putString(this, "sgNum", "");
            Config.getInstance().setLoginState(false);
            Config.getInstance().syncRnStorage();
            UserDataManager.getInstance().releaseUserDetailData();
            TIMTool.getInstance().quit();
            finish();
            // These events go out after `finish()`, so other screens and the Flutter side can
            // react while this activity is closing.
            DataManager.getInstance().sendData("Key_Login_Shop", "");
            DataManager.getInstance().sendData("Key_Refresh_Home_info", "");
            FlutterBoastUtil.invokeLogoutMethod();
        }
        // A successful bind turns the label into "去解绑", so the next tap on the row takes the
        // unbind branch.
        if (url.contains("Member/editOpenId")) {
            tv_weixin_state.setText("去解绑");

        }
        if (url.contains("Member/cancelWeixin")) {
            tv_weixin_state.setText("未绑定");
        }
    }

    //关闭消息连接
    private void sendLogoutMsg() throws JSONException, NoSuchAlgorithmException {
        // Builds a close message from the stored uuid and a fixed device value, then posts it on
        // the default EventBus as one string: a fixed prefix followed by the JSON text.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", "close");
        jsonObject.put("send_uuid", Config.getInstance().getUuId());
        jsonObject.put("device", "3");
        EventBus.getDefault().post(new MessageEvent("客服消息发送~" + jsonObject.toString()));
    }


}
