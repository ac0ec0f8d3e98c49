/*
 * Fits a Baidu map around a set of points: getMax takes their bounding box, measures the distance
 * between its opposite corners with GeoHasher.GetDistance, picks a zoom from a span table and then
 * pans to the box's centre. All working values live in static fields that each call resets and
 * overwrites. An empty list makes Collections.max throw NoSuchElementException.
 */
package com.elrenix.elrenix.helper;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.elrenix.elrenix.app_v2021.M;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MapHelper {

    private static double minLatitude;
    private static double minLongitude;
    private static double maxLatitude;
    private static double maxLongitude;
    private static List<Double> latitudeList = new ArrayList<>();
    private static List<Double> longitudeList = new ArrayList<>();
    private static double distance;
    private static LatLng center;
    private static float level;

    public static void getMax(List<LatLng> all, BaiduMap mBaiduMap){
        latitudeList.clear();
        longitudeList.clear();
        level = 5;
        center = new LatLng(0, 0);
        distance = 0;
        for (int i = 0; i < all.size(); i++) {
            double latitude = all.get(i).latitude;
            double longitude = all.get(i).longitude;
            latitudeList.add(latitude);
            longitudeList.add(longitude);
        }
        maxLatitude = Collections.max(latitudeList).doubleValue();
        minLatitude = Collections.min(latitudeList).doubleValue();
        maxLongitude = Collections.max(longitudeList).doubleValue();
        minLongitude = Collections.min(longitudeList).doubleValue();

        // The result is multiplied by 1000 before it is compared with the span table, so it is
        // taken as kilometres.
        distance = GeoHasher.GetDistance(maxLatitude, maxLongitude, minLatitude, minLongitude);
        // The span in metres the map holds across at zoom 18 - i + 6, one per level from 24 down to 7.
        int[] vrr = new int[]{10, 20, 50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000, 25000, 50000, 100000, 200000, 500000, 1000000, 2000000};
        M.log("百度地图计算距离", "maxLatitude==" + maxLatitude + ";minLatitude==" + minLatitude + ";maxLongitude==" + maxLongitude + ";minLongitude==" + minLongitude);
        M.log("百度地图计算距离", "distance==" + distance);
        // Takes the first span strictly larger than the distance and uses zoom 24 - i; for 3.2 km,
        // 3200 m first fits under 5000 at i = 8, giving zoom 16.
        for (int i = 0; i < vrr.length; i++) {
            double zoom = vrr[i];
            if (zoom - (distance * 1000) > 0) {
                level = 18 - i+6;
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(level).build()));
                M.log("百度地图缩放",level+"");
                break;
            } else if (i == vrr.length - 1) {
                if ((distance * 1000) > zoom) {
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(3).build()));
                }
            }
        }
        center = new LatLng((maxLatitude + minLatitude) / 2, (maxLongitude + minLongitude) / 2);
        // The zoom is set at once above, and only the move to the centre is animated, over 500 ms.
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(center),500);
    }
}
