/*
 * Looks up string, color, integer and string-array resources through the instance from
 * XTApplication.getXtApplication(), so callers need no Context; that instance must exist before
 * any call.
 */
package com.selsarex.selsarex.util;

import com.selsarex.selsarex.XTApplication;

/**
 * 读取资源，Context 取自 XTApplication
 */
public class ResourceUtils {

    public static String getString(int resId) {
        return XTApplication.getXtApplication().getResources().getString(resId);
    }

    public static int getColor(int resId) {
        return XTApplication.getXtApplication().getResources().getColor(resId);
    }

    /**
     * Gives the same result as getColor, to which it forwards the id.
     */
    public static int getColorFromResource(int resId) {
        return getColor(resId);
    }

    public static int getInteger(int resId) {
        return XTApplication.getXtApplication().getResources().getInteger(resId);
    }

    public static String[] getStringArray(int resId) {
        return XTApplication.getXtApplication().getResources().getStringArray(resId);
    }
}
