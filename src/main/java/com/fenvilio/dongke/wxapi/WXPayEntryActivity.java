/*
 * Receives WeChat pay results, forwards the user to a result screen, and then finishes. The SDK
 * callback arrives through handleIntent, from either onCreate or onNewIntent. onResp reads an
 * mState value from the "login" preferences to decide where a successful payment goes. Error and
 * cancel codes open SubscribeSucceedActivity with fixed states.
 */
package com.fenvilio.dongke.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.fenvilio.dongke.autils.LogUtil;
import com.fenvilio.dongke.views.activity.ShareSuccessActivity;
import com.fenvilio.dongke.views.activity.SubscribeSucceedActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    private SharedPreferences mShared;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than through WXUtil, so this activity holds its own IWXAPI instance.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent matched to the newest callback when the activity is reused
        // instead of recreated.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Read when the response arrives, so the latest stored mState is used; a missing key
        // defaults to 0.
        mShared = getSharedPreferences("login", MODE_PRIVATE);
        LogUtil.i("mState", mShared.getInt("mState", 0) + "");
        // Responses of any other type fall through without action.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            int code = resp.errCode;
            // errCode 0 means success. mState 0 is sent on as extra 1, while 7, 9 and 10 are
            // passed through unchanged. 8 opens the share success page instead, copying shared_url
            // and shared_title (empty if absent). Any other mState starts nothing.
            if (code == 0) {
                switch (mShared.getInt("mState", 0)) {
                    case 0:
                        Intent intent = new Intent(getApplicationContext(), SubscribeSucceedActivity.class);
                        intent.putExtra("mState", 1);
                        startActivity(intent);
                        finish();
                        break;
                    case 7:
                        Intent InSub = new Intent(getApplicationContext(), SubscribeSucceedActivity.class);
                        InSub.putExtra("mState", 7);
                        startActivity(InSub);
                        finish();
                        break;
                    case 8:
                        // 第三方分享成功页面
                        Intent inSared = new Intent(getApplicationContext(), ShareSuccessActivity.class);
                        inSared.putExtra("shared_url", mShared.getString("shared_url",""));
                        inSared.putExtra("shared_title", mShared.getString("shared_title",""));
                        startActivity(inSared);
                        finish();
                        break;
                    case 9:
                        Intent byIntent = new Intent(getApplicationContext(), SubscribeSucceedActivity.class);
                        byIntent.putExtra("mState", 9);
                        startActivity(byIntent);
                        finish();
                        break;
                    case 10:
                        Intent mCardIntent = new Intent(getApplicationContext(), SubscribeSucceedActivity.class);
                        mCardIntent.putExtra("mState", 10);
                        startActivity(mCardIntent);
                        finish();
                            break;
                }
            }
            // -1 (general error) shows state 4 and -2 (user cancel) shows state 2; any other
            // nonzero code does nothing.
            if (code == -1) {
                Intent intent = new Intent(getApplicationContext(), SubscribeSucceedActivity.class);
                intent.putExtra("mState", 4);
                startActivity(intent);
                finish();
            }
            if (code == -2) {
                Intent intent = new Intent(getApplicationContext(), SubscribeSucceedActivity.class);
                intent.putExtra("mState", 2);
                startActivity(intent);
                finish();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
