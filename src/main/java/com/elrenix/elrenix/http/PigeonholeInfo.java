/*
 * Builds requests for pigeon records, pairing and offspring lists against Config.gesheapi. Each
 * call assembles its own RequestParams and passes it, with the caller's listener, to a new
 * ApiTool. Most calls attach the current user id and a uuid. The uuid comes from
 * Config.getInstance().getUuId(), except in getPigeonInfo and NicePigeOnInfo, which read the
 * "uuid" preference through the listener as a Context. savaPigeonInfo is the only POST and carries
 * its values in the body. The rest are GETs with query values, including the state change in
 * pigeBiXuSi.
 */
package com.elrenix.elrenix.http;

import android.content.Context;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.quatevo.leen_frame.util.PreferencesUtils;
import com.lidroid.xutils.http.RequestParams;
import com.elrenix.elrenix.base.Config;

public class PigeonholeInfo {

    //获取鸽子信息
    public static void getPigeonInfo(String pigeonId, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("id", pigeonId);
        params.addQueryStringParameter("uuid", PreferencesUtils.getString((Context) listener, "uuid"));
        params.addQueryStringParameter("user_id", Config.getInstance().getId());
        new ApiTool().getApi(Config.gesheapi + "/Pigeon/get_pigeon_info", params, listener);
    }

    //获取鸽子信息
    public static void getPigeonInfo2(String pigeonId, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("id", pigeonId);
        new ApiTool().getApi(Config.gesheapi + "/index/get_pigeon_info", params, listener);
    }

    //保存鸽子信息
    public static void savaPigeonInfo(String id, String die_img, String pigeon_state, String die_time, String lose_time, String borrow_time, String borrow_name, String attorn_price, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", id);
        params.addBodyParameter("pigeon_state", pigeon_state);
        params.addBodyParameter("die_time", die_time);
        params.addBodyParameter("lose_time", lose_time);
        params.addBodyParameter("borrow_time", borrow_time);
        params.addBodyParameter("borrow_name", borrow_name);
        params.addBodyParameter("attorn_price", attorn_price);
        params.addBodyParameter("die_img", die_img);
        params.addBodyParameter("uuid", Config.getInstance().getUuId());
        params.addBodyParameter("user_id", Config.getInstance().getId());
        new ApiTool().postApi(Config.gesheapi + "/Pigeon/save_pigeon_api", params, listener);
    }

    //标记鸽子死亡
    public static void pigeBiXuSi(String id, String dieImg, String dieTime, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("id", id);
        params.addQueryStringParameter("source", "2");
        params.addQueryStringParameter("die_time", dieTime);
        params.addQueryStringParameter("die_img", dieImg);
        params.addQueryStringParameter("uuid", Config.getInstance().getUuId());
        params.addQueryStringParameter("user_id", Config.getInstance().getId());
        new ApiTool().getApi(Config.gesheapi + "/Pigeon/save_state", params, listener);
    }

    //配对
    public static void mateList(String id, String year, String keyword, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("id", id);
        params.addQueryStringParameter("year", year);
        params.addQueryStringParameter("keyword", keyword);
        params.addQueryStringParameter("uuid", Config.getInstance().getUuId());
        params.addQueryStringParameter("user_id", Config.getInstance().getId());
        new ApiTool().getApi(Config.gesheapi + "/Pair/mate_list", params, listener);
    }

    //后代鸽子
    public static void childList(String f_parent, String m_parent, String year, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("f_parent", f_parent);
        params.addQueryStringParameter("m_parent", m_parent);
        params.addQueryStringParameter("year", year);
        params.addQueryStringParameter("uuid", Config.getInstance().getUuId());
        params.addQueryStringParameter("user_id", Config.getInstance().getId());
        new ApiTool().getApi(Config.gesheapi + "/Pair/child_list", params, listener);
    }

    //美鸽详情
    public static void NicePigeOnInfo(String pigeonId, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("pigeon_id", pigeonId);
        params.addQueryStringParameter("uuid", PreferencesUtils.getString((Context) listener, "uuid"));
        params.addQueryStringParameter("user_id", Config.getInstance().getId());
        new ApiTool().getApi(Config.gesheapi + "/AppPigeonExhibition/getPigeonExhibitionInfo", params, listener);
    }
}
