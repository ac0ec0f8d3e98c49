/*
 * Turns the result of a QR scan into navigation. For request code 1 with RESULT_OK, the
 * SCAN_RESULT text goes through substring checks in a fixed order, and the first match wins. Http
 * links open goods or exchange details, a super buyer store page, a VIP experience card, or a
 * generic web page. Other text is tried as a shop goods serial, a friend code or a VIP share card,
 * and anything else is shown as plain text in an alert. Exceptions in the three link-parsing
 * branches are caught and only printed, so those scans produce no screen change.
 */
package com.elrenix.elrenix.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.a_v2021.ui.vips.SuperVipExperActivity;
import com.elrenix.elrenix.a_v2021.ui.vips.VipUtils;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.chat.util.ImConfig;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.shop.exchange.ExchangeGoodsDetailsAty;
import com.elrenix.elrenix.home.shopv2.vip.SuperVipCenterAty;
import com.elrenix.elrenix.home.tool.WebAty;
import com.elrenix.elrenix.http.User;

import java.util.Map;

public class ErCodeResultUtils {
    /**
     * Takes the host activity's onActivityResult arguments unchanged. Any other request code or
     * result code is ignored.
     */
    public static void getResult(int requestCode, int resultCode, Intent data, Activity mActivity) {
        /** 处理二维码扫描结果 */
        if (requestCode == 1) {
            //处理扫描结果（在界面上显示）
            if (resultCode == Activity.RESULT_OK) {
                M.log("扫码结果", data.getStringExtra("SCAN_RESULT") + "  ~~");
                if (data != null) {
                    if (data.hasExtra("SCAN_RESULT")) {
                        String sign = data.getStringExtra("SCAN_RESULT");
                        // Only the generic web-page branch uses this bundle, showing the scanned
                        // link under a fixed title.
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "扫描结果");
                        bundle.putString("url", sign);

                        // Any text containing "http" stays in this branch, so a link that also
                        // contains "sn" or "mineFriendsCode" never reaches the checks further
                        // down.
                        if (sign.contains("http")) {
                            if (!TextUtils.isEmpty(sign) && sign.contains("small_code_goods_detail")) {

                                //首先，将字符串转成Uri
                                try {
                                    Uri uri = Uri.parse(sign);
                                    // The param query value is a comma list whose first item is
                                    // the goods id, and a second item other than "1" becomes
                                    // live_detail. For example, param=88,502 gives goods 88 with
                                    // live_detail "502", while param=88,1 or param=88 gives an
                                    // empty live_detail. A missing param throws inside this try.
                                    String[] params = uri.getQueryParameter("param").split(",");
                                    String live_detail = "";
                                    if (params.length > 1) {
                                        if (!params[1].equals("1")) {
                                            live_detail = params[1];
                                        }
                                    }
                                    // Links ending in "convert" open the exchange goods page with
                                    // an empty live_detail and the ExchangeFrom7 source tag. All
                                    // other links open the regular goods detail with source
                                    // GoodsFrom1.
                                    if (sign.endsWith("convert")) {
                                        IntentUtils.execIntentActivity(mActivity, ExchangeGoodsDetailsAty.class
                                                , new IntentUtils.BundleBuilder()
                                                        .putData("goods_id", params[0])
                                                        .putData("live_detail", "")
                                                        .putData(GodEnum.CodeTag.Tag_FromClass.getTag(), GodEnum.ExchangeFrom.ExchangeFrom7.getType())
                                                        .create());
                                    } else {
                                        IntentUtils.toGoodsDetailAty(mActivity, params[0], "", live_detail, GodEnum.GoodsFrom.GoodsFrom1.getType());

                                    }


                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (!TextUtils.isEmpty(sign) && sign.contains("small_code_super")) {
                                //如果是跳转到超级买手店
                                try {
                                    Uri uri = Uri.parse(sign);
                                    // The whole param value is passed as sale_user_id without
                                    // splitting.
                                    String saleUserId = uri.getQueryParameter("param");
                                    IntentUtils.execIntentActivityEvent(mActivity, SuperVipCenterAty.class, new IntentUtils.BundleBuilder().putData("sale_user_id", saleUserId).create());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (!TextUtils.isEmpty(sign) && sign.contains("small_code_experience_card")) {
                                try {
                                    Uri uri = Uri.parse(sign);
                                    String param = uri.getQueryParameter("param");
                                    // Exactly three comma-separated parts are required: a share
                                    // user id, an integer activity source and an activity id. Any
                                    // other count does nothing. The screen is started from
                                    // execIntentLoginActivity's callback rather than directly.
                                    String[] split = param.split(",");
                                    if (split.length == 3) {
                                        IntentUtils.execIntentLoginActivity(mActivity, () -> {
                                            Intent intent = new Intent(mActivity, SuperVipExperActivity.class);
                                            intent.putExtra("vipShareCardGet_ShareUserId", split[0]);
                                            intent.putExtra("vipShareCardGet_ActivityFrom", Integer.parseInt(split[1]));
                                            intent.putExtra("vipShareActivityId", split[2]);
                                            mActivity.startActivity(intent);
                                        });
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Any other http link opens in WebAty with the bundle built above.
                                mActivity.startActivity(new Intent(mActivity, WebAty.class).putExtras(bundle));

                            }

                        } else if (sign.contains("sn")) {
                            // The whole scanned text is appended to the shop URL's goods-by-serial
                            // path, and the page is started for a result with request code 10056.
                            Intent intent = new Intent(mActivity, WebAty.class);
                            intent.putExtra("url", Config.getInstance().getShopUrl() + "/Mobile/Goods/detailBySn/goods_sn/" + sign);
                            intent.putExtra("title", "扫描结果");
                            mActivity.startActivityForResult(intent, 10056);
                        } else if (sign.contains("mineFriendsCode")) {
                            //添加好友
                            ImConfig.ErCodeEntity entity = M.getEntity(sign, ImConfig.ErCodeEntity.class);
                            // A null entity means nothing is done.
                            if (entity != null) {
                                // Follows the scanned code's owner from the current user. Success
                                // shows a fixed toast, and on error the server's msg entry is
                                // shown only when the map contains it.
                                User.eachFollowFans(Config.getInstance().getId(), entity.getMineFriendsCode(), new LiveApiListener() {
                                    @Override
                                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                                        super.onComplete(id, url, strResult, msg, map);
                                        ToastUtils.showToast(mActivity, "添加好友成功");
                                    }

                                    @Override
                                    public void onError(String url, Map<String, String> map) {
                                        super.onError(url, map);
                                        if (map.containsKey("msg")) {
                                            ToastUtils.showToast(mActivity, map.get("msg"));
                                        }
                                    }
                                });

                            }
                        }else if (sign.contains("vipShareCardGet_ShareUserId")) {
                            // Only the share user id is forwarded here, with no activity source or
                            // activity id, unlike the experience-card link.
                            VipUtils.VipShareCardGetEntity entity = M.getEntity(sign, VipUtils.VipShareCardGetEntity.class);
                            if (entity != null) {
                                IntentUtils.execIntentLoginActivity(mActivity, new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent(mActivity, SuperVipExperActivity.class);
                                        intent.putExtra("vipShareCardGet_ShareUserId", entity.getVipShareCardGet());
                                        mActivity.startActivity(intent);
                                    }
                                });
                            }
                        } else {
                            // Fallback for text that matches none of the patterns: the raw text is
                            // shown in an alert whose single button just closes it.
                            AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity, R.style.Theme_AppCompat_Light_Dialog_Alert);
                            dialog.setTitle("扫描结果");
                            dialog.setMessage(sign);
                            dialog.setPositiveButton("确定", null);
                            dialog.show();

                        }
                    } else {
                        // Reached when the result intent carries no SCAN_RESULT extra.
                        ToastUtils.showToast(mActivity, "二维码解析失败");
                    }
                }

            }
        }
    }
}
