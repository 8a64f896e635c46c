/*
 * Wires CourseManage2Activity's title bar, tab layout and SlidingViewPager fields from the given
 * source view. Only the back icon gets a click listener, which forwards to onViewClicked. unbind
 * clears the fields and that listener, and throws if it is called twice.
 */
package com.fenvilio.dongke.views.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.views.viewcustom.SlidingViewPager;

public class CourseManage2Activity_ViewBinding implements Unbinder {
  private CourseManage2Activity target;

  /**
   * Stored so unbind can detach the back icon's listener.
   */
  private View viewIvTitlebarBack;

  public CourseManage2Activity_ViewBinding(CourseManage2Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "field 'ivTitlebarBack' and method 'onViewClicked'");
    target.ivTitlebarBack = Utils.castView(view, R.id.iv_titlebar_back, "field 'ivTitlebarBack'", ImageView.class);
    viewIvTitlebarBack = view;
    // The debouncing listener drops repeat clicks arriving before the next main-thread pass, so
    // finish is called once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitlebarName = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_name, "field 'tvTitlebarName'", TextView.class);
    target.tableCourse = Utils.findRequiredViewAsType(source, R.id.table_course, "field 'tableCourse'", TabLayout.class);
    // The pager must be a SlidingViewPager, or ButterKnife's cast throws an exception that names
    // vpCourse.
    target.vpCourse = Utils.findRequiredViewAsType(source, R.id.vp_course, "field 'vpCourse'", SlidingViewPager.class);
  }

  @Override
  public void unbind() {
    CourseManage2Activity target = this.target;
    // The target is nulled right after this check, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitlebarBack = null;
    target.tvTitlebarName = null;
    target.tableCourse = null;
    target.vpCourse = null;

    viewIvTitlebarBack.setOnClickListener(null);
    viewIvTitlebarBack = null;
  }
}
