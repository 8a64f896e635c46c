package com.fenvilio.dongke.autils;

/**
 * The web page that explains the experience lesson (shown by CustomDialog.workShopDialog).
 */
public class ExperienceClassUtils {
    public static String HOST = "https://img.sportsapp.example/m/activity/experience.html";
}
