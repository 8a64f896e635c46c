/*
 * Shows course orders in four tabs whose titles come from string resources, backed by a
 * SlidingViewPager that OrderAdapter fills. The TabLayout is linked to the pager. The tab opened
 * first is taken from the "id" extra of the starting intent.
 */
package com.fenvilio.dongke.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.models.OrderAdapter;
import com.fenvilio.dongke.views.base.BaseActivity;
import com.fenvilio.dongke.views.viewcustom.SlidingViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程管理页面
 */
public class CourseManage2Activity extends BaseActivity {

    @BindView(R.id.iv_titlebar_back)
    ImageView ivTitlebarBack;
    @BindView(R.id.tv_titlebar_name)
    TextView tvTitlebarName;
    @BindView(R.id.table_course)
    TabLayout tableCourse;
    @BindView(R.id.vp_course)
    SlidingViewPager vpCourse;
    /**
     * The order of the titles fixes the order and count of the tabs, and OrderAdapter receives
     * this list.
     */
    List<String> mtitles = new ArrayList<>();
    private Intent intent;

    @Override
    public int getLayout() {
        return R.layout.activity_course_manage2;
    }

    @Override
    public void initView() {
        tvTitlebarName.setText(getString(R.string.course_manage));
        // initData reads this intent, so it depends on initView having stored it first.
        intent = getIntent();
    }

    @Override
    public void initData() {
        mtitles.add(getString(R.string.all_orders));
        mtitles.add(getString(R.string.to_confirm));
        mtitles.add(getString(R.string.to_pay));
        mtitles.add(getString(R.string.to_comment));
        vpCourse.setAdapter(new OrderAdapter(getSupportFragmentManager(), mtitles));
        tableCourse.setupWithViewPager(vpCourse);
        // Fixed mode gives each of the four tabs an equal share of the bar width.
        tableCourse.setTabMode(TabLayout.MODE_FIXED);
        // The "id" extra picks a tab index from 0 to 3; when the extra is absent, the default 0
        // opens the first tab.
        int pos = intent.getIntExtra("id", 0);
        tableCourse.getTabAt(pos).select();
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Only the back icon is bound to this handler, so the switch always ends in finish.
     */
    @OnClick(R.id.iv_titlebar_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_back:
                finish();
                break;
        }
    }

}
