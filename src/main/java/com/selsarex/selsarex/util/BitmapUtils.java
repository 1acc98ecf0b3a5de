/*
 * Compresses a bitmap to JPEG in memory at the given quality (0 to 100) and returns the bytes as
 * Base64 with no line breaks.
 */
package com.selsarex.selsarex.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片工具
 */
public class BitmapUtils {

    /**
     * 压缩成 JPEG 后转成 Base64，用于上传
     */
    public static String getUploadBitmapString(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
