/*
 * Sets up process-wide state when the app process starts. attachBaseContext installs MultiDex
 * first. onCreate then records the instance in a static field, points the static host fields of
 * the helper classes at their servers, and starts cloud push, the router and mobile analytics, in
 * that order. Push registration reports back through a callback, which saves the device id to the
 * "login" preferences. The vendor channels, the custom notification style and the notification
 * channel are set up right after registration is requested, without waiting for that callback.
 */
package com.fenvilio.dongke.common;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.support.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.notification.BasicCustomPushNotification;
import com.alibaba.sdk.android.push.notification.CustomNotificationBuilder;
import com.alibaba.sdk.android.push.register.HuaWeiRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.fenvilio.dongke.autils.ALYMobileAnalyticsUtil;
import com.fenvilio.dongke.autils.AgreementHostUtils;
import com.fenvilio.dongke.autils.CardWebHostUtils;
import com.fenvilio.dongke.autils.CorseDetailUtils;
import com.fenvilio.dongke.autils.ExperienceClassUtils;
import com.fenvilio.dongke.autils.HostUtils;
import com.fenvilio.dongke.autils.LogUtil;
import com.fenvilio.dongke.autils.LoginWeblUtils;

import java.util.ArrayList;

/**
 *App application类
 */
public class App extends Application {

    /**
     * Held only in memory, since nothing shown writes it to storage, so a new process starts with
     * null until setToken is called.
     */
    private String token;
    public  ArrayList<Activity> activities = new ArrayList<>();
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Set at the start of onCreate, so getInstance returns null for any caller that runs earlier,
     * such as code reached from attachBaseContext.
     */
    public static App app;
    /** The latest created or resumed screen (BaseActivity sets it). */
    public static Activity activity;
    /**
     * Stays null until push registration succeeds, and also if it fails.
     */
    private String deviceToken;// 阿里推送deviceToken
    private SharedPreferences.Editor editor;//阿里推送
    public static App getInstance() {
        return app;
    }

    @Override
    public void onCreate() {

        super.onCreate();
        // ARouter.init and the vendor push registration below are both passed this static, so it
        // must be assigned first or they would receive null.
        app = this;
        // These hosts are static fields overwritten here at startup, so anything that reads them
        // before onCreate sees their earlier values.
        // System property dongke.host points the app at another backend (the stand-in server on this machine)
        HostUtils.HOST = System.getProperty("dongke.host", "https://api.sportsapp.example/");
        AgreementHostUtils.HOST = "https://img.sportsapp.example/";
        CardWebHostUtils.HOST =  CardWebHostUtils.HOST_RELEASE;
        CorseDetailUtils.HOST = "https://img.sportsapp.example/m/course/";
        LoginWeblUtils.HOST = "https://img.sportsapp.example/m/vip/login.html";
        ExperienceClassUtils.HOST = "https://img.sportsapp.example/m/activity/experience.html";
        // The registration result arrives later through the callback rather than as a return
        // value, so ARouter and analytics start without waiting for it.
        initCloudChannel(this);
        ARouter.init(app);
        //阿里移动分析
        ALYMobileAnalyticsUtil.init(app);
    }
    /**MultiDex support*/
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes kept in secondary dex files can be loaded by the time
        // onCreate touches the push, router and analytics libraries.
        MultiDex.install(this);
    }
    // 阿里云推送初始化
    private void initCloudChannel(Context applicationContext) {
        // The factory is initialised first because the service fetched on the next line comes from
        // it.
        PushServiceFactory.init(applicationContext);
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtil.d("Init", "init cloudchannel success");
                // Example: a device id of abc123 gives deviceToken android:abc123, while the
                // preference below stores the bare id abc123 under device_number.
                deviceToken = pushService.getDeviceId();
                deviceToken = "android:" + deviceToken;
                SharedPreferences sp = getSharedPreferences("login", Context.MODE_PRIVATE);
                // The editor stays in the field after the write. commit writes synchronously and
                // returns only once the value has been saved.
                editor = sp.edit();
                editor.putString("device_number", pushService.getDeviceId());
                editor.commit();
                LogUtil.d("Init","+++++++++++++++++++++++++++++++++---------init cloudchannel success--------+++++++++++++++++++++++++++++++++DeviceId="+pushService.getDeviceId());
                LogUtil.d("Init","+++++++++++++++++++++++++++++++++---------init cloudchannel success--------response="+response+"  deviceToken="+deviceToken);
            }
            @Override
            public void onFailed(String errorCode, String errorMessage) {
                // On failure nothing is stored and deviceToken keeps its earlier value, so
                // device_number in the login preferences is not updated.
                LogUtil.d("Init", "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });

        /**
         * 初始化厂商通道
         */
        // 小米通道  参数1为appId 参数2为appKey需要保证准确性
        MiPushRegister.register(app, "MIPUSH_APP_ID", "MIPUSH_APP_KEY");
        // 华为通道
        HuaWeiRegister.register(app);
        // This style is registered under id 2, the key by which the push library looks it up, and
        // it builds no notification while the app is in the foreground.
        BasicCustomPushNotification notification = new BasicCustomPushNotification();
        notification.setBuildWhenAppInForeground(false); //应用在前台时不创建通知
        CustomNotificationBuilder.getInstance().setCustomNotification(2, notification);
        // NotificationChannel exists only from API 26. Older versions skip this block, and from 26
        // on a notification is shown only if its channel exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Notifications must be posted with this same channel id "1" to use these settings.
            String id = "1";
            CharSequence name = "notification channel";
            String description = "notification description";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            mChannel.setDescription(description);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            // The pattern alternates wait and vibrate times in milliseconds: wait 100, vibrate
            // 200, wait 300, vibrate 400, and so on.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mNotificationManager.createNotificationChannel(mChannel);
        }
    }

}
