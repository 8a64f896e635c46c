/*
 * Shows a one-column list of courses of type 3 for the sports type passed in the host activity's
 * intent, and lets the user narrow it by district, level, age, date and time range. Filter choices
 * are loaded from the search-condition endpoint into raw bean lists and parallel menu lists.
 * Picking a filter stores its value in an mSelected field and calls initCoachType, which posts
 * every non-empty value to the course list endpoint. Responses arrive on OkHttp's callback threads
 * and are applied on the UI thread, where a request sequence number drops all but the newest
 * reply. Tapping a row opens the course details with ids taken from the list last shown.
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
import com.fenvilio.dongke.models.GvLeagueAdapter;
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

/**
 * The bound view fields below are set in onCreateView and set back to null in onDestroyView; the
 * course-list callback tests gvPersonalTainer for null to tell whether the view still exists.
 */
public class LeagueFragment extends BaseFragment {
    @BindView(R.id.gv_personal)
    GridView gvPersonalTainer;
    @BindView(R.id.cb_place)
    CheckBox cbPlace;
    @BindView(R.id.ll_place_tab)
    LinearLayout llPlaceTab;
    @BindView(R.id.cb_rank)
    CheckBox cbRank;
    @BindView(R.id.ll_rank)
    LinearLayout llRank;
    @BindView(R.id.cb_age)
    CheckBox cbAge;
    @BindView(R.id.ll_age)
    LinearLayout llAge;
    @BindView(R.id.cb_time)
    CheckBox cbTime;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.rl_empty_coach)
    RelativeLayout rlEmptyCoach;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * 地点菜单
     * <p>
     * 评级菜单
     * <p>
     * 年龄菜单
     * <p>
     * 时间菜单
     */
    List<FilterBeans> mNative = new ArrayList<>();
    /**
     * Each menu list holds one FilterBeans per entry of its raw list below, in the same order, so
     * a menu position indexes the raw list directly: mNative to mListDistrict, mRank to
     * mListLevel, mAge to mListAge.
     */
    List<FilterBeans> mRank = new ArrayList<>();
    List<FilterBeans> mAge = new ArrayList<>();
    List<FilterBeans> mTime = new ArrayList<>();


    /**
     * Raw beans from the search-condition reply; they supply the names shown on the tabs and the
     * codes or ids sent as filters.
     */
    List<FilterConditionBean.DataBean.AgeBean> mListAge = new ArrayList<>();
    List<FilterConditionBean.DataBean.DistrictBean> mListDistrict = new ArrayList<>();
    List<FilterConditionBean.DataBean.LevelBean.GroupBean> mListLevel = new ArrayList<>();
    /**
     * Read from the intent extra, 0 when absent; sent as sportsId for the filter conditions and as
     * sports_type for the course list.
     */
    private int sports_type;
    private SharedPreferences mShared;
    /**
     * The list behind the current adapter, replaced only on the UI thread together with the
     * adapter, so a clicked position refers to the rows being shown.
     */
    private List<PersonalTrainerBean.DataBean> data;
