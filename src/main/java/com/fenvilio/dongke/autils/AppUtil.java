package com.fenvilio.dongke.autils;

import android.content.res.Resources;

/**
 * dp to px without a Context, by the screen's density.
 */
public class AppUtil {
    public static int dip2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
