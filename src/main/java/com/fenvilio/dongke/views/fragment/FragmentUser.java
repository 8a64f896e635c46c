/*
 * Runs the user tab. It shows the login state and profile, a month calendar that marks the days
 * with courses, a list of the selected day's courses, a horizontal strip of membership cards, and
 * links to other screens. Login state is the "token" string from the "login" preferences opened in
 * onAttach. An empty token switches the views to a logged-out look and sends taps to
 * LoginActivity. Each server call goes through OkHttp.postAsync with that token, and its callback
 * parses JSON with Gson or JSONObject and updates the bound views. Callbacks, click handlers and
 * the card scroll listener share mCardList, mListPeiQiData, data, finalI and move.
 */
package com.fenvilio.dongke.views.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.autils.ExceptionUtil;
import com.fenvilio.dongke.autils.HostUtils;
import com.fenvilio.dongke.autils.LogUtil;
import com.fenvilio.dongke.autils.OkHttp;
import com.fenvilio.dongke.autils.decorator.EventDecorator;
import com.fenvilio.dongke.models.CardRecyAdapter;
import com.fenvilio.dongke.models.DayCourseAdapter;
import com.fenvilio.dongke.models.EventModel;
import com.fenvilio.dongke.models.bean.BuyBean;
import com.fenvilio.dongke.models.bean.CourseBean;
import com.fenvilio.dongke.models.bean.MinePeiQi;
import com.fenvilio.dongke.models.bean.MinePeiQiData;
import com.fenvilio.dongke.models.bean.PersonalDetailBean;
import com.fenvilio.dongke.views.activity.CardDetailActivity;
import com.fenvilio.dongke.views.activity.ComplaintsActivity;
import com.fenvilio.dongke.views.activity.CourseManage2Activity;
import com.fenvilio.dongke.views.activity.FamilyAccountActivity;
import com.fenvilio.dongke.views.activity.LoginActivity;
import com.fenvilio.dongke.views.activity.MainActivity;
import com.fenvilio.dongke.views.activity.MineTimeTableActivity;
import com.fenvilio.dongke.views.activity.MyNumberCardActivity;
import com.fenvilio.dongke.views.activity.PersonalDetailsActivity;
import com.fenvilio.dongke.views.activity.SetPayPassword2Activity;
import com.fenvilio.dongke.views.activity.SetPayPasswordActivity;
import com.fenvilio.dongke.views.activity.SettingActivity;
import com.fenvilio.dongke.views.activity.UserAgreeMentActivity;
import com.fenvilio.dongke.views.base.BaseFragment;
import com.fenvilio.dongke.views.viewcustom.CourseListView;
import com.fenvilio.dongke.views.viewcustom.CourseRecycleView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class FragmentUser extends BaseFragment {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_login_head)
    CircleImageView ivLoginHead;
    @BindView(R.id.ll_order)
    ImageView llOrder;
    @BindView(R.id.ll_stock)
    LinearLayout llStock;
    @BindView(R.id.tv_mine_date)
    TextView tvMineDate;
    @BindView(R.id.ll_already_booked)
    LinearLayout llAlreadyBooked;
    @BindView(R.id.ll_cancle)
    LinearLayout llCancle;
    @BindView(R.id.ll_order_evalution)
    LinearLayout llOrderEvalution;
    /**
     * Holds the binding made in onCreateView; the bound view fields below are only usable after
     * that call.
     */
    Unbinder unbinder1;
    @BindView(R.id.ll_obligation)
    LinearLayout llObligation;
    @BindView(R.id.iv_user_relevance_state)
    ImageView ivUserRelevanceState;
    @BindView(R.id.mine_calender)
    MaterialCalendarView mineCalender;
    @BindView(R.id.iv_remain_evaluated_state)
    ImageView ivRemainEvaluatedState;
    @BindView(R.id.recy_card)
    CourseRecycleView recyCard;
    @BindView(R.id.bt_personal_info)
    Button btPersonalInfo;
    @BindView(R.id.rl_safe)
    RelativeLayout rlSafe;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.ll_relevance_user)
    LinearLayout llRelevanceUser;
    @BindView(R.id.iv_idea)
    ImageView ivIdea;
    @BindView(R.id.rl_idea)
    RelativeLayout rlIdea;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R.id.tv_user_card_title)
    TextView tvUserCardTitle;
    @BindView(R.id.ll_buy_card)
    LinearLayout llBuyCard;
    @BindView(R.id.user_refresh)
    SmartRefreshLayout userRefresh;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.lv_day_course)
    CourseListView lvDayCourse;
    @BindView(R.id.tv_empty_size)
    TextView tvEmptySize;
    @BindView(R.id.rl_empty_peiqi)
    LinearLayout rlEmptyPeiqi;
    @BindView(R.id.rl_club_card)
    RelativeLayout rlClubCard;
    /**
     * Replaced by a new DayCourseAdapter on each non-empty day response, so it always wraps
     * mListPeiQiData.
     */
    private DayCourseAdapter adapter;
    /**
     * Date strings of the shown month that have courses, replaced on every month response before
     * its code is checked; the refresh handler clears it when logged out.
     */
    private List<String> data;
    private CardRecyAdapter cardRecyAdapter;
    /**
     * The selected day's courses; the item click handler indexes it by list position, which
     * matches because the adapter is built on this same list.
     */
    List<MinePeiQiData.DataBean> mListPeiQiData = new ArrayList<>();
    /**
     * Cards from the member list; their check flag marks the card the buy button opens, and the
     * recommend flag picks the title in onResume.
     */
    List<BuyBean.DataBean> mCardList = new ArrayList<>();
    private SharedPreferences mShared;
    private LinearLayoutManager layoutManager;
    private String mWebUrl;
    /**
     * Set by moveToPosition when the target card lies past the last visible one; the scroll
     * listener consumes it once and clears it.
     */
    private Boolean move = false;
    /**
     * Index of the last card with recommend == 1 in the latest member list; read later by posted
     * runnables and by the scroll listener.
     */
    private int finalI;

    @Override
    public int getLayout() {
        return 2130968705;
    }

    /**
     * Sets up the card strip, calendar labels and refresh handling, then loads today's calendar
     * and the bind-reminder state; mShared must already be set by onAttach.
     */
    @Override
    public void initView(View view) {
        //使状态图标置于最顶层
        ivUserRelevanceState.bringToFront();
        // The same horizontal manager is queried by moveToPosition and the scroll listener for
        // visible positions and children.
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyCard.setLayoutManager(layoutManager);
        //注册
        EventBus.getDefault().register(this);
        tvDay.bringToFront();
        //显示当前日期
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        String mDate = format.format(new Date());
        tvDay.setText(new SimpleDateFormat("dd").format(new Date()) + "日课程");
        tvMineDate.setText(mDate);
        mineCalender.setWeekDayTextAppearance(24);
        mineCalender.setWeekDayLabels(new String[]{"日", "一", "二", "三", "四", "五", "六"});


        // Logged out: shows the placeholder head image and login prompt and hides the bind
        // indicator and the family-account row instead of asking the server for profile data.
        if (mShared.getString("token", "").isEmpty()) {
            Glide.with(getActivity()).load(Integer.valueOf(2130837819)).into(ivLoginHead);
            tvName.setText("未登录/点击登录");
            ivUserRelevanceState.setVisibility(View.GONE);
            llRelevanceUser.setVisibility(View.GONE);
        } else {
            initInfo();
        }
        //界面的刷新的监听
        userRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (mShared.getString("token", "").isEmpty()) {
                    mineCalender.removeDecorators();
                    if (data != null) {
                        data.clear();
                    }

                    mListPeiQiData.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    Glide.with(getActivity()).load(Integer.valueOf(2130837819)).into(ivLoginHead);
                    tvName.setText("未登录/点击登录");
                    ivUserRelevanceState.setVisibility(View.GONE);
                    ivRemainEvaluatedState.setVisibility(View.GONE);
                    llRelevanceUser.setVisibility(View.GONE);
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    initCalender(new Date());
                    initDatas();
                }
                // Ends the refresh spinner after a 2000 ms delay whatever the state of the
                // requests just started.
                userRefresh.finishRefresh(2000);
                // Resets the day label to today because both branches leave today as the selected
                // date or show no courses.
                tvDay.setText(new SimpleDateFormat("dd").format(new Date()) + "日课程");
            }

        });

        //加载此日的课程的信息
        initCalender(new Date());
        //初始化绑定的状态信息
        initRelevaceState(mShared.getString("token", ""));
        // tvEmptySize stands in for the card strip while it has no items.
        recyCard.setEmptyView(tvEmptySize);
    }

    /**
     * 加载某天课程的安排
     */
    private void initCalenderDate(String s) {
        final Map<String, String> map = new HashMap<String, String>();

        map.put("time", s);
        OkHttp.postAsync(HostUtils.HOST + "/user/courseList", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.i("empty", result);
                Gson gson = new Gson();
                MinePeiQiData minePeiQiData = gson.fromJson(result, MinePeiQiData.class);
                // Clear then addAll keeps the same list object that the click handler and adapters
                // hold.
                mListPeiQiData.clear();
                mListPeiQiData.addAll(minePeiQiData.getData());
                lvDayCourse.setEmptyView(rlEmptyPeiqi);
                // With courses the list is shown on a fresh adapter; with none the list is hidden
                // so only the empty view remains.
                if (mListPeiQiData.size() != 0) {

                    rlEmptyPeiqi.setVerticalGravity(View.GONE);
                    lvDayCourse.setVisibility(View.VISIBLE);
                    adapter = new DayCourseAdapter(getActivity(), mListPeiQiData);
                    lvDayCourse.setAdapter(adapter);
                } else {
                    rlEmptyPeiqi.setVerticalGravity(View.VISIBLE);
                    lvDayCourse.setVisibility(View.GONE);
                }
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoRefresh(EventModel model) {
        if (model.getmMessage() != "MSG_LOGOUT" && model.getmMessage() == "MSG_LOGIN") {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mineCalender.clearSelection();
        mineCalender.clearAnimation();
        mineCalender.removeDecorators();
    }

    /**
     * 获取日期的状态
     */
    private void initCalender(Date date) {
        mineCalender.setCurrentDate(date);
        // SHOW_ALL also draws the days of neighbouring months that fill the first and last weeks
        // of the grid.
        mineCalender.setShowOtherDates(MaterialCalendarView.SHOW_ALL);
        mineCalender.setSelectionColor(getResources().getColor(2131558446));
        mineCalender.setSelectedDate(date);
        initCalendarCourse(date);
    }

    /**
     * 日历上是否显示日期的课程
     */
    private void initCalendarCourse(Date date) {
        final Map<String, String> map = new HashMap<String, String>();

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        String mDate = format.format(date);
        map.put("time", mDate);
        if (!TextUtils.isEmpty(mShared.getString("token", ""))) {
            OkHttp.postAsync(HostUtils.HOST + "/user/courseNumber", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
                @Override
                public void requestFailure(Request request, IOException e) {

                }

                @Override
                public void requestSuccess(String result) throws Exception {
                    Log.i("result", result);
                    Gson gson = new Gson();
                    MinePeiQi minePeiQi = gson.fromJson(result, MinePeiQi.class);
                    data = minePeiQi.getData();


                    if (minePeiQi.getCode() == 1) {
                        // Decorators and listeners change views, so the work is moved onto the UI
                        // thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                // Each entry gets its own decorator holding a one-day list, so a
                                // month with five course days adds five decorators.
                                for (int i = 0; i < data.size(); i++) {
                                    // A short or non-numeric entry throws inside the try, is
                                    // printed and skipped, and the loop goes on with the next
                                    // entry.
                                    try {
                                        String start_time = data.get(i);
                                        // Reads fixed character positions from a YYYY-MM-DD
                                        // prefix; for an entry whose month part is "07", MONTH
                                        // becomes 6 because Calendar months start at 0.
                                        String mYear = start_time.substring(0, 4);
                                        String mMonth = start_time.substring(5, 7);
                                        String mDay = start_time.substring(8, 10);
                                        // getInstance starts from the current moment; only year,
                                        // month and day are replaced, and CalendarDay.from keeps
                                        // just those three fields.
                                        Calendar instance = Calendar.getInstance();
                                        instance.set(Calendar.YEAR, Integer.parseInt(mYear));
                                        instance.set(Calendar.MONTH, Integer.parseInt(mMonth) - 1);
                                        instance.set(Calendar.DAY_OF_MONTH, Integer.parseInt(mDay));
                                        List<CalendarDay> mListCalender = new ArrayList<>();
                                        final CalendarDay day = CalendarDay.from(instance);
                                        mListCalender.add(day);
                                        mineCalender.addDecorator(new EventDecorator(Color.RED, mListCalender, "有课", getActivity()));

                                        // This runs once per returned entry and always loads
                                        // today's list, whichever month is shown. If the server
                                        // returns an empty list, this call does not load today's
                                        // courses.
                                        initCalenderDate(format.format(new Date()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                                // Installed anew on every successful month answer, replacing the
                                // previous listener.
                                mineCalender.setOnDateChangedListener(new OnDateSelectedListener() {
                                    @Override
                                    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {


                                        // Without a token a tap opens LoginActivity instead of
                                        // loading a day.
                                        if (mShared.getString("token", "").isEmpty()) {
                                            startActivity(new Intent(getActivity(), LoginActivity.class));
                                        } else {
                                            // A tap that deselects a date is ignored; only a
                                            // selection loads that day's courses and updates the
                                            // label.
                                            if (selected) {
                                                Date clickdate = date.getDate();
                                                initCalenderDate(format.format(clickdate));
                                                tvDay.setText(new SimpleDateFormat("dd").format(clickdate) + "日课程");
                                            }
                                        }
                                    }
                                });
                                // Moving to another month fetches that month's marks. The two
                                // listeners are installed once per answer, also for a month
                                // with no marked day.
                                mineCalender.setOnMonthChangedListener(new OnMonthChangedListener() {
                                    @Override
                                    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                                        initCalendarCourse(date.getDate());
                                    }
                                });
                            }
                        });


                    }
                }
            });
        }

    }

    /**
     * Wires the day-course list taps and the card strip's scroll completion.
     */
    @SuppressLint("NewApi")
    @Override
    public void initListener() {
        //点击具体某个条目的触发事件
        lvDayCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private int mStaus;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored in a field of the listener object, but it is overwritten on every tap
                // before use.
                mStaus = mListPeiQiData.get(position).order_status;
                String mTypeName = mListPeiQiData.get(position).getType_name();
                Log.i("mStatus", mStaus + "");
                if (mStaus == 3) {
                    Intent intent = new Intent(getActivity(), MineTimeTableActivity.class);
                    intent.putExtra("order_id", mListPeiQiData.get(position).getId());
                    intent.putExtra("type_name", mTypeName);
                    intent.putExtra("coach_phone", mListPeiQiData.get(position).getPhone());
                    // The type name is compared with three fixed strings that map to
                    // course_type_id 1, 2 and 3; a name that matches none of them sends no
                    // course_type_id.
                    if (mTypeName.equals("\u966a\u6253")) {
                        intent.putExtra("course_type_id", 1);
                    } else if (mTypeName.equals("\u79c1\u6559")) {
                        intent.putExtra("course_type_id", 2);
                    } else if (mTypeName.equals("\u56e2\u8bfe")) {
                        intent.putExtra("course_type_id", 3);
                    }
                    startActivity(intent);
                } else if (mStaus == 5) {
                    Intent intent = new Intent(getActivity(), MineTimeTableActivity.class);
                    intent.putExtra("order_id", mListPeiQiData.get(position).getId());
                    intent.putExtra("type_name", mTypeName);
                    intent.putExtra("coach_phone", mListPeiQiData.get(position).getPhone());
                    if (mTypeName.equals("\u966a\u6253")) {
                        intent.putExtra("course_type_id", 1);
                    } else if (mTypeName.equals("\u79c1\u6559")) {
                        intent.putExtra("course_type_id", 2);
                    } else if (mTypeName.equals("\u56e2\u8bfe")) {
                        intent.putExtra("course_type_id", 3);
                    }
                    startActivity(intent);
                }

            }

        });
        //RecyclerView的RecyclerView.OnScrollListener监听
        recyCard.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (move) {
                    move = false;
                    int firstVisibleItem = finalI - layoutManager.findFirstVisibleItemPosition();
                    // The range check skips the alignment if the target is still not among the
                    // attached children.
                    if (0 <= firstVisibleItem && firstVisibleItem < layoutManager.getChildCount()) {
                        int left = layoutManager.getChildAt(firstVisibleItem).getLeft();
                        recyCard.scrollBy(left, 0);
                    }
                }
            }
        });
    }

    /**
     * Loads the card list; the calendar and profile are loaded from initView and onResume.
     */
    @Override
    public void initData() {
        initDatas();
    }

    /**
     * Decorators and the selection are dropped with the view; initCalender adds them again when
     * the view and data return.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mineCalender.clearSelection();
        mineCalender.removeDecorators();
    }

    /**
     * Dispatches taps on the bound rows and buttons. Every target but the settings row and the
     * personal-info button first checks the token and opens LoginActivity when it is empty.
     */
    @OnClick({R.id.ll_buy_card, R.id.ll_obligation, R.id.ll_already_booked,
            R.id.ll_stock, R.id.ll_cancle, R.id.rl_club_card, R.id.rl_safe,
            R.id.rl_idea, R.id.rl_setting, R.id.iv_login_head,
            R.id.ll_relevance_user, R.id.bt_personal_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            //个人详情信息
            case R.id.iv_login_head:
                if (mShared.getString("token", "").isEmpty()) {
                    Intent in = new Intent(getActivity(), LoginActivity.class);
                    startActivity(in);
                } else {
                    startActivity(new Intent(getActivity(), PersonalDetailsActivity.class));
                }
                break;
            case R.id.ll_relevance_user:
                if (mShared.getString("token", "").isEmpty()) {
                    Intent in = new Intent(getActivity(), LoginActivity.class);
                    startActivity(in);
                } else {
                    startActivity(new Intent(getActivity(), FamilyAccountActivity.class));
                }
                break;
            case R.id.bt_personal_info:
                Intent intentUrl = new Intent(getActivity(), UserAgreeMentActivity.class);
                // web_state 3 is passed on to UserAgreeMentActivity to pick what it shows.
                intentUrl.putExtra("web_state", 3);
                startActivity(intentUrl);
                break;
            //安全设置
            case R.id.rl_safe:
                if (mShared.getString("token", "").isEmpty()) {
                    Intent in = new Intent(getActivity(), LoginActivity.class);
                    startActivity(in);
                } else {
                    // isPayPwd only starts a request; "state" = 1 is written at once, before the
                    // server answers.
                    isPayPwd();
                    mShared.edit().putInt("state", 1).commit();
                }

                break;
            //投诉与建议
            case R.id.rl_idea:
                if (mShared.getString("token", "").isEmpty()) {
                    Intent in = new Intent(getActivity(), LoginActivity.class);
                    startActivity(in);
                } else {
                    startActivity(new Intent(getActivity(), ComplaintsActivity.class));
                }

                break;
            //系统设置
            case R.id.rl_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            //我的的课程安排的数量:
            //待上课程的个数显示
            case R.id.ll_obligation:
                if (mShared.getString("token", "").isEmpty()) {
                    Intent in = new Intent(getActivity(), LoginActivity.class);
                    startActivity(in);
                } else {
                    Intent intent = new Intent(getActivity(), CourseManage2Activity.class);
                    // The four course rows open the same screen and differ only in the "id" extra:
                    // 1, 2, 3 and 0.
                    intent.putExtra("id", 1);
                    startActivity(intent);

                }
                break;
            //已预约课程的个数
            case R.id.ll_already_booked:
                if (mShared.getString("token", "").isEmpty()) {
                    Intent in = new Intent(getActivity(), LoginActivity.class);
                    startActivity(in);
                } else {
                    Intent intent = new Intent(getActivity(), CourseManage2Activity.class);
                    intent.putExtra("id", 2);
                    startActivity(intent);
                }
                break;
            //待评价课程的个数
            case R.id.ll_stock:
                if (mShared.getString("token", "").isEmpty()) {
                    Intent in = new Intent(getActivity(), LoginActivity.class);
                    startActivity(in);
                } else {
                    Intent intent = new Intent(getActivity(), CourseManage2Activity.class);
                    intent.putExtra("id", 3);
                    startActivity(intent);
                }


                break;
            //取消课程的个数
            case R.id.ll_cancle:
                if (mShared.getString("token", "").isEmpty()) {
                    Intent in = new Intent(getActivity(), LoginActivity.class);
                    startActivity(in);
                } else {
                    Intent intent = new Intent(getActivity(), CourseManage2Activity.class);
                    intent.putExtra("id", 0);
                    startActivity(intent);
                }

                break;
            //会员卡点击
            case R.id.rl_club_card:
                if (mShared.getString("token", "").isEmpty()) {
                    Intent in = new Intent(getActivity(), LoginActivity.class);
                    startActivity(in);
                } else {
                    Intent intent3 = new Intent(getActivity(), MyNumberCardActivity.class);
                    startActivity(intent3);

                }
                break;
            //卡片的购买
            case R.id.ll_buy_card:
                if (mShared.getString("token", "").isEmpty()) {
                    Intent in = new Intent(getActivity(), LoginActivity.class);
                    startActivity(in);
                } else {
                    // Starts CardDetailActivity for every card whose check flag is set; after
                    // initDatas that is the first card, or the recommended cards when any exist.
                    // With an empty list nothing opens.
                    for (int i = 0; i < mCardList.size(); i++) {
                        if (mCardList.get(i).isCheck()) {
                            Intent intent = new Intent(getActivity(), CardDetailActivity.class);
                            intent.putExtra("buy_card_id", mCardList.get(i).getId());
                            startActivity(intent);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Loads the profile and sets the member button background, the head image and the name. A
     * network failure is passed to ExceptionUtil.NetWorkBack.
     */
    private void initInfo() {
        final Map<String, String> map = new HashMap<String, String>();
        OkHttp.postAsync(HostUtils.HOST + "/user/getUserInfo", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                ExceptionUtil.NetWorkBack(getActivity());
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.i("userinfo", result);
                Gson gson = new Gson();
                PersonalDetailBean mBean = gson.fromJson(result, PersonalDetailBean.class);
                PersonalDetailBean.DataBean.MasterBean masterBean = mBean.getData().getMaster();
                mWebUrl = masterBean.getUrl();
                // isZXMember 0 picks one button background, any other value the second.
                if (masterBean.getIsZXMember() == 0) {
                    btPersonalInfo.setBackgroundResource(2130837690);
                } else {
                    btPersonalInfo.setBackgroundResource(2130837813);
                }
                // An empty icon URL falls back to the placeholder drawable used for the logged-out
                // state.
                if (mBean.getData().getMaster().getIcon().equals("")) {
                    Glide.with(getActivity()).load(Integer.valueOf(2130837819)).into(ivLoginHead);
                } else {
                    Glide.with(getActivity()).load(mBean.getData().getMaster().getIcon()).into(ivLoginHead);
                }
                // An empty name falls back to the phone number.
                if (mBean.getData().getMaster().getName().equals("")) {
                    tvName.setText(mBean.getData().getMaster().getPhone());
                } else {
                    tvName.setText(mBean.getData().getMaster().getName());
                }
            }
        });
    }

    /**
     * Re-reads everything on each return to the screen, since login, profile or orders may have
     * changed in other activities. The remaining-evaluation request runs logged in or not.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mShared.getString("token", "").isEmpty()) {
            Glide.with(getActivity()).load(Integer.valueOf(2130837819)).into(ivLoginHead);
            tvName.setText("未登录/点击登录");
            ivUserRelevanceState.setVisibility(View.GONE);
            ivRemainEvaluatedState.setVisibility(View.GONE);
            llRelevanceUser.setVisibility(View.GONE);
        } else {
            initInfo();
            initDatas();
            initCalender(new Date());
            //初始化绑定的状态信息
            initRelevaceState(mShared.getString("token", ""));
            llRelevanceUser.setVisibility(View.VISIBLE);
            // Uses mCardList from the previous load because initDatas answers later. It shows card
            // 0's title until a card with recommend == 1 is found, then that card's title, and
            // stops there. Example: flags 0, 0, 1 set card 0's title twice and end with card 2's.
            // An empty list leaves the title as it is.
            for (int i = 0; i < mCardList.size(); i++) {
                if (mCardList.get(i).getRecommend() == 1) {
                    tvUserCardTitle.setText(cardRecyAdapter.data.get(i).getTitle());
                    break;
                } else {
                    tvUserCardTitle.setText(cardRecyAdapter.data.get(0).getTitle());
                }
            }
        }
        //初始化剩余课程个数
        initInfo(3, 1, 10);
    }

    /**
     * The calendar is cleared when the screen leaves view; onResume restores it through
     * initCalender.
     */
    @Override
    public void onStop() {
        super.onStop();
        mineCalender.removeDecorators();
        mineCalender.clearSelection();
        mineCalender.clearAnimation();
    }

    /**
     * Asks whether a payment password exists and opens the matching screen.
     */
    private void isPayPwd() {
        final Map<String, String> map = new HashMap<String, String>();
        OkHttp.postAsync(HostUtils.HOST + "/My/isPayPwd", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.i("userinfo", result);


                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                String msg = jsonObject.getString("msg");
                int data = jsonObject.getInt("data");

                // Code 0 only shows the server message, and only when it is not empty. Any other
                // code opens SetPayPasswordActivity when data is 1 and SetPayPassword2Activity
                // otherwise.
                if (code == 0) {
                    if (!msg.equals("")) {
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (data == 1) {

                        Intent intent = new Intent(getActivity(), SetPayPasswordActivity.class);
                        startActivity(intent);

                    } else {
                        startActivity(new Intent(getActivity(), SetPayPassword2Activity.class));
                    }
                }
            }
        });
    }

    /**
     * Loads the membership cards into mCardList, picks the checked card and scrolls the strip to
     * the recommended one. A failure or code 0 leaves the list and strip unchanged.
     */
    private void initDatas() {
        final Map<String, String> map = new HashMap<String, String>();
        OkHttp.postAsync(HostUtils.HOST + "Member/memberList", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtil.i("result", result);
                Gson gson = new Gson();
                BuyBean codeBean = gson.fromJson(result, BuyBean.class);
                if (codeBean.getCode() == 0) {
                    if (!codeBean.getMsg().equals("")) {
                    }
                } else {
                    mCardList.clear();
                    mCardList.addAll(codeBean.getData());
                    // The first card is checked by default so the buy button has a target when
                    // none is recommended.
                    if (!mCardList.isEmpty()) {
                        mCardList.get(0).setCheck(true);
                    }
                    // Each recommended card unchecks card 0 and checks itself. If several are
                    // recommended, all of them stay checked and finalI ends on the last one.
                    for (int i = 0; i < mCardList.size(); i++) {
                        if (mCardList.get(i).getRecommend() == 1) {
                            mCardList.get(0).setCheck(false);
                            mCardList.get(i).setCheck(true);
                            finalI = i;
                            // Posting waits until the strip has laid out the new data. Every
                            // posted runnable reads finalI when it runs, so each one scrolls to
                            // the last recommended index.
                            recyCard.post(new Runnable() {
                                @Override
                                public void run() {
                                    recyCard.scrollToPosition(finalI);
                                    recyCard.smoothScrollToPosition(finalI);
                                    moveToPosition(finalI);
                                }
                            });
                        }
                    }
                    // An empty list hides the strip and the buy button and shows the empty text. A
                    // non-empty list does not show the buy button again here.
                    if (mCardList.size() != 0) {
                        tvEmptySize.setVisibility(View.GONE);
                        recyCard.setVisibility(View.VISIBLE);

                    } else {
                        tvEmptySize.setVisibility(View.VISIBLE);
                        recyCard.setVisibility(View.GONE);
                        llBuyCard.setVisibility(View.GONE);
                    }
                    // The adapter is created only on the first successful load; later loads
                    // change mCardList and notify the adapter.
                    if (cardRecyAdapter == null) {
                        cardRecyAdapter = new CardRecyAdapter(getActivity(), mCardList);
                        recyCard.setAdapter(cardRecyAdapter);
                        recyCard.setEmptyView(tvEmptySize);
                    } else {
                        cardRecyAdapter.notifyDataSetChanged();
                    }

                }
            }
        });
    }

    /**
     * Sets the bind-reminder indicator: visible only when code is 1 and data is 1, hidden for any
     * other answer, unchanged when the request fails.
     */
    private void initRelevaceState(String token) {
        final Map<String, String> map = new HashMap<String, String>();
        OkHttp.postAsync(HostUtils.HOST + "/user/userBindRemind", map, token, new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.i("code", result);
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    int date = jsonObject.getInt("data");
                    if (date == 1) {
                        ivUserRelevanceState.setVisibility(View.VISIBLE);
                    } else {
                        ivUserRelevanceState.setVisibility(View.GONE);
                    }
                } else {
                    ivUserRelevanceState.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Opens the "login" preferences here because it comes before the view callbacks that read the
     * token from mShared.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mShared = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        if (context instanceof MainActivity) {
            MainActivity activity = (MainActivity) context;
        }
    }

    /**
     * Scrolls the card strip so position n ends up at its left edge. A target at or before the
     * first visible item is scrolled to directly. A visible target is moved by its left offset. A
     * target past the last visible item is scrolled into view and then aligned by the scroll
     * listener, signalled through move.
     */
    private void moveToPosition(int n) {
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            recyCard.scrollToPosition(n);
        } else if (n <= lastItem) {
            // Children are indexed from the first visible item. Example: first 2, last 4, n 3
            // gives child 1; with its left at 300 px the strip scrolls by 300.
            int left = recyCard.getChildAt(n - firstItem).getLeft();
            recyCard.scrollBy(left, 0);
        } else {
            recyCard.scrollToPosition(n);
            move = true;
        }
    }

    /**
     * Only shows or hides the remaining-evaluation indicator from the size of the returned page. A
     * failed request leaves the indicator as it is.
     */
    private void initInfo(int status, int pageNumber, int pageSize) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("status", String.valueOf(status));
        map.put("pageNumber", String.valueOf(pageNumber));
        map.put("pageSize", String.valueOf(pageSize));
        OkHttp.postAsync(HostUtils.HOST + "/user/orderList", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestSuccess(String result) throws Exception {

                Gson gson = new Gson();

                CourseBean mCourseBean = gson.fromJson(result, CourseBean.class);

                List<CourseBean.DataBean.ListBean> beanList = mCourseBean.getData().getList();

                LogUtil.i("size", "" + beanList.size());
                int mSize = beanList.size();
                if (mSize != 0) {
                    ivRemainEvaluatedState.setVisibility(View.VISIBLE);
                } else {
                    ivRemainEvaluatedState.setVisibility(View.GONE);
                }
            }
        });
    }
}
