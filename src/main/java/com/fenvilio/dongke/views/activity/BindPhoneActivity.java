/*
 * Binds a phone number to the signed-in account in two steps. The code button checks the number,
 * asks the server to text a code and starts a 60-second countdown on the button. The bind button
 * checks phone and code, then posts both with the stored token. On success the phone and status 1
 * are written to the "login" prefs and MainActivity replaces this screen.
 */
package com.fenvilio.dongke.views.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.autils.ExceptionUtil;
import com.fenvilio.dongke.autils.HostUtils;
import com.fenvilio.dongke.autils.MyCountDownTime;
import com.fenvilio.dongke.autils.OkHttp;
import com.fenvilio.dongke.views.base.BaseActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * After a WeChat login whose account has no phone (WXEntryActivity, status != 1): the user binds a
 * phone with an SMS code, then goes on to MainActivity. WXEntryActivity has already stored the
 * token, so the phone is set with the account's /user/upUserPhone.
 */
public class BindPhoneActivity extends BaseActivity {

    final Context context = this;
    private EditText etBindPhone;
    private EditText etBindCode;
    private Button btBindCode;
    private SharedPreferences mShared;
    /**
     * Made on the first code request and reused after that, so repeat taps restart one timer
     * instead of stacking several on the same button.
     */
    private MyCountDownTime myCountDownTime;

    @Override
    public int getLayout() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_titlebar_name)).setText("绑定手机号");
        mShared = getSharedPreferences("login", Context.MODE_PRIVATE);
        etBindPhone = (EditText) findViewById(R.id.et_bind_phone);
        etBindCode = (EditText) findViewById(R.id.et_bind_code);
        btBindCode = (Button) findViewById(R.id.bt_bind_code);
    }

    @Override
    public void initListener() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        };
        findViewById(R.id.iv_titlebar_back).setOnClickListener(listener);
        btBindCode.setOnClickListener(listener);
        findViewById(R.id.bt_bind_phone).setOnClickListener(listener);
    }

    @Override
    public void initData() {

    }

    public void onViewClicked(View view) {
        // Read on every click, since both buttons check the same number.
        String mPhone = etBindPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.iv_titlebar_back:
                finish();
                break;
            case R.id.bt_bind_code:
                // Accepts exactly 11 digits starting with 1: "13812345678" passes, while
                // "2381234567" or any 12-digit number fails.
                if (!mPhone.matches("1\\d{10}")) {
                    Toast.makeText(context, R.string.phone_format_error, Toast.LENGTH_SHORT).show();
                } else {
                    // The request goes out before the countdown starts; if the request fails, its
                    // callback stops the timer again.
                    initCode(mPhone);
                    if (myCountDownTime == null) {
                        myCountDownTime = new MyCountDownTime(60 * 1000, 1000, btBindCode, "重新发送");
                    }
                    myCountDownTime.start();
                }
                break;
            case R.id.bt_bind_phone:
                String mCode = etBindCode.getText().toString().trim();
                // The checks run in order and only the first failure is shown: empty phone, bad
                // format, empty code, then a code that is not exactly 6 characters.
                if (mPhone.isEmpty()) {
                    Toast.makeText(context, R.string.phone_empty, Toast.LENGTH_SHORT).show();
                } else if (!mPhone.matches("1\\d{10}")) {
                    Toast.makeText(context, R.string.phone_format_error, Toast.LENGTH_SHORT).show();
                } else if (mCode.isEmpty()) {
                    Toast.makeText(context, R.string.code_empty, Toast.LENGTH_SHORT).show();
                } else if (mCode.length() != 6) {
                    Toast.makeText(context, R.string.code_length_error, Toast.LENGTH_SHORT).show();
                } else {
                    initBind(mPhone, mCode);
                }
                break;
        }
    }

    /**
     * 请求验证码  URL login/sendCode  参数 phone
     */
    private void initCode(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        // Posts with an empty token; only the phone goes with this request.
        OkHttp.postAsync(HostUtils.HOST + "login/sendCode", map, "", new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                ExceptionUtil.NetWorkBack(context);
                // Stops the countdown and runs its finish step at once, so the button does not
                // keep counting down for a code that was never sent.
                if (myCountDownTime != null) {
                    myCountDownTime.cancel();
                    myCountDownTime.onFinish();
                }
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                JSONObject jsonObject = new JSONObject(result);
                // The server's msg is shown whatever its code, so a refused request is reported
                // only through this text.
                Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 绑定手机号  URL /user/upUserPhone  参数 phone code，带微信登录得到的 token
     */
    private void initBind(final String phone, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        OkHttp.postAsync(HostUtils.HOST + "/user/upUserPhone", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                ExceptionUtil.NetWorkBack(context);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                JSONObject jsonObject = new JSONObject(result);
                // Here a non-zero code means success. On 0 only the msg toast is shown, and the
                // user stays on this screen to try again.
                int code = jsonObject.getInt("code");
                String msg = jsonObject.getString("msg");
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                if (code != 0) {
                    // The account now has a phone, which is what WXEntryActivity's status 1 means.
                    mShared.edit().putString("user_phone", phone).putInt("status", 1).commit();
                    // finish removes this screen, so going back from MainActivity does not return
                    // to the bind form.
                    startActivity(new Intent(context, MainActivity.class));
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps the timer from ticking on the button of a destroyed screen.
        super.onDestroy();
        if (myCountDownTime != null) {
            myCountDownTime.cancel();
        }
    }
}
