/*
 * Lets a signed-in user pick a sport, a date, a start–end time, a student, and either a custom
 * place or a public site, then searches for sparring partners or coaches. At startup it reads the
 * device coordinates from the launching intent and loads sport types and bound students
 * asynchronously; each picker writes its choice into fields and TextViews. The TextView texts
 * double as state: the placeholder "请选择" means nothing is chosen yet, and the sentinel text
 * "请选择公共地点约教练" in tv_select_optional marks public-site mode. initSiteAddr and initQuickly run on
 * background threads. Each turns the chosen time range into half-hour slot indexes and posts JSON
 * through post(), then either offers the returned sites in a picker or opens SelectCoachActivity
 * with the search result.
 */
package com.fenvilio.dongke.views.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.fenvilio.dongke.R;
import com.fenvilio.dongke.autils.AppUtil;
import com.fenvilio.dongke.autils.ExceptionUtil;
import com.fenvilio.dongke.autils.HostUtils;
import com.fenvilio.dongke.autils.LogUtil;
import com.fenvilio.dongke.autils.OkHttp;
import com.fenvilio.dongke.autils.ToastUtils;
import com.fenvilio.dongke.autils.widget.Custom;
import com.fenvilio.dongke.autils.widget.CustomDatePicker;
import com.fenvilio.dongke.models.StadiumAdapter;
import com.fenvilio.dongke.models.bean.LeagueStudentBean;
import com.fenvilio.dongke.models.bean.MatrchAddr;
import com.fenvilio.dongke.models.bean.QuicklyBean;
import com.fenvilio.dongke.models.bean.QuicklyDatas;
import com.fenvilio.dongke.models.bean.SiteAddrBean;
import com.fenvilio.dongke.models.bean.StartQuicklyBean;
import com.fenvilio.dongke.views.activity.gaode.ToastUtil;
import com.fenvilio.dongke.views.base.BaseActivity;
import com.fenvilio.dongke.views.viewcustom.SpaceItemDecoration;
import com.fenvilio.dongke.views.viewcustom.TimeBucketSelector;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快速约打选择 学生 教练
 */

public class FastPartnerAct extends BaseActivity implements View.OnClickListener {

    /**
     * Clickable rows of the form; each is registered with this activity as click listener in
     * initView and dispatched by id in onClick.
     */
    private RelativeLayout rl__select_project, rl__select_grade, rl__select_time,
            rl_select_optional, rl_select_recommend, rl_stadium_location,
            rl_yuyue_duration, rl_start_time,rlDetailStudent;
    private Button quickly;
    /**
     * Display views whose current text is read back as form state, so comparisons against "请选择"
     * and the public-site sentinel decide validation and mode.
     */
    private TextView tv_select_optional, tv_select_project, tv_select_garde,
            tv_select_time, tv_recommend_address, tv_start_time_select,
            mFiledAddr, tvDetailStudent;
    ImageView back_img;
    private ImageView ivStudent;
    /**
     * mLat and mLon hold the custom place's coordinates as the Strings returned by the location
     * picker. mFieldTitle and mFieldAddr hold the chosen public site's title and address, and
     * mSiteAddr holds the picked site title.
     */
    private String  mAddr, mType, mLon,
            mLat, mFieldAddr, mFieldTitle, mSiteAddr;
    /**
     * lon and lat are the device coordinates from the intent, defaulting to 0. mSitelat and
     * mSitelon are the coordinates of the picked public site, null until a site is chosen.
     */
    private Double lon, lat, mSitelat, mSitelon;
    /**
     * Preferences file "login"; its "token" entry gates the search button and is sent with both
     * startup requests.
     */
    private SharedPreferences mShared;
    TextView topbarTitle;
    private RecyclerView recy_stadium;
    private CustomDatePicker customDatePicker1;
    /**
     * Sites returned by /pd/site, in the same order as the titles shown in the site picker, so a
     * picker index maps directly into this list.
     */
    private List<MatrchAddr.DataBean> mMatrchList;
    /**
     * mId is the selected sport type id, sent as "type" in both search requests. mUserId is the
     * student picked in the dialog and mStudentId the first bound student set by default. mFiledId
     * is the picked site id, reset to 0 when a custom place is chosen.
     */
    private int mId,mUserId,mStudentId,mFiledId;
    /**
     * Sport types filled by the /pd/need response; the project picker is only offered once this is
     * non-empty.
     */
    List<QuicklyBean.DataBean.SportsBean> mListType = new ArrayList<>();
    /**
     * Appended to with every successful search response's data.
     */
    ArrayList<QuicklyDatas.DataBean> mQuicklyDatas = new ArrayList<>();
    private QuicklyDatas quicklyDatas;
    /**
     * Content type for the JSON bodies built by post().
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Only the yyyy-MM-dd part of the chosen date; empty until a date is picked, which blocks
     * opening the start-time picker.
     */
    private String mSelectedDate = "";
    TimeBucketSelector timeBucketSelector;
    final Context context = this;
    /**
     * Bound students from getBindUserInfo; cleared and refilled on each response and used as the
     * list for the student picker.
     */
    List<LeagueStudentBean.DataBean.InfoBean> mSelectStudent = new ArrayList<>();

