/*
 * Signs the user in by one of three routes: phone and password, a saved token, or a WeChat code.
 * Each route runs the same two-step chain. A login request's callback stores the token and user id
 * in Config. A Member.detail request's result then fills the rest of Config, marks the login
 * state, syncs storage to the RN side and calls onLoginFinish. The routes differ in when
 * LoginListener hears of success and in whether the Tencent IM login runs, and checkUserLogin2
 * builds on the token route to turn a failed check into a forced logout.
 */
package com.elrenix.elrenix.utils;

import android.app.Activity;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.quatevo.leen_frame.util.AppManager;
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.DeviceUtils;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.base.UserDataManager;
import com.elrenix.elrenix.bean.UserDetail;
import com.elrenix.elrenix.home.chat.util.TIMTool;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.live.LiveBaseAty;
import com.elrenix.elrenix.http.Member;
import com.elrenix.elrenix.http.User;
import com.elrenix.elrenix.utils.data.DataManager;
import com.taobao.idlefish.flutterboostexample.FlutterBoastUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.List;
import java.util.Map;

/**
 * Holds only static methods and the LoginListener callback type; all the login state it writes
 * lives in the Config singleton, not in this class.
 */
public class LoginUtils {

    /**
     * Phone-and-password login. The listener hears loginSuccess only after the Tencent IM login
     * succeeds, so it fires last of all the steps. Each failure along the chain calls loginError
     * with an empty code and a message naming the stage that failed. The listener may be null.
     */
    public static void login(Context context, String mobile, String password, LoginListener loginListener) {
        // Sends the device's unique id and JPush registration id with the credentials; "1" and the
        // empty string fill the two slots that weixinLogin fills with "2" and the WeChat code.
        User.userLogin(mobile, password, DeviceUtils.getUniqueId(context), JPushInterface.getRegistrationID(context), "1", "", new LiveApiListener() {
            @Override
            public void onComplete(int taskId, String api, String result, String url, Map<String, String> errorMap) {
                super.onComplete(taskId, api, result, url, errorMap);
                // The token and user id are read from the map passed to onComplete, not from the
                // result body; the detail request below takes the same user id from this map.
                Config.getInstance().setToken(errorMap.get("token"));
                Config.getInstance().setId(errorMap.get("user_id"));
                L.e("登陆id:" + errorMap.get("user_id"));

                // 获取用户信息
                Member.detail(errorMap.get("user_id"), new LiveApiListener() {
                    @Override
                    public void onComplete(int taskId, String api, String result, String url, Map<String, String> errorMap) {
                        super.onComplete(taskId, api, result, url, errorMap);

                        // Every following line reads from getData(), so the detail body must carry
                        // a data object.
                        UserDetail userDetail = new Gson().fromJson(result, UserDetail.class);
                        // Saves the data object, re-serialised with GsonUtil, as the user info;
                        // this save happens before parseData() runs.
                        Config.getInstance().setUserInfo(GsonUtil.GsonString(userDetail.getData()));
                        // 解析用户信息
                        UserDataManager.getInstance().parseData();

                        // Replaces the id stored from the login map with the one given in the user
                        // detail.
                        Config.getInstance().setId(userDetail.getData().getUser_id());
                        Config.getInstance().setName(userDetail.getData().getNickname());
                        // Only this route sets the VIP level fields, and both the level and its
                        // name are set from the same shop level value.
                        Config.getInstance().setVipLevel(userDetail.getData().getUser().getShop_level());
                        Config.getInstance().setVipLevelName(userDetail.getData().getUser().getShop_level());
                        // When shed info is absent, the loft id keeps whatever value Config
                        // already held.
                        if (userDetail.getData().getShed_info() != null) {
                            Config.getInstance().setLoftID(userDetail.getData().getShed_info().getNumber());
                        }

                        // VIP is true for is_super "1" or "3" and false for any other value, e.g.
                        // "2" gives false; a null is_super leaves the stored flag unchanged.
                        if (userDetail.getData().getIs_super() != null) {
                            Config.getInstance().setIsVip(userDetail.getData().getIs_super().equals("1") || userDetail.getData().getIs_super().equals("3"));
                        }

                        Config.getInstance().setPhone(userDetail.getData().getMobile());
                        Config.getInstance().setUserCover(userDetail.getData().getPic_url());
                        Config.getInstance().setElrenixNumber(userDetail.getData().getSg_num());
                        // Login state is marked true here, before the IM login; a later IM failure
                        // reports an error but does not clear it.
                        Config.getInstance().setLoginState(true);
                        //android 端成功登录则设为false；
                        Config.getInstance().setOtherLogin(false);


                        //登录成功同步到rn
                        Config.getInstance().syncRnStorage();
                        // onLoginFinish runs after the RN sync and before the IM login, so its
                        // notifications go out whether or not the IM login later succeeds.
                        LoginUtils.onLoginFinish();

                        TIMTool.getInstance().login(new TIMCallBack() {
                            @Override
                            public void onError(int code, String desc) {
                                if (loginListener != null) {
                                    loginListener.loginError("", "腾讯IM登陆失败");
                                }
                            }

                            @Override
                            public void onSuccess() {
                                if (loginListener != null) {
                                    loginListener.loginSuccess();
                                }
                            }
                        });

                    }

                    @Override
                    public void onError(String url, Map<String, String> map) {
                        super.onError(url, map);
                        // A failed detail request reports an error, but the token and id stored
                        // from the login map stay in Config.
                        if (loginListener != null) {
                            loginListener.loginError("", "用户信息获取失败");
                        }
                    }
                });

            }

            @Override
            public void onError(String url, Map<String, String> map) {
                // First-stage failures leave the login state untouched in this route, unlike the
                // token route and the WeChat error path, which set it false.
                super.onError(url, map);
                if (loginListener != null) {
                    loginListener.loginError("", "登陆失败");
                }
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                if (loginListener != null) {
                    loginListener.loginError("", "登陆失败");
                }
            }
        });
    }

