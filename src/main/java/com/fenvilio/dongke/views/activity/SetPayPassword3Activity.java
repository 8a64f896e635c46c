/*
 * Second step of setting a pay password: the user types the new password twice, and it is posted
 * with the stored token to /My/setPayPwd. The two inputs must be non-empty and equal before any
 * request is made. On a non-zero reply code, the screen shows the server message and then chooses
 * where to go from the "state" value in the "login" preferences.
 */
package com.fenvilio.dongke.views.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.autils.ExceptionUtil;
import com.fenvilio.dongke.autils.HostUtils;
import com.fenvilio.dongke.autils.OkHttp;
import com.fenvilio.dongke.views.base.BaseActivity;
import com.fenvilio.dongke.views.viewcustom.KeyboardHelper;
import com.ethanco.lib.PasswordInput;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class SetPayPassword3Activity extends BaseActivity {

    @BindView(R.id.tv_titlebar_name)
    TextView tvTitlebarName;
    @BindView(R.id.password_input)
    PasswordInput passwordInput;
    @BindView(R.id.password_input_again)
    PasswordInput passwordInputAgain;
    @BindView(R.id.next)
    Button next;
    /**
     * Opened in initView and read by setPassword, both for the token and for the state value that
     * picks the next screen.
     */
    private SharedPreferences mShared;


    @Override
    public int getLayout() {
        return 2130968641;
    }

    @Override
    public void initView() {
        // Uses the same "login" preferences file as the phone-verification step.
        mShared = getSharedPreferences("login", Context.MODE_PRIVATE);

        tvTitlebarName.setText(2131230941);


        KeyboardHelper.getInstance().openKeyBoard(passwordInput);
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

    @OnClick({R.id.iv_titlebar_back, R.id.next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_back:
                finish();
                break;
            case R.id.next:
                // Both inputs are read without trimming, so spaces count as characters in the
                // comparison.
                String password1 = passwordInput.getText().toString();
                String password2 = passwordInputAgain.getText().toString();
                // An empty first input or any mismatch, such as "123456" against "123465", shows
                // the same toast and sends nothing. The second input cannot be empty here, since
                // it must equal a non-empty first input.
                if (!TextUtils.isEmpty(password1) && password1.equals(password2)) {
                    setPassword(password1, password2);
                } else {
                    Toast.makeText(this, 2131230915, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    private void setPassword(String password1, String password2) {

        Map<String, String> map = new HashMap<>();
        map.put("password", password1);
        // Both values sent are equal because of the check in onViewClicked, so repeat_pwd always
        // matches password.
        map.put("repeat_pwd", password2);

        OkHttp.postAsync(HostUtils.HOST + "/My/setPayPwd", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                ExceptionUtil.NetWorkBack(SetPayPassword3Activity.this);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.i("userinfo", result);
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                String msg = jsonObject.getString("msg");
                // A reply code of 0 only shows a non-empty msg and leaves the user on this screen.
                if (code == 0) {
                    if (!msg.equals("")) {
                        Toast.makeText(SetPayPassword3Activity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Any other code shows the message for longer before navigating; an empty msg
                    // shows nothing.
                    if (!msg.equals("")) {
                        Toast.makeText(SetPayPassword3Activity.this, msg, Toast.LENGTH_LONG).show();
                    }

                    // State 1 opens MainActivity and state 2 opens MyNumberCardActivity. Any other
                    // value (a pay screen resets it to 0) closes this screen, back to that screen.
                    if (mShared.getInt("state", 0)==1){
                        startActivity(new Intent(SetPayPassword3Activity.this,MainActivity.class));
                        finish();
                    }else  if (mShared.getInt("state", 0)==2){
                        startActivity(new Intent(SetPayPassword3Activity.this,MyNumberCardActivity .class));
                        finish();
                    }else {
                        finish();
                    }
                }



            }
        });

    }
}
