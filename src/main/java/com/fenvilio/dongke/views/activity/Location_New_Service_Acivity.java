/*
 * Lets the user search for places and return one as a result. Typing runs a keyword search, and
 * the newest reply fills a shared row list. A row tap arrives through a Handler and centres the
 * map with a marker, and confirming returns the chosen row. Each lifecycle call is forwarded to
 * the MapView, and the map handle exists only after onCreate has run mapView.onCreate.
 */
package com.fenvilio.dongke.views.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.fenvilio.dongke.R;
import com.fenvilio.dongke.views.activity.gaode.AMapUtil;
import com.fenvilio.dongke.views.activity.gaode.SearchAdapter;
import com.fenvilio.dongke.views.activity.gaode.ToastUtil;
import com.fenvilio.dongke.views.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks a public place on the map: the search text runs an AMap place search, a row's radio
 * button moves the map and marker there, and 确定 returns it with result code 200 and the String
 * extras "aaa" (the place's name, never null), "lat" and "lon". The map starts at the last fix in
 * the prefs "lat"/"lon".
 */
public class Location_New_Service_Acivity extends BaseActivity {

    /**
     * Keys of a result row: KEY[0] is the text SearchAdapter shows.
     */
    public static String[] KEY = {"name", "address", "lat", "lon"};

    /**
     * These fields are injected by view binding, which must have run by the time super.onCreate
     * returns, because onCreate uses mapView right after it.
     */
    @BindView(R.id.location_new_service_cancel)
    ImageView locationNewServiceCancel;
    @BindView(R.id.location_new_service_strck)
    View locationNewServiceStrck;
    @BindView(R.id.location_new_service_edit_address)
    EditText locationNewServiceEditAddress;
    @BindView(R.id.location_new_service_mapView)
    MapView mapView;
    @BindView(R.id.location_new_service_recycler)
    ListView locationNewServiceRecycler;
    @BindView(R.id.location_new_service_btn_sure)
    Button locationNewServiceBtnSure;

    final Context context = this;
    private AMap aMap;
    private SearchAdapter adapter;
    /**
     * Rows keyed by KEY. search fills them, and both a tap and 确定 read them by index.
     */
    private final List<Map<String, Object>> mRows = new ArrayList<>();
    /**
     * The row whose radio button was tapped last; -1 until then and after each new search.
     */
    private int mSelected = -1;
    /**
     * Number of the latest search; responses of older searches are ignored.
     */
    private int mSearchSeq;

    /**
     * SearchAdapter posts the tapped row's position as Message.what.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mSelected = msg.what;
            Map<String, Object> row = mRows.get(mSelected);
            // Lat and lon were stored as boxed doubles, so the casts to Double hold. The title
            // makes showPlace clear old markers and add a new one.
            showPlace((Double) row.get(KEY[2]), (Double) row.get(KEY[3]), (String) row.get(KEY[0]));
        }
    };

    @Override
    public int getLayout() {
        return R.layout.activity_location_new_service;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView must receive onCreate before getMap is called and before any camera move.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        SharedPreferences mShared = getSharedPreferences("login", Context.MODE_PRIVATE);
        try {
            // An empty or non-numeric stored value throws NumberFormatException, which is caught
            // below. The null title moves the camera without adding a marker.
            showPlace(Double.parseDouble(mShared.getString("lat", "")),
                    Double.parseDouble(mShared.getString("lon", "")), null);
        } catch (NumberFormatException e) {
            // No location fix yet: the map keeps its own start.
        }
    }

    @Override
    public void initView() {
        adapter = new SearchAdapter(context, handler);
        locationNewServiceRecycler.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        locationNewServiceEditAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a new search, so fast typing sends several and only the newest
                // is applied.
                search(s.toString().trim());
            }
        });
    }

    @Override
    public void initData() {

    }

    private void search(String keyword) {
        // Each search takes the next number. If typing "a" then "ab" gives 1 and 2, and reply 1
        // arrives after reply 2, seq 1 no longer matches mSearchSeq and that reply is dropped.
        final int seq = ++mSearchSeq;
        PoiSearch poiSearch = new PoiSearch(context, new PoiSearch.Query(keyword, "", ""));
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                // 1000 is AMap's success code.
                if (seq != mSearchSeq || rCode != 1000 || result == null || result.getPois() == null) {
                    return;
                }
                // Old rows are replaced rather than added to. The selection is reset afterwards
                // because its index pointed into the old list.
                mRows.clear();
                for (PoiItem item : result.getPois()) {
                    Map<String, Object> row = new HashMap<>();
                    row.put(KEY[0], item.getTitle());
                    row.put(KEY[1], item.getSnippet());
                    row.put(KEY[2], item.getLatLonPoint().getLatitude());
                    row.put(KEY[3], item.getLatLonPoint().getLongitude());
                    mRows.add(row);
                }
                mSelected = -1;
                adapter.setDataSource(mRows);
            }
        });
        poiSearch.searchPOIAsyn();
    }

    /**
     * Centres the map on the point, with a marker when a title is given.
     */
    private void showPlace(double lat, double lon, String title) {
        // Returns early when AMapUtil.checkReady reports the map unusable, so callers need not
        // check aMap themselves.
        if (!AMapUtil.checkReady(context, aMap)) {
            return;
        }
        LatLng latLng = new LatLng(lat, lon);
        if (title != null) {
            // Clearing first keeps only one marker on the map.
            aMap.clear();
            aMap.addMarker(new MarkerOptions().position(latLng).title(title));
        }
        // Zoom 16 is applied on every call, so picking a row resets any zoom the user chose.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
    }

    @OnClick({R.id.location_new_service_cancel, R.id.location_new_service_btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.location_new_service_cancel:
                finish();
                break;
            case R.id.location_new_service_btn_sure:
                // -1 means no row has been picked since the last search, so 确定 needs a tap first.
                if (mSelected < 0) {
                    ToastUtil.show(context, "请选择地点");
                    return;
                }
                Map<String, Object> row = mRows.get(mSelected);
                Intent data = new Intent();
                String name = (String) row.get(KEY[0]);
                data.putExtra("aaa", name == null ? "" : name);
                // Coordinates go out as text from String.valueOf; for example, a Double 31.23
                // becomes "31.23".
                data.putExtra("lat", String.valueOf(row.get(KEY[2])));
                data.putExtra("lon", String.valueOf(row.get(KEY[3])));
                // The caller must check for 200 rather than RESULT_OK. The cancel icon finishes
                // without setting a result, so the caller then sees RESULT_CANCELED with no data.
                setResult(200, data);
                finish();
                break;
        }
    }

    /**
     * Each lifecycle callback is forwarded to mapView, which needs them to start, pause, save and
     * release its map.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
