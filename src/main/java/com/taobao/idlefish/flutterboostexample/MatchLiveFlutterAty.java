/*
 * Hosts a Flutter page and lays two native overlays on top of the Flutter view: a hidden web page
 * that runs script snippets sent from Flutter, and a group chat panel built once Flutter sends a
 * group id. When Flutter sends "live_match_send_anmation_speed_data", the map is stored and
 * toExecJsCmd runs its "sunTime" and then its "distance" script, returning both results as
 * "live_match_get_sun_time_distance". Chat items and system messages are turned into JSON and sent
 * to Flutter as events. A "Key_Open_Chat" data event shows the chat panel, and tapping the panel's
 * close icon or content area hides it. onDestroy unregisters every listener and releases the web
 * view.
 */
package com.taobao.idlefish.flutterboostexample;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.IWebEventListener;
import com.github.lzyzsd.jsbridge.WebUtil;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostPlugin;
import com.quatevo.leen_frame.util.L;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.TIMChatAdapter;
import com.elrenix.elrenix.bean.ChatBean;
import com.elrenix.elrenix.home.fgt.TIMChatFgt;
import com.elrenix.elrenix.home.live.utils.LogUtils;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.data.DataManager;
import com.elrenix.elrenix.utils.data.IDataListener;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.wanneng.GroupTIMMsg;
import com.elrenix.elrenix.wanneng.listener.TIMMessageChatListener;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.smtt.sdk.ValueCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 示例 加载flutter的Activity
 */
public class MatchLiveFlutterAty extends CustomBoostNormalActivity {


    /**
     * Returns a launch builder tied to this class; PageRouter uses it for the match_live_detail
     * page.
     */
    public static NewEngineIntentBuilder withNewEngine() {
        return new NewEngineIntentBuilder(MatchLiveFlutterAty.class);
    }

    /**
     * Starts empty and is set by the group-id event before addChatView runs, because the chat
     * fragment is bound to this value when it is built; releaseData clears it.
     */
    public String flutter_match_live_group_id = "";
    /**
     * Chat overlay root; stays null until the first group id arrives, then toggles between
     * INVISIBLE and VISIBLE.
     */
    View headView;
    /**
     * Web overlay root; it is never made visible and exists only to run scripts.
     */
    View webView;
    BridgeWebView matchCamulateWeb;
    ImageView iv_close;
    FrameLayout vp_subject_detail;
    FrameLayout rl_content;
    TIMChatFgt timChatFgt;