    /**
     * 使用已保存的token验证登录，成功则获取我的信息
     */
    public static void login(Context context, LoginListener loginListener) {

        if (!Config.getInstance().isLogin()) {
            loginListener.loginError("", "登录信息已过期，请重新登录！");

        }
        // Re-verifies the saved token; the server's reply again supplies the token and user id,
        // which overwrite the stored ones.
        User.userLogin2(Config.getInstance().getToken()
                , DeviceUtils.getUniqueId(context), JPushInterface.getRegistrationID(context), "1", "", new LiveApiListener() {
            @Override
            public void onComplete(int taskId, String api, String result, String url, Map<String, String> errorMap) {
                super.onComplete(taskId, api, result, url, errorMap);

                Config.getInstance().setToken(errorMap.get("token"));
                Config.getInstance().setId(errorMap.get("user_id"));
                L.e("登陆id:" + errorMap.get("user_id"));

                // 获取用户信息
                Member.detail(errorMap.get("user_id"), new LiveApiListener() {
                    @Override
                    public void onComplete(int taskId, String api, String result, String url, Map<String, String> errorMap) {
                        super.onComplete(taskId, api, result, url, errorMap);
                        UserDetail userDetail = new Gson().fromJson(result, UserDetail.class);
                        Config.getInstance().setUserInfo(GsonUtil.GsonString(userDetail.getData()));
                        // 解析用户信息
                        UserDataManager.getInstance().parseData();
                        // This route stores no VIP level and runs no IM login; its other Config
                        // writes match the password route.
                        Config.getInstance().setId(userDetail.getData().getUser_id());
                        Config.getInstance().setName(userDetail.getData().getNickname());
                        if (userDetail.getData().getShed_info() != null) {
                            Config.getInstance().setLoftID(userDetail.getData().getShed_info().getNumber());
                        }

                        if (userDetail.getData().getIs_super() != null) {
                            Config.getInstance().setIsVip(userDetail.getData().getIs_super().equals("1") || userDetail.getData().getIs_super().equals("3"));
                        }

                        Config.getInstance().setPhone(userDetail.getData().getMobile());
                        Config.getInstance().setUserCover(userDetail.getData().getPic_url());
                        Config.getInstance().setElrenixNumber(userDetail.getData().getSg_num());
                        Config.getInstance().setLoginState(true);
                        //android 端成功登录则设为false；
                        Config.getInstance().setOtherLogin(false);


                        //登录成功同步到rn
                        Config.getInstance().syncRnStorage();
                        // Here loginSuccess fires before onLoginFinish, and without waiting for
                        // any IM login.
                        if (loginListener != null) {
                            loginListener.loginSuccess();
                        }
                        LoginUtils.onLoginFinish();

                    }

                    @Override
                    public void onError(String url, Map<String, String> map) {
                        super.onError(url, map);
                        if (loginListener != null) {
                            loginListener.loginError("", "用户信息获取失败");
                        }
                    }
                });
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);

                // A rejected token marks the user logged out, and the listener gets the server's
                // code from the error map; checkUserLogin2 turns any loginError into a forced
                // logout.
                Config.getInstance().setLoginState(false);
                if (loginListener != null) {
                    loginListener.loginError(map.get("code"), "登陆失败");
                }

            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                Config.getInstance().setLoginState(false);
                if (loginListener != null) {
                    // A thrown exception is reported with the fixed code "404" instead of a server
                    // code, after the login state is set false.
                    loginListener.loginError("404", "登陆失败");
                }
            }
        });
    }

    /**
     * 微信登录
     */
    public static void weixinLogin(Context context, String weixinCode, LoginListener loginListener) {
        // Same request as the password route, but with empty phone and password, "2", and the
        // WeChat authorisation code.
        User.userLogin("", "", DeviceUtils.getUniqueId(context), JPushInterface.getRegistrationID(context), "2", weixinCode, new LiveApiListener() {
            @Override
            public void onComplete(int taskId, String api, String result, String url, Map<String, String> errorMap) {
                super.onComplete(taskId, api, result, url, errorMap);
                Config.getInstance().setToken(errorMap.get("token"));
                Config.getInstance().setId(errorMap.get("user_id"));
                L.e("登陆id:" + errorMap.get("user_id"));

                // 获取用户信息
                Member.detail(errorMap.get("user_id"), new LiveApiListener() {
                    @Override
                    public void onComplete(int taskId, String api, String result, String url, Map<String, String> errorMap) {
                        super.onComplete(taskId, api, result, url, errorMap);

                        UserDetail userDetail = new Gson().fromJson(result, UserDetail.class);
                        Config.getInstance().setUserInfo(GsonUtil.GsonString(userDetail.getData()));
                        // 解析用户信息
                        UserDataManager.getInstance().parseData();

                        // The Config writes from here on match the token route.
                        Config.getInstance().setId(userDetail.getData().getUser_id());
                        Config.getInstance().setName(userDetail.getData().getNickname());
                        if (userDetail.getData().getShed_info() != null) {
                            Config.getInstance().setLoftID(userDetail.getData().getShed_info().getNumber());
                        }

                        if (userDetail.getData().getIs_super() != null) {
                            Config.getInstance().setIsVip(userDetail.getData().getIs_super().equals("1") || userDetail.getData().getIs_super().equals("3"));
                        }

                        Config.getInstance().setPhone(userDetail.getData().getMobile());
                        Config.getInstance().setUserCover(userDetail.getData().getPic_url());
                        Config.getInstance().setElrenixNumber(userDetail.getData().getSg_num());
                        Config.getInstance().setLoginState(true);
                        //android 端成功登录则设为false；
                        Config.getInstance().setOtherLogin(false);


                        //登录成功同步到rn
                        Config.getInstance().syncRnStorage();
                        // Success is reported before onLoginFinish and before the IM login, so the
                        // listener never learns the IM result.
                        if (loginListener != null) {
                            loginListener.loginSuccess();
                        }
                        LoginUtils.onLoginFinish();

                        // The IM login result is not passed to the listener: onError does nothing,
                        // and onSuccess only registers a conversation listener.
                        TIMTool.getInstance().login(new TIMCallBack() {
                            @Override
                            public void onError(int code, String desc) {


                            }

                            @Override
                            public void onSuccess() {
                                //会话界面
                                V2TIMManager.getConversationManager().setConversationListener(new V2TIMConversationListener() {
                                    @Override
                                    public void onSyncServerStart() {
                                        super.onSyncServerStart();
                                    }

                                    @Override
                                    public void onSyncServerFinish() {
                                        super.onSyncServerFinish();
                                    }

                                    @Override
                                    public void onSyncServerFailed() {
                                        super.onSyncServerFailed();
                                    }

                                    @Override
                                    public void onNewConversation(List<V2TIMConversation> conversationList) {
                                        super.onNewConversation(conversationList);

                                        M.log("会话界面``````````````","收到会话更新的回调  ");
                                    }

                                    @Override
                                    public void onConversationChanged(List<V2TIMConversation> conversationList) {
                                        super.onConversationChanged(conversationList);
                                        M.log("会话界面1111111111111","收到会话更新的回调");
                                    }
                                });


                            }
                        });
                    }

                    @Override
                    public void onError(String url, Map<String, String> map) {
                        super.onError(url, map);
                        if (loginListener != null) {
                            loginListener.loginError("", "用户信息获取失败");
                        }
                    }

                    // This route also reports exceptions from the detail request, with the same
                    // message as a detail error.
                    @Override
                    public void onException(Exception e, String msg) {
                        super.onException(e, msg);
                        if (loginListener != null) {
                            loginListener.loginError("", "用户信息获取失败");
                        }
                    }
                });

            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                // A server error sets the login state false and passes the server's code on; an
                // exception (below) reports an empty code and leaves the state as it is.
                Config.getInstance().setLoginState(false);
                if (loginListener != null) {
                    loginListener.loginError(map.get("code"), "登陆失败");
                }
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                if (loginListener != null) {
                    loginListener.loginError("", "登陆失败");
                }

            }
        });
    }

    /**
     * Package-private hook run after each successful route. It posts two keyed notifications with
     * empty payloads through DataManager and then calls the Flutter-side user and HTTP methods. It
     * writes no Config state itself.
     */
    static void onLoginFinish() {
        DataManager.getInstance().sendData("Key_Login_Shop", "");
        DataManager.getInstance().sendData("Key_Refresh_Home_info", "");

        FlutterBoastUtil.invokeUserMethod();
        FlutterBoastUtil.invokeHttpMethod();

    }

    /**
     * Does nothing, running neither Runnable, when Config reports no login. Otherwise it
     * re-verifies the saved token: ret2 runs on success and ret1 on any failure, and either may be
     * null.
     */
    public static void checkUserLogin2(Context context, final Runnable ret1, final Runnable ret2) {
        if (Config.getInstance().isLogin()) {
            //已经登录
            LoginUtils.login(context, new LoginUtils.LoginListener() {
                @Override
                public void loginSuccess() {
                    if (ret2 != null) {
                        ret2.run();
                    }
                }

                @Override
                public void loginError(String code, String msg) {
                    M.M("二次登录");
                    M.log("登录验证loginError", code + "        " + msg);
                    // Sets otherLogin true and the login state false before ret1 runs, so ret1
                    // already sees the logged-out state; each successful login sets otherLogin
                    // back to false.
                    Config.getInstance().setOtherLogin(true);
                    Config.getInstance().setLoginState(false);


                    // If the foreground activity is a live room it is closed before ret1 runs; a
                    // null top activity skips this step.
                    Activity ac = AppManager.getInstance().getTopActivity();

                    if (ac != null) {
                        if (ac instanceof LiveBaseAty){
                            ((LiveBaseAty) ac).closeLiveRoomXXX();
                        }
                    }
                    if (ret1 != null) {
                        ret1.run();
                    }
                }
            });
        }
    }

    /**
     * Callback for the login routes. loginError's code is often empty; it carries the server's
     * code when the token or WeChat login is rejected, or "404" when the token request throws.
     */
    public interface LoginListener {

        void loginSuccess();

        void loginError(String code, String msg);

    }
}
