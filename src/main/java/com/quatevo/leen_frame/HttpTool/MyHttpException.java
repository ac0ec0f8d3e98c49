package com.quatevo.leen_frame.HttpTool;

/**
 * response is null 的时候抛出此异常的封装
 */
public class MyHttpException extends Exception
{

}
