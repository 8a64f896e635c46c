/*
 * Plain stand-in for AMap's place search (com.amap.api.services.poisearch.PoiSearch), a map
 * service no registry serves; written for the place-picker screens' calls. No
 * map server is asked: a search answers, on the main thread with code 1000 (success), one place
 * named by the query text itself at the stand-in position (system properties amap.lat, amap.lon;
 * default Beijing 39.9042 / 116.4074), or no place for an empty query.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {
    /** rCode of a search that went through. */
    public static final int CODE_SUCCESS = 1000;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);
    }

    public static class Query {
        private final String query;
        private final String city;

        /** query: the text searched; category: unused here; city: name or code, may be empty. */
        public Query(String query, String category, String city) {
            this.query = query;
            this.city = city;
        }

        public String getQueryString() {
            return query;
        }
    }

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final ArrayList<PoiItem> pois = new ArrayList<>();
        String text = query.getQueryString() == null ? "" : query.getQueryString().trim();
        if (!text.isEmpty()) {
            LatLonPoint here = new LatLonPoint(
                    Double.parseDouble(System.getProperty("amap.lat", "39.9042")),
                    Double.parseDouble(System.getProperty("amap.lon", "116.4074")));
            String city = query.city == null ? "" : query.city;
            pois.add(new PoiItem(here, text, city.isEmpty() ? text : city + " " + text));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(new PoiResult(pois), CODE_SUCCESS);
                }
            }
        });
    }
}
