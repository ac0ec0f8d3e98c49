/*
 * Turns a page url plus a params map into an activity launch. A url starting with
 * "flutterFragmentPage" returns true without launching anything, and one starting with
 * "nativePage" goes to toNativePage, which picks a native target from params. Any other url
 * selects a Flutter host activity from the page name and params, or opens login when the page
 * requires it. The launch runs for a result, with a slide animation, from an Activity, and as a
 * new task otherwise; any Throwable makes the call return false.
 */
package com.taobao.idlefish.flutterboostexample;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.gamesLive.GameChatAty;
import com.elrenix.elrenix.home.live.LiveRoomPlayActivity;
import com.elrenix.elrenix.home.live.LiveRoomPushActivity;
import com.elrenix.elrenix.home.login.LoginAty;
import com.elrenix.elrenix.utils.BannerIntentUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.data.DataManager;

import java.util.Map;

/**
 * 示例 页面打开类
 */

public class PageRouter {
  /**
   * Both prefixes are matched with startsWith against the full url, query included.
   */
  public static final String FLUTTER_FRAGMENT_PAGE_URL="flutterFragmentPage";
  public static final String NATIVE_PAGE_URL="nativePage";

  /**
   * Param keys and the string values that switch on the login gate and the dialog host; params are
   * compared after toString, so "2" and the number 2 both match.
   */
  public static final String isLogin = "is_login";
  public static final String isLoginResult = "2";
  public static final String isDialogStyle = "dialog_style";
  public static final String isDialogStyleResult = "1";

  /**
   * 比赛直播
   */
  public static final String match_live_detail = "match_live_detail";
  /**
   * 训练内详情
   */
  public static final String train_pigeon_detail = "train_pigeon_detail";
  /**
   * 训练内总列表
   */
  public static final String train_home_page = "train_home_page";
  /**
   * 训练内爱好商店
   */
  public static final String train_shop_page = "train_shop_page";
  public static final String train_pigeon_manager = "train_pigeon_manager";
  public static final String train_pigeon_data_statistics = "train_pigeon_data_statistics";
  /**
   * 帮我比赛鸽子详情
   */
  public static final String train_match_all_helper = "train_match_all_helper";
  /**
   * 训练内添加爱鸽外的类型
   */
  public static final String train_home_add_device_type = "train_home_add_device_type";
  /*
    赛事内轮播鸽子
   */
  public static final String train_fly_manager = "train_fly_manager";

  public static final String pigeon_man_desc="pigeon_man_desc";
  public static final String pigeon_house_list = "pigeon_house_list";
  /**
   * 电子计时环
   */
  public static final String electronic_ring_manage = "electronic_ring_manage";
  /**
   * 扫码已配对设备及轨迹
   */
  public static final String pigeon_device_detail = "pigeon_device_detail";
  /**
   * 鸽事通知
   */
  public static final String msg_manager_home = "msg_manager_home";
  /**
   * 通知收费项列表
   */
  public static final String msg_recharge = "msg_recharge";
  /**
   * 通知历史数据
   */
  public static final String cost_record_list = "cost_record_list";
  public static final String scan_data_list = "scan_data_list";
  /**
   * 移动卡充值
   */
  public static final String mobile_card_recharge = "mobile_card_recharge";
  /**
   * 网络内存流量充值
   */
  public static final String net_memory_recharge = "net_memory_recharge";
  /**
   * 通关联赛
   */
  public static final String channel_together = "channel_together";
  /**
   * 赛鸽试铃
   */
  public static final String ring_test_list = "ring_test_list";
  /**
   * 赛事列表
   */
  public static final String match_live_list = "match_live_list";
  /**
   * 比赛晒鸽比赛列表
   */
  public static final String match_outs_live = "match_outs_live";
  /**
   * 主办方管理赛事以及删除
   */
  public static final String EventManagementPage = "EventManagementPage";
  /**
   * 主办方我的赛事列表
   */
  public static final String MymatchListPage = "MymatchListPage";
  /**
   * 主办方添加赞助商
   */
  public static final String AddSponsorPage = "AddSponsorPage";
  /**
   * 主办方赞助商列表
   */
  public static final String SponsorListPage = "SponsorListPage";
  /**
   * 主办方报名列表
   */
  public static final String SignPage = "SignPage";

