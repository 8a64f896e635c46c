package com.fenvilio.dongke.views.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.views.base.BaseActivity;

/**
 * A group class is booked: the user can invite friends with the class's share link, then goes
 * home. The link comes in the extras "shared_url"/"shared_title"; SubscribeSucceedActivity sends
 * none, so the values SubscribeCourseActivity saved in the prefs stand in. Back opens MainActivity,
 * as SubscribeSucceedActivity's button does.
 */
public class ShareSuccessActivity extends BaseActivity {

    final Context context = this;
    private String mUrl;
    private String mTitle;

    @Override
    public int getLayout() {
        return R.layout.activity_share_success;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_titlebar_name)).setText("预约成功");
        SharedPreferences mShared = getSharedPreferences("login", Context.MODE_PRIVATE);
        mUrl = getIntent().getStringExtra("shared_url");
        mTitle = getIntent().getStringExtra("shared_title");
        if (mUrl == null || mUrl.isEmpty()) {
            mUrl = mShared.getString("shared_url", "");
        }
        if (mTitle == null || mTitle.isEmpty()) {
            mTitle = mShared.getString("shared_title", "");
        }
        ((TextView) findViewById(R.id.tv_share_title)).setText(mTitle);
    }

    @Override
    public void initListener() {
        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        };
        findViewById(R.id.iv_titlebar_back).setOnClickListener(back);
        findViewById(R.id.bt_share_back).setOnClickListener(back);
        findViewById(R.id.bt_share_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedUtilActivity.initSharedDialog(ShareSuccessActivity.this, mUrl, mTitle,
                        context.getString(R.string.share_description));
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(context, MainActivity.class));
        finish();
    }
}
