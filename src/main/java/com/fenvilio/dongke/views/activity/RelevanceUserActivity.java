/*
 * Shows the profile of one linked user, identified by bind_user_id, and drives the link between
 * the two accounts. initView loads the profile through /user/bindInfo, and initDatas fills the
 * rows. From bind_status and bind_type, initDatas also decides which rows stay editable and which
 * action buttons appear. A row tap opens ChangeUserInfoActivity with a field selector and a
 * request code, and onActivityResult writes the returned value back into the matching row. A tap
 * on the avatar runs a chain: camera or gallery pick, then a crop to a 300x300 square, an upload,
 * and finally /user/upUserInfo, with the filepath field carrying the image path from step to step.
 */
package com.fenvilio.dongke.views.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvilio.dongke.R;
import com.fenvilio.dongke.autils.ExceptionUtil;
import com.fenvilio.dongke.autils.HostUtils;
import com.fenvilio.dongke.autils.LogUtil;
import com.fenvilio.dongke.autils.OkHttp;
import com.fenvilio.dongke.autils.UtilImags;
import com.fenvilio.dongke.models.bean.HeadBean;
import com.fenvilio.dongke.models.bean.ReleVanceInfoBean;
import com.fenvilio.dongke.models.bean.UpdateBean;
import com.fenvilio.dongke.views.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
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

import org.json.JSONObject;

/**
 * Registered with ARouter under this path, so the screen can be opened by route; the generated
 * syringe fills bind_user_id when inject is called.
 */
@Route(path = "/alipush/RelevanceUser")
public class RelevanceUserActivity extends BaseActivity {

