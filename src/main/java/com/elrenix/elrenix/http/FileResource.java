/*
 * Uploads one file as a multipart form body, together with its type and module labels, through
 * ApiTool.postApiForFile.
 */
package com.elrenix.elrenix.http;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;

/**
 * 文件接口
 */
public class FileResource {

    /**
     * 上传文件
     */
    public static void UploadFile(File file, String type, String module, ApiListener apiListener) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("file", file);
        params.addBodyParameter("type", type);
        params.addBodyParameter("module", module);
        // file.getAbsolutePath() is called here, so file must be non-null before logging.
        L.e("UploadFile" + type + "-" + module + "-" + file.getAbsolutePath());
        // The upload address is fixed in the code rather than taken from Config, so switching
        // environments does not change it.
        new ApiTool().postApiForFile("https://developapi.example/Api/File/upload", params, apiListener);
    }
}
