/*
 * Info and debug logging that stays silent unless Constants.DEBUG_MODE is set; String.valueOf
 * turns a null message into "null" before it reaches Log.
 */
package com.fenvilio.dongke.autils;

import android.util.Log;

import com.fenvilio.dongke.common.Constants;

/**
 * Debug logging, written only while Constants.DEBUG_MODE is on.
 */
public class LogUtil {
    public static void i(String tag, String msg) {
        if (Constants.DEBUG_MODE) Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (Constants.DEBUG_MODE) Log.d(tag, String.valueOf(msg));
    }
}
