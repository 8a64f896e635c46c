/*
 * Connects ExclusiveMembershipCardActivity to its views. The constructor looks up each bound view
 * in source and casts it into the activity's fields. It also attaches debounced click listeners
 * that call onViewClicked for the back and pay views. unbind reverses this by nulling the fields
 * and detaching the listeners, and it may run only once.
 */
package com.fenvilio.dongke.views.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvilio.dongke.R;

public class ExclusiveMembershipCardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check in unbind uses this to detect a second call.
   */
  private ExclusiveMembershipCardActivity target;

  /**
   * The two clickable views are kept here so unbind can still remove their listeners after the
   * activity fields are cleared.
   */
  private View ivTitlebarBackView;
  private View btEnjoyPayView;

  public ExclusiveMembershipCardActivity_ViewBinding(final ExclusiveMembershipCardActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description in its message if source has no view with this
    // id.
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "field 'ivTitlebarBack' and method 'onViewClicked'");
    target.ivTitlebarBack = Utils.castView(view, R.id.iv_titlebar_back, "field 'ivTitlebarBack'", ImageView.class);
    ivTitlebarBackView = view;
    // DebouncingOnClickListener passes accepted clicks to doClick, which forwards the clicked view
    // so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call.
    target.tvTitlebarName = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_name, "field 'tvTitlebarName'", TextView.class);
    target.tvEnjoyAllottedTime = Utils.findRequiredViewAsType(source, R.id.tv_enjoy_allotted_time, "field 'tvEnjoyAllottedTime'", TextView.class);
    target.tvEnjoyOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_enjoy_order_price, "field 'tvEnjoyOrderPrice'", TextView.class);
    target.rbEnjoyPay = Utils.findRequiredViewAsType(source, R.id.rb_enjoy_pay, "field 'rbEnjoyPay'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.bt_enjoy_pay, "field 'btEnjoyPay' and method 'onViewClicked'");
    target.btEnjoyPay = Utils.castView(view, R.id.bt_enjoy_pay, "field 'btEnjoyPay'", Button.class);
    btEnjoyPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEnjoy = Utils.findRequiredViewAsType(source, R.id.tv_enjoy, "field 'tvEnjoy'", TextView.class);
  }

  @Override
  public void unbind() {
    ExclusiveMembershipCardActivity target = this.target;
    // A second unbind throws IllegalStateException instead of touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitlebarBack = null;
    target.tvTitlebarName = null;
    target.tvEnjoyAllottedTime = null;
    target.tvEnjoyOrderPrice = null;
    target.rbEnjoyPay = null;
    target.btEnjoyPay = null;
    target.tvEnjoy = null;

    ivTitlebarBackView.setOnClickListener(null);
    ivTitlebarBackView = null;
    btEnjoyPayView.setOnClickListener(null);
    btEnjoyPayView = null;
  }
}
