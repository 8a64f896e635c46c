package com.fenvilio.dongke.autils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * @content 屏幕的宽度和高度
 */
public class ScreenUtil {
    private static int mStatusBarHeight = 0;
    private static int mWidthPixel = 0;
    private static int mHeightPixel = 0;
    private static float mDensityScale = 0;
    private static float mFontDensityScale = 0;

    /**
     * @description 屏幕宽度
     * @param activity
     * @return
     */
    public static int getWidthPixel(Context activity) {
        // Read once and cached, with 0 meaning not read yet. Later changes to the display width
        // are not picked up.
        if (mWidthPixel == 0) {
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            mWidthPixel = dm.widthPixels;
        }
        return mWidthPixel;
    }

    /**
     * @description 顯示密度
     * @param activity
     * @return
     */
    public static float getDensityScale(Context activity) {
        if (mDensityScale == 0) {
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            mDensityScale = dm.density;
        }
        return mDensityScale;
    }

    /**
     * @description 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     * @param activity
     * @param dpValue
     * @return
     */
    public static int dp2px(Context activity, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. With density 1.5, 5dp gives
        // 7.5 + 0.5 = 8, where plain truncation would give 7.
        return (int) (0.5f + getDensityScale(activity)
                * dpValue);
    }

    /**
     * @description 窗口透明度 (dims the screen behind a popup; 1 restores it)
     */
    public static void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