    /**
     * ButterKnife assigns these view fields in onCreate after super.onCreate returns; the same
     * bind call wires the OnClick handler below.
     */
    @BindView(R.id.iv_titlebar_back)
    ImageView ivTitlebarBack;
    @BindView(R.id.tv_titlebar_name)
    TextView tvTitlebarName;
    @BindView(R.id.bt_relevance_user)
    Button btRelevanceUser;
    @BindView(R.id.iv_relevant_head)
    CircleImageView ivRelevantHead;
    @BindView(R.id.tv_relevant_name)
    TextView tvRelevantName;
    @BindView(R.id.tv_relevant_sex)
    TextView tvRelevantSex;
    @BindView(R.id.tv_relevant_phone)
    TextView tvRelevantPhone;
    @BindView(R.id.tv_relevant_height)
    TextView tvRelevantHeight;
    @BindView(R.id.tv_relevant_weight)
    TextView tvRelevantWeight;
    @BindView(R.id.tv_relevant_date)
    TextView tvRelevantDate;
    @BindView(R.id.tv_relevant_remark)
    TextView tvRelevantRemark;
    @BindView(R.id.rl_relevance_dialog)
    RelativeLayout rlRelevanceDialog;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.rl_height)
    RelativeLayout rlHeight;
    @BindView(R.id.rl_weight)
    RelativeLayout rlWeight;
    @BindView(R.id.rl_date)
    RelativeLayout rlDate;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.rl_remark)
    RelativeLayout rlRemark;
    @BindView(R.id.tv_relevant_state_reange)
    TextView tvRelevantStateReange;
    @BindView(R.id.rl_agree)
    RelativeLayout rlAgree;
    @BindView(R.id.tv_relevance_hint)
    TextView tvRelevanceHint;
    @BindView(R.id.bt_no_agree)
    Button btNoAgree;
    @BindView(R.id.bt_agree)
    Button btAgree;
    @BindView(R.id.iv_relevance_name)
    ImageView ivRelevanceName;
    @BindView(R.id.iv_arrows_sex)
    ImageView ivArrowsSex;
    @BindView(R.id.iv_arrows_date)
    ImageView ivArrowsDate;
    @BindView(R.id.iv_arrows_height)
    ImageView ivArrowsHeight;
    @BindView(R.id.iv_arrows_weight)
    ImageView ivArrowsWeight;
    @BindView(R.id.iv_arrows_phone)
    ImageView ivArrowsPhone;
    @BindView(R.id.iv_arrows_remark)
    ImageView ivArrowsRemark;
    /**
     * Consent box that gates both agree and decline: its listener toggles their clickability and
     * look, and each click checks it again before posting.
     */
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;

    public final Context mContext = this;

    String mTag = "Tag_RelevanceUserActivity";
    private Intent intent;
    /**
     * Id of the linked user sent with every request on this screen; filled by ARouter injection in
     * getLayout and set again in initView, 0 when the extra is absent.
     */
    @Autowired
    int bind_user_id;
    /**
     * Preferences file login; each request reads its token entry and sends an empty string when
     * none is stored.
     */
    private SharedPreferences mShared;
    /**
     * Avatar source menu; showPopupWindow rebuilds it on each avatar tap, and each of its three
     * buttons dismisses it.
     */
    private PopupWindow pop;
    /**
     * Path of the image in progress: the camera button sets it, crop overwrites it with the file
     * being cropped, and the crop result (741) reads it to show and upload that file.
     */
    private String filepath;

    /**
     * Runs ARouter injection before returning the layout resource, so bind_user_id is filled from
     * the intent when this is called.
     */
    @Override
    public int getLayout() {
        ARouter.getInstance().inject(this);
        return 2130968635;
    }

    @Override
    public void initView() {
        tvTitlebarName.setText("亲情好友信息");
        intent = getIntent();
        mShared = getSharedPreferences("login", Context.MODE_PRIVATE);
        // Reads the same extra the injector reads, with the same default of 0.
        bind_user_id = intent.getIntExtra("bind_user_id", 0);

        initDatas(bind_user_id);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked: both buttons get the active colours and backgrounds and become
                // clickable. Unchecked: both get black text and one shared background, and they
                // stop taking clicks.
                if (isChecked) {
                    btNoAgree.setTextColor(Color.parseColor("#BF7CFE"));
                    btAgree.setTextColor(Color.parseColor("#ffffff"));
                    btNoAgree.setBackgroundResource(2130837640);
                    btAgree.setBackgroundResource(2130837641);
                    btNoAgree.setClickable(true);
                    btAgree.setClickable(true);
                } else {
                    btAgree.setTextColor(Color.parseColor("#000000"));
                    btNoAgree.setTextColor(Color.parseColor("#000000"));
                    btNoAgree.setBackgroundResource(2131558490);
                    btAgree.setBackgroundResource(2131558490);
                    btNoAgree.setClickable(false);
                    btAgree.setClickable(false);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * One handler for every bound view; rows that initChangeState made unclickable no longer reach
     * it by touch.
     */
    @OnClick({R.id.iv_titlebar_back, R.id.bt_relevance_user, R.id.rl_date, R.id.iv_relevant_head, R.id.rl_remark, R.id.rl_name, R.id.rl_sex, R.id.rl_height, R.id.rl_weight, R.id.rl_phone, R.id.bt_no_agree, R.id.bt_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_back:
                this.finish();
                break;
            case R.id.bt_relevance_user:
                // The action follows the label initDatas gave the button: '取消关联' (status 1) posts
                // a cancel, '删除' (statuses 2 to 4) posts a delete, and any other label does
                // nothing.
                String mRelevance = btRelevanceUser.getText().toString().trim();
                if (mRelevance.equals("取消关联")) {
                    initCancle(bind_user_id);
                } else if (mRelevance.equals("删除")) {
                    initDelete(bind_user_id);
                }
                break;
            // Each profile row opens ChangeUserInfoActivity with a userinfo selector and its own
            // request code, and onActivityResult uses that code to pick the extra to read. As
            // selector/request code: date 3/5, remark 7/7, name 4/1, sex 0/2, height 1/3, weight
            // 2/4, phone 5/6.
            case R.id.rl_date:
                Intent dateIntent = new Intent(this, ChangeUserInfoActivity.class);
                dateIntent.putExtra("userinfo", 3);
                dateIntent.putExtra("bind_id", bind_user_id);
                startActivityForResult(dateIntent, 5);
                break;
            // showPopupWindow must run first because it creates pop; the menu is then anchored to
            // the bottom of the window.
            case R.id.iv_relevant_head:
                showPopupWindow();
                pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.rl_remark:
                Intent remarkIntent = new Intent(this, ChangeUserInfoActivity.class);
                remarkIntent.putExtra("userinfo", 7);
                remarkIntent.putExtra("bind_id", bind_user_id);
                startActivityForResult(remarkIntent, 7);
                break;

            case R.id.rl_name:
                Intent nameIntent = new Intent(this, ChangeUserInfoActivity.class);
                nameIntent.putExtra("userinfo", 4);
                nameIntent.putExtra("bind_id", bind_user_id);
                startActivityForResult(nameIntent, 1);
                break;
            case R.id.rl_sex:
                Intent sexIntent = new Intent(this, ChangeUserInfoActivity.class);
                sexIntent.putExtra("userinfo", 0);
                sexIntent.putExtra("bind_id", bind_user_id);
                startActivityForResult(sexIntent, 2);
                break;
            case R.id.rl_height:
                Intent heightIntent = new Intent(this, ChangeUserInfoActivity.class);
                heightIntent.putExtra("userinfo", 1);
                heightIntent.putExtra("bind_id", bind_user_id);
                startActivityForResult(heightIntent, 3);
                break;
            case R.id.rl_weight:
                Intent weightIntent = new Intent(this, ChangeUserInfoActivity.class);
                weightIntent.putExtra("userinfo", 2);
                weightIntent.putExtra("bind_id", bind_user_id);
                startActivityForResult(weightIntent, 4);
                break;
            case R.id.rl_phone:
                Intent phoneIntent = new Intent(this, ChangeUserInfoActivity.class);
                phoneIntent.putExtra("userinfo", 5);
                phoneIntent.putExtra("bind_id", bind_user_id);
                startActivityForResult(phoneIntent, 6);
                break;
            // Decline posts status 0 and agree posts status 1, each only while the consent box is
            // checked.
            case R.id.bt_no_agree:
                if (cbAgree.isChecked()) {
                    initBindUser(bind_user_id, 0);
                } else {
                    btNoAgree.setClickable(false);
                }
                break;
            case R.id.bt_agree:
                if (cbAgree.isChecked()) {
                    initBindUser(bind_user_id, 1);
                } else {
                    btNoAgree.setClickable(false);
                }
                break;

        }
    }

    /**
     * Posts /user/del for the linked user. A reply code of 0 only shows msg and keeps the screen
     * open; any other code shows msg and closes the activity. requestFailure does nothing, so a
     * failed call leaves the screen as it was.
     */
    private void initDelete(int bind_user_id) {

        Map<String, String> map = new HashMap<>();
        map.put("bind_user_id", String.valueOf(bind_user_id));

        OkHttp.postAsync(HostUtils.HOST + "/user/del", map, mShared.getString("token", ""),new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestSuccess(String result) throws Exception {

                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                String msg = jsonObject.getString("msg");

                if (code == 0) {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    /**
     * Answers an incoming link request with status 1 from agree or 0 from decline, always sending
     * issgree as 1. Reply handling matches initDelete.
     */
    private void initBindUser(int bind_user_id, int status) {

        Map<String, String> map = new HashMap<>();
        map.put("issgree", String.valueOf(1));
        map.put("bind_user_id", String.valueOf(bind_user_id));
        map.put("status", String.valueOf(status));

        OkHttp.postAsync(HostUtils.HOST + "/user/bindStatus", map, mShared.getString("token", ""),new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtil.i(mTag, "绑定" + result);
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                String msg = jsonObject.getString("msg");

                if (code == 0) {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    finish();
                }

            }
        });

    }

    /**
     * Posts /user/cancel; it is reached from status 1, where the button reads '取消关联'. Reply
     * handling matches initDelete.
     */
    private void initCancle(int bind_user_id) {

        Map<String, String> map = new HashMap<>();
        map.put("bind_user_id", String.valueOf(bind_user_id));

        OkHttp.postAsync(HostUtils.HOST + "/user/cancel", map, mShared.getString("token", ""),new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestSuccess(String result) throws Exception {

                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                String msg = jsonObject.getString("msg");

                if (code == 0) {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    /**
     * Loads the linked user's profile and link state, then renders both. Each field has a
     * placeholder for its unset value: an empty icon gives a bundled drawable, and sex other than
     * 1 or 2, an empty phone, zero height or weight, an empty birthday and an empty remark each
     * give their own prompt.
     */
    private void initDatas(int bind_user_id) {
        Map<String, String> map = new HashMap<>();
        map.put("bind_user_id", String.valueOf(bind_user_id));

        LogUtil.i("map", map.toString());

        OkHttp.postAsync(HostUtils.HOST + "/user/bindInfo", map, mShared.getString("token", ""),new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestSuccess(String result) throws Exception {

                LogUtil.i(mTag, "绑定用户信息：" + result);

                Gson gson = new Gson();
                // The code below reads getData() and its strings without null checks, so the reply
                // must carry a data object with non-null icon, phone, birthday and remark.
                ReleVanceInfoBean mRelevanceBean = gson.fromJson(result, ReleVanceInfoBean.class);

                // The ternary boxes the placeholder resource id as Integer so Glide loads the
                // drawable when icon is empty, and the URL string otherwise.
                Glide.with(mContext).load(mRelevanceBean.getData().getIcon().equals("") ? Integer.valueOf(2130837819) : mRelevanceBean.getData().getIcon()).into(ivRelevantHead);
                tvRelevantName.setText(mRelevanceBean.getData().getName());

                if (mRelevanceBean.getData().getSex() == 1) {
                    tvRelevantSex.setText("男");
                } else if (mRelevanceBean.getData().getSex() == 2) {
                    tvRelevantSex.setText("女");
                } else {
                    tvRelevantSex.setText("请选择性别");
                }

                String mPhone = mRelevanceBean.getData().getPhone();
                int mHeight = mRelevanceBean.getData().getHeight();
                int mWeight = mRelevanceBean.getData().getWeight();
                String mBirthday = mRelevanceBean.getData().getBirthday();

                tvRelevantPhone.setText(mPhone.isEmpty() ? "请绑定手机号" : mPhone);
                // Units are added here, so height 170 shows as 170cm and weight 65 as 65kg; 0
                // means unset and shows a prompt.
                tvRelevantHeight.setText(mHeight == 0 ? "请选择身高" : mHeight + "cm");
                tvRelevantWeight.setText(mWeight == 0 ? "请选择体重" : mWeight + "kg");
                tvRelevantDate.setText(mBirthday.isEmpty() ? "请选择出生年" : mBirthday);
                tvRelevantRemark.setText(mRelevanceBean.getData().getRemark().equals("") ? "请输入关联用户的备注" : mRelevanceBean.getData().getRemark());

                LogUtil.i(mTag, "绑定状态：" + mRelevanceBean.getData().getBind_status());

                // bind_status picks the screen mode; a value outside 1 to 4 matches no case and
                // leaves clickability and buttons as they were.
                switch (mRelevanceBean.getData().getBind_status()) {
                    // Status 1, pending: every row is locked. bind_type 1 shows the cancel button
                    // and hides the dialog; any other bind_type hides the button and shows the
                    // agree panel with its hint.
                    case 1:

                        initChangeState();

                        if (mRelevanceBean.getData().getBind_type() == 1) {
                            rlRelevanceDialog.setVisibility(View.GONE);
                            tvRelevantStateReange.setText("待同意");
                            btRelevanceUser.setText("取消关联");
                            btRelevanceUser.setVisibility(View.VISIBLE);
                            rlAgree.setVisibility(View.GONE);
                        } else {
                            // substring(length - 4) takes the last four characters, so a phone
                            // ending in 5678 shows 5678; a phone shorter than four characters,
                            // including an empty one, makes substring throw.
                            tvRelevanceHint.setText("手机尾号" + mPhone.substring(mPhone.length() - 4) + "的用户邀你成为好友，成为好友后会与他共享彼此的会员卡哦.");
                            tvRelevantStateReange.setText("待同意");
                            btRelevanceUser.setText("取消关联");
                            rlAgree.setVisibility(View.VISIBLE);
                            btRelevanceUser.setVisibility(View.GONE);
                            rlRelevanceDialog.setVisibility(View.VISIBLE);
                        }

                        break;
                    // Status 2, linked: with a phone, the profile rows lock except remark; with no
                    // phone, they stay open and the button hides. Remark is then made clickable in
                    // both cases.
                    case 2:

                        initChangeState(mPhone);
                        rlRemark.setClickable(true);

                        tvRelevantStateReange.setText("已绑定");
                        btRelevanceUser.setText("删除");
                        rlAgree.setVisibility(View.GONE);
                        break;
                    // Status 3: the same phone-dependent locking as status 2, but the delete
                    // button is shown even when initChangeState hid it for an empty phone, and
                    // remark clickability is left as it was.
                    case 3:

                        initChangeState(mPhone);

                        tvRelevantStateReange.setText("取消绑定");
                        btRelevanceUser.setText("删除");
                        btRelevanceUser.setVisibility(View.VISIBLE);
                        break;
                    // Status 4, declined: locked as in status 1, with only the delete button
                    // offered.
                    case 4:

                        initChangeState();

                        tvRelevantStateReange.setText("已拒绝");
                        btRelevanceUser.setText("删除");
                        btRelevanceUser.setVisibility(View.VISIBLE);
                        rlAgree.setVisibility(View.GONE);
                        break;
                }
            }
        });

    }

    /**
     * Sets which rows are editable based on whether the linked user has a phone. With a phone, the
     * profile rows and the avatar stop taking clicks, their arrows hide, the remark arrow shows
     * and the button appears. With no phone, those rows and the avatar take clicks and the button
     * hides, and arrow visibility is not changed.
     */
    private void initChangeState(String mPhone) {

        if (!mPhone.equals("")) {
            rlDate.setClickable(false);
            rlHeight.setClickable(false);
            rlName.setClickable(false);
            rlPhone.setClickable(false);
            rlSex.setClickable(false);
            rlWeight.setClickable(false);
            ivRelevantHead.setClickable(false);

            ivRelevanceName.setVisibility(View.GONE);
            ivArrowsSex.setVisibility(View.GONE);
            ivArrowsDate.setVisibility(View.GONE);
            ivArrowsHeight.setVisibility(View.GONE);
            ivArrowsWeight.setVisibility(View.GONE);
            ivArrowsPhone.setVisibility(View.GONE);
            ivArrowsRemark.setVisibility(View.VISIBLE);

            tvRelevantPhone.setText(mPhone);
            btRelevanceUser.setVisibility(View.VISIBLE);
        } else {
            rlDate.setClickable(true);
            rlHeight.setClickable(true);
            rlName.setClickable(true);
            rlPhone.setClickable(true);
            rlSex.setClickable(true);
            rlWeight.setClickable(true);
            // Clears the prompt initDatas wrote for an empty phone.
            tvRelevantPhone.setText("");
            ivRelevantHead.setClickable(true);
            btRelevanceUser.setVisibility(View.GONE);
        }
    }

    /**
     * Full lock used by statuses 1 and 4: every row, remark included, and the avatar stop taking
     * clicks, and all edit arrows hide.
     */
    private void initChangeState() {
        rlDate.setClickable(false);
        rlHeight.setClickable(false);
        rlName.setClickable(false);
        rlPhone.setClickable(false);
        rlSex.setClickable(false);
        rlWeight.setClickable(false);
        rlRemark.setClickable(false);
        ivRelevantHead.setClickable(false);

        ivRelevanceName.setVisibility(View.GONE);
        ivArrowsSex.setVisibility(View.GONE);
        ivArrowsDate.setVisibility(View.GONE);
        ivArrowsHeight.setVisibility(View.GONE);
        ivArrowsWeight.setVisibility(View.GONE);
        ivArrowsPhone.setVisibility(View.GONE);
        ivArrowsRemark.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera (3000) and the cropper (741) write to their output and may answer without data.
        if (resultCode == RESULT_OK && (null != data || requestCode == 3000 || requestCode == 741)) {
            // Requests 1 to 7 come back from ChangeUserInfoActivity with one extra each; 2000 is
            // the gallery pick, 3000 the camera and 741 the crop.
            switch (requestCode) {
                case 1:
                    String result = data.getExtras().getString("result");
                    tvRelevantName.setText(result);
                    break;
                case 2:
                    // Only 2 shows 女; any other value, including a missing extra read as 0, shows
                    // 男.
                    int user_sex = data.getExtras().getInt("user_sex");
                    if (user_sex == 2) {
                        tvRelevantSex.setText("女");
                    } else {
                        tvRelevantSex.setText("男");
                    }
                    break;
                case 3:
                    String user_height = data.getExtras().getString("user_height");
                    LogUtil.i(mTag, "height==" + user_height);
                    tvRelevantHeight.setText(user_height);
                    break;
                case 4:
                    String user_weight = data.getExtras().getString("user_weight");
                    LogUtil.i(mTag, "weight==" + user_weight);
                    tvRelevantWeight.setText(user_weight);
                    break;
                case 5:
                    String user_birthday = data.getExtras().getString("user_birthday");
                    // Keeps the first four characters and appends 年; the returned string must have
                    // at least four characters.
                    tvRelevantDate.setText(user_birthday.substring(0, 4) + "年");
                    break;
                case 6:
                    String user_phone = data.getExtras().getString("user_phone");
                    tvRelevantPhone.setText(user_phone);
                    break;
                case 7:
                    String user_remark = data.getExtras().getString("user_remark");
                    tvRelevantRemark.setText(user_remark);
                    break;
                case 741:
                    // filepath names the file crop wrote to, since crop used one URI for input and
                    // output; the bitmap is shown at once and the file is uploaded.
                    ivRelevantHead.setImageBitmap(BitmapFactory.decodeFile(filepath));
                    staffFileupload(new File(filepath));
                    break;
                // Resolves the picked content URI to a file path through the DATA column, then
                // saves that image as stscname.jpg in the app image directory and crops the copy,
                // so the crop writes to the copy and not to the gallery file. A null cursor, an
                // undecodable image or the RuntimeException from saveBitmapFile all end in the
                // upload-failed toast.
                case 2000:
                    try {
                        Uri selectedImage = data.getData();
                        String[] filePathColumns = {MediaStore.Images.Media.DATA};
                        Cursor c = getContentResolver().query(selectedImage, filePathColumns, null, null, null);
                        c.moveToFirst();
                        int columnIndex = c.getColumnIndex(filePathColumns[0]);
                        String picturePath = c.getString(columnIndex);
                        c.close();
                        Bitmap bmp = BitmapFactory.decodeFile(picturePath);
                        saveBitmapFile(bmp, UtilImags.SHOWFILEURL(this) + "/stscname.jpg");
                        crop(UtilImags.SHOWFILEURL(this) + "/stscname.jpg");
                    } catch (Exception e) {
                        Toast.makeText(this, "上传失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // The camera saved to the filepath set by the camera button, so that file is
                // cropped in place.
                case 3000:
                    crop(filepath);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Builds a fresh full-width menu on each call; being focusable and outside-touchable lets a
     * tap outside the menu dismiss it.
     */
    public void showPopupWindow() {
        pop = new PopupWindow(this);
        View view = LayoutInflater.from(this).inflate(2130968654, null);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        Button bt1 = (Button) view.findViewById(R.id.basic_head_camera);
        Button bt2 = (Button) view.findViewById(R.id.basic_head_photo);
        Button bt3 = (Button) view.findViewById(R.id.basic_head_cancel);
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent camera = new Intent("android.media.action.IMAGE_CAPTURE");
                // Names the capture after the current time, in the pattern yyyyMMdd_hhmmss plus
                // .jpg, then adds the app image directory in front; if that lookup throws,
                // filepath keeps only the bare name.
                filepath = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                try {
                    filepath = UtilImags.SHOWFILEURL(mContext) + "/" + filepath;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Uri data;
                if (Build.VERSION.SDK_INT >= 24) {
                    data = FileProvider.getUriForFile(mContext, "com.fenvilio.dongke.provider", new File(filepath));
                    camera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    data = Uri.fromFile(new File(filepath));
                }

                camera.putExtra(MediaStore.EXTRA_OUTPUT, data);
                startActivityForResult(camera, 3000);
                pop.dismiss();
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent picture = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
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

    /**
     * Starts the system crop action on path, asking for a 1:1 square scaled to 300x300 that is
     * written back to the same URI rather than returned inline.
     */
    private void crop(String path) {

        filepath = path;
        // 剪切图片的函数调用
        Intent intent = new Intent("com.android.camera.action.CROP");
        Uri data;
        // The cropper gets both read and write grants, since it reads the image from this URI and
        // writes the result to it.
        if (Build.VERSION.SDK_INT >= 24) {
            data = FileProvider.getUriForFile(mContext, "com.fenvilio.dongke.provider", new File(path));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            data = Uri.fromFile(new File(path));
        }
        intent.setDataAndType(data, "image/*");
        //设置aspectX,aspectY是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.setDataAndType(data, "image/*");//图片地址，图片类型
        intent.putExtra("crop", "true");//开启裁剪
        intent.putExtra("scale", true);//如果比例不合适，就缩放
        //设置outputX,outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", true); //no face detection
        intent.putExtra(MediaStore.EXTRA_OUTPUT, data);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        startActivityForResult(intent, 741);
    }


    /**
     * 上传头像
     */
    public void staffFileupload(File file) {

        // Sends an empty field map, so the form holds only the file part; post_file's callback
        // passes the returned image URL on.
        post_file(HostUtils.HOST + "/upload/index", new HashMap<String, Object>(), file);

    }

    /**
     * Sends file as the multipart part named file, plus each map entry as a text field turned into
     * a string by String.valueOf; a null file or map skips its parts. The call runs asynchronously
     * on a new client with a 5000 ms read timeout, and both callbacks run on an OkHttp worker
     * thread.
     */
    protected void post_file(String url, Map<String, Object> map, File file) {

        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        if (file != null) {

            // MediaType.parse() 里面是上传的文件类型。

            RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
            String filename = file.getName();
            // 参数分别为， 请求key ，文件名称 ， RequestBody
            builder.addFormDataPart("file", file.getName(), body);
        }
        if (map != null) {
            // map 里面是请求中所需要的 key 和 value

            for (Map.Entry entry : map.entrySet()) {
                builder.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }


        Request request = new Request.Builder()
                .url(url)
                .post(builder.build())
                .tag(this)
                .build();

        // readTimeout("请求超时时间" , 时间单位);
        client.newBuilder().readTimeout(5000, TimeUnit.MILLISECONDS).build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("lfq", "onFailure");
                ExceptionUtil.NetWorkBack(RelevanceUserActivity.this);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // On a 2xx reply, the body is parsed as HeadBean and its image URL goes to
                // initInfoHead with the current bind_user_id; any other reply only logs its
                // message and body.
                if (response.isSuccessful()) {
                    String responseText = response.body().string();
                    Log.e("lfq", response.message() + " , body " + responseText);
                    Gson gson = new Gson();
                    HeadBean basic_head_bean = gson.fromJson(responseText, HeadBean.class);
                    String imgUrl = basic_head_bean.getData().getImgUrl();

                    initInfoHead(imgUrl, bind_user_id);
                } else {
                    Log.e("lfq", response.message() + " error : body " + response.body().string());
                }

            }
        });
    }

    /**
     * Writes bitmap to path as JPEG at quality 100, replacing any existing file. The stream is
     * closed even if compress throws, and an IOException is rethrown unchecked so the caller's
     * catch handles it.
     */
    public void saveBitmapFile(Bitmap bitmap, String path) {
        File file = new File(path);//将要保存图片的路径

        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } finally {
                bos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * Saves the uploaded image URL as the linked user's icon through /user/upUserInfo. Any reply
     * code just shows msg in a toast, and a network failure goes to ExceptionUtil.NetWorkBack.
     */
    private void initInfoHead(String icon, int bind_id) {

        Map<String, String> map = new HashMap<>();
        map.put("icon", icon);
        map.put("bind_user_id", String.valueOf(bind_id));

        Log.i("headmap", map.toString());

        OkHttp.postAsync(HostUtils.HOST + "/user/upUserInfo", map, mShared.getString("token", ""),new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                ExceptionUtil.NetWorkBack(RelevanceUserActivity.this);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.i("head", result);

                Gson gson = new Gson();
                UpdateBean codeBean = gson.fromJson(result, UpdateBean.class);

                if (codeBean.getCode() == 0) {
                    Toast.makeText(RelevanceUserActivity.this, codeBean.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(RelevanceUserActivity.this, codeBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
