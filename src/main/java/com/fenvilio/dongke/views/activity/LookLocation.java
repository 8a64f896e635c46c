/*
 * Shows one place on an AMap map. initView fills the title and the address text from the
 * "location" extra. onCreate then puts a marker titled with that address at "lat"/"lon" and moves
 * the camera to it at zoom 16. The activity's lifecycle callbacks are each passed on to the
 * MapView.
 */
package com.fenvilio.dongke.views.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.fenvilio.dongke.R;
import com.fenvilio.dongke.views.activity.gaode.AMapUtil;
import com.fenvilio.dongke.views.activity.gaode.ToastUtil;
import com.fenvilio.dongke.views.base.BaseActivity;

/**
 * Shows a venue on the map: extras "location" (address text), "lat" and "lon". Callers send the
 * coordinates as Strings, numbers, or the text "null" before their order has loaded, so they are
 * read as text and parsed; without them only the address shows.
 */
public class LookLocation extends BaseActivity {

    final Context context = this;
    private MapView mapView;
    /**
     * Set in initView and read by onCreate as the marker title; it is empty when the extra is
     * absent or is the text "null".
     */
    private String mAddress;

    @Override
    public int getLayout() {
        return R.layout.activity_look_location;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Comes after super.onCreate, because mapView is only assigned in initView. The MapView
        // needs its own onCreate with the saved state before getMap() is used.
        mapView.onCreate(savedInstanceState);
        AMap aMap = mapView.getMap();
        Double lat = extraDouble("lat");
        Double lon = extraDouble("lon");
        // If either coordinate is missing or unparsable, only a toast shows and no marker is
        // added; the address text set in initView stays.
        if (lat == null || lon == null) {
            ToastUtil.show(context, "暂无位置信息");
        } else if (AMapUtil.checkReady(context, aMap)) {
            LatLng latLng = new LatLng(lat, lon);
            aMap.addMarker(new MarkerOptions().position(latLng).title(mAddress));
            // The camera jumps straight to the marker at zoom level 16.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        }
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_titlebar_name)).setText("查看位置");
        mapView = (MapView) findViewById(R.id.look_location_map);
        Object location = getIntent().getExtras() == null ? null : getIntent().getExtras().get("location");
        // A String, Long or Double extra shows its toString(), while an absent extra or the text
        // "null" gives an empty address.
        mAddress = location == null || "null".equals(location.toString()) ? "" : location.toString();
        ((TextView) findViewById(R.id.tv_look_location_address)).setText(mAddress);
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * The extra as a number, or null when it is missing or not a number.
     */
    private Double extraDouble(String key) {
        Object value = getIntent().getExtras() == null ? null : getIntent().getExtras().get(key);
        if (value == null) {
            return null;
        }
        try {
            // trim() allows padded text, so " 31.23 " gives 31.23. Text such as "null" or "abc"
            // throws NumberFormatException and yields null.
            return Double.valueOf(value.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view resumes and pauses together with the activity.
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
        // Called after super.onDestroy so the map releases its resources when the activity goes
        // away.
        mapView.onDestroy();
    }
}
