/*
 * Shows the detail page of one course and fills it from two asynchronous POST requests. initView
 * sets up the list layouts, loads the login token and fires both requests: courseDetailV1 and
 * courseRecommend. The detail response is parsed with Gson into SjCourseDetail when course_type_id
 * is 1 or 2, and into CourseDetailBean otherwise, and the chosen bean's fields are written into
 * the bound views. Both callbacks also store state (coach_id, mLocation, location_lat/lon, data)
 * that the click handlers read later to start other activities. Views are bound by ButterKnife in
 * onCreateView and released in onDestroyView.
 */
package com.fenvilio.dongke.views.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.autils.AppUtil;
import com.fenvilio.dongke.autils.ExceptionUtil;
import com.fenvilio.dongke.autils.HostUtils;
import com.fenvilio.dongke.autils.OkHttp;
import com.fenvilio.dongke.autils.RecyclerViewClickListener;
import com.fenvilio.dongke.models.CertificateAdapter;
import com.fenvilio.dongke.models.CourseEvaluateAdapter;
import com.fenvilio.dongke.models.FiledAdapter;
import com.fenvilio.dongke.models.HomeAdapter;
import com.fenvilio.dongke.models.SjCourseEvaluateAdapter;
import com.fenvilio.dongke.models.SkillAdapter;
import com.fenvilio.dongke.models.TimeAdapter;
import com.fenvilio.dongke.models.bean.CourseDetailBean;
import com.fenvilio.dongke.models.bean.CourseRecommendBean;
import com.fenvilio.dongke.models.bean.SjCourseDetail;
import com.fenvilio.dongke.views.activity.AllEvaluateActivity;
import com.fenvilio.dongke.views.activity.LookLocation;
import com.fenvilio.dongke.views.activity.PacerCourseDetailActivity;
import com.fenvilio.dongke.views.activity.PersonalTrainingDetailsActivity;
import com.fenvilio.dongke.views.activity.UserAgreeMentActivity;
import com.fenvilio.dongke.views.base.BaseFragment;
import com.fenvilio.dongke.views.viewcustom.CourseGridView;
import com.fenvilio.dongke.views.viewcustom.CourseListView;
import com.fenvilio.dongke.views.viewcustom.CourseRecycleView;
import com.fenvilio.dongke.views.viewcustom.RatingBar;
import com.fenvilio.dongke.views.viewcustom.SpaceItemDecoration;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * Every input arrives through the constructor and is kept only in fields; nothing is read from the
 * fragment's arguments Bundle. The lint annotation silences the warning about that non-default
 * constructor.
 */
