/*
 * Plain stand-in for the QQ share SDK (com.tencent.tauth.Tencent), a sign-in/share service no
 * registry serves; written from this app's calls. No QQ service is reached: isQQInstalled asks
 * the package manager for the QQ app; without it a share ends in the listener's onError; with it
 * the link (title, summary, URL) is handed to QQ as a plain text share, reported as complete.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Tencent {
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener);
    }

    private void share(Activity activity, Bundle params, IUiListener listener) {
        if (!isQQInstalled(activity)) {
            listener.onError(new UiError("QQ is not installed"));
            return;
        }
        String text = params.getString("title") + "\n" + params.getString("summary") + "\n"
                + params.getString("targetUrl");
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .setPackage(QQ_PACKAGE)
                .putExtra(Intent.EXTRA_TEXT, text);
        try {
            activity.startActivity(send);
        } catch (ActivityNotFoundException e) {
            listener.onError(new UiError(e.toString()));
            return;
        }
        listener.onComplete(text);
    }
}
