/*
 * Returns the app's external pictures directory, or a pictures folder under the internal cache
 * when the external one is null, and creates the folder if it does not exist.
 */
package com.selsarex.selsarex.util;

import android.os.Environment;

import com.selsarex.selsarex.XTApplication;

import java.io.File;

/**
 * 文件路径
 */
public class PathUtils {

    /**
     * 图片缓存目录，没有外部存储时用应用的缓存目录
     */
    public static String externalPictures() {
        File dir = XTApplication.getXtApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(XTApplication.getXtApplication().getCacheDir(), "pictures");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
