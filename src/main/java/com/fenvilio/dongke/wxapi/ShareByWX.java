package com.fenvilio.dongke.wxapi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.autils.DialogUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Shares a web page to WeChat; the result comes back to WXEntryActivity. Without the WeChat app
 * installed it only says so.
 */
public class ShareByWX {
    /** Side of the thumbnail in px, small enough for WeChat's 32 KB limit. */
    private static final int THUMB_SIZE = 120;

    /**
     * @param scene SendMessageToWX.Req.WXSceneSession (0, a friend) or WXSceneTimeline (1, moments)
     * @param thumbResId a bitmap resource shown as the page's thumbnail
     */
    public static void shareWebpage(Activity activity, String appId, int scene, String url, String title,
                                    String description, int thumbResId) {
        IWXAPI api = WXUtil.getIWXAPI(activity, appId);
        if (!api.isWXAppInstalled()) {
            DialogUtil.showShortToast(activity, R.string.util_wx_not_installed);
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), thumbResId);
        if (thumb != null) {
            msg.setThumbImage(Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }
}
