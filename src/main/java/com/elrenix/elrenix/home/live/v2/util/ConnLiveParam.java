/*
 * Builds the JSON bodies that start and cancel a server-side mix of live streams for co-hosting
 * (连麦). createRequestParam takes a session id from the last path segment of the stream URL. It
 * places a small overlay window in the host's video coordinates: the anchor uses the host's
 * reported size, and the other side scales into a 640×960 frame. With a client stream it lists
 * three layered inputs, two full-frame layers and one overlay; without one it lists the host
 * stream alone. createRequestParamCancel derives the same session id from its URL, so both calls
 * must get the same stream URL.
 */
package com.elrenix.elrenix.home.live.v2.util;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.quatevo.leen_frame.util.L;
import com.elrenix.elrenix.home.live.LiveBaseAty;
import com.elrenix.elrenix.home.live.v2.pop.SgPop_ApplyConnResponse;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description：连麦拼接json
 */
public class ConnLiveParam {
    //创建连麦参数
    public JSONObject createRequestParam(Activity activity, String streamUrl, String clientStream, boolean isAnchor, String linkType, String client_width, String client_height) {
        // A null or empty URL returns null before anything is parsed.
        if (streamUrl == null || streamUrl.length() == 0) {
            return null;
        }
        L.e("client_width:" + client_width);
        L.e("client_height:" + client_height);
        L.e("main_width:" + SgPop_ApplyConnResponse.host_video_width);
        L.e("main_height:" + SgPop_ApplyConnResponse.host_video_height);
        Uri streamUri = Uri.parse(streamUrl);
        //所有流id都是有seesionId分割而来，稍后的合流、取消合流都是用这个
        List<String> params = streamUri.getPathSegments();
        // The session id is the last path segment; a URL with no path segments throws here,
        // outside the try.
        String sessionId = params.get(params.size() - 1);
        JSONObject root = null;
        //代表主播端流
        String hostInputStreamId;
        //代表客户端流，因host的streamId已将知道，所有当客户端流不存在时用host代替
        String clientInputStreamId;
        //代表主播的宽
        float host_width = Float.parseFloat(SgPop_ApplyConnResponse.host_video_width);
        //代表主播的高
        float host_height = Float.parseFloat(SgPop_ApplyConnResponse.host_video_height);
        float bottomHeight = 60;
        float bottomSize = 80;
        float clientHeight = 180;
        float clientWidth = 120;
        float x_point;
        // Anchor example with a 720×1280 host: x is 720 − 120 − 50 − 10 = 540 and y is 1280 − 180
        // − 80 = 1020.
        if (isAnchor) {
            clientHeight = Math.round(180);
            x_point = host_width - clientWidth - 50 - 10;
            hostInputStreamId = sessionId;
            clientInputStreamId = sessionId;
        } else {
            // Margins are rescaled from host pixels to the 960-high frame: with a host height of
            // 1280, bottomHeight becomes 45 and bottomSize 60, so y is 960 − 180 − 60 = 720. The
            // fixed x of 428 plus the 102 width ends 110 from the right edge.
            bottomHeight = bottomHeight / host_height * 960;
            bottomSize = bottomSize / host_height * 960;
            host_width = 640;
            host_height = 960;

            clientWidth = 102;
            clientHeight = 180;
            x_point = 428;
            hostInputStreamId = sessionId;
            clientInputStreamId = sessionId;
        }
        float y_point = host_height - clientHeight - bottomSize;
        // The activity must be a LiveBaseAty; when its auction view is open the overlay moves up
        // by bottomHeight, from 720 to 675 in the example above.
        boolean isOpenAction = ((LiveBaseAty)activity).liveAuctionView.isOpenAuction();
        try {
            if (isOpenAction) {
                y_point = y_point - bottomHeight;
            }
            JSONArray input_stream_list = new JSONArray();
            if (clientStream != null && clientStream.length() > 0) {
                Log.e("clientStream", clientStream);
                Uri clientUri = Uri.parse(clientStream);
                List<String> clientParams = clientUri.getPathSegments();
                // The client stream's id is its last path segment and replaces the host id that
                // clientInputStreamId started with.
                String sessionId2 = clientParams.get(clientParams.size() - 1);
                clientInputStreamId = sessionId2;

                JSONObject layoutParams = new JSONObject();
                layoutParams.put("color", "0x000000");
                layoutParams.put("image_layer", String.valueOf(1));
                layoutParams.put("input_type", String.valueOf(3));
                layoutParams.put("image_width", host_width);
                layoutParams.put("image_height", host_height);
                JSONObject inputStream = new JSONObject();
                // Layers 1 and 2 use the streamUrl id when isAnchor, otherwise the clientStream
                // id; layer 3, the small window, uses the other one.
                inputStream.put("input_stream_id", isAnchor ? hostInputStreamId : clientInputStreamId);
                inputStream.put("layout_params", layoutParams);
                input_stream_list.put(inputStream);

                JSONObject layoutParams2 = new JSONObject();
                layoutParams2.put("image_layer", String.valueOf(2));
                layoutParams2.put("image_width", host_width);
                layoutParams2.put("image_height", host_height);
                layoutParams2.put("location_x", String.valueOf(0));
                layoutParams2.put("location_y", String.valueOf(0));
                JSONObject inputStream2 = new JSONObject();
                inputStream2.put("input_stream_id", isAnchor ? hostInputStreamId : clientInputStreamId);
                inputStream2.put("layout_params", layoutParams2);
                input_stream_list.put(inputStream2);

                JSONObject layoutParams3 = new JSONObject();
                layoutParams3.put("image_layer", String.valueOf(3));
                layoutParams3.put("image_width", String.valueOf(clientWidth));
                layoutParams3.put("image_height", String.valueOf(clientHeight));
                // A linkType of "1" gives input_type "0", anything else "4"; a null linkType
                // throws inside the try, so the method returns null.
                layoutParams3.put("input_type", linkType.equals("1") ? "0" : "4");
                layoutParams3.put("location_x", String.valueOf(x_point));
                layoutParams3.put("location_y", String.valueOf(y_point));
                JSONObject inputStream3 = new JSONObject();
                inputStream3.put("input_stream_id", isAnchor ? clientInputStreamId : hostInputStreamId);
                inputStream3.put("layout_params", layoutParams3);
                input_stream_list.put(inputStream3);
            } else {
                //这种是只有一个流在里面
                JSONObject layoutParams4 = new JSONObject();
                layoutParams4.put("image_layer", String.valueOf(1));
                JSONObject inputStream4 = new JSONObject();
                inputStream4.put("input_stream_id", hostInputStreamId);
                inputStream4.put("layout_params", layoutParams4);
                input_stream_list.put(inputStream4);
            }

            JSONObject data = new JSONObject();
            data.put("app_id", "YOUR_APP_ID");
            data.put("interface", "mix_streamv2.start_mix_stream_advanced");
            // Session and output ids are both the host id, and the cancel request addresses the
            // mix by that same id.
            data.put("mix_stream_session_id", hostInputStreamId);
            data.put("output_stream_id", hostInputStreamId);
            data.put("input_stream_list", input_stream_list);

            JSONObject innerParam = new JSONObject();
            innerParam.put("interfaceName", "Mix_StreamV2");
            innerParam.put("para", data);

            root = new JSONObject();
            // timestamp and eventId are both the current time in seconds, so two calls in the same
            // second share an eventId.
            root.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            root.put("eventId", String.valueOf(System.currentTimeMillis() / 1000));
            root.put("interface", innerParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return root;
    }

    //创建取消参数
    public JSONObject createRequestParamCancel(String streamUrl, String fullStream, boolean isAnchor) {
        if (streamUrl == null || streamUrl.length() == 0) {
            return null;
        }
        Uri streamUri = Uri.parse(streamUrl);
        List<String> params = streamUri.getPathSegments();
        String sessionId = params.get(params.size() - 1);
        JSONObject root = null;
        try {
            JSONObject data = new JSONObject();
            data.put("app_id", "YOUR_APP_ID");
            data.put("interface", "mix_streamv2.cancel_mix_stream");
            data.put("mix_stream_session_id", sessionId);
            data.put("output_stream_id", sessionId);

            JSONObject innerParam = new JSONObject();
            innerParam.put("interfaceName", "Mix_StreamV2");
            innerParam.put("para", data);

            root = new JSONObject();
            root.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            root.put("eventId", String.valueOf(System.currentTimeMillis() / 1000));
            root.put("interface", innerParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return root;
    }
}
