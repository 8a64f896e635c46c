package com.fenvilio.dongke.autils;

/**
 * Base URL of the app's backend. common.App assigns it at startup (the system property
 * dongke.host can point it elsewhere); this initial value is what code sees before that.
 */
public class HostUtils {
    public static String HOST = "https://api.sportsapp.example/";
}
