/*
 * Prepares two-digit hour and minute strings for choosing a start time and an end time, and keeps
 * a listener and a popup reference. The constructor fills four lists: start hours 09 to 20, end
 * hours 10 to 21, and minutes 00 to 59 for each. hide and clear act on a popup held in a static
 * field that every instance shares.
 */
package com.fenvilio.dongke.views.viewcustom;

import android.app.Activity;
import android.content.Context;
import android.widget.PopupWindow;

import java.util.ArrayList;

public class TimeBucketSelector {

    private Activity activity;
    private Context mContext;

    /**
     * Static, so one popup reference is shared by all instances: calling hide or clear on any
     * instance affects it.
     */
    private static PopupWindow popupWindowProgressbar = null;

    /**
     * 时间桶的选择器
     */
    private OnTimeSelectedListener onTimeSelectedListener;


    private ArrayList<String> hour_s;
    private ArrayList<String> min_s;
    private ArrayList<String> hour_n;
    private ArrayList<String> min_n;

    /**
     * 开始时间和结束时间
     */
    private String s_hour = "00";
    private String s_min = "00";
    private String e_hour = "00";
    private String e_min = "00";


    /**
     * Equivalent to calling the constructor. It returns a new selector each time and caches
     * nothing.
     */
    public static TimeBucketSelector init(Activity activity) {

        TimeBucketSelector timeBucketSelector = new TimeBucketSelector(activity);
        return timeBucketSelector;
    }


    public TimeBucketSelector(final Activity activity) {

        this.activity = activity;
        mContext = activity;

        hour_s = new ArrayList<>();
        min_s = new ArrayList<>();
        hour_n = new ArrayList<>();
        min_n = new ArrayList<>();

        /**
         * 开始时间配置
         */
        for (int i = 9; i < 21; i++) {
            // Pads single digits so every entry has two characters. Since i starts at 9, only "09"
            // takes this branch.
            if (i < 10) {
                hour_s.add("0" + i);
            } else {
                hour_s.add("" + i);
            }
        }
        // Builds 60 entries from "00" to "59"; for example, i = 7 gives "07".
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                min_s.add("0" + i);
            } else {
                min_s.add("" + i);
            }
        }

        /**
         * 结束时间配置
         */
        for (int i = 10; i < 22; i++) {
            // Because i starts at 10, this branch is not taken here and every end hour is already
            // two digits.
            if (i < 10) {
                hour_n.add("0" + i);
            } else {
                hour_n.add("" + i);
            }
        }
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                min_n.add("0" + i);
            } else {
                min_n.add("" + i);
            }
        }


    }


    /**
     * 关闭popwindow
     */
    public void hide() {
        if (popupWindowProgressbar != null) {
            popupWindowProgressbar.dismiss();
        }
    }

    /**
     * 清空
     */
    public void clear() {
        hide();
        // Dismisses first, then drops the static reference, so a later hide does nothing until
        // another popup is assigned.
        popupWindowProgressbar = null;
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener onTimeSelectedListener) {
        this.onTimeSelectedListener = onTimeSelectedListener;
    }

    public interface OnTimeSelectedListener {

    }
}
