/*
 * Publishes a short video in three steps: it checks the local file, requests an upload signature
 * through DoveCircle.getSign, and passes the signature, video path and cover path to TXUGCPublish.
 * The caller's ITXVideoPublishListener receives the publisher's callbacks. Failures that happen
 * before publishing are reported to the same listener through onPublishComplete, with a retCode
 * set here. A progress dialog is shown only while the signature request runs.
 */
package com.elrenix.elrenix.shortvideo.tencent;

import android.app.Activity;
import android.text.TextUtils;

import com.quatevo.leen_frame.util.L;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.DoveCircle;
import com.elrenix.elrenix.shortvideo.tencent.videoupload.TXUGCPublish;
import com.elrenix.elrenix.shortvideo.tencent.videoupload.TXUGCPublishTypeDef;
import com.elrenix.elrenix.view.ViewUtil;

import java.io.File;
import java.util.Map;

public class UploadUtil {

	public static void publishShortVideo(final Activity activity, String path, final String videoPath, final String imagePath, final TXUGCPublishTypeDef.ITXVideoPublishListener publishListener) {
		// A missing video file is reported synchronously with code 1013, without a dialog or a
		// network request.
		if (!new File(videoPath).exists()) {
			TXUGCPublishTypeDef.TXPublishResult response = new TXUGCPublishTypeDef.TXPublishResult();
			response.retCode = 1013;
			publishListener.onPublishComplete(response);
			return;
		}
		ViewUtil.showProgressDialog(activity);
		DoveCircle.getSign(path, new LiveApiListener() {
			@Override
			public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
				super.onComplete(id, url, strResult, msg, map);
				ViewUtil.removeProgressDialog(activity);
				// The signature is read from the "sign" entry of the response map; an empty or
				// absent value is reported through responseFailSign.
				String signature = map.get("sign");
				L.e("result:" + strResult);
				if (!TextUtils.isEmpty(signature)) {
					// A new publisher is created for each call, and the caller's listener is
					// attached to it.
					TXUGCPublish mVideoPublish = new TXUGCPublish(MainApplication.getInstance(), "independence_android");
					mVideoPublish.setListener(publishListener);
					TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
					param.signature = signature;
					param.videoPath = videoPath;
					param.coverPath = imagePath;
					int ret = mVideoPublish.publishVideo(param);
					// A nonzero return from publishVideo is passed on as the retCode, so the
					// caller still gets a completion callback.
					if (ret != 0) {
						TXUGCPublishTypeDef.TXPublishResult response = new TXUGCPublishTypeDef.TXPublishResult();
						response.retCode = ret;
						publishListener.onPublishComplete(response);
					}
				} else {
					responseFailSign(publishListener);
				}
			}

			@Override
			public void onException(Exception e, String msg) {
				super.onException(e, msg);
				// The dialog is dismissed on every outcome before the failure is reported.
				ViewUtil.removeProgressDialog(activity);
				responseFailSign(publishListener);
			}

			@Override
			public void onError(String url, Map<String, String> map) {
				super.onError(url, map);
				ViewUtil.removeProgressDialog(activity);
				responseFailSign(publishListener);
			}
		});
	}

	/**
	 * Reports code 1012 for every signature-request failure: an exception, an error response or an
	 * empty signature.
	 */
	private static void responseFailSign(final TXUGCPublishTypeDef.ITXVideoPublishListener publishListener) {
		TXUGCPublishTypeDef.TXPublishResult response = new TXUGCPublishTypeDef.TXPublishResult();
		response.retCode = 1012;
		publishListener.onPublishComplete(response);
	}
}
