package com.fenvilio.dongke.autils;

import com.fenvilio.dongke.views.activity.ConfirmiYuyueActivity;
import com.fenvilio.dongke.views.activity.FastPartnerAct;

import java.io.IOException;

/**
 * Blocking JSON POSTs (run them off the main thread). The bodies are the ones the booking
 * screens already hold: a non-2xx answer throws IOException, otherwise the body is returned.
 */
public class OkJson {
    public static String post(String url, String json) throws IOException {
        return FastPartnerAct.post(url, json);
    }

    /** Same, with the user token in the "token" header. */
    public static String post(String url, String json, String token) throws IOException {
        return ConfirmiYuyueActivity.post(url, json, token);
    }
}
