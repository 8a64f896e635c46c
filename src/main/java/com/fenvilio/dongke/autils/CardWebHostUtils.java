package com.fenvilio.dongke.autils;

/**
 * The exclusive-card web page, shown in a WebView with the user's token as a cookie and shared as
 * a link. It sits beside the vip login page (LoginWeblUtils.HOST) that it sends users to.
 */
public class CardWebHostUtils {
    public static final String HOST_RELEASE = "https://img.sportsapp.example/m/vip/";
    public static String HOST = HOST_RELEASE;
}
