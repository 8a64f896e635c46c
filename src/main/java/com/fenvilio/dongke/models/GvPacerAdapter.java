package com.fenvilio.dongke.models;

import android.content.Context;

import com.fenvilio.dongke.models.bean.FillAllData;
import com.fenvilio.dongke.models.bean.PersonalTrainerBean;

import java.util.List;

/**
 * 陪打列表适配器 (course list of one type, from course/courseListV1): AllPacerAdapter's rows over the same courses.
 */
public class GvPacerAdapter extends AllPacerAdapter {
    public GvPacerAdapter(Context context, List<PersonalTrainerBean.DataBean> data) {
        super(context, FillAllData.copyOf(data));
    }
}