@SuppressLint("ValidFragment")
public class DetailFragment extends BaseFragment {
    @BindView(R.id.recy_detail)
    RecyclerView recyDetail;
    @BindView(R.id.recy_filed)
    CourseRecycleView recyFiled;
    @BindView(R.id.iv_detail_head)
    CircleImageView ivDetailHead;
    @BindView(R.id.tv_detai_name)
    TextView tvDetaiName;
    @BindView(R.id.gv_lable)
    CourseGridView gvLable;
    @BindView(R.id.tv_detail_sex)
    TextView tvDetailSex;
    @BindView(R.id.tv_detail_aptitude)
    TextView tvDetailAptitude;
    @BindView(R.id.tv_coach_count_score)
    TextView tvScore;
    @BindView(R.id.tv_coach_score)
    TextView tvCoachScore;
    @BindView(R.id.rb_coach_count_score)
    RatingBar rbScore;
    /**
     * Placeholder written into a text view whenever the matching response string is empty. For the
     * duration row it is also used when the duration is 0.
     */
    String mCoachEmpty = "暂无数据";
    @BindView(R.id.detail_scro)
    ScrollView detailScro;
    @BindView(R.id.lv_time)
    CourseListView lvTime;
    @BindView(R.id.tv_detail_venue)
    TextView tvDetailVenue;
    @BindView(R.id.tv_detail_address)
    TextView tvDetailAddress;
    @BindView(R.id.tv_detail_course_content)
    TextView tvDetailCourseContent;
    /**
     * Field address used as the "location" extra for LookLocation. It is assigned only in the
     * CourseDetailBean branch, so it stays null when course_type_id is 1 or 2.
     */
    private String mLocation;
    /**
     * "login" preferences, loaded in initView. Each request reads its "token" from here, so the
     * field must be set before either request is built.
     */
    private SharedPreferences mShared;
    @BindView(R.id.ll_course_detail)
    LinearLayout llCourseDetail;
    @BindView(R.id.rl_enjoy_open)
    RelativeLayout rlEachPrice;
    @BindView(R.id.look_line)
    LinearLayout lookLine;
    @BindView(R.id.tv_detail_start)
    TextView tvDetailStart;
    @BindView(R.id.tv_detail_end)
    TextView tvDetailEnd;
    @BindView(R.id.tv_detail_period)
    TextView tvDetailPeriod;
    @BindView(R.id.tv_detail_introduce)
    TextView tvDetailIntroduce;
    @BindView(R.id.tv_detail_course_declaration)
    TextView tvDetailCourseDeclaration;
    @BindView(R.id.tv_each_price)
    TextView tvEachPrice;
    @BindView(R.id.lv_evaluate)
    ListView lvEvaluate;
    @BindView(R.id.tv_look_evaluate)
    TextView tvLookEvaluate;
    @BindView(R.id.rl_look_all_evaluate)
    RelativeLayout rlLookAllEvaluate;
    @BindView(R.id.ll_evaluate)
    LinearLayout llEvaluate;
    @BindView(R.id.tv_expiration_date)
    TextView tvExpirationDate;
    @BindView(R.id.tv_coach_will_num)
    TextView tvCoachWillNum;
    @BindView(R.id.tv_detail_price)
    TextView tvDetailPrice;
    @BindView(R.id.lv_certificate)
    CourseListView lvCertificate;
    @BindView(R.id.ll_certificate)
    LinearLayout llCertificate;
    @BindView(R.id.rl_look_line)
    RelativeLayout rlLookLine;
    @BindView(R.id.rl_coach_store_title)
    RelativeLayout rlCoachStoreTitle;
    /**
     * User coordinates from the constructor. They are passed unchanged as "lat"/"lon" to whichever
     * detail activity a recommended item opens.
     */
    Double mLat;
    Double mLon;
    @BindView(R.id.home_line)
    View homeLine;
    @BindView(R.id.rl_guess_you)
    RelativeLayout rlGuessYou;
    @BindView(R.id.tv_coach_level)
    TextView tvCoachLevel;
    @BindView(R.id.tv_coach_source)
    TextView tvCoachSource;
    @BindView(R.id.tv_enjoy_title)
    TextView tvEnjoyTitle;
    @BindView(R.id.tv_skill)
    TextView tvSkill;
    @BindView(R.id.tv_skill_type)
    TextView tvSkillType;
    @BindView(R.id.tv_lable)
    TextView tvLable;
    @BindView(R.id.ll_work_shop)
    LinearLayout llWorkShop;
    @BindView(R.id.ll_course_content)
    LinearLayout llCourseContent;
    @BindView(R.id.ll_course_declaration)
    LinearLayout llCourseDeclaration;
    @BindView(R.id.tv_trial_class_price)
    TextView tvTrialClassPrice;
    @BindView(R.id.line)
    RelativeLayout line;
    @BindView(R.id.ll_constellation)
    LinearLayout llConstellation;
    @BindView(R.id.tv_detail_constellation)
    TextView tvDetailConstellation;
    @BindView(R.id.tv_enjoy_price)
    TextView tvEnjoyPrice;
    @BindView(R.id.tv_detail_league_card_price)
    TextView tvDetailLeagueCardPrice;
    /**
     * Holds the constructor's peiqi argument. It is sent as "schedule_id" in both requests.
     */
    int id;
    int course_id;
    /**
     * Filled from the detail response in both branches. It stays 0 until that response arrives,
     * and that is the value "see all evaluations" sends if tapped earlier.
     */
    private int coach_id;
    @BindView(R.id.rl_tuanke)
    LinearLayout rlTuanke;
    @BindView(R.id.ll_course_detail_notify_hint)
    LinearLayout llCourseDetailNotifyHint;
    @BindView(R.id.ll_enjoy_open)
    LinearLayout llEnjoyOpen;
    @BindView(R.id.ll_venue)
    LinearLayout llVenue;
    @BindView(R.id.ll_label)
    LinearLayout llLabel;
    @BindView(R.id.ll_guess_you)
    LinearLayout llGuessYou;
    Unbinder unbinder;

