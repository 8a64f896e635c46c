/*
 * Binds SetPayPassword3Activity's title, its two PasswordInput views and the next button, and
 * sends clicks on next and on the back arrow to onViewClicked(View), passing the clicked view. The
 * two clickable views are kept here so unbind can remove their listeners after nulling the
 * target's fields; a second unbind throws.
 */
package com.fenvilio.dongke.views.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ethanco.lib.PasswordInput;
import com.fenvilio.dongke.R;

public class SetPayPassword3Activity_ViewBinding implements Unbinder {
  private SetPayPassword3Activity target;

  private View nextView;
  /**
   * The only reference to the back arrow, which is bound for its click and gets no target field.
   */
  private View ivTitlebarBackView;

  public SetPayPassword3Activity_ViewBinding(final SetPayPassword3Activity target, View source) {
    this.target = target;

    View view;
    target.tvTitlebarName = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_name, "field 'tvTitlebarName'", TextView.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.password_input, "field 'passwordInput'", PasswordInput.class);
    target.passwordInputAgain = Utils.findRequiredViewAsType(source, R.id.password_input_again, "field 'passwordInputAgain'", PasswordInput.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A missing id here throws with a message naming only the method, because no field takes this
    // view.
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
    SetPayPassword3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitlebarName = null;
    target.passwordInput = null;
    target.passwordInputAgain = null;
    target.next = null;

    nextView.setOnClickListener(null);
    nextView = null;
    ivTitlebarBackView.setOnClickListener(null);
    ivTitlebarBackView = null;
  }
}
