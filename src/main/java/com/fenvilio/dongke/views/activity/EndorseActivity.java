/*
 * Lets the user move a booked order to another date and start time. initView reads the order id
 * from the intent and the login token, then fetches the order; initViews fills the screen from it
 * and stores two tags the later steps need: the date as yyyy-MM-dd on mEndorseTv and the
 * whole-hour duration on mDurationTv. The date sheet marks bookable days per month from
 * schedule/course and replaces the date tag. The start-time picker asks order/dateSchedule for
 * free half-hour nodes on that date. Confirm turns start time and duration into a node list and
 * posts it to order/orderUpSign, closing the screen on success.
 */
package com.fenvilio.dongke.views.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.fenvilio.dongke.autils.HostUtils;
import com.fenvilio.dongke.autils.LogX;
import com.fenvilio.dongke.autils.OkJson;
import com.fenvilio.dongke.autils.decorator.EventDecorator;
import com.fenvilio.dongke.models.bean.CourseScheduleBean;
import com.fenvilio.dongke.models.bean.PeiQiBean;
import com.fenvilio.dongke.views.base.BaseActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EndorseActivity extends BaseActivity {


    @BindView(R.id.tv_titlebar_name)
    TextView tvTitlebarName;
    @BindView(R.id.m_endorse_tv)
    TextView mEndorseTv;//需求时间
    @BindView(R.id.m_duration_tv)
    TextView mDurationTv;//使用时长
    @BindView(R.id.m_start_time_tv)
    TextView mStartTimeTv;//开始时间
    @BindView(R.id.m_end_time_tv)
    TextView mEndTimeTv;//结束时间
    /**
     * Venue name, filled from the order's field_title.
     */
    @BindView(R.id.m_venue_tv)
    TextView mVenueTv;
    @BindView(R.id.m_venue_address_tv)
    TextView mVenueAddressTv;
    @BindView(R.id.m_confirm_rl)
    RelativeLayout mConfirmRl;
    @BindView(R.id.iv_titlebar_back)
    ImageView ivTitlebarBack;

    /**
     * From the "order_id" intent extra, 0 when the extra is absent; sent as order_id in the
     * detail, schedule and rebooking requests.
     */
    private int mOrderId;
    /**
     * The "order" object under data in the orderInfo reply; null until that request succeeds.
     * initViews and initPeiqi read it.
     */
    private JSONObject mOrderJo;
    /**
     * Sent as the "token" header of every request made here.
     */
    private String mToken;
    @Override
    public int getLayout() {
        return R.layout.activity_endorse;
    }

    @Override
    public void initView() {
        tvTitlebarName.setText("改签");
        mOrderId = getIntent().getIntExtra("order_id",0);
        LogX.d(this, "onSuccess= " + mOrderId);
        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        mToken = sp.getString("token", "");
        // Asynchronous: the order fields and both tags are only set once the reply arrives, so
        // date and start-time actions before then hit the null-tag checks.
        getOrderDetail();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
    /**
     * Throws JSONException if any key is missing; getOrderDetail's catch turns that into the
     * failure toast.
     */
    private void initViews() throws JSONException {

            mEndorseTv.setText(mOrderJo.getString("start_time"));
            // The tag is the machine form of the date: 年 and 月 become "-" and 日 is dropped, giving
            // yyyy-MM-dd, the same form the calendar writes later.
            mEndorseTv.setTag(mOrderJo.getString("start_time").replace("年","-").replace("月","-").replace("日",""));
            mVenueTv.setText(mOrderJo.getString("field_title"));
            mVenueAddressTv.setText(mOrderJo.getString("addr_info"));

            // The slot is read from between the first and last double quote, split at the first
            // "-". For a value holding "9:00-11:00" in quotes, start shows "9:00" and end "11:00".
            String timeNodes = mOrderJo.getString("time_nodes");
            int startIndex = timeNodes.indexOf("\"");
            int endIndex = timeNodes.lastIndexOf("\"");
            int center = timeNodes.indexOf("-");
            mStartTimeTv.setText(timeNodes.substring(startIndex+1,center));
            mEndTimeTv.setText(timeNodes.substring(center+1,endIndex));

            int startIndex2 = timeNodes.indexOf(":");
            int endIndex2 = timeNodes.lastIndexOf(":");
            // Only the hour parts are subtracted: for "9:00-11:00" the end hour is "11" (from
            // after the dash up to the last colon) and the start hour "9" (after the quote up to
            // the first colon), so duration is 2. Minutes are ignored, so "9:30-11:30" also gives
            // 2.
            int duration = Integer.parseInt(timeNodes.substring(center+1,endIndex2)) - Integer.parseInt(timeNodes.substring(startIndex+1,startIndex2));
            mDurationTv.setText(duration+"小时");
            // endorse reads this tag as the number of hours to rebook; it stays null until this
            // line runs.
            mDurationTv.setTag(duration);

    }

    /**
     * 获取订单详情
     */
    private void getOrderDetail() {
        // A reply counts as success only when its code is 1; any other code shows the server's
        // msg, and bad JSON shows a generic failure.
        OkGo.<String>post(HostUtils.HOST + "order/orderInfo")
                .tag(this)
                .headers("token",mToken)
                .params("order_id",mOrderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogX.d(this, "onSuccess= " + response.body());
                        try {
                            JSONObject jo = new JSONObject(response.body());
                            if(jo.getInt("code") == 1){
                                mOrderJo = jo.getJSONObject("data").getJSONObject("order");
                                initViews();
                            }else{
                                Toast.makeText(EndorseActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            Toast.makeText(EndorseActivity.this, "获取订单失败", Toast.LENGTH_SHORT).show();
                            LogX.e(this, e);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        LogX.d(this, "onError= " + response.body());
                        Toast.makeText(EndorseActivity.this, "获取订单失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /**
     * One handler for the four clickable views bound in onCreate; the view id picks the action.
     */
    @OnClick({R.id.iv_titlebar_back, R.id.rl_start_time, R.id.rl_endorse, R.id.m_confirm_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_back:
                finish();
                break;
            case R.id.rl_start_time:
                getStartTime();
                break;
            case R.id.rl_endorse:
                showSheetDialog();
                break;
            case R.id.m_confirm_rl:
                endorse();
                break;
        }
    }

    /**
     * 确定改签
     */
    private void endorse() {
        // The duration tag is set only by initViews, so null here means the order detail never
        // loaded.
        if (mDurationTv.getTag() == null) {
            Toast.makeText(this, "获取订单失败", Toast.LENGTH_SHORT).show();
            return;
        }
        int hour = Integer.parseInt(mDurationTv.getTag().toString());
        String nodes = "";
        String startTime = mStartTimeTv.getText().toString();
        // A new date clears the start time; it is picked again before the rebooking is sent.
        if (startTime.equals("请选择")) {
            Toast.makeText(this, "请选择开始时间", Toast.LENGTH_SHORT).show();
            return;
        }
        // Each node is one half hour counted from midnight, so the start node is hour × 2, plus 1
        // for a ":30" start. "9:30" gives 19.
        int time = Integer.parseInt(startTime.substring(0,startTime.indexOf(":")))*2;
        if (startTime.contains(":30")) {
            time += 1;
        }
        // Covers hour × 2 half-hour nodes from the start node. For start 19 and 2 hours, i runs 19
        // to 22, building ",19,20,21,22".
        for (int i = time;i < hour*2+time;i++) {
            nodes = nodes + ","+i;
        }
        // Drops the leading comma left by the loop, giving "19,20,21,22".
        nodes = nodes.substring(1,nodes.length());
        OkGo.<String>post(HostUtils.HOST + "order/orderUpSign")
                .tag(this)
                .headers("token",mToken)
                .params("time_nodes",nodes)
                .params("order_id",mOrderId)
                .params("hourTime",hour)
                .params("date",mEndorseTv.getTag().toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogX.d(this, "onSuccess= " + response.body());
                        try {
                            JSONObject jo = new JSONObject(response.body());
                            // Only code 1 closes the screen; other codes keep the user here with
                            // the server's msg.
                            if(jo.getInt("code") == 1){
                                Toast.makeText(EndorseActivity.this, jo.getString("msg"), Toast.LENGTH_LONG).show();
                                finish();
                            }else{
                                Toast.makeText(EndorseActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            Toast.makeText(EndorseActivity.this, "改签失败", Toast.LENGTH_SHORT).show();
                            LogX.e(this, e);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        LogX.d(this, "onError= " + response.body());
                        Toast.makeText(EndorseActivity.this, "改签失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void getStartTime() {
        // The date tag is set by initViews or by picking a day in the calendar sheet; without it
        // there is no date to query.
        if (mEndorseTv.getTag() == null) {
            Toast.makeText(this, "获取订单失败", Toast.LENGTH_SHORT).show();
            return;
        }
        OkGo.<String>post(HostUtils.HOST + "order/dateSchedule")
                .tag(this)
                .headers("token",mToken)
                .params("order_id",mOrderId)
                .params("date",mEndorseTv.getTag().toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogX.d(this, "onSuccess= " + response.body());
                        try {
                            JSONObject jo = new JSONObject(response.body());
                            if(jo.getInt("code") == 1){
                                // Free slots come back as node numbers in data.start;
                                // parseStartTime turns them into picker labels.
                                parseStartTime(jo.getJSONObject("data").getJSONArray("start"));
                            }else{
                                Toast.makeText(EndorseActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            Toast.makeText(EndorseActivity.this, "获取课程排期失败", Toast.LENGTH_SHORT).show();
                            LogX.e(this, e);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        LogX.d(this, "onError= " + response.body());
                        Toast.makeText(EndorseActivity.this, "获取课程排期失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /**
     * 根据返回的节点信息解析
     */
    private void parseStartTime(JSONArray jsonArray) throws JSONException {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            // Entries are read with getString and then parsed, so both numeric and string entries
            // are accepted.
            if (Integer.parseInt(jsonArray.getString(i)) % 2 == 0) {
                list.add(Integer.parseInt(jsonArray.getString(i))/2+":00");
            } else {
                list.add(Integer.parseInt(jsonArray.getString(i))/2+":30");
            }
        }
        initStartTime(list);
    }
    /**
     * 选择开始时间
     * @param list
     */
    private void initStartTime(final List<String> list) {

        // A one-column picker over the labels. On selection the start text is set first, and the
        // end time is then derived from that text and the duration text.
        OptionsPickerView pvHour = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                mStartTimeTv.setText(list.get(options1));
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final String mDuration = mDurationTv.getText().toString().trim();
                        final String mStartTime = mStartTimeTv.getText().toString().trim();
                        // A length of 5 means a two-digit hour ("10:30") and 4 a one-digit hour
                        // ("9:30"); the hour is the first 2 or 1 characters, and the last three
                        // characters (":00" or ":30") are carried over unchanged.
                        if (mStartTime.length() == 5) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String s_mStartTime = mStartTime.substring(0, 2);
                                    String s_split = mStartTime.substring(mStartTime.length() - 3);
                                    if(mDuration.equals("请选择")|| mStartTime.equals("请选择")){
                                        return;
                                    }
                                    if (mDuration.equals("1小时")) {
                                        // End = start hour + duration with the same minutes:
                                        // "9:30" and "2小时" gives "11:30". Only durations of 1, 2
                                        // or 3 hours are matched; any other duration leaves the
                                        // end text as it was.
                                        mEndTimeTv.setText((Integer.parseInt(s_mStartTime) + 1) + s_split);

                                    } else if (mDuration.equals("2小时")) {
                                        mEndTimeTv.setText((Integer.parseInt(s_mStartTime) + 2) + s_split);

                                    } else if (mDuration.equals("3小时")) {
                                        mEndTimeTv.setText((Integer.parseInt(s_mStartTime) + 3) + s_split);

                                    }
                                }
                            });
                        } else if (mStartTime.length() == 4) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String s_mStartTime = mStartTime.substring(0, 1);
                                    String s_split = mStartTime.substring(mStartTime.length() - 3);
                                    if(mDuration.equals("请选择")|| mStartTime.equals("请选择")){
                                        return;
                                    }
                                    if (mDuration.equals("1小时")) {

                                        mEndTimeTv.setText((Integer.parseInt(s_mStartTime) + 1) + s_split);

                                    } else if (mDuration.equals("2小时")) {

                                        mEndTimeTv.setText((Integer.parseInt(s_mStartTime) + 2) + s_split);

                                    } else if (mDuration.equals("3小时")) {

                                        mEndTimeTv.setText((Integer.parseInt(s_mStartTime) + 3) + s_split);

                                    }
                                }
                            });
                        }
                    }
                }).start();
            }
        }).setSubCalSize(20)//确定和取消文字大小
                .setSubmitColor(Color.RED)//确定按钮文字颜色
                .setTextColorCenter(Color.RED)                //设置选中项的颜色
                .setCancelColor(Color.GRAY)//取消按钮文字颜色
                .setOutSideCancelable(false)                //点击屏幕，点在控件外部范围时，是否取消显示
                .build();
        //一级选择器
        pvHour.setPicker(list);
        // The picker cannot be dismissed by tapping outside it, because setOutSideCancelable is
        // false.
        pvHour.show();
    }

    /**
     * 改签弹窗
     */
    private void showSheetDialog() {
        //1、使用dialog风格显示底部弹出效果
        View view = View.inflate(this, R.layout.calander_bottom_dialog, null);
        // A plain Dialog with the design library's bottom-sheet theme, holding the calendar layout
        // at full width.
        final Dialog dialog = new Dialog(this, android.support.design.R.style.Theme_Design_BottomSheetDialog);
        dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.Animation_DesignDialogL);

        //3.通过Window设置宽高，需要注意的是设置宽高需要在设置完dialog的content view之后才可以
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;

        wl.y = getWindow().getWindowManager().getDefaultDisplay().getHeight();
        //设置dialog的宽为屏幕宽，高自适应
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Pushes the edited width, height and offsets into the dialog's window; the content view
        // was set above, which these settings need.
        dialog.onWindowAttributesChanged(wl);
        //设置点击外围可执行取消默认操作
        dialog.setCanceledOnTouchOutside(true);

        //4.添加日历视图
        MaterialCalendarView calendarView = (MaterialCalendarView) view.findViewById(R.id.calender_diolog);
        TextView tv_date = (TextView) view.findViewById(R.id.tv_calendar_date);
        // The header shows today's date in yyyy-MM-dd.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String mDate = simpleDateFormat.format(new java.util.Date());
        tv_date.setText(mDate);
        // Marks bookable days for the current month right away; later months are loaded by the
        // month-change listener.
        initPeiqi(calendarView, new Date());
        calendarView.setShowOtherDates(7);
        calendarView.setSelectionColor(getResources().getColor(R.color.appColor));

        // Days before today cannot be selected.
        calendarView.state()
                .edit()
                .setMinimumDate(new Date())
                .commit();
        // Each month change fetches that month's bookable days.
        calendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                // Each call adds a new decorator with addDecorator, so decorations from months
                // already visited stay in place.
                initPeiqi(widget, date.getDate());
            }
        });
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                // The date is kept in two forms. The text is yyyy年MM月dd日, and the tag is
                // yyyy-MM-dd, which getStartTime and endorse send as "date". Start and end times
                // are cleared, to be picked again for the new date.
                if (selected) {
                    Date clickDate = date.getDate();
                    mStartTimeTv.setText("请选择");
                    mEndTimeTv.setText("");
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy年MM月dd日");
                    mEndorseTv.setText(simpleDateFormat2.format(clickDate));
                    mEndorseTv.setTag(simpleDateFormat.format(clickDate));
                    // Picking a day closes the sheet, so one tap both sets the date and returns to
                    // the form.
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }
    /**
     * 获取当月pei培课
     */
    private void initPeiqi(final MaterialCalendarView calendarView, final Date month) {
        // Runs on a worker thread because OkJson.post is called synchronously and returns the
        // reply body. Any UI change is posted back with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    PeiQiBean peiQiBean = new PeiQiBean();
                    // The month shown in the calendar.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
                    String date = sdf.format(month);
                    peiQiBean.setDate(date);
                    // schedule_id and type_id come from the loaded order, so this needs mOrderJo.
                    peiQiBean.setSchedule_id(mOrderJo.getInt("schedule_id"));
                    peiQiBean.setType(mOrderJo.getInt("type_id"));
                    Gson gson = new Gson();
                    String str = gson.toJson(peiQiBean);
                    Log.i("str", str);
                    // The request body is the PeiQiBean as JSON: the month (yyyy-MM), schedule id
                    // and type.
                    str = OkJson.post(HostUtils.HOST + "schedule/course", str);
                    Log.i("str", str);
                    gson = new Gson();
                    final CourseScheduleBean mCourseBean = gson.fromJson(str, CourseScheduleBean.class);

                    // Each entry is read by fixed positions: year 0–4, month 5–7, day 8–10. An
                    // entry such as "2030-04-09" marks April 9.
                    final List<String> data = mCourseBean.getData();
                    if (mCourseBean.getCode() == 1) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                List<CalendarDay> mListCalender = new ArrayList<>();
                                for (int i = 0; i < data.size(); i++) {
                                    String start_time = data.get(i);
                                    String mYear = start_time.substring(0, 4);
                                    String mMonth = start_time.substring(5, 7);
                                    String mDay = start_time.substring(8, 10);
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.set(Calendar.YEAR, Integer.parseInt(mYear));
                                /*
                                 *特别注意：Calendar中的月是从0开始计数的
                                 * */
                                    calendar.set(Calendar.MONTH, Integer.parseInt(mMonth) - 1);
                                    calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(mDay));
                                    final CalendarDay day = CalendarDay.from(calendar);

                                    mListCalender.add(day);
                                }

                                // All days of the month are marked in red with the label "可预约"
                                // through one EventDecorator.
                                calendarView.addDecorator(new EventDecorator(Color.RED, mListCalender, "可预约", EndorseActivity.this));

                            }
                        });
                    } else {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                Toast.makeText(EndorseActivity.this, mCourseBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }


            }
        }).start();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind runs after super.onCreate and fills the @BindView fields and the
        // @OnClick handler through EndorseActivity_ViewBinding; before it, those fields are null.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
