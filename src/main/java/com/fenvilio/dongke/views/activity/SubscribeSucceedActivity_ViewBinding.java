/*
 * Binds the four views of SubscribeSucceedActivity from a source view and routes back-button taps
 * to onViewClicked through a debouncing listener. unbind nulls those fields and detaches the
 * listener. It works only once per binding.
 */
package com.fenvilio.dongke.views.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvilio.dongke.R;

public class SubscribeSucceedActivity_ViewBinding implements Unbinder {
  private SubscribeSucceedActivity target;

  private View viewBtSubscribeBack;

  public SubscribeSucceedActivity_ViewBinding(final SubscribeSucceedActivity target, View source) {
    this.target = target;

    View view;
    target.tvSubscribeState = Utils.findRequiredViewAsType(source, R.id.tv_yuyue_state, "field 'tvSubscribeState'", TextView.class);
    // The lookup message names both the field and the method, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.bt_yuyue_back, "field 'btSubscribeBack' and method 'onViewClicked'");
    target.btSubscribeBack = Utils.castView(view, R.id.bt_yuyue_back, "field 'btSubscribeBack'", Button.class);
    // Kept here so unbind can detach the click listener after the target's field has been nulled.
    viewBtSubscribeBack = view;
    // DebouncingOnClickListener drops rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvCardState = Utils.findRequiredViewAsType(source, R.id.tv_card_state, "field 'tvCardState'", TextView.class);
    target.ivAppointment = Utils.findRequiredViewAsType(source, R.id.iv_appointment, "field 'ivAppointment'", ImageView.class);
  }

  @Override
  public void unbind() {
    SubscribeSucceedActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubscribeState = null;
    target.btSubscribeBack = null;
    target.tvCardState = null;
    target.ivAppointment = null;

    // Clears whatever listener the button holds at this point, including one the activity set
    // later.
    viewBtSubscribeBack.setOnClickListener(null);
    viewBtSubscribeBack = null;
  }
}
