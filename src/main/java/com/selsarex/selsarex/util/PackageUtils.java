/*
 * Reads the app's own package data: the version name and code from its package info, and a channel
 * string from application meta-data. Each method falls back to "" or 0 when the package lookup
 * fails.
 */
package com.selsarex.selsarex.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 应用版本和渠道信息
 */
public class PackageUtils {

    public static String getPackageVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static int getPackageVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 渠道名，取自 AndroidManifest 中的 meta-data UMENG_CHANNEL，没有时返回 ""
     */
    public static String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // The value is read as an Object and turned into text with toString, so a numeric
            // meta-data value also comes back as a string; a missing key gives "".
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return info.metaData.get("UMENG_CHANNEL").toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
