/*
 * Drives the phone-and-SMS-code login screen. Tapping the code button checks the phone format,
 * asks the server to send a code and starts a 60-second countdown on that button. The login button
 * checks the phone, the code and the agreement checkbox, then posts the login. On success it opens
 * the next screen and saves the token and profile into the "login" preferences. It also puts the
 * token into a web cookie, posts a MSG_LOGIN event, and sends two follow-up requests with the
 * token. initView must run before any request, since it creates the preferences and editor that
 * the callbacks write to.
 */
package com.fenvilio.dongke.views.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.autils.ALYMobileAnalyticsUtil;
import com.fenvilio.dongke.autils.CardWebHostUtils;
import com.fenvilio.dongke.autils.ExceptionUtil;
import com.fenvilio.dongke.autils.HostUtils;
import com.fenvilio.dongke.autils.LogUtil;
import com.fenvilio.dongke.autils.MyCountDownTime;
import com.fenvilio.dongke.autils.OkHttp;
import com.fenvilio.dongke.autils.ToastUtils;
import com.fenvilio.dongke.models.CurrentUser;
import com.fenvilio.dongke.models.EventModel;
import com.fenvilio.dongke.models.bean.LoginBean;
import com.fenvilio.dongke.views.base.BaseActivity;
import com.fenvilio.dongke.wxapi.LoginByWX;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 登录页面
 */

