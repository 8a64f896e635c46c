/*
 * Runs a booking confirmation screen for one course schedule. initView decodes the schedule and
 * its related users from the launching Intent. The user then picks, through a chain of option
 * pickers, a duration, a start time, a participant, and either a listed venue or a public
 * location. Picking a duration resets every later choice and calls order/index. Picking a start
 * time derives the end time and fetches venues from order/field for the resulting half-hour slot
 * list, where slot n means n/2 hours, so 21 is 10:30. Unmade choices are tracked only by
 * placeholder text such as "请选择" in the text views, and initConfirmYuyue posts the assembled order
 * as JSON on a worker thread before opening SubscribeCourseActivity with the reply.
 */
package com.fenvilio.dongke.views.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.fenvilio.dongke.R;
import com.fenvilio.dongke.autils.AppUtil;
import com.fenvilio.dongke.autils.ExceptionUtil;
import com.fenvilio.dongke.autils.HostUtils;
import com.fenvilio.dongke.autils.LogUtil;
import com.fenvilio.dongke.autils.OkHttp;
import com.fenvilio.dongke.models.ConfirmYuyueAdapter;
import com.fenvilio.dongke.models.bean.ConfirmYuYueBean;
import com.fenvilio.dongke.models.bean.EvaueBean;
import com.fenvilio.dongke.models.bean.Evnue;
import com.fenvilio.dongke.models.bean.YuYueBean;
import com.fenvilio.dongke.views.activity.gaode.ToastUtil;
import com.fenvilio.dongke.views.base.BaseActivity;
import com.fenvilio.dongke.views.viewcustom.SpaceItemDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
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

