/*
 * Stand-in for SmartRefreshLayout's ClassicsFooter (com.scwang.smartrefresh), a library no
 * registry serves; written from this app's calls. A text row placed in XML inside a
 * SmartRefreshLayout, which shows it under the content on a pull-up and sets its text.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsFooter extends TextView {
    /** Shown when a load-more ends; the app reassigns it at run time. */
    public static String REFRESH_FOOTER_FINISH = "加载完成";
    /** Shown once all data is loaded; the app reassigns it at run time. */
    public static String REFRESH_FOOTER_ALLLOADED = "全部加载完成";

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setText("上拉加载更多");
    }
}
