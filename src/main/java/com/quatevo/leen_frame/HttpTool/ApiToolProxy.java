/*
 * Sends GET and POST requests through the shared OkHttp client from OkHttpClientInstance, taking
 * parameters from an xUtils RequestParams or a plain map. Each request is checked as a URL, tagged
 * with the top Activity when there is one, given token, device id, user-agent and device headers,
 * and enqueued asynchronously. The shared callback reads the body once and classifies it by the
 * JSON code field much as ApiTool does. It posts listener calls for failures and parsed bodies to
 * OkHttpClientInstance.handler.
 */
package com.quatevo.leen_frame.HttpTool;

import android.app.Activity;

import com.quatevo.leen_frame.Application.WeApplication;
import com.quatevo.leen_frame.HttpTool.okhttp.OkHttpClientInstance;
import com.quatevo.leen_frame.util.AppManager;
import com.quatevo.leen_frame.util.DeviceUtils;
import com.quatevo.leen_frame.util.JSONUtils;
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.MapUtils;
import com.quatevo.leen_frame.util.PreferencesUtils;
import com.lidroid.xutils.http.RequestParams;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiToolProxy{
	

	
	// type: 1 为 GET，2 为 POST
	public void getApi(final String url, RequestParams params,final ApiListener apiListener)
	{
		// getMap keeps only query-string parameters, so body parameters on a GET are dropped; the
		// public requestApi then URL-encodes each value.
		requestApi(url,RequestParamsUtil.getMap(params),1,apiListener);
	}

	public void postApi(final String url, RequestParams params,final ApiListener apiListener)
	{
		// Passes the RequestParams itself so the private requestApi can send its entity bytes as
		// the POST body.
		requestApi(url, params, 2, apiListener);
	}

	private void requestApi(final String url, RequestParams requestParams,int type,final ApiListener apiListener){
		Request.Builder builder =  new Request.Builder();
		// An invalid URL returns here without any listener call.
		if(!validUrl(url)){
			return ;
		}
		setActivityTag(builder);
		builder.addHeader("token", PreferencesUtils.getString(WeApplication.getInstance(), "token", ""))
				.addHeader("deviceid", DeviceUtils.getUniqueId( WeApplication.getInstance() ))
				.addHeader("user-agent","android")
				.addHeader("device","3");

		if(type == 2){
			builder.url(url);
			try {
				RequestBody body = null;
				// No entity gives an empty form body; otherwise the entity stream is read fully
				// and sent as form-urlencoded bytes. If getContent throws, no method is set and
				// the builder keeps OkHttp's default GET.
				if(requestParams.getEntity()==null){
					body = new FormBody.Builder().build();
				}else{
					body = buildRequestBody(requestParams.getEntity().getContent());
				}
				builder.post(body);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}else{

			Map<String, String> requestParamsMap = RequestParamsUtil.getMap(requestParams);
			String newUrl = url;
			if(newUrl.endsWith("/")){
				newUrl = newUrl.substring(0,newUrl.length()-1);
			}
			if(!newUrl.endsWith("?")){
				newUrl = newUrl.concat("?");
			}
			if(requestParamsMap!=null && requestParamsMap.size()>0){
				Iterator<String> iterator = requestParamsMap.keySet().iterator();
				String key;
				String value;
				for( ; iterator.hasNext(); )
				{
					key = iterator.next();
					value = requestParamsMap.get(key);
					newUrl = newUrl + key + "=" + value + "&";
				}
			}
			if(newUrl.endsWith("&")){
				newUrl = newUrl.substring(0,newUrl.length()-1);
			}
			builder.url(newUrl);
			builder.get();
		}
		Request request =  builder.build();
		Call call = OkHttpClientInstance.getInstance().newCall(request);
		call.enqueue(buildOkHttpCallback(apiListener));
	}

	/**
	 * Map variant, also reached through getApi. The url set first is replaced on the GET path by
	 * the rebuilt query URL.
	 */
	public void requestApi(final String url, Map<String,String> requestParamsMap,int type,final ApiListener apiListener){
		Request.Builder builder =  new Request.Builder();
		if(!validUrl(url)){
			return ;
		}
		builder.url(url);
		setActivityTag(builder);
		builder.addHeader("token", PreferencesUtils.getString(WeApplication.getInstance(), "token", ""))
				.addHeader("deviceid", DeviceUtils.getUniqueId( WeApplication.getInstance() ))
				.addHeader("user-agent","android")
				.addHeader("device","3");

		if(type == 2){
			builder.post(buildRequestBody(requestParamsMap));
		}else{
			String newUrl = url;
			if(newUrl.endsWith("/")){
				newUrl = newUrl.substring(0,newUrl.length()-1);
			}
			if(!newUrl.endsWith("?")){
				newUrl = newUrl.concat("?");
			}
			if(requestParamsMap!=null && requestParamsMap.size()>0){
				Iterator<String> iterator = requestParamsMap.keySet().iterator();
				String key;
				String value;
				for( ; iterator.hasNext(); )
				{
					key = iterator.next();
					value = requestParamsMap.get(key);
					// Each value is URL-encoded, so {q="a b"} adds q=a+b.
					newUrl = newUrl + key + "=" + encodeQueryValue(value) + "&";
				}
			}
			if(newUrl.endsWith("&")){
				newUrl = newUrl.substring(0,newUrl.length()-1);
			}
			builder.url(newUrl);
			builder.get();
		}

		Request request =  builder.build();
		Call call = OkHttpClientInstance.getInstance().newCall(request);
		call.enqueue(buildOkHttpCallback(apiListener));
	}

	private RequestBody buildRequestBody(Map<String,String> map){

		FormBody.Builder build = new FormBody.Builder();
		// A null or empty map gives an empty form body.
		if(map!=null && map.size()>0){
			Iterator<String> iterator = map.keySet().iterator();
			String key;
			String value;
			for(; iterator.hasNext(); )
			{
				key = iterator.next();
				value = map.get(key);
				build.add(key, value);
			}
		}

		return build.build();
	}

	private RequestBody buildRequestBody(InputStream is){

		try {
			// Reads the whole stream into memory; a read error yields an empty form body instead
			// of failing the request.
			return RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"),RequestParamsUtil.toByteArray(is));
		} catch (IOException e) {
			e.printStackTrace();
		}

		return new FormBody.Builder().build();
	}
	
	/**
	 * Same rules as ApiTool.parseError: null for a bracketed array, for unparsable text, or for a
	 * code other than "0".
	 */
	private Map<String, String>  parseError(String result)
	{
		JSONObject object = null;
		if (result.startsWith("[") && result.endsWith("]"))
		{
			return null;
		}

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

	private String encodeQueryValue(String value){
		try {
			// A null value becomes the text "null"; UTF-8 is a charset every Java platform must
			// support, so the fallback is not expected to run.
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return String.valueOf(value);
		}
	}

	private boolean validUrl(String url){
		try {

			// java.net.URL serves only as a syntax check; text with no known protocol fails it.
			new URL(url);
			return true;
		} catch (MalformedURLException e) {
			L.e("url","url错误");
			return false;
		}
	}


	private void setActivityTag(Request.Builder builder){
		//设置当前请求的Activity的TAG
		Activity currentActivity = AppManager.getInstance().getTopActivity();
		// The tag is left unset when AppManager reports no top Activity.
		if(currentActivity!=null){
			builder.tag( currentActivity);
		}
	}

	private Callback buildOkHttpCallback(final ApiListener apiListener){
		return new Callback() {

			@Override
			public void onFailure(final Call call, final IOException e) {
				// A cancelled call is only logged differently; the listener still gets
				// onException.
				if(call!=null&&call.isCanceled()){
					L.e("取消了请求");
				}else{
					L.e("ex"+printRequestCall(call) + (e!=null?e.getMessage():""));
				}
				OkHttpClientInstance.handler.post(new Runnable() {
					@Override
					public void run() {
						apiListener.onException(e, e!=null?e.getMessage():"");
					}
				});
			}
			
			@Override
			public void onResponse(Call call, Response response)
					throws IOException {
				if(response == null){
					OkHttpClientInstance.handler.post(new Runnable() {
						@Override
						public void run() {

						}
					});
					apiListener.onException(new MyHttpException(), "response is null");
					return ;
				}
				final String resp = response.body().string();//此处返回的流  只能调用一次，否则会抛出异常
				try{
					// The reported URL is the request's final URL, query string included, and is
					// not mapped back as ApiTool.toUrl does.
					final String requestUrl = response.request().url().toString();
					final Map<String,String> errorMap = parseError(resp);
					if(!MapUtils.isEmpty(errorMap)){
						OkHttpClientInstance.handler.post(new Runnable() {
							@Override
							public void run() {
								apiListener.onError(requestUrl, errorMap);
							}
						});
						return ;
					}
					final Map<String,String> map = JSONUtils.parseKeyAndValueToMap(resp);
					// Same success codes as ApiTool, but onComplete always gets id 0 and only the
					// message key, which is null when absent. A body without code throws
					// NullPointerException into the catch below.
					if(map.get("code").equals("1") || map.get("code").equals("0")||map.get("code").equals("200")){
						OkHttpClientInstance.handler.post(new Runnable() {
							@Override
							public void run() {
								apiListener.onComplete(0, requestUrl, resp,  map.get("message"), map);
							}
						});
					}else if(map.get("code").equals("-1")){
						OkHttpClientInstance.handler.post(new Runnable() {
							@Override
							public void run() {
								apiListener.TokenOvertime();
							}
						});
					}else{

						OkHttpClientInstance.handler.post(new Runnable() {
							@Override
							public void run() {
								apiListener.onError(requestUrl, map);
							}
						});
					}
				}catch(final Exception e){
					OkHttpClientInstance.handler.post(new Runnable() {
						@Override
						public void run() {
							apiListener.onException(e, resp);
						}
					});
					L.e("接口捕获异常:----------->Exception:" + e.getMessage() + ".result", resp);
				}

			}
		};
	}
	
	private String printRequestCall(Call call){
		// A null call gives an empty string.
		if(call == null){
			return "";
		}
		StringBuilder sb = new StringBuilder();
		sb.append("url:").append(call.request().toString()).append("\n");
		sb.append("isCanceled:").append(""+call.isCanceled()).append("\n");
		sb.append("isExecuted:").append(""+call.isExecuted()).append("\n");
		return sb.toString();
	}
	
}
