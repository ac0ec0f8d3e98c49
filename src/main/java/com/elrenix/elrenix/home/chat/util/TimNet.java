/*
 * Static helpers that post IM group and contact requests to the app server. Each method builds
 * form body parameters from its arguments and posts them to Config's develop URL plus "/v6" plus
 * an endpoint path from Api. The result reaches the caller only through the given ApiListener. No
 * state is kept between calls.
 */
package com.elrenix.elrenix.home.chat.util;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.lidroid.xutils.http.RequestParams;
import com.elrenix.elrenix.a_v2021.api.Api;
import com.elrenix.elrenix.base.Config;

public class TimNet {
    /**
     * Sends initiator, recipient, group id and group type together in one request.
     */
    public static void saveGroupId(String initiator_id,String recipient_id,String group_id,String group_type,ApiListener apiListener){
        RequestParams params = new RequestParams();
        params.addBodyParameter("initiator_id",initiator_id);
        params.addBodyParameter("recipient_id",recipient_id);
        params.addBodyParameter("group_id",group_id);
        params.addBodyParameter("group_type",group_type);
        // The URL is built on each call, so a change to Config's develop URL applies to the next
        // request.
        new ApiTool().postApi(Config.getInstance().getDevelopUrl()+ "/v6" + Api.apiTimGroupId,params,apiListener);
    }

    /**
     * Sends only the two user ids; the server's answer reaches apiListener.
     */
    public static void checkGroup(String initiator_id,String recipient_id,ApiListener apiListener){
        RequestParams params = new RequestParams();
        params.addBodyParameter("initiator_id",initiator_id);
        params.addBodyParameter("recipient_id",recipient_id);
        new ApiTool().postApi(Config.getInstance().getDevelopUrl()+ "/v6" + Api.apiTimCheckGroup,params,apiListener);
    }
    //查看是否关注
    public static void checkFollow( String group_id,ApiListener apiListener){
        // Only the group id is sent.
        RequestParams params = new RequestParams();
        params.addBodyParameter("group_id",group_id);
        new ApiTool().postApi(Config.getInstance().getDevelopUrl()+ "/v6" + Api.apiTimCheckFollow,params,apiListener);
    }
    //user_id
    public static void getUserData(String user_id,ApiListener apiListener){
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id",user_id);
        new ApiTool().postApi(Config.getInstance().getDevelopUrl()+ "/v6" + Api.apiTimGetUserData,params,apiListener);
    }
    //user_id  group_id
    public static void dissGroup(String user_id,String group_id,ApiListener apiListener){
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id",user_id);
        params.addBodyParameter("group_id",group_id);
        new ApiTool().postApi(Config.getInstance().getDevelopUrl()+ "/v6" + Api.apiTimDissGroup,params,apiListener);
    }
    /**
     * Same pattern with a single user_id parameter, posted to the address book endpoint.
     */
    public static void getAddressBook(String user_id,ApiListener apiListener){
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id",user_id);
        new ApiTool().postApi(Config.getInstance().getDevelopUrl()+ "/v6" + Api.apiTimGetAddressBook,params,apiListener);
    }


}
