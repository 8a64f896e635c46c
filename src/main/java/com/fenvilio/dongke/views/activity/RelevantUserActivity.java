/*
 * Collects a related user's profile (name, remark, phone, sex, height, weight, birth year and head
 * image) and posts it as a form to /user/bindingUser. Clicks are routed through onViewClicked:
 * pickers write the chosen text into labels, and the save branch reads those labels back, strips
 * units and passes numbers to one of two initInfoName overloads. The head image goes through a
 * chain of activity results: camera (3000) or gallery (2000), then crop (741), then post_file,
 * whose response stores the server image URL in mIcon. filepath, code and mIcon are shared between
 * these steps, and mIcon holds no URL until an upload response has arrived, so a save before that
 * sends whatever mIcon holds.
 */
package com.fenvilio.dongke.views.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.fenvilio.dongke.R;
import com.fenvilio.dongke.autils.HostUtils;
import com.fenvilio.dongke.autils.OkHttp;
import com.fenvilio.dongke.autils.UtilImags;
import com.fenvilio.dongke.models.bean.HeadBean;
import com.fenvilio.dongke.models.bean.UpdateBean;
import com.fenvilio.dongke.views.base.BaseActivity;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 添加用户
 */

public class RelevantUserActivity extends BaseActivity {
    @BindView(R.id.tv_titlebar_name)
    TextView tvTitlebarName;
    @BindView(R.id.iv_add_head)
    CircleImageView ivAddHead;
    @BindView(R.id.et_add_name)
    EditText etAddName;
    @BindView(R.id.tv_add_user_sex)
    TextView tvAddUserSex;
    @BindView(R.id.tv_add_user_height)
    TextView tvAddUserHeight;
    @BindView(R.id.tv_add_user_weight)
    TextView tvAddUserWeight;
    @BindView(R.id.tv_add_user_date)
    TextView tvAddUserDate;
    /**
     * When the agreement box is unchecked, a save press only restyles this control with
     * shape_rectangle and white text, and nothing is posted.
     */
    @BindView(R.id.bt_add_user_save)
    TextView btAddUserSave;
    /**
     * Must be checked for any save branch to reach initInfoName.
     */
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.iv_titlebar_back)
    ImageView ivTitlebarBack;
    @BindView(R.id.rl_add_user_head)
    RelativeLayout rlAddUserHead;
    @BindView(R.id.rl_add_user_sex)
    RelativeLayout rlAddUserSex;
    @BindView(R.id.rl_add_user_height)
    RelativeLayout rlAddUserHeight;
    @BindView(R.id.rl_add_user_weight)
    RelativeLayout rlAddUserWeight;
    @BindView(R.id.rl_add_user_date)
    RelativeLayout rlAddUserDate;
    /**
     * Used for toasts, pickers, the popup, FileProvider lookups and as the upload request tag.
     */
    Context context = this;
    @BindView(R.id.ll_et)
    LinearLayout llEt;
    @BindView(R.id.rl_add_user_address)
    RelativeLayout rlAddUserAddress;
    /**
     * Opened in initView; its "token" entry, or an empty string when absent, is sent with every
     * bindingUser post.
     */
    private SharedPreferences mShared;
    /**
     * Holds the text last chosen in either picker; the date picker also writes it into the date
     * label.
     */
    private String mDatas;
    @BindView(R.id.tv_add_user_address)
    TextView tvAddUserAddress;
    @BindView(R.id.et_add_user_phone)
    EditText etAddUserPhone;
    @BindView(R.id.et_add_remark)
    EditText etAddRemark;
    /**
     * Shared by the camera, crop and final-upload steps. The camera button sets it to a new
     * timestamped file, crop() overwrites it with the file being cropped, and the 741 result
     * decodes and uploads whatever it then names.
     */
    private String filepath;//图片路径
    private PopupWindow pop;//弹出框
    /**
     * Server image URL taken from the upload response on OkHttp's callback thread; sent as the
     * "icon" field on save.
     */
    private String mIcon;//图片路径

    /**
     * Tells the initDatas picker which label to fill: 0 sex, 1 height, 2 weight. Each branch sets
     * it just before opening the picker.
     */
    int code;
    @BindView(R.id.rl_et_name)
    RelativeLayout rlEtName;

    @Override
    public int getLayout() {
        return R.layout.activity_add;
    }

    @Override
    public void initView() {
        tvTitlebarName.setText(R.string.addUserData);
        // The save requests read the token from this preferences file, so it has to be open before
        // any save.
        mShared = getSharedPreferences("login", Context.MODE_PRIVATE);
        //Android 6.0多权限申请
        ActivityCompat.requestPermissions(RelevantUserActivity.this, new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3000);
        etAddName.clearFocus();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // May be null when nothing has focus; isShouldHideInput then returns false, so
            // v.getWindowToken is never called on null.
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when v is an EditText and the touch is strictly outside its window
     * rectangle. Example: a field at left 40, top 300, size 600x80 gives right 640 and bottom 380;
     * a touch at (100, 350) returns false, and one at (100, 500) returns true. Touches exactly on
     * an edge count as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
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
        // Binding must follow super.onCreate so the layout is set before views are looked up.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_titlebar_back, R.id.rl_add_user_sex, R.id.rl_add_user_height, R.id.rl_add_user_weight,
            R.id.rl_add_user_date, R.id.bt_add_user_save, R.id.rl_add_user_head, R.id.ll_et, R.id.rl_add_user_address})
    public void onViewClicked(View view) {
        // Each case handles one of the clickable ids listed in @OnClick; an id not listed here
        // does nothing.
        switch (view.getId()) {
            case R.id.iv_titlebar_back:
                finish();
                break;
            case R.id.ll_et:
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Tapping the form background closes the keyboard even when the tap is not a down
                // outside an EditText.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                break;
            case R.id.bt_add_user_save:
                // Save path: validate name, remark and phone, map the sex label to a code, strip
                // units from height and weight, then post only if the agreement box is checked.
                String mName = etAddName.getText().toString().trim();
                String mPhone = etAddUserPhone.getText().toString().trim();
                String mRemark = etAddRemark.getText().toString().trim();
                String mDate = tvAddUserDate.getText().toString().trim();
                // Takes the year from a label such as "1990年" → "1990". The label must have at
                // least four characters. An unpicked label's first four characters are what
                // initInfoName compares with 请选择出.
                String subDate = mDate.substring(0, 4);
                // Either a name or a remark is enough; only both empty blocks the save.
                if (mName.equals("") && mRemark.equals("")) {
                    Toast.makeText(context, "请输入关联用户的备注/昵称", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (!mPhone.equals("")) {
                    //正则表达式验证手机号
                    if (!mPhone.matches("1\\d{10}")) {
                        Toast.makeText(context, "手机号格式错误请输入正确的手机号", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
                // 男 maps to sex 1 and 女 to 2. 请选择性别 uses the overload that sends no sex field. Any
                // other label falls through to the break after the chain, and nothing is posted.
                String mSex = tvAddUserSex.getText().toString().trim();
                Log.i("sex", mSex);
                if (mSex.equals("男")) {
                    String mWeight = tvAddUserWeight.getText().toString().trim();
                    String mHeight = tvAddUserHeight.getText().toString().trim();
                    // Drops the last two characters, so "170cm" becomes "170" and "65kg" becomes
                    // "65". An unpicked field is detected when the stripped text equals 请选择.
                    mHeight = tvAddUserHeight.getText().toString().trim().substring(0, mHeight.length() - 2);
                    mWeight = tvAddUserWeight.getText().toString().trim().substring(0, mWeight.length() - 2);
                    if (!cbAgree.isChecked()) {
                        btAddUserSave.setBackgroundResource(R.drawable.shape_rectangle);
                        btAddUserSave.setTextColor(Color.parseColor("#ffffff"));
                        break;
                    } else {
                        // Height or weight not picked is sent as 0; a picked one is parsed from its
                        // stripped label.
                        if (mHeight.equals("请选择") && mWeight.equals("请选择")) {
                            initInfoName(mRemark, mName, mIcon, 1, 0, 0, subDate, mPhone);
                            break;
                        } else {
                            // Example: height "170cm" and weight unpicked give
                            // initInfoName(remark, name, mIcon, 1, 170, 0, year, phone).
                            initInfoName(mRemark, mName, mIcon, 1, mHeight.equals("请选择") ? 0 : Integer.parseInt(mHeight), mWeight.equals("请选择") ? 0 : Integer.parseInt(mWeight), subDate, mPhone);
                            break;
                        }

                    }

                } else if (mSex.equals("请选择性别")) {
                    String mWeight = tvAddUserWeight.getText().toString().trim();
                    String mHeight = tvAddUserHeight.getText().toString().trim();
                    mHeight = tvAddUserHeight.getText().toString().trim().substring(0, mHeight.length() - 2);
                    mWeight = tvAddUserWeight.getText().toString().trim().substring(0, mWeight.length() - 2);
                    if (!cbAgree.isChecked()) {
                        btAddUserSave.setBackgroundResource(R.drawable.shape_rectangle);
                        btAddUserSave.setTextColor(Color.parseColor("#ffffff"));
                        break;
                    } else {
                        if (mHeight.equals("请选择") && mWeight.equals("请选择")) {
                            initInfoName(mRemark, mName, mIcon, 0, 0, subDate, mPhone);
                            break;
                        } else {
                            initInfoName(mRemark, mName, mIcon, mHeight.equals("请选择") ? 0 : Integer.parseInt(mHeight), mWeight.equals("请选择") ? 0 : Integer.parseInt(mWeight), subDate, mPhone);
                            break;
                        }

                    }

                } else if (mSex.equals("女")) {
                    String mWeight = tvAddUserWeight.getText().toString().trim();
                    String mHeight = tvAddUserHeight.getText().toString().trim();
                    mHeight = tvAddUserHeight.getText().toString().trim().substring(0, mHeight.length() - 2);
                    mWeight = tvAddUserWeight.getText().toString().trim().substring(0, mWeight.length() - 2);
                    if (!cbAgree.isChecked()) {
                        btAddUserSave.setBackgroundResource(R.drawable.shape_rectangle);
                        btAddUserSave.setTextColor(Color.parseColor("#ffffff"));
                        break;
                    } else {
                        if (mHeight.equals("请选择") && mWeight.equals("请选择")) {
                            initInfoName(mRemark, mName, mIcon, 2, 0, 0, subDate, mPhone);
                            break;
                        } else {
                            initInfoName(mRemark, mName, mIcon, 2, mHeight.equals("请选择") ? 0 : Integer.parseInt(mHeight), mWeight.equals("请选择") ? 0 : Integer.parseInt(mWeight), subDate, mPhone);
                            break;
                        }

                    }

                }
                // Reached after a sex branch that broke out, or directly when the sex label
                // matched none of the three texts.
                break;
            case R.id.rl_add_user_head:
                // showPopupWindow builds a fresh popup each time, which is then shown at the
                // bottom of the window, anchored on the tapped row.
                showPopupWindow();
                pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.rl_add_user_sex:
                code = 0;
                List<String> mSexString = new ArrayList<>();
                mSexString.add("男");
                mSexString.add("女");
                // Index 1 preselects 女.
                initDatas(mSexString, 1);
                break;
            case R.id.rl_add_user_height:
                code = 1;
                List<String> mHeightString = new ArrayList<>();
                // 188 entries, from 50cm to 237cm; index 120 preselects 50 + 120 = 170cm.
                for (int i = 50; i <= 237; i++) {
                    mHeightString.add(i + "cm");
                }
                initDatas(mHeightString, 120);
                break;
            case R.id.rl_add_user_weight:
                code = 2;
                List<String> mWeightsString = new ArrayList<>();
                // 191 entries, from 10kg to 200kg; index 50 preselects 60kg.
                for (int i = 10; i <= 200; i++) {
                    mWeightsString.add(i + "kg");
                }
                initDatas(mWeightsString, 50);
                break;
            case R.id.rl_add_user_date:
                List<String> mListDate = new ArrayList<>();
                // 301 entries, from 1900年 to 2200年; initDate preselects index 90, which is 1990年.
                for (int i = 1900; i <= 2200; i++) {
                    mListDate.add(i + "年");
                }
                initDate(mListDate);
                break;
            case R.id.rl_add_user_address:
                Intent in_service = new Intent(context, Location_New_Service_Acivity_Pressional.class);
                // Request code 2; onActivityResult only reads the reply when the result code is
                // 200.
                startActivityForResult(in_service, 2);
                break;
        }
    }


    /**
     * Builds the form with sex included. issgree is always "1", and the birthday prefix 请选择出 is
     * replaced by an empty string. The form is posted with the stored token. A reply code of 0
     * keeps the screen open so the user can retry; any other code closes it. In both cases a
     * non-empty msg is toasted.
     */
    private void initInfoName(final String remark, String name, String icon, int sex, int height, int weight, String birthday, String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("issgree", String.valueOf(1));
        map.put("remark", remark);
        map.put("name", name);
        map.put("icon", icon);
        map.put("sex", String.valueOf(sex));
        map.put("height", String.valueOf(height));
        map.put("weight", String.valueOf(weight));
        // A picked year such as "1990" is sent as is; only the four-character prefix of the
        // unpicked label is blanked.
        if (birthday.equals("请选择出")) {
            map.put("birthday", "");
        } else {
            map.put("birthday", birthday);
        }
        map.put("phone", phone);
        Log.i("map", map.toString());
        OkHttp.postAsync(HostUtils.HOST + "/user/bindingUser", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.i("update", result);
                Gson gson = new Gson();
                UpdateBean codeBean = gson.fromJson(result, UpdateBean.class);
                // The reply is parsed with Gson into UpdateBean. Code 0 leaves the activity open,
                // while any other code calls finish().
                if (codeBean.getCode() == 0) {
                    if (!codeBean.getMsg().equals("")) {
                        Toast.makeText(context, codeBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (!codeBean.getMsg().equals("")) {
                        Toast.makeText(context, codeBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    finish();
                }
            }
        });
    }

    /**
     * Same request as the eight-argument overload, but without a sex key; Java picks this one by
     * its seven arguments.
     */
    private void initInfoName(final String remark, String name, String icon, int height, int weight, String birthday, String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("issgree", String.valueOf(1));
        map.put("remark", remark);
        map.put("name", name);
        map.put("icon", icon);
        map.put("height", String.valueOf(height));
        map.put("weight", String.valueOf(weight));
        map.put("weight", String.valueOf(weight));
        if (birthday.equals("请选择出")) {
            map.put("birthday", "");
        } else {
            map.put("birthday", birthday);
        }
        map.put("phone", phone);
        Log.i("map", map.toString());
        OkHttp.postAsync(HostUtils.HOST + "/user/bindingUser", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.i("update", result);
                Gson gson = new Gson();
                UpdateBean codeBean = gson.fromJson(result, UpdateBean.class);
                if (codeBean.getCode() == 0) {
                    if (!codeBean.getMsg().equals("")) {
                        Toast.makeText(context, codeBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (!codeBean.getMsg().equals("")) {
                        Toast.makeText(context, codeBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    finish();
                }
            }
        });
    }


    //弹出选择框
    private void initDatas(final List<String> mWeightsString, int num) {
        OptionsPickerView options = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mDatas = mWeightsString.get(options1);
                // A code other than 0, 1 or 2 only updates mDatas.
                if (code == 0) {
                    tvAddUserSex.setText(mWeightsString.get(options1));
                } else if (code == 1) {
                    tvAddUserHeight.setText(mWeightsString.get(options1));
                } else if (code == 2) {
                    tvAddUserWeight.setText(mWeightsString.get(options1));
                }

            }
        }).setSubCalSize(20)
                .setSubmitColor(Color.RED)
                .setCancelColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK)   //设置选中项的颜色
                .setLineSpacingMultiplier(2.0f)    //设置两横线间的距离
                .setSelectOptions(num, 1, 1)
                .setOutSideCancelable(false)
                .build();
        options.setPicker(mWeightsString);//一级选择器
        options.show();
    }

    /**
     * Year picker: the chosen text, e.g. "1990年", goes into mDatas and the date label, which the
     * save path trims to its first four characters.
     */
    private void initDate(final List<String> mWeightsString) {
        OptionsPickerView options = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mDatas = mWeightsString.get(options1);
                tvAddUserDate.setText(mDatas);
            }
        }).setSubCalSize(20)
                .setSubmitColor(Color.RED)
                .setCancelColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK)   //设置选中项的颜色
                .setLineSpacingMultiplier(2.0f)    //设置两横线间的距离
                .setSelectOptions(90, 1, 1)
                .setOutSideCancelable(false)
                .build();

        options.setPicker(mWeightsString);//一级选择器
        options.show();
    }

    //弹窗选择头像
    public void showPopupWindow() {
        // 一个自定义的布局，作为显示的内容
        pop = new PopupWindow(context);
        View view = LayoutInflater.from(context).inflate(R.layout.basic_head, null);
        // 设置SelectPicPopupWindow的View
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置SelectPicPopupWindow弹出窗体的背景
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        Button bt1 = (Button) view
                .findViewById(R.id.basic_head_camera);
        Button bt2 = (Button) view
                .findViewById(R.id.basic_head_photo);
        Button bt3 = (Button) view
                .findViewById(R.id.basic_head_cancel);

        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent camera = new Intent("android.media.action.IMAGE_CAPTURE");
                // Names the photo by its capture time with the yyyyMMdd_hhmmss pattern plus
                // ".jpg". If the image directory lookup throws, filepath stays a bare file name.
                filepath = DateFormat.format("yyyyMMdd_hhmmss",
                        Calendar.getInstance(Locale.CHINA))
                        + ".jpg";
                try {
                    filepath = UtilImags.SHOWFILEURL(context) + "/" + filepath;
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Uri data;
                if (Build.VERSION.SDK_INT >= 24) {

                    data = FileProvider.getUriForFile(context,
                            "com.fenvilio.dongke.provider", new File(filepath));
                    camera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    data = Uri.fromFile(new File(filepath));
                }
                camera.putExtra(MediaStore.EXTRA_OUTPUT, data);
                // The camera writes the photo to filepath; result 3000 then crops that file.
                startActivityForResult(camera, 3000);
                pop.dismiss();
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调用系统相册
                Intent picture = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Result 2000 resolves the picked image to a file path and copies it before
                // cropping.
                startActivityForResult(picture, 2000);
                pop.dismiss();
            }
        });
        bt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
    }

    //上传头像file地址
    public void staffFileupload(File file) {
        Map<String, Object> map = new HashMap<String, Object>();
        post_file(HostUtils.HOST + "/upload/index", map, file);
    }

    private void showToastShort(String string) {
        Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
    }

    // 异步文件上传
    protected void post_file(String url, Map<String, Object> map, File file) {
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        if (file != null) {//有图片时
            RequestBody body = RequestBody.create(
                    MediaType.parse("image/*"), file);
            String filename = file.getName();
            requestBody.addFormDataPart("file", file.getName(), body);
        }
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                requestBody.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }

        Request request = new Request.Builder().url(url)
                .post(requestBody.build()).tag(context)
                .build();
        //新建一个OkHttpClient
        OkHttpClient del_client = client.newBuilder()
                .readTimeout(5000, TimeUnit.MILLISECONDS).build();
        Call call = del_client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("lfq", "onFailure");
            }

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                if (response.isSuccessful()) {
                    // OkHttp lets a response body be read only once, so the text is kept in str
                    // for both the log and Gson.
                    String str = response.body().string();
                    Log.e("lfq", response.message() + " , body " + str);
                    Gson gson = new Gson();
                    HeadBean basic_head_bean = gson.fromJson(str,
                            HeadBean.class);
                    String imgUrl = basic_head_bean.getData().getImgUrl();
                    // Written on OkHttp's callback thread and read later by the save path on the
                    // main thread.
                    mIcon = imgUrl;
                } else {
                    Log.e("lfq", response.message() + " error : body "
                            + response.body().string());
                }
            }
        });
    }

    public void saveBitmapFile(Bitmap bitmap, String path) {
        // Writes the bitmap to path as JPEG, replacing any existing file. The finally closes the
        // stream even when compress or flush throws.
        File file = new File(path);//将要保存图片的路径
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            // JPEG at quality 100; an IOException goes on to the caller, which then shows its
            // failure toast instead of cropping a partial or missing file.
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } finally {
                bos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Rethrown unchecked so the gallery branch's catch in onActivityResult shows its
            // upload-failed toast.
            throw new RuntimeException(e);
        }
    }

    //从相机和相册获取图片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles four request codes: 3000 camera, 2000 gallery, 2 address and 741 crop. The
        // camera and gallery results lead into crop, and crop leads into the upload.
        super.onActivityResult(requestCode, resultCode, data);
        //从相机获取图片
        if (requestCode == 3000 && resultCode == Activity.RESULT_OK) {
            // The camera saved to filepath, which was set when the camera was launched.
            crop(filepath);
        }
        //从相册获取图片
        if (requestCode == 2000 && resultCode == Activity.RESULT_OK && data != null) {
            try {
                //获取图片路径
                Uri selectedImage = data.getData();
                // The picked content URI is turned into a file path through the MediaStore DATA
                // column. Any failure in this block, including a null cursor or a bitmap that
                // fails to decode, ends in the toast below.
                String[] filePathColumns = {MediaStore.Images.Media.DATA};
                Cursor c = getContentResolver().query(selectedImage,
                        filePathColumns, null, null, null);
                c.moveToFirst();
                int columnIndex = c.getColumnIndex(filePathColumns[0]);
                String picturePath = c.getString(columnIndex);
                c.close();
                Bitmap bmp = BitmapFactory.decodeFile(picturePath);
                // Copies the picked image to stscname.jpg in the app's image directory, so crop
                // works on a local file that FileProvider can serve.
                saveBitmapFile(bmp, UtilImags.SHOWFILEURL(context) + "/stscname.jpg");
                crop(UtilImags.SHOWFILEURL(context) + "/stscname.jpg");
            } catch (Exception e) {
                showToastShort("上传失败");
            }
        }

        // 获取地址
        if (requestCode == 2 && resultCode == 200) {
            // The address screen replies with result code 200; its "aaa" extra is only logged.
            Bundle bun = data.getExtras();
            if (bun != null) {
                String txt = bun.getString("aaa");
                Log.e("Activity_Order_Sure_Her", txt);
            }
        }


        //上传
        if (requestCode == 741 && resultCode == Activity.RESULT_OK) {
            // filepath now names the cropped file, because crop writes its output over its input.
            // That file is shown in the head view and then uploaded.
            ivAddHead.setImageBitmap(BitmapFactory.decodeFile(filepath));
            staffFileupload(new File(filepath));
        }
    }

    // 裁剪
    private void crop(String str) {
        // Records the file so the 741 result can find it.
        filepath = str;
        Intent intent = new Intent("com.android.camera.action.CROP");
        // 获取Uri
        Uri data;
        if (Build.VERSION.SDK_INT >= 24) {

            data = FileProvider.getUriForFile(context,
                    "com.fenvilio.dongke.provider", new File(str));
            // Both grants are needed because the crop app reads the source image and writes its
            // output to the same URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            data = Uri.fromFile(new File(str));
        }
        intent.setDataAndType(data, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);// 去黑边
        // Requests a 300x300 crop.
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // With return-data false, the result is written to the output URI instead of being
        // returned in the intent extras.
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", true);// 关闭人脸识别
        // 路径
        intent.putExtra("output", data);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        startActivityForResult(intent, 741);

    }
}
