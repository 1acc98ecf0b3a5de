/*
 * Wraps the platform Base64 codec with NO_WRAP, so encoded text has no line breaks and decoding
 * expects none.
 */
package com.selsarex.selsarex.util;

import android.util.Base64;

/**
 * Base64 编解码（不换行）
 */
public class Base64Utils {

    public static String encode(byte[] data) throws Exception {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String str) throws Exception {
        return Base64.decode(str, Base64.NO_WRAP);
    }
}
