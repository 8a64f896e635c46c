/*
 * Stand-in for the update plugin's checker (org.lzh.framework.updatepluginlib), a library no
 * registry serves; written from this app's calls. check() GETs the configured URL on a fresh
 * worker thread, hands the body to the configured parser there, and on the main thread reports
 * noUpdate (nothing newer than the installed versionCode) or hasUpdate and, as the strategy says,
 * shows a dialog on the app's current screen. "Update" hands the APK URL to the system
 * (ACTION_VIEW): downloading and installing are the device's part.
 */
package org.lzh.framework.updatepluginlib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.fenvilio.dongke.common.App;

import org.lzh.framework.updatepluginlib.base.CheckCallback;
import org.lzh.framework.updatepluginlib.base.UpdateParser;
import org.lzh.framework.updatepluginlib.base.UpdateStrategy;
import org.lzh.framework.updatepluginlib.model.Update;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateBuilder {
    private final Handler main = new Handler(Looper.getMainLooper());

    private UpdateBuilder() {
    }

    public static UpdateBuilder create() {
        return new UpdateBuilder();
    }

    public void check() {
        UpdateConfig config = UpdateConfig.getConfig();
        final String url = config.url;
        final UpdateParser parser = config.parser;
        final UpdateStrategy strategy = config.strategy;
        final CheckCallback callback = config.callback;
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onCheckStart();
            }
        });
        // A new thread each time: the app's parser may call Looper.prepare() and loop() on it.
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                final Update update;
                try {
                    update = parser.parse(get(url));
                } catch (final Throwable t) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onCheckError(t);
                        }
                    });
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        report(update, strategy, callback);
                    }
                });
            }
        }, "update-check");
        worker.setDaemon(true);
        worker.start();
    }

    private static String get(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    private void report(Update update, UpdateStrategy strategy, CheckCallback callback) {
        // The app's current screen (BaseActivity records it) hosts the dialog.
        Activity screen = App.activity;
        Context context = screen != null ? screen : App.app;
        if (update == null || update.getVersionCode() <= installedVersion(context)) {
            callback.noUpdate();
            return;
        }
        callback.hasUpdate(update);
        if (strategy.isShowUpdateDialog(update) && screen != null && !screen.isFinishing()) {
            showDialog(screen, update, callback);
        }
    }

    private static int installedVersion(Context context) {
        if (context == null) {
            return 0;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private static void showDialog(final Activity screen, final Update update, final CheckCallback callback) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(screen)
                .setTitle("发现新版本 " + update.getVersionName())
                .setMessage(update.getUpdateContent())
                .setCancelable(!update.isForced())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        try {
                            screen.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update.getUpdateUrl())));
                        } catch (ActivityNotFoundException e) {
                            callback.onCheckError(e);
                        }
                    }
                });
        if (!update.isForced()) {
            dialog.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    callback.onUserCancel();
                }
            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    callback.onUserCancel();
                }
            });
        }
        dialog.show();
    }
}
