/*
 * Connects CourseManagementActivity's view fields and back-button handler to the views inside a
 * given root, and undoes that on unbind. The constructor looks up each id under source, checks its
 * type and stores it in the activity's field. It also keeps the back button so unbind can detach
 * its listener. unbind clears every field and that listener, and a second call throws
 * IllegalStateException.
 */
package com.fenvilio.dongke.views.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.views.swipelist.SwipeMenuListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseManagementActivity_ViewBinding implements Unbinder {
  private CourseManagementActivity target;

  private View backButtonView;

  public CourseManagementActivity_ViewBinding(final CourseManagementActivity target,
                                               View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the id is missing from
    // the layout or the view has another type.
    target.tvCourseState = Utils.findRequiredViewAsType(source, R.id.tv_course_state, "field 'tvCourseState'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_course, "field 'listView'", SwipeMenuListView.class);
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "field 'ivCourseManagementBack' and method 'onViewClicked'");
    target.ivCourseManagementBack = Utils.castView(view, R.id.iv_titlebar_back, "field 'ivCourseManagementBack'", ImageView.class);
    backButtonView = view;
    // Clicks go through a debouncing listener that drops rapid repeat taps before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlEmptyCoach = Utils.findRequiredViewAsType(source, R.id.rl_empty_coach, "field 'rlEmptyCoach'", RelativeLayout.class);
    target.coachFresh = Utils.findRequiredViewAsType(source, R.id.coach_fresh, "field 'coachFresh'", SmartRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.tvTitlebar = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_name, "field 'tvTitlebar'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseManagementActivity target = this.target;
    // target doubles as the bound flag: it is nulled first, so a repeated unbind sees null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseState = null;
    target.listView = null;
    target.ivCourseManagementBack = null;
    target.rlEmptyCoach = null;
    target.coachFresh = null;
    target.tvEmpty = null;
    target.tvTitlebar = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
