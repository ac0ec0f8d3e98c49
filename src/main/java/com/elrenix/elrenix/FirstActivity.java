/*
 * Launch screen that decides where each cold start goes. requestData drops a repeat launcher start
 * when the task already has activities, parses any incoming link into the shared static
 * bannerBean_v2, and points the Config endpoint fields at a server set chosen by build type. It
 * also requests the startup banner, whose reply onComplete saves, and reports a stored crash
 * count. It then routes to GuideAty when the protocol is not yet agreed or an upgrade asks for the
 * guide, and otherwise to MainActivity after a delay.
 */
package com.elrenix.elrenix;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import cn.jiguang.jmlinksdk.api.annotation.JMLinkDefaultRouter;

import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.PreferencesUtils;
import com.quatevo.leen_frame.util.ThreadUtil;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.BannerBean_v2;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.AnsWer2;
import com.elrenix.elrenix.http.User;
import com.elrenix.elrenix.rn.MainActivity;
import com.elrenix.elrenix.utils.APKVersionCodeUtils;
import com.elrenix.elrenix.utils.GetJsonDataUtil;
import com.elrenix.elrenix.utils.GsonUtil;
import com.taobao.idlefish.flutterboostexample.RestartUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

@JMLinkDefaultRouter
public class FirstActivity extends BaseAty {


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_first;
    }

    /**
     * Filled by parseUriData from the link's query parameters and replaced with a new instance on
     * every link; stays null when no launch has carried a URI.
     */
    public static BannerBean_v2 bannerBean_v2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        RestartUtils.getInstance().setAppStatus(RestartUtils.STATUS_NORMAL);
        //注意：super.onCreate之前设置，否则报错
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initialized() {


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void requestData() {

        // When this activity is not the task root and the launcher's MAIN intent started it, the
        // app is already running underneath, so finishing here returns the user to the existing
        // screen instead of rerunning the start flow.
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        Uri data = getIntent().getData();
        if (data != null) {
            //当应用被呼起时，通常通过 intent.getData()方法获取到传递的参数内容
            String paramsString = data.toString();//完整的 URL
            L.e("getParam:" + paramsString);
            parseUriData(data);
        }

        initUrl();

        PreferencesUtils.putBoolean(FirstActivity.this, "isFirst", true);
        // The reply arrives through onComplete, which stores the banner data; routing below goes
        // ahead without waiting for it.
        AnsWer2.getAppBanner("23", this);

        // A count above zero is sent with action type "17" and reset to 0 only inside the
        // listener's onComplete, so the same count is sent again on the next start if that
        // callback never runs.
        int crashCount = PreferencesUtils.getInt(MainApplication.getApplication(), "crash_count");

        if (crashCount > 0) {
            User.addActionLog(Config.getInstance().getId(), "17", "" + crashCount, "", new LiveApiListener() {
                @Override
                public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                    super.onComplete(id, url, strResult, msg, map);

                    PreferencesUtils.putInt(MainApplication.getApplication(), "crash_count", 0);
                }
            });
        }


        // Without protocol agreement the current code is stored and the guide shown; with
        // agreement, third-party init runs, and a stored code below the installed one (for example
        // 1 stored, 2 installed) counts as an upgrade.
        int version = APKVersionCodeUtils.getVersionCode(MainApplication.getApplication());
        if (!Config.getInstance().isAgreeProtocol()) {
            //要显示一遍新人引导 覆盖老的版本号
            Config.getInstance().setVersionCode(version);
            toGuideAty();
        } else {
            //第三方初始化
            MainApplication.getApplication().thirdPartInit();

            if (Config.getInstance().getVersionCode() < version) {//版本升级
                String json = new GetJsonDataUtil().getJson(MainApplication.getApplication(), "init_data.json");
                Map<String, Object> objectMap = GsonUtil.GsonToMaps(json);

                // The flag is read from init_data.json and cast straight to boolean, so the file
                // must hold this key with a boolean value.
                boolean isShowOldGuide = (boolean) objectMap.get("isShowOldGuide");

                // Stored before branching, so the upgrade test fails on later starts and the guide
                // appears at most once per upgrade.
                Config.getInstance().setVersionCode(version);
                if (isShowOldGuide) {
                    toGuideAty();
                } else {
                    toHomeDelay();
                }
            } else {
                toHomeDelay();
            }
        }
    }


    /**
     * Passes 1000 as the delay to ThreadUtil.runInUIThread, so the start screen stays up briefly
     * before startHome runs.
     */
    private void toHomeDelay() {
        ThreadUtil.runInUIThread(new Runnable() {
            @Override
            public void run() {
                startHome();
            }
        }, 1000);
    }

    private void toGuideAty() {
        startActivity(new Intent(this, GuideAty.class));
        finish();
    }

    //初始化api
    public static void initUrl() {
        // Logging flags follow M.isDebugVersion whatever the build type, while the endpoint set
        // follows BUILD_TYPE, which is "release" in this build.
        String channel = BuildConfig.BUILD_TYPE;
        if (M.isDebugVersion(MainApplication.getApplication())) {
            L.isDebug = true;
            M.LogSwitch = true;
        } else {//正常情况下构建参数
            M.LogSwitch = false;
            L.isDebug = false;
        }
        // "test" and "develop" share the develop servers; "stage" uses the stage PHP hosts but the
        // release app, geshe, games and match-live hosts; any other value leaves every Config URL
        // as it was.
        switch (channel) {
            case "test":
            case "develop":

                Config.BASE_PHP_URL = "https://developapi.service.example/";
                Config.developUrl = "https://developapi.service.example";
                Config.baseShopUrl = "https://developapi.service.example";
                Config.baseUrl = "https://developappapi.service.example/api/";
                Config.gesheapi = "https://developgesheapi.service.example";
                Config.baseGamesUrl = "https://develop.service.example";
                Config.baseMatchLiveUrl = "https://developmatchlive.service.example/match_live";

                break;
            case "release":
                Config.BASE_PHP_URL = "https://appphpapi.service.example/";
                Config.developUrl = "https://appphpapi.service.example";
                Config.baseShopUrl = "https://appphpapi.service.example";
                Config.baseUrl = "https://appapi.service.example/api/";
                Config.gesheapi = "https://gesheapi.service.example";
                Config.baseGamesUrl = "https://app.service.example";
                Config.baseMatchLiveUrl = "https://b.service.example/match_live";

                break;
            case "stage":

                Config.BASE_PHP_URL = "https://stageappphpapi.service.example/";
                Config.developUrl = "https://stageappphpapi.service.example";
                Config.baseShopUrl = "https://stageappphpapi.service.example";
                Config.baseUrl = "https://appapi.service.example/api/";
                Config.gesheapi = "https://gesheapi.service.example";
                Config.baseGamesUrl = "https://app.service.example";
                Config.baseMatchLiveUrl = "https://b.service.example/match_live";

                break;
        }
    }

    /**
     * The transition override applies the given enter and exit animations to this switch and must
     * come after startActivity and finish.
     */
    private void startHome() {

        startActivity(MainActivity.class, null);

        finish();

        // 淡入，淡出
        overridePendingTransition(R.anim.actjoin,R.anim.actout);
    }


    /**
     * Both banner routes are handled the same way, saving data and second only when code is "200";
     * the map must contain code for the equals call to run.
     */
    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);

        if (url.contains("Home/startupBanner")) {//闪屏图
            if (map.get("code").equals("200")) {
                PreferencesUtils.putString(FirstActivity.this, "startupBanner", map.get("data"));
                PreferencesUtils.putString(FirstActivity.this, "second", map.get("second"));
            }
        }

        if (url.contains("/Api/Banner/getAppBanner")) {//闪屏图
            if (map.get("code").equals("200")) {
                PreferencesUtils.putString(FirstActivity.this, "startupBanner", map.get("data"));
                PreferencesUtils.putString(FirstActivity.this, "second", map.get("second"));
            }
        }
    }

    /**
     * Walks every query parameter name and matches by substring, so any name containing a marker
     * counts. Example: ?android_class_name=X&android_param_id=5&app_is_login=1 sets class name X,
     * is_login 1 and android_param {"id":"5"}.
     */
    private void parseUriData(Uri data) {
        try {
            Set<String> queryParameterNames = data.getQueryParameterNames();
            Iterator<String> iterator = queryParameterNames.iterator();
            bannerBean_v2=new BannerBean_v2();
            JSONObject jsonObject = new JSONObject();
            while (iterator.hasNext()) {
                String android_class_name = iterator.next();
                if (android_class_name.contains("android_class_name")) {
                    L.e("android_class_name", android_class_name);
                    String android_class_value = data.getQueryParameter(android_class_name);
                    L.e("android_class_value", android_class_value);
                    bannerBean_v2.setAndroid_class_name(android_class_value);
                }

                if (android_class_name.contains("android_param")) {
                    // Keeps the text after the 14-character prefix android_param_, so
                    // android_param_id gives id; a name holding android_param without the
                    // underscore makes indexOf return -1 and the cut start at 13, just after
                    // android_param.
                    String android_param_key = android_class_name.substring(android_class_name.indexOf("android_param_") + 14);
                    String android_param_value = data.getQueryParameter(android_class_name);
                    L.e("android_param_key", android_param_key);
                    L.e("android_param_value", android_param_value);
                    try {
                        jsonObject.put(android_param_key, android_param_value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (android_class_name.contains("app_is_login")) {
                    L.e("app_is_login_key", android_class_name);
                    String android_class_value = data.getQueryParameter(android_class_name);
                    L.e("app_is_login_value", android_class_value);
                    bannerBean_v2.setIs_login(android_class_value);
                }
            }
            // Parameters are attached only after the loop; if an exception leaves the loop early,
            // bannerBean_v2 keeps any class name or login value already set but no android_param.
            bannerBean_v2.setAndroid_param(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
