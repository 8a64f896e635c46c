/*
 * Binds SetPayPassword2Activity's title, its phone and code inputs and its two buttons, and routes
 * clicks on the code button, the next button and the back arrow to one onViewClicked(View), which
 * receives the clicked view. Each clickable view is also kept here so unbind can detach its
 * listener. unbind nulls the target's fields first and the listeners after, and may run only once.
 */
package com.fenvilio.dongke.views.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvilio.dongke.R;

public class SetPayPassword2Activity_ViewBinding implements Unbinder {
  private SetPayPassword2Activity target;

  /**
   * One field per clickable view; for the back arrow this is the only reference, because this
   * binding sets no target field for it.
   */
  private View getVerificationCodeView;
  private View nextView;
  private View ivTitlebarBackView;

  public SetPayPassword2Activity_ViewBinding(final SetPayPassword2Activity target, View source) {
    this.target = target;

    View view;
    target.tvTitlebarName = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_name, "field 'tvTitlebarName'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.verificationCode = Utils.findRequiredViewAsType(source, R.id.verification_code, "field 'verificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_verification_code, "field 'getVerificationCode' and method 'onViewClicked'");
    target.getVerificationCode = Utils.castView(view, R.id.get_verification_code, "field 'getVerificationCode'", Button.class);
    getVerificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for its click alone: the description names only the method and no target field is set,
    // so unbind clears just its listener.
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "method 'onViewClicked'");
    ivTitlebarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetPayPassword2Activity target = this.target;
    // A second call throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitlebarName = null;
    target.phone = null;
    target.verificationCode = null;
    target.getVerificationCode = null;
    target.next = null;

    getVerificationCodeView.setOnClickListener(null);
    getVerificationCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    ivTitlebarBackView.setOnClickListener(null);
    ivTitlebarBackView = null;
  }
}