public class LoginActivity extends BaseActivity {
    @BindView(R.id.iv_titlebar_back)
    ImageView ivTitlebarBack;
    @BindView(R.id.tv_titlebar_name)
    TextView tvTitlebarName;
    @BindView(R.id.iv_weicart)
    ImageView ivWeicart;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_phone_code)
    Button tvPhoneCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.tc_deal)
    TextView tcDeal;
    @BindView(R.id.cb_deal)
    CheckBox cbDeal;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.ll_privacy_policy)
    LinearLayout llPrivacyPolicy;
    /**
     * Created anew on every getCode call, only to post the countdown start.
     */
    private Handler mHandler;
    /**
     * Created on the first countdown and reused after that; onDestroy cancels it.
     */
    private MyCountDownTime myCountDownTime;
    /**
     * Private "login" preferences, shared by the login and bind-remind callbacks; the push
     * registration also reads "device_number" from here.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    @Override
    public int getLayout() {
        return 2130968619;
    }

    @Override
    public void initView() {
        tvTitlebarName.setText(2131230830);
        sp=getSharedPreferences("login", Context.MODE_PRIVATE);
        editor = sp.edit();
        initStatus();

        // Swaps the phone row's background between two drawables as focus enters or leaves the
        // phone field; the code row below works the same way.
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    llPhone.setBackgroundResource(2130837625);
                }else {
                    llPhone.setBackgroundResource(2130837624);
                }
            }
        });
        etCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    llCode.setBackgroundResource(2130837625);
                }else {
                    llCode.setBackgroundResource(2130837624);
                }
            }
        });
    }

    /**
     * Posts phone and code with an empty token. The reply is parsed into LoginBean, and a code of
     * 0 is treated as a failed login.
     */
    private void initLogin(String phone, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        OkHttp.postAsync(HostUtils.HOST + "/login/index", map,"", new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                ExceptionUtil.NetWorkBack(mContext);
            }

            @Override
            public void requestSuccess(String result) {
                Gson gson = new Gson();
                LoginBean loginBean = gson.fromJson(result, LoginBean.class);
                int mCode = loginBean.getCode();
                Log.i("mCode", mCode + "");
                // A failed login only shows the server message; no preferences, cookie or
                // follow-up requests are touched.
                if (mCode == 0) {
                    ToastUtils.makeText(mContext, loginBean.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    ToastUtils.makeText(mContext, loginBean.getMsg(), Toast.LENGTH_SHORT).show();
                    // A data status of 0 opens PersonalDataActivity. Otherwise the "status" intent
                    // extra decides, defaulting to 0: 0 or 1 just closes this screen, and any
                    // other value records analytics and opens MainActivity. Example: data status 1
                    // and extra 2 lead to MainActivity.
                    if (loginBean.getData().getStatus()==0){
                        startActivity(new Intent(mContext,PersonalDataActivity.class));
                        finish();
                    } else if(getIntent().getIntExtra("status",0)==0){
                        finish();
                    }else if (getIntent().getIntExtra("status",0)==1){
                        finish();
                    }else {
                        ALYMobileAnalyticsUtil.analyticsForLogin(CurrentUser.getInstance().getName(),CurrentUser.getInstance().getPhone());
                        startActivity(new Intent(mContext, MainActivity.class));
                        finish();
                    }
                    // finish() does not end this method, so the saving, cookie and follow-up steps
                    // below still run on every success path.
                    initRelevaceState(loginBean.getData().getUser_token());
                    EventBus.getDefault().post(new EventModel("MSG_LOGIN"));
                    editor.putString("token", loginBean.getData().getUser_token());
                    editor.putString("user_name", loginBean.getData().getName());
                    editor.putString("user_phone", loginBean.getData().getPhone());
                    editor.putString("user_photo",loginBean.getData().getIcon() );
                    editor.putInt("status", loginBean.getData().getStatus());
                    // commit writes synchronously, so the token is stored before the cookie and
                    // push steps read anything.
                    editor.commit();
                    //把登录token写入网页端的cookie
                    CookieManager cookieManager = CookieManager.getInstance();
                    cookieManager.setAcceptCookie(true);
                    String cookies = loginBean.getData().getUser_token();
                    // Pages loaded from the card web host receive the login token as a "token"
                    // cookie.
                    cookieManager.setCookie(CardWebHostUtils.HOST, "token=" + cookies);
                    // On API 21 and newer, flush persists the cookie; older releases need
                    // CookieSyncManager to sync it.
                    if (Build.VERSION.SDK_INT >= 21) {
                        cookieManager.flush();
                    } else {
                        CookieSyncManager.createInstance(mContext);
                        CookieSyncManager.getInstance().sync();
                    }
                    //上传推送账号信息
                    initAddDevice(sp.getString("device_number",""),loginBean.getData().getUser_token());
                }
            }
        });
    }
    /**
     * Registers the push account, sending device_type 2 and service_type 1 as strings and passing
     * the user token. Only a code of 0 shows the message; any other reply is just logged.
     */
    private void initAddDevice(String device_number,String token) {
        Map<String, String> map = new HashMap<>();
        map.put("device_type", String.valueOf(2));
        map.put("device_number",device_number);
        map.put("service_type",String.valueOf(1));
        OkHttp.postAsync(HostUtils.HOST + "login/clientPushAccount", map, token, new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                ExceptionUtil.NetWorkBack(mContext);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtil.i("state",result);
                JSONObject jsonObject=new JSONObject(result);
                int code = jsonObject.getInt("code");
                String msg = jsonObject.getString("msg");
                if (code==0){
                    ToastUtils.makeText(mContext,msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Posts an empty form with the token. On a nonzero code it saves the integer "data" as
     * "relevance_state" in the login preferences.
     */
    private void initRelevaceState(String token) {
        Map<String, String> map = new HashMap<>();
        OkHttp.postAsync(HostUtils.HOST + "/user/userBindRemind", map, token,new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                ExceptionUtil.NetWorkBack(mContext);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.i("code",result);
                JSONObject jsonObject=new JSONObject(result);
                int code = jsonObject.getInt("code");
                String msg = jsonObject.getString("msg");
                // "data" is read only after "code" is checked, so an error response needs no
                // integer "data".
                if (code==0){
                    ToastUtils.makeText(mContext,msg, Toast.LENGTH_SHORT).show();
                }else {
                    int data = jsonObject.getInt("data");
                    editor.putInt("relevance_state", data);
                    editor.commit();
                }
            }
        });
    }

    /**
     * Asks the server to send an SMS code to the phone, with no token.
     */
    private void initCode(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        OkHttp.postAsync(HostUtils.HOST + "login/sendCode", map,"", new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                ExceptionUtil.NetWorkBack(mContext);
                // A network failure stops the countdown and calls its onFinish, as cancelTimer
                // does.
                cancelTimer();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.i("code",result);
                JSONObject jsonObject=new JSONObject(result);
                int code = jsonObject.getInt("code");
                String msg = jsonObject.getString("msg");
                if (code==0){
                    ToastUtils.makeText(mContext,msg, Toast.LENGTH_SHORT).show();
                }else {
                    ToastUtils.makeText(mContext,msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Set when the activity is constructed, so the callbacks above can use it as their Context.
     */
    Context mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * One handler for all six clickable ids; it branches on the clicked view's id.
     */
    @OnClick({R.id.iv_titlebar_back,R.id.tc_deal,R.id.iv_weicart, R.id.tv_phone_code,R.id.bt_login,R.id.ll_privacy_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_phone_code:
                // The number must be "1" followed by exactly ten digits, eleven in all. Example:
                // "13800000000" passes, and "1380000000" (ten digits) gets the format toast.
                if (!etPhone.getText().toString().matches("1\\d{10}")) {
                    Toast.makeText(mContext, 2131230826, Toast.LENGTH_SHORT).show();
                }else {
                    String code = etCode.getText().toString().trim();
                    // The code request goes out first; the countdown then starts through getCode.
                    initCode(etPhone.getText().toString().trim());
                    getCode(code);
                }
                break;
            case R.id.bt_login:
                // Checks run in order, and the first failure shows its toast: empty phone, bad
                // phone format, empty code, code length not 6, agreement unchecked. Example: a
                // valid phone with code "12345" stops at the length check.
                String mPhone=etPhone.getText().toString().trim();
                String mCode=etCode.getText().toString().trim();
                if (mPhone.isEmpty()){
                    Toast.makeText(mContext, 2131230827, Toast.LENGTH_SHORT).show();
                }else if (!mPhone.matches("1\\d{10}")) {
                    Toast.makeText(mContext, 2131230826, Toast.LENGTH_SHORT).show();
                } else if (mCode.isEmpty()){
                    Toast.makeText(mContext, 2131230820, Toast.LENGTH_SHORT).show();
                }else  if (mCode.length()!=6){
                    Toast.makeText(mContext, 2131230825, Toast.LENGTH_SHORT).show();
                } else if (cbDeal.isChecked()){
                    initLogin(mPhone,mCode);
                }else {
                    Toast.makeText(mContext, 2131230829, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tc_deal:
                Intent intent=new Intent(mContext,UserAgreeMentActivity.class);
                // The agreement link passes web_state 1, and the privacy link below passes 2, for
                // the same UserAgreeMentActivity.
                intent.putExtra("web_state",1);
                startActivity(intent);
                break;
            case R.id.iv_weicart:
                // Starts the WeChat login and closes this screen at once, so the result is handled
                // outside this activity.
                LoginByWX.login(mContext,"YOUR_WECHAT_APP_ID");
                finish();
                break;
            case R.id.iv_titlebar_back:
                finish();
                break;
            case R.id.ll_privacy_policy:
                Intent intent1=new Intent(mContext,UserAgreeMentActivity.class);
                intent1.putExtra("web_state",2);
                startActivity(intent1);
                break;
        }
    }

    /**
     * Posts startTimer on a new Handler with a 1 ms delay, so the countdown starts on a later pass
     * of the message loop; phoneNum is not used.
     */
    private void getCode(String phoneNum) {
        mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startTimer();
            }
        }, 1);
    }

    @SuppressLint("ResourceAsColor")
    private void startTimer() {
        // The first call creates a countdown of 60 000 ms with 1000 ms ticks on the code button.
        // Later calls cancel the same instance before starting it again.
        if (myCountDownTime == null) {
            myCountDownTime = new MyCountDownTime(60 * 1000, 1000, tvPhoneCode,"重新发送");
        } else {
            cancelTimer();
        }
        myCountDownTime.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown ticks so they end with the activity.
        if (myCountDownTime != null) {
            myCountDownTime.cancel();
        }
        super.onDestroy();
    }

    private void cancelTimer() {
        if (myCountDownTime != null) {
            myCountDownTime.cancel();
            myCountDownTime.onFinish();
        }
    }
    /**
     * Adds text watchers that change the login button background. An empty field sets one
     * drawable. A phone longer than 10 characters, or a code longer than 5, sets the other
     * drawable and hides the keyboard. Each watcher sees only its own field, so the field edited
     * last decides. Example: typing the eleventh phone digit switches the button and closes the
     * keyboard.
     */
    private void initStatus() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                int etlength = editable.length();
                if (etlength == 0) {
                    btLogin.setBackgroundResource(2130903043);
                } else {
                    String password = etPhone.getText().toString();
                    int passlength = password.length();
                    if (passlength > 10) {
                        btLogin.setBackgroundResource(2130903044);
                        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The keyboard is hidden with the window token of the currently focused
                        // view.
                        im.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);

                    }
                }
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                int etlength = editable.length();
                if (etlength == 0) {
                    btLogin.setBackgroundResource(2130903043);
                } else {
                    String password = etCode.getText().toString();
                    int passlength = password.length();
                    // A code of 6 or more characters counts as complete, matching the length-6
                    // check done on login.
                    if (passlength > 5) {
                        btLogin.setBackgroundResource(2130903044);
                        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        im.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);

                    }
                }
            }
        });
    }


}