    /**
     * Both channel listeners are kept in fields so releaseData can remove the exact instances that
     * were registered.
     */
    private FlutterBoostPlugin.EventListener speedEvent;
    private FlutterBoostPlugin.EventListener inGroupEvent;
    /**
     * Last argument map from the speed event, or null until one arrives; toExecJsCmd reads its
     * "sunTime" and "distance" script strings from it.
     */
    Map speedMap = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The two channel listeners are registered before super.onCreate, so they are in place
        // before any of the base activity's setup runs.
        initFlutterBoastMatchLiveGroupEvent();
        initFlutterBoastMatchLiveSpeedEvent();
        super.onCreate(savedInstanceState);
        // Any sendData on "Key_Open_Chat" (PageRouter sends one for the GameChatAty class) shows
        // the chat overlay; the work is posted to the UI thread because it touches views.
        DataManager.getInstance().addListener("Key_Open_Chat", new IDataListener() {
            @Override
            public <T> void receive(T data) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        timChatFgt.hideKeyboard();
                        headView.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
        // The web overlay is added at once, whereas the chat overlay waits for a group id.
        addWebView();
    }

    /**
     * The null guard builds the overlay only once, so a later group id with a different value
     * updates the field but leaves the fragment on the first group.
     */
    private void addChatView() {
        if (headView == null) {
            headView = LayoutInflater.from(this).inflate(R.layout.layout_match_live_chat, null);
            iv_close = (ImageView) headView.findViewById(R.id.iv_close);
            rl_content = (FrameLayout) headView.findViewById(R.id.rl_content);
            vp_subject_detail = (FrameLayout) headView.findViewById(R.id.vp_subject_detail);
            // The close icon and the content area share the same action: hide the keyboard and the
            // overlay.
            iv_close.setOnClickListener(geneClickListener());
            rl_content.setOnClickListener(geneClickListener());
            // The fragment is bound to the current group id, so this must run after
            // flutter_match_live_group_id has been set, as the group event does.
            timChatFgt = TIMChatFgt.getInstance(new GroupTIMMsg(flutter_match_live_group_id), new TIMChatAdapter(this));

            initChatMsgListener();
            // The overlay starts hidden and appears only on a Key_Open_Chat event.
            headView.setVisibility(View.INVISIBLE);


            // commitAllowingStateLoss lets the add go through even if the activity state has
            // already been saved when the event arrives.
            getSupportFragmentManager().beginTransaction().add(R.id.vp_subject_detail, timChatFgt).commitAllowingStateLoss();
            // Adding the overlay as a child of the Flutter view puts it above the Flutter content.
            getIFlutterViewContainer().getBoostFlutterView().addView(headView);
        }
    }

    private void addWebView() {
        if (webView == null) {
            webView = LayoutInflater.from(this).inflate(R.layout.layout_match_live_web, null);
            webView.setVisibility(View.INVISIBLE);
            matchCamulateWeb = (BridgeWebView) webView.findViewById(R.id.matchCamulateWeb);
            getIFlutterViewContainer().getBoostFlutterView().addView(webView);
            matchCamulateWeb.getSettings().setBuiltInZoomControls(false);
            // file:///android_asset/是加载本地assets的固定写法
            matchCamulateWeb.loadUrl("file:///android_asset/web/matchCamulate.html");
            // The scripts run both here and on the speed event, so whichever of page load or speed
            // data comes last triggers a run with both in place; the run may happen twice.
            matchCamulateWeb.getBridgeWebViewClient().setWebEventListener(new IWebEventListener() {
                @Override
                public void onWebPageFinish() {
                    L.e("matchCamulateWeb", "load finish" + (speedMap == null));
                    toExecJsCmd();
                }
            });
        }
    }

    /**
     * sunRise and sunSet hold the first two entries of the sunTime result and live in fields so
     * the nested distance callback can read them.
     */
    String sunRise;
    String sunSet;

    /**
     * Chains two evaluations. For example, if sunTime returns ["05:30","18:45"] and distance
     * returns "123.4", Flutter receives {sunRise:"05:30", sunSet:"18:45", distance:"123.4"}.
     * Nothing runs until speed data has arrived.
     */
    private void toExecJsCmd() {
        if (speedMap != null) {
            matchCamulateWeb.evaluateJavascript(((String) speedMap.get("sunTime")), new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    //此处拿到js执行后返回的数据
                    L.e("result", value);
                    // If the result is not a JSON array, the earlier sunRise and sunSet values (or
                    // null) are kept and the distance step still runs.
                    try {
                        JSONArray jsonArray = new JSONArray(value);
                        sunRise = jsonArray.getString(0);
                        sunSet = jsonArray.getString(1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // This is nested in the first callback so the distance script starts only
                    // after the sunTime result is back.
                    matchCamulateWeb.evaluateJavascript((String) speedMap.get("distance"), new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            //此处拿到js执行后返回的数据
                            L.e("result", value);
                            Map map = new HashMap();
                            map.put("sunRise", sunRise);
                            map.put("sunSet", sunSet);
                            map.put("distance", value);
                            FlutterBoost.instance().channel().sendEvent("live_match_get_sun_time_distance", map);
                        }
                    });
                }
            });
        }
    }

    /**
     * Each call creates a new listener instance.
     */
    private View.OnClickListener geneClickListener() {
        return new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                timChatFgt.hideKeyboard();
                headView.setVisibility(View.INVISIBLE);
            }
        };
    }


    /**
     * 设置接收IM消息监听
     */
    private void initChatMsgListener() {
        // Every new chat item is converted and sent to Flutter through parseChatBean.
        timChatFgt.setNewMessageListener(new TIMChatAdapter.AddItemListener() {
            @Override
            public void newItem(ChatBean bean) {
                parseChatBean(bean);
            }
        });
        // Only system messages are acted on; the plain-message callback is empty.
        timChatFgt.setGroupNumberListener(new TIMMessageChatListener() {
            @Override
            public void onNewMessages(TIMMessage msg) {

            }

            @Override
            public void onNewSystemMessage(String fromUser, String content, TIMMessage msg) {
                L.e("TIM", "赛事直播聊天室收到系统消息xx" + content);
                try {
                    L.e("onNewSystemMessage" + content);
                    JSONObject jsonObject = new JSONObject(content);
                    // A match_type of "3" forwards the whole payload as
                    // "live_match_chat_pigeon_back". Other system messages must carry imType or
                    // they are dropped.
                    if (jsonObject.has("match_type") && "3".equals(jsonObject.getString("match_type"))) {
                        FlutterBoost.instance().channel().sendEvent("live_match_chat_pigeon_back", GsonUtil.GsonToMaps(jsonObject.toString()));
                    } else {
                        if (!jsonObject.has("imType")) {
                            return;
                        }
                        // Counts above 300 are capped: "450" becomes "300+" and "300" stays "300".
                        // A non-numeric value throws NumberFormatException, caught below, and no
                        // event is sent.
                        String onlineNumber = jsonObject.getString("nums");
                        if (Integer.parseInt(onlineNumber) > 300) {
                            onlineNumber = "300+";
                        }

                        // The payload is rebuilt with only the display count and the member_list
                        // array, sent as headUrlList.
                        JSONArray user_list = jsonObject.getJSONArray("member_list");
                        jsonObject = new JSONObject();
                        jsonObject.put("onlineNumber", onlineNumber);
                        jsonObject.put("headUrlList", user_list);

                        FlutterBoost.instance().channel().sendEvent("liveMatchChatNumberEvent", GsonUtil.GsonToMaps(jsonObject.toString()));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


    }

    /**
     * 解析IM消息
     */
    private void parseChatBean(ChatBean bean) {
        // Text items use their element text, audio, video and image items get fixed labels, and
        // any other type leaves an empty string.
        String finalTxt = "";
        if (bean.getItemType() == TIMChatAdapter.ITEM_TEXT) {
            finalTxt = ((TIMTextElem) bean.getTimElem()).getText();
        } else if (bean.getItemType() == TIMChatAdapter.ITEM_AUDIO) {
            finalTxt = "发的语音";
        } else if (bean.getItemType() == TIMChatAdapter.ITEM_VIDEO) {
            finalTxt = "发的视频";
        } else if (bean.getItemType() == TIMChatAdapter.ITEM_IMAGE) {
            finalTxt = "发的图片";
        }
        // The text is copied into a local that is never reassigned, so the anonymous callback can
        // capture it; finalTxt itself is reassigned above.
        String finalTxt1 = finalTxt;
        // Nothing is forwarded unless the sender profile lookup succeeds; onError drops the
        // message.
        bean.getUserInfo(new TIMValueCallBack<TIMUserProfile>() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess(TIMUserProfile timUserProfile) {
                try {
                    JSONArray messageList = new JSONArray();
                    JSONObject message = new JSONObject();
                    // The "Super" custom profile bytes become the isVIP string. Any exception
                    // while building the message, such as a null value here, is caught below and
                    // that message is not sent.
                    byte[] isVIP = timUserProfile.getCustomInfo().get("Super");
                    message.put("isVIP", new String(isVIP));
                    message.put("headURL", timUserProfile.getFaceUrl());
                    message.put("message", finalTxt1);
                    // Each event carries a one-element messageList.
                    messageList.put(message);
                    JSONObject messageListObj = new JSONObject();
                    messageListObj.put("messageList", messageList);

                    String finalStr = messageListObj.toString();
                    LogUtils.e("finalStr", finalStr);
                    FlutterBoost.instance().channel().sendEvent("liveMatchChatMessageEvent", GsonUtil.GsonToMaps(finalStr));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    //监听flutter获取到数据回调
    private void initFlutterBoastMatchLiveGroupEvent() {
        // Only a non-empty "groupid" is accepted; it is stored first and then the chat view is
        // built on the UI thread.
        inGroupEvent = new FlutterBoostPlugin.EventListener() {
            @Override
            public void onEvent(String eventName, Map arguments) {
                if (!arguments.containsKey("groupid")) {
                    return;
                }
                try {
                    // A value that is not a String throws ClassCastException, which is caught
                    // below.
                    String groupid = (String) arguments.get("groupid");
                    if (TextUtils.isEmpty(groupid))
                        return;
                    flutter_match_live_group_id = groupid;
                    LogUtils.e("receive_event", flutter_match_live_group_id);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            addChatView();
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        FlutterBoost.instance().channel().addEventListener("liveMatchSendGroupidEvent", inGroupEvent);
    }

    //监听flutter获取到数据回调
    private void initFlutterBoastMatchLiveSpeedEvent() {
        speedEvent = new FlutterBoostPlugin.EventListener() {
            @Override
            public void onEvent(String eventName, Map arguments) {
                // Each event replaces the whole stored map.
                speedMap = arguments;
                L.e("live_match_send_anmation_speed_data", "receive");
                toExecJsCmd();
            }
        };
        FlutterBoost.instance().channel().addEventListener("live_match_send_anmation_speed_data", speedEvent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners are removed after the base class's onDestroy, and the web view is released
        // last.
        releaseData();
        WebUtil.releaseWebView(matchCamulateWeb);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.e("onActivityResult：：" + resultCode + "--" + data);
        // The result is forwarded only for result codes -100 and RESULT_OK, and only once the chat
        // fragment exists.
        if (resultCode == -100 || resultCode == Activity.RESULT_OK) {
            if (timChatFgt != null)
                timChatFgt.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        L.e("onStop");
    }

    /**
     * 释放数据
     */
    void releaseData() {
        // Resets the group id and removes the data listener and both channel listeners; the null
        // checks let a second call pass without effect.
        flutter_match_live_group_id = "";
        DataManager.getInstance().removeListener("Key_Open_Chat");
        if (inGroupEvent != null) {
            FlutterBoost.instance().channel().removeEventListener(inGroupEvent);
            inGroupEvent = null;
        }
        if (speedEvent != null) {
            FlutterBoost.instance().channel().removeEventListener(speedEvent);
            speedEvent = null;
        }
    }
}
