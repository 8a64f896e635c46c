/*
 * Pages in this ViewPager get a depth effect. The centred page is full height and opaque, and its
 * neighbours shrink vertically and fade toward 80 percent as they slide away. The constructor
 * installs the transformer and pre-shrinks each page as it is added, so pages start in the state
 * the transformer gives them.
 */
package com.fenvilio.dongke.lunbo.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ViewPagerTransform extends ViewPager {

    public ViewPagerTransform(Context context) {
        this(context, null);
    }

    public ViewPagerTransform(Context context, AttributeSet attrs) {
        super(context, attrs);
        // false keeps the normal drawing order of pages.
        setPageTransformer(false,new DepthPageTransformer());
        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }

            @Override
            public void onChildViewAdded(View parent, View child) {
                // Same values the transformer gives pages more than one width away.
                child.setScaleY(0.8f);
                child.setAlpha(0.8f);
            }
        });
    }

    /**
     * 自定义的viewpager切换动画
     */
    public class DepthPageTransformer implements PageTransformer {

        @SuppressLint("NewApi")
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public void transformPage(View view, float position) {
            // position is the page's offset from the centre, in page widths.
            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setScaleY(0.8f);
                view.setAlpha(0.8f); //0.8
            } else if (position <= 0) { // [-1,0]
                // Scale and alpha grow linearly from 0.8 at |position| = 1 to 1.0 at 0. For
                // example, position -0.5 gives 0.8 + 0.5 × 0.2 = 0.9. Only Y is scaled, so page
                // width never changes.
                float scaleFactor = 0.8f + (1 - Math.abs(position)) * (1 - 0.8f);
                float alpha=0.8f + (1 - Math.abs(position)) * (1 - 0.8f);
                view.setScaleY(scaleFactor);
                view.setAlpha(alpha);
            } else if (position <= 1) { // (0,1]
                float scaleFactor = 0.8f + (1 - Math.abs(position)) * (1 - 0.8f);
                float alpha=0.8f + (1 - Math.abs(position)) * (1 - 0.8f);
                view.setScaleY(scaleFactor);
                view.setAlpha(alpha);
            } else { // (1,+Infinity]
                view.setScaleY(0.8f);
                view.setAlpha(0.8f);
            }
        }
    }
}
