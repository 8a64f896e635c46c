package com.fenvilio.dongke.views.viewcustom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The ViewPager of the tabbed screens (TypeFilterActivity, CourseManage2Activity): pages swipe as
 * in a plain ViewPager.
 */
public class SlidingViewPager extends ViewPager {

    public SlidingViewPager(Context context) {
        super(context);
    }

    public SlidingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
