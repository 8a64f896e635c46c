/*
 * Connects the activity's annotated fields to views in source by id, and fails at binding time if
 * a view is absent or of the wrong type. The back image's clicks go to onViewClicked through a
 * debouncing listener. unbind clears the fields and the listener, and may run only once.
 */
package com.fenvilio.dongke.views.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvilio.dongke.R;

public class UserAgreeMentActivity_ViewBinding implements Unbinder {
  private UserAgreeMentActivity target;

  /**
   * Kept so that unbind can detach the click listener after the target's fields are cleared.
   */
  private View ivTitlebarBackView;

  public UserAgreeMentActivity_ViewBinding(final UserAgreeMentActivity target, View source) {
    this.target = target;

    View view;
    target.webAgreement = Utils.findRequiredViewAsType(source, R.id.web_agreement, "field 'webAgreement'", WebView.class);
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
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.ivEnjoyShare = Utils.findRequiredViewAsType(source, R.id.iv_enjoy_share, "field 'ivEnjoyShare'", ImageView.class);
    target.viewBk = Utils.findRequiredView(source, R.id.view_bk, "field 'viewBk'");
  }

  @Override
  public void unbind() {
    UserAgreeMentActivity target = this.target;
    // A second call finds target already null and throws, so bindings are torn down exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webAgreement = null;
    target.ivTitlebarBack = null;
    target.tvTitlebarName = null;
    target.llToolbar = null;
    target.ivEnjoyShare = null;
    target.viewBk = null;

    ivTitlebarBackView.setOnClickListener(null);
    ivTitlebarBackView = null;
  }
}
