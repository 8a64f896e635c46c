/*
 * Builds the home screen from one server call per city. initView picks a city label and registers
 * a location listener, and initDatas posts that city's code to the index endpoint. The parsed
 * response fills a banner and four lists: sports categories, two two-column grids of coach courses
 * and a vertical list of group courses. The list fields are the same objects the adapters hold and
 * the click listeners index by position, so clearing and refilling them changes what every adapter
 * shows. Pull-to-refresh clears the lists and requests again, and onDestroyView stops location
 * updates and unbinds the views.
 */
package com.fenvilio.dongke.views.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.fenvilio.dongke.R;
import com.fenvilio.dongke.autils.AppUtil;
import com.fenvilio.dongke.autils.ExceptionUtil;
import com.fenvilio.dongke.autils.GlideImageLoader;
import com.fenvilio.dongke.autils.HostUtils;
import com.fenvilio.dongke.autils.NotificationsUtils;
import com.fenvilio.dongke.autils.OkHttp;
import com.fenvilio.dongke.autils.RecyclerViewClickListener;
import com.fenvilio.dongke.autils.StringUtil;
import com.fenvilio.dongke.autils.glide.LoadImage;
import com.fenvilio.dongke.autils.sql.MyDatabase;
import com.fenvilio.dongke.models.bean.HomeBean;
import com.fenvilio.dongke.views.activity.FastPartnerAct;
import com.fenvilio.dongke.views.activity.LoginActivity;
import com.fenvilio.dongke.views.activity.PacerCourseDetailActivity;
import com.fenvilio.dongke.views.activity.PersonalTrainingDetailsActivity;
import com.fenvilio.dongke.views.activity.QRCodeScannerActivity;
import com.fenvilio.dongke.views.activity.TypeActivity;
import com.fenvilio.dongke.views.activity.TypeFilterActivity;
import com.fenvilio.dongke.views.base.BaseFragment;
import com.fenvilio.dongke.views.viewcustom.CourseGridView;
import com.fenvilio.dongke.views.viewcustom.MyBanner;
import com.fenvilio.dongke.views.viewcustom.SpaceItemDecoration;
import com.fenvilio.dongke.views.viewcustom.XPopupWindow;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 描述：首页
 */

public class FragmentHome extends BaseFragment {

    @BindView(R.id.swipe_target)
    NestedScrollView swipeTarget;
    @BindView(R.id.home_viewpager)
    MyBanner banner;
    @BindView(R.id.fragment_home_page_recyclerView2)
    RecyclerView fragmentHomePageRecyclerView2;
    @BindView(R.id.fragment_home_page_recyclerView3)
    RecyclerView fragmentHomePageRecyclerView3;
    @BindView(R.id.fragment_home_page_recyclerView4)
    RecyclerView fragmentHomePageRecyclerView4;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    @BindView(R.id.home_refresh)
    SmartRefreshLayout homeRefresh;
    @BindView(R.id.tv_location_address)
    TextView tvLocationAddress;
    @BindView(R.id.topbar_back_img)
    ImageView topbarBackImg;
    @BindView(R.id.tv_refresh_content)
    TextView tvRefreshContent;
    /**
     * Set in onCreateView and released in onDestroyView; after unbind the bound view fields read
     * null, which the response callback checks before touching views.
     */
    Unbinder unbinder;
    private MyDatabase database;
    /**
     * The banner entries from the last response; banner click positions index into this list.
     */
    List<HomeBean.DataBean.BannerBean> bannerList = new ArrayList<>();
    /**
     * These list objects are handed to the adapters by reference and never replaced, only cleared
     * and refilled, so a notify on an existing adapter shows the new contents.
     */
    List<HomeBean.DataBean.RecommendBean.SjBean> mSJListAll = new ArrayList<>();
    List<HomeBean.DataBean.SportsBean> mSbListAll = new ArrayList<>();
    private List<HomeBean.DataBean.RecommendBean.TkBean> TkBeanList = new ArrayList();
    private List<HomeBean.DataBean.RecommendBean.PdBean> PdBeanList = new ArrayList();
    /**
     * Parallel to bannerList: images[i] and title[i] both come from bannerList[i], rebuilt in
     * initBanner.
     */
    private List<String> images = new ArrayList<>();
    private List<String> title = new ArrayList<>();
    private MyAdapter1 adapter1;
    private MyAdapter2 adapter2;
    private MyAdapter3 adapter3;
    private MyAdapter4 adapter4;
    private SharedPreferences mShared;
    private RecyclerView mRecyclerView1;
    private RecyclerView mRecyclerView2;
    private RecyclerView mRecyclerView3;
    private RecyclerView mRecyclerView4;
    private SmartRefreshLayout home_refresh;
    /**
     * Boxed and null until the first location fix. Intent.putExtra with a Double picks the
     * Serializable overload, so detail screens receive a Serializable that may be null.
     */
    private Double mLat;
    private Double mLon;
    private RelativeLayout kuaisu_layout;
    /**
     * Obtained in initView and the owner of the location subscription that onDestroyView removes.
     */
    private LocationManagerProxy mAMapLocationManager;
    /**
     * Filled only by the location listener; it starts empty and is read only in initView.
     */
    private String cityName = "";
    private String address;
    XPopupWindow xPopupWindow;

