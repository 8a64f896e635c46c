/*
 * Shows a grid of courses for one sports type and lets the user narrow it by district, level, age
 * group and a date and time range. On setup it reads the sports type and coordinates from the
 * hosting activity's intent, fetches the filter options once into paired lists (raw beans for
 * values, FilterBeans for display), and loads the unfiltered course list. Each filter choice
 * stores a string in one of the mSelected* fields and calls initCoachType, which rebuilds the POST
 * form from whichever of those fields are non-empty. Responses arrive on OkHttp threads and are
 * applied on the UI thread, where a request counter drops any response that is no longer the
 * latest. Tapping a course opens its detail screen with that item's ids and the same coordinates.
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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.autils.ExceptionUtil;
import com.fenvilio.dongke.autils.HostUtils;
import com.fenvilio.dongke.autils.widget.Custom;
import com.fenvilio.dongke.autils.widget.CustomDatePicker;
import com.fenvilio.dongke.models.GvPacerAdapter;
import com.fenvilio.dongke.models.bean.FilterBeans;
import com.fenvilio.dongke.models.bean.FilterConditionBean;
import com.fenvilio.dongke.models.bean.PersonalTrainerBean;
import com.fenvilio.dongke.views.activity.PacerCourseDetailActivity;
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

public class PacerFragment extends BaseFragment {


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
    @BindView(R.id.gv_personal)
    GridView gvPersonalTainer;
    @BindView(R.id.rl_empty_coach)
    RelativeLayout rlEmptyCoach;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    Unbinder unbinder;

    /**
     * Sports type from the intent, 0 if absent; sent as sportsId when fetching filter options and
     * as sports_type on every course list request.
     */
    private int sports_type;
    /**
     * Course list from the latest applied response. The grid adapter is built from this same list,
     * so a clicked grid position indexes it directly. Stays null until the first response is
     * applied.
     */
    private List<PersonalTrainerBean.DataBean> data;
    /**
     * Coordinates taken from the intent, defaulting to 0.0. They are only forwarded to the course
     * detail screen.
     */
    private Double mLat, mLon;
    /**
     * Display rows for the district, level and age popups. Each is rebuilt in the same order as
     * its raw list (mListDistrict, mListLevel, mListAge), so a tapped row position also indexes
     * the raw list that holds the value to send.
     */
    List<FilterBeans> mNative = new ArrayList<>();
    List<FilterBeans> mRank = new ArrayList<>();
    List<FilterBeans> mAge = new ArrayList<>();
    List<String> mTime = new ArrayList<>();
    /**
     * Raw filter beans from the searchCondition response; the tab handlers read codes and ids from
     * these by popup position.
     */
    List<FilterConditionBean.DataBean.AgeBean> mListAge = new ArrayList<>();
    List<FilterConditionBean.DataBean.DistrictBean> mListDistrict = new ArrayList<>();
    List<FilterConditionBean.DataBean.LevelBean.PartnerBean> mListLevel = new ArrayList<>();
    /**
     * Current filter values. An empty string means no filter, and initCoachType then leaves that
     * form field out. mSelectedDate holds yyyy-MM-dd and mSelectedTime a comma-separated list of
     * slot numbers built in initDatePicker.
     */
    private String mSelectedCityCode = "", mSelectedLevel = "", mSelectedAge = "", mSelectedDate = "", mSelectedTime = "";

    /**
     * Sent as page and page_size headers on each course list request.
     */
    int page = 1;
    int page_size = 20;
    /**
     * Incremented on each initCoachType call. Each response keeps the value of its own call and is
     * applied only if it still matches, so the last filter chosen wins even when responses arrive
     * out of order. The comparison runs on the UI thread.
     */
    private int mCoachRequestSeq;
    private SharedPreferences mShared;

    @Override
    public int getLayout() {
        return R.layout.fragmeng_pacer;
    }

    @Override
    public void initView(View view) {
        // The login preferences supply the token header for course requests, so they must be
        // loaded before initCoachType runs below.
        mShared = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        Intent intent = getActivity().getIntent();
        tvEmpty.setText("暂无课程");
        sports_type = intent.getIntExtra("sports_type", 0);
        mLat = intent.getDoubleExtra("lat", 0.0);
        mLon = intent.getDoubleExtra("lon", 0.0);
        // With an empty view set, the grid shows rlEmptyCoach whenever its adapter is empty. The
        // response handler also toggles both views directly.
        gvPersonalTainer.setEmptyView(rlEmptyCoach);
        // Filter options load asynchronously, so the tabs open with empty lists until that
        // response is applied. The first course list is requested at once with no filters.
        initAges(sports_type);
        initFilter();
        initCoachType();
    }

    @Override
    public void initListener() {
        gvPersonalTainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), PacerCourseDetailActivity.class);
                // position indexes data, which is the list the current adapter was built from.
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
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated view fields to the inflated root. The unbinder is kept so
        // onDestroyView can release them.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are null. The course response handler checks
        // gvPersonalTainer for this before touching views.
        unbinder.unbind();
    }


    // The filter tabs are handled by the listeners set in initFilter()
    @OnClick({R.id.ll_place_tab, R.id.ll_rank, R.id.ll_age, R.id.ll_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                return;
        }
    }

    /**
     * The district, level and age tabs open a popup through filterTabToggle with their display
     * rows. A tapped row writes the matching raw value into a filter field, reloads the courses,
     * closes the popup and unchecks the tab. The time tab opens the bottom sheet instead.
     */
    private void initFilter() {
        llPlaceTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterTabToggle(cbPlace, mNative, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position comes from the popup built on mNative, which matches
                        // mListDistrict row for row. The district code, not its name, is what goes
                        // out as ad_code.
                        cbPlace.setText(mListDistrict.get(position).getName());
                        mSelectedCityCode = mListDistrict.get(position).getCode();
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
                        // The numeric id becomes a string so that the empty check in initCoachType
                        // can tell a chosen level from no level.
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
                        // The tab shows the bean's name, while the popup row shows type_name and
                        // age_name. The id is what is sent.
                        cbAge.setText(mListAge.get(position).getName());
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

                showSheetDialog();

            }
        });
    }

    /**
     * 初始化查询筛选的条件
     */
    private void initAges(int sportsId) {
        // Each call builds its own client. The form carries only the sports id.
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder().build();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("sportsId", String.valueOf(sportsId));
        FormBody formBody = builder.build();
        // The city header is read from TypeFilterActivity's static city code when the request is
        // built.
        final Request request = new Request.Builder()
                .url(HostUtils.HOST + "course/searchCondition")
                .addHeader("city", TypeFilterActivity.mCityCode)
                .post(formBody)
                .build();
        // The request is enqueued from a new thread, and OkHttp runs the callbacks on its own
        // threads. For this reason the list updates are posted to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    Call call = okHttpClient.newCall(request);
                    call.enqueue(new Callback() {

                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log.d("mkr", "response=====" + e.getMessage());
                            ExceptionUtil.NetWorkBack(getActivity());

                        }


                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // string() reads the whole body. The body is closed after the update
                            // has been posted.
                            String str = response.body().string();

                            Log.i("str", str);

                            Gson gson = new Gson();

                            final FilterConditionBean bean;
                            try {
                                // Malformed JSON is logged and the response is dropped, which
                                // leaves the previous filter lists in place.
                                bean = gson.fromJson(str, FilterConditionBean.class);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                return;
                            }
                            // getActivity() is null once the fragment is detached, and in that
                            // case nothing is posted.
                            if (bean == null || bean.getData() == null || getActivity() == null) {
                                return;
                            }
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // All six lists are cleared and refilled in one UI-thread
                                    // task. A tab opened afterwards therefore sees raw and display
                                    // lists of equal length in the same order.
                                    mListAge.clear();
                                    mListDistrict.clear();
                                    mListLevel.clear();

                                    mAge.clear();
                                    mNative.clear();
                                    mRank.clear();

                                    // This runs on the UI thread and touches no views. It
                                    // only fills the lists that the filter tabs read when opened.
                                    List<FilterConditionBean.DataBean.AgeBean> age = bean.getData().getAge();
                                    mListAge.addAll(age);
                                    List<FilterConditionBean.DataBean.DistrictBean> list = bean.getData().getDistrict();
                                    mListDistrict.addAll(list);
                                    List<FilterConditionBean.DataBean.LevelBean.PartnerBean> level = bean.getData().getLevel().getPartner();
                                    mListLevel.addAll(level);

                                    // Age rows use type_name as the title and put age_name in the
                                    // price slot of the display bean.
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
                                    // Level rows are the only ones that carry a real price from
                                    // the response.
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

    /**
     * 找教练的gridview
     */
    private void initCoachType() {
        // Captured before any network work, so this request can be recognised as stale if another
        // starts before its response arrives.
        final int seq = ++mCoachRequestSeq;
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder().build();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("sports_type", String.valueOf(sports_type));
        // course_type is always 1 for this screen.
        builder.add("course_type", String.valueOf(1));
        // Only the filters that are set are added. For example, with just a district chosen, the
        // form holds sports_type, course_type and ad_code.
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
        // The token comes from the login preferences and is an empty string if none is stored.
        // Paging is sent in headers, not in the form.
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
                            Log.d("mkr", "response=====" + e.getMessage());
                            ExceptionUtil.NetWorkBack(getActivity());

                        }


                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            String str = response.body().string();

                            Log.i("haoran", str);

                            Gson gson = new Gson();
                            try {
                                PersonalTrainerBean bean = gson.fromJson(str, PersonalTrainerBean.class);
                                // data is replaced on the UI thread together with the adapter. The
                                // grid click handler indexes into this same list, so it must stay
                                // the list the current adapter was built from.
                                final List<PersonalTrainerBean.DataBean> result = bean.getData();

                                // A detached fragment has no activity to post to, so the result is
                                // dropped.
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A newer request or a destroyed view makes this response stale.
                                            if (seq != mCoachRequestSeq || gvPersonalTainer == null) {
                                                return;
                                            }
                                            data = result;
                                            // A non-empty result gets a new adapter over the same
                                            // list that data now holds. An empty result hides the
                                            // grid and shows the empty view, and the previous
                                            // adapter stays attached to the hidden grid.
                                            if (data.size() != 0) {
                                                rlEmptyCoach.setVisibility(View.GONE);
                                                gvPersonalTainer.setVisibility(View.VISIBLE);
                                                gvPersonalTainer.setAdapter(new GvPacerAdapter(getActivity(), data));
                                            } else {
                                                rlEmptyCoach.setVisibility(View.VISIBLE);
                                                gvPersonalTainer.setVisibility(View.GONE);
                                            }
                                        }
                                    });
                                }
                                // The body is closed after the UI task has been posted. The task
                                // only uses the already parsed list.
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
     * Built on the first showSheetDialog call and then reused, together with its listeners and the
     * labels they capture.
     */
    private Dialog dialog;

    /**
     * Checks the time tab, builds the sheet only if it does not exist yet, and shows it. The
     * window position is computed only when the sheet is created, so it keeps the place cbTime had
     * on screen at the first opening.
     */
    private void showSheetDialog() {
        cbTime.setChecked(true);
        if (dialog == null) {

            View view = View.inflate(getActivity(), R.layout.sheet_dialog_layout, null);
            dialog = new Dialog(getActivity(), android.support.design.R.style.Theme_Design_BottomSheetDialog);
            dialog.setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();

            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
            p.width = ViewGroup.LayoutParams.MATCH_PARENT; //宽度设置为屏幕

            int[] ints = new int[2];
            cbTime.getLocationOnScreen(ints);
            // Gravity.TOP with y set to cbTime's screen y places the sheet's top edge at the tab
            // row, spanning the full width.
            p.y = ints[1];
            p.x = 0;
            p.gravity = Gravity.TOP;
            dialog.onWindowAttributesChanged(p);
            dialog.getWindow().setAttributes(p);     //设置生效
            // A touch outside does not close the sheet, so it closes through its cancel, no-limit
            // and confirm buttons or the back key.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Pairs with setChecked(true) at the start of showSheetDialog, so the tab is
                    // unchecked however the sheet closes.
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

            rLhorologe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A time range can be picked only after a date, because the range picker is
                    // opened at mSelectedDate.
                    if (TextUtils.isEmpty(mSelectedDate)) {
                        ToastUtil.show(getContext(), R.string.please_chose_callendar);
                    } else {
                        // The range picker is created on first use, bound to the time label.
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

                    // With no date chosen, the picker opens at the current minute, formatted
                    // yyyy-MM-dd HH:mm like its other values.
                    customDatePicker1.show(mSelectedDate.isEmpty() ? new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()) : mSelectedDate);
                }
            });
            rLnolimit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No limit clears both date and time filters and their labels, then reloads
                    // the courses without them.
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
                    // Confirm replaces both pickers with new ones bound to the same labels and
                    // closes the sheet. The filter values already chosen stay as they are, and no
                    // request is sent here.
                    initDataPick(tVcalendar);
                    initDatePicker(tVhorologe);
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    /**
     * Time range picker, created lazily by initDatePicker.
     */
    private Custom custom;

    private void initDatePicker(final TextView tv) {

        custom = new Custom(getActivity(), new Custom.ResultHandler() {
            @Override
            public void handle(String time) {
                // Only the token before the first space is used. It is shown as is, then split at
                // '-' into start and end clock times.
                tv.setText(time.split(" ")[0]);
                String str = time.split(" ")[0];
                String[] split = str.split("-");
                String str0 = split[0];
                String str1 = split[1];
                // Both parts in HH:mm form (length 5): the first two characters of each are the
                // hours.
                if (str0.length() == 5 && str1.length() == 5) {
                    String num = str0.substring(0, 2);
                    String num1 = str1.substring(0, 2);
                    for (int k = 0 + 18; k <= 41; k++) {
                        // Each hour h maps to slot numbers 2h and 2h+1, and the range ends just
                        // before the end hour. For example, 09:00-12:00 gives startnum 18 and
                        // endnum 23.
                        startnum = Integer.parseInt(num ) * 2;
                        endnum = Integer.parseInt(num1 ) * 2 - 1;
                        StringBuffer sb = new StringBuffer();
                        for (int i = startnum; i <= endnum; i++) {
                            sb.append(i + ",");
                        }
                        // Drops the trailing comma, so 18,19,20,21,22,23, becomes
                        // 18,19,20,21,22,23.
                        ss = sb.toString().substring(0, sb.toString().length() - 1);
                        Log.i("str", ss);
                    }
                    // The slot list becomes the time_nodes form field on the reload.
                    mSelectedTime = ss;
                    initCoachType();
                } else if (str0.length() == 4 && str1.length() == 5) {
                    String num = str0.substring(0, 1);
                    String num1 = str1.substring(0, 2);
                    for (int k = 0 + 18; k <= 41; k++) {
                        startnum = Integer.parseInt(num ) * 2;
                        endnum = Integer.parseInt(num1 ) * 2 - 1;
                        StringBuffer sb = new StringBuffer();
                        for (int i = startnum; i <= endnum; i++) {
                            sb.append(i + ",");
                        }
                        ss = sb.toString().substring(0, sb.toString().length() - 1);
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
     * Slot bounds and the joined slot string from the last range picked. They are kept only until
     * mSelectedTime is set.
     */
    private int startnum, endnum;
    private String ss;
    /**
     * Date picker, created lazily by initDataPick or replaced on confirm.
     */
    private CustomDatePicker customDatePicker1;

    /**
     * The picker's range starts at the current minute and ends at a fixed date. Its handler keeps
     * only the date part, shows it on the label and reloads the courses.
     */
    private void initDataPick(final TextView tVcalendar) {

        // 日期格式为yyyy-MM-dd HH:mm
        customDatePicker1 = new CustomDatePicker(getActivity(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The part before the space, in yyyy-MM-dd form, is stored. This is also the form
                // the range picker is later opened with.
                mSelectedDate = time.split(" ")[0];
                tVcalendar.setText(mSelectedDate);

                initCoachType();
            }
        }, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), "2028-01-01 00:00");
        customDatePicker1.showSpecificTime(false); // 不显示时和分
        customDatePicker1.setIsLoop(false);
    }
}
