package com.fenvilio.dongke.views.activity.gaode;

import android.content.Context;
import android.widget.Toast;

import com.fenvilio.dongke.autils.ToastUtils;

/**
 * Short toasts of a text or a string resource.
 */
public class ToastUtil {
    public static void show(Context context, String text) {
        ToastUtils.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }
}
