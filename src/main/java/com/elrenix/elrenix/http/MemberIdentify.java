/*
 * Submits identity verification data and fetches business attribute options from the develop host.
 * Both add overloads post to the same MemberIdentify/add endpoint with the same fourteen fields in
 * the same order; the longer one also appends region_id, city_id and area_id. getBusinessAttr
 * issues a GET whose type parameter is taken from business_type. Every call creates its own
 * RequestParams and ApiTool and reports back only through the listener.
 */
package com.elrenix.elrenix.http;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.lidroid.xutils.http.RequestParams;
import com.elrenix.elrenix.base.Config;

public class MemberIdentify {

    /**
     * Every argument is added with addBodyParameter as a String, including the id card, licence
     * and image fields, so this call uploads no files, only their text values.
     */
    public static void add(String user_id, String name, String id_card, String id_card_front, String id_card_back, String id_card_hand, String type, String business_attr, String business_type, String business_name, String address, String intro, String business_licence,String true_image,String regionId, String city_id, String area_id,ApiListener apiListener){
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("name", name);
        params.addBodyParameter("id_card", id_card);
        params.addBodyParameter("id_card_front", id_card_front);
        params.addBodyParameter("id_card_back", id_card_back);
        params.addBodyParameter("id_card_hand", id_card_hand);
        params.addBodyParameter("type", type);
        params.addBodyParameter("business_attr", business_attr);
        params.addBodyParameter("business_type", business_type);
        params.addBodyParameter("business_name", business_name);
        params.addBodyParameter("address", address);
        params.addBodyParameter("intro", intro);
        params.addBodyParameter("business_licence", business_licence);
        params.addBodyParameter("true_image", true_image);
        // The Java parameter is named regionId, but it is sent under the key region_id to match
        // city_id and area_id.
        params.addBodyParameter("region_id", regionId);
        params.addBodyParameter("city_id", city_id);
        params.addBodyParameter("area_id", area_id);
        new ApiTool().postApi(Config.getInstance().getDevelopUrl() + "/Api/MemberIdentify/add", params, apiListener);
    }
    /**
     * Identical to the overload above minus the three location fields, so any change to the shared
     * fields has to be made in both methods.
     */
    public static void add(String user_id, String name, String id_card, String id_card_front, String id_card_back, String id_card_hand, String type, String business_attr, String business_type, String business_name, String address, String intro, String business_licence,String true_image,ApiListener apiListener){
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("name", name);
        params.addBodyParameter("id_card", id_card);
        params.addBodyParameter("id_card_front", id_card_front);
        params.addBodyParameter("id_card_back", id_card_back);
        params.addBodyParameter("id_card_hand", id_card_hand);
        params.addBodyParameter("type", type);
        params.addBodyParameter("business_attr", business_attr);
        params.addBodyParameter("business_type", business_type);
        params.addBodyParameter("business_name", business_name);
        params.addBodyParameter("address", address);
        params.addBodyParameter("intro", intro);
        params.addBodyParameter("business_licence", business_licence);
        params.addBodyParameter("true_image", true_image);
        new ApiTool().postApi(Config.getInstance().getDevelopUrl() + "/Api/MemberIdentify/add", params, apiListener);
    }
    public static void getBusinessAttr(String business_type, ApiListener apiListener){
        RequestParams params = new RequestParams();
        // The argument named business_type is sent under the key type.
        params.addQueryStringParameter("type",business_type);
        new ApiTool().getApi(Config.getInstance().getDevelopUrl() + "/Api/MemberIdentify/getBusinessAttr", params, apiListener);
    }
}
