/*
 * Connects ExpenseDetailActivity to its back arrow, title, list and empty note, all looked up in
 * source. Back-arrow clicks go through a debounced listener to the activity's onViewClicked, which
 * takes no argument. unbind clears the fields and the listener, and it throws if called a second
 * time.
 */
package com.fenvilio.dongke.views.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvilio.dongke.R;

public class ExpenseDetailActivity_ViewBinding implements Unbinder {
  private ExpenseDetailActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity field is nulled.
   */
  private View ivTitlebarBackView;

  public ExpenseDetailActivity_ViewBinding(final ExpenseDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "field 'ivTitlebarBack' and method 'onViewClicked'");
    target.ivTitlebarBack = Utils.castView(view, R.id.iv_titlebar_back, "field 'ivTitlebarBack'", ImageView.class);
    ivTitlebarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's handler takes no View, so the clicked view p0 is not forwarded.
        target.onViewClicked();
      }
    });
    target.tvTitlebarName = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_name, "field 'tvTitlebarName'", TextView.class);
    target.lvExpense = Utils.findRequiredViewAsType(source, R.id.lv_expense, "field 'lvExpense'", ListView.class);
    target.emptyNote = Utils.findRequiredViewAsType(source, R.id.empty_note, "field 'emptyNote'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ExpenseDetailActivity target = this.target;
    // Once target is cleared, a repeated unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitlebarBack = null;
    target.tvTitlebarName = null;
    target.lvExpense = null;
    target.emptyNote = null;

    ivTitlebarBackView.setOnClickListener(null);
    ivTitlebarBackView = null;
  }
}
