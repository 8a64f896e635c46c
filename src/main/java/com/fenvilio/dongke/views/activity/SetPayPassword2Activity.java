/*
 * First step of setting a pay password: confirms the user's phone with an SMS code before opening
 * SetPayPassword3Activity. The phone field is prefilled from the "login" preferences. Tapping the
 * code button validates the number, posts it to login/sendCode and starts a countdown on that
 * button. The next button validates both fields and posts them with the stored token to
 * /My/verifyPhone. The countdown object and its Handler are kept in fields so startTimer can
 * restart the same countdown and onDestroy can cancel both.
 */
package com.fenvilio.dongke.views.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.autils.ExceptionUtil;
import com.fenvilio.dongke.autils.HostUtils;
import com.fenvilio.dongke.autils.MyCountDownTime;
import com.fenvilio.dongke.autils.OkHttp;
import com.fenvilio.dongke.autils.ToastUtils;
import com.fenvilio.dongke.views.base.BaseActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class SetPayPassword2Activity extends BaseActivity {

    @BindView(R.id.tv_titlebar_name)
    TextView tvTitlebarName;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.verification_code)
    EditText verificationCode;
    @BindView(R.id.get_verification_code)
    Button getVerificationCode;
    @BindView(R.id.next)
    Button next;

    /**
     * Created lazily on the first startTimer call and reused afterwards; null means no countdown
     * has been started yet.
     */
    private MyCountDownTime myCountDownTime;  // new倒计时类的变量
    private Handler mHandler;
    private SharedPreferences mShared;


    @Override
    public int getLayout() {
        return 2130968640;
    }

    @Override
    public void initView() {
        // mShared is set here and read later by verifyPhone for the token, so requests rely on
        // initView having run.
        mShared = getSharedPreferences("login", Context.MODE_PRIVATE);

        tvTitlebarName.setText(2131230941);
        // Leaves the field empty when no phone has been stored.
        phone.setText(mShared.getString("user_phone",""));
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
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Removes a startTimer post that is still pending and stops the countdown, so neither
        // updates the button after the screen is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (myCountDownTime != null) {
            myCountDownTime.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_titlebar_back, R.id.get_verification_code, R.id.next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_back:
                finish();
                break;
            case R.id.get_verification_code:
                // The pattern needs exactly 11 digits starting with 1: "13800000000" passes, while
                // "1380000000" (10 digits) or "23800000000" shows the format toast.
                if (!phone.getText().toString().matches("1\\d{10}")) {
                    Toast.makeText(SetPayPassword2Activity.this, 2131230826, Toast.LENGTH_SHORT).show();
                } else {
                    // The code request and the countdown start together; if the request fails, its
                    // failure callback stops the countdown again through cancelTimer.
                    initCode(phone.getText().toString().trim());
                    //这个方法是点击获取验证码后执行的动画
                    gverificationCode(verificationCode.getText().toString().trim());
                }

                break;
            case R.id.next:
                String phones = phone.getText().toString().trim();
                String verify_code = verificationCode.getText().toString().trim();
                // Checks run in order and only the first failing one shows a toast: empty phone,
                // phone format, empty code, then code length. For example, a code of "12345" fails
                // the length check.
                if (phones.isEmpty()) {
                    Toast.makeText(SetPayPassword2Activity.this, 2131230827, Toast.LENGTH_SHORT).show();
                }else if (!phones.matches("1\\d{10}")) {
                    Toast.makeText(SetPayPassword2Activity.this, 2131230826, Toast.LENGTH_SHORT).show();
                } else if (verify_code.isEmpty()) {
                    Toast.makeText(SetPayPassword2Activity.this, 2131230820, Toast.LENGTH_SHORT).show();
                } else if (verify_code.length() != 6) {
                    Toast.makeText(SetPayPassword2Activity.this, 2131230825, Toast.LENGTH_SHORT).show();
                } else {
                    verifyPhone(phones, verify_code);
                }
                break;
        }
    }


    private void verifyPhone(String phones, String verify_code) {

        Map<String, String> map = new HashMap<>();
        map.put("phone", phones);
        map.put("code", verify_code);

        // The value stored under "token" in the login preferences is sent with the request, or an
        // empty string if none is stored.
        OkHttp.postAsync(HostUtils.HOST + "/My/verifyPhone", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                ExceptionUtil.NetWorkBack(SetPayPassword2Activity.this);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.i("userinfo", result);
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                String msg = jsonObject.getString("msg");
                // A reply code of 0 keeps the user here and shows msg if it is not empty; any
                // other code opens the next password step and closes this screen.
                if (code == 0) {
                    if (!msg.equals("")) {
                        Toast.makeText(SetPayPassword2Activity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    startActivity(new Intent(SetPayPassword2Activity.this,SetPayPassword3Activity.class));
                    finish();
                }
            }
        });

    }


    //验证码动画==================
    private void gverificationCode(String phone) {
        // 创建handler
        mHandler = new Handler();
        // 这个runnable里边就写了一句，启动Timer而已。
        Runnable runnable = new Runnable() {

            public void run() {
                startTimer();
            }
        };
        // handler延迟1毫秒执行runnable，启动Timer
        mHandler.postDelayed(runnable, 1);

    }

    /**
     * 启动计时器
     */
    @SuppressLint("ResourceAsColor")
    private void startTimer() {

        // On a repeat call, the existing countdown is stopped and its finish callback run before
        // start() restarts it from the beginning.
        if (myCountDownTime == null) {
            myCountDownTime = new MyCountDownTime(60000, 1000, getVerificationCode, "重新发送");
        } else {
            cancelTimer();
        }

        // 倒计时开启
        myCountDownTime.start();
    }

    /**
     * 取消计时器
     */
    private void cancelTimer() {
        if (myCountDownTime != null) {
            myCountDownTime.cancel();
            // Calls onFinish right after cancel, so the countdown's finish handling runs at once
            // even though it was stopped early.
            myCountDownTime.onFinish();
        }
    }

    private void initCode(String phones) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phones);
        // Sent with an empty token, unlike verifyPhone.
        OkHttp.postAsync(HostUtils.HOST + "login/sendCode", map, "", new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                ExceptionUtil.NetWorkBack(SetPayPassword2Activity.this);
                cancelTimer();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.i("code", result);
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                String msg = jsonObject.getString("msg");
                // Both reply codes show the server's msg, and neither branch changes the
                // countdown.
                if (code == 0) {
                    ToastUtils.makeText(SetPayPassword2Activity.this, msg, Toast.LENGTH_SHORT).show();
                } else {
                    ToastUtils.makeText(SetPayPassword2Activity.this, msg, Toast.LENGTH_SHORT).show();

                }

            }
        });
    }
}
