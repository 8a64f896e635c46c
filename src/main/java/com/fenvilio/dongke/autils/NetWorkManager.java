package com.fenvilio.dongke.autils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state: whether a connection is up, and the receiver for its changes.
 */
public class NetWorkManager {
    /** True when the active network is connected. */
    public static boolean NetWorkStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Registers receiver for connectivity changes on context itself, so the same context can
     * unregister it.
     */
    public static void BoardCastReciver(Context context, BroadcastReceiver receiver) {
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
