/*
 * Plain stand-in for Aliyun push (com.alibaba.sdk.android.push.CloudPushService), a push service
 * no registry serves; written from this app's calls. No push server is reached: register()
 * succeeds (asynchronously, on the main thread) and the device id is a random id made on this
 * device once and kept in its own preferences.
 */
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class CloudPushService {
    private static final String PREFS = "push_stub";
    private final Context context;

    public CloudPushService(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void register(Context ctx, final CommonCallback callback) {
        final String id = getDeviceId();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess("registered " + id);
            }
        });
    }

    /** Made on first use and kept for this install. */
    public synchronized String getDeviceId() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_id", id).commit();
        }
        return id;
    }
}
