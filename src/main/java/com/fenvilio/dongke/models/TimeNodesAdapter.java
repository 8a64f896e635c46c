package com.fenvilio.dongke.models;

import android.content.Context;

import java.util.List;

/**
 * 订单上课时间列表: one row per time node of an order ("9:00-11:00"), shown as it is (TimeAdapter's
 * row, unnumbered). The order may carry no time nodes at all.
 */
public class TimeNodesAdapter extends TimeAdapter {

    public TimeNodesAdapter(Context context, List<String> timeNodes) {
        super(context, timeNodes, 0);
    }
}
