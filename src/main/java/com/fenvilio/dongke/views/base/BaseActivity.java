/*
 * Serves as the base of the app's screens and fixes the start-up order. onCreate injects ARouter,
 * sets the layout from getLayout, binds ButterKnife, locks portrait mode and registers a network
 * receiver, and only then calls initView, initListener and initData, so subclasses can use their
 * bound views in all three. The static isActive is shared by every subclass: it becomes true on
 * the first resume after the app was in the background and false when a stop leaves the process
 * out of the foreground, and each change sends an Intent whose "is" extra holds the new value.
 * App.activity points to whichever instance was created or resumed last.
 */
package com.fenvilio.dongke.views.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvilio.dongke.common.App;
import com.fenvilio.dongke.autils.ALYMobileAnalyticsUtil;
import com.fenvilio.dongke.autils.NetWorkManager;

import java.util.List;
import java.util.Stack;

public abstract class BaseActivity extends AppCompatActivity {
   /**
    * A single flag shared by all screens, not one per activity, so it records the app's state
    * rather than the state of this screen.
    */
   public static   boolean isActive;
    /**
     * A static stack shared by every instance; onDestroy removes the destroyed activity from it.
     */
    private static Stack<Activity> listActivity = new Stack<>();
    private BroadcastReceiver broadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.activity = this;
        ARouter.getInstance().inject(this);
        // Window features must be requested before content is set, so this call has to come before
        // setContentView.
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        // The layout must be inflated before ButterKnife.bind, which looks up views in it.
        setContentView(getLayout());
        //绑定ButterKnife
        ButterKnife.bind(this);
        //强制竖屏

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // On every broadcast this receiver calls NetWorkManager.NetWorkStatus with this activity.
        // It is registered through NetWorkManager and unregistered in onDestroy, so it lives as
        // long as the activity does.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //判断网络状态
                NetWorkManager.NetWorkStatus(BaseActivity.this);
            }
        };
        //注册广播
        NetWorkManager.BoardCastReciver(this, broadcastReceiver);

        // initView runs before initListener and initData, so listeners and data can rely on views
        // that are already set up.
        initView();
        this.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, getLayout());
        initListener();
        initData();
        //在4.4及以上的情况下，进行状态栏设置。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The translucent status bar works with the LAYOUT_FULLSCREEN flag set above to let
            // content draw under the status bar on API 19 and later.
            Window window = getWindow();
            // Translucent status bar   透明状态栏
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.v("hdwoicow"," == onConfigurationChanged");
    }

    public abstract void initData();


    public abstract void initView();

    public abstract void initListener();


    /**
     * 返回当前布局
     */
    public abstract int getLayout();

    @Override
    protected void onResume() {
        // Sets portrait mode again on each resume in case the requested orientation changed after
        // onCreate.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
        App.activity = this;
        // Only the first resume after a background period sends true; when the user moves between
        // the app's screens, isActive is already true and nothing is sent.
        if (!isActive) {
            isActive = true;
            Intent intent = new Intent();
            intent.putExtra("is", true);
            sendBroadcast(intent);
        }

        // Matches the page-disappear call in onPause, so each visible period is reported as one
        // appear/disappear pair.
        ALYMobileAnalyticsUtil.analyticsForPageAppear(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ALYMobileAnalyticsUtil.analyticsForPageDisAppear(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When another of the app's activities replaces this one, the process is still foreground,
        // so isActive stays true and nothing is sent.
        if (!isAppOnForeground()) {
            isActive = false;
            Intent intent = new Intent();
            intent.putExtra("is", false);
            sendBroadcast(intent);
        }
    }

    /**
     * Returns true only if a running process whose name equals the package name has
     * IMPORTANCE_FOREGROUND. It returns false if the process list is null or no process matches,
     * so a process whose name differs from the package name is never counted.
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device

        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (listActivity.contains(this)) listActivity.remove(this);
        // Undoes the registration made in onCreate so the anonymous receiver, which holds this
        // activity, is released.
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
