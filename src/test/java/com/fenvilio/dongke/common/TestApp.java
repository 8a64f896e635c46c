package com.fenvilio.dongke.common;

import stubserver.BackendServer;

/**
 * The host's part of the start (test tree only). Robolectric picks this class instead of the
 * manifest's .common.App by its naming rule (package of App + "Test" + simple name). Before the
 * real App.onCreate runs unchanged, the device's state is put in place (ARouter's route cache)
 * and a fresh backend stand-in is started on this machine, with the dongke.host setting pointing
 * the app at it.
 */
public class TestApp extends App {
    private static BackendServer server;

    /** The backend stand-in of the running application. */
    public static BackendServer server() {
        return server;
    }

    @Override
    public void onCreate() {
        if (server != null) {
            server.stop();
        }
        server = BackendServer.start(0);
        System.setProperty("dongke.host", server.url());
        ARouterDeviceState.newProcess();
        ARouterDeviceState.prepare(this);
        super.onCreate();
    }
}
