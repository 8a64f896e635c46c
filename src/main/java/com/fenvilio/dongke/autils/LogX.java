package com.fenvilio.dongke.autils;

import android.util.Log;

import com.fenvilio.dongke.common.Constants;

/**
 * Logging tagged by the object that logs: the tag is its class name without the package, so an
 * anonymous callback inside WXEntryActivity logs as "WXEntryActivity$1".
 */
public class LogX {
    public static void d(Object who, String msg) {
        LogUtil.d(tag(who), msg);
    }

    public static void e(Object who, Throwable t) {
        if (Constants.DEBUG_MODE) Log.e(tag(who), String.valueOf(t), t);
    }

    private static String tag(Object who) {
        if (who == null) return "LogX";
        String name = who.getClass().getName();
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
