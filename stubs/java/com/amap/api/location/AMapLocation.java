/*
 * Stand-in for AMap's location fix (com.amap.api.location.AMapLocation, old LocationManagerProxy
 * API), a location service no registry serves in this form; written from this app's calls. A
 * Location with the city name and city code.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final String city;
    private final String cityCode;

    public AMapLocation(String provider, double latitude, double longitude, String city, String cityCode) {
        super(provider);
        setLatitude(latitude);
        setLongitude(longitude);
        setTime(System.currentTimeMillis());
        this.city = city;
        this.cityCode = cityCode;
    }

    /** The city's name, e.g. 北京市. */
    public String getCity() {
        return city;
    }

    /** The city's telephone area code, e.g. 010. */
    public String getCityCode() {
        return cityCode;
    }
}
