/*
 * Stand-in for AMap's location listener (com.amap.api.location, old LocationManagerProxy API), a
 * location service no registry serves in this form; written from this app's calls, which also
 * override the plain LocationListener methods.
 */
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
    void onLocationChanged(AMapLocation location);
}
