/*
 * Shows a list of coaches parsed from JSON passed in by the launching screen. initData parses the
 * "data" extra with Gson into QuicklyDatas and copies its entries into mList. It then either
 * attaches a SelectCoachAdapter, which also receives the other extras, or hides the list and shows
 * the empty layout whose text initView sets.
 */
package com.fenvilio.dongke.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.models.SelectCoachAdapter;
import com.fenvilio.dongke.models.bean.QuicklyDatas;
import com.fenvilio.dongke.views.base.BaseActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 马上运动推荐附近的教练
 */

public class SelectCoachActivity extends BaseActivity {

    @BindView(R.id.iv_titlebar_back)
    ImageView ivTitlebarBack;
    @BindView(R.id.tv_titlebar_name)
    TextView tvTitlebarName;
    /**
     * The list and the empty layout are looked up with findViewById in initView rather than bound,
     * so initData depends on initView having run first.
     */
    private ListView lv_select_coach;
    /**
     * Starts empty and is filled once by addAll in initData; the adapter receives this same list.
     */
    private List<QuicklyDatas.DataBean> mList=new ArrayList<>();
    private RelativeLayout rl_empty_coach;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    @Override
    public int getLayout() {
        return 2130968637;
    }

    @Override
    public void initView() {
        tvTitlebarName.setText(2131230932);
        lv_select_coach = (ListView) findViewById(R.id.lv_select_coach);
        rl_empty_coach=(RelativeLayout)findViewById(R.id.rl_empty_coach);
        tvEmpty.setText("暂无推荐教练");
    }

    @Override
    public void initData() {
        Intent na=getIntent();
        String data=na.getStringExtra("data");
        String lat=na.getStringExtra("lat");
        String lon=na.getStringExtra("lon");
        String date=na.getStringExtra("date");
        // Missing integer extras default to 0 and missing string extras come back null; all of
        // them are passed unchanged to the adapter.
        int field_id=na.getIntExtra("field_id",0);
        int hourtime=na.getIntExtra("hourtime",0);
        int user_id=na.getIntExtra("user_id",0);
        String title=na.getStringExtra("title");
        String addr=na.getStringExtra("addr");
        String time_nodes=na.getStringExtra("time_nodes");
        Log.i("str",title+addr+lat+lon);
        Gson gson=new Gson();
        QuicklyDatas quicklyDatas=gson.fromJson(data, QuicklyDatas.class);
        mList.addAll(quicklyDatas.getData());
        // An empty parsed list, such as a "data" array with no entries, takes the else branch and
        // shows only the empty layout.
        if (mList.size()!=0){
            rl_empty_coach.setVisibility(View.GONE);
            // The adapter takes lon before lat, the reverse of the order in which they are read
            // above.
            lv_select_coach.setAdapter(new SelectCoachAdapter(this,mList,lon,lat,date,field_id,hourtime,time_nodes,title,addr,user_id));
        }else {
            lv_select_coach.setVisibility(View.GONE);
            rl_empty_coach.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_titlebar_back)
    public void onViewClicked() {
        finish();
    }
}
