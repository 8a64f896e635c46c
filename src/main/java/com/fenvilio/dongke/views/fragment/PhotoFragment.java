/*
 * A fragment that shows the pictures of one scheduled course and a grid of recommended courses.
 * The ids and a state flag come in through the constructor. initData sends two asynchronous POSTs,
 * each carrying the token saved in the "login" preferences. The detail response fills the picture
 * list, and the recommendation response fills the recommendation data and shows or hides its
 * section. Tap handlers read those same fields by position, so they rely on the responses having
 * arrived.
 */
package com.fenvilio.dongke.views.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.autils.AppUtil;
import com.fenvilio.dongke.autils.ExceptionUtil;
import com.fenvilio.dongke.autils.HostUtils;
import com.fenvilio.dongke.autils.LogUtil;
import com.fenvilio.dongke.autils.OkHttp;
import com.fenvilio.dongke.autils.RecyclerViewClickListener;
import com.fenvilio.dongke.models.HomeAdapter;
import com.fenvilio.dongke.models.PhotoItemAdapter;
import com.fenvilio.dongke.models.bean.CourseDetailBean;
import com.fenvilio.dongke.models.bean.CourseRecommendBean;
import com.fenvilio.dongke.views.activity.PersonalTrainingDetailsActivity;
import com.fenvilio.dongke.views.activity.PhotoZoomActivity;
import com.fenvilio.dongke.views.base.BaseFragment;
import com.fenvilio.dongke.views.viewcustom.CourseListView;
import com.fenvilio.dongke.views.viewcustom.SpaceItemDecoration;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * Lint's ValidFragment check is silenced because the fragment takes arguments through its
 * constructor.
 */
@SuppressLint("ValidFragment")
public class PhotoFragment extends BaseFragment {

    /**
     * Set in onCreateView and released in onDestroyView, which nulls the bound view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.recy_detail)
    RecyclerView recyDetail;
    @BindView(R.id.ll_guess_you)
    LinearLayout llGuessYou;
    /**
     * Holds the recommendation that was tapped most recently.
     */
    private CourseRecommendBean.DataBean bean;
    @BindView(R.id.lv_photo)
    CourseListView lvPhoto;
    private PhotoItemAdapter adapter;

    /**
     * Replaced by each recommendation response; the grid tap handler indexes into it.
     */
    private List<CourseRecommendBean.DataBean> data;
    /**
     * Picture entries from the detail response; the photo tap handler reads the entry at the
     * tapped position.
     */
    private List<String> list;

    private SharedPreferences mShared;
    int mScheduledId;
    int mCourseId;
    Double mLat;
    Double mLon;
    /**
     * A value of 1 hides the recommendation section even when recommendations exist.
     */
    int mState;

    /**
     * The peiqi argument is stored as the schedule id and sent as "schedule_id" in both requests.
     */
    public PhotoFragment(int peiqi, int course_id, int mState) {
        this.mScheduledId = peiqi;
        this.mCourseId = course_id;
        this.mState = mState;
    }

    @Override
    public int getLayout() {
        return 2130968750;
    }

    @Override
    public void initView(View view) {
        // Supplies the "token" sent with both requests, with "" used when no token is stored.
        mShared = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyDetail.setLayoutManager(layoutManager);

        // The item spacing is 4 dp converted to pixels for the current screen.
        recyDetail.addItemDecoration(new SpaceItemDecoration(AppUtil.dip2px(4)));
    }

    /**
     * Sends both ids as decimal strings, so schedule 12 and course 3 go out as "12" and "3".
     */
    private void initCourseDetail(int id, int course_id) {
        Map<String, String> map = new HashMap<>();
        map.put("schedule_id", String.valueOf(id));
        map.put("course_id", String.valueOf(course_id));
        LogUtil.i("photo", map.toString());
        OkHttp.postAsync(HostUtils.HOST + "course/courseDetailV1", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                ExceptionUtil.NetWorkBack(getActivity());
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.i("photohome", result);

                Gson gson = new Gson();
                CourseDetailBean courseDetail = gson.fromJson(result, CourseDetailBean.class);
                // The field is replaced on every response, so taps read the newest list.
                list = courseDetail.getData().getCourse_pic();
                // The adapter is built only on the first response. Later responses reassign list
                // without creating a new adapter.
                if (adapter == null) {
                    adapter = new PhotoItemAdapter(getActivity(), list);
                    lvPhoto.setAdapter(adapter);
                }

            }
        });

    }

    @Override
    public void initListener() {
        // A tap opens PhotoZoomActivity, passing the picture entry at that position under "photo".
        lvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), PhotoZoomActivity.class);
                intent.putExtra("photo", list.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {

        // Both requests start back to back and complete in any order; each one writes only its own
        // fields.
        initCourseDetail(mScheduledId, mCourseId);
        initCourserecommend(mCourseId, mScheduledId);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after super builds rootView, so the annotated fields resolve against
        // that view.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound views are null, which is why the recommendation callback
        // checks llGuessYou first.
        unbinder.unbind();
    }

    /**
     * The parameters here are course id first, then schedule id, the reverse of initCourseDetail.
     * The call in initData matches this order.
     */
    private void initCourserecommend(int course_id, int schedule_id) {
        Map<String, String> map = new HashMap<>();
        map.put("course_id", String.valueOf(course_id));
        map.put("schedule_id", String.valueOf(schedule_id));
        OkHttp.postAsync(HostUtils.HOST + "course/courseRecommend", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                ExceptionUtil.NetWorkBack(getActivity());
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.i("home", result);


                Gson gson = new Gson();
                CourseRecommendBean recommendBean = gson.fromJson(result, CourseRecommendBean.class);
                // data is assigned before the view check, so the tap handler can still see it
                // after the view is gone.
                data = recommendBean.getData();
                Log.i("data", data.toString());
                // A response that arrives after onDestroyView finds the views unbound and stops
                // here.
                if (llGuessYou == null) {
                    return;
                }
                // An empty result hides the section. With results, state 1 still hides it; any
                // other state shows it with a new HomeAdapter.
                if (data.isEmpty()) {
                    llGuessYou.setVisibility(View.GONE);
                } else {
                    if (mState == 1) {
                        llGuessYou.setVisibility(View.GONE);
                    } else {
                        llGuessYou.setVisibility(View.VISIBLE);
                        recyDetail.setAdapter(new HomeAdapter(getActivity(), data));
                    }
                }

            }
        });
        // The listener is registered when the request is sent, not when it completes, and it reads
        // data only at tap time.
        recyDetail.addOnItemTouchListener(new RecyclerViewClickListener(getActivity(), new RecyclerViewClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), PersonalTrainingDetailsActivity.class);
                bean = data.get(position);
                intent.putExtra("schedule_id", bean.getSchedule_id());
                intent.putExtra("course_id", bean.getCourse_id());
                intent.putExtra("course_type", bean.getCourse_type());
                intent.putExtra("lat", mLat);
                intent.putExtra("lon", mLon);
                // Every detail screen started from here is marked with finishSelf set to true.
                intent.putExtra("finishSelf", true);
                startActivity(intent);
                // The host finishes only if its own intent carried finishSelf true. A host opened
                // without the flag stays; one opened from here closes once it opens the next.
                if (getActivity().getIntent().getBooleanExtra("finishSelf", false)) {
                    getActivity().finish();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }
}
