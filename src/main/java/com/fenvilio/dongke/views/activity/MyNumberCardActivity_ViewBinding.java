/*
 * Connects MyNumberCardActivity to its layout. The constructor finds each required view in source,
 * casts it into the activity's fields, and routes taps on the back icon and the buy area to
 * onViewClicked. unbind later drops those references and listeners. unbind may be called only
 * once; a second call throws because target has already been set to null.
 */
package com.fenvilio.dongke.views.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvilio.dongke.R;

public class MyNumberCardActivity_ViewBinding implements Unbinder {
  private MyNumberCardActivity target;

  /**
   * The two clickable views are kept here so that unbind can remove their listeners after the
   * activity's fields have been cleared.
   */
  private View ivCardBackView;
  private View llCardBuyView;

  public MyNumberCardActivity_ViewBinding(final MyNumberCardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_card_back, "field 'ivCardBack' and method 'onViewClicked'");
    target.ivCardBack = Utils.castView(view, R.id.iv_card_back, "field 'ivCardBack'", ImageView.class);
    ivCardBackView = view;
    // The debouncing listener passes the tapped view on, and onViewClicked switches on its id to
    // choose between finishing and opening the buy screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_card_buy, "field 'llCardBuy' and method 'onViewClicked'");
    target.llCardBuy = Utils.castView(view, R.id.ll_card_buy, "field 'llCardBuy'", LinearLayout.class);
    llCardBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlEmptyCard = Utils.findRequiredViewAsType(source, R.id.rl_empty_card, "field 'rlEmptyCard'", RelativeLayout.class);
    target.lvCard = Utils.findRequiredViewAsType(source, R.id.lv_card, "field 'lvCard'", ListView.class);
  }

  @Override
  public void unbind() {
    MyNumberCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCardBack = null;
    target.llCardBuy = null;
    target.rlEmptyCard = null;
    target.lvCard = null;

    ivCardBackView.setOnClickListener(null);
    ivCardBackView = null;
    llCardBuyView.setOnClickListener(null);
    llCardBuyView = null;
  }
}