public class ConfirmiYuyueActivity extends BaseActivity {
    @BindView(R.id.rl_select_address)
    RelativeLayout rlSelectAddress;
    @BindView(R.id.rl_detail_student)
    RelativeLayout rlDetailStudent;
    @BindView(R.id.rl_select_venue)
    RelativeLayout rlSelectVenue;
    /**
     * Declared as a plain View; this row is shown only after a venue is picked, and tapping it
     * opens a map screen for the venue stored in venue_address's tag.
     */
    @BindView(R.id.rl_venue_address)
    View rlvenue_address;
    @BindView(R.id.rl_start_time)
    RelativeLayout rlStartTime;
    @BindView(R.id.rl_end_time)
    RelativeLayout rlEndTime;
    @BindView(R.id.rl_duration)
    RelativeLayout rlYuyueDuration;
    @BindView(R.id.tv_duration_select)
    TextView tvYuyueDurationSelect;
    @BindView(R.id.iv_student)
    ImageView ivStudent;
    @BindView(R.id.rl_confirm)
    RelativeLayout rlConfirmYuyue;
    @BindView(R.id.iv_titlebar_back)
    ImageView ivTitlebarBack;
    @BindView(R.id.tv_titlebar_name)
    TextView tvTitlebarName;
    @BindView(R.id.tv_start_time_select)
    TextView tvStartTimeSelect;
    @BindView(R.id.tv_end_time_select)
    TextView tvEndTimeSelect;
    @BindView(R.id.tv_select_venue_addr)
    TextView tvSelectVenueAddr;
    @BindView(R.id.tv_detail_student)
    TextView tvDetailStudent;
    @BindView(R.id.venue_period)
    TextView venuePeriod;
    @BindView(R.id.venue_price)
    TextView venuePrice;
    @BindView(R.id.tv_select_address)
    TextView tvSelectAddress;
    @BindView(R.id.ll_venue_price)
    LinearLayout llVenuePrice;
    /**
     * Holds the chosen venue's address text, and its tag holds the whole Evnue.DataBean that the
     * rl_venue_address click reads for coordinates.
     */
    @BindView(R.id.tv_venue_address_select)
    TextView venue_address;
    /**
     * Shows either the chosen public location or the exact placeholder "请选择公共地点约教练"; the confirm
     * check and initConfirmYuyue compare against that string to decide whether a location was
     * chosen.
     */
    @BindView(R.id.tv_select_location_address)
    TextView tvSelectLocationAddress;
    @BindView(R.id.line)
    RelativeLayout line;
    @BindView(R.id.line_address)
    View lineAddress;
    /**
     * Looked up by hand in initView rather than bound; it lists the chosen venue's certificate
     * strings horizontally.
     */
    private RecyclerView recyConfirmYuyue;
    /**
     * Filled once in initView from the Intent JSON; index 0 is the preselected participant and the
     * order matches the labels built in initGade.
     */
    List<YuYueBean.DataBean.RelationUserBean> mListInfo = new ArrayList<>();
    @BindView(R.id.comfir_line)
    View comfirLine;
    /**
     * Last duration label chosen in initDuration; it starts as the one-hour label, so getDuration
     * returns 1 before any choice is made.
     */
    private String mDuration = "一小时";
    private Intent intent;
    /**
     * Id of the venue picked in initOptionalLocation; it stays 0 until a venue is picked.
     */
    private int field_id;
    /**
     * mLon and mLat come from Intent doubles turned into strings, so a missing extra becomes
     * "0.0".
     */
    private String mLon;
    private String mLat;
    /**
     * Schedule start slots as numeric strings; the start-time checks and initTimeData parse them
     * with Integer.parseInt.
     */
    private List<String> mStartTime;
    /**
     * Schedule date from the Intent, sent unchanged to order/field, order/index and
     * order/spOrderInfo.
     */
    private String peiqi_date;
    /**
     * Schedule id from the Intent, 0 when the extra is absent; it is sent as schedule_id in the
     * order/field and order/index requests.
     */
    private int peiqi_id;
    private int mStartEnd;
    /**
     * The "login" preferences; their "token" value goes with every request, and an empty token
     * sends the confirm tap to LoginActivity.
     */
    private SharedPreferences mShared;
    private ConfirmYuYueBean confirmYuYueBean;
    private String mStart;
    /**
     * Venue list from the latest successful order/field reply; it stays null until such a reply
     * arrives, and picker positions index straight into it.
     */
    private List<Evnue.DataBean> field;
    private EvaueBean evaueBean;
    /**
     * Id of the first related user; it is used as the participant when no pick has set mUserId.
     */
    int id;
    /**
     * Media type for the JSON body built in post.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    @Override
    public int getLayout() {
        return 2130968611;
    }

    @Override
    public void initView() {
        // The address divider stays hidden until initOptionalLocation shows it for a picked venue.
        lineAddress.setVisibility(View.GONE);
        mShared = getSharedPreferences("login", MODE_PRIVATE);
        intent = getIntent();
        recyConfirmYuyue = (RecyclerView) findViewById(R.id.recy_confirm_yuyue);
        // Horizontal, so the venue's certificate items scroll sideways in one row.
        LinearLayoutManager layoutManagerFiled = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyConfirmYuyue.setLayoutManager(layoutManagerFiled);
        SpaceItemDecoration itemDecoration1 = new SpaceItemDecoration(AppUtil.dip2px(4));
        recyConfirmYuyue.addItemDecoration(itemDecoration1);

        // Raw JSON for the schedule; it is logged as is and then parsed into YuYueBean.
        String data = intent.getStringExtra("course_str");
        Log.i("data", data);
        peiqi_date = intent.getStringExtra("peiqi_date");
        peiqi_id = intent.getIntExtra("peiqi_id", 0);
        // getDoubleExtra with a default of 0, concatenated with "", gives strings like "0.0" that
        // are sent as lon and lat to order/index.
        mLat = intent.getDoubleExtra("lat", 0) + "";
        mLon = intent.getDoubleExtra("lon", 0) + "";
        Gson gson = new Gson();
        YuYueBean yueBean = gson.fromJson(data, YuYueBean.class);
        // mStartTime and mStartEnd are read once here; the start-time checks in onViewClicked use
        // only the first and last entries of mStartTime.
        mStartTime = yueBean.getData().getSchedule().getStart();
        LogUtil.i("ConfirmiYuyueActivity", "" + mStartTime);
        mStartEnd = yueBean.getData().getSchedule().getEnd();
        List<YuYueBean.DataBean.RelationUserBean> relationUserBeans = yueBean.getData().getRelation_user();
        // Copied into mListInfo so the student row and initGade share one list; both branches
        // below read index 0, so at least one related user is expected.
        mListInfo.addAll(relationUserBeans);
        // With exactly one related user there is nothing to choose, so the arrow is hidden and the
        // row is not clickable. Otherwise the row stays clickable for initGade. Either way the
        // first user is shown and its id is kept in id.
        if (mListInfo.size() == 1) {
            tvDetailStudent.setText(mListInfo.get(0).getName() + "  " + mListInfo.get(0).getPhone());
            ivStudent.setVisibility(View.GONE);
            rlDetailStudent.setClickable(false);
            int mStuId = relationUserBeans.get(0).getId();
            id = mStuId;
        } else {
            ivStudent.setVisibility(View.VISIBLE);
            tvDetailStudent.setText(mListInfo.get(0).getName() + "  " + mListInfo.get(0).getPhone());
            rlDetailStudent.setClickable(true);
            rlDetailStudent.setFocusable(true);
            int mStuId = relationUserBeans.get(0).getId();
            id = mStuId;
        }


        // Title depends on course_type 3, 2 or 1; any other value, including the default 0 when
        // the extra is missing, leaves the title from the layout.
        if (intent.getIntExtra("course_type", 0) == 3) {
            tvTitlebarName.setText("预约团课");
        } else if (intent.getIntExtra("course_type", 0) == 2) {
            tvTitlebarName.setText("预约私教");
        } else if (intent.getIntExtra("course_type", 0) == 1) {
            tvTitlebarName.setText("预约陪打");
        }
    }

    /**
     * Fetches the venues for the current duration, start and end text. initStartTime calls it
     * right after setting the end time, so initTimeNodes sees both times filled in.
     */
    private void initVenues() {
        String tv_d = tvYuyueDurationSelect.getText().toString().trim();
        String tv_start = tvStartTimeSelect.getText().toString().trim();
        String tv_end = tvEndTimeSelect.getText().toString().trim();
        // Clears any earlier venue choice first, so a venue picked for a different start time does
        // not stay on screen while the new list loads.
        tvSelectVenueAddr.setText("请选择");
        rlvenue_address.setVisibility(View.GONE);
        recyConfirmYuyue.setVisibility(View.GONE);
        llVenuePrice.setVisibility(View.GONE);
        Map<String, String> map = new HashMap<>();
        map.put("schedule_id", String.valueOf(peiqi_id));
        // For example, a one-hour booking from "10:00" to "11:00" sends "20,21", the two half-hour
        // slots from 10:00.
        map.put("time_nodes", initTimeNodes(tv_d, tv_start, tv_end));
        map.put("date", peiqi_date);
        // Asynchronous request; the token is an empty string when the user has not logged in.
        OkHttp.postAsync(HostUtils.HOST + "order/field", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                ExceptionUtil.NetWorkBack(ConfirmiYuyueActivity.this);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.i("result", result);

                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getInt("code") == 1) {
                    // Replaces field with the reply's data array. The venue row is made visible
                    // only when the list is non-empty; an empty list does not hide it again.
                    field = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<List<Evnue.DataBean>>() {
                    }.getType());
                    if (field.size() > 0) {
                        rlSelectVenue.setVisibility(View.VISIBLE);
                    }


                } else {
                    // Any code other than 1 shows the server's msg and leaves field as it was.
                    ToastUtil.show(ConfirmiYuyueActivity.this, jsonObject.getString("msg"));
                }
            }
        });
    }

    /**
     * Posts the schedule, channel 1, coordinates, date and hour count to order/index; initDuration
     * calls it each time a duration is picked.
     */
    private void initYuyue() {
        Map<String, String> map = new HashMap<>();
        map.put("schedule_id", String.valueOf(peiqi_id));
        map.put("channel_id", "1");
        map.put("lon", mLon);
        map.put("lat", mLat);
        map.put("date", peiqi_date);
        // initDuration updates mDuration just before calling this method, so hourTime reflects the
        // new choice, for example 2 for "二小时".
        map.put("hourTime", getDuration() + "");
        Log.i("yuyue", map.toString());
        OkHttp.postAsync(HostUtils.HOST + "order/index", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                ExceptionUtil.NetWorkBack(ConfirmiYuyueActivity.this);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.i("result", result);

                JSONObject jsonObject = new JSONObject(result);
                // Only code 1 counts as success; any other code toasts the server msg.
                if (jsonObject.getInt("code") == 1) {
                    Evnue evnue = new Gson().fromJson(result, Evnue.class);

                } else {
                    ToastUtil.show(ConfirmiYuyueActivity.this, jsonObject.getString("msg"));
                }
            }
        });
    }

    /**
     * Maps the duration label to hours by exact match: "三小时" gives 3 and "二小时" gives 2. Anything
     * else, including the one-hour label or unexpected text, gives 1.
     */
    private int getDuration() {
        int period = 1;
        if ("三小时".equals(mDuration)) {
            period = 3;
        } else if ("二小时".equals(mDuration)) {
            period = 2;
        }
        return period;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * ButterKnife.bind runs after super.onCreate and wires the bound views and the click handler
     * onto this activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * One handler for every listed row, dispatched by view id. Choices depend on earlier ones: a
     * start time needs a duration, and both venue and public location need a start time.
     */
    @OnClick({R.id.iv_titlebar_back, R.id.rl_duration, R.id.rl_start_time, R.id.rl_select_venue, R.id.rl_detail_student, R.id.rl_select_address, R.id.rl_confirm, R.id.rl_venue_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Checks run in order: login, duration, start time, then an address. The first one
            // that fails shows its own message and nothing is sent.
            case R.id.rl_confirm:
                String tv_d = tvYuyueDurationSelect.getText().toString().trim();
                String tv_start = tvStartTimeSelect.getText().toString().trim();
                String tv_end = tvEndTimeSelect.getText().toString().trim();
                String mVenueAddr = tvSelectVenueAddr.getText().toString().trim();
                String mAddr = tvSelectLocationAddress.getText().toString().trim();
                String mVenueTitle = venue_address.getText().toString().trim();
                // With no token, the app opens the login screen with status 0 and skips all other
                // checks.
                if (mShared.getString("token", "").isEmpty()) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("status", 0);
                    startActivity(intent);
                } else {
                    if (!tv_d.equals("请选择")) {
                        if (!tv_start.equals("请选择")) {

                            // Needs either a public location or a venue; the message appears only
                            // when both still show their placeholders.
                            if (mAddr.equals("请选择公共地点约教练")&& mVenueAddr.equals("请选择")){
                                Toast.makeText(this, "请选择上课的地址", Toast.LENGTH_LONG).show();
                            } else {
                                // mUserId becomes nonzero only after a pick in initGade; otherwise
                                // the preselected first user's id is sent. The schedule id is read
                                // again from the Intent.
                                if (mUserId != 0) {
                                    initConfirmYuyue(intent.getIntExtra("peiqi_id", 0), field_id, peiqi_date, getDuration(), initTimeNodes(tv_d, tv_start, tv_end), mUserId, mVenueAddr, mVenueTitle);

                                } else {
                                    initConfirmYuyue(intent.getIntExtra("peiqi_id", 0), field_id, peiqi_date, getDuration(), initTimeNodes(tv_d, tv_start, tv_end), id, mVenueAddr, mVenueTitle);
                                }
                            }
                        } else {
                            Toast.makeText(this, "请选择课程开始时间", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(this, "请选择预约时长", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.iv_titlebar_back:
                finish();
                break;
            // The three labels are the ones getDuration maps to 1, 2 and 3 hours, in that order.
            case R.id.rl_duration:
                List<String> mDurationList = new ArrayList<>();
                mDurationList.add("一小时");
                mDurationList.add("二小时");
                mDurationList.add("三小时");
                initDuration(mDurationList);
                break;

            // Compares the last and first schedule slots before showing the picker. For example,
            // slots ["20","21"] pass for every duration because 21 is greater than 20. Slots
            // ["20"] pass only for one hour, where equal values are allowed; two and three hours
            // need last strictly greater than first.
            case R.id.rl_start_time:
                // This local reads the displayed label and hides the field of the same name inside
                // this case.
                String mDuration = tvYuyueDurationSelect.getText().toString();
                if (!mDuration.equals("请选择")) {
                    // An empty slot list gives the no-time message, and no picker opens.
                    if (mStartTime.size() == 0) {
                        ToastUtil.show(this, "在此预约时长没有可预约的时间");
                    } else {
                        if (mDuration.equals("一小时")) {
                            // Logs only; the first slot plus 2 appears in this log line and in no
                            // check.
                            LogUtil.i("time", Integer.parseInt((mStartTime.get(mStartTime.size() - 1))) + "==" + (Integer.parseInt(mStartTime.get(0)) + 2));
                            if (Integer.parseInt((mStartTime.get(mStartTime.size() - 1))) < Integer.parseInt((mStartTime.get(0)))) {
                                ToastUtil.show(this, "在此预约时长没有可预约的时间");
                            } else {
                                initTimeData();
                            }

                        }

                        if (mDuration.equals("二小时")) {
                            if (Integer.parseInt((mStartTime.get(mStartTime.size() - 1))) <= Integer.parseInt((mStartTime.get(0)))) {
                                ToastUtil.show(this, "在此预约时长没有可预约的时间");
                            } else {
                                initTimeData();
                            }

                        }

                        if (mDuration.equals("三小时")) {
                            if (Integer.parseInt((mStartTime.get(mStartTime.size() - 1))) <= Integer.parseInt((mStartTime.get(0)))) {
                                ToastUtil.show(this, "在此预约时长没有可预约的时间");
                            } else {
                                initTimeData();
                            }
                        }
                    }
                } else {
                    Toast.makeText(this, "请选择时长", Toast.LENGTH_SHORT).show();
                }
                break;
            // The venue picker needs a start time. Titles are added in field order, so a picker
            // position is also an index into field. An empty list instead shows a one-entry "没有场地"
            // picker plus a message taken from a string resource.
            case R.id.rl_select_venue:
                if (!tvStartTimeSelect.getText().toString().trim().equals("请选择")) {
                    // field is the list loaded by initVenues after the start time was picked.
                    if (!field.isEmpty() ) {
                        List<String> fieldList = new ArrayList<>();
                        for (int i = 0; i < field.size(); i++) {
                            fieldList.add(field.get(i).getTitle());
                        }
                        initOptionalLocation(fieldList);

                    } else {
                        List<String> str = new ArrayList<>();
                        str.add("没有场地");
                        noSiteGarde(str);
                        Toast.makeText(mContext, 2131230946, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "请选择开始时间", Toast.LENGTH_SHORT).show();
                }

                break;
            // Reads the Evnue.DataBean tag that initOptionalLocation set; this row is visible only
            // after that selection.
            case R.id.rl_venue_address:
                Intent locationIntent = new Intent(this, LookLocation.class);
                Evnue.DataBean bean = (Evnue.DataBean) venue_address.getTag();
                // Passes the venue's address text and its lat and lon to LookLocation.
                locationIntent.putExtra("location", bean.getAddr_info());
                locationIntent.putExtra("lat", bean.getLat());
                locationIntent.putExtra("lon", bean.getLon());
                startActivity(locationIntent);
                break;
            // Request code 2 is the one onActivityResult checks for.
            case R.id.rl_select_address:
                if (!tvStartTimeSelect.getText().toString().trim().equals("请选择")) {
                    Intent in_service = new Intent(this, Location_New_Service_Acivity_Pressional.class);
                    startActivityForResult(in_service, 2);
                } else {
                    Toast.makeText(mContext, "请选择开始时间", Toast.LENGTH_SHORT).show();
                }


                break;
            // Reapplies the arrow and clickable state from the list size, then opens initGade
            // whatever the size.
            case R.id.rl_detail_student:

                if (mListInfo.size() == 1) {
                    ivStudent.setVisibility(View.GONE);
                    rlDetailStudent.setClickable(false);
                } else {
                    ivStudent.setVisibility(View.VISIBLE);
                    rlDetailStudent.setClickable(true);
                    rlDetailStudent.setFocusable(true);
                }
                initGade(mListInfo);
                break;
        }
    }


    /**
     * Turns each slot into a clock label: an even s gives s/2 + ":00", an odd s gives s/2 + ":30".
     * For example, 19 becomes "9:30" and 20 becomes "10:00". Hours have no leading zero, so labels
     * before 10:00 have four characters and later ones five, which initStartTime and initTimeNodes
     * branch on.
     */
    private void initTimeData() {
        try {
            List<String> m = new ArrayList<>();
            for (int i = 0; i < mStartTime.size(); i++) {
                int s = Integer.parseInt(mStartTime.get(i));
                if (s % 2 == 0) {
                    m.add(((s / 2) + ":00"));
                } else {
                    m.add(((s / 2) + ":30"));
                }
            }
            initStartTime(m);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a single "没有场地" entry; picking it puts the venue row back to its placeholder.
     */
    private void noSiteGarde(List<String> list) {
        OptionsPickerView options = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (list.get(options1).equals("没有场地")) {
                    tvSelectVenueAddr.setText("请选择");
                }
            }
        }).setSubCalSize(20).setSubmitColor(0xFF000000).setTextColorCenter(0xFF000000).setCancelColor(0xFF888888).setLineSpacingMultiplier(2.0f).setOutSideCancelable(false).build();
        options.setPicker(list);
        options.show();
    }

    /**
     * Turns the start and end labels into a comma-separated list of slot numbers. It first
     * branches on label length (4 for a one-digit hour, 5 for two digits) to cut out the hour
     * digits. It then uses the minute suffixes to choose the first and last slot. Within each
     * length case the three duration branches compute the same range, so tv_d only has to be one
     * of the three labels. Both labels need at least three characters for the suffix substrings.
     */
    private String initTimeNodes(String tv_d, String tv_start, String tv_end) {
        //start的分钟部分
        String str0 = tv_start.substring(tv_start.length() - 3, tv_start.length());
        //end的分钟部分
        String str1 = tv_end.substring(tv_end.length() - 3, tv_end.length());
        List<String> mListNum;
        String s;
        String num = tv_start;
        String num1 = tv_end;
        // Both hours have two digits, so the first two characters are the hour.
        if (num.length() == 5 && num1.length() == 5) {
            num = num.substring(0, 2);
            num1 = num1.substring(0, 2);
            if (tv_d.equals("一小时")) {

                // From ":00" to ":30", the range runs from start*2 to end*2+1 and so includes the
                // end hour's half-hour slot: "10:00" to "11:30" gives 20 through 23.
                if (str0.equals(":00") && str1.equals(":30")) {
                    startnum = Integer.parseInt(num) * 2;
                    endnum = Integer.parseInt(num1) * 2 + 1;
                    mListNum = new ArrayList<>();
                    for (int j = startnum; j <= endnum; j++) {
                        mListNum.add("" + j);
                    }
                    // List.toString gives "[20, 21]"; dropping the last and first characters and
                    // removing spaces leaves "20,21". When startnum is greater than endnum the
                    // loop adds nothing, and "[]" ends up as "".
                    s = mListNum.toString().trim();
                    s = s.substring(0, s.length() - 1);
                    return s.substring(1, s.length()).replaceAll(" ", "");
                } else if (str0.equals(":00") && str1.equals(":00")) {
                    startnum = Integer.parseInt(num) * 2;
                    endnum = Integer.parseInt(num1) * 2 - 1;
                    mListNum = new ArrayList<>();
                    for (int j = startnum; j <= endnum; j++) {
                        mListNum.add("" + j);
                    }
                    s = mListNum.toString().trim();
                    s = s.substring(0, s.length() - 1);
                    return s.substring(1, s.length()).replaceAll(" ", "");
                } else if (str0.equals(":30") && str1.equals(":30")) {
                    mListNum = new ArrayList<>();
                    startnum = Integer.parseInt(num) * 2 + 1;
                    endnum = Integer.parseInt(num1) * 2;
                    for (int j = startnum; j <= endnum; j++) {
                        mListNum.add("" + j);
                    }
                    s = mListNum.toString().trim();
                    s = s.substring(0, s.length() - 1);
                    return s.substring(1, s.length()).replaceAll(" ", "");
                }
            } else if (tv_d.equals("二小时")) {

                // Same three formulas as in the one-hour branch above.
                if (str0.equals(":00") && str1.equals(":30")) {
                    startnum = Integer.parseInt(num) * 2;
                    endnum = Integer.parseInt(num1) * 2 + 1;
                    mListNum = new ArrayList<>();
                    for (int j = startnum; j <= endnum; j++) {
                        mListNum.add("" + j);
                    }
                    s = mListNum.toString().trim();
                    s = s.substring(0, s.length() - 1);
                    return s.substring(1, s.length()).replaceAll(" ", "");
                } else if (str0.equals(":00") && str1.equals(":00")) {
                    startnum = Integer.parseInt(num) * 2;
                    endnum = Integer.parseInt(num1) * 2 - 1;
                    mListNum = new ArrayList<>();
                    for (int j = startnum; j <= endnum; j++) {
                        mListNum.add("" + j);
                    }
                    s = mListNum.toString().trim();
                    s = s.substring(0, s.length() - 1);
                    return s.substring(1, s.length()).replaceAll(" ", "");
                } else if (str0.equals(":30") && str1.equals(":30")) {
                    mListNum = new ArrayList<>();
                    startnum = Integer.parseInt(num) * 2 + 1;
                    endnum = Integer.parseInt(num1) * 2;
                    for (int j = startnum; j <= endnum; j++) {
                        mListNum.add("" + j);
                    }
                    s = mListNum.toString().trim();
                    s = s.substring(0, s.length() - 1);
                    return s.substring(1, s.length()).replaceAll(" ", "");
                }
            } else if (tv_d.equals("三小时")) {

                // Same three formulas again; a ":30" start with a ":00" end matches none of the
                // three and falls through to the final empty result.
                if (str0.equals(":00") && str1.equals(":30")) {
                    startnum = Integer.parseInt(num) * 2;
                    endnum = Integer.parseInt(num1) * 2 + 1;
                    mListNum = new ArrayList<>();

                    for (int j = startnum; j <= endnum; j++) {
                        mListNum.add("" + j);
                    }
                    s = mListNum.toString().trim();
                    s = s.substring(0, s.length() - 1);
                    return s.substring(1, s.length()).replaceAll(" ", "");
                } else if (str0.equals(":00") && str1.equals(":00")) {
                    startnum = Integer.parseInt(num) * 2;
                    endnum = Integer.parseInt(num1) * 2 - 1;
                    mListNum = new ArrayList<>();

                    for (int j = startnum; j <= endnum; j++) {
                        mListNum.add("" + j);
                    }
                    s = mListNum.toString().trim();
                    s = s.substring(0, s.length() - 1);
                    return s.substring(1, s.length()).replaceAll(" ", "");
                } else if (str0.equals(":30") && str1.equals(":30")) {
                    mListNum = new ArrayList<>();
                    startnum = Integer.parseInt(num) * 2 + 1;
                    endnum = Integer.parseInt(num1) * 2;
                    for (int j = startnum; j <= endnum; j++) {
                        mListNum.add("" + j);
                    }
                    s = mListNum.toString().trim();
                    s = s.substring(0, s.length() - 1);
                    return s.substring(1, s.length()).replaceAll(" ", "");
                }
            }
        } else if (num.length() == 4 && (num1.length() == 5 || num1.length() == 4)) {
            num = num.substring(0, 1);
            num1 = num1.substring(0, num1.length() - 3);

            if (tv_d.equals("一小时")) {

                // Same formulas as in the two-digit case: "9:30" to "11:30" gives 19 through 22.
                if (str0.equals(":00") && str1.equals(":30")) {
                    startnum = Integer.parseInt(num) * 2;
                    endnum = Integer.parseInt(num1) * 2 + 1;
                    mListNum = new ArrayList<>();
                    for (int j = startnum; j <= endnum; j++) {
                        mListNum.add("" + j);
                    }
                    s = mListNum.toString().trim();
                    s = s.substring(0, s.length() - 1);
                    return s.substring(1, s.length()).replaceAll(" ", "");
                } else if (str0.equals(":00") && str1.equals(":00")) {
                    startnum = Integer.parseInt(num) * 2;
                    endnum = Integer.parseInt(num1) * 2 - 1;
                    mListNum = new ArrayList<>();
                    for (int j = startnum; j <= endnum; j++) {
                        mListNum.add("" + j);
                    }
                    s = mListNum.toString().trim();
                    s = s.substring(0, s.length() - 1);
                    return s.substring(1, s.length()).replaceAll(" ", "");
                } else if (str0.equals(":30") && str1.equals(":30")) {
                    mListNum = new ArrayList<>();
                    startnum = Integer.parseInt(num) * 2 + 1;
                    endnum = Integer.parseInt(num1) * 2;
                    for (int j = startnum; j <= endnum; j++) {
                        mListNum.add("" + j);
                    }
                    s = mListNum.toString().trim();
                    s = s.substring(0, s.length() - 1);
                    return s.substring(1, s.length()).replaceAll(" ", "");
                }
            } else if (tv_d.equals("二小时")) {

                if (str0.equals(":00") && str1.equals(":30")) {
                    startnum = Integer.parseInt(num) * 2;
                    endnum = Integer.parseInt(num1) * 2 + 1;
                    mListNum = new ArrayList<>();
                    for (int j = startnum; j <= endnum; j++) {
                        mListNum.add("" + j);
                    }
                    s = mListNum.toString().trim();
                    s = s.substring(0, s.length() - 1);
                    return s.substring(1, s.length()).replaceAll(" ", "");
                } else if (str0.equals(":00") && str1.equals(":00")) {
                    startnum = Integer.parseInt(num) * 2;
                    endnum = Integer.parseInt(num1) * 2 - 1;
                    mListNum = new ArrayList<>();
                    for (int j = startnum; j <= endnum; j++) {
                        mListNum.add("" + j);
                    }
                    s = mListNum.toString().trim();
                    s = s.substring(0, s.length() - 1);
                    return s.substring(1, s.length()).replaceAll(" ", "");
                } else if (str0.equals(":30") && str1.equals(":30")) {
                    mListNum = new ArrayList<>();
                    startnum = Integer.parseInt(num) * 2 + 1;
                    endnum = Integer.parseInt(num1) * 2;
                    for (int j = startnum; j <= endnum; j++) {
                        mListNum.add("" + j);
                    }
                    s = mListNum.toString().trim();
                    s = s.substring(0, s.length() - 1);
                    return s.substring(1, s.length()).replaceAll(" ", "");
                }
            } else if (tv_d.equals("三小时")) {

                if (str0.equals(":00") && str1.equals(":30")) {
                    startnum = Integer.parseInt(num) * 2;
                    endnum = Integer.parseInt(num1) * 2 + 1;
                    mListNum = new ArrayList<>();

                    for (int j = startnum; j <= endnum; j++) {
                        mListNum.add("" + j);
                    }
                    s = mListNum.toString().trim();
                    s = s.substring(0, s.length() - 1);
                    return s.substring(1, s.length()).replaceAll(" ", "");
                } else if (str0.equals(":00") && str1.equals(":00")) {
                    startnum = Integer.parseInt(num) * 2;
                    endnum = Integer.parseInt(num1) * 2 - 1;
                    mListNum = new ArrayList<>();

                    for (int j = startnum; j <= endnum; j++) {
                        mListNum.add("" + j);
                    }
                    s = mListNum.toString().trim();
                    s = s.substring(0, s.length() - 1);
                    return s.substring(1, s.length()).replaceAll(" ", "");
                } else if (str0.equals(":30") && str1.equals(":30")) {
                    mListNum = new ArrayList<>();
                    startnum = Integer.parseInt(num) * 2 + 1;
                    endnum = Integer.parseInt(num1) * 2;
                    for (int j = startnum; j <= endnum; j++) {
                        mListNum.add("" + j);
                    }
                    s = mListNum.toString().trim();
                    s = s.substring(0, s.length() - 1);
                    return s.substring(1, s.length()).replaceAll(" ", "");
                }
            }
        } else if (num.length() == 5 && num1.length() == 4) {
            num = num.substring(0, 2);
            num1 = num1.substring(0, 1);

            if (tv_d.equals("一小时")) {

                if (str0.equals(":00") && str1.equals(":30")) {
                    startnum = Integer.parseInt(num) * 2;
                    endnum = Integer.parseInt(num1) * 2 + 1;
                    mListNum = new ArrayList<>();
                    for (int j = startnum; j <= endnum; j++) {
                        mListNum.add("" + j);
                    }
                    s = mListNum.toString().trim();
                    s = s.substring(0, s.length() - 1);
                    return s.substring(1, s.length()).replaceAll(" ", "");
                } else if (str0.equals(":00") && str1.equals(":00")) {
                    startnum = Integer.parseInt(num) * 2;
                    endnum = Integer.parseInt(num1) * 2;
                    mListNum = new ArrayList<>();
                    for (int j = startnum; j <= endnum; j++) {
                        mListNum.add("" + j);
                    }
                    s = mListNum.toString().trim();
                    s = s.substring(0, s.length() - 1);
                    return s.substring(1, s.length()).replaceAll(" ", "");
                } else if (str0.equals(":30") && str1.equals(":30")) {
                    mListNum = new ArrayList<>();
                    startnum = Integer.parseInt(num) * 2 + 1;
                    endnum = Integer.parseInt(num1) * 2 + 1;
                    for (int j = startnum; j <= endnum; j++) {
                        mListNum.add("" + j);
                    }
                    s = mListNum.toString().trim();
                    s = s.substring(0, s.length() - 1);
                    return s.substring(1, s.length()).replaceAll(" ", "");
                }
            } else if (tv_d.equals("二小时")) {

                if (str0.equals(":00") && str1.equals(":30")) {
                    startnum = Integer.parseInt(num) * 2;
                    endnum = Integer.parseInt(num1) * 2 + 1;
                    mListNum = new ArrayList<>();
                    for (int j = startnum; j <= endnum; j++) {
                        mListNum.add("" + j);
                    }
                    s = mListNum.toString().trim();
                    s = s.substring(0, s.length() - 1);
                    return s.substring(1, s.length()).replaceAll(" ", "");
                } else if (str0.equals(":00") && str1.equals(":00")) {
                    startnum = Integer.parseInt(num) * 2;
                    endnum = Integer.parseInt(num1) * 2;
                    mListNum = new ArrayList<>();
                    for (int j = startnum; j <= endnum; j++) {
                        mListNum.add("" + j);
                    }
                    s = mListNum.toString().trim();
                    s = s.substring(0, s.length() - 1);
                    return s.substring(1, s.length()).replaceAll(" ", "");
                } else if (str0.equals(":30") && str1.equals(":30")) {
                    mListNum = new ArrayList<>();
                    startnum = Integer.parseInt(num) * 2 + 1;
                    endnum = Integer.parseInt(num1) * 2 + 1;
                    for (int j = startnum; j <= endnum; j++) {
                        mListNum.add("" + j);
                    }
                    s = mListNum.toString().trim();
                    s = s.substring(0, s.length() - 1);
                    return s.substring(1, s.length()).replaceAll(" ", "");
                }
            } else if (tv_d.equals("三小时")) {

                if (str0.equals(":00") && str1.equals(":30")) {
                    startnum = Integer.parseInt(num) * 2;
                    endnum = Integer.parseInt(num1) * 2 + 1;
                    mListNum = new ArrayList<>();

                    for (int j = startnum; j <= endnum; j++) {
                        mListNum.add("" + j);
                    }
                    s = mListNum.toString().trim();
                    s = s.substring(0, s.length() - 1);
                    return s.substring(1, s.length()).replaceAll(" ", "");
                } else if (str0.equals(":00") && str1.equals(":00")) {
                    startnum = Integer.parseInt(num) * 2;
                    endnum = Integer.parseInt(num1) * 2;
                    mListNum = new ArrayList<>();

                    for (int j = startnum; j <= endnum; j++) {
                        mListNum.add("" + j);
                    }
                    s = mListNum.toString().trim();
                    s = s.substring(0, s.length() - 1);
                    return s.substring(1, s.length()).replaceAll(" ", "");
                } else if (str0.equals(":30") && str1.equals(":30")) {
                    mListNum = new ArrayList<>();
                    startnum = Integer.parseInt(num) * 2 + 1;
                    endnum = Integer.parseInt(num1) * 2 + 1;
                    for (int j = startnum; j <= endnum; j++) {
                        mListNum.add("" + j);
                    }
                    s = mListNum.toString().trim();
                    s = s.substring(0, s.length() - 1);
                    return s.substring(1, s.length()).replaceAll(" ", "");
                }
            }
        }
        // Reached when no branch returned: other label lengths, a duration text other than the
        // three labels, or a ":30" start with a ":00" end.
        return "";
    }

    /**
     * Runs on a new thread because post blocks on the network. The values are captured as
     * parameters, but the public location text is read again from the view inside the thread. If
     * both a venue and a public location are set, the venue branch wins.
     */
    private void initConfirmYuyue(int schedule_id, int field_id, String date, int hourTime, String time_nodes, int user_id, String mVenueAddr, String mVenueTitle) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                evaueBean = new EvaueBean();
                evaueBean.setSchedule_id(schedule_id);
                evaueBean.setDate(date);
                evaueBean.setRelation_user_id(user_id);
                evaueBean.setChannel_id(1);
                evaueBean.setHourTime(hourTime);
                evaueBean.setTime_nodes(time_nodes);
                EvaueBean.CustomBean customBean = new EvaueBean.CustomBean();
                // Venue chosen: custom_info gets the venue's address, custom_title gets its title,
                // and the coordinates are the ones from the launching Intent rather than the
                // venue's own. The picked field_id is also set.
                if (!mVenueAddr.equals("请选择")) {

                    customBean.setCustom_info(mVenueTitle);
                    customBean.setCustom_title(mVenueAddr);
                    customBean.setCustom_lat(mLat);
                    customBean.setCustom_lon(mLon);
                    evaueBean.setField_id(field_id);
                } else if (!tvSelectLocationAddress.getText().toString().equals("请选择公共地点约教练")) {

                    customBean.setCustom_info(tvSelectLocationAddress.getText().toString());
                    customBean.setCustom_title(tvSelectLocationAddress.getText().toString());
                    customBean.setCustom_lat(mOptionalLat);
                    customBean.setCustom_lon(mOptionalLon);
                    evaueBean.setField_id(0);
                    LogUtil.i("TAG", tvSelectLocationAddress.getText().toString());
                }
                // When neither branch ran, the custom object is attached with nothing set by this
                // method.
                evaueBean.setCustom(customBean);

                // Gson serializes the whole bean as the request body.
                String json = new Gson().toJson(evaueBean);
                Log.i("json", json);
                try {
                    // A non-2xx response or a network error ends in the IOException catch below,
                    // which shows the network message on the UI thread.
                    String result = post(HostUtils.HOST + "order/spOrderInfo", json, mShared.getString("token", ""));
                    Log.i("result", result);
                    try {
                        // The reply must be JSON with code and msg. If either is missing, getInt
                        // or getString throws JSONException, which only prints a stack trace here.
                        JSONObject jsonObject = new JSONObject(result);
                        final int code = jsonObject.getInt("code");
                        Log.i("code", code + "");
                        final String msg = jsonObject.getString("msg");
                        Log.i("msg", msg + "");
                        // Code 1 forwards the full reply as "result", together with every order
                        // input, to SubscribeCourseActivity. startActivity is called directly from
                        // this worker thread.
                        if (code == 1) {
                            confirmYuYueBean = new Gson().fromJson(result, ConfirmYuYueBean.class);
                            Intent intent = new Intent(ConfirmiYuyueActivity.this, SubscribeCourseActivity.class);
                            intent.putExtra("result", result);
                            intent.putExtra("sp_schedule_id", schedule_id);
                            intent.putExtra("date", date);
                            intent.putExtra("hour_time", hourTime);
                            intent.putExtra("time_nodes", time_nodes);
                            intent.putExtra("field_id", field_id);
                            intent.putExtra("lon", mLon);
                            intent.putExtra("lat", mLat);
                            // The type extra is always the fixed label "私陪" from this screen.
                            intent.putExtra("mType", "私陪");
                            // Title and info follow the same venue-before-location order as the
                            // custom block above.
                            if (!mVenueAddr.equals("请选择")) {
                                intent.putExtra("title", mVenueAddr);
                                intent.putExtra("info", mVenueTitle);
                            } else if (!tvSelectLocationAddress.getText().toString().equals("请选择公共地点约教练")) {
                                intent.putExtra("title", tvSelectLocationAddress.getText().toString());
                                intent.putExtra("info", tvSelectLocationAddress.getText().toString());

                            }

                            startActivity(intent);
                        } else {
                            // Toasts must run on the main thread, so the server msg is posted
                            // through runOnUiThread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(ConfirmiYuyueActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    ExceptionUtil.NetWorkBack(ConfirmiYuyueActivity.this);
                }
            }
        }).start();
    }

    /**
     * Synchronous OkHttp POST with a JSON body and the token in a "token" header; each call builds
     * a new client. A non-2xx response is closed and turned into an IOException carrying the
     * response's text. Otherwise the body is read fully and returned as a string. Callers here run
     * it off the main thread, where Android forbids network calls.
     */
    public static String post(String url, String json, final String token) throws IOException {
        OkHttpClient client = new OkHttpClient();
        RequestBody body = RequestBody.create(JSON, json);
        Request request = new Request.Builder().addHeader("token", token).url(url).post(body).build();
        Response response = client.newCall(request).execute();
        if (!response.isSuccessful()) {
            // Closing before the throw releases the connection, since the caller never sees this
            // response.
            response.close();
            throw new IOException("Unexpected code " + response);
        }
        return response.body().string();
    }

    /**
     * Duration picker. A choice stores the label in mDuration and shows it. Because the slot
     * ranges depend on the duration, it also clears the start, end and venue choices, then calls
     * initYuyue.
     */
    private void initDuration(final List<String> list) {
        OptionsPickerView options = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                mDuration = list.get(options1);
                tvYuyueDurationSelect.setText(list.get(options1));
                // Start goes back to the placeholder and end is set to "", so a new start time
                // must be picked with the new duration.
                tvStartTimeSelect.setText("请选择");
                tvEndTimeSelect.setText("");
                tvSelectVenueAddr.setText("请选择");
                rlvenue_address.setVisibility(View.GONE);
                recyConfirmYuyue.setVisibility(View.GONE);
                llVenuePrice.setVisibility(View.GONE);
                initYuyue();
            }
        }).setSubCalSize(20).setLineSpacingMultiplier(2.0f).setSubmitColor(0xFF000000).setTextColorCenter(0xFF000000).setCancelColor(0xFF888888).setOutSideCancelable(false).build();
        options.setPicker(list);
        options.show();


    }

    /**
     * Start-time picker. A choice shows the label, then a background thread reads the labels and
     * posts the end-time work back to the UI thread. End hour is start hour plus the duration in
     * hours, with the minutes kept: "9:30" plus two hours gives "11:30", and "10:00" plus three
     * gives "13:00".
     */
    private void initStartTime(final List<String> list) {
        OptionsPickerView options = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                mStart = list.get(options1);
                tvStartTimeSelect.setText(list.get(options1));
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String mDuration = tvYuyueDurationSelect.getText().toString().trim();
                        final String mStartTime = tvStartTimeSelect.getText().toString().trim();
                        // A five-character label has a two-digit hour and a four-character label a
                        // one-digit hour; any other length leaves the end time unchanged and
                        // fetches no venues.
                        if (mStartTime.length() == 5) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String s_mStartTime = mStartTime.substring(0, 2);
                                    String s_split = mStartTime.substring(mStartTime.length() - 3);
                                    // Placeholders are checked before any parsing, so placeholder
                                    // text never reaches parseInt.
                                    if (!mDuration.equals("请选择") && !mStartTime.equals("请选择")) {
                                        if (mDuration.equals("一小时")) {
                                            tvEndTimeSelect.setText((Integer.parseInt(s_mStartTime)+1) + s_split);
                                        } else if (mDuration.equals("二小时")) {
                                            tvEndTimeSelect.setText((Integer.parseInt(s_mStartTime)+2) + s_split);
                                        } else if (mDuration.equals("三小时")) {
                                            tvEndTimeSelect.setText((Integer.parseInt(s_mStartTime)+3) + s_split);
                                        }
                                        // initVenues reads the end-time text just set above, so it
                                        // has to come after that update.
                                        initVenues();
                                    }
                                }
                            });
                        } else if (mStartTime.length() == 4) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String s_mStartTime = mStartTime.substring(0, 1);
                                    String s_split = mStartTime.substring(mStartTime.length() - 3);
                                    if (!mDuration.equals("请选择") && !mStartTime.equals("请选择")) {
                                        if (mDuration.equals("一小时")) {
                                            tvEndTimeSelect.setText((Integer.parseInt(s_mStartTime)+1) + s_split);
                                        } else if (mDuration.equals("二小时")) {
                                            tvEndTimeSelect.setText((Integer.parseInt(s_mStartTime)+2) + s_split);
                                        } else if (mDuration.equals("三小时")) {
                                            tvEndTimeSelect.setText((Integer.parseInt(s_mStartTime)+3) + s_split);
                                        }
                                        initVenues();
                                    }
                                }
                            });
                        }
                    }
                }).start();
            }
        }).setSubCalSize(20).setLineSpacingMultiplier(2.0f).setSubmitColor(0xFF000000).setTextColorCenter(0xFF000000).setCancelColor(0xFF888888).setOutSideCancelable(false).build();
        options.setPicker(list);
        options.show();
    }

    /**
     * Venue picker. options1 indexes both the title list and field, because the titles were built
     * from field in order. A choice shows the title, address, certificates, price and period, and
     * stores field_id. It also resets the public location text to its placeholder, so confirm uses
     * the venue.
     */
    private void initOptionalLocation(final List<String> list) {
        OptionsPickerView options = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (!list.get(options1).isEmpty()) {
                    tvSelectVenueAddr.setText(list.get(options1));
                    venue_address.setText(field.get(options1).getAddr_info());
                    // The tag carries the full bean for the later rl_venue_address click.
                    venue_address.setTag(field.get(options1));
                    rlvenue_address.setVisibility(View.VISIBLE);
                    lineAddress.setVisibility(View.VISIBLE);
                    // getCert is cast unchecked to List<String> before being handed to the
                    // adapter.
                    List<String> certList = (List<String>) field.get(options1).getCert();
                    recyConfirmYuyue.setAdapter(new ConfirmYuyueAdapter(ConfirmiYuyueActivity.this, certList));
                    recyConfirmYuyue.setVisibility(View.VISIBLE);
                    venuePrice.setText(field.get(options1).getSalary() + "");
                    // The period shown is getDuration's hour count for the current duration label.
                    venuePeriod.setText(getDuration() + "");
                    llVenuePrice.setVisibility(View.VISIBLE);
                    field_id = field.get(options1).getId();
                    tvSelectLocationAddress.setText("请选择公共地点约教练");
                }

            }
        }).setSubCalSize(20).setLineSpacingMultiplier(2.0f).setSubmitColor(0xFF000000).setTextColorCenter(0xFF000000).setCancelColor(0xFF888888).setOutSideCancelable(false).build();
        options.setPicker(list);
        options.show();
    }

    /**
     * Coordinates of the public location, set in onActivityResult; initConfirmYuyue sends them
     * only when no venue is chosen.
     */
    private String mOptionalLat;
    private String mOptionalLon;

    /**
     * Acts only on request code 2 with result code 200. It reads the label from the "aaa" extra,
     * with "lat" and "lon" beside it. The venue choice is cleared so the public location becomes
     * the address confirm uses. Without extras, the location text is set from a null label.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == 200) {
            Bundle bun = data.getExtras();
            String txt = null;
            if (bun != null) {
                txt = bun.getString("aaa");
                String lat = bun.getString("lat");
                String lon = bun.getString("lon");
                mOptionalLat = lat;
                mOptionalLon = lon;
                recyConfirmYuyue.setVisibility(View.GONE);
                rlvenue_address.setVisibility(View.GONE);
                llVenuePrice.setVisibility(View.GONE);
                lineAddress.setVisibility(View.GONE);
                tvSelectVenueAddr.setText("请选择");
                venue_address.setText("");
                Log.e("Activity_Order_Sure_Her", txt);
            }
            tvSelectLocationAddress.setText(txt);
        }
    }


    /**
     * Builds "name  phone" labels in list order, so the picked position reads the same user. Its
     * id goes into mUserId, which the confirm tap prefers over id.
     */
    private void initGade(final List<YuYueBean.DataBean.RelationUserBean> mWeightsString) {

        List<String> list = new ArrayList<>();
        for (int i = 0; i < mWeightsString.size(); i++) {
            list.add(mWeightsString.get(i).getName() + "  " + mWeightsString.get(i).getPhone());
        }
        OptionsPickerView options = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvDetailStudent.setText(mWeightsString.get(options1).getName() + " " + mWeightsString.get(options1).getPhone());
                int user_id = mWeightsString.get(options1).getId();
                mUserId = user_id;
                LogUtil.i("user_id", mUserId + "");
            }
        }).setSubCalSize(20).setSubmitColor(0xFF000000).setTextColorCenter(0xFF000000).setLineSpacingMultiplier(2.0f).setCancelColor(0xFF888888).setOutSideCancelable(false).build();
        options.setPicker(list);

        options.show();
    }

    /**
     * Stays 0 until a pick in initGade; the confirm tap treats 0 as no explicit pick.
     */
    private int mUserId;
    /**
     * Set when the field is initialized to the activity itself; the venue and location messages
     * use it as their context.
     */
    public final Context mContext = this;
    /**
     * startnum and endnum are scratch values for initTimeNodes and are overwritten on every call.
     */
    private int startnum;
    private int endnum;
}
