/*
 * Shows a grid of personal-training courses for one sport and lets the user narrow it by district,
 * level, age group, date and time slots. initView reads the sport and location from the host
 * activity's intent, starts a request for the filter options, wires the filter tabs and loads the
 * unfiltered list. Each filter choice stores a selection string in a field and calls
 * initCoachType, which posts every non-empty selection to the course list endpoint and swaps the
 * grid adapter on the UI thread. Network callbacks run off the UI thread and hand their results
 * back through runOnUiThread, and tapping a course opens its detail screen with the location.
 */
package com.fenvilio.dongke.views.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.autils.ExceptionUtil;
import com.fenvilio.dongke.autils.HostUtils;
import com.fenvilio.dongke.autils.widget.Custom;
import com.fenvilio.dongke.autils.widget.CustomDatePicker;
import com.fenvilio.dongke.models.GvSjAdapter;
import com.fenvilio.dongke.models.bean.FilterBeans;
import com.fenvilio.dongke.models.bean.FilterConditionBean;
import com.fenvilio.dongke.models.bean.PersonalTrainerBean;
import com.fenvilio.dongke.views.activity.PersonalTrainingDetailsActivity;
import com.fenvilio.dongke.views.activity.TypeFilterActivity;
import com.fenvilio.dongke.views.activity.gaode.ToastUtil;
import com.fenvilio.dongke.views.base.BaseFragment;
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

public class PersonalTainerFragment extends BaseFragment {

    @BindView(R.id.gv_personal)
    GridView gvPersonalTainer;

    @BindView(R.id.cb_place)
    CheckBox cbPlace;

    @BindView(R.id.cb_rank)
    CheckBox cbRank;

    @BindView(R.id.cb_age)
    CheckBox cbAge;

    @BindView(R.id.cb_time)
    CheckBox cbTime;

    @BindView(R.id.ll_place_tab)
    LinearLayout llPlaceTab;

    @BindView(R.id.ll_rank)
    LinearLayout llRank;

    @BindView(R.id.ll_age)
    LinearLayout llAge;

    @BindView(R.id.ll_time)
    LinearLayout llTime;

    @BindView(R.id.rl_empty_coach)
    RelativeLayout rlEmptyCoach;

    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Kept from onCreateView so onDestroyView can release the ButterKnife bindings.
     */
    Unbinder unbinder;
    /**
     * Time-range picker, created on first use from the sheet and replaced when the sheet is
     * confirmed.
     */
    private Custom custom;
    /**
     * Time filter bottom sheet, built once in showSheetDialog and reused until onDestroyView
     * clears it.
     */
    private Dialog dialog;
    private CustomDatePicker customDatePicker1;
    /**
     * Display rows for the district, level and age popups; each is rebuilt from the matching mList
     * field in the same order, so one popup position indexes both lists.
     */
    List<FilterBeans> mNative = new ArrayList<>();
    List<FilterBeans> mRank = new ArrayList<>();
    List<FilterBeans> mAge = new ArrayList<>();
    List<String> mTime = new ArrayList<>();
    /**
     * Raw filter options from searchCondition; the popup item handlers read names, codes and ids
     * from these by position.
     */
    List<FilterConditionBean.DataBean.AgeBean> mListAge = new ArrayList<>();
    List<FilterConditionBean.DataBean.DistrictBean> mListDistrict = new ArrayList<>();
    List<FilterConditionBean.DataBean.LevelBean.PersonalBean> mListLevel = new ArrayList<>();

    /**
     * Login preferences; the token is read from here for the course list header.
     */
    private SharedPreferences mShared;
    // 选中的城市
    private String mSelectedCityCode = "";
    // 选中的级别
    private String mSelectedLevel = "";
    // 选中的年龄
    private String mSelectedAge = "";
    // 选中的日期
    private String mSelectedDate = "";
    // 选中的时间
    private String mSelectedTime = "";

