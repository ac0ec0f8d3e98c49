/*
 * Turns method-channel calls from Flutter into native Android actions: opening screens, sharing,
 * picking media, scanning QR codes, listening to an IM group, trimming the activity stack and
 * holding a screen wake lock. onMethodCall switches on the method name and usually casts
 * call.arguments to a Map. It starts screens from the application context. Cases that hand data
 * back do not reply at once. They store the MethodChannel.Result in a listener registered with
 * EventManager, QrEventManager or DataManager, and answer from that callback later. Instance
 * fields keep the wake lock and the group listener between calls, so one handler instance serves
 * every call.
 */
package com.elrenix.elrenix.rn;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.king.zxing.CaptureActivity;
import com.king.zxing.QrEventManager;
import com.quatevo.leen_frame.util.AppManager;
import com.quatevo.leen_frame.util.JSONUtils;
import com.quatevo.leen_frame.util.L;
import com.luck.picture.libs.PictureSelector;
import com.luck.picture.libs.config.PictureMimeType;
import com.luck.picture.libs.intercall.EventManager;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.flutter.PlatformUtil;
import com.elrenix.elrenix.helper.MessageEvent;
import com.elrenix.elrenix.home.chat.util.TIMTool;
import com.elrenix.elrenix.home.circle.CameraAty4;
import com.elrenix.elrenix.home.circle.SDK.TCVideoEditerWrapper;
import com.elrenix.elrenix.home.circle.ElreNixVideoAty2;
import com.elrenix.elrenix.home.circle.SuperVideoPlayerAty;
import com.elrenix.elrenix.home.circle.VideoPlayAty1;
import com.elrenix.elrenix.home.live.utils.HandleUtils;
import com.elrenix.elrenix.home.shop.aty.ShoppingListAty;
import com.elrenix.elrenix.home.shopv2.common.PayPop;
import com.elrenix.elrenix.home.tool.WebAtyWithRequest;
import com.elrenix.elrenix.home.weather.SetAddressAty;
import com.elrenix.elrenix.new_pigeon_man.home.PigeonManHelperHome;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.ShareUtils;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.Util;
import com.elrenix.elrenix.utils.data.DataManager;
import com.elrenix.elrenix.utils.data.IDataListener;
import com.elrenix.elrenix.wanneng.FloatingView;
import com.elrenix.elrenix.wanneng.GroupTIMMsg;
import com.elrenix.elrenix.wanneng.WannengPop;
import com.elrenix.elrenix.wanneng.listener.TIMMessageChatListener;
import com.taobao.idlefish.flutterboostexample.CustomBoostNormalActivity;
import com.tencent.imsdk.TIMMessage;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * One instance keeps state across calls: the last address coordinates, the current group listener
 * and the wake lock.
 */
public  class DefaultMethodCallHandler implements  io.flutter.plugin.common.MethodChannel.MethodCallHandler {

    private  String start_lat="0";
    private  String start_lng="0";
    /**
     * end_lat and end_lng hold the latitude and longitude strings from the last getAddressInfo
     * call with a Map argument; both start as "0".
     */
    private  String end_lat="0";
    private  String end_lng="0";
    /**
     * Listener for the match group's messages; initGroupListener drops it and builds a new one
     * when the group id changes.
     */
    private GroupTIMMsg trainMatchDetailGroup =null;
    /**
     * Compared with the incoming group id in initGroupListener; starts empty.
     */
    private  String imGroupIdPreview ="";

