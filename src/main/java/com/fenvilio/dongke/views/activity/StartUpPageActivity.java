/*
 * Shows a full-screen start page and opens MainActivity after a 2000 ms delay, finishing itself so
 * Back does not return here. The same Runnable is posted in initView and again in onRestart, and
 * removed in onStop. Leaving the page therefore cancels the pending launch, and coming back starts
 * a fresh two-second wait.
 */
package com.fenvilio.dongke.views.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.WindowManager;

import com.fenvilio.dongke.views.base.BaseActivity;

public class StartUpPageActivity extends BaseActivity {
    private final Handler mHandler = new Handler();
    private final Runnable mOpenMain = new Runnable(){
        @Override
        public void run() {
            Intent in = new Intent(StartUpPageActivity.this, MainActivity.class);
            startActivity(in);
            finish();
        }
    };

    @Override
    public int getLayout() {
        return 2130968644;
    }

    @Override
    public void initView() {
        // 全屏设置
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        mHandler.postDelayed(mOpenMain, 2000);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mHandler.postDelayed(mOpenMain, 2000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mHandler.removeCallbacks(mOpenMain);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
