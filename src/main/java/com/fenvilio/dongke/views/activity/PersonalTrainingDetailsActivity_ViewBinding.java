/*
 * Wires PersonalTrainingDetailsActivity's fields to the views of its inflated layout, hooks click
 * listeners onto two of them, and undoes all of it in unbind. The constructor looks up each id
 * under source and casts the view to the field's type; a missing id or wrong type fails at once,
 * with the quoted field name in the message. The back arrow and the booking button also keep their
 * own view references here, so unbind can detach their listeners after the target's fields are
 * nulled. unbind may run only once after the constructor, and a second call throws.
 */
package com.fenvilio.dongke.views.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.views.viewcustom.MyBanner;
import com.fenvilio.dongke.views.viewcustom.WrapContentHeightViewPager;

public class PersonalTrainingDetailsActivity_ViewBinding implements Unbinder {
  private PersonalTrainingDetailsActivity target;

  /**
   * Held apart from target.ivTitlebarBack so the listener can still be removed once unbind has
   * nulled the target's fields.
   */
  private View ivTitlebarBackView;
  private View btLijiyuyueView;

  public PersonalTrainingDetailsActivity_ViewBinding(final PersonalTrainingDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "field 'ivTitlebarBack' and method 'onViewClicked'");
    target.ivTitlebarBack = Utils.castView(view, R.id.iv_titlebar_back, "field 'ivTitlebarBack'", ImageView.class);
    ivTitlebarBackView = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // handled on the main thread, so a quick double tap on the arrow gives one call, here to the
    // no-argument onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitlebarName = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_name, "field 'tvTitlebarName'", TextView.class);
    target.rlStatusBar = Utils.findRequiredViewAsType(source, R.id.rl_status_bar, "field 'rlStatusBar'", RelativeLayout.class);
    target.llEmptyCourse = Utils.findRequiredViewAsType(source, R.id.ll_empty_course, "field 'llEmptyCourse'", LinearLayout.class);
    // The banner field is bound from the id iv_detail_icon, so that view in the layout must be a
    // MyBanner or the cast fails.
    target.myBanner = Utils.findRequiredViewAsType(source, R.id.iv_detail_icon, "field 'myBanner'", MyBanner.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.detailVp = Utils.findRequiredViewAsType(source, R.id.detail_vp, "field 'detailVp'", WrapContentHeightViewPager.class);
    view = Utils.findRequiredView(source, R.id.bt_lijiyuyue, "field 'btLijiyuyue' and method 'onViewClicked'");
    target.btLijiyuyue = Utils.castView(view, R.id.bt_lijiyuyue, "field 'btLijiyuyue'", LinearLayout.class);
    btLijiyuyueView = view;
    // Unlike the back arrow, the booking button passes the clicked view on, to the one-argument
    // onViewClicked overload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.recyDetail = Utils.findRequiredViewAsType(source, R.id.recy_empty_detail, "field 'recyDetail'", RecyclerView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalTrainingDetailsActivity target = this.target;
    // target is read and then cleared first, so a repeat call finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitlebarBack = null;
    target.tvTitlebarName = null;
    target.rlStatusBar = null;
    target.llEmptyCourse = null;
    target.myBanner = null;
    target.tabLayout = null;
    target.detailVp = null;
    target.btLijiyuyue = null;
    target.appBar = null;
    target.nestedScrollView = null;
    target.toolbar = null;
    target.toolbarLayout = null;
    target.recyDetail = null;
    target.toolbarTitle = null;

    // Listeners are removed through the views kept by this binding, since the target's fields were
    // nulled just above.
    ivTitlebarBackView.setOnClickListener(null);
    ivTitlebarBackView = null;
    btLijiyuyueView.setOnClickListener(null);
    btLijiyuyueView = null;
  }
}
