/*
 * Lets the user edit one profile field (sex, height, weight, birth year, nickname, phone or
 * remark) and posts the new value to the "/user/upUserInfo" endpoint. The integer "userinfo" extra
 * chooses the field. initData and initListener lay out the screen for that field. Tapping the
 * value row opens an OptionsPickerView whose pick is written into etUpdate, while nickname, phone
 * and remark are typed into etName. On save, onViewClicked parses the shown text and calls one
 * initInfo* method, choosing the overload that adds "bind_user_id" when the "bind_id" extra is
 * nonzero. Each request sends the "token" from the "login" preferences, and a nonzero response
 * code returns the edited value with RESULT_OK and finishes.
 */
package com.fenvilio.dongke.views.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.fenvilio.dongke.views.base.BaseActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * The field being edited is read again from the "userinfo" extra at each step rather than stored
 * in a field, so a missing extra behaves as 0, the sex field, everywhere.
 */
public class ChangeUserInfoActivity extends BaseActivity {
    @BindView(R.id.iv_titlebar_back)
    ImageView ivTitlebarBack;
    @BindView(R.id.tv_titlebar_name)
    TextView tvTitlebarName;
    /**
     * Shows the picked text, such as "170cm" or "1990年"; the save handler parses this exact text,
     * so its format must match the lists built in initListener.
     */
    @BindView(R.id.et_update)
    TextView etUpdate;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_type)
    TextView tvType;
    /**
     * Tappable row holding etUpdate whose click opens a picker; it is set to GONE for the typed
     * fields 4, 5 and 7.
     */
    @BindView(R.id.ll_et)
    LinearLayout llEt;
    @BindView(R.id.bt_save)
    TextView btSave;
    /**
     * Typed input for nickname, phone and remark; the success handlers of those requests also read
     * it back to build the result intent.
     */
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.ll_et_name)
    LinearLayout llEtName;
    @BindView(R.id.view_line_one)
    View viewLineOne;
    /**
     * Launching intent cached in initView; it is null until then, so initData, initListener and
     * the save handler rely on initView having run first.
     */
    private Intent intent;
    /**
     * Preferences file "login", read for the "token" sent with each update request; a missing
     * token is sent as an empty string.
     */
    private SharedPreferences mShared;
    /**
     * Last item picked through initWeight, stored as display text such as "60kg"; it is set in the
     * picker callback.
     */
    private String mWeight;

    @Override
    public int getLayout() {
        return 2130968608;
    }

    @Override
    public void initView() {
        intent = getIntent();
        mShared = getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    @Override
    public void initData() {
        //初始化标题
        if (intent.getIntExtra("userinfo", 0) == 0) {
            tvTitlebarName.setText("性别");
            // Sex has no unit, so the unit label beside the value is hidden.
            tvType.setVisibility(View.GONE);
        } else if (intent.getIntExtra("userinfo", 0) == 1) {
            tvTitlebarName.setText("身高");
            // The unit label sits next to the picked value, and the picked text itself also ends
            // in "cm".
            tvType.setText("cm");
        } else if (intent.getIntExtra("userinfo", 0) == 2) {
            tvTitlebarName.setText("体重");
            tvType.setText("kg");
        } else if (intent.getIntExtra("userinfo", 0) == 3) {
            tvTitlebarName.setText("出生日期");
            tvType.setVisibility(View.GONE);
        } else if (intent.getIntExtra("userinfo", 0) == 4) {
            tvTitlebarName.setText("呢称");
            // Hides the picker row and its divider and shows the text input row with its own
            // divider; the phone and remark branches repeat the same five visibility calls.
            llEt.setVisibility(View.GONE);
            llEtName.setVisibility(View.VISIBLE);
            tvType.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            viewLineOne.setVisibility(View.VISIBLE);
            etName.setHint("请输入昵称");
        } else if (intent.getIntExtra("userinfo", 0) == 5) {
            tvTitlebarName.setText("绑定手机");
            etName.setHint("请输入手机号");
            // setMaxLines limits how many lines the field displays, and TYPE_CLASS_NUMBER brings
            // up a numeric keyboard for the phone number.
            etName.setMaxLines(11);
            etName.setInputType(InputType.TYPE_CLASS_NUMBER);
            llEt.setVisibility(View.GONE);
            llEtName.setVisibility(View.VISIBLE);
            tvType.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            viewLineOne.setVisibility(View.VISIBLE);
        } else if (intent.getIntExtra("userinfo", 0) == 7) {
            tvTitlebarName.setText("备注");
            llEt.setVisibility(View.GONE);
            llEtName.setVisibility(View.VISIBLE);
            tvType.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            viewLineOne.setVisibility(View.VISIBLE);
            etName.setHint("请输入备注");
            etName.setMaxLines(10);
        }
    }

    @Override
    public void initListener() {
        // For types 0 to 3, a click builds that field's option list and opens a picker, and the
        // title and unit are set again exactly as initData set them.
        llEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (intent.getIntExtra("userinfo", 0) == 0) {
                    tvTitlebarName.setText("性别");
                    tvType.setVisibility(View.GONE);
                    // The list is rebuilt on every click, so the picker always opens at its fixed
                    // default index rather than at the previous pick.
                    final List<String> mSexString = new ArrayList<>();
                    mSexString.add("男");
                    mSexString.add("女");
                    // Index 1 preselects "女". These two strings must match the ones the save
                    // handler compares against, or nothing is sent.
                    initWeight(mSexString, 1);
                } else if (intent.getIntExtra("userinfo", 0) == 1) {
                    tvTitlebarName.setText("身高");
                    tvType.setText("cm");
                    final List<String> mHeightString = new ArrayList<>();
                    // Heights from 50 to 237 give 188 entries, where index i holds (50 + i)
                    // followed by "cm".
                    for (int i = 50; i <= 237; i++) {
                        mHeightString.add(i + "cm");
                    }
                    // Preselected index 120 maps to 50 + 120 = 170, shown as "170cm".
                    initWeight(mHeightString, 120);
                } else if (intent.getIntExtra("userinfo", 0) == 2) {
                    tvTitlebarName.setText("体重");
                    tvType.setText("kg");
                    final List<String> mWeightsString = new ArrayList<>();
                    // Gives 191 entries from "10kg" to "200kg", where index i is 10 + i kilograms.
                    for (int i = 10; i <= 200; i++) {
                        mWeightsString.add(i + "kg");
                    }
                    // Index 50 preselects 10 + 50, which is "60kg".
                    initWeight(mWeightsString, 50);
                } else if (intent.getIntExtra("userinfo", 0) == 3) {
                    tvTitlebarName.setText("出生日期");
                    tvType.setVisibility(View.GONE);
                    final List<String> mListDate = new ArrayList<>();
                    // Years 1900 to 2200 give 301 entries, each suffixed with 年; initDate
                    // preselects index 90, which is 1900 + 90 = 1990.
                    for (int i = 1900; i <= 2200; i++) {
                        mListDate.add(i + "年");
                    }
                    initDate(mListDate);
                } else if (intent.getIntExtra("userinfo", 0) == 4) {
                    tvTitlebarName.setText("姓名");
                    llEt.setVisibility(View.GONE);
                    llEtName.setVisibility(View.VISIBLE);
                    tvType.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);
                    viewLineOne.setVisibility(View.VISIBLE);

                } else if (intent.getIntExtra("userinfo", 0) == 5) {
                    etName.setHint("请输入手机号");
                    etName.setMaxLines(11);
                    etName.setInputType(InputType.TYPE_CLASS_NUMBER);
                    tvTitlebarName.setText("绑定手机");
                    llEt.setVisibility(View.GONE);
                    llEtName.setVisibility(View.VISIBLE);
                    tvType.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);
                    viewLineOne.setVisibility(View.VISIBLE);
                } else if (intent.getIntExtra("userinfo", 0) == 7) {
                    tvTitlebarName.setText("备注");
                    llEt.setVisibility(View.GONE);
                    llEtName.setVisibility(View.VISIBLE);
                    etName.setHint("请输入备注");
                    tvType.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);
                    viewLineOne.setVisibility(View.VISIBLE);
                    etName.setMaxLines(10);
                }
            }
        });
    }

    /**
     * Opens a one-column picker over mDates and writes the chosen entry into etUpdate, leaving
     * mWeight untouched. The preselected first index is fixed at 90, which fits the year list
     * built for type 3, where it is 1990.
     */
    private void initDate(final List<String> mDates) {
        OptionsPickerView options = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the index in the only column; the other two indexes carry no meaning
                // because setPicker receives a single list.
                String mDatas = mDates.get(options1);
                etUpdate.setText(mDatas);

            }
        }).setSubCalSize(20)//确定和取消文字大小
                .setSubmitColor(0xFF000000)//确定按钮文字颜色
                .setCancelColor(0xFF888888)//取消按钮文字颜色
                .setTextColorCenter(0xFF000000)//设置选中项文字颜色
                .setLineSpacingMultiplier(2)
                .setSelectOptions(90, 1, 1)
                .setOutSideCancelable(false)
                .build();
        // Supplies the single column of the picker wheel, whose entries are the strings the
        // callback copies into etUpdate.
        options.setPicker(mDates);
        options.show();
    }

    /**
     * Shared one-column picker for sex, height and weight. num is the initially selected index
     * into mWeightsString, and a confirmed pick is stored both in mWeight and in etUpdate.
     */
    private void initWeight(final List<String> mWeightsString, int num) {
        OptionsPickerView options = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Cancelling the picker skips this callback, so etUpdate keeps its earlier text,
                // or stays empty if nothing was ever picked.
                mWeight = mWeightsString.get(options1);
                etUpdate.setText(mWeightsString.get(options1));
            }
        }).setSubCalSize(20)//确定和取消文字大小
                .setSubmitColor(0xFF000000)//确定按钮文字颜色
                .setCancelColor(0xFF888888)//取消按钮文字颜色
                .setTextColorCenter(0xFF000000)//设置选中项文字颜色
                .setLineSpacingMultiplier(2)
                .setSelectOptions(num, 1, 1)
                .setOutSideCancelable(false)
                .build();
        options.setPicker(mWeightsString);
        options.show();
    }

    /**
     * Posts only the "name" field, with no bind_user_id. The reply must be JSON with an int "code"
     * and a string "msg". Code 0 shows msg and keeps the screen open; any other code shows msg,
     * returns the etName text under "result" with RESULT_OK and finishes.
     */
    private void initInfoName(String name) {
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        Log.i("map", map.toString());
        // The token goes as its own argument beside the form map, and the result is handled in the
        // DataCallBack below.
        OkHttp.postAsync(HostUtils.HOST + "/user/upUserInfo", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                // A transport failure is passed to ExceptionUtil.NetWorkBack; the screen stays
                // open and no result is set.
                ExceptionUtil.NetWorkBack(ChangeUserInfoActivity.this);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.i("update", result);
                // JSONObject throws if the body is not JSON or lacks "code" or "msg".
                // requestSuccess declares throws Exception, so that exception propagates out of
                // this callback.
                JSONObject json = new JSONObject(result);
                int code = json.getInt("code");
                String msg = json.getString("msg");
                if (code == 0) {
                    Toast.makeText(ChangeUserInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ChangeUserInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    // The result is read from etName when the reply arrives, not from the name
                    // argument, so the caller gets whatever the field holds at that moment.
                    intent.putExtra("result", etName.getText().toString());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Same as the one-argument overload but adds "bind_user_id" from the "bind_id" extra; the save
     * handler calls it only when that extra is nonzero.
     */
    private void initInfoName(String name, int bind_id) {
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("bind_user_id", String.valueOf(bind_id));
        Log.i("map", map.toString());
        OkHttp.postAsync(HostUtils.HOST + "/user/upUserInfo", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                ExceptionUtil.NetWorkBack(ChangeUserInfoActivity.this);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.i("update", result);
                JSONObject json = new JSONObject(result);
                int code = json.getInt("code");
                String msg = json.getString("msg");
                if (code == 0) {
                    Toast.makeText(ChangeUserInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ChangeUserInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.putExtra("result", etName.getText().toString());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Phone has only this bound form, and its success branch returns the typed text under
     * "user_phone" instead of "result".
     */
    private void initInfoPhone(String phone, int bind_id) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("bind_user_id", String.valueOf(bind_id));
        Log.i("map", map.toString());
        OkHttp.postAsync(HostUtils.HOST + "/user/upUserInfo", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                ExceptionUtil.NetWorkBack(ChangeUserInfoActivity.this);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.i("update", result);
                JSONObject json = new JSONObject(result);
                int code = json.getInt("code");
                String msg = json.getString("msg");
                if (code == 0) {
                    Toast.makeText(ChangeUserInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ChangeUserInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.putExtra("user_phone", etName.getText().toString());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * sex is 1 for 男 and 2 for 女, as mapped in the save handler; on success the same mapping turns
     * etUpdate back into 1 or 2 under "user_sex".
     */
    private void initInfoSex(int sex) {
        Map<String, String> map = new HashMap<>();
        map.put("sex", String.valueOf(sex));
        Log.i("map", map.toString());
        OkHttp.postAsync(HostUtils.HOST + "/user/upUserInfo", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                ExceptionUtil.NetWorkBack(ChangeUserInfoActivity.this);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.i("update", result);
                JSONObject json = new JSONObject(result);
                int code = json.getInt("code");
                String msg = json.getString("msg");
                if (code == 0) {
                    Toast.makeText(ChangeUserInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ChangeUserInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    // If etUpdate holds neither label, no "user_sex" extra is added, but RESULT_OK
                    // is still returned.
                    if (etUpdate.getText().toString().equals("男")) {
                        intent.putExtra("user_sex", 1);
                    } else if (etUpdate.getText().toString().equals("女")) {
                        intent.putExtra("user_sex", 2);
                    }
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Bound variant of initInfoSex that adds "bind_user_id" and returns the same "user_sex"
     * result.
     */
    private void initInfoSex(int sex, int bind) {
        Map<String, String> map = new HashMap<>();
        map.put("sex", String.valueOf(sex));
        map.put("bind_user_id", String.valueOf(bind));
        Log.i("map", map.toString());
        OkHttp.postAsync(HostUtils.HOST + "/user/upUserInfo", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                ExceptionUtil.NetWorkBack(ChangeUserInfoActivity.this);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.i("update", result);
                JSONObject json = new JSONObject(result);
                int code = json.getInt("code");
                String msg = json.getString("msg");
                if (code == 0) {
                    Toast.makeText(ChangeUserInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ChangeUserInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    if (etUpdate.getText().toString().equals("男")) {
                        intent.putExtra("user_sex", 1);
                    } else if (etUpdate.getText().toString().equals("女")) {
                        intent.putExtra("user_sex", 2);
                    }
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * height is the whole number of centimetres parsed from the picker text, while the
     * "user_height" result carries the display text with its unit, for example "170cm".
     */
    private void initInfoHeight(int height) {
        Map<String, String> map = new HashMap<>();
        map.put("height", String.valueOf(height));
        Log.i("map", map.toString());
        OkHttp.postAsync(HostUtils.HOST + "/user/upUserInfo", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                ExceptionUtil.NetWorkBack(ChangeUserInfoActivity.this);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.i("update", result);
                JSONObject json = new JSONObject(result);
                int code = json.getInt("code");
                String msg = json.getString("msg");
                if (code == 0) {
                    Toast.makeText(ChangeUserInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ChangeUserInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.putExtra("user_height", etUpdate.getText().toString());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Bound variant of initInfoHeight that adds "bind_user_id" to the same request and result.
     */
    private void initInfoHeight(int height, int bind_id) {
        Map<String, String> map = new HashMap<>();
        map.put("height", String.valueOf(height));
        map.put("bind_user_id", String.valueOf(bind_id));
        Log.i("map", map.toString());
        OkHttp.postAsync(HostUtils.HOST + "/user/upUserInfo", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                ExceptionUtil.NetWorkBack(ChangeUserInfoActivity.this);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.i("update", result);
                JSONObject json = new JSONObject(result);
                int code = json.getInt("code");
                String msg = json.getString("msg");
                if (code == 0) {
                    Toast.makeText(ChangeUserInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ChangeUserInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.putExtra("user_height", etUpdate.getText().toString());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Sends the weight in kilograms, for example 60, while the "user_weight" result keeps the
     * display text "60kg".
     */
    private void initInfoWeight(int weight) {
        Map<String, String> map = new HashMap<>();
        map.put("weight", String.valueOf(weight));
        Log.i("map", map.toString());
        OkHttp.postAsync(HostUtils.HOST + "/user/upUserInfo", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                ExceptionUtil.NetWorkBack(ChangeUserInfoActivity.this);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.i("update", result);
                JSONObject json = new JSONObject(result);
                int code = json.getInt("code");
                String msg = json.getString("msg");
                if (code == 0) {
                    Toast.makeText(ChangeUserInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ChangeUserInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.putExtra("user_weight", etUpdate.getText().toString());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Bound variant of initInfoWeight that adds "bind_user_id" to the same request and result.
     */
    private void initInfoWeight(int weight, int bind_id) {
        Map<String, String> map = new HashMap<>();
        map.put("weight", String.valueOf(weight));
        map.put("bind_user_id", String.valueOf(bind_id));
        Log.i("map", map.toString());
        OkHttp.postAsync(HostUtils.HOST + "/user/upUserInfo", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                ExceptionUtil.NetWorkBack(ChangeUserInfoActivity.this);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.i("update", result);
                JSONObject json = new JSONObject(result);
                int code = json.getInt("code");
                String msg = json.getString("msg");
                if (code == 0) {
                    Toast.makeText(ChangeUserInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ChangeUserInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.putExtra("user_weight", etUpdate.getText().toString());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * birthday carries only the four-digit year, for example "1990" cut from "1990年", while the
     * "user_birthday" result is the full picker text including 年.
     */
    private void initInfoBirthday(String birthday) {
        Map<String, String> map = new HashMap<>();
        map.put("birthday", birthday);
        Log.i("map", map.toString());
        OkHttp.postAsync(HostUtils.HOST + "/user/upUserInfo", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                ExceptionUtil.NetWorkBack(ChangeUserInfoActivity.this);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.i("update", result);
                JSONObject json = new JSONObject(result);
                int code = json.getInt("code");
                String msg = json.getString("msg");
                if (code == 0) {
                    Toast.makeText(ChangeUserInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ChangeUserInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.putExtra("user_birthday", etUpdate.getText().toString());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Bound variant of initInfoBirthday that adds "bind_user_id" to the same request and result.
     */
    private void initInfoBirthday(String birthday, int bind_id) {
        Map<String, String> map = new HashMap<>();
        map.put("birthday", birthday);
        map.put("bind_user_id", String.valueOf(bind_id));
        Log.i("map", map.toString());
        OkHttp.postAsync(HostUtils.HOST + "/user/upUserInfo", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                ExceptionUtil.NetWorkBack(ChangeUserInfoActivity.this);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.i("update", result);
                JSONObject json = new JSONObject(result);
                int code = json.getInt("code");
                String msg = json.getString("msg");
                if (code == 0) {
                    Toast.makeText(ChangeUserInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ChangeUserInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.putExtra("user_birthday", etUpdate.getText().toString());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns each @BindView field and connects the @OnClick handler; those view fields are
        // null until this call.
        ButterKnife.bind(this);
    }

    /**
     * Back finishes with no result set. Save dispatches on "userinfo" to one upload method and
     * leaves closing the screen to that method's success callback.
     */
    @OnClick({R.id.iv_titlebar_back, R.id.bt_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_back:
                finish();
                break;
            case R.id.bt_save:
                // For sex, an empty etUpdate (nothing picked yet) matches neither label, so
                // nothing is sent.
                if (intent.getIntExtra("userinfo", 0) == 0) {
                    tvTitlebarName.setText("性别");
                    tvType.setVisibility(View.GONE);
                    if (etUpdate.getText().toString().equals("男")) {
                        // A "bind_id" of 0 or a missing extra selects the unbound overload; any
                        // other value is forwarded as bind_user_id.
                        if (getIntent().getIntExtra("bind_id", 0) != 0) {
                            initInfoSex(1, getIntent().getIntExtra("bind_id", 0));
                        } else {
                            initInfoSex(1);
                        }
                    } else if (etUpdate.getText().toString().equals("女")) {
                        if (getIntent().getIntExtra("bind_id", 0) != 0) {
                            initInfoSex(2, getIntent().getIntExtra("bind_id", 0));
                        } else {
                            initInfoSex(2);
                        }
                    }

                } else if (intent.getIntExtra("userinfo", 0) == 1) {
                    tvTitlebarName.setText("身高");
                    tvType.setText("cm");
                    String user_height = etUpdate.getText().toString().trim();
                    // An empty value means no pick was made, so the save is ignored.
                    if (!user_height.equals("")) {
                        if (getIntent().getIntExtra("bind_id", 0) != 0) {
                            // Drops the two-character "cm" suffix before parsing, so "170cm"
                            // becomes "170" and then 170; text without a numeric body before those
                            // two characters makes parseInt throw.
                            initInfoHeight(Integer.parseInt(user_height.substring(0, user_height.length() - 2)), getIntent().getIntExtra("bind_id", 0));
                        } else {
                            initInfoHeight(Integer.parseInt(user_height.substring(0, user_height.length() - 2)));
                        }
                    }
                } else if (intent.getIntExtra("userinfo", 0) == 2) {
                    tvTitlebarName.setText("体重");
                    tvType.setText("kg");
                    String user_weight = etUpdate.getText().toString().trim();
                    if (!user_weight.equals("")) {
                        if (getIntent().getIntExtra("bind_id", 0) != 0) {
                            // Applies the same two-character cut for "kg", so "60kg" becomes 60.
                            initInfoWeight(Integer.parseInt(user_weight.substring(0, user_weight.length() - 2)), getIntent().getIntExtra("bind_id", 0));
                        } else {
                            initInfoWeight(Integer.parseInt(user_weight.substring(0, user_weight.length() - 2)));
                        }
                    }
                } else if (intent.getIntExtra("userinfo", 0) == 3) {
                    tvTitlebarName.setText("出生日期");
                    tvType.setVisibility(View.GONE);
                    String user_birthday = etUpdate.getText().toString().trim();
                    if (!user_birthday.equals("")) {
                        if (getIntent().getIntExtra("bind_id", 0) != 0) {
                            // Keeps the first four characters, the year, so "1990年" becomes
                            // "1990".
                            initInfoBirthday(user_birthday.substring(0, 4), getIntent().getIntExtra("bind_id", 0));
                        } else {
                            initInfoBirthday(user_birthday.substring(0, 4));
                        }
                    }
                } else if (intent.getIntExtra("userinfo", 0) == 4) {
                    tvTitlebarName.setText("姓名");
                    llEt.setVisibility(View.GONE);
                    llEtName.setVisibility(View.VISIBLE);
                    tvType.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);
                    viewLineOne.setVisibility(View.VISIBLE);
                    // Unlike the picker fields there is no empty check here, so a name that is
                    // empty after trimming is posted as an empty string.
                    String mName = etName.getText().toString().trim();
                    if (getIntent().getIntExtra("bind_id", 0) != 0) {
                        initInfoName(mName, getIntent().getIntExtra("bind_id", 0));
                    } else {
                        initInfoName(mName);
                    }
                } else if (intent.getIntExtra("userinfo", 0) == 5) {
                    etName.setHint("请输入手机号");
                    etName.setMaxLines(11);
                    etName.setInputType(InputType.TYPE_CLASS_NUMBER);
                    tvTitlebarName.setText("绑定手机");
                    llEt.setVisibility(View.GONE);
                    llEtName.setVisibility(View.VISIBLE);
                    tvType.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);
                    viewLineOne.setVisibility(View.VISIBLE);
                    // Without a nonzero "bind_id" there is no unbound phone upload, so saving does
                    // nothing for this type.
                    String mName = etName.getText().toString().trim();
                    if (getIntent().getIntExtra("bind_id", 0) != 0) {
                        initInfoPhone(mName, getIntent().getIntExtra("bind_id", 0));
                    }
                } else if (intent.getIntExtra("userinfo", 0) == 7) {
                    tvTitlebarName.setText("备注");
                    llEt.setVisibility(View.GONE);
                    llEtName.setVisibility(View.VISIBLE);
                    tvType.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);
                    viewLineOne.setVisibility(View.VISIBLE);
                    etName.setMaxLines(10);
                    // Remark follows the name pattern, sending the trimmed text and choosing the
                    // bound or unbound overload by "bind_id".
                    String mName = etName.getText().toString().trim();
                    if (getIntent().getIntExtra("bind_id", 0) != 0) {
                        initInfoRemark(mName, getIntent().getIntExtra("bind_id", 0));
                    } else {
                        initInfoRemark(mName);
                    }
                }

                break;
        }
    }

    /**
     * Posts the "remark" field without bind_user_id; on a nonzero code it returns the untrimmed
     * etName text under "user_remark" and finishes.
     */
    private void initInfoRemark(String remark) {
        Map<String, String> map = new HashMap<>();
        map.put("remark", remark);
        Log.i("map", map.toString());
        OkHttp.postAsync(HostUtils.HOST + "/user/upUserInfo", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                ExceptionUtil.NetWorkBack(ChangeUserInfoActivity.this);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.i("update", result);
                JSONObject json = new JSONObject(result);
                int code = json.getInt("code");
                String msg = json.getString("msg");
                if (code == 0) {
                    Toast.makeText(ChangeUserInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ChangeUserInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.putExtra("user_remark", etName.getText().toString());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Bound variant of initInfoRemark that adds "bind_user_id" and handles the reply identically.
     */
    private void initInfoRemark(String remark, int bind_id) {
        Map<String, String> map = new HashMap<>();
        map.put("remark", remark);
        map.put("bind_user_id", String.valueOf(bind_id));
        Log.i("map", map.toString());
        OkHttp.postAsync(HostUtils.HOST + "/user/upUserInfo", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                ExceptionUtil.NetWorkBack(ChangeUserInfoActivity.this);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.i("update", result);
                JSONObject json = new JSONObject(result);
                int code = json.getInt("code");
                String msg = json.getString("msg");
                if (code == 0) {
                    Toast.makeText(ChangeUserInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ChangeUserInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.putExtra("user_remark", etName.getText().toString());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }
}