    /**
     * Recommendation list from courseRecommend. It is null until that response is parsed, and the
     * item click listener indexes into it by adapter position.
     */
    private List<CourseRecommendBean.DataBean> data;
    /**
     * Course coordinates as strings, produced by String.valueOf in the CourseDetailBean branch.
     * They stay null otherwise and are handed to LookLocation.
     */
    private String location_lat, location_lon;
    private CourseDetailBean.DataBean mLeagueBean;
    /**
     * Chooses how the detail JSON is parsed: 1 or 2 gives SjCourseDetail, any other value gives
     * CourseDetailBean. Type 1 also hides the content and declaration rows.
     */
    private int course_type_id;
    private SjCourseDetail.DataBean bean;
    /**
     * When 1, the recommendation section is hidden and llCourseDetail gets a bottom margin
     * instead. Any other value shows the recommendations if the list is non-empty.
     */
    int mState;

    /**
     * Longitude comes before latitude in the parameter list. Example: new DetailFragment(lon, lat,
     * 12, 34, 1, 0) requests schedule_id "12" and course_id "34", parses the reply as
     * SjCourseDetail, and shows recommendations.
     */
    public DetailFragment(Double mLon, Double mLat, int peiqi, int course_id, int course_type_id, int mState) {
        this.mLat = mLat;
        this.mLon = mLon;
        this.id = peiqi;
        this.course_id = course_id;
        this.course_type_id = course_type_id;
        this.mState = mState;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_detail;
    }

