/*
 * Sends daily sign-in and task requests for a user. Each static method puts user_id into a map,
 * plus a reminder value, task id or task type where needed, and passes it with the caller's
 * ApiListener to a new ApiTool under Config.BASE_PHP_URL. The two list lookups pass 1 as the third
 * argument to requestApi, while the remind, sign-in, add, reward and finish calls pass 2. Only
 * finishUserTask checks login state first.
 */
package com.elrenix.elrenix.http;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.elrenix.elrenix.base.Config;

import java.util.HashMap;
import java.util.Map;

public class SignTask {

  /**
   * 保存签到提醒
   */
  public static void saveDailyRemind(String user_id, String daily_remind, ApiListener apiListener) {
    Map<String, Object> map = new HashMap<>();
    map.put("user_id", user_id);
    map.put("daily_remind", daily_remind);
    ApiTool apiTool = new ApiTool();
    apiTool.requestApi(Config.BASE_PHP_URL + "v6/Daily/saveDailyRemind", map, 2, apiListener);
  }

  /**
   * 签到
   */
  public static void daily(String user_id, ApiListener apiListener) {
    Map<String, Object> map = new HashMap<>();
    map.put("user_id", user_id);
    ApiTool apiTool = new ApiTool();
    apiTool.requestApi(Config.BASE_PHP_URL + "v6/Daily/daily", map, 2, apiListener);
  }

  /**
   * 获取签到列表
   */
  public static void getList(String user_id, ApiListener apiListener) {
    Map<String, Object> map = new HashMap<>();
    map.put("user_id", user_id);
    ApiTool apiTool = new ApiTool();
    apiTool.requestApi(Config.BASE_PHP_URL + "v6/Daily/getList", map, 1, apiListener);
  }

  /**
   * 领取任务
   */
  public static void addTask(String user_id, String task_id, ApiListener apiListener) {
    Map<String, Object> map = new HashMap<>();
    map.put("user_id", user_id);
    // addTask and receiveTaskReward send the same two keys and differ only in endpoint.
    map.put("task_id", task_id);
    ApiTool apiTool = new ApiTool();
    apiTool.requestApi(Config.BASE_PHP_URL + "v6/Task/addTask", map, 2, apiListener);
  }

  /**
   * 领取奖励
   */
  public static void receiveTaskReward(String user_id, String task_id, ApiListener apiListener) {
    Map<String, Object> map = new HashMap<>();
    map.put("user_id", user_id);
    map.put("task_id", task_id);
    ApiTool apiTool = new ApiTool();
    apiTool.requestApi(Config.BASE_PHP_URL + "v6/Task/receiveTaskReward", map, 2, apiListener);
  }

  /**
   * 获取任务列表
   */
  public static void getTaskList(String user_id, ApiListener apiListener) {
    Map<String, Object> map = new HashMap<>();
    map.put("user_id", user_id);
    ApiTool apiTool = new ApiTool();
    apiTool.requestApi(Config.BASE_PHP_URL + "v6/Task/getList", map, 1, apiListener);
  }

  /**
   * 完成任务，仅在已登录时请求
   */
  public static void finishUserTask(String user_id,String type,ApiListener apiListener) {
    // When not logged in, no request is made and apiListener is never invoked, so a caller waiting
    // on that callback gets none.
    if(Config.getInstance().isLogin()){
      Map<String, Object> map = new HashMap<>();
      map.put("user_id",user_id);
      map.put("type",type);
      ApiTool apiTool = new ApiTool();
      apiTool.requestApi(Config.BASE_PHP_URL + "v6/Task/finishUserTask",map,2,apiListener);
    }
  }
}
