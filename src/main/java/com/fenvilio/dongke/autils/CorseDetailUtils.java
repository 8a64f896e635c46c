package com.fenvilio.dongke.autils;

/**
 * Base URL of the course detail web pages.
 */
public class CorseDetailUtils {
    public static String HOST = "https://img.sportsapp.example/m/course/";
}
