/*
 * Plain stand-in for Aliyun push's notification-style registry
 * (com.alibaba.sdk.android.push.notification), a push service no registry serves; written from
 * this app's calls. It keeps the styles by id; with no push server nothing is ever shown.
 */
package com.alibaba.sdk.android.push.notification;

import android.util.SparseArray;

public class CustomNotificationBuilder {
    private static final CustomNotificationBuilder INSTANCE = new CustomNotificationBuilder();
    private final SparseArray<BasicCustomPushNotification> styles = new SparseArray<>();

    public static CustomNotificationBuilder getInstance() {
        return INSTANCE;
    }

    public void setCustomNotification(int id, BasicCustomPushNotification notification) {
        styles.put(id, notification);
    }
}
