/*
 * Receives WeChat SDK callbacks for login and sharing, reports the outcome in a toast and finishes
 * itself. onCreate hands the launching intent to the shared IWXAPI, which calls onResp. On a
 * successful login response, the code it carries is posted to the server's /login/wechat endpoint.
 * The reply decides between the main screen and phone binding, and the returned user record is
 * then stored in the "login" SharedPreferences.
 */
package com.fenvilio.dongke.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.fenvilio.dongke.autils.ALYMobileAnalyticsUtil;
import com.fenvilio.dongke.autils.HostUtils;
import com.fenvilio.dongke.autils.LogX;
import com.fenvilio.dongke.models.CurrentUser;
import com.fenvilio.dongke.views.activity.BindPhoneActivity;
import com.fenvilio.dongke.views.activity.MainActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Passes the id WXUtil stored on an earlier call. If the instance already exists, WXUtil
        // returns it without using this argument.
        IWXAPI api = WXUtil.getIWXAPI(this, WXUtil.mAPPID);
        api.handleIntent(this.getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LogX.d(this, "resp.errCode=" + resp.errCode + "；resp.errStr=" + resp.errStr);
        // Type 1 is treated as a login (auth) response and 2 as a share response, matching
        // ConstantsAPI.COMMAND_SENDAUTH and COMMAND_SENDMESSAGE_TO_WX.
        int msgType = resp.getType();
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_BAN:
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // Ban, denial and cancel share one message chosen only by type. For example, a
                // cancelled share (type 2) shows the share-failed toast, and any other type shows
                // the login-failed toast.
                if (2 == msgType) {
                    Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                switch (msgType) {
                    case 1:
                        // The cast relies on type 1 being an auth response. The activity is not
                        // finished here; the network callbacks finish it.
                        String code = ((SendAuth.Resp) resp).code;
                        getUserinfoByCode(code);
                        break;
                    case 2:
                        Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
                        finish();
                        break;
                    default:
                        finish();
                        break;
                }
                break;
            // Other error codes, such as a failed send or an unsupported request, just close the
            // activity without a toast.
            default:
                finish();
                break;
        }
    }


    /**
     * 登录成功，通过code获取
     *
     * @param code
     */
    private void getUserinfoByCode(String code) {

        // Tagged with this activity so OkGo can look up or cancel the request by that tag.
        PostRequest request = (PostRequest) OkGo.post(HostUtils.HOST + "/login/wechat").tag(this);
        request.params("code", code);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                // the body carries the user token, so it is not logged
                LogX.d(this, "onSuccess");

                try {
                    JSONObject jo = new JSONObject(response.body());

                    // A code of 1 means success. Any other value shows the login-failed toast, and
                    // so does a missing key, because it throws JSONException into the catch.
                    if (jo.getInt("code") == 1) {


                        JSONObject user = jo.getJSONObject("data");

                        // A status of 1 opens MainActivity; any other value routes to
                        // BindPhoneActivity.
                        if (user.getInt("status") == 1) {
                            //第三方数据统计登录
                            ALYMobileAnalyticsUtil.analyticsForLogin(CurrentUser.getInstance().getName(), CurrentUser.getInstance().getPhone());
                            // The analytics call above reads CurrentUser before saveUserinfo below
                            // stores the new user data.
                            startActivity(new Intent(WXEntryActivity.this, MainActivity.class));
                            Toast.makeText(WXEntryActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                        } else {
                            startActivity(new Intent(WXEntryActivity.this, BindPhoneActivity.class));
                            Toast.makeText(WXEntryActivity.this, "请先绑定手机号", Toast.LENGTH_SHORT).show();
                        }

                        // Runs after startActivity in both branches. A missing field makes
                        // saveUserinfo throw into the catch, which shows the failure toast and
                        // finishes, even though the next screen has already been started.
                        saveUserinfo(WXEntryActivity.this, user);
                        WXEntryActivity.this.finish();


                    } else {
                        Toast.makeText(WXEntryActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                        WXEntryActivity.this.finish();
                    }

                } catch (JSONException e) {
                    Toast.makeText(WXEntryActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                    WXEntryActivity.this.finish();
                    LogX.e(this, e);
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogX.d(this, "onError= " + response.body());
                Toast.makeText(WXEntryActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                WXEntryActivity.this.finish();
            }
        });
    }


    /**
     * 保存用户信息
     *
     * @param activity
     * @param user
     * @throws JSONException
     */
    public static void saveUserinfo(Activity activity, JSONObject user) throws JSONException {

        // Private "login" file; WXPayEntryActivity reads its mState key from this same file.
        SharedPreferences preferences = activity.getSharedPreferences("login", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Each field is required: a missing key makes getString or getInt throw JSONException, so
        // commit is never reached and nothing is written.
        editor.putString("token", user.getString("user_token"));
        editor.putString("user_name", user.getString("name"));
        editor.putString("user_phone", user.getString("phone"));
        editor.putString("user_photo", user.getString("icon"));
        editor.putInt("wechat_id", user.getInt("wechat_id"));
        editor.putInt("status", user.getInt("status"));
        // commit writes synchronously and returns whether it succeeded.
        editor.commit();

    }


}
