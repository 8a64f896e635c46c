package com.fenvilio.dongke.autils;

import android.content.Context;
import android.widget.Toast;

/**
 * The app's toast: every toast helper (ToastUtil, DialogUtil.showShortToast) comes here.
 */
public class ToastUtils {
    /** Makes the toast on the calling thread; the caller shows it. */
    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