    /**
     * Reads bound views, so ButterKnife binding must already have run. The nested lists are made
     * non-focusable so they do not take focus inside the ScrollView and pull the scroll position
     * to themselves.
     */
    @Override
    public void initView(View view) {
        gvLable.setFocusable(false);
        lvTime.setFocusable(false);
        detailScro.smoothScrollTo(0, 20);
        recyDetail.setFocusable(false);
        rbScore.setClickable(false);
        // Loaded before the two request calls below, because both read the token from it.
        mShared = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        initCourseDetail(this.id, this.course_id);
        // Two-column grid for the recommendation cards. It is attached before initCourserecommend
        // so the adapter set in that callback has a layout manager.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyDetail.setLayoutManager(layoutManager);
        // Lets the grid grow inside the outer ScrollView and scroll with it, instead of scrolling
        // on its own.
        recyDetail.setNestedScrollingEnabled(false);
        initCourserecommend(this.course_id, this.id);

        // Horizontal list of field pictures. The third argument true reverses the layout, so items
        // are laid out starting from the right end.
        LinearLayoutManager layoutManagerFiled = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
        recyFiled.setLayoutManager(layoutManagerFiled);
        // The 4 dp gap is converted to pixels before being given to the item decoration.
        recyFiled.addItemDecoration(new SpaceItemDecoration(AppUtil.dip2px(4f)));
        rlCoachStoreTitle.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void initListener() {
    }

    /**
     * Posts schedule_id and course_id with the stored token. A failure is reported through
     * ExceptionUtil.NetWorkBack. A success fills the page from whichever bean shape course_type_id
     * selects. Both branches run the same sequence of view updates, but with different field sets.
     */
    private void initCourseDetail(int id, int course_id) {
        Map<String, String> map = new HashMap<>();
        map.put("schedule_id", String.valueOf(id));
        map.put("course_id", String.valueOf(course_id));
        Log.i("map", map.toString());
        // With no saved token, an empty string is sent as the token.
        OkHttp.postAsync(HostUtils.HOST + "course/courseDetailV1", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                ExceptionUtil.NetWorkBack(getActivity());
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.i("home", result);
                Gson gson = new Gson();
                if (course_type_id == 1 || course_type_id == 2) {
                    SjCourseDetail courseDetail = gson.fromJson(result, SjCourseDetail.class);
                    bean = courseDetail.getData();
                    rlTuanke.setVisibility(View.GONE);
                    // A discount value of 1 hides the enjoy-open row, strikes through the regular
                    // price and makes its row unclickable. rlEachPrice is the view bound to
                    // rl_enjoy_open, so this disables the onViewClicked case for it. Any other
                    // value leaves that row visible and clickable.
                    if (bean.getIs_discount() == 1) {
                        llEnjoyOpen.setVisibility(View.GONE);
                        rlEachPrice.setClickable(false);
                        rlEachPrice.setVisibility(View.VISIBLE);
                        tvEachPrice.setPaintFlags(tvEachPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        rlEachPrice.setVisibility(View.VISIBLE);
                    }
                    line.setVisibility(View.VISIBLE);
                    llCourseDetailNotifyHint.setVisibility(View.GONE);
                    // Every ASCII space is removed before display, so "a b c" becomes "abc". An
                    // empty string shows the placeholder instead.
                    tvDetailCourseContent.setText(bean.getContent().isEmpty() ? mCoachEmpty : bean.getContent().replace(" ", ""));
                    // Only the first sports id is displayed. An empty list hides the whole label
                    // block.
                    if (bean.getSports_ids().isEmpty()) {
                        llLabel.setVisibility(View.GONE);
                        gvLable.setVisibility(View.GONE);
                        tvSkill.setVisibility(View.GONE);
                    } else {
                        gvLable.setVisibility(View.VISIBLE);
                        tvSkill.setVisibility(View.VISIBLE);
                        tvSkillType.setText(bean.getSports_ids().get(0));
                    }
                    // This check runs after the sports check and writes gvLable and llLabel again,
                    // so it decides their final state. Example: sports non-empty and labels empty
                    // ends with gvLable and llLabel both GONE.
                    if (bean.getLabel_ids().isEmpty()) {
                        llLabel.setVisibility(View.GONE);
                        tvLable.setVisibility(View.GONE);
                        gvLable.setVisibility(View.GONE);
                    } else {
                        gvLable.setVisibility(View.VISIBLE);
                        tvLable.setVisibility(View.VISIBLE);
                        gvLable.setAdapter(new SkillAdapter(getActivity(), bean.getLabel_ids()));
                    }
                    // For type 2 the content and declaration rows are not touched here, so they
                    // keep their layout visibility.
                    if (course_type_id == 1) {
                        llCourseContent.setVisibility(View.GONE);
                        llCourseDeclaration.setVisibility(View.GONE);
                    }
                    // A status of 1 shows the trial-class row, with the trial price formatted into
                    // the trial_class_yuan_hint string resource. Any other value hides the row.
                    if (bean.getExpe_status() == 1) {
                        llWorkShop.setVisibility(View.VISIBLE);
                        tvTrialClassPrice.setText(getString(R.string.trial_class_yuan_hint, bean.getExperien_price()));
                    } else {
                        llWorkShop.setVisibility(View.GONE);
                    }
                    coach_id = bean.getCid();
                    tvCoachLevel.setText(bean.getCoach_level());
                    tvCoachSource.setText(bean.getOrgan_name());
                    // The placeholder drawable depends on whether the sex string equals the male
                    // literal; every other value, including empty, gets the female drawable.
                    Glide.with(getActivity()).load(bean.getPhoto())
                            .placeholder("男".equals(bean.getSex()) ? R.drawable.ic_jycoach_male : R.drawable.ic_jycoach_female).dontAnimate().into(ivDetailHead);
                    tvDetaiName.setText(bean.getTitle().equals("") ? mCoachEmpty : bean.getTitle());
                    tvDetailIntroduce.setText(bean.getIntroduce().equals("") ? mCoachEmpty : bean.getIntroduce().replace(" ", ""));
                    tvDetailSex.setText(bean.getSex().equals("") ? mCoachEmpty : "" + bean.getSex());
                    // A non-empty aptitude is shown after the coach_age_hint resource text.
                    tvDetailAptitude.setText(bean.getAptitude().equals("") ? mCoachEmpty : getString(R.string.coach_age_hint) + bean.getAptitude());
                    // The constellation row is only ever made visible here. When the value is
                    // empty it keeps its layout visibility.
                    if (!bean.getConstellation().equals("")) {
                        llConstellation.setVisibility(View.VISIBLE);
                        tvDetailConstellation.setText(bean.getConstellation().equals("") ? mCoachEmpty : bean.getConstellation());
                    }
                    tvDetailCourseDeclaration.setText(bean.getDeclaration().equals("") ? mCoachEmpty : bean.getDeclaration().replace(" ", ""));
                    // Price label is built as the forma_price text, then the course price, then
                    // the yuan_off text.
                    tvEachPrice.setText(getString(R.string.forma_price) + bean.getCourse_price() + getString(R.string.yuan_off));
                    if (bean.getCoach_cert().isEmpty()) {
                        llCertificate.setVisibility(View.GONE);
                    } else {
                        llCertificate.setVisibility(View.VISIBLE);
                        // The certificate list is cast to List<String> before being given to
                        // CertificateAdapter.
                        lvCertificate.setAdapter(new CertificateAdapter(getActivity(), (List<String>) bean.getCoach_cert()));
                    }
                    // The total evaluation count is placed between two string resources to form
                    // the "see all" link text.
                    tvLookEvaluate.setText(getString(R.string.see_all_evaluates_off) + bean.getTotal_evaluate() + getString(R.string.one));
                    tvScore.setText((float) bean.getMark() + getString(R.string.founth));
                    tvScore.setText(bean.getMark() + getString(R.string.founth));
                    // The rating bar takes the same mark as the score text, cast to float.
                    rbScore.setStar((float) bean.getMark());
                    tvEnjoyPrice.setText(bean.getDiscount_price() + getString(R.string.yuan_off));
                    // The evaluation list is only made visible when there is at least one entry.
                    // Otherwise the section keeps its layout visibility.
                    if (bean.getRecommend().size() != 0) {
                        llEvaluate.setVisibility(View.VISIBLE);
                        lvEvaluate.setAdapter(new SjCourseEvaluateAdapter(getActivity(), bean.getRecommend()));
                    }
                    // A mark of exactly 0 hides the score header and the divider above it.
                    if (bean.getMark() == 0) {
                        homeLine.setVisibility(View.GONE);
                        rlCoachStoreTitle.setVisibility(View.GONE);
                    }
                } else {
                    // Scrolls the outer ScrollView to the top before this branch fills the page.
                    detailScro.fullScroll(ScrollView.FOCUS_UP);
                    CourseDetailBean mLeague = gson.fromJson(result, CourseDetailBean.class);
                    mLeagueBean = mLeague.getData();
                    llCourseDetailNotifyHint.setVisibility(View.VISIBLE);
                    llCourseDetailNotifyHint.setVisibility(View.VISIBLE);
                    // This branch shows the group-class section and notification hint that the
                    // other branch hides.
                    rlTuanke.setVisibility(View.VISIBLE);
                    if (mLeagueBean.getIs_discount() == 1) {
                        llEnjoyOpen.setVisibility(View.GONE);
                        rlEachPrice.setClickable(false);
                        rlEachPrice.setVisibility(View.VISIBLE);
                        tvEachPrice.setPaintFlags(tvEachPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        rlEachPrice.setVisibility(View.VISIBLE);
                    }
                    line.setVisibility(View.GONE);
                    llCourseContent.setVisibility(View.VISIBLE);
                    llCourseDeclaration.setVisibility(View.VISIBLE);
                    // Stored for the map screen opened by rl_look_line.
                    mLocation = mLeagueBean.getField_addr();
                    tvDetailAddress.setText(mLeagueBean.getField_name().isEmpty() ? mCoachEmpty : mLeagueBean.getField_name());
                    tvDetailVenue.setText(mLeagueBean.getField_addr().isEmpty() ? mCoachEmpty : mLeagueBean.getField_addr());
                    tvDetailStart.setText(mLeagueBean.getStart_time().isEmpty() ? mCoachEmpty : mLeagueBean.getStart_time());
                    tvDetailEnd.setText(mLeagueBean.getEnd_time().isEmpty() ? mCoachEmpty : mLeagueBean.getEnd_time());
                    // A duration of 0 shows the placeholder. Otherwise the number is followed by
                    // the hours string, so 2 becomes "2" plus that text.
                    tvDetailPeriod.setText(mLeagueBean.getDuration() == 0 ? mCoachEmpty : mLeagueBean.getDuration() + getString(R.string.hours));
                    tvDetailCourseDeclaration.setText(mLeagueBean.getDeclaration().equals("") ? mCoachEmpty : mLeagueBean.getDeclaration().replace(" ", ""));
                    tvDetailCourseContent.setText(mLeagueBean.getContent().isEmpty() ? mCoachEmpty : mLeagueBean.getContent().replace(" ", ""));
                    lvTime.setAdapter(new TimeAdapter(getActivity(), mLeagueBean.getTime_nodes()));
                    recyFiled.setAdapter(new FiledAdapter(getActivity(), mLeagueBean.getField_pic()));
                    tvExpirationDate.setText(mLeagueBean.getReserved_end_time());
                    // Shown as booked/capacity; 3 ordered of 10 reads "3/10".
                    tvCoachWillNum.setText(mLeagueBean.getOrdered_number() + "/" + mLeagueBean.getNumber());
                    tvDetailPrice.setText(getString(R.string.price) + mLeagueBean.getCourse_total_price() + getString(R.string.yuan));
                    // Converted to strings here because LookLocation receives them as string
                    // extras.
                    location_lat = String.valueOf(mLeagueBean.getLat());
                    location_lon = String.valueOf(mLeagueBean.getLon());
                    coach_id = mLeagueBean.getCid();
                    // Evaluations use CourseEvaluateAdapter here, while the other branch uses
                    // SjCourseEvaluateAdapter.
                    if (!mLeagueBean.getRecommend().isEmpty()) {
                        llEvaluate.setVisibility(View.VISIBLE);
                        lvEvaluate.setAdapter(new CourseEvaluateAdapter(getActivity(), mLeagueBean.getRecommend()));
                    }
                    // Same label rules as the other branch: only the first sports id is shown, and
                    // the later label check decides gvLable's final visibility.
                    if (mLeagueBean.getSports_ids().isEmpty()) {
                        llLabel.setVisibility(View.GONE);
                        gvLable.setVisibility(View.GONE);
                        tvSkill.setVisibility(View.GONE);
                    } else {
                        gvLable.setVisibility(View.VISIBLE);
                        tvSkill.setVisibility(View.VISIBLE);
                        tvSkillType.setText(mLeagueBean.getSports_ids().get(0));
                    }
                    if (mLeagueBean.getLabel_ids().isEmpty()) {
                        llLabel.setVisibility(View.GONE);
                        tvLable.setVisibility(View.GONE);
                        gvLable.setVisibility(View.GONE);
                    } else {
                        gvLable.setVisibility(View.VISIBLE);
                        tvLable.setVisibility(View.VISIBLE);
                        if (!mLeagueBean.getLabel_ids().isEmpty())
                            gvLable.setAdapter(new SkillAdapter(getActivity(), (List<String>) mLeagueBean.getLabel_ids()));
                    }
                    // Trial-class row rule as in the other branch: 1 shows it with the formatted
                    // trial price, and anything else hides it.
                    if (mLeagueBean.getExpe_status() == 1) {
                        llWorkShop.setVisibility(View.VISIBLE);
                        tvTrialClassPrice.setText(getString(R.string.trial_class_yuan_hint, mLeagueBean.getExperien_price()));
                    } else {
                        llWorkShop.setVisibility(View.GONE);
                    }
                    tvCoachLevel.setText(mLeagueBean.getCoach_level());
                    tvCoachSource.setText(mLeagueBean.getOrgan_name());
                    Glide.with(getActivity()).load(mLeagueBean.getPhoto())
                            .placeholder("男".equals(mLeagueBean.getSex()) ? R.drawable.ic_jycoach_male : R.drawable.ic_jycoach_female).dontAnimate().into(ivDetailHead);
                    tvDetaiName.setText(mLeagueBean.getTitle().equals("") ? mCoachEmpty : mLeagueBean.getTitle());
                    tvDetailIntroduce.setText(mLeagueBean.getIntroduce().equals("") ? mCoachEmpty : mLeagueBean.getIntroduce().replace(" ", ""));
                    tvDetailSex.setText(mLeagueBean.getSex().equals("") ? mCoachEmpty : "" + mLeagueBean.getSex());
                    tvDetailAptitude.setText(mLeagueBean.getAptitude().equals("") ? mCoachEmpty : getString(R.string.coach_age_hint) + mLeagueBean.getAptitude());
                    if (!mLeagueBean.getConstellation().equals("")) {
                        llConstellation.setVisibility(View.VISIBLE);
                        tvDetailConstellation.setText(mLeagueBean.getConstellation().equals("") ? mCoachEmpty : mLeagueBean.getConstellation());
                    }
                    tvDetailCourseDeclaration.setText(mLeagueBean.getDeclaration().equals("") ? mCoachEmpty : mLeagueBean.getDeclaration().replace(" ", ""));
                    tvEachPrice.setText(getString(R.string.forma_price) + mLeagueBean.getCourse_price() + getString(R.string.yuan_off));
                    if (mLeagueBean.getCoach_cert().isEmpty()) {
                        llCertificate.setVisibility(View.GONE);
                    } else {
                        llCertificate.setVisibility(View.VISIBLE);
                        lvCertificate.setAdapter(new CertificateAdapter(getActivity(), mLeagueBean.getCoach_cert()));
                    }
                    tvLookEvaluate.setText(getString(R.string.see_all_evaluates_off) + mLeagueBean.getTotal_evaluate() + getString(R.string.one));
                    tvScore.setText(mLeagueBean.getMark() + getString(R.string.founth));
                    // Unlike the other branch, the mark is passed to setStar without an explicit
                    // cast.
                    rbScore.setStar(mLeagueBean.getMark());
                    // A mark of 0 hides the score header and divider.
                    if (mLeagueBean.getMark() == 0) {
                        homeLine.setVisibility(View.GONE);
                        rlCoachStoreTitle.setVisibility(View.GONE);
                    }
                    tvEnjoyPrice.setText(mLeagueBean.getDiscount_price() + getString(R.string.yuan_off));
                    // The discounted total price is shown between the deng and yuan texts; only
                    // this branch fills this view.
                    tvDetailLeagueCardPrice.setText(getString(R.string.deng) + mLeagueBean.getDiscount_total_price() + getString(R.string.yuan));
                }
            }
        });
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initData() {
    }

    /**
     * 猜你喜欢
     *
     * @param course_id
     * @param schedule_id
     */
    private void initCourserecommend(int course_id, int schedule_id) {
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
                data = recommendBean.getData();
                Log.i("data", data.toString());
                // ButterKnife's unbind sets bound fields to null. If this response arrives after
                // the view is destroyed, it only stores the list and returns.
                if (llGuessYou == null) {
                    return;
                }

                // Three outcomes: an empty list hides both parts of the section; a non-empty list
                // with mState 1 hides it and pads llCourseDetail; otherwise the grid is shown and
                // filled through HomeAdapter.
                if (data.isEmpty()) {
                    llGuessYou.setVisibility(View.GONE);
                    rlGuessYou.setVisibility(View.GONE);
                } else if (mState == 1) {
                    llGuessYou.setVisibility(View.GONE);
                    // Replaces llCourseDetail's layout params with wrap-content FrameLayout ones.
                    // The 180 is a raw pixel bottom margin, not converted from dp, and the grid
                    // adapter is never set on this path.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 0, 0, 180);
                    llCourseDetail.setLayoutParams(layoutParams);
                } else {
                    llGuessYou.setVisibility(View.VISIBLE);
                    // An empty list is already handled above, so this check only guards the
                    // adapter from being set with no items.
                    if (data.isEmpty()) {
                        rlGuessYou.setVisibility(View.GONE);
                    } else {
                        recyDetail.setAdapter(new HomeAdapter(getActivity(), data));
                    }
                }

            }
        });
        //item的点击事件
        recyDetail.addOnItemTouchListener(new RecyclerViewClickListener(getActivity(), new RecyclerViewClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A course_type of 1 opens PacerCourseDetailActivity and every other value opens
                // PersonalTrainingDetailsActivity. Both receive the same extras, including
                // finishSelf true.
                if (data.get(position).getCourse_type() == 1) {
                    Intent intent = new Intent(getActivity(), PacerCourseDetailActivity.class);
                    intent.putExtra("schedule_id", data.get(position).getSchedule_id());
                    intent.putExtra("course_id", data.get(position).getCourse_id());
                    intent.putExtra("course_type", data.get(position).getCourse_type());
                    intent.putExtra("lat", mLat);
                    intent.putExtra("lon", mLon);
                    intent.putExtra("finishSelf", true);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), PersonalTrainingDetailsActivity.class);
                    intent.putExtra("schedule_id", data.get(position).getSchedule_id());
                    intent.putExtra("course_id", data.get(position).getCourse_id());
                    intent.putExtra("course_type", data.get(position).getCourse_type());
                    intent.putExtra("lat", mLat);
                    intent.putExtra("lon", mLon);
                    intent.putExtra("finishSelf", true);
                    startActivity(intent);
                }
                // If the host activity was itself opened with finishSelf true, it finishes after
                // launching the next one. Example: a page opened normally stays on the back stack,
                // while a page opened from a recommendation closes as soon as another
                // recommendation is tapped.
                if (getActivity().getIntent().getBooleanExtra("finishSelf", false)) {
                    getActivity().finish();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

        }));
    }

    /**
     * Releases the ButterKnife bindings so the bound view fields become null once the view is
     * gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * The three ids handled here are the map row, the enjoy-open row (bound as rlEachPrice,
     * disabled when a discount applies), and the "see all evaluations" row.
     */
    @OnClick({R.id.rl_look_line, R.id.rl_enjoy_open, R.id.rl_look_all_evaluate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_look_line:
                Intent intent = new Intent(getActivity(), LookLocation.class);
                // mLocation and the coordinates are null unless the CourseDetailBean branch has
                // already run.
                intent.putExtra("location", mLocation);
                intent.putExtra("lat", location_lat);
                intent.putExtra("lon", location_lon);
                startActivity(intent);
                break;
            case R.id.rl_enjoy_open:
                Intent intent1 = new Intent(getActivity(), UserAgreeMentActivity.class);
                // web_state 3 is the value passed to UserAgreeMentActivity for this row.
                intent1.putExtra("web_state", 3);
                startActivity(intent1);
                break;
            case R.id.rl_look_all_evaluate:
                Intent in = new Intent(getActivity(), AllEvaluateActivity.class);
                // coach_id comes from the detail response and is 0 until that response has been
                // handled.
                in.putExtra("coach_id", coach_id);
                in.putExtra("course_id", course_id);
                startActivity(in);
                break;
        }
    }
}
