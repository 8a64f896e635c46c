/*
 * Shows one tab of the user's order list. The index passed to getFragment picks which order status
 * is requested, and initInfo posts that status with a page number and page size to the order-list
 * endpoint. The parsed rows replace beanListAll and feed a CourseManageAdapter. Pull-to-refresh,
 * onResume and initData reset the request to page 1 with the tab's base size, while load-more
 * doubles pageSize and asks for page 1 again. Item clicks read the same beanListAll by position
 * and open payment, timetable or course-detail screens, adding a numeric course type and the last
 * GPS fix that the location listener stored in mLat and mLon.
 */
package com.fenvilio.dongke.views.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.autils.ExceptionUtil;
import com.fenvilio.dongke.autils.HostUtils;
import com.fenvilio.dongke.autils.LogUtil;
import com.fenvilio.dongke.autils.OkHttp;
import com.fenvilio.dongke.models.CourseManageAdapter;
import com.fenvilio.dongke.models.bean.CourseBean;
import com.fenvilio.dongke.views.activity.ComfirPayActivity;
import com.fenvilio.dongke.views.activity.MineTimeTableActivity;
import com.fenvilio.dongke.views.activity.PacerCourseDetailActivity;
import com.fenvilio.dongke.views.activity.PersonalTrainingDetailsActivity;
import com.fenvilio.dongke.views.base.BaseFragment;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class MyOrderFragment extends BaseFragment {
    @BindView(R.id.lv_course)
    ListView lvCourse;
    @BindView(R.id.coach_fresh)
    SmartRefreshLayout coachFresh;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.rl_empty_coach)
    RelativeLayout rlEmptyCoach;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    /**
     * Set in onCreateView and released in onDestroyView; after unbind the bound view fields are
     * null, which the initInfo callback checks before touching the list.
     */
    Unbinder unbinder;
    private CourseManageAdapter adapter;
    private int mHeight;
    private SharedPreferences mShared;
    private Intent intent;
    private CourseBean mCourseBean;
    final Context context = getActivity();
    public static String MKEY = "arg1";
    public static String FKEY = "arg2";
    private String name;
    /**
     * Tab index read from FKEY: tabs 0, 1, 2 and 3 map to order statuses 5, 2, 1 and 3 in
     * initDatas and in the load-more handler, and the index also chooses the click behaviour in
     * initListener.
     */
    private int position;
    //存储所有bean
    List<CourseBean.DataBean.ListBean> beanListAll = new ArrayList<>();
    //分页page
    int page = 1;
    //每一页的个数pagesize
    int pageSize = 20;
     //orderStatus状态
    int mOrderPosition;
    //经纬度
    private Double mLat, mLon;
    private LocationManager mLocationManager;

    @Override
    public int getLayout() {
        return R.layout.fragment_course_manage;
    }

    @Override
    public void initView(View view) {
        // The reads below rely on the Bundle set by getFragment; without arguments getArguments()
        // returns null.
        Bundle arguments = getArguments();
        name = arguments.getString(MKEY);
        position = arguments.getInt(FKEY);
        WindowManager wm = getActivity().getWindowManager();
        mHeight = wm.getDefaultDisplay().getHeight();
        // The "login" preferences hold the token that initInfo sends with every request; a missing
        // token is sent as an empty string.
        mShared = getActivity().getSharedPreferences("login", getActivity().MODE_PRIVATE);
        intent = getActivity().getIntent();
        // GPS fixes reach mLocationListener, which keeps mLat and mLon for the detail screens.
        mLocationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // Asks the GPS provider for fixes at most every 100 ms with no minimum distance; the
        // matching removeUpdates is in onDestroyView, so the registration lasts as long as the
        // view.
        mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 100, 0, mLocationListener);
        // onResume also calls initDatas, so a newly shown tab can send the page-1 request more
        // than once.
        initDatas();
        coachFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initDatas();
                // Closes the header 2000 ms later whether or not the request has answered.
                coachFresh.finishRefresh(2000);
            }
        });
        coachFresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Compared against the size asked for before the doubling below. For example, on
                // tab 1 with pageSize 10, a reply of 7 rows means there is nothing more, so the
                // footer shows the "last" string and load-more is marked done; the request below
                // is still sent.
                if (mCourseBean != null && beanListAll.size() < pageSize) {
                    // These texts are set through the ClassicsFooter class rather than the footer
                    // field, so the change applies to every ClassicsFooter.
                    ClassicsFooter.REFRESH_FOOTER_FINISH = getString(R.string.last);
                    ClassicsFooter.REFRESH_FOOTER_ALLLOADED = getString(R.string.last);
                    refreshlayout.finishLoadmore(true);
                } else {
                    // Only the finish text goes back to "loading"; the all-loaded text keeps
                    // whatever the other branch last set.
                    ClassicsFooter.REFRESH_FOOTER_FINISH = getString(R.string.loading);
                }
                // Page stays at 1 while pageSize doubles, so each reply holds every row so far.
                // Tab 1 asks for 20, then 40, then 80, and requestSuccess replaces the list with
                // each larger first page.
                switch (position) {
                    case 0:
                        mOrderPosition = 5;
                        //每次加载更多时把请求的条数翻倍
                        initInfo(mOrderPosition, page, pageSize += pageSize);
                        break;
                    case 1:
                        mOrderPosition = 2;
                        initInfo(mOrderPosition, page, pageSize += pageSize);
                        break;
                    case 2:
                        mOrderPosition = 1;
                        initInfo(mOrderPosition, page, pageSize += pageSize);
                        break;
                    case 3:
                        mOrderPosition = 3;
                        initInfo(mOrderPosition, page, pageSize += pageSize);

                        break;
                }
                // Closes the footer 2000 ms later, independent of the request's reply.
                coachFresh.finishLoadmore(2000);
            }
        });
        // The ListView shows rlEmptyCoach by itself when the adapter is empty; requestSuccess also
        // switches both views by hand.
        lvCourse.setEmptyView(rlEmptyCoach);


    }

    @Override
    public void initListener() {
        // Row i indexes beanListAll directly, which lines up with the rows because the adapter is
        // built on that same list.
        lvCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                switch (position) {
                    case 0:
                        // On the all-orders tab the row's own order_status decides the target: 1
                        // goes to payment, 3 and 8 to the timetable, and 5 and 6 to a course
                        // detail. Statuses 2, 4, 7 and any other value do nothing.
                        switch (beanListAll.get(i).getOrder_status()) {
                            case 1:
                                //快速支付订单
                                Intent in1 = new Intent(getActivity(), ComfirPayActivity.class);
                                in1.putExtra("order_id", beanListAll.get(i).getId());
                                LogUtil.i("order_id", "" + beanListAll.get(i).getId());
                                startActivity(in1);
                                break;
                            case 2:
                                break;
                            case 3:
                                //利用状态进行页面的跳转
                                Intent in3 = new Intent(getActivity(), MineTimeTableActivity.class);
                                in3.putExtra("order_id", beanListAll.get(i).getId());
                                in3.putExtra("coach_phone", beanListAll.get(i).getPhone());
                                in3.putExtra("coach_name", beanListAll.get(i).getCoach_title());
                                in3.putExtra("coach_title", beanListAll.get(i).getCourse_title());
                                //在暂时不考虑多个上课时间
                                in3.putExtra("coach_date", beanListAll.get(i).getDate().get(0));
                                in3.putExtra("coach_venue", beanListAll.get(i).getField_title());
                                in3.putExtra("coach_addr", beanListAll.get(i).getPhone());
                                in3.putExtra("coach_head", beanListAll.get(i).getImg());
                                in3.putExtra("status", beanListAll.get(i).getStatus());
                                in3.putExtra("type_name", beanListAll.get(i).getType_name());
                                //存储课程类型到Intent
                                initSwitchData(beanListAll.get(i).getType_name(), in3);
                                startActivity(in3);
                                break;
                            case 4:
                                break;
                            case 5:
                                // Only the exact "陪打" string opens PacerCourseDetailActivity; any
                                // other type name goes to PersonalTrainingDetailsActivity, and a
                                // null name throws here.
                                if (beanListAll.get(i).getType_name().equals("陪打")) {
                                    Intent intent1 = new Intent(getActivity(), PacerCourseDetailActivity.class);
                                    intent1.putExtra("schedule_id", beanListAll.get(i).getSchedule_id());
                                    intent1.putExtra("course_id", beanListAll.get(i).getCourse_id());
                                    initSwitchData(beanListAll.get(i).getType_name(), intent1);
                                    // mLat and mLon stay null until the first GPS fix arrives, so
                                    // the detail screen can receive no coordinates.
                                    intent1.putExtra("lat", mLat);
                                    intent1.putExtra("lon", mLon);
                                    startActivity(intent1);

                                } else {
                                    Intent in5 = new Intent(getActivity(), PersonalTrainingDetailsActivity.class);
                                    in5.putExtra("schedule_id", beanListAll.get(i).getSchedule_id());
                                    in5.putExtra("course_id", beanListAll.get(i).getCourse_id());
                                    initSwitchData(beanListAll.get(i).getType_name(), in5);
                                    in5.putExtra("lat", mLat);
                                    in5.putExtra("lon", mLon);
                                    startActivity(in5);
                                }
                                break;
                            case 6:
                                if (beanListAll.get(i).getType_name().equals("陪打")) {
                                    Intent intent1 = new Intent(getActivity(), PacerCourseDetailActivity.class);
                                    intent1.putExtra("schedule_id", beanListAll.get(i).getSchedule_id());
                                    intent1.putExtra("course_id", beanListAll.get(i).getCourse_id());
                                    initSwitchData(beanListAll.get(i).getType_name(), intent1);
                                    intent1.putExtra("lat", mLat);
                                    intent1.putExtra("lon", mLon);
                                    startActivity(intent1);
                                } else {
                                    Intent in6 = new Intent(getActivity(), PersonalTrainingDetailsActivity.class);
                                    in6.putExtra("schedule_id", beanListAll.get(i).getSchedule_id());
                                    in6.putExtra("course_id", beanListAll.get(i).getCourse_id());
                                    // Same mapping as initSwitchData, written inline: "私教" gives
                                    // 2, "陪打" gives 1, "团课" gives 3, and any other name adds no
                                    // extra.
                                    switch (beanListAll.get(i).getType_name()) {
                                        case "私教":
                                            in6.putExtra("course_type", 2);
                                            break;
                                        case "陪打":
                                            in6.putExtra("course_type", 1);
                                            break;
                                        case "团课":
                                            in6.putExtra("course_type", 3);
                                            break;
                                    }
                                    in6.putExtra("lat", mLat);
                                    in6.putExtra("lon", mLon);
                                    startActivity(in6);
                                }
                                break;
                            case 7:
                                break;
                            case 8:
                                Intent in8 = new Intent(getActivity(), MineTimeTableActivity.class);
                                in8.putExtra("order_id", beanListAll.get(i).getId());
                                in8.putExtra("coach_phone", beanListAll.get(i).getPhone());
                                in8.putExtra("status", beanListAll.get(i).getStatus());
                                in8.putExtra("order_status", beanListAll.get(i).getOrder_status());
                                in8.putExtra("type_name", beanListAll.get(i).getType_name());
                                in8.putExtra("order_status", beanListAll.get(i).getOrder_status());
                                // The number is stored under "course_type_id", not "course_type",
                                // so the timetable screen reads it from a different key than in
                                // the other branches.
                                switch (beanListAll.get(i).getType_name()) {
                                    case "私教":
                                        in8.putExtra("course_type_id", 2);
                                        break;
                                    case "陪打":
                                        in8.putExtra("course_type_id", 1);
                                        break;
                                    case "团课":
                                        in8.putExtra("course_type_id", 3);
                                        break;
                                }
                                startActivity(in8);
                                break;
                        }
                        break;
                    // Tab 1 sends every row to payment without looking at its order_status.
                    case 1:
                        //既然进入未完成状态订单，那么直接 利用状态进行页面的跳转
                        Intent mIntentComfir = new Intent(getActivity(), ComfirPayActivity.class);
                        mIntentComfir.putExtra("order_id", beanListAll.get(i).getId());
                        LogUtil.i("order_id", "" + beanListAll.get(i).getId());
                        startActivity(mIntentComfir);
                        break;
                    // Tabs 2 and 3 build the same timetable extras as order_status 3 on tab 0.
                    case 2:
                        //既然进入已完成状态订单，那么直接 利用状态进行页面的跳转
                        Intent intent = new Intent(getActivity(), MineTimeTableActivity.class);
                        intent.putExtra("order_id", beanListAll.get(i).getId());
                        intent.putExtra("coach_phone", beanListAll.get(i).getPhone());
                        intent.putExtra("coach_name", beanListAll.get(i).getCoach_title());
                        intent.putExtra("coach_title", beanListAll.get(i).getCourse_title());
                        //在暂时不考虑多个上课时间
                        intent.putExtra("coach_date", beanListAll.get(i).getDate().get(0));
                        intent.putExtra("coach_venue", beanListAll.get(i).getField_title());
                        intent.putExtra("coach_addr", beanListAll.get(i).getPhone());
                        intent.putExtra("coach_head", beanListAll.get(i).getImg());
                        intent.putExtra("status", beanListAll.get(i).getStatus());
                        intent.putExtra("type_name", beanListAll.get(i).getType_name());
                        initSwitchData(beanListAll.get(i).getType_name(), intent);
                        startActivity(intent);
                        break;
                    case 3:
                        //既然进入已取消状态订单，那么直接 利用状态进行页面的跳转
                        Intent intents = new Intent(getActivity(), MineTimeTableActivity.class);
                        intents.putExtra("order_id", beanListAll.get(i).getId());
                        intents.putExtra("coach_phone", beanListAll.get(i).getPhone());
                        intents.putExtra("coach_name", beanListAll.get(i).getCoach_title());
                        intents.putExtra("coach_title", beanListAll.get(i).getCourse_title());
                        //在暂时不考虑多个上课时间
                        intents.putExtra("coach_date", beanListAll.get(i).getDate().get(0));
                        intents.putExtra("coach_venue", beanListAll.get(i).getField_title());
                        intents.putExtra("coach_addr", beanListAll.get(i).getPhone());
                        intents.putExtra("coach_head", beanListAll.get(i).getImg());
                        intents.putExtra("status", beanListAll.get(i).getStatus());
                        intents.putExtra("type_name", beanListAll.get(i).getType_name());
                        initSwitchData(beanListAll.get(i).getType_name(), intents);
                        startActivity(intents);
                        break;
                }
            }
        });

    }

    /**
     * 把课程类型放进跳转Intent
     *
     * @param type_name 课程type
     * @param intent    界面
     */
    private void initSwitchData(String type_name, Intent intent) {
        // A null type name makes this switch throw NullPointerException; a name outside the three
        // cases leaves the intent without course_type.
        switch (type_name) {
            case "私教":
                intent.putExtra("course_type", 2);
                break;
            case "陪打":
                intent.putExtra("course_type", 1);
                break;
            case "团课":
                intent.putExtra("course_type", 3);
                break;
        }
    }

    @Override
    public void initData() {
        initDatas();
    }


    private void initDatas() {
        // Resets to page 1 and the tab's base size, 20 for tab 0 and 10 otherwise, which also
        // undoes any doubling done by load-more. An index outside 0 to 3 sends nothing.
        switch (position) {
            case 0:
                mOrderPosition = 5;
                // The assignment stores the base size in the field that load-more later doubles,
                // and the same value is passed as the argument.
                initInfo(mOrderPosition, 1, pageSize = 20);
                break;
            case 1:
                //未完成
                mOrderPosition = 2;
                initInfo(mOrderPosition, 1, pageSize = 10);
                break;
            case 2:
                //已完成
                mOrderPosition = 1;
                initInfo(mOrderPosition, 1, pageSize = 10);
                break;
            case 3:
                //已取消
                mOrderPosition = 3;
                initInfo(mOrderPosition, 1, pageSize = 10);
                break;
        }
    }

    /**
     * Index i becomes position and must be 0 to 3 for data to load; url is stored under MKEY and
     * read back into name.
     */
    public static Fragment getFragment(String url, int i) {
        MyOrderFragment fragment = new MyOrderFragment();
        Bundle boomdle = new Bundle();
        boomdle.putString(MKEY, url);
        boomdle.putInt(FKEY, i);
        fragment.setArguments(boomdle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 every time the fragment resumes, so the list is fetched again on return
        // from a detail or payment screen.
        initDatas();
    }

    /**
     * The parameter pageSize shadows the field, so the request uses the value passed in. The three
     * numbers are sent as strings in the form map together with the stored token.
     */
    private void initInfo(int status, int pageNumber, int pageSize) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("status", String.valueOf(status));
        map.put("pageNumber", String.valueOf(pageNumber));
        map.put("pageSize", String.valueOf(pageSize));
        OkHttp.postAsync(HostUtils.HOST + "/user/orderList", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                //No Internet
                ExceptionUtil.NetWorkBack(getActivity());
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtil.i("MyOrderFragment", "订单列表" + result);
                // The reply can arrive after onDestroyView has nulled the bound views or after the
                // fragment has left its activity; returning here keeps the code below from using
                // them.
                if (lvCourse == null || getActivity() == null) {
                    return;
                }
                Gson gson = new Gson();
                //生成新的BEAN
                mCourseBean = gson.fromJson(result, CourseBean.class);
                //get ListBean
                List<CourseBean.DataBean.ListBean> beanList = mCourseBean.getData().getList();
                //先要清空集合
                beanListAll.clear();
                // Clearing first means each reply replaces the whole list instead of appending to
                // it, which fits load-more asking again for page 1 with a larger size.
                beanListAll.addAll(beanList);
                if (adapter == null) {
                    // Built once, on beanListAll itself, with the position and with the
                    // coordinates known at this moment. Later fixes assign new Double objects to
                    // mLat and mLon but do not change the values already passed here.
                    adapter = new CourseManageAdapter(getActivity(), beanListAll, position, mLat, mLon);
                    lvCourse.setAdapter(adapter);
                    LogUtil.i("MyOrderFragment", "" + beanListAll.size());
                } else {
                    // Later replies pass the same list object back to the existing adapter.
                    adapter.getData(beanListAll);
                }
                // Shows the list or the empty layout with the "no data" text, depending on whether
                // the reply had rows.
                if (beanListAll.size() != 0) {
                    lvCourse.setVisibility(View.VISIBLE);
                    rlEmptyCoach.setVisibility(View.GONE);
                } else {
                    lvCourse.setVisibility(View.GONE);
                    rlEmptyCoach.setVisibility(View.VISIBLE);
                    tvEmpty.setText(R.string.not_have_data);
                }
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields to the view returned by the base onCreateView and keeps the Unbinder
        // for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops GPS updates together with the view; without this the listener would keep writing
        // mLat and mLon after the view is gone.
        mLocationManager.removeUpdates(mLocationListener);
        // unbind nulls the bound views, which the guard in requestSuccess relies on; a second call
        // throws IllegalStateException.
        unbinder.unbind();
    }
    //定位
   LocationListener mLocationListener = new LocationListener() {
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        @Override
        public void onLocationChanged(Location mlocal) {
            // Only latitude and longitude are kept, and each fix overwrites the previous one.
            if (mlocal != null) {
                Double lat = mlocal.getLatitude();
                Double lon = mlocal.getLongitude();
                mLat = lat;
                mLon = lon;
            }
        }


        // Status and provider changes are ignored; mLat and mLon keep the last fix.
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };
}
