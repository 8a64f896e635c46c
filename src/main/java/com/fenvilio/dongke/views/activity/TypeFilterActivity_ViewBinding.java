/*
 * Binds the tabs, pager, back arrow and title of TypeFilterActivity from a source view, with
 * back-arrow taps going to onViewClicked through a debouncing listener. unbind nulls every bound
 * field and removes that listener. A second call throws.
 */
package com.fenvilio.dongke.views.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.views.viewcustom.SlidingViewPager;

public class TypeFilterActivity_ViewBinding implements Unbinder {
  private TypeFilterActivity target;

  private View viewIvTitlebarBack;

  public TypeFilterActivity_ViewBinding(final TypeFilterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has a different type, naming
    // the field in the message.
    target.tbTypeFilter = Utils.findRequiredViewAsType(source, R.id.tb_type_filter, "field 'tbTypeFilter'", TabLayout.class);
    target.vpTypeFilter = Utils.findRequiredViewAsType(source, R.id.vp_type_filter, "field 'vpTypeFilter'", SlidingViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "field 'ivTitlebarBack' and method 'onViewClicked'");
    target.ivTitlebarBack = Utils.castView(view, R.id.iv_titlebar_back, "field 'ivTitlebarBack'", ImageView.class);
    // Kept so unbind can detach the listener.
    viewIvTitlebarBack = view;
    // Repeat taps within the debounce window are ignored before onViewClicked runs.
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
    TypeFilterActivity target = this.target;
    // Throws if bindings were already cleared, since target is nulled on the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTypeFilter = null;
    target.vpTypeFilter = null;
    target.ivTitlebarBack = null;
    target.tvTitlebarName = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewIvTitlebarBack.setOnClickListener(null);
    viewIvTitlebarBack = null;
  }
}
