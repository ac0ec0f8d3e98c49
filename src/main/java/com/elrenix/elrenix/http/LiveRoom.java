/*
 * Requests for live rooms: simple GET helpers for listing, creating and describing rooms, plus the
 * co-streaming mic-link flow. applyMic and applyMicCancel post a caller-built JSON mixing request,
 * with their own OkHttp client, to an external mixing endpoint signed with an MD5 of a key and a
 * timestamp. When the reply arrives they switch to the UI thread, remove the progress dialog and
 * post a type-8 message through the activity's addMessage. They then call applyMic_business or
 * applyMicCancel_business, which record the change on the app's v6/LiveRoomMic endpoints through
 * requestApi. The messaging and business steps run only when the activity is a LiveBaseAty,
 * because each is guarded by instanceof.
 */
package com.elrenix.elrenix.http;

import android.app.Activity;
import android.net.Uri;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.http.RequestParams;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.live.LiveBaseAty;
import com.elrenix.elrenix.home.live.v2.util.LiveCountDownUtil;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.MD5Util;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.view.ViewUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveRoom {

    public static void find(String user_id, String page, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", user_id);
        params.addQueryStringParameter("page", page);
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/LiveRoom/find", params, listener);
    }

    /**
     * Same endpoint as find, with match_id added to narrow the listing.
     */
    public static void find2(String user_id, String match_id, String page, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", user_id);
        params.addQueryStringParameter("page", page);
        params.addQueryStringParameter("match_id", match_id);
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/LiveRoom/find", params, listener);

    }

    /**
     * Creation is sent as a GET carrying only user_id.
     */
    public static void create(String user_id, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", user_id);
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/LiveRoom/create", params, listener);

    }

    //获取直播间详情
    public static void detail(String room_id, String user_id, ApiListener listener) {
        RequestParams params = new RequestParams();
        // The literal "none" means no user, in which case user_id is left out. user_id must not be
        // null, because equals is called on it.
        if (!user_id.equals("none")) params.addQueryStringParameter("user_id", user_id);
        params.addQueryStringParameter("room_id", room_id);
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/LiveRoom/detail", params, listener);
    }


    /**
     * 连麦流等操作
     */
    public static void applyMic(Activity activity, JSONObject jsonObject, String tempContent, boolean mainStreamAsBg, Map<String, String> user_id_client, ApiListener listener) {
        // A null layout returns at once, without a request and without calling the listener.
        if (jsonObject == null) {
            L.e("map not null");
            return;
        }
        // The timestamp is the current time in seconds plus 60000. The same value goes into both
        // the t query parameter and the signed string, so both must come from this one variable.
        long mCurTimeStamp = (System.currentTimeMillis() / 1000L) + 60000;
        final String sign = MD5Util.md5Decode32("YOUR_MIX_STREAM_KEY" + mCurTimeStamp);
        final String url = String.format("http://fcgi.video.qcloud.com/common_access?appid=%s&interface=Mix_StreamV2&t=%s&sign=%s",
                "YOUR_APP_ID", mCurTimeStamp, sign);
        L.e(url);
        final String json = jsonObject.toString();
        L.e(json);
        // The caller's JSON is sent unchanged as a UTF-8 JSON body.
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json))
                .build();
        // A new client with 5-second connect, read and write limits is built on each call, and a
        // timeout arrives in onFailure.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(5L, TimeUnit.SECONDS)
                .readTimeout(5L, TimeUnit.SECONDS)
                .writeTimeout(5L, TimeUnit.SECONDS)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                L.e("网络请求超时，请检查网络");
                // The caller hears of the failure on the OkHttp callback thread, with an empty
                // message and an empty map, before the UI cleanup is posted.
                listener.onError("", new HashMap<>());
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ViewUtil.removeProgressDialog(activity);
                        // For a live activity, the user sees a retry toast, the host's link UI is
                        // stopped and message type 8 with content "4" goes to the room.
                        if (activity instanceof LiveBaseAty) {
                            ToastUtils.showToast(MainApplication.getApplication(), "连麦失败，请重新尝试连麦");
                            ((LiveBaseAty) activity).liveConnView.hostStopUIOnly();
                            ((LiveBaseAty) activity).addMessage(8, "4", null);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is logged. An error status or a non-zero result code takes the failure path.
                String body = response.body().string();
                L.e(body);
                // code starts at -1, so a body that is not JSON keeps a non-zero code and fails.
                // optInt returns 0 when the key is missing, so a JSON body without code counts as
                // success.
                int code = -1;
                try {
                    code = new JSONObject(body).optInt("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (!response.isSuccessful() || code != 0) {
                    // Calling onFailure directly reuses its whole failure path: the listener
                    // error, dialog removal, toast and "4" message.
                    onFailure(call, new IOException("mix stream failed"));
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ViewUtil.removeProgressDialog(activity);
                        Map params = new HashMap();
                        if (activity instanceof LiveBaseAty) {
                            // With mainStreamAsBg true, the linked user's id from user_id_client
                            // is recorded; otherwise the room's anchor id is used.
                            String anchor_id = mainStreamAsBg ? user_id_client.get("user_id") :
                                    ((LiveBaseAty) activity).liveBaseInfo.getData().getAnchor_id();
                            params.put("user_id", anchor_id);
                            // For tempContent "1", only user_id is sent and the message content is
                            // "7". Any other value also sends avater and nick_name, with content
                            // "9".
                            if (!"1".equals(tempContent)) {
                                params.put("avater", user_id_client.get("pic_url"));
                                params.put("nick_name", user_id_client.get("nickname"));
                            }
                            ((LiveBaseAty) activity).addMessage(8, "1".equals(tempContent) ? "7" : "9", GsonUtil.GsonString(params));
                            // The business record uses the same id just put in the message. Its
                            // result goes to a fresh LiveApiListener, not to the caller's
                            // listener.
                            applyMic_business(activity, ((LiveBaseAty) activity).liveBaseInfo.getData().getRoom_id(),
                                    anchor_id, tempContent, new LiveApiListener());
                            // The caller's listener is completed, with code 0 and the mixing URL,
                            // only inside the LiveBaseAty branch.
                            listener.onComplete(0, url, "", "", new HashMap<>());
                        }
                    }
                });
            }
        });
    }


    /**
     * 取消连麦  直接拉流
     */
    public static void applyMicCancel(Activity activity, String room_num, String push_url, JSONObject jsonObject, ApiListener listener) {
        // Same null guard as applyMic: nothing is sent.
        if (jsonObject == null) {
            L.e("map not null");
            return;
        }
        // Signed exactly as in applyMic, from one timestamp shared by t and the signature.
        long mCurTimeStamp = (System.currentTimeMillis() / 1000L) + 60000;
        final String sign = MD5Util.md5Decode32("YOUR_MIX_STREAM_KEY" + mCurTimeStamp);
        final String url = String.format("http://fcgi.video.qcloud.com/common_access?appid=%s&interface=Mix_StreamV2&t=%s&sign=%s",
                "YOUR_APP_ID", mCurTimeStamp, sign);
        L.e(url);
        final String json = jsonObject.toString();
        L.e(json);
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json))
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(5L, TimeUnit.SECONDS)
                .readTimeout(5L, TimeUnit.SECONDS)
                .writeTimeout(5L, TimeUnit.SECONDS)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                L.e("网络请求超时，请检查网络");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ViewUtil.removeProgressDialog(activity);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                L.e(body);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ViewUtil.removeProgressDialog(activity);
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // A code of 0, or a body with no code key, since optInt defaults to 0,
                            // starts the countdown with a maximum of 30. A parse error skips the
                            // countdown, but the message and the cancel record still follow.
                            if (jsonObject.optInt("code") == 0) {
                                LiveCountDownUtil.setMaxCountDownTime(30);
                                LiveCountDownUtil.startCountDownThread(null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (activity instanceof LiveBaseAty) {
                            //告诉信道
                            ((LiveBaseAty) activity).addMessage(8, "8", "");
                            applyMicCancel_business(activity, ((LiveBaseAty) activity).liveBaseInfo.getData().getRoom_id(),
                                    ((LiveBaseAty) activity).liveBaseInfo.getData().getPush_url(), new LiveApiListener());
                        }
                    }
                });
            }
        });
    }

    /**
     * 主播写入连麦状态  业务接口 apply 连麦接口
     */
    public static void applyMic_business(final Activity activity, String roomnum, String anchor_id, String content, ApiListener listener) {
        Map params = new HashMap();
        params.put("room_id", roomnum);
        params.put("mic_user_id", anchor_id);
        // Content "1" maps to mic_type "0", and any other content, null included, maps to "4".
        params.put("mic_type", "1".equals(content) ? "0" : "4");

        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6/LiveRoomMic/apply", params, 2, listener);
    }

    /**
     * 主播取消连麦状态  业务接口 cancel 连麦接口
     */
    public static void applyMicCancel_business(final Activity activity, String roomnum, String pushurl, ApiListener listener) {

        Map params = new HashMap();
        params.put("room_id", roomnum);
        Uri uri = Uri.parse(pushurl);
        List<String> pathSegments = uri.getPathSegments();
        String streamId = pathSegments.get(pathSegments.size() - 1);
        params.put("mix_stream_session_id", streamId);
        params.put("output_stream_id", streamId);

        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6/LiveRoomMic/cancel", params, 2, listener);
    }
}
