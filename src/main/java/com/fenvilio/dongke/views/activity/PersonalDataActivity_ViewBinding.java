/*
 * Connects PersonalDataActivity's annotated fields to views found under a root view. Clicks on the
 * next-step button, the ll_data layout and the date row are routed to onViewClicked. The
 * constructor does every lookup at once and keeps the three clickable views, so unbind can detach
 * their listeners and clear every field.
 */
package com.fenvilio.dongke.views.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvilio.dongke.R;

public class PersonalDataActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and unbind checks it to detect a repeated call.
   */
  private PersonalDataActivity target;

  /**
   * Kept only so unbind can remove the listener set on each of these views.
   */
  private View btNextStepView;
  private View llDataView;
  private View rlDateView;

  public PersonalDataActivity_ViewBinding(final PersonalDataActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, when the id is absent from the layout, so every
    // id here must exist in the bound layout.
    view = Utils.findRequiredView(source, R.id.bt_next_step, "field 'btNextStep' and method 'onViewClicked'");
    target.btNextStep = Utils.castView(view, R.id.bt_next_step, "field 'btNextStep'", Button.class);
    btNextStepView = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // handled, so a quick double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_data, "field 'llData' and method 'onViewClicked'");
    target.llData = Utils.castView(view, R.id.ll_data, "field 'llData'", LinearLayout.class);
    llDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rbMan'", RadioButton.class);
    target.rbWoman = Utils.findRequiredViewAsType(source, R.id.rb_woman, "field 'rbWoman'", RadioButton.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", EditText.class);
    target.tvSelectdata = Utils.findRequiredViewAsType(source, R.id.tv_selectdata, "field 'tvSelectdata'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_date, "field 'rlDate' and method 'onViewClicked'");
    target.rlDate = Utils.castView(view, R.id.rl_date, "field 'rlDate'", RelativeLayout.class);
    rlDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalDataActivity target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released; any later access from the activity sees
    // null.
    target.btNextStep = null;
    target.llData = null;
    target.rbMan = null;
    target.rbWoman = null;
    target.tvUsername = null;
    target.tvSelectdata = null;
    target.rlHead = null;
    target.tvTitle = null;
    target.rlDate = null;

    // Removing the listeners drops their references back to the activity.
    btNextStepView.setOnClickListener(null);
    btNextStepView = null;
    llDataView.setOnClickListener(null);
    llDataView = null;
    rlDateView.setOnClickListener(null);
    rlDateView = null;
  }
}