    /**
     * The shorter overloads default requestCode to 0 and contentMap to null.
     */
    public static boolean  openPageByUrl(Context context, String url, Map params) {
        return openPageByUrl(context,url,params,0,null);
    }
    public static boolean  openPageByUrl(Context context, String url, Map params, Map contentMap) {
      return openPageByUrl(context,url,params,0,contentMap);
  }
    public static boolean  openPageByUrl(Context context, String url, Map params,int requestCode, Map contentMap) {
        // Keeps only the part before the first "?": "match_live_detail?id=7" gives
        // "match_live_detail". The query itself is not parsed; arguments come from the params map.
        String pageName=url.split("\\?")[0];
        Log.i("openPageByUrl",pageName);
        try {
            if(url.startsWith(FLUTTER_FRAGMENT_PAGE_URL)){
                return true;
            }else if(url.startsWith(NATIVE_PAGE_URL)){
                toNativePage(context,params,contentMap);
                return true;
            }

          Intent intent = null;
          // When the page requires login and the user is not logged in, the login screen opens
          // instead and no Flutter intent is built.
          if (params.containsKey(isLogin) && isLoginResult.equals(params.get(isLogin).toString()) && !Config.getInstance().isLogin()) {
            IntentUtils.execIntentLoginActivity(context);
          } else {
            // Dialog style is checked first, so it wins over the page-specific hosts below.
            if (params.containsKey(isDialogStyle) && isDialogStyleResult.equals(params.get(isDialogStyle).toString())) {
              intent = FlutterDialogActivity.withNewEngine().url(pageName).params(params).backgroundMode(FlutterDialogActivity.BackgroundMode.opaque).build(context);
            } else if (pageName.equals(match_live_detail)) {
              intent = MatchLiveFlutterAty.withNewEngine().url(pageName).params(params).backgroundMode(CustomBoostCompatActivity.BackgroundMode.opaque).build(context);
            } else if (pageName.equals(train_pigeon_detail)) {
              intent = PigeonDetailFlutterAty.withNewEngine().url(pageName).params(params).backgroundMode(CustomBoostCompatActivity.BackgroundMode.opaque).build(context);
            } else {
              intent = CustomBoostNormalActivity.withNewEngine().url(pageName).params(params).backgroundMode(CustomBoostCompatActivity.BackgroundMode.opaque).build(context);
            }
          }
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if(!(context instanceof Activity)){
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if(context instanceof  Activity){
                Activity activity=(Activity)context;
                // requestCode is passed through, so the result returns to the calling activity's
                // onActivityResult.
                activity.startActivityForResult(intent,requestCode);
                activity.overridePendingTransition(R.anim.slide_right_in,
                        R.anim.slide_left_out);
            }else{

                context.startActivity(intent);
            }
            return true;
        }catch (Throwable t){
            t.printStackTrace();
            return false;
        }
  }

  /**
   * Picks a target from android_class_name. Login, the two live-room classes and GameChatAty have
   * fixed handling; any other name is loaded by reflection. Every exception is logged and
   * swallowed.
   */
  private static void toNativePage(Context context,Map params, Map contentMap) {
    try {
      // Converted to a string, so both "2" and the number 2 are accepted, as on the main path.
      String isLogin = String.valueOf(params.get("is_login"));
      String androidClass=(String)params.get("android_class_name");
      // Extras come from android_param; the push branch checks them for null before reading
      // match_id.
      Bundle extras = BannerIntentUtils.getDirectBundle(params.get("android_param"));
      if (LoginAty.class.getName().equals(androidClass)) {
        IntentUtils.execIntentLoginActivity(context);
      } else if (LiveRoomPushActivity.class.getName().equals(androidClass)) {
        // With a match_id the push screen is opened for that match; otherwise the plain entry is
        // used.
        if (extras != null && extras.containsKey("match_id")) {
          LiveRoomPushActivity.intentStartLiveActivity2(extras.getString("match_id"));
        } else {
          LiveRoomPushActivity.intentStartLiveActivity();
        }
      } else if (LiveRoomPlayActivity.class.getName().equals(androidClass)) {
        // The play screen is always opened with the room_id extra.
        LiveRoomPlayActivity.intentStartLiveActivity(extras.getString("room_id"));
      } else if (GameChatAty.class.getName().equals(androidClass)) {
        // No activity is started here; the "Key_Open_Chat" broadcast makes MatchLiveFlutterAty
        // show its chat overlay.
        DataManager.getInstance().sendData("Key_Open_Chat","");
      }else {
        // Any other class is loaded by name, and is_login "2" selects the event-style launch
        // helper.
        if ("2".equals(isLogin)) {
          IntentUtils.execIntentActivityEvent(context, Class.forName(androidClass), extras);

        } else {
          IntentUtils.execIntentActivity(context, Class.forName(androidClass), extras);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
