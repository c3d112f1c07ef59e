/*
 * Converts coordinates between the BD-09 system used by Baidu maps and the GCJ-02 system used by
 * Gaode and Tencent maps. It also checks whether those map apps are present and opens their
 * driving-route screens through URI intents. The Baidu launcher first converts its GCJ-02 inputs
 * to BD-09 with the private gaoDeToBaidu helper, while the Gaode and Tencent launchers pass
 * coordinates through unchanged. In each launcher, a start latitude of exactly 0 leaves the start
 * point out of the URI.
 */
package com.raldenor.sss.distribution.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

import java.io.File;

public class MapUtil {
    /**
     * Package names used by the install checks. The launchers pass the same names to
     * Intent.setPackage as literals.
     */
    public static final String PN_GAODE_MAP = "com.autonavi.minimap";
    public static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";
    /* 腾讯地图的包名 */
    public static final String PN_TENCENT_MAP = "com.tencent.map";

    /**
     * 判断是否安装了高德地图
     *
     * @return true 已经安装 false 未安装
     */
    public static boolean isGdMapInstalled() {
        return isInstallPackage(PN_GAODE_MAP);
    }

    /**
     * 判断是否安装了百度地图
     *
     * @return true 已经安装 false 未安装
     */
    public static boolean isBaiduMapInstalled() {
        return isInstallPackage(PN_BAIDU_MAP);
    }

    /**
     * 判断是否安装了腾讯地图
     *
     * @return true 已经安装 false 未安装
     */
    public static boolean isTencentMapInstalled() {
        return isInstallPackage(PN_TENCENT_MAP);
    }

    private static boolean isInstallPackage(String packageName) {
        // Treats an app as installed when its private data directory under /data/data exists,
        // rather than asking PackageManager.
        return new File("/data/data/" + packageName).exists();
    }

    /**
     * 百度转高德
     * 52.35987755982988 = π * 3000 / 180
     */
    public static double[] bdToGaoDe(double bd_lat, double bd_lon) {
        double[] gdLatlon = new double[2];
        // Removes the BD-09 offsets before the polar correction. For example, bd_lat 0.006 and
        // bd_lon 0.0065 give x = y = 0, so z is 0 and both outputs are 0.
        double x = bd_lon - 0.0065, y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * 52.35987755982988);
        // Index 0 gets the longitude, because it comes from x, and index 1 gets the latitude. This
        // is the reverse of the parameter order (bd_lat, bd_lon).
        gdLatlon[0] = z * Math.cos(theta);
        gdLatlon[1] = z * Math.sin(theta);
        return gdLatlon;
    }

    /**
     * 高德转百度
     */
    private static double[] gaoDeToBaidu(double gd_lon, double gd_lat) {
        double[] bdLatlon = new double[2];
        double x = gd_lon, y = gd_lat;
        // Runs the bdToGaoDe steps backwards: the corrections are added instead of subtracted, and
        // the offsets are added at the end.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * 52.35987755982988);
        bdLatlon[0] = z * Math.cos(theta) + 0.0065;
        bdLatlon[1] = z * Math.sin(theta) + 0.006;
        return bdLatlon;
    }

    //百度坐标转火星坐标
    public static LatLng BD09ToGCJ02(LatLng latLng) {

        double lng = latLng.longitude;
        double lat = latLng.latitude;

        double x = lng - 0.0065, y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * 52.35987755982988);
        lng = z * Math.cos(theta);
        lat = z * Math.sin(theta);
        // Same formula as bdToGaoDe. LatLng takes latitude first, so the results are passed in
        // (lat, lng) order.
        return new LatLng(lat, lng);
    }


    //火星坐标转百度坐标
    public static LatLng GCJ02ToBD09(LatLng latLng) {
        // Same steps as gaoDeToBaidu, reading longitude and latitude from the LatLng instead of a
        // (lon, lat) pair.
        double z = Math.sqrt(latLng.longitude * latLng.longitude + latLng.latitude * latLng.latitude) + 0.00002 * Math.sin(latLng.latitude * 52.35987755982988);
        double theta = Math.atan2(latLng.latitude, latLng.longitude) + 0.000003 * Math.cos(latLng.longitude * 52.35987755982988);
        double tempLon = z * Math.cos(theta) + 0.0065;
        double tempLat = z * Math.sin(theta) + 0.006;
        return new LatLng(tempLat, tempLon);
    }


    public static void openGaoDeNavi(Context context, double startLat, double startLon,
                                     String startName, double endLat, double endLon, String endName) {
        StringBuilder url = new StringBuilder("amapuri://route/plan?sourceApplication=your_app_name");
        // Only startLat is tested. A start with latitude exactly 0 is omitted even if startLon is
        // set.
        if (startLat != 0) {
            // Uri.encode percent-encodes the names, so spaces, ampersands and non-ASCII text stay
            // inside their query parameter.
            url.append("&sname=").append(Uri.encode(startName)).append("&slat=").append(startLat).append("&slon=").append(startLon);
        }
        url.append("&dlat=").append(endLat).append("&dlon=").append(endLon).append("&dname=").append(Uri.encode(endName)).append("&dev=0").append("&t=0");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage("com.autonavi.minimap");
        intent.setData(Uri.parse(url.toString()));
        // startActivity throws ActivityNotFoundException when no activity in that package handles
        // the URI, for example when the app is not installed. isGdMapInstalled can be checked
        // first.
        context.startActivity(intent);
    }

    public static void openTencentMap(Context context, double startLat, double startLon,
                                      String startName, double endLat, double endLon, String endName) {
        StringBuilder url = new StringBuilder("qqmap://map/routeplan?type=drive&policy=0&referer=your_referer");
        if (startLat != 0) {
            // Tencent takes each point as a single "lat,lon" value in one parameter.
            url.append("&from=").append(Uri.encode(startName)).append("&fromcoord=").append(startLat).append(",").append(startLon);
        }
        url.append("&to=").append(Uri.encode(endName)).append("&tocoord=").append(endLat).append(",").append(endLon);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage("com.tencent.map");
        intent.setData(Uri.parse(url.toString()));
        context.startActivity(intent);
    }

    public static void openBaiDuNavi(Context context, double startLat, double startLon,
                                     String startName, double endLat, double endLon, String endName) {
        // gaoDeToBaidu takes the longitude first and gives back the longitude in [0] and the
        // latitude in [1].
        double[] endPoint = gaoDeToBaidu(endLon, endLat);
        // Index 1 of the converted point holds the latitude and index 0 holds the longitude.
        double lat = endPoint[1];
        double lon = endPoint[0];
        StringBuilder url = new StringBuilder("baidumap://map/direction?mode=driving&");
        if (startLat != 0) {
            double[] startPoint = gaoDeToBaidu(startLon, startLat);
            double lat2 = startPoint[1];
            double lon2 = startPoint[0];
            // Baidu receives the origin as latlng:lat,lon followed by |name:, with the coordinates
            // already in BD-09.
            url.append("origin=latlng:").append(lat2).append(",").append(lon2).append("|name:").append(Uri.encode(startName));
        }
        url.append("&destination=latlng:").append(lat).append(",").append(lon).append("|name:").append(Uri.encode(endName));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage("com.baidu.BaiduMap");
        intent.setData(Uri.parse(url.toString()));
        context.startActivity(intent);
    }

}
