/*
 * Sends three cart requests: netCartAll loads the cart by GET through OkHttp, while shopCartEdit
 * and shopCartDel POST through ApiTool. Both POST methods first map their input to a list of
 * string maps, then send user_id from Config together with that list serialized into one
 * goods_list parameter. netCartAll delivers both success and failure on the main thread.
 */
package com.elrenix.elrenix.a_v2021.ui.cart;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.quatevo.leen_frame.util.PreferencesUtils;
import com.lidroid.xutils.http.RequestParams;
import com.elrenix.elrenix.a_v2021.api.Api;
import com.elrenix.elrenix.a_v2021.ui.cart.entity.CartGoodEntity;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.okhttputils.callback.StringCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Cart requests. The codes come back with each reply (code_list to the StringCallback,
 * code_edit and code_del to the listener's onComplete) so one listener can tell them apart.
 */
public class CartNetUtils {
    public final static int code_list = 0;
    public final static int code_edit = 1;
    public final static int code_del = 2;

    //查询购物车所有数据
    public static void netCartAll(String userId, StringCallback callback) {
        // HttpUrl.get throws IllegalArgumentException if the joined URL is not a valid http or
        // https URL; addQueryParameter escapes userId, so characters such as & are encoded.
        HttpUrl url = HttpUrl.get(Config.BASE_PHP_URL + "v6" + Api.apiCartAll).newBuilder()
                .addQueryParameter("user_id", userId).build();
        // The token defaults to an empty string when none is stored, so the request is still sent
        // without a saved token.
        Request request = new Request.Builder().url(url)
                .header("token", PreferencesUtils.getString(MainApplication.getApplication(), "token", ""))
                .header("device", "3").build();
        // OkHttp runs enqueue callbacks on a background thread; posting through a main-looper
        // Handler lets the StringCallback touch views.
        Handler main = new Handler(Looper.getMainLooper());
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                main.post(() -> callback.onError(call, e, code_list));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // The body is read here, off the main thread, because string() does I/O and a body
                // can be read only once; a null body becomes "". There is no status check, so an
                // HTTP error reply also reaches onResponse.
                String body = response.body() == null ? "" : response.body().string();
                main.post(() -> callback.onResponse(body, code_list));
            }
        });
    }

    //编辑购物车：选中状态、数量
    public static void shopCartEdit(int code, List<CartGoodEntity> list, String activityTrueId, ApiListener apiListener) {
        // Each entity becomes one map with five keys; HashMap keeps no key order, so the key order
        // in the JSON is not fixed.
        List<Map<String, String>> goodsList = new ArrayList<>();
        for (CartGoodEntity entity : list) {
            Map<String, String> goods = new HashMap<>();
            goods.put("goods_id", entity.getGoods_id());
            goods.put("goods_price", entity.getGoods_price());
            goods.put("goods_num", entity.getGoods_num());
            goods.put("is_selected", entity.getSelected());
            goods.put("active_id", activityTrueId == null ? "" : activityTrueId);
            goodsList.add(goods);
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id", Config.getInstance().getId());
        params.addBodyParameter("goods_list", GsonUtil.GsonString(goodsList));
        // The caller's code, not code_edit, tags this reply, so the listener must match on
        // whatever value was passed in.
        new ApiTool().postApi(code, Config.BASE_PHP_URL + "v6/ShopCart/edit", params, apiListener);
    }

    //删除购物车：一件（goodsId）或多件（goodsIds）
    public static void shopCartDel(String goodsId, List<String> goodsIds, ApiListener apiListener) {
        List<Map<String, String>> goodsList = new ArrayList<>();
        // goodsId goes first, then goodsIds in their order, with duplicates kept: goodsId "7" with
        // goodsIds ["7","9"] sends 7, 7, 9. If both are null, the request still goes out with an
        // empty list.
        List<String> ids = new ArrayList<>();
        if (goodsId != null) {
            ids.add(goodsId);
        }
        if (goodsIds != null) {
            ids.addAll(goodsIds);
        }
        for (String id : ids) {
            Map<String, String> goods = new HashMap<>();
            goods.put("goods_id", id);
            goodsList.add(goods);
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id", Config.getInstance().getId());
        params.addBodyParameter("goods_list", GsonUtil.GsonString(goodsList));
        new ApiTool().postApi(code_del, Config.BASE_PHP_URL + "v6/ShopCart/del", params, apiListener);
    }
}
