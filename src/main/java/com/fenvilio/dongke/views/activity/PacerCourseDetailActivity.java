/*
 * Shows one course schedule's detail page and starts its booking flows. The page is opened either
 * with intent extras (course_id, schedule_id, course_type, plus place and coordinate extras) or
 * with a link whose query carries s_id, c_id and type. Most decisions use the extras value when it
 * is non-zero and otherwise the link values kept in mSecheduleId, mCourseId and mCourseType.
 * initView reads both sources and requests the course detail and the recommendation list; their
 * callbacks fill the views and store the share data, coach_id and the list that the share item and
 * click listeners read later. The booking button branches on mPacerState: 0 checks the saved token
 * and opens a calendar sheet (types 1 and 2) or a student picker (type 3), and any other value
 * posts the order straight from the extras.
 */
package com.fenvilio.dongke.views.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.fenvilio.dongke.autils.AppUtil;
import com.fenvilio.dongke.autils.ExceptionUtil;
import com.fenvilio.dongke.autils.GlideImageLoader;
import com.fenvilio.dongke.autils.HostUtils;
import com.fenvilio.dongke.autils.LogUtil;
import com.fenvilio.dongke.autils.OkHttp;
import com.fenvilio.dongke.autils.OkJson;
import com.fenvilio.dongke.autils.RecyclerViewClickListener;
import com.fenvilio.dongke.autils.decorator.EventDecorator;
import com.fenvilio.dongke.models.CertificateAdapter;
import com.fenvilio.dongke.models.HomeAdapter;
import com.fenvilio.dongke.models.MyStudentSAdapter;
import com.fenvilio.dongke.models.SjCourseEvaluateAdapter;
import com.fenvilio.dongke.models.SkillAdapter;
import com.fenvilio.dongke.models.bean.CourseRecommendBean;
import com.fenvilio.dongke.models.bean.CourseScheduleBean;
import com.fenvilio.dongke.models.bean.EvaueBean;
import com.fenvilio.dongke.models.bean.LeagueStudentBean;
import com.fenvilio.dongke.models.bean.PeiQiBean;
import com.fenvilio.dongke.models.bean.SjCourseDetail;
import com.fenvilio.dongke.models.bean.YuYueBean;
import com.fenvilio.dongke.views.base.BaseActivity;
import com.fenvilio.dongke.views.viewcustom.AppBarStateChangeListener;
import com.fenvilio.dongke.views.viewcustom.CourseGridView;
import com.fenvilio.dongke.views.viewcustom.CourseListView;
import com.fenvilio.dongke.views.viewcustom.CourseRecycleView;
import com.fenvilio.dongke.views.viewcustom.MyBanner;
import com.fenvilio.dongke.views.viewcustom.RatingBar;
import com.fenvilio.dongke.views.viewcustom.SpaceItemDecoration;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import de.hdodenhof.circleimageview.CircleImageView;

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

/**
 * 详情公用activity
 */
