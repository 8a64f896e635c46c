/*
 * Shows a page titled with the sports_name extra and four fixed tabs, whose pages come from
 * Filter_Type_Adapter. initView stores the cityCode extra in the static mCityCode, and initData
 * builds the tab titles and links the TabLayout to the ViewPager. Because mCityCode is static, any
 * reader sees the value from the most recently opened instance.
 */
package com.fenvilio.dongke.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.models.Filter_Type_Adapter;
import com.fenvilio.dongke.views.base.BaseActivity;
import com.fenvilio.dongke.views.viewcustom.SlidingViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：类型的具体项
 */

public class TypeFilterActivity extends BaseActivity {

    @BindView(R.id.iv_titlebar_back)
    ImageView ivTitlebarBack;
    @BindView(R.id.tv_titlebar_name)
    TextView tvTitlebarName;
    @BindView(R.id.tb_type_filter)
    TabLayout tbTypeFilter;
    @BindView(R.id.vp_type_filter)
    SlidingViewPager vpTypeFilter;
    /**
     * Starts at "110000" but is overwritten in initView. getStringExtra returns null when the
     * extra is absent.
     */
    public static  String mCityCode="110000";
    @Override
    public int getLayout() {
        return 2130968647;
    }

    @Override
    public void initView() {
        mCityCode=getIntent().getStringExtra("cityCode");
        Intent intent=getIntent();
        tvTitlebarName.setText(intent.getStringExtra("sports_name"));

    }

    @Override
    public void initData() {

        // Exactly four titles, one per tab; the adapter receives this list together with the
        // TabLayout.
        List<String> mtitles =new ArrayList<>();
        mtitles.add(getString(2131230971));
        mtitles.add(getString(2131230972));
        mtitles.add(getString(2131230973));
        mtitles.add(getString(2131230974));
        vpTypeFilter.setAdapter(new Filter_Type_Adapter(getSupportFragmentManager(),mtitles,tbTypeFilter));
        // Builds the tabs from the adapter's page titles, so the adapter must be set first, as on
        // the line above.
        tbTypeFilter.setupWithViewPager(vpTypeFilter);
        // MODE_FIXED keeps all four tabs visible at equal width instead of letting them scroll.
        tbTypeFilter.setTabMode(TabLayout.MODE_FIXED);

    }

    @Override
    public void initListener() {


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /** 点击返回键 */
    @OnClick(R.id.iv_titlebar_back)
    public void onViewClicked() {
        finish();
    }
}
