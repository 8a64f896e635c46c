/*
 * Marks a fixed set of calendar days in a MaterialCalendarView. shouldDecorate matches a day
 * against the stored set, and decorate gives each matched day the same extra text span and
 * selection background.
 */
package com.fenvilio.dongke.autils.decorator;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.fenvilio.dongke.autils.TextSpan;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Collection;
import java.util.HashSet;

/**
 * 自定义当天状态
 */
public class EventDecorator implements DayViewDecorator {

    private int color;
    private HashSet<CalendarDay> dates;
    private String str;
    //选择背景
    private Drawable drawable;

    public EventDecorator() {
    }

    /**
     * The dates are copied into a HashSet, so later changes to the caller's collection have no
     * effect and lookups in shouldDecorate are hashed.
     */
    public EventDecorator(int color, Collection<CalendarDay> dates, String str, Activity context) {
        this.color = color;
        this.dates = new HashSet<>(dates);
        //自定义状态
        this.str = str;
        //设置点击背景
        drawable=context.getResources().getDrawable(2130837650);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        //设置多显示文本
        view.addSpan(new TextSpan(12, str));
        //设置当天点击背景
        view.setSelectionDrawable(drawable);
    }
}
