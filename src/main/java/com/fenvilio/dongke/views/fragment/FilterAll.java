/*
 * Shows the courses for one sports type in three grids and lets the user narrow them by district,
 * level, age, date and hour range. On view setup it reads the sports type and coordinates from the
 * host activity's intent. It then fetches the filter options into parallel lists, wires the filter
 * tabs and sends the first course request. Every filter choice writes one of the mSelected*
 * strings and calls initCoachType again, which posts every non-empty filter and rebuilds the three
 * grid adapters from the response on the UI thread. Tapping a grid item opens a detail screen, and
 * the look-more links switch the host's tab layout.
 */
package com.fenvilio.dongke.views.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.autils.ExceptionUtil;
import com.fenvilio.dongke.autils.HostUtils;
import com.fenvilio.dongke.autils.LogUtil;
import com.fenvilio.dongke.autils.widget.Custom;
import com.fenvilio.dongke.autils.widget.CustomDatePicker;
import com.fenvilio.dongke.models.AllGvSjAdapter;
import com.fenvilio.dongke.models.AllLeagueAdapter;
import com.fenvilio.dongke.models.AllPacerAdapter;
import com.fenvilio.dongke.models.bean.FillAllData;
import com.fenvilio.dongke.models.bean.FilterBeans;
import com.fenvilio.dongke.models.bean.FilterConditionBean;
import com.fenvilio.dongke.models.bean.PersonalTrainerBean;
import com.fenvilio.dongke.views.activity.PacerCourseDetailActivity;
import com.fenvilio.dongke.views.activity.PersonalTrainingDetailsActivity;
import com.fenvilio.dongke.views.activity.TypeFilterActivity;
import com.fenvilio.dongke.views.activity.gaode.ToastUtil;
import com.fenvilio.dongke.views.base.BaseFragment;
import com.fenvilio.dongke.views.viewcustom.CourseGridView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The bound views are valid only between onCreateView and onDestroyView, but network callbacks can
 * arrive outside that window, so UI work from a callback must check the views before use.
 */
public class FilterAll extends BaseFragment {