//筛选所需参数
    private String mSelectedCityCode = "";
    /**
     * An empty string means the filter is unset and its form field is left out of the request;
     * level and age hold ids, date holds the yyyy-MM-dd part of a picked value, and time holds a
     * comma list of half-hour slot numbers.
     */
    private String mSelectedLevel = "";
    private String mSelectedAge = "";
    private String mSelectedDate = "";
    private String mSelectedTime = "";

    /**
     * Coordinates from the intent, 0 when absent, forwarded unchanged to the details screen.
     */
    private double mLat;
    private double mLon;
    /**
     * Created on the first tap of the calendar row, and created again on confirm.
     */
    private CustomDatePicker customDatePicker1;

    Unbinder unbinder;
    /**
     * Built on the first showSheetDialog call and reused afterwards.
     */
    private Dialog dialog;
    /**
     * Created on the first tap of the time row once a date is chosen, and created again on
     * confirm.
     */
    private Custom custom;

    /**
     * Working values of the time-range handler; ss ends up as the comma list stored in
     * mSelectedTime.
     */
    private int startnum;
    private int endnum;
    private String ss;

    /**
     * The shown code never changes these, so every request asks for page 1 of 20; they travel as
     * headers, not form fields.
     */
    int page = 1;
    int page_size = 20;
    /**
     * Incremented for every course-list request; a reply is applied only if its captured number
     * still equals this, so a slow earlier reply cannot overwrite the result of a later filter.
     */
    private int mCoachRequestSeq;

    @Override
    public int getLayout() {
        return R.layout.fragment_league;
    }

    @Override
    public void initView(View view) {
        // One column makes the grid act as a vertical list.
        gvPersonalTainer.setNumColumns(1);
        mShared = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        Intent intent = getActivity().getIntent();
        tvEmpty.setText("暂无课程");
        sports_type = intent.getIntExtra("sports_type", 0);
        mLat = intent.getDoubleExtra("lat", 0);
        mLon = intent.getDoubleExtra("lon", 0);

        // No adapter is set until the first reply, so this empty view shows from the start.
        gvPersonalTainer.setEmptyView(rlEmptyCoach);
        // Filter conditions and the unfiltered course list are requested at the same time; the
        // menus stay empty until the conditions reply arrives, so a tab opened earlier shows no
        // entries.
        initAges(sports_type);
        initFilter();
        initCoachType();

    }

    @Override
    public void initListener() {
        // Ids come from data, which must be the list behind the adapter for positions to line up.
        gvPersonalTainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), PersonalTrainingDetailsActivity.class);
                intent.putExtra("schedule_id", data.get(position).getSchedule_id());
                intent.putExtra("course_id", data.get(position).getCourse_id());
                intent.putExtra("course_type", data.get(position).getCourse_type());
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
        // Binding comes after super has created the view; the Unbinder is kept so onDestroyView
        // can clear the fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view, which is how late network callbacks detect a destroyed
        // view.
        unbinder.unbind();
    }

    private void initCoachType() {
        // Captured so this request's callback can tell whether a newer request has started since.
        final int seq = ++mCoachRequestSeq;
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder().build();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("sports_type", String.valueOf(sports_type));
        // Course type is fixed at 3 for this screen.
        builder.add("course_type", String.valueOf(3));

//        筛选
        if (!TextUtils.isEmpty(mSelectedCityCode)) {
            // Only filters with a value are sent; for example, with just a level picked the body
            // holds sports_type, course_type and level.
            builder.add("ad_code", mSelectedCityCode);
        }
        if (!TextUtils.isEmpty(mSelectedLevel)) {
            builder.add("level", mSelectedLevel);
        }
        if (!TextUtils.isEmpty(mSelectedAge)) {
            builder.add("age", mSelectedAge);
        }
        if (!TextUtils.isEmpty(mSelectedDate)) {
            builder.add("date", mSelectedDate);
        }
        if (!TextUtils.isEmpty(mSelectedTime)) {
            builder.add("time_nodes", mSelectedTime);
        }
        FormBody formBody = builder.build();
        // City comes from a static field of TypeFilterActivity and the token from the login
        // preferences, empty if absent.
        Request request = new Request.Builder()
                .url(HostUtils.HOST + "/course/courseListV1")
                .addHeader("city", TypeFilterActivity.mCityCode)
                .addHeader("token", mShared.getString("token", ""))
                .addHeader("page", String.valueOf(page))
                .addHeader("page_size", String.valueOf(page_size))
                .post(formBody)
                .build();
        // enqueue already runs the call on OkHttp's own threads, so this thread only submits it;
        // both callbacks run off the main thread.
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
                            String string = response.body().string();
                            Log.i("dapeng", string);
                            Gson gson = new Gson();
                            try {
                                // A malformed body throws JsonSyntaxException, which is caught
                                // below and leaves the shown list unchanged.
                                PersonalTrainerBean personalTrainerBean = gson.fromJson(string, PersonalTrainerBean.class);
                                // data is replaced on the UI thread together with the adapter,
                                // since onItemClick indexes into this same list.
                                final List<PersonalTrainerBean.DataBean> list = personalTrainerBean.getData();
                                // When the fragment or its view is gone, the result is dropped.
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A newer request or a destroyed view makes this response stale.
                                            if (seq != mCoachRequestSeq || gvPersonalTainer == null) {
                                                return;
                                            }
                                            data = list;
                                            // A non-empty result gets a new adapter. An empty one
                                            // hides the grid without replacing its adapter; data
                                            // is already empty, so nothing can be clicked while
                                            // the grid is hidden.
                                            if (data.size() != 0) {
                                                gvPersonalTainer.setVisibility(View.VISIBLE);
                                                rlEmptyCoach.setVisibility(View.GONE);
                                                gvPersonalTainer.setAdapter(new GvLeagueAdapter(getActivity(), data));
                                            } else {
                                                gvPersonalTainer.setVisibility(View.GONE);
                                                rlEmptyCoach.setVisibility(View.VISIBLE);
                                            }

                                        }
                                    });
                                }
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
     * Wires the four tab rows. Each menu tab passes its check box, its menu list and a handler to
     * filterTabToggle; the handler reads the raw bean at the same position, shows its name on the
     * tab, stores its value, reloads the list, then closes the menu and unchecks the tab.
     */
    private void initFilter() {
//        地点
        llPlaceTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterTabToggle(cbPlace, mNative, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        cbPlace.setText(mListDistrict.get(position).getName());
                        // District filters by code, while level and age below send the numeric id
                        // as a string, e.g. id 2 becomes "2".
                        mSelectedCityCode = mListDistrict.get(position).getCode();
                        initCoachType();
                        hidePopListView();
                        cbPlace.setChecked(false);
                    }
                });
            }
        });

