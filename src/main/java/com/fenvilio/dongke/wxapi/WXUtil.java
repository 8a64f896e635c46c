/*
 * Lazily creates one IWXAPI for the process, registers the app id with it, and remembers the first
 * id seen in mAPPID.
 */
package com.fenvilio.dongke.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 类的描述  微信注册类
 */
public class WXUtil {

    private static IWXAPI mIWXAPI;
    public static String mAPPID;

    /**
     * synchronized so two first calls cannot both create and register. Later calls return the
     * cached instance and ignore their arguments.
     */
    public synchronized static IWXAPI getIWXAPI(Context context, String appid) {

        if (null == mIWXAPI) {
            mIWXAPI = WXAPIFactory.createWXAPI(context, appid);
            mIWXAPI.registerApp(appid);
        }

        if (null == mAPPID){
            mAPPID = appid;
        }
        return mIWXAPI;
    }


}
