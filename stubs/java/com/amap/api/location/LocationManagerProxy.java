/*
 * Plain stand-in for AMap's location manager (com.amap.api.location.LocationManagerProxy, the old
 * API), a location service and device no registry serves in this form; written from this app's
 * calls. No positioning is done: requestLocationData delivers one fix, on the main thread, for a
 * stand-in position read from the system properties amap.lat, amap.lon, amap.city and
 * amap.citycode (default: Beijing, 39.9042 / 116.4074, 北京市, 010).
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class LocationManagerProxy {
    private final Handler handler = new Handler(Looper.getMainLooper());

    private LocationManagerProxy() {
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy();
    }

    /** No positioning hardware is used either way. */
    public void setGpsEnable(boolean enable) {
    }

    public void requestLocationData(String provider, long minTime, float minDistance,
                                    final AMapLocationListener listener) {
        final AMapLocation fix = new AMapLocation(provider,
                Double.parseDouble(System.getProperty("amap.lat", "39.9042")),
                Double.parseDouble(System.getProperty("amap.lon", "116.4074")),
                System.getProperty("amap.city", "北京市"),
                System.getProperty("amap.citycode", "010"));
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                listener.onLocationChanged(fix);
            }
        }, listener, SystemClock.uptimeMillis());
    }

    /** Drops the fix not yet delivered to this listener. */
    public void removeUpdates(AMapLocationListener listener) {
        handler.removeCallbacksAndMessages(listener);
    }
}
