/*
 * Routes taps on banners, home navigation items and task entries to a destination, and fills youth
 * Banner carousels with a click handler that does this routing. An item with a taro class name is
 * sent to React Native through RNBridgeController, with its taro params flattened to string
 * values. Any other item goes through processRealJump or toMstartActivity, which share one
 * three-way decision: send login-required targets to LoginAty, send "PushType" to HomeAty2, or
 * resolve the class name by reflection and start it. Params may be beans, maps, JSON text or
 * JSONObjects; getDirectBundle or getDirectWritableMap turns each top-level key into a string
 * extra. The overloads taking a source-screen string first add it to the param JSON under the
 * Tag_FromClass key.
 */
package com.elrenix.elrenix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.quatevo.leen_frame.util.AppManager;
import com.quatevo.leen_frame.util.L;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.a_v2021.god.GodUtils;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.BannerBean_v2;
import com.elrenix.elrenix.bean.NewHome2Bean;
import com.elrenix.elrenix.bean.TaskListBean;
import com.elrenix.elrenix.flutter.DefaultFlutterActivity;
import com.elrenix.elrenix.home.HomeAty2;
import com.elrenix.elrenix.home.circle.ElreNixVideoAty2;
import com.elrenix.elrenix.home.gamesLive.GamesListAty;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.live.LiveRoomPlayActivity;
import com.elrenix.elrenix.home.login.LoginAty;
import com.elrenix.elrenix.http.User;
import com.elrenix.elrenix.receiver.JPOpenClickActivity;
import com.elrenix.elrenix.rn.RNBridgeController;
import com.taobao.idlefish.flutterboostexample.FlutterBoastUtil;
import com.taobao.idlefish.flutterboostexample.PageRouter;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BannerIntentUtils {
    /**
     * 打开列表中指定位置的条目：有taro页面时交给RN，否则跳转原生页面
     */
    public static void startBanner(List<? extends BannerBean_v2> modal, int index, Context context) {
        // Any exception, including an out-of-range index, is caught by the outer catch, so a bad
        // tap does nothing.
        try {

            BannerBean_v2 item = modal.get(index);
            if (item == null) {
                return;
            }
            if (!M.checkNullEmpty(item.getTaro_class_name())) {
                try {
                    // The RN payload is {type:"push", data:{taro_class_name, taro_param}}, and
                    // taro_param is left out when the item has none.
                    WritableMap reactParams = Arguments.createMap();
                    WritableMap taroJs = Arguments.createMap();
                    WritableMap internalData = Arguments.createMap();
                    if (!M.checkNullEmpty(item.getTaro_param())) {
                        Gson gson = new Gson();
                        // Going through Gson lets any bean or map shape be read as a JSONObject.
                        // getString coerces each value, so {"id":5,"o":{"a":1}} becomes id "5" and
                        // o "{\"a\":1}".
                        String json = gson.toJson(item.getTaro_param());
                        JSONObject jsonObject = new JSONObject(json);
                        Iterator<String> keys = jsonObject.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            taroJs.putString(key, jsonObject.getString(key));
                        }
                        internalData.putMap("taro_param", taroJs);
                    }
                    internalData.putString("taro_class_name", item.getTaro_class_name());
                    reactParams.putString("type", "push");
                    reactParams.putMap("data", internalData);
                    RNBridgeController.nativeCallRn(reactParams);
                } catch (Exception e) {
                    // A failure on the taro path is only logged and does not fall back to the
                    // native jump.
                    L.e("Config->Navigator To Taro error:" + e.getMessage());
                }
            } else {
                processRealJump(context, item.getIs_login(), item.getAndroid_class_name(), item.getAndroid_param());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * This overload always takes the native path and ignores taro fields. It copies the param into
     * JSON, adds classScreenMsg under the Tag_FromClass key and passes the resulting JSON text on.
     * For example, {"id":"7"} becomes {"id":"7","<tag>":classScreenMsg}.
     */
    public static void startBanner(List<? extends BannerBean_v2> modal, int index, Context context,String classScreenMsg) {
        try {

            BannerBean_v2 item = modal.get(index);
            if(item==null){
                return;
            }
            // The raw param stays in place when M.checkNullEmpty rejects it or when the JSON step
            // throws, so navigation still happens without the tag.
            Object param = item.getAndroid_param();
            if (!M.checkNullEmpty(item.getAndroid_param())) {
                try {
                    Gson gson = new Gson();
                    String json = gson.toJson(item.getAndroid_param());
                    // If the param is already a String, Gson emits a quoted JSON string, the
                    // JSONObject constructor throws, and the catch keeps the original param.
                    JSONObject jsonObject = new JSONObject(json);
                    jsonObject.put(GodEnum.CodeTag.Tag_FromClass.getTag(), classScreenMsg);
                    param = jsonObject.toString();
                    M.log("Json数据",param+"  ~~~");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            processRealJump(context,item.getIs_login(),item.getAndroid_class_name(),param);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public static void startBanner(BannerBean_v2 bannerBean_v2, Context context) {
        try {
            if (bannerBean_v2 == null) {
                return;
            }
            processRealJump(context, bannerBean_v2.getIs_login(), bannerBean_v2.getAndroid_class_name(), bannerBean_v2.getAndroid_param());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is the single-bean form of the tagging overload above and behaves the same way.
     */
    public static void startBanner(BannerBean_v2 bannerBean_v2, Context context, String classScreenMsg) {
        try {
            if (bannerBean_v2 == null) {
                return;
            }
            Object param = bannerBean_v2.getAndroid_param();
            if (!M.checkNullEmpty(bannerBean_v2.getAndroid_param())) {
                try {
                    Gson gson = new Gson();
                    String json = gson.toJson(bannerBean_v2.getAndroid_param());
                    JSONObject jsonObject = new JSONObject(json);
                    jsonObject.put(GodEnum.CodeTag.Tag_FromClass.getTag(), classScreenMsg);
                    param = jsonObject.toString();
                    M.log("Json数据",param+"  ~~~");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            processRealJump(context, bannerBean_v2.getIs_login(), bannerBean_v2.getAndroid_class_name(), param);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Task entries use the same native routing as banners, with their params untouched.
     */
    public static void startBanner(TaskListBean bannerBean_v2, Context context) {
        try {
            if (bannerBean_v2 == null) {
                return;
            }
            processRealJump(context, bannerBean_v2.getIs_login(), bannerBean_v2.getAndroid_class_name(), bannerBean_v2.getAndroid_param());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Home navigation items are routed natively with their params untouched, and no taro handling
     * is applied.
     */
    public static void startBanner(NewHome2Bean.DataBean.NavListBean bannerBean_v2, Context context) {
        try {
            if (bannerBean_v2 == null) {
                return;
            }

            processRealJump(context, bannerBean_v2.getIs_login(), bannerBean_v2.getAndroid_class_name(), bannerBean_v2.getAndroid_param());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * isLogin "2" marks a target that needs a signed-in user. "PushType" is a pseudo class name
     * that means the home screen. Any other value is treated as a fully qualified Activity class
     * name.
     */
    public static void processRealJump(Context context, String isLogin, String androidClassName, Object androidParam) {

        if ("2".equals(isLogin) && !Config.getInstance().isLogin()) {
            Intent loginIntent = new Intent();
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // HomeAty2 is started first only when AppManager does not report it as present, so
            // that the login screen opens above a home screen. loginIntent is used only for this
            // launch.
            if (!AppManager.getInstance().checkActivity(HomeAty2.class)) {
                loginIntent.setClass(context, HomeAty2.class);
                context.startActivity(loginIntent);
            }
            Bundle mBundle = new Bundle();
            // LoginAty receives the destination under "class_name" and the Gson-serialized param
            // under "android_param". A String param therefore arrives as a quoted JSON string.
            mBundle.putString("class_name", androidClassName);
            mBundle.putString("android_param", new Gson().toJson(androidParam));
            IntentUtils.execIntentActivityEvent(context, LoginAty.class, mBundle);
        } else {
            // Only the "type" key of the param reaches HomeAty2, and CLEAR_TOP removes the
            // activities above an existing home. For example, {"type":"3","x":"1"} yields the
            // extra type="3", and x is dropped.
            if(androidClassName!=null && androidClassName.equals("PushType")){
                Intent intent = new Intent();

                intent.setClass(context, HomeAty2.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle mBundle = getDirectBundle(androidParam);
                try {
                    intent.putExtra("type",mBundle.getString("type"));
                }catch(Exception e){
                    e.printStackTrace();
                }

                context.startActivity(intent);
            }else {
                // Every other class name goes through reflective lookup with a fallback, and then
                // through toStartDirectAty.
                Class finalClass = getDirectClass(androidClassName);
                toStartDirectAty(finalClass, context, getDirectBundle(androidParam));
            }
        }
    }

    /**
     * The name is trimmed and loaded with Class.forName. A null, blank or unknown name throws and
     * is caught. In that case, if HomeAty2 is present, the top activity's class is reused;
     * otherwise HomeAty2 is used.
     */
    private static Class getDirectClass(String androidClassName) {
        Class finalClass = null;
        try {
            if (androidClassName != null) {
                androidClassName = androidClassName.trim();
            }
            if (!TextUtils.isEmpty(androidClassName) && androidClassName.equals(ElreNixVideoAty2.class.getName())) {
                finalClass = Class.forName(ElreNixVideoAty2.class.getName());
            } else {
                finalClass = Class.forName(androidClassName);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Activity activity = AppManager.getInstance().getTopActivity();
            if (AppManager.getInstance().checkActivity(HomeAty2.class)) {
                // When the top activity's class name contains "cn.jpush" or the push-click
                // activity's name, the activity beneath it from getSecondActivity is used, so the
                // push handler itself is not relaunched.
                if(activity.getClass().getName().contains("cn.jpush")|| activity.getClass().getName().contains(JPOpenClickActivity.class.getName())){
                    finalClass = AppManager.getInstance().getSecondActivity().getClass();
                }else{finalClass = activity.getClass();}
            } else {
                finalClass = HomeAty2.class;
            }
        }
        // The final null check means callers always get a non-null class.
        if (finalClass == null) {
            finalClass = HomeAty2.class;
        }
        return finalClass;
    }

    /**
     * The param is accepted as JSON text, as a JSONObject, or as any Gson-serializable object.
     * Only top-level keys are copied, each as a string, so nested objects arrive as JSON text and
     * numbers as their decimal text. A null param or unparseable text yields an empty Bundle.
     */
    public static Bundle getDirectBundle(Object androidParam) {
        Bundle mBundle = new Bundle();
        if (androidParam != null) {
            try {
                JSONObject jsonObject = null;
                if (androidParam instanceof String) {
                    jsonObject = new JSONObject(androidParam+"");
                }else if(androidParam instanceof JSONObject){
                    jsonObject = (JSONObject)androidParam;
                } else {
                    Gson gson = new Gson();
                    String json = gson.toJson(androidParam);
                    jsonObject = new JSONObject(json);
                }
                Iterator<String> keys = jsonObject.keys();
                    while (keys.hasNext()) {
                    String key = keys.next();
                    String value = jsonObject.getString(key);
                    System.out.println("key: " + key + ",value:" + value);
                    mBundle.putString(key, value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mBundle;
    }


    /**
     * This mirrors getDirectBundle but fills a React Native WritableMap, for use as taro params on
     * the RN side.
     */
    public static WritableMap getDirectWritableMap(Object androidParam) {
        WritableMap writableMap = Arguments.createMap();
        if (androidParam != null) {
            try {
                JSONObject jsonObject = null;
                if (androidParam instanceof String) {
                    jsonObject = new JSONObject(androidParam+"");
                }else if(androidParam instanceof JSONObject){
                    jsonObject = (JSONObject)androidParam;
                } else {
                    Gson gson = new Gson();
                    String json = gson.toJson(androidParam);
                    jsonObject = new JSONObject(json);
                }
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = jsonObject.getString(key);
                    System.out.println("key: " + key + ",value:" + value);
                    writableMap.putString(key, value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return writableMap;
    }


    /**
     * If the target is HomeAty2, only that one clear-top launch is made. Otherwise HomeAty2 is
     * started with CLEAR_TOP first, and the target then opens above it.
     */
    private static void toStartDirectAty(Class<?> finalClass, Context context, Bundle mBundle) {
        Intent intent = new Intent();
        if (finalClass.getName().equals(HomeAty2.class.getName())) {
            intent.setClass(context, HomeAty2.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } else {
            if (!AppManager.getInstance().checkActivity(HomeAty2.class)) {
                Intent homeIntent = new Intent();
                homeIntent.setClass(context, HomeAty2.class);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(homeIntent);
            } else {
                Intent homeIntent = new Intent();
                homeIntent.setClass(context, HomeAty2.class);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(homeIntent);
            }
            // The live room is opened through its own static launcher, which receives only the
            // room_id extra; no other keys are forwarded. The name is matched with contains rather
            // than equals.
            if (finalClass.getName().contains(LiveRoomPlayActivity.class.getName())) {
                LiveRoomPlayActivity.intentStartLiveActivity(mBundle.getString("room_id"));
            } else if (finalClass.getName().equals(DefaultFlutterActivity.class.getName())) {
                toFlutterAty();
            }else if (finalClass.getName().equals(GamesListAty.class.getName())) {
                toFlutterAty2();
            } else {
                // This reuses the empty intent from the start of the method and adds the flattened
                // string extras, without CLEAR_TOP.
                intent.putExtras(mBundle);
                intent.setClass(context, finalClass);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Both the native param and the taro param are tagged with fromClass and turned into JSON text
     * before dispatch. A param that fails conversion is passed on unchanged.
     */
    public static void toMstartActivity(Fragment fromFragment, String isLogin, String classScreenMsg, Object param,
                                        String taroClassName, Object taroParam, String fromClass) {
        if (!M.checkNullEmpty(param)) {
            try {
                Gson gson = new Gson();
                String json = gson.toJson(param);
                JSONObject jsonObject = new JSONObject(json);
                jsonObject.put(GodEnum.CodeTag.Tag_FromClass.getTag(), fromClass);
                param = jsonObject.toString();
                M.log("Json数据",param+"  ~~~");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!M.checkNullEmpty(taroParam)) {
            try {
                Gson gson = new Gson();
                String json = gson.toJson(taroParam);
                JSONObject jsonObject = new JSONObject(json);
                jsonObject.put(GodEnum.CodeTag.Tag_FromClass.getTag(), fromClass);
                taroParam = jsonObject.toString();
                M.log("Json数据",taroParam+"  ~~~");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        toMstartActivity(fromFragment,isLogin,classScreenMsg,param,taroClassName,taroParam);
    }
    /**
     * Only the native param is tagged here, and then the Context dispatcher runs.
     */
    public static void toMstartActivity(Context context, String isLogin, String classScreenMsg, Object param,
                                        String fromClass) {
        if (!M.checkNullEmpty(param)) {
            try {
                Gson gson = new Gson();
                String json = gson.toJson(param);
                JSONObject jsonObject = new JSONObject(json);
                jsonObject.put(GodEnum.CodeTag.Tag_FromClass.getTag(), fromClass);
                param = jsonObject.toString();
                M.log("Json数据",param+"  ~~~");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        toMstartActivity(context,isLogin,classScreenMsg,param);
    }
    /**
     * This makes the same three-way decision as processRealJump, with classScreenMsg holding the
     * destination class name. Unlike toStartDirectAty, its final branch neither brings HomeAty2
     * forward first nor treats a HomeAty2 target specially. A HomeAty2 target therefore starts
     * with NEW_TASK and SINGLE_TOP only.
     */
    public static void toMstartActivity(Context context, String isLogin, String classScreenMsg, Object param) {
        if ("2".equals(isLogin) && !Config.getInstance().isLogin()) {
            Intent loginIntent = new Intent();
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (!AppManager.getInstance().checkActivity(HomeAty2.class)) {
                loginIntent.setClass(context, HomeAty2.class);
                context.startActivity(loginIntent);
            }
            Bundle mBundle = new Bundle();
            mBundle.putString("class_name", classScreenMsg);
            mBundle.putString("android_param", new Gson().toJson(param));
            IntentUtils.execIntentActivityEvent(context, LoginAty.class, mBundle);
            Log.d("TheDateValue",""+mBundle.toString()+"循环在外部走了");
        } else {
            if(classScreenMsg!=null &&classScreenMsg.equals("PushType")){
                Intent intent = new Intent();
                intent.setClass(context, HomeAty2.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle mBundle = getDirectBundle(param);
                try {
                    intent.putExtra("type", mBundle.getString("type"));
                }catch(Exception e){
                    e.printStackTrace();
                }
                 context.startActivity(intent);
            }else{
                Class finalClass = getDirectClass(classScreenMsg);
                Bundle mBundle = getDirectBundle(param);
                Intent intent = new Intent();
                // The special cases match those in toStartDirectAty: live room by room_id, then
                // the two Flutter pages, then a plain Intent.
                if (finalClass.getName().contains(LiveRoomPlayActivity.class.getName())) {


                    LiveRoomPlayActivity.intentStartLiveActivity(mBundle.getString("room_id"));

                } else if (finalClass.getName().equals(DefaultFlutterActivity.class.getName())) {
                    toFlutterAty();
                }else if (finalClass.getName().equals(GamesListAty.class.getName())) {
                    toFlutterAty2();
                } else {
                    intent.putExtras(mBundle);
                    intent.setClass(context, finalClass);
                    Log.d("finalclass", "" + classScreenMsg);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(intent);
                }
            }

        }
    }

    /**
     * A non-empty taroClassName sends the fragment to the RN "custom" route, with taro_class_name
     * and the flattened taro_param map. Otherwise the native dispatcher runs with the fragment's
     * host activity as Context.
     */
    public static void toMstartActivity(Fragment fromFragment, String isLogin, String classScreenMsg, Object android_param,
                                        String taroClassName, Object taro_param){
        if(taroClassName!=null && !taroClassName.isEmpty()){
            //taro
            WritableMap reactParams = Arguments.createMap();
            reactParams.putString("taro_class_name", taroClassName);
            reactParams.putMap("taro_param", getDirectWritableMap(taro_param));
            RNBridgeController.triggerRNViewNavigateTo(fromFragment, "custom", reactParams);

        }else{
            toMstartActivity(fromFragment.getActivity(), isLogin, classScreenMsg, android_param);
        }
    }


    /**
     * The banner array is read from the response's "data" entry.
     */
    public static List<BannerBean_v2> getBannerList(Map<String, String> response) {
        String data = response.get("data");
        return getBannerList(data);
    }

    /**
     * Each array element is converted through GsonUtil into a BannerBean_v2. If the text is
     * malformed, an empty list is returned. If an element is not an object, parsing stops there
     * and the beans already added are kept.
     */
    public static List<BannerBean_v2> getBannerList(String data) {
        List<BannerBean_v2> bannerBeanList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(data);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                BannerBean_v2 bannerBean_v2 = GsonUtil.GsonToBean(jsonObject.toString(), BannerBean_v2.class);
                bannerBeanList.add(bannerBean_v2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bannerBeanList;
    }

    public static void initBanner(Banner banner, Context mActivity, Map<String, String> response, OnBannerListener listener) {
        getBannerList(response);
    }


    public static void initBanner(Banner banner, Context mActivity, List<? extends BannerBean_v2> bannerBeanList,String pageType) {
        initBanner(banner,mActivity,bannerBeanList,pageType,null);
    }

    /**
     * An empty or null list hides the banner and returns. Otherwise the supplied ImageLoader is
     * used, or MyGlideImageLoader when it is null. Slides rotate every 5000 ms.
     */
    public static void initBanner(Banner banner, Context mActivity, List<? extends BannerBean_v2> bannerBeanList,String pageType, ImageLoader imageLoader) {
        if (bannerBeanList == null || bannerBeanList.size() == 0) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);

        if (imageLoader != null) {
            banner.setImageLoader(imageLoader);
        } else {
            banner.setImageLoader(new MyGlideImageLoader(mActivity));
        }

        banner.setImages(bannerBeanList).setDelayTime(5000);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                try {
                    // A null item returns before both logging and navigation.
                    BannerBean_v2 item = bannerBeanList.get(position);
                    if(item==null){
                        return;
                    }
                    // The click is logged with the caller's pageType and the banner id.
                    User.addActionLog(Config.getInstance().getId(), pageType, item.getId(), "", new LiveApiListener());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                GodUtils.getBannerClick(-1,bannerBeanList.get(position).getName(),"首页轮播图",1,"","","",bannerBeanList.get(position).getAndroid_class_name());

                    // The from-class tag is the GoodsFrom22 type followed by the banner name in
                    // full-width parentheses. It is written back into the bean, so later clicks on
                    // the same slide start from the tagged JSON text.
                    if (!M.checkNullEmpty(bannerBeanList.get(position).getAndroid_param())) {
                        try {
                            Gson gson = new Gson();
                            String json = gson.toJson(bannerBeanList.get(position).getAndroid_param());
                            JSONObject jsonObject = new JSONObject(json);
                            jsonObject.put(GodEnum.CodeTag.Tag_FromClass.getTag(), GodEnum.GoodsFrom.GoodsFrom22.getType()+"（"+bannerBeanList.get(position).getName()+"）");
                            bannerBeanList.get(position).setAndroid_param(jsonObject.toString());
                            M.log("Json数据",bannerBeanList.get(position).getAndroid_class_name()+"  ~~~");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                Log.d("跳转数据为：",bannerBeanList.get(position).getAndroid_class_name()+"---"+bannerBeanList.get(position).getAndroid_param());
                // Banner clicks always take the native dispatcher, so taro fields on the bean are
                // not used here.
                toMstartActivity(mActivity, bannerBeanList.get(position).getIs_login(), bannerBeanList.get(position).getAndroid_class_name(), bannerBeanList.get(position).getAndroid_param());

            }
        }).start();
    }

    public static void initBanner(Banner banner, Context mActivity, Map<String, String> response) {
        initBanner(banner, mActivity, response, null);
    }


    /**
     * This variant takes image URLs and a click listener from the caller, with the same hiding
     * rule and 5000 ms rotation.
     */
    public static void initBanner(Banner banner, Context mActivity, List<String> bannerBeanList, OnBannerListener listener) {
        if (bannerBeanList == null || bannerBeanList.size() == 0) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        banner.setImageLoader(new MyGlideImageLoader(mActivity));

        banner.setImages(bannerBeanList).setDelayTime(5000);
        banner.setOnBannerListener(listener);
        banner.start();
    }

    /**
     * Only the "type" value is forwarded, without CLEAR_TOP. If the key is missing, getString
     * throws, and HomeAty2 still starts without the extra.
     */
    public static void toHomeAty(Activity context, JSONObject object){
        Intent intent = new Intent();
        intent.setClass(context, HomeAty2.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        try {
            intent.putExtra("type", object.getString("type"));
        }catch (Exception e){
            e.printStackTrace();
        }
        context.startActivity(intent);
    }





    /**
     * When logged in, this calls FlutterBoastUtil's user and http helpers, opens "train_home_page"
     * with is_login "2", and logs action code "24". When logged out, it opens the login screen
     * from the top activity if one exists. Otherwise it starts LoginAty from the application
     * context with NEW_TASK and startHomeAty false.
     */
    public static void toFlutterAty(){

        if(Config.getInstance().isLogin()){
            if(Config.getInstance().isLogin()){
                FlutterBoastUtil.invokeUserMethod();
                FlutterBoastUtil.invokeHttpMethod();
            }
            Map map = new HashMap();
            map.put("is_login", "2");
            PageRouter.openPageByUrl(MainApplication.getApplication(), "train_home_page", map);
            User.addActionLog(Config.getInstance().getId(), "24", "", "", new LiveApiListener());
        }else{
            if(AppManager.getInstance().getTopActivity()!=null){
                IntentUtils.execIntentLoginActivity(AppManager.getInstance().getTopActivity());
            }else{
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.setClass(MainApplication.getApplication(), LoginAty.class);
                intent.putExtra("startHomeAty", false);
                MainApplication.getApplication().startActivity(intent);
            }
        }
    }


    /**
     * "match_live_list" opens whether or not the user is logged in. Only the FlutterBoastUtil
     * helper calls depend on login.
     */
    public static void toFlutterAty2(){
        if(Config.getInstance().isLogin()){
            FlutterBoastUtil.invokeUserMethod();
            FlutterBoastUtil.invokeHttpMethod();
        }
        Map map = new HashMap();
        PageRouter.openPageByUrl(MainApplication.getApplication(), "match_live_list", map);
    }
}
