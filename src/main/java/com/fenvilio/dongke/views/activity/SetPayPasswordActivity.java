package com.fenvilio.dongke.views.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.views.base.BaseActivity;

/**
 * Opened from the 安全设置 row when /My/isPayPwd says a pay password is set. Changing or resetting
 * it goes through the same steps as setting one: SetPayPassword2Activity checks the phone by SMS
 * code, SetPayPassword3Activity takes the new password, and the pref "state" committed by the
 * caller picks the screen after that.
 */
public class SetPayPasswordActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_set_pay_password;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_titlebar_name)).setText("支付密码");
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.rl_change_pay_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SetPayPasswordActivity.this, SetPayPassword2Activity.class));
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }
}
