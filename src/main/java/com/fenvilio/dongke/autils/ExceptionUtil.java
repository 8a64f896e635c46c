package com.fenvilio.dongke.autils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenvilio.dongke.common.App;
import com.fenvilio.dongke.views.activity.gaode.ToastUtil;

/**
 * Tells the user why a request failed: no network, or the request itself failed.
 */
public class ExceptionUtil {
    /**
     * Safe from any thread (the toast is shown on the main thread) and with a null context (a
     * fragment that is no longer attached), when the application context is used.
     */
    public static void NetWorkBack(Context ctx) {
        final Context context = ctx != null ? ctx.getApplicationContext() : App.getInstance();
        if (context == null) return;
        Runnable toast = new Runnable() {
            @Override
            public void run() {
                if (!NetWorkManager.NetWorkStatus(context)) {
                    ToastUtil.show(context, 2131230862);
                } else {
                    ToastUtil.show(context, 2131230935);
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            new Handler(Looper.getMainLooper()).post(toast);
        }
    }
}
