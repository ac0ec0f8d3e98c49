/*
 * Posts an intro record from an AddSaidBean to the AuctionSellerIntro save path under the develop
 * URL. It flattens the bean's fields and its file list into body parameters, then makes one
 * ApiTool POST with the caller's listener.
 */
package com.elrenix.elrenix.http;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.lidroid.xutils.http.RequestParams;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.AddSaidBean;

public class Save {
    public static void addsaid(AddSaidBean bean,ApiListener listener)
    {
        RequestParams params = new RequestParams();
        params.addBodyParameter("intro_id", bean.getIntro_id());
        params.addBodyParameter("user_id", bean.getUser_id());
        params.addBodyParameter("title", bean.getTitle());
        params.addBodyParameter("description", bean.getDescription());
        params.addBodyParameter("sort", bean.getSort());
        // Each file becomes a pair of indexed keys, so two files give file[0][type], file[0][url],
        // file[1][type] and file[1][url]. An empty list sends none.
        for (int i=0;i<bean.getListfile().size();i++)
        {
            params.addBodyParameter("file["+i+"][type]", bean.getListfile().get(i).getType());
            params.addBodyParameter("file["+i+"][url]", bean.getListfile().get(i).getUrl());
        }
        new ApiTool().postApi(Config.getInstance().getDevelopUrl() + "/Api/AuctionSellerIntro/save", params, listener);
    }
}
