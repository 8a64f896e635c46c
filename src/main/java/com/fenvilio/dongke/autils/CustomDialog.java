package com.fenvilio.dongke.autils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fenvilio.dongke.R;

/**
 * Explanation dialogs of the booking and pay screens.
 */
public class CustomDialog {
    /**
     * What the experience lesson is: its web page (ExperienceClassUtils.HOST) with a button that
     * closes the dialog.
     */
    public static void workShopDialog(Activity activity) {
        final Dialog dialog = DialogUtil.createDialog(activity, R.layout.util_dialog_work_shop,
                ScreenUtil.getWidthPixel(activity) * 17 / 20, ViewGroup.LayoutParams.WRAP_CONTENT);
        WebView webView = (WebView) dialog.findViewById(R.id.util_work_shop_web);
        webView.loadUrl(ExperienceClassUtils.HOST);
        dialog.findViewById(R.id.util_work_shop_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
