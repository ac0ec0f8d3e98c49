package com.elrenix.elrenix.helper;

/**
 * Distances on the earth's surface between two points given by latitude and longitude.
 */
public class GeoHasher {
    private static final double EARTH_RADIUS_KM = 6378.137;

    /**
     * The great-circle distance in kilometres (haversine), e.g. two points on the equator one
     * degree of longitude apart are about 111.3 km apart.
     */
    public static double GetDistance(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS_KM;
    }
}