//      评级
        llRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterTabToggle(cbRank, mRank, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        cbRank.setText(mListLevel.get(position).getName());
                        mSelectedLevel = mListLevel.get(position).getId() + "";
                        initCoachType();
                        hidePopListView();
                        cbRank.setChecked(false);
                    }
                });
            }
        });
//     年龄
        llAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterTabToggle(cbAge, mAge, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        cbAge.setText(mListAge.get(position).getName());
                        mSelectedAge = mListAge.get(position).getId() + "";
                        initCoachType();
                        hidePopListView();
                        cbAge.setChecked(false);
                    }
                });
            }
        });

//        时间
        llTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Time uses the bottom sheet instead of a menu.
                showSheetDialog();
            }
        });

    }

    /**
     * Loads the filter conditions for the given sport and rebuilds all three menus. It runs once
     * from initView and has no sequence check, so its reply is applied whenever it arrives.
     */
    private void initAges(int sports_type) {
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder().build();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("sportsId", String.valueOf(sports_type));
        FormBody formBody = builder.build();
        Request request = new Request.Builder()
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
                            String string = response.body().string();
                            Log.i("str", string);
                            Gson gson = new Gson();
                            FilterConditionBean filterConditionBean = gson.fromJson(string, FilterConditionBean.class);
                            // If the fragment is detached the reply is dropped and the menus stay
                            // empty.
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Raw and menu lists are cleared and refilled together on
                                        // the UI thread, keeping each menu index in step with its
                                        // raw list.
                                        mListAge.clear();
                                        mListDistrict.clear();
                                        mListLevel.clear();
                                        mAge.clear();
                                        mNative.clear();
                                        mRank.clear();

                                        List<FilterConditionBean.DataBean.AgeBean> age = filterConditionBean.getData().getAge();
                                        mListAge.addAll(age);
                                        List<FilterConditionBean.DataBean.DistrictBean> data = filterConditionBean.getData().getDistrict();
                                        mListDistrict.addAll(data);
                                        List<FilterConditionBean.DataBean.LevelBean.GroupBean> group = filterConditionBean.getData().getLevel().getGroup();
                                        mListLevel.addAll(group);
                                        // Age entries show type_name as the name and age_name in
                                        // the price slot; districts get no price, and levels show
                                        // their own price.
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

    /**
     * Opens the time sheet, building it only on the first call; later calls reuse the same dialog,
     * so its listeners and the labels they capture carry over between openings.
     */
    private void showSheetDialog() {
        // The tab stays checked while the sheet is open; the dismiss listener unchecks it.
        cbTime.setChecked(true);
        if (dialog == null) {
            View view = View.inflate(getActivity(), R.layout.view_sports_filter, null);
            dialog = new Dialog(getActivity(), android.support.design.R.style.Theme_Design_BottomSheetDialog);
            dialog.setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  // 获取对话框当前的参数值
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The sheet is pinned to the top of the window at the tab's screen y, so it opens at
            // the tab's height; that position is measured only once, when the dialog is built.
            int[] location = new int[2];
            cbTime.getLocationOnScreen(location);
            p.y = location[1];
            p.x = 0;
            p.gravity = Gravity.TOP;

            dialog.onWindowAttributesChanged(p);
            dialog.getWindow().setAttributes(p);     //设置生效
            // Touches outside do not close the sheet; its own rows do.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    cbTime.setChecked(false);
                }
            });
            RelativeLayout rLhorologe = view.findViewById(R.id.rl_horologe);
            RelativeLayout rLcalendar = view.findViewById(R.id.rl_calendar);
            RelativeLayout rLnolimit = view.findViewById(R.id.rl_nolimit);
            final TextView tVcalendar = view.findViewById(R.id.tv_calendar);
            final TextView tVhorologe = view.findViewById(R.id.tv_horologe);
            final RelativeLayout rlFilterCancel = view.findViewById(R.id.rl_filter_cancel);
            final Button btConfirm = view.findViewById(R.id.bt_filter_confirm);

            rLhorologe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A time range needs a date first; without one, only a toast appears.
                    if (TextUtils.isEmpty(mSelectedDate)) {
                        ToastUtil.show(getContext(), R.string.please_select_course_time);
                    } else {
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
                    // The picker opens at the chosen date, or at the current date and time if none
                    // is chosen yet.
                    customDatePicker1.show(mSelectedDate.isEmpty() ? new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()) : mSelectedDate);
                }
            });

            rLnolimit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing both values drops date and time_nodes from the next request.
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
                    // Confirm rebuilds both pickers against the same labels and sends no request
                    // itself, since each picker's handler has already stored its value and
                    // reloaded the list.
                    initDataPick(tVcalendar);
                    initDatePicker(tVhorologe);
                    dialog.dismiss();
                }
            });

        }
        dialog.show();
    }

    /**
     * Creates the time-range picker; its handler turns a picked range into half-hour slot numbers
     * and reloads the list.
     */
    private void initDatePicker(final TextView tv) {
        custom = new Custom(getActivity(), new Custom.ResultHandler() {
            @Override
            public void handle(String time) {
                // Only the part before the first space is used; it is split on "-" into start and
                // end.
                tv.setText(time.split(" ")[0]);
                String i1 = time.split(" ")[0];
                String[] s = i1.split("-");
                String str0 = s[0];
                String str1 = s[1];

                // A start of length 5 gives two hour digits and one of length 4 gives one; the end
                // gives two in both cases. The start hour maps to slot hour*2 and the end hour to
                // the slot before it, hour*2-1. For example "09:30-12:00" gives 9*2=18 and
                // 12*2-1=23, so ss is "18,19,20,21,22,23"; minutes are ignored. Any other pair of
                // lengths changes only the label.
                if (str0.length() == 5 && str1.length() == 5) {
                    String num = str0.substring(0, 2);
                    String num1 = str1.substring(0, 2);
                    for (int i = 18; i <= 41; i++) {
                        //0.5小时为间隔的起点数
                        startnum = Integer.parseInt(num) * 2;
                        //0.5小时为间隔的终点数
                        endnum = Integer.parseInt(num1) * 2 - 1;
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int j = startnum; j <= endnum; j++) {
                            stringBuffer.append(j + ",");
                        }
                        // The substring drops the trailing comma.
                        ss = stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1);
                        Log.i("str", ss);
                    }
                    // The result replaces any earlier time filter before the reload.
                    mSelectedTime = ss;
                    initCoachType();
                } else if (str0.length() == 4 && str1.length() == 5) {
                    String num = str0.substring(0, 1);
                    String num1 = str1.substring(0, 2);
                    for (int i = 18; i <= 41; i++) {
                        //0.5小时为间隔的起点数
                        startnum = Integer.parseInt(num) * 2;
                        //0.5小时为间隔的终点数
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
        custom.setIsLoop(false);
    }

    /**
     * Creates the date picker, which starts at the current moment and has a fixed upper bound. Its
     * handler keeps the yyyy-MM-dd part before the space, shows it, and reloads the list.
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
}
