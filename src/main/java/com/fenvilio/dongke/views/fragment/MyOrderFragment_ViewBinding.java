/*
 * Connects MyOrderFragment's five @BindView fields to the views in the given layout and clears
 * them again. The fragment creates it through ButterKnife.bind in onCreateView and calls unbind
 * from onDestroyView.
 */
package com.fenvilio.dongke.views.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvilio.dongke.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class MyOrderFragment_ViewBinding implements Unbinder {
  private MyOrderFragment target;

  /**
   * Each lookup by id throws, naming the field, if the view is missing or has another type.
   */
  public MyOrderFragment_ViewBinding(MyOrderFragment target, View source) {
    this.target = target;

    target.lvCourse = Utils.findRequiredViewAsType(source, R.id.lv_course, "field 'lvCourse'", ListView.class);
    target.coachFresh = Utils.findRequiredViewAsType(source, R.id.coach_fresh, "field 'coachFresh'", SmartRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.rlEmptyCoach = Utils.findRequiredViewAsType(source, R.id.rl_empty_coach, "field 'rlEmptyCoach'", RelativeLayout.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
  }

  @Override
  public void unbind() {
    MyOrderFragment target = this.target;
    // unbind works only once: the target reference is dropped first, and then every bound field is
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvCourse = null;
    target.coachFresh = null;
    target.tvEmpty = null;
    target.rlEmptyCoach = null;
    target.footer = null;
  }
}