    @Override
    public int getLayout() {
        return 2130968618;
    }

    @Override
    public void initView() {
        // Coordinates arrive as double extras; a missing extra yields 0, which is then sent to
        // /pd/need and used as the custom-place search location.
        Intent intent = getIntent();
        lon = intent.getDoubleExtra("lon", 0);
        lat = intent.getDoubleExtra("lat", 0);

        Log.i("lon", lon + "==" + lat);
        // The selector is created with an empty listener and cleared again in onStop.
        timeBucketSelector = TimeBucketSelector.init(this);
        timeBucketSelector.setOnTimeSelectedListener(new TimeBucketSelector.OnTimeSelectedListener() {
        });
        mShared = getSharedPreferences("login", Context.MODE_PRIVATE);

        rl__select_project = (RelativeLayout) findViewById(R.id.rl__select_project);
        rl__select_project.setOnClickListener(this);
        rl__select_grade = (RelativeLayout) findViewById(R.id.rl__select_grade);
        rl__select_grade.setOnClickListener(this);
        rl__select_time = (RelativeLayout) findViewById(R.id.rl__select_time);
        rl__select_time.setOnClickListener(this);
        rl_select_optional = (RelativeLayout) findViewById(R.id.rl_select_optional);
        rl_select_optional.setOnClickListener(this);
        rl_select_recommend = (RelativeLayout) findViewById(R.id.rl_select_recommend);
        rl_select_recommend.setOnClickListener(this);
        rl_stadium_location = (RelativeLayout) findViewById(R.id.rl_stadium_location);
        rl_stadium_location.setOnClickListener(this);
        rl_yuyue_duration = (RelativeLayout) findViewById(R.id.rl_yuyue_duration);
        rl_yuyue_duration.setOnClickListener(this);
        rl_start_time = (RelativeLayout) findViewById(R.id.rl_start_time);
        rl_start_time.setOnClickListener(this);
        tv_start_time_select = (TextView) findViewById(R.id.tv_start_time_select);

        quickly = (Button) findViewById(R.id.bt_quickly);
        quickly.setOnClickListener(this);
        tv_select_optional = (TextView) findViewById(R.id.tv_select_optional);
        tv_select_project = (TextView) findViewById(R.id.tv_select_project);
        tv_select_garde = (TextView) findViewById(R.id.tv_select_garde);
        tv_select_time = (TextView) findViewById(R.id.tv_select_time);
        tv_recommend_address = (TextView) findViewById(R.id.tv_recommend_address);
        topbarTitle = (TextView) findViewById(R.id.topbar_title);
        recy_stadium = (RecyclerView) findViewById(R.id.recy_stadium);
        topbarTitle.setText("快速陪打");
        back_img = (ImageView) findViewById(R.id.back_img);
        mFiledAddr = (TextView) findViewById(R.id.tv_filed_addr);
        rlDetailStudent = (RelativeLayout) findViewById(R.id.rl_detail_student);
        ivStudent = (ImageView) findViewById(R.id.iv_student);
        tvDetailStudent = (TextView) findViewById(R.id.tv_detail_student);
        rlDetailStudent.setOnClickListener(this);

        back_img.setOnClickListener(this);
        // Two-column grid for the site images that initSiteAddr later supplies through
        // StadiumAdapter.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recy_stadium.setLayoutManager(layoutManager);
        recy_stadium.addItemDecoration(new SpaceItemDecoration(AppUtil.dip2px(4.0F)));

        // Both requests are asynchronous, so the sport list and student list may still be empty
        // when the user first taps their rows.
        initDatas(lon, lat);
        //学生列表
        initSelectStudent();
    }

