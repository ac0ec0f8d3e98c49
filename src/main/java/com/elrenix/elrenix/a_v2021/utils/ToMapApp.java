/*
 * Opens driving directions to a latitude and longitude in an installed map app. The packages in
 * map are checked in order for installation. showMapDialog then shows a toast, launches the only
 * app found, or offers a choice dialog, while showPop offers a bottom popup. Every choice ends in
 * toMap, which accepts a package name or a display name and starts that app's URI intent from the
 * application context. The latest context and popup are kept in static fields shared by all calls.
 */
package com.elrenix.elrenix.a_v2021.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.ui.UiController;
import com.elrenix.elrenix.application.MainApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ToMapApp {
    private static String gaodeMapPackage = "com.autonavi.minimap";
    private static String baiduMapPackage = "com.baidu.BaiduMap";
    private static String tencentMapPackage = "com.tencent.map";

    /**
     * This order sets the order of the choices in both the dialog and the popup rows.
     */
    private static String[] map = {baiduMapPackage, gaodeMapPackage, tencentMapPackage};
    /**
     * Holds the one popup being tracked; showPop dismisses and replaces it on each call.
     */
    static PopupWindow popupWindow;
    /**
     * Holds the context from the latest showMapDialog or showPop call, used for the toast and the
     * dialog builder.
     */
    private static Context context;

    /**
     * 高德
     */
    private static void setUpGaodeAppByName(double lat, double lon) {//lat 为纬度 lon 为经度
        try {
            // Latitude and longitude go into dlat and dlon, and the destination name is a fixed
            // label.
            String url = "amapuri://route/plan/?dlat=" + lat + "&dlon=" + lon +
                    "&dname=" + "终点" + "&dev=" + 0 + "&t=" + 0;
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Needed because the activity is started from the application context, which is not an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            MainApplication.getApplication().startActivity(intent);
        } catch (Exception e) {
            // If no app handles the URI, the exception is only printed and the user sees no
            // message.
            e.printStackTrace();
        }
    }

    /**
     * 百度
     */
    private static void setUpBaiduAPPByMine(double lat, double lon) {
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // The destination is passed as "lat,lon", with this app's package name as the src
            // value.
            intent.setData(
                    Uri.parse("baidumap://map/direction?mode=driving&" + "" +
                            "destination=" + lat + "," + lon + "&coord_type=bd09ll&car_type=time&" + "" +
                            "src=" + MainApplication.getApplication().getPackageName()));
            MainApplication.getApplication().startActivity(intent);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * 腾讯
     */
    private static void setUpTentectAppByName(double lat, double lon) {
        try {
            // The destination goes into tocoord as "lat,lon", with the package name as referer.
            String url = "qqmap://map/routeplan?type=drive" + "&to=" + "终点" +
                    "&tocoord=" + lat + "," + lon + "&referer=" + MainApplication.getApplication().getPackageName();
            Uri uri = Uri.parse(url);

            Intent tencentIntent = new Intent();
            tencentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            tencentIntent.setData(uri);
            MainApplication.getApplication().startActivity(tencentIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when getPackageInfo finds the package, and false only on NameNotFoundException.
     */
    private static boolean isInstallByread(String packagename) {
        // Installation is judged by a package manager query for the package name.
        try {
            MainApplication.getApplication().getPackageManager().getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    //判断是否安装地图app
    private static List<String> ShowMaps() {
        // Keeps the installed entries of map in their order; if only gaodeMapPackage and
        // tencentMapPackage are installed, the list holds those two in that order.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < map.length; i++) {
            if (isInstallByread(map[i])) {
                list.add(map[i]);
                Log.e("aaaaa", map[i]);
            }
        }
        return list;
    }

    /**
     * 开始导航
     */
    public static void showMapDialog(Context context, double lat, double lon) {
        ToMapApp.context = context;
        final List<String> list = ToMapApp.ShowMaps();
        // An empty list shows a toast, a single app is launched without a prompt, and two or three
        // apps are offered in a dialog.
        if (list.isEmpty() && list.size() == 0) {
            Toast.makeText(ToMapApp.context, "手机没有地图应用", Toast.LENGTH_SHORT).show();
        } else if (list.size() == 1) {
            toMap(list.get(0), lat, lon);
        } else {
            final String[] mapName = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                // Any package other than the first two gets the third label, since ShowMaps only
                // returns entries of map.
                if (list.get(i).equals(gaodeMapPackage)) {
                    mapName[i] = "高德地图";
                } else if (list.get(i).equals(baiduMapPackage)) {
                    mapName[i] = "百度地图";
                } else {
                    mapName[i] = "腾讯地图";
                }
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(ToMapApp.context);   //先得到构造器
            builder.setTitle("选择地图"); //设置标题
            // The chosen display name, not the package, is passed on; toMap accepts either form.
            builder.setItems(mapName, (dialog, which) -> toMap(mapName[which], lat, lon));

            builder.show();//显示弹窗
        }
    }

    public static void showPop(Activity context, double lat, double lon) {
        ToMapApp.context = context;
        final List<String> list = ToMapApp.ShowMaps();
        if (list.isEmpty() && list.size() == 0) {
            Toast.makeText(ToMapApp.context, "手机未安装应用", Toast.LENGTH_SHORT).show();
        } else {
            // Any earlier popup is dismissed and dropped, so only one is shown and tracked at a
            // time.
            if (popupWindow != null) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                popupWindow = null;
            }

            View view_mapchoose = LayoutInflater.from(context).inflate(R.layout.popup_selectmap, null);
            TextView tv_item1 = view_mapchoose.findViewById(R.id.tv_item1);
            TextView tv_item2 = view_mapchoose.findViewById(R.id.tv_item2);
            TextView tv_item3 = view_mapchoose.findViewById(R.id.tv_item3);
            View tv_cancel = view_mapchoose.findViewById(R.id.tv_cancel);
            tv_cancel.setOnClickListener(v -> {
                popupWindow.dismiss();
            });
            // The first, second and third installed apps fill tv_item1, tv_item2 and tv_item3 with
            // display names; the list has at most three entries because map has three.
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    tv_item1.setText(getMapName(list.get(i)));
                    tv_item1.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    tv_item2.setVisibility(View.VISIBLE);
                    tv_item2.setText(getMapName(list.get(i)));
                } else {
                    tv_item3.setVisibility(View.VISIBLE);
                    tv_item3.setText(getMapName(list.get(i)));
                }
            }
            // Each row passes its own label to toMap, so the label text must match the names toMap
            // checks.
            tv_item1.setOnClickListener(v -> {
                toMap(tv_item1.getText().toString(), lat, lon);
                popupWindow.dismiss();

            });

            tv_item2.setOnClickListener(v -> {
                toMap(tv_item2.getText().toString(), lat, lon);
                popupWindow.dismiss();

            });

            tv_item3.setOnClickListener(v -> {
                toMap(tv_item3.getText().toString(), lat, lon);
                popupWindow.dismiss();

            });
            popupWindow = new PopupWindow();
            popupWindow.setContentView(view_mapchoose);
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.setFocusable(true);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(R.style.popup_animbottom);
            // changeBackgroud is called with 0.4f as the popup opens and with 1f whenever it is
            // dismissed, whatever closed it.
            UiController.changeBackgroud(context, 0.4f);
            popupWindow.setOnDismissListener(() -> UiController.changeBackgroud(context, 1f));

            popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Packages outside map get a separate fallback label, which toMap sends to its final branch.
     */
    private static String getMapName(String mapPackage) {
        if (mapPackage.equals(gaodeMapPackage)) {
            return "高德地图";
        } else if (mapPackage.equals(baiduMapPackage)) {
            return "百度地图";
        } else if (mapPackage.equals(tencentMapPackage)) {
            return "腾讯地图";
        } else {
            return "未知地图";
        }
    }

    /**
     * Matches on a package name or a display name; anything matching neither of the first two,
     * including an unknown label, starts the tencentMapPackage route.
     */
    private static void toMap(String map, double lat, double lon) {
        if (map.equals(gaodeMapPackage) || map.equals("高德地图")) {

            setUpGaodeAppByName(lat, lon);
        } else if (map.equals(baiduMapPackage) || map.equals("百度地图")) {

            setUpBaiduAPPByMine(lat, lon);
        } else {
            setUpTentectAppByName(lat, lon);
        }
    }

}
