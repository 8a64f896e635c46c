/*
 * Second profile step: lets the user pick a height and a weight from scrolling lists, posts them
 * to the same user-info endpoint, then closes or moves on to MainActivity. initView reads the sex
 * code passed as "mSex", which only decides the row each picker opens on. Picks are written into
 * the text views. The next-step handler reads those texts back, strips the unit, calls initInfo,
 * then calls initFinish straight away, so the screen may close before the server answers.
 * onActivityResult keeps an address id returned under request code 1.
 */
package com.fenvilio.dongke.views.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.fenvilio.dongke.R;
import com.fenvilio.dongke.autils.ExceptionUtil;
import com.fenvilio.dongke.autils.HostUtils;
import com.fenvilio.dongke.autils.OkHttp;
import com.fenvilio.dongke.models.bean.UpdateBean;
import com.fenvilio.dongke.views.base.BaseActivity;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class PersonalDataOneActivity extends BaseActivity {

    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.bt_next_step)
    Button btNextStep;

    private SharedPreferences mShared;


    /**
     * Set when a row is picked, but the submit path reads the text views instead.
     */
    private String mWeight;
    private String mheight;
    /**
     * Sex code from the previous step: 1 man, 2 woman, and 0 when the extra is missing.
     */
    private int mStatus;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.ll_height)
    LinearLayout llHeight;
    @BindView(R.id.ll_weight)
    LinearLayout llWeight;

    /**
     * Filled from a result with request code 1 and result code 100.
     */
    private int address_id;

    @Override
    public int getLayout() {
        return R.layout.activity_personal_data_one;
    }

    @Override
    public void initView() {
        mShared = getSharedPreferences("login", MODE_PRIVATE);
        mStatus =getIntent().getIntExtra("mSex",0);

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

    @OnClick({R.id.bt_next_step,R.id.ll_height,R.id.ll_weight,R.id.ll_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_next_step:
                // Each text is either its placeholder, meaning nothing was picked, or a picker
                // label such as "170cm" or "60kg".
                String mHeights = tvHeight.getText().toString();
                String mWeights = tvWeight.getText().toString();
                // When both are untouched, 0 is sent for both values, standing for "not given".
                if (mWeights.equals("请选择您的体重（选填）") && mHeights.equals("请选择您的身高（选填）")) {
                    initInfo(0, 0);
                    initFinish();
                } else { if (mWeights.equals("请选择您的体重（选填）")){
                    // Dropping the two-character unit leaves the number, so "170cm" becomes "170"
                    // and parses to 170.
                    initInfo(Integer.parseInt(mHeights.substring(0, mHeights.length() - 2)), 0);
                    initFinish();
                } else if (mHeights.equals("请选择您的身高（选填）")){
                    initInfo(0, Integer.parseInt(mWeights.substring(0, mWeights.length() - 2)));
                    initFinish();
                } else if (!mHeights.equals("请选择您的身高（选填）") && mWeights.equals("请选择您的体重（选填）")) {
                    initInfo(Integer.parseInt(mHeights.substring(0, mHeights.length() - 2)), 0);
                    initFinish();
                } else if (!mWeights.equals("请选择您的体重（选填）") && mHeights.equals("请选择您的身高（选填）")) {
                    initInfo(0, Integer.parseInt(mWeights.substring(0, mWeights.length() - 2)));
                    initFinish();
                }else if (!mHeights.equals("请选择您的身高（选填）") && !mWeights.equals("请选择您的体重（选填）")){
                    mWeights=mWeights.substring(0,mWeights.length()-2);
                    initInfo(Integer.parseInt(mHeights.substring(0, mHeights.length() - 2)), Integer.parseInt(mWeights));
                    initFinish();
                } else{
                    mWeights=mWeights.substring(0,mWeights.length()-2);
                    initInfo(Integer.parseInt(mHeights.substring(0, mHeights.length() - 2)), Integer.parseInt(mWeights));
                    initFinish();
                }

                }
                break;
            case R.id.ll_height:
                // Opening row for height: 120 ("170cm") for men or unknown, 110 ("160cm") for
                // women.
                if(mStatus==1){
                    initHeight(120);
                }else if(mStatus==2){
                    initHeight(110);
                }else {
                    initHeight(120);
                }
                break;
            case R.id.ll_weight:
                // Opening row for weight: 50 ("60kg") for men or unknown, 40 ("50kg") for women.
                if(mStatus==1){
                    initWeight(50);
                }else if(mStatus==2){
                    initWeight(40);
                }else {
                    initWeight(50);
                }

                break;
        }
    }

    private void initFinish(){
        // A missing "status" extra counts as 0, which is how PersonalDataActivity starts this
        // screen, so that path just closes it. Any other value opens MainActivity first.
        if (getIntent().getIntExtra("status",0)==0){
            finish();
        }else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }

    }

    /**
     * Sends only height and weight as whole numbers in cm and kg, with the same "login" token.
     */
    private void initInfo(int height,int weight) {
        Map<String, String> map = new HashMap<>();
        map.put("height", String.valueOf(height));
        map.put("weight", String.valueOf(weight));

        Log.i("map", map.toString());
        OkHttp.postAsync(HostUtils.HOST + "/user/upUserInfo", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                ExceptionUtil.NetWorkBack(PersonalDataOneActivity.this);
            }

            @Override
            public void requestSuccess(String result) throws Exception {

                Log.i("update", result);
                Gson gson=new Gson();
                UpdateBean codeBean = gson.fromJson(result, UpdateBean.class);
                    // UpdateBean is filled by Gson. Code 0 shows the server's message and any
                    // other code a fixed success toast. No navigation happens here, because
                    // initFinish has already run.
                    if (codeBean.getCode()==0){
                        Toast.makeText(PersonalDataOneActivity.this,codeBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(PersonalDataOneActivity.this,"设置成功", Toast.LENGTH_SHORT).show();
                    }

            }
        });

    }

    private void initHeight(int num){
        final List<String> mDaysString = new ArrayList<>();
        // 188 labels, "50cm" to "237cm", so index i is i + 50 cm.
        for (int i = 50; i < 238; i++) {
            mDaysString.add(i + "cm");
        }
        //条件选择器
        OptionsPickerView options = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                mheight = mDaysString.get(options1);
                tvHeight.setText(mDaysString.get(options1));
            }
        }).setSubCalSize(20)//确定和取消文字大小
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.GRAY)//取消按钮文字颜色
                .setTextColorCenter(Color.BLACK)
                .setLineSpacingMultiplier(2.0f)
                .setSelectOptions(num, 1, 1)
                .setOutSideCancelable(false)  //点击外部dismiss
                .build();
        options.setPicker(mDaysString);
        options.show();
    }
    private void initWeight(int mNum){
        final List<String> mWeightsString = new ArrayList<>();
        // 191 labels, "10kg" to "200kg", so index i is i + 10 kg.
        for (int i = 10; i < 201; i++) {
            mWeightsString.add(i + "kg");
        }
        //条件选择器
        OptionsPickerView options = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                mWeight = mWeightsString.get(options1);
                tvWeight.setText(mWeightsString.get(options1));
            }
        }).setSubCalSize(20)//确定和取消文字大小
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.GRAY)//取消按钮文字颜色
                .setTextColorCenter(Color.BLACK)
                .setLineSpacingMultiplier(2.0f)
                .setSelectOptions(mNum, 1, 1)
                .setOutSideCancelable(false)  //点击外部dismiss
                .build();
        options.setPicker(mWeightsString);
        options.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with result 100 carries an address, and only address_id is kept from its
        // extras.
        if (requestCode == 1 && resultCode == 100) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                bundle.getString("name");
                bundle.getString("phone");
                bundle.getString("addr");
                bundle.getString("addr_info");
                address_id = bundle.getInt("address_id");

            }
        }
        // Request code 2 with result 200 only logs the "aaa" string.
        if (requestCode == 2 && resultCode == 200) {
            Bundle bun = data.getExtras();
            if (bun != null) {
                String txt = bun.getString("aaa");
                Log.e("Activity_Order_Sure_Her", txt);

            }

        }
    }
}
