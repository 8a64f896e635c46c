package com.fenvilio.dongke.views.viewcustom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView for use inside a ScrollView / NestedScrollView: it measures all its rows, so it
 * shows them all and never scrolls itself.
 */
public class CourseListView extends ListView {

    public CourseListView(Context context) {
        super(context);
    }

    public CourseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CourseListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge size makes ListView add up the heights of all rows.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
