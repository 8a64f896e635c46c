/*
 * Plain stand-in for Aliyun push's entry point (com.alibaba.sdk.android.push.noonesdk), a push
 * service no registry serves; written from this app's calls: init with the application, then one
 * CloudPushService.
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {
    private static CloudPushService service;

    public static synchronized void init(Context context) {
        if (service == null) {
            service = new CloudPushService(context);
        }
    }

    /** The service made by init (null before it). */
    public static synchronized CloudPushService getCloudPushService() {
        return service;
    }
}
