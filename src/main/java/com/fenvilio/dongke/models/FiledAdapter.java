package com.fenvilio.dongke.models;

import android.content.Context;

import com.fenvilio.dongke.R;

import java.util.List;

/**
 * 场馆图片 (group class venue) in a horizontal row, as StadiumAdapter.
 */
public class FiledAdapter extends StadiumAdapter {

    public FiledAdapter(Context context, List<String> fieldPic) {
        super(context, fieldPic, R.layout.models_item_picture);
    }
}