    /**
     * Sport id from the intent, default 0; both requests send it.
     */
    private int sports_type;

    /**
     * Location from the intent, default 0.0, passed on unchanged to the detail screen.
     */
    private Double mLat,mLon;

    /**
     * Paging values sent as request headers; nothing in this class changes them, so the first page
     * of 20 is requested each time.
     */
    int page = 1;
    int page_size = 20;

    /**
     * Courses behind the current grid; replaced only by the newest course list response and
     * indexed by the item click listener.
     */
    private List<PersonalTrainerBean.DataBean> data;

    // Number of the latest course list request; only its response is shown.
    private int mCoachRequestSeq;

    /**
     * Slot range from the last time pick: start hour times two through end hour times two minus
     * one.
     */
    private int startnum;

    private int endnum;

    @Override
    public int getLayout() {
        return 2130968749;
    }

    @Override
    public void initView(View view) {
        // Same preferences file that initCoachType reads the token from.
        mShared = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        Intent intent = getActivity().getIntent();
        tvEmpty.setText("暂无课程");
        // sports_type must be set before initAges and initCoachType below, since both send it.
        sports_type = intent.getIntExtra("sports_type", 0);
        mLat = intent.getDoubleExtra("lat", 0.0);
        mLon = intent.getDoubleExtra("lon", 0.0);
        // The grid shows rlEmptyCoach instead of itself while its adapter is missing or empty.
        gvPersonalTainer.setEmptyView(rlEmptyCoach);

        // Filter options load asynchronously; until they arrive the popup lists stay empty.
        initAges(sports_type);

        initFilter();

        // First load runs with every selection empty, so no filter parameters are sent.
        initCoachType();
    }

