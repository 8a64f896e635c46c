/*
 * Lets the user replace the account phone number: it prefills the phone field from the launching
 * Intent, asks the server to send a code for the entered number, and submits phone plus code with
 * the saved token. initView wires focus highlights, plus text watchers that switch the confirm
 * button's background. onViewClicked validates input, then calls initCode and getCode for the code
 * button or initLogin for confirm. The Handler and the countdown are created lazily on the first
 * code tap and shared by the delayed start, the request-failure callback and onDestroy, which
 * cancels both. When the submit reply's code is non-zero, the activity returns the field's phone
 * under user_phone with RESULT_OK and closes.
 */
package com.fenvilio.dongke.views.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.fenvilio.dongke.models.bean.CodeBean;
import com.fenvilio.dongke.views.base.BaseActivity;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class ModificationPhoneActivity extends BaseActivity {


    /**
     * Filled by ButterKnife.bind in onCreate through the matching ViewBinding class, which is why
     * these fields are not private. They are null until that call.
     */
    @BindView(R.id.et_modifica_phone)
    EditText etModificaPhone;
    @BindView(R.id.et_modifica_code)
    EditText etModificaCode;
    @BindView(R.id.bt_modificaphone_code)
    Button btModificaphoneCode;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    @BindView(R.id.ll_modification_phone)
    LinearLayout llModificationPhone;
    @BindView(R.id.ll_modification_code)
    LinearLayout llModificationCode;
    @BindView(R.id.iv_titlebar_back)
    ImageView ivTitlebarBack;
    @BindView(R.id.tv_titlebar_name)
    TextView tvTitlebarName;

    /**
     * Opened in initView from the preferences file named login. Its token entry goes with the
     * phone update request, with an empty string sent when no token is stored.
     */
    private SharedPreferences mShared;
    /**
     * Created on the first delayed start and then reused, so later starts restart the same
     * 60-second countdown object.
     */
    private MyCountDownTime myCountDownTime;//倒计时
    /**
     * Created lazily by getCode, so it stays null until the code button passes validation; hence
     * the null check in onDestroy.
     */
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this); // 使用ButterKnife
    }

    @Override
    protected void onDestroy() {
        // Dropping pending Runnables and cancelling the timer stops a delayed startTimer, or a
        // timer tick, from touching the button after the activity is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (myCountDownTime != null) {
            myCountDownTime.cancel();
        }
        super.onDestroy();
    }
    @Override
    public int getLayout() {
        return R.layout.activity_modification_phone;
    }

    @Override
    public void initView() {

        tvTitlebarName.setText(2131230853);
        mShared = getSharedPreferences("login", MODE_PRIVATE);
        //  获取上一个界面传过来的手机号，，
        Intent intent = getIntent();
        // A missing phone extra gives null, and TextView.setText treats null as empty text.
        etModificaPhone.setText(intent.getStringExtra("phone"));

        //  调用状态方法
        initStatus();
        //  焦点的改变，背景状态的改变。
        etModificaPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Swaps the wrapper layout's background rather than the EditText's, so the whole
                // phone row shows focus.
                if (hasFocus) {
                    llModificationPhone.setBackgroundResource(R.drawable.ic_bao_focuse);
                } else {
                    llModificationPhone.setBackgroundResource(R.drawable.ic_bao_unfocuse);
                }

            }
        });
        //  焦点的改变，背景状态的改变。
        etModificaCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    llModificationCode.setBackgroundResource(R.drawable.ic_bao_focuse);
                } else {
                    llModificationCode.setBackgroundResource(R.drawable.ic_bao_unfocuse);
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

    @OnClick({R.id.iv_titlebar_back, R.id.bt_modificaphone_code, R.id.bt_confirm})
    public void onViewClicked(View view) {
        // The two buttons and the back arrow all arrive here through the binding's listeners, and
        // the view id selects the action.
        switch (view.getId()) {
            case R.id.iv_titlebar_back:
                finish();
                break;
            case R.id.bt_modificaphone_code:
                // The code request is blocked only when the field is empty or longer than 11
                // characters. A shorter number still goes out, unlike the confirm path, which
                // demands exactly 11.
                if (etModificaPhone.getText().toString().trim().isEmpty() || etModificaPhone.length() > 11) {
                    Toast.makeText(this, 2131230827, Toast.LENGTH_SHORT).show();
                    return;
                }
                String mCode = etModificaCode.getText().toString().trim();
                // The countdown starts before the code request finishes and is stopped if it fails.
                initCode(etModificaPhone.getText().toString().trim());
                getCode(mCode);
                break;
            case R.id.bt_confirm:
                //  获取输入框的电话号码和验证码
                String mPhone = etModificaPhone.getText().toString().trim();
                String mCode2 = etModificaCode.getText().toString().trim();

                //  判断电话号码的有效性
                if (mPhone.isEmpty()) {
                    Toast.makeText(ModificationPhoneActivity.this, 2131230827, Toast.LENGTH_SHORT).show();
                    return;
                } else if (mPhone.length() > 11 || mPhone.length() < 11) {
                    Toast.makeText(ModificationPhoneActivity.this, 2131230826, Toast.LENGTH_SHORT).show();
                    return;
                }

                //  判断验证码的有效性
                if (mCode2.isEmpty()) {
                    Toast.makeText(ModificationPhoneActivity.this, 2131230820, Toast.LENGTH_SHORT).show();
                    return;
                } else if (mCode2.length() != 6) {
                    Toast.makeText(ModificationPhoneActivity.this, 2131230825, Toast.LENGTH_SHORT).show();
                    return;
                }

                initLogin(mPhone, mCode2);
                break;
        }
    }

    /*
       *
       *  功能        提交数据
       *  URL         /user/upUserPhone
       *  参数         phone           code
       **/
    private void initLogin(String phone, String code) {
        // Both values go in the request map; the stored token is passed to OkHttp.postAsync as a
        // separate argument.
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);

        OkHttp.postAsync(HostUtils.HOST + "/user/upUserPhone", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                ExceptionUtil.NetWorkBack(ModificationPhoneActivity.this);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.i("ModificitionActivity", result);
                // If the reply lacks an integer code or a string msg, getInt or getString throws
                // JSONException. That exception leaves requestSuccess through its throws clause
                // before any toast is shown.
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                String msg = jsonObject.getString("msg");
                // code 0 only shows the message and keeps the screen open. Any other code shows
                // the message, returns the result and closes.
                if (code == 0) {
                    Toast.makeText(ModificationPhoneActivity.this, msg, Toast.LENGTH_SHORT).show();
                } else {

                    Toast.makeText(ModificationPhoneActivity.this, msg, Toast.LENGTH_SHORT).show();

                    Intent intent = new Intent();
                    // Reads the field when the reply arrives, not the phone that was sent, so an
                    // edit made while the request was pending is what the caller receives.
                    intent.putExtra("user_phone", etModificaPhone.getText().toString());
                    setResult(RESULT_OK, intent);

                    finish();
                }
            }
        });
    }

    /*
     *
     *  功能        请求验证码
     *  URL         login/sendCode
     *  参数         phone
     **/
    private void initCode(String phone) {
        // Only the phone is sent, with an empty string in place of a token.
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);


        OkHttp.postAsync(HostUtils.HOST + "login/sendCode", map, "", new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                ExceptionUtil.NetWorkBack(ModificationPhoneActivity.this);
                // Clears any start that getCode still has pending, so a failed request does not
                // begin the countdown. If the timer already exists, it is cancelled and onFinish
                // is called directly so its end state takes effect at once.
                mHandler.removeCallbacksAndMessages(null);
                if (myCountDownTime != null) {
                    myCountDownTime.cancel();
                    myCountDownTime.onFinish();
                }
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.i("code", result);
                Gson gson = new Gson();
                // A reply that does not parse into CodeBean throws from fromJson and leaves
                // through the throws clause. Otherwise both branches show the server's msg.
                CodeBean codeBean = gson.fromJson(result, CodeBean.class);
                if (codeBean.getCode() == 0) {
                    Toast.makeText(ModificationPhoneActivity.this, codeBean.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ModificationPhoneActivity.this, codeBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * 改变按钮的背景
     */
    private void initStatus() {
        // Each watcher sets the confirm button's background from its own field alone, so the
        // background reflects whichever field changed last, not both fields together.
        etModificaPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text reverts to the inactive background. Non-empty text below the
                // threshold leaves the background unchanged.
                if (editable.length() == 0) {
                    btConfirm.setBackgroundResource(R.drawable.shape_zhuce_zhongzi_wangang);
                } else {
                    String charSequence = etModificaPhone.getText().toString();
                    // More than 10 characters, that is 11 or more, counts as a full phone number.
                    // The keyboard is then hidden using the window token of the focused view.
                    if (charSequence.length() > 10) {
                        btConfirm.setBackgroundResource(R.drawable.bt_zhuce_bg);
                        //顺便隐藏下键盘，也可以不隐藏。
                        InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        im.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });

        etModificaCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 0) {
                    btConfirm.setBackgroundResource(R.drawable.shape_zhuce_zhongzi_wangang);
                } else {
                    String charSequence = etModificaCode.getText().toString();
                    // More than 5 characters matches the 6-character code length checked on
                    // confirm.
                    if (charSequence.length() > 5) {
                        btConfirm.setBackgroundResource(R.drawable.bt_zhuce_bg);
                        //顺便隐藏下键盘，也可以不隐藏。
                        InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        im.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });

    }


    /**
     * 延时启动倒计时
     */
    private void getCode(String phoneNum) {
        //2秒后启动计时器
        if (mHandler == null) {
            // Created from the click handler on the main thread, so the posted Runnables run on
            // that thread's looper too.
            mHandler = new Handler();
        }
        // Waits 2000 ms before starting the countdown. Each tap posts another start on the same
        // Handler.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startTimer();
            }
        }, 2000);
    }

    /**
     * 开始计时器
     * 启动的方法
     */
    private void startTimer() {
        if (myCountDownTime == null) {
            // 60000 ms with 1000 ms steps gives 60 ticks. The code button and a resend label are
            // handed to the timer, which is built once and restarted on later calls.
            myCountDownTime = new MyCountDownTime(60000, 1000, btModificaphoneCode, "重新发送");
        }

        myCountDownTime.start();
    }

}
