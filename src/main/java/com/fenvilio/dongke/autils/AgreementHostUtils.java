package com.fenvilio.dongke.autils;

/**
 * Host of the agreement and help web pages (user agreement, privacy policy, relation intro).
 */
public class AgreementHostUtils {
    public static String HOST = "https://img.sportsapp.example/";
}