    @BindView(R.id.recy_pt)
    CourseGridView recyPt;
    @BindView(R.id.recy_pacer)
    CourseGridView recyPacer;
    @BindView(R.id.recy_league)
    CourseGridView recyLeague;
    @BindView(R.id.ll_rank)
    LinearLayout llRank;
    @BindView(R.id.cb_age)
    CheckBox cbAge;
    @BindView(R.id.ll_place_tab)
    LinearLayout llPlaceTab;
    @BindView(R.id.cb_time)
    CheckBox cbTime;
    @BindView(R.id.cb_rank)
    CheckBox cbRank;
    @BindView(R.id.cb_place)
    CheckBox cbPlace;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    Unbinder unbinder;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.rl_empty_coach)
    RelativeLayout rlEmptyCoach;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_age)
    LinearLayout llAge;
    @BindView(R.id.rl_pacer)
    RelativeLayout rlPacer;
    @BindView(R.id.rl_league)
    RelativeLayout rlLeague;
    @BindView(R.id.ll_pt)
    RelativeLayout llPt;
    @BindView(R.id.ll_look_more_league)
    LinearLayout llLookMoreLeague;
    @BindView(R.id.ll_look_more_pacer)
    LinearLayout llLookMorePacer;
    @BindView(R.id.ll_look_more_sj)
    LinearLayout llLookMoreSj;
    private Dialog dialog;
    /**
     * Display rows for the district, level and age popups. Each one is rebuilt from the matching
     * mList* list in the same order. That way a popup position i also indexes the bean that holds
     * the code or id sent to the server.
     */
    List<FilterBeans> mNative = new ArrayList<>();
    List<FilterBeans> mRank = new ArrayList<>();
    List<FilterBeans> mAge = new ArrayList<>();
    List<String> mTime = new ArrayList<>();
    /**
     * Raw option beans from the search-condition response. The popup handlers read names, codes
     * and ids from these lists by position.
     */
    List<FilterConditionBean.DataBean.AgeBean> mListAge = new ArrayList<>();
    List<FilterConditionBean.DataBean.DistrictBean> mListDistrict = new ArrayList<>();
    List<FilterConditionBean.DataBean.LevelBean.AllBean> mListLevel = new ArrayList<>();

    /**
     * The last course list received. Each list response replaces it wholesale on the UI thread.
     */
    private List<PersonalTrainerBean.DataBean> data = new ArrayList<>();

    /**
     * The sports type from the launching intent, 0 when the extra is absent. It is sent with both
     * the option request and the course request.
     */
    private int sports_type;
    /**
     * The current filters as sent to the server. An empty string means the filter is off and its
     * field is left out of the form body. Resetting a filter therefore means clearing its string
     * and calling initCoachType.
     */
    private String mSelectedCityCode = "";
    private String mSelectedLevel = "";
    private String mSelectedAge = "";
    private String mSelectedDate = "";
    private String mSelectedTime = "";
    /**
     * The hour-range and date pickers. Each is created the first time it is needed and recreated
     * when the time sheet is confirmed.
     */
    private Custom custom;
    private CustomDatePicker customDatePicker1;
    /**
     * Sent as request headers on each course request, not in the form body.
     */
    int page = 1;
    int page_size = 20;
    private SharedPreferences mShared;
    /**
     * Coordinates from the launching intent, 0.0 when absent. They are passed unchanged to the
     * detail screens.
     */
    private Double mLat;
    private Double mLon;
    /**
     * ss, startnum and endnum hold intermediate values of the hour-range-to-slot conversion in
     * initDatePicker. ss ends up as the comma-separated slot list copied into mSelectedTime.
     */
    private String ss;
    private int startnum;
    private int endnum;
    /**
     * Used by the look-more links to jump to another tab. After the no-argument constructor it
     * stays null until onViewClicked looks it up.
     */
    TabLayout mTablayout;

    /**
     * The no-argument form is what the system uses when it re-creates the fragment; mTablayout is
     * then left null.
     */
    public FilterAll() {
    }

    public FilterAll(TabLayout mTableLayout) {
        this.mTablayout=mTableLayout;
    }

    @Override
    public int getLayout() {
        return 2130968702;
    }

    @Override
    public void initView(View view) {
        Intent intent = getActivity().getIntent();
        // The message shown in the empty-state block when a response lists no courses.
        tvEmpty.setText("暂无课程");
        sports_type = intent.getIntExtra("sports_type", 0);
        mLat=intent.getDoubleExtra("lat",0.0);
        mLon=intent.getDoubleExtra("lon",0.0);
        // The "login" preferences hold the token that is sent as a header on course requests; an
        // empty string is sent when none is stored.
        mShared = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);

        initAges(sports_type);
        initFilter();
        initCoachType();
    }

    /**
     * Builds a new request from the current filter fields on each call. Overlapping calls can
     * finish in any order, and whichever response arrives last is the one shown. The headers carry
     * the city code from TypeFilterActivity, the stored token and the paging values.
     */
    private void initCoachType() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .build();
        FormBody.Builder builder = new FormBody.Builder().add("sports_type", String.valueOf(sports_type));
        if (!TextUtils.isEmpty(mSelectedCityCode))
            builder.add("ad_code", mSelectedCityCode);
        if (!TextUtils.isEmpty(mSelectedLevel))
            builder.add("level", mSelectedLevel);
        if (!TextUtils.isEmpty(mSelectedAge))
            builder.add("age", mSelectedAge);
        if (!TextUtils.isEmpty(mSelectedDate))
            builder.add("date", mSelectedDate);
        if (!TextUtils.isEmpty(mSelectedTime))
            builder.add("time_nodes", mSelectedTime);

        FormBody formBody = builder.build();
        final Request request = new Request.Builder()
                .url(HostUtils.HOST + "/course/courseListV1")
                .addHeader("city", TypeFilterActivity.mCityCode)
                .addHeader("token", mShared.getString("token", ""))
                .addHeader("page", String.valueOf(page))
                .addHeader("page_size", String.valueOf(page_size))
                .post(formBody)
                .build();
        // enqueue returns at once, and OkHttp runs the callbacks on its own worker threads. Any
        // view work inside them must therefore be posted with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Call call = okHttpClient.newCall(request);
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // On a network failure ExceptionUtil is given the current activity,
                            // and the grids keep their previous contents.
                            ExceptionUtil.NetWorkBack(getActivity());
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // string() reads the whole body, and a body can be read only once.
                            String str = response.body().string();
                            Log.i("zxm", str);
                            Gson gson = new Gson();
                            try {

                                PersonalTrainerBean trainerBean = gson.fromJson(str, PersonalTrainerBean.class);
                                // The parsed list is handed to the UI thread, which stores it in
                                // data. Each response replaces the whole list.
                                final List<PersonalTrainerBean.DataBean> newData = trainerBean.getData();
                                // When the fragment is detached, getActivity() returns null and
                                // the response is dropped without touching any view.
                                if (getActivity() != null)
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The view may be gone by the time the response arrives.
                                            if (llType == null) {
                                                return;
                                            }
                                            data = newData;
                                            // A non-empty list shows the grid block and hides the
                                            // empty-state message; an empty list does the reverse.
                                            if (data.size() != 0) {
                                                llType.setVisibility(View.VISIBLE);
                                                rlEmptyCoach.setVisibility(View.GONE);
                                                List<FillAllData> fillAllDataSj = new ArrayList<>();
                                                List<FillAllData> fillAllDataPacer = new ArrayList<>();
                                                List<FillAllData> fillAllDataTk = new ArrayList<>();
                                                // Splits the courses by course_type into three
                                                // lists. Type 3 goes to the league grid, 1 to the
                                                // pacer grid and 2 to the recyPt grid; any other
                                                // type is skipped. Only type 3 copies duration and
                                                // field into its bean.
                                                for (int i = 0; i < data.size(); i++) {
                                                    LogUtil.i("mCourseType",(data.get(i)).getCourse_type_content());
                                                    if ((data.get(i)).getCourse_type() == 3) {
                                                        FillAllData bean = new FillAllData();
                                                        bean.setCoach_id((data.get(i)).getCoach_id());
                                                        bean.setDuration((data.get(i)).getDuration());
                                                        bean.setCoach_name((data.get(i)).getCoach_name());
                                                        bean.setCourse_id((data.get(i)).getCourse_id());
                                                        bean.setCourse_type((data.get(i)).getCourse_type());
                                                        bean.setCourse_type_content((data.get(i)).getCourse_type_content());
                                                        bean.setLabel((data.get(i)).getLabel());
                                                        bean.setSports_type((data.get(i)).getSports_type());
                                                        bean.setThumb((data.get(i)).getThumb());
                                                        bean.setSchedule_id((data.get(i)).getSchedule_id());
                                                        bean.setLevel_content((data.get(i)).getLevel_content());
                                                        bean.setPrice((data.get(i)).getPrice());
                                                        bean.setCourse_name((data.get(i)).getCourse_name());
                                                        bean.setField((data.get(i)).getField());
                                                        bean.setDiscount_price((data.get(i)).getDiscount_price());
                                                        fillAllDataTk.add(bean);
                                                    } else if (data.get(i).getCourse_type() == 1) {
                                                        FillAllData bean = new FillAllData();
                                                        bean.setCoach_id((data.get(i)).getCoach_id());
                                                        bean.setCoach_name((data.get(i)).getCoach_name());
                                                        bean.setCourse_id((data.get(i)).getCourse_id());
                                                        bean.setCourse_type((data.get(i)).getCourse_type());
                                                        bean.setCourse_type_content((data.get(i)).getCourse_type_content());
                                                        bean.setLabel((data.get(i)).getLabel());
                                                        bean.setSports_type((data.get(i)).getSports_type());
                                                        bean.setThumb((data.get(i)).getThumb());
                                                        bean.setSchedule_id((data.get(i)).getSchedule_id());
                                                        bean.setLevel_content((data.get(i)).getLevel_content());
                                                        bean.setPrice((data.get(i)).getPrice());
                                                        bean.setCourse_name((data.get(i)).getCourse_name());
                                                        bean.setDiscount_price((data.get(i)).getDiscount_price());
                                                        fillAllDataPacer.add(bean);
                                                    } else if ((data.get(i)).getCourse_type() == 2) {
                                                        FillAllData bean = new FillAllData();
                                                        bean.setCoach_id((data.get(i)).getCoach_id());
                                                        bean.setCoach_name((data.get(i)).getCoach_name());
                                                        bean.setCourse_id((data.get(i)).getCourse_id());
                                                        bean.setCourse_type((data.get(i)).getCourse_type());
                                                        bean.setCourse_type_content((data.get(i)).getCourse_type_content());
                                                        bean.setLabel((data.get(i)).getLabel());
                                                        bean.setSports_type((data.get(i)).getSports_type());
                                                        bean.setThumb((data.get(i)).getThumb());
                                                        bean.setSchedule_id((data.get(i)).getSchedule_id());
                                                        bean.setLevel_content((data.get(i)).getLevel_content());
                                                        bean.setPrice((data.get(i)).getPrice());
                                                        bean.setCourse_name((data.get(i)).getCourse_name());
                                                        bean.setDiscount_price((data.get(i)).getDiscount_price());
                                                        fillAllDataSj.add(bean);
                                                    }
                                                }
                                                // New adapters are set on every response. The item
                                                // click handlers in initListener read rows through
                                                // parent.getAdapter(), so they always see the
                                                // current lists.
                                                recyLeague.setAdapter(new AllLeagueAdapter(getActivity(), fillAllDataTk));
                                                recyPacer.setAdapter(new AllPacerAdapter(getActivity(), fillAllDataPacer));
                                                recyPt.setAdapter(new AllGvSjAdapter(getActivity(), fillAllDataSj));
                                            } else {
                                                llType.setVisibility(View.GONE);
                                                rlEmptyCoach.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    });
                                // This runs right after the UI task is posted and possibly before
                                // that task runs. newData is already parsed by then, so closing
                                // the body here does not affect it.
                                response.body().close();
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Wires the four filter tabs. Each popup handler sets its checkbox label, stores the server
     * value for the chosen position, refetches the courses, closes the popup and unchecks the box.
     */
    private void initFilter() {
        llPlaceTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup shows mNative, while the handler reads mListDistrict at the same
                // position. Both are filled together in initAges, so they stay aligned as long as
                // that order is kept. Before initAges has answered, both lists are empty.
                filterTabToggle(cbPlace, mNative, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        cbPlace.setText(mListDistrict.get(i).getName());
                        mSelectedCityCode = mListDistrict.get(i).getCode();
                        initCoachType();
                        hidePopListView();
                        cbPlace.setChecked(false);
                    }
                });
            }
        });
        llRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterTabToggle(cbRank, mRank, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        cbRank.setText(mListLevel.get(i).getName());
                        // Level and age send their int id converted to a string, while district
                        // sends its code.
                        mSelectedLevel = mListLevel.get(i).getId() + "";
                        initCoachType();
                        hidePopListView();
                        cbRank.setChecked(false);
                    }
                });
            }
        });
        llAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterTabToggle(cbAge, mAge, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // The label uses the bean's name, while the popup rows were built from
                        // type_name and age_name.
                        cbAge.setText(mListAge.get(i).getName());
                        mSelectedAge = mListAge.get(i).getId() + "";
                        initCoachType();
                        hidePopListView();
                        cbAge.setChecked(false);
                    }
                });
            }
        });
        // The time tab opens a sheet with date and hour pickers instead of a list popup.
        llTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSheetDialog();

            }
        });
    }

    /**
     * Creates the time sheet once and reuses it. Its listeners are therefore set only once, and
     * the label views they capture stay the same across openings. cbTime is checked while the
     * sheet is open and unchecked by the dismiss listener.
     */
    private void showSheetDialog() {
        cbTime.setChecked(true);
        if (dialog == null) {
            View view = View.inflate(getActivity(), 2130968780, null);
            dialog = new Dialog(getActivity(), android.support.design.R.style.Theme_Design_BottomSheetDialog);
            dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            // Places the sheet's top edge at cbTime's on-screen y position, using gravity TOP and
            // x at 0. The position is measured only when the sheet is first built.
            int[] location = new int[2];
            cbTime.getLocationOnScreen(location);
            params.y = location[1];
            params.x = 0;
            params.gravity = Gravity.TOP;
            dialog.onWindowAttributesChanged(params);
            dialog.getWindow().setAttributes(params);
            // Touches outside the sheet do not close it. It closes through the cancel row, the
            // confirm button or the no-limit row.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    cbTime.setChecked(false);
                }
            });
            RelativeLayout rLhorologe = (RelativeLayout) view.findViewById(R.id.rl_horologe);
            RelativeLayout rLcalendar = (RelativeLayout) view.findViewById(R.id.rl_calendar);
            RelativeLayout rLnolimit = (RelativeLayout) view.findViewById(R.id.rl_nolimit);
            final TextView tVcalendar = (TextView) view.findViewById(R.id.tv_calendar);
            final TextView tVhorologe = (TextView) view.findViewById(R.id.tv_horologe);
            RelativeLayout rlFilterCancel = (RelativeLayout) view.findViewById(R.id.rl_filter_cancel);
            Button btConfirm = (Button) view.findViewById(R.id.bt_filter_confirm);
            //时钟选择
            rLhorologe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An hour range needs a date first. Without one, a toast is shown and no
                    // picker opens.
                    if (TextUtils.isEmpty(mSelectedDate)) {
                        ToastUtil.show(getContext(), 2131230773);
                    } else {
                        if (custom == null) {
                            initDatePicker(tVhorologe);
                        }
                        // The hour picker is given the chosen date each time it opens.
                        custom.setDate(mSelectedDate);
                        custom.show();
                    }


                }
            });
            //日历布局选择
            rLcalendar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (customDatePicker1 == null) {
                        initDataPick(tVcalendar);
                    }

                    // Opens at the current date and time when no date has been chosen yet,
                    // otherwise at mSelectedDate.
                    customDatePicker1.show(mSelectedDate.isEmpty() ? new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()) : mSelectedDate);
                }
            });
            //清空布局选择
            rLnolimit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears both the date and hour filters and their labels, then refetches; both
                    // fields are then left out of the request.
                    mSelectedDate = "";
                    mSelectedTime = "";
                    tVcalendar.setText("");
                    tVhorologe.setText("");
                    dialog.dismiss();
                    initCoachType();
                }
            });
            rlFilterCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            //确认按钮
            btConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Replaces both pickers with new instances bound to the sheet's labels and
                    // closes the sheet. The filters were already applied and fetched by the
                    // pickers' own handlers when the values were picked.
                    initDataPick(tVcalendar);
                    initDatePicker(tVhorologe);
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    /**
     * Builds the hour-range picker. Its handler shows the text before the first space and converts
     * the range into half-hour slot numbers, where hour h covers slots 2h and 2h+1. It then
     * refetches with those slots as time_nodes.
     */
    private void initDatePicker(final TextView tv) {
        custom = new Custom(getActivity(), new Custom.ResultHandler() {
            @Override
            public void handle(String time) {
                tv.setText(time.split(" ")[0]);

                // The range is split on "-" into a start and an end, and leading characters are
                // read as hours. For "10:00-12:00", start is 10 and end is 12, giving slots 20 to
                // 23 and time_nodes "20,21,22,23". The end hour itself is excluded because endnum
                // is 2*end-1.
                String[] s = time.split(" ")[0].split("-");
                String str0 = s[0];
                String str1 = s[1];
                // Only two shapes are handled: both parts five characters long, or a
                // four-character start with a five-character end. Any other shape leaves
                // mSelectedTime unchanged and sends no request.
                if (str0.length() == 5 && str1.length() == 5) {
                    String num = str0.substring(0, 2);
                    String num1 = str1.substring(0, 2);


                    for (int i = 18; i <= 41; i++) {

                        startnum = Integer.parseInt(num) * 2;

                        endnum = Integer.parseInt(num1) * 2 - 1;

                        StringBuffer stringBuffer = new StringBuffer();
                        for (int j = startnum; j <= endnum; j++) {
                            stringBuffer.append(j + ",");
                        }

                        // Drops the trailing comma that the loop above leaves after the last slot.
                        ss = stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1);
                        Log.i("str", ss);
                    }

                    mSelectedTime = ss;
                    initCoachType();
                } else if (str0.length() == 4 && str1.length() == 5) {
                    // A four-character start has a single-digit hour. "9:00-12:00" gives startnum
                    // 18 and endnum 23, so time_nodes becomes "18,19,20,21,22,23".
                    String num = str0.substring(0, 1);
                    String num1 = str1.substring(0, 2);


                    for (int i = 18; i <= 41; i++) {

                        startnum = Integer.parseInt(num) * 2;

                        endnum = Integer.parseInt(num1) * 2 - 1;

                        StringBuffer stringBuffer = new StringBuffer();
                        for (int j = startnum; j <= endnum; j++) {
                            stringBuffer.append(j + ",");
                        }

                        ss = stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1);
                        Log.i("str", ss);
                    }

                    mSelectedTime = ss;
                    initCoachType();

                }


            }
        });

        custom.setIsLoop(false);//循环不滚动

    }


    /**
     * Builds the date picker, passing the current time and a fixed end value. Its handler keeps
     * only the part of the chosen value before the first space as mSelectedDate, shows it in the
     * label and refetches.
     */
    private void initDataPick(final TextView tVcalendar) {
        customDatePicker1 = new CustomDatePicker(getActivity(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                mSelectedDate = time.split(" ")[0];
                tVcalendar.setText(mSelectedDate);
                initCoachType();
            }
        }, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), "2028-01-01 00:00");
        customDatePicker1.showSpecificTime(false);
        customDatePicker1.setIsLoop(false);
    }


    @Override
    public void initListener() {
        recyPacer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FillAllData data = ((AllPacerAdapter) parent.getAdapter()).getData().get(position);
                Intent intent = new Intent(getActivity(), PacerCourseDetailActivity.class);
                intent.putExtra("schedule_id", data.getSchedule_id());
                intent.putExtra("course_id",data.getCourse_id());
                intent.putExtra("course_type",data.getCourse_type());
                intent.putExtra("lat",mLat);
                intent.putExtra("lon",mLon);
                startActivity(intent);
            }
        });
        recyPt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FillAllData data = ((AllGvSjAdapter) parent.getAdapter()).getData().get(position);

                Intent intent = new Intent(getActivity(), PersonalTrainingDetailsActivity.class);
                intent.putExtra("schedule_id", data.getSchedule_id());
                intent.putExtra("course_id",data.getCourse_id());
                intent.putExtra("course_type",data.getCourse_type());
                intent.putExtra("lat",mLat);
                intent.putExtra("lon",mLon);
                startActivity(intent);
            }
        });
        recyLeague.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FillAllData data = ((AllLeagueAdapter) parent.getAdapter()).getData().get(position);

                Intent intent = new Intent(getActivity(), PersonalTrainingDetailsActivity.class);
                intent.putExtra("schedule_id", data.getSchedule_id());
                intent.putExtra("course_id",data.getCourse_id());
                intent.putExtra("course_type",data.getCourse_type());
                intent.putExtra("lat",mLat);
                intent.putExtra("lon",mLon);
                startActivity(intent);
            }
        });

    }

    @Override
    public void initData() {

    }

    /**
     * Fetches the filter options for the sports type. Parsing and copying happen on the OkHttp
     * thread, and the shared lists are swapped on the UI thread.
     */
    private void initAges(int sportsId) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .build();
        FormBody.Builder builder = new FormBody.Builder().add("sportsId", String.valueOf(sportsId));
        FormBody formBody = builder.build();
        final Request request = new Request.Builder()
                .url(HostUtils.HOST + "course/searchCondition")
                .addHeader("city", TypeFilterActivity.mCityCode)
                .post(formBody)
                .build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Call call = okHttpClient.newCall(request);
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log.d("zgx", "response=====" + e.getMessage());
                            ExceptionUtil.NetWorkBack(getActivity());
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            String str = response.body().string();
                            Log.i("s", str);
                            Gson gson = new Gson();

                            final List<FilterConditionBean.DataBean.AgeBean> ageBeans;
                            final List<FilterConditionBean.DataBean.DistrictBean> district;
                            final List<FilterConditionBean.DataBean.LevelBean.AllBean> level;
                            // Missing sections (null data, age, district or level) throw inside
                            // the try. They are caught as RuntimeException together with malformed
                            // JSON, the body is closed and the old options stay.
                            try {
                                FilterConditionBean filterConditionBean = gson.fromJson(str, FilterConditionBean.class);
                                ageBeans = new ArrayList<>(filterConditionBean.getData().getAge());
                                district = new ArrayList<>(filterConditionBean.getData().getDistrict());
                                level = new ArrayList<>(filterConditionBean.getData().getLevel().getAll());
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                                response.body().close();
                                return;
                            }

                            // The lists are read by the popups on the UI thread, so they are
                            // replaced there as well.
                            if (getActivity() != null)
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // All six lists are cleared before refilling, so a
                                        // repeated response replaces the options rather than
                                        // appending to them. mAge, mNative and mRank are rebuilt
                                        // in the same index order as their source lists.
                                        mListAge.clear();
                                        mListDistrict.clear();
                                        mListLevel.clear();
                                        mAge.clear();
                                        mNative.clear();
                                        mRank.clear();
                                        mListAge.addAll(ageBeans);
                                        mListDistrict.addAll(district);
                                        mListLevel.addAll(level);

                                        for (int i = 0; i < mListAge.size(); i++) {
                                            FilterBeans filterBeans = new FilterBeans();
                                            filterBeans.setIcon(mListAge.get(i).icon);
                                            filterBeans.setName(mListAge.get(i).getType_name());
                                            filterBeans.setPrice(mListAge.get(i).getAge_name());
                                            mAge.add(filterBeans);
                                        }
                                        for (int i = 0; i < mListDistrict.size(); i++) {
                                            FilterBeans filterBeans = new FilterBeans();
                                            filterBeans.setIcon(mListDistrict.get(i).icon);
                                            filterBeans.setName(mListDistrict.get(i).getName());
                                            mNative.add(filterBeans);
                                        }
                                        for (int i = 0; i < mListLevel.size(); i++) {
                                            FilterBeans filterBeans = new FilterBeans();
                                            filterBeans.setIcon(mListLevel.get(i).icon);
                                            filterBeans.setName(mListLevel.get(i).getName());
                                            filterBeans.setPrice(mListLevel.get(i).getPrice());
                                            mRank.add(filterBeans);
                                        }
                                    }
                                });

                            response.body().close();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null, which is why the course-list callback checks
        // llType before use.
        unbinder.unbind();
    }

    /**
     * Handles the three look-more links by selecting tab 1, 2 or 3 of the host's tab layout. Any
     * other clicked id falls through to default and does nothing.
     */
    @OnClick({2131624611, 2131624614, 2131624617, 2131624612, 2131624615, 2131624618})
    public void onViewClicked(View view) {
        // A fragment re-created by the system takes its host's tab layout again.
        if (mTablayout == null) mTablayout = (TabLayout) getActivity().findViewById(R.id.tb_type_filter);
        switch (view.getId()) {


            case R.id.ll_look_more_sj:
                mTablayout.getTabAt(1).select();
                break;
            case R.id.ll_look_more_pacer:
                mTablayout.getTabAt(2).select();
                break;
            case R.id.ll_look_more_league:
                mTablayout.getTabAt(3).select();
                break;
            default:
                break;
        }
    }
}
