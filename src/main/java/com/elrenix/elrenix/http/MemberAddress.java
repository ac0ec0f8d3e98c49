/*
 * Static wrappers for the address endpoints: list, save, read the default, read one address, and
 * delete. Each call builds a new RequestParams and passes it to a new ApiTool along with the
 * caller's listener. Most calls use the shop host from Config, while getDefault goes to a v6 path
 * under BASE_PHP_URL.
 */
package com.elrenix.elrenix.http;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.lidroid.xutils.http.RequestParams;
import com.elrenix.elrenix.base.Config;

public class MemberAddress {

    public static void find(String user_id,ApiListener apiListener){
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", user_id);
        new ApiTool().getApi(Config.getInstance().getShopUrl()+ "/Api/MemberAddress/find", params, apiListener);
    }
    /**
     * All ten fields are posted as given, including address_id and is_default. Nothing here checks
     * them, so empty or null values reach ApiTool unchanged.
     */
    public static void save(String address_id,String user_id,String region,String city,String area,String street,String address,String name,String mobile,String is_default,ApiListener apiListener){
        RequestParams params = new RequestParams();
        params.addBodyParameter("address_id", address_id);
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("region", region);
        params.addBodyParameter("city", city);
        params.addBodyParameter("area", area);
        params.addBodyParameter("street", street);
        params.addBodyParameter("address", address);
        params.addBodyParameter("name", name);
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("is_default", is_default);
        new ApiTool().postApi(Config.getInstance().getShopUrl()+ "/Api/MemberAddress/save", params, apiListener);
    }
    public static void getDefault(String user_id,ApiListener apiListener){
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", user_id);
        // The v6 path has no leading slash, so the separator must come from BASE_PHP_URL.
        new ApiTool().getApi(Config.BASE_PHP_URL+ "v6/MemberAddress/getDefault", params, apiListener);
    }
    /*获取收获地址详情*/
    public static void detail(String address_id,String user_id,ApiListener apiListener){
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("address_id", address_id);
        params.addQueryStringParameter("user_id", user_id);
        new ApiTool().getApi(Config.getInstance().getShopUrl()+ "/Api/MemberAddress/detail", params, apiListener);
    }
    /*删除地址*/
    public static void del(String user_id,String address_id,ApiListener apiListener){
        // Deletion is sent as a GET with both ids in the query string. The argument order is
        // user_id then address_id, the reverse of detail.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", user_id);
        params.addQueryStringParameter("address_id", address_id);
        new ApiTool().getApi(Config.getInstance().getShopUrl()+ "/Api/MemberAddress/del", params, apiListener);
    }
}
