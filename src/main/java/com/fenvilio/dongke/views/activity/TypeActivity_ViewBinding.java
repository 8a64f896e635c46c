/*
 * Binds the RecyclerView, back arrow and title of TypeActivity from a source view and sends
 * back-arrow taps to onViewClicked through a debouncing listener. unbind reverses this and may run
 * only once.
 */
package com.fenvilio.dongke.views.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvilio.dongke.R;

public class TypeActivity_ViewBinding implements Unbinder {
  private TypeActivity target;

  private View viewIvTitlebarBack;

  public TypeActivity_ViewBinding(final TypeActivity target, View source) {
    this.target = target;

    View view;
    target.recyType = Utils.findRequiredViewAsType(source, R.id.recy_type, "field 'recyType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "field 'ivTitlebarBack' and method 'onViewClicked'");
    target.ivTitlebarBack = Utils.castView(view, R.id.iv_titlebar_back, "field 'ivTitlebarBack'", ImageView.class);
    // Kept so unbind can remove the listener after the target's fields are nulled.
    viewIvTitlebarBack = view;
    // Rapid repeat taps are dropped before onViewClicked, which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitlebarName = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_name, "field 'tvTitlebarName'", TextView.class);
  }

  @Override
  public void unbind() {
    TypeActivity target = this.target;
    // Guards against a second unbind; target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyType = null;
    target.ivTitlebarBack = null;
    target.tvTitlebarName = null;

    // Detaching the listener drops its reference to target, together with the nulled fields.
    viewIvTitlebarBack.setOnClickListener(null);
    viewIvTitlebarBack = null;
  }
}
