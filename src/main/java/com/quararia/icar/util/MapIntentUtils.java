/*
 * Builds VIEW intents that start driving navigation to a latitude and longitude in different map
 * apps, each through its own URI scheme. isInstallByread reports whether a package's data
 * directory exists, which can be checked before starting the matching intent.
 */
package com.quararia.icar.util;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class MapIntentUtils {

    /**
     *
     * @param packagename
     *            //应用包名
     */
    public static boolean isInstallByread(String packagename) {
        // Judges a package installed when its directory under /data/data exists; an unknown
        // package name gives false.
        return new File("/data/data/" + packagename).exists();
    }

    public static Intent openGaoDeNavi(double endLatitude,double endLongitude){
        // Coordinates are appended in Double's default string form, e.g. 31.2 and 121.5 give
        // lat=31.2&lon=121.5; dev and style are fixed at 0.
        StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=")
                .append("yitu8_driver")
                .append("&lat=").append(endLatitude)
                .append("&lon=").append(endLongitude)
                .append("&dev=").append(0)
                .append("&style=").append(0);
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // setPackage confines the intent to that one app, so startActivity throws
        // ActivityNotFoundException when it is not installed.
        intent.setPackage("com.autonavi.minimap");
        return intent;
    }

    public static Intent openBaiduNavi(double endLatitude,double endLongitude){
        StringBuffer stringBuffer = new StringBuffer("baidumap://map/navi?location=")
                .append(endLatitude).append(",")
                .append(endLongitude)
                .append("&type=TIME");
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
        intent.setPackage("com.baidu.BaiduMap");
        return intent;
    }

    public static Intent openGoogleNavi(double endLatitude,double endLongitude){
        StringBuffer stringBuffer = new StringBuffer("google.navigation:q=")
                .append(endLatitude).append(",")
                .append(endLongitude)
                .append("&mode=d");
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
        intent.setPackage("com.google.android.apps.maps");
        return intent;
    }

    public static Intent openTencentNavi(double endLatitude,double endLongitude){
        // No package is set on this intent, so the system resolves it by the qqmap scheme alone,
        // with a fixed destination label and referer.
        StringBuffer stringBuffer = new StringBuffer("qqmap://map/")
                .append("routeplan?")
                .append("type=").append("Drive")
                .append("&to=").append("我的爱车")
                .append("&tocoord=").append(endLatitude+","+endLongitude)
                .append("&referer=").append("掌上侍卫长");
        return new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
    }
}
