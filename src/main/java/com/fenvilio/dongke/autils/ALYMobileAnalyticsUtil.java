package com.fenvilio.dongke.autils;

import android.app.Activity;
import android.app.Application;

/**
 * Stand-in for the Aliyun mobile analytics service (an outside service that is not rebuilt
 * here): the account, register and page events the app reports are only written to the debug
 * log.
 */
public class ALYMobileAnalyticsUtil {
    private static final String TAG = "Analytics";

    public static void init(Application application) {
        LogUtil.d(TAG, "init " + application.getPackageName());
    }

    public static void analyticsForLogin(String name, String phone) {
        LogUtil.d(TAG, "login " + name);
    }

    public static void analyticsForRegister(String name) {
        LogUtil.d(TAG, "register " + name);
    }

    public static void analyticsForLogout() {
        LogUtil.d(TAG, "logout");
    }

    public static void analyticsForPageAppear(Activity activity) {
        LogUtil.d(TAG, "page appear " + activity.getClass().getSimpleName());
    }

    public static void analyticsForPageDisAppear(Activity activity) {
        LogUtil.d(TAG, "page disappear " + activity.getClass().getSimpleName());
    }
}