public class PacerCourseDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.iv_titlebar_back)
    ImageView ivTitlebarBack;
    @BindView(R.id.tv_titlebar_name)
    TextView tvTitlebarName;
    @BindView(R.id.rl_status_bar)
    RelativeLayout rlStatusBar;
    @BindView(R.id.ll_course_detail)
    LinearLayout llCourseDetail;
    @BindView(R.id.ll_empty_course)
    LinearLayout llEmptyCourse;
    @BindView(R.id.ll_work_shop)
    LinearLayout llWorkShop;
    /**
     * Device coordinates read as doubles from the "lat" and "lon" extras (0 when absent); they are
     * passed on to recommended-course pages and to initYuyue, where they are unboxed.
     */
    Double mLat;
    Double mLon;
    /**
     * Image carousel filled from the response's banner URLs in initBanner; its autoplay is started
     * in onStart and stopped in onStop.
     */
    @BindView(R.id.iv_detail_icon)
    MyBanner myBanner;
    @BindView(R.id.tv_coach_level)
    TextView tvCoachLevel;
    @BindView(R.id.tv_coach_source)
    TextView tvCoachSource;
    @BindView(R.id.iv_detail_head)
    CircleImageView ivDetailHead;
    @BindView(R.id.tv_detai_name)
    TextView tvDetaiName;
    @BindView(R.id.tv_detail_introduce)
    TextView tvDetailIntroduce;
    @BindView(R.id.tv_detail_sex)
    TextView tvDetailSex;
    @BindView(R.id.tv_detail_period)
    TextView tvDetailPeriod;
    @BindView(R.id.ll_constellation)
    LinearLayout llConstellation;
    @BindView(R.id.tv_detail_aptitude)
    TextView tvDetailAptitude;
    @BindView(R.id.tv_detail_constellation)
    TextView tvDetailConstellation;
    @BindView(R.id.tv_each_price)
    TextView tvEachPrice;
    @BindView(R.id.tv_detail_league_card_price)
    TextView tvDetailLeagueCardPrice;
    @BindView(R.id.home_line)
    View homeLine;
    @BindView(R.id.tv_detail_start)
    TextView tvDetailStart;
    @BindView(R.id.tv_detail_end)
    TextView tvDetailEnd;
    @BindView(R.id.tv_detail_venue)
    TextView tvDetailVenue;
    @BindView(R.id.tv_detail_address)
    TextView tvDetailAddress;
    @BindView(R.id.lv_time)
    CourseListView lvTime;
    @BindView(R.id.rl_tuanke)
    LinearLayout rlTuanke;
    @BindView(R.id.rb_coach_count_score)
    RatingBar rbScore;
    @BindView(R.id.tv_coach_count_score)
    TextView tvScore;
    @BindView(R.id.tv_look_evaluate)
    TextView tvLookEvaluate;
    @BindView(R.id.line)
    RelativeLayout line;
    @BindView(R.id.look_line)
    LinearLayout lookLine;
    @BindView(R.id.lv_evaluate)
    ListView lvEvaluate;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.bt_lijiyuyue)
    LinearLayout btLijiyuyue;
    @BindView(R.id.tv_coach_will_num)
    TextView tvCoachWillNum;
    @BindView(R.id.ll_course_detail_notify_hint)
    LinearLayout llCourseDetailNotifyHint;
    @BindView(R.id.tv_lable)
    TextView tvLable;
    @BindView(R.id.gv_lable)
    CourseGridView gvLable;
    @BindView(R.id.tv_skill_type)
    TextView tvSkillType;
    @BindView(R.id.tv_skill)
    TextView tvSkill;
    @BindView(R.id.ll_evaluate)
    LinearLayout llEvaluate;
    @BindView(R.id.ll_course_content)
    LinearLayout llCourseContent;
    @BindView(R.id.tv_detail_course_content)
    TextView tvDetailCourseContent;
    @BindView(R.id.tv_detail_course_declaration)
    TextView tvDetailCourseDeclaration;
    @BindView(R.id.tv_detail_price)
    TextView tvDetailPrice;
    @BindView(R.id.ll_course_declaration)
    LinearLayout llCourseDeclaration;
    @BindView(R.id.tv_enjoy_price)
    TextView tvEnjoyPrice;
    @BindView(R.id.ll_enjoy_open)
    LinearLayout llEnjoyOpen;//体验课是否打开
    @BindView(R.id.ll_guess_you)
    LinearLayout llGuessYou;
    @BindView(R.id.recy_detail)
    RecyclerView recyDetail;
    @BindView(R.id.recy_empty_detail)
    RecyclerView recyEmptyDetail;
    @BindView(R.id.recy_filed)
    CourseRecycleView recyFiled;
    @BindView(R.id.rl_guess_you)
    RelativeLayout rlGuessYou;
    @BindView(R.id.tv_enjoy_title)
    TextView tvEnjoyTitle;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.rl_coach_store_title)
    RelativeLayout rlCoachStoreTitle;

    @Autowired
    String url;

    /**
     * Detail payload from the latest successful course/courseDetailV1 response; null until that
     * callback has run.
     */
    private SjCourseDetail.DataBean bean;
    /**
     * Coach id taken from the detail payload and handed to AllEvaluateActivity; 0 while no detail
     * has been loaded.
     */
    private int coach_id;
    /**
     * Recommended courses from course/courseRecommend; both recommendation grids index this list
     * by tapped position, and it stays null until the response arrives.
     */
    private List<CourseRecommendBean.DataBean> data;
    /**
     * Filled twice, by ARouter injection inside getLayout and again from the same extras in
     * initView. A value of 0 marks entry through a link, which makes the booking and share code
     * fall back to mCourseId, mSecheduleId and mCourseType.
     */
    @Autowired
    int course_id = 0;
    @Autowired
    int schedule_id = 0;
    @Autowired
    int course_type = 0;
    @BindView(R.id.ll_certificate)
    LinearLayout llCertificate;
    @BindView(R.id.lv_certificate)
    CourseListView lvCertificate;
    /**
     * Alias for this activity so anonymous listeners and callbacks can pass a Context without
     * writing PacerCourseDetailActivity.this.
     */
    final Context context = this;
    private Intent intent;
    /**
     * The "login" preferences. An empty or missing "token" entry is treated as logged out, and the
     * stored token is passed to most of the requests below.
     */
    private SharedPreferences mShared;
    /**
     * Ids parsed from the link's s_id, c_id and type query parameters; they stay 0 when the page
     * was not opened from a link.
     */
    private int mSecheduleId;
    private int mCourseType;
    private int mCourseId;
    /**
     * Bookable days for the displayed month from schedule/course; initPeiqi reads each string's
     * first ten characters as yyyy-MM-dd.
     */
    private List<String> mData;
    /**
     * Share text parts and link, set from the detail response and read by the share menu item;
     * null until the detail has loaded.
     */
    private String mSportType;
    private String mUrl;
    private String mTitle;
    /**
     * Booking mode from the "pacer_state" extra. 0 selects the login-checked calendar or student
     * flow and any other value books directly through initConfirmYuyue; the recommendation
     * callback also hides its block when this is 1.
     */
    private int mPacerState;
    /**
     * Place and time values passed as extras; only the direct booking path reads them, when
     * mPacerState is not 0.
     */
    private String mAddress;
    private String mFiledTitle;
    private String mTimeNodes;
    private String mFiledLat;
    private String mFiledLon;
    private String mDate;
    private int mHourTime;
    private int mFiledId;
    private int mUserId;
    /**
     * Kept so onPrepareOptionsMenu can detach the previous app bar listener before attaching a new
     * one; without this, each menu preparation would add another listener tied to an older
     * MenuItem.
     */
    private AppBarStateChangeListener mAppBarListener;
    /**
     * Placeholder text shown instead of any empty detail field.
     */
    String mCoachEmpty = "暂无数据";


    /**
     * The back arrow in the title bar closes the page.
     */
    @OnClick({R.id.iv_titlebar_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getLayout() {
        ARouter.getInstance().inject(this);
        return 2130968628;
    }

    /**
     * The toolbar's home item closes the page. True is returned for every item, so no item is
     * passed on to other handlers.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Extras and link parameters are read before the first requests go out, so the ids those
     * requests send are already set.
     */
    @Override
    public void initView() {
        initToolbar();
        mShared = getSharedPreferences("login", MODE_PRIVATE);
        intent = getIntent();
        // Missing coordinates default to 0 rather than null, so mLat and mLon are never null after
        // this point.
        mLat = intent.getDoubleExtra("lat", 0);
        mLon = intent.getDoubleExtra("lon", 0);
        // Overwrites the ARouter-injected values with the same extras. A missing key gives 0,
        // which later code reads as link entry.
        course_id = intent.getIntExtra("course_id", 0);
        schedule_id = intent.getIntExtra("schedule_id", 0);
        course_type = intent.getIntExtra("course_type", 0);
        mPacerState = intent.getIntExtra("pacer_state", 0);
        mAddress = intent.getStringExtra("address");
        mFiledTitle = intent.getStringExtra("filed_title");
        mTimeNodes = intent.getStringExtra("time_nodes");
        mFiledLat = intent.getStringExtra("lat");
        mFiledLon = intent.getStringExtra("lon");
        mDate = intent.getStringExtra("date");
        mFiledId = intent.getIntExtra("filed_id", 0);
        mUserId = intent.getIntExtra("user_id", 0);
        mHourTime = intent.getIntExtra("hour_time", 0);


        //获取跳转过来的参数
        Uri uri = this.getIntent().getData();
        // Set only when the page was opened through a link. Each query parameter must be a decimal
        // integer, because parseInt throws NumberFormatException for other text or for a missing
        // (null) parameter. For example, s_id=12, c_id=5, type=3 gives mSecheduleId 12, mCourseId
        // 5 and mCourseType 3.
        if (uri != null) {
            String s_id = uri.getQueryParameter("s_id");
            String c_id = uri.getQueryParameter("c_id");
            String type = uri.getQueryParameter("type");
            LogUtil.i("m==", s_id + c_id + type);
            mSecheduleId = Integer.parseInt(s_id);
            mCourseId = Integer.parseInt(c_id);
            mCourseType = Integer.parseInt(type);
        }


        // The embedded lists are made unfocusable so they do not take focus inside the scroll
        // view, and the rating bar is made unclickable so it only displays the score.
        gvLable.setFocusable(false);
        lvTime.setFocusable(false);
        recyDetail.setFocusable(false);
        rbScore.setClickable(false);
        mShared = context.getSharedPreferences("login", MODE_PRIVATE);

        //初始化网络数据
        initCourseDetail(schedule_id, course_id);

        // Both recommendation grids use two columns with nested scrolling off, so they move with
        // the outer NestedScrollView. recyEmptyDetail gets the same setup and the same data.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyDetail.setLayoutManager(layoutManager);
        recyDetail.setNestedScrollingEnabled(false);

        GridLayoutManager layoutManager1 = new GridLayoutManager(context, 2);
        recyEmptyDetail.setLayoutManager(layoutManager1);
        recyEmptyDetail.setNestedScrollingEnabled(false);
        // Sends the extras' ids. The callback uses mPacerState to decide whether the
        // recommendation block is shown.
        initCourserecommend(course_id, mPacerState, schedule_id);
        // Horizontal list with reverseLayout true, so items are laid out starting from the right;
        // items are spaced by 4 dp converted to pixels with AppUtil.dip2px.
        LinearLayoutManager layoutManagerFiled = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true);
        recyFiled.setLayoutManager(layoutManagerFiled);
        recyFiled.addItemDecoration(new SpaceItemDecoration(AppUtil.dip2px(4)));

        // The coach/store title row gets a white background; initCourseDetail hides it when the
        // mark is 0.
        rlCoachStoreTitle.setBackgroundColor(Color.WHITE);

    }

    /**
     * Installs the toolbar as the action bar and wires the share item and the navigation icon. On
     * API level 21 only, the app bar's state list animator is cleared.
     */
    private void initToolbar() {
        setSupportActionBar(toolbar);
        if (Build.VERSION.SDK_INT == 21) {
            appBar.setStateListAnimator(null);
        }
        // An empty toolbar title leaves toolbarTitle as the only visible title, and bringToFront
        // keeps that view drawn above the toolbar.
        toolbar.setTitle("");
        toolbarTitle.bringToFront();
        // Starting icon only; the app bar listener from onPrepareOptionsMenu replaces it as the
        // bar expands or collapses.
        toolbar.setNavigationIcon(2130837593);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The share title depends on course_type from the extras. With 0 (link entry) the
                // link value in mCourseType is used instead.
                if (item.getItemId() == R.id.action_search) {
                    int shareType = course_type != 0 ? course_type : mCourseType;
                    if (shareType == 1) {//陪打
                        // Type 1 shares with the first sport name and types 2 and 3 with the
                        // course title; any other type opens no dialog. All three pass mUrl and
                        // the same fixed string resource.
                        SharedUtilActivity.initSharedDialog(PacerCourseDetailActivity.this, mUrl, mSportType + "\t\t" + "陪打", context.getString(2131230943));
                    }
                    if (shareType == 2) {//私教
                        SharedUtilActivity.initSharedDialog(PacerCourseDetailActivity.this, mUrl, mTitle + "\t\t" + "私教", context.getString(2131230943));
                    }
                    if (shareType == 3) {//团课
                        SharedUtilActivity.initSharedDialog(PacerCourseDetailActivity.this, mUrl, mTitle + "\t\t" + "团课", context.getString(2131230943));
                    }
                }
                // True for every item, so the click is consumed even when it is not the share
                // item.
                return true;
            }
        });

        //返回键的监听
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Uses the extras pair only when both ids are non-zero; otherwise the link pair is used. For
     * example, schedule_id 7 with course_id 0 sends mSecheduleId and mCourseId instead, which are
     * 0 without a link.
     */
    @Override
    public void initData() {
        //加载课程详情
        if (schedule_id != 0 && course_id != 0) {
            initCourseDetail(schedule_id, course_id);
        } else {
            initCourseDetail(mSecheduleId, mCourseId);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item with id action_search must be in this menu, because onPrepareOptionsMenu looks
        // it up and sets its icon.
        getMenuInflater().inflate(2131689472, menu);
        return true;
    }

    /**
     * Shows icons on overflow entries by calling MenuBuilder's non-public
     * setOptionalIconsVisible(true) through reflection. The exact-class check skips subclasses of
     * MenuBuilder, and any reflection failure is printed before the panel is prepared as usual.
     */
    @SuppressLint("RestrictedApi")
    @Override
    protected boolean onPrepareOptionsPanel(View view, Menu menu) {
        if (menu != null) {
            if (menu.getClass() == MenuBuilder.class) {
                try {
                    Method m = menu.getClass().getDeclaredMethod(
                            "setOptionalIconsVisible", Boolean.TYPE);
                    m.setAccessible(true);
                    m.invoke(menu, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return super.onPrepareOptionsPanel(view, menu);
    }

    /**
     * Builds a listener tied to this menu's share item each time it runs, so the icons it sets
     * always belong to the current menu.
     */
    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        final MenuItem shareItem = menu.findItem(R.id.action_search);
        if (mAppBarListener != null) {
            appBar.removeOnOffsetChangedListener(mAppBarListener);
        }
        mAppBarListener = new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // The expanded and in-between states share the white title and the light icons;
                // only a fully collapsed bar switches to a black title and the other icon pair.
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

    //初始化 banner
    private List<String> mBannerList = new ArrayList<>();
    /**
     * List handed to the banner, rebuilt from mBannerList on each initBanner call. Banner clicks
     * index mBannerList, which holds the same items in the same order.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Rebuilds images from mBannerList, configures the banner and starts it; with an empty list
     * the banner starts with no images. The style and indicator gravity are fixed integers passed
     * as they are.
     */
    private void initBanner() {
        images.clear();
        //加载图片
        for (int i = 0; i < mBannerList.size(); i++) {
            images.add(mBannerList.get(i));
            myBanner.setImageLoader(new GlideImageLoader());
            myBanner.setImages(images);
        }
        myBanner.setImageLoader(new GlideImageLoader());
        myBanner.setImages(images);
        myBanner.setBannerStyle(1);
        myBanner.setBannerAnimation(Transformer.CubeOut);
        myBanner.isAutoPlay(true);
        myBanner.setIndicatorGravity(6).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position is the tapped image's index, which matches mBannerList because images
                // is copied from it in order.
                Intent intent = new Intent(context, PhotoZoomActivity.class);
                intent.putExtra("photo", mBannerList.get(position));
                startActivity(intent);
            }
        });
        //设置轮播时间
        myBanner.setDelayTime(5000);
        //必须最后调用的方法，启动轮播图。
        myBanner.start();
    }

    @BindView(R.id.rl_look_all_evaluate)
    RelativeLayout rlLookAllEvaluate;
    @BindView(R.id.tv_expiration_date)
    TextView tvExpirationDate;
    @BindView(R.id.rl_enjoy_open)
    RelativeLayout rlEachPrice;
    @BindView(R.id.ll_venue)
    LinearLayout llVenue;
    private int mPosition;

    /**
     * Three views share this handler. The booking button's path depends on mPacerState and on
     * whether course_type came from the extras.
     */
    @OnClick({R.id.bt_lijiyuyue, R.id.rl_enjoy_open, R.id.rl_look_all_evaluate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_look_all_evaluate:
                // coach_id comes from the detail response and is 0 until it has loaded; course_id
                // is the extras value.
                Intent in = new Intent(context, AllEvaluateActivity.class);
                in.putExtra("coach_id", coach_id);
                in.putExtra("course_id", course_id);
                startActivity(in);
                break;
            case R.id.rl_enjoy_open:
                // initCourseDetail calls setClickable(false) on this same view, bound as
                // rlEachPrice, when is_discount is 1.
                Intent intent = new Intent(context, UserAgreeMentActivity.class);
                intent.putExtra("web_state", 3);
                startActivity(intent);
                break;
            case R.id.bt_lijiyuyue://下单页面
                // mPacerState 0 is the normal flow. With a non-zero course_type (extras entry),
                // types 1 and 2 go through initIsLogin to the calendar sheet, type 3 checks the
                // token itself and moves to student selection, and any other type does nothing. A
                // non-zero mPacerState books directly with the extras' schedule_id, without the
                // link fallback.
                if (mPacerState == 0) {
                    if (course_type != 0) {
                        if (course_type == 1) {//陪打
                            initIsLogin();
                        }
                        if (course_type == 2) {//私教
                            initIsLogin();
                        }
                        if (course_type == 3) {//团课
                            String token = mShared.getString("token", "");
                            if (token.isEmpty()) {
                                Intent is = new Intent(context, LoginActivity.class);
                                is.putExtra("status", 0);
                                startActivity(is);
                            } else {
                                initSelectStudent();
                            }
                        }
                    } else {//分享页面
                        // Link entry maps the link's type the same way the extras branch above
                        // maps course_type.
                        if (mCourseType == 1) {//陪打
                            initIsLogin();
                        }
                        if (mCourseType == 2) {//私教
                            initIsLogin();
                        }
                        if (mCourseType == 3) {//团课
                            //检测登录
                            String token = mShared.getString("token", "");
                            if (token.isEmpty()) {
                                Intent is = new Intent(context, LoginActivity.class);
                                is.putExtra("status", 0);
                                startActivity(is);
                            } else {
                                initSelectStudent();
                            }
                        }
                    }
                } else {
                    // The coach list hands the place's coordinates on as text, with or without a
                    // field id.
                    initConfirmYuyue(schedule_id, mDate, mHourTime, mTimeNodes, mFiledId,
                            mFiledLon, mFiledLat, mFiledTitle, mUserId, mAddress);

                }

                break;
            default:
                break;
        }
    }

    /**
     * An empty or missing token opens LoginActivity with status 0 instead of booking; a stored
     * token opens the calendar sheet.
     */
    private void initIsLogin() {
        String token = mShared.getString("token", "");
        if (token.isEmpty()) {

            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("status", 0);
            startActivity(intent);
        } else {
            showSheetDialog();
        }
    }

    //初始化陪旗
    private void initPeiqi(final MaterialCalendarView calendarView, final Date date) {
        // Runs the availability request on a new worker thread. It posts the given day's month as
        // yyyy-MM, the schedule_id and the type to schedule/course. On code 1 it marks each
        // returned day with a red EventDecorator labelled 可预约, and on any other code it shows msg
        // as a toast. A JSONException or IOException is only printed, which leaves the calendar
        // unmarked.
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    final PeiQiBean peiQiBean = new PeiQiBean();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
                    String now = sdf.format(date);
                    peiQiBean.setDate(now);
                    //判断是从列表页 还是 分享页
                    if (course_id != 0 && schedule_id != 0 && course_type != 0) {
                        // All three extras must be non-zero to use them; the ids are read again
                        // from the intent and match the fields set in initView. Otherwise the link
                        // values are sent.
                        peiQiBean.setSchedule_id(intent.getIntExtra("schedule_id", 0));
                        peiQiBean.setType(intent.getIntExtra("course_type", 0));
                    } else {
                        peiQiBean.setSchedule_id(mSecheduleId);
                        peiQiBean.setType(mCourseType);
                    }

                    // OkJson.post is called on this worker thread and its String result is parsed
                    // directly, so nothing here touches views until runOnUiThread.
                    final String str = new Gson().toJson(peiQiBean);
                    Log.i("str", str);
                    //请求网络数据
                    final String str1 = OkJson.post(HostUtils.HOST + "schedule/course", str);
                    Log.i("str", str1);
                    //json解析
                    try {
                        JSONObject object = new JSONObject(str1);
                        int code = object.getInt("code");
                        final String msg = object.getString("msg");
                        if (code == 1) {
                            // Decorators change the calendar view, so parsing and marking move to
                            // the UI thread; mData is also written there.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Gson gson = new Gson();
                                    CourseScheduleBean mCourseBean = gson.fromJson(str1, CourseScheduleBean.class);

                                    mData = mCourseBean.getData();

                                    // Each day gets its own decorator holding a one-day list.
                                    // Decorators are never removed here, so marks from earlier
                                    // months stay after the month changes.
                                    if (mData.size() != 0) {
                                        for (int i = 0; i < mData.size(); i++) {
                                            String start_time = mData.get(i);
                                            // Fixed offsets on the yyyy-MM-dd prefix: characters
                                            // 0–3 are the year, 5–6 the month and 8–9 the day, so
                                            // each string needs at least ten characters. Calendar
                                            // months start at 0, so the month is reduced by 1.
                                            final String mYear = start_time.substring(0, 4);
                                            final String mMonth = start_time.substring(5, 7);
                                            final String mDay = start_time.substring(8, 10);
                                            Calendar instance = Calendar.getInstance();
                                            instance.set(Calendar.YEAR, Integer.parseInt(mYear));
                                            instance.set(Calendar.MONTH, Integer.parseInt(mMonth) - 1);
                                            instance.set(Calendar.DAY_OF_MONTH, Integer.parseInt(mDay));
                                            List<CalendarDay> mListCalender = new ArrayList<>();
                                            CalendarDay day = CalendarDay.from(instance);
                                            mListCalender.add(day);
                                            calendarView.addDecorator(new EventDecorator(Color.RED, mListCalender, "可预约",PacerCourseDetailActivity.this));
                                        }
                                    }
                                }

                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Opens the booking calendar in a Dialog with the bottom-sheet theme. Today is shown as text
     * and preselected, earlier days are blocked, availability is fetched for the visible month and
     * fetched again on each month change, and selecting a day requests the order preview through
     * initYuyue.
     */
    private void showSheetDialog() {
        View view = View.inflate(context, 2130968657, null);
        Dialog dialog = new Dialog(context, android.support.design.R.style.Theme_Design_BottomSheetDialog);
        dialog.setContentView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(2131362207);
        WindowManager.LayoutParams wl = window.getAttributes();
        // The window gets x 0, y equal to the display height, full width and wrapped height; these
        // attributes are applied through onWindowAttributesChanged just before show.
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        // 满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        final MaterialCalendarView calendarView = (MaterialCalendarView) view.findViewById(R.id.calender_diolog);
        TextView tv_date = (TextView) view.findViewById(R.id.tv_calendar_date);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Local variable that hides the mDate field; it only feeds the date label and does not
        // change the booking date from the extras.
        String mDate = format.format(new Date());
        tv_date.setText(mDate);
        initPeiqi(calendarView, new Date());
        calendarView.setShowOtherDates(MaterialCalendarView.SHOW_ALL);
        // Week-day labels are given in order starting with 日.
        calendarView.setWeekDayLabels(new String[]{"日", "一", "二", "三", "四", "五", "六"});
        calendarView.setSelectionColor(getResources().getColor(2131558441));
        // Today is the minimum date, so earlier days cannot be selected.
        calendarView.state().edit().setMinimumDate(new Date()).commit();
        calendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                initPeiqi(calendarView, date.getDate());
            }
        });
        //日期点击事件
        calendarView.setSelectedDate(new Date());
        // Today is preselected before this listener is attached. Each selection posts a preview
        // for that day, a deselection does nothing, and the dialog stays open either way.
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {

                if (selected) {
                    Date clickDate = date.getDate();
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    String t1 = format.format(clickDate);
                    //判断是从列表页 还是 分享页
                    if (schedule_id != 0) {
                        // Only schedule_id decides here: a non-zero extra is read again from the
                        // intent, otherwise the link id is used. The coordinates are passed as
                        // mLon then mLat, matching initYuyue's lon, lat order.
                        initYuyue(intent.getIntExtra("schedule_id", 0), 1, t1, 1, mLon, mLat);
                    } else {
                        initYuyue(mSecheduleId, 1, t1, 1, mLon, mLat);
                    }
                }
            }
        });
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Posts an order preview to order/orderIndex as form fields with channel 1 and hourTime 1; the
     * first parameter carries a schedule id and is sent as schedule_id. Code 0 shows msg, and any
     * other code opens ConfirmiYuyueActivity with the schedule, type, day, coordinates and parsed
     * response.
     */
    private void initYuyue(final int course_id, final int channel_id, final String date, final int hourTime, final double lon, final double lat) {
        Map<String, String> map = new HashMap<>();
        map.put("schedule_id", String.valueOf(course_id));
        map.put("channel_id", String.valueOf(channel_id));
        map.put("lon", String.valueOf(lon));
        map.put("lat", String.valueOf(lat));
        map.put("date", String.valueOf(date));
        map.put("hourTime", String.valueOf(hourTime));
        Log.i("yuyue", map.toString());
        OkHttp.postAsync(HostUtils.HOST + "order/orderIndex", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                // Network failures are passed to ExceptionUtil.NetWorkBack with this activity's
                // context.
                ExceptionUtil.NetWorkBack(context);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.i("result", result);
                JSONObject jsonObject = new JSONObject(result);
                final int code = jsonObject.getInt("code");
                final String msg = jsonObject.getString("msg");
                Log.i("code", code + "");
                // Here only code 0 counts as failure, unlike initPeiqi, where only code 1 counts
                // as success.
                if (code == 0) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                } else {
                    Gson gson = new Gson();
                    YuYueBean yuYueBean = gson.fromJson(result, YuYueBean.class);
                    // Round-trips the response through YuYueBean, so course_str carries only the
                    // fields that bean maps; Gson drops the rest.
                    String str = new Gson().toJson(yuYueBean);
                    Intent intent = new Intent(context, ConfirmiYuyueActivity.class);
                    //判断是从课程列表进入 还是 从分享页进入
                    if (schedule_id != 0 && course_type != 0) {
                        // The extras ids are used only when schedule_id and course_type are both
                        // non-zero; otherwise both come from the link.
                        intent.putExtra("peiqi_id", schedule_id);
                        intent.putExtra("course_type", course_type);
                    } else {
                        intent.putExtra("peiqi_id", mSecheduleId);
                        intent.putExtra("course_type", mCourseType);
                    }
                    intent.putExtra("peiqi_date", date);
                    intent.putExtra("lon", lon);
                    intent.putExtra("lat", lat);
                    intent.putExtra("course_str", str);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Loads course/courseDetailV1 for a schedule id and a course id. Code 0 switches the page to
     * its empty layout. Any other code parses SjCourseDetail and fills the banner, share data,
     * prices, coach fields, certificates and evaluations.
     */
    private void initCourseDetail(int id, int course_id) {
        Map<String, String> map = new HashMap<>();
        map.put("schedule_id", String.valueOf(id));
        map.put("course_id", String.valueOf(course_id));

        Log.i("map", map.toString());
        OkHttp.postAsync(HostUtils.HOST + "course/courseDetailV1", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                ExceptionUtil.NetWorkBack(PacerCourseDetailActivity.this);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.i("home", result);
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                if (code == 0) {
                    // The empty layout hides the app bar, the booking button and the scroll view
                    // and shows the status-bar title row instead, titled by course_type; types
                    // outside 1–3 keep the existing title.
                    appBar.setVisibility(View.GONE);
                    btLijiyuyue.setVisibility(View.GONE);
                    llEmptyCourse.setVisibility(View.VISIBLE);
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
                    Gson gson = new Gson();
                    SjCourseDetail courseDetail = gson.fromJson(result, SjCourseDetail.class);
                    bean = courseDetail.getData();
                    // Titles for types 1–3 are fixed. Any other value, including 0 on link entry,
                    // uses the response's course_type_content followed by 详情.
                    if (course_type == 1) {
                        toolbarTitle.setText("陪打详情");
                    } else if (course_type == 2) {
                        toolbarTitle.setText("私教详情");
                    } else if (course_type == 3) {
                        toolbarTitle.setText("团课详情");
                    } else {
                        toolbarTitle.setText(courseDetail.getData().getCourse_type_content() + "详情");
                    }
                    //加载 banner
                    mBannerList.clear();
                    // Refills the same list object before initBanner copies it into images.
                    mBannerList.addAll(courseDetail.getData().getBanner());
                    initBanner();

                    //分享
                    mTitle = courseDetail.getData().getTitle();//分享Title
                    // With an empty sports list, mSportType keeps its previous value, which is
                    // null on the first load.
                    if (!courseDetail.getData().getSports_ids().isEmpty()) {
                        mSportType = courseDetail.getData().getSports_ids().get(0);
                    }
                    mUrl = courseDetail.getData().getShare_url();

                    // The group-class block is hidden on each successful load.
                    rlTuanke.setVisibility(View.GONE);

                    // With is_discount 1, the trial row is hidden and the price row stays visible
                    // but unclickable, with a strike-through on the price text; otherwise only the
                    // price row is made visible.
                    if (bean.getIs_discount() == 1) {
                        llEnjoyOpen.setVisibility(View.GONE);
                        rlEachPrice.setClickable(false);
                        rlEachPrice.setVisibility(View.VISIBLE);
                        tvEachPrice.setPaintFlags(tvEachPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
                    } else {
                        rlEachPrice.setVisibility(View.VISIBLE);
                    }
                    line.setVisibility(View.VISIBLE);
                    llCourseDetailNotifyHint.setVisibility(View.GONE);
                    llWorkShop.setVisibility(View.VISIBLE);
                    tvDetailCourseContent.setText(bean.getContent().isEmpty() ? mCoachEmpty : bean.getContent());
                    // The divider is hidden when both content and declaration are empty; a mark of
                    // 0 hides it again further down.
                    if (bean.getDeclaration().isEmpty() && bean.getContent().isEmpty()) {
                        homeLine.setVisibility(View.GONE);
                    }
                    // gvLable's visibility is set by both checks, and the label check runs second,
                    // so it decides. For example, a non-empty sports list with empty labels leaves
                    // tvSkill shown and gvLable hidden.
                    if (bean.getSports_ids().isEmpty()) {//运动类型为空
                        gvLable.setVisibility(View.GONE);
                        tvSkill.setVisibility(View.GONE);
                    } else {
                        gvLable.setVisibility(View.VISIBLE);
                        tvSkill.setVisibility(View.VISIBLE);
                        tvSkillType.setText(bean.getSports_ids().get(0));
                    }
                    if (bean.getLabel_ids().isEmpty()) {
                        tvLable.setVisibility(View.GONE);
                        gvLable.setVisibility(View.GONE);
                    } else {
                        gvLable.setVisibility(View.VISIBLE);
                        tvLable.setVisibility(View.VISIBLE);
                        gvLable.setAdapter(new SkillAdapter(context, bean.getLabel_ids()));
                    }
                    // Type 1 pages hide the content and declaration sections; on link entry
                    // course_type is 0, so those sections stay.
                    if (course_type == 1) {
                        llCourseContent.setVisibility(View.GONE);
                        llCourseDeclaration.setVisibility(View.GONE);
                    }

                    //是否能体验
                    if (bean.getExpe_status() == 1) {
                        // expe_status decides the workshop block, overriding the VISIBLE set a few
                        // lines above.
                        llWorkShop.setVisibility(View.VISIBLE);
                    } else {
                        llWorkShop.setVisibility(View.GONE);
                    }

                    coach_id = bean.getCid();
                    tvCoachLevel.setText(bean.getCoach_level());
                    tvCoachSource.setText(bean.getOrgan_name());
                    // The placeholder image is chosen by sex: 男 gets one fixed drawable and any
                    // other value gets the other; dontAnimate shows the loaded photo without a
                    // fade.
                    Glide.with(context).load(bean.getPhoto()).placeholder("男".equals(bean.getSex()) ? 2130837720 : 2130837726).dontAnimate().into(ivDetailHead);
                    tvDetaiName.setText(bean.getTitle().equals("") ? mCoachEmpty : bean.getTitle());
                    tvDetailIntroduce.setText(bean.getIntroduce().equals("") ? mCoachEmpty : bean.getIntroduce());
                    tvDetailSex.setText(bean.getSex().equals("") ? mCoachEmpty : "" + bean.getSex());
                    // Aptitude text is prefixed with a string resource; an empty value shows the
                    // placeholder alone.
                    tvDetailAptitude.setText(bean.getAptitude().equals("") ? mCoachEmpty : getString(2131230748) + bean.getAptitude());
                    // The constellation row is only ever made visible here; an empty value leaves
                    // it as the layout defines it.
                    if (!bean.getConstellation().equals("")) {
                        llConstellation.setVisibility(View.VISIBLE);
                        tvDetailConstellation.setText(bean.getConstellation().equals("") ? mCoachEmpty : bean.getConstellation());
                    }

                    tvDetailCourseDeclaration.setText(bean.getDeclaration().equals("") ? mCoachEmpty : bean.getDeclaration());
                    // The price text is the course price placed between two string resources.
                    tvEachPrice.setText(getString(2131230958) + bean.getCourse_price() + getString(2131230744));

                    if (bean.getCoach_cert().isEmpty()) {
                        llCertificate.setVisibility(View.GONE);
                    } else {
                        llCertificate.setVisibility(View.VISIBLE);
                        lvCertificate.setAdapter(new CertificateAdapter(context, bean.getCoach_cert()));
                    }
                    // The evaluation count and the score are each wrapped in string resources; the
                    // mark is cast to float for both the text and the star bar.
                    tvLookEvaluate.setText(getString(2131230834) + bean.getTotal_evaluate() + getString(2131230835));
                    tvScore.setText((float) bean.getMark() + getString(2131230851));
                    rbScore.setStar((float) bean.getMark());
                    tvEnjoyPrice.setText(bean.getDiscount_price() + getString(2131230744));

                    // The evaluation list is shown only when the recommend list is non-empty; an
                    // empty list leaves the section as the layout defines it.
                    if (bean.getRecommend().size() != 0) {
                        llEvaluate.setVisibility(View.VISIBLE);
                        lvEvaluate.setAdapter(new SjCourseEvaluateAdapter(context, bean.getRecommend()));
                    }
                    // A mark of 0 hides the divider and the coach/store title row.
                    if (bean.getMark() == 0) {//如果评分为0 就没有评价
                        homeLine.setVisibility(View.GONE);
                        rlCoachStoreTitle.setVisibility(View.GONE);

                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //初始化监听
    @Override
    public void initListener() {
        // Rows index data, which is set only when the recommendation response arrives. Type 1
        // opens another instance of this page with finishSelf true, and this page closes itself
        // only if it was opened that way. For example, list-opened page A opens B and B opens C: A
        // stays and B closes, so back from C returns to A. Other types open
        // PersonalTrainingDetailsActivity and this page stays.
        recyDetail.addOnItemTouchListener(new RecyclerViewClickListener(context, new RecyclerViewClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (data.get(position).getCourse_type() == 1) {
                    Intent intent = new Intent(context, PacerCourseDetailActivity.class);
                    intent.putExtra("schedule_id", data.get(position).getSchedule_id());
                    intent.putExtra("course_id", data.get(position).getCourse_id());
                    intent.putExtra("course_type", data.get(position).getCourse_type());
                    intent.putExtra("lat", mLat);
                    intent.putExtra("lon", mLon);
                    intent.putExtra("finishSelf", true);
                    startActivity(intent);
                    if (getIntent().getBooleanExtra("finishSelf", false)) {
                        finish();
                    }
                } else {
                    Intent intent = new Intent(context, PersonalTrainingDetailsActivity.class);
                    intent.putExtra("schedule_id", data.get(position).getSchedule_id());
                    intent.putExtra("course_id", data.get(position).getCourse_id());
                    intent.putExtra("course_type", data.get(position).getCourse_type());
                    intent.putExtra("lat", mLat);
                    intent.putExtra("lon", mLon);
                    intent.putExtra("finishSelf", true);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

        // Same navigation as recyDetail for the second grid; both grids share data and index it
        // the same way.
        recyEmptyDetail.addOnItemTouchListener(new RecyclerViewClickListener(context, new RecyclerViewClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (data.get(position).getCourse_type() == 1) {
                    Intent intent = new Intent(context, PacerCourseDetailActivity.class);
                    intent.putExtra("schedule_id", data.get(position).getSchedule_id());
                    intent.putExtra("course_id", data.get(position).getCourse_id());
                    intent.putExtra("course_type", data.get(position).getCourse_type());
                    intent.putExtra("lat", mLat);
                    intent.putExtra("lon", mLon);
                    intent.putExtra("finishSelf", true);
                    startActivity(intent);
                    if (getIntent().getBooleanExtra("finishSelf", false)) {
                        finish();
                    }
                } else {
                    Intent intent = new Intent(context, PersonalTrainingDetailsActivity.class);
                    intent.putExtra("schedule_id", data.get(position).getSchedule_id());
                    intent.putExtra("course_id", data.get(position).getCourse_id());
                    intent.putExtra("course_type", data.get(position).getCourse_type());
                    intent.putExtra("lat", mLat);
                    intent.putExtra("lon", mLon);
                    intent.putExtra("finishSelf", true);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind runs after super.onCreate and connects the @BindView fields and the
        // @OnClick handlers to this activity's views.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Bottom sheet listing the bound students for a group class. The list must be non-empty
     * because the first entry is preselected. mPosition starts at that row 0 in each dialog and
     * records the last tapped row.
     */
    private void selectStudentDialog(final List<LeagueStudentBean.DataBean.InfoBean> bean) {
        View view = View.inflate(context, 2130968716, null);
        final Dialog dialog = new Dialog(context, android.support.design.R.style.Theme_Design_BottomSheetDialog);
        dialog.setContentView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(2131362207);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        // 满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        Button btn_select_affirm = (Button) view.findViewById(R.id.bt_select_affirm);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        RecyclerView lv_select = (RecyclerView) view.findViewById(R.id.recy_select_student);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        lv_select.setLayoutManager(layoutManager);//这里用线性显示 类似于listview
        bean.get(0).setChecked(true);
        mPosition = 0;
        final MyStudentSAdapter myStudentSAdapter = new MyStudentSAdapter(context, bean);
        lv_select.setAdapter(myStudentSAdapter);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_select_affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm books the row at mPosition only if that row is checked. The schedule
                // falls back to the link id when the extra is 0, and relation_user_id is that
                // student's id.
                if (myStudentSAdapter.mList.get(mPosition).getChecked()) {
                    Intent intent = new Intent(context, SubscribeCourseActivity.class);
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
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        //recyViewList的点击事件
        lv_select.addOnItemTouchListener(new RecyclerViewClickListener(context, new RecyclerViewClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // mPosition is updated first so that confirm books this row. Every flag is cleared
                // and only the tapped row's flag is set, then notifyDataSetChanged redraws all
                // rows from those flags.
                mPosition = position;
                RadioButton radioButton = (RadioButton) view.findViewById(R.id.rb_select_coach);
                for (LeagueStudentBean.DataBean.InfoBean str : bean) {
                    str.setChecked(false);//将以前的选中状态切换为非选中状态
                    radioButton.setChecked(false);
                }
                bean.get(position).setChecked(true);//将现在的所选中状态切换为选中状态
                radioButton.setChecked(true);//RadioButton按钮变成选中
                myStudentSAdapter.notifyDataSetChanged();//通知数据变化
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Fetches the students bound to the account from order/getBindUserInfo with an empty form
     * body. Exactly one student skips the picker and opens SubscribeCourseActivity for that
     * student; any other count opens selectStudentDialog. A network failure does nothing.
     */
    private void initSelectStudent() {
        Map<String, String> map = new HashMap<>();
        OkHttp.postAsync(HostUtils.HOST + "order/getBindUserInfo", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtil.i("PacerCourseDetailActivity", result);//学员绑定
                Gson gson = new Gson();
                LeagueStudentBean studentBean = gson.fromJson(result, LeagueStudentBean.class);
                if (studentBean.getData().getInfo().size() == 1) {
                    Intent intent = new Intent(context, SubscribeCourseActivity.class);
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

    @Override
    protected void onStart() {
        super.onStart();
        // Autoplay runs only while the page is visible: it is started here and stopped in onStop.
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
     * Place details of the last direct booking, written on initConfirmYuyue's worker thread.
     */
    private EvaueBean.CustomBean customBean;

    /**
     * Direct booking, used when mPacerState is not 0. A worker thread serialises the schedule,
     * day, hour, student, field id, time nodes and a custom place block (coordinates, address,
     * title) with channel 1 and posts them with the token to order/spOrderInfo. On code 1 it opens
     * SubscribeCourseActivity with the raw result and every booking value; other codes show msg,
     * and any exception is printed.
     */
    private void initConfirmYuyue(final int schedule_id, final String date, final int hourTime, final String time_nodes, final int field_id,
                                  final String lon, final String lat, final String title, final int user_id, final String addr) {
        LogUtil.i("TAG", lat + lon);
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
                customBean = new EvaueBean.CustomBean();
                customBean.setCustom_lat(lat);
                customBean.setCustom_lon(lon);
                customBean.setCustom_info(addr);
                customBean.setCustom_title(title);
                evaueBean.setCustom(customBean);
                String json = new Gson().toJson(evaueBean);
                LogUtil.i("TAG", json);
                try {
                    // This OkJson.post overload also receives the token, unlike the availability
                    // request in initPeiqi.
                    final String result = OkJson.post(HostUtils.HOST + "order/spOrderInfo", json, mShared.getString("token", ""));
                    Log.i("result", result);
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    Log.i("code", code + "");
                    final String msg = jsonObject.getString("msg");
                    Log.i("msg", msg + "");
                    if (code == 1) {
                        Intent intent = new Intent(context, SubscribeCourseActivity.class);
                        intent.putExtra("result", result);
                        intent.putExtra("sp_schedule_id", schedule_id);
                        intent.putExtra("mType", "私陪");
                        intent.putExtra("date", date);
                        intent.putExtra("hour_time", hourTime);
                        intent.putExtra("time_nodes", time_nodes);
                        intent.putExtra("lon", lon);
                        intent.putExtra("lat", lat);
                        intent.putExtra("title", title);
                        intent.putExtra("info", addr);
                        intent.putExtra("field_id", field_id);
                        startActivity(intent);
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Loads recommendations for the course, and an empty list hides the block. state 1 also hides
     * it and gives llCourseDetail a new FrameLayout.LayoutParams with a 180 bottom margin. Any
     * other state shows the block and gives both grids a HomeAdapter over the same list. A network
     * failure does nothing.
     */
    private void initCourserecommend(int course_id, final int state, int schedule_id) {
        Map<String, String> map = new HashMap<>();
        map.put("course_id", String.valueOf(course_id));
        map.put("schedule_id", String.valueOf(schedule_id));
        OkHttp.postAsync(HostUtils.HOST + "course/courseRecommend", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.i("home", result);
                Gson gson = new Gson();
                CourseRecommendBean recommendBean = gson.fromJson(result, CourseRecommendBean.class);
                // data is stored before the checks so that the grid click listeners can index it.
                data = recommendBean.getData();
                Log.i("data", data.toString());
                if (data.isEmpty()) {
                    llGuessYou.setVisibility(View.GONE);
                } else {
                    if (state == 1) {
                        llGuessYou.setVisibility(View.GONE);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // setMargins takes pixels, so the 180 bottom margin does not scale with
                        // screen density.
                        layoutParams.setMargins(0, 0, 0, 180);
                        llCourseDetail.setLayoutParams(layoutParams);
                    } else if (data.isEmpty()) {
                        llGuessYou.setVisibility(View.VISIBLE);
                    } else {
                        llGuessYou.setVisibility(View.VISIBLE);
                        recyDetail.setAdapter(new HomeAdapter(context, data));
                        recyEmptyDetail.setAdapter(new HomeAdapter(context, data));
                    }
                }
            }
        });

    }
}