    @Override
    public void initListener() {
        gvPersonalTainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes data, the list the current adapter was built from, so the
                // extras describe the tapped course.
                Intent intent = new Intent(getActivity(), PersonalTrainingDetailsActivity.class);
                intent.putExtra("schedule_id",data.get(position).getSchedule_id());
                intent.putExtra("course_id",data.get(position).getCourse_id());
                intent.putExtra("course_type",data.get(position).getCourse_type());
                intent.putExtra("lat", mLat);
                intent.putExtra("lon", mLon);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view produced by BaseFragment; bound fields are null
        // before this point.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dismiss listener is removed first so dismissing here does not touch cbTime; nulling
        // the dialog and pickers makes showSheetDialog rebuild them for a new view.
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            dialog = null;
        }
        custom = null;
        customDatePicker1 = null;
        // ButterKnife's unbind clears the bound fields, which is what the gvPersonalTainer null
        // check in initCoachType relies on for late responses.
        unbinder.unbind();
    }

    private void initFilter(){
        llPlaceTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab hands its checkbox, its display list and an item handler to
                // filterTabToggle.
                filterTabToggle(cbPlace, mNative, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Position indexes mListDistrict because mNative was built from it in the
                        // same order; the district code becomes the ad_code filter.
                        cbPlace.setText(mListDistrict.get(position).getName());
                        mSelectedCityCode = mListDistrict.get(position).getCode();

                        // Reloads the list with the new district, then closes the popup and
                        // unchecks the tab.
                        initCoachType();
                        hidePopListView();
                        cbPlace.setChecked(false);

                    }
                });
            }
        });

        llRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterTabToggle(cbRank, mRank, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        cbRank.setText(mListLevel.get(position).getName());
                        // The level id is stored as text, e.g. id 3 becomes "3", and is sent as
                        // the level field.
                        mSelectedLevel = mListLevel.get(position).getId() + "";

                        initCoachType();
                        hidePopListView();
                        cbRank.setChecked(false);
                    }
                });
            }
        });

        llAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterTabToggle(cbAge, mAge, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        cbAge.setText(mListAge.get(position).getName());
                        // The age id is sent as the age field; the tab shows getName while the
                        // popup row showed getType_name.
                        mSelectedAge = mListAge.get(position).getId() + "";

                        initCoachType();
                        hidePopListView();
                        cbAge.setChecked(false);

                    }
                });
            }
        });

        llTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The time tab opens its own bottom sheet instead of a list popup.
                showSheetDialog();
            }
        });
    }

    private void initAges(int sportsId) {
        // Posts the sport id to course/searchCondition with the city code from TypeFilterActivity,
        // read once when the request is built.
        final OkHttpClient okHttpClient = new OkHttpClient().newBuilder().build();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("sportsId", String.valueOf(sportsId));
        FormBody formBody= builder.build();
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
                    // enqueue returns at once; both callbacks run on an OkHttp worker thread.
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log.d("devnet", "response=====" + e.getMessage());
                            // A failed request leaves the existing option lists as they were.
                            ExceptionUtil.NetWorkBack(getActivity());
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The body can be read only once, so it is read into a string before
                            // parsing.
                            String str = response.body().string();
                            Log.i("str",str);
                            Gson gson = new Gson();
                            // Parsing runs on the worker thread; only the list updates are posted
                            // to the UI thread.
                            final FilterConditionBean filterConditionBean = gson.fromJson(str, FilterConditionBean.class);
                            // The lists are read by the filter popups on the UI thread, so they are
                            // rebuilt there.
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // All six lists are cleared together so each display list
                                        // stays the same length and order as its raw list.
                                        mListAge.clear();
                                        mListDistrict.clear();
                                        mListLevel.clear();
                                        mAge.clear();
                                        mNative.clear();
                                        mRank.clear();

                                        List<FilterConditionBean.DataBean.AgeBean> ageBeans = filterConditionBean.getData().getAge();
                                        mListAge.addAll(ageBeans);
                                        List<FilterConditionBean.DataBean.DistrictBean> district = filterConditionBean.getData().getDistrict();
                                        mListDistrict.addAll(district);
                                        List<FilterConditionBean.DataBean.LevelBean.PersonalBean> level = filterConditionBean.getData().getLevel().getPersonal();
                                        mListLevel.addAll(level);

                                        //年龄
                                        for(int i = 0; i < mListAge.size(); i++){
                                            FilterBeans filterBeans = new FilterBeans();
                                            filterBeans.setIcon(mListAge.get(i).icon);
                                            filterBeans.setName(mListAge.get(i).getType_name());
                                            // Age rows carry getAge_name in the price slot of
                                            // FilterBeans.
                                            filterBeans.setPrice(mListAge.get(i).getAge_name());
                                            mAge.add(filterBeans);
                                        }
                                        //场馆
                                        for (int i = 0; i < mListDistrict.size(); i++){
                                            FilterBeans filterBeans = new FilterBeans();
                                            filterBeans.setIcon(mListDistrict.get(i).icon);
                                            filterBeans.setName(mListDistrict.get(i).getName());
                                            mNative.add(filterBeans);
                                        }
                                        //级别
                                        for (int i = 0; i < mListLevel.size(); i++){
                                            FilterBeans filterBeans = new FilterBeans();
                                            filterBeans.setIcon(mListLevel.get(i).icon);
                                            filterBeans.setName(mListLevel.get(i).getName());
                                            filterBeans.setPrice(mListLevel.get(i).getPrice());
                                            mRank.add(filterBeans);
                                        }
                                    }
                                });
                            }
                            response.body().close();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();

    }
    private void showSheetDialog() {
        // Checked while the sheet is open; the dismiss listener unchecks it.
        cbTime.setChecked(true);
        // Built on the first call only; later calls show the same dialog, keeping its picker texts
        // and listeners.
        if (dialog == null) {
            View contentView = View.inflate(getActivity(), 2130968780, null);
            dialog = new Dialog(getActivity(), android.support.design.R.style.Theme_Design_BottomSheetDialog);
            dialog.setContentView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;

            // Places the sheet's top edge at the time tab's on-screen y, spanning the full width.
            int[] ints = new int[2];
            cbTime.getLocationOnScreen(ints);
            p.y = ints[1];
            p.x = 0;
            p.gravity = Gravity.TOP;
            dialog.onWindowAttributesChanged(p);

            dialog.getWindow().setAttributes(p);
            // Touches outside do not close the sheet; its own controls dismiss it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    cbTime.setChecked(false);
                }
            });

            RelativeLayout rLhorologe = contentView.findViewById(R.id.rl_horologe);
            RelativeLayout rLcalendar = contentView.findViewById(R.id.rl_calendar);
            RelativeLayout rLnolimit = contentView.findViewById(R.id.rl_nolimit);
            final TextView tVcalendar = contentView.findViewById(R.id.tv_calendar);
            final TextView tVhorologe = contentView.findViewById(R.id.tv_horologe);
            RelativeLayout rlFilterCancel = contentView.findViewById(R.id.rl_filter_cancel);
            Button btConfirm = contentView.findViewById(R.id.bt_filter_confirm);

            rLhorologe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A time range needs a date first; without one a toast appears and no picker
                    // opens.
                    if (TextUtils.isEmpty(mSelectedDate)) {
                        ToastUtil.show(getContext(), 2131230773);
                    } else {
                        // custom is created on first use and then reused; setDate seeds it with
                        // the chosen date each time.
                        if (custom == null) {
                            initDatePicker(tVhorologe);
                        }
                        custom.setDate(mSelectedDate);
                        custom.show();
                    }
                }
            });
            rLcalendar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (customDatePicker1 == null) {
                        initDataPick(tVcalendar);
                    }
                    // Opens at the chosen date, or at the current moment in yyyy-MM-dd HH:mm when
                    // none is set.
                    customDatePicker1.show(mSelectedDate.isEmpty() ?
                            new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()) :
                            mSelectedDate);
                }
            });

            rLnolimit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears both date and time so initCoachType sends neither, then reloads the
                    // list.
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

            btConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Replaces both pickers with new instances bound to the same texts and closes
                    // the sheet; the course request comes from the pickers' handlers, not from
                    // here.
                    initDataPick(tVcalendar);
                    initDatePicker(tVhorologe);
                    dialog.dismiss();
                }
            });
        }

        dialog.show();
    }
    private void initDatePicker(final TextView tv) {
        // The handler turns the picked range into two slot numbers per hour and stores them
        // comma-separated as time_nodes.
        custom = new Custom(getActivity(), new Custom.ResultHandler() {
            private String ss;

            @Override
            public void handle(String time) {
                tv.setText(time.split(" ")[0]);
                // Only the text before the first space is used, split on '-' into start and end;
                // for "10:00-12:00" s is {"10:00", "12:00"}.
                String[] s = time.split(" ")[0].split("-");

                String str0 = s[0];
                String str1 = s[1];
                // Five-character parts have a two-digit hour: 10:00 to 12:00 gives num 10 and num1
                // 12, so startnum 20, endnum 23 and ss "20,21,22,23".
                if(str0.length() == 5 && str1.length() == 5) {
                    String num = str0.substring(0, 2);
                    String num1 = str1.substring(0, 2);
                    for (int i = 18; i <= 41; i++) {
                        startnum = Integer.parseInt(num) * 2;
                        endnum = Integer.parseInt(num1) * 2 - 1;

                        StringBuffer stringBuffer = new StringBuffer();
                        for (int j = startnum; j <= endnum; j++) {
                            stringBuffer.append(j + ",");
                        }
                        // Drops the trailing comma left by the append loop.
                        ss = stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1);
                        Log.i("str", ss);
                    }
                    mSelectedTime = ss;
                    initCoachType();
                }else if (str0.length() == 4 && str1.length() == 5){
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
        // The time wheels stop at their ends instead of wrapping round.
        custom.setIsLoop(false);
    }
    private void initCoachType(){
        // Each call takes a new sequence number before building the request, so a later call
        // supersedes responses to earlier ones.
        final int seq = ++mCoachRequestSeq;
        final OkHttpClient okHttpClient = new OkHttpClient().newBuilder().build();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("sports_type", String.valueOf(sports_type));
        // course_type is fixed at 2 for this list.
        builder.add("course_type", String.valueOf(2));
        // Empty selections are left out of the form, which is how the initial load and the
        // no-limit choice request everything.
        if (!TextUtils.isEmpty(mSelectedCityCode)) {
            builder.add("ad_code", mSelectedCityCode);
        }
        if(!TextUtils.isEmpty(mSelectedLevel)){
            builder.add("level", mSelectedLevel);
        }
        if(!TextUtils.isEmpty(mSelectedAge)){
            builder.add("age", mSelectedAge);
        }
        if(!TextUtils.isEmpty(mSelectedDate)){
            builder.add("date", mSelectedDate);
        }
        if(!TextUtils.isEmpty(mSelectedTime)){
            builder.add("time_nodes", mSelectedTime);
        }
        FormBody formBody= builder.build();
        // token, page and page_size travel as headers, with an empty token when none is stored.
        final Request request = new Request.Builder()
                .url(HostUtils.HOST + "/course/courseListV1")
                .addHeader("city", TypeFilterActivity.mCityCode)
                .addHeader("token", mShared.getString("token", ""))
                .addHeader("page", String.valueOf(page))
                .addHeader("page_size", String.valueOf(page_size))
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
                            Log.d("devnet", "response=====" + e.getMessage());
                            ExceptionUtil.NetWorkBack(getActivity());
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            String str = response.body().string();
                            Log.i("devtag", str);
                            Gson gson = new Gson();
                            try {
                                PersonalTrainerBean trainerBean = gson.fromJson(str, PersonalTrainerBean.class);
                                // data is replaced on the UI thread, only by the latest request.
                                // The item click listener indexes this same list, so clicks map
                                // to the adapter built from it.
                                final List<PersonalTrainerBean.DataBean> result = trainerBean.getData();
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // gvPersonalTainer is null after unbind, so a response
                                            // arriving after onDestroyView is dropped here too.
                                            if (seq != mCoachRequestSeq || gvPersonalTainer == null) {
                                                return;
                                            }
                                            data = result;
                                            // An empty result hides the grid and shows the empty
                                            // panel; the previous adapter stays set on the hidden
                                            // grid.
                                            if (data.size() != 0) {
                                                gvPersonalTainer.setVisibility(View.VISIBLE);
                                                rlEmptyCoach.setVisibility(View.GONE);
                                                // A new adapter is built for each response rather
                                                // than refreshing the old one.
                                                gvPersonalTainer.setAdapter(new GvSjAdapter(getActivity(), data));
                                            } else {
                                                gvPersonalTainer.setVisibility(View.GONE);
                                                rlEmptyCoach.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    });
                                }
                                response.body().close();
                            }catch (JsonSyntaxException e){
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

    private void initDataPick(final TextView tVcalendar){
        // Creates the date picker; its range runs from the current moment to the fixed end given
        // as the last argument.
        customDatePicker1 = new CustomDatePicker(getActivity(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // Only the part before the space is kept, so a "yyyy-MM-dd HH:mm" result becomes
                // "yyyy-MM-dd", the value the time picker requires before it opens.
                mSelectedDate = time.split(" ")[0];
                tVcalendar.setText(mSelectedDate);
                initCoachType();
            }
        }, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), "2028-01-01 00:00");
        customDatePicker1.showSpecificTime(false); // 不显示时和分
        customDatePicker1.setIsLoop(false); // 不允许循环滚动
    }
}
