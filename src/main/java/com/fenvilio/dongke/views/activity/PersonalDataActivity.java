/*
 * Collects a user's name, an optional birth year and a sex choice, and posts them to the user-info
 * endpoint. ButterKnife fills the view fields in onCreate. A tap on the date row opens a year
 * picker that writes its choice into tvSelectdata. The next-step button reads that text, the name
 * field and the radio buttons, then calls initInfo. initInfo sends the request with the token kept
 * in the "login" preferences; when the reply's code is not 0, it opens PersonalDataOneActivity
 * with the sex code and closes this screen.
 */
package com.fenvilio.dongke.views.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.fenvilio.dongke.R;
import com.fenvilio.dongke.autils.ALYMobileAnalyticsUtil;
import com.fenvilio.dongke.autils.ExceptionUtil;
import com.fenvilio.dongke.autils.HostUtils;
import com.fenvilio.dongke.autils.OkHttp;
import com.fenvilio.dongke.views.base.BaseActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class PersonalDataActivity extends BaseActivity {
    /**
     * Set in initView, and initInfo reads its "token" entry for every request.
     */
    SharedPreferences mShared;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.rb_man)
    RadioButton rbMan;
    @BindView(R.id.rb_woman)
    RadioButton rbWoman;
    @BindView(R.id.tv_username)
    EditText tvUsername;
    @BindView(R.id.tv_selectdata)
    TextView tvSelectdata;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_date)
    RelativeLayout rlDate;
    @BindView(R.id.bt_next_step)
    Button btNextStep;

    @Override
    public int getLayout() {
        return R.layout.activity_personal_data;
    }

    @Override
    public void initView() {
        mShared = getSharedPreferences("login", MODE_PRIVATE);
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

    @OnClick({R.id.rl_date, R.id.bt_next_step, R.id.ll_data})
    public void onViewClicked(View view) {
        // Holds 301 labels, "1900年" through "2200年", so index i is year 1900 + i.
        List<String> mListDate = new ArrayList<>();
        for (int i = 1900; i <= 2200; i++) {
            mListDate.add(i + "年");
        }
        switch (view.getId()) {
            case R.id.rl_date:
                initDate(mListDate);
                break;
            case R.id.bt_next_step:
                String mUserName = tvUsername.getText().toString().trim();
                String mSelectdata = tvSelectdata.getText().toString().trim();
                // The first four characters of a picked label are its year, so "1990年" gives
                // "1990".
                String date = mSelectdata.substring(0, 4);
                // An empty name, after trimming, stops the submit with a toast and sends nothing.
                if (!mUserName.isEmpty()) {
                    // The field still shows its placeholder text, so no year was picked and "1990"
                    // is sent in its place.
                    if (mSelectdata.equals("这是平台为你推荐教练的依据哦（选填）")) {
                        // Sex code: 2 for woman, 1 for man, 0 when neither radio button is
                        // checked.
                        if (rbWoman.isChecked()) {
                            initInfo(mUserName, "1990", 2);
                        } else if (rbMan.isChecked()) {
                            initInfo(mUserName, "1990", 1);
                        } else {
                            initInfo(mUserName, "1990", 0);
                        }
                    } else {
                        if (rbWoman.isChecked() || rbMan.isChecked()) {
                            if (rbWoman.isChecked()) {
                                initInfo(mUserName, date, 2);
                            } else if (rbMan.isChecked()) {
                                initInfo(mUserName, date, 1);
                            } else {
                                initInfo(mUserName, date, 0);
                            }
                        } else {
                            initInfo(mUserName, date, 0);
                        }
                    }
                } else {
                    Toast.makeText(this, "请输入您的姓名", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Shows a single-column picker over the given year labels, opening on index 90, which is
     * "1990年" for the list built in onViewClicked. Taps outside do not dismiss it. Picking a row
     * only updates tvSelectdata; nothing is sent until next step.
     */
    private void initDate(final List<String> mWeightsString) {
        //条件选择器
        OptionsPickerView options = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the index of the chosen row, so it maps straight to a label in the
                // same list.
                String mDatas = mWeightsString.get(options1);
                tvSelectdata.setText(mDatas);
            }
        }).setSubCalSize(20)//确定和取消文字大小
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.GRAY)//取消按钮文字颜色
                .setTextColorCenter(Color.BLACK)
                .setLineSpacingMultiplier(2.0f)
                .setSelectOptions(90, 1, 1)
                .setOutSideCancelable(false)  //点击外部dismiss
                .build();
        options.setPicker(mWeightsString);
        options.show();

    }
    /**
     * birthday is a four-digit year string and sex is 0, 1 or 2; all three go as string form
     * fields.
     */
    private void initInfo(String name,String birthday,int sex) {
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("birthday", birthday);
        map.put("sex", String.valueOf(sex));


        Log.i("map", map.toString());
        // The token comes from the "login" preferences. A failed request shows a short toast.
        OkHttp.postAsync(HostUtils.HOST + "/user/upUserInfo", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                ExceptionUtil.NetWorkBack(PersonalDataActivity.this);
            }

            @Override
            public void requestSuccess(String result) throws Exception {

                Log.i("update", result);
                // The reply must be JSON with an int "code" and a string "msg". A missing key
                // makes getInt or getString throw out of requestSuccess.
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                String msg = jsonObject.getString("msg");
                // Code 0 keeps the user here and shows the server's msg; any other code is taken
                // as success.
                if (code == 0) {
                    Toast.makeText(PersonalDataActivity.this, msg, Toast.LENGTH_SHORT).show();
                } else {
                    ALYMobileAnalyticsUtil.analyticsForRegister(name);
                    // Passes the sex code so the next screen can choose the opening rows of its
                    // height and weight pickers.
                    startActivity(new Intent(PersonalDataActivity.this, PersonalDataOneActivity.class).putExtra("mSex", sex));
                    finish();
                }

            }
        });

    }
}
