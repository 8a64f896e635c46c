package com.fenvilio.dongke.views.activity.gaode;

import android.content.Context;

import com.amap.api.maps.AMap;

public class AMapUtil {

    /**
     * 判断地图是否准备完成
     *
     * @param context 上下文
     * @param aMap    地图
     * @return 是否准备OK
     */
    public static boolean checkReady(Context context, AMap aMap) {
        // Returns false and shows a toast only when aMap is null; any non-null map counts as
        // ready.
        boolean result = true;
        if (aMap == null) {
            ToastUtil.show(context, 2131230840);
            result = false;
        }
        return result;
    }
}
