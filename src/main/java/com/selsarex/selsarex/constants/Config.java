/*
 * Chooses one of three string-array resources by comparing the integer resource environment with
 * env_steady and env_product. It then caches entries 0, 1 and 2 of that array in baseUrl,
 * macketChannel and baiduLoginClientId. init must run before the getters, which return null until
 * it does.
 */
package com.selsarex.selsarex.constants;

import com.selsarex.selsarex.R;
import com.selsarex.selsarex.util.ResourceUtils;

/**
 * 版本控制、环境控制
 */
public class Config {

    /**
     * 环境配置标识
     */
    private static final int BASE_URL = 0;
    private static final int MACKET_CHANNEL = 1;
    private static final int BAIDU_LOGIN_CLIENT_ID = 2;

    private static String baseUrl;
    private static String macketChannel;
    private static String baiduLoginClientId;

    public static void init() {
        int environment = ResourceUtils.getInteger(R.integer.environment);
        int envSteady = ResourceUtils.getInteger(R.integer.env_steady);
        int envProduct = ResourceUtils.getInteger(R.integer.env_product);

        int envStrArray = R.array.env_dev;

        // Steady is tested first, so if env_steady and env_product held the same value the steady
        // array would win; a value that matches neither keeps env_dev.
        if (environment == envSteady) {
            envStrArray = R.array.env_steady;
        } else if (environment == envProduct) {
            envStrArray = R.array.env_product;
        }

        String[] arrEnvironment = ResourceUtils.getStringArray(envStrArray);

        // The positions are fixed at 0, 1 and 2, so an array with fewer than three items makes
        // init throw ArrayIndexOutOfBoundsException.
        baseUrl = arrEnvironment[BASE_URL];
        macketChannel = arrEnvironment[MACKET_CHANNEL];
        baiduLoginClientId = arrEnvironment[BAIDU_LOGIN_CLIENT_ID];
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static String getMacketChannel() {
        return macketChannel;
    }

    public static String getBaiduLoginClientID() {
        return baiduLoginClientId;
    }

    public static String SIGN = "ANDROID";
}
