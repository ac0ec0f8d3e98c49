/*
 * Callback contract for HTTP requests: start, cancel, progress, transport failure, and a reply
 * split into success, server error or token-expired by its code.
 */
package com.quatevo.leen_frame.HttpTool;

import java.util.Map;

public interface ApiListener{
	
	//开始执行
	public void onStarted();

    //请求取消后
    public void onCancelled();
	//成功收到返回
	public void onComplete(int id ,String url,String strResult,String msg,Map<String,String> map);
	//成功收到返回,但是返回错误信息的
	public void onError(String url,Map<String,String> map);
	//请求失败
	public void onException(Exception e,String msg);
	//加载进度条
	public void onLoading(long total, long current, boolean isUploading);
    public void TokenOvertime();
}
