package com.fenvilio.dongke.views.viewcustom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView for use inside a ScrollView / NestedScrollView: it measures all its rows, so it
 * shows them all and never scrolls itself. The column count comes from the layout.
 */
public class CourseGridView extends GridView {

    public CourseGridView(Context context) {
        super(context);
    }

    public CourseGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CourseGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge size makes GridView add up the heights of all rows.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