    @Override
    public int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(View view) {
        // Resets the outer scroll view to the top on each view build.
        swipeTarget.smoothScrollTo(0, 0);
        database = new MyDatabase(getActivity());
        // The "login" preferences hold the token, the saved city name and the last coordinates
        // written by the location listener.
        mShared = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        home_refresh = (SmartRefreshLayout) view.findViewById(R.id.home_refresh);
        mAMapLocationManager = LocationManagerProxy.getInstance(getActivity());
        // GPS is turned off, so fixes come only through the "lbs" provider requested next.
        mAMapLocationManager.setGpsEnable(false);
        // Asks for updates every 5 * 1000 = 5000 ms with a distance threshold of 10, delivered to
        // aMapLocationListener.
        mAMapLocationManager.requestLocationData("lbs", 5 * 1000, 10, aMapLocationListener);
        // The label comes from the saved city name first, then the first two characters of a
        // located city name, then "北京". The substring needs at least two characters, so a
        // one-character city name would throw.
        if (!mShared.getString("cityname", "").isEmpty()) {
            tvLocationAddress.setText(mShared.getString("cityname", ""));
        } else if (!cityName.isEmpty()) {
            tvLocationAddress.setText(cityName.substring(0, 2));
        } else {
            tvLocationAddress.setText("北京");
        }
        mRecyclerView1 = (RecyclerView) view.findViewById(R.id.fragment_home_page_recyclerView1);
        // Nested scrolling is off on each list, so the outer NestedScrollView scrolls the whole
        // page as one piece.
        mRecyclerView1.setNestedScrollingEnabled(false);
        // Four columns, which is why initDatas caps categories at 8 (two rows).
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        mRecyclerView1.setLayoutManager(gridLayoutManager);
        mRecyclerView2 = (RecyclerView) view.findViewById(R.id.fragment_home_page_recyclerView2);
        mRecyclerView2.setNestedScrollingEnabled(false);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getActivity(), 2);
        mRecyclerView2.setLayoutManager(gridLayoutManager2);
        mRecyclerView2.addItemDecoration(new SpaceItemDecoration(AppUtil
                .dip2px(4)));
        /**
         * 配速课程
         */
        mRecyclerView3 = (RecyclerView) view.findViewById(R.id.fragment_home_page_recyclerView3);
        mRecyclerView3.setNestedScrollingEnabled(false);
        GridLayoutManager gridLayoutManager3 = new GridLayoutManager(getActivity(), 2);
        mRecyclerView3.setLayoutManager(gridLayoutManager3);
        mRecyclerView3.addItemDecoration(new SpaceItemDecoration(AppUtil
                .dip2px(4)));
        /**
         * 推荐课程
         */
        mRecyclerView4 = (RecyclerView) view.findViewById(R.id.fragment_home_page_recyclerView4);
        mRecyclerView4.setNestedScrollingEnabled(false);
        // A vertical linear list despite the variable name; each group course takes a full row.
        LinearLayoutManager gridLayoutManager4 = new LinearLayoutManager(getActivity());
        mRecyclerView4.setLayoutManager(gridLayoutManager4);
        mRecyclerView4.addItemDecoration(new SpaceItemDecoration(AppUtil
                .dip2px(4)));
        // The quick-partner entry needs a non-empty login token; without one it opens the login
        // screen instead.
        kuaisu_layout = (RelativeLayout) view.findViewById(R.id.fragment_home_page_layout_kuaisupeida);
        kuaisu_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty string default means a missing token and an empty stored token are
                // treated the same.
                if (!mShared.getString("token", "").isEmpty()) {
                    Intent intent = new Intent(getActivity(), FastPartnerAct.class);
                    intent.putExtra("lon", mLon);
                    intent.putExtra("lat", mLat);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });
        // Maps the label to the code sent to the server. Any label outside these five falls back
        // to "110000", the same code as "北京".
        address = tvLocationAddress.getText().toString().trim();
        if (address.equals("北京")) {
            initDatas("110000");
        } else if (address.equals("上海")) {
            initDatas("310000");
        } else if (address.equals("广州")) {
            initDatas("440100");
        } else if (address.equals("成都")) {
            initDatas("510100");
        } else if (address.equals("昆明")) {
            initDatas("530100");
        } else {
            initDatas("110000");
        }
        // A refresh empties every list and, when adapter1 exists, notifies the adapters so the old
        // items disappear before the new request. The null check is needed because initDataChange
        // dereferences adapter1 without checking it.
        home_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mSbListAll.clear();
                mSJListAll.clear();
                TkBeanList.clear();
                PdBeanList.clear();
                if (adapter1 != null) {
                    initDataChange();
                }
                // Unlike the first load, a label outside the five named cities sends no request
                // here, so the lists stay empty after the refresh.
                String mCity = tvLocationAddress.getText().toString().trim();
                if (mCity.equals("北京")) {
                    initDatas("110000");
                } else if (mCity.equals("上海")) {
                    initDatas("310000");
                } else if (mCity.equals("广州")) {
                    initDatas("440100");
                } else if (mCity.equals("成都")) {
                    initDatas("510100");
                } else if (mCity.equals("昆明")) {
                    initDatas("530100");
                }
                // Called right after the asynchronous request is queued, so the refresh indicator
                // closes before the response arrives.
                home_refresh.finishRefresh();
            }
        });
        // Posted to the refresh layout so the popup is built after the view hierarchy is attached
        // rather than during initView.
        home_refresh.post(new Runnable() {
            @Override
            public void run() {
                requestNotificationPermission();
            }
        });
    }

    /**
     * Shows the prompt only when notifications are off. "allow" opens the system settings screen
     * and then dismisses, and "cancel" only dismisses.
     */
    private void requestNotificationPermission() {
        if (!NotificationsUtils.isNotificationEnabled(getActivity())) {
            xPopupWindow = new XPopupWindow(getActivity(), R.layout.notification_pop_layout) {
                @Override
                public void initViews(View layout) {
                    layout.findViewById(R.id.allow).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Settings.ACTION_SETTINGS);
                            getActivity().startActivity(intent);
                            xPopupWindow.dismiss();
                        }
                    });
                    layout.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            xPopupWindow.dismiss();
                        }
                    });
                }
            };
            xPopupWindow.setMargin(0, 0);
            xPopupWindow.setLocation(1);
            xPopupWindow.show();
        }
    }

    /**
     * Loads the whole home page for one city code; every list and the banner are replaced from a
     * single response.
     */
    private void initDatas(String city) {
        // The chosen city code is kept as the city label's tag for the course lists.
        tvLocationAddress.setTag(city);
        Map<String, String> map = new HashMap<>();
        map.put("city", city);
        // Posts the form map {"city": code} to HOST + "/index/index"; the response is handled in
        // the callback below.
        OkHttp.postAsync(HostUtils.HOST + "/index/index", map, "", new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                // A failure only reports the network problem; the lists keep whatever they held,
                // which after a refresh is nothing.
                ExceptionUtil.NetWorkBack(getActivity());
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.i("result", result);
                // rlMore is null once the views are unbound, and getActivity is null once the
                // fragment is detached; either way the late response is dropped.
                if (rlMore == null || getActivity() == null) {
                    return;
                }
                Gson gson = new Gson();
                // A response without a data object or one of its lists raises a
                // NullPointerException in the calls below.
                HomeBean homeBean = gson.fromJson(result, HomeBean.class);
                List<HomeBean.DataBean.SportsBean> sportsBeans = homeBean.getData().getSports();
                mSbListAll.clear();
                // Caps the category grid at 8 items. For example, 12 sports put items 0..7 in the
                // grid and show the "more" row, while 8 or fewer show all of them and hide it.
                if (sportsBeans.size() <= 8) {
                    rlMore.setVisibility(View.GONE);
                    mSbListAll.addAll(sportsBeans);
                } else {
                    rlMore.setVisibility(View.VISIBLE);
                    for (int i = 0; i < 8; i++) {
                        mSbListAll.add(sportsBeans.get(i));
                    }
                }
                HomeBean.DataBean.RecommendBean recommendBean = homeBean.getData().getRecommend();
                List<HomeBean.DataBean.RecommendBean.SjBean> sjBeans = recommendBean.getSj();
                mSJListAll.clear();
                mSJListAll.addAll(sjBeans);
                PdBeanList.clear();
                PdBeanList.addAll(homeBean.getData().getRecommend().getPd());
                TkBeanList.clear();
                TkBeanList.addAll(homeBean.getData().getRecommend().getTk());
                bannerList.clear();
                bannerList.addAll(homeBean.getData().getBanner());
                initBanner();
                // adapter1 is recreated on every response, even when the category list is empty.
                adapter1 = new MyAdapter1(getActivity(), mSbListAll);
                mRecyclerView1.setAdapter(adapter1);
                // Adapters 2-4 are created only for non-empty lists. An empty list keeps the
                // earlier adapter attached, and that adapter still holds the now-cleared shared
                // list, so the notify in initDataChange shows it empty.
                if (mSJListAll != null && mSJListAll.size() > 0) {
                    adapter2 = new MyAdapter2(getActivity(), mSJListAll);
                    mRecyclerView2.setAdapter(adapter2);
                }
                if (PdBeanList != null && PdBeanList.size() > 0) {
                    adapter3 = new MyAdapter3(getActivity(), PdBeanList);
                    mRecyclerView3.setAdapter(adapter3);
                }
                if (TkBeanList != null && TkBeanList.size() > 0) {
                    adapter4 = new MyAdapter4(getActivity(), TkBeanList);
                    mRecyclerView4.setAdapter(adapter4);
                }
                // Also notifies adapters that were not replaced above, so their views match the
                // refilled lists.
                initDataChange();
            }
        });
    }

    /**
     * 改变个展示页面的adapter
     */
    private void initDataChange() {
        // Callers must ensure adapter1 exists: initDatas creates it just before, and the refresh
        // listener checks it.
        adapter1.notifyDataSetChanged();
        // adapters 2-4 are only created when their lists are non-empty
        if (adapter2 != null) {
            adapter2.notifyDataSetChanged();
        }
        if (adapter3 != null) {
            adapter3.notifyDataSetChanged();
        }
        if (adapter4 != null) {
            adapter4.notifyDataSetChanged();
        }
    }

    /**
     * 初始化banner
     */
    private void initBanner() {
        // Cleared first so repeated responses replace the banner rather than append to it.
        images.clear();
        title.clear();
        for (int i = 0; i < bannerList.size(); i++) {
            images.add(bannerList.get(i).getImg_url());
            title.add(bannerList.get(i).getTitle());
            banner.setImageLoader(new GlideImageLoader());
            banner.setImages(images);
            banner.setBannerTitles(title);
        }
        banner.setBannerStyle(5);
        banner.setBannerAnimation(Transformer.Accordion);
        banner.isAutoPlay(true);
        // Each page stays for 2000 ms while autoplay runs.
        banner.setDelayTime(2000);
        banner.setIndicatorGravity(6).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                String bannerUrl = bannerList.get(position).getImg_link();
                Log.e("this", "bannerUrl=" + bannerUrl);
                if (!bannerUrl.isEmpty()) {
                    ARouter.getInstance().
                            build(Uri.parse("arouter://dapeng/" + bannerUrl)).
                            navigation();
                }
            }
        });
        // Called last so the banner starts with the images, titles and settings applied above.
        banner.start();
    }

    @Override
    public void initListener() {
        // Each click handler indexes the list field backing that grid by position, so a list and
        // its adapter must stay the same object.
        mRecyclerView1.addOnItemTouchListener(new RecyclerViewClickListener(getActivity(), new RecyclerViewClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), TypeFilterActivity.class);
                intent.putExtra("sports_type", mSbListAll.get(position).getId());
                // The city code comes from the label's tag set in initDatas; without a tag an
                // empty string is sent.
                intent.putExtra("cityCode", tvLocationAddress.getTag() == null ? "" : tvLocationAddress.getTag()
                        .toString());
                intent.putExtra("sports_name", (mSbListAll.get(position)).getTitle());
                intent.putExtra("lat", mLat);
                intent.putExtra("lon", mLon);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
        // Personal-training cards send their schedule, course and course type ids plus the current
        // coordinates.
        mRecyclerView2.addOnItemTouchListener(new RecyclerViewClickListener(getActivity(), new RecyclerViewClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), PersonalTrainingDetailsActivity.class);
                intent.putExtra("schedule_id", mSJListAll.get(position).getSchedule_id());
                intent.putExtra("course_id", mSJListAll.get(position).getCourse_id());
                intent.putExtra("course_type", mSJListAll.get(position).getCourse_type_id());
                intent.putExtra("lat", mLat);
                intent.putExtra("lon", mLon);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
        // Pace-course cards open their own detail screen with the same extras keys as the
        // personal-training cards.
        mRecyclerView3.addOnItemTouchListener(new RecyclerViewClickListener(getActivity(), new RecyclerViewClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), PacerCourseDetailActivity.class);
                intent.putExtra("schedule_id", PdBeanList.get(position).getSchedule_id());
                intent.putExtra("course_id", PdBeanList.get(position).getCourse_id());
                intent.putExtra("course_type", PdBeanList.get(position).getCourse_type_id());
                intent.putExtra("lat", mLat);
                intent.putExtra("lon", mLon);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
        // Group-course cards open the personal-training detail screen, using the same three id
        // extras taken from TkBeanList.
        mRecyclerView4.addOnItemTouchListener(new RecyclerViewClickListener(getActivity(), new RecyclerViewClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), PersonalTrainingDetailsActivity.class);
                intent.putExtra("schedule_id", TkBeanList.get(position).getSchedule_id());
                intent.putExtra("course_id", TkBeanList.get(position).getCourse_id());
                intent.putExtra("course_type", TkBeanList.get(position).getCourse_type_id());
                intent.putExtra("lat", mLat);
                intent.putExtra("lon", mLon);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Left empty; loading starts in initView instead.
     */
    @Override
    public void initData() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields and click handlers to the root view from BaseFragment.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * The "more" row opens the full category screen with the coordinates and city code; a header
     * image click has no action.
     */
    @OnClick({R.id.rl_more, R.id.iv_header_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_more:
                Intent intent = new Intent(getActivity(), TypeActivity.class);
                intent.putExtra("lat", mLat);
                intent.putExtra("lon", mLon);
                // Defaults to 110000 when no tag is set.
                intent.putExtra("cityCode", tvLocationAddress.getTag() == null ? "110000" : tvLocationAddress.getTag()
                        .toString());
                startActivity(intent);
                break;
            case R.id.iv_header_image:
                break;
        }
    }

    /**
     * 位置监听
     */
    AMapLocationListener aMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // A null fix is ignored. Coordinates are stored as strings under "lat" and "lon", and
            // commit writes them synchronously on the calling thread.
            if (aMapLocation != null) {
                mLat = aMapLocation.getLatitude();
                mLon = aMapLocation.getLongitude();
                // The city name is stored but the label is not updated here; only initView reads
                // it.
                cityName = aMapLocation.getCity();
                mShared.edit().putString("lat", String.valueOf(mLat))
                        .putString("lon", String.valueOf(mLon)).commit();
            }
        }

        // Only the AMapLocation callback above acts; the plain Location and provider callbacks are
        // empty.
        @Override
        public void onLocationChanged(Location location) {

        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {

        }
    };

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listener registered in initView so no more 5000 ms updates arrive for this
        // view.
        if (mAMapLocationManager != null) {
            mAMapLocationManager.removeUpdates(aMapLocationListener);
        }
        // Sets the bound view fields to null, which is what the response callback tests through
        // rlMore.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Shows the capped sports categories as icon plus title cells in the four-column grid.
     */
    public class MyAdapter1 extends RecyclerView.Adapter<MyAdapter1.ViewHolder> {

        Context mContext;
        private List<HomeBean.DataBean.SportsBean> models;

        public MyAdapter1(Context context, List<HomeBean.DataBean.SportsBean> arrayList) {
            this.mContext = context;
            models = arrayList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the item root's layout parameters from XML are not
            // applied by the grid.
            View view = View.inflate(mContext, R.layout.item_fragement_home_sport_category, null);
            MyAdapter1.ViewHolder vh = new MyAdapter1.ViewHolder(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(MyAdapter1.ViewHolder holder, int position) {
            HomeBean.DataBean.SportsBean dataBean = models.get(position);
            // A title that StringUtil counts as empty is shown as an empty string.
            holder.title.setText(!StringUtil.isStrEmpty(dataBean.getTitle()) ? dataBean.getTitle() : "");
            Glide.with(getActivity()).load(dataBean.getIcon_url()).into(holder.img);
        }

        @Override
        public int getItemCount() {
            // A null or empty list reports zero items.
            return models == null || models.size() <= 0 ? 0 : models.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView title;//运动商家名
            ImageView img;//运动商家的封面

            public ViewHolder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.item_fragement_home_sport_category_tv);
                img = (ImageView) itemView.findViewById(R.id.item_fragement_home_sport_category_img);
            }
        }
    }

    /**
     * Binds personal-training courses. sjBean is overwritten on each bind and only holds the item
     * currently being bound.
     */
    public class MyAdapter2 extends RecyclerView.Adapter<MyAdapter2.ViewHolder> {

        Context mContext;
        List<HomeBean.DataBean.RecommendBean.SjBean> mSjBeans;
        private HomeBean.DataBean.RecommendBean.SjBean sjBean;

        public MyAdapter2(Context context, List<HomeBean.DataBean.RecommendBean.SjBean> collect) {
            mContext = context;
            mSjBeans = collect;
        }

        @Override
        public MyAdapter2.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(getActivity(), R.layout.item_fragement_home_personaltrainging, null);
            MyAdapter2.ViewHolder vh = new MyAdapter2.ViewHolder(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(MyAdapter2.ViewHolder holder, int position) {
            sjBean = mSjBeans.get(position);
            // Brought to the front so the corner badge draws above the cover image.
            holder.sijio.bringToFront();
            // Course type must be non-null. Only these three types set a badge background; any
            // other type clears the background a recycled holder had.
            if (sjBean.getCourse_type().equals("精品")) {
                holder.sijio.setBackgroundResource(R.mipmap.bg_coach_jp);
            } else if (sjBean.getCourse_type().equals("高级")) {
                holder.sijio.setBackgroundResource(R.mipmap.bg_coach_gj);
            } else if (sjBean.getCourse_type().equals("中级")) {
                holder.sijio.setBackgroundResource(R.mipmap.bg_coach_zj);
            } else {
                holder.sijio.setBackgroundResource(0);
            }
            LoadImage.loadRoundImage(mContext, mSjBeans.get(position).getPhoto(), holder.img);
            holder.title.setText(sjBean.getCourse_name());
            holder.name.setText(sjBean.getCoach_name());
            // The list price uses the inline "元/小时" suffix, while the discounted price uses the
            // moneyPerhour string resource.
            holder.price.setText(sjBean.getPrice() + "元/小时");
            holder.bt_bk.bringToFront();
            // 100 on the 0-255 drawable alpha scale leaves the label background about 39% opaque.
            holder.bt_bk.getBackground().setAlpha(100);
            holder.bt_bk.setText(sjBean.getProfession_name());
            holder.enjoy_price.setText(sjBean.getDiscount_price() + mContext.getString(R.string.moneyPerhour));
        }

        @Override
        public int getItemCount() {
            // No null check is needed: the list passed in is always one of the fragment's non-null
            // list fields.
            return mSjBeans.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView title;//专享私变的封面文本
            ImageView img;//专享私变的封面图
            TextView name;//教练名字
            TextView price;//每小时单价
            TextView sijio;//四角背景
            TextView bt_bk;
            TextView enjoy_price;

            public ViewHolder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.item_fragment_home_private_coach_cover_title);
                img = (ImageView) itemView.findViewById(R.id.item_fragment_home_private_coach_cover_img);
                name = (TextView) itemView.findViewById(R.id.tv_sj_name);
                price = (TextView) itemView.findViewById(R.id.tv_sj_price);
                sijio = (TextView) itemView.findViewById(R.id.rl_sijiao);
                bt_bk = (TextView) itemView.findViewById(R.id.bt_pacer_bk);
                enjoy_price = (TextView) itemView.findViewById(R.id.tv_sj_enjoy_price);
            }
        }
    }

    /**
     * Binds pace courses into the same item layout as MyAdapter2, but the fields carry other data:
     * title shows the coach name, name shows the price, and price is cleared.
     */
    public class MyAdapter3 extends RecyclerView.Adapter<MyAdapter3.ViewHolder> {

        Context mContext;
        List<HomeBean.DataBean.RecommendBean.PdBean> mPdBeans;
        private HomeBean.DataBean.RecommendBean.PdBean pdBean;

        public MyAdapter3(Context context, List<HomeBean.DataBean.RecommendBean.PdBean> collect) {
            mContext = context;
            mPdBeans = collect;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(getActivity(), R.layout.item_fragement_home_personaltrainging, null);
            MyAdapter3.ViewHolder vh = new MyAdapter3.ViewHolder(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(MyAdapter3.ViewHolder holder, int position) {
            pdBean = mPdBeans.get(position);
            holder.rl_spar.bringToFront();
            // The same three course types pick badge backgrounds by raw resource id. Other types
            // clear the recycled holder's previous background.
            if (pdBean.getCourse_type().equals("精品")) {
                holder.rl_spar.setBackgroundResource(2130837771);
            } else if (pdBean.getCourse_type().equals("高级")) {
                holder.rl_spar.setBackgroundResource(2130837770);
            } else if (pdBean.getCourse_type().equals("中级")) {
                holder.rl_spar.setBackgroundResource(2130837769);
            } else {
                holder.rl_spar.setBackgroundResource(0);
            }
            LoadImage.loadRoundImage(mContext, pdBean.getPhoto(), holder.img);
            holder.title.setText(pdBean.getCoach_name());
            holder.name.setText(pdBean.getPrice() + "元/小时");
            // Cleared so a recycled view shows no text in that slot.
            holder.price.setText("");
            holder.bt_bk.getBackground().setAlpha(100);
            holder.bt_bk.bringToFront();
            holder.bt_bk.setText(pdBean.getProfession_name());
            holder.enjoy_price.setText(pdBean.getDiscount_price() + mContext.getString(R.string.moneyPerhour));

        }

        @Override
        public int getItemCount() {
            return mPdBeans.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView title;//配速课程里面的文本
            ImageView img;//配速课程的封面
            TextView name;
            TextView price;
            CourseGridView gridView;//课程类别
            TextView rl_spar;//四角翘的背景
            TextView bt_bk;
            TextView enjoy_price;

            public ViewHolder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.item_fragment_home_private_coach_cover_title);
                img = (ImageView) itemView.findViewById(R.id.item_fragment_home_private_coach_cover_img);
                name = (TextView) itemView.findViewById(R.id.tv_sj_name);
                price = (TextView) itemView.findViewById(R.id.tv_sj_price);
                gridView = (CourseGridView) itemView.findViewById(R.id.lv_lable);
                rl_spar = (TextView) itemView.findViewById(R.id.rl_sijiao);
                bt_bk = (TextView) itemView.findViewById(R.id.bt_pacer_bk);
                enjoy_price = (TextView) itemView.findViewById(R.id.tv_sj_enjoy_price);
            }
        }
    }

    /**
     * Binds group courses into their own layout with the course name, venue, lesson count, list
     * price and discounted price.
     */
    public class MyAdapter4 extends RecyclerView.Adapter<MyAdapter4.ViewHolder> {

        Context mContext;
        List<HomeBean.DataBean.RecommendBean.TkBean> mTkBeans;

        public MyAdapter4(Context context, List<HomeBean.DataBean.RecommendBean.TkBean> collect) {
            mContext = context;
            mTkBeans = collect;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(getActivity(), R.layout.item_fragment_home_tuanke, null);
            MyAdapter4.ViewHolder vh = new MyAdapter4.ViewHolder(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(MyAdapter4.ViewHolder holder, int position) {
            LoadImage.LeagueloadRoundImage(mContext, mTkBeans.get(position).getPhoto(), holder.img);
            holder.title.setText(mTkBeans.get(position).getCourse_name());
            holder.bt_bk.bringToFront();
            holder.bt_bk.getBackground().setAlpha(100);
            holder.bt_bk.setText(mTkBeans.get(position).getProfession_name());
            holder.price.setText(mTkBeans.get(position).getPrice() + "元");
            // Shows the period as "共N课时", for example 12 becomes "共12课时".
            holder.hour.setText("共" + mTkBeans.get(position).getPeriod() + "课时");
            holder.addr.setText(mTkBeans.get(position).getVenue());
            holder.tv_level.setText(mTkBeans.get(position).getCourse_type());
            // The discounted price uses the moneyS string resource, while the list price above
            // uses the inline "元" suffix.
            holder.enjoy_price.setText(mTkBeans.get(position).getDiscount_price() + mContext.getString(R.string.moneyS));
        }

        @Override
        public int getItemCount() {
            return mTkBeans.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView title;//团课标题
            TextView addr;//团课地址
            TextView hour;//团课课时
            TextView price;//团课原价
            ImageView img;//团课图标
            TextView tv_level;
            TextView bt_bk;
            TextView enjoy_price;

            public ViewHolder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.tv_home_tuanke_title);
                addr = (TextView) itemView.findViewById(R.id.tv_home_tuanke_addr);
                hour = (TextView) itemView.findViewById(R.id.tv_home_tuanke_hour);
                price = (TextView) itemView.findViewById(R.id.tv_home_tuanke_price);
                img = (ImageView) itemView.findViewById(R.id.iv_home_tuanke_icon);
                bt_bk = (TextView) itemView.findViewById(R.id.bt_league_bk);
                tv_level = (TextView) itemView.findViewById(R.id.tv_tuanke);
                enjoy_price = (TextView) itemView.findViewById(R.id.tv_enjoy_price);
            }
        }
    }

    /**
     * The top-bar image opens the QR code scanner.
     */
    @OnClick(R.id.topbar_back_img)
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), QRCodeScannerActivity.class);
        startActivity(intent);
    }
}
