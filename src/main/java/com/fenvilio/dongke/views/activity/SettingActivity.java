/*
 * Runs the settings screen: it shows the app version and current cache size, and lets the user
 * clear the cache, open notification settings, check for updates and log out. initView reads the
 * "login" preferences once and keeps both the preferences and an editor in fields. initInfo later
 * uses them to send the stored token to the logout endpoint and then delete it. The logout button
 * is made visible only when a non-empty token is stored. Every click except the update check
 * arrives through the single onViewClicked handler.
 */
package com.fenvilio.dongke.views.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.autils.ALYMobileAnalyticsUtil;
import com.fenvilio.dongke.autils.AppVersionUtil;
import com.fenvilio.dongke.autils.DataCleanManager;
import com.fenvilio.dongke.autils.HostUtils;
import com.fenvilio.dongke.autils.LogUtil;
import com.fenvilio.dongke.autils.LogX;
import com.fenvilio.dongke.autils.OkHttp;
import com.fenvilio.dongke.autils.UpdateAppUtil;
import com.fenvilio.dongke.models.EventModel;
import com.fenvilio.dongke.views.base.BaseActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity {
    /**
     * Holds this activity under a fixed name so the anonymous callback in initInfo and the helper
     * utilities can use it as a Context.
     */
    final Context CONTEXT = this;
    @BindView(R.id.iv_titlebar_back)
    ImageView ivTitlebarBack;
    @BindView(R.id.tv_titlebar_name)
    TextView tvTitlebarName;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.tv_clear_cache)
    TextView tvClearCache;
    @BindView(R.id.rl_cache_clear)
    RelativeLayout rlCacheClear;
    @BindView(R.id.bt_setting_back)
    Button btSettingBack;

    @Override
    public int getLayout() {
        return 2130968642;
    }

    /**
     * Opened in initView from the private "login" file. initInfo reads the token from it and uses
     * mEditor to remove that token, so initView must have run before a logout click.
     */
    private SharedPreferences mShared;
    private SharedPreferences.Editor mEditor;
    @Override
    public void initView() {
        tvTitlebarName.setText(2131230845);
        mShared = getSharedPreferences("login", MODE_PRIVATE);
        mEditor = mShared.edit();
        // Version and cache size share one try block. If reading the version throws, the cache
        // size label is never filled, and the exception is only printed.
        try {
            String mVersionName = AppVersionUtil.getVersionName(CONTEXT);
            LogUtil.i("SettingActivity", mVersionName);
            tvVersionName.setText("v" + mVersionName);
            String cacheSize = DataCleanManager.getTotalCacheSize(CONTEXT);
            tvClearCache.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An absent token reads as the empty default, so the button becomes visible only for a
        // stored non-empty token; otherwise its visibility stays as the layout sets it.
        if (!mShared.getString("token", "").isEmpty()) {
            btSettingBack.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate returns, so the annotated view fields are set only
        // from this point on.
        ButterKnife.bind(this);

    }

    /**
     * One handler serves four ids, and the clicked view's id picks the action.
     */
    @OnClick({R.id.iv_titlebar_back, R.id.rl_cache_clear, R.id.rl_notification_setting, R.id.bt_setting_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_back:
                finish();
                break;
            case R.id.rl_cache_clear:
                // The size is read after the clear, so the label shows what is left.
                DataCleanManager.clearAllCache(getApplicationContext());
                // If reading the new size fails, the error is logged and the label keeps its
                // earlier text.
                try {
                    String cacheSize = DataCleanManager.getTotalCacheSize(this);
                    tvClearCache.setText(cacheSize);
                } catch (Exception e) {
                    LogX.e(this, e);
                }
                break;
            case R.id.rl_notification_setting:
                startActivity(new Intent(CONTEXT, NotificationSettingActivity.class));
                break;
            case R.id.bt_setting_back:
                // Logout runs asynchronously, so nothing on screen changes until the server
                // answers.
                initInfo();
                break;
        }
    }
    /**
     * Posts an empty form map with the stored token to HOST + "/login/out". On a network failure
     * nothing happens: the token stays and the screen stays open.
     */
    private void initInfo() {
        Map<String, String> map = new HashMap<>();
        OkHttp.postAsync(HostUtils.HOST + "/login/out",
                map,
                mShared.getString("token", ""),
                new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtil.i("SettingActivity", result);
                // The logout event goes out before the reply is parsed, so subscribers hear it
                // even if the JSON has no "msg". In that case getString throws, and the token
                // removal and finish below are skipped.
                EventBus.getDefault().post(new EventModel("MSG_LOGOUT"));
                JSONObject jsonObject = new JSONObject(result);
                // Only a reply whose msg is exactly the expired-token text opens LoginActivity.
                // Any other message just removes the token and closes this screen.
                if (jsonObject.getString("msg").equals("用户令牌已过期")) {
                    startActivity(new Intent(CONTEXT, LoginActivity.class));
                }
                mEditor.remove("token");
                // commit writes synchronously, so the token is gone before analytics is told and
                // the activity finishes.
                mEditor.commit();
                ALYMobileAnalyticsUtil.analyticsForLogout();
                finish();
            }
        });
    }


    /**
     * Starts the update check through UpdateAppUtil with this activity and true. It is not routed
     * through onViewClicked.
     */
    public void onClick_checkUpdate(View view) {
        UpdateAppUtil.updateApp(this,true);
    }

}
