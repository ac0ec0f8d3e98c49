/*
 * Sends HTTP requests through xUtils HttpUtils, rewriting URLs on three API hosts to a versioned
 * path and attaching token, device and sharing headers. Every send method builds a fresh
 * HttpUtils, adds the same headers, sends, and passes the returned HttpHandler to
 * cacheHttpHandler, which keeps it in the static uploadingHttpHandler for cancelUploadFile.
 * Responses reach DefaultRequestCallBack, which logs them, checks them with parseError and
 * dispatches to the ApiListener by the JSON code field. The URL it reports has its version path
 * turned back into /Api/.
 */
package com.quatevo.leen_frame.HttpTool;

import android.app.Activity;
import android.net.Uri;

import com.google.gson.Gson;
import com.quatevo.leen_frame.Application.WeApplication;
import com.quatevo.leen_frame.GodDataUtils;
import com.quatevo.leen_frame.util.DeviceUtils;
import com.quatevo.leen_frame.util.JSONUtils;
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.MapUtils;
import com.quatevo.leen_frame.util.PreferencesUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiTool
{

	/** 当前 用来过滤一段时间内重复的请求 */
	private final int DEFULT_CURRENT_HTTP_CACHE_EXPIRY = 1000;// 一秒
	public static List<HandlerEntity> httpHandlerList = new ArrayList<HandlerEntity>();
	/**
	 * Path segment that checkLevelUrl puts in place of /Api/ and that toUrl turns back.
	 */
	public static final String H_LEVEL = "v6";

	// 重写智能判断 版本号
	private String checkLevelUrl(String url)
	{
		Uri uri = Uri.parse(url);
		if ("appphpapi.service.example".equals(uri.getHost()) || "developapi.service.example".equals(uri.getHost()) || "stageappphpapi.service.example".equals(uri.getHost()))
		{
			// 强制版本号
			if (!url.endsWith("File/upload")) // 此类 的 接口 版本 需要 自动 升级
			{
				url = url.replace("/Api/", "/" + H_LEVEL + "/");
			}
		}

		return url;
	}

	/**
	 * Reverses checkLevelUrl for the URL reported to ApiListener, so .../v6/User/info is shown as
	 * .../Api/User/info; other hosts pass through unchanged.
	 */
	private String toUrl(String url)
	{
		Uri uri = Uri.parse(url);
		if ("appphpapi.service.example".equals(uri.getHost()) || "developapi.service.example".equals(uri.getHost()) || "stageappphpapi.service.example".equals(uri.getHost()))
		{
			url = url.replace("/" + H_LEVEL + "/", "/Api/");
		}
		return url;
	}

	/**
	 * Runs after the token and device headers in every send path, adding VIP and sharing values
	 * read from GodDataUtils to the same RequestParams.
	 */
	private void initGodHeader(RequestParams params)
	{
		params.addHeader("platform-type", "Android");
		params.addHeader("is-vip", GodDataUtils.getInstance().isVip() + "");			// 用户是否是VIP
		params.addHeader("vip-level", GodDataUtils.getInstance().getVipLevel());

		// An empty god_sale_user_id gives "0", any other value "1".
		params.addHeader("is-from-share", GodDataUtils.god_sale_user_id.isEmpty() ? "0" : "1");			//是否是分享出来的用户 1 : 0
		params.addHeader("sale-user-id", GodDataUtils.god_sale_user_id);				// 分享者的id
		params.addHeader("sale-product-id", GodDataUtils.god_sale_product_id);			// 分享所属产品的id
		params.addHeader("distinct-id", GodDataUtils.god_distinct_id);					// 追踪用户Id

		// 只输出查询参数，请求头中含有 token
		L.e("网络请求参数输出_ApiTool", new Gson().toJson(params.getQueryStringParams()));
	}

	/**
	 * Send sequence repeated by every method below: rewrite the URL, make a new HttpUtils, add
	 * token (empty string when none is stored), deviceid and device headers, call initGodHeader,
	 * then send. Overloads with an id hand it to the callback for onComplete; the others report
	 * -9999.
	 */
	public void getApi(String url, RequestParams params, ApiListener apiListener)
	{
		url = checkLevelUrl(url);
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(DEFULT_CURRENT_HTTP_CACHE_EXPIRY);
		params.addHeader("token", PreferencesUtils.getString(WeApplication.getInstance(), "token", ""));
		params.addHeader("deviceid", DeviceUtils.getUniqueId(WeApplication.getInstance()));
		params.addHeader("device", "3");
		initGodHeader(params);
		// The handler replaces uploadingHttpHandler, so cancelUploadFile can reach only the latest
		// request sent here.
		cacheHttpHandler(url, httpUtils.send(HttpRequest.HttpMethod.GET, url, params, new DefaultRequestCallBack(apiListener)));
	}

	public void getApi(int id, String url, RequestParams params, ApiListener apiListener)
	{
		url = checkLevelUrl(url);
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(DEFULT_CURRENT_HTTP_CACHE_EXPIRY);
		params.addHeader("token", PreferencesUtils.getString(WeApplication.getInstance(), "token", ""));
		params.addHeader("deviceid", DeviceUtils.getUniqueId(WeApplication.getInstance()));
		params.addHeader("device", "3");
		initGodHeader(params);
		cacheHttpHandler(url, httpUtils.send(HttpRequest.HttpMethod.GET, url, params, new DefaultRequestCallBack(id, apiListener)));
	}

	// put请求
	public void putApi(String url, RequestParams params, ApiListener apiListener)
	{
		url = checkLevelUrl(url);
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(DEFULT_CURRENT_HTTP_CACHE_EXPIRY);
		params.addHeader("token", PreferencesUtils.getString(WeApplication.getInstance(), "token", ""));
		params.addHeader("deviceid", DeviceUtils.getUniqueId(WeApplication.getInstance()));
		params.addHeader("device", "3");
		initGodHeader(params);
		cacheHttpHandler(url, httpUtils.send(HttpRequest.HttpMethod.PUT, url, params, new DefaultRequestCallBack(apiListener)));
	}

	public void postApi(String url, RequestParams params, ApiListener apiListener)
	{
		url = checkLevelUrl(url);
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(DEFULT_CURRENT_HTTP_CACHE_EXPIRY);
		params.addHeader("token", PreferencesUtils.getString(WeApplication.getInstance(), "token", ""));
		params.addHeader("deviceid", DeviceUtils.getUniqueId(WeApplication.getInstance()));
		params.addHeader("device", "3");
		initGodHeader(params);
		cacheHttpHandler(url, httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new DefaultRequestCallBack(apiListener)));
	}

	public void postApi(int id, String url, RequestParams params, ApiListener apiListener)
	{
		url = checkLevelUrl(url);
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(DEFULT_CURRENT_HTTP_CACHE_EXPIRY);
		params.addHeader("token", PreferencesUtils.getString(WeApplication.getInstance(), "token", ""));
		params.addHeader("deviceid", DeviceUtils.getUniqueId(WeApplication.getInstance()));
		params.addHeader("device", "3");
		initGodHeader(params);
		L.e("网络请求参数输出  postApi", new Gson().toJson(params.getQueryStringParams()));
		cacheHttpHandler(url, httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new DefaultRequestCallBack(id, apiListener)));
	}

	public void postApiForFile(String url, RequestParams params, ApiListener apiListener)
	{
		url = checkLevelUrl(url);
		HttpUtils httpUtils = new HttpUtils();
		// 600000 ms is ten minutes for both the connect and the socket read timeout; otherwise
		// this matches postApi.
		httpUtils.configTimeout(600000);
		httpUtils.configSoTimeout(600000);
		httpUtils.configCurrentHttpCacheExpiry(DEFULT_CURRENT_HTTP_CACHE_EXPIRY);
		params.addHeader("token", PreferencesUtils.getString(WeApplication.getInstance(), "token", ""));
		params.addHeader("deviceid", DeviceUtils.getUniqueId(WeApplication.getInstance()));
		params.addHeader("device", "3");
		initGodHeader(params);
		cacheHttpHandler(url, httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new DefaultRequestCallBack(apiListener)));
	}

	/**
	 * Static, so it holds the handler of the most recent request sent through any ApiTool
	 * instance, upload or not.
	 */
	private static HttpHandler uploadingHttpHandler;

	public static void cancelUploadFile()
	{
		// Does nothing when no request has been sent yet or the last one is already cancelled.
		if (uploadingHttpHandler != null && !uploadingHttpHandler.isCancelled())
		{
			uploadingHttpHandler.cancel();
		}
	}

	/**
	 * Type 2 puts each entry in the POST body; any other type sends the entries as GET query
	 * parameters. Keys are cast to String, so another key type throws ClassCastException; values
	 * go through Objects.toString, so 5 becomes "5" and null stays null.
	 */
	public void requestApi(String url, Map<String, ?> parmsMap, int type, ApiListener apiListener)
	{
		url = checkLevelUrl(url);
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(DEFULT_CURRENT_HTTP_CACHE_EXPIRY);

		RequestParams params = new RequestParams();
		L.e("准备请求接口：" + url + "\n");
		L.e("请求接口参数:\n" + new Gson().toJson(params));

		String key;
		String value;
		Iterator<?> iterator = parmsMap.keySet().iterator();
		// 2 为 POST，其余均按 GET 处理
		if (type == 2)
		{
			while (iterator.hasNext())
			{
				key = (String)iterator.next();
				value = Objects.toString(parmsMap.get(key), null);
				params.addBodyParameter(key, value);
				L.e(key + ":" + value);
			}
            params.addHeader("token", PreferencesUtils.getString(WeApplication.getInstance(), "token",""));
            params.addHeader("deviceid", DeviceUtils.getUniqueId(WeApplication.getInstance()));
			params.addHeader("device", "3");
			initGodHeader(params);
			cacheHttpHandler(url, httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new DefaultRequestCallBack(apiListener)));
		}
		else
		{
			while (iterator.hasNext())
			{
				key = (String)iterator.next();
				value = Objects.toString(parmsMap.get(key), null);
				params.addQueryStringParameter(key, value);
				L.e(key + ":" + value);
			}
            params.addHeader("token", PreferencesUtils.getString(WeApplication.getInstance(), "token",""));
            params.addHeader("deviceid", DeviceUtils.getUniqueId(WeApplication.getInstance()));
			params.addHeader("device", "3");
			initGodHeader(params);
			cacheHttpHandler(url, httpUtils.send(HttpRequest.HttpMethod.GET, url, params, new DefaultRequestCallBack(apiListener)));
		}
	}

	/**
	 * Adapts xUtils callbacks to ApiListener: start, cancel and progress pass straight through,
	 * while onSuccess chooses onComplete, onError, TokenOvertime or onException from the body.
	 */
	private class DefaultRequestCallBack extends RequestCallBack<String>
	{ 
	
		private ApiListener apiListener;
		/** 缓存回调函数的编号 */
		private int id = -9999;

		public DefaultRequestCallBack(int id, ApiListener apiListener)
		{
			this.id = id;
			this.apiListener = apiListener;
		}

		public DefaultRequestCallBack(ApiListener apiListener)
		{
			this.apiListener = apiListener;
		}

		@Override
		public void onStart()
		{
			apiListener.onStarted();
		}

		@Override
		public void onCancelled()
		{
			apiListener.onCancelled();
		}

		@Override
		public void onLoading(long total, long current, boolean isUploading)
		{
			apiListener.onLoading(total, current, isUploading);
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo)
		{
			L.e("请求结果：" + "\n");
			L.e("Url:" + getRequestUrl() + "\n");
			// Long bodies are logged in 4000-character pieces: a 9000-character body gives 0-4000,
			// 4000-8000 and 8000-9000.
			if (responseInfo.result.length() > 4000)
			{
				for (int i = 0; i < responseInfo.result.length(); i += 4000)
				{
					if (i + 4000 < responseInfo.result.length())
						L.e(responseInfo.result.substring(i, i + 4000));
					else
						L.e(responseInfo.result.substring(i, responseInfo.result.length()));
				}
			} else {
				L.e(responseInfo.result);
			}

            try{
                //检测是否错误
                Map<String, String> map = parseError(responseInfo.result);
                // parseError returns a map only for a JSON object whose code is "0", so such a
                // body takes this onError path when MapUtils.isEmpty reports the map non-empty;
                // arrays, non-JSON text and other codes fall through.
                if(!MapUtils.isEmpty(map)) {
                    apiListener.onError(toUrl(getRequestUrl()), map);
                    return;
                }

                //非报错 处理
                map = JSONUtils.parseKeyAndValueToMap(responseInfo.result);
                // Codes "1", "0" and "200" count as success, "-1" calls TokenOvertime, anything
                // else goes to onError. A body without code makes map.get return null, and the
                // NullPointerException lands in the catch. When both msg and message exist, msg
                // wins because it is read last.
                if (map.get("code").equals("1") || map.get("code").equals("0") || map.get("code").equals("200")) {
                    String message = "";
                    if (map.containsKey("message")) {
                        message = map.get("message");
                    }
                    if (map.containsKey("msg")) {
                        message = map.get("msg");
                    }
                    apiListener.onComplete(id, toUrl(getRequestUrl()), responseInfo.result, message, map);
				} else if (map.get("code").equals("-1")) {
					apiListener.TokenOvertime();
				} else {
                    apiListener.onError(toUrl(getRequestUrl()), map);
                }
            } catch(Exception e)  {
                // Parse failures and exceptions thrown by the listener callbacks above end here,
                // with the raw body passed as the message.
                apiListener.onException(e, responseInfo.result);
                L.e("A:----------->Exception:" + e.getMessage() + ".result", responseInfo.result);
            }
		}

		@Override
		public void onFailure(HttpException e, String msg)
		{
			// Transport failures: logs the xUtils exception code and request URL, then forwards
			// xUtils' message to onException.
			L.e("\n\n\n===== 接口异常错误码=====" + e.getExceptionCode());
			L.e("\n===== 接口异常错误信息=====" + msg);
			L.e("\n===== 错误接口=====" + getRequestUrl());
			apiListener.onException(e, msg);
		}
	}

	/**
	 * Returns null for text starting with [ and ending with ], for text JSONObject cannot parse,
	 * and for objects whose code is not "0". optString turns a numeric code into text, so both
	 * {"code":0} and {"code":"0"} return the full map from JSONUtils.parseKeyAndValueToMap.
	 */
	private Map<String, String>  parseError(String result)
	{
		if (result.startsWith("[") && result.endsWith("]"))
		{
			return null;
		}
		JSONObject object = null;
		try
		{
			object = new JSONObject(result);
		} catch (JSONException e)
		{
			return null;
		}
		String errorString = object.optString("code");
		if (errorString != null && errorString.equals("0"))
		{
			return JSONUtils.parseKeyAndValueToMap(result);
		}
		return null;
	}

	/**
	 * Immutable holder pairing a tag and URL with a request's HttpHandler.
	 */
	class HandlerEntity
	{
		private String tag;
		private String url;
		private HttpHandler httpHandler;

		public HandlerEntity(String tag, String url, HttpHandler httpHandler)
		{
			super();
			this.tag = tag;
			this.url = url;
			this.httpHandler = httpHandler;
		}

		public String getTag()
		{
			return tag;
		}

		public String getUrl()
		{
			return url;
		}

		public HttpHandler getHttpHandler()
		{
			return httpHandler;
		}
	}

	private void cacheHttpHandler(String url, HttpHandler httpHandler)
	{
		uploadingHttpHandler = httpHandler;
	}

	public static void removeCall(Activity activity)
	{

	}
}