    @Override
    public void initData() {

    }
    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rl__select_project:
                // If /pd/need has not answered yet or failed, mListType is still empty and only a
                // toast is shown.
                if (mListType.size() != 0) {
                    initType(mListType);
                } else {
                    ToastUtils.makeText(this, "暂无项目类型", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl__select_time:

                // The date picker is built once on first tap and reused afterwards.
                if (customDatePicker1 == null) initDatePicker(tv_select_time);
                // Reopens at the previously chosen date, or at the current time formatted
                // yyyy-MM-dd HH:mm when none is chosen yet.
                customDatePicker1.show(
                        mSelectedDate.isEmpty() ?
                                new SimpleDateFormat("yyyy-MM-dd HH:mm")
                                        .format(new Date()) : mSelectedDate);

                break;
            case R.id.rl_select_recommend:

                // Site lookup needs sport, date and time, because initSiteAddr sends the type id
                // and the half-hour slots built from them.
                String mProject = tv_select_project.getText().toString();
                String mTime = tv_select_time.getText().toString();
                String mStartTime = tv_start_time_select.getText().toString();
                if (mProject.equals("请选择")) {
                    ToastUtils.makeText(this, "请选择项目", Toast.LENGTH_SHORT).show();
                } else if (mTime.equals("请选择")) {
                    ToastUtils.makeText(this, "请选择陪打日期", Toast.LENGTH_SHORT).show();
                } else if (mStartTime.equals("请选择")) {
                    ToastUtils.makeText(this, "请选择预约时间", Toast.LENGTH_SHORT).show();
                } else {
                    initSiteAddr();
                }

                break;
            case R.id.rl_select_optional:

                String optional = tv_select_optional.getText().toString();
                String mRecomAddress = tv_recommend_address.getText().toString();

                // A custom place already shown means any recommended site is dropped; in
                // public-site mode the sentinel text is kept. Either way the location picker opens
                // with request code 2, answered in onActivityResult.
                if (!optional.equals("请选择公共地点约教练")) {
                    tv_recommend_address.setText("请选择");
                } else {
                    if (!mRecomAddress.equals("请选择")) {
                        tv_select_optional.setText("请选择公共地点约教练");
                    }
                }

                Intent in_service = new Intent(this, Location_New_Service_Acivity_Pressional.class);
                startActivityForResult(in_service, 2);

                break;
            case R.id.bt_quickly:

                // Validation order: login token, then sport, date and start time; after that the
                // mode decides which coordinates are searched with.
                String mProject1 = tv_select_project.getText().toString();
                String mLocation = tv_recommend_address.getText().toString();
                String mTime1 = tv_select_time.getText().toString();
                String mOptional = tv_select_optional.getText().toString();
                String tv_start = tv_start_time_select.getText().toString().trim();
                if (!mShared.getString("token", "").isEmpty()) {
                    if (mProject1.equals("请选择")) {
                        ToastUtils.makeText(this, "请选择项目", Toast.LENGTH_SHORT).show();
                    } else if (mTime1.equals("请选择")) {
                        ToastUtils.makeText(this, "请选择陪打日期", Toast.LENGTH_SHORT).show();
                    } else if (tv_start.equals("请选择")) {
                        ToastUtils.makeText(this, "请选择预约时间", Toast.LENGTH_SHORT).show();
                    } else if (!mOptional.equals("请选择公共地点约教练")) {
                        if (mStudentId != 0) {
                            initQuickly(lon, lat);
                        } else {
                            initQuickly(lon, lat);
                        }

                    } else if (mOptional.equals("请选择公共地点约教练")) {
                        if (!mLocation.equals("请选择")) {
                            if (mStudentId != 0) {
                                initQuickly(mSitelon, mSitelat);
                            } else {
                                initQuickly(mSitelon, mSitelat);
                            }

                        } else {
                            ToastUtils.makeText(this, "请选择陪打地址", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // No stored token, so the user is sent to log in and nothing is searched.
                    startActivity(new Intent(FastPartnerAct.this, LoginActivity.class));
                }
                break;
            case R.id.rl_start_time:
                // A start time needs a chosen date first; the picker is built lazily and given the
                // selected date before each show.
                if (TextUtils.isEmpty(mSelectedDate))
                    ToastUtil.show(this, 2131230773);
                else {
                    if (custom == null) {
                        initStartTime(tv_start_time_select);
                    }
                    custom.setDate(mSelectedDate);
                    custom.show();
                }
                break;
            case R.id.rl_detail_student:
                // With exactly one student the arrow icon is hidden and the row made unclickable,
                // yet the picker still opens for this tap.
                if (mSelectStudent.size()==1){
                    ivStudent.setVisibility(View.GONE);
                    rlDetailStudent.setClickable(false);
                }else {
                    ivStudent.setVisibility(View.VISIBLE);
                    rlDetailStudent.setClickable(true);
                    rlDetailStudent.setFocusable(true);
                }

                initGade(mSelectStudent);
                break;
            case R.id.back_img:
                finish();
                break;
        }
    }

    /**
     * Start-time picker, created lazily by initStartTime on the first tap of the start-time row.
     */
    private Custom custom;

    /**
     * The chosen value is written to the TextView up to its first space; later code splits that
     * text on "-" into start and end, e.g. "9:00-10:30".
     */
    private void initStartTime(final TextView tv) {
        custom = new Custom(this, new Custom.ResultHandler() {

            @Override
            public void handle(String time) {
                tv.setText(time.split(" ")[0]);
            }
        });
        // Whole hours only and no wrap-around scrolling in the start-time picker.
        custom.setCanHalfHour(false);
        custom.setIsLoop(false);
    }

    /**
     * Builds a StartQuicklyBean from the given coordinates, the date, the half-hour slots and the
     * sport id, posts it to /pd/search on a new thread and, when code is 1, opens
     * SelectCoachActivity with the raw JSON and the chosen place details.
     */
    private void initQuickly(final Double lon, final Double lat) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    StartQuicklyBean quicklyBean = new StartQuicklyBean();
                    List<String> locationlist = new ArrayList<>();
                    // Coordinates are sent rounded to two decimals, longitude first.
                    locationlist.add(doubleToString(lon));
                    locationlist.add(doubleToString(lat));
                    quicklyBean.setLocation(locationlist);
                    // A student picked in the dialog wins over the default first student.
                    if (mUserId!=0){
                        quicklyBean.setRelation_user_id(mUserId);
                    }else {
                        quicklyBean.setRelation_user_id(mStudentId);
                    }

                    StartQuicklyBean.TimeBean timeBean = new StartQuicklyBean.TimeBean();
                    String tv_date = tv_select_time.getText().toString();
                    timeBean.setDate(tv_date);
                    String mTvTime = tv_start_time_select.getText().toString();
                    // Splitting on "-" requires a range such as "9:00-10:30"; text without "-"
                    // makes the [1] access throw.
                    String[] mSpilt = mTvTime.split("-");
                    String startTime = mSpilt[0];
                    String endTime = mSpilt[1];
                    int startHour, endHour;
                    // Slot index is hour*2, plus 1 for ":30". For "9:00-10:30", start is 9*2=18
                    // and end is 10*2+1=21, giving period "18,19,20". A single-digit end hour
                    // matches neither branch, so no time is set at all.
                    if (startTime.length() == 4 && endTime.length() == 5) {
                        startHour = Integer.parseInt(startTime.substring(0, 1)) * 2;
                        startHour += (startTime.contains(":30") ? 1 : 0);
                        endHour = Integer.parseInt(endTime.substring(0, 2)) * 2;
                        endHour += (endTime.contains(":30") ? 1 : 0);
                        StringBuilder sb = new StringBuilder();
                        // End slot is exclusive; the comma is left off the last index, so "28,29"
                        // covers 14:00 to 15:00.
                        for (int i = startHour; i < endHour; i++) {
                            sb.append(i).append(i == endHour - 1 ? "" : ",");
                        }
                        timeBean.setPeriod(sb.toString());
                        quicklyBean.setTime(timeBean);
                    } else if (startTime.length() == 5 && endTime.length() == 5) {
                        startHour = Integer.parseInt(startTime.substring(0, 2)) * 2;
                        startHour += (startTime.contains(":30") ? 1 : 0);
                        endHour = Integer.parseInt(endTime.substring(0, 2)) * 2;
                        endHour += (endTime.contains(":30") ? 1 : 0);
                        StringBuilder sb = new StringBuilder();
                        for (int i = startHour; i < endHour; i++) {
                            sb.append(i).append(i == endHour - 1 ? "" : ",");
                        }
                        timeBean.setPeriod(sb.toString());
                        quicklyBean.setTime(timeBean);
                    }
                    quicklyBean.setType(mId);
                    Gson gson = new Gson();
                    String str = gson.toJson(quicklyBean);
                    Log.i("str", str);
                    String json = post(HostUtils.HOST + "/pd/search", str);
                    Log.i("json", json);
                    Gson gson1 = new Gson();
                    quicklyDatas = gson1.fromJson(json, QuicklyDatas.class);
                    // A response without data adds nothing here but still reaches the code check
                    // below.
                    if (quicklyDatas.getData() != null) mQuicklyDatas.addAll(quicklyDatas.getData());
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        int code = jsonObject.getInt("code");

                        if (code == 1) {
                            Intent intent = new Intent(FastPartnerAct.this, SelectCoachActivity.class);
                            intent.putExtra("data", json);
                            intent.putExtra("date", tv_date);
                            intent.putExtra("field_id", mFiledId);
                            LogUtil.i("time",""+timeBean.getPeriod().length());
                            // The length of the period string maps to whole hours when indexes
                            // have two digits: "28,29" has length 5 (1 hour), four slots length 11
                            // (2 hours), six slots length 17 (3 hours); any other length,
                            // including odd slot counts, falls back to 1.
                            if (timeBean.getPeriod().length()==5){
                                intent.putExtra("hourtime",1);
                            }else if (timeBean.getPeriod().length()==11){
                                intent.putExtra("hourtime",2);
                            }else if (timeBean.getPeriod().length()==17){
                                intent.putExtra("hourtime",3);
                            }else {
                                intent.putExtra("hourtime",1);
                            }
                            if (mUserId!=0){
                                intent.putExtra("user_id",mUserId);
                            }else {
                                intent.putExtra("user_id",mStudentId);
                            }
                            intent.putExtra("time_nodes", timeBean.getPeriod());
                            String mCustomizeAddr = tv_select_optional.getText().toString().trim();
                            LogUtil.i("addr",mCustomizeAddr);
                            // lat and lon go on as Strings: a custom place's from the location
                            // picker, a public site's as the text of its coordinates.
                            if (!mCustomizeAddr.equals("请选择公共地点约教练")){
                                intent.putExtra("title", mCustomizeAddr);
                                intent.putExtra("addr", mCustomizeAddr);
                                intent.putExtra("lat",mLat);
                                intent.putExtra("lon",mLon);
                                LogUtil.i("TAG",mLat+mLon);
                            }else {
                                intent.putExtra("title", mFieldTitle);
                                intent.putExtra("addr", mFieldAddr);
                                intent.putExtra("lat",String.valueOf(mSitelat));
                                intent.putExtra("lon",String.valueOf(mSitelon));
                            }

                            startActivity(intent);
                        } else {
                            // Failure message from the server is shown on the UI thread because
                            // this code runs on the worker thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(FastPartnerAct.this, quicklyDatas.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    ExceptionUtil.NetWorkBack(FastPartnerAct.this);
                }
            }
        }).start();
    }

    /**
     * Formats with exactly two decimals, padding with zeros: 113.2 becomes "113.20", 22.547
     * becomes "22.55".
     */
    public static String doubleToString(double num) {
        //使用0.00不足位补0，#.##仅保留有效位
        return new DecimalFormat("0.00").format(num);
    }

    /**
     * Asks /pd/site for public sites near the device for the chosen sport and slots, then on the
     * UI thread shows the first site's address and images and opens a picker of all site titles.
     * An empty list shows a toast and a single-entry picker instead.
     */
    private void initSiteAddr() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String mTvTime = tv_start_time_select.getText().toString();
                    SiteAddrBean siteAddrBean = new SiteAddrBean();
                    List<String> locationlist = new ArrayList<>();
                    // Unlike the search request, the device coordinates go out unrounded.
                    locationlist.add(String.valueOf(lon));
                    locationlist.add(String.valueOf(lat));
                    siteAddrBean.setLocation(locationlist);
                    String[] mSpilt = mTvTime.split("-");
                    String startTime = mSpilt[0];
                    String endTime = mSpilt[1];
                    int startHour, endHour;
                    SiteAddrBean.TimeBean timeBean = new SiteAddrBean.TimeBean();
                    String tv_date = tv_select_time.getText().toString();
                    timeBean.setDate(tv_date);
                    // Same half-hour slot encoding as in initQuickly, e.g. "8:00-9:00" gives
                    // period "16,17".
                    if (startTime.length() == 4 && endTime.length() == 5) {
                        startHour = Integer.parseInt(startTime.substring(0, 1)) * 2;
                        startHour += (startTime.contains(":30") ? 1 : 0);
                        endHour = Integer.parseInt(endTime.substring(0, 2)) * 2;
                        endHour += (endTime.contains(":30") ? 1 : 0);
                        StringBuilder sb = new StringBuilder();
                        for (int i = startHour; i < endHour; i++) {
                            sb.append(i).append(i == endHour - 1 ? "" : ",");
                        }
                        timeBean.setPeriod(sb.toString());
                        siteAddrBean.setTime(timeBean);
                    } else if (startTime.length() == 5 && endTime.length() == 5) {
                        startHour = Integer.parseInt(startTime.substring(0, 2)) * 2;
                        startHour += (startTime.contains(":30") ? 1 : 0);
                        endHour = Integer.parseInt(endTime.substring(0, 2)) * 2;
                        endHour += (endTime.contains(":30") ? 1 : 0);
                        StringBuilder sb = new StringBuilder();
                        for (int i = startHour; i < endHour; i++) {
                            sb.append(i).append(i == endHour - 1 ? "" : ",");
                        }
                        timeBean.setPeriod(sb.toString());
                        siteAddrBean.setTime(timeBean);
                    }
                    siteAddrBean.setType(mId);
                    Gson gson = new Gson();
                    String str = gson.toJson(siteAddrBean);
                    String json = post(HostUtils.HOST + "/pd/site", str);
                    Log.i("str", json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        int code = jsonObject.getInt("code");
                        Gson gson1 = new Gson();
                        // The data field is parsed as a list before the code is checked; a missing
                        // data key throws JSONException, which is only printed.
                        mMatrchList = gson1.fromJson(jsonObject.getString("data"),
                                new TypeToken<List<MatrchAddr.DataBean>>() {
                                }.getType());


                        // Any code other than 1 leaves the form unchanged with no message.
                        if (code == 1) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (mMatrchList.size() != 0) {
                                        // The first site is previewed by default before the user
                                        // picks one.
                                        mFiledAddr.setText(mMatrchList.get(0).getAddr());
                                        recy_stadium.setAdapter(new StadiumAdapter(FastPartnerAct.this,
                                                mMatrchList.get(0).getImages()));
                                        // Titles are added in list order so the picker index
                                        // equals the mMatrchList index used in initSiteGarde.
                                        List<String> str = new ArrayList<String>();
                                        for (int i = 0; i < mMatrchList.size(); i++) {
                                            str.add(mMatrchList.get(i).getTitle());
                                        }
                                        initSiteGarde(str);
                                    } else {
                                        Toast.makeText(context, 2131230946, Toast.LENGTH_SHORT).show();
                                        tv_recommend_address.setTextColor(Color.parseColor("#999999"));
                                        // Grays the recommendation text and offers a picker whose
                                        // only entry is "没有场地"; selecting it does nothing.
                                        List<String> str = new ArrayList<String>();
                                        str.add("没有场地");
                                        noSiteGarde(str);
                                    }
                                }
                            });
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    ExceptionUtil.NetWorkBack(FastPartnerAct.this);
                }
            }
        }).start();
    }

    /**
     * Picker over site titles; selecting an entry copies that site's coordinates, id, title and
     * address into fields and switches the form to public-site mode.
     */
    private void initSiteGarde(final List<String> siteAddrBeans) {
        OptionsPickerView options = new OptionsPickerView.Builder(
                this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2,
                                        int options3, View v) {
                // options1 indexes both the title list and mMatrchList, which line up because
                // initSiteAddr built the titles from that list in order.
                if (siteAddrBeans != null && siteAddrBeans.size() > 0) {
                    mSiteAddr = siteAddrBeans.get(options1);
                    mSitelon = mMatrchList.get(options1).getLon();
                    mSitelat = mMatrchList.get(options1).getLat();
                    int filed = mMatrchList.get(options1).getId();
                    mFieldTitle = mMatrchList.get(options1).getTitle();
                    mFieldAddr = mMatrchList.get(options1).getAddr();
                    mFiledId = filed;
                    if (!mSiteAddr.isEmpty()) {
                        tv_recommend_address.setText(siteAddrBeans.get(options1));
                        // Restoring the sentinel text is what makes the search button use mSitelon
                        // and mSitelat.
                        tv_select_optional.setText("请选择公共地点约教练");
                    } else {
                        // An empty title clears the recommendation text but the site's coordinates
                        // and id are still kept.
                        tv_recommend_address.setText("");
                    }

                }
            }
        }).setSubCalSize(20).setSubmitColor(Color.BLACK).setTextColorCenter(Color.BLACK)
                .setCancelColor(Color.GRAY).setLineSpacingMultiplier(2)
                .setOutSideCancelable(false).build();

        options.setPicker(siteAddrBeans);
        options.show();
    }

    /**
     * Blocking call through a new OkHttpClient, so it must run off the main thread, as both
     * callers do. It returns the body as a String for 2xx replies and otherwise closes the
     * response and throws IOException.
     */
    public static String post(String url, String json) throws IOException {
        OkHttpClient client = new OkHttpClient();
        RequestBody body = RequestBody.create(JSON, json);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        Response response = client.newCall(request).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Unexpected code " + response);
        }

        return response.body().string();
    }

    /**
     * Posts the coordinates as form fields with the stored token; only the success path fills
     * mListType, and failures are ignored.
     */
    private void initDatas(Double lon, Double lat) {
        Map<String, String> map = new HashMap<>();
        map.put("lon", String.valueOf(lon));
        map.put("lat", String.valueOf(lat));
        Log.i("map", map.toString());
        OkHttp.postAsync(HostUtils.HOST + "/pd/need", map,
                mShared.getString("token", ""), new OkHttp.DataCallBack() {
                    @Override
                    public void requestFailure(Request request, IOException e) {

                    }

                    @Override
                    public void requestSuccess(String result) throws Exception {
                        Log.i("quicklyBean", result);
                        Gson gson = new Gson();
                        QuicklyBean quicklyBean = gson.fromJson(result, QuicklyBean.class);
                        // The sport list is appended to, not replaced, so a repeated call would
                        // add the types twice.
                        mListType.addAll(quicklyBean.getData().getSports());

                    }
                });
    }

    /**
     * Shows sport titles in a picker; the choice sets the displayed project text and mId, which
     * both searches send as type.
     */
    private void initType(final List<QuicklyBean.DataBean.SportsBean> sports) {
        List<String> listTitle = new ArrayList<>();
        for (int i = 0; i < sports.size(); i++) {
            listTitle.add(sports.get(i).getTitle());
        }

        OptionsPickerView options = new OptionsPickerView.Builder(
                this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2,
                                        int options3, View v) {

                mType = sports.get(options1).getTitle();
                tv_select_project.setText(sports.get(options1).getTitle());
                int mTypeId = sports.get(options1).getId();

                mId = mTypeId;

            }
        }).setSubCalSize(20).setLineSpacingMultiplier(2).setSubmitColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK).setCancelColor(Color.GRAY)
                .setOutSideCancelable(false).build();

        options.setPicker(listTitle);
        options.show();
    }

    /**
     * Date picker running from now up to a fixed upper bound; the handler keeps only the part
     * before the space, e.g. "2024-05-01 10:00" yields "2024-05-01", stored in mSelectedDate and
     * shown.
     */
    private void initDatePicker(final TextView tv_select_time) {
        customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间

                mSelectedDate = time.split(" ")[0];
                tv_select_time.setText(mSelectedDate);

            }
        }, new SimpleDateFormat("yyyy-MM-dd HH:mm")
                .format(new Date()), "2200-01-01 00:00"); // 初始化日期格式请用：yyyy-MM-dd HH:mm

        // Hours and minutes are hidden, since only the date is used.
        customDatePicker1.showSpecificTime(false); // 不显示时和分
        customDatePicker1.setIsLoop(true); // 允许循环滚动
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 matches the location picker launched from the custom-place row; only
        // result code 200 is handled.
        if (requestCode == 2 && resultCode == 200) {
            Bundle bun = data.getExtras();
            String txt = null;
            if (bun != null) {
                // Extras "aaa", "lat" and "lon" carry the place text and its coordinates as
                // Strings, later forwarded to SelectCoachActivity in custom-place mode.
                txt = bun.getString("aaa");
                String lat = bun.getString("lat");
                String lon = bun.getString("lon");
                mLat = lat;
                mLon = lon;
                Log.e("Activity_Order_Sure_Her", txt + mLat + mLon);

            }
            // A non-empty place switches to custom-place mode: the text replaces the sentinel, the
            // site id resets to 0 and the recommendation returns to the placeholder.
            if (!txt.isEmpty()) {
                tv_select_optional.setText(txt);
                mAddr = txt;
                mFiledId = 0;
                tv_recommend_address.setText("请选择");
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Counterpart of the TimeBucketSelector initialised in initView.
        timeBucketSelector.clear();
    }

    /**
     * Picker used only when no site is returned; its single entry is informational.
     */
    private void noSiteGarde(final List<String> list) {
        OptionsPickerView options = new OptionsPickerView.Builder(
                this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2,
                                        int options3, View v) {
                if (list.get(options1).equals("没有场地")) {

                }

            }
        }).setSubCalSize(20).setSubmitColor(Color.BLACK).setTextColorCenter(Color.BLACK)
                .setCancelColor(Color.GRAY).setLineSpacingMultiplier(2)
                .setOutSideCancelable(false).build();

        options.setPicker(list);
        options.show();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
    //选择 学生列表数据
    private void initSelectStudent() {
        // Fetches the students bound to the logged-in user with an empty body and the stored
        // token; the first student is shown and preset as mStudentId, and more than one makes the
        // row clickable with its arrow shown.
        Map<String, String> map = new HashMap<>();
        OkHttp.postAsync(HostUtils.HOST +
                "order/getBindUserInfo", map,
                mShared.getString("token", ""), new OkHttp.DataCallBack() {
                    @Override
                    public void requestFailure(Request request, IOException e) {


                    }

                    @Override
                    public void requestSuccess(String result) throws Exception {
                        LogUtil.i("FastPartnerAct",result);
                        Gson gson = new Gson();
                        LeagueStudentBean studentBean = gson.fromJson(result, LeagueStudentBean.class);
                        // Cleared before refilling so the picker list mirrors only the latest
                        // response.
                        mSelectStudent.clear();
                        mSelectStudent.addAll(studentBean.getData().getInfo());
                        // Either branch indexes element 0, so an empty info list throws inside the
                        // callback.
                        if (studentBean.getData().getInfo().size()==1){
                            tvDetailStudent.setText(studentBean.getData().getInfo().get(0).getName()+" "+studentBean.getData().getInfo().get(0).getPhone());
                            ivStudent.setVisibility(View.GONE);
                            mStudentId=studentBean.getData().getInfo().get(0).getId();
                        }else {
                            ivStudent.setVisibility(View.VISIBLE);
                            tvDetailStudent.setText(studentBean.getData().getInfo().get(0).getName()+" "+studentBean.getData().getInfo().get(0).getPhone());
                            rlDetailStudent.setClickable(true);
                            rlDetailStudent.setFocusable(true);
                            mStudentId=studentBean.getData().getInfo().get(0).getId();
                        }

                    }
                });
    }
    //选择 学生列表 弹窗
    private void initGade(final List<LeagueStudentBean.DataBean.InfoBean> students) {
        // Entries read "name  phone" with two spaces, while the row text after selection uses one
        // space.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < students.size(); i++) {
            list.add(students.get(i).getName() + "  " + students.get(i).getPhone());
        }
        OptionsPickerView options = new OptionsPickerView.Builder(
                this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2,
                                        int options3, View v) {

                tvDetailStudent.setText(students.get(options1).getName()+" "+students.get(options1).getPhone());
                int user_id=students.get(options1).getId();
               // mUserId overrides the preset mStudentId as relation_user_id in the search
               // request and as user_id for the coach list.
               mUserId=user_id;
                LogUtil.i("user_id",""+mUserId);

            }
        }).setSubCalSize(20).
                setSubmitColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setLineSpacingMultiplier(2)
                .setCancelColor(Color.GRAY)
                .setOutSideCancelable(false).build();

        options.setPicker(list);
        options.show();
    }
}
