package com.fenvilio.dongke.wxapi;

import android.content.Context;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.autils.DialogUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * WeChat sign-in: asks WeChat for an auth code, which comes back to WXEntryActivity. Without the
 * WeChat app installed it only says so.
 */
public class LoginByWX {
    public static void login(Context context, String appId) {
        // Through WXUtil, so that WXEntryActivity finds the same app id.
        IWXAPI api = WXUtil.getIWXAPI(context, appId);
        if (!api.isWXAppInstalled()) {
            DialogUtil.showShortToast(context, R.string.util_wx_not_installed);
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        api.sendReq(req);
    }
}
