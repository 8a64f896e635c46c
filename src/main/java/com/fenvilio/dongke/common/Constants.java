/*
 * Holds static paths, server URLs and flags read across the app.
 */
package com.fenvilio.dongke.common;

import android.os.Environment;

/**
 * 存放各种常量
 */

public class Constants {

    public static final String CACHE_STORE_PATH = Environment.getExternalStorageDirectory() + "/daydayup/";

    public static String BASE_URL47 = "http://203.0.113.10:18085";

    public static boolean DEBUG_MODE = true;

    /**
     * 参数变量
     */

    public static boolean TEST_URL_MODE = false;

    public static String CURRENT_URL = BASE_URL47;
    /**
     * BASE_URL_API and BASE_URL copy CURRENT_URL once, when the class loads, so reassigning
     * CURRENT_URL later does not change them.
     */
    public static String BASE_URL_API = CURRENT_URL;
    public static String BASE_URL = CURRENT_URL;

    public static String URL_CHECK_UPDATE = "Version/index";

}
