/*
 * Hands out one shared Tencent instance for QQ sharing, created on first use from the application
 * context, so only the first call's appid counts. Each call also shows a short toast when QQ is
 * not installed, yet still returns the instance.
 */
package com.fenvilio.dongke.autils;

import android.content.Context;

import com.tencent.tauth.Tencent;

public class QQUtil {
    /**
     * QQ分享的时候必须传递的对象
     */
    private static Tencent mTencent;

    /**
     * @description QQ分享的时候必须传递的对象
     * @param appid QQ'APP_ID，开发者的应用 ID
     * @return
     */
    public static Tencent getTencent(Context context, String appid) {
        if (mTencent == null) {
            mTencent = Tencent.createInstance(appid, context.getApplicationContext());
        }
        if (!mTencent.isQQInstalled(context)) {
            DialogUtil.showShortToast(context, 2131230916);
        }
        return mTencent;
    }
}
