package com.fenvilio.dongke.views.viewcustom;

import android.content.Context;
import android.util.AttributeSet;

import com.youth.banner.Banner;

/**
 * The app's image carousel (home page, course and coach details): the Banner as it is, under the
 * name the layouts and bindings use.
 */
public class MyBanner extends Banner {

    public MyBanner(Context context) {
        super(context);
    }

    public MyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
