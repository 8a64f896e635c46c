package com.fenvilio.dongke.autils;

import android.content.Context;

/**
 * Resets the stored pay state before a new payment. WXPayEntryActivity picks the screen shown
 * after a WeChat payment by "mState" in the "login" preferences; a screen that needs another one
 * than the default 0 writes it after this call, so a value left by an earlier payment never
 * routes this one.
 */
public class ClearPayStateUtils {
    public static void clear(Context context, int orderId, String token) {
        context.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putInt("mState", 0).commit();
        LogUtil.i("ClearPayStateUtils", "pay state cleared for order " + orderId);
    }
}
