/*
 * Same 1-star tag rows, used for the 2-star group's tags.
 */
package com.fenvilio.dongke.models;

import android.content.Context;

import com.fenvilio.dongke.models.bean.EvaluateLableBean;

import java.util.List;

/**
 * 评价标签 (2 stars), as LabletAdapter.
 */
public class Lable2Adapter extends LabletAdapter {

    /**
     * This compiles only because _$2Bean is a subtype of _$1Bean.
     */
    public Lable2Adapter(Context context, List<EvaluateLableBean.DataBean._$2Bean> list) {
        super(context, list);
    }
}
