package com.fenvilio.dongke.models;

import android.content.Context;

import com.fenvilio.dongke.R;

import java.util.List;

/**
 * 场馆证书图片 of the chosen venue when booking, in a horizontal row, as StadiumAdapter.
 */
public class ConfirmYuyueAdapter extends StadiumAdapter {

    public ConfirmYuyueAdapter(Context context, List<String> cert) {
        super(context, cert, R.layout.models_item_picture);
    }
}
