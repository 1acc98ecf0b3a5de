/*
 * Checks and converts text from user input and server replies: blank and empty tests, the password
 * rule, JSON detection and unwrapping, clock-time formatting and dotted version comparison.
 * serverStringToJson builds on isJsonString, which builds on isBlank. compareVersionName turns
 * each segment into a number through parseInt.
 */
package com.selsarex.selsarex.util;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * 密码规则：6-16位字母或数字
     */
    private static final Pattern SECRET_PATTERN = Pattern.compile("^[A-Za-z0-9]{6,16}$");

    /**
     * null、空串或只有空白字符
     */
    public static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * Null fails. So does any space, symbol or non-ASCII letter, or a length outside 6 to 16.
     */
    public static boolean isFormatSecret(String pwd) {
        return pwd != null && SECRET_PATTERN.matcher(pwd).matches();
    }

    /**
     * 是否已是 JSON 对象或数组
     */
    public static boolean isJsonString(String str) {
        if (isBlank(str)) {
            return false;
        }
        try {
            // nextValue reads only the first value, so text that trails a complete object or array
            // is not checked.
            Object value = new JSONTokener(str).nextValue();
            return value instanceof JSONObject || value instanceof JSONArray;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 把服务器返回的文本转成 JSON：已是 JSON 的原样返回；去掉 BOM 和首尾空白；
     * 被引号包起来的 JSON 字符串去掉一层引号和转义
     */
    public static String serverStringToJson(String str) {
        // Null, and text that already parses as an object or array, come back unchanged and
        // untrimmed.
        if (str == null || isJsonString(str)) {
            return str;
        }
        String result = str.trim();
        // trim does not remove a byte-order mark, so it is cut here and the rest is trimmed again.
        if (result.startsWith("\uFEFF")) {
            result = result.substring(1).trim();
        }
        // A quoted JSON string is parsed once, which removes the outer quotes and the escapes:
        // "{\"a\":1}" with quotes around it becomes {"a":1}. If parsing fails or gives a
        // non-string, the trimmed text is returned.
        if (result.startsWith("\"")) {
            try {
                Object value = new JSONTokener(result).nextValue();
                if (value instanceof String) {
                    result = ((String) value).trim();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * "0930" 转成 "09:30"
     */
    public static String getTimeFormat(String time) {
        if (time == null) {
            return "";
        }
        time = time.trim();
        // Text with a colon, or shorter than three characters, is returned as is. "930" is padded
        // to "0930" and becomes "09:30".
        if (time.contains(":") || time.length() < 3) {
            return time;
        }
        if (time.length() == 3) {
            time = "0" + time;
        }
        // Only the first four characters are used, so "12345" gives "12:34".
        return time.substring(0, 2) + ":" + time.substring(2, 4);
    }

    /**
     * 服务器版本是否比本地版本新，按点分隔的数字逐段比较
     */
    public static boolean compareVersionName(String serverVersion, String localVersion) {
        // A blank server version is never newer. A blank local version always loses to a non-blank
        // server version.
        if (isBlank(serverVersion)) {
            return false;
        }
        if (isBlank(localVersion)) {
            return true;
        }
        String[] server = serverVersion.trim().split("\\.");
        String[] local = localVersion.trim().split("\\.");
        // Missing segments count as 0, so 1.2 equals 1.2.0 and 1.2.1 is newer than 1.2. Segments
        // compare as numbers, so 1.10 beats 1.9.
        int length = Math.max(server.length, local.length);
        for (int i = 0; i < length; i++) {
            int s = i < server.length ? parseInt(server[i]) : 0;
            int l = i < local.length ? parseInt(local[i]) : 0;
            if (s != l) {
                return s > l;
            }
        }
        // All segments equal means the server version is not newer.
        return false;
    }

    private static int parseInt(String str) {
        try {
            // A segment that is not a whole number, such as "2b" or the empty one in "1..2",
            // counts as 0.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isJSONStrEmpty(JSONObject jsonObject) {
        return jsonObject == null || jsonObject.length() == 0;
    }
}
