package com.fenvilio.dongke.autils;

/**
 * The web page's login link: a WebView that reaches it opens the app's own login screen instead.
 */
public class LoginWeblUtils {
    public static String HOST = "https://img.sportsapp.example/m/vip/login.html";
}
