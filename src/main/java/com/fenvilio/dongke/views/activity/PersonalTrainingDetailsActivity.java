/*
 * Shows the detail page for one course or pacer session and starts booking from it. Ids arrive
 * either as intent extras, which the router also injects, or as the s_id, c_id and type query
 * parameters of a link. initData uses the extras when both the schedule and course ids are
 * non-zero, otherwise the link values, and then fetches the detail and the recommendations. The
 * detail response fills the banner, the two-tab pager, the title and the share data. The booking
 * button branches on mPacerState: zero leads through a login check to a calendar sheet (types 1
 * and 2) or to student selection (type 3), while non-zero posts a pacer order directly.
 */
package com.fenvilio.dongke.views.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.fenvilio.dongke.autils.GlideImageLoader;
import com.fenvilio.dongke.autils.HostUtils;
import com.fenvilio.dongke.autils.LogUtil;
import com.fenvilio.dongke.autils.OkHttp;
import com.fenvilio.dongke.autils.OkJson;
import com.fenvilio.dongke.autils.RecyclerViewClickListener;
import com.fenvilio.dongke.autils.decorator.EventDecorator;
import com.fenvilio.dongke.models.HomeAdapter;
import com.fenvilio.dongke.models.MyStudentSAdapter;
import com.fenvilio.dongke.models.PersonalDetailAdapter;
import com.fenvilio.dongke.models.bean.CourseDetailBean;
import com.fenvilio.dongke.models.bean.CourseRecommendBean;
import com.fenvilio.dongke.models.bean.CourseScheduleBean;
import com.fenvilio.dongke.models.bean.EvaueBean;
import com.fenvilio.dongke.models.bean.LeagueStudentBean;
import com.fenvilio.dongke.models.bean.PeiQiBean;
import com.fenvilio.dongke.models.bean.YuYueBean;
import com.fenvilio.dongke.views.base.BaseActivity;
import com.fenvilio.dongke.views.viewcustom.AppBarStateChangeListener;
import com.fenvilio.dongke.views.viewcustom.MyBanner;
import com.fenvilio.dongke.views.viewcustom.WrapContentHeightViewPager;
import com.google.gson.Gson;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/banner/app")
public class PersonalTrainingDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_titlebar_back)
    ImageView ivTitlebarBack;
    @BindView(R.id.tv_titlebar_name)
    TextView tvTitlebarName;
    @BindView(R.id.rl_status_bar)
    RelativeLayout rlStatusBar;
    @BindView(R.id.ll_empty_course)
    LinearLayout llEmptyCourse;
    /**
     * The iv_detail_icon view is bound as the image banner that initBanner fills with the detail
     * response's banner URLs.
     */
    @BindView(R.id.iv_detail_icon)
    MyBanner myBanner;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.detail_vp)
    WrapContentHeightViewPager detailVp;
    @BindView(R.id.bt_lijiyuyue)
    LinearLayout btLijiyuyue;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.recy_empty_detail)
    RecyclerView recyDetail;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * Date strings from the last month-availability response; initPeiqi reads each one by fixed
     * character positions.
     */
    private List<String> data;


    /**
     * Pacer-booking values read from the launching intent in initView and passed unchanged to
     * initConfirmYuyue; a zero mFiledId makes that call send the double coordinates instead of the
     * String ones.
     */
    private int mFiledId;
    private int mUserId;
    private String mFiledTitle;
    private int mHourTime;
    @Autowired
    String url;
    /**
     * Tab titles for the pager; each successful detail response appends its two titles.
     */
    private List<String> mtitles = new ArrayList<>();
    /**
     * Ids from the launching intent, set by router injection and read again in initView; 0 means
     * absent, in which case the link-derived m* values are used.
     */
    @Autowired
    int course_id = 0;
    @Autowired
    int schedule_id = 0;
    @Autowired
    int course_type = 0;
    /**
     * Ids parsed from a link's query parameters; they stay 0 when the page is not opened from a
     * link.
     */
    private int mCourseId;
    private int mCourseType;
    private int mSecheduleId;

    /**
     * Injects the router extras before returning the layout resource id, so course_id,
     * schedule_id, course_type and url hold the extras from here on.
     */
    @Override
    public int getLayout() {
        ARouter.getInstance().inject(this);
        return 2130968632;
    }

    /**
     * 0 (the default) makes the booking button start course booking; any other pacer_state value
     * sends a pacer order through initConfirmYuyue.
     */
    private int mPacerState = 0;

    /**
     * Only the home item finishes the page, but every item is reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    /**
     * Activity reference used by the anonymous listeners and callbacks below.
     */
    final Context context = this;
    private String mUrl;

    /**
     * Recommended courses from the last recommendation response; item taps index into it by
     * adapter position.
     */
    private List<CourseRecommendBean.DataBean> mRecommend;
    /**
     * The "login" preferences; every request below sends its token, and an empty token means the
     * user is not logged in.
     */
    private SharedPreferences mShared;
    private EvaueBean.CustomBean customBean;
    private String mDate;
    private String mTimeNodes;
    private String mAddress;
    /**
     * Coordinates read as double extras; 0 when the lat or lon extra is absent or stored as
     * another type.
     */
    private Double mLat;
    private Double mLon;
    private String mTitle;
    private String mSportType;
    private List<String> mBannerList = new ArrayList<>();
    /**
     * Launching intent kept so initPeiqi and the date-selection callback can read schedule_id and
     * course_type from it again.
     */
    private Intent intent;

    @Override
    public void initView() {
        initToolbar();
        // On API 21 exactly, the app bar's state list animator is removed.
        if (Build.VERSION.SDK_INT == 21) {
            appBar.setStateListAnimator(null);
        }
        tabLayout.setupWithViewPager(detailVp);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Keeps one page on each side alive, which covers both tabs.
        detailVp.setOffscreenPageLimit(1);
        mShared = getSharedPreferences("login", Context.MODE_PRIVATE);
        intent = getIntent();
        mLat = intent.getDoubleExtra("lat", 0);
        mLon = intent.getDoubleExtra("lon", 0);
        course_id = intent.getIntExtra("course_id", 0);
        schedule_id = intent.getIntExtra("schedule_id", 0);
        course_type = intent.getIntExtra("course_type", 0);
        mPacerState = intent.getIntExtra("pacer_state", 0);
        mAddress = intent.getStringExtra("address");
        mFiledTitle = intent.getStringExtra("filed_title");
        mTimeNodes = intent.getStringExtra("time_nodes");
        // The lat and lon keys are also read as Strings; a Bundle returns null or 0 for whichever
        // type was not stored, so at most one of each pair carries the value.
        mFiledLat = intent.getStringExtra("lat");
        mFiledLon = intent.getStringExtra("lon");
        LogUtil.i("TAG", mFiledLat + mFiledLon);
        mDate = intent.getStringExtra("date");
        mFiledId = intent.getIntExtra("filed_id", 0);
        mUserId = intent.getIntExtra("user_id", 0);
        mHourTime = intent.getIntExtra("hour_time", 0);

        // Link launch: if any of s_id, c_id or type is missing or not numeric, parsing stops there
        // and the remaining link ids stay 0.
        Uri uri = getIntent().getData();
        //通过链接打开时从链接参数读取课程信息
        if (uri != null) {
            String s_id = uri.getQueryParameter("s_id");
            String c_id = uri.getQueryParameter("c_id");
            String type = uri.getQueryParameter("type");
            LogUtil.i("m==", s_id + c_id + type);
            try {
                mSecheduleId = Integer.parseInt(s_id);
                mCourseId = Integer.parseInt(c_id);
                mCourseType = Integer.parseInt(type);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Installs the toolbar as the action bar with an empty built-in title, so only toolbarTitle
     * shows, and wires the share item and the navigation icon.
     */
    private void initToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        // Raised above the toolbar's own children so the custom title stays visible.
        toolbarTitle.bringToFront();
        toolbar.setNavigationIcon(2130837593);
        // Handles only the share item, yet reports every item as handled; no dialog opens when the
        // chosen type is outside 1 to 3.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.action_search) {

                    // course_type from the launching intent is checked first; when it is 0 the
                    // link-derived mCourseType decides. mUrl, mTitle and mSportType are set only
                    // after the detail request succeeds.
                    int shareType = course_type != 0 ? course_type : mCourseType;
                    if (shareType == 1) {
                        // Pacer shares put the first sports id in the title, while private and
                        // group shares use the course title; for example, mTitle "Yoga" gives
                        // "【Yoga】\t\t私教".
                        SharedUtilActivity.initSharedDialog(PersonalTrainingDetailsActivity.this, mUrl, "【" + mSportType + "】" + "\t\t" + "陪打", context.getString(2131230943));
                    }
                    if (shareType == 2) {
                        SharedUtilActivity.initSharedDialog(PersonalTrainingDetailsActivity.this, mUrl, "【" + mTitle + "】" + "\t\t" + "私教", context.getString(2131230943));
                    }
                    if (shareType == 3) {
                        SharedUtilActivity.initSharedDialog(PersonalTrainingDetailsActivity.this, mUrl, "【" + mTitle + "】" + "\t\t" + "团课", context.getString(2131230943));
                    }
                }
                return true;
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(2131689472, menu);
        return true;
    }

    /**
     * Menus whose class is exactly MenuBuilder get setOptionalIconsVisible(true) by reflection so
     * that overflow items show their icons; subclasses are skipped, and any reflection failure is
     * printed before the panel is prepared as usual.
     */
    @SuppressLint("RestrictedApi")
    @Override
    protected boolean onPrepareOptionsPanel(View view, Menu menu) {
        if (menu != null && menu.getClass() == MenuBuilder.class) {
            try {
                Method m = menu.getClass().getDeclaredMethod(
                        "setOptionalIconsVisible", Boolean.TYPE);
                m.setAccessible(true);
                m.invoke(menu, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onPrepareOptionsPanel(view, menu);
    }

    private AppBarStateChangeListener mAppBarListener;

    /**
     * Runs each time the menu is prepared and rebuilds the app bar listener around the current
     * share item.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        final MenuItem shareItem = menu.findItem(R.id.action_search);

        // The old listener is removed first; otherwise every preparation would add one more
        // listener, each updating its own, possibly stale, item.
        if (mAppBarListener != null) {
            appBar.removeOnOffsetChangedListener(mAppBarListener);
        }
        mAppBarListener = new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // The expanded state and any intermediate state use the white title with one pair
                // of icons; only the fully collapsed state switches to black text and the other
                // pair.
                if (state == State.EXPANDED) {
                    toolbarTitle.setTextColor(Color.WHITE);
                    toolbar.setNavigationIcon(2130837697);
                    shareItem.setIcon(2130837701);
                } else if (state == State.COLLAPSED) {
                    toolbarTitle.setTextColor(Color.BLACK);
                    toolbar.setNavigationIcon(2130837593);
                    shareItem.setIcon(2130837728);
                } else {
                    toolbarTitle.setTextColor(Color.WHITE);
                    toolbar.setNavigationIcon(2130837697);
                    shareItem.setIcon(2130837701);
                }
            }
        };
        appBar.addOnOffsetChangedListener(mAppBarListener);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Uses the extras when both schedule_id and course_id are non-zero, otherwise the link ids.
     * Example: extras schedule_id 12 and course_id 0 fall through to mSecheduleId and mCourseId,
     * which stay 0 unless a link supplied them.
     */
    @Override
    public void initData() {
        if (schedule_id != 0 && course_id != 0) {
            initCourseDetail(schedule_id, course_id);
            initCourserecommend(course_id);
        } else {
            initCourseDetail(mSecheduleId, mCourseId);
            initCourserecommend(mCourseId);
        }
    }

    /**
     * Rebuilds images from mBannerList and starts the banner with the Glide loader, indicator
     * settings, autoplay and a 5000 ms delay; it runs again on each successful detail response.
     */
    private void initBanner() {
        //绑定网络数据
        images.clear();
        // The loader and the image list are set inside the loop for each URL; the setImages call
        // after the loop also covers an empty list, where no loader is set here.
        for (int i = 0; i < mBannerList.size(); i++) {
            images.add(mBannerList.get(i));
            //绑定选择器--不设置默认网络加载器
            myBanner.setImageLoader(new GlideImageLoader());
            myBanner.setImages(images);
        }
        myBanner.setImages(images);
        myBanner.setBannerStyle(1);
        myBanner.isAutoPlay(true);
        myBanner
                .setIndicatorGravity(6)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Opens the tapped image full screen; position indexes mBannerList, which
                        // holds the same URLs in the same order as images.
                        Intent intent = new Intent(context, PhotoZoomActivity.class);
                        intent.putExtra("photo", mBannerList.get(position));
                        startActivity(intent);
                    }
                });
        myBanner.setDelayTime(5000);
        myBanner.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Two page listeners are attached: the one set with setOnPageChangeListener and the one added
     * with addOnPageChangeListener, and both are notified on each page change.
     */
    @Override
    public void initListener() {


        /***********************************解决viepager中嵌套scrollview显示不全****************************************/
        detailVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resizes the pager to the selected page so pages of different heights show in
                // full; both API branches make the same call.
                if (Build.VERSION.SDK_INT > 19) {
                    detailVp.resetHeight(position);
                } else {
                    detailVp.resetHeight(position);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        /***********************************解决viepager中嵌套scrollview滑动****************************************/
        detailVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Scrolls the page back to the top whenever a tab is selected.
                NestedScrollView n = (NestedScrollView) findViewById(R.id.nestedScrollView);
                n.scrollTo(0, 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * URLs handed to the banner, rebuilt from mBannerList by initBanner.
     */
    private List<String> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        ButterKnife.bind(this);
    }


    /**
     * Row of the student dialog that the confirm button reads; reset to 0 each time the dialog
     * opens.
     */
    private int mPosition;
    /**
     * Field coordinates read as String extras; initConfirmYuyue uses them instead of mLat and mLon
     * when mFiledId is non-zero.
     */
    private String mFiledLat;
    private String mFiledLon;

    /**
     * 底部弹出框显示选择学员
     */
    private void selectStudentDialog(final List<LeagueStudentBean.DataBean.InfoBean> bean) {
        // Bottom dialog listing the bound students; bean must hold at least one entry because row
        // 0 is preselected. Confirm opens SubscribeCourseActivity as a group booking for the
        // chosen student.
        View view = View.inflate(this, 2130968716, null);
        // 2 显示dialog页面
        final Dialog dialog = new Dialog(this, R.style.Theme_Design_BottomSheetDialog);
        dialog.setContentView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // 3 设置弹出菜单的参数
        Window window = dialog.getWindow();
        window.setWindowAnimations(2131362207);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;// 设置x坐标
        wl.y = getWindow().getWindowManager().getDefaultDisplay().getHeight();// 设置y坐标
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;// 设置宽度
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;// 设置高度

        Button btn_select_affirm = (Button) view.findViewById(R.id.bt_select_affirm);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        RecyclerView lv_select = (RecyclerView) view.findViewById(R.id.recy_select_student);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        lv_select.setLayoutManager(layoutManager);

        // Row 0 is preselected and mPosition matches it, so confirming without a tap books the
        // first student.
        bean.get(0).setChecked(true);
        mPosition = 0;
        final MyStudentSAdapter myStudentSAdapter = new MyStudentSAdapter(this, bean);
        lv_select.setAdapter(myStudentSAdapter);


        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn_select_affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Confirms only when the row at mPosition is checked; mPosition starts at the
                // preselected row 0 and is updated by the row tap listener below.
                if (myStudentSAdapter.mList.get(mPosition).getChecked()) {
                    Intent intent = new Intent(PersonalTrainingDetailsActivity.this, SubscribeCourseActivity.class);
                    // The extras' schedule id is used when non-zero, else the link's.
                    if (schedule_id != 0) {
                        intent.putExtra("order_schedule_id", schedule_id);
                    } else {
                        intent.putExtra("order_schedule_id", mSecheduleId);
                    }
                    intent.putExtra("relation_user_id", myStudentSAdapter.mList.get(mPosition).getId());
                    intent.putExtra("mType", "团课");
                    startActivity(intent);
                    dialog.dismiss();
                } else {
                    Toast.makeText(context, "请选择学员", Toast.LENGTH_SHORT).show();
                }

            }
        });

        dialog.onWindowAttributesChanged(wl);
        // 4 设置点击消失
        dialog.setCanceledOnTouchOutside(true);
        // 5 显示
        dialog.show();

        // A row tap clears every student's checked flag, checks the tapped row, stores its
        // position in mPosition and redraws the list; the tapped RadioButton is also set directly
        // so it shows the new state before the redraw.
        lv_select.addOnItemTouchListener(new RecyclerViewClickListener(this, new RecyclerViewClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        mPosition = position;
                        RadioButton radioButton = (RadioButton) view.findViewById(R.id.rb_select_coach);
                        for (LeagueStudentBean.DataBean.InfoBean str : bean) {
                            str.setChecked(false);
                            radioButton.setChecked(false);
                        }
                        bean.get(position).setChecked(true);
                        radioButton.setChecked(true);
                        myStudentSAdapter.notifyDataSetChanged();
                    }

                    public void onItemLongClick(View view, int position) {

                    }
                })
        );
    }

    @OnClick({R.id.bt_lijiyuyue})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.bt_lijiyuyue:

                // Zero mPacerState means course booking, typed by course_type or, when that is 0,
                // by the link-derived mCourseType. Types 1 and 2 go through initIsLogin to the
                // calendar sheet; type 3 needs a token and then initSelectStudent. Other type
                // values do nothing.
                if (mPacerState == 0) {
                    if (course_type != 0) {
                        //判断为3种课程状态
                        if (course_type == 1) {
                            initIsLogin();
                        }
                        if (course_type == 2) {
                            initIsLogin();
                        }
                        if (course_type == 3) {
                            //跳转选学员页面
                            if (mShared.getString("token", "").isEmpty()) {
                                Intent intent = new Intent(this, LoginActivity.class);
                                intent.putExtra("status", 0);
                                startActivity(intent);
                            } else {
                                initSelectStudent();
                            }
                        }
                    } else {
                        if (mCourseType == 1) {
                            initIsLogin();
                        }
                        if (mCourseType == 2) {
                            initIsLogin();
                        }
                        if (mCourseType == 3) {
                            //跳转选学员页面
                            if (mShared.getString("token", "").isEmpty()) {
                                Intent intent = new Intent(this, LoginActivity.class);
                                intent.putExtra("status", 0);
                                startActivity(intent);
                            } else {
                                initSelectStudent();
                            }
                        }
                    }
                } else {
                    // Pacer booking: with mFiledId 0 the double coordinates are sent as text, so
                    // mLon 121.5 becomes "121.5" and an absent value becomes "0.0"; otherwise the
                    // String field coordinates are sent.
                    if (mFiledId == 0) {
                        initConfirmYuyue(schedule_id, mDate, mHourTime, mTimeNodes, mFiledId, String.valueOf(mLon), String.valueOf(mLat), mFiledTitle, mUserId, mAddress);
                    } else {
                        initConfirmYuyue(schedule_id, mDate, mHourTime, mTimeNodes, mFiledId, mFiledLon, mFiledLat, mFiledTitle, mUserId, mAddress);
                    }

                }

                break;
            default:
                break;
        }
    }

    /**
     * A non-empty stored token opens the calendar sheet; otherwise LoginActivity starts with
     * status 0 and nothing else happens.
     */
    private void initIsLogin() {
        if (!mShared.getString("token", "").isEmpty()) {
            showSheetDialog();
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("status", 0);
            startActivity(intent);
        }
    }


    /**
     * 获取当月可预约日期并标记到日历上
     *
     * @param calendarView
     * @param date
     */
    private void initPeiqi(final MaterialCalendarView calendarView, final Date date) {

        // Marks the bookable days of date's month on calendarView. The work runs on a worker
        // thread because OkJson.post returns the response body directly, and UI changes go back
        // through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    PeiQiBean peiQiBean = new PeiQiBean();
                    // Only year and month are formatted, so the request covers the whole month
                    // that contains date.
                    final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.CHINA);

                    String now = sdf.format(date);
                    peiQiBean.setDate(now);
                    // The intent's schedule_id and course_type are sent only when all three id
                    // fields are non-zero; otherwise the link-derived values are sent.
                    if (course_id != 0 && schedule_id != 0 && course_type != 0) {
                        peiQiBean.setSchedule_id(intent.getIntExtra("schedule_id", 0));
                        peiQiBean.setType(intent.getIntExtra("course_type", 0));

                    } else {
                        peiQiBean.setSchedule_id(mSecheduleId);
                        peiQiBean.setType(mCourseType);
                    }
                    String json = new Gson().toJson(peiQiBean);
                    Log.i("str", json);

                    final String str = OkJson.post(HostUtils.HOST + "schedule/course", json);
                    Log.i("str", str);
                    //解析json

                    try {
                        JSONObject object = new JSONObject(str);
                        int code = object.getInt("code");
                        final String msg = object.getString("msg");
                        // code 1 means success; any other code shows the server's msg.
                        if (code == 1) {

                            PersonalTrainingDetailsActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Gson gson = new Gson();
                                    CourseScheduleBean mCourseBean = gson.fromJson(str, CourseScheduleBean.class);
                                    data = mCourseBean.getData();
                                    // Each string is read at positions 0-3, 5-6 and 8-9 as year,
                                    // month and day, so it needs at least 10 characters with
                                    // digits there. The month is reduced by 1 because Calendar
                                    // months start at 0. Each date gets its own red decorator
                                    // holding that one day; decorators are only added here, so
                                    // marks from earlier months remain after a month change.
                                    if (data.size() != 0) {
                                        for (int i = 0; i < data.size(); i++) {
                                            String start_time = data.get(i);
                                            String mYear = start_time.substring(0, 4);
                                            String mMonth = start_time.substring(5, 7);
                                            String mDay = start_time.substring(8, 10);
                                            Calendar instance = Calendar.getInstance();
                                            instance.set(Calendar.YEAR, Integer.parseInt(mYear));
                                            instance.set(Calendar.MONTH, Integer.parseInt(mMonth) - 1);
                                            instance.set(Calendar.DATE, Integer.parseInt(mDay));
                                            List<CalendarDay> mListCalender = new ArrayList<CalendarDay>();
                                            CalendarDay day = CalendarDay.from(instance);
                                            mListCalender.add(day);
                                            int color = Color.RED;
                                            calendarView.addDecorator((new EventDecorator(color, mListCalender, "可预约",PersonalTrainingDetailsActivity.this)));
                                        }

                                    }
                                }
                            });
                        } else {
                            PersonalTrainingDetailsActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(PersonalTrainingDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            });

                        }
                    } catch (JSONException e) {
                        // Malformed JSON is only printed, and no message is shown.
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    // Network failures are reported through ExceptionUtil.NetWorkBack.
                    e.printStackTrace();
                    ExceptionUtil.NetWorkBack(PersonalTrainingDetailsActivity.this);
                }
            }
        }).start();


    }

    /**
     * 底部弹出框显示
     */
    private void showSheetDialog() {
        // Bottom sheet with a calendar of bookable days; selecting a day requests booking details
        // for it through initYuyue.
        View view = View.inflate(this, 2130968657, null);
        // 2 显示dialog页面
        final Dialog dialog = new Dialog(this, R.style.Theme_Design_BottomSheetDialog);
        dialog.setContentView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // 3 设置弹出菜单的参数
        Window window = dialog.getWindow();
        window.setWindowAnimations(2131362207);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;// 设置x坐标
        wl.y = getWindow().getWindowManager().getDefaultDisplay().getHeight();// 设置y坐标
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;// 设置宽度
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;// 设置高度
        dialog.onWindowAttributesChanged(wl);
        // 4 设置点击消失
        dialog.setCanceledOnTouchOutside(true);
        //日历控件初始化
        final MaterialCalendarView calendarView = (MaterialCalendarView) view.findViewById(R.id.calender_diolog);
        // Week labels start on Sunday.
        String[] arr = new String[]{"日", "一", "二", "三", "四", "五", "六"};
        calendarView.setWeekDayLabels(arr);
        TextView tv_date = (TextView) view.findViewById(R.id.tv_calendar_date);
        final SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
        // A local mDate, not the field, formatted as year and month for the header; the header
        // text is not updated when the month changes.
        String mDate = format.format(new Date());
        tv_date.setText(mDate);
        // Marks the current month first; each later month change requests that month.
        initPeiqi(calendarView, new Date());

        calendarView.setShowOtherDates(MaterialCalendarView.SHOW_ALL);
        calendarView.setSelectionColor(getResources().getColor(2131558441));

        // Days before today cannot be selected.
        calendarView.state().edit()
                .setMinimumDate(new Date()).commit();//设置日期
        calendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                initPeiqi(calendarView, date.getDate());
            }
        });
        // Today starts selected; the date listener is registered afterwards, so this preselection
        // sends no booking request.
        calendarView.setSelectedDate(new Date());
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                // A selected day is sent as yyyy-MM-dd to initYuyue with channel 1 and hourTime 1;
                // the schedule id comes from the intent when the schedule_id field is non-zero,
                // else from the link.
                if (selected) {
                    Date clickDate = date.getDate();
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    String t1 = format.format(clickDate);
                    if (schedule_id != 0) {
                        initYuyue(intent.getIntExtra("schedule_id", 0), 1, t1, 1, mLon, mLat);
                    } else {
                        initYuyue(mSecheduleId, 1, t1, 1, mLon, mLat);
                    }


                }
            }
        });
        // 5 显示
        dialog.show();


    }


    /**
     * 预约课程
     *
     * @param course_id
     * @param channel_id
     * @param data
     * @param hourTime
     */
    private void initYuyue(int course_id, int channel_id, final String data, int hourTime, final double lon, final double lat) {
        // Posts the chosen day, coordinates, channel and hourTime with the user token to
        // order/orderIndex; the first parameter is sent as schedule_id. code 0 shows msg, and any
        // other code opens ConfirmiYuyueActivity.
        Map<String, String> map = new HashMap<>();
        map.put("schedule_id", String.valueOf(course_id));
        map.put("channel_id", String.valueOf(channel_id));
        map.put("lon", String.valueOf(lon));
        map.put("lat", String.valueOf(lat));
        map.put("date", String.valueOf(data));
        map.put("hourTime", String.valueOf(hourTime));
        Log.i("yuyue", map.toString());


        OkHttp.postAsync(HostUtils.HOST + "order/orderIndex", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {

            @Override
            public void requestFailure(Request request, IOException e) {
                ExceptionUtil.NetWorkBack(PersonalTrainingDetailsActivity.this);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.i("result", result);
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                final String msg = jsonObject.getString("msg");
                Log.i("code", code + "");
                if (code == 0) {
                    Toast.makeText(PersonalTrainingDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
                } else {
                    Gson gson = new Gson();
                    // Parsing into YuYueBean and serializing again passes on only the fields that
                    // YuYueBean declares.
                    YuYueBean yuYueBean = gson.fromJson(result, YuYueBean.class);
                    String str = new Gson().toJson(yuYueBean);

                    Intent intent = new Intent(PersonalTrainingDetailsActivity.this, ConfirmiYuyueActivity.class);
                    // The extras are used only when both schedule_id and course_type are non-zero;
                    // otherwise the link values are passed.
                    if (schedule_id != 0 && course_type != 0) {
                        intent.putExtra("peiqi_id", schedule_id);
                        intent.putExtra("course_type", course_type);
                    } else {
                        intent.putExtra("peiqi_id", mSecheduleId);
                        intent.putExtra("course_type", mCourseType);
                    }

                    intent.putExtra("peiqi_date", data);
                    intent.putExtra("lon", lon);
                    intent.putExtra("lat", lat);
                    intent.putExtra("course_str", str);
                    startActivity(intent);


                }
            }

        });


    }


    /**
     * id is the schedule id. A response code of 0 switches to the empty-course layout; any other
     * code fills the tabs, title, banner and share data.
     */
    private void initCourseDetail(int id, int course_id) {

        Map<String, String> map = new HashMap<>();
        map.put("schedule_id", String.valueOf(id));
        map.put("course_id", String.valueOf(course_id));
        Log.i("map", map.toString());
        OkHttp.postAsync(HostUtils.HOST + "course/courseDetailV1", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {

            @Override
            public void requestFailure(Request request, IOException e) {
                ExceptionUtil.NetWorkBack(PersonalTrainingDetailsActivity.this);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.i("home", result);


                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                if (code == 0) {
                    // Empty state: the collapsing header, booking button, pager and scroll area
                    // are hidden, and the plain status-bar title shows instead; for course types
                    // other than 1 to 3 that title keeps its layout text.
                    appBar.setVisibility(View.GONE);
                    btLijiyuyue.setVisibility(View.GONE);
                    llEmptyCourse.setVisibility(View.VISIBLE);
                    detailVp.setVisibility(View.GONE);
                    if (course_type == 1) {
                        tvTitlebarName.setText("陪打课程");
                    } else if (course_type == 2) {
                        tvTitlebarName.setText("私教课程");
                    } else if (course_type == 3) {
                        tvTitlebarName.setText("团课课程");
                    }
                    rlStatusBar.setVisibility(View.VISIBLE);
                    nestedScrollView.setVisibility(View.GONE);
                    myBanner.setEnabled(false);
                    myBanner.setClickable(false);
                    appBar.setClickable(false);
                } else {

                    // Titles are appended on each success, so the adapter gets the titles
                    // accumulated across detail responses.
                    mtitles.add("详情");
                    mtitles.add("照片");
                    // The pager adapter receives the coordinates, both ids, course_type and
                    // mPacerState to build its pages.
                    detailVp.setAdapter(new PersonalDetailAdapter(getSupportFragmentManager(), mtitles, mLat, mLon, id, course_id, course_type, mPacerState));

                    Gson gson = new Gson();
                    CourseDetailBean courseDetail = gson.fromJson(result, CourseDetailBean.class);
                    if (course_type == 1) {
                        toolbarTitle.setText("陪打详情");
                    } else if (course_type == 2) {
                        toolbarTitle.setText("私教详情");
                    } else if (course_type == 3) {
                        toolbarTitle.setText("团课详情");
                    } else {
                        // When course_type is not 1 to 3, the server's course type text is used; a
                        // content of "私教" gives "私教详情".
                        toolbarTitle.setText(courseDetail.getData().getCourse_type_content() + "详情");
                    }
                    // Banner URLs are replaced, not appended, before the banner is rebuilt.
                    mBannerList.clear();
                    mBannerList.addAll(courseDetail.getData().getBanner());
                    initBanner();
                    mTitle = courseDetail.getData().getTitle();
                    // The first sports id is used for the share title when the list is not empty.
                    if (!courseDetail.getData().getSports_ids().isEmpty()) {
                        mSportType = courseDetail.getData().getSports_ids().get(0);
                    }
                    mUrl = courseDetail.getData().getShare_url();
                    LogUtil.i("mUrl", mUrl);
                }
            }

        });

    }

    /**
     * Banner autoplay runs only while the activity is visible: it starts here and stops in onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        myBanner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        myBanner.stopAutoPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds a pacer order from schedule, date, channel 1, hourTime, user, field and time nodes,
     * with the String coordinates, address and title in the custom block, and posts it as JSON to
     * order/spOrderInfo. code 1 opens SubscribeCourseActivity with the raw response; other codes
     * show msg.
     */
    private void initConfirmYuyue(final int schedule_id, final String date, final int hourTime, final String time_nodes, final int field_id, final String lon, final String lat, final String title, final int user_id, final String addr) {
        LogUtil.i("TAG", lat + lon);


        // The synchronous post needs a worker thread. Any failure, including JSON parsing, is
        // printed and reported through ExceptionUtil.NetWorkBack.
        new Thread(new Runnable() {
            @Override
            public void run() {
                EvaueBean evaueBean = new EvaueBean();
                evaueBean.setSchedule_id(schedule_id);
                evaueBean.setDate(date);
                evaueBean.setChannel_id(1);
                evaueBean.setHourTime(hourTime);
                evaueBean.setRelation_user_id(user_id);
                evaueBean.setField_id(field_id);
                evaueBean.setTime_nodes(time_nodes);

                // customBean is kept in the field as well as attached to the request.
                customBean = new EvaueBean.CustomBean();
                customBean.setCustom_lat(lat);
                customBean.setCustom_lon(lon);
                customBean.setCustom_info(addr);
                customBean.setCustom_title(title);
                evaueBean.setCustom(customBean);
                String str = new Gson().toJson(evaueBean);
                LogUtil.i("TAG", str);
                try {
                    final String result = OkJson.post(HostUtils.HOST + "order/spOrderInfo", str, mShared.getString("token", ""));
                    Log.i("result", result);
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    Log.i("code", code + "");
                    final String msg = jsonObject.getString("msg");
                    Log.i("msg", msg + "");
                    if (code == 1) {
                        // The coordinate extras here are the double mLon and mLat fields, not the
                        // lon and lat Strings sent in the request.
                        Intent intent = new Intent(context, SubscribeCourseActivity.class);
                        intent.putExtra("result", result);
                        intent.putExtra("sp_schedule_id", schedule_id);
                        intent.putExtra("mType", "私陪");
                        intent.putExtra("date", date);
                        intent.putExtra("hour_time", hourTime);
                        intent.putExtra("time_nodes", time_nodes);
                        intent.putExtra("lon", mLon);
                        intent.putExtra("lat", mLat);
                        intent.putExtra("title", title);
                        intent.putExtra("info", addr);
                        intent.putExtra("field_id", field_id);
                        startActivity(intent);
                    } else {
                        PersonalTrainingDetailsActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ExceptionUtil.NetWorkBack(PersonalTrainingDetailsActivity.this);
                }
            }
        }).start();
    }


    /**
     * The custom title bar's back icon closes the page.
     */
    @OnClick({R.id.iv_titlebar_back})
    public void onViewClicked() {
        finish();
    }


    /**
     * 异步post获取推荐课程
     */

    private void initCourserecommend(int course_id) {
        // Requests courses recommended for course_id and ignores failures. The item touch listener
        // is attached right away, before the response arrives.
        Map<String, String> map = new HashMap<>();
        map.put("course_id", String.valueOf(course_id));
        OkHttp.postAsync(HostUtils.HOST + "course/courseRecommend", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {

            @Override
            public void requestFailure(Request request, IOException e) {
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.i("home", result);
                Gson gson = new Gson();
                CourseRecommendBean recommendBean = gson.fromJson(result, CourseRecommendBean.class);
                // Each response replaces mRecommend, which backs both the adapter and item taps.
                mRecommend = recommendBean.getData();

                Log.i("data", String.valueOf(mRecommend));
                recyDetail.setAdapter(new HomeAdapter(context, mRecommend));


            }

        });
        recyDetail.addOnItemTouchListener(new RecyclerViewClickListener(context, new RecyclerViewClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // This page's course_type, not the tapped course's, picks the target: 1 opens
                // PacerCourseDetailActivity, and anything else opens another instance of this
                // activity.
                if (course_type == 1) {
                    Intent intent = new Intent(context, PacerCourseDetailActivity.class);
                    intent.putExtra("schedule_id", mRecommend.get(position).getSchedule_id());
                    intent.putExtra("course_id", mRecommend.get(position).getCourse_id());
                    intent.putExtra("course_type", mRecommend.get(position).getCourse_type());
                    intent.putExtra("lat", mLat);
                    intent.putExtra("lon", mLon);
                    intent.putExtra("finishSelf", true);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, PersonalTrainingDetailsActivity.class);
                    intent.putExtra("schedule_id", mRecommend.get(position).getSchedule_id());
                    intent.putExtra("course_id", mRecommend.get(position).getCourse_id());
                    intent.putExtra("course_type", mRecommend.get(position).getCourse_type());
                    intent.putExtra("lat", mLat);
                    intent.putExtra("lon", mLon);
                    intent.putExtra("finishSelf", true);
                    startActivity(intent);
                }
                // Every launch from here sets finishSelf, so a page opened from a recommendation
                // closes when the user moves on to the next one, while a page opened from
                // elsewhere stays.
                if (getIntent().getBooleanExtra("finishSelf", false)) {
                    finish();
                }
            }

            public void onItemLongClick(View view, int position) {
            }
        }));
    }

    /**
     * Fetches the bound students, sending only the token. Exactly one student goes straight to
     * SubscribeCourseActivity as a group booking; any other count opens the selection dialog.
     * Failures are ignored.
     */
    private void initSelectStudent() {

        Map<String, String> map = new HashMap<>();
        OkHttp.postAsync(HostUtils.HOST + "order/getBindUserInfo", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {

            @Override
            public void requestFailure(Request request, IOException e) {
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtil.i("PersonalTrainingDetailsActivity", result);
                Gson gson = new Gson();
                LeagueStudentBean studentBean = gson.fromJson(result, LeagueStudentBean.class);
                if (studentBean.getData().getInfo().size() == 1) {
                    Intent intent = new Intent(PersonalTrainingDetailsActivity.this, SubscribeCourseActivity.class);
                    if (schedule_id != 0) {
                        intent.putExtra("order_schedule_id", schedule_id);
                    } else {
                        intent.putExtra("order_schedule_id", mSecheduleId);
                    }
                    intent.putExtra("relation_user_id", studentBean.getData().getInfo().get(0).getId());
                    intent.putExtra("mType", "团课");
                    startActivity(intent);
                } else {
                    selectStudentDialog(studentBean.getData().getInfo());
                }
            }

        });

    }
}
