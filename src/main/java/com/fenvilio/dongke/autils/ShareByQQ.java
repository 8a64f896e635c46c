package com.fenvilio.dongke.autils;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.sdk.thirdpush.R;
import com.tencent.tauth.IUiListener;

import java.util.ArrayList;

public class ShareByQQ {
    /**
     * 分享网页
     * @param activity 上下文
     * @param appId qq的id
     * @param webpageUrl 网页链接
     * @param webpageTitle 网页标题
     * @param webpageDescription 网页描述
     * @param webpageIconUrl 网页显示图标
     * @param listener 回调监听
     */
    public static void shareWebpageToQQ(Activity activity, String appId,
                                        String webpageUrl, String webpageTitle,
                                        String webpageDescription, String webpageIconUrl,
                                        IUiListener listener){
        // Keys are the parameter names the Tencent SDK reads for a share request.
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", webpageTitle);// 标题
        params.putString("summary", webpageDescription);// 摘要
        params.putString("targetUrl", webpageUrl);// 内容地址
        params.putString("imageUrl", webpageIconUrl);// 网络图片地址
        // The app name is looked up through the R class imported from the push library package, so
        // that string must resolve there.
        params.putString("appName", activity.getString(R.string.app_name));// 应用名称
        params.putInt("cflag", 2);// 分享标志
        // getTencent may toast that QQ is missing, but the share call is still made.
        QQUtil.getTencent(activity, appId).shareToQQ(activity, params, listener);
    }

    /**
     * 分享网页到qq空间
     * @param activity 上下文
     * @param appId qq的id
     * @param webpageUrl 网页链接
     * @param webpageTitle 网页标题
     * @param webpageDescription 网页描述
     * @param webpageIconUrls     网页显示图标
     * @param listener 回调监听
     */
    public static void shareWebpageToQQZone(Activity activity, String appId,
                                        String webpageUrl, String webpageTitle,
                                        String webpageDescription, ArrayList<String> webpageIconUrls,
                                            IUiListener listener){
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);//类型
        params.putString("title", webpageTitle);// 标题
        params.putString("summary", webpageDescription);// 摘要
        params.putString("targetUrl", webpageUrl);// 内容地址
        // For Qzone, "imageUrl" carries a list of URLs, unlike the single string used for QQ. No
        // appName or cflag is sent here.
        params.putStringArrayList("imageUrl", webpageIconUrls);// 网络图片地址

        QQUtil.getTencent(activity, appId).shareToQzone(activity, params, listener);
    }
}
