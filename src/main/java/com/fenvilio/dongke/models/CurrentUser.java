/*
 * Reads the signed-in user's name and phone from the app's "login" preferences, through one shared
 * instance that keeps no copies of its own.
 */
package com.fenvilio.dongke.models;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvilio.dongke.common.App;

/**
 * The signed-in user as stored in the "login" preferences (user_name, user_phone).
 */
public class CurrentUser {

    private static final CurrentUser INSTANCE = new CurrentUser();

    private CurrentUser() {
    }

    public static CurrentUser getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        // The preferences are fetched again on every read, so a value written elsewhere shows up
        // at once; a missing key gives an empty string.
        return App.getInstance().getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    public String getName() {
        return prefs().getString("user_name", "");
    }

    public String getPhone() {
        return prefs().getString("user_phone", "");
    }
}