    /**
     * Only the two picker cases, getVideoFirstImage, getQrcodeInfo and getAddressInfo answer
     * through result, each from a later callback. requestGetUserData, sendVideoMap and unknown
     * names do nothing.
     */
    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {


        if (call == null) {
            L.e("call==null");
            return;
        }
        switch (call.method) {
            case "trainPublish":
                // The Runnable goes to IntentUtils.execIntentLoginActivity. When it runs, the
                // camera screen opens only if the FloatingView is not up, with the map first
                // stored on TCVideoEditerWrapper for that screen. Otherwise a toast reports that
                // an upload is in progress.
                if(call.arguments  instanceof  Map){
                    Map map= (Map) call.arguments;
                    IntentUtils.execIntentLoginActivity(MainApplication.getApplication(), new Runnable() {
                        @Override
                        public void run() {
                            if(!FloatingView.get().isUp()){
                                TCVideoEditerWrapper.getInstance().setTrainMap(map);
                                IntentUtils.execIntentActivity(MainApplication.getApplication(), CameraAty4.class, null);
                            }else{
                                ToastUtils.showToast(MainApplication.getApplication(),"正在上传中...");
                            }
                        }
                    });
                }
                break;
            case "trainArticleDetail":
                if(call.arguments  instanceof  Map){
                    Map map= (Map) call.arguments;
                    // Each map value is cast to String, so article_id, pic_url, pic_width and
                    // pic_height must arrive as strings.
                    Intent intent = new Intent(MainApplication.getApplication(), ElreNixVideoAty2.class);
                    intent.putExtra("articleId",(String)map.get("article_id"));
                    intent.putExtra("url",(String)map.get("pic_url"));
                    intent.putExtra("player_width",(String)map.get("pic_width"));
                    intent.putExtra("player_height",(String)map.get("pic_height"));
                    // FLAG_ACTIVITY_NEW_TASK is required because the intent is started from the
                    // application context, not from an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MainApplication.getApplication().startActivity(intent, null);
                }
                break;
            case "browsePic":
                if(call.arguments  instanceof  Map) {
                    Map map= (Map) call.arguments;
                    // selectedIndex arrives as a string and is parsed to pick one URL from
                    // picList. With ["a","b","c"] and "1", the screen gets "b". A non-numeric
                    // index, an index out of range or a missing list throws, the catch only prints
                    // it, and nothing opens.
                    try {
                        List<String> picList=(List<String>)map.get("picList");
                        String selectedIndex =(String) map.get("selectedIndex");
                        Intent intent = new Intent(MainApplication.getApplication(), VideoPlayAty1.class);
                        intent.putExtra("imageUrl",picList.get(Integer.parseInt(selectedIndex)));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MainApplication.getApplication().startActivity(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                break;
            case "browseVideo":
                if(call.arguments  instanceof  Map) {
                    Map map= (Map) call.arguments;
                    // The video URL is passed on as the "url" extra; the map must hold it as a
                    // string.
                    String videoUrl =(String) map.get("videoUrl");
                    Intent intent = new Intent(MainApplication.getApplication(), SuperVideoPlayerAty.class);
                    intent.putExtra("url",videoUrl);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MainApplication.getApplication().startActivity(intent);
                }
                break;
            case "openCamera":
            case "openAlbum":
                // The reply listener is bound before the picker opens so the selection can answer
                // this call. Both names open the same gallery with a camera option, one image at a
                // time, with compression, under request code 202.
                bindPicListener(result);
                //选择图片事件绑定
                PictureSelector.create(AppManager.getInstance().getTopActivity())
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .previewImage(true)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .sizeMultiplier(0.5f)
                        .compress(true)
                        .minimumCompressSize(100)
                        .synOrAsy(true)
                        .forResult(202);
                break;
            case "openVideoCamera":
            case "openVideoAlbum":
                // Same flow as the image case, but for one video with video preview, under request
                // code 201.
                bindPicListener(result);
                PictureSelector.create(AppManager.getInstance().getTopActivity())
                        .openGallery(PictureMimeType.ofVideo())
                        .maxSelectNum(1)
                        .previewImage( true)
                        .isCamera( true)
                        .isZoomAnim(true)
                        .sizeMultiplier(0.5f)
                        .compress(true)
                        .minimumCompressSize(100)
                        .previewVideo(true)
                        .synOrAsy(true)
                        .forResult(201);
                break;
                case "getVideoFirstImage":
                    // call.arguments must be the video URL as a String. The first-frame value
                    // received is returned under the key soureUrl, posted through the main-thread
                    // handler because a Flutter Result must be answered on the platform main
                    // thread.
                    Util.getNetVideoFirstBitmapFile((String)call.arguments, new IDataListener() {
                        @Override
                        public <T> void receive(T t) {
                            HandleUtils.getMainThreadHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    Map<String,String> netMap=new HashMap<>();
                                    netMap.put("soureUrl",(String)t);
                                    result.success(netMap);
                                }
                            });

                        }
                    });
                    break;
            case "sendShareInfo":
                L.e("key_send_share_info");
                // The picture URL is read from the key pickUrl. When shareType is exactly "weChat"
                // the Wechat platform is used; any other value, null included, picks
                // WechatMoments.
                if(call.arguments  instanceof  Map){
                    Map map= (Map) call.arguments;
                    String shareType =(String)map.get("shareType");
                    String titleStr =(String)map.get("titleStr");
                    String content =(String)map.get("content");
                    String shareUrl =(String)map.get("shareUrl");
                    String picUrl =(String)map.get("pickUrl");
                    String action_share_type =(String)map.get("action_share_type");
                    // With action_share_type set, a picture URL that is empty or does not start
                    // with http is replaced by a default logo and showShareActionType is used.
                    // Otherwise only an empty URL is replaced, by a default head image, and plain
                    // showShare is used.
                    if(!TextUtils.isEmpty(action_share_type)){
                        if(TextUtils.isEmpty(picUrl) || !picUrl.startsWith("http")){
                            picUrl="https://app.example/Public/images/logo.png";
                        }
                        if("weChat".equals(shareType)){
                            ShareUtils.showShareActionType(MainApplication.getApplication(), picUrl,"" ,titleStr,content,shareUrl, Wechat.NAME,action_share_type);
                        }else{
                            ShareUtils.showShareActionType(MainApplication.getApplication(), picUrl,"" , titleStr, content, shareUrl,  WechatMoments.NAME,action_share_type);
                        }
                    }else{
                        if(TextUtils.isEmpty(picUrl)){
                            picUrl="https://app.example/Public/images/default_head1.png";
                        }
                        if("weChat".equals(shareType)){
                            ShareUtils.showShare(MainApplication.getApplication(), picUrl,"" ,titleStr,content,shareUrl, Wechat.NAME);
                        }else{
                            ShareUtils.showShare(MainApplication.getApplication(), picUrl,"" , titleStr, content, shareUrl,  WechatMoments.NAME);
                        }
                    }
                }
                break;
            case "trainRegisterc2cCheckLogin":
                L.e("key_train_register_c2c_check_login");
                // With no stored user id the call ends with a toast asking the user to log in
                // again. Otherwise TIMTool logs in with no callback.
                if(TextUtils.isEmpty(Config.getInstance().getId())){
                    ToastUtils.showToast(MainApplication.getApplication(),"请重新登录");
                    return;
                }
                TIMTool.getInstance().login(null);
                break;
            case "trainRegisterMatchGroup":
                // The group id from Flutter goes to initGroupListener, which keeps listening to
                // that group after this call returns.
                if(call.arguments  instanceof  Map){
                    Map map= (Map) call.arguments;
                    String imGroupId =(String)map.get("imGroupId");
                    initGroupListener(imGroupId);
                }
                break;
            case "getQrcodeInfo":
                // Registers the scan reply listener and opens the scanner; the answer arrives
                // later.
                initQrListener(result);
                break;
            case "enterEventManagement":
                // Walks the stack from top to bottom and finishes every activity until it reaches
                // a container whose URL equals pageUrl, which stays open. For example, with stack
                // [A, X(x), B, Y(y)] and pageUrl x, Y and B finish and A and X stay. With no
                // match, every activity in the stack is finished.
                if(call.arguments  instanceof  Map){
                    Map map= (Map) call.arguments;
                    String pageUrl =(String)map.get("pageUrl");
                    if (TextUtils.isEmpty(pageUrl)){
                        return;
                    }
                    for(int i=AppManager.getInstance().getActivityStack().size()-1;i>=0;i--){
                        Activity aty=AppManager.getInstance().getActivityStack().get(i);
                        if(aty instanceof  CustomBoostNormalActivity){
                            CustomBoostNormalActivity boostNormalActivity=(CustomBoostNormalActivity)aty;
                            if(pageUrl.equals(boostNormalActivity.getContainerUrl())){

                                break;
                            }else{
                                 boostNormalActivity.finish();
                            }
                        }else{
                            aty.finish();
                        }
                    }
                }
                break;
            case "closeUtilNative":
                // Finishes containers from the top down and stops at the first native activity,
                // which stays. If that activity is PigeonManHelperHome, a Key_Refresh_Device
                // message is sent through DataManager first. pageUrl below is only logged.
                for(int i=AppManager.getInstance().getActivityStack().size()-1;i>=0;i--){
                    Activity aty=AppManager.getInstance().getActivityStack().get(i);
                    if(aty  instanceof CustomBoostNormalActivity){
                       aty.finish();
                    } else{
                        if(aty  instanceof PigeonManHelperHome){
                            DataManager.getInstance().sendData("Key_Refresh_Device","");
                        }
                        //还给原生
                        break;
                    }
                }
                if(call.arguments  instanceof  Map) {
                    Map map = (Map) call.arguments;
                    String pageUrl = (String) map.get("pageUrl");
                    L.e("pageUrl" + pageUrl);
                }
                break;
            case "key_back_flutter_page":
                // Unlike enterEventManagement, this reads the key "page" and never finishes a
                // native activity. With stack [A, X(x), Y(y)], page x finishes Y and stops at X.
                // Page z finishes Y and X and stops at A.
                if(call.arguments  instanceof  Map){
                    Map map= (Map) call.arguments;
                    String pageUrl =(String)map.get("page");
                    L.e("pageUrl"+pageUrl);
                    if (TextUtils.isEmpty(pageUrl)){
                        return;
                    }
                    for(int i=AppManager.getInstance().getActivityStack().size()-1;i>=0;i--){
                        Activity aty=AppManager.getInstance().getActivityStack().get(i);
                        if(aty  instanceof CustomBoostNormalActivity){
                            CustomBoostNormalActivity act=(CustomBoostNormalActivity)aty;
                            if(act.getContainerUrl().equals(pageUrl)){
                                break;
                            } else{
                                act.finish();
                            }

                        }else{
                            //还给原生
                            break;
                        }
                    }
                }
                break;
            case "keepScreenLight":
                // The screen lock is tied to the current top activity's context;
                // keepScreenLightOff releases the same lock object.
                keepScreenOn(AppManager.getInstance().getTopActivity());
                break;
            case "keepScreenLightOff":
                keepScreenOnCancel(AppManager.getInstance().getTopActivity());
                break;
            case "goPurchaseDevice":
                // The argument is the bare category id string; the category name is sent empty.
                if(call.arguments  instanceof  String){
                    String categoryId = (String) call.arguments;
                    Bundle bundle=new Bundle();
                    bundle.putString("category_id",categoryId);
                    bundle.putString("category_name","");
                    IntentUtils.execIntentActivity(MainApplication.getApplication(), ShoppingListAty.class, bundle);
                }
                break;
            case "payByWechat":
                if(call.arguments  instanceof  Map){
                    Map map= (Map) call.arguments;
                    // The map is handed to PayPop as is, with the top activity as host; the
                    // dismiss callback does nothing.
                    new PayPop().showPayOnlyWechat(AppManager.getInstance().getTopActivity(), map, new WannengPop.OnDismissCallback() {
                        @Override
                        public void onClick(boolean isSelected) {

                        }
                    });
                }
                break;
            case "key_call_phone":
                if(call.arguments  instanceof  Map) {
                    try {
                        Map map = (Map) call.arguments;
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call. For example, mobile "123" becomes "tel:123". Any failure
                        // is only printed.
                        Uri uri = Uri.parse("tel:" + (String) map.get("mobile"));
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MainApplication.getApplication().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "key_web_detail":
                if(call.arguments  instanceof  Map) {
                    // Every key and value of the map is copied as a String extra, so the web
                    // screen gets exactly the keys Flutter sent.
                    Map<String,String> map = (Map) call.arguments;
                    Intent intent = new Intent(MainApplication.getApplication(), WebAtyWithRequest.class);
                    Set<String> keySet=map.keySet();
                    for(String item:keySet){
                        intent.putExtra(item, map.get(item));
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MainApplication.getApplication().startActivity(intent);
                }
                break;
            case "getAddressInfo":
                // The argument text is re-parsed into a string map. latitude and longitude must be
                // numeric strings for Double.parseDouble; for example, "30.5" becomes 30.5. type
                // "1" is always sent with them.
                if(call.arguments  instanceof  Map) {
                    Bundle bundle=new Bundle();
                    bundle.putString("type","1");
                    Map<String,String> map= JSONUtils.parseKeyAndValueToMap(call.arguments.toString());
                    end_lat=map.get("latitude");
                    end_lng=map.get("longitude");
                    bundle.putDouble("lat",Double.parseDouble(end_lat));
                    bundle.putDouble("lng",Double.parseDouble(end_lng));
                    bundle.putString("address",map.get("address"));
                    IntentUtils.execIntentActivity(MainApplication.getApplication(), SetAddressAty.class, bundle);
                    Log.d("存在的鸽舍为",map.get("address"));
                }
                else {
                    Log.d("不存在的鸽舍为","null");
                    IntentUtils.execIntentActivity(MainApplication.getApplication(), SetAddressAty.class, null);
                }
                // Registered on both branches after the screen starts. result is answered when
                // DataManager delivers a Map under Key_Map_Pos; data of any other type is ignored.
                DataManager.getInstance().addListener("Key_Map_Pos", new IDataListener() {
                    @Override
                    public <T> void receive(T t) {
                        if(t instanceof  Map) {
                            Map map=(Map)t;
                             result.success(map);
                        }
                    }
                });
                break;
            case "pigone_house_change":
                // Posts a MessageEvent through EventBus; subscribers such as
                // MainActivity.onMessageEvent receive every MessageEvent and act on its text.
                EventBus.getDefault().post(new MessageEvent("刷新鸽舍列表"));
                break;

            case "requestGetUserData":
                break;
            case "sendVideoMap":
                break;
            default:
                break;
        }
    }
    /**
     * Both are created lazily on the first keepScreenLight call and shared with
     * keepScreenOnCancel.
     */
    PowerManager powerManager;
    PowerManager.WakeLock mWakeLock ;

    @SuppressLint("InvalidWakeLockTag")
    private void keepScreenOn(Context mContext) {
        if(mWakeLock ==null) {
            powerManager = ((PowerManager) mContext.getSystemService(Context.POWER_SERVICE));
            if(powerManager !=null) {
                mWakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK,"jige");
            }
        }
        if(mWakeLock !=null && !mWakeLock.isHeld()) {
            mWakeLock.acquire();
        }

    }
    /**
     * Releases only when held, so calling it twice, or before keepScreenOn, does nothing. The lock
     * object is kept for the next acquire.
     */
    private void keepScreenOnCancel(Context mContext) {
        if(mWakeLock !=null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
    }

    /**
     * EventManager holds one selection listener at a time, so each picker call replaces the
     * previous one. The listener is cleared after replying, since a Flutter Result accepts only
     * one answer. Image picks return soureUrl at once. Video picks first extract a local
     * first-frame file and return firstImagePath and soureUrl on the main thread. Any other type
     * leaves the listener in place.
     */
    private void bindPicListener(io.flutter.plugin.common.MethodChannel.Result result){
        //选择图片事件绑定
        EventManager.setResourceSelect(new EventManager.IResourceSelect() {
            @Override
            public void onSelected(String type, String sourceUrl) {

                 if(type.equals("image")){
                     Map<String,String> map=new HashMap<>();
                     map.put("soureUrl",sourceUrl);
                     result.success(map);
                     EventManager.setResourceSelect(null);
                }else if(type.equals("video")){
                    Util.getLocalVideoFirstBitmapFile(sourceUrl, new IDataListener() {
                        @Override
                        public <T> void receive(T t) {
                            HandleUtils.getMainThreadHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    Map<String,String> map=new HashMap<>();
                                    map.put("firstImagePath",(String)t);
                                    map.put("soureUrl",sourceUrl);
                                    result.success(map);
                                    EventManager.setResourceSelect(null);
                                }
                            });

                        }
                    });

                }



            }
        });
    }
    /**
     * A listener whose id differs from imGroupIdPreview is recovered and dropped before a new
     * GroupTIMMsg is made for imGroupId. The join result is ignored.
     */
    private  void initGroupListener(String imGroupId){

        //初始化群组处理
        //这里获取到群ID 如果是组队页面 需要从flutter 端传过来
        if(trainMatchDetailGroup !=null && !imGroupIdPreview.equals(imGroupId)){
            trainMatchDetailGroup.recover();
            trainMatchDetailGroup =null;
        }

        if(trainMatchDetailGroup ==null){
            trainMatchDetailGroup =new GroupTIMMsg(imGroupId, new GroupTIMMsg.JoinCallBack() {

                @Override
                public void onBack(boolean success) {

                }
            });
            trainMatchDetailGroup.setOnMessageListener(new TIMMessageChatListener(){

                @Override
                public void onNewMessages(TIMMessage message) {
                    // Messages from the user's own account are only logged; other chat messages
                    // are ignored.
                    if(message.isSelf()) {
                        L.e("TIM","聊天室收到自己消息过滤");
                    }
                }

                @Override
                public   void onNewSystemMessage(String id,String message,TIMMessage timMessage){
                    L.e("TIM","xx聊天室收到系统消息xx"+ message);
                    // The system message text is parsed with GsonUtil into a map and pushed to
                    // Flutter as getMatchDetail on the group message channel.
                    PlatformUtil.getInstance().getMessageChannelGroupMessage().invokeMethod("getMatchDetail", GsonUtil.GsonToMaps(message));
                }

            });
        }

    }

    /**
     * The scan listener is set before CaptureActivity starts so a result cannot arrive unheard.
     * The scanned text comes back under the key "data", posted to the main thread.
     */
    private void initQrListener(io.flutter.plugin.common.MethodChannel.Result result){

        QrEventManager.setEventCall(new QrEventManager.IQrScanResult() {
            @Override
            public void onSuccess(String data) {
                HandleUtils.getMainThreadHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        Map<String,String> map=new HashMap<>();
                        map.put("data",data);
                        result.success(map);
                    }
                });

            }
        });
        IntentUtils.execIntentActivity(MainApplication.getApplication(), CaptureActivity.class, null);
    }
}
