/*
 * Connects BuyCardActivity's view fields to views found under source and sends back-button clicks
 * to onViewClicked. unbind reverses this and may run only once.
 */
package com.fenvilio.dongke.views.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvilio.dongke.R;

public class BuyCardActivity_ViewBinding implements Unbinder {
  private BuyCardActivity target;

  private View ivTitlebarBackView;

  public BuyCardActivity_ViewBinding(final BuyCardActivity target, View source) {
    this.target = target;

    View view;
    // The back button is kept in ivTitlebarBackView so that unbind can remove its click listener
    // after the target's field has been cleared.
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "field 'ivTitlebarBack' and method 'onViewClicked'");
    target.ivTitlebarBack = Utils.castView(view, R.id.iv_titlebar_back, "field 'ivTitlebarBack'", ImageView.class);
    ivTitlebarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitlebarName = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_name, "field 'tvTitlebarName'", TextView.class);
    target.lvBuyCard = Utils.findRequiredViewAsType(source, R.id.lv_buy_card, "field 'lvBuyCard'", ListView.class);
  }

  @Override
  public void unbind() {
    BuyCardActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitlebarBack = null;
    target.tvTitlebarName = null;
    target.lvBuyCard = null;

    ivTitlebarBackView.setOnClickListener(null);
    ivTitlebarBackView = null;
  }
}
