package com.fenvilio.dongke.views.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.WindowManager;

import com.fenvilio.dongke.views.base.BaseActivity;

public class StartUpPageActivity extends BaseActivity {
    @Override
    public int getLayout() {
        return 2130968644;
    }

    @Override
    public void initView() {
        // 全屏设置
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        // Opens MainActivity after 2000 ms. Finishing means Back does not return to this page.
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                Intent in = new Intent(StartUpPageActivity.this, MainActivity.class);
                startActivity(in);
                finish();
            }
        }, 2000);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
