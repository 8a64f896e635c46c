/*
 * Same 1-star tag rows, used for the 4-star group's tags.
 */
package com.fenvilio.dongke.models;

import android.content.Context;

import com.fenvilio.dongke.models.bean.EvaluateLableBean;

import java.util.List;

/**
 * 评价标签 (4 stars), as LabletAdapter.
 */
public class Lable4Adapter extends LabletAdapter {

    /**
     * This compiles only because _$4Bean is a subtype of _$1Bean.
     */
    public Lable4Adapter(Context context, List<EvaluateLableBean.DataBean._$4Bean> list) {
        super(context, list);
    }
}
