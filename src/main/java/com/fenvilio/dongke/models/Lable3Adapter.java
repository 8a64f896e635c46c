/*
 * Same 1-star tag rows, used for the 3-star group's tags.
 */
package com.fenvilio.dongke.models;

import android.content.Context;

import com.fenvilio.dongke.models.bean.EvaluateLableBean;

import java.util.List;

/**
 * 评价标签 (3 stars), as LabletAdapter.
 */
public class Lable3Adapter extends LabletAdapter {

    /**
     * This compiles only because _$3Bean is a subtype of _$1Bean.
     */
    public Lable3Adapter(Context context, List<EvaluateLableBean.DataBean._$3Bean> list) {
        super(context, list);
    }
}
