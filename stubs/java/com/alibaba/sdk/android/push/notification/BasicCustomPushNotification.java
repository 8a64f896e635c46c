/*
 * Plain stand-in for Aliyun push's notification style (com.alibaba.sdk.android.push.notification),
 * a push service no registry serves; written from this app's calls. It only holds the setting.
 */
package com.alibaba.sdk.android.push.notification;

public class BasicCustomPushNotification {
    private boolean buildWhenAppInForeground = true;

    public void setBuildWhenAppInForeground(boolean build) {
        buildWhenAppInForeground = build;
    }
}
