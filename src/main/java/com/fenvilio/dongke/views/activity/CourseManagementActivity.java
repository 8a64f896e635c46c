/*
 * Shows one of four order lists for the signed-in user, chosen by the integer "id" extra, in a
 * pull-to-refresh list with an empty view. initView reads that mode, calls initDatas to fetch the
 * list through initInfo, and starts location updates whose latest coordinates are passed on when
 * an item opens a detail screen. initInfo replaces beanListAll with each server response. The item
 * click, the swipe delete and initDelete all read rows from that same list by position or id.
 * Modes 2 to 4 also install a swipe menu that deletes an order on the server and then removes it
 * locally by id.
 */
package com.fenvilio.dongke.views.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.autils.ExceptionUtil;
import com.fenvilio.dongke.autils.HostUtils;
import com.fenvilio.dongke.autils.LogUtil;
import com.fenvilio.dongke.autils.OkHttp;
import com.fenvilio.dongke.models.CourseAdapter;
import com.fenvilio.dongke.models.bean.CourseBean;
import com.fenvilio.dongke.views.base.BaseActivity;
import com.fenvilio.dongke.views.swipelist.SwipeMenu;
import com.fenvilio.dongke.views.swipelist.SwipeMenuCreator;
import com.fenvilio.dongke.views.swipelist.SwipeMenuItem;
import com.fenvilio.dongke.views.swipelist.SwipeMenuListView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class CourseManagementActivity extends BaseActivity {

    @BindView(R.id.tv_course_state)
    TextView tvCourseState;
    @BindView(R.id.lv_course)
    SwipeMenuListView listView;
    @BindView(R.id.iv_titlebar_back)
    ImageView ivCourseManagementBack;
    @BindView(R.id.rl_empty_coach)
    RelativeLayout rlEmptyCoach;
    @BindView(R.id.coach_fresh)
    SmartRefreshLayout coachFresh;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Single backing list handed to the adapter. Every response clears and refills it rather than
     * appending, and the click and delete handlers read rows from it by position.
     */
    List<CourseBean.DataBean.ListBean> beanListAll = new ArrayList<>();
    private CourseAdapter adapter;
    private SharedPreferences mShared;
    /**
     * Mode taken from the launching intent: 1 to 4 select a list. Any other value, including the
     * default 0, makes initDatas and load-more do nothing, so the empty view stays.
     */
    private int mCourseId;
    private Intent intent;
    /**
     * These stay null until the GPS listener reports a fix; the network last-known location
     * fetched in getLocation is never copied here.
     */
    private Double mLat;
    private Double mLon;
    private LocationManager mLocationManager;
    private CourseBean mCourseBean;

    @BindView(R.id.tv_titlebar_name)
    TextView tvTitlebar;

    @Override
    public int getLayout() {
        return R.layout.activity_course_management;
    }

    /**
     * page always stays 1. Load-more grows pageSize by 10 and requests the first page again, so
     * the whole longer list is fetched again and replaces the old one.
     */
    int page = 1;
    int pageSize = 10;

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        tvTitlebar.setText(R.string.tv_mine_coach);
        //获取SharedPreferences
        mShared = getSharedPreferences("login", MODE_PRIVATE);
        //获取传递过来的id值
        intent = getIntent();
        mCourseId = intent.getIntExtra("id", 0);
        //listview设置空页面
        listView.setEmptyView(rlEmptyCoach);
        tvEmpty.setText(R.string.tv_coach_empty_info);
        //初始化数据
        initDatas();
        //获取位置信息
        getLocation();
        //下拉刷新与上拉加载
        coachFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reuses the current pageSize, so after two load-mores a refresh still asks for 30
                // rows from page 1.
                initDatas();
                // Closes the refresh header after 2000 ms whether or not the asynchronous request
                // has returned.
                coachFresh.finishRefresh(2000);
            }
        });
        coachFresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The += runs before the call, so the first load-more requests 20 rows and the
                // next 30, and the larger size is kept for later refreshes.
                switch (mCourseId) {
                    //我的报名
                    case 1:
                        tvCourseState.setText(R.string.tv_mine_my_enrollment);
                        initInfo(1,page,pageSize+=10);
                        break;
                    //我的课程
                    case 2:
                        tvCourseState.setText(R.string.tv_mine_my_course);
                        initInfo(2,page,pageSize+=10);
                        //初始化滑动删除
                        initSwipe();
                        break;
                    //课程表
                    case 3:
                        tvCourseState.setText(R.string.tv_mine_time_table);
                        initInfo(3,page,pageSize+=10);
                        //初始化滑动删除
                        initSwipe();
                        break;
                    //我的教练
                    case 4:
                        tvCourseState.setText(R.string.tv_mine_my_coach);
                        initInfo(4,page,pageSize+=10);
                        //初始化滑动删除
                        initSwipe();
                        break;
                }
                coachFresh.finishLoadmore(2000);
            }
        });
    }

    /**
     * Sets the heading and loads the current mode's list with the current page and pageSize; it
     * runs at start and on each pull-to-refresh.
     */
    private void initDatas() {

        // Mode 1 gets no swipe menu. Modes 2 to 4 call initSwipe on every load, which installs a
        // new creator and new listeners each time.
        switch (mCourseId) {
            //我的报名
            case 1:
                tvCourseState.setText(R.string.tv_mine_my_enrollment);
                initInfo(1,page,pageSize);
                break;
            //我的课程
            case 2:
                tvCourseState.setText(R.string.tv_mine_my_course);
                initInfo(2,page,pageSize);
                //初始化滑动删除
                initSwipe();
                break;
            //课程表
            case 3:
                tvCourseState.setText(R.string.tv_mine_time_table);
                initInfo(3,page,pageSize);
                //初始化滑动删除
                initSwipe();

                break;
            //我的教练
            case 4:
                tvCourseState.setText(R.string.tv_mine_my_coach);
                initInfo(4,page,pageSize);
                //初始化滑动删除
                initSwipe();
                break;
        }

    }


    /**
     * Posts status, pageNumber and pageSize as strings with the saved login token. status carries
     * the mode number 1 to 4 unchanged, and on success the list is rebuilt from the reply.
     */
    private void initInfo(int status,int page,int pageSize) {
        Map<String, String> map = new HashMap<>();
        map.put("status", String.valueOf(status));
        map.put("pageNumber", String.valueOf(page));
        map.put("pageSize", String.valueOf(pageSize));
        OkHttp.postAsync(HostUtils.HOST + "/user/orderList", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                // On a transport failure the current list and adapter are left as they were.
                ExceptionUtil.NetWorkBack(CourseManagementActivity.this);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtil.i("Tag_CourseManagementActivity", "订单列表" + result);
                //初始化bean
                Gson gson = new Gson();
                // Gson maps the reply onto CourseBean. getData() and getList() are dereferenced
                // directly, so the reply must include both or this callback throws.
                mCourseBean = gson.fromJson(result, CourseBean.class);
                List<CourseBean.DataBean.ListBean> beanList = mCourseBean.getData().getList();
                beanListAll.clear();
                beanListAll.addAll(beanList);
                // The adapter is built only once, around beanListAll; later responses reach the
                // same adapter through getData.
                if (adapter == null) {
                    adapter = new CourseAdapter(CourseManagementActivity.this, beanListAll);
                    listView.setAdapter(adapter);
                } else {
                    adapter.getData(beanListAll);
                }
                // Visibility follows the new row count: any rows show the list, while zero rows
                // hide it and show the empty layout with its message.
                if (beanListAll.size() != 0) {
                    listView.setVisibility(View.VISIBLE);
                    rlEmptyCoach.setVisibility(View.GONE);
                } else {
                    listView.setVisibility(View.GONE);
                    rlEmptyCoach.setVisibility(View.VISIBLE);
                    tvEmpty.setText(R.string.tv_coach_empty_info);
                }

            }
        });
    }

    @Override
    public void initData() {


    }


    @Override
    public void initListener() {
        //ListView 每个条目的点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // Reads the same "id" extra as mCourseId to decide where the tapped row leads. The
                // intent built just below is only sent for modes 3 and 4.
                int course_id = intent.getIntExtra("id", 0);
                //初始化意图,跳往PersonalTrainingDetailsActivity
                Intent mIntentPersonal = new Intent(CourseManagementActivity.this, PersonalTrainingDetailsActivity.class);
                switch (course_id) {
                    //我的报名
                    case 1:
                        //初始化意图
                        Intent intent = new Intent(CourseManagementActivity.this, MineTimeTableActivity.class);
                        // Every extra comes from beanListAll at the tapped position, so the list
                        // must still hold the rows the adapter is showing, in the same order.
                        intent.putExtra("order_id", beanListAll.get(position).getId());
                        intent.putExtra("coach_phone", beanListAll.get(position).getPhone());
                        intent.putExtra("coach_name", beanListAll.get(position).getCoach_title());
                        intent.putExtra("coach_title", beanListAll.get(position).getCourse_title());
                        // Takes the first date, so every order in this mode needs a non-empty
                        // date list.
                        intent.putExtra("coach_date", beanListAll.get(position).getDate().get(0));
                        intent.putExtra("coach_venue", beanListAll.get(position).getField_title());
                        intent.putExtra("coach_addr", beanListAll.get(position).getPhone());
                        intent.putExtra("coach_head", beanListAll.get(position).getImg());
                        intent.putExtra("status", beanListAll.get(position).getStatus());
                        intent.putExtra("type_name", beanListAll.get(position).getType_name());
                        initSwitchData(intent, beanListAll.get(position).getType_name());
                        //跳往我的课程表页面
                        startActivity(intent);
                        break;
                    //我的课程
                    case 2:
                        //跳往确认支付页,带上order_id
                        Intent mIntentComfir = new Intent(CourseManagementActivity.this, ComfirPayActivity.class);
                        // Mode 2 passes only the order id on to ComfirPayActivity.
                        mIntentComfir.putExtra("order_id", beanListAll.get(position).getId());
                        LogUtil.i("order_id", beanListAll.get(position).getId()+"");
                        startActivity(mIntentComfir);
                        break;
                    //课程表
                    case 3:
                        //schedule_id,course_id
                        mIntentPersonal.putExtra("schedule_id", beanListAll.get(position).getSchedule_id());
                        mIntentPersonal.putExtra("course_id", beanListAll.get(position).getCourse_id());
                        initSwitchData(mIntentPersonal, beanListAll.get(position).getType_name());
                        // Sends the latest GPS coordinates, which are still null if no fix has
                        // arrived since the screen opened.
                        mIntentPersonal.putExtra("lat", mLat);
                        mIntentPersonal.putExtra("lon", mLon);
                        startActivity(mIntentPersonal);
                        break;
                    //我的教练
                    case 4:
                        mIntentPersonal.putExtra("schedule_id", beanListAll.get(position).getSchedule_id());
                        mIntentPersonal.putExtra("course_id", beanListAll.get(position).getCourse_id());
                        initSwitchData(mIntentPersonal, beanListAll.get(position).getType_name());
                        mIntentPersonal.putExtra("lat", mLat);
                        mIntentPersonal.putExtra("lon", mLon);
                        startActivity(mIntentPersonal);
                        break;

                }
            }

        });
    }

    /**
     * Turns a course type name into the numeric course_type_id extra: "私教" gives 2, "陪打" gives 1
     * and "团课" gives 3. Any other name adds no extra, and a null name makes the string switch
     * throw NullPointerException.
     */
    private void initSwitchData(Intent target, String type_name) {
        switch (type_name) {
            case "私教":
                target.putExtra("course_type_id", 2);
                break;
            case "陪打":
                target.putExtra("course_type_id", 1);
                break;
            case "团课":
                target.putExtra("course_type_id", 3);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the back-button click through
        // CourseManagementActivity_ViewBinding, after the superclass has set up the activity.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Null when getLocation never ran. Otherwise, unregistering stops GPS callbacks from
        // reaching this destroyed activity.
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(mLocationListener);
        }
        super.onDestroy();
    }

    /**
     * Bound to the title bar back icon; finishing returns to the caller with no result set.
     */
    @OnClick(R.id.iv_titlebar_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Location permission must already be granted, or the LocationManager calls throw
     * SecurityException. The method seeds mlocation from the network provider's last known fix,
     * then asks for GPS updates at least 100 ms apart with no minimum distance, delivered to
     * mLocationListener.
     */
    @SuppressLint("MissingPermission")
    public Location getLocation() {

        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        if (mlocation == null) {
            mlocation = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        //第二个参数为更新频率，单位毫秒，第三个是变化间隔距离，第四个是回调函数
        mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 100, 0, mLocationListener);
        return mlocation;

    }

    /**
     * Set only from the network last-known location in getLocation; GPS updates go to mLat and
     * mLon instead.
     */
    Location mlocation;
    LocationListener mLocationListener = new LocationListener() {

        //位置发生改变后的回调
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        @Override
        public void onLocationChanged(Location mlocal) {
            // Copies each non-null fix into mLat and mLon, overwriting the previous values; the
            // provider callbacks below do nothing.
            if (mlocal != null) {
                Double lat = mlocal.getLatitude();
                Double lon = mlocal.getLongitude();
                mLat = lat;
                mLon = lon;
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

    };

    /**
     * Installs a one-item red "删除" swipe menu and its listeners on the list; calling it again
     * replaces the previous creator and listeners.
     */
    private void initSwipe() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {

                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(CourseManagementActivity.this);
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.RED));
                // set item width
                deleteItem.setWidth(dp2px(80));
                // set item title
                deleteItem.setTitle("删除");
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                deleteItem.setTitleSize(20);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };

        listView.setMenuCreator(creator);

        // listener item click event
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // Index 0 is the only menu item, the delete button.
                switch (index) {
                    case 0:
                        // The order id is taken when the tap happens and matched again after
                        // the server replies, so a reload in between does not shift the row.
                        initDelete(beanListAll.get(position).getId());
                        break;
                }
                // false : close the menu; true : not close the menu
                return false;
            }
        });

        // set SwipeListener
        listView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int pos) {
                // Swipe start and end are only logged, with the row position in the tag.
                Log.d("位置:" + pos, "开始侧滑...");
            }

            @Override
            public void onSwipeEnd(int pos) {
                Log.d("位置:" + pos, "侧滑结束.");
            }
        });

    }

    /**
     * Asks the server to delete one order. When the reply's code is 1, it removes the order with
     * that id from beanListAll and redraws. Any other code leaves the list unchanged and shows the
     * server's msg.
     */
    private void initDelete(final int order_id) {
        //根据order_id，删除订单
        Map<String, String> map = new HashMap<>();
        map.put("order_id", String.valueOf(order_id));
        LogUtil.i("Tag_CourseManagementActivity", "删除map拼接" + map.toString());
        OkHttp.postAsync(HostUtils.HOST + "order/del", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                //提交失败
                ExceptionUtil.NetWorkBack(CourseManagementActivity.this);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtil.i("Tag_CourseManagementActivity", "删除result" + result);
                // getInt and getString throw JSONException when code or msg is missing, so in that
                // case neither toast is reached.
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                String msg = jsonObject.getString("msg");
                LogUtil.i("Tag_CourseManagementActivity", "删除msg" + msg);
                LogUtil.i("Tag_CourseManagementActivity", "删除code" + code);
                if (code == 1) {
                    // Removes by order id, so the row that was swiped is the one removed.
                    for (int i = 0; i < beanListAll.size(); i++) {
                        // If no row has this id, for example because a reload already dropped it,
                        // the loop ends without removing anything.
                        if (beanListAll.get(i).getId() == order_id) {
                            beanListAll.remove(i);
                            break;
                        }
                    }
                    //刷新adapter
                    adapter.notifyDataSetInvalidated();
                    Toast.makeText(CourseManagementActivity.this, msg, Toast.LENGTH_SHORT).show();

                } else {
                    //删除失败
                    Toast.makeText(CourseManagementActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * Converts dp to whole pixels by screen density, with +0.5 for rounding: at density 2.0, 80 dp
     * gives 160.5, which truncates to 160; at 1.5 it gives 120.5, which becomes 120.
     */
    public int dp2px(float dipValue) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

}
