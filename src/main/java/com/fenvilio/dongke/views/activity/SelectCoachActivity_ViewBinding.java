/*
 * Binds SelectCoachActivity's back arrow, title text and empty-state text from its layout, with a
 * debounced click on the arrow calling the target's no-argument onViewClicked, and releases them
 * in unbind.
 */
package com.fenvilio.dongke.views.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvilio.dongke.R;

public class SelectCoachActivity_ViewBinding implements Unbinder {
  private SelectCoachActivity target;

  /**
   * Kept so unbind can remove the arrow's listener after target.ivTitlebarBack has been nulled.
   */
  private View ivTitlebarBackView;

  public SelectCoachActivity_ViewBinding(final SelectCoachActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming this field and method, if the layout has no iv_titlebar_back.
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
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectCoachActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitlebarBack = null;
    target.tvTitlebarName = null;
    target.tvEmpty = null;

    ivTitlebarBackView.setOnClickListener(null);
    ivTitlebarBackView = null;
  }
}
