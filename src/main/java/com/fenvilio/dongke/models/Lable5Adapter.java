/*
 * Same 1-star tag rows, used for the 5-star group's tags.
 */
package com.fenvilio.dongke.models;

import android.content.Context;

import com.fenvilio.dongke.models.bean.EvaluateLableBean;

import java.util.List;

/**
 * 评价标签 (5 stars), as LabletAdapter.
 */
public class Lable5Adapter extends LabletAdapter {

    /**
     * This compiles only because _$5Bean is a subtype of _$1Bean.
     */
    public Lable5Adapter(Context context, List<EvaluateLableBean.DataBean._$5Bean> list) {
        super(context, list);
    }
}
